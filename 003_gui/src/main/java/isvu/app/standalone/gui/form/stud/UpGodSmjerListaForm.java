/*
 * Grid form that lists the study elements (upGodSmjer rows) of one enrolment record and sits in an
 * UpisGodineMDFrame beside the "upisGodine" master form. Row edits go through an overridden
 * update() that calls a stored procedure. In admin mode the key element sifSmjer may be changed,
 * and the adminMod and rollbackThisRow flags tie together setAdminMod, update(),
 * commitInconcistencies, afterUpdatePreCommit and afterUpdateRow. When the grid starts empty,
 * beforeUpdate arms an offer and beforeInsertRow fills new rows one by one from a cursor of
 * offered elements. After commits and deletes, stored procedures handle tuition charges and the
 * obavioSve flag, and the master form is refetched for certain financing codes.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.form.GridHeaderRenderer;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.stud.UpisGodineMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.PrintRjesenjePrijelaz;
import isvu.db.wrapper.basic.ParamVUWrapper;
import isvu.db.wrapper.stud.UpGodSmjerWrapper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Prikazuje listu smjerova na upisnom listu studenta.
 */
public class UpGodSmjerListaForm extends GridForm {

	/**
	 * Wrapper klase UpGodSmjer koja predstavlja osnovni podatkovni wrapper
	 * ove forme.
	 * @see UpGodSmjerWrapper
	 */
	protected UpGodSmjerWrapper upGodSmjer;
	
//	 Logger za logiranje slučajeva neočekivanih izuzetaka (tehničkih grešaka).
	private static org.apache.log4j.Logger unhLogger = org.apache.log4j.Logger.getLogger("UNHANDEXC_LOGGER");

	/**
	 * Poziva konstruktor s tri parametra bez naslova i imenskog prostora.
	 * @param frame roditeljski frame na kojem je instanca ove forme.
	 */	
	public UpGodSmjerListaForm(FormFrame frame) {
		// Passes a null title and a null namespace, so modifyName is skipped.
		this(frame, null, null);
	}

	/**
	 * Poziva konstruktor s tri parametra s null za distinguishedName.
	 * @param frame roditeljski frame na kojem je instnca ove forme.
	 * @param title naslov ove forme.
	 */
	public UpGodSmjerListaForm(FormFrame frame, String title) {
		// Keeps the given title and skips modifyName.
		this(frame, title, null);
	}

	/**
	 * Konstruktor koji poziva osnovni konstruktor klase GridForm s naslovom.
	 * Zatim inicijalizira podatkovni wrapper <code>upGodSmjer</code>
	 * i definira učitavanje drugih wrappera vezanih preko EXPAND naredbe.
	 * Nakon toga se definiraju polja ove forme i dodaju na formu.
	 * @param frame roditeljski frame na kojem je instnca ove forme.
	 * @param title naslov ove forme.
	 * @param distinguishedName imenski prostor ove forme.
	 */	
	public UpGodSmjerListaForm(FormFrame frame, String title, String distinguishedName) {
		// The order below is required: setDefaultFormFields binds fields to members of upGodSmjer,
		// which only exists after setDefaultWrapper, and addToForm places only the fields defined
		// before it.
		super(frame, title);
		// ukoliko postoji varijabla distinguishedName promijeni ime u imenskom prostoru
		if (distinguishedName!=null) modifyName(distinguishedName);
		// postavi wrapper default na pravu vrijednost (povezivanje preko EXPANDa)
		setDefaultWrapper();
		// definiraj FormFields
		setDefaultFormFields();
		// dodaj FormFields na formu
		addToForm();
	}

	/**
	 * Builds the row wrapper with its joined relations, overrides its update, registers it as the
	 * form's wrapper and lists the wrappers whose fetch the form reacts to.
	 */
	public void setDefaultWrapper() {
		// dodaj osnovni wrapper i default Order by
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Each '|'-separated path names a relation loaded with every upGodSmjer row. Later code
		// reads through these paths, e.g. upisGodine.temeljFinStudij.placanje in
		// afterUpdatePreCommit and smjer.razStudij.vrStudij.nazVrStudij in a grid column.
		rwec.setAttachPattern("/upGodSmjer/upisGodine/temeljFinStudij" +
				"|/upGodSmjer/smjer/elUstNast" +
				"|/upGodSmjer/smjer/orgJed" +
				"|/upGodSmjer/smjer/nadSmjer" +
				"|/upGodSmjer/smjer/tipSmjer" +
				"|/upGodSmjer/smjer/strucniNaziv" +
				"|/upGodSmjer/smjer/razStudij/vrStudij");
		
		// update() is replaced by the procedure azurSmjerUUpGodSmjer, which gets sifUpGod, sifVU,
		// the element stored before the edit (getOldSifSmjer, recorded in setAdminMod) and the new
		// sifSmjer, so a row whose key element changed can still be found by its old value.
		upGodSmjer = new UpGodSmjerWrapper(rwec) {
			@Override
			public int update() throws SQLException {
				// Cleared first so a refusal on an earlier row does not carry over to this one.
				UpGodSmjerListaForm.this.rollbackThisRow = false;
			    String upit = "EXECUTE PROCEDURE azurSmjerUUpGodSmjer (" + sifUpGod.getQuotedFormatted() + ", " 
			    			+ sifVU.getQuotedFormatted() + ", " + this.getOldSifSmjer().getQuotedFormatted() + ", "  
			    			+ sifSmjer.getQuotedFormatted() + ")";
			    int retValue = DbStatement.executeUpdateAndRelease(upit);
			    // In admin mode the user sees the inconsistencies found after the procedure ran.
			    // Declining sets rollbackThisRow and returns 0; afterUpdatePreCommit then reports
			    // failure and afterUpdateRow cancels the row edit.
			    if (UpGodSmjerListaForm.this.isAdminMod()) {
			    	if (UpGodSmjerListaForm.this.commitInconcistencies() == false) {
			    		UpGodSmjerListaForm.this.rollbackThisRow = true;
			    		return 0;
			    	}
			    }		    			
			    return retValue;
			}
		};
		// From here the form reads and writes through upGodSmjer; the fetch fields below also
		// include related wrappers and single fields of joined rows.
		setWrapper(upGodSmjer);

		upGodSmjer.setDefaultOrderBy();

		// preuzmi ciljni wrapper + sve aliase na koje se želi reagirati
		setFetchFields(new Object[] {upGodSmjer,
									 upGodSmjer.upisGodine,
									 upGodSmjer.smjer,
									 upGodSmjer.smjer.elUstNast.brojElAkGod,
									 upGodSmjer.smjer.sifRazStudij,
									 upGodSmjer.smjer.razStudij.nazRazStudij,
									 upGodSmjer.smjer.razStudij.vrStudij.nazVrStudij,
									 upGodSmjer.smjer.tipSmjer.nazTipSmjer 
		});
	}

