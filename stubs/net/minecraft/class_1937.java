// Stand-in for Minecraft's World (class_1937): a block store shared by both worlds, its own entities, and records of what it played and showed.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public static final class_5321 field_25179 = new class_5321();
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks;
    private final class_1928 gameRules;
    final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    public long time;
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<class_2394> particles = new ArrayList<>();
    public final List<String> breaking = new ArrayList<>();

    protected class_1937(boolean isClient, Map<class_2338, class_2680> blocks, class_1928 gameRules) {
        this.field_9236 = isClient;
        this.blocks = blocks;
        this.gameRules = gameRules;
    }

    // A flat floor: stone at and below y 0, air above, unless a block was set.
    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : (pos.method_10264() <= 0 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    /**
     * Always true here, with no updates; Minecraft returns false for an unchanged state and
     * notifies neighbours and clients.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        // Drops one of the block's own item here, where Minecraft rolls the block's loot table and
        // also shows break effects.
        if (drop && !field_9236 && state.method_26204().method_8389() != null) {
            class_1264.method_5449(this, pos.method_10263(), pos.method_10264(), pos.method_10260(), new class_1799(state.method_26204().method_8389()));
        }
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    // The first block with a collision shape along the segment, or a miss at the end point's block.
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.method_17750();
        // Samples 1001 evenly spaced points and ignores the context's shape and fluid settings,
        // while Minecraft visits every block crossed.
        class_243 step = context.method_17747().method_1020(from).method_1021(0.001);
        for (int i = 0; i <= 1000; i++) {
            class_243 p = from.method_1019(step.method_1021(i));
            class_2338 pos = new class_2338(p.field_1352, p.field_1351, p.field_1350);
            if (method_8320(pos).collides()) {
                return new class_3965(p, pos, false);
            }
        }
        class_243 end = context.method_17747();
        return new class_3965(end, new class_2338(end.field_1352, end.field_1351, end.field_1350), true);
    }

    public long method_8510() {
        return time;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public class_5321 method_27983() {
        return field_25179;
    }

    public class_3695 method_16107() {
        return new class_3695();
    }

    public class_2802 method_8398() {
        return new class_2802(this);
    }

    public boolean method_8649(class_1297 entity) {
        entity.field_6002 = this;
        entities.put(entity.method_5628(), entity);
        return true;
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public List<class_1297> method_18112() {
        return new ArrayList<>(entities.values());
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (e != except && e.method_5829().method_994(box) && predicate.test(e)) {
                found.add(e);
            }
        }
        return found;
    }

    public void method_8517(int entityId, class_2338 pos, int progress) {
        breaking.add(pos + "=" + progress);
    }

    /**
     * Recorded on both sides here; in Minecraft, only the client world shows particles.
     */
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(particle);
    }

    // Entities with no vehicle tick, then their passengers ride along; removed ones leave.
    public void tick() {
        for (class_1297 e : method_18112()) {
            if (!e.field_5988 && !e.method_5765()) {
                e.method_5773();
                tickPassengers(e);
            }
        }
        entities.values().removeIf(e -> e.field_5988);
    }

    private void tickPassengers(class_1297 vehicle) {
        for (class_1297 p : new ArrayList<>(vehicle.method_5685())) {
            p.method_5842();
            tickPassengers(p);
        }
    }
}
