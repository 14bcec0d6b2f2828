// Stand-in for Minecraft's Material (class_3614).
package net.minecraft;

public class class_3614 {
    public static final class_3614 field_15959 = new class_3614(false, false);
    public static final class_3614 field_15943 = new class_3614(false, false);
    public static final class_3614 field_15920 = new class_3614(true, false);
    public static final class_3614 field_15922 = new class_3614(true, false);
    public static final class_3614 field_15958 = new class_3614(false, true);
    public static final class_3614 field_15914 = new class_3614(false, true);
    public static final class_3614 field_15932 = new class_3614(false, true);
    private final boolean liquid;
    private final boolean solid;

    public class_3614(boolean liquid, boolean solid) {
        this.liquid = liquid;
        this.solid = solid;
    }

    public boolean method_15797() {
        return liquid;
    }

    public boolean method_15799() {
        return solid;
    }
}
