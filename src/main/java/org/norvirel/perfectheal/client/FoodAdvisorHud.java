/*
 * Draws the food advice on the HUD each frame. Two static text recommendations are split on ", "
 * and matched against ITEM_MAP keys. The main one becomes a row of item icons in bordered squares,
 * a quarter of the way down the screen. The optional one adds a green square with the item mapped
 * from "золотое яблоко" above that row. Before drawing, each frame checks health and the hotbar to
 * set lowHealthEnchantedApple, and reads PerfecthealClient's last golden apple time to hide apples
 * on cooldown; setRecommendation and clearRecommendation write the strings that onHudRender reads.
 */
package org.norvirel.perfectheal.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.norvirel.perfectheal.config.ModConfig;

@Environment(EnvType.CLIENT)
public class FoodAdvisorHud implements HudRenderCallback
{
    /**
     * Stored trimmed and lowercased by setRecommendation; an empty string means nothing to show
     * for that slot.
     */
    private static String recommendation = "";
    private static String optionalRecommendation = "";
    /**
     * Recomputed at the start of every onHudRender, before extractItems reads it, so a value from
     * an earlier frame never affects the item list.
     */
    private boolean lowHealthEnchantedApple = false;
    /**
     * Keys are the lowercase phrases looked for inside the recommendation text. Two keys map to
     * field_8436 and two to field_8463, so different phrases can give the same icon.
     */
    private static final Map<String, class_1792> ITEM_MAP = new HashMap<>();
    /**
     * ARGB colours; alpha 0x80 makes this a half-transparent black used as the fill of the main
     * row's squares.
     */
    private static final int BLACK_COLOR = 0x80000000;
    private static final int CORNER_RADIUS = 4;
    /**
     * Health at or below this value, as returned by method_6032, triggers the enchanted apple
     * check in onHudRender.
     */
    private static final float HEALTH_THRESHOLD = 6.0f;
    private static final int DARK_RED_COLOR = 0xFF8B0000;
    private static final int YELLOW_COLOR = 0xFFFFFF00;
    private static final int LIGHT_YELLOW_COLOR = 0xFFFFFFE0;

    static
    {
        ITEM_MAP.put("золотое яблоко", class_1802.field_8463);
        ITEM_MAP.put("зачарованное золотое яблоко", class_1802.field_8367);
        ITEM_MAP.put("золотая морковь", class_1802.field_8071);
        ITEM_MAP.put("жареная говядина", class_1802.field_8176);
        ITEM_MAP.put("жареная свинина", class_1802.field_8261);
        ITEM_MAP.put("жареная баранина", class_1802.field_8347);
        ITEM_MAP.put("жареная курица", class_1802.field_8544);
        ITEM_MAP.put("жареный кролик", class_1802.field_8752);
        ITEM_MAP.put("жареная треска", class_1802.field_8373);
        ITEM_MAP.put("жареный лосось", class_1802.field_8509);
        ITEM_MAP.put("печёный картофель", class_1802.field_8512);
        ITEM_MAP.put("брось зелье исцеления", class_1802.field_8436);
        ITEM_MAP.put("выпей зелье исцеления", class_1802.field_8574);
        ITEM_MAP.put("брось ещё одно зелье исцеления", class_1802.field_8436);
        ITEM_MAP.put("съешь золотое яблоко (опционально)", class_1802.field_8463);
    }

    private boolean isWhiteBorderItem(class_1792 item)
    {
        return item == class_1802.field_8176 || item == class_1802.field_8261 || item == class_1802.field_8347 ||
               item == class_1802.field_8544 || item == class_1802.field_8752 || item == class_1802.field_8373 ||
               item == class_1802.field_8509 || item == class_1802.field_8071 ||
               item == class_1802.field_8463 || item == class_1802.field_8367 ||
               item == class_1802.field_8574 || item == class_1802.field_8436;
    }

    private boolean isBestFood(class_1792 item)
    {
        return item == class_1802.field_8176 || item == class_1802.field_8261 || item == class_1802.field_8347 ||
               item == class_1802.field_8544 || item == class_1802.field_8752 || item == class_1802.field_8373 ||
               item == class_1802.field_8509 || item == class_1802.field_8512 || item == class_1802.field_8071;
    }

    private boolean isHealingPotion(class_1792 item)
    {
        return item == class_1802.field_8574 || item == class_1802.field_8436;
    }

