// Stand-in for Fabric API's FabricDataGenerator: keeps the packs of generated data that a mod creates.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /** A pack of the mod's generated data; its providers would write files. */
    public static final class Pack {
    }
}
