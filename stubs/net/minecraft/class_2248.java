// Stand-in for Minecraft's Block (class_2248): one state, a material, a hardness and whether it collides.
package net.minecraft;

public class class_2248 {
    private final class_2680 state;
    final class_3614 material;
    final float hardness;
    final boolean collides;
    class_1792 item;

    public class_2248(class_3614 material, float hardness, boolean collides) {
        this.material = material;
        this.hardness = hardness;
        this.collides = collides;
        this.state = new class_2680(this);
    }

    public class_2680 method_9564() {
        return state;
    }

    /**
     * Null for a block without an item here; Minecraft gives the air item.
     */
    public class_1792 method_8389() {
        return item;
    }

    @Override
    public String toString() {
        return "Block{" + class_2378.field_11146.method_10221(this) + "}";
    }
}
