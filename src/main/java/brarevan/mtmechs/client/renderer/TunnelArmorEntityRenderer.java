/*
 * Draws the Tunnel Armor from the tunnelarmor model alone; unlike the other two mechs, it adds no
 * beam line.
 */
package brarevan.mtmechs.client.renderer;

import brarevan.mtmechs.client.model.MechModel;
import brarevan.mtmechs.entity.TunnelArmorEntity;

import net.minecraft.class_898;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class TunnelArmorEntityRenderer extends GeoEntityRenderer<TunnelArmorEntity> {
    public TunnelArmorEntityRenderer(class_898 dispatcher) {
        super(dispatcher, new MechModel<>("tunnelarmor"));
    }
}
