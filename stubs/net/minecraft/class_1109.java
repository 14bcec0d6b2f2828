// Stand-in for Minecraft's PositionedSoundInstance (class_1109): only named as a field type by the mod.
package net.minecraft;

public class class_1109 extends class_1102 {
    public class_1109(class_3414 sound, class_3419 category) {
        super(sound, category);
    }
}
