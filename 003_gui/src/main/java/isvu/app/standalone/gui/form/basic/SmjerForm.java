/*
 * Builds the edit form for one element of a study structure. setDefaultWrapper creates the
 * SmjerWrapper, fixes its sort order and lists the related data to load. setDefaultFormFields then
 * binds each control to a column of that wrapper or of one of its related wrappers. The
 * constructor runs the two in that order and calls addToForm only after both. Two global settings,
 * read while building, decide which controls appear: the GUI version chooses between text fields
 * and combo boxes, and the application name decides whether the doctoral-study field exists at
 * all.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.SmjerWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Forma elementa strukture studija (smjer) visokog učilišta.
 */
public class SmjerForm extends FreeForm {

	protected SmjerWrapper smjer;

	public SmjerForm(FormFrame frame) {
		super(frame);
		// Must run before setDefaultFormFields, which dereferences smjer; the field stays null
		// until this call assigns it, so swapping the two would throw a NullPointerException.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/smjer/orgJed/*|/smjer/nadSmjer/*");
		// The assignment inside the call both registers the wrapper with the form and keeps it in
		// smjer, so the form and this class share one object.
		setWrapper(smjer = new SmjerWrapper(rwec));
		// Array order is key order: rows sort by institution code, then type code, then parent
		// element code, and by name last.
		smjer.setOrderBy(new WrapperField[] { smjer.sifVU, smjer.sifTipSmjer, smjer.sifNadSmjer, smjer.nazSmjer });
		// Every related column bound in setDefaultFormFields is reachable from one of these
		// entries: the unit and parent names directly, and the type, level, study kind,
		// professional title and language through their whole wrappers.
		setFetchFields(new Object[] { smjer, smjer.orgJed.nazOrgJed, smjer.nadSmjer.nazSmjer, smjer.strucniNaziv, smjer.tipSmjer, smjer.razStudij, smjer.razStudij.vrStudij, smjer.jezik });
	}

	public void setDefaultFormFields() {
		// Parallel arrays, matched by position: stored "D" displays as "Da" and "N" as "Ne". The
		// label array is reused below with another code pair.
		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };
		// Loaded once and shared by every Da/Ne combo box built when the GUI version is not 1;
		// each icon array lists yes before no, in the same order as the codes.
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		boolean v1 = GUIApplicationContext.getGuiVersion() == 1;

