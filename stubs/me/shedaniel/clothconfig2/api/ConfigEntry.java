// Stand-in for Cloth Config's entry builders and list entries: one setting with its value, default, tooltip
// and save consumer. Its set... methods are the builder's; build() gives the entry itself.
package me.shedaniel.clothconfig2.api;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class ConfigEntry<T> {
    private final class_2561 name;
    private final Function<String, T> parser;
    private T value;
    private T defaultValue;
    private class_2561[] tooltip = {};
    private Consumer<T> saveConsumer = newValue -> {};

    ConfigEntry(class_2561 name, T value, Function<String, T> parser) {
        this.name = name;
        this.value = value;
        this.parser = parser;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return this;
    }

    /** A person changes the value: a toggle takes true or false, a slider stays within its min..max. */
    public void set(String text) {
        value = parser.apply(text);
    }

    public void reset() {
        value = defaultValue;
    }

    void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return name + ": " + value + " (default " + defaultValue + ") " + Arrays.toString(tooltip);
    }
}
