/*
 * Boots the game with Games.start() and checks what the mod's and the client's initializers leave
 * behind. That covers registry entries in the "mtmechs" namespace, default attributes for the
 * three mech types, two game rules, the item group, network receivers on both connections, the
 * screen handler types, one loot listener and one key binding. Every test starts its own game and
 * then reads the state this start left, including the stubs' static lists. The last test spawns
 * each mech from its item and checks where it lands and which class its client copy has.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.entity.TunnelArmorEntity;
import brarevan.mtmechs.screen.ProtoArmorScreenHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.loot.v1.event.LootTableLoadingCallback;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.client.main.Main;

/** Loading the mod and the client, and spawning a mech, through the start. */
class LoadTest {
    /**
     * Keeps only ids whose method_12836() is "mtmechs", so vanilla entries in the same registry
     * never change the count; an empty set gives 0.
     */
    private static long ours(Set<class_2960> ids) {
        return ids.stream().filter(id -> id.method_12836().equals("mtmechs")).count();
    }

    @Test
    void onInitializeRegistersTheMod() throws Exception {
        Main game = Games.start();
        // 15 mod entries here, the same number of stacks the item group lists further down.
        assertEquals(15, ours(class_2378.field_11142.method_10235()));
        assertEquals(3, ours(class_2378.field_11145.method_10235()));
        assertEquals(Set.of(MagitekMechs.MAGITEKARMOR, MagitekMechs.PROTOARMOR, MagitekMechs.TUNNELARMOR), FabricDefaultAttributeRegistry.ATTRIBUTES.keySet());
        assertEquals(8, ours(class_2378.field_11156.method_10235()));
        // Checks identity, not equality: the registry must hold the very object kept in
        // MagitekMechs.opening under the OPENING id.
        assertSame(MagitekMechs.opening, class_2378.field_11156.method_10223(MagitekMechs.OPENING));
        class_1928 rules = game.server.world.method_8450();
        // Both rules read true in a new world, so their defaults are true.
        assertTrue(rules.method_8355(MagitekMechs.BEAM_DAMAGE) && rules.method_8355(MagitekMechs.BEAM_FIRE));
        List<class_1799> group = new ArrayList<>();
        // method_7738 appends to the list passed in, which starts empty, so its size is the
        // group's own count.
        MagitekMechs.MTM_GROUP.method_7738(group);
        assertEquals(15, group.size());
        assertSame(MagitekMechs.MA_WHOLE_ITEM, MagitekMechs.MTM_GROUP.method_7750().method_7909());
        // Set equality: the server-side connection holds exactly the three _p_to_server receivers,
        // one per mech, and any extra channel fails.
        assertEquals(Set.of(NetIdentifiers.ma_p_to_server, NetIdentifiers.pa_p_to_server, NetIdentifiers.ta_p_to_server),
                game.serverPlayer.field_13987.receivers.keySet());
        // Counting the instanceof matches proves all three handler types were registered as
        // ScreenHandlerRegistry.ExtendedType.
        assertEquals(3, Set.of(MagitekMechs.MA_SCREEN_HANDLER, MagitekMechs.PA_SCREEN_HANDLER, MagitekMechs.TA_SCREEN_HANDLER).stream()
                .filter(t -> t instanceof ScreenHandlerRegistry.ExtendedType).count());
        // A single loot listener; LootTest checks the pools it adds.
        assertEquals(1, LootTableLoadingCallback.EVENT.listeners().size());
        // Without techreborn both flags are true; TechRebornEnergyTest expects them false when it
        // is loaded.
        assertTrue(ProtoArmorScreenHandler.infiniteEnergy && ProtoArmorEntity.infiniteEnergy);
    }

    @Test
    void onInitializeClientRegistersTheClient() throws Exception {
        Main game = Games.start();
        // The client connection gets two _p_to_clients receivers, plus a dismount channel for the
        // TA in place of a third.
        assertEquals(Set.of(NetIdentifiers.ma_p_to_clients, NetIdentifiers.pa_p_to_clients, NetIdentifiers.ta_dismount_to_clients),
                game.player.field_3944.receivers.keySet());
        // KEY_BINDINGS is the stub's static list, so exactly one entry named key.mtmechs.primary
        // means the binding was registered once.
        assertEquals(List.of("key.mtmechs.primary"), KeyBindingHelper.KEY_BINDINGS.stream().map(k -> k.method_1431()).collect(Collectors.toList()));
        // One tick after the key's state flips, KeyLatch.mtkPrimary follows it both ways, so the
        // latch is refreshed on the client tick and does not stay set after release.
        KeyBindings.mtkPrimary.method_23481(true);
        game.tick(1);
        assertTrue(KeyLatch.mtkPrimary);
        KeyBindings.mtkPrimary.method_23481(false);
        game.tick(1);
        assertFalse(KeyLatch.mtkPrimary);
    }

    @Test
    void spawnItemsPutTheirMechAboveTheBlock() throws Exception {
        Main game = Games.start();
        // With offsets 3, 0 the MA is expected at 3.5 by method_23317 and 1.0 by method_23318,
        // half a block past the offset and one above the block.
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        ProtoArmorEntity pa = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, -3, 0);
        TunnelArmorEntity ta = Games.spawn(game, MagitekMechs.TA_WHOLE_ITEM, 0, 5);
        assertEquals(3.5, ma.method_23317());
        assertEquals(1.0, ma.method_23318());
        // Games.client fetches the client's copy of each mech, which must be the same class as on
        // the server.
        assertTrue(Games.client(game, ma) instanceof MagitekArmorEntity);
        assertTrue(Games.client(game, pa) instanceof ProtoArmorEntity);
        assertTrue(Games.client(game, ta) instanceof TunnelArmorEntity);
        assertEquals(1.0, Games.client(game, ta).method_23318());
    }
}
