/*
 * Tests the mech inventory screen, power and riding by acting out the player's clicks. click puts
 * a stack on the server player's cursor and left-clicks a slot of the open menu, and property
 * reads the client's synced handler. The tests cover which slots accept which items, how magicite
 * and addons change the synced state, the gauge scale and the draw calls, and movement that
 * depends on power.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.screen.MagitekArmorScreenHandler;
import brarevan.mtmechs.screen.MechScreenHandler;
import brarevan.mtmechs.screen.ProtoArmorScreenHandler;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1297;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.client.main.Main;

/** The inventory screen, power and riding, by the player's clicks on spawned mechs. */
class InventoryScreenTest {
    /** Puts stack on the player's cursor, left-clicks a slot of the open screen and ticks. */
    static void click(Main game, int slot, class_1799 stack) throws Exception {
        // The stack goes straight onto the server player's cursor, so the click places it, swaps
        // it, or picks up the slot's contents when the stack is empty.
        game.serverPlayer.field_7514.method_7396(stack);
        game.serverPlayer.field_7512.method_7593(slot, 0, class_1713.field_7790, game.serverPlayer);
        game.tick(1);
    }

    static void click(Main game, int slot, class_1792 item) throws Exception {
        click(game, slot, new class_1799(item));
    }

    /** A property as the client's handler has it. */
    static int property(Main game, int index) {
        // Reads the client's handler, so a match here shows the value was synced.
        return ((MechScreenHandler) game.player.field_7512).propertyDelegate.method_17390(index);
    }

