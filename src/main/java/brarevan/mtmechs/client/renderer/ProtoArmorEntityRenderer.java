package brarevan.mtmechs.client.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_897;
import net.minecraft.class_898;

public class ProtoArmorEntityRenderer extends class_897<class_1297> {
    public ProtoArmorEntityRenderer(class_898 dispatcher) {
        super(dispatcher);
    }

    @Override
    public class_2960 method_3931(class_1297 entity) {
        return null;
    }
}
