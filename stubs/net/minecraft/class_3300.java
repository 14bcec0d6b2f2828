// Stand-in for Minecraft's ResourceManager (class_3300): only passed along to loot callbacks.
package net.minecraft;

public interface class_3300 {
}
