// Stand-in for Fabric's ServerPlayNetworking: receivers per connection; a packet to a player runs that connection's client receiver.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

public class ServerPlayNetworking {
    public static boolean registerReceiver(class_3244 handler, class_2960 channel, PlayChannelHandler receiver) {
        return handler.receivers.putIfAbsent(channel, receiver) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        class_634 client = player.field_13987.client;
        ClientPlayNetworking.PlayChannelHandler receiver = client.receivers.get(channel);
        if (receiver != null) {
            // Runs the client receiver at once, on this thread; Fabric sends a packet that the
            // client handles later.
            receiver.receive(client.client, client, buf.copy(), client);
        }
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
