/*
 * Names ending in to_server are sent by clients, as drillToggle does with ta_p_to_server. Names
 * ending in to_clients are sent by the server, as the Tunnel Armor's dismount notice is. All ids
 * sit in the mtmechs namespace, and sender and receiver must use the same constant.
 */
package brarevan.mtmechs;

import net.minecraft.class_2960;

/**
 * Channel ids for the mod's packets: beam requests and broadcasts for each armor, the drill toggle
 * and the dismount notice.
 */
public class NetIdentifiers {
    public static final class_2960 ma_p_to_server = new class_2960("mtmechs", "ma_p_to_server");
    public static final class_2960 ma_p_to_clients = new class_2960("mtmechs", "ma_p_to_clients");
    public static final class_2960 pa_p_to_server = new class_2960("mtmechs", "pa_p_to_server");
    public static final class_2960 pa_p_to_clients = new class_2960("mtmechs", "pa_p_to_clients");
    public static final class_2960 ta_p_to_server = new class_2960("mtmechs", "ta_p_to_server");
    public static final class_2960 ta_dismount_to_clients = new class_2960("mtmechs", "ta_dismount_to_clients");
}
