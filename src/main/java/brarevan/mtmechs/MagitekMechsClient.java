/*
 * Client-side setup that links each mech entity type to its renderer and each screen handler type
 * from MagitekMechs to its screen. It also registers receivers for the packets the server sends
 * about the mechs. Finally, it turns the primary key binding into one mech action per key press.
 * KeyBindings.KeyBindsInit() must run before the tick listener reads KeyBindings.mtkPrimary.
 * KeyLatch.mtkPrimary carries the key's pressed state from one tick to the next.
 */
package brarevan.mtmechs;

import brarevan.mtmechs.client.renderer.MagitekArmorEntityRenderer;
import brarevan.mtmechs.client.renderer.ProtoArmorEntityRenderer;
import brarevan.mtmechs.client.renderer.TunnelArmorEntityRenderer;
import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.entity.TunnelArmorEntity;
import brarevan.mtmechs.screen.MagitekArmorScreen;
import brarevan.mtmechs.screen.ProtoArmorScreen;
import brarevan.mtmechs.screen.TunnelArmorScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;
import net.minecraft.class_1297;

@Environment(EnvType.CLIENT)
public class MagitekMechsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        // The factory ignores context and passes only erd to each renderer.
        EntityRendererRegistry.INSTANCE.register(
            MagitekMechs.MAGITEKARMOR,
            (erd, context) -> new MagitekArmorEntityRenderer(erd)
        );

        EntityRendererRegistry.INSTANCE.register(
            MagitekMechs.PROTOARMOR,
            (erd, context) -> new ProtoArmorEntityRenderer(erd)
        );

        EntityRendererRegistry.INSTANCE.register(
            MagitekMechs.TUNNELARMOR,
            (erd, context) -> new TunnelArmorEntityRenderer(erd)
        );

        // These three registrations pair with the registerExtended handler types in MagitekMechs,
        // one screen per handler type.
        ScreenRegistry.register(
                MagitekMechs.MA_SCREEN_HANDLER,
                MagitekArmorScreen::new);

        ScreenRegistry.register(
                MagitekMechs.PA_SCREEN_HANDLER,
                ProtoArmorScreen::new);

        ScreenRegistry.register(
                MagitekMechs.TA_SCREEN_HANDLER,
                TunnelArmorScreen::new);

        // These listeners run on every client connection init and register their receiver again
        // each time. Each lambda reorders the callback arguments from (mc, handler, buf, sender)
        // into the order the receive methods take: handler, sender, mc, buf.
        ClientPlayConnectionEvents.INIT.register((handler, client) ->
        {
            ClientPlayNetworking.registerReceiver(
                    NetIdentifiers.ta_dismount_to_clients,
                    (mc, clientPlayNetworkHandler, packetByteBuf, packetSender) ->
                    {
                        TunnelArmorEntity.receiveDismount(
                                clientPlayNetworkHandler,
                                packetSender,
                                mc,
                                packetByteBuf);
                    });
        });

        ClientPlayConnectionEvents.INIT.register((handler, client) ->
        {
            ClientPlayNetworking.registerReceiver(
                NetIdentifiers.ma_p_to_clients,
                (mc, clientPlayNetworkHandler, packetByteBuf, packetSender) ->
                {
                    MagitekArmorEntity.receiveBeamClient(
                            clientPlayNetworkHandler,
                            packetSender,
                            mc,
                            packetByteBuf);
                });
        });

        ClientPlayConnectionEvents.INIT.register((handler, client) ->
        {
            ClientPlayNetworking.registerReceiver(
                    NetIdentifiers.pa_p_to_clients,
                    (mc, clientPlayNetworkHandler, packetByteBuf, packetSender) ->
                    {
                        ProtoArmorEntity.receiveBeamClient(
                                clientPlayNetworkHandler,
                                packetSender,
                                mc,
                                packetByteBuf);
                    });
        });

        KeyBindings.KeyBindsInit();

        // Fire the primary action once per key press, depending on the ridden mech
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // This is an edge trigger. Take a key held for five ticks: tick one runs the action
            // and sets the latch, ticks two to five skip, and the first tick after release clears
            // the latch.
            if (KeyBindings.mtkPrimary.method_1434()) {
                if (!KeyLatch.mtkPrimary) {
                    // Only a player who is riding something triggers an action. The latch is set
                    // even when the player is not riding, so mounting while still holding the key
                    // does nothing until it is released and pressed again.
                    if (client.field_1724.method_5765()) {
                        class_1297 vehicle = client.field_1724.method_5854();
                        // Only the first matching instanceof branch runs, and any other vehicle
                        // type is ignored.
                        if (vehicle instanceof TunnelArmorEntity) {
                            ((TunnelArmorEntity) vehicle).drillToggle();
                        } else if (vehicle instanceof MagitekArmorEntity) {
                            ((MagitekArmorEntity) vehicle).sendBeam();
                        } else if (vehicle instanceof ProtoArmorEntity) {
                            ((ProtoArmorEntity) vehicle).sendBeam();
                        }
                    }
                    KeyLatch.mtkPrimary = true;

                }
            } else {
                KeyLatch.mtkPrimary = false;
            }
        });


    }
}
