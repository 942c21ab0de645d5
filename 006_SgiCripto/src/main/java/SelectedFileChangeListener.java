/*
 * On every property change of the file chooser, puts the name given at construction into the first
 * text field found in the chooser, so that name stays shown whatever the event was.
 */
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

class SelectedFileChangeListener implements PropertyChangeListener {

	private String selectedFile;
	private JFileChooser fileChooser;

	public SelectedFileChangeListener(String nameFile, JFileChooser fileChooser)
	{
		selectedFile = nameFile;
		this.fileChooser = fileChooser;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		displayNameFile(fileChooser);
	}

	/**
	 * Searches depth-first in component order; returning true stops the search once one text field
	 * has been set.
	 */
	private boolean displayNameFile(Container container)
	{
		Component [] cmps = container.getComponents();
		for (int i = 0; i < cmps.length; i++)
		{
			Component cmp = cmps[i];
			if (cmp instanceof JTextField )
			{
				((JTextField)cmp).setText(selectedFile);
				return true;
			}
			if (cmp instanceof Container && displayNameFile((Container)cmp) )
			{
				return true;
			}
		}
		return false;
	}

}
