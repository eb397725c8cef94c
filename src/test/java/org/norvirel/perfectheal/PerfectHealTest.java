/*
 * Drives the mod end to end through the host.Game client. The mod's entrypoints are loaded once
 * for the class. Before each test the shared client leaves any world, its screen is closed, the
 * HUD is shown, the config file is deleted and reloaded, and a fresh world is joined. Tests then
 * type player commands and run a tick before reading the advice or rendering. They check the
 * advice text, the item lines a render draws, the recorded apple-use times and the saved config.
 */
package org.norvirel.perfectheal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.norvirel.perfectheal.client.FoodAdvisorHud;
import org.norvirel.perfectheal.client.PerfecthealClient;
import org.norvirel.perfectheal.config.ModConfig;

/** The mod as the start joins it: entrypoints from fabric.mod.json, then the player's part as typed commands. */
class PerfectHealTest {
    /**
     * One client singleton is shared by every test, so its player, screen and options carry over
     * from test to test unless newWorld resets them.
     */
    private static final class_310 CLIENT = class_310.method_1551();
    /**
     * A relative path, matching the config folder that the FabricLoader stub resolves against the
     * working directory; the reload test shows ModConfig.reload reads this file.
     */
    private static final Path CONFIG_FILE = Path.of("config", "PerfectHeal.json");

    @BeforeAll
    static void loadMod() {
        // Runs once for the whole class, so every test drives the same loaded mod.
        Game.load();
    }

    @BeforeEach
    void newWorld() throws IOException {
        // Disconnect only when a player exists, because Game answers "needs a world" otherwise;
        // the disconnect also fires DISCONNECT, which clears the recorded apple times.
        if (CLIENT.field_1724 != null) {
            Game.run("disconnect");
        }
        // Closes a config screen that an earlier test may have left open.
        CLIENT.method_1507(null);
        // The f1 command toggles this flag, so it is reset to keep the HUD drawn.
        CLIENT.field_1690.field_1842 = false;
        // Deleting and then reloading gives each test the settings that reload yields with no
        // file, whatever an earlier test saved or changed on the instance.
        Files.deleteIfExists(CONFIG_FILE);
        ModConfig.reload();
        Game.run("join");
    }

    /** Runs the commands and returns what the last one printed. */
    private static String play(String... commands) {
        // With no commands the result is the empty string.
        String printed = "";
        for (String command : commands) {
            printed = Game.run(command);
        }
        return printed;
    }

    /**
     * The recommendation only changes on a client tick, so one tick runs after the commands; each
     * call therefore also advances world time by one.
     */
    private static String advice(String... commands) {
        play(commands);
        play("tick");
        return FoodAdvisorHud.getRecommendation();
    }

    private static List<String> drawnItems() {
        // Keeps only "item" lines and drops fill and text lines; "nothing drawn" yields an empty
        // list.
        return Arrays.stream(play("render").split("\n")).filter(line -> line.startsWith("item ")).toList();
    }

    @Test
    void startDrawsTheRecommendedItems() {
        play("slot 0 splash_potion 1 healing", "slot 1 cooked_beef", "slot 2 golden_apple", "health 10", "food 15", "tick");
        // Example of the layout: one item sits above at 205 32, and a row of three sits at x 175,
        // 205 and 235, 30 apart, in hotbar order.
        assertEquals(List.of("item golden_apple 205 32", "item splash_potion healing 175 62",
                "item cooked_beef 205 62", "item golden_apple 235 62"), drawnItems());
    }

    @Test
    void adviceFollowsHealthFoodAndHotbar() {
        assertEquals("брось зелье исцеления, съешь жареная говядина, съешь золотое яблоко",
                advice("health 10", "food 15", "slot 0 splash_potion 1 healing", "slot 1 cooked_beef", "slot 2 golden_apple"));
        // State carries between advice calls in one test: food 20, slot 0 emptied and health 15
        // leave only the apple advice.
        assertEquals("съешь золотое яблоко", advice("food 20", "slot 0 empty", "health 15"));
        assertEquals("", advice("health 16"));
        // Slot 9 is main inventory, not hotbar, so an apple there gives no advice; the off-hand
        // slot 40 does count, as the next line shows.
        assertEquals("", advice("slot 2 empty", "slot 9 golden_apple", "health 10"));
        assertEquals("съешь золотое яблоко", advice("slot 40 golden_apple"));
        // Worked case: 8 health with 4 absorption still gets the advice, while 5 absorption on the
        // next line gets none.
        assertEquals("съешь зачарованное золотое яблоко", advice("slot 40 enchanted_golden_apple", "health 8", "absorption 4"));
        assertEquals("", advice("absorption 5"));

        assertEquals("съешь жареная говядина", advice("slot 40 cooked_beef", "food 10"));
        // With no player, the tick and the advice both proceed, and the recommendation comes back
        // empty.
        CLIENT.field_1724 = null;
        assertEquals("", advice());
    }

