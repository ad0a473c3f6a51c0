/*
 * Edits institution parameters in a head form, with AAIParamVUVrPovezanostForm below it; both are
 * keyed by F.sifVU. init names the two forms, places them in a split container, binds them as
 * master and detail and registers the list frame. It then binds index type lookups and two pairs
 * of organisational unit type lookups. Those two pairs reuse the same frame classes under
 * different names and point to different head fields. The class has no customizeOpening override,
 * so no lookup gets a preset from this class.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.AAIParamVUVrPovezanostForm;
import isvu.app.standalone.gui.form.basic.ParamVUForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Parametri ustanove (tekuće ustanove): u gornjoj formi parametri nastavnog programa, ispita,
 * upisa i školarina, u donjoj parametri za korištenje podsustava "ISVU-AAI integracija" po vrsti
 * povezanosti.
 */
public class ParamVUMDFrame extends ClassicFormFrame {

	public static final String PARAMVU_LISTA_NAME = "paramVU_lista";
	public static final String PARAMVU_LISTA_TITLE = "Lista - Parametri ustanove";
	public static final String PARAMVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ParamVUListaFrame";

	// Tip indeksa
	public static final String TIPINDEKS_NAME = "tipIndeks";
	public static final String TIPINDEKS_TITLE = "Tip indeksa";
	public static final String TIPINDEKS_MENU = "Tip indeksa";
	public static final String TIPINDEKS_CLASS = "isvu.app.standalone.gui.frame.basic.TipIndeksFrame";

	public static final String TIPINDEKS_LISTA_NAME = "tipIndeks_lista";
	public static final String TIPINDEKS_LISTA_TITLE = "Lista - Tip indeksa";
	public static final String TIPINDEKS_LISTA_MENU = "Lista - Tip indeksa";
	public static final String TIPINDEKS_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipIndeksListaFrame";

	// Vrsta ustrojstvene jedinice predmeta i vrsta u zaglavlju izvješća (isti okviri pod svojim
	// nazivima: okvir lookupa traži se po nazivu)
	public static final String VRORGJEDPRED_NAME = "vrOrgJedPred";
	public static final String VRORGJEDPRED_TITLE = "Vrsta ustrojstvene jedinice predmeta";
	public static final String VRORGJEDPRED_MENU = "Vrsta ustrojstvene jedinice predmeta";

	public static final String VRORGJEDPRED_LISTA_NAME = "vrOrgJedPred_lista";
	public static final String VRORGJEDPRED_LISTA_TITLE = "Lista - Vrsta ustrojstvene jedinice predmeta";
	public static final String VRORGJEDPRED_LISTA_MENU = "Lista - Vrsta ustrojstvene jedinice predmeta";

	public static final String VRORGJEDZAVOD_NAME = "vrOrgJedZavod";
	public static final String VRORGJEDZAVOD_TITLE = "Vrsta ustrojstvene jedinice u zaglavlju izvješća";
	public static final String VRORGJEDZAVOD_MENU = "Vrsta ustrojstvene jedinice u zaglavlju izvješća";

	public static final String VRORGJEDZAVOD_LISTA_NAME = "vrOrgJedZavod_lista";
	public static final String VRORGJEDZAVOD_LISTA_TITLE = "Lista - Vrsta ustrojstvene jedinice u zaglavlju izvješća";
	public static final String VRORGJEDZAVOD_LISTA_MENU = "Lista - Vrsta ustrojstvene jedinice u zaglavlju izvješća";

	public static final String VRORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.VrOrgJedFrame";
	public static final String VRORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrOrgJedListaFrame";

	protected ParamVUForm paramVUForm;
	/**
	 * The field has the same name as its class; in a new expression that name still resolves to
	 * the class, so the constructor call on the right works.
	 */
	protected AAIParamVUVrPovezanostForm AAIParamVUVrPovezanostForm;

	public ParamVUMDFrame() {
		super();
		setHelpIDString("ID_paramVU");
	}

