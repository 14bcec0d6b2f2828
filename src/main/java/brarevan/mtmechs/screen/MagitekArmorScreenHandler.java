/*
 * Screen handler for the Magitek Armor, built on MechScreenHandler with a 12-slot inventory that
 * includes addon slot 11 and a 6-entry property set.
 */
package brarevan.mtmechs.screen;

import brarevan.mtmechs.MagitekMechs;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class MagitekArmorScreenHandler extends MechScreenHandler {
    // The client's handler: its own copy of the 12 slots and the properties, filled by the sync.
    public MagitekArmorScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        this(syncId, playerInventory, new class_1277(12), new class_3919(6));
    }

    /**
     * Both constructors register under MA_SCREEN_HANDLER; this one receives whatever inventory and
     * properties the opener passes in.
     */
    public MagitekArmorScreenHandler(int syncId, class_1661 playerInventory, class_1277 inventory, class_3913 propertyDelegate) {
        super(MagitekMechs.MA_SCREEN_HANDLER, syncId, playerInventory, inventory, propertyDelegate);
    }
}
