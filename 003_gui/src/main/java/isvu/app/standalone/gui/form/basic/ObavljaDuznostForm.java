package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.ObavljaDuznostWrapper;

/**
 * Forma za unos i održavanje dužnosti koje osoba obavlja na visokom učilištu.
 */
public class ObavljaDuznostForm extends FreeForm {

	protected ObavljaDuznostWrapper obavljaDuznost;

	public ObavljaDuznostForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(obavljaDuznost = new ObavljaDuznostWrapper("obavljaDuznost", null, null, null, new RowWrapperExpandConstraint()));
		obavljaDuznost.setOrderBy(new WrapperField[] { obavljaDuznost.sifVU, obavljaDuznost.sifDuznost, obavljaDuznost.oznOsoba, obavljaDuznost.datumOd });
		setFetchFields(new Object[] { obavljaDuznost, obavljaDuznost.duznost, obavljaDuznost.osobaUst.emailOsobaUst });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, obavljaDuznost.sifVU);
		sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
		simpleLayoutAddNewline();

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Osoba", "", 5, this);
		addFormField(oznOsobaFF, obavljaDuznost.oznOsoba);
		oznOsobaFF.setDefaultToolTip("Oznaka osobe");
		FormField emailOsobaUstFF = new TextFormField("F.emailOsobaUst", "E-mail", "", 30, this);
		addFormField(emailOsobaUstFF, obavljaDuznost.osobaUst.emailOsobaUst);
		simpleLayoutAddNewline();

		FormField sifDuznostFF = new TextFormField("F.sifDuznost", "Dužnost", "", 3, this);
		addFormField(sifDuznostFF, obavljaDuznost.sifDuznost);
		sifDuznostFF.setDefaultToolTip("Šifra dužnosti");
		FormField nazDuznostMFF = new TextFormField("F.nazDuznostM", "", "", 40, this);
		addFormField(nazDuznostMFF, obavljaDuznost.duznost.nazDuznostM);
		nazDuznostMFF.setDefaultToolTip("Naziv dužnosti");
		simpleLayoutAddNewline();

		FormField datumOdFF = new TextFormField("F.datumOd", "Obavlja dužnost od", "", 10, this);
		addFormField(datumOdFF, obavljaDuznost.datumOd);
		FormField datumDoFF = new TextFormField("F.datumDo", "do", "", 10, this);
		addFormField(datumDoFF, obavljaDuznost.datumDo);
		simpleLayoutAddNewline();

		FormField priznavanjeIspitaFF = new TextFormField("F.priznavanjeIspita", "Priznavanje ispita", "", 50, this);
		addFormField(priznavanjeIspitaFF, obavljaDuznost.priznavanjeIspita);
		simpleLayoutAddNewline();
	}
}
