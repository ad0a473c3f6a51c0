/*
 * Edits one institution's parameters for each kind of affiliation in the ISVU-AAI integration: the
 * algorithms for the UID and the mail prefix, the mail subdomain, and whether electronic
 * identities are created and deleted automatically. The constructor builds the wrapper first and
 * then binds the form fields to its members. The insert and query hooks prefill the institution
 * fields from Globals.temUstanova. The update and delete hooks copy values into private snapshot
 * fields before the operation, so the post-commit hooks can compare them or still use them, and
 * those hooks then call Globals.resetAutomaticAAIForAffiliation. Insert, update and delete are
 * refused while AAI is not enabled for the current institution.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.AAIParamVUVrPovezanostWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Forma koja omogu&#263;uje unos/izmjena/brisanje zapisa s parametrima ustanove
 * za kori&#353;tenje podsustava &quot;ISVU-AAI integracija&quot;. Parametri
 * su specifi&#269;ni za vrstu povezanosti.
 * 
 */
public class AAIParamVUVrPovezanostForm extends FreeForm {
	
	/**
	 * Holds the autoKreiranjeEI value that the wrapper held when beforeUpdate ran;
	 * afterUpdatePostCommit compares it with the saved value to decide whether to reset and warn.
	 */
	private WrapperField wOldAutoKreiranjeEI = new CharField();
	/**
	 * Affiliation key of the record being deleted, captured in beforeDelete so that
	 * afterDeletePostCommit resets with the deleted record's key rather than reading the wrapper.
	 */
	private WrapperField wOldSifVrPovezanost = new IntegerField();
	/**
	 * Institution code of the record being deleted, captured and used together with
	 * wOldSifVrPovezanost.
	 */
	private WrapperField wOldSifVU = new IntegerField();

	/**
	 * Ina&#269;ica wrappera za zapis s parametrima ustanove
	 * za kori&#353;tenje podsustava &quot;ISVU-AAI integracija&quot;.
	 */
	protected AAIParamVUVrPovezanostWrapper AAIParamVUVrPovezanost;

