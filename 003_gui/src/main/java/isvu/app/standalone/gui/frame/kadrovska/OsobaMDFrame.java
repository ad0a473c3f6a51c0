/*
 * Provides a Swing master-detail frame for a person record (upper form) and that person's record
 * at an institution (lower form), joined on F.oznOsoba, plus lookup and list frames for the coded
 * fields of each form. It also adds tools for the person's AAI electronic identity. A tool's
 * caption string is also its action id: the toolbar or sidebar shows it, executeCustomAction
 * dispatches on it, and isActionPermittedByFrame enables or disables it from the two forms' states
 * and field values. Each tool does its database work through stored procedures run with
 * DbStatement. The nested dialog collects AAI corrections and calls back into the frame to store
 * them.
 */
package isvu.app.standalone.gui.frame.kadrovska;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.UnixEncryption;
import hr.fer.zpm.db.provider.informix.ExtendedInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.ConversionException;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.service.user.UserManagementClient;

import isvu.app.standalone.gui.form.kadrovska.OsobaForm;
import isvu.app.standalone.gui.form.kadrovska.OsobaUstForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.report.katalog.IsvuUserOmotnicaJednokratnaReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.OsobaUstWrapper;
import isvu.db.wrapper.kadrovska.OsobaWrapper;
import isvu.util.service.IsvuUserManagementClient;

