// Stand-in for GeckoLib's AnimationBuilder: a queue of animation names, each looping or not.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnimationBuilder {
    public final List<Map.Entry<String, Boolean>> queue = new ArrayList<>();

    public AnimationBuilder addAnimation(String name, boolean loop) {
        queue.add(Map.entry(name, loop));
        return this;
    }
}
