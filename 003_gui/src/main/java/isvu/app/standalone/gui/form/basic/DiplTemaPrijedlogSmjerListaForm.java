/*
 * Grid of the study-structure elements on which a thesis topic has been proposed, each with its
 * name, study level, level name, a final-exam flag and the academic year. The topic key is bound
 * with the flags false, true, and the existing comment says the link to the main topic form fills
 * it. Rows are ordered by institution, teacher, topic number and element code, so the proposals of
 * one topic stay together.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.DiplTemaPrijedlogSmjerWrapper;

/**
 * Elementi strukture studija na kojima je diplomska tema predložena.
 */
public class DiplTemaPrijedlogSmjerListaForm extends GridForm {

	protected DiplTemaPrijedlogSmjerWrapper diplTemaPrijedlogSmjer;

	public DiplTemaPrijedlogSmjerListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The third path, smjer/razStudij, reaches the study level through smjer, which the second
		// path joins. This is what makes smjer.razStudij.nazRazStudij reachable.
		rwec.setAttachPattern("/diplTemaPrijedlogSmjer/diplTema|/diplTemaPrijedlogSmjer/smjer|/diplTemaPrijedlogSmjer/smjer/razStudij");
		setWrapper(diplTemaPrijedlogSmjer = new DiplTemaPrijedlogSmjerWrapper("diplTemaPrijedlogSmjer", null, null, null, rwec));
		diplTemaPrijedlogSmjer.setOrderBy(new WrapperField[] { diplTemaPrijedlogSmjer.sifVU, diplTemaPrijedlogSmjer.oznOsoba, diplTemaPrijedlogSmjer.rbrTema, diplTemaPrijedlogSmjer.sifSmjer });
		// Every column read through smjer or razStudij is named here so it is fetched with the
		// row; sifSmjer and akGodina come from the wrapper itself.
		setFetchFields(new Object[] { diplTemaPrijedlogSmjer, diplTemaPrijedlogSmjer.smjer.nazSmjer, diplTemaPrijedlogSmjer.smjer.sifRazStudij, diplTemaPrijedlogSmjer.smjer.postojiDiplZavIspit, diplTemaPrijedlogSmjer.smjer.razStudij.nazRazStudij });
	}

	public void setDefaultFormFields() {
		// ključ teme: puni ga veza s glavnom formom teme
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka nastavnika", "", 5, this);
		addFormField(oznOsobaFF, diplTemaPrijedlogSmjer.oznOsoba, false, true);
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, diplTemaPrijedlogSmjer.sifVU, false, true);
		FormField rbrTemaFF = new TextFormField("F.rbrTema", "Redni broj teme", "", 3, this);
		addFormField(rbrTemaFF, diplTemaPrijedlogSmjer.rbrTema, false, true);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Šifra elementa strukture", "", 4, this);
		addFormField(sifSmjerFF, diplTemaPrijedlogSmjer.sifSmjer);
		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "Naziv elementa strukture studija", "", 40, this);
		// The joined name and level columns use the flags true, false, while postojiDiplZavIspit
		// below uses false, false, so that flag column is registered differently from the other
		// joined columns.
		addFormField(nazSmjerFF, diplTemaPrijedlogSmjer.smjer.nazSmjer, true, false);
		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 3, this);
		addFormField(sifRazStudijFF, diplTemaPrijedlogSmjer.smjer.sifRazStudij, true, false);
		FormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "Naziv razine studija", "", 20, this);
		addFormField(nazRazStudijFF, diplTemaPrijedlogSmjer.smjer.razStudij.nazRazStudij, true, false);
		FormField postojiDiplZavIspitFF = new TextFormField("F.postojiDiplZavIspit", "Diplomski/završni ispit", "", 2, this);
		addFormField(postojiDiplZavIspitFF, diplTemaPrijedlogSmjer.smjer.postojiDiplZavIspit, false, false);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, diplTemaPrijedlogSmjer.akGodina);
	}
}
