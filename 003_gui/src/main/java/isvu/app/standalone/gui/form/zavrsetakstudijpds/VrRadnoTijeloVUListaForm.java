/*
 * Lists working-body kinds in a grid, one row per institution and code, in the wrapper's default
 * order. Only the kategorijaObveze node is attached, so the grid shows the obligation category
 * name but no institution name. The fetch fields name the whole wrapper plus that category name,
 * which is bound as the last column.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.VrRadnoTijeloVUWrapper;

/**
 * Lista vrsta radnih tijela visokih učilišta.
 */
public class VrRadnoTijeloVUListaForm extends GridForm {

	protected VrRadnoTijeloVUWrapper vrRadnoTijeloVU;

	public VrRadnoTijeloVUListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Unlike the single-record form, orgJed is not attached here.
		rwec.setAttachPattern("/vrRadnoTijeloVU/kategorijaObveze");
		setWrapper(vrRadnoTijeloVU = new VrRadnoTijeloVUWrapper("vrRadnoTijeloVU", null, null, null, rwec));
		vrRadnoTijeloVU.setDefaultOrderBy();
		// Besides the wrapper itself, the category name from the attached node is named
		// explicitly, matching the last grid column.
		setFetchFields(new Object[] { vrRadnoTijeloVU, vrRadnoTijeloVU.kategorijaObveze.nazKategorijaObveze });
	}

	public void setDefaultFormFields() {
		// No simpleLayoutAddNewline calls are made here, unlike the single-record form.
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra VU", "", 5, this);
		addFormField(sifVUFF, vrRadnoTijeloVU.sifVU);

		FormField sifVrRadnoTijeloFF = new TextFormField("F.sifVrRadnoTijelo", "Šifra vrste radnog tijela", "", 4, this);
		addFormField(sifVrRadnoTijeloFF, vrRadnoTijeloVU.sifVrRadnoTijelo);

		FormField nazVrRadnoTijeloFF = new TextFormField("F.nazVrRadnoTijelo", "Naziv vrste radnog tijela", "", 30, this);
		addFormField(nazVrRadnoTijeloFF, vrRadnoTijeloVU.nazVrRadnoTijelo);

		FormField tipRadnogTijelaFF = new TextFormField("F.tipRadnogTijela", "Tip", "", 1, this);
		addFormField(tipRadnogTijelaFF, vrRadnoTijeloVU.tipRadnogTijela);

		FormField sifKategorijaObvezeFF = new TextFormField("F.sifKategorijaObveze", "Šifra kategorije obveze", "", 4, this);
		addFormField(sifKategorijaObvezeFF, vrRadnoTijeloVU.sifKategorijaObveze);

		FormField nazKategorijaObvezeFF = new TextFormField("F.nazKategorijaObveze", "Naziv kategorije obveze", "", 25, this);
		addFormField(nazKategorijaObvezeFF, vrRadnoTijeloVU.kategorijaObveze.nazKategorijaObveze);
	}
}
