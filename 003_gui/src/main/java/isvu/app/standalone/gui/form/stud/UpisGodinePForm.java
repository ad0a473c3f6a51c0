/*
 * Free form for one year-enrolment record from the food system, over UpisGodinePWrapper. It covers
 * five code lists: school year, study track, enrolment indicator, study status and transfer type.
 * For each, a code field from the root is paired with a name from the attached row, and the
 * student's name comes from stud. simpleLayoutAddNewline puts every pair on its own row, and the
 * wrapper is built before the fields that read it.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.stud.UpisGodinePWrapper;

/**
 * Upis godine iz sustava prehrane: student (JMBAG) na ustanovi (matični broj ustanove) u školskoj
 * godini, sa smjerom, indikatorom upisa, statusom studija i tipom prelaska iz šifarnika sustava
 * prehrane.
 */
public class UpisGodinePForm extends FreeForm {

	protected UpisGodinePWrapper upisGodineP;

	public UpisGodinePForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Six paths separated by '|', split across two string literals joined with +. Each matches
		// a nested wrapper read by a name field below.
		rwec.setAttachPattern("/upisGodineP/stud|/upisGodineP/skolskaGodinaP|/upisGodineP/smjerP"
				+ "|/upisGodineP/indUpisaGodineP|/upisGodineP/statusStudijaP|/upisGodineP/tipPrijelazaP");
		setWrapper(upisGodineP = new UpisGodinePWrapper(rwec));
		upisGodineP.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The JMBAG field is labelled Student and has width 9, with the first name and surname
		// unlabelled beside it.
		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 9, this);
		addFormField(JMBAGFF, upisGodineP.JMBAG);
		// The tooltip names the value, since the label only says Student.
		JMBAGFF.setDefaultToolTip("JMBAG");

		FormField imeStudFF = new TextFormField("F.imeStud", "", "", 15, this);
		addFormField(imeStudFF, upisGodineP.stud.imeStud);

		FormField prezStudFF = new TextFormField("F.prezStud", "", "", 16, this);
		addFormField(prezStudFF, upisGodineP.stud.prezStud);
		simpleLayoutAddNewline();

		// The institution's number sits alone on its row with no name field, and no institution
		// path is attached.
		FormField matBrUstanoveFF = new TextFormField("F.matBrUstanove", "Matični broj ustanove", "", 9, this);
		addFormField(matBrUstanoveFF, upisGodineP.matBrUstanove);
		simpleLayoutAddNewline();

		// From here on, each code of width 4 is followed by an unlabelled name field of width 30
		// or 40, read from the attached row.
		FormField sifSkolskaGodinaPFF = new TextFormField("F.sifSkolskaGodinaP", "Školska godina", "", 4, this);
		addFormField(sifSkolskaGodinaPFF, upisGodineP.sifSkolskaGodinaP);
		FormField nazSkolskaGodinaPFF = new TextFormField("F.nazSkolskaGodinaP", "", "", 30, this);
		addFormField(nazSkolskaGodinaPFF, upisGodineP.skolskaGodinaP.nazSkolskaGodinaP);
		simpleLayoutAddNewline();

		FormField sifSmjerPFF = new TextFormField("F.sifSmjerP", "Smjer", "", 4, this);
		addFormField(sifSmjerPFF, upisGodineP.sifSmjerP);
		FormField nazSmjerPFF = new TextFormField("F.nazSmjerP", "", "", 40, this);
		addFormField(nazSmjerPFF, upisGodineP.smjerP.nazSmjerP);
		simpleLayoutAddNewline();

		FormField sifIndUpisaGodinePFF = new TextFormField("F.sifIndUpisaGodineP", "Indikator upisa godine", "", 4, this);
		addFormField(sifIndUpisaGodinePFF, upisGodineP.sifIndUpisaGodineP);
		FormField nazIndUpisaGodinePFF = new TextFormField("F.nazIndUpisaGodineP", "", "", 30, this);
		addFormField(nazIndUpisaGodinePFF, upisGodineP.indUpisaGodineP.nazIndUpisaGodineP);
		simpleLayoutAddNewline();

		FormField sifStatusStudijaPFF = new TextFormField("F.sifStatusStudijaP", "Status studija", "", 4, this);
		addFormField(sifStatusStudijaPFF, upisGodineP.sifStatusStudijaP);
		FormField nazStatusStudijaPFF = new TextFormField("F.nazStatusStudijaP", "", "", 30, this);
		addFormField(nazStatusStudijaPFF, upisGodineP.statusStudijaP.nazStatusStudijaP);
		simpleLayoutAddNewline();

		FormField sifTipPrijelazaPFF = new TextFormField("F.sifTipPrijelazaP", "Tip prelaska", "", 4, this);
		addFormField(sifTipPrijelazaPFF, upisGodineP.sifTipPrijelazaP);
		FormField nazTipPrijelazaPFF = new TextFormField("F.nazTipPrijelazaP", "", "", 30, this);
		addFormField(nazTipPrijelazaPFF, upisGodineP.tipPrijelazaP.nazTipPrijelazaP);
		// The final newline closes the transfer type row, the last of the six rows this method
		// lays out.
		simpleLayoutAddNewline();
	}
}
