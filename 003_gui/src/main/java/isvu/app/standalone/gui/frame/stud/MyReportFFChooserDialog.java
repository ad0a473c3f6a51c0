/*
 * Report column chooser that, when built, pre-checks tree rows 1–4 and 7–15, so code can call ok()
 * without showing it.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;
import hr.fer.zpm.app.standalone.gui.report.MDFrameReportFFChooserDialog;

import java.util.List;

@SuppressWarnings("serial")
class MyReportFFChooserDialog extends MDFrameReportFFChooserDialog {

    MyReportFFChooserDialog(BasicInternalFrame parent, 
            String title, ClassicForm defaultForm, List<ClassicForm> forms) {
        super(parent, title, defaultForm, forms);
        
        // pre-check a fixed set of tree rows as the report columns
        cbt.addSelectionInterval(1, 4);
        cbt.addSelectionInterval(7, 15);
        // The selected rows are turned into checked paths, and those are what the names read after
        // ok() come from.
        cbt.addCheckingPaths(cbt.getSelectionPaths());
    }
}
