/*
 * Shows the magitekarmor GUI texture through MechScreen, so its gauge reaches at most 50 pixels.
 */
package brarevan.mtmechs.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class MagitekArmorScreen extends MechScreen<MagitekArmorScreenHandler> {
    // Gauge 0-10, 5 pixels a step.
    public MagitekArmorScreen(MagitekArmorScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title, "magitekarmor", 5);
    }
}
