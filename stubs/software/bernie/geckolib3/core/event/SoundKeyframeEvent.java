// Stand-in for GeckoLib's SoundKeyframeEvent.
package software.bernie.geckolib3.core.event;

/**
 * Empty, unlike GeckoLib's, which carries the sound.
 */
public class SoundKeyframeEvent<T> {
}
