// Stand-in for the Minecraft server's remove-effect packet, not the real server.
package net.minecraft.server;

public class Packet42RemoveMobEffect extends Packet {
	private final int entityId;
	private final int effectId;

	public Packet42RemoveMobEffect(int entityId, MobEffect effect) {
		this.entityId = entityId;
		this.effectId = effect.getEffectId();
	}

	@Override
	public String toString() {
		return "Packet42RemoveMobEffect(entity " + entityId + ", effect " + effectId + ")";
	}
}
