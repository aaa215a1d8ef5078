package me.GarsaLin.eGlow.Dependencies.Citizens;

import me.GarsaLin.eGlow.Reference;

import net.citizensnpcs.api.trait.Trait;

/**
 * The Citizens trait that holds an NPC's glow. Citizens calls run() every tick; it drives blink and rainbow at the
 * configured delays, as GlowUtil's timers do for players.
 */
public class CitizensUtil extends Trait {
	private static final String[] rainbowColors = {"red", "gold", "yellow", "green", "aqua", "blue", "pink"};

	/**
	 * The glow type as GlowUtil builds it ("red", "blinkredslow", "fastrainbow"); null while the NPC does not glow.
	 */
	String type;
	int ticks;
	int step;

	public CitizensUtil() {
		super("eGlow");
	}

	/**
	 * Blink starts with the glow on, then switches every period; rainbow runs its colours and wraps to red.
	 */
	@Override
	public void run() {
		if (type == null || !(type.contains("slow") || type.contains("fast")))
			return;
		int period = (type.contains("fast") ? Reference.fastDelay : Reference.slowDelay) * 10;
		if (ticks++ % period != 0)
			return;

		if (type.contains("blink"))
			NPCGlowUtil.setColor(getNPC(), type.replace("blink", "").replace("slow", "").replace("fast", ""), step++ % 2 == 0);
		else
			NPCGlowUtil.setColor(getNPC(), rainbowColors[step++ % rainbowColors.length], true);
	}
}
