// Stand-in for Minecraft's LootPool (class_55): rolls, conditions tested once per pool, entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class class_55 {
    protected class_44 rolls = class_44.method_289(1);
    protected final List<class_219> conditions = new ArrayList<>();
    protected final List<class_77> entries = new ArrayList<>();

    public void generate(Random random, List<class_1799> out) {
        for (class_219 condition : conditions) {
            if (!condition.test(random)) {
                return;
            }
        }
        for (int i = rolls.method_366(random); i > 0 && !entries.isEmpty(); i--) {
            // Entries are picked with equal chance, where the game weighs them.
            out.add(entries.get(random.nextInt(entries.size())).stack());
        }
    }
}
