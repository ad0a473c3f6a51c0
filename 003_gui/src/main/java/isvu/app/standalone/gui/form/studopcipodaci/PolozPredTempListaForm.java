/*
 * Shows, read-only, the passed courses of the student currently loaded in the frame's
 * "studOpciPodaci" form. The wrapper hangs the pred, ispit, upPred, izbGrupa and smjer nodes under
 * polozPredTemp, and each grid column is bound to one of their fields. openMainCursor takes the
 * student's JMBAG, sifVU and paralelniStudij from that form's upisGodine node and reads
 * _polozPredTemp joined with course, direction, enrolled-course, exam and elective-group data; the
 * code here only reads that table. It then asks the frame's "ukupniPodaciTemp" form to recompute
 * totals. Insert, edit and delete are refused, and beforeUpdateGrid locks the student's general
 * data.
 */
package isvu.app.standalone.gui.form.studopcipodaci;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.studopcipodaci.PolozPredTempWrapper;
import isvu.db.wrapper.studopcipodaci.StudOpciPodaciWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Klasa predstavlja implementaciju forme koja u površinskom dijelu ima Grid komponentu.
 * Prikazana forma omogućuje pregled položenih predmeta;
 * unos, mijenjanje i brisanje redaka nisu dopušteni.
 *
 */
public class PolozPredTempListaForm extends GridForm {
	
	/**
	 * Wrapper privremene tablice položenih predmeta.
	 */
	protected PolozPredTempWrapper polozPredTemp;
	/**
	 * Forma općih podataka studenta iz istog okvira.
	 */
	protected StudOpciPodaciForm studOpciPodaci;
	
	
	/**
	 * Kreiranje podforme koja u površinskom dijelu posjeduje Grid komponentu.
	 * @param frame FormFrame okvir unutar kojega će biti smještena podforma.
	 * @param title Naslov podforme.
	 */
	public PolozPredTempListaForm(FormFrame frame, String title) {
		
		// kalem natkalemljene klase
	    super(frame, title);
	    
	    // definira struktura podataka forme
	    setDefaultWrapper();
	    
	    // postavlja polja forme
		setDefaultFormFields();
		
		// Fields are registered on the form only after setDefaultWrapper and setDefaultFormFields,
		// because the field definitions refer to the wrapper's nodes.
		addToForm();
		
		// inicijalizacija CheckArea komponente
		checkAreaTreeInit(); 
		
		// Runs after checkAreaTreeInit so the tree it addresses has been initialised; the path is
		// the root of the attach pattern.
		disableCheckAreaNode("/polozPredTemp");
	}

	/**
	 * Kreiranje podforme koja u površinskom dijelu posjeduje tekstualna polja ali i Grid komponentu.
	 * @param frame FormFrame okvir unutar kojega će biti smještena podforma.
	 */
	public PolozPredTempListaForm(FormFrame frame) {
		
		// kalem natkalemljene klase
	    super(frame);
	    
	    // definira struktura podataka forme
	    setDefaultWrapper();
	    
	    // postavlja polja forme
		setDefaultFormFields();
		
		// Same build order as the titled constructor: wrapper, then fields, then form, then
		// check-area tree.
		addToForm();
		
		// inicijalizacija CheckArea komponente
		checkAreaTreeInit(); 
		
		// Root path must stay equal to the wrapper's attach pattern root.
		disableCheckAreaNode("/polozPredTemp");
	}
	
