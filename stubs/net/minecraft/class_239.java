// Stand-in for Minecraft's HitResult (class_239).
package net.minecraft;

public abstract class class_239 {
    /**
     * The position is dropped; Minecraft keeps it for reading back.
     */
    protected class_239(class_243 pos) {
    }

    public abstract class_239.class_240 method_17783();

    public enum class_240 {
        field_1333, field_1332, field_1331
    }
}
