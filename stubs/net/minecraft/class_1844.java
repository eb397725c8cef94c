// Stand-in for Minecraft's PotionUtil (class_1844).
package net.minecraft;

public class class_1844 {
    public static class_1799 method_8061(class_1799 stack, class_1842 potion) {
        stack.potion = potion;
        return stack;
    }

    /** The potion on the stack, or null when it has none. */
    public static class_1842 method_8063(class_1799 stack) {
        // No potion gives null here. Minecraft returns Potions.EMPTY.
        return stack.potion;
    }
}
