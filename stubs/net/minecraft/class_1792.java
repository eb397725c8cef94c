// Stand-in for Minecraft's Item (class_1792): an item that carries its id.
package net.minecraft;

public class class_1792 {
    String id;

    /**
     * Settings are ignored here. In Minecraft they set the item's stack size and other properties.
     */
    public class_1792(class_1792.class_1793 settings) {
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public String toString() {
        return id;
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
    }
}
