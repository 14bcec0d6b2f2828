// Stand-in for Fabric's KeyBindingHelper: the registered key bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

public class KeyBindingHelper {
    public static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    /**
     * Appends with no checks; Fabric throws on a repeated translation key.
     */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }
}
