/*
 * Draws the background for any mech inventory screen; subclasses pass only the texture name and
 * the number of pixels per gauge step.
 */
package brarevan.mtmechs.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_465;

/**
 * A mech's inventory screen: its GUI texture, then the energy gauge, property 2 steps of
 * gaugeStep pixels each, filling upward.
 */
public abstract class MechScreen<T extends MechScreenHandler> extends class_465<T> {
    private final class_2960 texture;
    private final int gaugeStep;

    protected MechScreen(T handler, class_1661 inventory, class_2561 title, String name, int gaugeStep) {
        super(handler, inventory, title);
        this.texture = new class_2960("mtmechs", "textures/gui/" + name + ".png");
        this.gaugeStep = gaugeStep;
    }

    @Override
    protected void method_2389(class_4587 matrices, float delta, int mouseX, int mouseY) {
        this.field_22787.method_1531().method_22813(texture);
        method_25302(matrices, field_2776, field_2800, 0, 0, field_2792, field_2779);
        // Example: gauge 10 with step 5 is 50 pixels, drawn from y+18 down to y+68, and gauge 0
        // draws nothing. The value comes from the handler's properties, so it changes while the
        // screen is open.
        int height = field_2797.propertyDelegate.method_17390(2) * gaugeStep;
        method_25302(matrices, field_2776 + 152, field_2800 + 68 - height, 176, 0, 12, height);
    }
}
