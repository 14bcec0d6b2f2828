// Stand-in for Minecraft's AbstractSoundInstance (class_1102).
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_2960 field_5448;
    protected final class_3419 field_5447;
    protected float field_5442 = 1.0F;
    protected float field_5441 = 1.0F;
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;

    protected class_1102(class_3414 sound, class_3419 category) {
        this.field_5448 = sound.method_14833();
        this.field_5447 = category;
    }

    public double method_4784() {
        return field_5439;
    }

    @Override
    public class_2960 method_4775() {
        return field_5448;
    }
}
