/*
 * Edits one restInfSustav row, joined to orgJed so the owner institution's name can be shown. The
 * class builds the field layout once, then hooks into the insert, update and delete lifecycle.
 * Before insert or update, the login field and the support-centre flag are made editable only for
 * support-centre users. On update, the login also stays locked once serviceUser holds a row for
 * it. Each save or delete first passes an ownership check against rtOrgJed for the current
 * database user. For updates, beforeUpdate records the owner before the edit, so afterUpdateCheck
 * can check both the old and the new owner.
 */
package isvu.app.standalone.gui.form.koordinator;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.koordinator.RestInfSustavWrapper;

import java.sql.SQLException;

/**
 * Informacijski sustav koji podacima ISVU-a pristupa preko REST API-ja: naziv, vrsta (sustav jedne
 * ustanove ili višeinstitucijski), opisi, ustanova vlasnik, login za pristup, kontakti i oznake
 * omogućenosti i objave.
 * <p>
 * Login za pristup postavlja Centar potpore ISVU i ne mijenja se nakon što je za njega generirana
 * lozinka (zapis u serviceUser); omogućenost od strane Centra potpore mijenja samo Centar potpore.
 */
public class RestInfSustavForm extends FreeForm {

	/** Pohranjene vrijednosti vrste sustava. */
	public static final String TIP_JEDNOINSTITUCIJSKI = "J";
	/**
	 * These are the only two values the type combo offers; the first is also its default.
	 */
	public static final String TIP_VISEINSTITUCIJSKI = "V";

	/**
	 * Also reached directly by the owner and login helpers, which read the current row from it.
	 */
	protected RestInfSustavWrapper restInfSustav;

	/** Ustanova vlasnik zapisa kakva je bila prije izmjene. */
	private Integer vlasnikPrijeIzmjene;

	/**
	 * Kept as fields so that beforeInsert and beforeUpdate can switch their input and update
	 * permission each time.
	 */
	private FormField loginRISFF;
	private FormField omogucenOdCPFF;

	public RestInfSustavForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaching orgJed is what makes restInfSustav.orgJed.nazOrgJed available as a fetch field
		// and a form field.
		rwec.setAttachPattern("/restInfSustav/orgJed");
		setWrapper(restInfSustav = new RestInfSustavWrapper("restInfSustav", null, null, null, rwec));
		// When two systems share a name, the code orders them.
		restInfSustav.setOrderBy(new WrapperField[] { restInfSustav.nazivRIS, restInfSustav.sifRIS });
		setFetchFields(new Object[] { restInfSustav, restInfSustav.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		FormField sifRISFF = polje("F.sifRIS", "Šifra", "Šifra informacijskog sustava", 6);
		addFormField(sifRISFF, restInfSustav.sifRIS);
		// The code cannot be typed in or changed, so it is only displayed.
		sifRISFF.setInputEnabled(false);
		sifRISFF.setUpdateEnabled(false);
		FormField kraticaRISFF = new TextFormField("F.kraticaRIS", "Kratica", "", 15, this);
		addFormField(kraticaRISFF, restInfSustav.kraticaRIS);
		simpleLayoutAddNewline();

		addFormField(polje("F.nazivRIS", "Naziv", "Naziv informacijskog sustava", 60),
				restInfSustav.nazivRIS);
		simpleLayoutAddNewline();

		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.tipRIS", "Vrsta sustava",
				"", 18,
				new String[] { TIP_JEDNOINSTITUCIJSKI, TIP_VISEINSTITUCIJSKI },
				new String[] { "Jednoinstitucijski", "Višeinstitucijski" }, TIP_JEDNOINSTITUCIJSKI, true, this),
				restInfSustav.tipRIS);
		simpleLayoutAddNewline();

		FormField sifVlasnikRISFF = polje("F.sifVlasnikRIS", "Vlasnik", "Ustanova vlasnik sustava", 6);
		addFormField(sifVlasnikRISFF, restInfSustav.sifVlasnikRIS);
		FormField nazOrgJedFF = polje("F.nazOrgJed", "", "Naziv ustanove vlasnika", 50);
		addFormField(nazOrgJedFF, restInfSustav.orgJed.nazOrgJed);
		// The owner name comes from the joined orgJed row, so it is display-only. The owner is
		// changed through sifVlasnikRIS.
		nazOrgJedFF.setInputEnabled(false);
		nazOrgJedFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();

		addFormField(new TextFormField("F.kratkiOpisRIS", "Kratki opis", "", 60, this), restInfSustav.kratkiOpisRIS);
		simpleLayoutAddNewline();
		addFormField(new TextAreaFormField("F.dugiOpisRIS", "Opis", "", layoutRow, 14, 30, 4, 0, 0, 0, 0, 60,
				17, this), restInfSustav.dugiOpisRIS);
		simpleLayoutAddNewline(4);
		addFormField(polje("F.infoURLRIS", "Web adresa", "Adresa stranice s informacijama o sustavu", 60), restInfSustav.infoURLRIS);
		simpleLayoutAddNewline();

		loginRISFF = polje("F.loginRIS", "Login", "Login sustava za pristup REST API-ju (postavlja Centar potpore ISVU)", 32);
		addFormField(loginRISFF, restInfSustav.loginRIS);
		addFormField(polje("F.rasponIP", "Raspon IP adresa", "Adrese s kojih sustav pristupa (CIDR)", 18), restInfSustav.rasponIP);
		simpleLayoutAddNewline();

		addFormField(polje("F.emailKontakt", "E-pošta", "Adresa e-pošte za kontakt", 40),
				restInfSustav.emailKontakt);
		addFormField(polje("F.telKontakt", "Telefon", "Telefon za kontakt", 20),
				restInfSustav.telKontakt);
		simpleLayoutAddNewline();

