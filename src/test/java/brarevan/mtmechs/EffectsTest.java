/*
 * Tests the client-side sound and particle output of moving mechs. One test has the local player
 * ride a powered Magitek Armor and checks the step order and the smoke. The other has a spawned
 * mech ride the test mech, so the local player is a bystander. It checks that steps and a beam,
 * signalled by a hand-built packet, arrive as the typed MechSoundInstance subclasses placed at the
 * mech, and that removing the mech ends them.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.sound.MABeamSoundInstance;
import brarevan.mtmechs.sound.MAFirstStepSoundInstance;
import brarevan.mtmechs.sound.MAStepSoundInstance;
import brarevan.mtmechs.sound.PABeamSoundInstance;
import brarevan.mtmechs.sound.PAFirstStepSoundInstance;
import brarevan.mtmechs.sound.PAStepSoundInstance;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_2540;
import net.minecraft.class_3414;
import net.minecraft.client.main.Main;

/** Step sounds on the 375 ms beat, for the rider and for others (with the beam's, at the mech), and the Magitek Armor's smoke. */
class EffectsTest {
    private static MagitekArmorEntity poweredMagitekArmor(Main game) throws Exception {
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 0, 0);
        // Coal and magicite but no addon, enough to walk and smoke.
        Games.load(ma, ma.inventory, 9, new class_1799(class_1802.field_8713), 10, new class_1799(MagitekMechs.MAGICITE_ITEM));
        game.tick(1);
        return ma;
    }

    @Test
    void riderHearsAFirstStepThenStepsOnTheBeatAndSmokeRises() throws Exception {
        Main game = Games.start();
        Games.interact(game, poweredMagitekArmor(game), false);
        // Twenty ticks of 50 ms make 1000 ms, room for the first step and at least one more at the
        // 375 ms beat.
        game.tickMillis = 50;
        // Forward input while riding makes the mech walk.
        game.player.field_6250 = 1.0F;
        game.tick(20);
        List<class_3414> steps = game.client.field_1687.sounds.stream()
                .filter(s -> s == MagitekMechs.mechstep || s == MagitekMechs.mechsteptwo).collect(Collectors.toList());
        assertEquals(MagitekMechs.mechstep, steps.get(0));
        assertTrue(steps.size() >= 2, steps.toString());
        // Every step after the first is the second step sound.
        assertEquals(List.of(MagitekMechs.mechsteptwo), steps.subList(1, steps.size()).stream().distinct().collect(Collectors.toList()));
        long smoke = game.client.field_1687.particles.stream().filter(p -> p == class_2398.field_11251).count();
        // The expected count is 2 * (20 / 7) = 2 * 2 = 4 with integer division, and any count from
        // 2 to 6 passes.
        assertEquals(2 * (20 / 7), smoke, 2.0);
    }

    @Test
    void othersHearStepsAndTheBeamThroughTheSoundInstancesAtTheMech() throws Exception {
        for (boolean magitek : new boolean[] {true, false}) {
            Main game = Games.start();
            class_1314 mech = magitek ? poweredMagitekArmor(game) : Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, 0, 0);
            if (!magitek) {
                // The Proto Armor needs only magicite, plus twelve ticks for its first refill.
                Games.load(mech, ((ProtoArmorEntity) mech).inventory, 10, new class_1799(MagitekMechs.MAGICITE_ITEM));
                game.tick(12);
            }
            // A second mech rides the test mech, so the walking heard by the local player is
            // another rider's.
            ProtoArmorEntity pilot = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, 5, 5);
            pilot.method_5804(mech);
            pilot.field_6250 = 1.0F;
            game.tickMillis = 50;
            game.tick(20);
            // The server tells this player that another rider fired a blaze rod beam.
            class_2540 buf = PacketByteBufs.create();
            // The payload is the rider's entity id, then 1.
            buf.writeInt(pilot.method_5628());
            buf.writeInt(1);
            ServerPlayNetworking.send(game.serverPlayer, magitek ? NetIdentifiers.ma_p_to_clients : NetIdentifiers.pa_p_to_clients, buf);
            game.tick(1);
            List<class_1113> played = game.client.method_1483().played;
            List<Class<?>> classes = played.stream().map(Object::getClass).collect(Collectors.toList());
            assertEquals(magitek ? MAFirstStepSoundInstance.class : PAFirstStepSoundInstance.class, classes.get(0));
            // Everything between the first sound and the last is a step, so there are at least
            // three sounds.
            assertTrue(classes.subList(1, classes.size() - 1).stream().allMatch(c -> c == (magitek ? MAStepSoundInstance.class : PAStepSoundInstance.class)) && classes.size() >= 3);
            assertEquals(magitek ? MABeamSoundInstance.class : PABeamSoundInstance.class, classes.get(classes.size() - 1));
            // The mech walks along z, so each sound stands at its x.
            for (class_1113 sound : played) {
                // The mech walks along z, so each sound's x must equal the client mech's x to
                // within 1e-9.
                assertEquals(Games.client(game, mech).method_23317(), ((class_1102) sound).method_4784(), 1e-9);
            }
            // Nothing goes through the world's direct sound path that the rider hears.
            assertTrue(game.client.field_1687.sounds.isEmpty());
            mech.method_5650();
            game.tick(2);
            // Two ticks after the mech is removed, no instance is still playing.
            assertTrue(game.client.method_1483().playing.isEmpty());
        }
    }
}
