/*
 * Shows the SmjerWrapper rows as an editable grid, pulling in names from the joined organisational
 * unit, type, level and parent rows. The constructor configures the wrapper with its sort order
 * and fetch list, registers one form field per column, and then calls addToForm. The wrapper must
 * exist before any field is bound, because each binding reads a column of the smjer wrapper.
 * Several columns change with the GUI version: version 1 uses plain text or combo fields, and
 * other versions use catalog or icon combo boxes. The doctoral-study column is added only when the
 * application name is "isvupds".
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.SmjerWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SmjerListaForm extends GridForm {

	/**
	 * Refers to the same object as the inherited wrapper. It is kept with its concrete type so
	 * field bindings and ordering can reach its columns and joined sub-wrappers.
	 */
	protected SmjerWrapper smjer;

	public SmjerListaForm(FormFrame frame) {
		super(frame);
		// The order matters: setDefaultFormFields dereferences smjer, which is only assigned here,
		// and addToForm runs once every field is registered.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec;
		rwec = new RowWrapperExpandConstraint();
		// The pattern covers the orgJed and nadSmjer sub-paths of smjer, the two joined rows whose
		// names are shown beside their codes below.
		rwec.setDetachPattern("/smjer/orgJed/*|/smjer/nadSmjer/*");
		// The assignment inside the call makes smjer and the inherited wrapper one object, which
		// is why the next line can set ordering through wrapper.
		setWrapper(smjer = new SmjerWrapper(rwec));
		// Rows are sorted by institution code, then type, then parent code, then name.
		wrapper.setOrderBy(new WrapperField[] { smjer.sifVU, smjer.sifTipSmjer, smjer.sifNadSmjer, smjer.nazSmjer });

		// The list includes razStudij.vrStudij as well as razStudij because nazVrStudij is bound
		// two levels deep further down.
		setFetchFields(new Object[] { smjer, smjer.elUstNast, smjer.orgJed, smjer.nadSmjer, smjer.strucniNaziv, smjer.tipSmjer, smjer.razStudij, smjer.razStudij.vrStudij });
	}

	public void setDefaultFormFields() {
		/* Visoko učilište */
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 4, this);
		addFormField(sifVUFF, smjer.sifVU);

		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv visokog učilišta", "", 27, this);
		addFormField(orgJedNazOrgJedFF, smjer.orgJed.nazOrgJed);

		/* Tip smjera */
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField sifTipSmjerFF = new TextFormField("F.sifTipSmjer", "Šifra tipa", "", 2, this);
			addFormField(sifTipSmjerFF, smjer.sifTipSmjer);

			FormField nazTipSmjerFF = new TextFormField("F.nazTipSmjerFF", "Naziv tipa", "", 20, this);
			addFormField(nazTipSmjerFF, smjer.tipSmjer.nazTipSmjer);
		} else {
			// The combo lists tipSmjer rows keyed by sifTipSmjer, shows nazTipSmjer, and sorts by
			// code ascending. It is bound to tipSmjer.sifTipSmjer rather than smjer.sifTipSmjer as
			// in version 1.
			ComboBoxFormField sifTipSmjerFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifTipSmjer", "Tip", "", 8, smjer.tipSmjer.sifTipSmjer, smjer.tipSmjer.nazTipSmjer, false, true, new WrapperField[] { smjer.tipSmjer.sifTipSmjer }, new String[] { "ASC" }, null, this);
			addFormField(sifTipSmjerFF, smjer.tipSmjer.sifTipSmjer);
		}

		/* Razina studija */
		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 2, this);
		addFormField(sifRazStudijFF, smjer.sifRazStudij);

		FormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "Naziv razine studija", "", 10, this);
		addFormField(nazRazStudijFF, smjer.razStudij.nazRazStudij);

		FormField nazVrStudijFF = new TextFormField("F.nazVrStudij", "Vrsta studija", "", 10, this);
		addFormField(nazVrStudijFF, smjer.razStudij.vrStudij.nazVrStudij);

		/* Šifra smjera */
		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Šifra", "", 4, this);
		addFormField(sifSmjerFF, smjer.sifSmjer);

		/* Naziv smjera */
		FormField nazSmjerFF = new TextFormField("F.nazSmjerFF", "Naziv", "", 42, this);
		addFormField(nazSmjerFF, smjer.nazSmjer);

		/* Kratica smjera */
		FormField kratSmjerFF = new TextFormField("F.kratSmjer", "Kratica", "", 10, this);
		addFormField(kratSmjerFF, smjer.kratSmjer);

		/* Način izvedbe smjera */
		String[] valNacinIzvedbe = { "R", "I", "Z" };
		String[] dispValNacinIzvedbe = { "Redovni", "Izvanredni", "Razlikovni" };

		FormField nacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbe", "Način izvedbe", "", 8, valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
		addFormField(nacinIzvedbeFF, smjer.nacinIzvedbe);

		/* Trajanje u semestrima */
		FormField trajeElUstNastFF = new TextFormField("F.trajeElUstNast", "Trajanje u semestrima", "", 2, this);
		addFormField(trajeElUstNastFF, smjer.trajeElUstNast);

		/* Nadređeni element */
		FormField sifNadSmjerFF = new TextFormField("F.sifNadSmjer", "Nadređeni element", "", 4, this);
		addFormField(sifNadSmjerFF, smjer.sifNadSmjer);

		FormField nazNadSmjerFF = new TextFormField("F.nazNadSmjer", "Naziv nadređenog elementa", "", 42, this);
		addFormField(nazNadSmjerFF, smjer.nadSmjer.nazSmjer);

		/* Broj semestara za upis podsmjerova elementa */
		FormField brElUpisPodFF = new TextFormField("F.brElUpisPod", "Nasljednici se upisuju nakon semestara", "", 2, this);
		addFormField(brElUpisPodFF, smjer.brElUpisPod);

		/* Šifra stručnog naziva */
		FormField sifStrucniNazivFF = new TextFormField("F.sifStrucniNaziv", "Stručni naziv", "", 4, this);
		addFormField(sifStrucniNazivFF, smjer.sifStrucniNaziv);

		/* Kratica stručnog naziva */
		FormField kratStrucniNazivFF = new TextFormField("F.kratStrucniNaziv", "Kratica stručnog naziva", "", 11, this);
		addFormField(kratStrucniNazivFF, smjer.strucniNaziv.kratStrucniNaziv);

		/* Naziv stručnog naziva */
		FormField nazStrucniNazivMFF = new TextFormField("F.nazStrucniNazivM", "Naziv stručnog naziva", "", 30, this);
		addFormField(nazStrucniNazivMFF, smjer.strucniNaziv.nazStrucniNazivM);

		/* Upisuje se paralelno s drugim elementom */
		String[] val21 = { "2", "1" };
		String[] dispValDaNe = { "Da", "Ne" };

		// Both icons are loaded in every case but are only passed to the non-version-1 combo
		// boxes.
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS", "Upisuje se paralelno s drugim elementom", "", 2, val21, dispValDaNe, "1", false, this);
			addFormField(upisParalelnogESSFF, smjer.upisParalelnogESS);
		} else {
			// The icon array follows the order of val21, so the accept icon pairs with "2"/"Da"
			// and the error icon with "1"/"Ne".
			FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS", "Upisuje se paralelno s drugim elementom", "", 3, val21, dispValDaNe, new Icon[] { yesIcon, noIcon }, "1", false, false, this);
			addFormField(upisParalelnogESSFF, smjer.upisParalelnogESS);
		}

		/* Izvođenje doktorskog studija */
		String[] valDPS = { "D", "J", "R" };
		String[] dispValDPS = { "Doktorski studij", "Zajednički doktorski studij", "Združeni doktorski studij" };

		// The field is always constructed, but it only becomes part of the form in the branch
		// below. It has no default value, unlike the other combo fields.
		FormField izvodjenjeDoktorskogStudijaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.izvodjenjeDoktorskogStudija", "Izvođenje doktorskog studija", "", 10, valDPS, dispValDPS, null, true, this);

		// Only the "isvupds" application binds this column. Elsewhere izvodjenjeDoktorskogStudija
		// is neither displayed nor edited.
		if (ApplicationContext.getApplicationName().equals("isvupds")) {
			addFormField(izvodjenjeDoktorskogStudijaFF, smjer.izvodjenjeDoktorskogStudija, true, false);
		}

		/* Ispisuje se na potvrdi */
		String[] valIspisujeSe = { "D", "N" };
		String[] dispValIspisujeSe = { "Da", "Ne" };

		// Both print flags share one value and label pair, where "D" means "Da" and is the
		// default. Only the widget style depends on the GUI version.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField ispisujeSeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisujeSe", "Ispisuje se na potvrdi", "", 2, valIspisujeSe, dispValIspisujeSe, "D", false, this);
			addFormField(ispisujeSeFF, smjer.ispisujeSe);

			FormField ispisujeSeZavFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisujeSeZav", "Ispisuje se na završnim dokumentima", "", 2, valIspisujeSe, dispValIspisujeSe, "D", false, this);
			addFormField(ispisujeSeZavFF, smjer.ispisujeSeZav);
		} else {
			FormField ispisujeSeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisujeSe", "Ispisuje se na potvrdi", "", 3, valIspisujeSe, dispValIspisujeSe, new Icon[] { yesIcon, noIcon }, "D", false, false, this);
			addFormField(ispisujeSeFF, smjer.ispisujeSe);

			FormField ispisujeSeZavFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisujeSeZav", "Ispisuje se na završnim dokumentima", "", 3, valIspisujeSe, dispValIspisujeSe, new Icon[] { yesIcon, noIcon }, "D", false, false, this);
			addFormField(ispisujeSeZavFF, smjer.ispisujeSeZav);
		}

		/* U indeksu se ispisuje */
		String[] values1 = { "N", "I" };
		String[] dispValues1 = { "Nositelj", "Izvođač" };
		// "N" (Nositelj) is the default choice.
		FormField nastavnikIndexFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nastavnikIndex", "U indeksu se ispisuje", "", 7, values1, dispValues1, "N", true, this);
		addFormField(nastavnikIndexFF, smjer.nastavnikIndex);

		/* Model upisa */
		String[] valModel = { "1", "2" };
		String[] dispValModel = { "Prema nastavnom programu", "Upis predmeta prema preduvjetima" };

		FormField modelStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudij", "Model upisa", "", 18, valModel, dispValModel, "1", false, this);
		addFormField(modelStudijFF, smjer.modelStudij);

		/* Šifra studijskog programa u Mozvagu */
		FormField sifStudProgFF = new TextFormField("F.sifStudProg", "Šifra studijskog programa u Mozvagu", "", 5, this);
		addFormField(sifStudProgFF, smjer.sifStudProg);

		/* Jezik izvođenja studija */
		ComboBoxFormField oznJezikIzvodjenjaStudijaFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.oznJezikIzvodjenjaStudija", "Jezik izvođenja studija", "", 7, smjer.jezik.oznJezik, smjer.jezik.nazJezik, true, false, new WrapperField[] { smjer.jezik.oznJezik }, new String[] { "ASC" }, null, this);
		addFormField(oznJezikIzvodjenjaStudijaFF, smjer.oznJezikIzvodjenjaStudija);
	}
}
