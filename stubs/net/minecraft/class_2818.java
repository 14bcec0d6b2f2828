// Stand-in for Minecraft's WorldChunk (class_2818): the entities of one 16x16 column.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_2818 {
    private final class_1937 world;
    private final int x;
    private final int z;

    public class_2818(class_1937 world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public void method_12205(class_1297 except, class_238 box, List<class_1297> out, Predicate<? super class_1297> predicate) {
        for (class_1297 e : world.method_8333(except, box, predicate)) {
            if (class_3532.method_15357(e.method_23317()) >> 4 == x && class_3532.method_15357(e.method_23321()) >> 4 == z) {
                out.add(e);
            }
        }
    }
}
