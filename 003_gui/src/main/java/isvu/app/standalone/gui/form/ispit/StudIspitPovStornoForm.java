/*
 * Lets the user enter and browse cancellation records for a student's exam before a committee, all
 * bound to one StudIspitPovStornoWrapper. The constructor builds the wrapper first, then the form
 * fields bound to its nodes, then adds them to the form. The input hooks share the institution
 * code in currentSifVU. They offer the latest open exam term for a subject, check a typed term
 * date with a count query, and look up the student's committee slot once subject, term date and
 * JMBAG are all known. Editing and deleting are refused while the linked exam term is locked.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.StudIspitPovStornoWrapper;

import java.awt.Color;
import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Forma za storniranje ispita studenta pred povjerenstvom.
 */
public class StudIspitPovStornoForm extends FreeForm {

    /**
     * Assigned in setDefaultWrapper. Every field binding and hook reads and writes through it, so
     * it must exist before setDefaultFormFields runs.
     */
    protected StudIspitPovStornoWrapper studIspitPovStorno;


    /** Trenutno aktivna \u0161ifra VU. Postavlja se ili na \u0161ifru teku\u0107e ustanove
     * ili na onu koju je korisnik odabrao.
      */
    private IntegerField currentSifVU = new IntegerField();


    public StudIspitPovStornoForm(FormFrame frame) {
        super(frame);

        // The order matters: fields are bound to members of studIspitPovStorno, so the wrapper
        // must be built first, and addToForm needs the fields already registered.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Declares which related nodes are attached to the root: the subject with its org unit and
     * generic org unit, the committee exam record with its exam term and student, and the
     * committee slot with its hall. Only these nodes back the nested paths used later, such as
     * pred.orgJed.nazOrgJed.
     */
    public void setDefaultWrapper() {

        // Konstrukcija wrappera
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Each alternative separated by '|' is one path from the root node. A field bound to a
        // node that is not listed here would have no attached data to read.
        rwec.setAttachPattern(
        	"/studIspitPovStorno" +
        	"|/studIspitPovStorno/studIspitPov" +
        	"|/studIspitPovStorno/pred" +
        	"|/studIspitPovStorno/pred/orgJed" +
        	"|/studIspitPovStorno/pred/orgJed/genOrgJed" +
        	"|/studIspitPovStorno/studIspitPov/ispit/rok" +
        	"|/studIspitPovStorno/studIspitPov/ispit/studVU/stud" +
        	"|/studIspitPovStorno/terminIspitPov" +
        	"|/studIspitPovStorno/terminIspitPov/dvorana"
        );

        // The assignment inside the call both keeps the wrapper in the field and registers it as
        // the form's wrapper.
        this.setWrapper(studIspitPovStorno = new StudIspitPovStornoWrapper(rwec));
        
        // Prints the attached node tree to standard output each time the form is built.
        System.out.println(studIspitPovStorno.getWrapperTree());

        // The two arrays pair by index, so they must stay the same length. The term date is DESC,
        // so for each institution and student the newest term comes first, and subject code breaks
        // ties.
        studIspitPovStorno.setOrderBy(
            new WrapperField[]{
                studIspitPovStorno.pred.sifVU, 
                studIspitPovStorno.JMBAG, 
                studIspitPovStorno.datumRok,
                studIspitPovStorno.sifPred
            }, 
            new String[]{
                "ASC", 
                "ASC",
                "DESC",
                "ASC"
            }
        );

    }

    /**
     * Fields are laid out row by row: simpleLayoutAddNewline starts a row and
     * simpleLayoutAddSpaces adds a gap. Each "F.xxx" id is looked up by string in the hooks below,
     * so renaming one here means changing those strings too.
     */
    public void setDefaultFormFields() {
    	
        // Visoko u\u010dili\u0161te
        FormField ispitSifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te",
            "", 4, this);
        // Input is explicitly enabled here because beforeFieldInput and afterFieldInput react to
        // this field and keep currentSifVU in step with it.
        addFormField(ispitSifVUFF, studIspitPovStorno.pred.sifVU);
        ispitSifVUFF.setDefaultToolTip("\u0160ifra");
        ispitSifVUFF.setInputEnabled(true);


        // An empty label places the name on the same row, right after the code.
        FormField nazVUFF = new TextFormField("F.nazVU", "", "", 29, this);
        addFormField(nazVUFF, studIspitPovStorno.pred.orgJed.nazOrgJed);
        nazVUFF.setDefaultToolTip("Naziv");


        // Naziv generi\u010dkog VU
        FormField orgJedNazGenOrgJedFF = new TextFormField(
            "F.orgJedNazGenOrgJed",
            "",
            "",
            11,
            this
        );
        addFormField(
            orgJedNazGenOrgJedFF,
            studIspitPovStorno.pred.orgJed.genOrgJed.nazOrgJed
        );
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generi\u010dkog VU");
        // With no visible label, this gives the column a readable name in reports.
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generi\u010dkog VU");

        simpleLayoutAddNewline();

        // Predmet

        FormField sifPredFF = new TextFormField(
            "F.sifPred",
            "Predmet",
            "",
            4,
            this
        );
         // Bound to the root's own sifPred, not pred.sifPred. ponudiZadnjiRok, the term check and
         // prikaziStariTermin all read this value.
         addFormField(sifPredFF, studIspitPovStorno.sifPred);
         sifPredFF.setDefaultToolTip("\u0160ifra");


        FormField nazPredFF = new TextFormField("F.nazPred", "", "", 32, this);
        addFormField(nazPredFF, studIspitPovStorno.pred.nazPred);
        nazPredFF.setDefaultToolTip("Naziv");

        FormField predKratPredFF = new TextFormField("F.predKratPred", "", "", 8, this);
        addFormField(predKratPredFF, studIspitPovStorno.pred.kratPred);
        predKratPredFF.setDefaultToolTip("Kratica predmeta");


        simpleLayoutAddNewline();
        FormField datumRokFF =
            new TextFormField("F.datumRok", "Datum roka", "", 7, this);
        // beforeFieldInput fills this date, and afterFieldInput checks it against open terms.
        addFormField(datumRokFF, studIspitPovStorno.datumRok);

        simpleLayoutAddSpaces(1);
        
        // The codes and labels pair by index, so "D" shows as "Da" and "N" as "Ne". "N" is the
        // default passed below.
        String[] values = {"D", "N"};
        String[] displayValues = {"Da", "Ne"};
        
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

        // GUI version 1 uses the factory form without icons. Other versions pass one icon per
        // value, in the same order as values.
        if (GUIApplicationContext.getGuiVersion() == 1) {
        	addFormField(
	            ComboBoxFormFieldFactory.createComboBoxFormField(
		            "F.oznZakljuc", "Rok zaklju\u010dan", "", 2,
		            values, displayValues, "N", false, this
		        ),
	            studIspitPovStorno.studIspitPov.ispit.rok.oznZakljuc
	        );
        } else {
	        addFormField(
	            ComboBoxFormFieldFactory.createComboBoxFormField(
		            "F.oznZakljuc", "Rok zaklju\u010dan", "", 2,
		            values, displayValues, new Icon[] {yesIcon, noIcon}, "N", false, false, this
		        ),
	            studIspitPovStorno.studIspitPov.ispit.rok.oznZakljuc
	        );
        }
        
        simpleLayoutAddSpaces(2);
        
        // Pairs by index: "P" shows as "pravilo" and "Ž" as "žalba", with "P" as the default.
        String[] razlogValues = {"P", "\u017d"};
        String[] razlogDisplayValues = {"pravilo", "\u017ealba"};
        
        addFormField(
	            ComboBoxFormFieldFactory.createComboBoxFormField(
		            "F.oznRazlog", "Razlog ispita pred povj.", "", 6,
		            razlogValues, razlogDisplayValues, "P", false, this
		        ),
	            studIspitPovStorno.studIspitPov.oznRazlog
	        );


        simpleLayoutAddNewline();

        // JMBAG studenta
        FormField JMBAGFF =
            new TextFormField("F.JMBAG", "Student", "", 7, this);
        // JMBAG is one of the three keys, with subject and term date, that prikaziStariTermin
        // needs before it will query.
        addFormField(JMBAGFF, studIspitPovStorno.JMBAG);
        JMBAGFF.setDefaultToolTip("JMBAG");

        // Ime studenta
        FormField studImeStudFF =
            new TextFormField("F.studImeStud", "", "", 12, this);
        addFormField(
            studImeStudFF,
            studIspitPovStorno.studIspitPov.ispit.studVU.stud.imeStud
        );
        studImeStudFF.setDefaultToolTip("Ime studenta");
        
        // Prezime studenta
        FormField studPrezStudFF =
            new TextFormField("F.studPrezStud", "", "", 16, this);
        addFormField(
            studPrezStudFF,
            studIspitPovStorno.studIspitPov.ispit.studVU.stud.prezStud
        );
        studPrezStudFF.setDefaultToolTip("Prezime studenta");
        
        // Lokalni MBR studenta
        FormField mbrStudStariFF =
            new TextFormField("F.mbrStudStari", "", "", 8, this);
        addFormField(
            mbrStudStariFF,
            studIspitPovStorno.studIspitPov.ispit.studVU.mbrStudStari
        );
        mbrStudStariFF.setDefaultToolTip("Lokalni mbr.");
        
        // Nastavak inicijalizacije forme
        simpleLayoutAddNewline();
        FormField datumStornoFF =
            new TextFormField("F.datumStorno", "Datum storna", "", 7, this);
        addFormField(datumStornoFF, studIspitPovStorno.datumStorno);
        
        // The user can neither type nor change this date. beforeInsert sets it to today.
        datumStornoFF.setInputEnabled(false);
        datumStornoFF.setUpdateEnabled(false);

        
        simpleLayoutAddNewline();
        FormField razlogStornoFF =
            new TextFormField("F.razlogStorno", "Razlog storna", "", 46, this);
        addFormField(razlogStornoFF, studIspitPovStorno.razlogStorno);
        
        
        // The extra blank rows leave room for the label and rule placed by absolute position just
        // below.
        simpleLayoutAddNewline(3);
        
        JLabel labela1 = new FormLabel("Stornirana odluka");
        addFormLabel(labela1, 8, 2, 10, 1);
        addGraphicLine(8, 11, 45);
        // Applying darker twice gives a deep blue heading for the block that shows the cancelled
        // decision.
        labela1.setForeground(Color.blue.darker().darker());

		FormField sifTerminIspitPovFF =
		    new TextFormField("F.sifTerminIspitPov", "Termin ispita pred povjerenstvom", "", 5, this);
		// Filled by prikaziStariTermin from the student's studIspitPov row. The hall and slot
		// fields below come from the terminIspitPov node this code points to.
		addFormField(sifTerminIspitPovFF, studIspitPovStorno.sifTerminIspitPov, false);
        
        
		FormField terminIspitPovSifIspitGrupaFF = new TextFormField(
		    "F.terminIspitPovSifIspitGrupa",
		    "Ispitna grupa",
		    "",
		    5,
		    this
		);
		addFormField(
		    terminIspitPovSifIspitGrupaFF,
		    studIspitPovStorno.terminIspitPov.sifIspitGrupa
		);
        
        simpleLayoutAddSpaces(15);
        
        FormField terminIspitPovDatumIspitFF =
		    new TextFormField("F.terminIspitPovDatumIspit", "Termin ispita", "", 7, this);
		addFormField(terminIspitPovDatumIspitFF, studIspitPovStorno.terminIspitPov.datumIspit);
		terminIspitPovDatumIspitFF.setDefaultToolTip("Datum");
		
		simpleLayoutAddSpaces(0);
		
		
		FormField terminIspitPovSatIspitOdFF =
		    new TextFormField("F.terminIspitPovSatIspitOd", "u", "", 4, this);
		addFormField(terminIspitPovSatIspitOdFF, studIspitPovStorno.terminIspitPov.satIspitOd);
		terminIspitPovSatIspitOdFF.setDefaultToolTip("Vrijeme po\u010detka ispita");
		
        simpleLayoutAddNewline();
        
        
        // Dvorana
        FormField terminIspitPovSifDvoranaFF =
		    new TextFormField("F.terminIspitPovSifDvorana", "Dvorana", "", 4, this);
		addFormField(
		    terminIspitPovSifDvoranaFF,
		    studIspitPovStorno.terminIspitPov.sifDvorana
		);
		terminIspitPovSifDvoranaFF.setDefaultToolTip("\u0160ifra dvorane");
		
		FormField terminIspitPovOznDvoranaFF =
		    new TextFormField("F.terminIspitPovOznDvorana", "", "", 13, this);
		addFormField(
		    terminIspitPovOznDvoranaFF,
		    studIspitPovStorno.terminIspitPov.dvorana.oznDvorana
		);
		terminIspitPovOznDvoranaFF.setDefaultToolTip("Oznaka dvorane");
		
		simpleLayoutAddSpaces(-1);
		
		
		FormField terminIspitPovOpisMjestoIspitPovFF = new TextFormField(
		    "F.terminIspitPovOpisMjestoIspitPov",
		    "Opis mjesta ispita",
		    "",
		    17,
		    this
		);
		addFormField(
		    terminIspitPovOpisMjestoIspitPovFF,
		    studIspitPovStorno.terminIspitPov.opisMjestoIspitPov
		);

		
        simpleLayoutAddNewline();
        
    }
    
