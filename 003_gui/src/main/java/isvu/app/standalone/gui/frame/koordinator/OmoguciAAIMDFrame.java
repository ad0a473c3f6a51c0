/*
 * Master-detail frame that switches AAI authentication of ISVU users on or off per organisational
 * unit. The top form holds the unit, and the bottom grid lists its users joined on F.sifOrgJed,
 * limited to rows with no datumLoginDo. Two Alati actions, shown as menu items or side-bar links
 * depending on the GUI version, call stored procedures for the selected grid rows and then refetch
 * the grid. Both actions are permitted only while the grid holds data in a stable state and the
 * master unit has AAI authentication enabled.
 */
package isvu.app.standalone.gui.frame.koordinator;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DbStatement;

import isvu.app.standalone.gui.form.koordinator.OrgJedOmoguciAAIGlavaForm;
import isvu.app.standalone.gui.form.koordinator.RtOrgJedOmogucAAIListaForm;
import isvu.app.standalone.gui.util.Globals;

import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class OmoguciAAIMDFrame extends ClassicFormFrame {
	public static final String ORGJEDML_LISTA_NAME = "orgJed_lista";
	public static final String ORGJEDML_LISTA_TITLE = "Lista-Ustrojstvena jedinica";
	public static final String ORGJEDML_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.OrgJedMLListaFrame";

	/**
	 * These static captions are replaced with HTML-decorated text in each constructor. The same
	 * strings serve as button text and as the action names compared later, so the two must stay
	 * identical.
	 */
	private static String ENABLEAAI_ACTION = "Omogući AAI autentifikaciju";
	private static String DISABLEAAI_ACTION = "Onemogući AAI autentifikaciju";
	private String ALATI = "Alati";

	protected OrgJedOmoguciAAIGlavaForm orgJedOmoguciAAIMLForm;
	protected RtOrgJedOmogucAAIListaForm rtOrgJedOmoguciAAIListaForm;

	public OmoguciAAIMDFrame() {
		ENABLEAAI_ACTION = decorateHtmlLinkCaption("Omogući AAI<br>autentifikaciju");
		DISABLEAAI_ACTION = decorateHtmlLinkCaption("Onemogući AAI<br>autentifikaciju");
	}

	@Override
	protected void init() {
		orgJedOmoguciAAIMLForm = new OrgJedOmoguciAAIGlavaForm(this);
		rtOrgJedOmoguciAAIListaForm = new RtOrgJedOmogucAAIListaForm(this, "Korisnici ISVU");
		rtOrgJedOmoguciAAIListaForm.getWrapper().getQBEManager().setPredefinedWherePart("datumLoginDo IS NULL");
		addForm(orgJedOmoguciAAIMLForm);
		addForm(rtOrgJedOmoguciAAIListaForm);
		// Multi-form query is switched on only while bindMDForms runs and off right after, so the
		// binding is made with it enabled but the grid then runs with it disabled.
		rtOrgJedOmoguciAAIListaForm.setMultiFormQueryEnabled(true);
		Object masterFields[] = new Object[] { "F.sifOrgJed" };
		Object detailFields[] = new Object[] { "F.sifOrgJed" };
		bindMDForms(orgJedOmoguciAAIMLForm, rtOrgJedOmoguciAAIListaForm, masterFields, detailFields);
		rtOrgJedOmoguciAAIListaForm.setMultiFormQueryEnabled(false);
		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(orgJedOmoguciAAIMLForm);
		spl.addBottomFrameComponent(rtOrgJedOmoguciAAIListaForm);
		addFrameComponent(spl);
		bindList(ORGJEDML_LISTA_NAME, ORGJEDML_LISTA_TITLE, ORGJEDML_LISTA_CLASS);
	}

	@Override
	public void addCustomToolbarButtons() {
		// GUI version 1 gets a toolbar drop-down menu, and any other version gets a side-bar task
		// pane with link buttons. Both use the same action strings.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI), new JComponent[] {
					new JMenuItem(ENABLEAAI_ACTION) , new JMenuItem(DISABLEAAI_ACTION) });
		} else {
			addCustomSideBarTaskPane(ALATI, new JComponent[] {
					createLinkButtonForSideBar(ENABLEAAI_ACTION), createLinkButtonForSideBar(DISABLEAAI_ACTION) });
		}
	}

	public boolean isActionPermittedByFrame(String actionName) {
		if (actionName.equals(ENABLEAAI_ACTION) || actionName.equals(DISABLEAAI_ACTION)) {
			// Both actions need the grid to be stable and holding data. They also need the
			// master's F.sifOrgJed, in formatted form, to be AAI-enabled according to Globals. Any
			// other action goes straight to the parent check.
			if (!(rtOrgJedOmoguciAAIListaForm.getGridFsa().isStableState() && rtOrgJedOmoguciAAIListaForm.getGridFsa().isDataState())) {
				return false;
			}
			if (!Globals.isAAIAuthEnabled(orgJedOmoguciAAIMLForm.getFormField("F.sifOrgJed")
					.getWrapperField().getFormatted())) {
				return false;
			}
		}
		return super.isActionPermittedByFrame(actionName);
	}

	public void executeCustomAction(String actionName) {
		// Runs only after the user confirms. Rows are handled by their selected index. For
		// example, with rows 0, 2 and 5 selected and row 2 already at koristiAAI D or with an
		// empty AAI login, createInternalUser runs for rows 0 and 5 only.
		if (actionName.equals(ENABLEAAI_ACTION) && MessageDialog.askConfirm(this, "Želite li omogućiti AAI autentikaciju za sve odabrane korisnike?", "Omogućavanje AAI autentikacije")) {
			int selectionIndexes[] = null;
			selectionIndexes = rtOrgJedOmoguciAAIListaForm.getTablePanel().getSelectedRows();
			int r = selectionIndexes.length;
			try {
				// All createInternalUser calls run inside one unit of work, committed once after
				// the loop. The grid is refetched only when the commit succeeds.
				beginWork("NOVI_INTERNI_KORISNICI");
				for (int i = 0; i < r; i++) {
					if (rtOrgJedOmoguciAAIListaForm.getValue(
							rtOrgJedOmoguciAAIListaForm.getFormField("F.koristiAAI"), selectionIndexes[i])
							.equals("N")
							&& rtOrgJedOmoguciAAIListaForm.getValue(rtOrgJedOmoguciAAIListaForm
									.getFormField("F.AAIkorisnickaOznaka"), selectionIndexes[i]).toString().length() > 0) {
						// single quotes are doubled so the login stays inside the SQL string literal
						DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE createInternalUser ( '"
								+ rtOrgJedOmoguciAAIListaForm.getValue(rtOrgJedOmoguciAAIListaForm
										.getFormField("F.AAIkorisnickaOznaka"), selectionIndexes[i]).toString().replace("'", "''") + "')");
					}
				}
				commitWork();
				rtOrgJedOmoguciAAIListaForm.refetch();
			} catch (SQLException ex) {
				// On failure the work is rolled back, and
				// removeAAILoginFromSysUserAndRevokeSessAuth is then called for every eligible row
				// outside the rolled-back unit. An error there is shown first, then the original
				// error.
				try {
					rollbackWork();
					for (int i = 0; i < r; i++) {
						if (rtOrgJedOmoguciAAIListaForm.getValue(rtOrgJedOmoguciAAIListaForm
								.getFormField("F.koristiAAI"), selectionIndexes[i]).equals("N")
								&& rtOrgJedOmoguciAAIListaForm.getValue(
										rtOrgJedOmoguciAAIListaForm.getFormField("F.AAIkorisnickaOznaka"),
										selectionIndexes[i]).toString().length() > 0) {
							DbStatement
									.executeUpdateAndRelease("EXECUTE PROCEDURE removeAAILoginFromSysUserAndRevokeSessAuth ('"
											+ rtOrgJedOmoguciAAIListaForm.getValue(rtOrgJedOmoguciAAIListaForm
													.getFormField("F.AAIkorisnickaOznaka"), selectionIndexes[i]).toString().replace("'", "''")
											+ "')");
						}
					}
				} catch (SQLException ex2) {
					setMessage(ex2);
				}
				setMessage(ex);
			}
		}

		// This is a separate check, not an else branch, so each action name is tested in turn and
		// an unknown name does nothing.
		if (actionName.equals(DISABLEAAI_ACTION) && MessageDialog.askConfirm(this, 
				"Želite li onemogućiti AAI autentikaciju za sve odabrane korisnike?", "Onemogućavanje AAI autentikacije")) {
			int selectionIndexes[] = null;
			selectionIndexes = rtOrgJedOmoguciAAIListaForm.getTablePanel().getSelectedRows();
			int r = selectionIndexes.length;
			try {
				// No unit of work is opened here. For each row with koristiAAI D and a non-empty
				// login, dropInternalUser runs and then the AAI login is removed. The first
				// SQLException stops the loop, skips the refetch and is shown to the user.
				for (int i = 0; i < r; i++) {
					if (rtOrgJedOmoguciAAIListaForm.getValue(
							rtOrgJedOmoguciAAIListaForm.getFormField("F.koristiAAI"), selectionIndexes[i])
							.equals("D")
							&& rtOrgJedOmoguciAAIListaForm.getValue(rtOrgJedOmoguciAAIListaForm
									.getFormField("F.AAIkorisnickaOznaka"), selectionIndexes[i]).toString().length() > 0) {
						DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE dropInternalUser ( '"
								+ rtOrgJedOmoguciAAIListaForm.getValue(rtOrgJedOmoguciAAIListaForm
										.getFormField("F.AAIkorisnickaOznaka"), selectionIndexes[i]).toString().replace("'", "''") + "')");
						DbStatement
								.executeUpdateAndRelease("EXECUTE PROCEDURE removeAAILoginFromSysUserAndRevokeSessAuth ('"
										+ rtOrgJedOmoguciAAIListaForm.getValue(rtOrgJedOmoguciAAIListaForm
												.getFormField("F.AAIkorisnickaOznaka"), selectionIndexes[i]).toString().replace("'", "''") + "')");
					}
				}
				rtOrgJedOmoguciAAIListaForm.refetch();
			} catch (SQLException ex) {
				setMessage(ex);
			}
		}
	}

}
