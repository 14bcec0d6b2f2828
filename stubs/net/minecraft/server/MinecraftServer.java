// Stand-in for Minecraft's MinecraftServer: one world, its players' open screens and the tasks handed to it.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
    public final class_3218 world;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(Map<class_2338, class_2680> blocks) {
        this.world = new class_3218(this, blocks, new class_1928());
    }

    /**
     * Any key gives the one world, where the game maps each key to its own world and gives null
     * for an unknown one.
     */
    public class_3218 method_3847(class_5321 key) {
        return world;
    }

    // Tasks handed over from the network run on the server's next tick, before its world.
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        world.time++;
        world.tick();
        for (class_3222 player : world.method_18766(p -> p.field_7512 != null)) {
            player.field_7512.method_7623();
        }
    }
}
