/*
 * Draws the Magitek Armor with the magitekarmor GeckoLib model and, while the entity's beamFiring
 * flag is set, overlays the MechBeam line. Render runs every frame, so the beam appears and
 * vanishes as soon as the flag changes.
 */
package brarevan.mtmechs.client.renderer;

import brarevan.mtmechs.client.model.MechModel;
import brarevan.mtmechs.entity.MagitekArmorEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class MagitekArmorEntityRenderer extends GeoEntityRenderer<MagitekArmorEntity> {
    public MagitekArmorEntityRenderer(class_898 dispatcher) {
        super(dispatcher, new MechModel<>("magitekarmor"));
    }

    @Override
    public void method_3936(MagitekArmorEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The model is drawn first, and the beam then uses the same matrices, so the line is
        // placed in the entity's own coordinates.
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        if (entity.beamFiring) {
            MechBeam.render(entity, matrices, vertexConsumers);
        }
        // fireBeam asks for a restart through resetBeamRender; the beam is drawn anew each frame,
        // so the flag is only cleared.
        entity.resetBeamRender = false;
    }
}
