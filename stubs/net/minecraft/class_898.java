// Stand-in for Minecraft's EntityRenderDispatcher (class_898): makes the registered renderers and draws each entity with its type's.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry;

public class class_898 {
    public final Map<class_1299<?>, class_897<?>> field_4696 = new HashMap<>();

    public class_898() {
        EntityRendererRegistry.INSTANCE.factories.forEach((type, factory) -> field_4696.put(type, factory.create(this, new EntityRendererRegistry.Context())));
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return (class_897<? super T>) field_4696.get(entity.method_5864());
    }

    // An entity whose type has no renderer is not drawn.
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        if (renderer != null) {
            renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        }
    }
}
