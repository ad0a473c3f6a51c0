/*
 * Builds a grid of StudIspitPovStornoWrapper rows. Its columns carry the labels for institution,
 * course, exam date, lock flag, student, reason, cancellation date and cancellation reason. Each
 * column is a FormField bound to one wrapper field, either on the storno row or on a related row
 * reached through the attach pattern. The constructor calls setDefaultWrapper, then
 * setDefaultFormFields, then addToForm. The wrapper must exist before any field can bind to its
 * members, and addToForm runs last, after every field is registered.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.StudIspitPovStornoWrapper;

public class StudIspitPovStornoListaForm extends GridForm {
    /**
     * Holds the row wrapper. It is null until setDefaultWrapper assigns it, so
     * setDefaultFormFields, which dereferences it for every binding, has to run afterwards.
     */
    protected StudIspitPovStornoWrapper studIspitPovStorno;

    public StudIspitPovStornoListaForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // The pattern holds four paths separated by '|', each rooted at /studIspitPovStorno. The
        // related columns read below (rok.oznZakljuc, dvorana.oznDvorana, the student names and
        // genOrgJed.nazOrgJed) all lie on these paths, so dropping a path leaves those columns
        // without a source.
        rwec.setAttachPattern("/studIspitPovStorno/studIspitPov/ispit/rok|/studIspitPovStorno/terminIspitPov/dvorana|/studIspitPovStorno/studIspitPov/ispit/studVU/stud|/studIspitPovStorno/pred/orgJed/genOrgJed");
        // The assignment sits inside the call, so the protected field and the form's wrapper are
        // the same object.
        setWrapper(studIspitPovStorno = new StudIspitPovStornoWrapper(rwec));
        // The fetch list mixes whole wrappers (the storno row, studIspitPov, terminIspitPov) with
        // single named columns from pred, orgJed, rok, stud and dvorana. It does not list those
        // related rows as a whole.
        setFetchFields(new Object[] {
            studIspitPovStorno,
            studIspitPovStorno.pred.sifVU,
            studIspitPovStorno.pred.orgJed.nazOrgJed,
            studIspitPovStorno.pred.orgJed.genOrgJed.nazOrgJed,
            studIspitPovStorno.pred.nazPred,
            studIspitPovStorno.pred.kratPred,
            studIspitPovStorno.studIspitPov.ispit.rok.oznZakljuc,
            studIspitPovStorno.studIspitPov.ispit.studVU.stud.imeStud,
            studIspitPovStorno.studIspitPov.ispit.studVU.stud.prezStud,
            studIspitPovStorno.studIspitPov,
            studIspitPovStorno.terminIspitPov,
            studIspitPovStorno.terminIspitPov.dvorana.oznDvorana
        });
        // Fields and directions pair by index, so both arrays must keep the same length and order.
        // Rows sort by sifVU, then JMBAG, then datumRok newest first, then sifPred. For example,
        // two rows with equal sifVU and JMBAG list the one with the later datumRok first.
        studIspitPovStorno.setOrderBy(
            new WrapperField[] {
                    studIspitPovStorno.pred.sifVU,
                    studIspitPovStorno.JMBAG,
                    studIspitPovStorno.datumRok,
                    studIspitPovStorno.sifPred
            },
            new String[] {
                "ASC",
                "ASC",
                "DESC",
                "ASC"
            }
        );
    }

    /**
     * Each key such as F.sifVU pairs a label with one wrapper field. The institution name, generic
     * institution name, course abbreviation, lock flag and cancellation reason are added with a
     * trailing false; every other field uses the two-argument addFormField.
     */
    public void setDefaultFormFields () {
        FormField sifVUFF = new TextFormField(
            "F.sifVU", "Visoko učilište", "", 4, this
        );
        addFormField(sifVUFF, studIspitPovStorno.pred.sifVU);

        FormField nazVUFF = new TextFormField(
            "F.nazVU", "Naziv visokog učilišta", "", 20, this
        );
        addFormField(nazVUFF, studIspitPovStorno.pred.orgJed.nazOrgJed, false);

        FormField orgJedNazGenOrgJedFF = new TextFormField(
            "F.nazGenOrgJed", "Naziv generičkog VU", "", 10, this
        );
        addFormField(orgJedNazGenOrgJedFF, studIspitPovStorno.pred.orgJed.genOrgJed.nazOrgJed, false);

        FormField sifPredFF = new TextFormField(
            "F.sifPred", "Predmet", "", 4, this
        );
        addFormField(sifPredFF, studIspitPovStorno.sifPred);

        FormField nazPredFF = new TextFormField(
                "F.nazPred", "Naziv predmeta", "", 20, this
        );
        addFormField(nazPredFF, studIspitPovStorno.pred.nazPred);

        FormField kratPredFF = new TextFormField(
            "F.kratPred", "Kratica predmeta", "", 5, this
        );
        addFormField(kratPredFF, studIspitPovStorno.pred.kratPred, false);

        FormField datumRokFF = new TextFormField(
            "F.datumRok", "Datum roka", "", 7, this
        );
        addFormField(datumRokFF, studIspitPovStorno.datumRok);

        // Stored codes and shown texts pair by index: D shows as Da and N as Ne. N is the default
        // value handed to the factory.
        String values[] = {
            "D",
            "N"
        };

        String displayValues[] = {
            "Da",
            "Ne"
        };

        // The lock flag is read from the exam term row (rok), reached through studIspitPov and
        // ispit, and not from the storno row itself.
        addFormField(
            ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.oznZakljuc", "Zaključan", "", 2, values, displayValues, "N", false, this
            ),
            studIspitPovStorno.studIspitPov.ispit.rok.oznZakljuc,
            false
        );

        FormField JMBAGFF = new TextFormField(
                "F.JMBAG", "JMBAG", "", 7, this
        );
        addFormField(JMBAGFF, studIspitPovStorno.JMBAG);

        FormField studImeStudFF = new TextFormField(
                "F.studImeStud", "Ime studenta", "", 12, this
        );
        addFormField(studImeStudFF, studIspitPovStorno.studIspitPov.ispit.studVU.stud.imeStud);

        FormField studPrezStudFF = new TextFormField(
                "F.studPrezStud", "Prezime studenta", "", 17, this
        );
        addFormField(studPrezStudFF, studIspitPovStorno.studIspitPov.ispit.studVU.stud.prezStud);

        // Reason codes pair with texts by index, so P shows as pravilo and Ž as žalba, with P as
        // the default. Unlike the lock flag, this field is bound to the studIspitPov row.
        String values1[] = {
                "P",
                "Ž"
        };

        String displayValues1[] = {
                "pravilo", "žalba"
        };

        addFormField(
                ComboBoxFormFieldFactory.createComboBoxFormField(
                        "F.oznRazlog", "Razlog ispita pred povj.", "", 6, values1, displayValues1, "P", false, this
                ),
                studIspitPovStorno.studIspitPov.oznRazlog
        );

        FormField datumStornoFF = new TextFormField(
            "F.datumStorno", "Datum storna", "", 7, this
        );
        addFormField(datumStornoFF, studIspitPovStorno.datumStorno);

        FormField razlogStornoFF = new TextFormField(
                "F.razlogStorno", "Razlog storna", "", 30, this
        );
        addFormField(razlogStornoFF, studIspitPovStorno.razlogStorno, false);
    }
}
