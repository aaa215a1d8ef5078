/* Stand-in for the Citizens API (see README): the NPC registry and each sender's selected NPC. */
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPCRegistry;
import net.citizensnpcs.api.npc.NPCSelector;

public final class CitizensAPI {
    private static final NPCRegistry registry = new NPCRegistry();
    private static final NPCSelector selector = new NPCSelector();

    public static NPCRegistry getNPCRegistry() {
        return registry;
    }

    public static NPCSelector getDefaultNPCSelector() {
        return selector;
    }
}