	/** Konstruktor. Poziva konstruktor roditeljske klase. */
	public AAIParamVUVrPovezanostForm(FormFrame frame) {
		// The order matters: setDefaultFormFields binds fields to members of the wrapper field,
		// which stays null until setDefaultWrapper assigns it, so swapping these calls would throw
		// a NullPointerException.
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}
	
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The attach pattern joins the related rows whose columns the fields below display: the
		// organisational unit and its generic unit (names), the affiliation kind (naziv), and the
		// two algorithm rows (opis).
		rwec.setAttachPattern("/AAIParamVUVrPovezanost/orgJed|" +
				"/AAIParamVUVrPovezanost/orgJed/genOrgJed|" +
				"/AAIParamVUVrPovezanost/AAIVrstaPovezanost|" +
				"/AAIParamVUVrPovezanost/AAIAlgoritamUID|" +
				"/AAIParamVUVrPovezanost/AAIAlgoritamMail");
		// The assignment inside the call makes the protected field and the form's wrapper the same
		// instance, so the fields bound below read and write the row that the form saves.
		setWrapper(AAIParamVUVrPovezanost = new AAIParamVUVrPovezanostWrapper(rwec));
		AAIParamVUVrPovezanost.setDefaultOrderBy();
	}
	
	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField(
				"F.sifVU",
				"Visoko u\u010dili\u0161te",
				"", 
				5, 
				this);
		// The institution code is bound to the record's own sifVU, which is the institution half
		// of the key that the post-commit hooks pass to resetAutomaticAAIForAffiliation.
		addFormField(sifVUFF, AAIParamVUVrPovezanost.sifVU);
		sifVUFF.setDefaultToolTip("\u0160ifra visokog u\u010dili\u0161ta");
		sifVUFF.setUserDefinedReportLongName("\u0160ifra visokog u\u010dili\u0161ta");
		
		FormField orgJedNazOrgJedFF = new TextFormField(
				"F.orgJedNazOrgJed",
				"",
				"",
				30,
				this);
		// The institution name comes from the joined orgJed row, so it is available only because
		// orgJed is in the attach pattern.
		addFormField(orgJedNazOrgJedFF, AAIParamVUVrPovezanost.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv visokog u\u010dili\u0161ta");
		orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv visokog u\u010dili\u0161ta");
		
		simpleLayoutAddNewline();
		// Starts a new line and indents it by 30 spaces, so the generic-institution name sits on
		// its own line rather than after the name field.
		simpleLayoutAddSpaces(30);
		
		FormField orgJedNazGenOrgJedFF = new TextFormField(
				"F.orgJedNazGenOrgJed",
				"",
				"",
				30, 
				this);
		// This shows the name of the generic institution one join deeper (orgJed/genOrgJed), which
		// is the second path in the attach pattern.
		addFormField(orgJedNazGenOrgJedFF, AAIParamVUVrPovezanost.orgJed.genOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generi\u010dkog VU (od kojeg naslje\u0111uje naziv)");
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generi\u010dkog VU");
		
		simpleLayoutAddNewline();
		
        // The combo stores sifVrPovezanost and shows nazivPovezanost; its SQL offers only
        // affiliation kinds whose podrzanaUISVU is 'D', and hasZeroValue false gives no empty
        // entry.
        ComboBoxFormField sifVrPovezanostFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField(
        		"F.sifVrPovezanost",  				// attrName
        		"Vrsta povezanosti",			    // caption
    		    "",									// toolTipText
    		    9,								    	// width
    		    AAIParamVUVrPovezanost.AAIVrstaPovezanost.sifVrPovezanost,
    		    AAIParamVUVrPovezanost.AAIVrstaPovezanost.nazivPovezanost,
    		    false,                               	// hasZeroValue
    		    true, 	                            
	    		new WrapperField[]{AAIParamVUVrPovezanost.AAIVrstaPovezanost.sifVrPovezanost},
	    		new String[]{"ASC"},
	    		"SELECT sifVrPovezanost FROM AAIVrstaPovezanost WHERE podrzanaUISVU = 'D'", // sqlSelectStmt
	    		this);								// parent form
        addFormField(sifVrPovezanostFF, AAIParamVUVrPovezanost.sifVrPovezanost);
        sifVrPovezanostFF.setDefaultToolTip(
        		"U ISVU podr\u017eana povezanost s ustanovom iz AAI (hrEduPersonAffiliation)." +
        		"<br>U ISVU podr\u017eana zna\u010di da je kroz ISVU mogu\u0107e odr\u017eavanje " +
        		"(kreiranje, izmjena, <br>brisanje) elektroni\u010dkih identiteta s temeljnom povezano\u0161\u0107u ove vrste.");

        simpleLayoutAddNewline();
        // A horizontal rule separates the key part (institution, affiliation) from the generation
        // parameters below it.
        addGraphicLine(4, 2, 59);
        simpleLayoutAddNewline();
        
        // Both algorithm combos read the same AAIAlgoritam catalog through different joined paths
        // (AAIAlgoritamUID and AAIAlgoritamMail). They differ only in the vrAlgoritam filter of
        // their SQL and in the record column they are bound to.
        ComboBoxFormField sifAAIAlgoritamUIDFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField(
        		"F.sifAAIAlgoritamUID",  				// attrName
        		"Algoritam za generiranje UID-a",			    // caption
    		    "",									// toolTipText
    		    32,								    	// width
    		    AAIParamVUVrPovezanost.AAIAlgoritamUID.sifAAIAlgoritam,
    		    AAIParamVUVrPovezanost.AAIAlgoritamUID.opis,
    		    false,                               	// hasZeroValue
    		    false, 	                            
	    		new WrapperField[]{AAIParamVUVrPovezanost.AAIAlgoritamUID.sifAAIAlgoritam},
	    		new String[]{"ASC"},
	    		"SELECT sifAAIAlgoritam FROM AAIAlgoritam WHERE vrAlgoritam = 1", // sqlSelectStmt
	    		this);								// parent form
        addFormField(sifAAIAlgoritamUIDFF, AAIParamVUVrPovezanost.sifAAIAlgoritamUID);
        sifAAIAlgoritamUIDFF.setDefaultToolTip(
        		"Algoritam koji se u ISVU koristi za generiranje identifikatora korisnika (UID-a)" +
        		"<br>prilikom postavljanja zahtjeva za kreiranjem elektroni\u010dkog identiteta " +
        		"<br>\u010dija temeljna povezanost s ustanovom odgovara navedenoj vrsti povezanosti.");

        simpleLayoutAddNewline();
        
        // Same catalog as the UID combo, filtered with vrAlgoritam = 2 and saved into
        // sifAAIAlgoritamMail.
        ComboBoxFormField sifAAIAlgoritamMailFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField(
        		"F.sifAAIAlgoritamMail",  				// attrName
        		"Algoritam za generiranje prvog dijela maila",			    // caption
    		    "",									// toolTipText
    		    32,								    	// width
    		    AAIParamVUVrPovezanost.AAIAlgoritamMail.sifAAIAlgoritam,
    		    AAIParamVUVrPovezanost.AAIAlgoritamMail.opis,
    		    false,                               	// hasZeroValue
    		    false, 	                            
	    		new WrapperField[]{AAIParamVUVrPovezanost.AAIAlgoritamMail.sifAAIAlgoritam},
	    		new String[]{"ASC"},
	    		"SELECT sifAAIAlgoritam FROM AAIAlgoritam WHERE vrAlgoritam = 2", // sqlSelectStmt
	    		this);								// parent form
        addFormField(sifAAIAlgoritamMailFF, AAIParamVUVrPovezanost.sifAAIAlgoritamMail);
        sifAAIAlgoritamMailFF.setDefaultToolTip(
        		"Algoritam koji se u ISVU koristi za generiranje prvog dijela mail adrese" +
        		"<br>prilikom postavljanja zahtjeva za kreiranjem elektroni\u010dkog identiteta " +
        		"<br>\u010dija temeljna povezanost s ustanovom odgovara navedenoj vrsti povezanosti.");
        
		simpleLayoutAddNewline();
		// If the institution's AAIDNSDomena is empty, the placeholder "domena.hr" is used. The
		// value only decorates the label suffix and the tooltip and is never saved.
		String domenaVU = Globals.temUstanova.AAIDNSDomena.getFormatted().isEmpty() ? "domena.hr" : Globals.temUstanova.AAIDNSDomena.getFormatted();
		// The field stores only the subdomain; "." + domenaVU is shown beside it. For example,
		// with the domain x.hr, entering stud reads as *@stud.x.hr, and leaving it empty means
		// *@x.hr, as the tooltip states.
		FormField poddomenaMailFF = new TextFormField(
				"F.poddomenaMail",
				"Poddomena za mail adresu     *@",
				"." + domenaVU,
				16,
				this);
		addFormField(poddomenaMailFF, AAIParamVUVrPovezanost.poddomenaMail);
		poddomenaMailFF.setDefaultToolTip("Ako se unese, prilikom postavljanja zahtjeva za kreiranjem el. identiteta " +
				"<br>\u010dija temeljna povezanost s ustanovom odgovara navedenoj vrsti povezanosti, " +
				"<br>generirat \u0107e se mail adrese oblika *@poddomena." + domenaVU +
				"<br><br>Ako se ne unese, generirat \u0107e se mail adrese oblika *@" + domenaVU);
		
		simpleLayoutAddNewline();

		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		// The record stores D or N and the user sees Da or Ne. Both yes/no combos below default to
		// N and have no blank entry.
		String[] values = {"D", "N"}; // Da, Ne
		String[] displayValues = {"Da", "Ne"};
		FormField autoKreiranjeEIFF;
		// GUI version 1 uses the factory overload without icons. Every other version passes the
		// two icons, in the same order as values, plus an extra false flag.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			autoKreiranjeEIFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.autoKreiranjeEI", 			  			// attrName
					"Automatsko kreiranje elektroni\u010dkih identiteta?",	// caption
			    	"",  			// toolTipText
					3,											// width
					values,
					displayValues,
					"N",			//selectedValue
					false, 	      			 // hasBlank
					this);										// parent Form
		} else {
			autoKreiranjeEIFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.autoKreiranjeEI", 			  			// attrName
					"Automatsko kreiranje elektroni\u010dkih identiteta?",	// caption
			    	"",  			// toolTipText
					3,											// width
					values,
					displayValues,
					new Icon[] {yesIcon, noIcon},
					"N",			//selectedValue
					false, 	      			 // hasBlank
					false, 
					this);										// parent Form
		}
		addFormField(autoKreiranjeEIFF, AAIParamVUVrPovezanost.autoKreiranjeEI);
		autoKreiranjeEIFF.setDefaultToolTip("Kad je uklju\u010deno (Da), automatski se postavljaju zahtjevi za kreiranjem el. identiteta " +
				"<br>\u010dija temeljna povezanost s ustanovom odgovara navedenoj vrsti povezanosti " +
				"<br>- za studente prilikom upisa na visoko u\u010dili\u0161te " +
				"<br>- za zaposlenike prilikom evidencije podataka o zaposlenju na ustanovi");
		
		simpleLayoutAddNewline();
		
		// Built the same way as autoKreiranjeEI, with the same values, default and version switch.
		FormField autoBrisanjeEIFF;
		if (GUIApplicationContext.getGuiVersion() == 1) {
			autoBrisanjeEIFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.autoBrisanjeEI", 			  			// attrName
					"Automatsko brisanje elektroni\u010dkih identiteta?",	// caption
			    	"",  			// toolTipText
					3,											// width
					values,
					displayValues,
					"N",			//selectedValue
					false, 	      			 // hasBlank
					this);										// parent Form
		} else {
			autoBrisanjeEIFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.autoBrisanjeEI", 			  			// attrName
					"Automatsko brisanje elektroni\u010dkih identiteta?",	// caption
			    	"",  			// toolTipText
					3,											// width
					values,
					displayValues,
					new Icon[] {yesIcon, noIcon},
					"N",			//selectedValue
					false, 	      			 // hasBlank
					false,
					this);										// parent Form
		}
		addFormField(autoBrisanjeEIFF, AAIParamVUVrPovezanost.autoBrisanjeEI);
		autoBrisanjeEIFF.setDefaultToolTip("Kad je uklju\u010deno (Da), automatski se postavljaju zahtjevi za brisanjem" +
				"<br>elektroni\u010dkih identiteta neaktivnih osoba \u010dija temeljna povezanost" +
				"<br>s ustanovom odgovara navedenoj vrsti povezanosti, nakon" +
				"<br>u susjedno polje upisanog broja dana od datuma prestanka aktivnosti.");
		
		// No newline is added after autoBrisanjeEI, so the day count follows it on the same line,
		// which is why its tooltip calls it the neighbouring field. Its caption and trailing text
		// finish the sentence.
		simpleLayoutAddSpaces(-1);
		FormField autoBrisanjeNakonBrDanaFF = new TextFormField(
				"F.autoBrisanjeNakonBrDana",
				",  nakon",
				"dana od datuma prestanka aktivnosti.",
				4,
				this);
		// According to its tooltip, the day count is 10 to 240 inclusive when autoBrisanjeEI is D,
		// and it is left empty when it is N.
		addFormField(autoBrisanjeNakonBrDanaFF, AAIParamVUVrPovezanost.autoBrisanjeNakonBrDana);
		autoBrisanjeNakonBrDanaFF.setDefaultToolTip("Datum prestanka aktivnosti za studente je datum ispisa s VU, " +
				"<br> a za zaposlenike datum do kad je zaposlenje (bilo) aktivno. " +
				"<br><br>- Kad je 'Automatsko brisanje el. identiteta' uklju\u010deno (Da), " +
				"<br>  unosi se vrijednost izme\u0111u 10 (uklju\u010divo) i 240 (uklju\u010divo). " +
				"<br><br>- Kad je 'Automatsko brisanje el. identiteta' isklju\u010deno (Ne), " +
				"<br>  vrijednost se ne unosi.");
	}
	
	@Override
	protected boolean isActionPermittedRoot(String action) {
		// The parent's decision comes first and is only ever narrowed. Only the insert, update and
		// delete actions are blocked, matched by their exact captions including the key hints, so
		// a renamed caption would slip past this check. Other actions keep the parent's answer.
		boolean perm = super.isActionPermittedRoot(action);
		if (perm && 
				(action.equals("Unesi (F8)") ||
						action.equals("Izmijeni (F9)") ||
						action.equals("Obri\u0161i (F3)")) &&
				!Globals.isAAIEnabled(Globals.temUstanova.sifOrgJed.getFormatted())) {
			return false;
		}
		return perm;
	}

	@Override
	protected boolean isActionPermittedMD(String action) {
		// The same rule as isActionPermittedRoot, applied to the master-detail permission path.
		boolean perm = super.isActionPermittedMD(action);
		if (perm && 
				(action.equals("Unesi (F8)") ||
						action.equals("Izmijeni (F9)") ||
						action.equals("Obri\u0161i (F3)")) &&
				!Globals.isAAIEnabled(Globals.temUstanova.sifOrgJed.getFormatted())) {
			return false;
		}
		return perm;				
	}

	@Override
	protected void beforeInsert() {
		// Prefills the current institution's code and names so that a new record always belongs to
		// it. wrapperToForm then shows them, and the focus moves to the affiliation kind, the
		// first field left to fill in.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.sifVrPovezanost")); // postavljanje focusa na polje vrste povezanosti
	}
	
	@Override
	protected void beforeQuery() {
		// A query starts with the same current-institution values as an insert, then the focus
		// moves to the affiliation kind.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		wrapperToForm();
        moveFocus(getFormField("F.sifVrPovezanost")); // postavljanje focusa na polje vrste povezanosti
	}

	@Override
	protected void beforeUpdate() {
		// The snapshot is taken before the parent's update preparation runs, so it holds the value
		// that was loaded.
		wOldAutoKreiranjeEI.setValue(AAIParamVUVrPovezanost.autoKreiranjeEI.getValue());
		super.beforeUpdate();
	}
	
	@Override
	protected void beforeDelete() {
		// The key is copied before the delete proceeds, because the post-commit hook needs it
		// afterwards.
		wOldSifVU.setValue(AAIParamVUVrPovezanost.sifVU.getValue());
		wOldSifVrPovezanost.setValue(AAIParamVUVrPovezanost.sifVrPovezanost.getValue());
		super.beforeDelete();
	}
	
	@Override
	protected boolean beforeDeleteCheck() {
		// The affiliation name in the warning comes from the joined AAIVrstaPovezanost row of the
		// record about to be deleted.
		String msg = "Va\u0161a ustanova je uklju\u010dena u integraciju ISVU-AAI, " +
			"\npa \u0107e brisanje parametara za vrstu povezanosti " +
			AAIParamVUVrPovezanost.AAIVrstaPovezanost.nazivPovezanost.getFormatted() +
			"\nonemogu\u0107iti odr\u017eavanje elektroni\u010dkih identiteta" +
			"\n\u010dija temeljna povezanost odgovara toj vrsti povezanosti." +
			"\n\n\u017delite li svejedno nastaviti?";
		// If the user declines, the delete stops here and the parent's checks never run; otherwise
		// the parent decides.
		if (!MessageDialog.askConfirm(this, msg, "Upozorenje")) return false;
		return super.beforeDeleteCheck();
	}
	
	@Override
	protected void afterUpdatePostCommit() {
		// Acts only when the creation flag actually changed: an update from N to D, or from D to
		// N, resets that institution and affiliation pair and warns, while editing only the
		// algorithms does neither.
		if (!wOldAutoKreiranjeEI.getString().equals(AAIParamVUVrPovezanost.autoKreiranjeEI.getString())) {
			Globals.resetAutomaticAAIForAffiliation(AAIParamVUVrPovezanost.sifVU.getFormatted(), AAIParamVUVrPovezanost.sifVrPovezanost.getIntValue());
			String msg = "Za vrstu povezanosti " + AAIParamVUVrPovezanost.AAIVrstaPovezanost.nazivPovezanost.getFormatted() + 
					" izmijenjen je parametar za automatsko kreiranje elektroni\u010dkih identiteta!\n" +
					"\nSvi korisnici koji trenutno rade ili \u0107e raditi s elektroni\u010dkim identitetima";
			// Affiliation code 2 gets the text about the student module window; every other code
			// gets the text about the HR module window.
			if (AAIParamVUVrPovezanost.sifVrPovezanost.getIntValue() == 2) {
				msg += "\nu modulu Studiji i studenti (prozor Student na visokom u\u010dili\u0161tu),";
			} else {
				msg += "\nu modulu Kadrovi (prozor Osoba),";
			}
			msg += "\ntrebaju zatvoriti i ponovno pokrenuti modul.";
			MessageDialog.information(this, msg, "Upozorenje");
		}
		super.afterUpdatePostCommit();
	}
	
	@Override
	protected void afterInsertPostCommit() {
		// Unlike the update hook, an insert always resets and warns, because the pair had no
		// parameters before.
		Globals.resetAutomaticAAIForAffiliation(AAIParamVUVrPovezanost.sifVU.getFormatted(), AAIParamVUVrPovezanost.sifVrPovezanost.getIntValue());
		String msg = "Unesen je novi zapis s parametrima ustanove za vrstu povezanosti " +
					AAIParamVUVrPovezanost.AAIVrstaPovezanost.nazivPovezanost.getFormatted() + "!\n" +
					"\nSvi korisnici koji trenutno rade ili \u0107e raditi s elektroni\u010dkim identitetima";
			if (AAIParamVUVrPovezanost.sifVrPovezanost.getIntValue() == 2) {
				msg += "\nu modulu Studiji i studenti (prozor Student na visokom u\u010dili\u0161tu),";
			} else {
				msg += "\nu modulu Kadrovi (prozor Osoba),";
			}
			msg += "\ntrebaju zatvoriti i ponovno pokrenuti modul.";
			MessageDialog.information(this, msg, "Upozorenje");
		super.afterInsertPostCommit();
	}
	
	@Override
	protected void afterDeletePostCommit() {
		// Uses the key captured in beforeDelete instead of the wrapper's fields.
		Globals.resetAutomaticAAIForAffiliation(wOldSifVU.getFormatted(), wOldSifVrPovezanost.getIntValue());
		super.afterDeletePostCommit();
	}

}
