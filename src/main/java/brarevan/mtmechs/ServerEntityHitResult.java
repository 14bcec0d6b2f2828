package brarevan.mtmechs;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2802;
import net.minecraft.class_2818;
import net.minecraft.class_3532;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

/**
 * Hit result that carries an entity, returned by getEntity; method_17783 always reports
 * field_1331.
 */
public class ServerEntityHitResult extends class_239 {

    private final class_1297 entity;

    public ServerEntityHitResult(class_1297 entity, class_243 pos) {
        super(pos);
        this.entity = entity;
    }

    // Closest entity in the box whose hitbox is crossed by the segment from start to end
    @Nullable
    public static class_3966 raycast(class_1297 entity, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxSquaredDistance)
    {
        class_1937 world = entity.field_6002;
        // closest holds the best squared distance so far and starts at maxSquaredDistance.
        double closest = maxSquaredDistance;
        class_1297 hitEntity = null;
        class_243 hitPos = null;

        for (class_1297 candidate : world.method_8333(entity, box, predicate)) {
                // Each candidate's box is grown by that candidate's own method_5871() before
                // testing.
                class_238 candidateBox = candidate.method_5829()
                        .method_1014(candidate.method_5871());
                Optional<class_243> crossing = candidateBox.method_992(start, end);
                // A box that passes method_1006(start) is taken at once, provided closest >= 0, and
                // closest drops to 0. Its hit point falls back to start when method_992 found none.
                if (candidateBox.method_1006(start)) {
                    if (!(closest >= 0.0)) {
                        continue;
                    }
                    hitEntity = candidate;
                    hitPos = crossing.orElse(start);
                    closest = 0.0;
                } else if (crossing.isPresent()) {
                    class_243 crossingPos = crossing.get();
                    double squaredDistance = start.method_1025(crossingPos);
                    // Once closest is 0 this check never skips, so a later crossing candidate can
                    // still replace the current one.
                    if (!(squaredDistance < closest) && closest != 0.0) {
                        continue;
                    }
                    // A candidate sharing method_5668() with entity is taken only when closest is
                    // already 0, and it leaves closest unchanged.
                    if (candidate.method_5668() == entity.method_5668()) {
                        if (closest != 0.0) {
                            continue;
                        }
                        hitEntity = candidate;
                        hitPos = crossingPos;
                        continue;
                    }
                    hitEntity = candidate;
                    hitPos = crossingPos;
                    closest = squaredDistance;
                }
        }
        // Null when no candidate matched, so callers must check.
        if (hitEntity == null) {
            return null;
        }
        return new class_3966(hitEntity, hitPos);
    }

    /**
     * Collects matching entities from every non-null worldChunk in the index range around box.
     */
    private static List<class_1297> copyGetOtherEntities(class_1937 world,
                                   @Nullable class_1297 entity,
                                   class_238 box,
                                   Predicate<class_1297> predicate) {
        world.method_16107().method_24270("getEntities");
        List<class_1297> list = new CopyOnWriteArrayList<class_1297>();
        // The range is widened by 2 on each side before dividing by 16. For example, field_1323 =
        // 30 gives (30 - 2) / 16 = 1.75, and field_1320 = 33 gives (33 + 2) / 16 ≈ 2.19, before
        // method_15357 turns each into an inclusive loop bound.
        int minChunkX = class_3532.method_15357((box.field_1323 - 2.0) / 16.0);
        int maxChunkX = class_3532.method_15357((box.field_1320 + 2.0) / 16.0);
        int minChunkZ = class_3532.method_15357((box.field_1321 - 2.0) / 16.0);
        int maxChunkZ = class_3532.method_15357((box.field_1324 + 2.0) / 16.0);
        class_2802 chunkManager = world.method_8398();
        List<class_2818> worldChunkList = new CopyOnWriteArrayList<>();

        for(int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
            for(int chunkZ = minChunkZ; chunkZ <= maxChunkZ; ++chunkZ) {
                // Entries the manager returns as null are skipped.
                class_2818 worldChunk = chunkManager.method_12126(chunkX, chunkZ, false);
                if (worldChunk != null) {
                    worldChunkList.add(worldChunk);
                }
            }
        }

        // All worldChunks are gathered first, then each is queried, appending into the one shared
        // list.
        for (class_2818 worldChunk : worldChunkList) {
            worldChunk.method_12205(entity, box, list, predicate);
        }

        return list;
    }

    public class_1297 getEntity() {
        return this.entity;
    }

    @Override
    public class_239.class_240 method_17783() {
        return class_239.class_240.field_1331;
    }
}
