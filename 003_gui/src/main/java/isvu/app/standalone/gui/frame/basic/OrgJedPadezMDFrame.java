/*
 * Builds a master-detail frame with a head detail form on top and a tabular detail form below,
 * joined on F.sifOrgJed. It also registers the list and lookup frames used to fill the head's
 * foreign keys and the detail's language/case keys. Four HTML actions (schema view, publish,
 * revoke publish, publish basic data) appear as a toolbar menu in GUI version 1 or as a side-bar
 * task pane otherwise. Each action is dispatched by comparing its caption text, gated on head-form
 * state, and runs as a LongJobThread whose outcome a LongJobDialog turns into a browser launch or
 * an error message.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XML2HTMLConverter;

import isvu.app.standalone.gui.form.basic.OrgJedPadezTempListaForm;
import isvu.app.standalone.gui.form.katalog.OrgJedDefaultMLForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.util.Globals;
import isvu.util.MultiLangXMLException;
import isvu.util.MultiLangXMLServices;
import isvu.util.Publisher;
import isvu.util.ResourceManager;
import isvu.util.xml.katalog.OrgJedXmlReport;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

public class OrgJedPadezMDFrame extends ClassicFormFrame {
	/**
	 * Each lookup is described by a NAME/TITLE/MENU/CLASS group that init passes to bindList or
	 * bindLookup. The CLASS values are plain strings, so the compiler will not catch a renamed or
	 * moved frame class.
	 */
	public static final String ORGJEDML_LISTA_NAME = "orgJed_lista";
	public static final String ORGJEDML_LISTA_TITLE = "Lista - Ustrojstvena jedinica";
	public static final String ORGJEDML_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.OrgJedMLListaFrame";

	public static final String MJESTO_NAME = "mjesto";
	public static final String MJESTO_TITLE = "Mjesto";
	public static final String MJESTO_MENU = "Mjesto";
	public static final String MJESTO_CLASS = "isvu.app.standalone.gui.frame.katalog.MjestoMLFrame";

	public static final String MJESTO_LISTA_NAME = "mjesto_lista";
	public static final String MJESTO_LISTA_TITLE = "Lista - Mjesto";
	public static final String MJESTO_LISTA_MENU = "Lista - Mjesto";
	public static final String MJESTO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";

	public static final String GENORGJED_NAME = "genOrgJed";
	public static final String GENORGJED_TITLE = "Ustrojstvena jedinica za naziv";
	public static final String GENORGJED_MENU = "Ustrojstvena jedinica za naziv";
	public static final String GENORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

	public static final String GENORGJED_LISTA_NAME = "genOrgJed_lista";
	public static final String GENORGJED_LISTA_TITLE = "Lista - Ustrojstvena jedinica za naziv";
	public static final String GENORGJED_LISTA_MENU = "Lista - Ustrojstvena jedinica za naziv";
	public static final String GENORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	public static final String NADORGJED_NAME = "nadOrgJed";
	public static final String NADORGJED_TITLE = "Nadre\u0111ena ustrojstvena jedinica";
	public static final String NADORGJED_MENU = "Nadre\u0111ena ustrojstvena jedinica";
	/**
	 * GENORGJED, NADORGJED and MATORGJED point at the same frame and list classes. Their lookups
	 * differ only in which head foreign-key field init binds to F.sifOrgJed.
	 */
	public static final String NADORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

	public static final String NADORGJED_LISTA_NAME = "nadOrgJed_lista";
	public static final String NADORGJED_LISTA_TITLE = "Lista - Nadre\u0111ena ustrojstvena jedinica";
	public static final String NADORGJED_LISTA_MENU = "Lista - Nadre\u0111ena ustrojstvena jedinica";
	public static final String NADORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	public static final String MATORGJED_NAME = "matOrgJed";
	public static final String MATORGJED_TITLE = "Mati\u010dna ustrojstvena jedinica";
	public static final String MATORGJED_MENU = "Mati\u010dna ustrojstvena jedinica";
	public static final String MATORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

	public static final String MATORGJED_LISTA_NAME = "matOrgJed_lista";
	public static final String MATORGJED_LISTA_TITLE = "Lista - Mati\u010dna ustrojstvena jedinica";
	public static final String MATORGJED_LISTA_MENU = "Lista - Mati\u010dna ustrojstvena jedinica";
	public static final String MATORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	public static final String VRORGJED_NAME = "vrOrgJed";
	public static final String VRORGJED_TITLE = "Vrsta ustrojstvene jedinice";
	public static final String VRORGJED_MENU = "Vrsta ustrojstvene jedinice";
	public static final String VRORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.VrOrgJedFrame";

	public static final String VRORGJED_LISTA_NAME = "vrOrgJed_lista";
	public static final String VRORGJED_LISTA_TITLE = "Lista - Vrsta ustrojstvene jedinice";
	public static final String VRORGJED_LISTA_MENU = "Lista - Vrsta ustrojstvene jedinice";
	public static final String VRORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrOrgJedListaFrame";

	public static final String PADEZJEZIK_LISTA_NAME = "padezJezik_lista";
	public static final String PADEZJEZIK_LISTA_TITLE = "Lista - Pade\u017ei na jeziku";
	public static final String PADEZJEZIK_LISTA_MENU = "Lista - Pade\u017ei na jeziku";
	public static final String PADEZJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezJezikListaFrame";

	/**
	 * These captions also serve as action identifiers: executeCustomAction and
	 * isActionPermittedByFrame match the incoming action string against the current field values
	 * with equals. The buttons must therefore be built from the same values that are later
	 * compared. They are non-final so the constructor can replace them.
	 */
	public static String HTML_MENU = "HTML";
	public static String HTMLVIEW_MENU_ITEM = "HTML pregled organizacijske strukture";
	private static String HTMLPUBLISH_MENU_ITEM = "Publiciranje organizacijske strukture na internetu";
	private static String HTMLREVOKEPUBLISH_MENU_ITEM = "Brisanje organizacijske strukture s interneta";
	private static String HTMLPUBLISHOP_MENU_ITEM = "Publiciranje osnovnih podataka na internetu";
	private static String HTMLREVOKEPUBLISHOP_MENU_ITEM = "Brisanje osnovnih podataka s interneta";

	/**
	 * In GUI version 2 the static captions are overwritten with decorated, line-broken text.
	 * Because the fields are static, the new text applies to every instance and stays for the rest
	 * of the run. Buttons built afterwards in addCustomToolbarButtons and the comparisons in
	 * executeCustomAction then both see the decorated strings.
	 */
	public OrgJedPadezMDFrame() {
		this.setHelpIDString("ID_orgJedPadez");

		if (GUIApplicationContext.getGuiVersion() == 2) {
			HTMLVIEW_MENU_ITEM = decorateHtmlLinkCaption("HTML pregled <br> organizacijske strukture");
			HTMLPUBLISH_MENU_ITEM = decorateHtmlLinkCaption("Publiciranje organizacijske <br> strukture na internetu");
			HTMLREVOKEPUBLISH_MENU_ITEM = decorateHtmlLinkCaption("Brisanje organizacijske <br> strukture s interneta");
			HTMLPUBLISHOP_MENU_ITEM = decorateHtmlLinkCaption("Publiciranje osnovnih <br> podataka na internetu");
			HTMLREVOKEPUBLISHOP_MENU_ITEM = decorateHtmlLinkCaption("Brisanje osnovnih <br> podataka s interneta");
		}
	}

	/**
	 * Forma glave master-detail stabla. Detaljna forma.
	 */
	protected OrgJedDefaultMLForm orgJedGlava;

	/**
	 * Detail forma. Tabelarna forma.
	 */
	protected OrgJedPadezTempListaForm orgJedPadezTempLista;

	/**
	 * The order is: create both forms, register them with addForm, stack them in a split
	 * container, then wire them. Wiring means the multi-form query connection, the master-detail
	 * key binding, and finally the list and lookup registrations that refer to the already created
	 * forms.
	 */
	protected void init() {
		// prvo kreiramo odgovaraju\u0107e forme
		orgJedGlava = new OrgJedDefaultMLForm(this) {
		};
		// The second constructor argument is the visible title of the detail table. The long name
		// set on the next line is used for user-defined reports.
		orgJedPadezTempLista = new OrgJedPadezTempListaForm(this, "Naziv ustrojstvene jedinice u pade\u017eu");
		orgJedPadezTempLista.setUserDefinedReportLongName("Naziv ustrojstvene jedinice - u pade\u017eima");

		// registriramo obje forme
		this.addForm(orgJedGlava);
		this.addForm(orgJedPadezTempLista);
		// sad moramo ove forme poslo\u017eiti jednu iznad ove druge u split pane-u

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(orgJedGlava);
		spl.addBottomFrameComponent(orgJedPadezTempLista);
		this.addFrameComponent(spl);

		// The detail form is enabled for multi-form queries before the head registers a QBE
		// connection to it, using the path string given below.
		orgJedPadezTempLista.setMultiFormQueryEnabled(true);
		// Postavljamo veze
		// Veza master forme i padezForme
		orgJedGlava.addMultiformQbeConnection(orgJedPadezTempLista, "/orgJedPadezTemp/orgJed");

		// A single array serves as both key lists, so head F.sifOrgJed is matched to detail
		// F.sifOrgJed. Adding a key field means adding it here for both forms at once.
		Object[] bf1 = { "F.sifOrgJed" };
		this.bindMDForms(orgJedGlava, orgJedPadezTempLista, bf1, bf1);

		// registracija lookup-ova
		this.bindList(ORGJEDML_LISTA_NAME, ORGJEDML_LISTA_TITLE, ORGJEDML_LISTA_CLASS);


		// Each FK array lists fields of the bound form, and the matching PK array lists the
		// looked-up frame's key fields in the same order and count. For example, head
		// F.sifNadOrgJed pairs with F.sifOrgJed, and the two-field place key pairs F.oznDrzava
		// then F.postOzn on both sides.
		Object[] bfFkMjesto = { "F.oznDrzava", "F.postOzn" };
		Object[] bfPkMjesto = { "F.oznDrzava", "F.postOzn" };
		Object[] bfFkGenOrgJed = { "F.sifGenOrgJed" };
		Object[] bfPkGenOrgJed = { "F.sifOrgJed" };
		Object[] bfFkNadOrgJed = { "F.sifNadOrgJed" };
		Object[] bfPkNadOrgJed = { "F.sifOrgJed" };
		Object[] bfFkMatOrgJed = { "F.sifMatOrgJed" };
		Object[] bfPkMatOrgJed = { "F.sifOrgJed" };
		Object[] bfFkVrOrgJed = { "F.sifVrOrgJed" };
		Object[] bfPkVrOrgJed = { "F.sifVrOrgJed" };
		Object[] bfFkPadezJezik = { "F.oznJezik",
				"F.oznPadez" };
		Object[] bfPkPadezJezik = { "F.oznJezik", "F.oznPadez" };

		// Most lookups are registered twice with the same key arrays: a "Lookup free" variant
		// opening the single-record frame and a "Lookup grid" variant opening the list frame.
		this.bindLookup("Lookup free", MJESTO_TITLE, MJESTO_NAME, MJESTO_MENU, MJESTO_CLASS, orgJedGlava,
				bfFkMjesto, bfPkMjesto);
		this.bindLookup("Lookup grid", MJESTO_LISTA_TITLE, MJESTO_LISTA_NAME, MJESTO_LISTA_MENU,
				MJESTO_LISTA_CLASS, orgJedGlava, bfFkMjesto, bfPkMjesto);

		this.bindLookup("Lookup free", GENORGJED_TITLE, GENORGJED_NAME, GENORGJED_MENU, GENORGJED_CLASS,
				orgJedGlava, bfFkGenOrgJed, bfPkGenOrgJed);
		this.bindLookup("Lookup grid", GENORGJED_LISTA_TITLE, GENORGJED_LISTA_NAME, GENORGJED_LISTA_MENU,
				GENORGJED_LISTA_CLASS, orgJedGlava, bfFkGenOrgJed, bfPkGenOrgJed);

		this.bindLookup("Lookup free", NADORGJED_TITLE, NADORGJED_NAME, NADORGJED_MENU, NADORGJED_CLASS,
				orgJedGlava, bfFkNadOrgJed, bfPkNadOrgJed);
		this.bindLookup("Lookup grid", NADORGJED_LISTA_TITLE, NADORGJED_LISTA_NAME, NADORGJED_LISTA_MENU,
				NADORGJED_LISTA_CLASS, orgJedGlava, bfFkNadOrgJed, bfPkNadOrgJed);

		this.bindLookup("Lookup free", MATORGJED_TITLE, MATORGJED_NAME, MATORGJED_MENU, MATORGJED_CLASS,
				orgJedGlava, bfFkMatOrgJed, bfPkMatOrgJed);
		this.bindLookup("Lookup grid", MATORGJED_LISTA_TITLE, MATORGJED_LISTA_NAME, MATORGJED_LISTA_MENU,
				MATORGJED_LISTA_CLASS, orgJedGlava, bfFkMatOrgJed, bfPkMatOrgJed);

		this.bindLookup("Lookup free", VRORGJED_TITLE, VRORGJED_NAME, VRORGJED_MENU, VRORGJED_CLASS,
				orgJedGlava, bfFkVrOrgJed, bfPkVrOrgJed);
		this.bindLookup("Lookup grid", VRORGJED_LISTA_TITLE, VRORGJED_LISTA_NAME, VRORGJED_LISTA_MENU,
				VRORGJED_LISTA_CLASS, orgJedGlava, bfFkVrOrgJed, bfPkVrOrgJed);

		// Only this lookup is bound to the detail form rather than the head, and it has only a
		// grid variant.
		this.bindLookup("Lookup grid", PADEZJEZIK_LISTA_TITLE, PADEZJEZIK_LISTA_NAME, PADEZJEZIK_LISTA_MENU,
				PADEZJEZIK_LISTA_CLASS, orgJedPadezTempLista, bfFkPadezJezik, bfPkPadezJezik);
	}

	/**
	 * Both branches offer the same four actions in the same order. In version 1 they are menu
	 * items separated by JSeparators under an HTML toolbar button; otherwise they are link buttons
	 * separated by side-bar gaps.
	 */
	public void addCustomToolbarButtons() {
		if (GUIApplicationContext.getGuiVersion() == 1) {
			addCustomToolbarMenuButton(new ToolbarMenuButton(HTML_MENU), new JComponent[] {
					new JMenuItem(HTMLVIEW_MENU_ITEM), new JSeparator(), new JMenuItem(HTMLPUBLISH_MENU_ITEM),
					new JMenuItem(HTMLREVOKEPUBLISH_MENU_ITEM), new JSeparator(),
					new JMenuItem(HTMLPUBLISHOP_MENU_ITEM)
					});
		}
		else {
			addCustomSideBarTaskPane("HTML",
					new JComponent[] { createLinkButtonForSideBar(HTMLVIEW_MENU_ITEM), createSideBarGap(), createLinkButtonForSideBar(HTMLPUBLISH_MENU_ITEM), 
						createSideBarGap(), createLinkButtonForSideBar(HTMLREVOKEPUBLISH_MENU_ITEM), createSideBarGap(), createLinkButtonForSideBar(HTMLPUBLISHOP_MENU_ITEM)});
		}
	}

	/**
	 * Strings that match none of the captions are ignored. Publish and revoke share publishOrgJed
	 * and differ only in the remove flag passed (false to publish, true to revoke).
	 */
	public void executeCustomAction(String action) {
		if (action.equals(HTMLVIEW_MENU_ITEM))
			viewOrgJedShemaAsHTML();
		else if (action.equals(HTMLPUBLISH_MENU_ITEM))
			publishOrgJed(false);
		else if (action.equals(HTMLREVOKEPUBLISH_MENU_ITEM))
			publishOrgJed(true);
		else if (action.equals(HTMLPUBLISHOP_MENU_ITEM))
			publishOrgJedOP(false);
	}

	/**
	 * Viewing needs only the head form's Fsa in state PODACI. The three publish actions also need
	 * head field F.vrOrgJedOznVU to read exactly "D". For example, in PODACI with that field "N",
	 * viewing is allowed but publishing is not. Any other action falls through to the superclass.
	 */
	protected boolean isActionPermittedByFrame(String action) {
		if (action.equals(HTMLVIEW_MENU_ITEM))
			return this.orgJedGlava.getFsa().getState() == Fsa.PODACI;
		if (action.equals(HTMLPUBLISH_MENU_ITEM) || (action.equals(HTMLREVOKEPUBLISH_MENU_ITEM) || (action.equals(HTMLPUBLISHOP_MENU_ITEM))))
			return this.orgJedGlava.getFsa().getState() == Fsa.PODACI
					&& (this.orgJedGlava.getFormField("F.vrOrgJedOznVU").getWrapperField()
							.getString().equals("D"));
		return super.isActionPermittedByFrame(action);
	}

	/**
	 * Generira HTML shemu ustrojstvenih jedinica na izabranom jeziku i prikazuje je u pregledniku.
	 */
	private void viewOrgJedShemaAsHTML() {

		// getLang returns null when the language query fails or the user cancels the choice; the
		// view then ends without starting a job.
		final String oznJezik = getLang();
		if (oznJezik == null) return;

		// The job writes into the temp file orgjed.html and reports only through
		// dialog.setResult/setResultObject. super.run() is reached on every path, after the result
		// has been stored.
		LongJobThread job = new LongJobThread() {
			public void run() {
				String htmlFile = PropertyManager.getTempPath("orgjed.html");
				org.w3c.dom.Document result = null;
				//postavljamo jezik koji nam treba
				String origLang = null;
				try {
					// setNewLang returns the previously active language. The finally block
					// restores it whether generation succeeds or fails, so the temporary switch
					// does not outlive this job.
					origLang = MultiLangXMLServices.setNewLang(oznJezik);

					OrgJedXmlReport orgJedXmlReport = new OrgJedXmlReport();
					// The head's key field object is passed, not its value, and is cast to
					// IntegerField. The XML is built for the currently shown record in the chosen
					// language.
					result = orgJedXmlReport.getOrgJedXml(
									(IntegerField) (OrgJedPadezMDFrame.this.orgJedGlava.getFormField("F.sifOrgJed").getWrapperField()), oznJezik);
				} catch (SQLException ex) {
					// Database errors are turned into a user message by DbManager.interpret.
					// result stays null, so no schema transform follows.
					this.dialog.setResult(LongJobDialog.RESULT_ERROR);
					this.dialog.setResultObject(DbManager.interpret(ex));

				} catch (MultiLangXMLException e) {
					
					// When names lack a translation, the exception's unknown-names document is
					// rendered with missingLangData.xsl into the same orgjed.html. The job then
					// reports OK, so the browser shows the list of missing names instead of the
					// schema.
					try {
						XML2HTMLConverter.transform(e.getUnknownNames(), ResourceManager
														.getDefaultXSLTStream("katalog/missingLangData.xsl"), htmlFile);
						this.dialog.setResult(LongJobDialog.RESULT_OK);
						this.dialog.setResultObject(htmlFile);
					} catch (IOException ioex) {
						this.dialog.setResult(LongJobDialog.RESULT_ERROR);
						this.dialog.setResultObject(DbManager.getDefaultToolkit()
										.getSQLExceptionInterpreter().makeUnpredictableError(ioex.toString()));
					} catch (TransformerException ioex) {
						this.dialog.setResult(LongJobDialog.RESULT_ERROR);
						this.dialog.setResultObject(DbManager.getDefaultToolkit()
										.getSQLExceptionInterpreter().makeUnpredictableError(ioex.toString()));
					}
					
					
				} catch (CustomException ex) {
					// Other CustomExceptions are wrapped as an unpredictable error carrying the
					// exception's toString text.
					this.dialog.setResult(LongJobDialog.RESULT_ERROR);
					this.dialog.setResultObject(DbManager.getDefaultToolkit().getSQLExceptionInterpreter()
									.makeUnpredictableError(ex.toString()));
				} finally {
					try {
						// If restoring the language fails, result is cleared so the schema is not
						// transformed. The error then replaces whatever result an earlier branch
						// had set.
						MultiLangXMLServices.setNewLang(origLang);
					} catch (SQLException sex) {
						result = null;
						this.dialog.setResult(LongJobDialog.RESULT_ERROR);
						this.dialog.setResultObject(DbManager.interpret(sex));
					}
				}
				// rezultat postoji samo ako je XML uspje\u0161no generiran
				if (result != null) {
					try {
						XML2HTMLConverter.transform(result, ResourceManager
										.getDefaultXSLTStream("katalog/orgjed.xsl"),
										htmlFile);
						this.dialog.setResult(LongJobDialog.RESULT_OK);
						this.dialog.setResultObject(htmlFile);
					} catch (IOException e) {
						this.dialog.setResult(LongJobDialog.RESULT_ERROR);
						this.dialog.setResultObject(DbManager.getDefaultToolkit().getSQLExceptionInterpreter()
										.makeUnpredictableError(e.toString()));
					} catch (TransformerException e) {
						this.dialog.setResult(LongJobDialog.RESULT_ERROR);
						this.dialog.setResultObject(DbManager.getDefaultToolkit().getSQLExceptionInterpreter()
										.makeUnpredictableError(e.toString()));
					}
				}
				super.run();
			};
		};

		// Both OK outcomes, the schema and the missing-names page, store the HTML path as result
		// object. messageOK therefore opens whichever file was written.
		LongJobDialog d = new LongJobDialog(getMainFrame(), this,
				"Generiranje sheme ustrojstvenih jedinica", null, 0) {
			public void messageOK() {
				OSCall.startBrowser(this.getResultObject().toString());
			}
		};
		// The job must be attached before startJob runs it.
		d.setJob(job);
		d.startJob();
	}
	
	
	/**
	 * Pomo\u0107na metoda za publiciranje i opoziv publiciranja organizacijske strukture
	 */
	private void publishOrgJed(boolean isRemoveRequest) {
		String lang = getLang();
		if (lang == null) return;
		// The publisher receives a list with one map carrying the chosen language code and the
		// head's key as a string. params is captured by the anonymous job, so it must not be
		// reassigned.
		List params = new ArrayList(1);
		Map hm = new HashMap();
		hm.put("defaultOznJezik", lang);
		hm.put("sifOrgJed", this.orgJedGlava.getFormField("F.sifOrgJed").getWrapperField().getString());
		params.add(hm);
		// The final copy of the flag is read by both anonymous classes: the job passes it to
		// Publisher.publish, and the dialog chooses its closing question from it.
		final boolean isRemoveRequestFinal = isRemoveRequest;
		LongJobThread job = new LongJobThread() {
			public void run() {
				try {
					// The "orgjed" key selects what is published, and the last argument chooses
					// removal instead of publication. The returned string becomes the result
					// object that messageOK shows and opens.
					String message = Publisher.publish(Globals.rtOrgJed.login_name.getString(), params, "orgjed", false, isRemoveRequestFinal);
					this.dialog.setResult(LongJobDialog.RESULT_OK);
					this.dialog.setResultObject(message);
				} catch (CustomException e) {
					this.dialog.setResult(LongJobDialog.RESULT_ERROR);
					this.dialog.setResultObject(Publisher.getErrorDescription(e));
				} catch (SQLException e) {
					this.dialog.setResult(LongJobDialog.RESULT_ERROR);
					this.dialog.setResultObject(Publisher.getErrorDescription(e));
				} catch (MultiLangXMLException e) {
					this.dialog.setResult(LongJobDialog.RESULT_ERROR);
					this.dialog.setResultObject(e);
				}
				super.run();
			};
		};
		// poruka becomes the dialog's message string, to which messageOK appends the success text.
		String poruka = null;
		if (isRemoveRequestFinal)
			poruka = "Uklanjanje s interneta podataka o ustrojstvenoj jedinici";
		else
			poruka = "Publiciranje na internetu podataka o ustrojstvenoj jedinici";
		LongJobDialog d = new LongJobDialog(getMainFrame(), this,
				poruka, null, 0) {
			// The result object is shown in the confirmation text and passed to the browser only
			// when the user agrees.
			public void messageOK() {
				String part = null;
				if (isRemoveRequestFinal)
					part = "\u017delite li rezultat odmah pogledati na internetu?";
				else
					part = "\u017delite li publicirani sadr\u017eaj odmah pogledati na internetu?";
				
				boolean hoce = MessageDialog.askConfirm(this.parentComponent, this.messageString 
				        + " uspje\u0161no obavljeno.\n\n" +
				        "Internet stranica na kojoj mo\u017eete vidjeti rezultat:\n" + this.resultObject.toString() + "\n\n" + part, "Pregled web stranice na internetu");
				if (hoce)
				  OSCall.startBrowser(this.getResultObject().toString());
			}
			public void messageError() {
				// Missing translations are rendered into orgjedMissing.html and opened in the
				// browser. Transform failures are shown as an error dialog. All other errors use
				// the default handling.
				if (this.resultObject instanceof MultiLangXMLException) {
					Document d = ((MultiLangXMLException)resultObject).getUnknownNames();
					String htmlFile = PropertyManager.getTempPath("orgjedMissing.html");
					try {
						XML2HTMLConverter.transform(d, ResourceManager
										.getDefaultXSLTStream("katalog/missingLangData.xsl"),
										htmlFile);
						OSCall.startBrowser(htmlFile);
					} catch (IOException e) {
						MessageDialog.error(DbManager.getDefaultToolkit().getSQLExceptionInterpreter().makeUnpredictableError(e.toString()));
					} catch (TransformerException e) {
						MessageDialog.error(DbManager.getDefaultToolkit().getSQLExceptionInterpreter().makeUnpredictableError(e.toString()));	
					}
				}
				else {
					super.messageError();
				}
			}
		};
		d.setJob(job);
		d.startJob();
	}
	
	/**
	 * Pomo\u0107na metoda za publiciranje i opoziv publiciranja osnovnih podataka
	 */
	private void publishOrgJedOP(boolean isRemoveRequest) {
		// Unlike publishOrgJed, the language is not prompted for but taken from Globals.jezik, and
		// a null code ends the action without a dialog.
		String lang = Globals.jezik.oznJezik.getString();
		if (lang == null) return;
		List params = new ArrayList(1);
		Map hm = new HashMap();
		hm.put("defaultOznJezik", lang);
		hm.put("sifOrgJed", this.orgJedGlava.getFormField("F.sifOrgJed").getWrapperField().getString());
		params.add(hm);
		final boolean isRemoveRequestFinal = isRemoveRequest;
		LongJobThread job = new LongJobThread() {
			public void run() {
				try {
					// Differs from publishOrgJed only in the "orgjedOsnovniPodaci" key, the
					// language source and the dialog texts. Error handling and the
					// orgjedMissing.html temp file are the same, so a later run overwrites that
					// file.
					String message = Publisher.publish(Globals.rtOrgJed.login_name.getString(), params, "orgjedOsnovniPodaci", false, isRemoveRequestFinal);
					this.dialog.setResult(LongJobDialog.RESULT_OK);
					this.dialog.setResultObject(message);
				} catch (CustomException e) {
					this.dialog.setResult(LongJobDialog.RESULT_ERROR);
					this.dialog.setResultObject(Publisher.getErrorDescription(e));
				} catch (SQLException e) {
					this.dialog.setResult(LongJobDialog.RESULT_ERROR);
					this.dialog.setResultObject(Publisher.getErrorDescription(e));
				} catch (MultiLangXMLException e) {
					this.dialog.setResult(LongJobDialog.RESULT_ERROR);
					this.dialog.setResultObject(e);
				}
				super.run();
			};
		};
		String poruka = null;
		if (isRemoveRequestFinal)
			poruka = "Uklanjanje s interneta osnovnih podataka o ustrojstvenoj jedinici";
		else
			poruka = "Publiciranje na internetu osnovnih podataka o ustrojstvenoj jedinici";
				
		// The dialog behaves like the one in publishOrgJed: it asks whether to open the returned
		// result on success, and opens the missing-names page for a MultiLangXMLException.
		LongJobDialog d = new LongJobDialog(getMainFrame(), this,
				poruka, null, 0) {
			public void messageOK() {
				String part = null;
				if (isRemoveRequestFinal)
					part = "\u017delite li rezultat odmah pogledati na internetu?";
				else
					part = "\u017delite li publicirani sadr\u017eaj odmah pogledati na internetu?";
				
				boolean hoce = MessageDialog.askConfirm(this.parentComponent, this.messageString 
				        + " uspje\u0161no obavljeno.\n\n" +
				        "Internet stranica na kojoj mo\u017eete vidjeti rezultat:\n" + this.resultObject.toString() + "\n\n" + part, "Pregled web stranice na internetu");
				if (hoce)
				  OSCall.startBrowser(this.getResultObject().toString());
			}
			public void messageError() {
				if (this.resultObject instanceof MultiLangXMLException) {
					Document d = ((MultiLangXMLException)resultObject).getUnknownNames();
					String htmlFile = PropertyManager.getTempPath("orgjedMissing.html");
					try {
						XML2HTMLConverter.transform(d, ResourceManager
										.getDefaultXSLTStream("katalog/missingLangData.xsl"),
										htmlFile);
						OSCall.startBrowser(htmlFile);
					} catch (IOException e) {
						MessageDialog.error(DbManager.getDefaultToolkit().getSQLExceptionInterpreter().makeUnpredictableError(e.toString()));
					} catch (TransformerException e) {
						MessageDialog.error(DbManager.getDefaultToolkit().getSQLExceptionInterpreter().makeUnpredictableError(e.toString()));	
					}
				}
				else {
					super.messageError();
				}
			}
		};
		d.setJob(job);
		d.startJob();
	}

	/**
	 * Uzima eksplicitno oznaku jezika
	 *
	 * @return jezik
	 */
	private String getLang() {
		// list keeps language names in display order, and map translates a chosen name back to its
		// code. If two rows format to the same name, both appear in the list but the map keeps
		// only the code of the later row.
		Map map = new HashMap();
		List list = new ArrayList();

		CharField oznJezik = new CharField();
		CharField nazJezik = new CharField();
		SmallintField rbr = new SmallintField();

		// Only the first two selected columns are bound to fields. The third serves only the ORDER
		// BY 3 sort.
		WrapperField[] wfs = { oznJezik, nazJezik };
		DbCursor cursor = new DbCursor();
		String sel = "SELECT oznJezik, nazJezik, rbr FROM jezik ORDER BY 3";
		try {
			cursor.openAndRelease(sel, wfs);
			while (cursor.fetchNext()) {
				list.add(nazJezik.getFormatted());
				map.put(nazJezik.getFormatted(), oznJezik.getFormatted());
			}
		} catch (SQLException ex) {
			// The error is shown on the frame, and null makes callers abort their action.
			this.setMessage(ex, true);
			return null;
		}
		Object[] values = list.toArray();
		// The first name is preselected, and a cancelled dialog returns null. For rows (C1,N1,1)
		// and (C2,N2,2), the user sees N1 then N2, and choosing N2 yields "C2" through the map.
		Object n = JOptionPane.showInputDialog(this, "Izaberite jezik", "Izbor jezika", JOptionPane.QUESTION_MESSAGE,
				null, values, values[0]);
		if (n != null) {
			// The code passes through the CharField so the returned string comes from the field's
			// getString rather than the formatted map value.
			oznJezik.setValue(map.get(n.toString()));
			return oznJezik.getString();
		}
		return null;
	}

	/**
	 * The report preview is built by IsvuMDFrameReportPreview from this frame.
	 */
	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}

}
