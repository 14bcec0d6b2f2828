// Stand-in for the Energy API's Energy.
package team.reborn.energy;

import net.minecraft.class_1799;

public class Energy {
    public static boolean valid(Object object) {
        // Ignores energy-holding block entities, unlike the API.
        return object instanceof class_1799 && ((class_1799) object).method_7909() instanceof EnergyHolder;
    }

    public static EnergyHandler of(Object object) {
        return new EnergyHandler((class_1799) object);
    }
}
