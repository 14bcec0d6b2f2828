/*
 * Sets up the mod's shared content in two stages. Static field initializers run as the class
 * loads, in declaration order. They register the entity types, game rules and screen handler
 * types, and they only construct the items and sounds. onInitialize later registers those items
 * and sounds, and attaches default attributes to the three mech types. It also adds per-connection
 * packet receivers, picks an energy mode depending on whether techreborn is loaded, and installs a
 * loot callback that adds two extra pools to the tables listed in lootTables. Because the fields
 * read one another while the class initializes, their order in the file matters.
 */
package brarevan.mtmechs;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.entity.TunnelArmorEntity;
import brarevan.mtmechs.screen.MagitekArmorScreenHandler;
import brarevan.mtmechs.screen.ProtoArmorScreenHandler;
import brarevan.mtmechs.screen.TunnelArmorScreenHandler;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.itemgroup.FabricItemGroupBuilder;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.loot.v1.FabricLootPoolBuilder;
import net.fabricmc.fabric.api.loot.v1.event.LootTableLoadingCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_1928;
import net.minecraft.class_219;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3917;
import net.minecraft.class_4048;
import net.minecraft.class_44;
import net.minecraft.class_77;

import software.bernie.geckolib3.GeckoLib;

/**
 * Fabric calls onInitialize as the common entry point, and by then every static field below has
 * already been initialized.
 */
public class MagitekMechs implements ModInitializer {

    /**
     * Each id here is used twice: once to build the matching sound field below, and again as the
     * key under which onInitialize registers that sound. Both uses must therefore stay on the same
     * constant.
     */
    public static final class_2960 MECHSTEP = new class_2960("mtmechs", "mechstep");
    public static final class_2960 MECHSTEPTWO = new class_2960("mtmechs", "mechsteptwo");
    public static final class_2960 ROLLSTART = new class_2960("mtmechs", "rollstart");
    public static final class_2960 ROLLCONTINUE = new class_2960("mtmechs", "rollcontinue");
    public static final class_2960 GRIND_LOOP = new class_2960("mtmechs", "grind_loop");
    public static final class_2960 DRILL_LOOP = new class_2960("mtmechs", "drill_loop");
    public static final class_2960 FIRE_BEAM = new class_2960("mtmechs", "firebeam");
    public static final class_2960 OPENING = new class_2960("mtmechs", "opening");

    /**
     * The icon supplier is a lambda, so MA_WHOLE_ITEM is only read when the group asks for its
     * icon. That field is declared further down and has not been set yet when this line runs.
     * Every item below passes this group into its settings, so this field has to stay declared
     * above them.
     */
    public static final class_1761 MTM_GROUP = FabricItemGroupBuilder.create(
            new class_2960("mtmechs", "itemsgroup"))
        .icon(()-> MagitekMechs.MA_WHOLE_ITEM.method_7854())
        .build();

    /**
     * These sounds are only built here and are left non-final. They enter the registry in
     * onInitialize, keyed by the matching constants above.
     */
    public static class_3414 mechstep = new class_3414(MECHSTEP);
    public static class_3414 mechsteptwo = new class_3414(MECHSTEPTWO);
    public static class_3414 rollstart = new class_3414(ROLLSTART);
    public static class_3414 rollcontinue = new class_3414(ROLLCONTINUE);
    public static class_3414 grind_loop = new class_3414(GRIND_LOOP);
    public static class_3414 drill_loop = new class_3414(DRILL_LOOP);
    public static class_3414 firebeam = new class_3414(FIRE_BEAM);
    public static class_3414 opening = new class_3414(OPENING);


    /**
     * Registers the entity type as mtmechs:tunnelarmor as soon as the class loads, with
     * TunnelArmorEntity::new as its factory and dimensions built from 3.0f and 2.0f. The other two
     * mech types use 1.25f and 2.0f, and all three pass class_1311.field_6294. TA_WHOLE_ITEM and
     * the attribute registration in onInitialize both read this field.
     */
    public static final class_1299<TunnelArmorEntity> TUNNELARMOR =
            class_2378.method_10230(
                    class_2378.field_11145,
                    new class_2960("mtmechs", "tunnelarmor"),
                    FabricEntityTypeBuilder.<TunnelArmorEntity>create(
                            class_1311.field_6294,
                            TunnelArmorEntity::new)
                            .dimensions(class_4048.method_18385(3.0f, 2.0f))
                            .build());

