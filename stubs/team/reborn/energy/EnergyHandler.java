// Stand-in for the Energy API's EnergyHandler: reads and sets the energy kept in a stack's NBT.
package team.reborn.energy;

import net.minecraft.class_1799;

public class EnergyHandler {
    private final class_1799 stack;

    EnergyHandler(class_1799 stack) {
        this.stack = stack;
    }

    public double getEnergy() {
        return stack.method_7948().method_10574("energy");
    }

    public void set(double energy) {
        stack.method_7948().method_10549("energy", energy);
    }
}
