// Stand-in for Minecraft's BlockState (class_2680): the one state of its block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public class_3614 method_26207() {
        return block.material;
    }

    public class_3610 method_26227() {
        return new class_3610(block == class_2246.field_10382 || block == class_2246.field_10164);
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return block.hardness;
    }

    public boolean method_26215() {
        // Only the plain air block counts here; the game also counts cave air and void air.
        return block == class_2246.field_10124;
    }

    boolean collides() {
        return block.collides;
    }
}