	protected void init() {
		paramVUForm = new ParamVUForm(this);
		// Each form is given its own fixed name before it is added to the frame.
		paramVUForm.setName("paramVU");
		AAIParamVUVrPovezanostForm = new AAIParamVUVrPovezanostForm(this);
		AAIParamVUVrPovezanostForm.setName("AAIParamVUVrPovezanost");

		// The head is added before the detail, the same order used by the split container and by
		// bindMDForms.
		addForm(paramVUForm);
		addForm(AAIParamVUVrPovezanostForm);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(paramVUForm);
		spl.addBottomFrameComponent(AAIParamVUVrPovezanostForm);
		addFrameComponent(spl);

		// parametri za AAI pripadaju ustanovi prikazanih parametara
		Object[] bf = { "F.sifVU" };
		// The single-element array is both the master key and the detail key, so the detail form
		// must carry a field named F.sifVU.
		bindMDForms(paramVUForm, AAIParamVUVrPovezanostForm, bf, bf);

		bindList(PARAMVU_LISTA_NAME, PARAMVU_LISTA_TITLE, PARAMVU_LISTA_CLASS);

		// Index type uses the same field name on the form and in the lookup: F.oznTipIndeks.
		Object[] bfFkTipIndeks = { "F.oznTipIndeks" };
		Object[] bfPkTipIndeks = { "F.oznTipIndeks" };
		bindLookup("Lookup free", TIPINDEKS_TITLE, TIPINDEKS_NAME, TIPINDEKS_MENU, TIPINDEKS_CLASS, paramVUForm, bfFkTipIndeks,
				bfPkTipIndeks);
		bindLookup("Lookup grid", TIPINDEKS_LISTA_TITLE, TIPINDEKS_LISTA_NAME, TIPINDEKS_LISTA_MENU, TIPINDEKS_LISTA_CLASS,
				paramVUForm, bfFkTipIndeks, bfPkTipIndeks);

		// obje vrste ustrojstvenih jedinica biraju se iz okvira vrsta (F.sifVrOrgJed)
		Object[] bfFkVrOrgJedPred = { "F.sifVrOrgJedPred" };
		// The head fields F.sifVrOrgJedPred and F.sifVrOrgJedReportZavod are both paired with
		// F.sifVrOrgJed on the lookup side, which is why one primary key array serves all four
		// bindings.
		Object[] bfFkVrOrgJedZavod = { "F.sifVrOrgJedReportZavod" };
		Object[] bfPkVrOrgJed = { "F.sifVrOrgJed" };
		bindLookup("Lookup free", VRORGJEDPRED_TITLE, VRORGJEDPRED_NAME, VRORGJEDPRED_MENU, VRORGJED_CLASS, paramVUForm,
				bfFkVrOrgJedPred, bfPkVrOrgJed);
		bindLookup("Lookup grid", VRORGJEDPRED_LISTA_TITLE, VRORGJEDPRED_LISTA_NAME, VRORGJEDPRED_LISTA_MENU, VRORGJED_LISTA_CLASS,
				paramVUForm, bfFkVrOrgJedPred, bfPkVrOrgJed);
		// These bindings use the same classes as the two above, but under the zavod names and with
		// F.sifVrOrgJedReportZavod as the head field.
		bindLookup("Lookup free", VRORGJEDZAVOD_TITLE, VRORGJEDZAVOD_NAME, VRORGJEDZAVOD_MENU, VRORGJED_CLASS, paramVUForm,
				bfFkVrOrgJedZavod, bfPkVrOrgJed);
		bindLookup("Lookup grid", VRORGJEDZAVOD_LISTA_TITLE, VRORGJEDZAVOD_LISTA_NAME, VRORGJEDZAVOD_LISTA_MENU,
				VRORGJED_LISTA_CLASS, paramVUForm, bfFkVrOrgJedZavod, bfPkVrOrgJed);
	}

	public void preview() {
		// preview is handed the frame itself rather than a report title, unlike the list frames.
		IsvuMDFrameReportPreview.preview(this);
	}
}
