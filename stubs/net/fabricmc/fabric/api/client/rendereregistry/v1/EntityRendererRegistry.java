// Stand-in for Fabric's EntityRendererRegistry.
package net.fabricmc.fabric.api.client.rendereregistry.v1;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_897;
import net.minecraft.class_898;

public class EntityRendererRegistry {
    public static final EntityRendererRegistry INSTANCE = new EntityRendererRegistry();

    public void register(class_1299<? extends class_1297> type, Factory factory) {
    }

    public interface Factory {
        class_897<? extends class_1297> create(class_898 dispatcher, Context context);
    }

    public static class Context {
    }
}
