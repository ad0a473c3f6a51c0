/*
 * Keeps checked nodes as a set of tree paths shared by the mouse listener, the renderer and the
 * query methods. A press on a row toggles that node and, through the recursive setChecked, forces
 * every node below it to the same state; parents are never updated from their children. The
 * renderer reads the set for each row, and getCheckedPaths walks the model in preorder so results
 * come back in tree order.
 */
package hr.fer.zpm.app.standalone.gui.report;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Stablo s kvačicama: svaki čvor može biti označen; klik na kvačicu čvora označava ili odznačava
 * čvor i sve čvorove ispod njega.
 */
public class CheckBoxTree extends JTree {
	private static final long serialVersionUID = 1L;

	/**
	 * TreePath equality compares path components, so the freshly built paths in getCheckedPaths
	 * match the stored ones.
	 */
	private final Set<TreePath> checked = new LinkedHashSet<TreePath>();

	public CheckBoxTree(DefaultMutableTreeNode root) {
		super(root);
		setCellRenderer(new Renderer());
		// Zero disables expand or collapse on clicks, so a press only changes checks.
		setToggleClickCount(0);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				TreePath p = getPathForLocation(e.getX(), e.getY());
				if (p != null) {
					// The new state comes from the pressed node alone: unchecking a checked parent
					// whose child was unchecked leaves both unchecked.
					setChecked(p, !isChecked(p));
					repaint();
				}
			}
		});
	}

	/** Označava zadane putove (i čvorove ispod njih). */
	public void addCheckingPaths(TreePath[] paths) {
		if (paths != null) {
			for (TreePath p : paths) {
				setChecked(p, true);
			}
		}
		repaint();
	}

	/** Odznačava sve čvorove. */
	public void clearChecking() {
		checked.clear();
		repaint();
	}

	/** Je li čvor na putu označen. */
	public boolean isChecked(TreePath p) {
		return checked.contains(p);
	}

	private void setChecked(TreePath p, boolean b) {
		if (b) {
			checked.add(p);
		} else {
			checked.remove(p);
		}
		TreeNode n = (TreeNode) p.getLastPathComponent();
		for (int i = 0; i < n.getChildCount(); i++) {
			setChecked(p.pathByAddingChild(n.getChildAt(i)), b);
		}
	}

	/** Vraća označene putove redom prikaza u stablu. */
	public List<TreePath> getCheckedPaths() {
		List<TreePath> l = new ArrayList<TreePath>();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel().getRoot();
		// Preorder visits a parent before its children, matching the order of a fully expanded
		// tree.
		for (java.util.Enumeration<?> en = root.preorderEnumeration(); en.hasMoreElements();) {
			TreePath p = new TreePath(((DefaultMutableTreeNode) en.nextElement()).getPath());
			if (checked.contains(p)) {
				l.add(p);
			}
		}
		return l;
	}

	/** Razmata sve čvorove (redovi stabla tada odgovaraju svim čvorovima). */
	public void expandAll() {
		// getRowCount grows as rows expand, so the loop also reaches the newly shown child rows.
		for (int i = 0; i < getRowCount(); i++) {
			expandRow(i);
		}
	}

	private class Renderer extends JPanel implements TreeCellRenderer {
		private static final long serialVersionUID = 1L;
		private final JCheckBox box = new JCheckBox();

		Renderer() {
			super(new BorderLayout());
			setOpaque(false);
			box.setOpaque(false);
			add(box, BorderLayout.CENTER);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			box.setText(String.valueOf(value));
			TreePath p = tree.getPathForRow(row);
			box.setSelected(p != null && checked.contains(p));
			return this;
		}
	}
}
