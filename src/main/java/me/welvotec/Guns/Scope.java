/*
 * Shows and hides a full-screen scope overlay on a Spout player's main HUD.
 */
package me.welvotec.Guns;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.InGameHUD;
import org.getspout.spoutapi.player.SpoutPlayer;

public class Scope {
	private Guns plugin;

	/**
	 * One widget is shared by every player, and each call resizes it to the current player's
	 * screen.
	 */
	private GenericTexture texture = new GenericTexture();

	public Scope(Guns instance) {
		this.plugin = instance;
		
	}
	
	public void scope(Player player){
		// The cast throws ClassCastException if the player is not a SpoutPlayer.
		SpoutPlayer sp = (SpoutPlayer) player;
		InGameHUD screen = sp.getMainScreen();
	    texture.setUrl("http://files.example/Guns/scope.png");
	    texture.setWidth(screen.getWidth()).setHeight(screen.getHeight());
	    screen.attachWidget(plugin, texture);
	} 
	
	/**
	 * Removes the same shared widget instance that scope attached.
	 */
	public void scoperemove(SpoutPlayer player){
		InGameHUD screen = player.getMainScreen();
	    texture.setUrl("http://files.example/Guns/scope.png");
	    texture.setWidth(screen.getWidth()).setHeight(screen.getHeight());
	    screen.removeWidget(texture);
	}
	

}