	public void setDefaultFormFields() {
		// Field names such as "F.sifSmjer" are looked up by string in getFormField elsewhere in
		// this class, so renaming a field here breaks those lookups.
		FormField sifUpGodFF = new TextFormField("F.sifUpGod", "Šifra upisa godine", "", 4, this);
		addFormField(sifUpGodFF, upGodSmjer.sifUpGod, true, true);

		FormField upisGodineSifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "",	4,	this);
		addFormField(upisGodineSifVUFF, upGodSmjer.sifVU, true, true);
		
		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element studija", "",4,	this);
		addFormField(sifSmjerFF, upGodSmjer.sifSmjer);

		FormField obavioSveFF = new TextFormField("F.obavioSve", "Obavio sve", "", 2, this);
		addFormField(obavioSveFF, upGodSmjer.upisGodine.obavioSve, false, true);

		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "Naziv", "", 20, this);
		addFormField(nazSmjerFF, upGodSmjer.smjer.nazSmjer);

		FormField smjerKratSmjerFF = new TextFormField("F.smjerKratSmjer", "Kratica smjera", "", 10, this);
		addFormField(smjerKratSmjerFF, upGodSmjer.smjer.kratSmjer, false, false);

		// The stored codes and the shown labels pair by index: "R" shows as "Redoviti", "I" as
		// "Izvanredni", "Z" as "Razlikovni"; "R" is the default.
		String[] valNacinIzvedbe = new String[] {"R","I","Z"};
		String[] dispValNacinIzvedbe = new String[] {"Redoviti","Izvanredni","Razlikovni"};
		FormField nacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbe", "Način izvedbe", "", 8,
					valNacinIzvedbe, dispValNacinIzvedbe, "R",	false, this);
		addFormField(nacinIzvedbeFF, upGodSmjer.smjer.nacinIzvedbe);

		// Pairs by index: stored "2" shows "Da" and stored "1" shows "Ne"; both combos below
		// default to "1", i.e. "Ne".
		String[] val21 = new String[] {"2","1"};
		String[] dispValDaNe = new String[] {"Da","Ne"};
		
		// TANGO ikone u grafičkom sučelju
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		// The icon array below follows the same order as val21, so yesIcon goes with "2" and
		// noIcon with "1".
		ImageIcon noIcon  = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		
		//  ovisno o tome s kojom verzijom GUI svoje aplikacije radi prilagodi se prikaz iste informacije
		if (GUIApplicationContext.getGuiVersion()==1) {
			// GUI version 1 gets a plain two-wide combo; any other version gets a three-wide combo
			// with icons.
			FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS",	"Upisuje se paralelno s drugim", "", 2,
				val21, dispValDaNe,	"1",false, this);
			addFormField(upisParalelnogESSFF, upGodSmjer.smjer.upisParalelnogESS);
		}
		else {
			FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS",	"Upisuje se paralelno s drugim", "", 3,
					val21, dispValDaNe, new Icon[] {yesIcon, noIcon},	"1",false, false, this);
			addFormField(upisParalelnogESSFF, upGodSmjer.smjer.upisParalelnogESS);		
		}
		// "1" is shown as "Prema nastavnom programu", "2" as "Upis predmeta prema preduvjetima",
		// default "1".
		String[] valModel = new String[] {"1","2"};
		String[] dispValModel = new String[] {"Prema nastavnom programu","Upis predmeta prema preduvjetima"};
		FormField modelStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudij", "Model upisa", "",15,
					valModel, dispValModel,	"1",	false, this);
		addFormField(modelStudijFF, upGodSmjer.smjer.modelStudij);

		
		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 2, this);
		addFormField(sifRazStudijFF, upGodSmjer.smjer.sifRazStudij);

		FormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "Naziv razine studija", "", 10, this);
		addFormField(nazRazStudijFF, upGodSmjer.smjer.razStudij.nazRazStudij);

		FormField nazVrStudijFF = new TextFormField("F.nazVrStudijFF", "Naziv vrste studija", "", 10, this);
		addFormField(nazVrStudijFF, upGodSmjer.smjer.razStudij.vrStudij.nazVrStudij);
		
		// The winter and summer ECTS columns get report long names equal to their labels.
		FormField upisaoECTSNaUpGodSmjer1FF = new TextFormField("F.upisaoECTSNaUpGodSmjer1", "Upisao ECTS-a zima", "", 6, this);
		addFormField(upisaoECTSNaUpGodSmjer1FF, upGodSmjer.upisaoECTSBod1, true, false);
		upisaoECTSNaUpGodSmjer1FF.setUserDefinedReportLongName("Upisao ECTS-a zima");
		FormField upisaoECTSNaUpGodSmjer2FF= new TextFormField("F.upisaoECTSNaUpGodSmjer2", "Upisao ECTS-a ljeto", "", 6, this);
		addFormField(upisaoECTSNaUpGodSmjer2FF, upGodSmjer.upisaoECTSBod2, true, false);
		upisaoECTSNaUpGodSmjer2FF.setUserDefinedReportLongName("Upisao ECTS-a ljeto");
	}
	
	/**
	 * Once the enrolment record's obavioSve is "D", edits are refused with an error unless admin
	 * mode is on; returning false stops the update before it starts.
	 */
	@Override
	protected boolean beforeUpdateCheck() {
		
		if (this.upGodSmjer.upisGodine.obavioSve.getFormatted().equals("D")) {
			if (this.isAdminMod() == false) {
				MessageDialog.error("Nakon što se u polju 'Upis obavljen u cijelosti' vrijednost postavi na Da \n" +
					"NISU DOZVOLJENE naknadne izmjene.");
				return false;
			}	
		}	
		return true;

	}

	/**
	 * The action is matched by its exact label "Izmijeni (F9)", so editing is offered only in
	 * admin mode; every other action falls back to the base class rule.
	 */
	@Override
	protected boolean isActionPermittedMD(String action) {
		if (action.equals("Izmijeni (F9)")) {
			return this.isAdminMod();
		}
		else {
			return super.isActionPermittedMD(action);
		}
	}

	private boolean trebaUpisatiZaduzenja = false;
	
	@Override
	public boolean afterUpdatePreCommit() {
		// Rows flagged for rollback return false, and other admin-mode edits are kept, before any
		// tuition handling. The flag is reset so the next row starts unflagged.
		if (rollbackThisRow || this.isAdminMod()) {
			// Read before the reset so the return value reflects this row's refusal.
			boolean odbijen = rollbackThisRow;
			rollbackThisRow = false;
			return !odbijen;
		}
		try {
			// ŠKOLARINA: postavljanje zaduženja preko ovog eventa
			if (isSkolarinaKrozISVU(upGodSmjer.upisGodine.sifVU.getInteger(), upGodSmjer.upisGodine.akGodina.getIntValue())) {			
				// temelj financiranja uz plaćanje ili temelj financiranja 9
				if (upGodSmjer.upisGodine.temeljFinStudij.placanje.getFormatted().equals("D") ||
					upGodSmjer.upisGodine.sifTemeljFin.getIntValue()==9) {
					boolean pitajZaSkolarine = true;
					if (upGodSmjer.upisGodine.sifTemeljFin.getIntValue()==9) {
						// For code 9 the value stored in upisGodine is read, not the one on the
						// form: the user is asked about instalments only if the stored value is 11
						// or 12. E.g. form 9 with stored 11 asks; form 9 with stored 10 skips the
						// question and returns true.
						SmallintField sifTemeljFinNaUpisnomListu = new SmallintField();
						DbStatement.executeSelectIntoAndRelease("SELECT sifTemeljFin FROM upisGodine WHERE sifUpGod = " + upGodSmjer.sifUpGod.getQuotedFormatted(),
								new WrapperField[] {sifTemeljFinNaUpisnomListu} );
						if (sifTemeljFinNaUpisnomListu.getIntValue()!=11 &&
							sifTemeljFinNaUpisnomListu.getIntValue()!=12) {
							pitajZaSkolarine = false;
						}
					}
					if (pitajZaSkolarine) {
						// Requires the form to sit on an UpisGodineMDFrame. If the user supplies
						// an instalment count, srediZaduzenja receives sifUpGod, the frame's
						// brUstNast and brRata; if not, an error is shown and the commit is
						// refused.
						if (((UpisGodineMDFrame)frame).unesiBrojRata()) {
							DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE srediZaduzenja (" +
									upGodSmjer.sifUpGod.getQuotedFormatted() + ", " +
									((UpisGodineMDFrame)frame).getBrUstNast().getQuotedFormatted() + ", " +
									((UpisGodineMDFrame)frame).getBrRata().getQuotedFormatted() +  ")");
							return true;						
						}
						else {
							System.out.println(((UpisGodineMDFrame)frame).getBrRata().getQuotedFormatted());
							MessageDialog.error("Potrebno je odabrati broj rata!");
							return false;
						}
					}
				}
			}	
		} catch (SQLException ex) {
			// Any database error is shown on the form and the commit is refused.
			setMessage(ex);
			return false;
		}	
		return true;
	}

	/**
	 * Runs only in the IZMJENA_POTVRDA state. The dialog is the last operand of the &&, so it
	 * appears only when chkObavioSveNaDa returned 1 and obavioSve is still "N".
	 */
	@Override
	public void afterUpdatePostCommit() {
		if (getGridFsaState() == Fsa.IZMJENA_POTVRDA) {
			try {
				// ponudi postavljanje oznake da je upis obavljen u cijelosti
				SmallintField wf_chkObavioSveNaDa = new SmallintField();
				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE chkObavioSveNaDa(" +
						upGodSmjer.sifUpGod.getQuotedFormatted() + ")",
						new WrapperField[] {wf_chkObavioSveNaDa});
				if (wf_chkObavioSveNaDa.getIntValue() == 1 &&
					upGodSmjer.upisGodine.obavioSve.getFormatted().equals("N") &&
					MessageDialog.askConfirm(this,
							"Želite li postaviti vrijednost u polju 'Upis obavljen u cijelosti' na 'Da'?",
							"Potvrda izmjene")) {
					try {
						// The flag is set in its own named transaction. On failure the rollback
						// runs first; a rollback error and then the original error are passed to
						// setMessage.
						beginWork("OBAVIO_SVE");
						// The table's update name comes from the upisGodine wrapper rather than a
						// fixed table name.
						String upisGodineUpdateName = upGodSmjer.upisGodine.getTable().getUpdateName();
						DbStatement.executeUpdateAndRelease("UPDATE " + upisGodineUpdateName +
								" SET obavioSve = 'D' WHERE sifUpGod = " + upGodSmjer.sifUpGod.getQuotedFormatted());
						commitWork();
					} catch (SQLException e0) {
						try {
							rollbackWork();
						} catch (SQLException e1) {
							setMessage(e1);
						}
						setMessage(e0);
					}
					// The master is refetched whether or not the update succeeded, so it shows
					// obavioSve as it is stored; the master must be an UpisGodineForm.
					UpisGodineForm upisGodineForm = (UpisGodineForm) getMasterForm();
					upisGodineForm.refetch();
				}
			} catch (SQLException e) {
				setMessage(e);
			}
		}
	}
	
	// stanje ponude smjerova pri unosu u prazan grid
	DbCursor cursorSet = new DbCursor();
	/**
	 * p_sifSmjer receives each offered element as cursorSet is fetched; ponudiSmjer says whether
	 * offering is active; isFirst says the cursor still has to be opened.
	 */
	SmallintField p_sifSmjer = new SmallintField();
	boolean ponudiSmjer = false;
	boolean isFirst = true;
	
	@Override
	protected void beforeUpdate() {
		// Resets the offer state at the start of each edit session; offering is armed only when
		// the grid has no rows.
		isFirst = true;
		// ako nema podataka na upisnom listu ponudi smjer
		ponudiSmjer = (getRowCount()==0);
	}
	
	/**
	 * On the first call the cursor from ponudiSmjer(sifUpGod) is opened. Each call fetches the
	 * next element, writes it into F.sifSmjer, runs checkRefInt and copies the wrapper back to the
	 * form.
	 */
	protected void beforeInsertRow() {
		// ako treba ponuditi smjerove
		if (ponudiSmjer) {
			int selectedRow = getSelectedRow();
			try {			
				if (isFirst) {
					String sqlProc = "EXECUTE PROCEDURE ponudiSmjer( " +
										upGodSmjer.sifUpGod.getQuotedFormatted() +
									 ")";					
					cursorSet.openAndRelease(sqlProc, new WrapperField[] {p_sifSmjer});
					isFirst = false;
				}
				
				if (cursorSet.fetchNext() && !p_sifSmjer.isNull()) {
					// postavi ponuđeni smjer u redak i dodaj novi redak za sljedeći
					setValue(getFormField("F.sifSmjer"), p_sifSmjer);
					wrapper.checkRefInt(upGodSmjer.sifSmjer);
					wrapperToForm();	
					canParseRowAndColumn();
					// A following row is inserted only while selectedRow is below getRowCount() -
					// 1: with getRowCount() at 3, rows 0 and 1 each add a next row and row 2 adds
					// none.
					if (selectedRow < cursorSet.getRowCount() - 1)
						insertRow(selectedRow + 1);
				}
				else {
					// An exhausted cursor or a null element ends offering for this session; the
					// next beforeUpdate re-arms it.
					ponudiSmjer = false;
				}
				
				// The parallel-study check below needs both sifUpGod and the element's
				// sifRazStudij; without either it stops here.
				if (upGodSmjer.sifUpGod.isNull() || upGodSmjer.smjer.sifRazStudij.isNull()) return;
				
				SmallintField rbrStudijPPU = new SmallintField();
				SmallintField sifRazStudij = new SmallintField();
				// rbrStudijPPU stays null when no study at this level exists.
				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getRbrStudijForRazStudijIfExists (" + 
								upGodSmjer.sifUpGod.getQuotedFormatted() + "," +
								upGodSmjer.smjer.sifRazStudij.getQuotedFormatted() +")",
						new WrapperField[] {rbrStudijPPU});
				
				// The user is asked only when the record has no previous enrolment (sifPrethUpGod
				// null), a study at this level exists and paralelniStudij is not "N". Yes creates
				// a new study and attaches it to the parallel study; No updates studStudijVU from
				// the existing study numbered rbrStudijPPU. afterFieldInsert repeats this check
				// when the element is typed in.
				if (upGodSmjer.upisGodine.sifPrethUpGod.isNull() &&
					!rbrStudijPPU.isNull() &&
					!upGodSmjer.upisGodine.paralelniStudij.getFormatted().equals("N")) {
					if (MessageDialog.askConfirm(this,
							"Evidentiran je upisni list na novom paralelnom studiju (" + 
								upGodSmjer.upisGodine.paralelniStudij.getFormatted() + ")"
								+ "  s razinom studija - " + upGodSmjer.smjer.razStudij.nazRazStudij.getFormatted() + 
								"(" + upGodSmjer.smjer.sifRazStudij.getFormatted() + ")" +
								"\nZa navedenu razinu studija već postoji studentov studij na visokom učilištu s rednim brojem " +
								rbrStudijPPU.getFormatted() + "." +
								"\nOvaj paralelni studij može biti dio postojećeg studentovog studija, a može biti i novi studentov studij na" +
								"\nvisokom učilištu na navednoj razini studija. To može imati utjecaja na studentovu praticipaciju u troškovima studija. " +
								"\n\nŽelite li za navedenu razinu studija napraviti novi studentov studij?",
								"Novi ili postojeći studentov studij za razinu studija")) {
						// napravi novi studentov studij i dodaj ga paralelnom studiju
						DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE unesiNoviStudStudijVUPPUIDodajParalelnomStudiju (" +
								upGodSmjer.upisGodine.sifVU.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.JMBAG.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.paralelniStudij.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.datUpis.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.akGodina.getQuotedFormatted() +  ", " +
								upGodSmjer.smjer.sifRazStudij.getQuotedFormatted() + ")");
					}
					else {
						// ažuriraj studStudijVU prema postojećem studentovom studiju
						DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE azurirajStudStudijVUSaStudStudijVUPPU (" +
								upGodSmjer.upisGodine.sifVU.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.JMBAG.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.paralelniStudij.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.datUpis.getQuotedFormatted() + ", " +					
								upGodSmjer.upisGodine.akGodina.getQuotedFormatted() +  ", " +
								upGodSmjer.smjer.sifRazStudij.getQuotedFormatted() + ", " +
								rbrStudijPPU.getQuotedFormatted() + ")");
					}
				}
			} catch (SQLException e) {
				// Errors are shown on the form; the row insert itself goes on.
				setMessage(e);
			}
		}
	}

	@Override
	protected boolean beforeDeleteRowCheck() {
		// jeLiIspunjenaAnketa gets sifVU, JMBAG, paralelniStudij and akGodina; a result of 0
		// allows the delete, any other value shows an error and refuses it.
		SmallintField wf_ispunjena = new SmallintField();
		String stmt1 = "EXECUTE PROCEDURE jeLiIspunjenaAnketa (" +
		 upGodSmjer.sifVU.getQuotedFormatted() + ", " +
		 upGodSmjer.upisGodine.JMBAG.getQuotedFormatted() + ", " + 
		 upGodSmjer.upisGodine.paralelniStudij.getQuotedFormatted() + ", " + 
		 upGodSmjer.upisGodine.akGodina.getQuotedFormatted() + 
		 ")";

															
		try {
			DbStatement.executeSelectIntoAndRelease(stmt1,new WrapperField [] {wf_ispunjena});
			int nPonIzbPredmeta = wf_ispunjena.getIntValue();
			if (nPonIzbPredmeta==0) {
				return true;				
			} else {
				// student je ispunio anketu
				MessageDialog.error("Student je ispunio anketu o završetku" +
						" studija na ovom smjeru.\nUpisani smjer" +
						" se ne može obrisati dok se ne obrišu" +
						" izabrani mentori/predmeti/teme.", "Brisanje" +
						" nije dozvoljeno");
				return false;
			}						
		} catch (SQLException e) {
			setMessage(e);
		}
		// Reached only after a database error, so a failed check also refuses the delete.
		return false;
	}
	
	@Override
	protected boolean afterInsertRowCheck() {
		// Returning false rejects the inserted row, and each confirmation dialog below can do so.
		SmallintField jePrviUpisNaVUModelPreduvjeti = new SmallintField();
		CharField tekstUpPredNijeIspunjenPredUvjet = new CharField();
		try {
			String upitStud2 = "EXECUTE PROCEDURE prviUpisUGSModelPreduvjeti ("
					+ upGodSmjer.sifVU.getQuotedFormatted()
					+ ", " + upGodSmjer.upisGodine.JMBAG.getQuotedFormatted()
					+ ", "
					+ upGodSmjer.sifUpGod.getQuotedFormatted()
					+ ", " + upGodSmjer.sifSmjer.getQuotedFormatted() + ")";

			DbStatement.executeSelectIntoAndRelease(upitStud2,
					new WrapperField[] { jePrviUpisNaVUModelPreduvjeti } );
			// When prviUpisUGSModelPreduvjeti returns 1 the row is accepted at once, and subject
			// filling and both checks are skipped.
			if (jePrviUpisNaVUModelPreduvjeti.getIntValue() == 1)			
				return true;
			
			// popuni predmete za upis na tekućem smjeru
			DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE callFillUpPredZaupis ("
					+ upGodSmjer.sifUpGod.getQuotedFormatted()
					+ ", " + upGodSmjer.sifSmjer.getQuotedFormatted()
					+ ")");

			// provjeri preduvjete upisanih predmeta
			DbStatement.executeSelectIntoAndRelease(
					"EXECUTE PROCEDURE chkObvUpPredIspunjenPreduvjet ("
							+ upGodSmjer.upisGodine.JMBAG.getQuotedFormatted()
							+ ")",
					new WrapperField[] { tekstUpPredNijeIspunjenPredUvjet });

			if (tekstUpPredNijeIspunjenPredUvjet.getString().length() > 0) {
				// The regex matches a backslash followed by n, so escaped line breaks in the
				// procedure's text become real ones.
				String tekst = tekstUpPredNijeIspunjenPredUvjet.getString().replaceAll("\\\\n","\n");
				if (!MessageDialog.askConfirm(this,
						tekst + "\n"
								+ "Želite li nastaviti s upisom?",
						"Potvrda izmjene")) {
					return false;
				}
			}
			
			// Cleared so the second check starts from an empty field rather than the prerequisite
			// message.
			tekstUpPredNijeIspunjenPredUvjet.setNull();
			DbStatement.executeSelectIntoAndRelease(
					"EXECUTE PROCEDURE chkMaxBrojStudIzbPredPonovo ("
							+ upGodSmjer.upisGodine.akGodina.getQuotedFormatted()
							+ ")",
					new WrapperField[] { tekstUpPredNijeIspunjenPredUvjet });

			if (tekstUpPredNijeIspunjenPredUvjet.getString().length() > 0) {
				String tekst = tekstUpPredNijeIspunjenPredUvjet.getString().replaceAll("\\\\n","\n");
				// Here the user's answer becomes the result directly: Yes keeps the row, No
				// rejects it.
				if (MessageDialog.askConfirm(this,
						tekst + "\n"
								+ "Ukoliko je potrebno predmet(e) možete naknadno obrisati. \n"
								+ "Želite li nastaviti s upisom?", "Potvrda izmjene")) {
					return true;
				}
				else {
					return false;
				}
			}
			return true;
		}
		catch (SQLException ex) {
			setMessage(ex);
			return false;
		}
	}

	
	@Override
	protected void afterInsertRow() {
		// The decision is printed only if the frame says to start it and the master's
		// F.promjenaSmjera is not 0; the master fields supply JMBAG, paralelniStudij and akGodina,
		// and this row supplies sifVU.
		if (((UpisGodineMDFrame)frame).startPrintRjesenjePrijelaz()) {
		// izgeneriraj rješenje o promjeni
			UpisGodineForm upisGodineForm = (UpisGodineForm) ((UpisGodineMDFrame)frame).getForm("upisGodine");
			if (upisGodineForm.getFormField("F.promjenaSmjera").getWrapperField().getIntValue() != 0) {
				// ispiši rješenje
		        PrintRjesenjePrijelaz.IspisiRjesenjePrijelaz((ClassicFormFrame)frame,
		        									    (CharField)  upisGodineForm.getFormField("F.JMBAG").getWrapperField(),
		        									    upGodSmjer.sifVU,
		        									    (CharField)  upisGodineForm.getFormField("F.paralelniStudij").getWrapperField(),
		        									    (SmallintField) upisGodineForm.getFormField("F.akGodina").getWrapperField());
			}
		}
		// Outside PDS mode the sibling grid "upisGodineRbrElUstNastLista" is refetched after every
		// insert.
		if (!Globals.isPDS) {
			((GridForm) frame.getForm("upisGodineRbrElUstNastLista")).refetch();
		}	
	}
	
	
	
	@Override
	protected void afterFieldInsert() {
		// Runs the same parallel-study check as beforeInsertRow, but only when the focused field
		// is F.sifSmjer and both sifUpGod and the element's sifRazStudij are set.
		if (this.isFocusedField("F.sifSmjer") && 
				!upGodSmjer.sifUpGod.isNull() &&
				!upGodSmjer.smjer.sifRazStudij.isNull()) {
			SmallintField rbrStudijPPU = new SmallintField();
			SmallintField sifRazStudij = new SmallintField();
			try {
				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getRbrStudijForRazStudijIfExists (" + 
						upGodSmjer.sifUpGod.getQuotedFormatted() + "," +
						upGodSmjer.smjer.sifRazStudij.getQuotedFormatted() +")",
						new WrapperField[] {rbrStudijPPU});

				if (upGodSmjer.upisGodine.sifPrethUpGod.isNull() &&
					!rbrStudijPPU.isNull() &&
					!upGodSmjer.upisGodine.paralelniStudij.getFormatted().equals("N")) {
					if (MessageDialog.askConfirm(this,
							"Evidentiran je upisni list na novom paralelnom studiju (" + 
								upGodSmjer.upisGodine.paralelniStudij.getFormatted() + ")"
								+ "  s razinom studija - " + upGodSmjer.smjer.razStudij.nazRazStudij.getFormatted() + 
								"(" + upGodSmjer.smjer.sifRazStudij.getFormatted() + ")" +
								"\nZa navedenu razinu studija već postoji studentov studij na visokom učilištu s rednim brojem " +
								rbrStudijPPU.getFormatted() + "." +
								"\nOvaj paralelni studij može biti dio postojećeg studentovog studija, a može biti i novi studentov studij na" +
								"\nvisokom učilištu na navednoj razini studija. To može imati utjecaja na studentovu praticipaciju u troškovima studija. " +
								"\n\nŽelite li za navedenu razinu studija napraviti novi studentov studij?",
								"Novi ili postojeći studentov studij za razinu studija")) {
						// napravi novi studentov studij i dodaj ga paralelnom studiju
						DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE unesiNoviStudStudijVUPPUIDodajParalelnomStudiju (" +
								upGodSmjer.upisGodine.sifVU.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.JMBAG.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.paralelniStudij.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.datUpis.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.akGodina.getQuotedFormatted() +  ", " +
								upGodSmjer.smjer.sifRazStudij.getQuotedFormatted() + ")");
					}
					else {
						// ažuriraj studStudijVU prema postojećem studentovom studiju
						if (sifRazStudij.isNull()) {
							// sifRazStudij is filled from the row's smjer.sifRazStudij before
							// being passed to the procedure.
							sifRazStudij = new SmallintField();
							sifRazStudij.setValue(upGodSmjer.smjer.sifRazStudij.getValue());
						}
						DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE azurirajStudStudijVUSaStudStudijVUPPU (" +
								upGodSmjer.upisGodine.sifVU.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.JMBAG.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.paralelniStudij.getQuotedFormatted() + ", " +
								upGodSmjer.upisGodine.datUpis.getQuotedFormatted() + ", " +					
								upGodSmjer.upisGodine.akGodina.getQuotedFormatted() +  ", " +
								sifRazStudij.getQuotedFormatted() + ", " +
								rbrStudijPPU.getQuotedFormatted() + ")");
					}
				}
			} catch (SQLException e) {
				// Errors are shown on the form and do not stop field entry.
				setMessage(e);
			}
		}
	}
	
	
  	/**
  	 * Static cache keyed by sifVU and shared by every instance; entries are only added, so a later
  	 * change to an institution's parameters is not seen until the cache starts empty again.
  	 */
  	private static Map skolarinaKrozIsvu = new HashMap(10);
	
	/**
	 * Loads an institution's parameters once and caches them. Returns true only when
	 * skolarinaKrozISVU is "D" and akGodina is at least skolarinaOd, so a year equal to
	 * skolarinaOd counts. sifVU must be non-null, because intValue() is called on it.
	 */
	public static boolean isSkolarinaKrozISVU(final Integer sifVU, final int akGodina) throws SQLException {		
		
		ParamVUWrapper paramVU;
		
		// dohvati parametre VU i spremi ih za ponovno korištenje
		if (skolarinaKrozIsvu.get(sifVU)==null) {
			RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
			rwec.setAttachPattern("/paramVU");		
			paramVU = new ParamVUWrapper(rwec);
			// The key is set both as the value and as the query-by-example string before fetchRest
			// loads the rest of the row.
			paramVU.sifVU.setValue(sifVU.intValue());
			paramVU.sifVU.setQbeString(sifVU.toString());
			paramVU.fetchRest();
			skolarinaKrozIsvu.put(sifVU, paramVU);
		}
		else {
			paramVU = (ParamVUWrapper) skolarinaKrozIsvu.get(sifVU);
		}
		
		System.out.println("paramvu skolarinakrozisvu"+paramVU.skolarinaKrozISVU.getFormatted());
		if (paramVU.skolarinaKrozISVU.getFormatted().equals("D")) {
			System.out.println("paramvu skolarinaod"+paramVU.skolarinaOd.getIntValue());
			return akGodina>=paramVU.skolarinaOd.getIntValue();
		}
		else {
			return false;
		}		
	}

	//-- ADMINISTRATORSKA OBRADA
	
	private boolean adminMod = false;
	
	/**
	 * Postavi status administratorskog moda na ovoj formi.
	 * @param adminMod true za uključivanje, false za isključivanje administratorskog moda
	 */
	public void setAdminMod(final boolean adminMod) {
		// On enabling, the current F.sifSmjer is stored as the old value that update() passes to
		// azurSmjerUUpGodSmjer; it must be recorded before the user edits the cell.
		if (adminMod) {
			highlightCellsForAdminMode();
			// zapamti staru vrijednost sifSmjer
			this.upGodSmjer.setOldSifSmjerValue(getFormField("F.sifSmjer").getWrapperField().getShortValue());
		}
		else {
			removeHighlightCellsForAdminMode();
		}
		
		this.adminMod = adminMod;
	}
	
	public boolean isAdminMod() {
		return adminMod;
	}

	/**
	 * In admin mode the element of study, although part of the key, may be changed:
	 * azurSmjerUUpGodSmjer finds the row by the element it had before editing.
	 */
	protected boolean isKeyField(FormField ff) {
		// Every other field keeps the base class's key rule.
		return super.isKeyField(ff) && !(adminMod && ff == getFormField("F.sifSmjer"));
	}

	public void highlightCellsForAdminMode() {
		// označi zaglavlje stupca sifSmjer bojom administratorskog moda
		GridHeaderRenderer ghr1 = new GridHeaderRenderer();
		// The column is found by the field's position in visibleFormFields, so F.sifSmjer must be
		// visible; the header gets the admin colour and the field becomes editable in updates.
		ghr1.setNewForeground(Globals.adminColor);
		getTablePanel().getColumnModel().getColumn(visibleFormFields.indexOf(getFormField("F.sifSmjer"))).setHeaderRenderer(ghr1);
		getTablePanel().getTableHeader().repaint();
		getTablePanel().revalidate();
		getFormField("F.sifSmjer").setUpdateEnabled(true);
	}
	
	public void removeHighlightCellsForAdminMode() {
		// ukloni označavanje zaglavlja stupca sifSmjer
		GridHeaderRenderer ghr1 = new GridHeaderRenderer();
		// A null foreground removes the admin colour, and F.sifSmjer becomes read-only in updates
		// again.
		ghr1.setNewForeground(null);
		getTablePanel().getColumnModel().getColumn(visibleFormFields.indexOf(getFormField("F.sifSmjer"))).setHeaderRenderer(ghr1);
		getTablePanel().getTableHeader().repaint();
		getTablePanel().revalidate();
		getFormField("F.sifSmjer").setUpdateEnabled(false);
	}

	
	/*
	 * U slučaju promjene sifSmjer u gridu procedurom se provjeravaju podaci o studentu, a
	 * pronađene nekonzistentnosti se čitaju iz loga i prikazuju korisniku koji može odustati od izmjene.
	 * 
	 * @return true ukoliko nije bilo nekonzistentnosti ili je korisnik potvrdio izmjenu.
	 */
	protected boolean commitInconcistencies() {
		// The procedure returns the inconsistency count and the first and last log ids of this
		// run; zapisLoga receives each log text.
		IntegerField pocetniZapisLoga = new IntegerField();
		IntegerField zavrsniZapisLoga = new IntegerField();
		SmallintField brojNekonzistentnosti = new SmallintField();
		CharField zapisLoga = new CharField();
		DbCursor dbc = new DbCursor();
		String poruka= "";
		// provjeri samo ako je sifSmjer mijenjan
		if (getFormField("F.sifSmjer").getWrapperField().isValueModDuringModRecording()) {
			// The check runs only if F.sifSmjer changed during this edit; otherwise true is
			// returned at the end.
			try {
				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE provjeraKonzistentnostiUpGodSmjerZaStudenta ( " +
							upGodSmjer.upisGodine.JMBAG.getQuotedFormatted() + ", " +
							upGodSmjer.upisGodine.sifVU.getQuotedFormatted() + ", " +
							upGodSmjer.upisGodine.paralelniStudij.getQuotedFormatted() + ")",
						new WrapperField[] {brojNekonzistentnosti, pocetniZapisLoga,zavrsniZapisLoga});

				// procitaj tabelu i ispisi nekonzistentnost
				dbc.openAndRelease("SELECT opisLog FROM _provjeraKonzPodISVULog " +
							"WHERE sifPKPILog >= " + pocetniZapisLoga.getQuotedFormatted() +
							" AND sifPKPILog <= " + zavrsniZapisLoga.getQuotedFormatted() +
							" ORDER BY sifPKPILog", new WrapperField[] {zapisLoga});
				// Log rows are read from pocetniZapisLoga to zavrsniZapisLoga. The first and last rows are
				// boundary entries and are skipped. With 5 rows, only rows 2 to 4 appear in the
				// message.
				while(dbc.fetchNext()) {
					// preskoči prvi i zadnji zapis loga
					if (dbc.getCurrentPosition()==1 || 
						dbc.getCurrentPosition()==dbc.getRowCount()) continue;
					// Each middle entry is followed by a blank line.
					poruka += zapisLoga.getFormatted() + "\n\n";
				}
				// samo početni i završni zapis u logu - nema nekonzistentnosti
				if (dbc.getRowCount()<=2) return true; 
					
				// Two or fewer log rows mean only the boundary entries, which returned true above
				// without a dialog; "<br/>" in log text becomes a line break.
				poruka = poruka.replace("<br/>", "\n");
			    // The user's choice between the two buttons becomes the result that update() uses
			    // to keep or refuse the change.
			    return MessageDialog.userNotificationDialog(
                        poruka,
                        true,"Obavljene su provjere podataka za studenta i pronađene " +
			    		"sljedeće nekonzistentnosti:",
			    	    "<html>" + 
								"<body style=\"background-color:#a7b9ca;\">" +
										"<p>" +
											"Ukoliko su pronađene nekonzistentnosti potrebno je uskladiti " +
											"podatke tako da se nakon izmjena nekonzistentnosti ne pojavljuju." +
										"</p>" +
										"<p>" +
											"Ako je potreno, zatražiti dozvolu od korisnika za dodatne izmjene " +
											"podataka." +
										"</p>" +
										"<p>" +
											"Želite li potvrditi izmjenu?" +
										"</p>" +
								"</body>" +
						"</html>", new String[] {"Da (provedi izmjenu)","Ne, odustani"} 
			    );

			} catch (SQLException e) {
				// A database error counts as a refusal.
				setMessage(e);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Postavlja se kada korisnik nije potvrdio izmjenu nakon provjere nekonzistentnosti
	 * metodom <code>commitInconcistencies</code>; tada se izmjena retka poništava.
	 */
	private boolean rollbackThisRow  = false;
	
	@Override
	protected void afterUpdateRow() {
		if (rollbackThisRow) {
			// The refused row is cancelled with byUser false; the overridden cancelUpdate also
			// leaves admin mode.
			cancelUpdate(false);
		}
	}

	@Override
	protected void afterUpdatePostCommitPostEvent() {
		// Admin mode ends after every committed update, and the master is refetched when its
		// sifTemeljFin is 9, the same code handled in afterUpdatePreCommit.
		iskljuciAdminMod();
		if (((FreeForm)getParentFrame().getForm("upisGodine"))
				.getFormField("F.sifTemeljFin").getWrapperField().getIntValue()==9) {
			((FreeForm)getParentFrame().getForm("upisGodine")).refetch();
		}
	}




	@Override
	protected void afterDeleteRow() {
		// The master is refetched after a delete when its sifTemeljFin is 10, 11 or 12.
		if (((FreeForm)getParentFrame().getForm("upisGodine"))
				.getFormField("F.sifTemeljFin").getWrapperField().getIntValue()==10
				|| ((FreeForm)getParentFrame().getForm("upisGodine"))
				.getFormField("F.sifTemeljFin").getWrapperField().getIntValue()==11
				|| ((FreeForm)getParentFrame().getForm("upisGodine"))
				.getFormField("F.sifTemeljFin").getWrapperField().getIntValue()==12) {
			((FreeForm)getParentFrame().getForm("upisGodine")).refetch();
		}	
	}

	
	/**
	 * Same refetch rule as afterDeleteRow, for deletes of several rows.
	 */
	protected void afterDeleteMultipleRows() {
		if (((FreeForm)getParentFrame().getForm("upisGodine"))
				.getFormField("F.sifTemeljFin").getWrapperField().getIntValue()==10
				|| ((FreeForm)getParentFrame().getForm("upisGodine"))
				.getFormField("F.sifTemeljFin").getWrapperField().getIntValue()==11
				|| ((FreeForm)getParentFrame().getForm("upisGodine"))
				.getFormField("F.sifTemeljFin").getWrapperField().getIntValue()==12) {
			((FreeForm)getParentFrame().getForm("upisGodine")).refetch();
		}	
	}

	@Override
	public void cancelUpdate(boolean byUser) {
		// Admin mode ends after the base class cancels the edit.
		super.cancelUpdate(byUser);
		iskljuciAdminMod();
	}

	@Override
	public void confirmUpdate(boolean byUser) {
		// Admin mode ends after the base class confirms the edit.
		super.confirmUpdate(byUser);
		iskljuciAdminMod();
	}
	
	private void iskljuciAdminMod() {
		// Leaving admin mode goes through the parent frame's custom action
		// ADMINISTRATORSKI_MOD_UKLJUCEN rather than calling setAdminMod here.
		getParentFrame().executeCustomAction(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN);		
	}

}
