/*
 * Builds a single-record screen for a student-study row, with its related studVU, tipIndeks and
 * studPosStat/posStat rows joined in. The constructor runs three steps in a fixed order: it
 * creates the wrapper, binds text and combo fields to that wrapper's columns, and then calls
 * addToForm. Insert, delete and fetch actions are refused, so the screen only browses and updates.
 * After an update and before its commit, an extra SQL UPDATE writes izvanStudija back to
 * studStudijVUPDS for the same JMBAG, sifVU and paralelniStudij.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StudentStudijVUPDSWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StudentStudijVUPDSForm extends FreeForm {

	/**
	 * Created in setDefaultWrapper and also registered with setWrapper, so this field and
	 * getWrapper() refer to the same object. It stays null until that method runs.
	 */
	protected StudentStudijVUPDSWrapper studentStudijVUPDS;

	public StudentStudijVUPDSForm(FormFrame frame) {
		// Passes a null title through to FreeForm.
		this(frame,null);
	}
	
	public StudentStudijVUPDSForm(FormFrame frame, String title) {
		super(frame,title);
		// setDefaultWrapper must come first because setDefaultFormFields dereferences
		// studentStudijVUPDS and would throw NullPointerException without it. addToForm comes last
		// so it sees every field that has been added.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}
	
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Joined paths are separated by "|". posStat is reached through studPosStat, which is why
		// the fields later read studentStudijVUPDS.studPosStat.posStat columns.
		rwec.setAttachPattern("/studentStudijVUPDS" +
				              "|/studentStudijVUPDS/studVU" +
				              "|/studentStudijVUPDS/tipIndeks" +
				              "|/studentStudijVUPDS/studPosStat/posStat");
		// The assignment inside the call sets the field and the form's wrapper in one step.
		setWrapper(studentStudijVUPDS = new StudentStudijVUPDSWrapper(rwec));
		// Prints the wrapper tree to standard output each time a form is built.
		System.out.println(getWrapper().getWrapperTree());
		studentStudijVUPDS.setDefaultOrderBy();
	}
	
	@Override
	protected boolean isActionPermittedMD(String action) {
		if(action.equals("Unesi (F8)") || 
				action.equals("Obriši (F3)") ||
				action.equals("Dohvati (F7)")) {
			return false;
		}
		
		return super.isActionPermittedMD(action);
	}
	
	
	
	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "",7,this);
		addFormField(sifVUFF,studentStudijVUPDS.sifVU);
		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "",7,this);
		addFormField(JMBAGFF,studentStudijVUPDS.JMBAG);
		
		simpleLayoutAddNewline();
		
		//Paralelni studij
		String[] values = new String[] {"N","1","2","3","4","5"};
		String[] displayValues = new String[] {"Ne","Prvi", "Drugi", "Treći", "Četvrti", "Peti"};
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij","Paralelni studij","",3,values,displayValues,"N",false,this);
		addFormField(paralelniStudijFF,studentStudijVUPDS.paralelniStudij);
		
		//Oznaka glavnog studija
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		
		// values and displayValues are reassigned here to the D/N pair. The izvanStudija combo
		// further down reuses this D/N pair, not the parallel-study codes.
		values = new String[] {"D","N"};
		displayValues = new String[] {"Da","Ne"};
		// The icon array pairs by index with values, so yesIcon goes with "D" and noIcon with "N".
		// "D" is the default.
		FormField oznGlavniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznGlavniStudij", "Glavni", "",3,values,displayValues,new Icon[] {yesIcon,noIcon}, "D", false,false,this);
		addFormField(oznGlavniStudijFF,studentStudijVUPDS.oznGlavniStudij);
		// Shown but not editable, either when inserting or when updating.
		oznGlavniStudijFF.setInputEnabled(false);
		oznGlavniStudijFF.setUpdateEnabled(false);
		oznGlavniStudijFF.setDefaultToolTip("Glavni studij na VU");
		//Poseban status
		String[] valuesPosStat = new String[] {"D","N"};
		String[] displayValuesPosStat = new String[] {"koristi","ne koristi"};
		// A null default means nothing is preselected, unlike the other D/N combos. This field is
		// explicitly made editable in both modes.
		FormField koristiPosStatFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.koristiPosStat","Poseban status", "",5,valuesPosStat,displayValuesPosStat,new Icon[] {yesIcon,noIcon}, null, false,false,this);
		addFormField(koristiPosStatFF,studentStudijVUPDS.koristiPosStat);
		koristiPosStatFF.setUpdateEnabled(true);
		koristiPosStatFF.setInputEnabled(true);
		koristiPosStatFF.setDefaultToolTip("Student koristi pos. status pri upisu na studij");
		
		// Catalog combo whose code is posStat.sifPosStat and whose label is nazPosStat, sorted by
		// nazPosStat ascending. The chosen code is stored in studentStudijVUPDS.sifPosStat.
		FormField sifPosStatFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifPosStat", "", "", 35, studentStudijVUPDS.studPosStat.posStat.sifPosStat, studentStudijVUPDS.studPosStat.posStat.nazPosStat, false, true, new WrapperField[] {studentStudijVUPDS.studPosStat.posStat.nazPosStat},new String[] {"ASC"},null,this);
		addFormField(sifPosStatFF,studentStudijVUPDS.sifPosStat);
		sifPosStatFF.setDefaultToolTip("Posebni status");
		
		simpleLayoutAddNewline();
		
		// The tip-indeks catalog is sorted by its code oznTipIndeks ascending and shows
		// opisTipIndeks. The code is stored in studentStudijVUPDS.oznTipIndeks.
		ComboBoxFormField oznTipIndeksFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.oznTipIndeks","Tip indeksa", "",26,studentStudijVUPDS.tipIndeks.oznTipIndeks,studentStudijVUPDS.tipIndeks.opisTipIndeks,false,true,new WrapperField[] {studentStudijVUPDS.tipIndeks.oznTipIndeks},new String[] {"ASC"},null,this);
		addFormField(oznTipIndeksFF,studentStudijVUPDS.oznTipIndeks);
		
		FormField ispravaTemeljZaUpisFF = new TextFormField("F.ispravaTemeljZaUpis", "Upis temeljem isprave", "",35,this);
		addFormField(ispravaTemeljZaUpisFF,studentStudijVUPDS.ispravaTemeljZaUpis);
		ispravaTemeljZaUpisFF.setDefaultToolTip("Upis temeljem isprave");
		
		simpleLayoutAddNewline();
		
		//Serijski broj indeksa
		FormField serijskiBrojIndeksaFF = new TextFormField("F.serijskiBrojIndeksa", "Serijski broj indeksa", "",18,this);
		addFormField(serijskiBrojIndeksaFF,studentStudijVUPDS.serijskiBrojIndeksa);
		serijskiBrojIndeksaFF.setDefaultToolTip("Serijski broj indeksa");
	
		simpleLayoutAddSpaces(8);
		//DatPravaDo
		FormField datPravaDoFF = new TextFormField("F.datPravaDo", "Studentska prava na studiju do", "",7,this);
		addFormField(datPravaDoFF,studentStudijVUPDS.datPravaDo);
		// Read-only in both input and update.
		datPravaDoFF.setInputEnabled(false);
		datPravaDoFF.setUpdateEnabled(false);
		simpleLayoutAddSpaces(4);
		
		//RazlogPrestankaPrava
		String[] values3 = new String[] {"1","2"};
		String[] displayValues3 = new String[] {"Završio studij", "Ispis sa VU"};
		// Codes "1" and "2" pair by index with their labels, and "1" is the default. The field is
		// read-only in both modes.
		FormField razlogPrestanakPravaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.razlogPrestanakPrava", "Razlog prestanka prava", "",6,values3,displayValues3,"1",true,this);
		addFormField(razlogPrestanakPravaFF,studentStudijVUPDS.razlogPrestanakPrava);
		razlogPrestanakPravaFF.setInputEnabled(false);
		razlogPrestanakPravaFF.setUpdateEnabled(false);
		
		simpleLayoutAddNewline();
		
		//NazSmjer
		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "Upisani el. strukt. studija", "",34,this);
		addFormField(nazSmjerFF,studentStudijVUPDS.nazSmjer);
		// Sets the column heading used for this field in user-defined reports. The next several
		// fields do the same.
		nazSmjerFF.setUserDefinedReportLongName("Upisani el. strukt. studija");
		//ZADNJAAKGODINA
		FormField zadnjaAkGodinaFF = new TextFormField("F.zadnjaAkGodina", "Akademska godina", "",5,this);
		addFormField(zadnjaAkGodinaFF,studentStudijVUPDS.zadnjaAkGodina);
		zadnjaAkGodinaFF.setUserDefinedReportLongName("Akademska godina");
		//zadnjaNastGodina
		FormField zadnjaNastGodinaFF = new TextFormField("F.zadnjaNastGodina", "Nastavna godina", "",2,this);
		addFormField(zadnjaNastGodinaFF,studentStudijVUPDS.zadnjaNastGodina);
		zadnjaNastGodinaFF.setUserDefinedReportLongName("Nastavna godina");
		simpleLayoutAddSpaces(1);
		//SaldoUkStudStudij
		FormField saldoUkStudStudijFF = new TextFormField("F.saldoUkStudStudij", "Saldo", "",9,this);
		addFormField(saldoUkStudStudijFF,studentStudijVUPDS.saldoUkStudStudij);
		saldoUkStudStudijFF.setUserDefinedReportLongName("Saldo");
		
		simpleLayoutAddNewline();
		
		//ProsjekOcjenaZaStudij
		FormField prosjekOcjenaZaStudijFF = new TextFormField("F.prosjekOcjenaZaStudij", "Prosjek ocjena", "",6,this);
		addFormField(prosjekOcjenaZaStudijFF,studentStudijVUPDS.prosjekOcjenaZaStudij);
		prosjekOcjenaZaStudijFF.setUserDefinedReportLongName("Prosjek ocjena");
		//tezinskiProsjekOcjenaZaStudij
		FormField tezinskiProsjekOcjenaZaStudijFF = new TextFormField("F.tezinskiProsjekOcjenaZaStudij", "Težinski prosjek ocjena", "",6,this);
		addFormField(tezinskiProsjekOcjenaZaStudijFF,studentStudijVUPDS.tezinskiProsjekOcjenaZaStudij);
		tezinskiProsjekOcjenaZaStudijFF.setUserDefinedReportLongName("Težinski prosjek ocjena");
		
		simpleLayoutAddSpaces(21);
		//akGodUpisStudNaVrStudij
		FormField akGodUpisStudNaVrStudijFF = new TextFormField("F.akGodUpisStudNaVrStudij", "Akademska godina prvog upisa na ovu vrstu studija", "",5,this);
		addFormField(akGodUpisStudNaVrStudijFF,studentStudijVUPDS.akGodUpisStudNaVrStudij);
		akGodUpisStudNaVrStudijFF.setUserDefinedReportLongName("Akademska godina prvog upisa na vrstu studij");
				
		simpleLayoutAddNewline(2);
		// A separator line drawn after two blank layout rows.
		addGraphicLine(7,2,16);	
		//Oznaka izvan doktorskog studija
		FormField izvanStudijaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.izvanStudija","Doktorat izvan doktorskog studija", "",3,values,displayValues,new Icon[] {yesIcon,noIcon},"N", false,false,this);
		addFormField(izvanStudijaFF,studentStudijVUPDS.izvanStudija);
		izvanStudijaFF.setInputEnabled(true);
		izvanStudijaFF.setUpdateEnabled(true);
		//rbrElUstNastPoc
		FormField rbrElUstNastPocFF = new TextFormField("F.rbrElUstNastPoc", "Početni semestar studija", "",3,this);
		addFormField(rbrElUstNastPocFF,studentStudijVUPDS.rbrElUstNastPoc);
		
		simpleLayoutAddSpaces(-3);
		//RJESENJEIZDANOTEMELJEM
		FormField rjesenjeIzdanoTemeljemFF = new TextFormField("F.rjesenjeIzdanoTemeljem", " - temeljem dokumenta" ,"",28,this);
		addFormField(rjesenjeIzdanoTemeljemFF,studentStudijVUPDS.rjesenjeIzdanoTemeljem );	
		
		simpleLayoutAddNewline();
		
	}
	/**
	 * The statement is built by string concatenation from each field's quoted insert format and
	 * run through DbStatement.executeUpdateAndRelease. On SQLException the error is shown through
	 * setMessage and the method returns false; otherwise it returns true.
	 */
	public boolean afterUpdatePreCommit() {
		String ex = "UPDATE studStudijVUPDS " +
		 " SET izvanStudija = " +studentStudijVUPDS.izvanStudija.getQuotedFormattedForInsert()+
		 " WHERE JMBAG = " + studentStudijVUPDS.JMBAG.getQuotedFormattedForInsert()+
		 " AND sifVU = "  + studentStudijVUPDS.sifVU.getQuotedFormattedForInsert() +
		 " AND paralelniStudij = "  + studentStudijVUPDS.paralelniStudij. getQuotedFormattedForInsert();
		    try {
				DbStatement.executeUpdateAndRelease(ex);
			} catch (SQLException e) {
				this.setMessage(e);
				return false;
			}
		return true;
	}
}
