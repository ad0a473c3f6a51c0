/*
 * Shows, for each academic year, a student's total unpassed hours, course count and ECTS points,
 * read from a session temp table. Each constructor builds the wrapper and the form fields, then
 * drops and recreates _nepolozenoUAkGodTemp before initializing the check-area tree. On each grid
 * load, openMainCursor takes JMBAG, sifVU and paralelniStudij from the "studOpciPodaci" form and
 * empties the temp table. It then calls the stored procedure getNepolozenoUAkGod twice, with flags
 * 'D' and 'N', and reads the table back ordered by year. Insert, modify and delete actions are
 * refused, and grid updates first lock the student master wrapper.
 */
package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.studopcipodaci.NepolozenoUAkGodTempWrapper;
import isvu.db.wrapper.studopcipodaci.StudOpciPodaciWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class NepolozenoUAkGodTempListaForm
extends GridForm {

 /**
  * Typed handle to the wrapper given to setWrapper. It is null until setDefaultWrapper runs, which
  * is why the constructors call that method before setDefaultFormFields.
  */
 protected NepolozenoUAkGodTempWrapper nepolozenoUAkGodTemp;

 /**
  * Set on each openMainCursor call; beforeUpdateGrid depends on it having been set.
  */
 protected StudOpciPodaciForm studOpciPodaci;



 public NepolozenoUAkGodTempListaForm(FormFrame frame, String title) {

         super(frame, title);

         setDefaultWrapper();

         setDefaultFormFields();

         addToForm();

	 // Creates the temp table at construction, after the fields are registered. openMainCursor
	 // recreates it again if its DELETE fails.
	 initNepolozenoUAkGodTempTable();

	 checkAreaTreeInit();

         this.disableCheckAreaNode("/nepolozenoUAkGodTemp");

    }

 public NepolozenoUAkGodTempListaForm(FormFrame frame) {

    	 super(frame);

   	 setDefaultWrapper();

         setDefaultFormFields();

         addToForm();

	 initNepolozenoUAkGodTempTable();

	 checkAreaTreeInit();

         this.disableCheckAreaNode("/nepolozenoUAkGodTemp");

    }



public void setDefaultWrapper()

    {

        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

        // Only the root path is attached, because every column comes from the single temp table.
        rwec.setAttachPattern("/nepolozenoUAkGodTemp");



        setWrapper( nepolozenoUAkGodTemp = new NepolozenoUAkGodTempWrapper( rwec ) );

        System.out.println(wrapper.getWrapperTree());

        nepolozenoUAkGodTemp.setDefaultOrderBy();



        // The eight fetch fields match the column order of CREATE TEMP TABLE, which is the order
        // SELECT _nepolozenoUAkGodTemp.* returns in openMainCursor. A new column must go into both
        // lists at the same position.
        setFetchFields( new Object[] {   nepolozenoUAkGodTemp.sifVU,

					  nepolozenoUAkGodTemp.JMBAG,

					  nepolozenoUAkGodTemp.paralelniStudij,

					  nepolozenoUAkGodTemp.akGodina,

					  nepolozenoUAkGodTemp.satiUAkGod,

					  nepolozenoUAkGodTemp.predUAkGod,

					  nepolozenoUAkGodTemp.ectsUAkGod,

					  nepolozenoUAkGodTemp.zaPraviloPrijenos } );



       nepolozenoUAkGodTemp.setLongName( "Nepoloženi predmeti u akademskoj godini" );



    }



public void setDefaultFormFields()

    {

	 FormField sifVuFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);

        addFormField(sifVuFF, nepolozenoUAkGodTemp.sifVU);



        FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);

        addFormField(JMBAGFF, nepolozenoUAkGodTemp.JMBAG);



         // paralelniStudij is stored as D/N and shown as Da/Ne. The same arrays are reused for
         // zaPraviloPrijenos below, with default "D".
         String[] values2        = {"D" , "N"};

         String[] displayValues2 = {"Da" , "Ne"};



         addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelan studij",

                                                                       "", 1, values2, displayValues2, "N",

                                                                       false, this),

                                                                 nepolozenoUAkGodTemp.paralelniStudij, false, true);





	 FormField nastGodinaFF     =    new TextFormField("F.akGodina", "Akademska godina", "", 4, this);

        addFormField(nastGodinaFF, nepolozenoUAkGodTemp.akGodina);

	nastGodinaFF.setUserDefinedReportLongName("Akademska godina");



	FormField satiUNastGodFF     =    new TextFormField("F.satiUNastGod", "Ukupno sati", "", 4, this);

        addFormField(satiUNastGodFF, nepolozenoUAkGodTemp.satiUAkGod);

	satiUNastGodFF.setUserDefinedReportLongName("Ukupno sati");



	FormField predUNastGodFF     =    new TextFormField("F.predUNastGod", "Ukupno predmeta", "", 4, this);

        addFormField(predUNastGodFF, nepolozenoUAkGodTemp.predUAkGod);

	predUNastGodFF.setUserDefinedReportLongName("Ukupno predmeta");



	FormField ectsUNastGodFF     =    new TextFormField("F.ectsUNastGod", "Ukupno ECTS", "", 4, this);

        addFormField(ectsUNastGodFF, nepolozenoUAkGodTemp.ectsUAkGod);

	ectsUNastGodFF.setUserDefinedReportLongName("Ukupno ECTS");



	ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");

	ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");



	FormField zaPraviloPrijenosFF;

        // GUI version 1 gets a plain combo. Other versions add yesIcon and noIcon in the same
        // order as values2.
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



        addFormField(zaPraviloPrijenosFF, nepolozenoUAkGodTemp.zaPraviloPrijenos, true, false);

	// The field is displayed but cannot be edited.
	zaPraviloPrijenosFF.setInputEnabled(false);

        zaPraviloPrijenosFF.setUserDefinedReportLongName("Sudjeluje u pravilima prijenosa");

    }





	private void initNepolozenoUAkGodTempTable(){



   		 try{

   			 // Dropping first means construction starts from an empty table with the current
   			 // column layout. The error raised when the table does not exist is ignored.
   			 DbStatement.executeUpdateAndRelease( "DROP TABLE _nepolozenoUAkGodTemp" );

   		 } catch ( SQLException e ) {/* the table may not exist yet */}



		try {

		         // WITH NO LOG makes this Informix temp table unlogged. A failure is only shown as
		         // a message, so the constructor still completes, and a later failing DELETE in
		         // openMainCursor triggers another attempt.
		         DbStatement.executeUpdateAndRelease( "CREATE TEMP TABLE _nepolozenoUAkGodTemp ("+

						     	"   sifVU              INTEGER , "      +

    							"JMBAG              CHAR(10) , "    +

  							"paralelniStudij    CHAR(1) , "     +

  							"akGodina           SMALLINT , "    +

    							"satiUAkGod         INTEGER , "     +

  							"predUAkGod         INTEGER , "     +

  							"ectsUAkGod         DECIMAL(5,1) , "+

    							"zaPraviloPrijenos     CHAR(1) "+

								 ") WITH NO LOG");

            } catch(SQLException e) {

            	this.setMessage(e);}



	}





