// Stand-in for GeckoLib's AnimationController: asks its predicate each frame and plays the queued animations.
package software.bernie.geckolib3.core.controller;

import java.util.Map;
import java.util.function.ToDoubleFunction;
import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.SoundKeyframeEvent;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
    public final String name;
    private final IAnimationPredicate<T> predicate;
    public AnimationBuilder currentBuilder = new AnimationBuilder();
    /** The animation playing (or last played) from the queue. */
    public String currentAnimation;
    private AnimationState state = AnimationState.Stopped;
    private double start = -1;

    /**
     * The animatable and transitionLengthTicks are ignored here, so a newly set queue takes over
     * at once; GeckoLib uses the transition length to blend into it.
     */
    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
        this.name = name;
        this.predicate = predicate;
    }

    // The same queue as the current one keeps playing; another one starts on the next frame.
    public void setAnimation(AnimationBuilder builder) {
        if (!builder.queue.equals(currentBuilder.queue)) {
            currentBuilder = builder;
            start = -1;
        }
    }

    public AnimationState getAnimationState() {
        return state;
    }

    /**
     * Empty here, so sound keyframes never reach the listener; GeckoLib keeps it and calls it at
     * each sound keyframe.
     */
    public void registerSoundListener(ISoundListener<T> listener) {
    }

    /** One frame at the given tick (20 a second); lengths are in seconds, from the animation file. */
    public void process(double tick, ToDoubleFunction<String> length) {
        if (predicate.test(new AnimationEvent<T>(this)) == PlayState.STOP) {
            state = AnimationState.Stopped;
            start = -1;
            return;
        }
        if (start < 0) {
            start = tick;
        }
        double t = (tick - start) / 20.0;
        for (Map.Entry<String, Boolean> a : currentBuilder.queue) {
            currentAnimation = a.getKey();
            double len = length.applyAsDouble(a.getKey());
            if (a.getValue() || t < len) {
                state = AnimationState.Running;
                return;
            }
            t -= len;
        }
        state = AnimationState.Stopped;
    }

    public interface IAnimationPredicate<P extends IAnimatable> {
        <E extends IAnimatable> PlayState test(AnimationEvent<E> event);
    }

    public interface ISoundListener<A extends IAnimatable> {
        <E extends IAnimatable> void playSound(SoundKeyframeEvent<E> event);
    }
}
