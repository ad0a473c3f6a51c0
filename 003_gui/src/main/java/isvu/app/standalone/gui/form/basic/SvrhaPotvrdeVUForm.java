/*
 * Builds a free-layout editing form for one record linking a certificate purpose to a certificate
 * and a higher-education institution. The constructor creates the wrapper first, then binds fields
 * to it and to its related potvrdaVU, potvrda, orgJed and svrhaPotvrde objects, then calls
 * addToForm. The bindings dereference the wrapper field, so this order must stay. Fields are laid
 * out in rows separated by simpleLayoutAddNewline, and each row pairs a code with the name read
 * through a relation.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.SvrhaPotvrdeVUWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class SvrhaPotvrdeVUForm extends FreeForm {

	// Definicija pomocnih varijabli
	protected SvrhaPotvrdeVUWrapper svrhaPotvrdeVU;

	/** Konstruktor */
	public SvrhaPotvrdeVUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	/** Podesi defaultnu klasu za mapiranje entiteta */
	@SuppressWarnings("deprecation")
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();						
		// Three paths; potvrda and orgJed are both reached through potvrdaVU, matching the
		// bindings for nazPotvrda and nazOrgJed below.
		rwec.setAttachPattern("/svrhaPotvrdeVU/potvrdaVU/potvrda|/svrhaPotvrdeVU/potvrdaVU/orgJed|/svrhaPotvrdeVU/svrhaPotvrde");		
		setWrapper(svrhaPotvrdeVU = new SvrhaPotvrdeVUWrapper(rwec));
		svrhaPotvrdeVU.setDefaultOrderBy();
	}

	/** Podesi defaultne atribute forme */
	public void setDefaultFormFields() {
		FormField sifPotvrdaFF = new TextFormField("F.sifPotvrda", "Potvrda", "", 3, this);
		addFormField(sifPotvrdaFF, svrhaPotvrdeVU.sifPotvrda);
		// The empty label lets the name sit directly after the code field on the same row; the row
		// ends at the following simpleLayoutAddNewline.
		FormField nazPotvrdaFF = new TextFormField("F.nazPotvrda", "", "", 20, this);
		addFormField(nazPotvrdaFF, svrhaPotvrdeVU.potvrdaVU.potvrda.nazPotvrda);
		simpleLayoutAddNewline();
		FormField sifSvrhaPotvrdeFF = new TextFormField("F.sifSvrhaPotvrde", "Svrha potvrde", "", 3, this);
		addFormField(sifSvrhaPotvrdeFF, svrhaPotvrdeVU.sifSvrhaPotvrde);
		FormField svrhaPotvrdeNazSvrhaPotvrdeFF = new TextFormField("F.svrhaPotvrdeNazSvrhaPotvrde", "", "", 20, this);
		addFormField(svrhaPotvrdeNazSvrhaPotvrdeFF, svrhaPotvrdeVU.svrhaPotvrde.nazSvrhaPotvrde);
		simpleLayoutAddNewline();
		FormField svrhaPotvrdeAktivnaFF;
		// Version 1 shows the flag as a two-character text field; any other version uses a combo
		// box whose stored values D/N align by index with the labels Da/Ne and the two icons.
		if ( GUIApplicationContext.getGuiVersion() == 1 ) {
			svrhaPotvrdeAktivnaFF = new TextFormField("F.svrhaPotvrdeAktivna", "Aktivna svrha potvrde", "", 2, this);
		} else {
			ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
			ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
			svrhaPotvrdeAktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.svrhaPotvrdeAktivna", "Aktivna svrha potvrde", "", 3, new String[]{"D","N"}, new String[]{"Da","Ne"}, new Icon[]{yesIcon, noIcon}, "D", false, false, this);
		}
		// Bound outside the branch, so the same column gets whichever control was built.
		addFormField(svrhaPotvrdeAktivnaFF, svrhaPotvrdeVU.svrhaPotvrde.aktivna);
		simpleLayoutAddNewline();
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, svrhaPotvrdeVU.sifVU);
		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 20, this);
		addFormField(nazVUFF, svrhaPotvrdeVU.potvrdaVU.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		FormField dozvBrojFF = new TextFormField("F.dozvBroj", "Dozvoljeni broj izdanih potvrda", "", 3, this);
		addFormField(dozvBrojFF, svrhaPotvrdeVU.dozvBroj);
		simpleLayoutAddNewline();
	}
}
