/*
 * Tests the mech beams by running a whole client and server game through the Games helpers. Each
 * test starts a fresh game, spawns and loads a mech, mounts it, and holds the primary key for some
 * ticks. It then checks server blocks and entities, the client's copy of the mech, and the sounds
 * the client recorded. Together the tests cover damage, smelting, fire, freezing, one shot per
 * press, the power and addon preconditions, and the two game rules.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.client.main.Main;

/** The beams and the game rules that govern them. */
class BeamTest {
    /** A game with a Magitek Armor at the origin, facing +z, fuelled, on, with the addon, and ridden. */
    private static MagitekArmorEntity riddenMagitekArmor(Main game, class_1799 addon) throws Exception {
        // The mech spawns on the floor block at (0, 0, 0), so targets placed at larger z sit
        // straight ahead of it.
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 0, 0);
        // Slot 9 gets coal, slot 10 magicite and slot 11 the addon. Without all three the beam
        // stays off, as nothingFiresWithoutAddonMagiciteOrEnergy shows.
        Games.load(ma, ma.inventory, 9, new class_1799(class_1802.field_8713), 10, new class_1799(MagitekMechs.MAGICITE_ITEM), 11, addon);
        // A plain interact, not sneaking, mounts the player instead of opening the inventory.
        Games.interact(game, ma, false);
        game.tick(1);
        return ma;
    }

    private static long fired(Main game) {
        // Counts firebeam plays, so each press adds exactly one however long the beam lasts.
        return game.client.field_1687.sounds.stream().filter(s -> s == MagitekMechs.firebeam).count();
    }

    @Test
    void blazeRodBeamDamagesSmeltsAndFiresOncePerPress() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = riddenMagitekArmor(game, new class_1799(class_1802.field_8894));
        // The target is another mech three blocks ahead at full health 20, used only as something
        // for the beam to hit.
        ProtoArmorEntity target = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, 0, 3);
        // The log is two blocks behind the target and one block up, in the beam's path.
        class_2338 log = new class_2338(0, 2, 5);
        game.server.world.method_8501(log, class_2246.field_10431.method_9564());

        Games.press(game, 30);
        assertEquals(1, fired(game));
        assertTrue(ma.beamFiring);
        assertTrue(Games.<MagitekArmorEntity>client(game, ma).beamFiring);
        assertTrue(target.method_6032() < 20.0F);
        // The rider keeps full health, so the beam spares its own rider.
        assertEquals(20.0F, game.serverPlayer.method_6032());
        List<String> progress = game.server.world.breaking.stream().filter(b -> b.startsWith(log.toString())).collect(Collectors.toList());
        // Break progress climbs one stage per entry, from 1 through 10, before the log disappears.
        assertEquals(List.of("[0, 2, 5]=1", "[0, 2, 5]=2", "[0, 2, 5]=3", "[0, 2, 5]=4", "[0, 2, 5]=5", "[0, 2, 5]=6", "[0, 2, 5]=7", "[0, 2, 5]=8", "[0, 2, 5]=9", "[0, 2, 5]=10"), progress.subList(0, 10));
        assertSame(class_2246.field_10124, game.server.world.method_8320(log).method_26204());
        // The broken log leaves a dropped item of the expected type rather than the log itself.
        assertTrue(game.server.world.method_18112().stream().anyMatch(e -> e instanceof class_1542 && ((class_1542) e).method_6983().method_7909() == class_1802.field_8665));

        // Six idle ticks let the beam end; one more short press then raises the count from 1 to 2.
        game.tick(6);
        assertFalse(ma.beamFiring);
        Games.press(game, 1);
        assertEquals(2, fired(game));
    }

    @Test
    void holdingTheKeyFiresOnce() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = riddenMagitekArmor(game, new class_1799(class_1802.field_8894));
        // Eighty held ticks still count as a single press, and the beam has already stopped by the
        // time the key is released.
        Games.press(game, 80);
        assertEquals(1, fired(game));
        assertFalse(ma.beamFiring);
    }

    @Test
    void blazeRodSetsFireOnSolidGroundSixAhead() throws Exception {
        Main game = Games.start();
        riddenMagitekArmor(game, new class_1799(class_1802.field_8894));
        // Sets the player's pitch to 20 so the beam reaches the floor; the fire is expected on top
        // of it at (0, 1, 6).
        game.player.field_5965 = 20.0F;
        game.tick(1);
        Games.press(game, 2);
        assertSame(class_2246.field_10036, game.server.world.method_8320(new class_2338(0, 1, 6)).method_26204());
    }

    @Test
    void snowballFreezesWaterAndLavaAndPutsOutFire() throws Exception {
        // Each row is a block to place and the block expected after the beam hits it.
        class_2248[][] cases = {
            {class_2246.field_10382, class_2246.field_10295},
            {class_2246.field_10164, class_2246.field_10540},
            {class_2246.field_10036, class_2246.field_10124},
        };
        for (class_2248[] c : cases) {
            // Each case is tried at y 0 and y 1, each in a fresh game, so no earlier change
            // carries over.
            for (int y = 0; y <= 1; y++) {
                Main game = Games.start();
                riddenMagitekArmor(game, new class_1799(class_1802.field_8543));
                game.player.field_5965 = 20.0F;
                game.tick(1);
                class_2338 pos = new class_2338(0, y, 6);
                game.server.world.method_8501(pos, c[0].method_9564());
                Games.press(game, 2);
                // Only row three at y 0 expects its block unchanged; every other case expects the
                // row's second block, e.g. row one at y 1 turns into its second entry.
                class_2248 expected = c[0] == class_2246.field_10036 && y == 0 ? c[0] : c[1];
                assertSame(expected, game.server.world.method_8320(pos).method_26204(), c[0] + " at y " + y);
            }
        }
    }

    @Test
    void protoArmorFiresThroughItsOwnChannels() throws Exception {
        Main game = Games.start();
        ProtoArmorEntity pa = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, 0, 0);
        // No coal goes in here: the Proto Armor is powered by magicite alone, with the blaze rod
        // addon in slot 11.
        Games.load(pa, pa.inventory, 10, new class_1799(MagitekMechs.MAGICITE_ITEM), 11, new class_1799(class_1802.field_8894));
        Games.interact(game, pa, false);
        // Twelve ticks cover the ten-tick wait before the first energy refill arrives.
        game.tick(12);
        ProtoArmorEntity target = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, 0, 3);
        Games.press(game, 2);
        assertEquals(1, fired(game));
        // The client's copy is checked, which shows that the firing state was synced.
        assertTrue(Games.<ProtoArmorEntity>client(game, pa).beamFiring);
        assertTrue(target.method_6032() < 20.0F);
    }

    @Test
    void nothingFiresWithoutAddonMagiciteOrEnergy() throws Exception {
        // Each row leaves out one requirement: first the addon, then the magicite, then the coal,
        // which leaves no energy.
        Object[][] loads = {
            {9, new class_1799(class_1802.field_8713), 10, new class_1799(MagitekMechs.MAGICITE_ITEM)},
            {9, new class_1799(class_1802.field_8713), 11, new class_1799(class_1802.field_8894)},
            {10, new class_1799(MagitekMechs.MAGICITE_ITEM), 11, new class_1799(class_1802.field_8894)},
        };
        for (Object[] load : loads) {
            Main game = Games.start();
            MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 0, 0);
            // The row array is passed straight in as the slot and stack varargs.
            Games.load(ma, ma.inventory, load);
            Games.interact(game, ma, false);
            game.tick(1);
            Games.press(game, 2);
            assertFalse(ma.beamFiring);
            assertEquals(0, fired(game));
        }
    }

    @Test
    void gameRulesTurnOffDamageAndFire() throws Exception {
        Main game = Games.start();
        riddenMagitekArmor(game, new class_1799(class_1802.field_8894));
        // Both rules are switched off before the target spawns and before the key is pressed.
        game.server.world.method_8450().method_20746(MagitekMechs.BEAM_DAMAGE).method_20758(false, game.server);
        game.server.world.method_8450().method_20746(MagitekMechs.BEAM_FIRE).method_20758(false, game.server);
        ProtoArmorEntity target = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, 0, 3);
        game.player.field_5965 = 20.0F;
        game.tick(1);
        Games.press(game, 4);
        // The beam still fires once, so the rules block only its effects.
        assertEquals(1, fired(game));
        assertEquals(20.0F, target.method_6032());
        // The spot that caught fire in blazeRodSetsFireOnSolidGroundSixAhead keeps the block a
        // broken log leaves behind.
        assertSame(class_2246.field_10124, game.server.world.method_8320(new class_2338(0, 1, 6)).method_26204());
    }
}
