/*
 * Plays a client-side sound that is tied to a mech entity. The constructor sets volume, pitch and
 * starting point on the base sound. moveSound copies the entity's current coordinates into that
 * point, and every tick checks the entity's flag so the sound ends itself after the entity goes.
 */
package brarevan.mtmechs.sound;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1101;
import net.minecraft.class_1144;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * A sound of an armor, played by the client's sound manager at the given point. It is done once
 * its armor is removed.
 */
@Environment(EnvType.CLIENT)
public class MechSoundInstance extends class_1101 {
    /**
     * This is fetched from the client singleton when the instance is built, so instances can only
     * be made once the client is running.
     */
    public class_1144 soundManager = class_310.method_1551().method_1483();
    private final class_1297 entity;

    public MechSoundInstance(class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch, double x, double y, double z) {
        super(sound, category);
        this.entity = entity;
        this.field_5442 = volume;
        this.field_5441 = pitch;
        this.field_5439 = x;
        this.field_5450 = y;
        this.field_5449 = z;
    }

    // Moves the sound to where its armor is now.
    public void moveSound() {
        // The tick method never calls this, so the sound follows the entity only as often as
        // another caller invokes it.
        this.field_5439 = this.entity.method_23317();
        this.field_5450 = this.entity.method_23318();
        this.field_5449 = this.entity.method_23321();
    }

    @Override
    public void method_16896() {
        // Marking the instance done lets the sound manager drop it; EffectsTest expects nothing
        // still playing two ticks after the mech is removed.
        if (this.entity.field_5988) {
            this.method_24876();
        }
    }
}
