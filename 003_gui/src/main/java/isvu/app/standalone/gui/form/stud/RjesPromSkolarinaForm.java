/*
 * Builds a form over one RjesPromSkolarinaWrapper row and attaches the student, its orgJed and the
 * vrRjesPromSkolarina record, whose names and description are bound to fields. As the student,
 * parallel-study and year fields are entered, afterFieldInput fills the academic and teaching year
 * from the upisGodine table. afterInsertCheck ties the sign of iznosPromjena to vrTran, and
 * beforeInsert presets the institution, the date and a number from the genBrojRjesPromSkolarina
 * procedure. The constructor configures the wrapper before binding fields to it, and the action
 * "Izmijeni (F9)" is refused.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.RjesPromSkolarinaWrapper;

import java.sql.SQLException;

public class RjesPromSkolarinaForm extends FreeForm {

    /**
     * Typed wrapper behind the form, set in setDefaultWrapper; the other methods read akGodina,
     * sifVU and genBrojRjesenje through it directly as well as through form fields.
     */
    protected RjesPromSkolarinaWrapper rjesPromSkolarina;

    public RjesPromSkolarinaForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();  
        // Three '|'-separated paths are attached: orgJed and stud under studVU, and
        // vrRjesPromSkolarina. The fields below that show nazOrgJed, the student's names and
        // opisRazlogPromSkola read from these nodes.
        rwec.setAttachPattern("/rjesPromSkolarina/studVU/orgJed|"
            + "/rjesPromSkolarina/studVU/stud|"
            + "/rjesPromSkolarina/vrRjesPromSkolarina");
        setWrapper(rjesPromSkolarina = new RjesPromSkolarinaWrapper(rwec));
        // Ordering comes from the wrapper's own default rather than from an explicit field list.
        rjesPromSkolarina.setDefaultOrderBy();
    }

    public void setDefaultFormFields() {
        FormField sifVUFF;
        FormField nazVUFF;
        FormField JMBAGFF;
        FormField imeStudFF;
        FormField prezStudFF;
        FormField akGodinaFF;
        FormField akGodina2FF;
        FormField nastGodinaFF;
        FormField paralelniStudijFF;
        FormField datumRjesenjeFF;
        FormField sifRazlogPromSkolFF;
        FormField vrRjesPromSkolarinaOpisRazlogPromSkolaFF;
        FormField brojRjesenjeFF;
        FormField genBrojRjesenjeFF;
        FormField opisRjesenjeFF;


        sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
        addFormField(sifVUFF, rjesPromSkolarina.sifVU);
        sifVUFF.setDefaultToolTip("Šifra");

        nazVUFF = new TextFormField("F.nazVU", "", "", 35, this);
        addFormField(nazVUFF, rjesPromSkolarina.studVU.orgJed.nazOrgJed);
        nazVUFF.setDefaultToolTip("Naziv");

        simpleLayoutAddNewline();

        nazVUFF.setUserDefinedReportLongName("Naziv VU");

        JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
        addFormField(JMBAGFF, rjesPromSkolarina.JMBAG);
        JMBAGFF.setDefaultToolTip("JMBAG");

        imeStudFF = new TextFormField("F.imeStud", "", "", 15, this);
        addFormField(imeStudFF, rjesPromSkolarina.studVU.stud.imeStud);
        imeStudFF.setDefaultToolTip("Ime");

        prezStudFF = new TextFormField("F.prezStud", "", "", 16, this);
        addFormField(prezStudFF, rjesPromSkolarina.studVU.stud.prezStud);
        prezStudFF.setDefaultToolTip("Prezime");
        simpleLayoutAddNewline();

        akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
        addFormField(akGodinaFF, rjesPromSkolarina.akGodina);

        akGodina2FF = new TextFormField("F.akGodina2", "/", "", 4, this);
        addFormField(akGodina2FF, rjesPromSkolarina.akGodina2);
        akGodina2FF.setUserDefinedReportLongName("");

        nastGodinaFF = new TextFormField("F.nastGodina", "Nastavna godina", "", 2, this);
        addFormField(nastGodinaFF, rjesPromSkolarina.nastGodina);

        simpleLayoutAddNewline();

        // Stored codes pair with labels by index: "N" shows as "Ne", and "1" to "5" show as "Prvi"
        // to "Peti", with "N" as the default. These stored codes are what afterFieldInput puts
        // into the paralelniStudij condition of its queries.
        String[] values1 = {"N", "1", "2", "3", "4", "5"};
        String[] displayValues1 = {"Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti"}; 
        paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Studij  paralelni", "", 2, values1, displayValues1, "N", false, this);
        addFormField(paralelniStudijFF, rjesPromSkolarina.paralelniStudij);

        datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum rješenja", "", 7, this);
        addFormField(datumRjesenjeFF, rjesPromSkolarina.datumRjesenje);

        simpleLayoutAddNewline();
            
        sifRazlogPromSkolFF = new TextFormField("F.sifRazlogPromSkol", "Razlog promjene školarine","", 4 ,this);
        addFormField(sifRazlogPromSkolFF, rjesPromSkolarina.sifRazlogPromSkola);
        sifRazlogPromSkolFF.setDefaultToolTip("Šifra");

        vrRjesPromSkolarinaOpisRazlogPromSkolaFF = new TextFormField("F.vrRjesPromSkolarinaOpisRazlogPromSkola","","", 35, this);
        addFormField(vrRjesPromSkolarinaOpisRazlogPromSkolaFF, rjesPromSkolarina.vrRjesPromSkolarina.opisRazlogPromSkola);
        vrRjesPromSkolarinaOpisRazlogPromSkolaFF.setDefaultToolTip("Opis");

        simpleLayoutAddNewline();

        brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Broj rješenja", "", 15, this);
        addFormField(brojRjesenjeFF, rjesPromSkolarina.brojRjesenje);

        simpleLayoutAddSpaces(7);

        genBrojRjesenjeFF = new TextFormField("F.genBrojRjesenje", "Generirani broj rješenja", "", 4, this);
        addFormField(genBrojRjesenjeFF, rjesPromSkolarina.genBrojRjesenje);
        // The generated number cannot be edited in either mode; beforeInsert fills it from a
        // database procedure.
        genBrojRjesenjeFF.setUpdateEnabled(false);
        genBrojRjesenjeFF.setInputEnabled(false);

        simpleLayoutAddNewline();

        opisRjesenjeFF = new TextFormField("F.opisRjesenje", "Opis rješenja", "", 40, this);
        addFormField(opisRjesenjeFF, rjesPromSkolarina.opisRjesenje);
        simpleLayoutAddNewline();
        simpleLayoutAddNewline();

        addGraphicLine(8, 7, 20);
          
        // vrTran stores "O" for "Smanjenje" and "Z" for "Uvećanje", with "O" as the default;
        // afterInsertCheck reads this code to decide which sign iznosPromjena may have.
        String[] values2 = {"O", "Z"};
        String[] displayValues2 = {"Smanjenje", "Uvećanje"};
        FormField vrTranFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.vrTran", "Vrsta promjene", "", 8, values2, displayValues2, "O", false, this);
        addFormField(vrTranFF, rjesPromSkolarina.vrTran);

        FormField iznosPromjenaFF = new TextFormField("F.iznosPromjena", "Iznos promjene", Globals.valuta.getString(), 9, this);
        addFormField(iznosPromjenaFF, rjesPromSkolarina.iznosPromjena);
    }

    public void beforeQuery() {
        // Before a query the institution code and name come from Globals.temUstanova, the form is
        // refreshed and focus goes to JMBAG.
        setValue(this.getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(this.getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
        wrapperToForm();
        moveFocus(getFormField("F.JMBAG"));
    }

    public void afterFieldInput() {
        // Which lookup runs depends on the focused field; an SQLException from either query ends
        // the method and is shown as a message.
        try {
            // When leaving akGodina with sifVU, JMBAG, paralelniStudij and akGodina all set, the
            // highest nastGodina of the student's upisGodine rows for that year and parallel study
            // is written straight into the F.nastGodina wrapper field. A null result there is
            // treated as no enrolment and reported instead of refreshing the form.
            if (isFocusedField("F.akGodina")) {
                if (
                    !getFormField("F.paralelniStudij").getWrapperField().isNull() &&
                    !getFormField("F.JMBAG").getWrapperField().isNull() &&
                    !getFormField("F.sifVU").getWrapperField().isNull() &&
                    !getFormField("F.akGodina").getWrapperField().isNull()) {
                  
                    DbStatement.executeSelectIntoAndRelease("SELECT MAX(nastGodina) FROM upisGodine WHERE sifVU = " + 
                        this.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
                        " AND JMBAG = " + this.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() +
                        " AND paralelniStudij = " + getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted() +
                        " AND akGodina = " + getFormField("F.akGodina").getWrapperField().getFormatted(), new WrapperField[] {
                          getFormField("F.nastGodina").getWrapperField()
                    });
                    if (!getFormField("F.nastGodina").getWrapperField().isNull()) {
                        wrapperToForm();
                    } else {
                        setMessage("Ne postoji upisni list u akademskoj godini " + getFormField("F.akGodina").getWrapperField().getQuotedFormatted() + "\n na paralelnom studiju " + 
                            getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted());
                    }

                }
                // akGodina2 becomes akGodina plus one, so 2023 gives 2024; this runs whenever
                // akGodina is focused and non-null, even if the lookup above was skipped.
                if (!rjesPromSkolarina.akGodina.isNull())
                    setValue(getFormField("F.akGodina2"), rjesPromSkolarina.akGodina.getIntValue() + 1);
            }
              
            // Second case: JMBAG was just entered with paralelniStudij set, or paralelniStudij was
            // just entered with JMBAG and sifVU set. Only while akGodina is still empty does it
            // select akGodina and nastGodina from the student's upisGodine rows for that sifVU and
            // paralelniStudij that no other row names as its sifPrethUpGod.
            boolean vratioNesto = false;
            if ((((isFocusedField("F.JMBAG") && !getFormField("F.paralelniStudij").getWrapperField().isNull()) ||
                (isFocusedField("F.paralelniStudij") &&
                !getFormField("F.JMBAG").getWrapperField().isNull() &&  !getFormField("F.sifVU").getWrapperField().isNull()))))
                if (getFormField("F.akGodina").getWrapperField().isNull()) {
                    vratioNesto = DbStatement.executeSelectIntoAndRelease("SELECT akGodina, nastGodina FROM upisGodine WHERE " +
                        "sifVU = " +  this.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
                        " AND JMBAG = " + this.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() +
                        " AND paralelniStudij = " +  getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted() +
                        " AND NOT EXISTS (SELECT * FROM upisGodine ug WHERE ug.sifPrethUpGod = upisGodine.sifUpGod" + ")", 
                        new WrapperField[] {getFormField("F.akGodina").getWrapperField(), 
                        getFormField("F.nastGodina").getWrapperField()}); 
                    // When the select reports no row, both year fields are cleared; otherwise, if
                    // akGodina is not null, akGodina2 becomes akGodina plus one (2022 gives 2023)
                    // before the form is refreshed.
                    if (!vratioNesto) {
                        getFormField("F.akGodina").getWrapperField().setNull ();
                        getFormField("F.nastGodina").getWrapperField().setNull ();
                    } else if (!getFormField("F.akGodina").getWrapperField().isNull()) {
                        setValue(getFormField("F.akGodina2"), rjesPromSkolarina.akGodina.getIntValue() + 1);
                        wrapperToForm();
                    }
                }        
        } catch (SQLException ex) {
            setMessage(ex);
        }              
    }		
	
    /**
     * Accepts the insert unless the amount's sign contradicts vrTran: with "O" a positive
     * iznosPromjena is rejected, and with any other code a negative one is. A null vrTran or a
     * null amount passes, and zero passes either way; for example "O" with 1120 fails while "O"
     * with -1120 passes.
     */
    protected boolean afterInsertCheck() {
		
        if (!getFormField("F.vrTran").getWrapperField().isNull()) {
            if (getFormField("F.vrTran").getWrapperField().getFormatted().equals("O")) {
                if (!getFormField("F.iznosPromjena").getWrapperField().isNull() && getFormField("F.iznosPromjena").getWrapperField().getDoubleValue() > 0 ) {
                    setMessage("Ukoliko se radi o smanjenju, iznos promjene je manji od 0kn. (npr. -1120,00kn)", Message.ALERT);
                    return false;
                }
            } else if (!getFormField("F.iznosPromjena").getWrapperField().isNull() && getFormField("F.iznosPromjena").getWrapperField().getDoubleValue() < 0) {
                setMessage("Ukoliko se radi o uvećanju, iznos promjene je veći od 0. (npr. 1200,00kn)", Message.ALERT);
                return false;
            }
        }
        return true;
    }

    public void beforeInsert() {
        // Checks on the orgJed node are switched off while the defaults are written, and switched
        // back on at both exits, including the early return after a database error.
        disableCheckAreaNode("/rjesPromSkolarina/studVU/orgJed");
        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
        // Today's date becomes the default for Datum rješenja.
        setValue(getFormField("F.datumRjesenje"), DateField.getToday());
        try {
            // The procedure's single result lands in a fresh IntegerField, and the call passes
            // rjesPromSkolarina.sifVU, the wrapper member behind F.sifVU. Only a value above zero
            // is copied into genBrojRjesenje, so a zero or negative result leaves the wrapper's
            // current value.
            WrapperField[] wf_genBrojRjesenje = new WrapperField[1];
            wf_genBrojRjesenje[0] = new IntegerField();        
            DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojRjesPromSkolarina(" + rjesPromSkolarina.sifVU.getQuotedFormatted() + ") ",
                wf_genBrojRjesenje);
            if (wf_genBrojRjesenje[0].getIntValue() > 0)
                rjesPromSkolarina.genBrojRjesenje.setValue(wf_genBrojRjesenje[0].getIntValue());
        } catch (SQLException e) {
            setMessage(e);
            enableCheckAreaNode("/rjesPromSkolarina/studVU/orgJed");
            return;
        }
      
        // Refreshes the form so the generated number, which was set directly on the wrapper,
        // becomes visible.
        wrapperToForm();
      
        moveFocus(getFormField("F.JMBAG"));
        enableCheckAreaNode("/rjesPromSkolarina/studVU/orgJed");
    }

    /**
     * Only the exact label "Izmijeni (F9)" is refused; every other action is decided by FreeForm.
     */
    protected boolean isActionPermittedRoot(String action) {
        if (action.equals("Izmijeni (F9)"))
            return false;
        return super.isActionPermittedRoot(action);
    }
}
