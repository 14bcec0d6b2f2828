// Stand-in for Fabric's FabricLootSupplierBuilder.
package net.fabricmc.fabric.api.loot.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_52;
import net.minecraft.class_55;

public class FabricLootSupplierBuilder {
    private final List<class_55> pools = new ArrayList<>();

    public FabricLootSupplierBuilder pool(class_55 pool) {
        pools.add(pool);
        return this;
    }

    public class_52 build() {
        return new class_52(pools);
    }
}
