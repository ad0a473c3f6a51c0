/*
 * Maintains the kinds of working bodies of a higher education institution, each linked to the
 * obligation category it grades. The wrapper attaches the orgJed and kategorijaObveze nodes so
 * that their names appear beside the codes. Before an insert or a query, the form pre-fills the
 * institution code and name from Globals.temUstanova and puts the focus on the working-body code.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.VrRadnoTijeloVUWrapper;

/**
 * Forma za održavanje vrsta radnih tijela (povjerenstava) visokog učilišta s kategorijom obveze
 * koju radno tijelo te vrste ocjenjuje.
 */
public class VrRadnoTijeloVUForm extends FreeForm {

	protected VrRadnoTijeloVUWrapper vrRadnoTijeloVU;

	public VrRadnoTijeloVUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/vrRadnoTijeloVU/orgJed|/vrRadnoTijeloVU/kategorijaObveze");
		// Built from the node name, three null arguments and the attach constraint; the row order
		// comes from the wrapper's own default.
		setWrapper(vrRadnoTijeloVU = new VrRadnoTijeloVUWrapper("vrRadnoTijeloVU", null, null, null, rwec));
		vrRadnoTijeloVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, vrRadnoTijeloVU.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");
		// Update is disabled for the institution code, while on insert its value is supplied by
		// beforeInsert.
		sifVUFF.setUpdateEnabled(false);

		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 30, this);
		addFormField(orgJedNazOrgJedFF, vrRadnoTijeloVU.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
		// Gives this unlabelled name column a readable name in reports; the category name further
		// below does the same.
		orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv VU");
		simpleLayoutAddNewline();

		FormField sifVrRadnoTijeloFF = new TextFormField("F.sifVrRadnoTijelo", "Šifra vrste radnog tijela", "", 4, this);
		addFormField(sifVrRadnoTijeloFF, vrRadnoTijeloVU.sifVrRadnoTijelo);
		simpleLayoutAddNewline();

		FormField nazVrRadnoTijeloFF = new TextFormField("F.nazVrRadnoTijelo", "Naziv vrste radnog tijela", "", 50, this);
		addFormField(nazVrRadnoTijeloFF, vrRadnoTijeloVU.nazVrRadnoTijelo);
		simpleLayoutAddNewline();

		FormField tipRadnogTijelaFF = new TextFormField("F.tipRadnogTijela", "Tip radnog tijela", "", 1, this);
		addFormField(tipRadnogTijelaFF, vrRadnoTijeloVU.tipRadnogTijela);
		tipRadnogTijelaFF.setDefaultToolTip("Oznaka tipa radnog tijela (radna tijela tipa G nudi lista radnih tijela)");
		simpleLayoutAddNewline();

		FormField sifKategorijaObvezeFF = new TextFormField("F.sifKategorijaObveze", "Kategorija obveze", "", 4, this);
		addFormField(sifKategorijaObvezeFF, vrRadnoTijeloVU.sifKategorijaObveze);
		sifKategorijaObvezeFF.setDefaultToolTip("Šifra");

		FormField nazKategorijaObvezeFF = new TextFormField("F.nazKategorijaObveze", "", "", 30, this);
		addFormField(nazKategorijaObvezeFF, vrRadnoTijeloVU.kategorijaObveze.nazKategorijaObveze);
		nazKategorijaObvezeFF.setDefaultToolTip("Naziv");
		nazKategorijaObvezeFF.setUserDefinedReportLongName("Naziv kategorije obveze");
		simpleLayoutAddNewline();
	}

	/**
	 * Nova vrsta radnog tijela pripada tekućoj ustanovi.
	 */
	@Override
	public void beforeInsert() {
		// The orgJed check is switched off while the institution is filled in from code and
		// switched back on as the last step, so checking resumes for whatever the user types next.
		disableCheckAreaNode("/vrRadnoTijeloVU/orgJed");
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.sifVrRadnoTijelo"));
		enableCheckAreaNode("/vrRadnoTijeloVU/orgJed");
	}

	/**
	 * Upit počinje s tekućom ustanovom.
	 */
	@Override
	public void beforeQuery() {
		// Same pre-fill as beforeInsert, but the orgJed check is not suspended. For example, the
		// query screen opens with Globals.temUstanova.sifOrgJed already in F.sifVU and its name in
		// F.orgJedNazOrgJed, and the cursor sits on the working-body code.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.sifVrRadnoTijelo"));
	}
}
