/*
 * Master-detail frame. The top pane edits AAIImenikForm records, and the bottom pane lists the
 * institutions linked to the selected record, joined on F.sifAAIImenik. init builds both forms,
 * places them in a split container, wires the multi-form query and the master-detail binding, and
 * then binds the list and two institution lookups. customizeOpening runs when a child frame opens
 * and narrows both institution lookups before they query.
 */
package isvu.app.standalone.gui.frame.koordinator;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.koordinator.AAIImenikForm;
import isvu.app.standalone.gui.form.koordinator.OrgJedSeSpajaNaAAIImenikListaForm;

public class AAIImenikMDFrame extends ClassicFormFrame {

	public static final String AAIIMENIK_LISTA_NAME = "AAIImenik_lista";
	public static final String AAIIMENIK_LISTA_TITLE = "Lista - AAI@EduHr imenik";
	public static final String AAIIMENIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.koordinator.AAIImenikListaFrame";
	public static final String MATORGJEDAAI_NAME = "orgJed";
	public static final String MATORGJEDAAI_TITLE = "Ustanova";
	public static final String MATORGJEDAAI_MENU = "Ustanova";
	public static final String MATORGJEDAAI_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
	public static final String MATORGJEDAAI_LISTA_NAME = "orgJed_lista";
	public static final String MATORGJEDAAI_LISTA_TITLE = "Lista - Ustanova";
	public static final String MATORGJEDAAI_LISTA_MENU = "Lista - Ustanova";
	public static final String MATORGJEDAAI_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	protected AAIImenikForm AAIImenikForm;

	protected OrgJedSeSpajaNaAAIImenikListaForm orgJedSeSpajaNaAAIImenikListaForm;

	@Override
	protected void init() {
		AAIImenikForm = new AAIImenikForm(this);
		orgJedSeSpajaNaAAIImenikListaForm = new OrgJedSeSpajaNaAAIImenikListaForm(this,
				"Popis visokih učilišta koja se spajaju na imenik");
		addForm(AAIImenikForm);
		addForm(orgJedSeSpajaNaAAIImenikListaForm);
		SplitFrameContainer sp = new SplitFrameContainer(0, this);
		sp.addTopFrameComponent(AAIImenikForm);
		sp.addBottomFrameComponent(orgJedSeSpajaNaAAIImenikListaForm);
		addFrameComponent(sp);
		orgJedSeSpajaNaAAIImenikListaForm.setMultiFormQueryEnabled(true);
		AAIImenikForm.addMultiformQbeConnection(orgJedSeSpajaNaAAIImenikListaForm, "AAIImenik");
		Object masterFields[] = new Object[] { "F.sifAAIImenik" };
		Object detailFields[] = new Object[] { "F.sifAAIImenik" };
		bindMDForms(AAIImenikForm, orgJedSeSpajaNaAAIImenikListaForm, masterFields, detailFields);
		bindList(AAIIMENIK_LISTA_NAME, AAIIMENIK_LISTA_TITLE, AAIIMENIK_LISTA_CLASS);
		// Both lookups, free and grid, pair the master's F.sifMATOrgJedAAI with F.sifOrgJed of the
		// institution frame, so they behave alike.
		Object bf11[] = { "F.sifMATOrgJedAAI" };
		Object bf12[] = { "F.sifOrgJed" };
		bindLookup("Lookup free", MATORGJEDAAI_TITLE, MATORGJEDAAI_NAME, MATORGJEDAAI_MENU, MATORGJEDAAI_CLASS,
				AAIImenikForm, bf11, bf12);
		bindLookup("Lookup grid", MATORGJEDAAI_LISTA_TITLE, MATORGJEDAAI_LISTA_NAME, MATORGJEDAAI_LISTA_MENU,
				MATORGJEDAAI_LISTA_CLASS, AAIImenikForm, bf11, bf12);
	}

	@Override
	protected void customizeOpening() {
		// lastChild is the child frame now opening. Only the grid institution list gets
		// multi-selection, and the cast requires that list's default form to be a GridForm.
		ClassicForm f = lastChild.getDefaultForm();
		if (lastChild.getName().equals(MATORGJEDAAI_LISTA_NAME)) {
			((GridForm) f).setMultiSelectionAllowed(true);
		}
		// Either institution lookup is limited to rows whose sifVrOrgJed is not 0 and whose
		// vrOrgJed type has ispodVU = 'N'. Any other child frame opens without this filter.
		if (lastChild.getName().equals(MATORGJEDAAI_LISTA_NAME) || lastChild.getName().equals(MATORGJEDAAI_NAME)) {
			f.getWrapper()
					.getQBEManager()
					.setPredefinedWherePart(
							" orgJed.sifVrOrgJed != 0 AND orgJed.sifVrOrgJed IN "
									+ " (SELECT sifVrOrgJed FROM vrOrgJed WHERE ispodVU = 'N')");
		}
	}
}
