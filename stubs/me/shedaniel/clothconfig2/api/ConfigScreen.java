// Stand-in for Cloth Config's config screen: lists the entries under their categories; Save hands each value to
// its save consumer, runs the saving runnable and closes the screen; closing without saving changes nothing.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    private final class_2561 title;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ConfigScreen(class_2561 title, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        this.title = title;
        this.categories = new ArrayList<>(categories);
        this.savingRunnable = savingRunnable;
    }

    private List<ConfigEntry<?>> entries() {
        List<ConfigEntry<?>> entries = new ArrayList<>();
        categories.forEach(category -> entries.addAll(category.entries));
        return entries;
    }

    /** The entry with this number, counted from 1 as the screen lists them. */
    public ConfigEntry<?> entry(int number) {
        return entries().get(number - 1);
    }

    public void save() {
        entries().forEach(ConfigEntry::save);
        savingRunnable.run();
        close();
    }

    public void close() {
        class_310.method_1551().method_1507(null);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(String.valueOf(title));
        int number = 0;
        for (ConfigCategory category : categories) {
            text.append("\n[").append(category.name).append(']');
            for (ConfigEntry<?> entry : category.entries) {
                text.append("\n").append(++number).append(". ").append(entry);
            }
        }
        return text.toString();
    }
}
