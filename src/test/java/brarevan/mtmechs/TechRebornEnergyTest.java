/*
 * Starts a game with techreborn loaded and checks that the PA draws energy from an item placed in
 * slot 9 through the inventory screen. Battery is a plain item marked EnergyHolder, so Energy.of
 * can keep a charge on its stack. The later checks show the transfer rate and the cap at the PA's
 * maximum.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.screen.ProtoArmorScreenHandler;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.client.main.Main;

import team.reborn.energy.Energy;
import team.reborn.energy.EnergyHolder;

/** Loading and power with techreborn loaded (its own process: mods load once): PA draws from an energy item. */
class TechRebornEnergyTest {
    static class Battery extends class_1792 implements EnergyHolder {
        Battery() {
            super(new class_1792.class_1793());
        }
    }

    @Test
    void protoArmorDrawsFromTheEnergyItemInSlot9UpToItsMaximum() throws Exception {
        Main game = Games.startWith("techreborn");
        // With techreborn present, infinite energy is off for both the screen handler and the
        // entity.
        assertFalse(ProtoArmorScreenHandler.infiniteEnergy || ProtoArmorEntity.infiniteEnergy);
        ProtoArmorEntity pa = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, 3, 0);
        Games.interact(game, pa, true);
        InventoryScreenTest.click(game, 9, class_1802.field_8713);
        // Coal clicked into slot 9 does not stay there.
        assertTrue(pa.inventory.method_5438(9).method_7960());
        class_1799 battery = new class_1799(new Battery());
        Energy.of(battery).set(30000);
        InventoryScreenTest.click(game, 9, battery);
        InventoryScreenTest.click(game, 10, MagitekMechs.MAGICITE_ITEM);
        game.tick(10);
        // Ten ticks move 12200 out of the battery's 30000, leaving 17800, so nothing is lost
        // between the two.
        assertEquals(12200, pa.energyStored);
        assertEquals(17800, Energy.of(pa.inventory.method_5438(9)).getEnergy());
        pa.energyStored = 995_000;
        // From 995000, eleven ticks at the 1220 a tick seen above would pass 1000000, so stopping
        // exactly there shows the cap.
        game.tick(11);
        assertEquals(1_000_000, pa.energyStored);
    }
}
