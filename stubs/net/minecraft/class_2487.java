// Stand-in for Minecraft's NbtCompound (class_2487): named values, compounds and lists.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Returns the element just stored; Minecraft returns the one it replaced, or null.
     */
    public class_2520 method_10566(String key, class_2520 element) {
        values.put(key, element);
        return element;
    }

    public void method_10567(String key, byte value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    private Number number(String key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : 0;
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    public String method_10558(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public class_2487 method_10562(String key) {
        Object value = values.get(key);
        return value instanceof class_2487 ? (class_2487) value : new class_2487();
    }

    // Only compound lists are written here, so the element type is not checked.
    public class_2499 method_10554(String key, int type) {
        Object value = values.get(key);
        return value instanceof class_2499 ? (class_2499) value : new class_2499();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2520 ? ((class_2520) v).method_10707() : v));
        return copy;
    }

    @Override
    public class_2520 method_10707() {
        return method_10553();
    }
}
