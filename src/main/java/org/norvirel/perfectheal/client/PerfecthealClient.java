/*
 * Sets up the client side: three HUD renderers, a key binding that opens the config screen, and an
 * end-of-tick hook. The hook runs FoodAdvisor and records when a golden or enchanted apple was
 * last being eaten. Those timestamps are static fields read through the getters; FoodAdvisorHud
 * uses the golden one for its cooldown. Disconnecting resets both timestamps to -1 and clears the
 * HUD recommendation.
 */
package org.norvirel.perfectheal.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.norvirel.perfectheal.config.ModConfig;

@Environment(EnvType.CLIENT)
public class PerfecthealClient implements ClientModInitializer
{
    private final FoodAdvisor foodAdvisor = new FoodAdvisor();
    private static class_304 configKeyBinding;
    /**
     * World time in ticks of the last recorded bite, or -1 when none has been recorded since start
     * or the last disconnect.
     */
    private static long lastGoldenAppleConsumption = -1L;
    private static long lastEnchantedAppleConsumption = -1L;

    @Override
    public void onInitializeClient()
    {
        HudRenderCallback.EVENT.register(new FoodAdvisorHud());
        HudRenderCallback.EVENT.register(new SaturationHudRenderer());
        HudRenderCallback.EVENT.register(new EnchantedAppleTestHud());

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            FoodAdvisorHud.clearRecommendation();
            lastGoldenAppleConsumption = -1L;
            lastEnchantedAppleConsumption = -1L;
        });

        configKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.perfectheal.config",
            class_3675.class_307.field_1668,
            85,
            "category.perfectheal"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Runs once for each pending press and opens the config screen only while field_1755
            // is null, so repeated presses do not replace a screen that is already open.
            while (configKeyBinding.method_1436())
            {
                if (class_310.method_1551().field_1755 == null)
                {
                    class_310.method_1551().method_1507(ModConfig.createConfigScreen().build());
                }
            }
            foodAdvisor.tick(class_310.method_1551());

            // While an apple is in use and method_6048 returns 32 or more, the timestamp is
            // rewritten every tick. It therefore holds the last such tick, not the first.
            if (client.field_1724 != null && client.field_1687 != null && client.field_1724.method_6048() > 0
                    && client.field_1724.method_6030() != null)
            {
                if (client.field_1724.method_6030().method_7909() == class_1802.field_8463 && client.field_1724.method_6048() >= 32)
                {
                    lastGoldenAppleConsumption = client.field_1687.method_8510();
                }
                if (client.field_1724.method_6030().method_7909() == class_1802.field_8367 && client.field_1724.method_6048() >= 32)
                {
                    lastEnchantedAppleConsumption = client.field_1687.method_8510();
                }
            }
        });
    }

    public static long getLastGoldenAppleConsumption()
    {
        return lastGoldenAppleConsumption;
    }

    public static long getLastEnchantedAppleConsumption()
    {
        return lastEnchantedAppleConsumption;
    }
}
