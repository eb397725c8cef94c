// Stand-in for Minecraft's DrawContext (class_332): keeps each call it gets as a line of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> calls = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        calls.add("item " + stack + " " + x + " " + y);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        calls.add(String.format("text %s %d %d %06x", text, x, y, color));
    }
}