    public static final class_1299<MagitekArmorEntity> MAGITEKARMOR =
            class_2378.method_10230(
                    class_2378.field_11145,
                    new class_2960("mtmechs", "magitekarmor"),
                    FabricEntityTypeBuilder.<MagitekArmorEntity>create(
                            class_1311.field_6294,
                            MagitekArmorEntity::new)
                            .dimensions(class_4048.method_18385(1.25f, 2.0f))
                            .build());

    public static final class_1299<ProtoArmorEntity> PROTOARMOR =
            class_2378.method_10230(
                    class_2378.field_11145,
                    new class_2960("mtmechs", "protoarmor"),
                    FabricEntityTypeBuilder.<ProtoArmorEntity>create(
                            class_1311.field_6294,
                            ProtoArmorEntity::new)
                            .dimensions(class_4048.method_18385(1.25f, 2.0f))
                            .build());

    /**
     * Registers the boolean game rule beamDamage, true by default, with GameRuleRegistry when the
     * class loads. BEAM_FIRE below is built the same way under the name beamFire, in the same
     * category.
     */
    public static final class_1928.class_4313<class_1928.class_4310> BEAM_DAMAGE =
            GameRuleRegistry.register(
                    "beamDamage",
                    class_1928.class_5198.field_24094,
                    GameRuleFactory.createBooleanRule(true));

    public static final class_1928.class_4313<class_1928.class_4310> BEAM_FIRE =
            GameRuleRegistry.register(
                    "beamFire",
                    class_1928.class_5198.field_24094,
                    GameRuleFactory.createBooleanRule(true));

