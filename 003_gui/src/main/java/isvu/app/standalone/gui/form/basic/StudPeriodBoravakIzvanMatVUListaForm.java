/*
 * Edits studPeriodBoravakIzvanMatVU rows, with fields for institution, JMBAG, parallel study, stay
 * number, academic year, teaching element, semester, out-of-semester flag and the two dates. The
 * constructor creates the wrapper before binding fields. On insert, beforeInsertRow sets the
 * element code to S. afterInsertRowCheck then runs checkDatumi, which calls a stored procedure
 * when the row is flagged D, and then checkPeriod, which counts matching existing periods. Either
 * check can ask the user to confirm, and a refusal stops the insert before the base class check
 * runs.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.StudPeriodBoravakIzvanMatVUWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StudPeriodBoravakIzvanMatVUListaForm extends GridForm {
	
	/**
	 * Holds the row wrapper. It is null until setDefaultWrapper assigns it; both checks and every
	 * field binding read it.
	 */
	protected StudPeriodBoravakIzvanMatVUWrapper studPeriodBoravakIzvanMatVU;
	
	public StudPeriodBoravakIzvanMatVUListaForm (FormFrame frame) {
		this(frame, null);
	}
	
	public StudPeriodBoravakIzvanMatVUListaForm (FormFrame frame, String title) {
		super(frame, title);
		
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The attached studBoravakIzvanMatVU row supplies the sifOrgJedPartner, sifProgramLL and
		// JMBAG values that checkPeriod uses in its query and message, so this path must stay in
		// both the pattern and the fetch list.
		rwec.setAttachPattern(
                "/studPeriodBoravakIzvanMatVU" +
                "|/studPeriodBoravakIzvanMatVU/studBoravakIzvanMatVU" +
                "|/studPeriodBoravakIzvanMatVU/rbrElUstNast"
        );
		setWrapper(studPeriodBoravakIzvanMatVU = new StudPeriodBoravakIzvanMatVUWrapper(rwec));
        studPeriodBoravakIzvanMatVU.setDefaultOrderBy();
		setFetchFields(new Object[] {
				studPeriodBoravakIzvanMatVU,
              	studPeriodBoravakIzvanMatVU.studBoravakIzvanMatVU,
               	studPeriodBoravakIzvanMatVU.rbrElUstNast
		});
	}

	public void setDefaultFormFields() {
        FormField sifVUFF = new TextFormField(
            "F.sifVU", "Visoko učilište", "", 4, this
        );
        addFormField(sifVUFF, studPeriodBoravakIzvanMatVU.sifVU);

		FormField JMBAGFF = new TextFormField(
			"F.JMBAG", "JMBAG", "", 7, this
		);
		addFormField(JMBAGFF, studPeriodBoravakIzvanMatVU.JMBAG);

        FormField paralelniStudijFF = new TextFormField(
			"F.paralelniStudij", "Paralelni studij", "", 2, this
		);
		addFormField(paralelniStudijFF, studPeriodBoravakIzvanMatVU.paralelniStudij);
		
		FormField rbrBoravakFF = new TextFormField(
			"F.rbrBoravak", "Rbr. boravka", "", 2, this
		);
        
		addFormField(rbrBoravakFF, studPeriodBoravakIzvanMatVU.rbrBoravak);

		FormField akGodinaFF = new TextFormField(
			"F.akGodina", "Ak. god.", "", 4, this
		);
        
		addFormField(akGodinaFF, studPeriodBoravakIzvanMatVU.akGodina);

		FormField oznElUstNastFF = new TextFormField(
			"F.oznElUstNast", "Element ustroja nastave", "", 2, this
		);

		// This field is added with the trailing false. Its key F.oznElUstNast is the one
		// beforeInsertRow looks up to write S.
		addFormField(oznElUstNastFF, studPeriodBoravakIzvanMatVU.oznElUstNast, false);
		
		String valuesS[] = {
            "1",
            "2"
		};

        String displayValuesS[] = {
            "Zimski",
            "Ljetni"
        };

        // The combo stores 1 or 2, shown as Zimski or Ljetni, with 1 as the default. checkPeriod
        // prints the stored number as an ordinal, so 2 appears as "2. semestru".
        FormField rbrElUstNastFF = ComboBoxFormFieldFactory.createComboBoxFormField(
            "F.rbrElUstNast", "Semestar", "", 4, valuesS, displayValuesS, "1", false, this
        );
		addFormField(rbrElUstNastFF, studPeriodBoravakIzvanMatVU.rbrElustNast);
		
		// D and N pair with Da and Ne, default N. checkDatumi runs its procedure only when this
		// field holds D.
		String valuesIS[] = {
            "D",
            "N"
		};

        String displayValuesIS[] = {
            "Da",
            "Ne"
        };

        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

        // GUI verzija 1 koristi combo bez ikona
        if (GUIApplicationContext.getGuiVersion() == 1) {
            // GUI version 1 gets a combo with size argument 2 and no icons.
            FormField izvanSemestraFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.izvanSemestra", "Izvan semestra", "", 2, valuesIS, displayValuesIS, "N", false, this
            );
            addFormField(izvanSemestraFF, studPeriodBoravakIzvanMatVU.izvanSemestra);
        } else {
            // Any other GUI version gets size argument 3 and icons in the order of valuesIS, so D
            // pairs with the accept icon and N with the error icon. Both branches bind the same
            // key and wrapper field.
            FormField izvanSemestraFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.izvanSemestra", "Izvan semestra", "", 3, valuesIS, displayValuesIS, new Icon[]{yesIcon, noIcon}, "N", false, false, this
            );
            addFormField(izvanSemestraFF, studPeriodBoravakIzvanMatVU.izvanSemestra);
        }

		FormField datumOdFF = new TextFormField(
			"F.datumOd", "Boravi od", "", 7, this
		);
		addFormField(datumOdFF, studPeriodBoravakIzvanMatVU.datumOd);
		
		FormField datumDoFF = new TextFormField(
			"F.datumDo", "Boravi do", "", 7, this
		);
		addFormField(datumDoFF, studPeriodBoravakIzvanMatVU.datumDo);
	}

	/**
	 * Runs for every new row with no row-count condition, and writes S through the wrapper field
	 * behind F.oznElUstNast.
	 */
	public void beforeInsertRow() {
        (getFormField("F.oznElUstNast")).getWrapperField().setValue("S");
    }

    @Override
    protected boolean afterInsertRowCheck() {
        // The order matters. If the user refuses the date warning, checkPeriod never runs, so no
        // second question is asked. super.afterInsertRowCheck runs only after both checks return
        // true.
        if(checkDatumi() == false)
            return false;
        if(checkPeriod() == false)
            return false;
        return super.afterInsertRowCheck();
    }

    public boolean checkDatumi() {
        // Any value other than D passes at once. A null value also passes, because the constant
        // sits on the left of equals.
        if (!"D".equals(studPeriodBoravakIzvanMatVU.izvanSemestra.getValue()))
            return true; // Ova stvar je vezana samo uz potvrdu da student boravi izvan dogovorenog semestra.

            SmallintField retval = new SmallintField();
            // The academic year and both dates are inlined into the procedure call through
            // getQuotedFormatted, and the procedure's single result is read into retval.
            String upit = "EXECUTE PROCEDURE chkDatumiAkGodina( " +
                        studPeriodBoravakIzvanMatVU.akGodina.getQuotedFormatted() + ", " +
                        studPeriodBoravakIzvanMatVU.datumOd.getQuotedFormatted() + ", " +
                        studPeriodBoravakIzvanMatVU.datumDo.getQuotedFormatted() + ")";
            try {
                DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {retval});
                // A result of 0 triggers the warning that the dates lie outside the academic year,
                // and the user's answer becomes the result. Any other number passes.
                if (retval.getIntValue() == 0) {
                    String msg =
                    "Datumi boravka su izvan zadane akademske godine.\n " +
                    "Želite li nastaviti?";
                    if (MessageDialog.askConfirm(this, msg, "Želite li nastaviti?")) {
                        return true;
                    } else { return false; }
                }
            } catch(SQLException ex) {
                // A database error is shown on the form and returns false, which blocks the
                // insert.
                setMessage(ex);
                return false;
            }
            return true; // U ovom slučaju je sve u redu i forma može nastaviti svoj posao
    }

    public boolean checkPeriod() {
        final SmallintField cnt = new SmallintField();
        // Joins each period to its stay and counts the periods that share this row's partner
        // institution, programme, student, institution, parallel study, academic year, element
        // code and semester. All of this row's values are inlined through getQuotedFormatted.
        String upit = "SELECT COUNT(*) " +
                "FROM studPeriodBoravakIzvanMatVU, studBoravakIzvanMatVU " +
                "WHERE " +
                    "studBoravakIzvanMatVU.JMBAG = studPeriodBoravakIzvanMatVU.JMBAG AND " +
                    "studBoravakIzvanMatVU.sifVU = studPeriodBoravakIzvanMatVU.sifVU AND " +
                    "studBoravakIzvanMatVU.paralelniStudij = studPeriodBoravakIzvanMatVU.paralelniStudij AND " +
                    "studBoravakIzvanMatVU.rbrBoravak = studPeriodBoravakIzvanMatVU.rbrBoravak AND " +
                    "studBoravakIzvanMatVU.sifOrgJedPartner = " + studPeriodBoravakIzvanMatVU.studBoravakIzvanMatVU.sifOrgJedPartner.getQuotedFormatted() + " AND " +
                    "studBoravakIzvanMatVU.sifProgramLL = " + studPeriodBoravakIzvanMatVU.studBoravakIzvanMatVU.sifProgramLL.getQuotedFormatted() + " AND " +
                    "studPeriodBoravakIzvanMatVU.JMBAG = " + studPeriodBoravakIzvanMatVU.JMBAG.getQuotedFormatted() + " AND " +
                    "studPeriodBoravakIzvanMatVU.sifVU = " + studPeriodBoravakIzvanMatVU.sifVU.getQuotedFormatted() + " AND " +
                    "studPeriodBoravakIzvanMatVU.paralelniStudij = " + studPeriodBoravakIzvanMatVU.paralelniStudij.getQuotedFormatted() + " AND " +
                    "studPeriodBoravakIzvanMatVU.akGodina = " + studPeriodBoravakIzvanMatVU.akGodina.getQuotedFormatted() + " AND " +
                    "studPeriodBoravakIzvanMatVU.oznElUstNast = " + studPeriodBoravakIzvanMatVU.oznElUstNast.getQuotedFormatted() + " AND " +
                    "studPeriodBoravakIzvanMatVU.rbrElUstNast = " + studPeriodBoravakIzvanMatVU.rbrElustNast.getQuotedFormatted();

            try {
                DbStatement.executeSelectIntoAndRelease(upit, new WrapperField [] {cnt});
                // Any count above zero raises the duplicate warning. The message prints the year
                // as akGodina/akGodina+1 and the semester with a trailing period, so a year value
                // Y and semester 1 read "Y/Y+1, 1. semestru".
                if (cnt.getIntValue() > 0) {
                    String msg =
                        "Student " + studPeriodBoravakIzvanMatVU.studBoravakIzvanMatVU.JMBAG.getValue() + "\n " +
                        "već ima evidentiran boravak u sklopu programa " + studPeriodBoravakIzvanMatVU.studBoravakIzvanMatVU.sifProgramLL.getIntValue() + "\n " +
                        "na instituciji " + studPeriodBoravakIzvanMatVU.studBoravakIzvanMatVU.sifOrgJedPartner.getIntValue() + "\n " +
                        "u akademskoj godini " + studPeriodBoravakIzvanMatVU.akGodina.getIntValue() + "/" + (studPeriodBoravakIzvanMatVU.akGodina.getIntValue() + 1) + ", " +
                        studPeriodBoravakIzvanMatVU.rbrElustNast.getIntValue() + ". semestru." +
                        "\n Želite li nastaviti?";
                    // Konstruira se poruka, koja se potom prikazuje odgovarajućim dijalogom
                    if (MessageDialog.askConfirm(this, msg, "Želite li nastaviti?")) {
                        return true;
                    } else { return false; }
                }
            } catch(SQLException ex) {
                // Unlike checkDatumi, a database error here is shown but returns true, so the
                // insert continues without the duplicate check.
                setMessage(ex);
                return true;
            }
            // No matching period was found, so the check passes.
            return true;
    }
}
