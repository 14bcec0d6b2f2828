// Stand-in for Minecraft's FluidState (class_3610): water and lava here are always still.
package net.minecraft;

public class class_3610 {
    private final boolean still;

    public class_3610(boolean still) {
        this.still = still;
    }

    public boolean method_15771() {
        return still;
    }
}
