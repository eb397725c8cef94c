/*
 * Keeps the mod's client-side settings as one lazily created shared instance, backed by
 * PerfectHeal.json in the Fabric config directory, and builds a Cloth Config screen that edits it.
 * getInstance loads on first use through loadConfig, which reads the JSON with Gson or falls back
 * to defaults, and reload swaps in a freshly read instance. Each screen entry copies its edited
 * value into whatever instance getInstance returns. The screen's saving runnable then writes that
 * instance back through saveConfig.
 */
package org.norvirel.perfectheal.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class ModConfig {
    @SerializedName("enableGreenSquare")
    public boolean enableGreenSquare = true;

    @SerializedName("enableColoredBorders")
    public boolean enableColoredBorders = false;

    @SerializedName("goldenAppleCooldown")
    public int goldenAppleCooldown = 0;

    @SerializedName("enchantedAppleCooldown")
    public int enchantedAppleCooldown = 0;

    /**
     * Null until the first getInstance or reload call; code holding an earlier instance keeps that
     * old object after reload replaces this one.
     */
    private static ModConfig INSTANCE;

    public static ModConfig getInstance() {
        // Only the first call touches the disk; later calls return the cached object until reload
        // runs.
        if (INSTANCE == null)
            INSTANCE = loadConfig();
        return INSTANCE;
    }

    private static ModConfig loadConfig() {
        File configFile = new File(FabricLoader.getInstance().getConfigDir().toFile(),
                "PerfectHeal.json");
        // A missing file is filled with defaults and written at once, so the next load finds it.
        // In an existing file, keys that are absent keep their field initializer values, because
        // Gson builds the object through the no-arg constructor.
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                ModConfig loaded = new Gson().fromJson(reader, ModConfig.class);
                // Пустой файл даёт null
                return loaded != null ? loaded : new ModConfig();
            } catch (IOException | JsonParseException e) {
                // An unreadable or malformed file yields defaults but is not overwritten here; it
                // is only replaced when the screen's saving runnable writes later.
                e.printStackTrace();
                return new ModConfig();
            }
        } else {
            ModConfig cfg = new ModConfig();
            saveConfig(cfg);
            return cfg;
        }
    }

    private static void saveConfig(ModConfig config) {
        File configFile = new File(FabricLoader.getInstance().getConfigDir().toFile(),
                "PerfectHeal.json");
        // FileWriter truncates any existing file first, and a failed write is printed and dropped,
        // so the in-memory values stay in use.
        try (FileWriter writer = new FileWriter(configFile)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(config, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Перечитывает конфигурацию из файла.
     */
    public static void reload() {
        // Discards any unsaved in-memory changes in favour of what is on disk.
        INSTANCE = loadConfig();
    }

    public static ConfigBuilder createConfigScreen() {
        ConfigBuilder builder = ConfigBuilder.create()
                .setTitle(class_2561.method_43471("PerfectHeal Configuration"))
                .setSavingRunnable(() -> {
                    // Looked up when saving rather than captured, so if reload ran after the
                    // screen was built, the newer instance is the one written.
                    saveConfig(getInstance());
                });

        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("General Settings"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Each entry starts from the current value. Its save consumer only mutates the shared
        // instance, which reaches disk when the saving runnable writes it.
        general.addEntry(entryBuilder.startBooleanToggle(
                        class_2561.method_43471("Additional Golden Apple Recommendations"),
                        getInstance().enableGreenSquare)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("Recommends golden apples not only for health regeneration but also for restoring saturation."))
                .setSaveConsumer(newValue -> getInstance().enableGreenSquare = newValue)
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(
                        class_2561.method_43471("Colored Borders"),
                        getInstance().enableColoredBorders)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("Toggles colored borders for recommended items."))
                .setSaveConsumer(newValue -> getInstance().enableColoredBorders = newValue)
                .build());

        // The slider allows 0 to 360; for example, choosing 90 stores 90, which the label presents
        // as seconds.
        general.addEntry(entryBuilder.startIntSlider(
                        class_2561.method_43471("Golden Apple Cooldown (seconds)"),
                        getInstance().goldenAppleCooldown,
                        0, 360)
                .setDefaultValue(0)
                .setTooltip(class_2561.method_43471("Sets the cooldown period for golden apple usage."))
                .setSaveConsumer(newValue -> getInstance().goldenAppleCooldown = newValue)
                .build());

        general.addEntry(entryBuilder.startIntSlider(
                        class_2561.method_43471("Enchanted Apple Cooldown (seconds)"),
                        getInstance().enchantedAppleCooldown,
                        0, 360)
                .setDefaultValue(0)
                .setTooltip(class_2561.method_43471("Sets the cooldown period for enchanted apple usage."))
                .setSaveConsumer(newValue -> getInstance().enchantedAppleCooldown = newValue)
                .build());

        return builder;
    }
}
