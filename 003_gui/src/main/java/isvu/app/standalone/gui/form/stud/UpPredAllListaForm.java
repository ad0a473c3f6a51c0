/*
 * Shows and edits, in a grid, the subject components enrolled under one year enrolment, as a
 * detail form whose grandparent form holds the UpisGodineWrapper with the student and academic
 * year. The constructor builds an UpPredWrapper whose update() calls the updateUpPred procedure,
 * binds the grid columns to its fields, and then builds coloured renderers per field that
 * getCellRenderer chooses by row status. While a new row is typed, afterFieldInsert fills and
 * checks values through stored procedures, afterInsertRowCheck can reject the row, and
 * afterInsertRow adjusts earlier enrolments. Admin mode unlocks the semester, enrolment kind and
 * status columns. An edit there must pass commitInconcistencies inside update(), and a declined
 * edit is undone in afterUpdateRow through the shared rollbackThisRow flag.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.form.GridHeaderRenderer;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.stud.UpisGodineMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.UpPredWrapper;
import isvu.db.wrapper.stud.UpisGodineWrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

public class UpPredAllListaForm extends GridForm{
    /**
     * Snapshots of the row's key values, taken in beforeInsert and refreshed at the end of
     * afterFieldInsert. afterFieldInsert compares the live values with them, so its
     * stored-procedure lookups run only after one of these values has really changed.
     */
    private WrapperField wf_sifPred			    = new IntegerField();
    private WrapperField wf_rbrIzvedba		    = new SmallintField();
    private WrapperField wf_rbrKompIzvPred	    = new SmallintField();
    /**
     * Holds the semester as it was before editing. For inserts it takes part in the
     * afterFieldInsert comparison; for updates beforeUpdateRow sets it, so update() can pass the
     * old semester as the first semester argument of updateUpPred.
     */
    private WrapperField wf_rbrElUstNastSlusa   = new SmallintField();
    /**
     * Values of the elective group, exemption and transfer-rule fields taken in beforeFieldUpdate,
     * so that afterFieldUpdate can report the old and the new value of whichever of them changed.
     */
    private WrapperField wf_sifIzbGrupa         = new IntegerField();
    private WrapperField wf_oslPolaganja        = new CharField();
    private WrapperField wf_zaPraviloPrijenos   = new CharField();
    /**
     * Row wrapper built in setDefaultWrapper; every form field is bound either to one of its
     * fields or to a field of a related table reached through it.
     */
    protected UpPredWrapper upPred;
    /**
     * Renderers keyed by form field, filled in createRenderersForSpecialRow: set 1 (green text) is
     * used for rows with exemption D, set 2 (blue) for status 6 and set 3 (dark red) for status 7.
     */
    private Map<FormField, GridCellRenderer> renderersForSpecialRow1 = new HashMap<FormField, GridCellRenderer>(20);
    private Map<FormField, GridCellRenderer> renderersForSpecialRow2 = new HashMap<FormField, GridCellRenderer>(20);
    private Map<FormField, GridCellRenderer> renderersForSpecialRow3 = new HashMap<FormField, GridCellRenderer>(20);
    private Map<FormField, GridCellRenderer> renderersForSpecialColumn = new HashMap<FormField, GridCellRenderer>(3);

    /**
     * Whether the semester, enrolment kind and status columns are open for editing. It is set only
     * through setAdminMod and read by update(), isKeyField and commitInconcistencies.
     */
    private boolean adminMod = false;
    /**
     * Set by update() when the admin consistency check is declined or fails. afterUpdateRow reads
     * it, rolls the row back and clears it; update() also clears it at its start, so a stale value
     * from an earlier edit cannot revert a later one.
     */
    private boolean rollbackThisRow = false;

    /**
     * Constructs a grid form labeled as <code>&lt;form name&gt;&lt;key field value&gt;</code>.
     * See {@link GridForm#GridForm(FormFrame)} constructor for further reference.
     * @param frame frame to which new form is to be added.
     */
    public UpPredAllListaForm(FormFrame frame) {
        // Delegates with a null title, which leaves the labelling described above to the GridForm
        // constructor.
        this(frame, null);
    }

    /**
     * Constructs a grid form labeled as <code>title</code>. See {@link GridForm#GridForm(FormFrame, String)}
     * constructor for further reference.
     * @param frame frame to which new form is to be added.
     * @param title title of a form.
     */
    public UpPredAllListaForm(FormFrame frame, String title) {
        super(frame, title);
        // pod tim nazivom listu traži forma upisa godine (UpisGodineForm) kad osvježava predmete
        setName("upPredAllLista");

        // The wrapper must exist before the form fields, because setDefaultFormFields binds each
        // field to a field of upPred. The renderers come last because createRenderersForSpecialRow
        // walks formFields, which stays empty until the fields have been added.
        setDefaultWrapper();
        setDefaultFormFields();

        addToForm();
        createRenderersForSpecialRow();
    }

    /**
     * Sets default value to the wrapper field.
     *
     * @see hr.fer.zpm.app.standalone.gui.form.GridForm#setDefaultWrapper()
     */
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Lists the related paths under upPred that the wrapper reads along with each row. The
        // related fields used in setFetchFields and as grid columns, such as the subject name, the
        // elective group or the org unit name, lie on these paths.
        rwec.setAttachPattern( "/upPred|/upPred/upGodSmjer/smjer/elUstNast|/upPred/kompIzvPred|/upPred/kompIzvPred/izvPred/pred|/upPred/kompIzvPred/izvPred/pred/orgJedIzv|/upPred/izbGrupa|/upPred/statUpPred");

        upPred = new UpPredWrapper(rwec) {
            // Replaces the wrapper's own update with a call to the updateUpPred procedure. The
            // returned count tells the form the outcome: 1 when the row was saved, 0 when the
            // admin check was declined.
            public int update() throws SQLException {
                // clear rollback flag
                rollbackThisRow = false;

                // The semester is passed twice, first as its value before editing (snapshot from
                // beforeUpdateRow) and then as the edited value, so the procedure can find the row
                // even when the semester was changed. With no snapshot both arguments are the
                // current value. The consistency check below runs after this call, so that it sees
                // the changed data; a decline is undone through rollbackThisRow and
                // afterUpdateRow.
                DbStatement.executeUpdateAndRelease(
                                    "EXECUTE PROCEDURE updateUpPred ("
                                    + sifUpGod.getQuotedFormattedForInsert()        + ", "
                                    + sifVU.getQuotedFormattedForInsert()       + ", "
                                    + sifSmjer.getQuotedFormattedForInsert()      + ", "
                                    + sifPred.getQuotedFormattedForInsert()            + ", "
                                    + rbrKompIzvPred.getQuotedFormattedForInsert()     + ", "
                                    + (wf_rbrElUstNastSlusa.isNull() ?
                                        rbrElUstNastSlusa.getQuotedFormattedForInsert() : wf_rbrElUstNastSlusa.getQuotedFormattedForInsert()) + ", "
                                    + rbrElUstNastSlusa.getQuotedFormattedForInsert()  + ", "
                                    + oslPolaganja.getQuotedFormattedForInsert()       + ", "
                                    + sifIzbGrupa.getQuotedFormattedForInsert()        + ", "
                                    + zaPraviloPrijenos.getQuotedFormattedForInsert()       + ", "
                                    + sifStatUpPred.getQuotedFormattedForInsert()     + ", "
                                    + nacUpPred.getQuotedFormattedForInsert()          + ", "
                                    + zaStjecanjeKvalif.getQuotedFormattedForInsert()  + ") "
                                    );

                // in admin mode the user must confirm the reported inconsistencies
                if(isAdminMod() && !commitInconcistencies()){
                    // mark current row for rollback
                    rollbackThisRow = true;
                   // mark operation as NOT successful;
                    return 0;
                }

                // Reached after a successful procedure call, and also every time outside admin
                // mode, where the consistency check is skipped.
                return 1;
            }
        };

		// From here upPred is the form's wrapper, and the following calls reach it through the
		// inherited wrapper reference.
		setWrapper(upPred);

        // Rows sort by semester ascending, then by exemption descending, so within a semester the
        // N rows come before the D rows because N sorts after D. After that they sort by elective
        // group, enrolment kind and subject name.
        wrapper.setOrderBy(
            new WrapperField[] {upPred.rbrElUstNastSlusa, upPred.oslPolaganja, upPred.sifIzbGrupa, upPred.nacUpPred, upPred.kompIzvPred.izvPred.pred.nazPred},
            new String[] {"ASC", "DESC", "ASC", "ASC", "ASC"});
        // Lists what the wrapper loads for each row: the row itself, plus the related records and
        // the single related columns that appear in the grid.
        setFetchFields( new Object[] {upPred,
									  upPred.izbGrupa,
									  upPred.kompIzvPred,
 									  upPred.kompIzvPred.izvPred.pred.kratPred,
									  upPred.kompIzvPred.izvPred.pred.polazeSe,
 									  upPred.kompIzvPred.izvPred.pred.nazPred,
 									  upPred.kompIzvPred.izvPred.pred.ulaziProsjek,
 									  upPred.kompIzvPred.izvPred.pred.sifOrgJedIzv,
									  upPred.izbGrupa,
									  upPred.statUpPred,
									  upPred.upGodSmjer.smjer.elUstNast,
									  upPred.kompIzvPred.izvPred.pred.orgJedIzv.nazOrgJed });
    }

    /**
     * Sets default value to the form field.
     *
     * @see hr.fer.zpm.app.standalone.gui.form.GridForm#setDefaultFormFields()
     */
    public void setDefaultFormFields() {
		// The first three fields carry the row's parent year enrolment, faculty and
		// study-programme codes; update() passes them to updateUpPred to identify the row.
		FormField sifUpGodFF = new TextFormField ("F.sifUpGod", "Šifra upisa godine", "", 4, this);
		addFormField(sifUpGodFF, upPred.sifUpGod, false, true);

        FormField sifVUFF = new TextFormField ("F.sifVU", "Visoko učilište", "", 4, this);
        addFormField(sifVUFF, upPred.sifVU, false, true);

        FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element ustroja nastave", "", 4, this);
        addFormField(sifSmjerFF, upPred.sifSmjer, false, true);

		FormField sifPredFF = new TextFormField ("F.sifPred", "Predmet", "", 4, this);
		addFormField(sifPredFF, upPred.sifPred, true, true);

		FormField rbrIzvedbaFF = new TextFormField ("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, upPred.rbrIzvedba, true, true);
        // The offering number can be set while a row is entered but not changed afterwards.
        // rbrElUstNastSlusa and nacUpPred get the same lock, and highlightCellsForAdminMode lifts
        // it for those two in admin mode.
        rbrIzvedbaFF.setUpdateEnabled(false);

		FormField rbrKompIzvPredFF = new TextFormField ("F.rbrKompIzvPred", "Komponenta", "", 2, this);
		addFormField(rbrKompIzvPredFF, upPred.rbrKompIzvPred, true, true);

		FormField kratPredFF = new TextFormField ("F.kratPred", "Kratica predmeta", "", 4, this);
		addFormField(kratPredFF, upPred.kompIzvPred.izvPred.pred.kratPred, false, false);

        FormField nazPredFF = new TextFormField ("F.nazPred", "Naziv predmeta", "", 12, this);
        addFormField(nazPredFF,  upPred.kompIzvPred.izvPred.pred.nazPred);

        FormField ECTSBodKIPFF = new TextFormField ("F.ECTSBodKIP", "ECTS upisano", "", 2, this);
        addFormField(ECTSBodKIPFF, upPred.kompIzvPred.ECTSBod, false, false);

        FormField ECTSBodFF = new TextFormField ("F.ECTSBod", "ECTS osvojeno", "", 2, this);
        addFormField(ECTSBodFF, upPred.ECTSBod, false, false);
        ECTSBodFF.setUserDefinedReportLongName("ECTS osvojeno");

        FormField polazePredFF = new TextFormField ("F.polazeSe", "Polaže predmet", "", 2, this);
        addFormField(polazePredFF, upPred.kompIzvPred.izvPred.pred.polazeSe);

        FormField prosjekPredFF = new TextFormField ("F.ulaziProsjek", "U prosjek", "", 2, this);
        addFormField(prosjekPredFF, upPred.kompIzvPred.izvPred.pred.ulaziProsjek, false, false);

        // Codes 1 to 5 for the enrolment kind, paired by position with the texts in displayValues.
        // afterInsertRow treats every code other than 1 (first enrolment) as a repeat and runs
        // srediPrethodniUpPred for it.
        String      values[]           = {"1", "2", "3", "4", "5"};
        String      displayValues[]    = {"Prvi put", "Ponovno zbog pada na ispitu pred povjerenstvom",
                                                      "Ponovo zbog neispunjenja nastavnih obveza",
                                                      "Ponovo na studentov zahtjev",
                                                      "Ponovo zbog nepolaganja predmeta"};
        FormField	nacUpPredFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                                    "F.nacUpPred", "Način upisa", "", 12,
                                    values, displayValues, "1", true, this
                                 );
        addFormField(nacUpPredFF, upPred.nacUpPred, true, true);
        // Neither typed nor edited by hand: ponudiUpPred and getStatINacUpPred fill it during an
        // insert, and only admin mode unlocks editing.
        nacUpPredFF.setInputEnabled(false);
        nacUpPredFF.setUpdateEnabled(false);

        FormField rbrElUstNastSlusaFF = new TextFormField ("F.rbrElUstNastSlusa", "Semestar", "", 2, this);
        addFormField(rbrElUstNastSlusaFF, upPred.rbrElUstNastSlusa, true,true);
        rbrElUstNastSlusaFF.setUpdateEnabled(false);

        FormField sifStatUpPredFF = new TextFormField ("F.sifStatUpPred", "Status upisanog predmeta", "", 2, this);
        addFormField(sifStatUpPredFF, upPred.sifStatUpPred, true, true);
        // Status is likewise filled from getStatINacUpPred, and afterInsertRowCheck may set it to
        // 3 after asking the user. getCellRenderer colours the rows whose status is 6 or 7.
        sifStatUpPredFF.setInputEnabled(false);
        sifStatUpPredFF.setUpdateEnabled(false);

        FormField statUpPredOpisStatUpPredFF = new TextFormField ("F.statUpPredOpisStatUpPred", "Opis statusa", "", 30, this);
        addFormField(statUpPredOpisStatUpPredFF, upPred.statUpPred.opisStatUpPred);

        String      values2[]           = {"D", "N"};
        String      displayValues2[]    = {"Da", "Ne"};

        // Both icons are loaded whatever the GUI version, but only the branches for versions other
        // than 1 pass them to the combo boxes.
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

        // GUI version 1 gets a plain two-character combo. Other versions get a three-character
        // combo that shows the yes and no icons, with the same D/N values and the same default.
        if (GUIApplicationContext.getGuiVersion() == 1)
        {
        	FormField	oslPolaganjaFF =
        			ComboBoxFormFieldFactory.createComboBoxFormField(
        				"F.oslPolaganja", "Oslob.polaganja", "", 2,
        				values2, displayValues2, "N", false, this);
        	addFormField(oslPolaganjaFF, upPred.oslPolaganja, true, true);
        	oslPolaganjaFF.setInputEnabled(false);
        }
        else
        {
        	FormField	oslPolaganjaFF =
        			ComboBoxFormFieldFactory.createComboBoxFormField(
        				"F.oslPolaganja", "Oslob.polaganja", "", 3,
        				values2, displayValues2, new Icon[] {yesIcon, noIcon}, "N", false, false, this);
        	addFormField(oslPolaganjaFF, upPred.oslPolaganja, true, true);
        	oslPolaganjaFF.setInputEnabled(false);
        }

        // afterInsertRowCheck checks the group's capacity when this code is set on component 1.
        FormField sifIzbGrupaFF = new TextFormField ("F.sifIzbGrupa", "Izborna grupa", "", 4, this);
        addFormField(sifIzbGrupaFF, upPred.sifIzbGrupa);

        FormField izbGrupaNazIzbGrupaFF = new TextFormField ("F.izbGrupaNazIzbGrupa", "Naziv izborne grupe", "", 30, this);
        addFormField(izbGrupaNazIzbGrupaFF, upPred.izbGrupa.nazIzbGrupa);

        FormField izbGrupaVrPravilaFF = new TextFormField ("F.izbGrupaVrPravila", "Pravilo mora biti zadovoljeno u", "od semestara u kojima se grupa pojavljuje u nastavnom programu", 2, this);
        addFormField(izbGrupaVrPravilaFF, upPred.izbGrupa.vrPravila, false, false);

        // Nacin unosa da se ne koristi za sortiranje.
        String      values4[]           = {"K", "S", "U", "A"};
        String      displayValues4[]    = {"Klasično", "Studomat","Uočen", "Api"};
        FormField	nacinUnosaFF =
                        ComboBoxFormFieldFactory.createComboBoxFormField(
        					"F.nacinUnosa", "Način unosa", "", 4,
                            values4, displayValues4, "K", true, this);
        addFormField(nacinUnosaFF, upPred.nacinUnosa, true, false);
        nacinUnosaFF.setInputEnabled(false);
        nacinUnosaFF.setUpdateEnabled(false);
        nacinUnosaFF.setUserDefinedReportLongName("Način unosa");

        if (GUIApplicationContext.getGuiVersion() == 1)
        {
            FormField   zaPraviloPrijenosFF =
                        ComboBoxFormFieldFactory.createComboBoxFormField(
                            "F.zaPraviloPrijenos", "Sudjeluje u pravilima prijenosa", "", 2,
                            values2, displayValues2, "D", true, this);
            addFormField(zaPraviloPrijenosFF, upPred.zaPraviloPrijenos, true, false);
            zaPraviloPrijenosFF.setInputEnabled(false);
            zaPraviloPrijenosFF.setUserDefinedReportLongName("Sudjeluje u pravilima prijenosa");
        }
        else
        {
            FormField   zaPraviloPrijenosFF =
                        ComboBoxFormFieldFactory.createComboBoxFormField(
                            "F.zaPraviloPrijenos", "Sudjeluje u pravilima prijenosa", "", 3,
                            values2, displayValues2, new Icon[] {yesIcon, noIcon}, "D", true, false, this);
            addFormField(zaPraviloPrijenosFF, upPred.zaPraviloPrijenos, true, false);
            zaPraviloPrijenosFF.setInputEnabled(false);
            zaPraviloPrijenosFF.setUserDefinedReportLongName("Sudjeluje u pravilima prijenosa");
        }

        if (GUIApplicationContext.getGuiVersion() == 1)
        {
        	FormField	zaStjecanjeKvalifFF =
        			ComboBoxFormFieldFactory.createComboBoxFormField(
        					"F.zaStjecanjeKvalif", "Ulazi u stjecanje kvalifikacije", "", 2,
        					values2, displayValues2, "D", true, this);
        	addFormField(zaStjecanjeKvalifFF, upPred.zaStjecanjeKvalif, true, false);
        	zaStjecanjeKvalifFF.setInputEnabled(false);
        	zaStjecanjeKvalifFF.setUserDefinedReportLongName("Ulazi u stjecanje kvalifikacije");
        }
        else
        {
        	FormField	zaStjecanjeKvalifFF =
        			ComboBoxFormFieldFactory.createComboBoxFormField(
        					"F.zaStjecanjeKvalif", "Ulazi u stjecanje kvalifikacije", "", 3,
        					values2, displayValues2, new Icon[] {yesIcon, noIcon}, "D", true, false, this);
        	addFormField(zaStjecanjeKvalifFF, upPred.zaStjecanjeKvalif, true, false);
        	zaStjecanjeKvalifFF.setInputEnabled(false);
        	zaStjecanjeKvalifFF.setUserDefinedReportLongName("Ulazi u stjecanje kvalifikacije");
        }

        FormField sifOrgJedIzvFF = new TextFormField("F.sifOrgJedIzv", "Org. jed.", "", 4, this);
        addFormField(sifOrgJedIzvFF, upPred.kompIzvPred.izvPred.pred.sifOrgJedIzv, true, false);

        FormField nazOrgJedIzvFF = new TextFormField("F.nazOrgJedIzv", "Naziv ustroj. jed. koja izvodi predmet", "", 15, this);
        addFormField(nazOrgJedIzvFF, upPred.kompIzvPred.izvPred.pred.orgJedIzv.nazOrgJed, true, false);
        nazOrgJedIzvFF.setUserDefinedReportLongName("Naziv organizacijske jedinice koja izvodi nastavu");
    }

	/**
	 * Snapshots the key values when a new row is started, so afterFieldInsert runs its lookups
	 * only once one of them differs from these starting values.
	 */
	public void beforeInsert(){

		wf_sifPred.setValue(upPred.sifPred.getValue());
		wf_rbrIzvedba.setValue(upPred.rbrIzvedba.getValue());
		wf_rbrKompIzvPred.setValue(upPred.rbrKompIzvPred.getValue());
		wf_rbrElUstNastSlusa.setValue(upPred.rbrElUstNastSlusa.getValue());

	}
    
    /**
     * Keeps the semester of each row entered as it was before editing, for the first semester
     * argument of updateUpPred.
     */
    protected void beforeUpdateRow()
	{
		wf_rbrElUstNastSlusa.setValue(upPred.rbrElUstNastSlusa.getValue());
		super.beforeUpdateRow();
	}


	/**
	 * Runs when a field of a new row is left and fills or checks the row through stored
	 * procedures. The snapshot is refreshed at the end, so the same values are not processed
	 * twice.
	 */
	public void afterFieldInsert(){

		SmallintField count = new SmallintField();

		SmallintField sifStatUpPred = new SmallintField();

		// Both conditions are needed: focus on one of the five listed fields, and a change from
		// the snapshot in subject, offering, component or semester. The group field is in the
		// focus list but its value is not compared, so changing only the group starts nothing.
		if((isFocusedField("F.sifPred") || isFocusedField("F.rbrIzvedba") || isFocusedField("F.rbrKompIzvPred")|| isFocusedField("F.rbrElUstNastSlusa") || isFocusedField("F.sifIzbGrupa")) &&
			(!Objects.equals(upPred.sifPred.getValue(), wf_sifPred.getValue()) || !Objects.equals(upPred.rbrIzvedba.getValue(), wf_rbrIzvedba.getValue()) || 
			 !Objects.equals(upPred.rbrKompIzvPred.getValue(), wf_rbrKompIzvPred.getValue()) || !Objects.equals(upPred.rbrElUstNastSlusa.getValue(), wf_rbrElUstNastSlusa.getValue()))){
				
			// The grandparent form's wrapper holds the year enrolment (faculty, JMBAG, parallel
			// study, academic and teaching year) that the procedures below need. The cast expects
			// this form to sit two levels below that form.
			UpisGodineWrapper upisGodine = ((UpisGodineWrapper)getMasterForm().getMasterForm().getWrapper());
				
			try{
				// With only the subject entered, ponudiUpPred proposes the offering, component,
				// enrolment kind, status, semester, group, exemption and transfer flag in one
				// call, writing them into the row's fields. If it fills the offering and
				// component, the full-key block below runs in the same pass.
				if(!upPred.sifPred.isNull() && upPred.rbrIzvedba.isNull() && upPred.rbrKompIzvPred.isNull()){
				DbStatement.executeSelectIntoAndRelease(
                    "EXECUTE PROCEDURE ponudiUpPred ("
    				+ upisGodine.sifVU.getQuotedFormatted()+", "
                    + upisGodine.JMBAG.getQuotedFormatted()+", "
                    + upisGodine.paralelniStudij.getQuotedFormatted()+", "
                    + upisGodine.akGodina.getQuotedFormatted()+", "
                    + upisGodine.nastGodina.getQuotedFormatted()+", "
                    + upPred.upGodSmjer.sifSmjer.getQuotedFormatted()+", "
                    + upPred.sifPred.getQuotedFormatted()+") ",
					new WrapperField[] {
                        upPred.rbrIzvedba,
                        upPred.rbrKompIzvPred,
                        upPred.nacUpPred,
                        upPred.sifStatUpPred,
                        upPred.rbrElUstNastSlusa,
                        upPred.sifIzbGrupa,
                        upPred.oslPolaganja,
                        upPred.zaPraviloPrijenos});

				}

				// With the full key known: propose the semester when it is empty, then warn about a
				// duplicate enrolment of the same component in that semester and recompute status
				// and enrolment kind.
				if(!upPred.sifPred.isNull() && !upPred.rbrIzvedba.isNull() && !upPred.rbrKompIzvPred.isNull()){
					// An empty semester is proposed by ponudiRbrElUstNastSlusa from the year
					// enrolment and the full key, so that the duplicate check below can run.
					if(upPred.rbrElUstNastSlusa.isNull()){
                            DbStatement.executeSelectIntoAndRelease(
                                "EXECUTE PROCEDURE ponudiRbrElUstNastSlusa ("
                                + upisGodine.sifVU.getQuotedFormatted()+", "
                                + upisGodine.akGodina.getQuotedFormatted()+", "
                                + upisGodine.nastGodina.getQuotedFormatted()+", "
                                + upPred.upGodSmjer.sifSmjer.getQuotedFormatted()+", "
                                + upPred.sifPred.getQuotedFormatted()+", "
                                + upPred.rbrIzvedba.getQuotedFormatted()+", "
                                + upPred.rbrKompIzvPred.getQuotedFormatted()
                                + ")",new WrapperField[] {upPred.rbrElUstNastSlusa}
                             );
					}

					// The duplicate count and the status lookup need a semester. If none could be
					// proposed, they wait for a later pass in which the semester is filled.
					if(!upPred.rbrElUstNastSlusa.isNull()){
    				// Counts the existing rows of this year enrolment with the same subject,
    				// offering, component and semester. For example, one stored row for subject
    				// 1200, offering 1, component 1 in semester 3 gives a count of 1 when those
    				// same values are entered again.
    				DbStatement.executeSelectIntoAndRelease(
                        "SELECT COUNT(*) "
                        +"FROM upPred "
                        +"WHERE upPred.sifUpGod = " + upPred.sifUpGod.getQuotedFormatted()+ " "
                        +"AND upPred.sifPred = "+upPred.sifPred.getFormatted()+" "
                        +"AND upPred.rbrIzvedba = "+ upPred.rbrIzvedba.getFormatted()+" "
                        +"AND upPred.rbrKompIzvPred = "+upPred.rbrKompIzvPred.getFormatted()+" "
                        +"AND upPred.rbrElUstNastSlusa = "+upPred.rbrElUstNastSlusa.getFormatted(),
    						new WrapperField[] {count});
                
                	// A match only shows a message; it neither blocks the field nor clears the
                	// values.
                	if(count.getIntValue()>0)
					setMessage("Student je već upisao navedenu komponentu izvedbe predmeta!",Integer.valueOf(64), true);
			
                            // Recomputes status and enrolment kind for the student. The subselect
                            // supplies the offering's oznElUstNast and the last argument is the
                            // constant 1, the same call that afterInsertRowCheck makes before
                            // saving.
                            DbStatement.executeSelectIntoAndRelease(
                                new StringBuilder().append("EXECUTE PROCEDURE getStatINacUpPred(")
                                .append(upisGodine.JMBAG.getQuotedFormatted()).append(", ")
                                .append(upisGodine.sifVU.getQuotedFormatted()).append(", ")
                                .append(upPred.sifPred.getQuotedFormatted()).append(", ")
                                .append(upPred.rbrIzvedba.getQuotedFormatted()).append(", ")
                                .append(upPred.rbrKompIzvPred.getQuotedFormatted()).append(", ")
                                .append(upisGodine.akGodina.getQuotedFormatted() ).append(", ")
                                .append("(SELECT izvPred.oznElUstnast " ).append("FROM izvPred ")
                                .append("WHERE izvPred.sifPred = ").append(upPred.sifPred.getQuotedFormatted())
                                .append(" AND izvPred.rbrIzvedba = ").append(upPred.rbrIzvedba.getQuotedFormatted())
                                .append("), ").append(upPred.rbrElUstNastSlusa.getQuotedFormatted())
                                .append(", 1)").toString(),
								new WrapperField[] {upPred.sifStatUpPred, upPred.nacUpPred});
                
							wrapper.checkRefInt(upPred.sifStatUpPred);
					}
				}
			}
			catch(SQLException e) {
					// A failing procedure is shown as a form message. The snapshot below is still
					// refreshed, so the same values are not retried until one of them changes
					// again.
					setMessage(e);
			}
			// postavi vrijednosti polja koja su provjerena unutar afterFieldInsert
			wf_sifPred.setValue(upPred.sifPred.getValue());
			wf_rbrIzvedba.setValue(upPred.rbrIzvedba.getValue());
			wf_rbrKompIzvPred.setValue(upPred.rbrKompIzvPred.getValue());
			wf_rbrElUstNastSlusa.setValue(upPred.rbrElUstNastSlusa.getValue());
		}
	}

    /**
     * Keeps the elective group, exemption and transfer-rule values as they stand when one of those
     * three fields is entered during an update, for the comparison in afterFieldUpdate. Entering
     * any other field leaves the snapshot untouched.
     */
    public void beforeFieldUpdate(){
        
        if (isFocusedField("F.sifIzbGrupa") || isFocusedField("F.oslPolaganja") || isFocusedField("F.zaPraviloPrijenos")){
    		wf_sifIzbGrupa.setValue(upPred.sifIzbGrupa.getValue());
    		wf_oslPolaganja.setValue(upPred.oslPolaganja.getValue());
			wf_zaPraviloPrijenos.setValue(upPred.zaPraviloPrijenos.getValue());
        }
        
    }

	/**
	 * When one of the three fields snapshotted in beforeFieldUpdate is left, builds a text
	 * describing each change. If the subject has more than one enrolled row, it shows that text
	 * together with the list of rows that will receive the new value. The method only informs the
	 * user; nothing here stops the update.
	 */
	public void afterFieldUpdate(){

		SmallintField p_akGodina = new SmallintField();
		IntegerField  p_sifPred = new IntegerField();
		CharField  p_nazPred = new CharField();
		SmallintField p_rbrIzvedba    = new SmallintField();
		SmallintField p_rbrKompIzvPred    = new SmallintField();
		CharField  p_nacUpPred = new CharField();
		SmallintField p_sifStatUpPred = new SmallintField();
		SmallintField p_rbrElUstNastSlusa = new SmallintField();
		CharField     p_oslPolaganja = new CharField();
		CharField     p_zaPraviloPrijenos = new CharField();
		CharField     p_zaStjecanjeKvalif = new CharField();

        boolean   is_promjena = false;
        String poruka = "";
		if(isFocusedField("F.sifIzbGrupa") || isFocusedField("F.oslPolaganja") || isFocusedField("F.zaPraviloPrijenos")){

            // A message line is added only for the focused field, so leaving the group field
            // reports the group change alone. The first line has no leading newline and the later
            // ones do.
            if (isFocusedField("F.sifIzbGrupa") && !Objects.equals(upPred.sifIzbGrupa.getValue(), wf_sifIzbGrupa.getValue())) {
                poruka = "Izborna grupa mijenja se iz " + wf_sifIzbGrupa.getFormatted() + " u " + upPred.sifIzbGrupa.getFormatted();
                is_promjena = true;
            }
            if (isFocusedField("F.oslPolaganja") && !Objects.equals(upPred.oslPolaganja.getValue(), wf_oslPolaganja.getValue())) {
                poruka += "\n" + "Polje oslobođen polaganja mijenja se iz " + wf_oslPolaganja.getFormatted() + " u " + upPred.oslPolaganja.getFormatted();
                is_promjena = true;
            }
            if (isFocusedField("F.zaPraviloPrijenos") && !Objects.equals(upPred.zaPraviloPrijenos.getValue(), wf_zaPraviloPrijenos.getValue())) {
                poruka += "\n" + "Polje računa se u pravilima prijenosa mijenja se iz " + wf_zaPraviloPrijenos.getFormatted() + " u " + upPred.zaPraviloPrijenos.getFormatted();
                is_promjena = true;
            }

			// This test covers all three values whatever the focus, so the row list is fetched
			// whenever any snapshotted value differs.
			if(!Objects.equals(upPred.sifIzbGrupa.getValue(), wf_sifIzbGrupa.getValue()) || !Objects.equals(upPred.oslPolaganja.getValue(), wf_oslPolaganja.getValue()) || !Objects.equals(upPred.zaPraviloPrijenos.getValue(), wf_zaPraviloPrijenos.getValue())){

				DbCursor dbc;
				UpisGodineWrapper upisGodine = ((UpisGodineWrapper)getMasterForm().getMasterForm().getWrapper());

				// listaSvihUpPredZaUpdate returns the student's enrolled rows for this subject and
				// study programme, and its ten columns are read into the p_ fields in that order.
				String stmt1 = "EXECUTE PROCEDURE listaSvihUpPredZaUpdate("+upisGodine.sifVU.getFormatted() + ", "+ upisGodine.JMBAG.getQuotedFormatted()+", "
				                                                      + upisGodine.paralelniStudij.getQuotedFormatted() + ", " + upPred.sifSmjer.getFormatted()+", "+upPred.sifPred.getFormatted()+") ";


				dbc = new DbCursor();

				String tekstPoruke1 = "";
				int   count = 0;

				try{
					dbc.openAndRelease(stmt1,
									 new WrapperField[] {
                                            p_akGodina, p_sifPred, p_nazPred,
                                            p_rbrIzvedba, p_rbrKompIzvPred, p_nacUpPred,
                                            p_sifStatUpPred, p_rbrElUstNastSlusa,
                                            p_oslPolaganja, p_zaPraviloPrijenos});

					while (dbc.fetchNext()) {
						// Builds one fixed-width line per row. A year value N prints as "N./N+1.",
						// and the name is padded with 32 spaces and cut to 30 characters, so a
						// 6-character name gets 24 spaces. This keeps the rows lined up under the
						// header written below.
						tekstPoruke1 += p_akGodina.getFormatted() + "./" + (p_akGodina.getIntValue() + 1) + ". "
							       + p_sifPred.getFormatted() + " "+ p_nazPred.getString().concat("                                ").substring(0, 30) + "    "
							       + p_rbrIzvedba.getFormatted() + "   "
							       + p_rbrKompIzvPred.getFormatted() + "      "
							       + p_rbrElUstNastSlusa.getFormatted() + "      "
							       + p_oslPolaganja.getFormatted() + "              "
							       + p_zaPraviloPrijenos.getFormatted() + "\n";
						count++;
					}

					// With zero or one row nothing is shown, and the change text built above is
					// dropped.
					if(count>1){
						poruka += "\n" + "Nove vrijednost u polju postavit će se svim sljedećim upisanim komponentama: \n";
						poruka +="  Ak. godina        predmet                                                 izvedba komp. sem. osl.polag. sudjeluje u PP\n";
						poruka += tekstPoruke1;
						MessageDialog.information(this,poruka,"Izmjena");
					}
				}
				catch(SQLException e) {
					// A failing lookup is shown as a form message and the dialog is skipped.
					setMessage(e);
				}
			}
        
        }
	}

    /**
     * Overrides super class
     */
	protected boolean afterInsertRowCheck() {

        // Runs before a new row is saved, and returning false keeps the row from being stored. The
        // checks run in a fixed order, and the first rejection ends the method without running the
        // later ones.
        UpisGodineWrapper upisGodine = ((UpisGodineWrapper)getMasterForm().getMasterForm().getWrapper());

        // provjera broja studenata upisanih u izbornu grupu
        if(upPred.rbrKompIzvPred.getIntValue()==1 && !upPred.sifIzbGrupa.isNull()){
            String poruka = new String();
            
            // Group capacity is checked only for component 1 with a group set. A non-empty text
            // from ChkBrojStudIzbPred is put to the user, and refusing to continue rejects the
            // row.
            poruka = ((UpisGodineMDFrame)frame).ChkBrojStudIzbPred(upPred.sifPred, upPred.rbrIzvedba, upisGodine.akGodina, upPred.rbrElUstNastSlusa, upPred.sifIzbGrupa);
            
            if(poruka.length()>0 && !MessageDialog.askConfirm(this, poruka+"\n"+"Želite li nastaviti s upisom?", "Potvrda unosa")){
                return false;
            }
        }

        try {
            // Status and enrolment kind are recomputed from the final values, as in
            // afterFieldInsert, then copied back into the form so that the checks below and the
            // user see them. A database error here rejects the row.
            DbStatement.executeSelectIntoAndRelease(
                new StringBuilder().append("EXECUTE PROCEDURE getStatINacUpPred(")
                .append(upisGodine.JMBAG.getQuotedFormatted()).append(", ")
                .append(upisGodine.sifVU.getQuotedFormatted()).append(", ")
                .append(upPred.sifPred.getQuotedFormatted()).append(", ")
                .append(upPred.rbrIzvedba.getQuotedFormatted()).append(", ")
                .append(upPred.rbrKompIzvPred.getQuotedFormatted()).append(", ")
                .append(upisGodine.akGodina.getQuotedFormatted()).append(", ")
                .append("(SELECT izvPred.oznElUstnast ").append("FROM izvPred ")
                .append("WHERE izvPred.sifPred = ").append(upPred.sifPred.getQuotedFormatted())
                .append(" AND izvPred.rbrIzvedba = ").append(upPred.rbrIzvedba.getQuotedFormatted())
                .append("), ").append(upPred.rbrElUstNastSlusa.getQuotedFormatted())
                .append(", 1)")
                .toString(),
	        new WrapperField[] {upPred.sifStatUpPred, upPred.nacUpPred});
            
            wrapper.checkRefInt(upPred.sifStatUpPred);
            wrapperToForm();
        }
        catch(SQLException e) {
            setMessage(e);
            return false;
        }

        // A false result from the frame's izborniPredmet check rejects the row.
        if(!((UpisGodineMDFrame)frame).izborniPredmet(upPred.sifPred, upPred.rbrIzvedba, upPred.rbrKompIzvPred,
                                                   upPred.rbrElUstNastSlusa, upPred.sifIzbGrupa))
            return false;

        // element ustroja u kojem se kolegij predaje
        SmallintField brojElAkGod = new SmallintField();
        SmallintField rbrElUstNast = new SmallintField();
        CharField oznElUstNast = new CharField();

        try {
            // Reads brojElAkGod and the oznElUstNast code for the offering. brojElAkGod feeds
            // getRbrElUAkGod below, and oznElUstNast feeds the PDS check at the end.
            DbStatement.executeSelectIntoAndRelease(
                "SELECT elUstNast.brojElAkGod, elUstNast.oznElUstNast "
                + "FROM izvPred, elUstNast "
                + "WHERE izvPred.oznElUstNast = elUstNast.oznElUstNast "
                + "AND izvPred.sifPred = "+upPred.sifPred.getQuotedFormatted()+" "
                + "AND izvPred.rbrIzvedba = "+ upPred.rbrIzvedba.getQuotedFormatted(),
                new WrapperField[] {brojElAkGod, oznElUstNast});
        }
        catch(SQLException e){
            setMessage(e);
            return false;
        }

        try {
            // getRbrElUAkGod turns the semester and brojElAkGod into rbrElUstNast. The messages
            // below read a value of 1 as the winter semester and any other value as summer.
            DbStatement.executeSelectIntoAndRelease(
                "EXECUTE PROCEDURE getRbrElUAkGod ("+ upPred.rbrElUstNastSlusa.getQuotedFormatted() + ", "+ brojElAkGod.getFormatted()+")",
                new WrapperField[] {rbrElUstNast});
        }
        catch(SQLException e){
            setMessage(e);
            return false;
        }

        // provjera predaje li se komponenta u akademskoj godini i semestru upisa
        FormField akGodinaFF = frame.getForm("upisGodine").getFormField("F.akGodina");
        SmallintField kompSeNePred = new SmallintField();

        try {
            DbStatement.executeSelectIntoAndRelease(
                    "EXECUTE PROCEDURE kompSeNePredUAkGodISem ("
                    + upPred.sifVU.getQuotedFormatted() + ", "
                    + upPred.sifPred.getQuotedFormatted()+", "
                    + upPred.rbrIzvedba.getQuotedFormatted() + ", "
                    + upPred.rbrKompIzvPred.getQuotedFormatted() + ", "
                    + akGodinaFF.getWrapperField().getFormatted() + ", "
                    + rbrElUstNast.getQuotedFormatted()+") ",
                    new WrapperField[] {kompSeNePred});
        
            // The message is built before the result is inspected: rbrElUstNast 1 names the winter
            // semester ("zimskom"), any other value the summer one ("ljetnom").
            String poruka = "Za predmet je navedeno da se NE PREDAJE u "+
                            ((rbrElUstNast.getIntValue()==1)?"zimskom":"ljetnom" )+" semestru!";
        
            // Result 2 with status 1 asks whether to set status 3: yes writes 3, checks it and
            // refreshes the form, while no leaves status 1 and shows nothing. Result 1, or result
            // 2 with a status other than 1 or 3, only shows a warning. In every branch the row
            // goes on to the next check.
            if(kompSeNePred.getIntValue()==2 && upPred.sifStatUpPred.getIntValue()==1) {
                if(MessageDialog.askConfirm(this, poruka + "\n" +
                    "Želite li studentu postaviti status predmeta na 'odslušan'?",
                    "Status upisanog predmeta")) {
                    upPred.sifStatUpPred.setValue(3);
                    wrapper.checkRefInt(upPred.sifStatUpPred);
                    wrapperToForm();
                }
            }
            else if (kompSeNePred.getIntValue()==1 || (kompSeNePred.getIntValue()==2 && upPred.sifStatUpPred.getIntValue()!=3)) {
                MessageDialog.warning(poruka);
            }
        }
        catch(SQLException e){
            setMessage(e);
            return false;
        }

        // With Globals.isPDS set, the row is rejected unless upisGodineRbrElustNastPDS has an
        // entry for this year enrolment with rbrElUstNastUpis filled and with matching
        // rbrElUstNast and oznElUstNast. For example, rbrElUstNast 2 with no such entry gives the
        // summer-semester error.
        if (Globals.isPDS) {

            try {
                SmallintField cnt = new SmallintField();
                DbStatement.executeSelectIntoAndRelease(
                            "SELECT COUNT (*) FROM upisGodineRbrElustNastPDS WHERE sifUpgod = " + upPred.sifUpGod.getQuotedFormatted()
                            + " AND rbrElUstNastUpis IS NOT NULL"
                            + " AND rbrElUstNast = "+rbrElUstNast.getQuotedFormatted()+" AND oznElUstNast = "+oznElUstNast.getQuotedFormatted(),
                            new WrapperField[] { cnt });
                if (cnt.getIntValue() == 0) {
                    MessageDialog.error("Student upisnim listom nije upisao "+((rbrElUstNast.getIntValue() == 1)?"zimski":"ljetni") + " semestar!\nNije dozvoljeno upisati predmet u tom semestru!");
                    return false;
                }
            }
            catch (SQLException e) {
                setMessage(e);
                return false;
            }
        }

        return true;
	}

    /**
     * Overrides super class
     */
	protected void afterInsertRow()
    {
		// Runs once the new row has been stored. Enrolment kinds other than 1 call
		// srediPrethodniUpPred with the new row's key; if that fails, the user is told the changes
		// will be undone and cancelUpdate() is called.
		if(!upPred.nacUpPred.getValue().equals("1"))
        {
			try {
				DbStatement.executeUpdateAndRelease(
                        "EXECUTE PROCEDURE srediPrethodniUpPred ("
						+ upPred.sifUpGod.getQuotedFormatted()        + ", "
                        + upPred.sifVU.getQuotedFormatted()       + ", "
						+ upPred.sifSmjer.getQuotedFormatted() + ", "
						+ upPred.sifPred.getQuotedFormatted()            + ", "
						+ upPred.rbrKompIzvPred.getQuotedFormatted()     + ", "
						+ upPred.rbrElUstNastSlusa.getQuotedFormatted()
						+ ") ");
           }
			catch (SQLException e) {
                MessageDialog.error(
                    this,
                    DbManager.interpret(e)
                    +"\n\nSve načinjene izmjene će se poništiti. "
                    +"Molimo pokušajte ponovo.",
                    "Pogreška");
			    cancelUpdate();
            }
        }
	}

    /**
     * Takes a row chosen in a lookup child form. Only the upPredLista child during insert
     * (Fsa.UNOS) is handled specially: when the chosen component fails the teaching check for the
     * enrolment's year and semester, an equivalent subject is looked up and written into this form
     * in place of the chosen values.
     */
    public void transferDataFromLookupChild(ClassicForm childForm){

        SmallintField predajeSe		    = new SmallintField();
        SmallintField rbrElUstNast	    = new SmallintField();
        SmallintField brojElAkGod	    = new SmallintField();

         // Any other child form, or any other fsa state than insert (F8), uses the default transfer.
         if (childForm.getName().equals("upPredLista") &&
            fsa.getState() == Fsa.UNOS)
        {
           // Faculty and academic year come from the upisGodine form; subject, offering, component
           // and semester come from the row chosen in the child form.
           FormField sifVUFF = frame.getForm("upisGodine").getFormField("F.sifVU");
           FormField akGodinaFF = frame.getForm("upisGodine").getFormField("F.akGodina");
           FormField sifPredFF = childForm.getFormField("F.sifPred");
           FormField rbrIzvedbaFF = childForm.getFormField("F.rbrIzvedba");
           FormField rbrKompIzvPredFF = childForm.getFormField("F.rbrKompIzvPred");
           FormField rbrElUstNastSlusaFF = childForm.getFormField("F.rbrElUstNastSlusa");

            try {
                // Uses the same two-step semester conversion as afterInsertRowCheck, first
                // brojElAkGod of the offering and then getRbrElUAkGod. Any database error is shown
                // and the transfer ends without filling the form.
                DbStatement.executeSelectIntoAndRelease(
                    "SELECT elUstNast.brojElAkGod "
                    +"FROM izvPred, elUstNast "
                    +"WHERE izvPred.oznElUstNast = elUstNast.oznElUstNast "
                    +"AND izvPred.sifPred = "+sifPredFF.getWrapperField().getFormatted()+" "
                    +"AND izvPred.rbrIzvedba = "+ rbrIzvedbaFF.getWrapperField().getFormatted(),
                    new WrapperField[] {brojElAkGod});
            }
            catch(SQLException e){
                setMessage(e);
                return;
            }

            try {
                DbStatement.executeSelectIntoAndRelease(
                    "EXECUTE PROCEDURE getRbrElUAkGod ("+ rbrElUstNastSlusaFF.getWrapperField().getFormatted() + ", "+ brojElAkGod.getFormatted()+")",
                    new WrapperField[] {rbrElUstNast});
            }
            catch(SQLException e){
                setMessage(e);
                return;
            }

            // predaje li se komponenta predmeta koji se bira za upis
            try {
                // A result of 0 from kompPredUAkGodISem sends the transfer to the equivalent
                // lookup; any other value uses the default transfer.
                DbStatement.executeSelectIntoAndRelease(
                         "EXECUTE PROCEDURE kompPredUAkGodISem ("
						+ sifVUFF.getWrapperField().getFormatted()+ ", "
                        + sifPredFF.getWrapperField().getFormatted()+ ", "
                        + rbrIzvedbaFF.getWrapperField().getFormatted()+ ", "
                        + rbrKompIzvPredFF.getWrapperField().getFormatted()+ ", "
						+ akGodinaFF.getWrapperField().getFormatted()      + ", "
						+ rbrElUstNast.getFormatted()
						+ ")",
                        new WrapperField[] {predajeSe});
            }
            catch(SQLException e) {
                setMessage(e);
                return;
            }
			if(predajeSe.getIntValue() == 0){
			        try {
            				// getEkvivPredIzvSem writes the equivalent subject, offering and
            				// semester straight into this form's wrapper fields. A subject code of
            				// 0 afterwards is reported as "no equivalent" and ends the transfer.
            				DbStatement.executeSelectIntoAndRelease(
				  	             "EXECUTE PROCEDURE getEkvivPredIzvSem("
						         + sifVUFF.getWrapperField().getFormatted()+ ", "
						         + akGodinaFF.getWrapperField().getFormatted() + ", "
						         + rbrElUstNastSlusaFF.getWrapperField().getFormatted() + ", "
						         + sifPredFF.getWrapperField().getFormatted()+ ", "
						         + rbrIzvedbaFF.getWrapperField().getFormatted() + ", "
						         + rbrKompIzvPredFF.getWrapperField().getFormatted()
						         + ")",
						         new WrapperField[] {getFormField("F.sifPred").getWrapperField(),
												     getFormField("F.rbrIzvedba").getWrapperField(),
												     getFormField("F.rbrElUstNastSlusa").getWrapperField()
											        });
		
    			    if(getFormField("F.sifPred").getWrapperField().getIntValue() == 0){
							MessageDialog.error("Ne postoji ekvivalent traženom predmetu!");
							return;
						}
    			    
    				}
	    			catch(SQLException e) {
		    			setMessage(e);
			    		return;
			    	}
					
            // The equivalent is taken as component 1, and the wrapper values are then pushed to
            // the form fields.
            setValue(getFormField("F.rbrKompIzvPred"), 1);
            wrapperToForm();
			}
			else
				super.transferDataFromLookupChild(childForm);
        }
         else {

		   super.transferDataFromLookupChild(childForm);
         }
    }

    /**
      * Initializes <code>FormField</code> renderers for grid form.
      */

    private void createRenderersForSpecialRow() {

	FormField ff;

        // Builds three renderers for each form field, one per colour set, each with its own text
        // colour for unselected and selected cells. Only fields present in formFields at this
        // point get entries.
        for (int i = 0; i < formFields.size(); i++) {

            ff = (FormField)formFields.get(i);
            GridCellRenderer gcr = new GridCellRenderer(ff);
            gcr.setForegroundUnselected(new Color(45, 90, 45));
            gcr.setForegroundSelected(new Color(55, 110, 55));
            renderersForSpecialRow1.put(ff, gcr);


            gcr = new GridCellRenderer(ff);
            gcr.setForegroundUnselected(new Color(0, 0, 140));
            gcr.setForegroundSelected(new Color(0, 0, 100));
            renderersForSpecialRow2.put(ff, gcr);

	gcr = new GridCellRenderer(ff);
            gcr.setForegroundUnselected(new Color(100, 10, 5));
            gcr.setForegroundSelected(new Color(165, 15, 5));
            renderersForSpecialRow3.put(ff, gcr);

        }

    }

    /**
     * Returns a <code>FormField</code>'s renderer, which is suitable. User should override
     * this method if he/she wants to have his own <code>FormField</code> renderers customized
     * for this form.
     * @return <code>FormField</code> renderer for <code>FormField</code>.
     */


    protected TableCellRenderer getCellRenderer(int row, FormField ff) {

		// Chooses the row's colour set by precedence: status 7 first, then status 6, then
		// exemption D, so a row with status 7 and exemption D is drawn with set 3. All other rows
		// use the default renderer.
		if (getIntValue(getFormField("F.sifStatUpPred"), row) == 7) {			
			return renderersForSpecialRow3.get(ff);
		}

		else if (getIntValue(getFormField("F.sifStatUpPred"), row) == 6) {
			return renderersForSpecialRow2.get(ff);
		}

        else if (getString(getFormField("F.oslPolaganja"), row).equals("D")) {
            return renderersForSpecialRow1.get(ff);
        }
     

        else {
            return super.getCellRenderer(row, ff);
        }
    }

	/**
	* Sets the administrator mode for the form.
	*/

	public void setAdminMod(boolean adminMod){
		// Header colours and editability are changed before the flag is stored. true lifts the
		// update lock on the three admin columns, and false sets it again.
		if(adminMod){
				highlightCellsForAdminMode();
		}
		else {
				removeHighlightCellsForAdminMode();
		}
		this.adminMod = adminMod;
	}

	/**
	* Returns admin modus state.
	*/
	public boolean isAdminMod(){
		return adminMod;
	}

	/**
	 * In admin mode the semester, although part of the key, may be changed: updateUpPred finds
	 * the row by the semester it had before editing.
	 */
	protected boolean isKeyField(FormField ff) {
		return super.isKeyField(ff) && !(adminMod && ff == getFormField("F.rbrElUstNastSlusa"));
	}

	public void highlightCellsForAdminMode() {
		// Marks the semester, enrolment kind and status headers in Globals.adminColor and unlocks
		// updates for those three fields. Each column is found by its field's position in
		// visibleFormFields, which has to match the table's column order.
		GridHeaderRenderer ghr1 = new GridHeaderRenderer();
		ghr1.setNewForeground(Globals.adminColor);
		getTablePanel().getColumnModel().getColumn(visibleFormFields.indexOf(getFormField("F.sifStatUpPred"))).setHeaderRenderer(ghr1);
		getTablePanel().getColumnModel().getColumn(visibleFormFields.indexOf(getFormField("F.rbrElUstNastSlusa"))).setHeaderRenderer(ghr1);
		getTablePanel().getColumnModel().getColumn(visibleFormFields.indexOf(getFormField("F.nacUpPred"))).setHeaderRenderer(ghr1);
		getTablePanel().getTableHeader().repaint();
		getTablePanel().revalidate();
		getFormField("F.rbrElUstNastSlusa").setUpdateEnabled(true);
		getFormField("F.nacUpPred").setUpdateEnabled(true);
		getFormField("F.sifStatUpPred").setUpdateEnabled(true);
	}

	public void removeHighlightCellsForAdminMode() {
		// Undoes highlightCellsForAdminMode: the same three headers get a null foreground, and the
		// three fields get back the update lock set in setDefaultFormFields.
		GridHeaderRenderer ghr1 = new GridHeaderRenderer();
		ghr1.setNewForeground(null);
		getTablePanel().getColumnModel().getColumn(visibleFormFields.indexOf(getFormField("F.sifStatUpPred"))).setHeaderRenderer(ghr1);
		getTablePanel().getColumnModel().getColumn(visibleFormFields.indexOf(getFormField("F.rbrElUstNastSlusa"))).setHeaderRenderer(ghr1);
		getTablePanel().getColumnModel().getColumn(visibleFormFields.indexOf(getFormField("F.nacUpPred"))).setHeaderRenderer(ghr1);

		getTablePanel().getTableHeader().repaint();
		getTablePanel().revalidate();
		getFormField("F.rbrElUstNastSlusa").setUpdateEnabled(false);
		getFormField("F.nacUpPred").setUpdateEnabled(false);
		getFormField("F.sifStatUpPred").setUpdateEnabled(false);
	}



	/**
	 * Decides whether an admin edit may be saved, returning true with no check outside admin mode
	 * or when none of the enrolment kind, status and semester fields changed during the edit.
	 * Otherwise it runs the consistency check for the student, shows the logged findings and
	 * returns the user's choice; update() treats false as a decline.
	 */
	protected boolean commitInconcistencies(){

		// provjera jesmo li u admin modu
		if(!isAdminMod()){
			// ako nismo u admin modu onda nema potrebe za provjere nekonzistentnosti
			return true;
		}

		// nove vrijednosti atributa
		IntegerField pocetniZapisLoga    			= new IntegerField();
		IntegerField zavrsniZapisLoga				= new IntegerField();
		CharField zapisLoga							= new CharField();

		DbCursor dbc = new DbCursor();


		String poruka = "";

		// provjera jesmo li stvarno promijenili relevantno polje u formi
		if(! (	getFormField("F.nacUpPred").getWrapperField().isValueModDuringModRecording() ||
				getFormField("F.sifStatUpPred").getWrapperField().isValueModDuringModRecording() ||
				getFormField("F.rbrElUstNastSlusa").getWrapperField().isValueModDuringModRecording())
				){ // end if

			// ako nemamo promjenu onda ponovo nema potrebe za provjere nekonzistentnosti
			return true;

		}

		try
		{
			// The procedure checks the student found through the row's year enrolment, over a
			// window from the day before to the day after today. It returns two log ids that bound
			// the log rows read below.
			DbStatement.executeSelectIntoAndRelease(new StringBuilder()
				.append("EXECUTE PROCEDURE provjeraKonzPodISVUStatNacUpPred ( ")
				.append(getFormField("F.sifVU").getWrapperField().getQuotedFormatted()).append(", ")
				.append("TODAY-1, TODAY+1, ")
				.append("(SELECT JMBAG FROM upisGodine WHERE sifUpGod = ")
				.append(getFormField("F.sifUpGod").getWrapperField().getQuotedFormatted())
				.append(") )")
				.toString(),
				new WrapperField[] { pocetniZapisLoga, zavrsniZapisLoga });

			// Reads the log between the first and last returned ids, in id order.
			dbc.openAndRelease("SELECT opisLog FROM _provjeraKonzPodISVULog WHERE sifPKPILog >= " + pocetniZapisLoga.getQuotedFormatted() + " AND sifPKPILog <= " + zavrsniZapisLoga.getQuotedFormatted() +" ORDER BY sifPKPILog",
								new WrapperField[] {zapisLoga});

			// The first and last log rows are skipped, and only the rows between them are shown.
			// Counting positions from 1 as this test does, five rows put rows 2 to 4 into the
			// message, and two rows or fewer leave it empty.
			while(dbc.fetchNext()){
				//filter prvog i zadnjeg retka u logu
				if(dbc.getCurrentPosition()==1 || dbc.getCurrentPosition()==dbc.getRowCount()){
					// preskoci retke
				} else {
					poruka += zapisLoga.getFormatted() + "\n\n";
				} // end if
			} // end while

		   // The log text uses <br/> as a line break, and these become newlines for the dialog.
		   poruka = poruka.replace("<br/>", "\n");

		   if(dbc.getRowCount() > 2){
		   	poruka += "";
		   }

			// The dialog lists the findings with a choice to apply or to cancel, and its result
			// goes back to update() as this method's answer.
			return MessageDialog.userNotificationDialog(
				poruka,
				true,
				"Obavljene su provjere podataka za studenta i pronađene sljedeće nekonzistentnosti:",
				"<html><body style=\"background-color:#a7b9ca;\"><p>Ukoliko su pronađene nekonzistentnosti potrebno je uskladiti podatke tako da se nakon izmjena nekonzistentnosti ne pojavljuju.</p><p>Ako je potreno, zatražiti dozvolu od korisnika za dodatne izmjene podataka.</p><p>Želite li potvrditi izmjenu?</p></body></html>",
				new String[] { "Da (provedi izmjenu)", "Ne, odustani"});
		}
		catch (SQLException e) {
			// A failed check is reported and counts as a decline, so update() returns 0 and the
			// row is rolled back.
			setMessage(e);
			return false;

		} // end try

	} // end commitInconcistencies() metode


	protected void afterUpdateRow(){

		// After an update() that returned 0 and set the flag, the edited row is reverted through
		// this class's cancelUpdate(false), which also fires the admin-mode action before the base
		// cancel runs.
		if(rollbackThisRow){

			// rollback promjena u redu
			cancelUpdate(false);

			// clear rollback da se ne bi ponavljala nepotrebno izvedba
			rollbackThisRow = false;
		} // end if
	}



	protected void afterUpdatePostCommitPostEvent() {
		// After a committed update the frame's admin-mode action is fired, as it also is on cancel
		// and on confirm.
		iskljuciAdminMod();
	}

	public void cancelUpdate(boolean byUser) {
		// The frame action fires before the base cancel runs.
		iskljuciAdminMod();
		super.cancelUpdate(byUser);
	}

	public void confirmUpdate(boolean byUser) {
		// Here the base confirm runs first and the frame action follows it.
		super.confirmUpdate(byUser);
		iskljuciAdminMod();
	}

	private void iskljuciAdminMod() {
		// Called after a commit, on cancel and on confirm; it asks the parent frame to run the
		// custom action Globals.ADMINISTRATORSKI_MOD_UKLJUCEN.
		getParentFrame().executeCustomAction(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN);
	}

}
