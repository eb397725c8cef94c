// The start: a stand-in game client. It loads the mod from fabric.mod.json as Fabric Loader does, then takes the
// player's part as typed commands, one a line, from standard input, and prints what each did.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;

public final class Game {
    private static final class_310 CLIENT = class_310.method_1551();

    public static void main(String[] args) throws IOException {
        load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println(run(line));
            }
        }
    }

    /** Fabric Loader's part: the `main` entrypoints, then the `client` ones. */
    public static void load() {
        entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** Creates each class that fabric.mod.json names under this entrypoint. */
    public static <T> List<T> entrypoints(String key, Class<T> type) {
        // Reads only the first fabric.mod.json on the class path and takes each entry as a plain
        // class name built through its no-argument constructor; Fabric Loader gathers entrypoints
        // from every loaded mod and also accepts Class::member references and objects with an
        // adapter.
        try (Reader reader = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // A key absent from the file gives a null array here and so a NullPointerException in
            // the loop, where Fabric Loader returns no entrypoints for it.
            JsonArray names = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key);
            List<T> created = new ArrayList<>();
            for (JsonElement name : names) {
                created.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
            return created;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the " + key + " entrypoints", e);
        }
    }

    /** Carries out one command and returns what it did. */
    public static String run(String line) {
        String[] words = line.trim().split("\\s+");
        class_746 player = CLIENT.field_1724;
        try {
            switch (words[0]) {
                case "join":
                    player = CLIENT.field_1724 = new class_746();
                    CLIENT.field_1687 = new class_638();
                    return "joined a world: health " + player.health + ", food " + player.hungerManager.foodLevel
                            + ", saturation " + player.hungerManager.saturation + ", world time " + CLIENT.field_1687.method_8510();
                case "tick":
                    return tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "render":
                    class_332 drawContext = new class_332();
                    // tickDelta is always 0 here; the game passes the fraction of a tick elapsed
                    // at that frame.
                    HudRenderCallback.EVENT.invoker().onHudRender(drawContext, 0.0f);
                    return drawContext.calls.isEmpty() ? "nothing drawn" : String.join("\n", drawContext.calls);
                case "f1":
                    CLIENT.field_1690.field_1842 = !CLIENT.field_1690.field_1842;
                    return CLIENT.field_1690.field_1842 ? "HUD hidden" : "HUD shown";
                case "key":
                    class_304.press(Integer.parseInt(words[1]));
                    return "key " + words[1] + " pressed";
                case "datagen":
                    FabricDataGenerator generator = new FabricDataGenerator();
                    entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
                    return "data generation made " + generator.packs.size() + " pack(s)";
                case "screen":
                case "set":
                case "reset":
                case "save":
                case "close":
                    return screen(words);
                case "health":
                case "absorption":
                case "food":
                case "saturation":
                case "slot":
                case "effect":
                case "use":
                case "disconnect":
                    return player != null ? play(player, words) : words[0] + " needs a world: join first";
                default:
                    return "unknown command: " + line;
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            return "cannot read '" + line + "': " + e.getMessage();
        }
    }

    private static String play(class_746 player, String[] words) {
        switch (words[0]) {
            case "health":
                player.health = Float.parseFloat(words[1]);
                return "health " + player.health;
            case "absorption":
                player.absorption = Float.parseFloat(words[1]);
                return "absorption " + player.absorption;
            case "food":
                player.hungerManager.foodLevel = Integer.parseInt(words[1]);
                return "food " + player.hungerManager.foodLevel;
            case "saturation":
                player.hungerManager.saturation = Float.parseFloat(words[1]);
                return "saturation " + player.hungerManager.saturation;
            case "slot":
                int slot = Integer.parseInt(words[1]);
                class_1799 stack = class_1799.EMPTY;
                if (!words[2].equals("empty")) {
                    class_1792 item = class_1802.byId(words[2]);
                    if (item == null) {
                        throw new IllegalArgumentException("no item " + words[2]);
                    }
                    stack = new class_1799(item);
                    stack.count = words.length > 3 ? Integer.parseInt(words[3]) : 1;
                    if (words.length > 4) {
                        class_1844.method_8061(stack, class_1847.byId(words[4]));
                    }
                }
                player.inventory.slots[slot] = stack;
                return "slot " + slot + ": " + stack + (stack.method_7960() ? "" : " x" + stack.count);
            case "effect":
                if (!words[1].equals("regeneration")) {
                    throw new IllegalArgumentException("no effect " + words[1]);
                }
                player.effects.put(class_1294.field_5924, new class_1293(Integer.parseInt(words[2])));
                return "regeneration for " + words[2] + " ticks";
            case "use":
                class_1799 used = player.inventory.method_5438(Integer.parseInt(words[1]));
                if (used.method_7960()) {
                    return "nothing to use in slot " + words[1];
                }
                player.activeStack = used;
                player.itemUseTime = 0;
                return "using " + used;
            default: // disconnect
                // The network handler argument is null here; Fabric API passes the connection's
                // ClientPlayNetworkHandler.
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, CLIENT);
                CLIENT.field_1724 = null;
                CLIENT.field_1687 = null;
                return "left the world";
        }
    }

    /** Client ticks: world time, the item in use, then END_CLIENT_TICK; a use ends after the tick it reaches 32. */
    private static String tick(int count) {
        StringBuilder done = new StringBuilder();
        for (int i = 0; i < count; i++) {
            class_746 player = CLIENT.field_1724;
            if (player != null) {
                CLIENT.field_1687.time++;
                if (!player.activeStack.method_7960()) {
                    player.itemUseTime++;
                }
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
            if (player != null && player.itemUseTime >= 32) {
                done.append("used up one ").append(player.activeStack).append('\n');
                player.activeStack.count--;
                player.activeStack = class_1799.EMPTY;
                player.itemUseTime = 0;
            }
        }
        return done + (CLIENT.field_1687 == null ? count + " tick(s), not in a world" : "world time " + CLIENT.field_1687.method_8510());
    }

    private static String screen(String[] words) {
        if (!(CLIENT.field_1755 instanceof ConfigScreen)) {
            return "no config screen is open";
        }
        ConfigScreen screen = (ConfigScreen) CLIENT.field_1755;
        switch (words[0]) {
            case "screen":
                return screen.toString();
            case "set":
                ConfigEntry<?> entry = screen.entry(Integer.parseInt(words[1]));
                entry.set(words[2]);
                return entry.toString();
            case "reset":
                entry = screen.entry(Integer.parseInt(words[1]));
                entry.reset();
                return entry.toString();
            case "save":
                screen.save();
                return "saved, screen closed";
            default:
                screen.close();
                return "closed without saving";
        }
    }
}
