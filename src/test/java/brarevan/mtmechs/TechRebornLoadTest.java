package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertFalse;

import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.screen.ProtoArmorScreenHandler;

import org.junit.jupiter.api.Test;

/** J1's other branch: with the techreborn mod loaded, the Proto Armor's energy is not infinite. */
class TechRebornLoadTest {
    @Test
    void techRebornTurnsInfiniteEnergyOff() throws Exception {
        Games.startWith("techreborn");
        assertFalse(ProtoArmorScreenHandler.infiniteEnergy);
        assertFalse(ProtoArmorEntity.infiniteEnergy);
    }
}
