// Stand-in for Minecraft's TextureManager (class_1060): binds a texture read from the class path (a missing one fails).
package net.minecraft;

public class class_1060 {
    // One texture is bound at a time, as in the game's render state.
    static class_2960 bound;

    public void method_22813(class_2960 id) {
        if (class_1060.class.getResource("/assets/" + id.method_12836() + "/" + id.method_12832()) == null) {
            // Throws here; the game would bind its missing-texture placeholder and go on.
            throw new IllegalStateException("Missing texture " + id);
        }
        bound = id;
    }
}
