// Stand-in for SpoutPlugin's GenericTexture widget, not the real server: an image URL with a size.
package org.getspout.spoutapi.gui;

public class GenericTexture {
	private String url;
	private int width;
	private int height;

	public GenericTexture setUrl(String url) {
		this.url = url;
		return this;
	}

	public GenericTexture setWidth(int width) {
		this.width = width;
		return this;
	}

	public GenericTexture setHeight(int height) {
		this.height = height;
		return this;
	}

	@Override
	public String toString() {
		return "texture " + url + " " + width + "x" + height;
	}
}