	/**
	 * Definira strukturu podataka koje će podforma prikazivati.
	 */
	public void setDefaultWrapper() {

		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Pipe-separated paths: the root plus five child nodes. Every child used in fetchFields
		// below (pred, upPred, izbGrupa, ispit, smjer) must be listed here.
		rwec.setAttachPattern("/polozPredTemp|/polozPredTemp/pred|"
						  +	  "/polozPredTemp/ispit|"
						  +   "/polozPredTemp/upPred|/polozPredTemp/izbGrupa|"
						  +   "/polozPredTemp/smjer");
		// The assignment inside the call keeps a typed reference in polozPredTemp, while
		// setWrapper fills the inherited wrapper used on the next line.
		setWrapper(polozPredTemp=new PolozPredTempWrapper(rwec));
		System.out.println(wrapper.getWrapperTree());
		
		// konfiguracijska metoda
		polozPredTemp.setDefaultOrderBy();
		
		// popis polja koja se dohvaćaju iz baze podataka
		Object[] fetchFields = {
				polozPredTemp.sifVU,
				polozPredTemp.JMBAG,
				polozPredTemp.paralelniStudij,
				polozPredTemp.sifPred,
				polozPredTemp.pred.nazPred,
				polozPredTemp.upPred.rbrElUstNastSlusa,
				polozPredTemp.pred.ECTSBod,
				polozPredTemp.satiUkupno,
				polozPredTemp.sifIzbGrupa,
				polozPredTemp.izbGrupa.nazIzbGrupa,
				polozPredTemp.ispit.datumIspit,
				polozPredTemp.kratOcjena,
				polozPredTemp.opisOcjena,
				polozPredTemp.zaPraviloPrijenos,
				polozPredTemp.ulaziProsjek,
				polozPredTemp.smjer.sifSmjer,
				polozPredTemp.smjer.nazSmjer
	   };
		// The 17 entries follow the 17 SELECT columns in openMainCursor position by position, so
		// the two lists must be changed together.
		setFetchFields(fetchFields);

		polozPredTemp.setLongName("Položeni predmeti");
	
			
	}
	
	/**
	 * Postavlja definicije polja forme.
	 */
	public void setDefaultFormFields() {
		
		
		FormField sifVuFF=new TextFormField("F.sifVU","Visoko učilište","",6,this);
		addFormField(sifVuFF,polozPredTemp.sifVU);
		sifVuFF.setDefaultToolTip("Šifra");

		FormField JMBAGFF=new TextFormField("F.JMBAG","JMBAG","",7,this);
		addFormField(JMBAGFF,polozPredTemp.JMBAG,true,false);
		
		// Stored values and their labels pair by index ("D" shows as "Da", "N" as "Ne"); the three
		// combo boxes in this method share these arrays.
		String[] values2 = {"D", "N"};
		String[] displayValues2 = {"Da", "Ne"};
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.paralelniStudij", "Paralelan studij", "", 1,
				values2, displayValues2, "N", false, this);
		addFormField(paralelniStudijFF, polozPredTemp.paralelniStudij, false, false);
		
		FormField sifPredFF=new TextFormField("F.sifPred","Predmet","",4,this);
		addFormField(sifPredFF,polozPredTemp.sifPred,true,false);
		sifPredFF.setUserDefinedReportLongName("Šifra predmeta");

		FormField nazPredFF=new TextFormField("F.nazPred","Naziv predmeta","",15,this);
		addFormField(nazPredFF,polozPredTemp.pred.nazPred,true,false);

		FormField rbrElUstNastSlusaFF=new TextFormField("F.rbrElUstNastSlusa","Semestar","",2,this);
		addFormField(rbrElUstNastSlusaFF,polozPredTemp.upPred.rbrElUstNastSlusa,true,false);
		
		FormField ECTSBodFF=new TextFormField("F.ECTSBod","ECTS bodovi","",4,this);
		addFormField(ECTSBodFF,polozPredTemp.pred.ECTSBod,true,false);

		FormField satiUkupnoFF=new TextFormField("F.satiUkupno","Sati ukupno","",10,this);
		addFormField(satiUkupnoFF,polozPredTemp.satiUkupno,true,false);
		satiUkupnoFF.setUserDefinedReportLongName("Sati ukupno");

		FormField sifIzbGrupaFF=new TextFormField("F.sifIzbGrupa","Izborna grupa","",4,this);
		addFormField(sifIzbGrupaFF,polozPredTemp.sifIzbGrupa,true,false);
		sifIzbGrupaFF.setUserDefinedReportLongName("Šifra izborne grupe");

