/*
 * Lists students' registrations (ispit2 rows) for one exam term, as a grid nested under a head
 * form named "ispitGlava" whose sifPred, datumRok and oznVrstaRok values drive its checks. When
 * focus settles, setLastFocusedComponent stores in the shared count field the number of closed rok
 * rows matching the head term, and isActionPermittedMD blocks insert and delete while that count
 * is positive. Edit is never permitted. Entering a JMBAG runs database procedures that may warn
 * about an old term date and fill the attempt number. Inserts and grid updates first lock the head
 * form's wrapper, deletes are refused once a written or oral grade exists, and rows with a
 * non-empty ispitPredPovj are drawn in red.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.common.DoubleHashMap;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.Ispit2Wrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

/**
 * Služi za prijavu i brisanje studenata za polaganje određenog ispitnog roka.
 */
public class PrijavaIspitListaForm extends GridForm {
	
    /**
     * Created in setDefaultWrapper and installed as the form's wrapper; every form field binds to
     * one of its columns, so setDefaultWrapper must run before setDefaultFormFields.
     */
    protected Ispit2Wrapper ispit;
    /**
     * Holds the result of chkDatumRokUProslosti for the date in datumRokProvjeren; a value of 0
     * triggers the warning. It stays null until the first JMBAG entry.
     */
    private SmallintField rokUProslosti = new SmallintField();
    // datum roka za koji je rokUProslosti dohvaćen
    private String datumRokProvjeren = "";
   	/**
   	 * Maps each FormField to its red GridCellRenderer, read by getCellRenderer;
   	 * createRenderersForSpecialRow refills it whenever the field set changes.
   	 */
   	private Map renderersForSpecialRow = new HashMap(40);
   	/**
   	 * Gets one JMBAG string per cursor row after each committed update; nothing in this class
   	 * clears it, so the entries add up across commits.
   	 */
   	protected List lastRows;
    /**
     * Number of closed (oznZakljuc = 'D') rok rows for the head form's term, or null when unknown;
     * written by setLastFocusedComponent and read by isActionPermittedMD.
     */
    private IntegerField count = new IntegerField();
    
    /**
     * Primjerak poziva jednak je <CODE>super(frame)</CODE>. Postavlja
     * se default <CODE>RowWrapper</CODE> i default polja forme.
     * @param frame roditeljski <CODE>FormFrame</CODE>
     */
	public PrijavaIspitListaForm (FormFrame frame) {
		super(frame);
        // Order matters: fields bind to the wrapper's columns, and createRenderersForSpecialRow
        // walks formFields, so it has to come after the fields are added.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        this.checkAreaTreeInit();
  		this.disableCheckAreaNode("/ispit2/ispitGlava");
        lastRows = new ArrayList();
        createRenderersForSpecialRow();
    }

    /**
     * Primjerak poziva jednak je <CODE>super(frame, naslov)</CODE>.
     * Postavlja se default <CODE>RowWrapper</CODE> i default polja forme, a ne poziva se
     * metoda <CODE>beforequery()</CODE>.
     * @param frame roditeljski <CODE>FormFrame</CODE>
     * @param naslov naslov forme
     */
	public PrijavaIspitListaForm(FormFrame frame, String naslov) {
		super(frame, naslov);
        // Runs the same setup sequence as the single-argument constructor.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        this.checkAreaTreeInit();
  		this.disableCheckAreaNode("/ispit2/ispitGlava");
        lastRows = new ArrayList();
        createRenderersForSpecialRow();
    }

