/*
 * Builds a fresh class_60 after Games.start(), so the registered loot listener runs as tables
 * load. It checks which tables gained pools, then samples one of them 100000 times. Seed 42 makes
 * the run repeatable. At p = 0.1111 one standard error over 100000 rolls is about 0.001, so the
 * 0.005 bound is about five of them wide.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_60;

/** The named chest tables gain a PA-item pool and a magicite pool, each 11.11%, independent. */
class LootTest {
    @Test
    void namedTablesGainTwoIndependentPools() throws Exception {
        Games.start();
        class_60 lootManager = new class_60();
        // A table outside the named set gets no pools at all, so the listener picks tables by id.
        assertEquals(0, lootManager.method_367(new class_2960("minecraft:chests/village/village_armorer")).pools.size());
        class_52 table = lootManager.method_367(new class_2960("minecraft:chests/simple_dungeon"));
        assertEquals(2, table.pools.size());
        // Fishing treasure is in the named set too and gains the same two pools.
        assertEquals(2, lootManager.method_367(new class_2960("minecraft:gameplay/fishing/treasure")).pools.size());

        Random random = new Random(42);
        int rolls = 100000;
        int pa = 0;
        int magicite = 0;
        int both = 0;
        for (int i = 0; i < rolls; i++) {
            List<class_1799> loot = table.method_319(random);
            boolean hasPa = loot.stream().anyMatch(s -> s.method_7909() == MagitekMechs.PA_WHOLE_ITEM);
            boolean hasMagicite = loot.stream().anyMatch(s -> s.method_7909() == MagitekMechs.MAGICITE_ITEM);
            pa += hasPa ? 1 : 0;
            magicite += hasMagicite ? 1 : 0;
            both += hasPa && hasMagicite ? 1 : 0;
        }
        assertEquals(0.1111, pa / (double) rolls, 0.005);
        assertEquals(0.1111, magicite / (double) rolls, 0.005);
        // Independent pools give both with probability 0.1111 × 0.1111 ≈ 0.0123, whose standard
        // error is about 0.00035; pools tied to one roll would fall far outside 0.002.
        assertEquals(0.1111 * 0.1111, both / (double) rolls, 0.002);
        assertTrue(pa + magicite > 0);
    }
}
