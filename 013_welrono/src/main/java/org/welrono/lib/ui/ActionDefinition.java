package org.welrono.lib.ui;

import java.awt.Image;
import java.util.EventListener;

/*
 * One user action: how it looks (label, image) and who handles it.
 * A NORMAL action's listener is an ActionListener, a CHECK action's an ItemListener.
 */
public final class ActionDefinition {
	public enum Style { NORMAL, CHECK }

	public final Style style;
	public final String label;
	public final EventListener listener;
	/* null shows the label instead */
	public final Image image;

	public ActionDefinition(final Style style, final String label, final EventListener listener, final Image image) {
		this.style = style;
		this.label = label;
		this.listener = listener;
		this.image = image;
	}
}
