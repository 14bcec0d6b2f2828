// Stand-in for Minecraft's SoundManager (class_1144): records what plays and ticks moving sounds until done.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1113> playing = new ArrayList<>();
    public final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        playing.add(sound);
        played.add(sound);
    }

    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    public void tick() {
        for (class_1113 sound : new ArrayList<>(playing)) {
            // Sounds that are not tickable stay listed until stopped here, unlike the game, where
            // they end with their audio.
            if (sound instanceof class_1117) {
                ((class_1117) sound).method_16896();
                if (((class_1117) sound).method_4793()) {
                    playing.remove(sound);
                }
            }
        }
    }
}
