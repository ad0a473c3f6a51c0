/*
 * A free-layout editor for one scheduling rule of the user's home institution, for a semester of
 * an academic year. Before a query, the institution is preset from Globals.temUstanova. Before an
 * insert, the current academic year pair is also filled in, and the rule code is read as one above
 * the table's maximum. Other forms register through addParentFormListener. They are refreshed only
 * after an update or delete of the rule has been committed.
 */
package isvu.app.standalone.gui.form.raspored;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.raspored.PraviloRaspWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pravilo ograničenja pri izradi satnice (rasporeda nastave) visokog učilišta za semestar
 * akademske godine. Predmeti, nastavnici, dvorane i tjedni termini pravila su u podređenim
 * formama okvira.
 */
public class PraviloRaspForm extends FreeForm {

	/** Wrapper pravila rasporeda */
	protected PraviloRaspWrapper praviloRasp;

	/** Forme koje prate zapis pravila i osvježavaju se nakon njegove izmjene ili brisanja. */
	private final List<ClassicForm> pratitelji = new ArrayList<ClassicForm>();

	public PraviloRaspForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/praviloRasp/orgJed");
		setWrapper(praviloRasp = new PraviloRaspWrapper(rwec));
		// Year descending, then code ascending, lists the most recent year's rules first.
		praviloRasp.setOrderBy(new WrapperField[] { praviloRasp.akGodina, praviloRasp.sifPravilo },
			new String[] { "DESC", "ASC" });
	}

	public void setDefaultFormFields() {
		FormField sifPraviloFF = new TextFormField("F.sifPravilo", "Pravilo", "", 6, this);
		addFormField(sifPraviloFF, praviloRasp.sifPravilo);
		// The rule code can be neither typed for a new row nor changed later. Its value is set in
		// beforeInsert.
		sifPraviloFF.setInputEnabled(false);
		sifPraviloFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, praviloRasp.sifVU);
		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 40, this);
		addFormField(nazVUFF, praviloRasp.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, praviloRasp.akGodina);
		simpleLayoutAddSpaces(-1);
		FormField akGodina2FF = new TextFormField("F.akGodina2", "/", "", 4, this);
		addFormField(akGodina2FF, praviloRasp.akGodina2);
		simpleLayoutAddNewline();
		FormField oznElUstNastFF = new TextFormField("F.oznElUstNast", "Semestar", "", 2, this);
		addFormField(oznElUstNastFF, praviloRasp.oznElUstNast);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "", "", 2, this);
		addFormField(rbrElUstNastFF, praviloRasp.rbrElUstNast);
		FormField opisRbrSemestarFF = new TextFormField("F.opisRbrSemestar", "", "", 15, this);
		addFormField(opisRbrSemestarFF, praviloRasp.opisRbrSemestar);
	}

	/**
	 * Forma se osvježava nakon izmjene i brisanja pravila (npr. tjedni termini pravila).
	 */
	public void addParentFormListener(ClassicForm forma) {
		// The contains check keeps a form from being registered twice, which would refresh it
		// twice per commit. There is no removal, so a registered form stays in the list for the
		// life of this form.
		if (!pratitelji.contains(forma))
			pratitelji.add(forma);
	}

	private void obavijestiPratitelje() {
		// Forms are refreshed in registration order. With none registered, nothing happens.
		for (ClassicForm forma : pratitelji)
			forma.refresh();
	}

	protected void beforeQuery() {
		// Presetting the institution limits the query to the user's home institution and shows its
		// name.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
	}

	/**
	 * Novo pravilo dobiva sljedeću šifru; ustanova i akademska godina su tekuće.
	 */
	protected void beforeInsert() {
		beforeQuery();
		// The current academic year is looked up for the home institution's code, and the second
		// year is that value plus one.
		int akGodina = IsvuFunctions.getAktAkGodina(Globals.temUstanova.sifOrgJed.getIntValue());
		setValue(getFormField("F.akGodina"), akGodina);
		setValue(getFormField("F.akGodina2"), akGodina + 1);
		IntegerField sifPravilo = new IntegerField();
		try {
			// NVL turns the MAX of an empty table into 0, so the first rule gets code 1. Later
			// rules get the highest existing code plus one, counted over all institutions and
			// years.
			Globals.dohvati("SELECT NVL(MAX(sifPravilo), 0) + 1 FROM praviloRasp", new Object[0],
				new WrapperField[] { sifPravilo });
			setValue(getFormField("F.sifPravilo"), sifPravilo);
		} catch (SQLException e) {
			// If the read fails, the error is shown and the rule code field stays empty.
			setMessage(e);
		}
	}

	protected void afterUpdatePostCommit() {
		// Notifying after the commit means the listening forms re-read data that is already saved.
		obavijestiPratitelje();
	}

	/**
	 * A delete is handled like an update, so the dependent forms drop data for a rule that no
	 * longer exists.
	 */
	protected void afterDeletePostCommit() {
		obavijestiPratitelje();
	}
}
