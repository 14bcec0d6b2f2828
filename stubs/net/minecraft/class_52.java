// Stand-in for Minecraft's LootTable (class_52).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class class_52 {
    public final List<class_55> pools;

    public class_52(List<class_55> pools) {
        this.pools = pools;
    }

    public List<class_1799> method_319(Random random) {
        List<class_1799> out = new ArrayList<>();
        pools.forEach(pool -> pool.generate(random, out));
        return out;
    }
}
