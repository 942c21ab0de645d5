/*
 * Wraps a JFileChooser save dialog that offers only the declaration filter and preselects a file
 * name ending in DEC. The name text field is disabled, so the user picks a folder. Callers
 * construct it, call showDialog, then read the chosen directory and drive through the getters.
 */
import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class SaveFileWindow  extends JDialog {


	private static final String versionHarvest = "drversion = @(#) DPCP13135OT7 : 0 : SaveFileWindow .java";
	
	private static final long serialVersionUID = 1L;
	
	private String pathSelected;
	private String driveSelected;
	private JFileChooser dialogSaveAs;
	private JFrame container;
	private String nameFile;
	
	public SaveFileWindow (final JFrame parent, String nameFile){
		super();
		container = parent;
		// Appends ".DEC" unless the name already ends in DEC or dec. For example,
		// "_FP000102390923" becomes "_FP000102390923.DEC", and a null name becomes "null.DEC".
		this.nameFile = (nameFile!=null && (nameFile.endsWith("DEC") || nameFile.endsWith("DEC".toLowerCase())))
		                                       ? nameFile
		                                       : nameFile + "." + "DEC";
		File fileInstance = new File(this.nameFile);
		dialogSaveAs = new JFileChooser();
		dialogSaveAs.setFileFilter(new DeclarationFilter());
		dialogSaveAs.setAcceptAllFileFilterUsed(false);
		dialogSaveAs.setSelectedFile(fileInstance);
		dialogSaveAs.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, new SelectedFileChangeListener(this.nameFile, dialogSaveAs));
		pathSelected = "";
		driveSelected = "";
		// Searches the chooser's component tree recursively and disables the first JTextField it
		// finds.
		disableNameTextField(dialogSaveAs);
	}
	
	public void showDialog (){
		int returnVal = dialogSaveAs.showSaveDialog(container);
        if (returnVal == JFileChooser.APPROVE_OPTION) {           
            pathSelected = dialogSaveAs.getSelectedFile().getAbsolutePath();
            // A path ending in DEC is cut back to its directory, keeping the trailing separator.
            // For example, "C:\d\x.DEC" becomes "C:\d\".
            if (pathSelected.endsWith("DEC") || pathSelected.endsWith("DEC".toLowerCase())) {
                pathSelected = pathSelected.substring(0, pathSelected.lastIndexOf(File.separator)+1);
            } 
            // The drive is the prefix up to and including the first separator ("C:\d\" gives
            // "C:\"). With no separator, indexOf returns -1 and the result is empty.
            driveSelected = pathSelected.substring(0, pathSelected.indexOf(File.separator)+1);
        } else {
        	// Cancel or close clears both values, so callers can test for an empty string.
        	pathSelected = "";
        	driveSelected = "";
        }
	}
	
	// Deshabilita el primer campo de texto encontrado (el del nombre de archivo)
	private boolean disableNameTextField (Container c){
		Component[] cmps = c.getComponents();
        for (int i=0; i<cmps.length; i++) {
            Component cmp = cmps[i];
            if ( cmp instanceof JTextField) { 
                ((JTextField)cmp).setEnabled(false);
            	// Returning true stops the search at every level of the recursion.
            	return true;
            } else if ( cmp instanceof Container ){
				if (disableNameTextField((Container)cmp)){
					return true;
				}
			}
        }
        return false;
	}
	
	public static void main (String[] args){
		SaveFileWindow s = new SaveFileWindow (null, "_FP000102390923");
		s.showDialog();
		System.out.println(s.getPathSelected());
		System.out.println(s.getDriveSelected());
		System.exit(0);
	}

	public String getPathSelected() {
		return pathSelected;
	}
	
	public String getNameFile(){
		return nameFile;
	}
	
	public String getDriveSelected (){
		return driveSelected;
	}

}
