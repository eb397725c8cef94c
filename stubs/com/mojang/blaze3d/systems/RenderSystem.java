// Stand-in for Blaze3D's RenderSystem: render state, nothing to do without a renderer.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