    /**
     * With coloured borders on, potions get dark red, both apples yellow and field_8071 light
     * yellow. Every other item, and every item when the option is off, gets white if
     * isWhiteBorderItem accepts it and 0xFFCC99FF otherwise. For example, the baked potato key
     * maps to field_8512, which is not in that list, so its border is always 0xFFCC99FF.
     */
    private int getBorderColor(class_1792 item)
    {
        if (ModConfig.getInstance().enableColoredBorders)
        {
            if (isHealingPotion(item))
            {
                return DARK_RED_COLOR;
            }
            else if (item == class_1802.field_8463 || item == class_1802.field_8367)
            {
                return YELLOW_COLOR;
            }
            else if (item == class_1802.field_8071)
            {
                return LIGHT_YELLOW_COLOR;
            }
        }
        return isWhiteBorderItem(item) ? 0xFFFFFFFF : 0xFFCC99FF;
    }

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta)
    {
        // Nothing is drawn when the options flag field_1842 is set or there is no player or world,
        // since the health, inventory and world time read below need both.
        class_310 client = class_310.method_1551();
        if (client.field_1690.field_1842 || client.field_1724 == null || client.field_1687 == null)
        {
            return;
        }

        if (recommendation.isEmpty() && optionalRecommendation.isEmpty())
        {
            return;
        }

        // Every return after this point calls disableBlend first, so blending is not left on for
        // the HUD callbacks that run later.
        RenderSystem.enableBlend();

        // Set only when health is at or below 6.0 and the item mapped from "зачарованное золотое
        // яблоко" sits in slots 0 to 8 or in slot 40, which is read as the off hand.
        lowHealthEnchantedApple = false;
        float playerHealth = client.field_1724.method_6032();
        if (playerHealth <= HEALTH_THRESHOLD)
        {
            for (int i = 0; i < 9; i++)
            {
                class_1799 stack = client.field_1724.method_31548().method_5438(i);
                if (stack.method_7909() == class_1802.field_8367)
                {
                    lowHealthEnchantedApple = true;
                    break;
                }
            }
            if (!lowHealthEnchantedApple)
            {
                class_1799 offHandStack = client.field_1724.method_31548().method_5438(40);
                if (offHandStack.method_7909() == class_1802.field_8367)
                {
                    lowHealthEnchantedApple = true;
                }
            }
        }

        // With squareSize 20, borderSize is max(1, 1) = 1 and iconSize is 16, leaving a 2 pixel
        // margin around each icon.
        int squareSize = 20;
        int borderSize = Math.max(1, squareSize / 20);
        int iconSize = (int) (squareSize * 0.8);

        long currentTime = client.field_1687.method_8510(); // Текущее время в тиках
        long lastGoldenAppleConsumption = PerfecthealClient.getLastGoldenAppleConsumption();
        // The config value is multiplied by 20 to compare it with world time in ticks. With 30 and
        // a last bite at tick 1000, tick 1500 is on cooldown (500 < 600) and tick 1600 is not. A
        // stored -1 means no bite has been recorded.
        int goldenAppleCooldownTicks = ModConfig.getInstance().goldenAppleCooldown * 20;
        boolean isGoldenAppleOnCooldown = lastGoldenAppleConsumption != -1L &&
                                         (currentTime - lastGoldenAppleConsumption) < goldenAppleCooldownTicks;

        // Shown only when there is optional text, the option is on, and neither low health with an
        // enchanted apple nor the golden apple cooldown applies. The square is centred
        // horizontally, squareSize plus 10 pixels above the main row.
        if (!optionalRecommendation.isEmpty() && ModConfig.getInstance().enableGreenSquare && !lowHealthEnchantedApple && !isGoldenAppleOnCooldown)
        {
            class_1792 item = class_1802.field_8463;
            int windowWidth = client.method_22683().method_4486();
            int x = (windowWidth - squareSize) / 2;
            int y = client.method_22683().method_4502() / 4 - squareSize - 10;

            drawRoundedSquare(drawContext, x, y, x + squareSize, y + squareSize,
                             CORNER_RADIUS, 0xFF006400, 0xFFFFFFFF, borderSize);

            class_1799 stack = new class_1799(item);
            int iconX = x + (squareSize - iconSize) / 2;
            int iconY = y + (squareSize - iconSize) / 2;
            drawContext.method_51427(stack, iconX, iconY);
        }

        if (!recommendation.isEmpty())
        {
            // The removals below also drop golden apples on cooldown. If nothing is left, the
            // frame ends without drawing the row.
            List<class_1792> items = extractItems(recommendation);
            if (items.isEmpty())
            {
                RenderSystem.disableBlend();
                return;
            }

            items.removeIf(entry -> entry == class_1802.field_8367 && lowHealthEnchantedApple);
            if (isGoldenAppleOnCooldown)
            {
                items.removeIf(entry -> entry == class_1802.field_8463);
            }
            if (items.isEmpty())
            {
                RenderSystem.disableBlend();
                return;
            }

            int windowWidth = client.method_22683().method_4486();
            int windowHeight = client.method_22683().method_4502();
            int spacing = squareSize / 2;
            // Squares are laid out left to right with a gap of half a square. For three items the
            // row is 3*20 + 2*10 = 80 pixels wide, so on a 480 pixel wide window startX is 200 and
            // the squares start at 200, 230 and 260.
            int totalWidth = squareSize * items.size() + spacing * (items.size() - 1);
            int startX = (windowWidth - totalWidth) / 2;
            int y = windowHeight / 4;

            for (int i = 0; i < items.size(); i++)
            {
                class_1792 item = items.get(i);
                int x = startX + i * (squareSize + spacing);

                int borderColor = getBorderColor(item);

                drawRoundedSquare(drawContext, x, y, x + squareSize, y + squareSize,
                                 CORNER_RADIUS, BLACK_COLOR, borderColor, borderSize);

                class_1799 stack = new class_1799(item);

                // Both potion items get the contents class_1847.field_8963 through
                // class_1844.method_8061, so the icon is drawn with that potion rather than the
                // bare item.
                if (item == class_1802.field_8574 || item == class_1802.field_8436)
                {
                    stack = class_1844.method_8061(new class_1799(item), class_1847.field_8963);
                }

                int iconX = x + (squareSize - iconSize) / 2;
                int iconY = y + (squareSize - iconSize) / 2;
                drawContext.method_51427(stack, iconX, iconY);
            }
        }

        RenderSystem.disableBlend();
    }

    /**
     * The border colour is drawn first as a rectangle grown by borderSize on every side. The full
     * fill then covers the inner x1..x2, y1..y2 area, so the border shows only as a ring
     * borderSize wide. Each fill paints over earlier ones, so the order of these calls decides the
     * result.
     */
    private void drawRoundedSquare(class_332 drawContext, int x1, int y1, int x2, int y2, int radius, int fillColor, int borderColor, int borderSize)
    {
        drawContext.method_25294(x1 - borderSize, y1 - borderSize, x2 + borderSize, y2 + borderSize, borderColor);

        drawContext.method_25294(x1, y1, x1 + radius, y1 + radius, 0x00000000);
        drawContext.method_25294(x1, y1, x1 + radius, y1 + 1, fillColor);
        drawContext.method_25294(x1, y1, x1 + 1, y1 + radius, fillColor);

        drawContext.method_25294(x2 - radius, y1, x2, y1 + radius, 0x00000000);
        drawContext.method_25294(x2 - radius, y1, x2, y1 + 1, fillColor);
        drawContext.method_25294(x2 - 1, y1, x2, y1 + radius, fillColor);

        drawContext.method_25294(x1, y2 - radius, x1 + radius, y2, 0x00000000);
        drawContext.method_25294(x1, y2 - 1, x1 + radius, y2, fillColor);
        drawContext.method_25294(x1, y2 - radius, x1 + 1, y2, fillColor);

        drawContext.method_25294(x2 - radius, y2 - radius, x2, y2, 0x00000000);
        drawContext.method_25294(x2 - radius, y2 - 1, x2, y2, fillColor);
        drawContext.method_25294(x2 - 1, y2 - radius, x2, y2, fillColor);

        drawContext.method_25294(x1, y1, x2, y2, fillColor);

        drawContext.method_25294(x1 + radius, y1, x2 - radius, y1 + 1, fillColor);
        drawContext.method_25294(x1 + radius, y2 - 1, x2 - radius, y2, fillColor);
        drawContext.method_25294(x1, y1 + radius, x1 + 1, y2 - radius, fillColor);
        drawContext.method_25294(x2 - 1, y1 + radius, x2, y2 - radius, fillColor);
    }

    private List<class_1792> extractItems(String recommendation)
    {
        List<class_1792> items = new ArrayList<>();

        if (recommendation == null || recommendation.isEmpty())
        {
            return items;
        }

        // Splits only on a comma followed by a space. A part containing no key is skipped, and
        // duplicates are kept, so two potion phrases give two squares.
        String[] parts = recommendation.split(", ");
        for (String part : parts)
        {
            String itemName = extractItemName(part);
            if (itemName != null && ITEM_MAP.containsKey(itemName))
            {
                class_1792 item = ITEM_MAP.get(itemName);
                // Drops the enchanted apple while lowHealthEnchantedApple is set, so onHudRender
                // must compute that flag before calling this method.
                if (item != class_1802.field_8367 || !lowHealthEnchantedApple)
                {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Returns the matching key ignoring case, or null when no key occurs in part. For example
     * "зачарованное золотое яблоко" also contains "золотое яблоко", so the longer key wins and the
     * part resolves to field_8367 rather than field_8463. Because the comparison is strictly
     * greater, the first key seen wins a tie of equal length.
     */
    private String extractItemName(String part)
    {
        // Prefer the longest matching key, since some keys contain others
        String bestMatch = null;
        for (String itemName : ITEM_MAP.keySet())
        {
            if (part.toLowerCase().contains(itemName.toLowerCase())
                    && (bestMatch == null || itemName.length() > bestMatch.length()))
            {
                bestMatch = itemName;
            }
        }
        return bestMatch;
    }

    /**
     * Both arguments must be non-null, since trim is called on them; the new values show on the
     * next rendered frame.
     */
    public static void setRecommendation(String recommendation, String optionalRecommendation)
    {
        FoodAdvisorHud.recommendation = recommendation.trim().toLowerCase();
        FoodAdvisorHud.optionalRecommendation = optionalRecommendation.trim().toLowerCase();
    }

    /**
     * Called by PerfecthealClient on disconnect, which hides the row and the green square until
     * new text is set.
     */
    public static void clearRecommendation()
    {
        FoodAdvisorHud.recommendation = "";
        FoodAdvisorHud.optionalRecommendation = "";
    }

    public static String getRecommendation()
    {
        return recommendation;
    }
}
