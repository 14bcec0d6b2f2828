/*
 * Narrows MechSoundInstance to a Magitek Armor entity with no other behaviour. Its class marks
 * each step that follows the one played through MAFirstStepSoundInstance.
 */
package brarevan.mtmechs.sound;

import brarevan.mtmechs.entity.MagitekArmorEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

// A Magitek Armor step after the first.
@Environment(EnvType.CLIENT)
public class MAStepSoundInstance extends MechSoundInstance {
    public MAStepSoundInstance(MagitekArmorEntity entity, class_3414 sound, class_3419 category, float volume, float pitch, double x, double y, double z) {
        super(entity, sound, category, volume, pitch, x, y, z);
    }
}
