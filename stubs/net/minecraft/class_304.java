// Stand-in for Minecraft's KeyBinding (class_304): counts the presses of its key not yet taken.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The bindings that the game's key handling presses. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** The game's key handling: a press of the key with this GLFW code. */
    public static void press(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }
}
