// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and, for potions, the potion.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);

    private final class_1792 item;
    public int count = 1;
    class_1842 potion;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * An empty stack gives null in this stub, unlike Minecraft, which gives the air item.
     */
    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    @Override
    public String toString() {
        if (method_7960()) {
            return "empty";
        }
        return potion == null ? item.toString() : item + " " + potion;
    }
}
