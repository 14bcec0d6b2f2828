// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod and the host use.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8894 = register("blaze_rod");
    public static final class_1792 field_8543 = register("snowball");
    public static final class_1792 field_8665 = register("charcoal");
    public static final class_1792 field_8713 = register("coal");
    public static final class_1792 field_8279 = register("apple");
    public static final class_1792 field_8583 = block(class_2246.field_10431);
    public static final class_1792 field_20391 = block(class_2246.field_10340);

    private static class_1792 register(String id) {
        return class_2378.method_10230(class_2378.field_11142, new class_2960(id), new class_1792(new class_1792.class_1793()));
    }

    /**
     * Block items here are plain items that only get registered, unlike Minecraft, where they are
     * BlockItem instances that place their block.
     */
    private static class_1792 block(class_2248 block) {
        block.item = register(class_2378.field_11146.method_10221(block).method_12832());
        return block.item;
    }
}
