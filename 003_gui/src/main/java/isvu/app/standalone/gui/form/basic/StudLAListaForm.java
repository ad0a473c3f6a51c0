/*
 * Lists StudLAWrapper rows together with their attached period, the stay that period belongs to,
 * and the orgJed row. Construction runs setDefaultWrapper, setDefaultFormFields and addToForm in
 * that order, so the wrapper exists before fields bind to it. isActionPermittedMD refuses two
 * actions matched by label. When the grid holds exactly one row, beforeInsertRow seeds the
 * institution code from the stay's sifOrgJedPartner.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.StudLAWrapper;

public class StudLAListaForm extends GridForm {
	
	/**
	 * Holds the row wrapper. It is null until setDefaultWrapper assigns it, and every field
	 * binding depends on it.
	 */
	protected StudLAWrapper studLA;
	
	public StudLAListaForm (FormFrame frame) {
		// Delegates with a null title, which is passed on to GridForm.
		this(frame, null);
	}
	
	public StudLAListaForm (FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The chain ending in studBoravakIzvanMatVU must stay attached and fetched, because
		// beforeInsertRow reads sifOrgJedPartner from the end of it.
		rwec.setAttachPattern(
                "/studLA" +
                "|/studLA/studPeriodBoravakIzvanMatVU" +
                "|/studLA/studPeriodBoravakIzvanMatVU/studBoravakIzvanMatVU" +
                "|/studLA/orgJed"
		);
		setWrapper(studLA = new StudLAWrapper(rwec));
        // The sort order comes from the wrapper's own default instead of an explicit field list.
        studLA.setDefaultOrderBy();
		setFetchFields(new Object[] {
				studLA,
				studLA.studPeriodBoravakIzvanMatVU,
				studLA.studPeriodBoravakIzvanMatVU.studBoravakIzvanMatVU,
				studLA.orgJed
		});
	}

	public void setDefaultFormFields() {
		FormField JMBAGFF = new TextFormField(
			"F.JMBAG", "JMBAG", "", 7, this
		);
		addFormField(JMBAGFF, studLA.JMBAG);

		FormField sifVUFF = new TextFormField(
            "F.sifVU", "Matično visoko učilište", "", 4, this
		);
		addFormField(sifVUFF, studLA.sifVU);
		
		FormField paralelniStudijFF = new TextFormField(
			"F.paralelniStudij", "Paralelni studij", "", 2, this
		);
		addFormField(paralelniStudijFF, studLA.paralelniStudij);

		FormField rbrBoravakFF = new TextFormField(
			"F.rbrBoravak", "Rbr. boravka", "", 2, this
		);
		addFormField(rbrBoravakFF, studLA.rbrBoravak);
		
		FormField akGodinaFF = new TextFormField(
			"F.akGodina", "Ak. god.", "", 4, this
		);
		addFormField(akGodinaFF, studLA.akGodina);

		FormField oznElUstNastFF = new TextFormField(
			"F.oznElUstNast", "Oznaka elementa ustroja nastave", "", 2, this
		);
		addFormField(oznElUstNastFF, studLA.oznElUstNast);

		FormField rbrElustNastFF = new TextFormField(
			"F.rbrElUstNast", "Redni broj elementa ustroja nastave", "", 2, this
		);
		addFormField(rbrElustNastFF, studLA.rbrElustNast);

		FormField sifOrgJedLAFF = new TextFormField(
			"F.sifOrgJedLA", "Institucija", "", 4, this
		);
		// The key F.sifOrgJedLA is looked up by name in beforeInsertRow, so renaming it here
		// breaks that lookup.
		addFormField(sifOrgJedLAFF, studLA.sifOrgJedLA);
		
		FormField orgJedNazOrgJedFF = new TextFormField(
			"F.orgJedNazOrgJed", "Naziv institucije", "", 30, this
		);
		addFormField(orgJedNazOrgJedFF, studLA.orgJed.nazOrgJed);
        orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv institucije");
	}

	@Override
	protected boolean isActionPermittedMD (String action) {
		// Actions are matched by their exact label text, key hint included, and these two are
		// always refused. Every other action is decided by the base class's isActionPermittedRoot.
		if (action.equals("Izmijeni (F9)") || action.equals("Dohvati (F7)")) {
			return false;
		} else {
			return super.isActionPermittedRoot(action);
		}
	}

    public void beforeInsertRow() {
        // Seeding happens only when getRowCount() is exactly 1; with any other count the new row's
        // institution field is left as it is.
        if(getRowCount() == 1) {
            (getFormField("F.sifOrgJedLA")).getWrapperField().setValue(
                    studLA.studPeriodBoravakIzvanMatVU.studBoravakIzvanMatVU.sifOrgJedPartner.getIntValue()
            );
            // The value was written to the wrapper field, so wrapperToForm copies it into the
            // displayed controls before focus moves to the seeded field.
            wrapperToForm();
            moveFocus("F.sifOrgJedLA");
        }
    }
}
