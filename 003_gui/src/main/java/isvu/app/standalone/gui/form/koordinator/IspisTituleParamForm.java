/*
 * Edit form for the title-printing parameters of the home institution. The query is fixed to the
 * institution in Globals.temUstanova, and new rows take that institution's code and name. The
 * screen is laid out as a header row, a purpose row, one row per title part built by dio, and a
 * final row of shared switches. The D/N switches come from daNe and the plain text fields from
 * polje, and both helpers attach a tooltip.
 */
package isvu.app.standalone.gui.form.koordinator;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.koordinator.IspisTituleParamWrapper;

/**
 * Parametri ispisa titule osobe uz ime i prezime za ustanovu, svrhu ispisa i način ispisa imena
 * (puno ime ili inicijal): za zvanje, akademski stupanj i stručni naziv položaj (ne ispisuje se,
 * ispred ili iza imena), kratica ili puni naziv i zarez iza dijela, te razmak, zarez iza imena i
 * veliko početno slovo. Ispis slaže funkcija baze getOsobaTitula; radi se na temeljnoj ustanovi.
 */
public class IspisTituleParamForm extends FreeForm {

	/**
	 * Position codes and their labels pair by index: 0 means not printed, 1 before the name, 2
	 * after it.
	 */
	private static final String[] POZICIJE = { "0", "1", "2" };
	private static final String[] POZICIJE_OPIS = { "Ne ispisuje se", "Ispred imena", "Iza imena" };

	protected IspisTituleParamWrapper ispisTituleParam;

	public IspisTituleParamForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The attach pattern names the orgJed relation, whose nazOrgJed is fetched and shown
		// read-only.
		rwec.setAttachPattern("/ispisTituleParam/orgJed");
		setWrapper(ispisTituleParam = new IspisTituleParamWrapper("ispisTituleParam", null, null, null, rwec));
		ispisTituleParam.setOrderBy(new WrapperField[] { ispisTituleParam.sifVU, ispisTituleParam.svrha,
				ispisTituleParam.inicijali });
		setFetchFields(new Object[] { ispisTituleParam, ispisTituleParam.orgJed.nazOrgJed });
		// Unlike the other forms here, this filter has no role check or null check, so
		// Globals.temUstanova must be set before the form is constructed.
		ispisTituleParam.getQBEManager().setPredefinedWherePart(
				" ispisTituleParam.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted());
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = polje("F.sifVU", "Ustanova", "Šifra ustanove", 6);
		addFormField(sifVUFF, ispisTituleParam.sifVU);
		// The code is filled in by beforeInsert, so neither it nor the name next to it is open for
		// input or update.
		sifVUFF.setInputEnabled(false);
		sifVUFF.setUpdateEnabled(false);
		FormField nazOrgJedFF = polje("F.nazOrgJed", "", "Naziv ustanove", 50);
		addFormField(nazOrgJedFF, ispisTituleParam.orgJed.nazOrgJed);
		nazOrgJedFF.setInputEnabled(false);
		nazOrgJedFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();

		addFormField(polje("F.svrha", "Svrha ispisa", "Oznaka svrhe ispisa (dokumenta) za koju vrijede parametri", 2), ispisTituleParam.svrha);
		addFormField(daNe("F.inicijali", "Inicijal imena", "Umjesto imena ispisuje se inicijal imena", "N"),
				ispisTituleParam.inicijali);
		simpleLayoutAddNewline();

		// Each call adds one row of four fields; with sufiks AkStup, for example, they are
		// F.pozAkStup, F.jeKratAkStup, F.zarezAkStup and F.neIspisAkStup.
		dio("Zvanje", "Zvanje", ispisTituleParam.pozZvanje, ispisTituleParam.jeKratZvanje, ispisTituleParam.zarezZvanje,
				ispisTituleParam.neIspisZvanje);
		dio("AkStup", "Akademski stupanj", ispisTituleParam.pozAkStup, ispisTituleParam.jeKratAkStup,
				ispisTituleParam.zarezAkStup, ispisTituleParam.neIspisAkStup);
		dio("StrucniNaziv", "Stručni naziv", ispisTituleParam.pozStrucniNaziv, ispisTituleParam.jeKratStrucniNaziv,
				ispisTituleParam.zarezStrucniNaziv, ispisTituleParam.neIspisStrucniNaziv);

		// This combo has no default value and passes false, whereas the per-part combos pass "0"
		// and true.
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.pozZvanjeOstalo", "Položaj ostalih zvanja",
				"", 14, POZICIJE, POZICIJE_OPIS, null, false, this),
				ispisTituleParam.pozZvanjeOstalo);
		simpleLayoutAddNewline();

		// Razmak, zarez iza imena and veliko početno slovo all start at D.
		addFormField(daNe("F.razmak", "Razmak", "Razmak između titula ispred imena", "D"), ispisTituleParam.razmak);
		addFormField(daNe("F.zarezImePrez", "Zarez iza imena", "Zarez između imena i titula iza imena", "D"),
				ispisTituleParam.zarezImePrez);
		addFormField(daNe("F.pocVelikoSlovo", "Veliko početno slovo", "", "D"), ispisTituleParam.pocVelikoSlovo);
		simpleLayoutAddNewline();
	}

	private void dio(String sufiks, String naziv, WrapperField pozicija, WrapperField kratica, WrapperField zarez,
			WrapperField neIspis) {
		// Position starts at 0, kratica at D and zarez at N. The row ends with a newline so that
		// the next part starts on its own line.
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.poz" + sufiks, naziv, "", 14,
				POZICIJE, POZICIJE_OPIS, "0", true, this), pozicija);
		addFormField(daNe("F.jeKrat" + sufiks, "Kratica", "Ispisuje se kratica umjesto punog naziva", "D"), kratica);
		addFormField(daNe("F.zarez" + sufiks, "Zarez", "Zarez iza ovog dijela", "N"), zarez);
		addFormField(new TextFormField("F.neIspis" + sufiks, "Ne ispisuje se", "Šifra koja se ne ispisuje", 2, this),
				neIspis);
		simpleLayoutAddNewline();
	}

	/**
	 * Builds a three-wide combo that stores D or N, shown as Da or Ne, starting at zadano and
	 * using opis as its tooltip.
	 */
	private FormField daNe(String ime, String naziv, String opis, String zadano) {
		FormField ff = ComboBoxFormFieldFactory.createComboBoxFormField(ime, naziv, "", 3, new String[] { "D", "N" },
				new String[] { "Da", "Ne" }, zadano, true, this);
		ff.setDefaultToolTip(opis);
		return ff;
	}

	/** Novi parametri vrijede za temeljnu ustanovu. */
	protected void beforeInsert() {
		// The parent runs first, and then the code and displayed name are overwritten with the
		// home institution, so a new row always belongs to the institution the query filters on.
		super.beforeInsert();
		ispisTituleParam.sifVU.setValue(Globals.temUstanova.sifOrgJed.getIntValue());
		ispisTituleParam.orgJed.nazOrgJed.setString(Globals.temUstanova.nazOrgJed.getString());
	}
	/** Tekstno polje; opis se prikazuje kao opis (tooltip) polja. */
	private TextFormField polje(String ime, String naziv, String opis, int duljina) {
		TextFormField ff = new TextFormField(ime, naziv, "", duljina, this);
		ff.setDefaultToolTip(opis);
		return ff;
	}
}
