/*
 * Master-detail frame for a kind of calendar day, shown above the kinds of organisational unit it
 * is allowed for. VrDanForm and DozvVrDanListaForm share a split container and are joined by
 * F.sifVrDan. The day-kind list selects the head, and a grid lookup keys F.sifVrOrgJed on the
 * detail rows. There is no customizeOpening, so no lookup is narrowed by the head.
 */
package isvu.app.standalone.gui.frame.nasplan;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.nasplan.DozvVrDanListaForm;
import isvu.app.standalone.gui.form.nasplan.VrDanForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Vrsta dana akademskog kalendara i vrste ustrojstvenih jedinica kojima je dopuštena (odabir vrste
 * dana u okviru DanGeneralnoMDFrame, koji ga ograničava na tip dana i vrstu ustanove).
 */
public class DozvVrDanMDFrame extends ClassicFormFrame {

	public static final String VRDAN_LISTA_NAME = "vrDan_lista";
	public static final String VRDAN_LISTA_TITLE = "Lista - Vrsta dana";
	public static final String VRDAN_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrDanListaFrame";
	public static final String VRORGJED_LISTA_NAME = "vrOrgJed_lista";
	public static final String VRORGJED_LISTA_TITLE = "Lista - Vrsta ustrojstvene jedinice";
	public static final String VRORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrOrgJedListaFrame";

	protected VrDanForm vrDanForm;
	protected DozvVrDanListaForm dozvVrDanListaForm;

	protected void init() {
		vrDanForm = new VrDanForm(this);
		dozvVrDanListaForm = new DozvVrDanListaForm(this);
		addForm(vrDanForm);
		addForm(dozvVrDanListaForm);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(vrDanForm);
		spl.addBottomFrameComponent(dozvVrDanListaForm);
		addFrameComponent(spl);

		// One array serves as both master and detail keys, so the head's sifVrDan pairs with the
		// detail's sifVrDan.
		Object[] bf = new Object[] { "F.sifVrDan" };
		bindMDForms(vrDanForm, dozvVrDanListaForm, bf, bf);
		bindList(VRDAN_LISTA_NAME, VRDAN_LISTA_TITLE, VRDAN_LISTA_CLASS);
		Object[] bfVrOrgJed = new Object[] { "F.sifVrOrgJed" };
		// VRORGJED_LISTA_TITLE is passed as both the title and the menu text, since no separate
		// menu constant is defined. The single key array serves as both the foreign-key and the
		// primary-key list.
		bindLookup("Lookup grid", VRORGJED_LISTA_TITLE, VRORGJED_LISTA_NAME, VRORGJED_LISTA_TITLE, VRORGJED_LISTA_CLASS,
				dozvVrDanListaForm, bfVrOrgJed, bfVrOrgJed);
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
