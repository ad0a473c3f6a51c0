package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.OrgJedWrapper;

/**
 * Glava okvira osoba iz Mozvaga: ustanova čije se osobe iz Mozvaga prikazuju u listama ispod
 * (liste čitaju polje F.sifUstanova forme "azvoOsobaGlava"). Ustanova se samo odabire.
 */
public class AzvoOsobaGlavaForm extends FreeForm {

	protected OrgJedWrapper ustanova;

	public AzvoOsobaGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/azvoOsobaGlava");
		setWrapper(ustanova = new OrgJedWrapper("azvoOsobaGlava", null, null, null, rwec));
		ustanova.setOrderBy(new WrapperField[] { ustanova.sifOrgJed });
		setFetchFields(new Object[] { ustanova.sifOrgJed, ustanova.nazOrgJed });
		if (!Globals.isSuperUser && !Globals.isDjelatnikCP && Globals.temUstanova != null) {
			ustanova.getQBEManager().setPredefinedWherePart(
					" azvoOsobaGlava.sifOrgJed = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted());
		}
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifUstanova", "Ustanova", "", 6, this), ustanova.sifOrgJed);
		FormField nazUstanovaFF = new TextFormField("F.nazUstanova", "", "", 50, this);
		addFormField(nazUstanovaFF, ustanova.nazOrgJed);
		nazUstanovaFF.setInputEnabled(false);
		nazUstanovaFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
	}

	public void beforeQuery() {
		setValue(getFormField("F.sifUstanova"), Globals.temUstanova.sifOrgJed);
		wrapperToForm();
	}

	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
