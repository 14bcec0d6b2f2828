// Stand-in for Minecraft's PlayerEntity (class_1657).
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    public final class_1656 field_7503 = new class_1656();
    public final class_1661 field_7514 = new class_1661();
    public class_1703 field_7512;

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public boolean method_21823() {
        return method_5715();
    }

    /**
     * This never opens anything and is always empty; the game opens the screen and returns its
     * sync id.
     */
    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }
}
