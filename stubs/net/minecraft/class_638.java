// Stand-in for Minecraft's ClientWorld (class_638): its time.
package net.minecraft;

public class class_638 {
    public long time;

    public long method_8510() {
        return time;
    }
}
