/* Stand-in for the Citizens API (see README): the NPC that each sender has selected. */
package net.citizensnpcs.api.npc;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;

public class NPCSelector {
    private final Map<String, NPC> selected = new HashMap<String, NPC>();

    public void select(CommandSender sender, NPC npc) {
        selected.put(sender.getName().toLowerCase(), npc);
    }

    public NPC getSelected(CommandSender sender) {
        return selected.get(sender.getName().toLowerCase());
    }
}