    @Test
    void potionsFollowTotalHealthAndRegeneration() {
        play("slot 0 splash_potion 1 healing", "slot 1 potion 1 strong_healing");
        assertEquals("брось зелье исцеления, брось зелье исцеления", advice("health 6"));
        // Absorption counts with health here: 4 + 4 leaves one potion advised, and 4 + 9 on the
        // next line leaves none.
        assertEquals("брось зелье исцеления", advice("health 4", "absorption 4"));
        assertEquals("", advice("absorption 9"));
        assertEquals("брось зелье исцеления, брось ещё одно зелье исцеления", advice("absorption 0", "health 12", "effect regeneration 100"));
        assertEquals("выпей зелье исцеления, выпей зелье исцеления", advice("slot 0 empty", "health 6"));
        // Water and swiftness potions are not healing, so nothing is advised.
        assertEquals("", advice("slot 1 potion 1 water", "slot 40 splash_potion 1 swiftness"));
    }

    @Test
    void squaresFollowTheAdviceAndOptions() {
        play("slot 0 cooked_beef", "food 10", "tick");
        // The square surrounds the item drawn at 205 62: its x runs from 202, three pixels left of
        // the item, to 224, 22 wide, and its y runs from 59 to 81.
        assertEquals("fill 202 59 224 81 ffffffff", play("render").split("\n")[0]);

        play("slot 1 golden_apple", "saturation 15", "tick");
        assertEquals(List.of("item cooked_beef 205 62"), drawnItems());
        play("health 15", "saturation 14", "tick");
        assertEquals(List.of("item golden_apple 205 32", "item cooked_beef 190 62", "item golden_apple 220 62"), drawnItems());
        // The instance is changed directly, with no reload, and the next render already reflects
        // it: only the top square disappears.
        ModConfig.getInstance().enableGreenSquare = false;
        assertEquals(List.of("item cooked_beef 190 62", "item golden_apple 220 62"), drawnItems());

        ModConfig.getInstance().enableGreenSquare = true;
        play("slot 0 empty", "slot 40 enchanted_golden_apple", "health 7", "tick");
        assertEquals(List.of("item golden_apple 205 32", "item enchanted_golden_apple 190 62", "item golden_apple 220 62"), drawnItems());
        play("health 6", "tick");
        // Dropping from health 7 to 6 changes the layout to a single golden apple at 205 62.
        assertEquals(List.of("item golden_apple 205 62"), drawnItems());
    }

    @Test
    void enchantedAppleSquareAtLowHealthWithOneInTheHotbar() {
        play("slot 8 enchanted_golden_apple", "health 6", "tick");
        String drawn = play("render");
        // The trailing newline makes sure the whole fill line matched; endsWith checks that the
        // apple is the last thing drawn.
        assertTrue(drawn.contains("fill 202 29 224 51 ffcc99ff\n"));
        assertTrue(drawn.endsWith("item enchanted_golden_apple 205 32"));

        play("health 7", "tick");
        assertFalse(play("render").contains("enchanted_golden_apple 205 32"));
        play("slot 8 empty", "slot 40 enchanted_golden_apple", "health 6", "tick");
        // Only the hotbar apple gives this square; the same apple in the off hand does not.
        assertFalse(play("render").contains("enchanted_golden_apple"));
    }

