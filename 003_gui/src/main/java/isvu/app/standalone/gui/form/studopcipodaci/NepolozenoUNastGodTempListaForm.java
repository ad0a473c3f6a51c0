package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.studopcipodaci.NepolozenoUNastGodTempWrapper;
import isvu.db.wrapper.studopcipodaci.StudOpciPodaciWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Klasa predstavlja implementaciju forme koja ima Grid komponentu.
 * Prikazana forma omogućuje pregled nepoloženih predmeta u nastavnoj godini;
 * unos, mijenjanje i brisanje redaka nisu dopušteni.
 *
 */
public class NepolozenoUNastGodTempListaForm extends GridForm {
	
	/**
	 * Wrapper privremene tablice nepoloženih predmeta.
	 */
	protected NepolozenoUNastGodTempWrapper nepolozenoUNastGodTemp;
	/**
	 * Forma općih podataka studenta iz istog okvira.
	 */
	protected StudOpciPodaciForm studOpciPodaci;
	
	
	/**
	 * Kreiranje podforme koja u površinskom dijelu posjeduje Grid komponentu.
	 * @param frame FormFrame okvir unutar kojega će biti smještena podforma.
	 * @param title Naslov podforme.
	 */
	public NepolozenoUNastGodTempListaForm(FormFrame frame, String title) {
		
		// kalem natkalemljene klase
	    super(frame, title);
	    
	    // definira struktura podataka forme
	    setDefaultWrapper();
	    
	    // postavlja polja forme
		setDefaultFormFields();
		
		addToForm();
		
		// inicijalizacija početnog stanja tablice pri otvaranju forme
		initNepolozenoUNastGodTempTable();
		
		// inicijalizacija CheckArea komponente
		checkAreaTreeInit(); 
		
		// Runs after checkAreaTreeInit(). beforeUpdateGrid disables the same node again.
		disableCheckAreaNode("/nepolozenoUNastGodTemp");
	}

	/**
	 * Kreiranje podforme koja u površinskom dijelu posjeduje tekstualna polja ali i Grid komponentu.
	 * @param frame FormFrame okvir unutar kojega će biti smještena podforma.
	 */
	public NepolozenoUNastGodTempListaForm(FormFrame frame) {
		
		// kalem natkalemljene klase
	    super(frame);
	    
	    // definira struktura podataka forme
	    setDefaultWrapper();
	    
	    // postavlja polja forme
		setDefaultFormFields();
		
		addToForm();
		
		// inicijalizacija početnog stanja tablice pri otvaranju forme
		initNepolozenoUNastGodTempTable();
		
		// inicijalizacija CheckArea komponente
		checkAreaTreeInit(); 
		
		disableCheckAreaNode("/nepolozenoUNastGodTemp");
	}
	
	/**
	 * Definira strukturu podataka koje će podforma prikazivati.
	 */
	public void setDefaultWrapper() {

		// Only the root node is attached, so the wrapper holds just the temp table's own columns.
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/nepolozenoUNastGodTemp");
		setWrapper(nepolozenoUNastGodTemp=new NepolozenoUNastGodTempWrapper(rwec));
		System.out.println(wrapper.getWrapperTree());
		
		// konfiguracijska metoda
		nepolozenoUNastGodTemp.setDefaultOrderBy();
		
		// popis polja koja se dohvaćaju iz baze podataka
		Object[] fetchFields = {
									nepolozenoUNastGodTemp
							   };
						
		setFetchFields(fetchFields);

		nepolozenoUNastGodTemp.setLongName("Nepoloženi predmeti u nastavnoj godini");
	
			
	}
	
	/**
	 * Postavlja definicije polja forme.
	 */
	public void setDefaultFormFields() {
		
		FormField sifVuFF=new TextFormField("F.sifVU","Visoko učilište","",6,this);
		addFormField(sifVuFF,nepolozenoUNastGodTemp.sifVU);
		
		FormField JMBAGFF=new TextFormField("F.JMBAG","JMBAG","",7,this);
		addFormField(JMBAGFF,nepolozenoUNastGodTemp.JMBAG);
		
		String[] values2 = {"D", "N"};
		String[] displayValues2 = {"Da", "Ne"};
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.paralelniStudij", "Paralelan studij", "", 1,
				values2, displayValues2, "N", false, this);
		addFormField(paralelniStudijFF, nepolozenoUNastGodTemp.paralelniStudij, false, true);
		
		FormField nastGodinaFF=new TextFormField("F.nastGodina","Nastavna godina","",4,this);
		addFormField(nastGodinaFF,nepolozenoUNastGodTemp.nastGodina);
		nastGodinaFF.setUserDefinedReportLongName("Nastavna godina");

		FormField satiUNastGodFF=new TextFormField("F.satiUNastGod","Ukupno sati","",4,this);
		addFormField(satiUNastGodFF,nepolozenoUNastGodTemp.satiUNastGod);
		satiUNastGodFF.setUserDefinedReportLongName("Ukupno sati");

		FormField predUNastGodFF=new TextFormField("F.predUNastGod","Ukupno predmeta","",4,this);
		addFormField(predUNastGodFF,nepolozenoUNastGodTemp.predUNastGod);
		predUNastGodFF.setUserDefinedReportLongName("Ukupno predmeta");

