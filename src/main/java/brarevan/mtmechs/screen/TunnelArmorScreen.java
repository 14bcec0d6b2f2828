package brarevan.mtmechs.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class TunnelArmorScreen extends class_437 {
    public TunnelArmorScreen(TunnelArmorScreenHandler handler, class_1661 inventory, class_2561 title) {
    }
}
