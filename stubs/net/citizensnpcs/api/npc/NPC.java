/* Stand-in for the Citizens API (see README): an NPC with its traits, and an entity while it is spawned. */
package net.citizensnpcs.api.npc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Entity;

public class NPC {
    private final String name;
    private final Map<Class<? extends Trait>, Trait> traits = new LinkedHashMap<Class<? extends Trait>, Trait>();
    private Entity entity;

    NPC(String name) {
        this.name = name;
    }

    public String getFullName() {
        return name;
    }

    public void spawn() {
        if (entity == null)
            entity = new Entity();
    }

    public boolean isSpawned() {
        return entity != null;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean hasTrait(Class<? extends Trait> type) {
        return traits.containsKey(type);
    }

    /** Creates the trait with its no-argument constructor and links it to this NPC. */
    public void addTrait(Class<? extends Trait> type) {
        try {
            Trait trait = type.getDeclaredConstructor().newInstance();
            trait.linkToNPC(this);
            traits.put(type, trait);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create trait " + type.getName(), e);
        }
    }

    public <T extends Trait> T getTrait(Class<T> type) {
        return type.cast(traits.get(type));
    }

    void runTraits() {
        for (Trait trait : new ArrayList<Trait>(traits.values()))
            trait.run();
    }
}
