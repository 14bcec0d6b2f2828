// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

import java.util.OptionalInt;
import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.field_13995 = server;
    }

    // The server handler; for an extended factory, as its packet does, the client's handler from the opening bytes and its screen.
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        int syncId = (field_7512 == null ? 0 : field_7512.field_7763) % 100 + 1;
        // A null menu is stored and its id still returned, where the game returns an empty result,
        // and the open handler is not closed first as the game does.
        field_7512 = factory.createMenu(syncId, field_7514, this);
        if (factory instanceof ExtendedScreenHandlerFactory) {
            class_2540 buf = PacketByteBufs.create();
            ((ExtendedScreenHandlerFactory) factory).writeScreenOpeningData(this, buf);
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            player.field_7512 = ((ScreenHandlerRegistry.ExtendedType<?>) field_7512.method_17358()).factory.create(syncId, player.field_7514, buf.copy());
            client.method_1507(ScreenRegistry.create(player.field_7512, player.field_7514, factory.method_5476()));
        }
        return OptionalInt.of(syncId);
    }
}
