// Stand-in for Minecraft's LootManager (class_60): loads a table by id (no vanilla data here) and lets the loading callbacks add to it.
package net.minecraft;

import net.fabricmc.fabric.api.loot.v1.FabricLootSupplierBuilder;
import net.fabricmc.fabric.api.loot.v1.event.LootTableLoadingCallback;

public class class_60 {
    public class_52 method_367(class_2960 id) {
        FabricLootSupplierBuilder supplier = new FabricLootSupplierBuilder();
        class_52[] replaced = {null};
        // Runs the callbacks on each lookup, not once when tables load.
        for (LootTableLoadingCallback callback : LootTableLoadingCallback.EVENT.listeners()) {
            callback.onLootTableLoading(null, this, id, supplier, table -> replaced[0] = table);
        }
        return replaced[0] != null ? replaced[0] : supplier.build();
    }
}
