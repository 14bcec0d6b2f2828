// Stand-in for Minecraft's client Main with the Fabric loader: loads the mods, starts an integrated game, joins one player and ticks.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * The start. {@code main} loads the mods, starts the game, ticks it (argument: ticks, default 20)
 * and prints what was loaded and registered. Tests call {@link #start()} and {@link #tick(int)}.
 * Mods are loaded once per JVM (as the game does); each start makes a new game.
 */
public class Main {
    public final MinecraftServer server;
    public final class_310 client;
    public final class_3222 serverPlayer;
    public final class_746 player;
    /** Wall-clock length of a tick, as the game runs at 20 ticks a second; 0 runs flat out. */
    public long tickMillis = 50;

    public static void main(String[] args) throws Exception {
        Main game = start();
        game.tick(args.length > 0 ? Integer.parseInt(args[0]) : 20);
        System.out.println("Mods: " + FabricLoader.getInstance().mods);
        System.out.println("Items: " + class_2378.field_11142.method_10235());
        System.out.println("Entity types: " + class_2378.field_11145.method_10235());
        System.out.println("Sounds: " + class_2378.field_11156.method_10235());
        System.out.println("Ticked " + game.server.world.method_8510() + " ticks with " + game.server.world.method_18112().size() + " entities");
    }

    public static synchronized Main start() throws Exception {
        if (FabricLoader.getInstance().mods.isEmpty()) {
            load();
        }
        return new Main();
    }

    // Every fabric.mod.json on the class path is a mod; main entrypoints run before client ones.
    private static void load() throws Exception {
        class_1802.field_8894.method_8389();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, List<String>> entrypoints = new HashMap<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                FabricLoader.getInstance().mods.add(mod.get("id").getAsString());
                JsonObject points = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
                for (String side : new String[] {"main", "client"}) {
                    if (points.has(side)) {
                        // Entries must be class names given as strings; Fabric's loader also
                        // accepts objects naming an adapter.
                        for (JsonElement name : points.getAsJsonArray(side)) {
                            entrypoints.computeIfAbsent(side, k -> new ArrayList<>()).add(name.getAsString());
                        }
                    }
                }
            }
        }
        for (String name : entrypoints.getOrDefault("main", List.of())) {
            ((ModInitializer) Class.forName(name, true, loader).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (String name : entrypoints.getOrDefault("client", List.of())) {
            ((ClientModInitializer) Class.forName(name, true, loader).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    private Main() {
        Map<class_2338, class_2680> blocks = new HashMap<>();
        server = new MinecraftServer(blocks);
        client = new class_310(blocks, server.world.method_8450());
        serverPlayer = new class_3222(server, server.world);
        serverPlayer.method_5814(0.5, 1.0, 0.5);
        server.world.method_8649(serverPlayer);
        class_3244 serverHandler = new class_3244(server, serverPlayer);
        class_634 clientHandler = new class_634(client, serverHandler);
        player = new class_746(client.field_1687, clientHandler);
        player.method_5838(serverPlayer.method_5628());
        client.join(clientHandler, player);
        ServerPlayConnectionEvents.INIT.listeners().forEach(l -> l.onPlayInit(serverHandler, server));
        ClientPlayConnectionEvents.INIT.listeners().forEach(l -> l.onPlayInit(clientHandler, client));
        track();
    }

    /** Runs game ticks: the player's input reaches the server, the server ticks, the tracker mirrors, the client ticks. */
    public void tick(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            long start = System.currentTimeMillis();
            // Input is copied field by field on one thread, where the game sends it in packets to
            // a server on its own thread.
            serverPlayer.field_6250 = player.field_6250;
            serverPlayer.field_6212 = player.field_6212;
            serverPlayer.field_6031 = player.field_6031;
            serverPlayer.field_5965 = player.field_5965;
            serverPlayer.method_5660(player.method_5715());
            server.tick();
            track();
            client.tick();
            Thread.sleep(Math.max(0, tickMillis - (System.currentTimeMillis() - start)));
        }
    }

    // Every server entity has a client copy with the same id, made by its type's factory.
    private void track() {
        client.field_1687.time = server.world.method_8510();
        // Every server entity is copied whatever its distance, where the game sends only those
        // within tracking range of a player.
        for (class_1297 e : server.world.method_18112()) {
            if (client.field_1687.method_8469(e.method_5628()) == null) {
                class_1297 copy = e.method_5864().method_5883(client.field_1687);
                if (copy != null) {
                    copy.method_5838(e.method_5628());
                    client.field_1687.method_8649(copy);
                }
            }
        }
        for (class_1297 copy : client.field_1687.method_18112()) {
            class_1297 e = server.world.method_8469(copy.method_5628());
            if (e == null) {
                copy.method_5650();
            } else {
                copy.mirror(e);
            }
        }
    }
}
