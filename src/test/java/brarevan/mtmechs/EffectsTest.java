package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.sound.MAFirstStepSoundInstance;
import brarevan.mtmechs.sound.MAStepSoundInstance;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_3414;
import net.minecraft.client.main.Main;

/** J9: step sounds on the 375 ms beat, for the rider and for others, and the Magitek Armor's smoke. */
class EffectsTest {
    private static MagitekArmorEntity poweredMagitekArmor(Main game) throws Exception {
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 0, 0);
        Games.load(ma, ma.inventory, 9, new class_1799(class_1802.field_8713), 10, new class_1799(MagitekMechs.MAGICITE_ITEM));
        game.tick(1);
        return ma;
    }

    @Test
    void riderHearsAFirstStepThenStepsOnTheBeatAndSmokeRises() throws Exception {
        Main game = Games.start();
        Games.interact(game, poweredMagitekArmor(game), false);
        game.tickMillis = 50;
        game.player.field_6250 = 1.0F;
        game.tick(20);
        List<class_3414> steps = game.client.field_1687.sounds.stream()
                .filter(s -> s == MagitekMechs.mechstep || s == MagitekMechs.mechsteptwo).collect(Collectors.toList());
        assertEquals(MagitekMechs.mechstep, steps.get(0));
        assertTrue(steps.size() >= 2, steps.toString());
        assertEquals(List.of(MagitekMechs.mechsteptwo), steps.subList(1, steps.size()).stream().distinct().collect(Collectors.toList()));
        long smoke = game.client.field_1687.particles.stream().filter(p -> p == class_2398.field_11251).count();
        assertEquals(2 * (20 / 7), smoke, 2.0);
    }

    @Test
    void othersHearStepsThroughTheSoundInstances() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = poweredMagitekArmor(game);
        ProtoArmorEntity pilot = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, 5, 5);
        pilot.method_5804(ma);
        pilot.field_6250 = 1.0F;
        game.tickMillis = 50;
        game.tick(20);
        List<Class<?>> played = game.client.method_1483().played.stream().map(Object::getClass).collect(Collectors.toList());
        assertEquals(MAFirstStepSoundInstance.class, played.get(0));
        assertTrue(played.subList(1, played.size()).stream().allMatch(c -> c == MAStepSoundInstance.class) && played.size() >= 2);
        assertTrue(game.client.field_1687.sounds.isEmpty());
        ma.method_5650();
        game.tick(2);
        assertTrue(game.client.method_1483().playing.isEmpty());
    }
}
