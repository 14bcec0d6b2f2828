// Stand-in for Minecraft's TrackedData (class_2940): a key into an entity's DataTracker.
package net.minecraft;

public class class_2940<T> {
    final class_2941<T> handler;

    class_2940(class_2941<T> handler) {
        this.handler = handler;
    }
}