    /**
     * Resets the active institution to the code of the current institution held in
     * Globals.temUstanova.
     */
    private final void postaviDefaultCurrentVU() {
        currentSifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
    }

    /**
     * Pushes currentSifVU into the wrapper and redraws the form, so callers must set currentSifVU
     * before calling this.
     */
    private final void prikaziCurrentVU() {
        studIspitPovStorno.pred.sifVU.setValue(currentSifVU.getValue());
        wrapperToForm();
    }

    // Metode forme

    @Override
    public void beforeQuery() {
        // Tako\u0111er i "generi\u010dki" naziv preuzimaj iz Globalsa
        setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
        setValue(
            getFormField("F.orgJedNazGenOrgJed"),
            Globals.temUstanova.genOrgJed.nazOrgJed
        );

        postaviDefaultCurrentVU(); // Najprije ide postavljanje trenutno aktivne a tek onda
        prikaziCurrentVU(); //  prona\u0111enje naziva na osnovu njene vrijednosti.

        // The institution is already filled in, so input starts at the subject.
        moveFocus(getFormField("F.sifPred"));

    }

    /**
     * Reuses the beforeQuery defaults for a new record, then stamps the cancellation date with
     * today.
     */
    @Override
    public void beforeInsert() {

        // Provjera \u010dvora orgJed je isklju\u010dena dok se postavljaju
        // po\u010detne vrijednosti
        disableCheckAreaNode("/studIspitPovStorno/pred/orgJed");

        this.beforeQuery();

        studIspitPovStorno.datumStorno.setValue(DateField.getToday());

        // Values set directly on wrapper fields show up only after this refresh.
        wrapperToForm();

        enableCheckAreaNode("/studIspitPovStorno/pred/orgJed");
    }
    
