// Stand-in for Minecraft's DataTracker (class_2945): tracked values that the host copies to the client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    final Map<class_2940<?>, Object> values = new HashMap<>();

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        return new class_2940<>(handler);
    }

    public <T> void method_12784(class_2940<T> data, T value) {
        values.put(data, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        return (T) values.get(data);
    }

    /**
     * Only stores the value; Minecraft also marks it dirty for syncing and notifies the entity.
     */
    public <T> void method_12778(class_2940<T> data, T value) {
        values.put(data, value);
    }
}
