// Stand-in for Fabric's PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class PlayerLookup {
    public static Collection<class_3222> around(class_3218 world, class_243 pos, double radius) {
        return world.method_18766(p -> p.method_19538().method_1025(pos) <= radius * radius);
    }
}
