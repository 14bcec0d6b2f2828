// Stand-in for Minecraft's ScreenHandler (class_1703): slots, properties, clicks and the sync to the client's handler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    private final List<class_3913> properties = new ArrayList<>();
    private final class_3917<?> field_17493;
    public final int field_7763;

    protected class_1703(class_3917<?> type, int syncId) {
        this.field_17493 = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return field_17493;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 delegate) {
        properties.add(delegate);
    }

    // As the game's packets do: the client's handler with this sync id gets every stack and property.
    public void method_7623() {
        class_1703 client = class_310.method_1551().field_1724.field_7512;
        if (client == null || client == this || client.field_7763 != field_7763) {
            return;
        }
        for (int i = 0; i < field_7761.size(); i++) {
            client.field_7761.get(i).method_7673(field_7761.get(i).method_7677().method_7972());
        }
        for (int k = 0; k < properties.size(); k++) {
            for (int i = 0; i < properties.get(k).method_17389(); i++) {
                client.properties.get(k).method_17391(i, properties.get(k).method_17390(i));
            }
        }
    }

    // PICKUP puts, takes, merges or swaps whole stacks with the cursor; QUICK_MOVE is transferSlot.
    public class_1799 method_7593(int slotId, int button, class_1713 action, class_1657 player) {
        // The button is ignored here, so a right click acts as a left one; the game moves half a
        // stack or one item for it.
        if (action == class_1713.field_7794) {
            return method_7601(player, slotId);
        }
        class_1735 slot = field_7761.get(slotId);
        class_1661 inventory = player.field_7514;
        class_1799 cursor = inventory.method_7399();
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) {
            if (!cursor.method_7960() && slot.method_7680(cursor)) {
                slot.method_7673(cursor.method_7971(cursor.method_7947()));
            }
        } else if (cursor.method_7960()) {
            inventory.method_7396(slot.method_7671(stack.method_7947()));
        } else if (slot.method_7680(cursor) && !merge(slot, cursor)) {
            slot.method_7673(cursor);
            inventory.method_7396(stack);
        }
        slot.method_7668();
        return slot.method_7677();
    }

    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    // First onto stacks of the same item, then into empty slots that take it; true if any moved.
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        int before = stack.method_7947();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < end - start && !stack.method_7960(); i++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - i : start + i);
                if (pass == 0) {
                    merge(slot, stack);
                } else if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    // The whole stack goes in here; the game caps it at the slot's max count.
                    slot.method_7673(stack.method_7971(stack.method_7947()));
                }
            }
        }
        return stack.method_7947() < before;
    }

    // Moves what fits of from onto the slot's stack if it is the same item and tag; false if not.
    private static boolean merge(class_1735 slot, class_1799 from) {
        class_1799 into = slot.method_7677();
        if (into.method_7960() || into.method_7909() != from.method_7909() || !Objects.equals(into.method_7969(), from.method_7969())) {
            return false;
        }
        int n = Math.min(from.method_7947(), into.method_7914() - into.method_7947());
        into.method_7939(into.method_7947() + n);
        from.method_7934(n);
        slot.method_7668();
        return true;
    }
}
