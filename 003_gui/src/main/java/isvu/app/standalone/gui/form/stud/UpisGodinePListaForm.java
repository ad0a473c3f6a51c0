/*
 * Lists year enrolments in a grid, together with fields from the joined student, school-year and
 * study-track records. The constructor builds the wrapper first, then the form fields bound to its
 * fields, then adds them to the form. setDefaultFormFields reads upisGodineP and its sub-records,
 * so it only works after setDefaultWrapper has assigned the field.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.stud.UpisGodinePWrapper;

/**
 * Lista upisa godine iz sustava prehrane.
 */
public class UpisGodinePListaForm extends GridForm {

	protected UpisGodinePWrapper upisGodineP;

	public UpisGodinePListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The three paths name the related records whose fields appear below (stud for the names,
		// skolskaGodinaP for the year name, smjerP for the track name); a sub-record left out of
		// the pattern would leave its column without joined data.
		rwec.setAttachPattern("/upisGodineP/stud|/upisGodineP/skolskaGodinaP|/upisGodineP/smjerP");
		// The assignment sits inside the setWrapper argument, so the form and this subclass field
		// refer to the same wrapper object.
		setWrapper(upisGodineP = new UpisGodinePWrapper(rwec));
		upisGodineP.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 9, this);
		addFormField(JMBAGFF, upisGodineP.JMBAG);

		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 16, this);
		// The surname and first name come from the joined stud record rather than from the
		// enrolment row itself; only JMBAG, matBrUstanove and sifSkolskaGodinaP are the
		// enrolment's own columns.
		addFormField(prezStudFF, upisGodineP.stud.prezStud);

		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 12, this);
		addFormField(imeStudFF, upisGodineP.stud.imeStud);

		FormField matBrUstanoveFF = new TextFormField("F.matBrUstanove", "Matični broj ustanove", "", 9, this);
		addFormField(matBrUstanoveFF, upisGodineP.matBrUstanove);

		FormField sifSkolskaGodinaPFF = new TextFormField("F.sifSkolskaGodinaP", "Školska godina", "", 4, this);
		addFormField(sifSkolskaGodinaPFF, upisGodineP.sifSkolskaGodinaP);

		FormField nazSkolskaGodinaPFF = new TextFormField("F.nazSkolskaGodinaP", "Naziv školske godine", "", 15, this);
		addFormField(nazSkolskaGodinaPFF, upisGodineP.skolskaGodinaP.nazSkolskaGodinaP);

		FormField nazSmjerPFF = new TextFormField("F.nazSmjerP", "Smjer", "", 30, this);
		addFormField(nazSmjerPFF, upisGodineP.smjerP.nazSmjerP);
	}
}
