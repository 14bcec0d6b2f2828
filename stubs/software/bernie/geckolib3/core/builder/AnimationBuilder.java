// Stand-in for GeckoLib's AnimationBuilder.
package software.bernie.geckolib3.core.builder;

public class AnimationBuilder {
    public AnimationBuilder addAnimation(String name, boolean loop) {
        return this;
    }
}