    @Test
    void sneakClickOpensTheInventoryWhoseSlotsSwitchTheMech() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        ProtoArmorEntity pa = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, -3, 0);
        open(game, ma, "magitekarmor", MagitekArmorScreenHandler.class, ma::dataGetIsOn);
        open(game, pa, "protoarmor", ProtoArmorScreenHandler.class, pa::dataGetIsOn);
    }

    private static void open(Main game, class_1297 mech, String name, Class<?> type, BooleanSupplier on) throws Exception {
        game.client.field_1687.sounds.clear();
        // Sneaking while interacting opens the inventory instead of mounting.
        Games.interact(game, mech, true);
        assertTrue(type.isInstance(game.serverPlayer.field_7512));
        assertTrue(type.isInstance(game.player.field_7512));
        // Both sides' handlers share a syncId, so they are one menu.
        assertEquals(game.serverPlayer.field_7512.field_7763, game.player.field_7512.field_7763);
        assertEquals("inventory.mtmechs." + name, game.client.field_1755.method_25440().getString());
        // The screen class is named after its handler minus "Handler".
        assertEquals(type.getName().replace("Handler", ""), game.client.field_1755.getClass().getName());
        assertTrue(game.client.field_1687.sounds.contains(MagitekMechs.opening));

        // Coal is refused in slot 10, so the slot stays empty.
        click(game, 10, class_1802.field_8713);
        assertTrue(game.serverPlayer.field_7512.field_7761.get(10).method_7677().method_7960());
        click(game, 10, MagitekMechs.MAGICITE_ITEM);
        assertTrue(on.getAsBoolean());
        assertSame(MagitekMechs.MAGICITE_ITEM, game.player.field_7512.field_7761.get(10).method_7677().method_7909());
        // Clicking with an empty cursor takes the magicite back, and the mech turns off.
        click(game, 10, class_1799.field_8037);
        assertFalse(on.getAsBoolean());
        assertSame(MagitekMechs.MAGICITE_ITEM, game.serverPlayer.field_7514.method_7399().method_7909());

        click(game, 11, class_1802.field_8279);
        // Property 1 follows the addon item: 0 for the first item, 1 for the blaze rod, 2 for the
        // snowball.
        assertEquals(0, property(game, 1));
        click(game, 11, class_1802.field_8894);
        assertEquals(1, property(game, 1));
        click(game, 11, class_1802.field_8543);
        assertEquals(2, property(game, 1));
        // Placing the snowball swapped the blaze rod onto the cursor.
        assertSame(class_1802.field_8894, game.serverPlayer.field_7514.method_7399().method_7909());
    }

    @Test
    void coalIsBurnedAtNoEnergyAndTheGaugeReachesTheScreen() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        Games.interact(game, ma, true);
        // This item is refused in the fuel slot.
        click(game, 9, class_1802.field_8279);
        assertTrue(ma.inventory.method_5438(9).method_7960());
        click(game, 9, new class_1799(class_1802.field_8713, 2));
        click(game, 10, MagitekMechs.MAGICITE_ITEM);
        // Power came with the magicite, and one of the two coal was burned at once for 1600.
        assertEquals(1600, ma.energyStored);
        assertEquals(1, ma.inventory.method_5438(9).method_7947());
        game.tick(1);
        // One tick drains 1 energy.
        assertEquals(1599, ma.energyStored);
        // At 1599 of 1600 the gauge still reads its full 10 steps.
        assertEquals(10, property(game, 2));
        List<String> draws = game.client.field_1755.draws;
        // The background is drawn first; the gauge's 12x50 is 10 steps of 5 pixels.
        assertEquals("mtmechs:textures/gui/magitekarmor.png 0,0 0,0 176x166", draws.get(0));
        assertTrue(draws.get(1).endsWith(" 12x50"), draws.toString());
    }

    @Test
    void protoArmorRefillsEvery11TicksOnA41StepGauge() throws Exception {
        Main game = Games.start();
        ProtoArmorEntity pa = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, 3, 0);
        Games.interact(game, pa, true);
        click(game, 10, MagitekMechs.MAGICITE_ITEM);
        // The click already ticked once, so the refill lands on the eleventh tick after the
        // magicite was placed.
        game.tick(9);
        assertEquals(0, pa.energyStored);
        game.tick(1);
        assertEquals(12200, pa.energyStored);
        // 12200 out of 1,000,000 reads as 1 step of 41.
        assertEquals(1, property(game, 2));
        pa.energyStored = 999_000;
        game.tick(11);
        // 999000 + 12200 would overflow the cap, so the value stops at 1,000,000.
        assertEquals(1_000_000, pa.energyStored);
        assertEquals(41, property(game, 2));
        List<String> draws = game.client.field_1755.draws;
        // A full 41-step gauge draws 41 pixels.
        assertTrue(draws.get(1).endsWith(" 12x41"), draws.toString());
        // Property 4 is 0 here, so the power frame is the one at v 0.
        assertEquals("mtmechs:textures/gui/protoarmor.png 134,52 188,0 16x16", draws.get(2));
    }

    @Test
    void riddenMechMovesOnlyWhenPowered() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        Games.interact(game, ma, false);
        assertSame(ma, game.serverPlayer.method_5854());
        game.player.field_6250 = 1;
        game.tick(1);
        // Unpowered, the forward input does not move it: z stays at the spawn centre 0.5.
        assertEquals(0.5, ma.method_23321());
        Games.interact(game, ma, true);
        click(game, 9, class_1802.field_8713);
        double z = ma.method_23321();
        click(game, 10, MagitekMechs.MAGICITE_ITEM);
        // Powering the mech, even from the open menu, lets the held forward input move it.
        assertNotEquals(z, ma.method_23321());

        ProtoArmorEntity pa = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, -3, 0);
        Games.interact(game, pa, true);
        click(game, 10, MagitekMechs.MAGICITE_ITEM);
        // Ten ticks give the Proto Armor its first refill before the player mounts.
        game.tick(10);
        Games.interact(game, pa, false);
        int energy = pa.energyStored;
        game.tick(1);
        // One ridden tick costs 2 energy.
        assertEquals(energy - 2, pa.energyStored);
        game.serverPlayer.method_5848();
        // Dismounting places the rider 1 below the mech box's field_1325 value, the same as in
        // DrillTest.
        assertEquals(pa.method_5829().field_1325 - 1, game.serverPlayer.method_23318());
    }
}
