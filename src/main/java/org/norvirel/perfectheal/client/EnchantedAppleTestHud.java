/*
 * Client HUD callback that may draw a small translucent square with a class_1802.field_8367 item
 * icon near the top center of the screen on each render. It returns early when the options flag
 * field_1842 is set, when there is no player or world, when health is above 6, when no matching
 * item sits in hotbar slots 0 to 8, or when the cooldown since the consumption time kept by
 * PerfecthealClient has not yet run out. The square and its border are drawn by the private
 * helper, and then the icon is drawn on top.
 */
package org.norvirel.perfectheal.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.norvirel.perfectheal.config.ModConfig;

@Environment(EnvType.CLIENT)
public class EnchantedAppleTestHud implements HudRenderCallback {
    /**
     * ARGB value with full alpha (0xFF), used for the ring around the square.
     */
    private static final int PURPLE_BORDER_COLOR = 0xFFCC99FF;
    private static final int CORNER_RADIUS = 4;
    private static final float HEALTH_THRESHOLD = 6.0f; // 3 сердца = 6 HP

    public EnchantedAppleTestHud() {}

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        class_310 client = class_310.method_1551();

        // Both the player and the world are dereferenced below, so drawing is skipped until both
        // exist.
        if (client.field_1690.field_1842 || client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        // Show recommendation ONLY when health is 3 hearts (6 HP) or below
        float playerHealth = client.field_1724.method_6032();
        if (playerHealth > HEALTH_THRESHOLD) {
            return; // Don't show if health is above 3 hearts
        }

        // Show only if player has enchanted golden apple in hotbar (slots 0-8)
        boolean hasEnchantedAppleInHotbar = false;

        // Only indices 0 to 8 are scanned, so an item in the off-hand or in the main inventory
        // does not trigger the icon.
        for (int i = 0; i < 9; i++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            if (stack.method_7909() == class_1802.field_8367) {
                hasEnchantedAppleInHotbar = true;
                break;
            }
        }

        if (!hasEnchantedAppleInHotbar) {
            return;
        }

        // Check cooldown - don't show if still on cooldown
        long currentTime = client.field_1687.method_8510();
        long lastEnchantedAppleConsumption = PerfecthealClient.getLastEnchantedAppleConsumption();
        // The config value is multiplied by 20 ticks per second, so it is treated as seconds; 60
        // becomes 1200 ticks.
        int enchantedAppleCooldownTicks = ModConfig.getInstance().enchantedAppleCooldown * 20;

        // A value of -1 means no consumption was recorded, so the icon shows at once; with a last
        // time of 1000, a current time of 1500 and 1200 cooldown ticks, 500 < 1200 keeps it
        // hidden.
        if (lastEnchantedAppleConsumption != -1 && 
            currentTime - lastEnchantedAppleConsumption < enchantedAppleCooldownTicks) {
            return; // Don't show if on cooldown
        }

        // Blending is enabled only after every early return and is disabled after drawing, so the
        // 0x80 alpha of the fill shows as translucent without leaving blend on.
        RenderSystem.enableBlend();

        // Square parameters
        int squareSize = 20;
        // With a size of 20 this gives a 1 pixel border and a 16 pixel icon.
        int borderSize = Math.max(1, squareSize / 20);
        int iconSize = (int)(squareSize * 0.8);

        // Screen parameters
        int windowWidth = client.method_22683().method_4486();
        int windowHeight = client.method_22683().method_4502();

        // Calculate position
        int x = (windowWidth - squareSize) / 2;
        // For a 480x270 scaled window, x = (480-20)/2 = 230 and y = 270/4 - 20 - 10 = 37.
        int y = windowHeight / 4 - squareSize - 10;

        // Draw rounded square
        drawRoundedSquare(drawContext, x, y, x + squareSize, y + squareSize,
            CORNER_RADIUS, 0x80000000, PURPLE_BORDER_COLOR, borderSize);

        // Draw enchanted golden apple item
        class_1799 enchantedAppleStack = new class_1799(class_1802.field_8367);
        int iconX = x + (squareSize - iconSize) / 2;
        // The icon is inset by (20-16)/2 = 2 pixels on each side.
        int iconY = y + (squareSize - iconSize) / 2;

        drawContext.method_51427(enchantedAppleStack, iconX, iconY);

        RenderSystem.disableBlend();
    }

    private void drawRoundedSquare(class_332 drawContext, int x1, int y1, int x2, int y2,
        int radius, int fillColor, int borderColor, int borderSize) {
        // Paints the area grown by borderSize on every side in the border color; the later fills
        // inside x1..x2 and y1..y2 paint over its middle and leave a ring borderSize wide.
        drawContext.method_25294(x1 - borderSize, y1 - borderSize, x2 + borderSize, y2 + borderSize, borderColor);

        // Draw corners
        // Top-left corner
        drawContext.method_25294(x1, y1, x1 + radius, y1 + radius, 0x00000000);
        // Each corner first fills a radius-sized box with zero-alpha color, then draws one-pixel
        // strips along its two outer edges in the fill color.
        drawContext.method_25294(x1, y1, x1 + radius, y1 + 1, fillColor);
        drawContext.method_25294(x1, y1, x1 + 1, y1 + radius, fillColor);

        // Top-right corner
        drawContext.method_25294(x2 - radius, y1, x2, y1 + radius, 0x00000000);
        drawContext.method_25294(x2 - radius, y1, x2, y1 + 1, fillColor);
        drawContext.method_25294(x2 - 1, y1, x2, y1 + radius, fillColor);

        // Bottom-left corner
        drawContext.method_25294(x1, y2 - radius, x1 + radius, y2, 0x00000000);
        drawContext.method_25294(x1, y2 - 1, x1 + radius, y2, fillColor);
        drawContext.method_25294(x1, y2 - radius, x1 + 1, y2, fillColor);

        // Bottom-right corner
        drawContext.method_25294(x2 - radius, y2 - radius, x2, y2, 0x00000000);
        drawContext.method_25294(x2 - radius, y2 - 1, x2, y2, fillColor);
        drawContext.method_25294(x2 - 1, y2 - radius, x2, y2, fillColor);

        // Draw straight lines
        drawContext.method_25294(x1, y1, x2, y2, fillColor);
        // One-pixel edge strips between the corners; with radius 4 and a width of 20, the top
        // strip spans x1+4 to x1+16.
        drawContext.method_25294(x1 + radius, y1, x2 - radius, y1 + 1, fillColor);
        drawContext.method_25294(x1 + radius, y2 - 1, x2 - radius, y2, fillColor);
        drawContext.method_25294(x1, y1 + radius, x1 + 1, y2 - radius, fillColor);
        drawContext.method_25294(x2 - 1, y1 + radius, x2, y2 - radius, fillColor);
    }
}
