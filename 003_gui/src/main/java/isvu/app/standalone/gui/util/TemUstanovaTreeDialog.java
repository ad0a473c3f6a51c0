/*
 * Lets the user choose the base institution from a tree of the units that the database login may
 * work on, grouped under their parent unit. The constructor loads the tree through napuniStablo(),
 * preselects the current base institution, and shows the dialog modally, so it returns only after
 * the dialog closes. ok() accepts only a leaf holding an Ustanova and hands its code to
 * Globals.postaviTemUstanovu(). cancel() keeps the current base institution, and the application
 * exits when there is none. A database error or an empty list while loading also exits.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * <p>
 * Title: TemUstanovaTreeDialog Description: Dijalog za odabir temeljne ustanove. Stablo
 * prikazuje ustanove na kojima prijavljeni korisnik smije raditi (rtOrgJed), razvrstane po
 * nadređenoj ustanovi (genOrgJed). Odabrana ustanova postaje Globals.temUstanova.
 * </p>
 */
public class TemUstanovaTreeDialog extends BasicDialog {

	/** Ustanova u stablu: šifra i naziv. */
	private static class Ustanova {
		final int sifOrgJed;
		final String naziv;

		Ustanova(int sifOrgJed, String naziv) {
			this.sifOrgJed = sifOrgJed;
			this.naziv = naziv;
		}

		/**
		 * The tree shows a node by its user object's toString, so each leaf displays the unit
		 * name.
		 */
		@Override
		public String toString() {
			return naziv;
		}
	}

	/**
	 * Read by getOdabrana() from both the double-click handler and ok().
	 */
	private JTree stablo;

