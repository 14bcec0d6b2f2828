// Stand-in for Fabric's FabricLootPoolBuilder: builds the pool in place.
package net.fabricmc.fabric.api.loot.v1;

import net.minecraft.class_219;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

public class FabricLootPoolBuilder extends class_55 {
    public static FabricLootPoolBuilder builder() {
        return new FabricLootPoolBuilder();
    }

    public FabricLootPoolBuilder rolls(class_44 rolls) {
        this.rolls = rolls;
        return this;
    }

    public FabricLootPoolBuilder conditionally(class_219 condition) {
        conditions.add(condition);
        return this;
    }

    public FabricLootPoolBuilder with(class_77 entry) {
        entries.add(entry);
        return this;
    }
}
