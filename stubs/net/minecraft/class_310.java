// Stand-in for Minecraft's MinecraftClient (class_310): the client world and player, sounds, screens, handed tasks and each frame.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements Executor {
    private static class_310 instance;
    public final class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_636 field_1761 = new class_636(this);
    private final class_1144 soundManager = new class_1144();
    private final class_898 renderDispatcher = new class_898();
    private final class_1060 textureManager = new class_1060();
    private class_634 networkHandler;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310(Map<class_2338, class_2680> blocks, class_1928 gameRules) {
        this.field_1687 = new class_638(blocks, gameRules);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_898 method_1561() {
        return renderDispatcher;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public void join(class_634 networkHandler, class_746 player) {
        this.networkHandler = networkHandler;
        this.field_1724 = player;
        field_1687.method_8649(player);
    }

    /**
     * Only stores the screen here, while the game's method also closes the previous screen and
     * initializes the new one.
     */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
    }

    // Tasks handed over from the network run at the start of the next client tick.
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    // One client tick: handed tasks, entities, sounds, end-of-tick listeners, then a frame.
    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        field_1687.tick();
        soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(this));
        renderDispatcher.vertices.clear();
        for (class_1297 e : field_1687.method_18112()) {
            renderDispatcher.method_3954(e, e.method_23317(), e.method_23318(), e.method_23321(), e.field_6031, 1.0F, new class_4587(), renderDispatcher.frame, 15728880);
        }
        if (field_1755 != null) {
            field_1755.method_25394(new class_4587(), 0, 0, 1.0F);
        }
    }
}
