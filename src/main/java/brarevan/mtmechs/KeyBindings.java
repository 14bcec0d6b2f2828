/*
 * Registers the mod's single client key binding. KeyBindsInit must run once before mtkPrimary is
 * read, because the field stays null until that call assigns it.
 */
package brarevan.mtmechs;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

@Environment(EnvType.CLIENT)
public class KeyBindings {
    // The primary action: beam on the Magitek and Proto armors, drill toggle on the Tunnel armor.
    public static class_304 mtkPrimary;

    public static void KeyBindsInit() {
        // 82 is the R key.
        mtkPrimary = KeyBindingHelper.registerKeyBinding(new class_304("key.mtmechs.primary", 82, "category.mtmechs.keys"));
    }
}
