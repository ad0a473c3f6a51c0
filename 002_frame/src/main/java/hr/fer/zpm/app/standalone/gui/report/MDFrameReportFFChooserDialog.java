package hr.fer.zpm.app.standalone.gui.report;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Dijalog za odabir polja formi okvira koja ulaze u izvješće (npr. {@link MDFrameReportExcelFlat}).
 * Stablo ({@link #cbt}) ima formu (s jednom formom korijen je ta forma, inače korijen je naslov s
 * formama ispod) i ispod nje njena polja; nakon {@link #ok()} odabrana polja daju
 * {@link #getCheckedFFNames()} i, redom isto, forme kojima pripadaju {@link #getCheckedFormNames()}.
 */
public class MDFrameReportFFChooserDialog extends BasicDialog {
	private static final long serialVersionUID = 1L;

	/** Stablo formi i polja s kvačicama. */
	protected CheckBoxTree cbt;

	private final List<String> checkedFFNames = new ArrayList<String>();
	private final List<String> checkedFormNames = new ArrayList<String>();

	/**
	 * Čvor stabla: forma ili polje forme.
	 */
	private static class Stavka {
		final ClassicForm form;
		final FormField field;

		Stavka(ClassicForm form, FormField field) {
			this.form = form;
			this.field = field;
		}

		@Override
		public String toString() {
			if (field == null) {
				return form.getName();
			}
			String n = field.getUserDefinedReportLongName();
			return n != null && n.length() > 0 ? n : field.getName();
		}
	}

	public MDFrameReportFFChooserDialog(BasicInternalFrame parent, String title, ClassicForm defaultForm,
			List<ClassicForm> forms) {
		super(parent != null ? SwingUtilities.getWindowAncestor(parent) : null, title);
		DefaultMutableTreeNode root;
		if (forms.size() == 1) {
			root = cvorForme(forms.get(0));
		} else {
			root = new DefaultMutableTreeNode(title);
			for (ClassicForm f : forms) {
				root.add(cvorForme(f));
			}
		}
		cbt = new CheckBoxTree(root);
		cbt.expandAll();

		JScrollPane sp = new JScrollPane(cbt);
		sp.setPreferredSize(new Dimension(380, 420));
		fieldPanel.add(sp, BorderLayout.CENTER);
		JPanel gumbi = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton sva = new JButton("Sva polja");
		sva.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				checkSvaPolja();
			}
		});
		JButton nijedno = new JButton("Poništi odabir");
		nijedno.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbt.clearChecking();
			}
		});
		gumbi.add(sva);
		gumbi.add(nijedno);
		fieldPanel.add(gumbi, BorderLayout.SOUTH);
		addOkCancelButtons();
		finishAdd();
	}

	private static DefaultMutableTreeNode cvorForme(ClassicForm f) {
		DefaultMutableTreeNode n = new DefaultMutableTreeNode(new Stavka(f, null));
		Object polja = f.getFormFields();
		Iterable<?> sva = polja instanceof Map ? ((Map<?, ?>) polja).values() : (Collection<?>) polja;
		for (Object o : sva) {
			n.add(new DefaultMutableTreeNode(new Stavka(f, (FormField) o), false));
		}
		return n;
	}

	/**
	 * Označava sva polja svih formi.
	 */
	public void checkSvaPolja() {
		cbt.clearChecking();
		cbt.addCheckingPaths(new TreePath[] {new TreePath(cbt.getModel().getRoot())});
	}

	/**
	 * Prihvaća odabir: pamti označena polja i zatvara dijalog.
	 */
	@Override
	public void ok() {
		checkedFFNames.clear();
		checkedFormNames.clear();
		for (TreePath p : cbt.getCheckedPaths()) {
			Object o = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
			if (o instanceof Stavka && ((Stavka) o).field != null) {
				checkedFFNames.add(((Stavka) o).field.getName());
				checkedFormNames.add(((Stavka) o).form.getName());
			}
		}
		super.ok();
	}

	/** Nazivi odabranih polja (redom stabla). */
	public List<String> getCheckedFFNames() {
		return checkedFFNames;
	}

	/** Nazivi formi odabranih polja (isti redoslijed kao {@link #getCheckedFFNames()}). */
	public List<String> getCheckedFormNames() {
		return checkedFormNames;
	}
}
