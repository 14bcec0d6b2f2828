/*
 * Menu for the Tunnel Armor: the shared mech handler, bound to the TA_SCREEN_HANDLER type, with no
 * slot rules of its own.
 */
package brarevan.mtmechs.screen;

import brarevan.mtmechs.MagitekMechs;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class TunnelArmorScreenHandler extends MechScreenHandler {
    // 11 slots: no addon slot.
    public TunnelArmorScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // Client-side path: a local inventory and a five-property store, which stay empty until
        // the server's matching handler syncs them.
        this(syncId, playerInventory, new class_1277(11), new class_3919(5));
    }

    public TunnelArmorScreenHandler(int syncId, class_1661 playerInventory, class_1277 inventory, class_3913 propertyDelegate) {
        // Both constructors end here, so a Tunnel Armor menu always carries the TA_SCREEN_HANDLER
        // type.
        super(MagitekMechs.TA_SCREEN_HANDLER, syncId, playerInventory, inventory, propertyDelegate);
    }
}
