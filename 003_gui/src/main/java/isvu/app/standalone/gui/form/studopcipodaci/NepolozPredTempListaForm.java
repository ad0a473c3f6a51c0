/*
 * Lists a student's unpassed courses in a grid, one row per course, with its name, semester, ECTS
 * points, hours, status, elective group, latest exam date and study track. Each constructor builds
 * the wrapper and its fetch fields first, then the form fields that point into that wrapper, then
 * registers them and initializes the check-area tree. When the grid loads, openMainCursor reads
 * the student key from the form named "studOpciPodaci" in the same frame and runs one grouped
 * query over _nepolozPredTemp. It then asks the "ukupniPodaciNepolozPredTemp" form to recompute
 * its totals. Insert, modify and delete actions are refused.
 */
package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.studopcipodaci.NepolozPredTempWrapper;
import isvu.db.wrapper.studopcipodaci.StudOpciPodaciWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class NepolozPredTempListaForm
extends GridForm {

    /**
     * Typed handle to the same wrapper that is passed to setWrapper, so the fetch and form fields
     * can name its columns and sub-wrappers directly. It stays null until setDefaultWrapper runs.
     */
    protected NepolozPredTempWrapper nepolozPredTemp;

    /**
     * The student master form, fetched again on every openMainCursor call and read later by
     * beforeUpdateGrid, so that method relies on a cursor having been opened first.
     */
    protected StudOpciPodaciForm studOpciPodaci;



    public NepolozPredTempListaForm(FormFrame frame, String title) {

        super(frame, title);

        // Must run before setDefaultFormFields, which dereferences nepolozPredTemp; in the other
        // order that call would throw a NullPointerException.
        setDefaultWrapper();

        setDefaultFormFields();

        addToForm();

        checkAreaTreeInit();

        // beforeUpdateGrid disables this same node again before each grid update.
        this.disableCheckAreaNode("/nepolozPredTemp");

    }

    public NepolozPredTempListaForm(FormFrame frame) {

        // Same build order as the titled constructor; only the super call differs.
        super(frame);

        setDefaultWrapper();

        setDefaultFormFields();

        addToForm();

        checkAreaTreeInit();

        this.disableCheckAreaNode("/nepolozPredTemp");

    }



public void setDefaultWrapper()

    {

        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

        // The pattern attaches the root path and six joined sub-wrappers: pred, statUpPred, ispit,
        // upPred, izbGrupa and smjer. Every sub-wrapper read in the fetch and form fields below is
        // one of these six.
        rwec.setAttachPattern("/nepolozPredTemp|"                       +

                              "/nepolozPredTemp/pred|"                  +

                              "/nepolozPredTemp/statUpPred|"            +

                              "/nepolozPredTemp/ispit|"                 +

                              "/nepolozPredTemp/upPred|"                +

                              "/nepolozPredTemp/izbGrupa|"              +

                              "/nepolozPredTemp/smjer"                      );



        setWrapper( nepolozPredTemp = new NepolozPredTempWrapper( rwec ) );

        // Prints the built wrapper tree to standard output each time a form is constructed.
        System.out.println(wrapper.getWrapperTree());



        nepolozPredTemp.setDefaultOrderBy();



        // The 17 fetch fields follow the column order of the SELECT in openMainCursor one to one,
        // with the two MAX columns at position 3 (semester) and position 13 (exam date). Adding or
        // moving a column means changing this list, the SELECT and the GROUP BY positions
        // together.
        setFetchFields( new Object[] { nepolozPredTemp.sifPred,

					nepolozPredTemp.pred.nazPred,

					nepolozPredTemp.upPred.rbrElUstNastSlusa,

                                nepolozPredTemp.pred.ECTSBod,

                                nepolozPredTemp.nepolozenoSati,

                                nepolozPredTemp.sifVU,

                                nepolozPredTemp.JMBAG,

                                nepolozPredTemp.paralelniStudij,

                                nepolozPredTemp.sifStatUpPred,

                                nepolozPredTemp.statUpPred.opisStatUpPred,

			         	nepolozPredTemp.sifIzbGrupa,

			         	nepolozPredTemp.izbGrupa.nazIzbGrupa,

					nepolozPredTemp.ispit.datumRok,

					nepolozPredTemp.zadovoljenPreduvjet,

					nepolozPredTemp.zaPraviloPrijenos,

					nepolozPredTemp.smjer.sifSmjer,

					nepolozPredTemp.smjer.nazSmjer                 } );



       nepolozPredTemp.setLongName( "Nepoloženi predmeti" );



    }



public void setDefaultFormFields()

    {

        // Both icons are used only when the GUI version is not 1.
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");

        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

        FormField sifPredFF       =   new TextFormField("F.sifPred",   "Predmet", "",    4, this);

        addFormField(sifPredFF, nepolozPredTemp.sifPred, true, false);

        sifPredFF.setUserDefinedReportLongName("Šifra predmeta");



        FormField nazPredFF     =    new TextFormField("F.nazPred", "Naziv predmeta", "", 15, this);

        addFormField(nazPredFF, nepolozPredTemp.pred.nazPred, true, false);



        // The semester shown is the highest rbrElUstNastSlusa among the course's matching upPred
        // rows, because the query takes MAX of it.
        FormField rbrElUstNastSlusaFF     =    new TextFormField("F.rbrElUstNastSlusa", "Semestar", "", 2, this);

        addFormField(rbrElUstNastSlusaFF, nepolozPredTemp.upPred.rbrElUstNastSlusa, true, false);



        FormField ECTSBodFF     =    new TextFormField("F.ECTSBod", "ECTS bodovi", "", 4, this);

        addFormField(ECTSBodFF, nepolozPredTemp.pred.ECTSBod, true, false);



        FormField nepolozenoSatiFF     =    new TextFormField("F.nepolozenoSati", "Sati ukupno", "", 10, this);

        addFormField(nepolozenoSatiFF, nepolozPredTemp.nepolozenoSati, true, false);

        nepolozenoSatiFF.setUserDefinedReportLongName("Sati ukupno");



        FormField sifVuFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);

        // Unlike the other fields here, this one is added through the two-argument addFormField
        // overload.
        addFormField(sifVuFF, nepolozPredTemp.sifVU);

        sifVuFF.setDefaultToolTip("Šifra");



        FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);

        addFormField(JMBAGFF, nepolozPredTemp.JMBAG, true, false);



        // Codes and labels pair by index, so D shows as Da and N shows as Ne. "N" is the default
        // passed for the parallel-study combo.
        String[] values2        = {"D" , "N"};

         String[] displayValues2 = {"Da" , "Ne"};



         addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelan studij",

                                                                       "", 1, values2, displayValues2, "N",

                                                                       false, this),

                                                                 nepolozPredTemp.paralelniStudij, false, true);



       FormField sifStatUpPredFF     =    new TextFormField("F.sifStatUpPred", "Status predmeta", "", 2, this);

       addFormField(sifStatUpPredFF, nepolozPredTemp.sifStatUpPred, true, false);

       sifStatUpPredFF.setUserDefinedReportLongName("Status predmeta");



       FormField statUpPredOpisStatUpPredFF     =    new TextFormField("F.statUpPredOpisStatUpPred", "Opis statusa", "", 30, this);

       addFormField(statUpPredOpisStatUpPredFF, nepolozPredTemp.statUpPred.opisStatUpPred, true, false);



       FormField sifIzbGrupaFF     =    new TextFormField("F.sifIzbGrupa", "Izborna grupa", "", 4, this);

       addFormField(sifIzbGrupaFF, nepolozPredTemp.sifIzbGrupa, true, false);

       sifIzbGrupaFF.setUserDefinedReportLongName("Izborna grupa");



       FormField izbGrupaNazIzbGrupaFF     =    new TextFormField("F.izbGrupaNazIzbGrupa", " Naziv izborne grupe", "", 30, this);

       addFormField(izbGrupaNazIzbGrupaFF, nepolozPredTemp.izbGrupa.nazIzbGrupa, true, false);



       // Filled from MAX(ispit.datumRok) per course. Because ispit is outer-joined, a course with
       // no matching exam row has a null date.
       FormField datumRokFF     =    new TextFormField("F.datumRok", "Datum prijave", "", 10, this);

       addFormField(datumRokFF, nepolozPredTemp.ispit.datumRok, true, false);



        // This order is N then D, the reverse of values2. The icon array below follows it as
        // noIcon, yesIcon, so the two arrays must be reordered together.
        String[] valuesRPP        = {"N", "D"};

         String[] displayValuesRPP = {"Ne", "Da"};

         FormField razlogPrestanakPravaFF;



	// GUI version 1 gets a text-only combo with default " ". Other versions use the overload that
	// also takes one icon per value and an extra false flag.
	if (GUIApplicationContext.getGuiVersion() == 1)

            	razlogPrestanakPravaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.zadovoljenPreduvjet",

                                                                       	 "Zadovoljen preduvjet",

                                                                                          "", 2, valuesRPP,

                                                                                          displayValuesRPP, " ",

                                                                                          true, this);



		else razlogPrestanakPravaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.zadovoljenPreduvjet",

                                                                       	 "Zadovoljen preduvjet",

                                                                                          "", 2, valuesRPP,

                                                                                          displayValuesRPP,

											  new Icon[] {noIcon, yesIcon}, " ",

                                                                                          true, false, this);



        addFormField(razlogPrestanakPravaFF, nepolozPredTemp.zadovoljenPreduvjet, true, false);

        razlogPrestanakPravaFF.setUserDefinedReportLongName("Zadovoljen preduvjet");



	FormField zaPraviloPrijenosFF;

        if (GUIApplicationContext.getGuiVersion() == 1)

            	zaPraviloPrijenosFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.zaPraviloPrijenos",

                                                                        	"Sudjeluje u pravilima prijenosa",

                                                                                              "", 2, values2,

						                	      displayValues2, "D",

                                                                            		true, this);

         	else zaPraviloPrijenosFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.zaPraviloPrijenos",

                                                                            		"Sudjeluje u pravilima prijenosa",

                                                                                              "", 2, values2,

						                              displayValues2,

											      new Icon[] {yesIcon, noIcon}, "D",

                                                                              		true, false, this);



        addFormField(zaPraviloPrijenosFF, nepolozPredTemp.zaPraviloPrijenos, true, false);

	// The field is displayed but cannot be edited.
	zaPraviloPrijenosFF.setInputEnabled(false);

        zaPraviloPrijenosFF.setUserDefinedReportLongName("Sudjeluje u pravilima prijenosa");



	FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Šira smjera", "", 2, this);

        // Both track fields are added with false, false, unlike the true, false used for the other
        // columns.
        addFormField(sifSmjerFF, nepolozPredTemp.smjer.sifSmjer, false, false);



	FormField nazivSmjeraFF = new TextFormField("F.nazivSmjera", "Naziv smjera", "", 30, this);

        addFormField(nazivSmjeraFF, nepolozPredTemp.smjer.nazSmjer, false, false);



   }



