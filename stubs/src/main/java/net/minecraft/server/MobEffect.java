// Stand-in for the Minecraft server's MobEffect, not the real server: an effect id, duration and amplifier.
package net.minecraft.server;

public class MobEffect {
	private final int effectId;
	private final int duration;
	private final int amplifier;

	public MobEffect(int effectId, int duration, int amplifier) {
		this.effectId = effectId;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public MobEffect(MobEffect other) {
		this(other.effectId, other.duration, other.amplifier);
	}

	public int getEffectId() {
		return effectId;
	}

	public int getDuration() {
		return duration;
	}

	@Override
	public String toString() {
		return "MobEffect(id " + effectId + ", duration " + duration + ", amplifier " + amplifier + ")";
	}
}
