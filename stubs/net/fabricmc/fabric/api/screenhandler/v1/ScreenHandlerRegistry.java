// Stand-in for Fabric's ScreenHandlerRegistry.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3917;

public class ScreenHandlerRegistry {
    public static <T extends class_1703> class_3917<T> registerExtended(class_2960 id, ExtendedClientHandlerFactory<T> factory) {
        // The id is ignored and nothing is registered here; Fabric registers the type under that
        // id.
        return new ExtendedType<>(factory);
    }

    public interface ExtendedClientHandlerFactory<T extends class_1703> {
        T create(int syncId, class_1661 inventory, class_2540 buf);
    }

    // As Fabric's extended type: the client makes its handler with the factory, from the opening data.
    public static class ExtendedType<T extends class_1703> extends class_3917<T> {
        public final ExtendedClientHandlerFactory<T> factory;

        ExtendedType(ExtendedClientHandlerFactory<T> factory) {
            this.factory = factory;
        }
    }
}
