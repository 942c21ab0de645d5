/*
 * Declares one method that receives the components to add to a tool bar.
 */
package org.welrono.lib.ui;

import java.awt.Component;

public interface ToolBarOperation {
	void addToolBarComponents(Component[] toolBarComponents);
}
