// Stand-in for Cloth Config's ConfigEntryBuilder: starts a toggle or a slider entry.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public ConfigEntry<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new ConfigEntry<>(name, value, text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException("a toggle takes true or false");
        });
    }

    public ConfigEntry<Integer> startIntSlider(class_2561 name, int value, int min, int max) {
        return new ConfigEntry<>(name, value, text -> Math.max(min, Math.min(max, Integer.parseInt(text))));
    }
}
