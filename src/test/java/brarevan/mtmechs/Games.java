/*
 * Test helpers that drive a full game the way its player would: start it, spawn mechs with items,
 * fill their slots, press the primary key and click on mechs. Every helper that acts ends by
 * ticking, so server effects are in place when it returns. spawn and client link the server's
 * entities to the client's copies by entity id.
 */
package brarevan.mtmechs;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.client.main.Main;

/** Test helpers: start the game as the host does, and act as its player would. */
public class Games {
    /** Starts the game with no wall-clock pacing. */
    public static Main start() throws Exception {
        Main game = Main.start();
        // Zero pacing runs ticks back to back; tests that need timed sounds set 50 themselves.
        game.tickMillis = 0;
        return game;
    }

    /** Starts the game with other mods (by id) on the class path beside this one; call it first in a test class. */
    public static Main startWith(String... modIds) throws Exception {
        Path dir = Files.createTempDirectory("mods");
        URL[] urls = new URL[modIds.length];
        for (int i = 0; i < modIds.length; i++) {
            Path mod = Files.createDirectories(dir.resolve(modIds[i]));
            // Each mod gets its own directory, holding a fabric.mod.json that carries only its id.
            Files.writeString(mod.resolve("fabric.mod.json"), "{\"id\":\"" + modIds[i] + "\"}");
            urls[i] = mod.toUri().toURL();
        }
        // The parent is this test loader, so this mod stays visible; start must see the new
        // loader, hence the order.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(urls, Games.class.getClassLoader()));
        return start();
    }

    /** Uses a spawn item on the floor block at (x, 0, z), ticks once and returns the server's new entity. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> T spawn(Main game, class_1792 item, int x, int z) throws Exception {
        // The count taken before the spawn is the index the new entity is expected to take.
        int before = game.server.world.method_18112().size();
        game.serverPlayer.method_6122(class_1268.field_5808, new class_1799(item));
        // Clicks the top face of the block at (x, 0, z), hitting its centre at y 1.0.
        game.client.field_1761.method_2896(game.player, game.client.field_1687, class_1268.field_5808,
                new class_3965(new class_243(x + 0.5, 1.0, z + 0.5), new class_2338(x, 0, z), false));
        game.tick(1);
        return (T) game.server.world.method_18112().get(before);
    }

    /** Puts stacks in a mech's slots (slot, stack, slot, stack ...) and loads it back from its NBT, as a save would. */
    public static void load(class_1297 mech, class_1263 inventory, Object... slotsAndStacks) {
        for (int i = 0; i < slotsAndStacks.length; i += 2) {
            inventory.method_5447((Integer) slotsAndStacks[i], (class_1799) slotsAndStacks[i + 1]);
        }
        // Writing then reading NBT makes the entity take up the new slot contents as it would from
        // a save.
        mech.method_5651(mech.method_5647(new class_2487()));
    }

    /** Holds the primary key for some ticks, then releases it for one. */
    public static void press(Main game, int ticks) throws Exception {
        KeyBindings.mtkPrimary.method_23481(true);
        game.tick(ticks);
        // The release tick lets the key-up be seen, so the next press starts a new shot.
        KeyBindings.mtkPrimary.method_23481(false);
        game.tick(1);
    }

    /** The client's copy of a server entity. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> T client(Main game, class_1297 serverEntity) {
        // Entity ids match on both sides, so the id alone finds the client copy.
        return (T) game.client.field_1687.method_8469(serverEntity.method_5628());
    }

    /** Right-clicks (or sneak-right-clicks) the client's copy of an entity, then ticks once. */
    public static void interact(Main game, class_1297 serverEntity, boolean sneaking) throws Exception {
        // Sneaking is set only for the click and cleared before the tick, so it never carries into
        // later actions.
        game.player.method_5660(sneaking);
        game.client.field_1761.method_2905(game.player, client(game, serverEntity), class_1268.field_5808);
        game.player.method_5660(false);
        game.tick(1);
    }
}
