/*
 * Computes the beam's far end from the mech's head yaw and clamped pitch, then adds one two-vertex
 * orange line to the line buffer. Nothing is cached; each call works from the current angles.
 */
package brarevan.mtmechs.client.renderer;

import net.minecraft.class_1159;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * The beam of a Magitek or Proto Armor: a line from 1.5 above the mech along the direction
 * tickBeam casts its ray, 6 long, in the entity's own coordinates.
 */
public class MechBeam {
    public static void render(class_1309 mech, class_4587 matrices, class_4597 vertexConsumers) {
        // Yaw is the head yaw + 90 degrees and the pitch is clamped to ±20, as in tickBeam.
        double yawRadians = Math.toRadians(mech.method_5791() + 90);
        // The pitch is negated before the sine, so a pitch of 20 gives y = 1.5 + 6·sin(-20°) ≈
        // -0.55, with a horizontal reach of 6·cos(20°) ≈ 5.64.
        double pitchRadians = Math.toRadians(-Math.max(Math.min(mech.method_5695(0.0F), 20), -20));
        // Example: a head yaw of 0 gives yawRadians = π/2, so at pitch 0 the end is (0, 1.5, 6).
        float x = (float) (6 * Math.cos(pitchRadians) * Math.cos(yawRadians));
        float y = (float) (1.5 + 6 * Math.sin(pitchRadians));
        float z = (float) (6 * Math.cos(pitchRadians) * Math.sin(yawRadians));
        class_4588 lines = vertexConsumers.getBuffer(class_1921.method_23594());
        class_1159 pose = matrices.method_23760().method_23761();
        lines.method_22918(pose, 0, 1.5F, 0).method_1336(255, 128, 0, 255).method_1344();
        lines.method_22918(pose, x, y, z).method_1336(255, 128, 0, 255).method_1344();
    }
}
