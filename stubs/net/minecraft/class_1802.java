// Stand-in for Minecraft's Items (class_1802): the items the mod names, found by their id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1802 {
    private static final Map<String, class_1792> BY_ID = new HashMap<>();

    public static final class_1792 field_8463 = register("golden_apple");
    public static final class_1792 field_8367 = register("enchanted_golden_apple");
    public static final class_1792 field_8574 = register("potion");
    public static final class_1792 field_8436 = register("splash_potion");
    public static final class_1792 field_8176 = register("cooked_beef");
    public static final class_1792 field_8261 = register("cooked_porkchop");
    public static final class_1792 field_8347 = register("cooked_mutton");
    public static final class_1792 field_8544 = register("cooked_chicken");
    public static final class_1792 field_8752 = register("cooked_rabbit");
    public static final class_1792 field_8373 = register("cooked_cod");
    public static final class_1792 field_8509 = register("cooked_salmon");
    public static final class_1792 field_8512 = register("baked_potato");
    public static final class_1792 field_8071 = register("golden_carrot");

    private static class_1792 register(String id) {
        // Each item here is a bare class_1792 with empty settings, unlike Minecraft, where foods
        // carry food settings and potion items use their own subclass.
        class_1792 item = new class_1792(new class_1792.class_1793());
        item.id = id;
        BY_ID.put(id, item);
        return item;
    }

    /** The item with this id, or null. */
    public static class_1792 byId(String id) {
        return BY_ID.get(id);
    }
}
