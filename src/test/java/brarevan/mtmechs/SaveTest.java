/*
 * Round-trips mechs through method_5647 and method_5651. Each test fills slots and energy on a
 * spawned mech and writes it into a new class_2487. It then loads that tag into a fresh entity
 * made from the same type in the server world. The test never sets the power state or
 * syncedAddonSlotted; after loading they must come from the tag and from what lies in slots 10 and
 * 11. The last test kills a mech and reads the stacks it leaves in the world.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.client.main.Main;

/** Save and load, and death dropping the inventory. */
class SaveTest {
    @Test
    void magitekArmorComesBackFromItsNbt() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        ma.inventory.method_5447(0, new class_1799(class_1802.field_8279, 5));
        ma.inventory.method_5447(10, new class_1799(MagitekMechs.MAGICITE_ITEM));
        // The field_8543 stack in slot 11 is what later loads as syncedAddonSlotted 2.
        ma.inventory.method_5447(11, new class_1799(class_1802.field_8543));
        ma.energyStored = 900;
        ma.energyMaximum = 1600;
        class_2487 tag = ma.method_5647(new class_2487());

        MagitekArmorEntity loaded = MagitekMechs.MAGITEKARMOR.method_5883(game.server.world);
        loaded.method_5651(tag);
        assertEquals(5, loaded.inventory.method_5438(0).method_7947());
        assertEquals(class_1802.field_8279, loaded.inventory.method_5438(0).method_7909());
        assertEquals(MagitekMechs.MAGICITE_ITEM, loaded.inventory.method_5438(10).method_7909());
        // Slot 5 was never filled and must still be empty.
        assertTrue(loaded.inventory.method_5438(5).method_7960());
        assertEquals(900, loaded.energyStored);
        // energyMaximum comes back as set, 1600, not as a default.
        assertEquals(1600, loaded.energyMaximum);
        assertTrue(loaded.dataGetIsOn());
        assertEquals(2, loaded.syncedAddonSlotted);
    }

    @Test
    void protoArmorComesBackFromItsNbt() throws Exception {
        Main game = Games.start();
        ProtoArmorEntity pa = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, 3, 0);
        pa.inventory.method_5447(10, new class_1799(MagitekMechs.MAGICITE_ITEM));
        pa.inventory.method_5447(11, new class_1799(class_1802.field_8894));
        pa.energyStored = 500000;
        class_2487 tag = pa.method_5647(new class_2487());

        ProtoArmorEntity loaded = MagitekMechs.PROTOARMOR.method_5883(game.server.world);
        loaded.method_5651(tag);
        assertEquals(500000, loaded.energyStored);
        // The test never set the PA's maximum of 1000000, so it comes from the PA itself; 500000
        // lies below it and loads unchanged.
        assertEquals(1000000, loaded.energyMaximum);
        assertTrue(loaded.dataGetIsOn());
        // The PA's field_8894 in slot 11 gives 1, where the MA's addon gave 2.
        assertEquals(1, loaded.syncedAddonSlotted);
    }

    @Test
    void anotherItemInTheMagiciteSlotLoadsSwitchedOff() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        ma.inventory.method_5447(10, new class_1799(class_1802.field_8713));
        MagitekArmorEntity loaded = MagitekMechs.MAGITEKARMOR.method_5883(game.server.world);
        loaded.method_5651(ma.method_5647(new class_2487()));
        // Any item but magicite in slot 10 loads switched off; with slot 11 empty the addon value
        // is 0.
        assertFalse(loaded.dataGetIsOn());
        assertEquals(0, loaded.syncedAddonSlotted);
    }

    @Test
    void aKilledMechDropsItsInventory() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        ma.inventory.method_5447(2, new class_1799(class_1802.field_8713, 7));
        ma.inventory.method_5447(10, new class_1799(MagitekMechs.MAGICITE_ITEM));
        // 100 damage is expected to kill the mech; its drops are in the world after one tick.
        ma.method_5643(class_1282.field_5846, 100.0F);
        game.tick(1);
        // Dropped stacks are turned to strings and sorted, so drop order does not matter.
        List<String> drops = game.server.world.method_18112().stream().filter(e -> e instanceof class_1542)
                .map(e -> ((class_1542) e).method_6983().toString()).sorted().collect(Collectors.toList());
        // Only the two filled slots drop, coal from slot 2 and magicite from slot 10; no mech item
        // is dropped.
        assertEquals(List.of("1 mtmechs:magicite_item", "7 minecraft:coal"), drops);
        assertTrue(ma.field_5988);
        // The client world has no entity under the mech's id any more, so the removal reached the
        // client.
        assertEquals(null, game.client.field_1687.method_8469(ma.method_5628()));
    }
}
