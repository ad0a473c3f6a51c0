/*
 * Offers two presets for the report's field chooser, all fields or only the code fields, by
 * selecting fixed row ranges of the inherited tree cbt and then checking whatever ended up
 * selected. Each preset first clears both checking and selection, so choosing one replaces the
 * previous choice instead of adding to it.
 */
package isvu.app.standalone.gui.report.izvjesca;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;
import hr.fer.zpm.app.standalone.gui.report.MDFrameReportFFChooserDialog;

import java.util.List;

import javax.swing.tree.TreePath;

public class IzvjestajPrijavniListoviReportFFChooserDialog extends MDFrameReportFFChooserDialog{
	
	public IzvjestajPrijavniListoviReportFFChooserDialog(BasicInternalFrame parent, String title, ClassicForm frame, List<ClassicForm> forms) { 
	    super(parent, title, frame, forms);
	}
	
	@Override
	public void checkSvaPolja() {
		cbt.clearChecking();
		cbt.clearSelection();
		// select the tree rows of all fields, then check them
		cbt.addSelectionInterval(1, 4);
		cbt.addSelectionInterval(11, 47);
		// Checking is driven from the selection, so the paths collected here are exactly the rows
		// selected by the intervals above.
		TreePath[] paths = cbt.getSelectionPaths();
		cbt.addCheckingPaths(paths);
	}

	public void checkSamoSifre() {
		cbt.clearChecking();
		cbt.clearSelection();
		// select the tree rows of the code fields only, then check them
		cbt.addSelectionInterval( 6,  7); 
		cbt.addSelectionInterval( 9, 13); 
		cbt.addSelectionInterval(15, 15); 
		cbt.addSelectionInterval(17, 17);
		cbt.addSelectionInterval(19, 20);
		cbt.addSelectionInterval(22, 23);
		cbt.addSelectionInterval(25, 25);
		cbt.addSelectionInterval(27, 28);
		cbt.addSelectionInterval(30, 30);
		cbt.addSelectionInterval(32, 47);
		
		TreePath[] paths = cbt.getSelectionPaths();
		cbt.addCheckingPaths(paths);
	}
}
