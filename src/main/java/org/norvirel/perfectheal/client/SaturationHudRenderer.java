/*
 * Draws the player's saturation as text near the bottom centre of the HUD each frame. Nothing is
 * drawn when the options flag field_1842 is set or there is no player.
 */
package org.norvirel.perfectheal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class SaturationHudRenderer implements HudRenderCallback
{
    @Override
    public void onHudRender(class_332 drawContext, float tickDelta)
    {
        class_310 client = class_310.method_1551();
        if (client.field_1690.field_1842 || client.field_1724 == null)
        {
            return;
        }

        float saturation = client.field_1724.method_7344().method_7589();
        int y = client.method_22683().method_4502() - 50;
        // Formatted with one decimal, so 5.25 shows as "5.3", in white, 10 pixels right of centre
        // and 50 pixels above the bottom.
        drawContext.method_25303(client.field_1772, String.format("%.1f", saturation), client.method_22683().method_4486() / 2 + 10, y, 0xFFFFFF);
    }
}