		addFormField(daNe("F.omogucenOdVlasnika", "Omogućen od vlasnika", "N"), restInfSustav.omogucenOdVlasnika);
		omogucenOdCPFF = daNe("F.omogucenOdCP", "Omogućen od Centra potpore", "N");
		addFormField(omogucenOdCPFF, restInfSustav.omogucenOdCP);
		addFormField(daNe("F.objavljen", "Objavljen", "N"), restInfSustav.objavljen);
		simpleLayoutAddNewline();
	}

	/**
	 * Builds a combo whose stored values are D and N, shown as Da and Ne, with the given default.
	 * All three flags here pass N.
	 */
	private FormField daNe(String ime, String naziv, String zadano) {
		return ComboBoxFormFieldFactory.createComboBoxFormField(ime, naziv, "", 3, new String[] { "D", "N" },
				new String[] { "Da", "Ne" }, zadano, true, this);
	}

	/**
	 * Static because it reads only the global user flags. It is evaluated again on each call,
	 * never cached.
	 */
	private static boolean isCentarPotpore() {
		return Globals.isSuperUser || Globals.isDjelatnikCP;
	}

	/** Je li za login sustava već generirana lozinka (zapis u serviceUser). */
	private boolean imaLozinku() {
		// A null or blank login returns false without querying the database.
		if (restInfSustav.loginRIS.isNull() || restInfSustav.loginRIS.getString().trim().length() == 0)
			return false;
		IntegerField broj = new IntegerField();
		try {
			// Matches the trimmed login against serviceUser rows of serviceType 1. Any count above
			// zero means a password exists.
			Globals.dohvati("SELECT COUNT(*) FROM serviceUser WHERE serviceType = 1 AND login = ?",
					new Object[] { restInfSustav.loginRIS.getString().trim() }, new WrapperField[] { broj });
		} catch (SQLException e) {
			setMessage(e);
			// On a database error the method answers true. beforeUpdate therefore keeps the login
			// locked when the check cannot be made.
			return true;
		}
		return broj.getIntValue() > 0;
	}

	protected void beforeInsert() {
		super.beforeInsert();
		// On insert, users outside the support centre cannot type a login or set the
		// support-centre flag.
		loginRISFF.setInputEnabled(isCentarPotpore());
		omogucenOdCPFF.setInputEnabled(isCentarPotpore());
		refreshEditable();
	}

	protected void beforeUpdate() {
		super.beforeUpdate();
		// Must run before the user edits the row. Later, afterUpdateCheck compares permission on
		// this value with permission on the edited owner.
		vlasnikPrijeIzmjene = trenutniVlasnik();
		// Example: a support-centre user opens a system whose login already has a serviceUser row.
		// imaLozinku returns true, so the login is not updatable.
		loginRISFF.setUpdateEnabled(isCentarPotpore() && !imaLozinku());
		omogucenOdCPFF.setUpdateEnabled(isCentarPotpore());
		refreshEditable();
	}

	/**
	 * Sustav smiju mijenjati djelatnici ustanove vlasnika i Centar potpore.
	 */
	private boolean smijeMijenjati() {
		return smijeMijenjati(trenutniVlasnik());
	}

	private Integer trenutniVlasnik() {
		// A missing owner maps to null, which the permission check accepts without a query.
		return restInfSustav.sifVlasnikRIS.isNull() ? null
				: Integer.valueOf(restInfSustav.sifVlasnikRIS.getIntValue());
	}

	private boolean smijeMijenjati(Integer sifVlasnik) {
		// Support-centre users, and rows without an owner, pass without a database lookup.
		if (isCentarPotpore() || sifVlasnik == null)
			return true;
		IntegerField broj = new IntegerField();
		try {
			// USER is the current database login. The check passes if that login has any rtOrgJed
			// row for the owner institution.
			Globals.dohvati("SELECT COUNT(*) FROM rtOrgJed WHERE sifOrgJed = ? AND login_name = USER",
					new Object[] { sifVlasnik },
					new WrapperField[] { broj });
		} catch (SQLException e) {
			setMessage(e);
			// Unlike imaLozinku, a database error here denies the change.
			return false;
		}
		if (broj.getIntValue() == 0) {
			setMessage("Informacijski sustav mogu mijenjati samo djelatnici ustanove vlasnika i Centar potpore ISVU.",
					Message.ALERT);
			return false;
		}
		return true;
	}

	protected boolean afterInsertCheck() {
		// The permission check runs first. When it fails, the && skips the superclass check.
		return smijeMijenjati() && super.afterInsertCheck();
	}

	protected boolean afterUpdateCheck() {
		// Example: the owner changes from unit 10 to unit 20. A user outside the support centre
		// needs rtOrgJed rows on both 10 and 20, so a system cannot be moved away from, or into, a
		// unit the user does not belong to.
		return smijeMijenjati(vlasnikPrijeIzmjene) && smijeMijenjati() && super.afterUpdateCheck();
	}

	protected boolean beforeDeleteCheck() {
		// Deletion uses the owner as currently loaded, with the same rule as inserts.
		return smijeMijenjati() && super.beforeDeleteCheck();
	}
	/** Tekstno polje; opis se prikazuje kao opis (tooltip) polja. */
	private TextFormField polje(String ime, String naziv, String opis, int duljina) {
		// The label and the tooltip are separate, so fields with an empty label, such as the owner
		// name, still get a description.
		TextFormField ff = new TextFormField(ime, naziv, "", duljina, this);
		ff.setDefaultToolTip(opis);
		return ff;
	}
}
