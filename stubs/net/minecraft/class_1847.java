// Stand-in for Minecraft's Potions (class_1847): the potions the mod names, found by their id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1847 {
    private static final Map<String, class_1842> BY_ID = new HashMap<>();

    public static final class_1842 field_8963 = byId("healing");
    public static final class_1842 field_8980 = byId("strong_healing");

    /** The potion with this id; any other id, such as water or swiftness, is a potion the mod does not name. */
    public static class_1842 byId(String id) {
        // Any id makes a potion, unlike Minecraft's fixed registry.
        return BY_ID.computeIfAbsent(id, class_1842::new);
    }
}
