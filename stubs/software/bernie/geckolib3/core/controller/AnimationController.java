// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib3.core.controller;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.SoundKeyframeEvent;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
    }

    public void setAnimation(AnimationBuilder builder) {
    }

    public AnimationState getAnimationState() {
        return AnimationState.Stopped;
    }

    public void registerSoundListener(ISoundListener<T> listener) {
    }

    public interface IAnimationPredicate<P extends IAnimatable> {
        <E extends IAnimatable> PlayState test(AnimationEvent<E> event);
    }

    public interface ISoundListener<A extends IAnimatable> {
        <E extends IAnimatable> void playSound(SoundKeyframeEvent<E> event);
    }
}
