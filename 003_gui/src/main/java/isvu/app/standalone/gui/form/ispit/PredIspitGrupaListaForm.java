/*
 * A shared grid of the subjects in one exam group, meaning the subjects whose term on the group's
 * date is assigned to the group's slots. Subclasses differ only in the exam-type letter they pass
 * in, and that letter is used only in the duplicate check. The wrapper is joined to the group, to
 * the term with its term type, and to the subject. When a row is checked for insert, the subject's
 * term type is looked up for the group's date and copied into the row. The row is then refused if
 * the same subject term already belongs to another group of the same exam type.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.PredIspitGrupaWrapper;

import java.sql.SQLException;

/**
 * Zajednička lista predmeta ispitne grupe (predIspitGrupa): predmeti čiji se rok na datum roka
 * grupe raspoređuje u termine grupe. Predmet smije biti samo u jednoj grupi iste vrste ispita.
 */
public abstract class PredIspitGrupaListaForm extends GridForm {

	/**
	 * Created in setDefaultWrapper; both the columns and afterInsertRowCheck read and write its
	 * fields.
	 */
	protected PredIspitGrupaWrapper predIspitGrupa;
	/** Vrsta ispita grupe (P, U, K, Ž). */
	protected final String vrstaIspita;

	protected PredIspitGrupaListaForm(FormFrame frame, String title, String vrstaIspita) {
		super(frame, title);
		this.vrstaIspita = vrstaIspita;
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// The check-area tree is built first; after that, the group node and the term node are
		// disabled.
		checkAreaTreeInit();
		disableCheckAreaNode("/predIspitGrupa/ispitGrupa");
		disableCheckAreaNode("/predIspitGrupa/rok");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Three paths joined by | attach the group, the term with its type, and the subject.
		rwec.setAttachPattern("/predIspitGrupa/ispitGrupa|/predIspitGrupa/rok/vrstaRok|/predIspitGrupa/pred");
		setWrapper(predIspitGrupa = new PredIspitGrupaWrapper(rwec));
		predIspitGrupa.setOrderBy(new WrapperField[] { predIspitGrupa.pred.nazPred });
		// Besides the row itself, the fetch list brings the subject name and short name, the
		// term's locked flag and the term-type description.
		setFetchFields(new Object[] { predIspitGrupa, predIspitGrupa.pred.nazPred, predIspitGrupa.pred.kratPred,
				predIspitGrupa.rok.oznZakljuc, predIspitGrupa.rok.vrstaRok.opisVrstaRok });
	}

	public void setDefaultFormFields() {
		FormField sifIspitGrupaFF = new TextFormField("F.sifIspitGrupa", "Ispitna grupa", "", 6, this);
		addFormField(sifIspitGrupaFF, predIspitGrupa.sifIspitGrupa, false, false);
		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 8, this);
		addFormField(datumRokFF, predIspitGrupa.datumRok, true, false);
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 5, this);
		addFormField(sifPredFF, predIspitGrupa.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 25, this);
		addFormField(nazPredFF, predIspitGrupa.pred.nazPred, true, false);
		FormField kratPredFF = new TextFormField("F.kratPred", "Kratica predmeta", "", 6, this);
		addFormField(kratPredFF, predIspitGrupa.pred.kratPred, true, false);
		FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok", "Vrsta roka", "", 2, this);
		addFormField(oznVrstaRokFF, predIspitGrupa.oznVrstaRok, true, false);
		FormField opisVrstaRokFF = new TextFormField("F.opisVrstaRok", "Opis vrste roka", "", 12, this);
		addFormField(opisVrstaRokFF, predIspitGrupa.rok.vrstaRok.opisVrstaRok, true, false);
		FormField oznZakljucFF = new TextFormField("F.oznZakljuc", "Rok zaključan", "", 2, this);
		addFormField(oznZakljucFF, predIspitGrupa.rok.oznZakljuc, true, false);
	}

	/**
	 * Vrsta roka predmeta uzima se iz roka predmeta na datum roka grupe; predmet bez takvog roka
	 * ili predmet koji je već u drugoj grupi iste vrste ispita ne dodaje se.
	 */
	protected boolean afterInsertRowCheck() {
		// If the subject or the date is still empty, the row is let through and no lookup is made.
		if (predIspitGrupa.sifPred.isNull() || predIspitGrupa.datumRok.isNull())
			return true;
		// The key holds the subject code as an Integer and the term date. Both queries below reuse
		// it in that order.
		Object[] kljuc = new Object[] { Integer.valueOf(predIspitGrupa.sifPred.getIntValue()),
				predIspitGrupa.datumRok.getDate() };
		try {
			CharField oznVrstaRok = new CharField();
			// Only one row is read (FIRST 1). If the subject has no term on that date, an alert is
			// shown and the row is refused.
			if (!Globals.dohvati("SELECT FIRST 1 oznVrstaRok FROM rok WHERE sifPred = ? AND datumRok = ?", kljuc,
					new WrapperField[] { oznVrstaRok })) {
				setMessage("Predmet " + predIspitGrupa.sifPred.getFormatted() + " nema ispitni rok na datum "
						+ predIspitGrupa.datumRok.getFormatted() + ".", Message.ALERT);
				return false;
			}
			// The looked-up term type is copied into the row, the wrapper's reference check runs
			// on it, and the form is refreshed so the type columns show the new value.
			predIspitGrupa.oznVrstaRok.setValue(oznVrstaRok.getString());
			predIspitGrupa.checkRefInt(predIspitGrupa.oznVrstaRok);
			wrapperToForm();
			IntegerField broj = new IntegerField();
			// The count covers rows for the same subject and date that belong to a group of the
			// same exam type, excluding the current group. Example: subject 120 is already in
			// written group 5, and it is added to written group 7. The count is 1 and the row is
			// refused. Adding it to an oral group counts 0 and passes.
			Globals.dohvati("SELECT COUNT(*) FROM predIspitGrupa, ispitGrupa"
					+ " WHERE predIspitGrupa.sifIspitGrupa = ispitGrupa.sifIspitGrupa"
					+ " AND predIspitGrupa.sifPred = ? AND predIspitGrupa.datumRok = ?"
					+ " AND ispitGrupa.vrstaIspita = ? AND ispitGrupa.sifIspitGrupa <> ?",
					new Object[] { kljuc[0], kljuc[1], vrstaIspita,
							Integer.valueOf(predIspitGrupa.sifIspitGrupa.getIntValue()) },
					new WrapperField[] { broj });
			if (broj.getIntValue() > 0) {
				setMessage("Rok predmeta " + predIspitGrupa.sifPred.getFormatted()
						+ " već je u drugoj ispitnoj grupi iste vrste ispita.", Message.ALERT);
				return false;
			}
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
		return true;
	}
}
