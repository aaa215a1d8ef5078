/* Stand-in for the Bukkit API (see README): an entity; only its glowing outline is kept. */
package org.bukkit.entity;

public class Entity {
    private boolean glowing;

    public boolean isGlowing() {
        return glowing;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }
}
