// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots and the cursor stack.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    private class_1799 cursor = class_1799.field_8037;

    public class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }

    public class_1799 method_7399() {
        return cursor;
    }

    public void method_7396(class_1799 stack) {
        cursor = stack;
    }
}
