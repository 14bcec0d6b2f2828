/*
 * Tests the Tunnel Armor by playing a real game. A helper spawns it, loads two coal plus either
 * magicite or another item, and mounts the player. The tests then check the drill, which the
 * primary key toggles, along with power, sounds, dismounting and an NBT round trip. The drill's
 * reach is pinned down by a 3x2 face two blocks ahead, an unbreakable block in it and a block
 * behind it.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.entity.TunnelArmorEntity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.client.main.Main;

/** The Tunnel Armor's drill, its sounds and its dismount message; its power, and its save and load. */
class DrillTest {
    private static TunnelArmorEntity riddenTunnelArmor(Main game, boolean magicite) throws Exception {
        TunnelArmorEntity ta = Games.spawn(game, MagitekMechs.TA_WHOLE_ITEM, 0, 0);
        // With magicite the mech powers up at once and burns one coal; with the other item it gets
        // no power.
        Games.load(ta, ta.inventory, 9, new class_1799(class_1802.field_8713, 2), 10, new class_1799(magicite ? MagitekMechs.MAGICITE_ITEM : class_1802.field_8279));
        Games.interact(game, ta, false);
        return ta;
    }

    @Test
    void drillBreaksTheFaceAheadWithDropsButNotBedrock() throws Exception {
        Main game = Games.start();
        TunnelArmorEntity ta = riddenTunnelArmor(game, true);
        // One coal was burned as soon as the mech had power, giving 1600 energy and leaving one
        // coal in the slot.
        assertEquals(1600, ta.energyStored);
        assertEquals(1, ta.inventory.method_5438(9).method_7947());
        // Fills the face x -1 to 1, y 1 to 2 at z 2 with the same block.
        for (int x = -1; x <= 1; x++) {
            for (int y = 1; y <= 2; y++) {
                game.server.world.method_8501(new class_2338(x, y, 2), class_2246.field_10340.method_9564());
            }
        }
        // Replaces the lower middle cell with the block the drill must not break.
        game.server.world.method_8501(new class_2338(0, 1, 2), class_2246.field_9987.method_9564());
        // This block sits one step behind the face and must survive, so the drill reaches only z
        // 2.
        game.server.world.method_8501(new class_2338(1, 2, 3), class_2246.field_10340.method_9564());
        // One press toggles drilling on, and it stays on after the key is released.
        Games.press(game, 1);
        assertTrue(ta.dataGetDrilling());
        game.tick(20);
        for (int x = -1; x <= 1; x++) {
            assertTrue(game.server.world.method_8320(new class_2338(x, 2, 2)).method_26215());
        }
        assertSame(class_2246.field_9987, game.server.world.method_8320(new class_2338(0, 1, 2)).method_26204());
        assertSame(class_2246.field_10340, game.server.world.method_8320(new class_2338(1, 2, 3)).method_26204());
        // Five drops: the six face cells minus the unbreakable one.
        assertEquals(5, game.server.world.method_18112().stream().filter(e -> e instanceof class_1542 && ((class_1542) e).method_6983().method_7909() == class_1802.field_20391).count());
        Games.press(game, 1);
        // A second press toggles drilling off.
        assertFalse(ta.dataGetDrilling());
    }

    @Test
    void anUnpoweredTunnelArmorRefusesToDrill() throws Exception {
        Main game = Games.start();
        TunnelArmorEntity ta = riddenTunnelArmor(game, false);
        Games.press(game, 1);
        assertFalse(ta.dataGetDrilling());
        // Energy stays 0, so the refused drill drew nothing.
        assertEquals(0, ta.energyStored);
    }

    @Test
    void theRiderHearsDrillingGrindingAndRolling() throws Exception {
        Main game = Games.start();
        riddenTunnelArmor(game, true);
        // Real 50 ms ticks let the timed sound loops advance.
        game.tickMillis = 50;
        Games.press(game, 1);
        game.tick(10);
        // While drilling through air, only the drill loop is heard.
        assertEquals(List.of(MagitekMechs.drill_loop), game.client.field_1687.sounds.stream().distinct().collect(Collectors.toList()));
        // Putting a block back in front every tick keeps the drill grinding for 20 ticks.
        for (int i = 0; i < 20; i++) {
            game.server.world.method_8501(new class_2338(0, 1, 2), class_2246.field_10340.method_9564());
            game.tick(1);
        }
        assertTrue(game.client.field_1687.sounds.contains(MagitekMechs.grind_loop));
        Games.press(game, 1);
        // Clears the log so that only the sounds of driving forward are checked next.
        game.client.field_1687.sounds.clear();
        game.player.field_6250 = 1.0F;
        game.tick(10);
        // Rolling plays its start sound, then its continuing sound, and nothing else.
        assertEquals(List.of(MagitekMechs.rollstart, MagitekMechs.rollcontinue), game.client.field_1687.sounds.stream().distinct().collect(Collectors.toList()));
    }

    @Test
    void dismountReachesTheClientOnItsNextTick() throws Exception {
        Main game = Games.start();
        TunnelArmorEntity ta = riddenTunnelArmor(game, true);
        assertSame(Games.client(game, ta), game.player.method_5854());
        game.serverPlayer.method_5848();
        // A single client tick is enough for the client to see the dismount.
        game.client.tick();
        assertNull(game.player.method_5854());
        // The server rider ends exactly 1.0 below the mech box's field_1325 value.
        assertEquals(ta.method_5829().field_1325 - 1.0, game.serverPlayer.method_23318());
    }

    @Test
    void tunnelArmorComesBackFromItsNbt() throws Exception {
        Main game = Games.start();
        TunnelArmorEntity ta = riddenTunnelArmor(game, true);
        // A blank entity of the same type is filled from the NBT the ridden mech writes.
        TunnelArmorEntity loaded = MagitekMechs.TUNNELARMOR.method_5883(game.server.world);
        loaded.method_5651(ta.method_5647(new class_2487()));
        assertEquals(ta.energyStored, loaded.energyStored);
        assertEquals(1600, loaded.energyMaximum);
        assertEquals(1, loaded.inventory.method_5438(9).method_7947());
        // The on state survives the round trip along with the energy, the capacity and the coal.
        assertTrue(loaded.dataGetIsOn());
    }
}
