/*
 * Drives the client side through the stubbed render dispatcher. It checks which renderer each mech
 * type maps to and the model, texture and animation files that renderer records. It follows the
 * animation controller's sequence while a powered MA is ridden, and the line vertices drawn while
 * two mechs fire. renderer() reads the dispatcher's map by entity type. The vertices map goes from
 * render layer to the points drawn, and the line layer's key is expected to be gone once nothing
 * is drawn.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.client.main.Main;
import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/** Renderers, the walk animation and the beam drawn while firing. */
class RenderTest {
    /**
     * Gives null when no renderer is mapped for the type.
     */
    private static Object renderer(Main game, class_1299<?> type) {
        return game.client.method_1561().field_4696.get(type);
    }

    @Test
    void eachMechIsDrawnByItsRendererWithItsModelFiles() throws Exception {
        Main game = Games.start();
        class_1297[] mechs = {Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0),
            Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, -3, 0), Games.spawn(game, MagitekMechs.TA_WHOLE_ITEM, 0, 5)};
        String[] names = {"magitekarmor", "protoarmor", "tunnelarmor"};
        for (int i = 0; i < 3; i++) {
            GeoEntityRenderer<?> r = (GeoEntityRenderer<?>) renderer(game, mechs[i].method_5864());
            String n = names[i];
            // Each draw record joins the entity id with the geo, texture and animation paths, all
            // built from one name, so a renderer pointing at another mech's files fails here.
            assertTrue(r.draws.contains(mechs[i].method_5628() + " mtmechs:geo/" + n + ".geo.json mtmechs:textures/entity/" + n
                    + ".png mtmechs:animations/" + n + ".animation.json"), n);
        }
    }

    @Test
    void ridingPoweredMagitekArmorStepsOnceThenCyclesAndStopsStandingStill() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        // Coal in slot 9 and magicite in slot 10; magicite in slot 10 is what powers the mech, as
        // SaveTest also shows.
        Games.load(ma, ma.inventory, 9, new class_1799(class_1802.field_8713), 10, new class_1799(MagitekMechs.MAGICITE_ITEM));
        // After this call the player must be riding the MA, since the forward input below is what
        // drives its walk.
        Games.interact(game, ma, false);
        MagitekArmorEntity c = Games.client(game, ma);
        // The walk runs on the first controller of the client copy's animation data.
        AnimationController<?> controller = c.getFactory().getOrCreateAnimationData(c.method_5628()).controllers.get(0);
        // A field_6250 of 1 on the riding player starts the walk; setting it back to 0 below stops
        // it.
        game.player.field_6250 = 1;
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            game.tick(1);
            String now = controller.currentAnimation + " " + controller.getAnimationState();
            // Only changes are recorded, so 50 ticks of one animation and state collapse into a
            // single entry.
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(now)) {
                seen.add(now);
            }
        }
        // One leftstep runs and stops, then leftcycle keeps running while moving; a second
        // leftstep would add an entry.
        assertEquals(List.of("animation.magitekarmor.leftstep Running", "animation.magitekarmor.leftstep Stopped",
                "animation.magitekarmor.leftcycle Running"), seen);
        game.player.field_6250 = 0;
        game.tick(2);
        // Two ticks standing still queue a return to default, the only entry flagged true, and the
        // controller reports Stopped.
        assertEquals(List.of(Map.entry("animation.magitekarmor.leftstep", false), Map.entry("animation.magitekarmor.leftcycle", false),
                Map.entry("animation.magitekarmor.default", true)), controller.currentBuilder.queue);
        assertEquals(AnimationState.Stopped, controller.getAnimationState());
    }

    @Test
    void firingBeamIsDrawnAsALineAlongTheAimUntilTheBurstEnds() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        ProtoArmorEntity pa = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, -3, 0);
        Map<class_1921, List<double[]>> vertices = game.client.method_1561().vertices;
        // Head yaw 90 aims along -x; pitch 45 is clamped to 20, pointing down.
        ma.field_6241 = pa.field_6241 = 90;
        ma.field_5965 = pa.field_5965 = 45;
        MagitekArmorEntity cma = Games.client(game, ma);
        ProtoArmorEntity cpa = Games.client(game, pa);
        cma.beamType = cpa.beamType = 1;
        cma.fireBeam();
        cpa.fireBeam();
        game.tick(1);
        // One tick after firing, neither mech has reset its beam, so both lines are still drawn.
        assertFalse(cma.resetBeamRender || cpa.resetBeamRender);
        List<double[]> line = vertices.get(class_1921.method_23594());
        // Four points: a start and an end for each mech, MA first, read pairwise by the loop
        // below.
        assertEquals(4, line.size());
        // With p = -20 degrees the end lies 6·cos 20 ≈ 5.64 back along x and 6·sin 20 ≈ 2.05 below
        // the start.
        double p = Math.toRadians(-20);
        class_1297[] mechs = {cma, cpa};
        for (int i = 0; i < 2; i++) {
            class_243 pos = mechs[i].method_19538();
            // The beam starts 1.5 above the mech's position, on the same x and z.
            double[] from = {pos.field_1352, pos.field_1351 + 1.5, pos.field_1350};
            // z never changes because a yaw of 90 turns the whole aim onto -x.
            double[] to = {pos.field_1352 - 6 * Math.cos(p), pos.field_1351 + 1.5 + 6 * Math.sin(p), pos.field_1350};
            for (int k = 0; k < 3; k++) {
                assertEquals(from[k], line.get(2 * i)[k], 1e-5);
                assertEquals(to[k], line.get(2 * i + 1)[k], 1e-5);
            }
        }
        // The burst ends about 36 ticks after the fire; no line is drawn any more.
        game.tick(40);
        assertFalse(vertices.containsKey(class_1921.method_23594()));
    }
}
