// Stand-in for Minecraft's InputUtil (class_3675).
package net.minecraft;

public class class_3675 {
    /** Input type; field_1668 is a keyboard key by its GLFW code. */
    public enum class_307 {
        field_1668
    }
}
