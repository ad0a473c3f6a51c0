/*
 * Single-record form for a document-type parameter. The codes of the document type and of the
 * parameter type are each followed by a name from a related row, and the parameter type's
 * description sits on a third row. The fetch list includes the vrDokum and paramDokument wrappers
 * as whole objects rather than single columns, and the name and description fields bind to their
 * columns.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ParamVrDokumWrapper;

/**
 * Forma parametra vrste dokumenta (vrsta dokumenta i vrsta parametra s nazivima).
 */
public class ParamVrDokumForm extends FreeForm {

	protected ParamVrDokumWrapper paramVrDokum;

	public ParamVrDokumForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Built with the no-argument constructor; no name or expand constraint is passed in.
		setWrapper(paramVrDokum = new ParamVrDokumWrapper());
		paramVrDokum.setDefaultOrderBy();
		// Both related wrappers are fetched whole, which covers nazVrDokum, nazVrParam and
		// opisVrParam used below.
		setFetchFields(new Object[] { paramVrDokum, paramVrDokum.vrDokum, paramVrDokum.paramDokument });
	}

	public void setDefaultFormFields() {
		FormField sifVrDokumFF = new TextFormField("F.sifVrDokum", "Vrsta dokumenta", "", 4, this);
		addFormField(sifVrDokumFF, paramVrDokum.sifVrDokum);
		sifVrDokumFF.setDefaultToolTip("Šifra");
		// The empty label keeps the name beside its code; only the tooltips "Šifra" and "Naziv"
		// tell the two apart.
		FormField nazVrDokumFF = new TextFormField("F.nazVrDokum", "", "", 30, this);
		addFormField(nazVrDokumFF, paramVrDokum.vrDokum.nazVrDokum);
		nazVrDokumFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField sifVrParamFF = new TextFormField("F.sifVrParam", "Vrsta parametra", "", 4, this);
		addFormField(sifVrParamFF, paramVrDokum.sifVrParam);
		sifVrParamFF.setDefaultToolTip("Šifra");
		FormField nazVrParamFF = new TextFormField("F.nazVrParam", "", "", 30, this);
		addFormField(nazVrParamFF, paramVrDokum.paramDokument.nazVrParam);
		nazVrParamFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		// The description is read from the parameter-type row, not from paramVrDokum itself.
		FormField opisVrParamFF = new TextFormField("F.opisVrParam", "Opis vrste parametra", "", 40, this);
		addFormField(opisVrParamFF, paramVrDokum.paramDokument.opisVrParam);
		simpleLayoutAddNewline();
	}
}
