package brarevan.mtmechs.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class MagitekArmorScreen extends class_437 {
    public MagitekArmorScreen(MagitekArmorScreenHandler handler, class_1661 inventory, class_2561 title) {
    }
}
