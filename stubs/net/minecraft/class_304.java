// Stand-in for Minecraft's KeyBinding (class_304): pressed while its key is held.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private boolean pressed;

    /**
     * The key code and category are dropped here; Minecraft keeps them to map key presses.
     */
    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
    }

    public String method_1431() {
        return translationKey;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
