// Stand-in for Minecraft's RegistryKey (class_5321): here only the one world's key.
package net.minecraft;

public class class_5321 {
}