    /**
     * Finds the latest term date for the subject that is open (oznZakljuc 'N'), not after today,
     * has at least one studIspitPov row, and whose committee slot has a published schedule ('D').
     * For example, with open published terms on two past dates, the later one is offered.
     */
    private void ponudiZadnjiRok() {
	    String upit = "SELECT MAX(rok.datumRok) " +
	        " FROM rok, studIspitPov" +
	        " WHERE rok.sifPred = " + 
	        studIspitPovStorno.sifPred.getQuotedFormatted() +
	        " AND studIspitPov.sifPred = rok.sifPred" +
    		" AND studIspitPov.datumRok = rok.datumRok" + 
    		" AND rok.oznZakljuc = 'N'" +
    		" AND rok.datumRok <= TODAY" +
    		" AND (SELECT objavRaspIspitPov FROM terminIspitPov" + 
    		" WHERE studIspitPov.sifTerminIspitPov = terminIspitPov.sifTerminIspitPov) = 'D'";
	    	
	    DateField datumRok = new DateField();
	    
	    try {
	        // The single MAX column is written by position into datumRok.
	        DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {
	            datumRok
	        });
	        
	    } catch (SQLException e) {
	        this.setMessage(e);
	        // On a database error the message is shown and focus stays where it was.
	        return;
	    }
	    
