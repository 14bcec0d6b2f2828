// Stand-in for Minecraft's Direction (class_2350): the four horizontal ones.
package net.minecraft;

public enum class_2350 {
    field_11035(0, 1), field_11039(-1, 0), field_11043(0, -1), field_11034(1, 0);

    private final int offsetX;
    private final int offsetZ;

    class_2350(int offsetX, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
    }

    public static class_2350 method_10150(double rotation) {
        return values()[class_3532.method_15357(rotation / 90.0 + 0.5) & 3];
    }

    public int method_10148() {
        return offsetX;
    }

    public int method_10165() {
        return offsetZ;
    }

    public class_2350 method_10170() {
        // Here the ordinal is the horizontal index, which Minecraft's ordinal is not.
        return values()[(ordinal() + 1) & 3];
    }
}
