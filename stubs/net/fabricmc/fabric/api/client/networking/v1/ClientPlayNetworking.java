// Stand-in for Fabric's ClientPlayNetworking: receivers on the current connection; a packet runs the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_634;

public class ClientPlayNetworking {
    public static boolean registerReceiver(class_2960 channel, PlayChannelHandler receiver) {
        return class_310.method_1551().method_1562().receivers.putIfAbsent(channel, receiver) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        class_3244 server = class_310.method_1551().method_1562().server;
        ServerPlayNetworking.PlayChannelHandler receiver = server.receivers.get(channel);
        if (receiver != null) {
            // Calls the server's receiver at once on this thread with a copied buffer, where
            // Fabric sends a packet.
            receiver.receive(server.field_14148, server.field_14140, server, buf.copy(), server);
        }
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
