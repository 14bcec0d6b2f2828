package brarevan.mtmechs.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_243;

/**
 * The beam of a Magitek or Proto Armor: while it fires, drawn from 1.5 above the mech along the
 * direction tickBeam casts its ray, 6 long.
 */
public class MechBeam {
    /** The beam each mech draws in this frame, by entity id; none while it does not fire. */
    public final Map<Integer, Drawn> drawn = new HashMap<>();

    public void render(class_1309 mech, boolean firing, boolean restart) {
        Drawn last = drawn.remove(mech.method_5628());
        if (firing) {
            // Yaw is the head yaw + 90 degrees and the pitch is clamped to ±20, as in tickBeam.
            double yawRadians = Math.toRadians(mech.method_5791() + 90);
            double pitchRadians = Math.toRadians(-Math.max(Math.min(mech.method_5695(0.0F), 20), -20));
            class_243 dir = new class_243(Math.cos(pitchRadians) * Math.cos(yawRadians), Math.sin(pitchRadians), Math.cos(pitchRadians) * Math.sin(yawRadians));
            class_243 from = mech.method_19538().method_1031(0, 1.5, 0);
            long start = restart || last == null ? mech.field_6002.method_8510() : last.start;
            drawn.put(mech.method_5628(), new Drawn(from, from.method_1019(dir.method_1021(6)), start));
        }
    }

    public static class Drawn {
        public final class_243 from;
        public final class_243 to;
        /** World time the beam started or was last restarted. */
        public final long start;

        Drawn(class_243 from, class_243 to, long start) {
            this.from = from;
            this.to = to;
            this.start = start;
        }
    }
}