import java.awt.GridLayout;
import java.sql.SQLException;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class OsobaMDFrame extends ClassicFormFrame {

	/**
	 * Passed to bindList in init to register the list frame for person records.
	 */
	public static final String OSOBA_LISTA_NAME = "osoba_lista";
	public static final String OSOBA_LISTA_TITLE = "Lista - Osoba";
	public static final String OSOBA_LISTA_CLASS = "isvu.app.standalone.gui.frame.kadrovska.OsobaListaFrame";

	/**
	 * Each group below holds the name, title, menu caption and frame class for one single-record
	 * lookup and its list counterpart, all passed to bindLookup in init. Four groups reuse the
	 * same OrgJed frame classes under different names, so the name is what tells them apart, as
	 * customizeOpening does.
	 */
	public static final String AKSTUP_NAME = "akStup";
	public static final String AKSTUP_TITLE = "Akademski stupanj";
	public static final String AKSTUP_MENU = "Akademski stupanj";
	public static final String AKSTUP_CLASS = "isvu.app.standalone.gui.frame.basic.AkStupFrame";
	public static final String AKSTUP_LISTA_NAME = "akStup_lista";
	public static final String AKSTUP_LISTA_TITLE = "Lista - Akademski stupanj";
	public static final String AKSTUP_LISTA_MENU = "Lista - Akademski stupanj";
	public static final String AKSTUP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AkStupListaFrame";

	public static final String STRSPREMA_NAME = "strSprema";
	public static final String STRSPREMA_TITLE = "Stručna sprema";
	public static final String STRSPREMA_MENU = "Stručna sprema";
	public static final String STRSPREMA_CLASS = "isvu.app.standalone.gui.frame.basic.StrSpremaFrame";
	public static final String STRSPREMA_LISTA_NAME = "strSprema_lista";
	public static final String STRSPREMA_LISTA_TITLE = "Lista - Stručna sprema";
	public static final String STRSPREMA_LISTA_MENU = "Lista - Stručna sprema";
	public static final String STRSPREMA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StrSpremaListaFrame";

	public static final String STRUCNINAZIV_NAME = "strucniNaziv";
	public static final String STRUCNINAZIV_TITLE = "Stručni naziv";
	public static final String STRUCNINAZIV_MENU = "Stručni naziv";
	public static final String STRUCNINAZIV_CLASS = "isvu.app.standalone.gui.frame.basic.StrucniNazivFrame";
	public static final String STRUCNINAZIV_LISTA_NAME = "strucniNaziv_lista";
	public static final String STRUCNINAZIV_LISTA_TITLE = "Lista - Stručni naziv";
	public static final String STRUCNINAZIV_LISTA_MENU = "Lista - Stručni naziv";
	public static final String STRUCNINAZIV_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StrucniNazivListaFrame";

	public static final String OSOBAMATORGJED_NAME = "osobaMatOrgJed";
	public static final String OSOBAMATORGJED_TITLE = "Matična ustrojbena jedinica osobe";
	public static final String OSOBAMATORGJED_MENU = "Matična ustrojbena jedinica osobe";
	public static final String OSOBAMATORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
	public static final String OSOBAMATORGJED_LISTA_NAME = "osobaMatOrgJed_lista";
	public static final String OSOBAMATORGJED_LISTA_TITLE = "Lista - Matična ustrojbena jedinica osobe";
	public static final String OSOBAMATORGJED_LISTA_MENU = "Lista - Matična ustrojbena jedinica osobe";
	public static final String OSOBAMATORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	public static final String OSOBAIZMJENA_NAME = "osobaIzmjena";
	public static final String OSOBAIZMJENA_TITLE = "Ustrojbena jedinica s pravom izmjene";
	public static final String OSOBAIZMJENA_MENU = "Ustrojbena jedinica s pravom izmjene";
	public static final String OSOBAIZMJENA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
	public static final String OSOBAIZMJENA_LISTA_NAME = "osobaIzmjena_lista";
	public static final String OSOBAIZMJENA_LISTA_TITLE = "Lista - Ustrojbena jedinica s pravom izmjene";
	public static final String OSOBAIZMJENA_LISTA_MENU = "Lista - Ustrojbena jedinica s pravom izmjene";
	public static final String OSOBAIZMJENA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	public static final String ZVANJE_NAME = "zvanje";
	public static final String ZVANJE_TITLE = "Zvanje";
	public static final String ZVANJE_MENU = "Zvanje";
	public static final String ZVANJE_CLASS = "isvu.app.standalone.gui.frame.basic.ZvanjeFrame";
	public static final String ZVANJE_LISTA_NAME = "zvanje_lista";
	public static final String ZVANJE_LISTA_TITLE = "Lista - Zvanje";
	public static final String ZVANJE_LISTA_MENU = "Lista - Zvanje";
	public static final String ZVANJE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZvanjeListaFrame";

	/**
	 * Only this pair's names, "orgJed" and "orgJed_lista", get a search criterion in
	 * customizeOpening; the other groups that open OrgJedFrame or OrgJedListaFrame are left alone.
	 */
	public static final String ORGJED_NAME = "orgJed";
	public static final String ORGJED_TITLE = "Organizacijska jedinica";
	public static final String ORGJED_MENU = "Organizacijska jedinica";
	public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE = "Lista - Organizacijska jedinica";
	public static final String ORGJED_LISTA_MENU = "Lista - Organizacijska jedinica";
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	public static final String USTANOVA_NAME = "ustanova";
	public static final String USTANOVA_TITLE = "Ustanova";
	public static final String USTANOVA_MENU = "Ustanova";
	public static final String USTANOVA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
	public static final String USTANOVA_LISTA_NAME = "ustanova_lista";
	public static final String USTANOVA_LISTA_TITLE = "Lista - Ustanova";
	public static final String USTANOVA_LISTA_MENU = "Lista - Ustanova";
	public static final String USTANOVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	public static final String MJESTO_NAME = "mjesto";
	public static final String MJESTO_TITLE = "Mjesto";
	public static final String MJESTO_MENU = "Mjesto";
	public static final String MJESTO_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoFrame";
	public static final String MJESTO_LISTA_NAME = "mjesto_lista";
	public static final String MJESTO_LISTA_TITLE = "Lista - Mjesto";
	public static final String MJESTO_LISTA_MENU = "Lista - Mjesto";
	public static final String MJESTO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";

	public static final String DRZAVA_NAME = "drzava";
	public static final String DRZAVA_TITLE = "Država";
	public static final String DRZAVA_MENU = "Država";
	public static final String DRZAVA_CLASS = "isvu.app.standalone.gui.frame.basic.DrzavaFrame";
	public static final String DRZAVA_LISTA_NAME = "drzava_lista";
	public static final String DRZAVA_LISTA_TITLE = "Lista - Država";
	public static final String DRZAVA_LISTA_MENU = "Lista - Država";
	public static final String DRZAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DrzavaListaFrame";

	/**
	 * The action captions are compared with equals in executeCustomAction and
	 * isActionPermittedByFrame, so the text on a menu item or link is its action id. ALATI,
	 * DODATNIPOSTUPCI, POSTUPCIZAAAI and ADMINISTRATOR only title groups of actions. These are
	 * instance fields so the constructor can swap in HTML captions.
	 */
	private String 
		ZATRAZIVID = "Zatraži elektronički identitet osobe",
		BRISIVID = "Zatraži brisanje elektroničkog identiteta",
		ZATRAZI_OSVJEZIVANJE_PODATAKA = "Zatraži ažuriranje podataka vezanih za elektronički identitet",
		ALATI = "Alati",
		DODATNIPOSTUPCI = "Dodatni postupci",
		POSTUPCIZAAAI = "AAI",
		NAPRAVIJMBAG = "Napravi JMBAG za osobu",
		ISPRAVAK_AAI_PODATAKA = "Ispravak AAI podataka",
		ADMINISTRATOR = "Administrator",
		POPRAVAK_STATUSA_EI = "Popravak statusa elektroničkog identiteta";
	/**
	 * Static, so the constructor's assignment under GUI version 2 replaces the single value shared
	 * by every instance of this frame.
	 */
	private static String 
		RESETTODEFAULT_ACTION = "Generiranje novog aktivacijskog koda";

	/**
	 * Both forms are created in init; osobaForm is the master and osobaUstForm the detail.
	 */
	protected OsobaForm osobaForm;
	protected OsobaUstForm osobaUstForm;

	public OsobaMDFrame() {
		super();
		this.setHelpIDString("IDKAD_osoba");
		// In GUI version 2 the actions appear as sidebar link buttons, so the captions get HTML
		// line breaks. The same fields feed both the buttons and the equals checks, so dispatch
		// still matches the new text.
		if(GUIApplicationContext.getGuiVersion() == 2) {
			this.ZATRAZIVID = this.decorateHtmlLinkCaption("Zatraži elektronički <br> identitet osobe");
			this.BRISIVID = this.decorateHtmlLinkCaption("Zatraži brisanje <br> el. identiteta");
			this.ZATRAZI_OSVJEZIVANJE_PODATAKA = this.decorateHtmlLinkCaption("Zatraži ažuriranje <br> podataka vezanih <br> za el. identitet");
			this.NAPRAVIJMBAG = this.decorateHtmlLinkCaption("Napravi JMBAG <br> za osobu");
			this.RESETTODEFAULT_ACTION = this.decorateHtmlLinkCaption("Generiranje novog <br> aktivacijskog koda");
			this.ISPRAVAK_AAI_PODATAKA = this.decorateHtmlLinkCaption("Ispravak <br> AAI podataka");
			this.POPRAVAK_STATUSA_EI = this.decorateHtmlLinkCaption("Popravak statusa <br> elektroničkog identiteta");
		}
	}

	/**
	 * Order matters here: the forms are created and registered with addForm before they are laid
	 * out, bound as master and detail, and used as targets of the lookups.
	 */
	protected void init() {
		// The override enables Preview only while the form is enabled and its state machine is in
		// PODACI. Every other action falls through to the form's own rule.
		osobaForm = new OsobaForm(this) {

			protected boolean isActionPermittedRoot(String action) {
				if (action.equals("Preview")) {
					return (!formFsa.isDisabled() && fsa.getState() == Fsa.PODACI);
				} else
					return super.isActionPermittedRoot(action);
			}

		};
		osobaUstForm = new OsobaUstForm(this, "Osoba u ustanovi");

		this.addForm(osobaForm);
		this.addForm(osobaUstForm);

		SplitFrameContainer sp = new SplitFrameContainer();
		sp.addTopFrameComponent(osobaForm);
		sp.addBottomFrameComponent(osobaUstForm);
		this.addFrameComponent(sp);

		// The master key field and the detail field that must match it, both F.oznOsoba, so the
		// detail rows belong to the selected person.
		Object[] bf1 = { "F.oznOsoba" };
		Object[] bf2 = { "F.oznOsoba" };
		this.bindMDForms(osobaForm, osobaUstForm, bf1, bf2);
		// Lets a query span both forms, with the detail form registered on the master under the
		// name "osoba".
		osobaUstForm.setMultiFormQueryEnabled(true);
		osobaForm.addMultiformQbeConnection(osobaUstForm, "osoba");

		this.bindList(OSOBA_LISTA_NAME, OSOBA_LISTA_TITLE,
				OSOBA_LISTA_CLASS);

		// Each Fk/Pk pair maps, position by position, the fields on the bound form to the key
		// fields of the looked-up record. Mjesto uses a two-part key (oznDrzava, postOzn).
		// sifMatUstanova, sifIzmjenaUstanova and sifUstanova all map to sifOrgJed, and oznDrzavaID
		// maps to oznDrzava.
		Object[] bfFkAkStup = { "F.sifAkStup" };
		Object[] bfPkAkStup = { "F.sifAkStup" };
		Object[] bfFkStrSprema = { "F.sifStrSprema" };
		Object[] bfPkStrSprema = { "F.sifStrSprema" };
		Object[] bfFkStrucniNaziv = { "F.sifStrucniNaziv" };
		Object[] bfPkStrucniNaziv = { "F.sifStrucniNaziv" };
		Object[] bfFkOsobaMatOrgJed = { "F.sifMatUstanova" };
		Object[] bfPkOsobaMatOrgJed = { "F.sifOrgJed" };
		Object[] bfFkOsobaIzmjena = { "F.sifIzmjenaUstanova" };
		Object[] bfPkOsobaIzmjena = { "F.sifOrgJed" };
		Object[] bfFkZvanje = { "F.sifZvanje" };
		Object[] bfPkZvanje = { "F.sifZvanje" };
		Object[] bfFkOrgJed = { "F.sifOrgJed" };
		Object[] bfPkOrgJed = { "F.sifOrgJed" };
		Object[] bfFkUstanova = { "F.sifUstanova" };
		Object[] bfPkUstanova = { "F.sifOrgJed" };
		Object[] bfFkMjesto = { "F.oznDrzava", "F.postOzn" };
		Object[] bfPkMjesto = { "F.oznDrzava", "F.postOzn" };
		Object[] bfFkDrzava = { "F.oznDrzavaID" };
		Object[] bfPkDrzava = { "F.oznDrzava" };


		// Every lookup is bound twice with the same key arrays: "Lookup free" opens the
		// single-record frame and "Lookup grid" opens the list frame. Lookups up to this point
		// attach to the master form.
		this.bindLookup("Lookup free", AKSTUP_TITLE, AKSTUP_NAME,
				AKSTUP_MENU, AKSTUP_CLASS, osobaForm, bfFkAkStup,
				bfPkAkStup);
		this.bindLookup("Lookup grid", AKSTUP_LISTA_TITLE,
				AKSTUP_LISTA_NAME, AKSTUP_LISTA_MENU, AKSTUP_LISTA_CLASS,
				osobaForm, bfFkAkStup, bfPkAkStup);
		this.bindLookup("Lookup free", STRSPREMA_TITLE, STRSPREMA_NAME,
				STRSPREMA_MENU, STRSPREMA_CLASS, osobaForm, bfFkStrSprema,
				bfPkStrSprema);
		this.bindLookup("Lookup grid", STRSPREMA_LISTA_TITLE,
				STRSPREMA_LISTA_NAME, STRSPREMA_LISTA_MENU,
				STRSPREMA_LISTA_CLASS, osobaForm, bfFkStrSprema,
				bfPkStrSprema);
		this.bindLookup("Lookup free", STRUCNINAZIV_TITLE,
				STRUCNINAZIV_NAME, STRUCNINAZIV_MENU, STRUCNINAZIV_CLASS,
				osobaForm, bfFkStrucniNaziv, bfPkStrucniNaziv);
		this.bindLookup("Lookup grid", STRUCNINAZIV_LISTA_TITLE,
				STRUCNINAZIV_LISTA_NAME, STRUCNINAZIV_LISTA_MENU,
				STRUCNINAZIV_LISTA_CLASS, osobaForm, bfFkStrucniNaziv,
				bfPkStrucniNaziv);
		this.bindLookup("Lookup free", OSOBAMATORGJED_TITLE,
				OSOBAMATORGJED_NAME, OSOBAMATORGJED_MENU,
				OSOBAMATORGJED_CLASS, osobaForm, bfFkOsobaMatOrgJed,
				bfPkOsobaMatOrgJed);
		this.bindLookup("Lookup grid", OSOBAMATORGJED_LISTA_TITLE,
				OSOBAMATORGJED_LISTA_NAME, OSOBAMATORGJED_LISTA_MENU,
				OSOBAMATORGJED_LISTA_CLASS, osobaForm, bfFkOsobaMatOrgJed,
				bfPkOsobaMatOrgJed);
		this.bindLookup("Lookup free", OSOBAIZMJENA_TITLE,
				OSOBAIZMJENA_NAME, OSOBAIZMJENA_MENU, OSOBAIZMJENA_CLASS,
				osobaForm, bfFkOsobaIzmjena, bfPkOsobaIzmjena);
		this.bindLookup("Lookup grid", OSOBAIZMJENA_LISTA_TITLE,
				OSOBAIZMJENA_LISTA_NAME, OSOBAIZMJENA_LISTA_MENU,
				OSOBAIZMJENA_LISTA_CLASS, osobaForm, bfFkOsobaIzmjena,
				bfPkOsobaIzmjena);
		// Zvanje, organisational unit, institution and place attach to the detail form, because
		// those fields live on the person-at-institution record.
		this.bindLookup("Lookup free", ZVANJE_TITLE, ZVANJE_NAME,
				ZVANJE_MENU, ZVANJE_CLASS, osobaUstForm, bfFkZvanje,
				bfPkZvanje);
		this.bindLookup("Lookup grid", ZVANJE_LISTA_TITLE,
				ZVANJE_LISTA_NAME, ZVANJE_LISTA_MENU, ZVANJE_LISTA_CLASS,
				osobaUstForm, bfFkZvanje, bfPkZvanje);
		this.bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME,
				ORGJED_MENU, ORGJED_CLASS, osobaUstForm, bfFkOrgJed,
				bfPkOrgJed);
		this.bindLookup("Lookup grid", ORGJED_LISTA_TITLE,
				ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS,
				osobaUstForm, bfFkOrgJed, bfPkOrgJed);
		this.bindLookup("Lookup free", USTANOVA_TITLE, USTANOVA_NAME,
				USTANOVA_MENU, USTANOVA_CLASS, osobaUstForm, bfFkUstanova,
				bfPkUstanova);
		this.bindLookup("Lookup grid", USTANOVA_LISTA_TITLE,
				USTANOVA_LISTA_NAME, USTANOVA_LISTA_MENU,
				USTANOVA_LISTA_CLASS, osobaUstForm, bfFkUstanova,
				bfPkUstanova);
		this.bindLookup("Lookup free", MJESTO_TITLE, MJESTO_NAME,
				MJESTO_MENU, MJESTO_CLASS, osobaUstForm, bfFkMjesto,
				bfPkMjesto);
		this.bindLookup("Lookup grid", MJESTO_LISTA_TITLE,
				MJESTO_LISTA_NAME, MJESTO_LISTA_MENU, MJESTO_LISTA_CLASS,
				osobaUstForm, bfFkMjesto, bfPkMjesto);
		// Država attaches back to the master form through its F.oznDrzavaID field.
		this.bindLookup("Lookup free", DRZAVA_TITLE, DRZAVA_NAME,
				DRZAVA_MENU, DRZAVA_CLASS, osobaForm, bfFkDrzava, bfPkDrzava);
		this.bindLookup("Lookup grid", DRZAVA_LISTA_TITLE,
				DRZAVA_LISTA_NAME, DRZAVA_LISTA_MENU, DRZAVA_LISTA_CLASS,
				osobaForm, bfFkDrzava, bfPkDrzava);

	}

	/**
	 * GUI version 1 adds dropdown toolbar menus, and any other version adds sidebar task panes
	 * with the same actions. When the application name equals "isvukoord", ignoring case, the
	 * result is a reduced set: request and delete identity plus activation-code reset. Otherwise
	 * the four AAI actions appear, and the Administrator group is added only when
	 * Globals.isDjelatnikCP is set.
	 */
	public void addCustomToolbarButtons() {
		if (GUIApplicationContext.getGuiVersion() == 1) {
			if (ApplicationContext.getApplicationName()
					.equalsIgnoreCase("isvukoord")) {
				this.addCustomToolbarMenuButton(
						new ToolbarMenuButton(ALATI), new JComponent[] {
								new JMenuItem(ZATRAZIVID),
								new JMenuItem(BRISIVID),
								new JSeparator(),
								new JMenuItem(RESETTODEFAULT_ACTION) });
			} else {
				this.addCustomToolbarMenuButton(
						new ToolbarMenuButton(ALATI),
						new JComponent[] {
								new JMenuItem(ZATRAZIVID),
								new JMenuItem(BRISIVID),
								new JMenuItem(
										ZATRAZI_OSVJEZIVANJE_PODATAKA),
								new JMenuItem(ISPRAVAK_AAI_PODATAKA) });
				if (Globals.isDjelatnikCP) // opcije vidljive samo djelatnicima
											// CP-a ISVU
					this.addCustomToolbarMenuButton(
							new ToolbarMenuButton(ADMINISTRATOR),
							new JComponent[] { new JMenuItem(
									POPRAVAK_STATUSA_EI) });
			}
		} else {
			// Sidebar variant: createSideBarGap only adds spacing between links and carries no
			// action.
			if (ApplicationContext.getApplicationName()
					.equalsIgnoreCase("isvukoord")) {
				this.addCustomSideBarTaskPane(
						POSTUPCIZAAAI,
						new JComponent[] { this
								.createLinkButtonForSideBar(ZATRAZIVID),
								this.createSideBarGap(),
								this.createLinkButtonForSideBar(BRISIVID) });
				this.addCustomSideBarTaskPane(
						DODATNIPOSTUPCI,
						new JComponent[] { this
								.createLinkButtonForSideBar(RESETTODEFAULT_ACTION) });
			} else {
				this.addCustomSideBarTaskPane(
						POSTUPCIZAAAI,
						new JComponent[] {
								this.createLinkButtonForSideBar(ZATRAZIVID),
								this.createSideBarGap(),
								this.createLinkButtonForSideBar(BRISIVID),
								this.createSideBarGap(),
								this.createLinkButtonForSideBar(ZATRAZI_OSVJEZIVANJE_PODATAKA),
								this.createSideBarGap(),
								this.createLinkButtonForSideBar(ISPRAVAK_AAI_PODATAKA) });
				if (Globals.isDjelatnikCP) // opcije vidljive samo djelatnicima
											// CP-a ISVU
					this.addCustomSideBarTaskPane(
							ADMINISTRATOR,
							new JComponent[] { this
									.createLinkButtonForSideBar(POPRAVAK_STATUSA_EI) });
			}
		}
	}

	/**
	 * Dispatches on the exact caption string. An action that matches no caption does nothing here.
	 */
	public void executeCustomAction(String action) {
		if (action.equals(ZATRAZIVID)) {
			// Only flags the detail form and opens it for update. This branch itself writes
			// nothing to the database.
			osobaUstForm.setZatraziVID(true);
			osobaUstForm.initUpdate();
		} else if (action.equals(BRISIVID)) {
			if (MessageDialog
					.askConfirm(
							this,
							"Želite li zatražiti brisanje elektroničkog identiteta?",
							"Brisanje elektroničkog identiteta")) {
				try {
					this.beginWork("ZAHTJEV_ZA_BRISANJEM");
					// Modification recording is switched on only for this one update and switched
					// off again on both the success path and the failure path.
					osobaUstForm.getWrapper().setModRecording(true);
					// Writing "B" into the wrapper field and then calling update stores the status
					// on the current detail row inside the ZAHTJEV_ZA_BRISANJEM unit of work.
					osobaUstForm
							.getFormField("F.virtualIDstatus")
							.getWrapperField().setValue("B");
					osobaUstForm.getWrapper().update();
					// The commit comes before refetch so the reloaded row shows the committed
					// status.
					this.commitWork();
					osobaUstForm.getWrapper().setModRecording(false);
					osobaUstForm.refetch();
				} catch (SQLException ex) {
					// After a failure, rollback and refetch drop the uncommitted "B" from the
					// wrapper. If the rollback or refetch itself fails, only that second exception
					// is shown.
					osobaUstForm.getWrapper().setModRecording(false);
					try {
						this.rollbackWork();
						osobaUstForm.refetch();
						this.setMessage(ex);
					} catch (SQLException ex1) {
						this.setMessage(ex1);
					}
				}
			}
		} else if (action.equals(ZATRAZI_OSVJEZIVANJE_PODATAKA)) {
			osvjeziPodatke();
		} else if (action.equals(NAPRAVIJMBAG)) {
			if (MessageDialog
					.askConfirm(
							this,
							"Osobi će se dodijeliti JMBAG.\nŽelite li nastaviti?",
							"Dodjeljivanje JMBAG-a osobi"))
			{
				// Two separate statements: the procedure, given the detail row's institution,
				// returns a JMBAG into the local field, and the update then stores it on the
				// uOsoba row of the master's oznOsoba. Refetch makes it visible.
				try {
					CharField JMBAG = new CharField();
					DbStatement
							.executeSelectIntoAndRelease(
									"EXECUTE PROCEDURE generateJMBAG("
											+ osobaUstForm
													.getFormField(
															"F.sifUstanova")
													.getWrapperField()
													.getQuotedFormatted()
											+ ")",
									new WrapperField[] { JMBAG });
					DbStatement
							.executeUpdateAndRelease("UPDATE uOsoba SET JMBAG = "
									+ JMBAG.getQuotedFormatted()
									+ " WHERE oznOsoba = "
									+ osobaForm.getFormField(
											"F.oznOsoba").getWrapperField()
											.getQuotedFormatted());
					osobaForm.refetch();
				} catch (SQLException ex) {
					this.setMessage(ex);
				}
			}
		} else if (action.equals(RESETTODEFAULT_ACTION)) {

			// The same login check also disables this action in isActionPermittedByFrame. Here it
			// stops the flow before any dialog or database call.
			if (((OsobaWrapper) osobaForm.getWrapper()).login_name.isNull()) {
				MessageDialog.error("Osoba nije korisnik sustava");
				return;
			}

			String message = "Namjeravate postaviti novi aktivacijski kod za ISVU korisnika i ispisati pismo korisniku."
					+ "\n"
					+ "\n"
					+ "   Ukoliko nastavite, korisnik se neće moći koristiti sustavom do ponovne autorizacije."
					+ "\n" + "\n" + "\n"
					+ "             Jeste li sigurni da želite postaviti NOVI aktivacijski kod?";
			String poruka = "Postavljanje aktivacijskog koda na početnu vrijednost.";
			// Declining leaves everything unchanged. The cursor reset runs even though no wait
			// cursor has been set yet.
			if (!MessageDialog.askConfirm(this, message, poruka)) {
				this.setDefaultCursor();
				return;
			}

			OsobaWrapper osobaWrapper = (OsobaWrapper) osobaForm.getWrapper();
			OsobaUstWrapper osobaUstWrapper = (OsobaUstWrapper) osobaUstForm
					.getWrapper();

			CharField imePrezimeTitula = new CharField();

			CharField adminLogin = new CharField();
			CharField adminPass = new CharField();
			String serviceURL;

			// Cleared before the procedure fills it, because it is passed to the report as the
			// person's name and title.
			imePrezimeTitula.setNull();
			try {
				// All three reads happen before anything is changed: the name with title for the
				// letter, the service URL from a database property, and admin credentials from
				// getResetData for this login and institution. Any SQLException aborts before a
				// password is generated.
				DbStatement
						.executeSelectIntoAndRelease(
								"EXECUTE PROCEDURE getOsobaTitula("
										+ osobaWrapper.oznOsoba
												.getQuotedFormatted() + ", "
										+ osobaUstWrapper.sifOrgJed
												.getQuotedFormatted()
										+ ", 0, 0)",
								new WrapperField[] { imePrezimeTitula });

				serviceURL = DbManager
						.getDefaultToolkit()
						.getDatabaseProvider()
						.getDatabaseProperty(DbManager.getDefaultConnection(),
								"userManagementService.URL");

				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getResetData("
						+ osobaWrapper.login_name.getQuotedFormatted() + ", "
						+ osobaUstWrapper.sifUstanova.getQuotedFormatted()
						+ ")", new WrapperField[] { adminLogin, adminPass });
			} catch (SQLException e) {
				this.setMessage(e);
				return;
			}

			// From here on, every exit path restores the default cursor.
			this.setWaitCursor();

			// The plain password goes only into the printed letter. Its encrypted form is what
			// gets stored in the database.
			String newPassword = UnixEncryption.generateCharPassword();
			String newEncryptedPassword = UnixEncryption
					.encrypt(newPassword);

			String login = osobaWrapper.login_name.getString();
			CharField password = new CharField();
			password.setString(newPassword); // generiran novi password
			UserManagementClient manager = new IsvuUserManagementClient(); // Webservice
																			// klijent
			try {
				// The web service reset is not fatal: a CustomException only shows a warning, and
				// the letter and database update still go ahead.
				manager.resetPasswordToDefaultValue(serviceURL,
						adminLogin.getFormatted(), adminPass.getFormatted(),
						login);
			} catch (CustomException ex1) {
				this.setMessage(ex1.getMessage(), Message.WARNING);
			}

			// The letter combines institution data from Globals.temUstanova with the person's
			// identifier, name with title, login and the new plain password. The trailing
			// arguments are null or false.
			IsvuUserOmotnicaJednokratnaReport jednokratnaOmotnicaReport = new IsvuUserOmotnicaJednokratnaReport();
			jednokratnaOmotnicaReport.GENERIRA = IsvuUserOmotnicaJednokratnaReport.GENERIRA_KOORDINATOR;
			try {
				jednokratnaOmotnicaReport.outputToReport(
						Globals.temUstanova.genOrgJed.nazOrgJed,
						Globals.temUstanova.sifOrgJed,
						Globals.temUstanova.nazOrgJed,
						Globals.temUstanova.ulicaBr,
						Globals.temUstanova.mjesto.nazMjesto,
						Globals.temUstanova.mjesto.postOzn,
						osobaWrapper.oznOsoba, imePrezimeTitula, login,
						password, null, null, null, null, null, false);
				jednokratnaOmotnicaReport.finishReport();
				jednokratnaOmotnicaReport.preview();
				// The encrypted password is stored only after the report has been finished and
				// previewed, so a failure while building the report leaves the stored password
				// unchanged.
				DbStatement
						.executeUpdateAndRelease("EXECUTE PROCEDURE setEncryptPsswdOsoba ("
								+ osobaWrapper.oznOsoba.getQuotedFormatted()
								+ ", '" + newEncryptedPassword + "')");
			} catch (SQLException e) {
				this.setMessage(e);
				this.setDefaultCursor();
				return;
			}
			this.setDefaultCursor();
		} else if (action.equals(ISPRAVAK_AAI_PODATAKA)) {
			// The dialog does the work itself: on OK its showDialog calls ispraviAAIPodatke.
			IspravakAAIDialog isprAAIDialog = new IspravakAAIDialog(this, "Ispravak AAI podataka osobe");
			isprAAIDialog.showDialog();
		} else if (action.equals(POPRAVAK_STATUSA_EI)) {
			popraviStatusEI();
		}
	}

	/**
	 * Frame-level conditions can only deny an action; whenever they pass, or the action is not one
	 * of these, the answer comes from the superclass. The checks read the detail form's
	 * F.virtualIDstatus and F.sifUstanova, so they follow the current detail row.
	 */
	public boolean isActionPermittedByFrame(String action) {
		if (action.equals(ZATRAZIVID)) {
			// Request identity: the detail form must show data, both forms must be stable, the
			// status must be "N", and Globals.isAAIEnabled must accept the detail row's
			// institution.
			if (!osobaUstForm.getFsa().isDataState()
					|| !osobaForm.getFsa().isStableState()
					|| !osobaUstForm.getFsa().isStableState()
					|| !osobaUstForm.getFormField(
							"F.virtualIDstatus").getWrapperField()
							.getFormatted().equals("N"))
				return false;
			else if (osobaUstForm.getFsa().isDataState()
					&& !Globals.isAAIEnabled(osobaUstForm
							.getFormField("F.sifUstanova")
							.getWrapperField().getFormatted()))
				return false;
		} else if (action.equals(BRISIVID)) {
			// Delete needs status "K", the same status that the refresh action below requires.
			if (!osobaUstForm.getFsa().isDataState()
					|| !osobaForm.getFsa().isStableState()
					|| !osobaUstForm.getFsa().isStableState()
					|| !osobaUstForm.getFormField(
							"F.virtualIDstatus").getWrapperField()
							.getFormatted().equals("K"))
				return false;
			else if (osobaUstForm.getFsa().isDataState()
					&& !Globals.isAAIEnabled(osobaUstForm
							.getFormField("F.sifUstanova")
							.getWrapperField().getFormatted()))
				return false;
		} else if (action.equals(ZATRAZI_OSVJEZIVANJE_PODATAKA)) {
			if (!osobaUstForm.getFsa().isDataState()
					|| !osobaForm.getFsa().isStableState()
					|| !osobaUstForm.getFsa().isStableState()
					|| !osobaUstForm.getFormField(
							"F.virtualIDstatus").getWrapperField()
							.getFormatted().equals("K"))
				return false;
			else if (osobaUstForm.getFsa().isDataState()
					&& !Globals.isAAIEnabled(osobaUstForm
							.getFormField("F.sifUstanova")
							.getWrapperField().getFormatted()))
				return false;
		} else if (action.equals(NAPRAVIJMBAG)) {
			// Only offered while the master has no JMBAG. The master form's stability is not
			// checked here, unlike the AAI actions.
			if (!osobaUstForm.getFsa().isDataState()
					|| !osobaUstForm.getFsa().isStableState()
					|| !osobaForm.getFormField("F.JMBAG")
							.getWrapperField().isNull())
				return false;
		} else if (action.equals(RESETTODEFAULT_ACTION)) {
			// Reset needs a shown and stable detail row and a non-null login_name on the master
			// wrapper.
			if (!osobaUstForm.getFsa().isDataState()
					|| !osobaUstForm.getFsa().isStableState()
					|| ((OsobaWrapper) osobaForm.getWrapper()).login_name
							.isNull()) {
				return false;
			}
		} else if (action.equals(ISPRAVAK_AAI_PODATAKA)) {
			// Correction is allowed for any status except "Z" and "B". Repair below requires
			// exactly "Z" or "B", so for a given row at most one of the two is ever enabled.
			if (!osobaUstForm.getFsa().isDataState()
					|| !osobaForm.getFsa().isStableState()
					|| !osobaUstForm.getFsa().isStableState()
					|| osobaUstForm.getFormField(
							"F.virtualIDstatus").getWrapperField()
							.getFormatted().equals("Z")
					|| osobaUstForm.getFormField(
							"F.virtualIDstatus").getWrapperField()
							.getFormatted().equals("B"))
				return false;
			else if (osobaUstForm.getFsa().isDataState()
					&& !Globals.isAAIEnabled(osobaUstForm
							.getFormField("F.sifUstanova")
							.getWrapperField().getFormatted()))
				return false;
		} else if (action.equals(POPRAVAK_STATUSA_EI)) {
			// Repair checks AAI for the institution first and does not require either form to be
			// in a stable state.
			if (!Globals.isAAIEnabled(osobaUstForm
					.getFormField("F.sifUstanova").getWrapperField()
					.getFormatted()))
				return false;
			else if (!osobaUstForm.getFsa().isDataState()
					|| (!osobaUstForm.getFormField(
							"F.virtualIDstatus").getWrapperField()
							.getFormatted().equals("Z") && !osobaUstForm
							.getFormField("F.virtualIDstatus")
							.getWrapperField().getFormatted().equals("B")))
				return false;
		}
		return super.isActionPermittedByFrame(action);
	}

	/**
	 * lastChild is the lookup frame being opened. Only for the "orgJed" pair, the current
	 * institution from the detail form becomes the child's search criterion on F.sifMatOrgJed, so
	 * the search lists units under that institution. With no institution set, no criterion is
	 * added.
	 */
	protected void customizeOpening() {
		ClassicForm childForm = lastChild.getDefaultForm();
		if (lastChild.getName().equals("orgJed")
				|| lastChild.getName().equals("orgJed_lista")) {

			WrapperField wf1 = this.osobaUstForm
					.getFormField("F.sifUstanova").getWrapperField();
			WrapperField wf2 = childForm.getFormField("F.sifMatOrgJed")
					.getWrapperField();
			if (!wf1.isNull()) {
				wf2.setQbeString(wf1.getValue().toString());
			}
		}

	}

	/**
	 * Reached through the Preview action that the master form's override enables.
	 */
	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}

	/**
	 * Sends eleven values to the procedure: address, contact, title and unit data from the detail
	 * wrapper and its joined names, plus the qualification short name from the master. A null
	 * sifZvanje is written as the literal null; every other value is written by
	 * getQuotedFormatted. Errors are turned into readable text by
	 * ExtendedInformixExceptionInterpreter and shown in an error dialog.
	 */
	private void osvjeziPodatke() {
		System.out.println("Osvježavam podatke vezane za AAI");
		OsobaWrapper osobaWrapper = (OsobaWrapper) osobaForm.getWrapper();
		OsobaUstWrapper wrapper = (OsobaUstWrapper) osobaUstForm
				.getWrapper();
		try {
			DbStatement.executeUpdateAndRelease(
					"EXECUTE PROCEDURE osvjeziPodatkeAAIDjelatnik( "
							+ wrapper.AAIkorisnickaOznaka
									.getQuotedFormatted()
							+ ", "
							+ wrapper.ulicaBr.getQuotedFormatted()
							+ ", "
							+ wrapper.oznDrzava.getQuotedFormatted() + ", "
							+ wrapper.postOzn.getQuotedFormatted()
							+ ", "
							+ wrapper.mjesto.nazMjesto.getQuotedFormatted()
							+ ", "
							+ wrapper.emailOsobaUst.getQuotedFormatted()
							+ ", "
							+ (wrapper.sifZvanje.isNull() ? "null" : wrapper.sifZvanje.getQuotedFormatted())
							+ ", "
							+ wrapper.zvanje.nazZvanje.getQuotedFormatted()
							+ ", " + wrapper.sifUstanova.getQuotedFormatted()
							+ ", " + wrapper.orgJed.nazOrgJed.getQuotedFormatted()
							+ ", " + osobaWrapper.strSprema.kratStrSprema.getQuotedFormatted()
							+ " )");

			MessageDialog.information("Ažuriranje podataka je zatraženo");
		} catch (SQLException e) {
			ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
			eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
			MessageDialog.error(eiei.interpret(e,
					DbManager.getDefaultConnection(), null));
		}
	}

	/**
	 * The long explanation is shown inside the confirmation itself, and the first custom option is
	 * the confirming one. On confirmation the procedure receives the detail row's institution,
	 * person, current status, AAI user label and uid, and refetch then shows whatever status it
	 * stored.
	 */
	private void popraviStatusEI() {
		String msg = "<html>Ova opcija služi za popravak statusa elektroničkog identiteta u ISVU,"
			+ "<br>u slučajevima kad je zbog pogreške ili nemogućnosti ažuriranja status ostao"
			+ "<br>u 'Postavljen zahtjev za kreiranjem' ili 'Postavljen zahtjev za brisanjem'."
			+ "<br>Ostali statusi se ne mogu mijenjati pomoću ove opcije, jer korisnici mogu sami,"
			+ "<br>koristeći opcije dostupne pod AAI, dovesti identitet u odgovarajući status."
			+ "<br><br>Opcija je omogućena samo djelatnicima Centra potpore ISVU-a, "
			+ "<br>za ustanove koje održavaju AAI imenik kroz ISVU."
			+ "<br><br>Treba je koristiti SAMO uz pisani zahtjev korisnika ili nakon primitka obavijesti"
			+ "<br>koju je automatski poslala ISVU-AAI razmjena (na primjer, mail s listom osoba "
			+ "<br>za koje nije prošao update u ISVU, a dodane su u AAI)."
			+ "<br><br>Ako je status el. identiteta 'Postavljen zahtjev za kreiranjem' i odgovarajući"
			+ "<br>zahtjev za kreiranjem je uspješno obavljen, status identiteta će biti izmijenjen "
			+ "<br>u 'Kreiran', a ako je došlo do pogreške kod kreiranja u 'Greška kod kreiranja'."
			+ "<br><br>Ako je status el. identiteta 'Postavljen zahtjev za brisanjem' i odgovarajući"
			+ "<br>zahtjev za brisanjem je uspješno obavljen, status identiteta će biti izmijenjen"
			+ "<br>u 'Nije kreiran', a ako je došlo do pogreške kod brisanja u 'Greška kod brisanja'."
			+ "<br><br>Ako odgovarajući zahtjev za kreiranjem, odnosno brisanjem još nije obrađen,"
			+ "<br>popravak statusa el. identiteta nije moguć. Treba pričekati da ISVU-AAI razmjena"
			+ "<br>obradi zahtjev i ažurira status u skladu s odgovorom AAI imenika ustanove,"
			+ "<br>a tek ako ne uspije ažurirati status, koristiti opciju popravka."
			+ "<br><br>Ako nije moguće utvrditi kada je za dotični identitet postavljen zahtjev za "
			+ "<br>kreiranjem, odnosno brisanjem ili pronaći po vremenu postavljanja odgovarajući"
			+ "<br>zahtjev, izmjena statusa el. identiteta pomoću opcije popravka nije moguća."
			+ "<br><br>";

		Object[] options = { "Popravi status elektroničkog identiteta", "Odustani" };

		if (MessageDialog.askConfirm(this, msg, "Popravak statusa elektroničkog identiteta", options)) {
			OsobaUstWrapper wrapper = (OsobaUstWrapper) osobaUstForm.getWrapper();
			try {
				DbStatement.executeUpdateAndRelease(
						"EXECUTE PROCEDURE popraviVirtualIDStatusOsobaAdmin( "
						+ wrapper.sifUstanova.getQuotedFormatted() + ", "
						+ wrapper.oznOsoba.getQuotedFormatted() + ", "
						+ wrapper.virtualIDstatus.getQuotedFormatted() + ", "
						+ wrapper.AAIkorisnickaOznaka.getQuotedFormatted() + ", "
						+ wrapper.AAIuid.getQuotedFormatted() + " )");

				MessageDialog.information("Popravak statusa elektroničkog identiteta osobe uspješno obavljen.");
				osobaUstForm.refetch();
			} catch (SQLException e) {
				ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
				eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
				MessageDialog.error(eiei.interpret(e, DbManager.getDefaultConnection(), null));
			}
		}
	}

	/**
	 * Called only from IspravakAAIDialog.showDialog after its OK checks have passed. The date is
	 * parsed again here, and an empty date becomes a null field, so a bad date stops the method
	 * before any SQL is run.
	 */
	private void ispraviAAIPodatke(String uid, String mail, String datumIsteka, String temeljnaPovezanost, String dodajPovezanostStudent) {
		OsobaUstWrapper wrapper = (OsobaUstWrapper) osobaUstForm.getWrapper();
		DateField datumIstekaField = new DateField();

		try {
			if (!datumIsteka.isEmpty()) {
				datumIstekaField.setString(datumIsteka);
			} else {
				datumIstekaField.setNull();
			}
		} catch (ConversionException e) {
			MessageDialog.error("Neispravno unesena vrijednost datuma isteka (pogrešan tip ili format).");
			return;
		}

		// An empty uid or mail is sent as NULL. Both empty, which the dialog allows, is the case
		// its text describes as clearing the stored AAI data. temeljnaPovezanost comes from the
		// combo box's two fixed items, and dodajPovezanostStudent is "D" or "N".
		try {
			// navodnici u unesenom tekstu se udvostručuju da ne prekinu SQL literal
			DbStatement.executeUpdateAndRelease(
					"EXECUTE PROCEDURE ispraviAAIPodatkeOsoba( "
				  + wrapper.sifUstanova.getQuotedFormatted() + ", "
				  + wrapper.oznOsoba.getQuotedFormatted() + ", "
				  + (uid.isEmpty() ? "NULL, " : "'" + uid.replace("'", "''") + "', ")
				  + (mail.isEmpty() ? "NULL, " : "'" + mail.replace("'", "''") + "', ")
				  + "'" + temeljnaPovezanost + "', "
				  + datumIstekaField.getQuotedFormatted() + ", "
				  + "'" + dodajPovezanostStudent	+ "' )");

			MessageDialog.information("Ispravak AAI podataka osobe uspješno obavljen.");
			osobaUstForm.refetch();
		} catch (SQLException e) {
			ExtendedInformixExceptionInterpreter eiei = new ExtendedInformixExceptionInterpreter();
			eiei.setDatabaseToolkit(DbManager.getDefaultToolkit());
			MessageDialog.error(eiei.interpret(e, DbManager.getDefaultConnection(), null));
		}
	}

	/**
	 * Being static, the dialog keeps an explicit reference to the frame so that it can call the
	 * frame's private ispraviAAIPodatke, which the nesting makes accessible.
	 */
	private static class IspravakAAIDialog extends BasicDialog {

		/**
		 * Set true by cancel and false by a successful ok. showDialog reads it right after
		 * setVisible returns, so the callback depends on setVisible blocking until the dialog
		 * closes.
		 */
		private boolean canceled = false;

		private JLabel uidLabel = new JLabel("Identifikator korisnika u ustanovi");
		private JLabel mailLabel = new JLabel("Elektronička adresa");
		private JLabel temeljnaPovezanostLabel = new JLabel("Temeljna povezanost s ustanovom");
		private JLabel datumIstekaLabel = new JLabel("Datum isteka temeljne povezanosti");
		private JLabel dodajStudentLabel = new JLabel("Osoba u imeniku ima i povezanost student");
		private JTextField tfUid = new JTextField(10);
		private JTextField tfMail = new JTextField(10);
		/**
		 * The two items are the only possible values; the first one added becomes the selection,
		 * so getTemeljnaPovezanost always has an item to read.
		 */
		private JComboBox<String> cbTemeljnaPovezanost = new JComboBox<String>();
		private JTextField tfDatumIsteka = new JTextField(10);
		private JCheckBox chbDodajStudent = new JCheckBox();
		private JLabel opis = new JLabel();
		private OsobaMDFrame parent;

		public IspravakAAIDialog(OsobaMDFrame parentFrame, String title) {
			super(parentFrame.getMainFrame(), title);
			parent = parentFrame;

			cbTemeljnaPovezanost.addItem("djelatnik");
			cbTemeljnaPovezanost.addItem("vanjski suradnik");

			// Each tooltip gives the directory attribute name that the field corresponds to.
			tfUid.setToolTipText("uid");
			tfMail.setToolTipText("mail");
			cbTemeljnaPovezanost.setToolTipText("hrEduPersonPrimaryAffiliation");
			tfDatumIsteka.setToolTipText("hrEduPersonExpireDate");

			String t = "<html>Ova opcija služi za <b>ažuriranje podataka vezanih za AAI u ISVU, bez prosljeđivanja "
					+ "<br>u AAI imenik ustanove</b>, u slučajevima kad ti podaci ne odgovaraju stanju u imeniku."
					+ "<br>Omogućena je samo za ustanove koje održavaju imenik putem ISVU i kad je status "
					+ "<br>elektroničkog identiteta u ISVU 'Kreiran', 'Nije kreiran', 'Greška kod kreiranja' "
					+ "<br>ili 'Greška kod brisanja'. Moguće je: "
					+ "<br><br>1. ispraviti postojeće podatke vezane za AAI, za slučaj kad u imeniku postoji "
					+ "<br>elektronički identitet čiji podaci ne odgovaraju onima u ISVU i status identiteta "
					+ "<br>u ISVU je 'Greška kod kreiranja', 'Greška kod brisanja' ili 'Kreiran',"
					+ "<br><br>2. unijeti nove podatke vezane za AAI, za slučaj kad u imeniku postoji elektronički "
					+ "<br>identitet, a u ISVU ne postoje podaci i status identiteta je 'Nije kreiran' i "
					+ "<br><br>3. obrisati postojeće podatke vezane za AAI, za slučaj kad u imeniku ne postoji "
					+ "<br>elektronički identitet, a u ISVU postoje podaci i identitet je u statusu "
					+ "<br>'Greška kod kreiranja' ili 'Greška kod brisanja'."
					+ "<br><br>Za prva dva slučaja u sljedeća polja treba unijeti točne podatke iz imenika i polja "
					+ "<br>'Identifikator korisnika u ustanovi' i 'Elektronička adresa' moraju biti popunjena. "
					+ "<br>Za treći slučaj ta dva polja moraju biti prazna, a vrijednosti ostalih polja se zanemaruju."
					+ "<br><br>";

			opis.setText(t);

			JPanel opisPanel = new JPanel();
			opisPanel.setLayout(new GridLayout(1, 1, 5, 5));
			opisPanel.add(opis);

			JPanel poljaPanel = new JPanel();
			// Five rows of label and field pairs, filled strictly in label-then-field order.
			poljaPanel.setLayout(new GridLayout(5, 2, 5, 5));
			poljaPanel.add(uidLabel);
			poljaPanel.add(tfUid);
			poljaPanel.add(mailLabel);
			poljaPanel.add(tfMail);
			poljaPanel.add(temeljnaPovezanostLabel);
			poljaPanel.add(cbTemeljnaPovezanost);
			poljaPanel.add(datumIstekaLabel);
			poljaPanel.add(tfDatumIsteka);
			poljaPanel.add(dodajStudentLabel);
			poljaPanel.add(chbDodajStudent);

			// fieldPanel comes from BasicDialog. The explanation is stacked above the input grid.
			fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
			fieldPanel.add(opisPanel);
			fieldPanel.add(poljaPanel);

			// The buttons must exist before their texts and icons are replaced.
			addOkCancelButtons();
			okButton.setText("Ispravi AAI podatke u ISVU");
			okButton.setIcon(null);
			cancelButton.setText("Odustani");
			cancelButton.setIcon(null);

			// pack runs after every component is added, so the dialog is sized to the long HTML
			// text.
			finishAdd();
			pack();
			setResizable(false);
		}

		public void cancel() {
			super.cancel();
			canceled = true;
		}

		/**
		 * Any failed check shows an error and returns without calling super.ok, which leaves the
		 * dialog open for correction. For example, uid "abc" with an empty mail fails the
		 * both-or-none rule. Spaces count as entered text, because only an exact empty string
		 * counts as empty. The date is parsed here only to validate it.
		 */
		public void ok() {
			boolean uidUnesen = true;
			boolean mailUnesen = true;

			if (tfUid.getText().equals("")) uidUnesen = false;
			if (tfMail.getText().equals("")) mailUnesen = false;

			if(!uidUnesen && mailUnesen || uidUnesen && !mailUnesen) {
				MessageDialog.error("Polja 'Identifikator korisnika u ustanovi' i 'Elektronička adresa' se moraju ili popuniti ili ostaviti praznima.");
				return;
			}

			// The 50 and 100 limits cap what can be stored for the uid and mail.
			if (tfUid.getText().length() > 50) {
				MessageDialog.error("Identifikator korisnika u ustanovi je predug (>50) i ne može se evidentirati u ISVU.");
				return;
			}

			if (tfMail.getText().length() > 100) {
				MessageDialog.error("Elektronička adresa je preduga (>100) i ne može se evidentirati u ISVU.");
				return;
			}

			if (!tfDatumIsteka.getText().isEmpty()) {
				 DateField datumIsteka = new DateField();
				 
				 try {
					 datumIsteka.setString(tfDatumIsteka.getText());
					 System.out.println(datumIsteka.getFormatted());
				 } catch (ConversionException e) {
					 MessageDialog.error("Neispravno unesena vrijednost datuma isteka (pogrešan tip ili format).");
					 return;
				 }
			 }
			
			canceled = false;
			super.ok();
		}

		public boolean isCanceled() {
			return canceled;
		}

		/**
		 * Each getter returns a new String built from the current field content.
		 */
		public String getUid() {
			return new String(tfUid.getText());
		}

		public String getMail() {
			return new String(tfMail.getText());
		}

		public String getDatumIsteka() {
			return new String(tfDatumIsteka.getText());
		}

		public String getTemeljnaPovezanost() {
			return new String(cbTemeljnaPovezanost.
					getSelectedItem().toString());
		}

		/**
		 * The checkbox is mapped to the "D" or "N" flag that ispraviAAIPodatke embeds in the
		 * procedure call.
		 */
		public String getDodajStudent() {
			if(chbDodajStudent.isSelected()) {
				return new String("D");
			} else {
				return new String("N");
			}
		}

		/**
		 * Centres the dialog on the frame and shows it. Only a closing through ok, not cancel,
		 * passes the entered values back to the frame.
		 */
		public void showDialog() {
			setLocation(GUIApplicationContext.getCenteredOnParent(this, parent));
			setVisible(true);
			if(this.isCanceled()) {
				return;
			}
			parent.ispraviAAIPodatke(getUid(), getMail(), getDatumIsteka(), getTemeljnaPovezanost(), getDodajStudent());
		}
	}
}
