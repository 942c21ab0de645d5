package org.welrono.lib.ui;

/*
 * What every main window implementation offers its controller.
 */
public interface ImplementOperationBase {
	void initComponent();

	void showMessage(String message);
}
