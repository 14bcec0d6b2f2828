// Stand-in for Minecraft's Item (class_1792): only what the mod and the host call.
package net.minecraft;

public class class_1792 implements class_1935 {
    protected final class_1761 field_8004;

    public class_1792(class_1792.class_1793 settings) {
        this.field_8004 = settings.field_8017;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        // Gives the full namespaced id here; the game's Item gives only the id's path.
        return String.valueOf(class_2378.field_11142.method_10221(this));
    }

    public static class class_1793 {
        private class_1761 field_8017;

        public class_1793 method_7892(class_1761 group) {
            this.field_8017 = group;
            return this;
        }
    }
}
