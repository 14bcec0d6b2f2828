// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): one connection's server end and its receivers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3244 implements PacketSender {
    public final MinecraftServer field_14148;
    public final class_3222 field_14140;
    public final Map<class_2960, ServerPlayNetworking.PlayChannelHandler> receivers = new HashMap<>();
    public class_634 client;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.field_14148 = server;
        this.field_14140 = player;
        player.field_13987 = this;
    }
}
