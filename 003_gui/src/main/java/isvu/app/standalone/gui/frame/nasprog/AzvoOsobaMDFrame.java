/*
 * Shows one institution record on top and, in two tabs, two lists of persons, each with a form of
 * the selected person's data in that institution. The helpers lista and ustanova build both
 * list/form pairs from the same classes; the pairs differ only in the naziv constant (AZVO or
 * AZVOUISVU) and the title. The lists take no key from the header and instead rerun beforeQuery
 * when the header feeds them. Each data form is keyed on F.oznOsoba from its list and also copies
 * F.sifUstanova straight from the header through sifUstanova.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.AzvoOsobaListaForm;
import isvu.app.standalone.gui.form.basic.AzvoOsobaUstForm;
import isvu.app.standalone.gui.form.nasprog.AzvoGlavaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Osoba iz Mozvaga: glava je ustanova, ispod su osobe iz Mozvaga u ustanovi - one koje u ISVU
 * još nisu osobe ustanove i one koje već jesu - s podacima osobe u ustanovi (zvanje, status,
 * uža ustrojstvena jedinica).
 */
public class AzvoOsobaMDFrame extends ClassicFormFrame {

	public static final String USTANOVA_LISTA_NAME = "ustanova_lista";
	public static final String USTANOVA_LISTA_TITLE = "Lista - Ustanova";
	public static final String USTANOVA_LISTA_MENU = "Lista - Ustanova";
	public static final String USTANOVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE = "Lista - Uža ustrojstvena jedinica";
	public static final String ORGJED_LISTA_MENU = "Lista - Uža ustrojstvena jedinica";
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	/**
	 * sifUstanova reads this form, so both data forms depend on it. init assigns it before
	 * building them.
	 */
	protected AzvoGlavaForm azvoOsobaGlavaForm;
	protected AzvoOsobaListaForm azvoOsobaListaForm;
	protected AzvoOsobaUstForm azvoOsobaUstForm;
	protected AzvoOsobaListaForm azvoOsobaISVUListaForm;
	protected AzvoOsobaUstForm azvoOsobaUstISVUForm;

	public AzvoOsobaMDFrame() {
		setHelpIDString("ID_azvoOsoba");
	}

	protected void init() {
		azvoOsobaGlavaForm = new AzvoGlavaForm(this, "azvoOsobaGlava");
		azvoOsobaListaForm = lista("Osobe koje nisu osobe ustanove u ISVU", AzvoOsobaListaForm.AZVO);
		azvoOsobaUstForm = ustanova(AzvoOsobaUstForm.AZVO);
		azvoOsobaISVUListaForm = lista("Osobe ustanove u ISVU", AzvoOsobaListaForm.AZVOUISVU);
		azvoOsobaUstISVUForm = ustanova(AzvoOsobaUstForm.AZVOUISVU);

		addForm(azvoOsobaGlavaForm);
		addForm(azvoOsobaListaForm);
		addForm(azvoOsobaUstForm);
		addForm(azvoOsobaISVUListaForm);
		addForm(azvoOsobaUstISVUForm);

		// Each inner split puts a list over its data form. The two splits become tabs, and the tab
		// container sits under the header in the outer split.
		SplitFrameContainer azvo = new SplitFrameContainer();
		azvo.addTopFrameComponent(azvoOsobaListaForm);
		azvo.addBottomFrameComponent(azvoOsobaUstForm);
		SplitFrameContainer isvu = new SplitFrameContainer();
		isvu.addTopFrameComponent(azvoOsobaISVUListaForm);
		isvu.addBottomFrameComponent(azvoOsobaUstISVUForm);
		TabbedFrameContainer tab = new TabbedFrameContainer();
		tab.addFrameComponent(azvo, "Nisu u ISVU");
		tab.addFrameComponent(isvu, "U ISVU");
		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(azvoOsobaGlavaForm);
		spl.addBottomFrameComponent(tab);
		addFrameComponent(spl);

		// Liste biraju osobe ustanove glave u svom uvjetu upita (beforeQuery), podaci u ustanovi
		// prate osobu liste.
		Object[] bfNista = new Object[] {};
		bindMDForms(azvoOsobaGlavaForm, azvoOsobaListaForm, bfNista, bfNista);
		bindMDForms(azvoOsobaGlavaForm, azvoOsobaISVUListaForm, bfNista, bfNista);
		Object[] bfOsoba = new Object[] { "F.oznOsoba" };
		// F.oznOsoba has the same name in the list and in the data form, so one array serves as
		// both key arrays.
		bindMDForms(azvoOsobaListaForm, azvoOsobaUstForm, bfOsoba, bfOsoba);
		bindMDForms(azvoOsobaISVUListaForm, azvoOsobaUstISVUForm, bfOsoba, bfOsoba);

		bindList(USTANOVA_LISTA_NAME, USTANOVA_LISTA_TITLE, USTANOVA_LISTA_CLASS);

		Object[] bfFkOrgJed = new Object[] { "F.sifOrgJed" };
		// The same org-unit lookup is bound once per data form because each binding names a single
		// target form. Both sides use F.sifOrgJed.
		bindLookup("Lookup grid", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS,
				azvoOsobaUstForm, bfFkOrgJed, bfFkOrgJed);
		bindLookup("Lookup grid", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS,
				azvoOsobaUstISVUForm, bfFkOrgJed, bfFkOrgJed);
	}

	/** Lista osoba iz Mozvaga koja se uz tekući zapis glave puni svojim uvjetom ustanove. */
	private AzvoOsobaListaForm lista(String naslov, String naziv) {
		return new AzvoOsobaListaForm(this, naslov, naziv) {
			// The empty key arrays copy nothing from the header, so calling beforeQuery right
			// after the inherited step lets the list rebuild its own institution condition from
			// the header.
			protected void setQbeStringsFromMaster(ClassicForm master) {
				super.setQbeStringsFromMaster(master);
				beforeQuery();
			}
		};
	}

	/** Podaci osobe iz Mozvaga u ustanovi glave. */
	private AzvoOsobaUstForm ustanova(String naziv) {
		return new AzvoOsobaUstForm(this, null, naziv) {
			protected void setQbeStringsFromMaster(ClassicForm master) {
				super.setQbeStringsFromMaster(master);
				// When the header's institution is null, the condition is cleared with a null QBE
				// string rather than by formatting a null value. Otherwise the formatted header
				// value filters this form.
				getFormField("F.sifUstanova").getWrapperField().setQbeString(sifUstanova().isNull() ? null
						: sifUstanova().getFormatted());
			}

			protected void setQbeStringsToDetailKey() {
				super.setQbeStringsToDetailKey();
				// After the inherited key setup, F.sifUstanova is set from the header, so the
				// detail key always carries the header's current institution.
				setValue(getFormField("F.sifUstanova"), sifUstanova());
			}
		};
	}

	/**
	 * Returns the header's live field, so every caller reads its value as it is at call time.
	 */
	private WrapperField sifUstanova() {
		return azvoOsobaGlavaForm.getFormField("F.sifUstanova").getWrapperField();
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
