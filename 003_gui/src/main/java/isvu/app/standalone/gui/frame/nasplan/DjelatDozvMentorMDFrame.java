/*
 * Master-detail frame that grants an employee rights over mentors' data. An employee head form
 * sits above a grid of permitted mentors in a SplitFrameContainer, and bindMDForms links the two
 * by F.oznOsoba only. The head is picked from the allOsobaUstPub list, and mentors come from a
 * free or a grid lookup on persons. When lastChild is the employee list, customizeOpening sets
 * that list's F.sifUstanova query value from the head's F.sifVU.
 */
package isvu.app.standalone.gui.frame.nasplan;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasplan.DjelatDozvMentorListaForm;
import isvu.app.standalone.gui.form.nasplan.DozvDjelatPredGlavaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Dozvole djelatnicima za rad s podacima mentora: djelatnik visokog učilišta (glava) i mentori s
 * čijim podacima smije raditi (djelatDozvMentor).
 */
public class DjelatDozvMentorMDFrame extends ClassicFormFrame {

	/**
	 * One list name serves both bindList, which picks the head row, and the grid lookup on the
	 * head form. customizeOpening compares lastChild's name with it to decide whether to filter.
	 */
	public static final String OSOBAUST_LISTA_NAME = "allOsobaUstPub_lista";
	public static final String OSOBAUST_LISTA_TITLE = "Lista - Djelatnik";
	public static final String OSOBAUST_LISTA_MENU = "Lista - Djelatnik";
	public static final String OSOBAUST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubListaFrame";

	public static final String MENTOR_NAME = "mentor";
	public static final String MENTOR_TITLE = "Mentor";
	public static final String MENTOR_MENU = "Mentor";
	public static final String MENTOR_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubFrame";
	public static final String MENTOR_LISTA_NAME = "mentor_lista";
	public static final String MENTOR_LISTA_TITLE = "Lista - Mentor";
	public static final String MENTOR_LISTA_MENU = "Lista - Mentor";
	public static final String MENTOR_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubListaFrame";

	/**
	 * Uses the same form class as the head in DozvDjelatPredMDFrame. Its F.sifVU feeds the
	 * institution filter in customizeOpening.
	 */
	protected DozvDjelatPredGlavaForm djelatnikGlavaForm;
	protected DjelatDozvMentorListaForm djelatDozvMentorListaForm;

	public DjelatDozvMentorMDFrame() {
		setHelpIDString("ID_djelatDozvMentor");
	}

	protected void init() {
		djelatnikGlavaForm = new DozvDjelatPredGlavaForm(this);
		djelatDozvMentorListaForm = new DjelatDozvMentorListaForm(this);

		addForm(djelatnikGlavaForm);
		addForm(djelatDozvMentorListaForm);

		SplitFrameContainer sp = new SplitFrameContainer();
		sp.addTopFrameComponent(djelatnikGlavaForm);
		sp.addBottomFrameComponent(djelatDozvMentorListaForm);
		addFrameComponent(sp);

		// dozvole djelatnika glave (dozvole za mentore ne ovise o ustanovi)
		Object[] bf = { "F.oznOsoba" };
		bindMDForms(djelatnikGlavaForm, djelatDozvMentorListaForm, bf, bf);

		// lista djelatnika za odabir glave
		bindList(OSOBAUST_LISTA_NAME, OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_CLASS);

		// Entries are paired by position: oznOsoba maps to oznOsoba and sifVU maps to sifUstanova.
		// Both head fields are therefore tied to the chosen person-in-institution row.
		Object[] bfFkOsobaUst = { "F.oznOsoba", "F.sifVU" };
		Object[] bfPkOsobaUst = { "F.oznOsoba", "F.sifUstanova" };
		// mentor je osoba: oznMentor liste odgovara oznOsoba lookupa
		Object[] bfFkMentor = { "F.oznMentor" };
		// The mentor lookups use only this one-field mapping, so they carry no institution.
		Object[] bfPkMentor = { "F.oznOsoba" };

		bindLookup("Lookup grid", OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_NAME, OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_CLASS,
				djelatnikGlavaForm, bfFkOsobaUst, bfPkOsobaUst);
		bindLookup("Lookup free", MENTOR_TITLE, MENTOR_NAME, MENTOR_MENU, MENTOR_CLASS,
				djelatDozvMentorListaForm, bfFkMentor, bfPkMentor);
		bindLookup("Lookup grid", MENTOR_LISTA_TITLE, MENTOR_LISTA_NAME, MENTOR_LISTA_MENU, MENTOR_LISTA_CLASS,
				djelatDozvMentorListaForm, bfFkMentor, bfPkMentor);
	}

	/**
	 * Lookup djelatnika nudi osobe ustanove glave.
	 */
	protected void customizeOpening() {
		ClassicForm childForm = lastChild.getDefaultForm();
		WrapperField sifVU = djelatnikGlavaForm.getFormField("F.sifVU").getWrapperField();
		// Filters only when the head already holds an institution and the child is the employee
		// list. For example, a head sifVU of 36 sets the child's F.sifUstanova QBE string to "36".
		// A null sifVU, or any mentor lookup, gets no filter from this method.
		if (!sifVU.isNull() && lastChild.getName().equals(OSOBAUST_LISTA_NAME)) {
			childForm.getFormField("F.sifUstanova").getWrapperField().setQbeString(sifVU.getValue().toString());
		}
	}

	/**
	 * Prints the head and detail through the master-detail report preview.
	 */
	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
