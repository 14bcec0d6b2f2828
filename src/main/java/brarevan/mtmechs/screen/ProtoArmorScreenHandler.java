/*
 * Builds the Proto Armor's menu from the shared mech handler: a 12-slot inventory and five synced
 * properties. The only change is that slot 9 takes an energy item in place of fuel, which is gated
 * by a static switch shared by every handler.
 */
package brarevan.mtmechs.screen;

import brarevan.mtmechs.MagitekMechs;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import team.reborn.energy.Energy;

public class ProtoArmorScreenHandler extends MechScreenHandler {
    /**
     * This is static and mutable, so one assignment changes slot 9 for every Proto Armor menu at
     * once. While it is true, slot 9 refuses every stack.
     */
    public static boolean infiniteEnergy = true;

    public ProtoArmorScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // Client-side path: a fresh local inventory and property store, which the server's handler
        // with the same syncId fills by sync.
        this(syncId, playerInventory, new class_1277(12), new class_3919(5));
    }

    public ProtoArmorScreenHandler(int syncId, class_1661 playerInventory, class_1277 inventory, class_3913 propertyDelegate) {
        super(MagitekMechs.PA_SCREEN_HANDLER, syncId, playerInventory, inventory, propertyDelegate);
    }

    // Slot 9 holds an energy item instead of fuel, and only when energy is not infinite.
    @Override
    protected boolean canInsert(int slot, class_1799 stack) {
        if (slot == 9) {
            // Energy.valid from the Team Reborn energy API decides whether the stack qualifies.
            return !infiniteEnergy && Energy.valid(stack);
        }
        // Every other slot keeps the shared mech rules.
        return super.canInsert(slot, stack);
    }
}
