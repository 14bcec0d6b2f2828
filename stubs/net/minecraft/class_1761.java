// Stand-in for Minecraft's ItemGroup (class_1761): an icon and the registered items that name it.
package net.minecraft;

import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2960 id;
    private final Supplier<class_1799> icon;

    public class_1761(class_2960 id, Supplier<class_1799> icon) {
        this.id = id;
        this.icon = icon;
    }

    public class_1799 method_7750() {
        return icon.get();
    }

    public void method_7738(List<class_1799> stacks) {
        // Adds one default stack per item that names this group; the game asks each item instead,
        // which may add several stacks or none.
        for (class_2960 key : class_2378.field_11142.method_10235()) {
            class_1792 item = class_2378.field_11142.method_10223(key);
            if (item.field_8004 == this) {
                stacks.add(item.method_7854());
            }
        }
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
