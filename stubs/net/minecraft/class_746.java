// Stand-in for Minecraft's ClientPlayerEntity (class_746): the state of the client's player.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_746 {
    public float health = 20.0f;
    public float absorption;
    public final class_1702 hungerManager = new class_1702();
    public final Map<class_1291, class_1293> effects = new HashMap<>();
    public final class_1661 inventory = new class_1661();
    /** The stack being eaten or drunk, empty when none. */
    public class_1799 activeStack = class_1799.EMPTY;
    /** Ticks that the current use has lasted. */
    public int itemUseTime;

    public float method_6032() {
        return health;
    }

    public float method_6067() {
        return absorption;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1293 method_6112(class_1291 effect) {
        return effects.get(effect);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public int method_6048() {
        return itemUseTime;
    }

    public class_1799 method_6030() {
        return activeStack;
    }
}