		// visoko učilište
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, smjer.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");
		// This field has an empty label and a "Naziv" tooltip, so it reads as the second half of
		// the code/name pair on the same line.
		FormField nazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, smjer.orgJed.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		// element strukture studija
		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukture studija", "", 4, this);
		addFormField(sifSmjerFF, smjer.sifSmjer);
		sifSmjerFF.setDefaultToolTip("Šifra");
		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "", "", 40, this);
		addFormField(nazSmjerFF, smjer.nazSmjer);
		nazSmjerFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField kratSmjerFF = new TextFormField("F.kratSmjer", "Kratica", "", 10, this);
		addFormField(kratSmjerFF, smjer.kratSmjer);
		simpleLayoutAddSpaces(3);

		// element ustroja nastave
		FormField oznElUstNastFF = new TextFormField("F.oznElUstNast", "Element ustroja nastave", "", 2, this);
		addFormField(oznElUstNastFF, smjer.oznElUstNast);
		simpleLayoutAddSpaces(3);

		FormField trajeElUstNastFF = new TextFormField("F.trajeElUstNast", "Trajanje u semestrima", "", 2, this);
		addFormField(trajeElUstNastFF, smjer.trajeElUstNast);
		simpleLayoutAddNewline();

		// tip smjera
		if (v1) {
			// In version 1 the type appears as two text fields: the code bound to
			// smjer.sifTipSmjer, and the name read through the related tipSmjer wrapper.
			FormField sifTipSmjerFF = new TextFormField("F.sifTipSmjer", "Tip", "", 2, this);
			addFormField(sifTipSmjerFF, smjer.sifTipSmjer);
			FormField nazTipSmjerFF = new TextFormField("F.nazTipSmjer", "", "", 20, this);
			addFormField(nazTipSmjerFF, smjer.tipSmjer.nazTipSmjer);
		} else {
			// Otherwise a single combo box lists the type catalog, storing sifTipSmjer, showing
			// nazTipSmjer and sorted by code ascending. The selection is bound to the element's
			// own smjer.sifTipSmjer, not to the catalog column.
			ComboBoxFormField sifTipSmjerFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifTipSmjer", "Tip", "", 20, smjer.tipSmjer.sifTipSmjer, smjer.tipSmjer.nazTipSmjer, false, true, new WrapperField[] { smjer.tipSmjer.sifTipSmjer }, new String[] { "ASC" }, null, this);
			addFormField(sifTipSmjerFF, smjer.sifTipSmjer);
		}
		simpleLayoutAddSpaces(3);

		// način izvedbe
		String[] valNacinIzvedbe = { "R", "I", "Z" };
		String[] dispValNacinIzvedbe = { "Redovni", "Izvanredni", "Razlikovni" };
		FormField nacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbe", "Način izvedbe", "", 8, valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
		addFormField(nacinIzvedbeFF, smjer.nacinIzvedbe);
		simpleLayoutAddNewline();

		// razina studija
		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 3, this);
		addFormField(sifRazStudijFF, smjer.sifRazStudij);
		sifRazStudijFF.setDefaultToolTip("Šifra");
		FormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "", "", 30, this);
		addFormField(nazRazStudijFF, smjer.razStudij.nazRazStudij);
		nazRazStudijFF.setDefaultToolTip("Naziv");
		FormField nazVrStudijFF = new TextFormField("F.nazVrStudij", "Vrsta studija", "", 12, this);
		addFormField(nazVrStudijFF, smjer.razStudij.vrStudij.nazVrStudij);
		simpleLayoutAddNewline();

		// nadređeni element
		FormField sifNadSmjerFF = new TextFormField("F.sifNadSmjer", "Nadređeni element", "", 4, this);
		addFormField(sifNadSmjerFF, smjer.sifNadSmjer);
		sifNadSmjerFF.setDefaultToolTip("Šifra");
		FormField nazNadSmjerFF = new TextFormField("F.nazNadSmjer", "", "", 40, this);
		addFormField(nazNadSmjerFF, smjer.nadSmjer.nazSmjer);
		nazNadSmjerFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField brElUpisPodFF = new TextFormField("F.brElUpisPod", "Nasljednici se upisuju nakon semestara", "", 2, this);
		addFormField(brElUpisPodFF, smjer.brElUpisPod);
		simpleLayoutAddSpaces(3);

		String[] val21 = { "2", "1" };
		// The codes are "2" and "1", but the labels are the Da/Ne pair, so by position "2" shows
		// as Da and "1" as Ne. The default "1" therefore reads Ne, and the non-version-1 branch
		// adds the icons in that same order.
		FormField upisParalelnogESSFF = v1
				? ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS", "Upisuje se paralelno s drugim elementom", "", 2, val21, dispValDaNe, "1", false, this)
				: ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS", "Upisuje se paralelno s drugim elementom", "", 3, val21, dispValDaNe, new Icon[] { yesIcon, noIcon }, "1", false, false, this);
		addFormField(upisParalelnogESSFF, smjer.upisParalelnogESS);
		simpleLayoutAddNewline();

		// stručni naziv
		FormField sifStrucniNazivFF = new TextFormField("F.sifStrucniNaziv", "Stručni naziv", "", 4, this);
		addFormField(sifStrucniNazivFF, smjer.sifStrucniNaziv);
		sifStrucniNazivFF.setDefaultToolTip("Šifra");
		FormField kratStrucniNazivFF = new TextFormField("F.kratStrucniNaziv", "", "", 11, this);
		addFormField(kratStrucniNazivFF, smjer.strucniNaziv.kratStrucniNaziv);
		kratStrucniNazivFF.setDefaultToolTip("Kratica");
		FormField nazStrucniNazivMFF = new TextFormField("F.nazStrucniNazivM", "", "", 30, this);
		addFormField(nazStrucniNazivMFF, smjer.strucniNaziv.nazStrucniNazivM);
		nazStrucniNazivMFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		// izvođenje doktorskog studija (samo poslijediplomski studiji)
		if (ApplicationContext.getApplicationName().equals("isvupds")) {
			String[] valDPS = { "D", "J", "R" };
			String[] dispValDPS = { "Doktorski studij", "Zajednički doktorski studij", "Združeni doktorski studij" };
			// Built only when the application name is exactly "isvupds"; otherwise
			// izvodjenjeDoktorskogStudija is not bound on this form. This is the one combo box
			// here that passes null instead of a default code.
			FormField izvodjenjeDoktorskogStudijaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.izvodjenjeDoktorskogStudija", "Izvođenje doktorskog studija", "", 18, valDPS, dispValDPS, null, true, this);
			addFormField(izvodjenjeDoktorskogStudijaFF, smjer.izvodjenjeDoktorskogStudija);
			simpleLayoutAddNewline();
		}

		// ispis na potvrdi i završnim dokumentima
		FormField ispisujeSeFF = v1
				? ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisujeSe", "Ispisuje se na potvrdi", "", 2, valDaNe, dispValDaNe, "D", false, this)
				: ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisujeSe", "Ispisuje se na potvrdi", "", 3, valDaNe, dispValDaNe, new Icon[] { yesIcon, noIcon }, "D", false, false, this);
		// Both printing flags use the D/N codes with default "D", which shows as Da; they differ
		// only in the column they bind.
		addFormField(ispisujeSeFF, smjer.ispisujeSe);
		simpleLayoutAddSpaces(3);
		FormField ispisujeSeZavFF = v1
				? ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisujeSeZav", "Ispisuje se na završnim dokumentima", "", 2, valDaNe, dispValDaNe, "D", false, this)
				: ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisujeSeZav", "Ispisuje se na završnim dokumentima", "", 3, valDaNe, dispValDaNe, new Icon[] { yesIcon, noIcon }, "D", false, false, this);
		addFormField(ispisujeSeZavFF, smjer.ispisujeSeZav);
		simpleLayoutAddNewline();

		String[] valNastavnik = { "N", "I" };
		String[] dispValNastavnik = { "Nositelj", "Izvođač" };
		FormField nastavnikIndexFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nastavnikIndex", "U indeksu se ispisuje", "", 7, valNastavnik, dispValNastavnik, "N", true, this);
		addFormField(nastavnikIndexFF, smjer.nastavnikIndex);
		simpleLayoutAddSpaces(3);

		String[] valModel = { "1", "2" };
		String[] dispValModel = { "Prema nastavnom programu", "Upis predmeta prema preduvjetima" };
		// "1" is the default and maps to the first label, "2" to the second.
		FormField modelStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudij", "Model upisa", "", 18, valModel, dispValModel, "1", false, this);
		addFormField(modelStudijFF, smjer.modelStudij);
		simpleLayoutAddNewline();

		FormField sifStudProgFF = new TextFormField("F.sifStudProg", "Šifra studijskog programa u Mozvagu", "", 5, this);
		addFormField(sifStudProgFF, smjer.sifStudProg);
		simpleLayoutAddSpaces(3);

		// jezik izvođenja studija
		ComboBoxFormField oznJezikIzvodjenjaStudijaFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.oznJezikIzvodjenjaStudija", "Jezik izvođenja studija", "", 12, smjer.jezik.oznJezik, smjer.jezik.nazJezik, true, false, new WrapperField[] { smjer.jezik.oznJezik }, new String[] { "ASC" }, null, this);
		// A catalog combo over the language wrapper that stores oznJezik, shows nazJezik and is
		// sorted by code. The chosen code is written to smjer.oznJezikIzvodjenjaStudija, a column
		// with a different name from the catalog's.
		addFormField(oznJezikIzvodjenjaStudijaFF, smjer.oznJezikIzvodjenjaStudija);
		simpleLayoutAddNewline();
	}
}