    /**
     * This line reads MAGITEKARMOR during class initialization, so it must stay declared below
     * that field, which already holds its entity type by then. The value 16777215 is passed twice
     * here, just as it is for the other two whole items.
     */
    public static final class_1792 MA_WHOLE_ITEM =
            new class_1826(MAGITEKARMOR,
                    16777215, 16777215, (new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 TA_WHOLE_ITEM =
            new class_1826(TUNNELARMOR,
                    16777215, 16777215, (new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 PA_WHOLE_ITEM =
            new class_1826(PROTOARMOR,
                    16777215, 16777215, (new FabricItemSettings())
                    .group(MTM_GROUP));

    /**
     * These plain items get settings that place them in MTM_GROUP. They are constructed here but
     * only registered, under the ids written in onInitialize, when that method runs.
     */
    public static final class_1792 MAGICITE_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 MA_CHASSIS_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 MA_ARM_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 MA_LEG_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 MA_STACK_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 PA_CHASSIS_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 PA_LEG_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 TA_CHASSIS_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 TA_ARM_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 TA_WHEEL_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 TA_STACK_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));

    public static final class_1792 GEAR_ITEM =
            new class_1792((new FabricItemSettings())
                    .group(MTM_GROUP));


    /**
     * These ids name the three screen handler types below. The client file pairs each of those
     * types with its screen.
     */
    public static final class_2960 MACONTAINER =
            new class_2960("mtmechs", "ma_container");

    public static final class_2960 PACONTAINER =
            new class_2960("mtmechs", "pa_container");

    public static final class_2960 TACONTAINER =
            new class_2960("mtmechs", "ta_container");


    /**
     * registerExtended takes a factory that also receives a packet buffer from the side that opens
     * the screen, so each handler constructor must accept that form. The type is registered as
     * soon as the class loads.
     */
    public static final class_3917<MagitekArmorScreenHandler>
            MA_SCREEN_HANDLER =
            ScreenHandlerRegistry.registerExtended(
                    MACONTAINER, MagitekArmorScreenHandler::new);

    public static final class_3917<ProtoArmorScreenHandler>
            PA_SCREEN_HANDLER =
            ScreenHandlerRegistry.registerExtended(
                    PACONTAINER, ProtoArmorScreenHandler::new);

    public static final class_3917<TunnelArmorScreenHandler>
            TA_SCREEN_HANDLER =
            ScreenHandlerRegistry.registerExtended(
                    TACONTAINER, TunnelArmorScreenHandler::new);


    /**
     * Holds the loot table ids that receive the extra pools. onInitialize fills it before
     * registering the loot callback, and the callback checks it each time a table loads. Because
     * it is a set, a repeated id is stored only once, so this list never adds the pools to one
     * table twice.
     */
    public static final Set<class_2960> lootTables = new HashSet<>();

    /**
     * Runs after all static fields are set, so every item, sound and entity type it refers to
     * already exists.
     */
    @Override
    public void onInitialize() {

        // Each item is registered under mtmechs plus the name given here, which is the id that
        // other content uses to refer to it.
        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "magicite_item"),
                MAGICITE_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "ma_whole_item"),
                MA_WHOLE_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "ma_chassis_item"),
                MA_CHASSIS_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "ma_arm_item"),
                MA_ARM_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "ma_leg_item"),
                MA_LEG_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "ma_stack_item"),
                MA_STACK_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "pa_whole_item"),
                PA_WHOLE_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "pa_chassis_item"),
                PA_CHASSIS_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "pa_leg_item"),
                PA_LEG_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "ta_whole_item"),
                TA_WHOLE_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "ta_chassis_item"),
                TA_CHASSIS_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "ta_arm_item"),
                TA_ARM_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "ta_wheel_item"),
                TA_WHEEL_ITEM);

        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "ta_stack_item"),
                TA_STACK_ITEM);

        // GEAR_ITEM is registered as iron_gear_item, so its id differs from its field name.
        class_2378.method_10230(class_2378.field_11142,
                new class_2960("mtmechs", "iron_gear_item"),
                GEAR_ITEM);

        // Each sound is registered under the same id it was constructed with.
        class_2378.method_10230(class_2378.field_11156,
                MECHSTEP,
                mechstep);

        class_2378.method_10230(class_2378.field_11156,
                MECHSTEPTWO,
                mechsteptwo);

        class_2378.method_10230(class_2378.field_11156,
                ROLLSTART,
                rollstart);

        class_2378.method_10230(class_2378.field_11156,
                ROLLCONTINUE,
                rollcontinue);

        class_2378.method_10230(class_2378.field_11156,
                GRIND_LOOP,
                grind_loop);

        class_2378.method_10230(class_2378.field_11156,
                DRILL_LOOP,
                drill_loop);

        class_2378.method_10230(class_2378.field_11156,
                FIRE_BEAM,
                firebeam);

        class_2378.method_10230(class_2378.field_11156,
                OPENING,
                opening);

        // GeckoLib is initialized here, before the attribute and receiver setup that follows.
        GeckoLib.initialize();

        // Each mech type gets the attribute set built by its own class's method_26828().
        FabricDefaultAttributeRegistry.register(MagitekMechs.MAGITEKARMOR,
                MagitekArmorEntity.method_26828());

        FabricDefaultAttributeRegistry.register(MagitekMechs.PROTOARMOR,
                ProtoArmorEntity.method_26828());
        
        FabricDefaultAttributeRegistry.register(TUNNELARMOR,
                TunnelArmorEntity.method_26828());

        // Each of the three INIT listeners runs on every new server-side connection and registers
        // one receiver on that connection's handler. This makes the receivers per connection
        // rather than global. Each channel id comes from NetIdentifiers and must match the id the
        // client sends on.
        ServerPlayConnectionEvents.INIT.register((handler, server) ->
        {
            ServerPlayNetworking.registerReceiver(
                    handler, NetIdentifiers.ta_p_to_server,
                    TunnelArmorEntity::receiveDrillToggleServer);
        });

        ServerPlayConnectionEvents.INIT.register((handler, server) ->
        {
            ServerPlayNetworking.registerReceiver(
                    handler, NetIdentifiers.ma_p_to_server,
                    MagitekArmorEntity::receiveBeamServer);
        });

        ServerPlayConnectionEvents.INIT.register((handler, server) ->
        {
            ServerPlayNetworking.registerReceiver(
                    handler, NetIdentifiers.pa_p_to_server,
                    ProtoArmorEntity::receiveBeamServer);
        });

        // These are 21 tables, all in the minecraft namespace: 20 chest tables and the fishing
        // treasure table. An id here that matches no real table is simply never seen by the
        // callback, so nothing changes for it.
        lootTables.add(new class_2960("minecraft:chests/abandoned_mineshaft"));
        lootTables.add(new class_2960("minecraft:chests/bastion_bridge"));
        lootTables.add(new class_2960("minecraft:chests/bastion_hoglin_stable"));
        lootTables.add(new class_2960("minecraft:chests/bastion_other"));
        lootTables.add(new class_2960("minecraft:chests/buried_treasure"));
        lootTables.add(new class_2960("minecraft:chests/desert_pyramid"));
        lootTables.add(new class_2960("minecraft:chests/end_city_treasure"));
        lootTables.add(new class_2960("minecraft:chests/igloo_chest"));
        lootTables.add(new class_2960("minecraft:chests/jungle_temple"));
        lootTables.add(new class_2960("minecraft:chests/nether_bridge"));
        lootTables.add(new class_2960("minecraft:chests/pillager_outpost"));
        lootTables.add(new class_2960("minecraft:chests/ruined_portal"));
        lootTables.add(new class_2960("minecraft:chests/shipwreck_treasure"));
        lootTables.add(new class_2960("minecraft:chests/simple_dungeon"));
        lootTables.add(new class_2960("minecraft:chests/stronghold_corridor"));
        lootTables.add(new class_2960("minecraft:chests/stronghold_crossing"));
        lootTables.add(new class_2960("minecraft:chests/stronghold_library"));
        lootTables.add(new class_2960("minecraft:chests/underwater_ruin_big"));
        lootTables.add(new class_2960("minecraft:chests/underwater_ruin_small"));
        lootTables.add(new class_2960("minecraft:chests/woodland_mansion"));
        lootTables.add(new class_2960("minecraft:gameplay/fishing/treasure"));

        // The two static infiniteEnergy flags, one on the screen handler and one on the entity,
        // are always set together. Both are false when techreborn is loaded and true otherwise.
        // Changing only one of them would leave the screen and the entity holding different
        // values.
        if (FabricLoader.getInstance().isModLoaded("techreborn")) {
            ProtoArmorScreenHandler.infiniteEnergy = false;
            ProtoArmorEntity.infiniteEnergy = false;
        } else {
            ProtoArmorScreenHandler.infiniteEnergy = true;
            ProtoArmorEntity.infiniteEnergy = true;
        }

        // The callback runs for every loot table as it loads, and id is that table's id. Only
        // tables found in lootTables get changed. supplier.pool appends a pool, so the table's
        // existing pools are kept.
        LootTableLoadingCallback.EVENT.register(((resourceManager, lootManager, id, supplier, setter) -> {

            if (lootTables.contains(id)) {
                // Each pool makes one roll, is gated by class_219.method_932(0.1111f), and has a
                // single entry. The two pools are evaluated separately, so the outcome of one does
                // not affect the other.
                FabricLootPoolBuilder paPoolBuilder = FabricLootPoolBuilder.builder()
                        .rolls(class_44.method_289(1))
                        .conditionally(class_219.method_932(0.1111f))
                        .with(class_77.method_411(PA_WHOLE_ITEM));

                supplier.pool(paPoolBuilder);

                // This pool has the same shape as the one above but yields MAGICITE_ITEM instead.
                FabricLootPoolBuilder magicitePoolBuilder = FabricLootPoolBuilder.builder()
                        .rolls(class_44.method_289(1))
                        .conditionally(class_219.method_932(0.1111f))
                        .with(class_77.method_411(MAGICITE_ITEM));

                supplier.pool(magicitePoolBuilder);
            }
        }));
    }
}