protected void openMainCursor( Object[] intoObjects ) throws SQLException {





	// The form is looked up by name on each call, so the query always uses the student currently
	// loaded there. The cast fails if the frame holds a different form type under that name.
	studOpciPodaci = (StudOpciPodaciForm) frame.getForm( "studOpciPodaci" );

        StudOpciPodaciWrapper studOpciPodaciWrapper = (StudOpciPodaciWrapper)studOpciPodaci.getWrapper();



        // The Informix OUTER joins keep courses that lack exam rows or an elective group. The IN
        // subquery keeps only upPred rows from this student's enrollment years, matched on JMBAG,
        // sifVU and paralelniStudij of the current upisGodine, for which no later enrollment
        // (greater datUpis) of the same student also lists the course. For example, if a course
        // appears in both a first and a second enrollment, the first is dropped and only the
        // second one's upPred rows count. GROUP BY lists every position except 3 and 13, which are
        // the two MAX aggregates. ORDER BY 3 sorts by semester, then by course code.
        dbcursor.openAndRelease( 			"SELECT _nepolozPredTemp.sifPred "                 +

							", vpred.nazPred "                 +

							", MAX(upPred.rbrElUstNastSlusa) "                 +

							", vpred.ECTSBod "              +

							", _nepolozPredTemp.nepolozenoSati " +

							", _nepolozPredTemp.sifVU " +

							", _nepolozPredTemp.JMBAG " +

							", _nepolozPredTemp.paralelniStudij " +

							", _nepolozPredTemp.sifStatUpPred " +

							", statUpPred.opisStatUpPred " +

							", _nepolozPredTemp.sifIzbGrupa " +

							", izbGrupa.nazIzbGrupa " +

							", MAX(ispit.datumRok ) datumRok " +

							", _nepolozPredTemp.zadovoljenPreduvjet " +

							", _nepolozPredTemp.zaPraviloPrijenos " +

							", _nepolozPredTemp.sifSmjer " +

							", nazSmjer " +

                                              	 "FROM _nepolozPredTemp , vpred , vsmjer , upPred , statUpPred , OUTER ispit , OUTER(vIzbGrupa izbGrupa) "  +

                                               	        "WHERE _nepolozPredTemp.sifPred = vpred.sifPred"  +

							" AND _nepolozPredTemp.sifStatUpPred = statUpPred.sifStatUpPred"+

							" AND _nepolozPredTemp.JMBAG = ispit.JMBAG"+

							" AND  vsmjer.sifSmjer = _nepolozPredTemp.sifSmjer"+

							" AND  vsmjer.sifVU = _nepolozPredTemp.sifVU" +

							" AND _nepolozPredTemp.sifPred = ispit.sifPred" +

							" AND _nepolozPredTemp.sifPred = upPred.sifPred" +

							" AND _nepolozPredTemp.sifVU = upPred.sifVU" +

							" AND upPred.sifIzbGrupa = izbGrupa.sifIzbGrupa" +

							" AND _nepolozPredTemp.sifVU = izbGrupa.sifVU" +

                                                       	" AND upPred.sifUpGod IN "

                                                        + "(SELECT sifUpGod "

                                                        + "FROM upisGodine "

                                                        + "WHERE JMBAG = " +

                                                              studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted() +

                                                        " AND sifVU = " +

                                                              studOpciPodaciWrapper.upisGodine.sifVU.getQuotedFormatted() +

                                                        " AND paralelniStudij = " +

                                                              studOpciPodaciWrapper.upisGodine.paralelniStudij.getQuotedFormatted() +

                                                       " AND NOT EXISTS " +

                                                       "(SELECT * " +

                                                       "FROM upisGodine ug2, upPred up2 " +

                                                       " WHERE ug2.sifUpGod =  up2.sifUpGod " +

                                                       " AND up2.sifPred = upPred.sifPred " +

                                                       " AND ug2.JMBAG = upisGodine.JMBAG " +

                                                       " AND ug2.datUpis > upisGodine.datupis)"+

                                                        ")" +

						   " GROUP BY 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17" +

      						   " ORDER BY 3, _nepolozPredTemp.sifPred"    ,inputWrapperFields

                                             );



	((UkupniPodaciNepolozPredTempForm)this.getParentFrame().getForm( "ukupniPodaciNepolozPredTemp" )).sumaSvihPodatakaNepolozPred();

  }





    // locks the student's data before the grid is updated

    protected boolean beforeUpdateGrid() {



        // The check-area node is disabled again on every update, not only at construction.
        this.disableCheckAreaNode("/nepolozPredTemp");



        // studOpciPodaci is null here if openMainCursor has not yet run.
        StudOpciPodaciWrapper studOpciPodaciWrapper = (StudOpciPodaciWrapper)studOpciPodaci.getWrapper();



        try {

            studOpciPodaciWrapper.lock();

            return true;

        } catch(SQLException e) {

            // If the lock fails, the pending update is cancelled with false, the SQL error is
            // shown, and false is returned to the caller.
            this.cancelUpdate(false);

            this.setMessage(e);

            return false;

        }



    }



    protected boolean isActionPermittedMD(String action) {

        // Actions are matched by their exact menu labels, including the key hint, so a renamed
        // label would no longer be blocked. Every other action is decided by GridForm.
        if (action.equals("Unesi (F8)") ||

            action.equals("Izmijeni (F9)")   ||

            action.equals("Obriši (F3)")    ) {

            return false;

        }



        return super.isActionPermittedMD(action);

    }



}
