// Stand-in for Minecraft's MinecraftServer: one world and its players' open screens.
package net.minecraft.server;

import java.util.Map;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public class MinecraftServer {
    public final class_3218 world;

    public MinecraftServer(Map<class_2338, class_2680> blocks) {
        this.world = new class_3218(this, blocks, new class_1928());
    }

    public class_3218 method_3847(class_5321 key) {
        return world;
    }

    public void tick() {
        world.time++;
        world.tick();
        for (class_3222 player : world.method_18766(p -> p.field_7512 != null)) {
            player.field_7512.method_7623();
        }
    }
}
