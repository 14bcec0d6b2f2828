// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): runs an interaction on the client, then on the server as its packet does.
package net.minecraft;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public class_1269 method_2905(class_1657 player, class_1297 entity, class_1268 hand) {
        class_3222 serverPlayer = client.method_1562().server.field_14140;
        serverPlayer.method_5660(player.method_5715());
        entity.method_5688(player, hand);
        class_1297 serverEntity = serverPlayer.field_6002.method_8469(entity.method_5628());
        return serverEntity == null ? class_1269.field_5811 : serverEntity.method_5688(serverPlayer, hand);
    }

    public class_1269 method_2896(class_746 player, class_638 world, class_1268 hand, class_3965 hit) {
        class_3222 serverPlayer = player.field_3944.server.field_14140;
        class_1799 stack = serverPlayer.method_5998(hand);
        // Skips the block's own use, which the game tries before the item's.
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(serverPlayer, hand, hit));
    }
}