		FormField izbGrupaNazIzbGrupaFF=new TextFormField("F.izbGrupaNazIzbGrupa"," Naziv izborne grupe","",30,this);
		addFormField(izbGrupaNazIzbGrupaFF,polozPredTemp.izbGrupa.nazIzbGrupa,true,false);

		FormField datumIspitFF=new TextFormField("F.datumIspit","Datum ispita","",10,this);
		addFormField(datumIspitFF,polozPredTemp.ispit.datumIspit,true,false);

		FormField kratOcjenaFF=new TextFormField("F.kratOcjena","Ocjena","",3,this);
		addFormField(kratOcjenaFF,polozPredTemp.kratOcjena,true,false);
		kratOcjenaFF.setUserDefinedReportLongName("Ocjena");

		FormField opisOcjenaFF=new TextFormField("F.opisOcjena","Uspjeh","",5,this);
		addFormField(opisOcjenaFF,polozPredTemp.opisOcjena,true,false);
		opisOcjenaFF.setUserDefinedReportLongName("Uspjeh");

		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		
		FormField zaPraviloPrijenosFF;
		// GUI version 1 gets a plain combo box; any other version also pairs yesIcon with "D" and
		// noIcon with "N", in the order of values2.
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
		addFormField(zaPraviloPrijenosFF, polozPredTemp.zaPraviloPrijenos, true, false);
		// The field only displays the stored flag; the user cannot change it.
		zaPraviloPrijenosFF.setInputEnabled(false);
		zaPraviloPrijenosFF.setUserDefinedReportLongName("Sudjeluje u pravilima prijenosa");
		
