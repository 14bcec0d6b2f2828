/*
 * Client-only sound tied to a ProtoArmorEntity for the armor's beam. It adds no state or logic of
 * its own and passes every constructor argument unchanged to MechSoundInstance, so all its
 * behavior comes from there.
 */
package brarevan.mtmechs.sound;

import brarevan.mtmechs.entity.ProtoArmorEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

// The Proto Armor beam; moveSound keeps it on the armor.
@Environment(EnvType.CLIENT)
public class PABeamSoundInstance extends MechSoundInstance {
    public PABeamSoundInstance(ProtoArmorEntity entity, class_3414 sound, class_3419 category, float volume, float pitch, double x, double y, double z) {
        super(entity, sound, category, volume, pitch, x, y, z);
    }
}
