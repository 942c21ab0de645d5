package org.welrono.lib.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public final class GridBagUtilities {
	/*
	 * Lays the rows out as a table: component j of row i goes to column j at row i, with a copy
	 * of columnConstraints[j].
	 */
	public static Container createSimpleTableStyleContainer(
		final GridBagConstraints[] columnConstraints, final Component[][] rows) {
		final Container container = new Container();
		container.setLayout(new GridBagLayout());
		for (int i = 0; i < rows.length; ++i) {
			for (int j = 0; j < rows[i].length; ++j) {
				final GridBagConstraints constraints = (GridBagConstraints)columnConstraints[j].clone();
				constraints.gridy = i;
				container.add(rows[i][j], constraints);
			}
		}
		return container;
	}

	private GridBagUtilities() {
	}
}