	    // MAX over no matching rows returns NULL, so nothing is filled and only focus moves.
	    if (!datumRok.isNull()) {
	    	
	        setValue(getFormField("F.datumRok"), datumRok.getValue());
	        
	        // Once a term is offered, the subject and institution fields are skipped. Clearing the
	        // date in afterFieldInput makes the subject field focusable again.
	        setFocusEnabled("F.sifPred", false);
	        setFocusEnabled("F.sifVU", false);  
	        
	    }

	    moveFocus(getFormField("F.datumRok"));
	}

	/**
	 * Only the institution and term date fields are handled. Focus on any other field does nothing
	 * here.
	 */
	public void beforeFieldInput() {

        // Ako VU nije zadano, postavlja se teku\u0107a ustanova; za prazan
        // datum roka nudi se zadnji otvoreni rok predmeta.
        if(isFocusedField("F.sifVU")) {

            if (studIspitPovStorno.pred.sifVU.isNull()) {
                postaviDefaultCurrentVU();

                prikaziCurrentVU();
            }
            
        } else if (isFocusedField("F.datumRok")) {
        	if (!studIspitPovStorno.sifPred.isNull() && 
        			studIspitPovStorno.datumRok.isNull()) {
        		
	        	ponudiZadnjiRok();
	        }
        	
        }
             

    }

	public void afterFieldInput() {

        // Ako je upravo unesena nova vrijednost za raz.jedinicu U\u010cILI\u0160TA
        // najprije postavljamo trenutnu da on bude tako\u0111er ova koja je
        // unesena, a zatim ispisujemo na ekran
        
        if (isFocusedField("F.sifVU")) {
            currentSifVU.setValue(studIspitPovStorno.pred.sifVU.getValue());

            // Odgovaraju\u0107i prikaz
            prikaziCurrentVU();
        }

        // Clearing the subject unlocks the institution, shows the current one again, and also
        // clears a set term date, sending focus back to the subject.
        if (isFocusedField("F.sifPred")) {
       	
        	if (studIspitPovStorno.sifPred.isNull()) {
        		setFocusEnabled("F.sifVU", true);
        		
        		prikaziCurrentVU();
        		
        		if(!studIspitPovStorno.datumRok.isNull()) {
        			studIspitPovStorno.datumRok.setNull();
        			moveFocus(getFormField("F.sifPred"));
        		}
        	} else {
        		// Takes the institution from the chosen subject, so later calls to
        		// prikaziCurrentVU keep it, and locks the institution field.
        		currentSifVU.setValue(studIspitPovStorno.pred.sifVU.getValue());
        		setFocusEnabled("F.sifVU", false);
        	}
        	
        }

        if (isFocusedField("F.datumRok")) {
        	
            if (!(studIspitPovStorno.sifPred.isNull()) &&
            		!(studIspitPovStorno.datumRok.isNull()) ) {
            	
            	// Counts open terms on that date for the subject whose kind is flagged zaStudomat
            	// = 'D'. For example, a date whose term is locked gives 0 and the alert below.
            	String upit = "SELECT COUNT(*)" +
            	    " FROM rok, vrstaRok" +
            	    " WHERE rok.sifPred = " + studIspitPovStorno.sifPred.getQuotedFormatted() +
            	    " AND rok.datumRok = " + studIspitPovStorno.datumRok.getQuotedFormatted() +
            	    " AND rok.oznVrstaRok = vrstaRok.oznVrstaRok " +
            	    " AND vrstaRok.zaStudomat = 'D'" +
            	    " AND rok.oznZakljuc = 'N'";
            	SmallintField count = new SmallintField();
            	
            	try {
            	    DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {count});
            	
            	} catch (SQLException e) {
            	    setMessage(e);
            	    return;
            	}
            
            	if (count.getShortValue() == 0) {
            	    // Ili takav rok ne postoji ili je zaklju\u010dan
            	    setMessage(
            	        "Unijeli ste datum ispitnog roka koji ne postoji ili\n" +
            	        "je zaklju\u010dan!",
            	        Message.ALERT
            	    );
            	    // Focus is sent back to the date, but the code does not return, so the slot
            	    // lookup and refresh below still run.
            	    moveFocus(getFormField("F.datumRok"));
            	}
	            
            } else if (studIspitPovStorno.datumRok.isNull()) {
            	// An empty date unlocks the subject field again.
            	setFocusEnabled("F.sifPred", true);
            }      
        }
        
        // A change to any of the three key fields refreshes the student's committee slot.
        if ( (isFocusedField("F.sifPred") || isFocusedField("F.datumRok") ||
        		isFocusedField("F.JMBAG")) ) {

        	prikaziStariTermin();
        }
        
        wrapperToForm();
    }
	
	/**
	 * When subject, term date and JMBAG are all set, selects the student's committee slot code
	 * into the wrapper. Otherwise it clears that code. It then runs the wrapper's reference check
	 * on the field, and an SQLException there is shown and the refresh is skipped.
	 */
	private void prikaziStariTermin() {
	    String upit;
	    if (!studIspitPovStorno.sifPred.isNull() && 
	    		!studIspitPovStorno.datumRok.isNull() && 
	    		!studIspitPovStorno.JMBAG.isNull() ) {
	        
	        upit = "SELECT studIspitPov.sifTerminIspitPov" +
	            " FROM studIspitPov " +
	            " WHERE studIspitPov.sifPred = " +
	            studIspitPovStorno.sifPred.getQuotedFormatted() +
	            " AND studIspitPov.datumRok = " +
	            studIspitPovStorno.datumRok.getQuotedFormatted() +
	        	" AND studIspitPov.JMBAG = " +
        		studIspitPovStorno.JMBAG.getQuotedFormatted();
	        
	        try {
		        DbStatement.executeSelectIntoAndRelease(
		            upit,
		            new WrapperField[] { studIspitPovStorno.sifTerminIspitPov }
		         );
	        } catch (SQLException e) {
		    	this.setMessage(e);
		        return;
	        }
	    } else {
	        // With any key missing, the slot code is cleared, so the check below runs on a null
	        // reference.
	        studIspitPovStorno.sifTerminIspitPov.setNull();
	    }
	    
        try {
	        studIspitPovStorno.checkRefInt(
	            studIspitPovStorno.sifTerminIspitPov
	        );
        } catch (SQLException e) {
	    	this.setMessage(e);
	        return;
        }
        
        wrapperToForm();
	}
	
    @Override
    protected boolean isActionPermittedRoot(String action) {

        // Actions are matched by their exact label strings, so renaming these menu labels would
        // silently drop the lock check.
        if (action.equals("Izmijeni (F9)") || action.equals("Obri\u0161i (F3)")) {

            // A locked term ("D") on the linked exam blocks editing and deleting. Every other
            // action goes to the superclass.
            if (this.studIspitPovStorno.studIspitPov.ispit.rok.oznZakljuc.
                getString().equals("D")) {
              return false;
            }

        }

        return super.isActionPermittedRoot(action);
    }

}
