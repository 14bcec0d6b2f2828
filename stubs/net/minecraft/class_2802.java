// Stand-in for Minecraft's ChunkManager (class_2802): hands out 16x16 columns of its world.
package net.minecraft;

public class class_2802 {
    private final class_1937 world;

    public class_2802(class_1937 world) {
        this.world = world;
    }

    /**
     * Always gives a chunk here, even where Minecraft gives null.
     */
    public class_2818 method_12126(int x, int z, boolean create) {
        return new class_2818(world, x, z);
    }
}
