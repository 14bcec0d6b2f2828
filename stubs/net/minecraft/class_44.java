// Stand-in for Minecraft's ConstantLootTableRange (class_44).
package net.minecraft;

import java.util.Random;

public class class_44 {
    private final int value;

    public class_44(int value) {
        this.value = value;
    }

    public static class_44 method_289(int value) {
        return new class_44(value);
    }

    public int method_366(Random random) {
        return value;
    }
}
