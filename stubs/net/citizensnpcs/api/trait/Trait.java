/* Stand-in for the Citizens API (see README): a part of an NPC; run() is called every tick while the NPC is spawned. */
package net.citizensnpcs.api.trait;

import net.citizensnpcs.api.npc.NPC;

public abstract class Trait implements Runnable {
    private final String name;
    private NPC npc;

    protected Trait(String name) {
        this.name = name;
    }

    public final NPC getNPC() {
        return npc;
    }

    public void linkToNPC(NPC npc) {
        this.npc = npc;
    }

    public void run() {
    }
}
