/* Stand-in for the Citizens API (see README): the NPCs by id; every tick it runs the traits of the spawned ones. */
package net.citizensnpcs.api.npc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class NPCRegistry {
    private final Map<Integer, NPC> npcs = new LinkedHashMap<Integer, NPC>();

    public NPC createNPC(int id, String name) {
        NPC npc = new NPC(name);
        npcs.put(id, npc);
        return npc;
    }

    public NPC getById(int id) {
        return npcs.get(id);
    }

    public void runTraits() {
        for (NPC npc : new ArrayList<NPC>(npcs.values())) {
            if (npc.isSpawned())
                npc.runTraits();
        }
    }
}
