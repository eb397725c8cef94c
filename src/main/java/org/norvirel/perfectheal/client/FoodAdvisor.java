package org.norvirel.perfectheal.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class FoodAdvisor {
    private static final float HEALTH_THRESHOLD = 12.0f; // 6 сердец = 12 HP - показываем рекомендации при 6 сердцах или ниже
    private static final float CRITICAL_HEALTH_THRESHOLD = 6.0f; // 3 сердца = 6 HP - если здоровье <= 3 сердец, рекомендуем 2 зелья
    private static final float GOLDEN_APPLE_HEALTH_THRESHOLD = 15.0f; // 7.5 сердец = 15 HP - показываем рекомендацию на золотое яблоко при 7.5 сердцах или ниже
    private static final float SATURATION_THRESHOLD = 14.0f;

    /**
     * Rebuilds the advice from scratch on every call and always pushes it to the HUD, so text from
     * an earlier call never lingers; an empty string means no advice.
     */
    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            // Очищаем рекомендации, если игрок не в игре
            FoodAdvisorHud.clearRecommendation();
            return;
        }

        String recommendation = "";
        String optionalRecommendation = ""; // Опциональная рекомендация (поедание яблока если сытость <= 14)
        float health = client.field_1724.method_6032();
        float absorption = client.field_1724.method_6067(); // Золотые сердечки
        // Absorption counts toward the potion and enchanted apple thresholds, but the regeneration
        // and golden apple checks use raw health.
        float totalHealth = health + absorption; // Общее здоровье с учетом золотых сердечек
        float saturation = client.field_1724.method_7344().method_7589();
        float hunger = client.field_1724.method_7344().method_7586();
        class_1293 regeneration = client.field_1724.method_6112(class_1294.field_5924);
        // The effect must both exist and have a positive method_5584 value to count.
        boolean hasRegeneration = regeneration != null && regeneration.method_5584() > 0;

        // Check inventory for items
        boolean hasGoldenApple = false;
        boolean hasEnchantedGoldenApple = false;
        boolean hasBestFood = false;
        boolean hasHealingPotion = false;
        boolean hasSplashHealingPotion = false;
        class_1792 bestFoodItem = null; // Сохраняем найденную лучшую еду

        // Проверяем хотбар (слоты 0-8)
        for (int i = 0; i < 9; i++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            if (!stack.method_7960()) {
                class_1792 item = stack.method_7909();

                // Проверяем соответствие предметам
                if (item == class_1802.field_8463) {
                    hasGoldenApple = true;
                }
                if (item == class_1802.field_8367) {
                    hasEnchantedGoldenApple = true;
                }
                // Only the first match is kept, hotbar slots in order before the offhand, and it
                // decides which food is named.
                if (isBestFood(item) && bestFoodItem == null) {
                    // Рекомендуем первую найденную еду из лучших, но не проверяем название
                    hasBestFood = true;
                    bestFoodItem = item;
                }
                // The item alone does not say which potion it holds, so the contents are checked
                // as well.
                if (item == class_1802.field_8574 && stack.method_7947() > 0 && isHealingPotion(stack)) {
                    hasHealingPotion = true;
                }
                if (item == class_1802.field_8436 && stack.method_7947() > 0 && isHealingPotion(stack)) {
                    hasSplashHealingPotion = true;
                }
            }
        }

        // Проверяем off-hand (слот 40)
        class_1799 offHandStack = client.field_1724.method_31548().method_5438(40);
        if (!offHandStack.method_7960()) {
            class_1792 offHandItem = offHandStack.method_7909();

            if (offHandItem == class_1802.field_8463) {
                hasGoldenApple = true;
            }
            if (offHandItem == class_1802.field_8367) {
                hasEnchantedGoldenApple = true;
            }
            if (isBestFood(offHandItem) && bestFoodItem == null) {
                // Рекомендуем первую найденную еду из лучших, но не проверяем название
                hasBestFood = true;
                bestFoodItem = offHandItem;
            }
            if (offHandItem == class_1802.field_8574 && offHandStack.method_7947() > 0 && isHealingPotion(offHandStack)) {
                hasHealingPotion = true;
            }
            if (offHandItem == class_1802.field_8436 && offHandStack.method_7947() > 0 && isHealingPotion(offHandStack)) {
                hasSplashHealingPotion = true;
            }
        }


        // Список рекомендаций, выводимых в одну строку
        List<String> recommendations = new ArrayList<>();

        // 20 is a full hunger bar, so food is suggested whenever it is below that.
        boolean isHungerNotFull = hunger < 20.0f;

        // Опциональная рекомендация: если сытость <= 14
        if (saturation <= SATURATION_THRESHOLD) {
            if (hasGoldenApple) {
                optionalRecommendation = "съешь золотое яблоко (опционально)";
            }
        }

        // Если общее здоровье (включая золотые сердечки) 6 сердец (12 HP) или ниже
        if (totalHealth <= HEALTH_THRESHOLD) {
            // Если здоровье <= 3 сердец, рекомендуем 2 зелья, иначе 1 зелье
            int healingPotionsToRecommend = totalHealth <= CRITICAL_HEALTH_THRESHOLD ? 2 : 1;
            int potionsAdded = 0;

            // Сначала добавляем взрывные зелья, если есть
            if (hasSplashHealingPotion && potionsAdded < healingPotionsToRecommend) {
                recommendations.add("брось зелье исцеления");
                potionsAdded++;
                if (potionsAdded < healingPotionsToRecommend && hasSplashHealingPotion) {
                    recommendations.add("брось зелье исцеления");
                    potionsAdded++;
                }
            }

            // Затем добавляем обычные зелья, если нужно еще
            if (hasHealingPotion && potionsAdded < healingPotionsToRecommend) {
                recommendations.add("выпей зелье исцеления");
                potionsAdded++;
                if (potionsAdded < healingPotionsToRecommend && hasHealingPotion) {
                    recommendations.add("выпей зелье исцеления");
                }
            }
        }

        // Если игрок хочет кушать и есть лучшая еда
        if (isHungerNotFull && hasBestFood) {
            String bestFoodRecommendation = getBestFoodRecommendation(bestFoodItem);
            if (bestFoodRecommendation != null) {
                recommendations.add(bestFoodRecommendation);
            }
        }

        // Если общее здоровье (включая золотые сердечки) 6 сердец (12 HP) или ниже и есть зачарованное золотое яблоко
        if (totalHealth <= HEALTH_THRESHOLD && hasEnchantedGoldenApple) {
            recommendations.add("съешь зачарованное золотое яблоко");
        }

        // Если здоровье и общее здоровье <= 12 HP (6 сердец), есть регенерация и взрывное зелье - рекомендуем бросить ещё одно зелье
        if (health <= HEALTH_THRESHOLD && hasRegeneration && totalHealth <= HEALTH_THRESHOLD && hasSplashHealingPotion) {
            recommendations.add("брось ещё одно зелье исцеления");
        }

        // Рекомендация на золотое яблоко - показываем только при HP <= 15 и наличии яблока
        if (health <= GOLDEN_APPLE_HEALTH_THRESHOLD && hasGoldenApple) {
            recommendations.add("съешь золотое яблоко");
        }

        // Объединяем рекомендации в одну строку, разделяя запятыми
        recommendation = String.join(", ", recommendations);

        // Обновляем текст на HUD
        FoodAdvisorHud.setRecommendation(recommendation, optionalRecommendation);
    }

    /**
     * Проверяет, является ли предмет одним из лучших 9 предметов еды
     * Возвращает true для предметов: steak, cooked_porkchop, cooked_mutton, cooked_chicken, cooked_rabbit, cooked_cod, cooked_salmon, baked_potato, golden_carrot
     */
    private boolean isBestFood(class_1792 item) {
        return item == class_1802.field_8176 || // кусок жареной говядины (steak)
               item == class_1802.field_8261 || // жареная свинина
               item == class_1802.field_8347 || // кусок жареной баранины
               item == class_1802.field_8544 || // кусок жареной курицы
               item == class_1802.field_8752 || // жареный кролик
               item == class_1802.field_8373 || // жареная треска
               item == class_1802.field_8509 || // жареный лосось
               item == class_1802.field_8512 || // печёный картофель
               item == class_1802.field_8071; // золотая морковь
    }

    /**
     * Проверяет, является ли зелье зельем исцеления (обычным или усиленным)
     */
    private boolean isHealingPotion(class_1799 stack) {
        // Only the two healing potion kinds are accepted; any other potion in the bottle gives
        // false.
        class_1842 potion = class_1844.method_8063(stack);
        return potion == class_1847.field_8963 || potion == class_1847.field_8980;
    }

    /**
     * Возвращает текст рекомендации в зависимости от типа еды
     */
    private String getBestFoodRecommendation(class_1792 item) {
        // Определяем тип еды и возвращаем соответствующую рекомендацию
        if (item == class_1802.field_8176) {
            return "съешь жареная говядина";
        } else if (item == class_1802.field_8261) {
            return "съешь жареная свинина";
        } else if (item == class_1802.field_8347) {
            return "съешь жареная баранина";
        } else if (item == class_1802.field_8544) {
            return "съешь жареная курица";
        } else if (item == class_1802.field_8752) {
            return "съешь жареный кролик";
        } else if (item == class_1802.field_8373) {
            return "съешь жареная треска";
        } else if (item == class_1802.field_8509) {
            return "съешь жареный лосось";
        } else if (item == class_1802.field_8512) {
            return "съешь печёный картофель";
        } else if (item == class_1802.field_8071) {
            return "съешь золотая морковь";
        }
        // Must cover the same nine items as isBestFood; an item listed there without a branch here
        // gives null, and no food advice is shown.
        return null; // Если не найден, не показываем рекомендацию
    }
}
