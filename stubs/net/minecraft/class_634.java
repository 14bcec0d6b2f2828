// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): one connection's client end and its receivers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_634 implements PacketSender {
    public final class_310 client;
    public final class_3244 server;
    public final Map<class_2960, ClientPlayNetworking.PlayChannelHandler> receivers = new HashMap<>();

    public class_634(class_310 client, class_3244 server) {
        this.client = client;
        this.server = server;
        // Links both ends directly; Minecraft's only talk over a connection.
        server.client = this;
    }
}
