/*
 * Free form for a student's transfer from an earlier institution, a detail record. Its key, JMBAG
 * and sifVU, is filled by the main form and kept hidden. The wrapper attaches studVU and orgJed,
 * so the earlier institution's name loads beside sifVUPrel. The rest covers dates, duration,
 * decision number and date.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.PrelazVUWrapper;

/**
 * Podaci o prelasku studenta s drugog visokog učilišta (detalj studenta na visokom učilištu).
 */
public class PrelazVUForm extends FreeForm {

	/** Wrapper za prelazak s drugog visokog učilišta */
	protected PrelazVUWrapper prelazVU;

	public PrelazVUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		// disableCheckAreaNode runs after checkAreaTreeInit, so the node it turns off belongs to
		// the tree just built.
		checkAreaTreeInit();
		// ključ studenta puni glavna forma
		disableCheckAreaNode("/prelazVU/studVU");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The pipe joins two attached paths, the student at the institution and the earlier
		// institution, each loaded with the transfer row.
		rwec.setAttachPattern("/prelazVU/studVU|/prelazVU/orgJed");
		setWrapper(prelazVU = new PrelazVUWrapper(rwec));
		prelazVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// ključ studenta puni glavna forma; ne prikazuje se
		FormField JMBAGFF = new TextFormField("F.JMBAG", "", "", 10, this);
		addFormField(JMBAGFF, prelazVU.JMBAG, false);
		FormField sifVUFF = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(sifVUFF, prelazVU.sifVU, false);

		FormField sifVUPrelFF = new TextFormField("F.sifVUPrel", "Prethodno visoko učilište", "", 6, this);
		addFormField(sifVUPrelFF, prelazVU.sifVUPrel);
		FormField nazVUPrelFF = new TextFormField("F.nazVUPrel", "", "", 40, this);
		// The name is read from the attached orgJed and sits next to the earlier institution's
		// code on the same row.
		addFormField(nazVUPrelFF, prelazVU.orgJed.nazOrgJed);
		simpleLayoutAddNewline();

		FormField datUpisVUPrelFF = new TextFormField("F.datUpisVUPrel", "Datum upisa na prethodno VU", "", 8, this);
		addFormField(datUpisVUPrelFF, prelazVU.datUpisVUPrel);
		FormField trajeStudijFF = new TextFormField("F.trajeStudij", "Trajanje studija", "", 10, this);
		addFormField(trajeStudijFF, prelazVU.trajeStudij);
		simpleLayoutAddNewline();

		FormField iskoristioNaVUPrelFF = new TextFormField("F.iskoristioNaVUPrel", "Iskoristio na prethodnom VU", "", 10, this);
		addFormField(iskoristioNaVUPrelFF, prelazVU.iskoristioNaVUPrel);
		// naziv polja piše se kao u lookupu okvira (F.oznElUstnast)
		FormField oznElUstNastFF = new TextFormField("F.oznElUstnast", "Element ustroja nastave", "", 2, this);
		addFormField(oznElUstNastFF, prelazVU.oznElUstNast);
		simpleLayoutAddNewline();

		FormField sifUpGodFF = new TextFormField("F.sifUpGod", "Upis godine", "", 8, this);
		addFormField(sifUpGodFF, prelazVU.sifUpGod);
		FormField sifVrDodPodPrelazVUFF = new TextFormField("F.sifVrDodPodPrelazVU", "Vrsta dodatnog podatka", "", 4, this);
		addFormField(sifVrDodPodPrelazVUFF, prelazVU.sifVrDodPodPrelazVU);
		simpleLayoutAddNewline();

		FormField genBrojRjesenjeFF = new TextFormField("F.genBrojRjesenje", "Broj rješenja", "", 15, this);
		addFormField(genBrojRjesenjeFF, prelazVU.genBrojRjesenje);
		FormField datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum rješenja", "", 8, this);
		addFormField(datumRjesenjeFF, prelazVU.datumRjesenje);
	}
}
