package hr.fer.zpm.app.standalone.gui.util;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Birač koji nudi samo mape (direktorije), počevši od zadane mape.
 */
public class DirFileChooser extends JFileChooser {
	private static final long serialVersionUID = 1L;

	public DirFileChooser(File currentDirectory) {
		super(currentDirectory);
		setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		setAcceptAllFileFilterUsed(false);
		setDialogTitle("Odabir mape");
		setApproveButtonText("Odaberi");
	}
}