		FormField ulaziProsjekFF;
		if (GUIApplicationContext.getGuiVersion() == 1) {
			ulaziProsjekFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ulaziProsjek",
					"Ulazi u prosjek", "", 2, values2, displayValues2, "D", false, this);
		} else {
			ulaziProsjekFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ulaziProsjek",
					"Ulazi u prosjek", "", 2, values2, displayValues2, new Icon[] { yesIcon,
							noIcon }, "D", false, false, this);
		}
		// Unlike most fields here, this one is added without the two boolean arguments.
		addFormField(ulaziProsjekFF, polozPredTemp.ulaziProsjek);
		ulaziProsjekFF.setInputEnabled(false);
		ulaziProsjekFF.setUserDefinedReportLongName("Ulazi u prosjek");

		FormField sifSmjerFF=new TextFormField("F.sifSmjer","Šira smjera","",2,this);
		addFormField(sifSmjerFF,polozPredTemp.smjer.sifSmjer,false,false);
		
		FormField nazivSmjeraFF=new TextFormField("F.nazivSmjera","Naziv smjera","",30,this);
		addFormField(nazivSmjeraFF,polozPredTemp.smjer.nazSmjer,false,false);
	
	}
	
	/**
	 * Dohvat podataka koji će se prikazati kroz field-ove ili Grid komponentu.
	 * @param intoObjects Lista objekata u koje se ide pohraniti dohvat.
	 * @throws SQLException Baca se ako dohvat nije uspješan.
	 */
	@Override
	protected void openMainCursor(Object[] intoObjects) throws SQLException {
		
			// This also sets the studOpciPodaci field that beforeUpdateGrid reads, so until this
			// method has run that field is still null.
			studOpciPodaci = (StudOpciPodaciForm) frame.getForm("studOpciPodaci");
			StudOpciPodaciWrapper studOpciPodaciWrapper=(StudOpciPodaciWrapper)studOpciPodaci.getWrapper();

					// vpred, vsmjer (matched on sifSmjer and sifVU) and upPred (matched on sifPred
					// and sifVU, status 4 or 5, enrolment year among the student's upisGodine
					// rows) are inner joins, while ispit and izbGrupa are OUTER. Positions 6 and
					// 11 are MAX aggregates, which is why GROUP BY lists every other position.
					// Example: if one course matches upPred rows with rbrElUstNastSlusa 1 and 3,
					// it yields one row with 3, and rows sort first by that value, then by
					// sifPred.
					dbcursor.openAndRelease("SELECT _polozPredTemp.sifVU , _polozPredTemp.JMBAG , _polozPredTemp.paralelniStudij"+
								" , _polozPredTemp.sifPred , vpred.nazPred , "+
								"MAX(upPred.rbrElUstNastSlusa) , vpred.ECTSBod , _polozPredTemp.satiUkupno , _polozPredTemp.sifIzbGrupa , " +
								"izbGrupa.nazIzbGrupa , MAX(ispit.datumIspit)"+
								"datumIspit , _polozPredTemp.kratOcjena , _polozPredTemp.opisOcjena , _polozPredTemp.zaPraviloPrijenos , "+
								"_polozPredTemp.ulaziProsjek , "+
								"_polozPredTemp.sifSmjer , nazSmjer " +
										"FROM _polozPredTemp , vpred , vsmjer , upPred "+
										", OUTER ispit , OUTER(vIzbGrupa izbGrupa) "+
										"WHERE _polozPredTemp.sifPred = vpred.sifPred AND _polozPredTemp.JMBAG = ispit.JMBAG AND  vsmjer.sifSmjer = _polozPredTemp.sifSmjer AND  "+
										"vsmjer.sifVU = _polozPredTemp.sifVU AND "+
										"_polozPredTemp.sifPred = ispit.sifPred AND _polozPredTemp.sifPred = upPred.sifPred AND "+
										"_polozPredTemp.sifVU = upPred.sifVU " +
										"AND upPred.sifIzbGrupa = izbGrupa.sifIzbGrupa " +
										"AND upPred.sifStatUpPred IN (4, 5) "+
										"AND _polozPredTemp.sifVU = izbGrupa.sifVU "+
										"AND ispit.sifocjenausmeni in (SELECT sifOcjena FROM ocjena WHERE oznProlaz = 'D') "+
										"AND upPred.sifUpGod IN (SELECT sifUpGod FROM upisGodine " +
																" WHERE JMBAG = " + studOpciPodaciWrapper.upisGodine.JMBAG.getQuotedFormatted() +
																" AND sifVU = " +  studOpciPodaciWrapper.upisGodine.sifVU.getQuotedFormatted() +
																" AND paralelniStudij = " + studOpciPodaciWrapper.upisGodine.paralelniStudij.getQuotedFormatted() + ")"+
										" GROUP BY 1, 2, 3, 4, 5, 7, 8, 9, 10, 12, 13, 14, 15, 16, 17"+
										" ORDER BY  6, _polozPredTemp.sifPred", inputWrapperFields);	
										
					// Totals are recomputed right after the cursor is opened. The frame must hold
					// a form named "ukupniPodaciTemp" of type UkupniPodaciTempForm, or the cast
					// throws ClassCastException.
					UkupniPodaciTempForm upf=(UkupniPodaciTempForm)getParentFrame().getForm("ukupniPodaciTemp");
					upf.sumaSvihPodataka();
								
	}
    
	/**
	 * Zaključava opće podatke studenta prije ažuriranja.
	 * @return Vraća <i>false</i> u slučaju greške, inače <i>true</i>
	 */
	protected boolean beforeUpdateGrid() {
		
		// The same root node is disabled again before each update.
		disableCheckAreaNode("/polozPredTemp");
		
		StudOpciPodaciWrapper studOpciPodaciWrapper=(StudOpciPodaciWrapper)studOpciPodaci.getWrapper();
		
			try {
				// If the lock fails, the update is cancelled and the error is shown, and returning
				// false stops the grid update.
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
			
		// Exact label matches, including the key hints, turn off insert, edit and delete; any
		// other action goes to the superclass check.
		if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)")) {
			return false; 
		}
		return super.isActionPermittedMD(action);
	}	
}
