// Stand-in for Minecraft's SlotActionType (class_1713): the clicks the host handles.
package net.minecraft;

public enum class_1713 {
    field_7790,
    /**
     * Only two of the game's click kinds.
     */
    field_7794
}
