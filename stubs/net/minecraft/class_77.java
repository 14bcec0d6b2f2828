// Stand-in for Minecraft's ItemEntry (class_77).
package net.minecraft;

public class class_77 {
    private final class_1792 item;

    public class_77(class_1792 item) {
        this.item = item;
    }

    /**
     * Gives the entry, not Minecraft's builder.
     */
    public static class_77 method_411(class_1935 item) {
        return new class_77(item.method_8389());
    }

    public class_1799 stack() {
        return new class_1799(item);
    }
}
