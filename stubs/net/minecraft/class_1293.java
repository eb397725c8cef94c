// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect with its remaining duration.
package net.minecraft;

public class class_1293 {
    private final int duration;

    public class_1293(int duration) {
        this.duration = duration;
    }

    public int method_5584() {
        return duration;
    }
}
