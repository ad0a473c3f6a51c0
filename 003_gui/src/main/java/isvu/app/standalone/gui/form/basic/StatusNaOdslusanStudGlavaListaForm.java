/*
 * Grid listing of header rows that each identify a subject offering: institution, academic year,
 * subject, izvedba, component and semester. The wrapper joins the organisational unit and the
 * subject so that their names can be shown. Rows come sorted by the identifying keys. The eight
 * fields alternate codes with those two joined names, and setDefaultWrapper must run first because
 * every field reads statusNaOdslusanStudGlava.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StatusNaOdslusanStudGlavaWrapper;

/**
 * Lista predmeta (izvedba, komponenta, akademska godina, semestar) za koje se vodi status
 * studenata koji su odslušali predmet.
 */
public class StatusNaOdslusanStudGlavaListaForm extends GridForm {

	protected StatusNaOdslusanStudGlavaWrapper statusNaOdslusanStudGlava;

	public StatusNaOdslusanStudGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The paths begin with /statusNaOdslusanStudGlava, the same string passed as the wrapper's
		// name below; they cover orgJed and pred, the two related wrappers read by the name
		// fields.
		rwec.setAttachPattern("/statusNaOdslusanStudGlava/orgJed|/statusNaOdslusanStudGlava/pred");
		setWrapper(statusNaOdslusanStudGlava = new StatusNaOdslusanStudGlavaWrapper("statusNaOdslusanStudGlava", null, null, null, rwec));
		// Key order: institution, then year, then subject code, then izvedba, component and
		// semester numbers. For example, two rows with the same institution, year and subject are
		// ordered by rbrIzvedba before rbrKompIzvPred is compared.
		statusNaOdslusanStudGlava.setOrderBy(new WrapperField[] { statusNaOdslusanStudGlava.sifVU, statusNaOdslusanStudGlava.akGodina, statusNaOdslusanStudGlava.sifPred, statusNaOdslusanStudGlava.rbrIzvedba, statusNaOdslusanStudGlava.rbrKompIzvPred, statusNaOdslusanStudGlava.rbrElUstNast });
		// Lists exactly the two joined names the grid shows, nazOrgJed and nazPred, alongside the
		// wrapper itself.
		setFetchFields(new Object[] { statusNaOdslusanStudGlava, statusNaOdslusanStudGlava.orgJed.nazOrgJed, statusNaOdslusanStudGlava.pred.nazPred });
	}

	public void setDefaultFormFields() {
		// The first two columns are the institution code and its name; the name is bound through
		// orgJed, not to a column of the header row.
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 4, this);
		addFormField(sifVUFF, statusNaOdslusanStudGlava.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "Naziv visokog učilišta", "", 25, this);
		addFormField(nazOrgJedFF, statusNaOdslusanStudGlava.orgJed.nazOrgJed);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, statusNaOdslusanStudGlava.akGodina);
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 6, this);
		addFormField(sifPredFF, statusNaOdslusanStudGlava.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 35, this);
		addFormField(nazPredFF, statusNaOdslusanStudGlava.pred.nazPred);
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, statusNaOdslusanStudGlava.rbrIzvedba);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta izvedbe", "", 2, this);
		addFormField(rbrKompIzvPredFF, statusNaOdslusanStudGlava.rbrKompIzvPred);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this);
		addFormField(rbrElUstNastFF, statusNaOdslusanStudGlava.rbrElUstNast);
	}
}
