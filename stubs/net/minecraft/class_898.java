// Stand-in for Minecraft's EntityRenderDispatcher (class_898): makes the registered renderers, draws each entity with its type's
// and records the frame's vertices.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry;

public class class_898 {
    public final Map<class_1299<?>, class_897<?>> field_4696 = new HashMap<>();
    /** This frame's vertices by render layer, each {x, y, z, red, green, blue, alpha}, placed by its matrix. */
    public final Map<class_1921, List<double[]>> vertices = new HashMap<>();
    final class_4597 frame = layer -> new class_4588() {
        private double[] vertex;

        @Override
        public class_4588 method_22918(class_1159 matrix, float x, float y, float z) {
            vertex = new double[] {matrix.x + x, matrix.y + y, matrix.z + z, 0, 0, 0, 0};
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            vertex[3] = red;
            vertex[4] = green;
            vertex[5] = blue;
            vertex[6] = alpha;
            return this;
        }

        @Override
        public void method_1344() {
            vertices.computeIfAbsent(layer, k -> new ArrayList<>()).add(vertex);
        }
    };

    public class_898() {
        EntityRendererRegistry.INSTANCE.factories.forEach((type, factory) -> field_4696.put(type, factory.create(this, new EntityRendererRegistry.Context())));
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return (class_897<? super T>) field_4696.get(entity.method_5864());
    }

    // An entity whose type has no renderer is not drawn; the matrices are moved to the entity first.
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        if (renderer != null) {
            // Translates without a push and pop, so the stack stays moved; the game wraps the
            // render in both and also draws shadows and fire.
            matrices.method_22904(x, y, z);
            renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        }
    }
}
