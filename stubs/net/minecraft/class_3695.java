// Stand-in for Minecraft's Profiler (class_3695): nothing is measured here.
package net.minecraft;

public class class_3695 {
    public void method_24270(String location) {
    }
}
