/*
 * Narrows MechSoundInstance to a Magitek Armor entity with no other behaviour. The class alone
 * tells this sound apart from the later steps, which use MAStepSoundInstance.
 */
package brarevan.mtmechs.sound;

import brarevan.mtmechs.entity.MagitekArmorEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

// The first Magitek Armor step of a walk.
@Environment(EnvType.CLIENT)
public class MAFirstStepSoundInstance extends MechSoundInstance {
    public MAFirstStepSoundInstance(MagitekArmorEntity entity, class_3414 sound, class_3419 category, float volume, float pitch, double x, double y, double z) {
        super(entity, sound, category, volume, pitch, x, y, z);
    }
}
