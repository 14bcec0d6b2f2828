// Stand-in for Minecraft's MatrixStack (class_4587): one entry, moved by translations only.
package net.minecraft;

public class class_4587 {
    private final class_4665 entry = new class_4665();

    public void method_22904(double x, double y, double z) {
        entry.model.x += x;
        entry.model.y += y;
        entry.model.z += z;
    }

    public class_4665 method_23760() {
        return entry;
    }

    public static final class class_4665 {
        private final class_1159 model = new class_1159();

        public class_1159 method_23761() {
            return model;
        }
    }
}