    @Test
    void eatenApplesAreHiddenForTheirCooldown() {
        ModConfig.getInstance().goldenAppleCooldown = 30;
        ModConfig.getInstance().enchantedAppleCooldown = 30;
        play("slot 0 golden_apple 2", "slot 1 enchanted_golden_apple 2", "health 6", "saturation 20", "use 0", "tick 32");
        // World time counts from the join, so the use that reaches 32 ticks is recorded at time
        // 32; the enchanted apple is recorded 32 ticks later, at 64.
        assertEquals(32, PerfecthealClient.getLastGoldenAppleConsumption());
        play("use 1", "tick 32");
        assertEquals(64, PerfecthealClient.getLastEnchantedAppleConsumption());

        play("tick 567");
        assertEquals(List.of(), drawnItems());
        // Worked cooldown: 32 + 567 + 1 = 632 = 32 + 600, and 600 ticks is 30 × 20; the enchanted
        // apple likewise reappears at 664 = 64 + 600.
        play("tick");
        assertEquals(List.of("item golden_apple 205 62"), drawnItems());
        play("tick 32");
        assertEquals(List.of("item golden_apple 205 62", "item enchanted_golden_apple 205 32"), drawnItems());
    }

    @Test
    void disconnectClearsTheAdviceAndForgetsTheCooldowns() {
        play("slot 0 golden_apple", "slot 1 enchanted_golden_apple", "health 10", "use 0", "tick 32", "use 1", "tick 32");
        assertEquals("съешь зачарованное золотое яблоко", FoodAdvisorHud.getRecommendation());

        play("disconnect");
        assertEquals("", FoodAdvisorHud.getRecommendation());
        // After a disconnect both times read -1 instead of a world time.
        assertEquals(-1L, PerfecthealClient.getLastGoldenAppleConsumption());
        assertEquals(-1L, PerfecthealClient.getLastEnchantedAppleConsumption());
    }

    @Test
    void dataGenerationMakesOnePack() {
        assertEquals("data generation made 1 pack(s)", play("datagen"));
    }

    @Test
    void saturationFigureAboveTheHungerBarUnlessTheHudIsHidden() {
        play("saturation 4.5", "slot 0 enchanted_golden_apple", "health 5", "tick");
        assertTrue(play("render").contains("text 4.5 223 190 ffffff"));
        // After f1 hides the HUD, the render draws nothing at all.
        assertEquals("nothing drawn", play("f1", "render"));
    }

    @Test
    void configScreenOpensOnUAndSavesTheSettings() throws IOException {
        // 85 is the GLFW key code for U; the key takes effect on the following tick.
        play("key 85", "tick");
        class_437 screen = CLIENT.field_1755;
        assertTrue(play("screen").startsWith("PerfectHeal Configuration"));
        play("key 85", "tick");
        // Pressing U again while the screen is open keeps the same screen instance.
        assertSame(screen, CLIENT.field_1755);

        // Closing without saving discards the change, so the setting keeps its default.
        play("set 1 false", "close");
        assertTrue(ModConfig.getInstance().enableGreenSquare);

        play("key 85", "tick", "set 2 true", "set 3 30", "save");
        // Save closes the screen as well as writing the file.
        assertNull(CLIENT.field_1755);
        String saved = Files.readString(CONFIG_FILE);
        // The file contents are passed as the failure message.
        assertTrue(saved.contains("\"enableColoredBorders\": true") && saved.contains("\"goldenAppleCooldown\": 30"), saved);
        play("slot 0 splash_potion 1 healing", "health 10", "tick");
        // With coloured borders on, the potion square uses this colour instead of white.
        assertEquals("fill 202 59 224 81 ff8b0000", play("render").split("\n")[0]);
    }

    @Test
    void reloadReadsTheFileAndAnEmptyOrBrokenOneGivesTheDefaults() throws IOException {
        Files.writeString(CONFIG_FILE, "{\"enableGreenSquare\": false, \"enchantedAppleCooldown\": 45}");
        ModConfig.reload();
        // A file that names only some fields still loads them; the remaining fields keep their
        // defaults.
        assertFalse(ModConfig.getInstance().enableGreenSquare);
        assertEquals(45, ModConfig.getInstance().enchantedAppleCooldown);

        Files.writeString(CONFIG_FILE, "");
        ModConfig.reload();
        assertTrue(ModConfig.getInstance().enableGreenSquare);
        // An empty file gives defaults, in which the enchanted apple cooldown is 0.
        assertEquals(0, ModConfig.getInstance().enchantedAppleCooldown);

        Files.writeString(CONFIG_FILE, "{\"enableGreenSquare\": false, \"enchantedAppleCooldown\": 45");
        ModConfig.reload();
        // Malformed JSON does not fail the reload; it falls back to the defaults, like an empty
        // file.
        assertTrue(ModConfig.getInstance().enableGreenSquare);
        assertEquals(0, ModConfig.getInstance().enchantedAppleCooldown);
    }
}
