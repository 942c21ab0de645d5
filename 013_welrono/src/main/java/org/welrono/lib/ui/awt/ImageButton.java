/*
 * Draws an image centred on an AWT button and asks for a size 8 pixels larger than the image each
 * way.
 */
package org.welrono.lib.ui.awt;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/*
 * A button that shows an image instead of a label.
 */
public final class ImageButton extends Button {
	private final Image image;

	public ImageButton(final Image image) {
		this.image = image;
	}

	public final Dimension getPreferredSize() {
		// The extra 8 leaves a 4 pixel margin on each side; passing this as observer lets the
		// button be told when an image still loading gets its size.
		return new Dimension(image.getWidth(this) + 8, image.getHeight(this) + 8);
	}

	public final void paint(final Graphics g) {
		// Half the free space goes on each side, so the image sits in the middle at any button
		// size.
		g.drawImage(image, (getWidth() - image.getWidth(this)) / 2, (getHeight() - image.getHeight(this)) / 2, this);
	}
}
