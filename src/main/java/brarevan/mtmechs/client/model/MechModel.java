/*
 * Maps one mech name to its three GeckoLib asset ids. Every method ignores the entity passed in,
 * so all entities of one mech share one geometry, texture and animation file; for example, the
 * name tunnelarmor gives mtmechs:geo/tunnelarmor.geo.json.
 */
package brarevan.mtmechs.client.model;

import net.minecraft.class_2960;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * GeckoLib model of one mech: geo/NAME.geo.json, textures/entity/NAME.png and
 * animations/NAME.animation.json under assets/mtmechs/.
 */
public class MechModel<T extends IAnimatable> extends AnimatedGeoModel<T> {
    /**
     * Set once and pasted into paths unchanged, so it must match the asset file names exactly.
     */
    private final String name;

    public MechModel(String name) {
        this.name = name;
    }

    @Override
    public class_2960 getModelLocation(T object) {
        return new class_2960("mtmechs", "geo/" + name + ".geo.json");
    }

    @Override
    public class_2960 getTextureLocation(T object) {
        return new class_2960("mtmechs", "textures/entity/" + name + ".png");
    }

    @Override
    public class_2960 getAnimationFileLocation(T animatable) {
        return new class_2960("mtmechs", "animations/" + name + ".animation.json");
    }
}
