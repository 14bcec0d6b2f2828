// Stand-in for Minecraft's ScreenHandlerType (class_3917).
package net.minecraft;

public class class_3917<T extends class_1703> {
    public T method_17434(int syncId, class_1661 playerInventory) {
        // Throws for every type; in the game only Fabric's extended types throw here.
        throw new UnsupportedOperationException("extended screen handler types need their opening data");
    }
}
