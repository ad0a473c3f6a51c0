package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.IzvodjacGrupaZaNastWrapper;

/**
 * Grupe za nastavu u kojima izvođač (redak liste izvođača predmeta) izvodi vrstu nastave komponente
 * predmeta, s postotkom nastave koju u grupi obavlja. Ključ izvođača (ustanova, predmet, godine,
 * izvedba, komponenta, element ustroja nastave, osoba, vrsta nastave) puni veza s listom
 * izvođača; upisuju se grupa (odabir iz grupa za nastavu predmeta) i postotak.
 */
public class IzvodjacGrupaZaNastListaForm extends GridForm {

	protected IzvodjacGrupaZaNastWrapper izvodjacGrupaZaNast;

	public IzvodjacGrupaZaNastListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(izvodjacGrupaZaNast = new IzvodjacGrupaZaNastWrapper("izvodjacGrupaZaNast", null, null, null, null));
		izvodjacGrupaZaNast.setOrderBy(new WrapperField[] { izvodjacGrupaZaNast.oznGrupa });
		setFetchFields(new Object[] { izvodjacGrupaZaNast });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Ustanova", "", 6, this), izvodjacGrupaZaNast.sifVU, false, true);
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), izvodjacGrupaZaNast.sifPred, false, true);
		addFormField(new TextFormField("F.akGodinaPoc", "Ak. godina", "", 4, this), izvodjacGrupaZaNast.akGodinaPoc, false,
				true);
		addFormField(new TextFormField("F.akGodinaIzvKom", "Ak. godina izvedbe", "", 4, this),
				izvodjacGrupaZaNast.akGodinaIzvKom, false, true);
		addFormField(new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this), izvodjacGrupaZaNast.rbrIzvedba, false, true);
		addFormField(new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 3, this), izvodjacGrupaZaNast.rbrKompIzvPred,
				false, true);
		addFormField(new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this), izvodjacGrupaZaNast.rbrElUstNast, false,
				true);
		addFormField(new TextFormField("F.oznOsoba", "Izvođač", "", 5, this), izvodjacGrupaZaNast.oznOsoba, false, true);
		addFormField(new TextFormField("F.oznVrNast", "Vrsta nastave", "", 3, this), izvodjacGrupaZaNast.oznVrNast, false,
				true);
		addFormField(new TextFormField("F.oznGrupa", "Grupa", "Oznaka grupe za nastavu", 20, this),
				izvodjacGrupaZaNast.oznGrupa);
		addFormField(new TextFormField("F.postoObavNast", "Postotak nastave", "Postotak nastave grupe koju izvodi izvođač",
				6, this), izvodjacGrupaZaNast.postoObavNast);
	}

	/** Izvođač koji je upisan u grupu bez postotka obavlja svu nastavu grupe. */
	protected void beforeInsertRow() {
		super.beforeInsertRow();
		if (izvodjacGrupaZaNast.postoObavNast.isNull())
			izvodjacGrupaZaNast.postoObavNast.setValue(100);
	}
}
