// Stand-in for Minecraft's ServerWorld (class_3218).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server, Map<class_2338, class_2680> blocks, class_1928 gameRules) {
        super(false, blocks, gameRules);
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (e instanceof class_3222 && predicate.test((class_3222) e)) {
                players.add((class_3222) e);
            }
        }
        return players;
    }
}
