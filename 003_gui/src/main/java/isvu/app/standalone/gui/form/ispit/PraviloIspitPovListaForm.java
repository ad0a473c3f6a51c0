/*
 * A grid listing of the committee-exam rules. It uses the same wrapper type, element join and
 * ordering as the edit form, so the list and the form show rules in the same order. The D/N flags
 * appear here as plain two-character text columns rather than as combo boxes.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.PraviloIspitPovWrapper;

/**
 * Lista pravila za ispit pred ispitnim povjerenstvom (lista okvira PraviloIspitPovMDFrame).
 */
public class PraviloIspitPovListaForm extends GridForm {

	/**
	 * Created in setDefaultWrapper; every grid column is bound to one of its fields.
	 */
	protected PraviloIspitPovWrapper praviloIspitPov;

	public PraviloIspitPovListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/praviloIspitPov/smjer");
		setWrapper(praviloIspitPov = new PraviloIspitPovWrapper(rwec));
		// The element name is added to the fetch list because it comes from the joined element,
		// not from the rule row.
		setFetchFields(new Object[] { praviloIspitPov, praviloIspitPov.smjer.nazSmjer });
		// Example: for one institution and element, a rule from year 2023 is listed above one from
		// 2019. Elements are sorted by code within each institution.
		praviloIspitPov.setOrderBy(new WrapperField[] { praviloIspitPov.sifVU, praviloIspitPov.sifSmjer,
				praviloIspitPov.akGodinaOd }, new String[] { "ASC", "ASC", "DESC" });
	}

	public void setDefaultFormFields() {
		FormField sifPraviloIspitPovFF = new TextFormField("F.sifPraviloIspitPov", "Pravilo", "", 6, this);
		addFormField(sifPraviloIspitPovFF, praviloIspitPov.sifPraviloIspitPov);

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, praviloIspitPov.sifVU);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element", "", 4, this);
		addFormField(sifSmjerFF, praviloIspitPov.sifSmjer);

		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "Naziv elementa strukture studija", "", 40, this);
		addFormField(nazSmjerFF, praviloIspitPov.smjer.nazSmjer);

		FormField akGodinaOdFF = new TextFormField("F.akGodinaOd", "Od ak. god.", "", 4, this);
		addFormField(akGodinaOdFF, praviloIspitPov.akGodinaOd);

		FormField akGodinaDoFF = new TextFormField("F.akGodinaDo", "Do ak. god.", "", 4, this);
		addFormField(akGodinaDoFF, praviloIspitPov.akGodinaDo);

		// Shows the stored D or N code as it is, without the Da/Ne display text used by the edit
		// form.
		FormField zaSveFF = new TextFormField("F.zaSve", "Za sve", "", 2, this);
		addFormField(zaSveFF, praviloIspitPov.zaSve);

		FormField zaUpisaneOdAkGodinaFF = new TextFormField("F.zaUpisaneOdAkGodina", "Za upisane od", "", 4, this);
		addFormField(zaUpisaneOdAkGodinaFF, praviloIspitPov.zaUpisaneOdAkGodina);

		FormField genRjesBrojIspitFF = new TextFormField("F.genRjesBrojIspit", "Rješenje", "", 2, this);
		addFormField(genRjesBrojIspitFF, praviloIspitPov.genRjesBrojIspit);
	}
}
