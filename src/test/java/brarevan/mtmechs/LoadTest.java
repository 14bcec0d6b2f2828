package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.entity.TunnelArmorEntity;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;

/** J3: spawn items put their mech above the block, on server and client. */
class LoadTest {
    @Test
    void spawnItemsPutTheirMechAboveTheBlock() throws Exception {
        Main game = Games.start();
        MagitekArmorEntity ma = Games.spawn(game, MagitekMechs.MA_WHOLE_ITEM, 3, 0);
        ProtoArmorEntity pa = Games.spawn(game, MagitekMechs.PA_WHOLE_ITEM, -3, 0);
        TunnelArmorEntity ta = Games.spawn(game, MagitekMechs.TA_WHOLE_ITEM, 0, 5);
        assertEquals(1.0, ma.method_23318());
        assertEquals(3.5, ma.method_23317());
        assertTrue(Games.client(game, ma) instanceof MagitekArmorEntity);
        assertTrue(Games.client(game, pa) instanceof ProtoArmorEntity);
        assertTrue(Games.client(game, ta) instanceof TunnelArmorEntity);
        assertNotNull(Games.client(game, ta));
        assertSame(MagitekMechs.TUNNELARMOR, ta.method_5864());
    }
}
