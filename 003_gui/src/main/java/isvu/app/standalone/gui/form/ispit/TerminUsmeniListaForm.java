/*
 * Lists the oral-exam slots of an exam group, joined to the hall and to the examiner, ordered by
 * date, start time and slot code. Only a start time is kept, and no validation hook is overridden,
 * so rows are stored without further checks here. The publish flag is a D/N combo defaulting to N.
 * mozeReportUsmeni tells the caller whether the fetched list can be printed: the form must be in a
 * stable data state, enabled and non-empty.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.TerminUsmeniWrapper;

/**
 * Termini usmenog ispita ispitne grupe: datum, vrijeme, dvorana, ispitivač i oznaka objave
 * rasporeda termina.
 */
public class TerminUsmeniListaForm extends GridForm {

	protected TerminUsmeniWrapper terminUsmeni;

	public TerminUsmeniListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/terminUsmeni/ispitGrupa");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The three joins give the hall label and the examiner's first and last name. The group
		// join is also the node disabled in the constructor.
		rwec.setAttachPattern("/terminUsmeni/ispitGrupa|/terminUsmeni/dvorana|/terminUsmeni/osoba");
		setWrapper(terminUsmeni = new TerminUsmeniWrapper("terminUsmeni", null, null, null, rwec));
		// The slot code breaks ties between slots on the same date and start time, so the order
		// does not vary between fetches.
		terminUsmeni.setOrderBy(new WrapperField[] { terminUsmeni.datumIspit, terminUsmeni.satIspitOd,
				terminUsmeni.sifTerminUsmeni });
		setFetchFields(new Object[] { terminUsmeni, terminUsmeni.dvorana.oznDvorana, terminUsmeni.osoba.imeOsoba,
				terminUsmeni.osoba.prezOsoba });
	}

	public void setDefaultFormFields() {
		FormField sifTerminUsmeniFF = new TextFormField("F.sifTerminUsmeni", "Termin", "", 5, this);
		// The slot code and the joined display columns use (true, false). The group code uses
		// (false, false), as in the written-slot list.
		addFormField(sifTerminUsmeniFF, terminUsmeni.sifTerminUsmeni, true, false);
		FormField sifIspitGrupaFF = new TextFormField("F.sifIspitGrupa", "Ispitna grupa", "", 6, this);
		addFormField(sifIspitGrupaFF, terminUsmeni.sifIspitGrupa, false, false);
		FormField datumIspitFF = new TextFormField("F.datumIspit", "Datum ispita", "", 8, this);
		addFormField(datumIspitFF, terminUsmeni.datumIspit);
		FormField satIspitOdFF = new TextFormField("F.satIspitOd", "Vrijeme od", "", 5, this);
		addFormField(satIspitOdFF, terminUsmeni.satIspitOd);
		FormField sifDvoranaFF = new TextFormField("F.sifDvorana", "Dvorana", "", 5, this);
		addFormField(sifDvoranaFF, terminUsmeni.sifDvorana);
		FormField oznDvoranaFF = new TextFormField("F.oznDvorana", "Oznaka dvorane", "", 10, this);
		addFormField(oznDvoranaFF, terminUsmeni.dvorana.oznDvorana, true, false);
		FormField opisMjestoUsmeniFF = new TextFormField("F.opisMjestoUsmeni", "Opis mjesta", "", 20, this);
		addFormField(opisMjestoUsmeniFF, terminUsmeni.opisMjestoUsmeni);
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Ispitivač", "", 5, this);
		// Only the examiner code is edited. The name and surname below come from the osoba join
		// and are bound as display columns.
		addFormField(oznOsobaFF, terminUsmeni.oznOsoba);
		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime ispitivača", "", 10, this);
		addFormField(imeOsobaFF, terminUsmeni.osoba.imeOsoba, true, false);
		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime ispitivača", "", 12, this);
		addFormField(prezOsobaFF, terminUsmeni.osoba.prezOsoba, true, false);
		// The publish flag is stored as D or N and shown as Da or Ne. A new slot starts as N.
		FormField objavRaspUsmeniFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.objavRaspUsmeni",
				"Raspored objavljen", "", 3, new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "N", false, this);
		addFormField(objavRaspUsmeniFF, terminUsmeni.objavRaspUsmeni);
	}

	/**
	 * Raspored usmenog ispisuje se iz dohvaćenih termina (okvir ispisuje označene): lista mora
	 * imati termine i biti u stabilnom stanju.
	 */
	public boolean mozeReportUsmeni() {
		// Every condition must hold. An empty fetch (row count 0) or a disabled form returns false
		// whatever the automaton state.
		return getFsa().isDataState() && getFsa().isStableState() && !getFormFsa().isDisabled()
				&& getDbCursor().getRowCount() > 0;
	}
}
