package brarevan.mtmechs.screen;

import brarevan.mtmechs.MagitekMechs;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_3913;

public class MagitekArmorScreenHandler extends class_1703 {
    public MagitekArmorScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        super(null, syncId);
    }

    public MagitekArmorScreenHandler(int syncId, class_1661 playerInventory, class_1277 inventory, class_3913 propertyDelegate) {
        super(null, syncId);
    }
}
