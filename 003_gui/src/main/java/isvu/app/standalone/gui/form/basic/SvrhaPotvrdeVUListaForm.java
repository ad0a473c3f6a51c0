/*
 * Builds a grid form listing certificate-purpose records for institutions, with one column per
 * bound field and no row breaks, unlike the free-layout form over the same wrapper. The
 * constructor creates the wrapper, binds fields, then calls addToForm; setDefaultFormFields reads
 * the wrapper field, so it cannot run first.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.SvrhaPotvrdeVUWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class SvrhaPotvrdeVUListaForm extends GridForm {

	// Definicija pomocnih varijabli
	protected SvrhaPotvrdeVUWrapper svrhaPotvrdeVU;

	/** Konstruktor */
	public SvrhaPotvrdeVUListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	/** Podesi defaultnu klasu za mapiranje entiteta */
	@SuppressWarnings("deprecation")
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();						
		// Same three attach paths as the single-record form; orgJed is attached, but no column
		// here reads through it, since the institution is shown only by sifVU.
		rwec.setAttachPattern("/svrhaPotvrdeVU/potvrdaVU/potvrda|/svrhaPotvrdeVU/potvrdaVU/orgJed|/svrhaPotvrdeVU/svrhaPotvrde");		
		setWrapper(svrhaPotvrdeVU = new SvrhaPotvrdeVUWrapper(rwec));
		svrhaPotvrdeVU.setDefaultOrderBy();
		// Names the wrapper and the related objects the grid reads from: nazPotvrda comes from
		// potvrda, and nazSvrhaPotvrde and aktivna come from svrhaPotvrde.
		setFetchFields(new Object[] { 
			svrhaPotvrdeVU,
			svrhaPotvrdeVU.potvrdaVU,
			svrhaPotvrdeVU.potvrdaVU.potvrda,
			svrhaPotvrdeVU.svrhaPotvrde,
		});
	}

	/** Podesi defaultne atribute forme */
	public void setDefaultFormFields() {
		FormField sifPotvrdaFF = new TextFormField("F.sifPotvrda", "Šifra potvrde", "", 3, this);
		addFormField(sifPotvrdaFF, svrhaPotvrdeVU.sifPotvrda);
		FormField nazPotvrdaFF = new TextFormField("F.nazPotvrda", "Naziv potvrde", "", 20, this);
		addFormField(nazPotvrdaFF, svrhaPotvrdeVU.potvrdaVU.potvrda.nazPotvrda);
		FormField sifSvrhaPotvrdeFF = new TextFormField("F.sifSvrhaPotvrde", "Šifra svrhe potvrde", "", 4, this);
		addFormField(sifSvrhaPotvrdeFF, svrhaPotvrdeVU.sifSvrhaPotvrde);
		FormField svrhaPotvrdeNazSvrhaPotvrdeFF = new TextFormField("F.svrhaPotvrdeNazSvrhaPotvrde", "Naziv svrhe potvrde", "", 30, this);
		addFormField(svrhaPotvrdeNazSvrhaPotvrdeFF, svrhaPotvrdeVU.svrhaPotvrde.nazSvrhaPotvrde);
		FormField svrhaPotvrdeAktivnaFF;
		// With GUI version 1 the active flag is shown raw as a two-character text column; other
		// versions get a D/N combo box with Da/Ne labels and the accept and error icons aligned by
		// index.
		if ( GUIApplicationContext.getGuiVersion() == 1 ) {
			svrhaPotvrdeAktivnaFF = new TextFormField("F.svrhaPotvrdeAktivna", "Aktivna svrha potvrde", "", 2, this);
		} else {
			ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
			ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
			svrhaPotvrdeAktivnaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.svrhaPotvrdeAktivna", "Aktivna svrha potvrde", "", 3, new String[]{"D","N"}, new String[]{"Da","Ne"}, new Icon[]{yesIcon, noIcon}, "D", false, false, this);
		}
		addFormField(svrhaPotvrdeAktivnaFF, svrhaPotvrdeVU.svrhaPotvrde.aktivna);
		// Only the code is listed for the institution; the name field present in the single-record
		// form has no counterpart here.
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra VU", "", 4, this);
		addFormField(sifVUFF, svrhaPotvrdeVU.sifVU);
		FormField dozvBrojFF = new TextFormField("F.dozvBroj", "Dozvoljeni broj izdanih potvrda", "", 3, this);
		addFormField(dozvBrojFF, svrhaPotvrdeVU.dozvBroj);
	}
}