	/**
	 * Prikazuje dijalog (modalno) i nakon potvrde puni Globals za odabranu ustanovu.
	 *
	 * @param parent prozor aplikacije
	 */
	public TemUstanovaTreeDialog(Window parent) {
		super(parent, "Odabir temeljne ustanove");
		setModal(true);

		DefaultMutableTreeNode korijen = new DefaultMutableTreeNode("Ustanove");
		DefaultMutableTreeNode odabrani = null;
		try {
			odabrani = napuniStablo(korijen);
		} catch (SQLException e) {
			MessageDialog.error(parent, DbManager.interpret(e), "Pogreška");
			// Exits with -1, since no unit can be chosen without the list.
			System.exit(-1);
		}
		// Also exits when the login has no active rights on any unit.
		if (korijen.getChildCount() == 0) {
			MessageDialog.error(parent, "Nemate dozvolu za rad ni na jednoj ustanovi!", "Pogreška");
			System.exit(-1);
		}

		stablo = new JTree(new DefaultTreeModel(korijen));
		stablo.setRootVisible(false);
		stablo.setShowsRootHandles(true);
		stablo.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// getRowCount() grows as rows expand, so the loop also reaches parent nodes pushed further
		// down, and every group ends up expanded.
		for (int i = 0; i < stablo.getRowCount(); i++) {
			stablo.expandRow(i);
		}
		if (odabrani != null) {
			TreePath put = new TreePath(odabrani.getPath());
			stablo.setSelectionPath(put);
			stablo.scrollPathToVisible(put);
		}
		stablo.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click on a parent node selects no Ustanova and does nothing.
				if (e.getClickCount() == 2 && getOdabrana() != null) {
					ok();
				}
			}
		});

		JScrollPane scroll = new JScrollPane(stablo);
		scroll.setPreferredSize(new Dimension(450, 350));
		fieldPanel.setLayout(new BorderLayout());
		fieldPanel.add(scroll, BorderLayout.CENTER);

		addOkCancelButtons();
		finishAdd();
		pack();
		setLocation(GUIApplicationContext.getCenteredOnScreen(this));
		// Because the dialog is modal, setVisible blocks here until ok() or cancel() disposes it.
		setVisible(true);
	}

	/**
	 * Puni stablo ustanovama korisnika: čvor nadređene ustanove, ispod njega ustanove.
	 *
	 * @return čvor trenutno odabrane temeljne ustanove ili null
	 */
	private DefaultMutableTreeNode napuniStablo(DefaultMutableTreeNode korijen) throws SQLException {
		IntegerField sifOrgJed = new IntegerField();
		CharField nazOrgJed = new CharField();
		IntegerField sifGenOrgJed = new IntegerField();
		CharField nazGenOrgJed = new CharField();
		DbCursor dbc = new DbCursor();
		// Lists each distinct unit the current database user has rights on, where the rights have
		// no end date or end after today, together with its parent unit if any; rows are ordered
		// by parent name, then unit name.
		dbc.openAndRelease("SELECT DISTINCT orgJed.sifOrgJed, orgJed.nazOrgJed, genOrgJed.sifOrgJed, genOrgJed.nazOrgJed"
				+ " FROM rtOrgJed JOIN vOrgJed orgJed ON orgJed.sifOrgJed = rtOrgJed.sifOrgJed"
				+ " LEFT OUTER JOIN vOrgJed genOrgJed ON genOrgJed.sifOrgJed = orgJed.sifGenOrgJed"
				+ " WHERE rtOrgJed.login_name = USER"
				+ " AND (rtOrgJed.datumLoginDo IS NULL OR rtOrgJed.datumLoginDo > TODAY)"
				+ " ORDER BY 4, 2",
				new WrapperField[] { sifOrgJed, nazOrgJed, sifGenOrgJed, nazGenOrgJed });

		// -1 stands for no base institution yet.
		int trenutna = Globals.temUstanova.sifOrgJed.isNull() ? -1 : Globals.temUstanova.sifOrgJed.getIntValue();
		Map<Integer, DefaultMutableTreeNode> nadredeni = new LinkedHashMap<Integer, DefaultMutableTreeNode>();
		DefaultMutableTreeNode odabrani = null;
		for (int i = 1; i <= dbc.getRowCount(); i++) {
			dbc.fetchAbsolute(i);
			Ustanova u = new Ustanova(sifOrgJed.getIntValue(), nazOrgJed.getString().trim());
			// Leaves do not allow children; only parent nodes gain them.
			DefaultMutableTreeNode list = new DefaultMutableTreeNode(u, false);
			// A unit with no parent, or one that is its own parent, goes straight under the hidden
			// root.
			if (sifGenOrgJed.isNull() || sifGenOrgJed.getIntValue() == u.sifOrgJed) {
				korijen.add(list);
			} else {
				// The map creates one parent node per parent code, at the first child met; the
				// LinkedHashMap keeps them in query order.
				DefaultMutableTreeNode nad = nadredeni.get(sifGenOrgJed.getInteger());
				if (nad == null) {
					nad = new DefaultMutableTreeNode(nazGenOrgJed.getString().trim());
					nadredeni.put(sifGenOrgJed.getInteger(), nad);
					korijen.add(nad);
				}
				nad.add(list);
			}
			// Marks the leaf of the current base institution for preselection.
			if (u.sifOrgJed == trenutna) {
				odabrani = list;
			}
		}
		return odabrani;
	}

	/**
	 * @return ustanova odabrana u stablu ili null ako nije odabran list
	 */
	private Ustanova getOdabrana() {
		TreePath put = stablo.getSelectionPath();
		if (put == null) return null;
		Object o = ((DefaultMutableTreeNode) put.getLastPathComponent()).getUserObject();
		// Parent nodes hold plain names, so selecting one yields null.
		return o instanceof Ustanova ? (Ustanova) o : null;
	}

	/**
	 * Postavlja odabranu ustanovu kao temeljnu.
	 */
	@Override
	public void ok() {
		Ustanova u = getOdabrana();
		// If nothing is selected, or a parent node is selected, it warns and keeps the dialog
		// open.
		if (u == null) {
			MessageDialog.warning("Odaberite ustanovu!");
			return;
		}
		try {
			Globals.postaviTemUstanovu(u.sifOrgJed);
		} catch (SQLException e) {
			// If setting the base institution fails, the dialog stays open for another choice.
			MessageDialog.error(this, DbManager.interpret(e), "Pogreška");
			return;
		}
		super.ok();
		dispose();
	}

	/**
	 * Odustajanje zadržava dosadašnju temeljnu ustanovu; bez nje se rad ne može nastaviti pa
	 * se aplikacija zatvara.
	 */
	@Override
	public void cancel() {
		// Without a base institution the application cannot continue, so cancelling exits with
		// status 0.
		if (Globals.temUstanova.sifOrgJed.isNull()) {
			System.exit(0);
		}
		super.cancel();
		dispose();
	}
}