		FormField ectsUNastGodFF=new TextFormField("F.ectsUNastGod","Ukupno ECTS","",4,this);
		addFormField(ectsUNastGodFF,nepolozenoUNastGodTemp.ectsUNastGod);
		ectsUNastGodFF.setUserDefinedReportLongName("Ukupno ECTS");

		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		
		FormField zaPraviloPrijenosFF;
		// GUI version 1 gets a text-only combo. Any other version also gets icons, listed in the
		// order of values2: yesIcon for D, noIcon for N.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			zaPraviloPrijenosFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.zaPraviloPrijenos", "Sudjeluje u pravilima prijenosa", "", 2,
					values2, displayValues2, "D", true, this);
		} else {
			zaPraviloPrijenosFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.zaPraviloPrijenos", "Sudjeluje u pravilima prijenosa", "", 2,
					values2, displayValues2,
					new Icon[] { yesIcon, noIcon }, "D", true, false,
					this);
		}
		addFormField(zaPraviloPrijenosFF, nepolozenoUNastGodTemp.zaPraviloPrijenos, true, false);
		// Display only. The value comes from the temp table and cannot be typed in.
		zaPraviloPrijenosFF.setInputEnabled(false);
		zaPraviloPrijenosFF.setUserDefinedReportLongName("Sudjeluje u pravilima prijenosa");
	}
	
	/**
	 * Inicijalizacija početnog stanja tablice prije otvaranja forme.
	 * Pokreće se na početku, ali i u slučaju iznimke na SQLException.
	 */
	private void initNepolozenoUNastGodTempTable() {
		// briše i ponovno kreira temp tablicu
		try {
			DbStatement.executeUpdateAndRelease("DROP TABLE _nepolozenoUNastGodTemp");
		} catch (SQLException e) {
			// tablica možda još ne postoji
		}	
		
		// A failed create is only reported. The next openMainCursor tries again, because its
		// DELETE then fails and calls this method.
		try {
			DbStatement.executeUpdateAndRelease("CREATE TEMP TABLE _nepolozenoUNastGodTemp (" +
					"   sifVU              INTEGER , "+ 
					"JMBAG              CHAR(10) , "+ 
					"paralelniStudij    CHAR(1) , "+ 
					"nastGodina         SMALLINT , "+ 
					"satiUNastGod       INTEGER , "+ 
					"predUNastGod       INTEGER , "+ 
					"ectsUNastGod       DECIMAL(5,1) , "+ 
					"zaPraviloPrijenos     CHAR(1) "+
					") WITH NO LOG");
		} catch (SQLException e) {
			setMessage(e);
		}
	}
	
	/**
	 * 	Dohvat podataka koji će se prikazati kroz field-ove ili Grid komponentu.
	 * @param intoObjects Lista objekata u koje se ide pohraniti dohvat.
	 * @throws SQLException Baca se ako dohvat nije uspješan.
	 */
	@Override
	protected void openMainCursor(Object[] intoObjects) throws SQLException {
		
		// The student form is looked up on every open. beforeUpdateGrid uses this field, so it
		// stays null until the cursor has been opened once.
		studOpciPodaci = (StudOpciPodaciForm) frame.getForm("studOpciPodaci");
		StudOpciPodaciWrapper studOpciPodaciWrapper=(StudOpciPodaciWrapper)studOpciPodaci.getWrapper();
		try {
		// Rows of the previously shown student are removed first. If the delete fails, the table
		// is dropped and created again so the procedures below have a table to write into.
		DbStatement.executeUpdateAndRelease("DELETE FROM _nepolozenoUNastGodTemp");
		}
		catch (SQLException e) {
			initNepolozenoUNastGodTempTable();
		}
		try {
			// The procedure runs twice for the same student, first with 'D' and then with 'N' as
			// the last argument. Both runs add their rows to _nepolozenoUNastGodTemp.
			DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE getNepolozenoUNastGod (" + 
					studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted() +" ," + 
					studOpciPodaciWrapper.upisGodine.paralelniStudij.getQuotedFormatted() +" ,"+ 
					studOpciPodaciWrapper.upisGodine.sifVU.getQuotedFormatted() +" , 'D');");
			DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE getNepolozenoUNastGod (" + 
					studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted() +" ," + 
					studOpciPodaciWrapper.upisGodine.paralelniStudij.getQuotedFormatted() +" ,"+ 
					studOpciPodaciWrapper.upisGodine.sifVU.getQuotedFormatted() +" , 'N');");
		
		} catch (SQLException e) {
			setMessage(e);
		}
		// DISTINCT collapses identical rows written by the two procedure runs, and nastGodina sets
		// the order. This also runs after a failed procedure call, so the grid then shows only the
		// rows written before the failure.
		dbcursor.openAndRelease( "SELECT DISTINCT _nepolozenoUNastGodTemp.* FROM _nepolozenoUNastGodTemp ORDER BY _nepolozenoUNastGodTemp.nastGodina", inputWrapperFields);
		}	
    
	/**
	 * Zaključava opće podatke studenta prije ažuriranja.
	 * @return Vraća <i>false</i> u slučaju greške, inače <i>true</i>
	 */
	protected boolean beforeUpdateGrid() {
		
		disableCheckAreaNode("/nepolozenoUNastGodTemp");
			
		StudOpciPodaciWrapper studOpciPodaciWrapper=(StudOpciPodaciWrapper)studOpciPodaci.getWrapper();
		
			try {
				// If the student's general data cannot be locked, the update is cancelled and
				// false stops it from going on.
				studOpciPodaciWrapper.lock();
			} catch (SQLException e) {
				cancelUpdate(false);
				setMessage(e);
				return false;
			}
			return true;
	}
	
	@Override
	protected boolean isActionPermittedMD(String action) {
			
		// Insert, edit and delete are refused by matching these exact action labels. A renamed
		// label would no longer be blocked.
		if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)")) {
			return false; 
		}
		return super.isActionPermittedMD(action);
	}	
}