protected void openMainCursor( Object[] intoObjects ) throws SQLException {



	studOpciPodaci = (StudOpciPodaciForm) frame.getForm( "studOpciPodaci" );

        StudOpciPodaciWrapper studOpciPodaciWrapper = (StudOpciPodaciWrapper)studOpciPodaci.getWrapper();







	// empty the temp table, recreating it if it is missing

	 try {

            // If the DELETE fails, for example because the table is missing,
            // initNepolozenoUAkGodTempTable drops and recreates it. Either way the table ends up
            // empty.
            DbStatement.executeUpdateAndRelease("DELETE FROM _nepolozenoUAkGodTemp" );

             }

           catch(SQLException e) {

            initNepolozenoUAkGodTempTable();}



	// fill the temp table for both flag values

	try {

           // The arguments are JMBAG, paralelniStudij and sifVU as quoted literals, followed by a
           // D/N flag. Both calls share one try block, so if the 'D' call fails the 'N' call is
           // skipped, the error is shown, and the cursor still opens on whatever rows the table
           // holds.
           DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE getNepolozenoUAkGod (" +

                                                    studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted() + " ," +

                                                    studOpciPodaciWrapper.upisGodine.paralelniStudij.getQuotedFormatted() + " ," +

                                                    studOpciPodaciWrapper.upisGodine.sifVU.getQuotedFormatted() + " , 'D' );");



	   DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE getNepolozenoUAkGod (" +

                                                    studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted() + " ," +

                                                    studOpciPodaciWrapper.upisGodine.paralelniStudij.getQuotedFormatted() + " ," +

                                                    studOpciPodaciWrapper.upisGodine.sifVU.getQuotedFormatted() + " , 'N' );");

           }

	 catch(SQLException e) {this.setMessage(e);}





        // Rows come back sorted by academic year only.
        dbcursor.openAndRelease( "SELECT _nepolozenoUAkGodTemp.* "  +

                                 "FROM _nepolozenoUAkGodTemp "  +

                                 "ORDER BY _nepolozenoUAkGodTemp.akGodina"





                                    ,inputWrapperFields);

	}



 /**
  * Disables the check-area node, then locks the student master wrapper. On SQLException it cancels
  * the update, shows the error and returns false.
  */
 protected boolean beforeUpdateGrid() {



        this.disableCheckAreaNode("/nepolozenoUAkGodTemp");



        StudOpciPodaciWrapper studOpciPodaciWrapper = (StudOpciPodaciWrapper)studOpciPodaci.getWrapper();



        try {

            studOpciPodaciWrapper.lock();

            return true;

        } catch(SQLException e) {

            this.cancelUpdate(false);

            this.setMessage(e);

            return false;

        }



    }



protected boolean isActionPermittedMD(String action) {

        // Insert, modify and delete are blocked by exact label text; any other action is passed to
        // GridForm.
        if (action.equals("Unesi (F8)") ||

            action.equals("Izmijeni (F9)")   ||

            action.equals("Obriši (F3)")    ) {

            return false;

        }



        return super.isActionPermittedMD(action);

    }



}
