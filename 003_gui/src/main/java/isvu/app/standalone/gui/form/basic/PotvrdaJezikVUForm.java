/*
 * Edits one institution's certificate text for one language: the institution, certificate and
 * language keys, each with a name, then content and XSL templates in wrapping text areas. The
 * names come through nested relations, so the attach pattern lists potvrdaVU together with its own
 * potvrda and orgJed paths, as well as jezik. Unlike the other forms with related columns, there
 * is no setFetchFields call.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.PotvrdaJezikVUWrapper;

import javax.swing.JTextArea;

/**
 * Sadržaj i izgled potvrde visokog učilišta na pojedinom jeziku.
 */
public class PotvrdaJezikVUForm extends FreeForm {

	protected PotvrdaJezikVUWrapper potvrdaJezikVU;

	public PotvrdaJezikVUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Each path mirrors a member chain used below. For example,
		// '/potvrdaJezikVU/potvrdaVU/orgJed' matches potvrdaJezikVU.potvrdaVU.orgJed.nazOrgJed,
		// and the deeper paths come after their parent potvrdaVU.
		rwec.setAttachPattern("/potvrdaJezikVU/potvrdaVU|/potvrdaJezikVU/potvrdaVU/potvrda|/potvrdaJezikVU/potvrdaVU/orgJed|/potvrdaJezikVU/jezik");
		setWrapper(potvrdaJezikVU = new PotvrdaJezikVUWrapper("potvrdaJezikVU", null, null, null, rwec));
		potvrdaJezikVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, potvrdaJezikVU.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");
		FormField nazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, potvrdaJezikVU.potvrdaVU.orgJed.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField sifPotvrdaFF = new TextFormField("F.sifPotvrda", "Potvrda", "", 4, this);
		addFormField(sifPotvrdaFF, potvrdaJezikVU.sifPotvrda);
		sifPotvrdaFF.setDefaultToolTip("Šifra");
		FormField nazPotvrdaFF = new TextFormField("F.nazPotvrda", "", "", 40, this);
		addFormField(nazPotvrdaFF, potvrdaJezikVU.potvrdaVU.potvrda.nazPotvrda);
		nazPotvrdaFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, potvrdaJezikVU.oznJezik);
		oznJezikFF.setDefaultToolTip("Oznaka");
		FormField nazJezikFF = new TextFormField("F.nazJezik", "", "", 20, this);
		addFormField(nazJezikFF, potvrdaJezikVU.jezik.nazJezik);
		nazJezikFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		// The last argument is 4 and 13 here, against 3 and 12 in PotvrdaJezikForm, which lays out
		// one fewer newline-ended row of key fields before the text areas.
		addFormField(poljeTeksta("F.template", "Predložak sadržaja", 4), potvrdaJezikVU.template);
		addFormField(poljeTeksta("F.XSL", "XSL predložak", 13), potvrdaJezikVU.XSL);
	}

	/**
	 * Višeredno polje za predložak dokumenta (tekst se prelama po riječima).
	 */
	private TextAreaFormField poljeTeksta(String naziv, String labela, int red) {
		// The cast below assumes the value component is a JTextArea and would throw
		// ClassCastException otherwise. Word-boundary wrapping only takes effect because line wrap
		// is also switched on.
		TextAreaFormField ff = new TextAreaFormField(naziv, labela, "", red, 20, 35, 8, red, 1, 0, 0, 70, 2000, this);
		((JTextArea) (ff.getValueComponent())).setWrapStyleWord(true);
		((JTextArea) (ff.getValueComponent())).setLineWrap(true);
		return ff;
	}
}
