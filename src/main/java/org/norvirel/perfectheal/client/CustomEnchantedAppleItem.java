/*
 * Client-only subclass of class_1792 that passes its settings to the parent and overrides
 * method_7854 to return a new class_1799 built from itself.
 */
package org.norvirel.perfectheal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

@Environment(EnvType.CLIENT)
public class CustomEnchantedAppleItem extends class_1792 {
    public CustomEnchantedAppleItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }
}
