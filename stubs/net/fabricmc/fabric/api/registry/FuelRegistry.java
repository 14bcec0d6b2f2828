// Stand-in for Fabric's FuelRegistry: the game's own burn times for the fuels here.
package net.fabricmc.fabric.api.registry;

import java.util.Map;
import net.minecraft.class_1802;
import net.minecraft.class_1935;

public class FuelRegistry {
    public static final FuelRegistry INSTANCE = new FuelRegistry();
    /**
     * A fixed map with no way to add; Fabric's registry also takes fuels the mod adds.
     */
    private final Map<Object, Integer> fuels = Map.of(class_1802.field_8713, 1600, class_1802.field_8665, 1600, class_1802.field_8894, 2400, class_1802.field_8583, 300);

    public Integer get(class_1935 item) {
        return item == null ? null : fuels.get(item.method_8389());
    }
}
