package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.IzvjestajPrijavniListoviGlavaWrapper;

/**
 * Glava izvještaja o prijavnim listovima: visoko učilište i akademska godina. Ima točno dva
 * polja jer izbor polja izvještaja (samo šifre) računa retke stabla polja od prvog polja liste.
 */
public class IzvjestajPrijavniListoviGlavaForm extends FreeForm {

	protected IzvjestajPrijavniListoviGlavaWrapper izvjestajPrijavniListoviGlava;

	public IzvjestajPrijavniListoviGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(izvjestajPrijavniListoviGlava = new IzvjestajPrijavniListoviGlavaWrapper("izvjestajPrijavniListoviGlava", null, null, null, null));
		izvjestajPrijavniListoviGlava.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, izvjestajPrijavniListoviGlava.sifVU);
		sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
		simpleLayoutAddSpaces(3);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, izvjestajPrijavniListoviGlava.akGodina);
		simpleLayoutAddNewline();
	}
}
