/*
 * Draws the Proto Armor inventory screen. The shared mech screen draws its background and gauge
 * from the protoarmor texture, and this class then draws a 16x16 power frame on top when the
 * synced properties call for it.
 */
package brarevan.mtmechs.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_4587;

public class ProtoArmorScreen extends MechScreen<ProtoArmorScreenHandler> {
    // Gauge 0-41, a pixel a step.
    public ProtoArmorScreen(ProtoArmorScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title, "protoarmor", 1);
    }

    // While property 3 is 1, also the power frame (property 4, 0-10) from a column of 16x16 frames.
    @Override
    protected void method_2389(class_4587 matrices, float delta, int mouseX, int mouseY) {
        // The superclass draws first, so the frame drawn afterwards sits over the background.
        super.method_2389(matrices, delta, mouseX, mouseY);
        if (field_2797.propertyDelegate.method_17390(3) == 1) {
            // Frame n is taken from texture (188, 16n): property 4 = 3 reads v 48. It is always
            // placed at (134, 52) from the screen's corner.
            method_25302(matrices, field_2776 + 134, field_2800 + 52, 188, 16 * field_2797.propertyDelegate.method_17390(4), 16, 16);
        }
    }
}
