// Stand-in for Minecraft's Blocks (class_2246): the blocks the mod and the host use.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_3614.field_15959, 0.0F, false));
    public static final class_2248 field_10036 = register("fire", new class_2248(class_3614.field_15943, 0.0F, false));
    public static final class_2248 field_10382 = register("water", new class_2248(class_3614.field_15920, 100.0F, false));
    public static final class_2248 field_10164 = register("lava", new class_2248(class_3614.field_15922, 100.0F, false));
    public static final class_2248 field_10295 = register("ice", new class_2248(class_3614.field_15958, 0.5F, true));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(class_3614.field_15914, 50.0F, true));
    public static final class_2248 field_10431 = register("oak_log", new class_2248(class_3614.field_15932, 2.0F, true));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_3614.field_15914, 1.5F, true));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_3614.field_15914, -1.0F, true));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_2378.field_11146, new class_2960(id), block);
    }
}
