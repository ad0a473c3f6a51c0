package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.nasprog.NasProgSmjerWrapper;

/**
 * Zaglavlje pravila parcijalnog upisa: element strukture studija u nastavnom programu
 * akademske godine (nasProgSmjer). Zaglavlje se samo dohvaća; nastavni program se opisuje u
 * okviru nastavnog programa, a ovdje se uz njega opisuju pravila po semestrima.
 */
public class PraviloParcijalaGlavaForm extends FreeForm {

	/** Wrapper elementa strukture studija u akademskoj godini */
	protected NasProgSmjerWrapper nasProgSmjer;

	public PraviloParcijalaGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/nasProgSmjer/smjer");
		setWrapper(nasProgSmjer = new NasProgSmjerWrapper(rwec));
		nasProgSmjer.setOrderBy(new WrapperField[] { nasProgSmjer.sifVU, nasProgSmjer.akGodina, nasProgSmjer.sifSmjer },
			new String[] { "ASC", "DESC", "ASC" });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, nasProgSmjer.sifVU);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, nasProgSmjer.akGodina);
		FormField akGodina2FF = new TextFormField("F.akGodina2", "/", "", 4, this);
		addFormField(akGodina2FF, nasProgSmjer.akGodina2);
		akGodina2FF.setInputEnabled(false);
		akGodina2FF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukture studija", "", 5, this);
		addFormField(sifSmjerFF, nasProgSmjer.sifSmjer);
		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "", "", 40, this);
		addFormField(nazSmjerFF, nasProgSmjer.smjer.nazSmjer);
		nazSmjerFF.setUserDefinedReportLongName("Naziv elementa strukture studija");
		simpleLayoutAddNewline();
	}

	/**
	 * Element strukture studija i njegov nastavni program opisuju se drugdje: zaglavlje se ne
	 * unosi, ne mijenja i ne briše.
	 */
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}

	/**
	 * Upit počinje od temeljne ustanove korisnika i aktualne akademske godine.
	 */
	protected void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.akGodina"), IsvuFunctions.getAktAkGodina(Globals.temUstanova.sifOrgJed.getIntValue()));
		moveFocus(getFormField("F.sifSmjer"));
	}
}
