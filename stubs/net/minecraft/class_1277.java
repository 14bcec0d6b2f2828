// Stand-in for Minecraft's SimpleInventory (class_1277): a fixed row of stacks.
package net.minecraft;

import java.util.Arrays;

public class class_1277 implements class_1263 {
    private final class_1799[] stacks;

    public class_1277(int size) {
        stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = stacks[slot].method_7971(amount);
        method_5431();
        return taken;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
        method_5431();
    }

    /**
     * Does nothing here; the game's SimpleInventory tells its added listeners.
     */
    @Override
    public void method_5431() {
    }
}
