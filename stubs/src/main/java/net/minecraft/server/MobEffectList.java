// Stand-in for the Minecraft server's MobEffectList, not the real server: the effect types by id.
package net.minecraft.server;

public class MobEffectList {
	public static final MobEffectList SLOWER_MOVEMENT = new MobEffectList(2);

	private final int id;

	private MobEffectList(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
