/*
 * Grid of study programmes for structure elements. Each programme row is shown with data from its
 * smjer element, the owning unit, and the level and kind of study. setDefaultWrapper detaches
 * several branches under smjer, sorts by institution, academic year, level and element code, and
 * fetches the whole element plus three joined names. setDefaultFormFields binds the columns, three
 * of them as coded combo boxes.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NasProgSmjerWrapper;

/**
 * Lista nastavnih programa elemenata strukture studija (nasProgSmjer) s podacima elementa;
 * okvir sam bira koji se stupci vide.
 */
public class NasProgSmjerListaForm extends GridForm {

	protected NasProgSmjerWrapper nasProgSmjer;

	public NasProgSmjerListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/nasProgSmjer/smjer/nadSmjer/*|/nasProgSmjer/smjer/orgJed/*|/nasProgSmjer/smjer/strucniNaziv/*|/nasProgSmjer/smjer/jezik/*|/nasProgSmjer/smjer/elUstNast/*");
		setWrapper(nasProgSmjer = new NasProgSmjerWrapper(rwec));
		// The sort key mixes the row's own columns with smjer.sifRazStudij. Within one institution
		// and year, programmes are grouped by study level and then ordered by element code.
		nasProgSmjer.setOrderBy(new WrapperField[] { nasProgSmjer.sifVU, nasProgSmjer.akGodina, nasProgSmjer.smjer.sifRazStudij, nasProgSmjer.sifSmjer });
		// Fetching the whole smjer covers nazSmjer, sifTipSmjer, nacinIzvedbe and the other smjer
		// columns bound below. The unit, level and kind names need their own entries.
		setFetchFields(new Object[] { nasProgSmjer, nasProgSmjer.smjer, nasProgSmjer.smjer.orgJed.nazOrgJed, nasProgSmjer.smjer.razStudij.nazRazStudij, nasProgSmjer.smjer.razStudij.vrStudij.nazVrStudij });
	}

	public void setDefaultFormFields() {
		FormField sifNasProgSmjerFF = new TextFormField("F.sifNasProgSmjer", "Šifra nastavnog programa", "", 5, this);
		// The programme code is the only column registered with a single extra false argument.
		addFormField(sifNasProgSmjerFF, nasProgSmjer.sifNasProgSmjer, false);

		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 4, this);
		addFormField(sifVUFF, nasProgSmjer.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "Naziv visokog učilišta", "", 25, this);
		addFormField(nazOrgJedFF, nasProgSmjer.smjer.orgJed.nazOrgJed);

		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, nasProgSmjer.akGodina);

		FormField smjerSifRazStudijFF = new TextFormField("F.smjerSifRazStudij", "Razina studija", "", 3, this);
		addFormField(smjerSifRazStudijFF, nasProgSmjer.smjer.sifRazStudij);
		FormField smjerNazRazStudijFF = new TextFormField("F.smjerNazRazStudij", "Naziv razine studija", "", 20, this);
		addFormField(smjerNazRazStudijFF, nasProgSmjer.smjer.razStudij.nazRazStudij);
		FormField smjerNazVrStudijFF = new TextFormField("F.smjerNazVrStudij", "Vrsta studija", "", 10, this);
		addFormField(smjerNazVrStudijFF, nasProgSmjer.smjer.razStudij.vrStudij.nazVrStudij);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Šifra elementa strukture", "", 4, this);
		addFormField(sifSmjerFF, nasProgSmjer.sifSmjer);
		FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer", "Naziv elementa strukture", "", 35, this);
		addFormField(smjerNazSmjerFF, nasProgSmjer.smjer.nazSmjer);

		FormField smjerSifTipSmjerFF = new TextFormField("F.smjerSifTipSmjer", "Tip", "", 2, this);
		addFormField(smjerSifTipSmjerFF, nasProgSmjer.smjer.sifTipSmjer);

		String[] valNacinIzvedbe = { "R", "I", "Z" };
		String[] dispValNacinIzvedbe = { "Redovni", "Izvanredni", "Razlikovni" };
		FormField smjerNacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.smjerNacinIzvedbe", "Način izvedbe", "", 8, valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
		addFormField(smjerNacinIzvedbeFF, nasProgSmjer.smjer.nacinIzvedbe);

		FormField smjerSifNadSmjerFF = new TextFormField("F.smjerSifNadSmjer", "Nadređeni element", "", 4, this);
		addFormField(smjerSifNadSmjerFF, nasProgSmjer.smjer.sifNadSmjer);
		FormField smjerTrajeElUstNastFF = new TextFormField("F.smjerTrajeElUstNast", "Trajanje u semestrima", "", 2, this);
		addFormField(smjerTrajeElUstNastFF, nasProgSmjer.smjer.trajeElUstNast);
		FormField smjerBrElUpisPodFF = new TextFormField("F.smjerBrElUpisPodFF", "Nasljednici se upisuju nakon semestara", "", 2, this);
		addFormField(smjerBrElUpisPodFF, nasProgSmjer.smjer.brElUpisPod);

		String[] val21 = { "2", "1" };
		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };
		// Here the stored values are 2 and 1 but the texts are Da and Ne, so 2 means Da and 1
		// means Ne. The initial value 1 therefore shows as Ne.
		FormField smjerUpisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.smjerUpisParalelnogESS", "Upisuje se paralelno s drugim elementom", "", 2, val21, dispValDaNe, "1", false, this);
		addFormField(smjerUpisParalelnogESSFF, nasProgSmjer.smjer.upisParalelnogESS);

		FormField rbrElUstNastUpisFF = new TextFormField("F.rbrElUstNastUpis", "Semestar upisa", "", 2, this);
		// rbrElUstNastUpis is a column of the programme row itself, not of smjer.
		addFormField(rbrElUstNastUpisFF, nasProgSmjer.rbrElUstNastUpis);

		// valDaNe and dispValDaNe are reused here with matching codes (D for Da, N for Ne), and N
		// is the initial value.
		FormField zakljucanFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.zakljucan", "Zaključan", "", 2, valDaNe, dispValDaNe, "N", false, this);
		addFormField(zakljucanFF, nasProgSmjer.zakljucan);
	}
}
