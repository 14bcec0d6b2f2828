// Stand-in for Minecraft's Screen (class_437): its title, the client, and a frame.
package net.minecraft;

public abstract class class_437 extends class_332 {
    protected final class_2561 field_22785;
    // The game sets it when it opens the screen; there is one client here.
    protected final class_310 field_22787 = class_310.method_1551();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    /**
     * Draws nothing here, unlike the game, which draws its widgets.
     */
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
    }
}
