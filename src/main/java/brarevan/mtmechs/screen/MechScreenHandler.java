/*
 * Builds the slot list shared by the mech screens and keeps a mech's properties in step with its
 * slots. Mech slots come first in handler order, so handler indices below the inventory size are
 * mech slots and the rest belong to the player; method_7601 relies on that split. Each mech slot
 * filters inserts through canInsert and reports changes through slotChanged, which is how loading
 * magicite turns a mech on.
 */
package brarevan.mtmechs.screen;

import brarevan.mtmechs.MagitekMechs;

import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3913;
import net.minecraft.class_3917;

/**
 * The three mechs' handlers: the mech's slots (0-8 storage, 9 fuel, 10 magicite, 11 addon), then
 * the player's 36. Slots 10 and 11 write properties 0 and 1 whenever their stack changes.
 */
public abstract class MechScreenHandler extends class_1703 {
    public final class_1263 inventory;
    public final class_3913 propertyDelegate;

    protected MechScreenHandler(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(type, syncId);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        for (int i = 0; i < inventory.method_5439(); i++) {
            // slot is a per-iteration copy of i, so each anonymous slot keeps its own index.
            int slot = i;
            // Storage as a 3x3 grid; fuel, magicite and addon in a column beside it.
            method_7621(new class_1735(inventory, i, i < 9 ? 8 + i % 3 * 18 : 98, i < 9 ? 18 + i / 3 * 18 : (i - 8) * 18) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return canInsert(slot, stack);
                }

                @Override
                public void method_7668() {
                    super.method_7668();
                    slotChanged(slot, method_7677().method_7909());
                }
            });
        }
        // Main rows (player slots 9-35) first, then the hotbar (0-8).
        for (int i = 0; i < 36; i++) {
            // Example: i 0 gives player slot 9 at (8, 84), and i 27 gives hotbar slot 0 at (8,
            // 142).
            int index = (i + 9) % 36;
            method_7621(new class_1735(playerInventory, index, 8 + index % 9 * 18, index < 9 ? 142 : 66 + index / 9 * 18));
        }
        method_17360(propertyDelegate);
    }

    protected boolean canInsert(int slot, class_1799 stack) {
        // Storage slots 0 to 8 accept any item; the other three take only their own items.
        class_1792 item = stack.method_7909();
        if (slot == 9) {
            return FuelRegistry.INSTANCE.get(item) != null;
        }
        if (slot == 10) {
            return item == MagitekMechs.MAGICITE_ITEM;
        }
        if (slot == 11) {
            return item == class_1802.field_8894 || item == class_1802.field_8543;
        }
        return true;
    }

    // Property 0 is 1 while magicite is in slot 10; property 1 is the beam type of slot 11's addon
    // (blaze rod 1, snowball 2). Both are 0 when the slot empties.
    private void slotChanged(int slot, class_1792 item) {
        if (slot == 10) {
            propertyDelegate.method_17391(0, item == MagitekMechs.MAGICITE_ITEM ? 1 : 0);
        }
        if (slot == 11) {
            propertyDelegate.method_17391(1, item == class_1802.field_8894 ? 1 : item == class_1802.field_8543 ? 2 : 0);
        }
    }

    // Shift-click: a mech slot's stack goes to the player's slots (hotbar first), a player's stack
    // to the mech slots that take it.
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        class_1799 stack = slot.method_7677();
        // The copy is taken before the move shrinks stack, so the caller gets what the slot held.
        class_1799 moved = stack.method_7972();
        int size = inventory.method_5439();
        // An index below size is a mech slot, so its target is the player range from size to the
        // end, filled from the end; otherwise the mech slots are tried in order.
        boolean done = index < size ? method_7616(stack, size, field_7761.size(), true) : method_7616(stack, 0, size, false);
        if (!done) {
            // Returning the empty stack signals that nothing moved.
            return class_1799.field_8037;
        }
        // For mech slots this runs the overridden method that calls slotChanged, so moving
        // magicite out sets property 0 to 0.
        slot.method_7668();
        return moved;
    }
}
