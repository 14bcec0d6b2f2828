// Stand-in for Fabric's PacketSender: the other end of a connection, handed to receivers.
package net.fabricmc.fabric.api.networking.v1;

/**
 * No send methods here, unlike Fabric's PacketSender.
 */
public interface PacketSender {
}
