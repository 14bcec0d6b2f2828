package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.client.renderer.MagitekArmorEntityRenderer;
import brarevan.mtmechs.client.renderer.MechBeam;
import brarevan.mtmechs.client.renderer.ProtoArmorEntityRenderer;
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
import net.minecraft.class_243;
import net.minecraft.client.main.Main;
import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/** J2 renderers, J9 walk animation and the beam drawn while firing. */
class RenderTest {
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
            assertTrue(r.draws.contains(mechs[i].method_5628() + " mtmechs:geo/" + n + ".geo.json mtmechs:textures/entity/" + n
                    + ".png mtmechs:animations/" + n + ".animation.json"), n);
        }
    }

    @Test
    void ridingPoweredMagitekArmorStepsOnceThenCyclesAndStopsStandingStill() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        Games.load(ma, ma.inventory, 9, new class_1799(class_1802.field_8713), 10, new class_1799(MagitekMechs.MAGICITE_ITEM));
        Games.interact(game, ma, false);
        MagitekArmorEntity c = Games.client(game, ma);
        AnimationController<?> controller = c.getFactory().getOrCreateAnimationData(c.method_5628()).controllers.get(0);
        game.player.field_6250 = 1;
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            game.tick(1);
            String now = controller.currentAnimation + " " + controller.getAnimationState();
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(now)) {
                seen.add(now);
            }
        }
        assertEquals(List.of("animation.magitekarmor.leftstep Running", "animation.magitekarmor.leftstep Stopped",
                "animation.magitekarmor.leftcycle Running"), seen);
        game.player.field_6250 = 0;
        game.tick(2);
        assertEquals(List.of(Map.entry("animation.magitekarmor.leftstep", false), Map.entry("animation.magitekarmor.leftcycle", false),
                Map.entry("animation.magitekarmor.default", true)), controller.currentBuilder.queue);
        assertEquals(AnimationState.Stopped, controller.getAnimationState());
    }

    @Test
    void firingBeamIsDrawnAlongTheAimWhileFiringAndRestarts() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        ProtoArmorEntity pa = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, -3, 0);
        MechBeam[] beams = {((MagitekArmorEntityRenderer) renderer(game, ma.method_5864())).beam,
            ((ProtoArmorEntityRenderer) renderer(game, pa.method_5864())).beam};
        // Head yaw 90 aims along -x; pitch 45 is clamped to 20, pointing down.
        ma.field_6241 = pa.field_6241 = 90;
        ma.field_5965 = pa.field_5965 = 45;
        MagitekArmorEntity cma = Games.client(game, ma);
        ProtoArmorEntity cpa = Games.client(game, pa);
        cma.beamType = cpa.beamType = 1;
        List<Long> starts = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (i == 0 || i == 4) {
                cma.fireBeam();
                cpa.fireBeam();
            }
            game.tick(1);
            assertFalse(cma.resetBeamRender || cpa.resetBeamRender);
            starts.add(beams[0].drawn.get(ma.method_5628()).start);
            assertEquals((long) starts.get(i), beams[1].drawn.get(pa.method_5628()).start);
        }
        long t = starts.get(0);
        assertEquals(List.of(t, t, t, t, t + 4, t + 4), starts);
        double p = Math.toRadians(-20);
        class_1297[] mechs = {cma, cpa};
        for (int i = 0; i < 2; i++) {
            MechBeam.Drawn d = beams[i].drawn.get(mechs[i].method_5628());
            class_243 pos = mechs[i].method_19538();
            assertEquals(pos.field_1352, d.from.field_1352, 1e-9);
            assertEquals(pos.field_1351 + 1.5, d.from.field_1351, 1e-9);
            assertEquals(pos.field_1352 - 6 * Math.cos(p), d.to.field_1352, 1e-9);
            assertEquals(pos.field_1351 + 1.5 + 6 * Math.sin(p), d.to.field_1351, 1e-9);
            assertEquals(pos.field_1350, d.to.field_1350, 1e-9);
        }
        // The burst ends about 36 ticks after the first fire; the beam is drawn no more.
        game.tick(40);
        assertTrue(beams[0].drawn.isEmpty() && beams[1].drawn.isEmpty());
    }
}