    /**
     * Postavlja se default <CODE>RowWrapper</CODE>, dodaju se veze po uvjetnoj referencijalnoj
     * integrtiranosti, određuje default sortiranje i namještaju se polja koja vraća dohvat.
     */
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Joins student data through studVU/stud and attaches the head ispitGlava; the
        // mbrStudStari, imeStud and prezStud fields read through these paths.
        rwec.setAttachPattern("/ispit2/studVU/stud|/ispit2/ispitGlava");
        setWrapper(ispit = new Ispit2Wrapper(rwec));
		// Added to every query, this keeps only registrations whose term type has zaStudomat =
		// 'D', correlated on ispit2.oznVrstaRok.
		String dodatniUvjet =
	        " EXISTS ( SELECT * FROM vrstaRok " +
	        "    WHERE ispit2.oznVrstaRok = vrstaRok.oznVrstaRok " +
	        "      AND vrstaRok.zaStudomat = 'D') ";
	    ispit.getQBEManager().setPredefinedWherePart(dodatniUvjet);	    
        ispit.setOrderBy(new WrapperField[] {
                ispit.studVU.stud.prezStud,
                ispit.studVU.stud.imeStud
            },
            new String[] {"ASC", "ASC"});
        // This list is replaced by inputWrapperFields when setDefaultFormFields reaches
        // addOrRemoveFields.
        setFetchFields(new Object[] {ispit, ispit.studVU.mbrStudStari,
            ispit.studVU.stud.imeStud,ispit.studVU.stud.prezStud});
    }

    /**
     * Postavljaju se polja forme koja odgovaraju poljima <CODE>Wrappera</CODE>.
     */
    public void setDefaultFormFields() {
        FormField sifPredFF = new TextFormField("F.sifPred",
            "Predmet", "", 4, this);
        addFormField(sifPredFF, ispit.sifPred, false, true);

        FormField datumRokFF = new TextFormField("F.datumRok",
            "Datum roka", "", 7, this);
        addFormField(datumRokFF, ispit.datumRok, false, true);

        FormField oznVrstaRokFF = new TextFormField("F.oznVrstaRok",
            "Vrsta roka", "", 2, this);
        addFormField(oznVrstaRokFF, ispit.oznVrstaRok, false, true);

        FormField sifVUFF = new TextFormField("F.sifVU",
            "Visoko učilište", "", 4, this);
        addFormField(sifVUFF, ispit.sifVU, false, true);

        FormField JMBAGFF = new TextFormField("F.JMBAG",
            "JMBAG", "", 10, this);
        // afterFieldInput reacts to input in this field.
        addFormField(JMBAGFF, ispit.JMBAG, true, true);

        FormField mbrStudStariFF = new TextFormField("F.mbrStudStari",
            "Lokalni mbr.", "", 10, this);
         addFormField(mbrStudStariFF, ispit.studVU.mbrStudStari, false, false);
        FormField imeStudFF = new TextFormField("F.imeStud",
            "Ime studenta", "", 12, this);
        addFormField(imeStudFF, ispit.studVU.stud.imeStud, true, true);

        FormField prezStudFF = new TextFormField("F.prezStud",
            "Prezime studenta", "", 17, this);
        addFormField(prezStudFF, ispit.studVU.stud.prezStud, true, true);
        
        FormField ispitVaziFF = new TextFormField("F.ispitVazi",
            "Ispit vrijedi", "", 2, this);
        addFormField(ispitVaziFF, ispit.ispitVazi, false, true);

        FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz",
            "Rbr. izlaska na ispit", "", 2, this);
        // Filled by the odrediRbrIzlaz procedure in afterFieldInput, so the user can neither type
        // nor update it.
        addFormField(rbrIzlazFF, ispit.rbrIzlaz, true, false);
        rbrIzlazFF.setInputEnabled(false);
        rbrIzlazFF.setUpdateEnabled(false);

        // Stores P or Ž, shown as pravilo or žalba, with an empty default; any stored value
        // switches that row to the red renderers.
        String[] values2 = { "P", "Ž"};
        String[] displayValues2 = { "pravilo", "žalba"};
        FormField ispitPredPovjFF = ComboBoxFormFieldFactory.createComboBoxFormField(
            "F.ispitPredPovj", "Razlog ispita pred povj.", "",
            5, values2, displayValues2, "", false, this);
        addFormField(ispitPredPovjFF, ispit.ispitPredPovj, false, false);

        // Must come last: it resets the fetch fields, may add optional columns and builds the
        // renderers for the complete field list.
        addOrRemoveFields();
    }

    public void beforeInsertRow(){
    	// New rows start with ispitVazi set to "D".
    	setValue(getFormField("F.ispitVazi"), "D");
    }
    
    @Override
    public void setLastFocusedComponent() {
   		FreeForm form = (FreeForm)frame.getForm("ispitGlava");
    	String sifPred = form.getFormField("F.sifPred").getWrapperField().getQuotedFormatted();
    	String datumRok = form.getFormField("F.datumRok").getWrapperField().getQuotedFormatted();
    	String oznVrstaRok = form.getFormField("F.oznVrstaRok").getWrapperField().getQuotedFormatted();
    	// The count query runs only when all three head values are non-empty; otherwise count is
    	// nulled, and insert and delete fall back to the superclass decision.
    	if (!sifPred.equals("") && !datumRok.equals("") && !oznVrstaRok.equals("")) {
     	try {
     	String stmt =
		 	"SELECT COUNT(*)" +
			"   FROM rok" +
			"   WHERE rok.sifPred = " + sifPred +
			"     AND rok.datumRok = " + datumRok +
			"     AND rok.oznVrstaRok = " + oznVrstaRok +
			"     AND rok.oznZakljuc = 'D'";
		
   			// Writes the number of closed terms matching the head's subject, date and term type
   			// into count.
   			DbStatement.executeSelectIntoAndRelease(stmt, new WrapperField[] {count});
    	}	catch (SQLException e) {
   			// On an SQL error count is nulled here. The message appears only when reconnect
   			// returns false.
   			count.setNull();
   			if (!reconnect(e.getErrorCode())) setMessage(e);
    	}
    	} else {
    		count.setNull();
    	}
    	super.setLastFocusedComponent();
    }

    @Override
    protected boolean isActionPermittedMD(String action) {
     	if (action.equals("Izmijeni (F9)")) {
    		return false;
    	}
     	// Example: count null or 0 leaves the superclass in charge; count 1 refuses both insert
     	// and delete.
     	if (action.equals("Unesi (F8)") || 
    			action.equals("Obri\u0161i (F3)")) {
    		// zaključeni rok ne dopušta unos ni brisanje prijava
    		if (count.isNull() || count.getShortValue() <= 0) return super.isActionPermittedMD(action);
    		return false;
    	}
    	return super.isActionPermittedMD(action);
    }

    public void afterFieldInput() {
        // Acts only while the JMBAG field has focus and holds a value.
        if (isFocusedField("F.JMBAG") &&
            !ispit.JMBAG.isNull()) {

            // The term date check runs only while rokUProslosti is null or was filled for another
            // term date. Once set, later JMBAG entries for the same date skip the procedure call.
            if (rokUProslosti.isNull() || !ispit.datumRok.getFormatted().equals(datumRokProvjeren)) {
                // Recorded before the call: if the call fails while rokUProslosti is still null,
                // the next JMBAG entry retries the check.
                datumRokProvjeren = ispit.datumRok.getFormatted();
                try {
                    String ex = "EXECUTE PROCEDURE chkDatumRokUProslosti(" +
                        ispit.datumRok.getQuotedFormatted() + ") ";
                    DbStatement.executeSelectIntoAndRelease(
                        ex, new WrapperField[] {rokUProslosti});
                    // Only a result of 0 warns; any other value passes silently.
                    if (rokUProslosti.getShortValue() == 0) {
                        setMessage("Prijavljujete studente za ispitni rok koji je bio \n" +
                            "prije više od godinu dana!", Message.WARNING);
                    }
                }
                catch (SQLException e) {
                    setMessage(e);
                    // Returning here also skips the attempt-number lookup below.
                    return;
                }
            }

            try {
                // Passes JMBAG, sifPred and datumRok and writes the returned attempt number into
                // ispit.rbrIzlaz.
                DbStatement.executeSelectIntoAndRelease(
                    "EXECUTE PROCEDURE odrediRbrIzlaz " +
                    "(" + ispit.JMBAG.getQuotedFormatted() +  ", " +
                    ispit.sifPred.getQuotedFormatted() + ", " +
                    ispit.datumRok.getQuotedFormatted() + ") ",
                    new WrapperField[] {ispit.rbrIzlaz});
            }
            catch (SQLException e) {
                setMessage(e);
                return;
            }
        }
    }   
    
    protected boolean beforeUpdateGrid() {
    	FreeForm form = (FreeForm)frame.getForm("ispitGlava");
    	RowWrapper ispitGlava = form.getWrapper();
		try {
			// A failed lock cancels the update before anything is written.
			ispitGlava.lock();
		} catch (SQLException e) {
			cancelUpdate(false);
			setMessage(e);
			return false;
		}
    	// With head rows present, the count confirms registrations still exist for the head term;
    	// 0 means the shown record was deleted meanwhile, so the update is cancelled with an
    	// alert.
    	if (form.getDbCursor().getRowCount() > 0) {
    		String upit = 
    			"SELECT COUNT(*) " +
				"FROM ispit " +
				" WHERE sifPred = "+ 
					form.getFormField("F.sifPred").getWrapperField().getQuotedFormatted() + " AND " +
				"datumRok = " +
					form.getFormField("F.datumRok").getWrapperField().getQuotedFormatted() + " AND " +
				"oznVrstaRok = " +
					form.getFormField("F.oznVrstaRok").getWrapperField().getQuotedFormatted();
			// This local count shadows the field, so the value isActionPermittedMD reads stays
			// untouched.
			IntegerField count = new IntegerField();
    		try {
				DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {count});
				if (count.getIntValue() != 0) {
					return true;
				} else {
					cancelUpdate(false);
					setMessage("Prikazani zapis je u međuvremenu obrisan!", Message.ALERT);
					return false;
				}
			} catch (SQLException e) {
			cancelUpdate(false);
			setMessage(e);
			return false;
			}
    	} else return true;
	}

	@Override
	public void refetch() {
		super.refetch();
	}
    
    @Override
    protected void afterUpdatePostCommit() {	    
		// fetchAbsolute is 1-based, so with 3 rows positions 1, 2 and 3 are visited; a fetch error
		// stops the loop and keeps the JMBAGs collected so far.
		int maxRows = dbcursor.getRowCount();
	    for (int i = 0; i < maxRows; i++) {
	        try {
				dbcursor.fetchAbsolute(i+1);
			} catch (SQLException e) {
				setMessage(e);
				return;
			}
		    lastRows.add(getFormField("F.JMBAG").getWrapperField().getString());
	    }
    }

    @Override
    protected boolean afterInsertRowCheck() {
    	FreeForm form = (FreeForm)frame.getForm("ispitGlava");
    	RowWrapper ispitGlava = form.getWrapper();
		try {
			// Locks the head form's wrapper; on failure the insert check returns false after
			// showing the error.
			ispitGlava.lock();	
			return true;
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
	}
    
    @Override
    protected boolean beforeDeleteRowCheck() {
     	// The first query counts the row with sifOcjenaUsmeni set and the second with
     	// sifOcjenaPismeni set; a hit in either refuses the delete. Both count only term types
     	// with zaStudomat = 'D'.
     	String upit = 
    	"SELECT COUNT(*) " +
		"FROM ispit, vrstaRok " +
		" WHERE ispit.sifPred = "+ 
			getFormField("F.sifPred").getWrapperField().getQuotedFormatted() + " AND " +
		"ispit.datumRok = " +
			getFormField("F.datumRok").getWrapperField().getQuotedFormatted() + " AND " +
		"ispit.JMBAG = " +
			getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() + " AND " +
		"ispit.oznVrstaRok = " +
			getFormField("F.oznVrstaRok").getWrapperField().getQuotedFormatted() +	
		" AND ispit.oznVrstaRok = vrstaRok.oznVrstaRok " +
		" AND vrstaRok.zaStudomat = 'D' " +
		" AND ispit.sifOcjenaUsmeni IS NOT NULL ";
		IntegerField count = new IntegerField();
		try {
			DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {count});
			if (count.getIntValue() > 0) {
				setMessage("Brisanje prijave nije dozvoljeno, jer je \n" +
						"evidentirana konačna ocjena ispita!", Message.ALERT);
		    	return false;	
		    }
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
		      
      	// The second check reuses the same local count field.
      	upit = 
    	"SELECT COUNT(*) " +
		"FROM ispit, vrstaRok " +
		" WHERE ispit.sifPred = "+ 
			getFormField("F.sifPred").getWrapperField().getQuotedFormatted() + " AND " +
		"ispit.datumRok = " +
			getFormField("F.datumRok").getWrapperField().getQuotedFormatted() + " AND " +
		"ispit.JMBAG = " +
			getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() + " AND " +
		"ispit.oznVrstaRok = " +
			getFormField("F.oznVrstaRok").getWrapperField().getQuotedFormatted() +	
		" AND ispit.oznVrstaRok = vrstaRok.oznVrstaRok " +
		" AND vrstaRok.zaStudomat = 'D' "+
		" AND ispit.sifOcjenaPismeni IS NOT NULL ";
	
		try {
			DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {count});
			if (count.getIntValue() > 0) {
				setMessage("Brisanje prijave nije dozvoljeno, jer je \n" +
						"evidentirana ocjena pismenog dijela ispita!", Message.ALERT);
		    	return false;
			} else return true;
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
    }

	@Override
	public void transferDataFromLookupChild(ClassicForm childForm) {
        // stanje 4 je unos
        if (childForm.getName().equals("studOdslPredLista") &&
            fsa.getState() == Fsa.IZMJENA) {
            GridForm form = (GridForm)childForm;
            DoubleHashMap boundFields = childForm.getBoundFields();

            // Both arrays are keyed by this form's name and are paired by index: parent field j
            // receives child field j.
            Object []parentBoundFields =
                (Object[])(boundFields.getFirst(getName()));
            Object []childBoundFields =
                (Object[])(boundFields.getSecond(getName()));

            int []selectedRows = form.getTablePanel().getSelectedRows();
            int numRows = selectedRows.length;

            int parentSelectedRow = getSelectedRow();

            try {
                for (int i = 0; i < numRows; i++) {
                    // Each selected child row is fetched (cursor positions are 1-based) and its
                    // bound values are copied into the current parent row, with referential checks
                    // on each parent field.
                    form.getDbCursor().fetchAbsolute(selectedRows[i]+1);

                    for (int j=0; j<parentBoundFields.length; j++) {
                        FormField pff = getFormField((String)parentBoundFields[j]);
                        WrapperField cwf = childForm.getFormField(
                            (String)childBoundFields[j]).getWrapperField();

                        setValue(pff, cwf);
                        wrapper.checkRefInt(pff.getWrapperField());
                        System.out.print(cwf.getName() + "=" + cwf.getString() + " ");
                    }

                    // Commits the copied values to the parent cursor row; a new row is inserted
                    // after every copied row except the last, so 3 selected rows lead to at most
                    // two insertRow calls.
                    updateCursor(parentSelectedRow+1);
                    wrapperToForm();
                    if (canParseRowAndColumn() && i < numRows-1) {
                        insertRow(parentSelectedRow);
                    }
                }
            }
            catch (SQLException e) {
                e.printStackTrace();
                setMessage(e);
                return;
            }
        }
        else {
            super.transferDataFromLookupChild(childForm);
        }
    }   

	private void createRenderersForSpecialRow() {
		// One renderer per field, red when unselected and darker red when selected; put replaces
		// earlier entries for the same field.
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField)formFields.get(i);
			GridCellRenderer gcr = new GridCellRenderer(ff);
			gcr.setForegroundUnselected(Color.red);
			gcr.setForegroundSelected(Color.red.darker());
			renderersForSpecialRow.put(ff, gcr);
		}
	}

    @Override
    protected TableCellRenderer getCellRenderer(int row, FormField ff) {
		// Any non-empty ispitPredPovj in the row selects the red renderer for every column.
		if (!getString(ispit.ispitPredPovj, row).isEmpty())
			return (GridCellRenderer)renderersForSpecialRow.get(ff);
		return super.getCellRenderer(row, ff);	
	}

    public void addOrRemoveFields() {
        // Resets the fetch list, then adds or removes the two optional read-only columns to match
        // the wrapper flags. The null checks keep repeated calls from adding a field twice.
        setFetchFields(inputWrapperFields);
  		if (ispit.PRIKAZI_BROJ_DANA_OD_PRIJAVE &&
  				getFormField("F.brDanaOdZadnjePrijave") == null) {
  			FormField brDanaOdZadnjePrijaveFF = new TextFormField("F.brDanaOdZadnjePrijave",
  					"Broj dana od zadnje prijave", "", 6, this);
  			addFormField(brDanaOdZadnjePrijaveFF, ispit.brDanaOdZadnjePrijave, true, false);
  			brDanaOdZadnjePrijaveFF.setInputEnabled(false);
  			brDanaOdZadnjePrijaveFF.setUpdateEnabled(false);
  		} else if (!ispit.PRIKAZI_BROJ_DANA_OD_PRIJAVE &&
  				getFormField("F.brDanaOdZadnjePrijave") != null) {
  			this.removeFormFieldFromFormFields(getFormField("F.brDanaOdZadnjePrijave"));
  		}
  		if (ispit.PRIKAZI_CENTAR_VU_UP_LIST && getFormField("F.centriVUInacinIzvedbe") == null) {
  			FormField centriVUInacinIzvedbeFF = new TextFormField("F.centriVUInacinIzvedbe",
  					"Centar visokog učilišta i način izvedbe", "", 6, this);
  			addFormField(centriVUInacinIzvedbeFF, ispit.centriVUInacinIzvedbe, true, false);
  			centriVUInacinIzvedbeFF.setInputEnabled(false);
  			centriVUInacinIzvedbeFF.setUpdateEnabled(false);
  		} else if (!ispit.PRIKAZI_CENTAR_VU_UP_LIST && getFormField("F.centriVUInacinIzvedbe") != null) {
  			this.removeFormFieldFromFormFields(getFormField("F.centriVUInacinIzvedbe"));
  		}
  		// Rebuilt so added fields get a red renderer too, and then the table columns are
  		// refreshed.
  		createRenderersForSpecialRow();
  		initColumnsIfTableModelExists();
  	}
}
