/*
 * Shows the header of a student group schedule: institution, course, its performance and
 * component, teaching type, group, academic year pair and semester. Its delete, insert and update
 * actions are refused. A query is pre-filled with the institution from Globals.temUstanova and the
 * current academic year. A finished query with a course code runs three stored procedures that
 * build and load temporary tables for that course. The dohvati flag links the form to
 * RasporedStudGrupaMDFrame: setDohvati turns it on, afterMove then asks the frame to fetch by
 * conditions, and afterQuery turns it off again.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.stud.RasporedStudGrupaMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.stud.RasporedStudGrupaGlavaWrapper;

import java.sql.SQLException;

/**
 *
 * Forma za prikaz detaljnih informacija o određenom rasporedu studenata po grupama za neku akademsku godinu.
 */
public class RasporedStudGrupaGlavaForm extends FreeForm {

	/** Wrapper za zaglavlje rasporeda studenata po grupama */
	protected RasporedStudGrupaGlavaWrapper rasporedStudGrupaGlava;
 
	/**
	 * Read by afterMove and cleared at the end of every afterQuery, even when its procedures fail.
	 */
	protected boolean dohvati = false;
	
	/**
	 * Konstruktor forme RasporedStudGrupaGlavaForm
	 * @param frame Okvir u kojem se forma nalazi
	 */
	public RasporedStudGrupaGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The attach pattern names the related paths joined into this wrapper, which supply the
		// names shown beside the codes.
		rwec.setAttachPattern(
			"/rasporedStudGrupaGlava|" +
			"/rasporedStudGrupaGlava/orgJed/genOrgJed|" +
			"/rasporedStudGrupaGlava/vrNastVU/vrNast|" +
			"/rasporedStudGrupaGlava/optKompIzvPred/kompIzvPred/izvPred/elUstNast|" +
			"/rasporedStudGrupaGlava/optKompIzvPred/kompIzvPred/izvPred/pred");
		setWrapper(rasporedStudGrupaGlava = new RasporedStudGrupaGlavaWrapper(rwec));
		// Eight key fields order the rows, the academic year descending and the rest ascending, so
		// within one institution the newest year comes first.
		rasporedStudGrupaGlava.setOrderBy(
			new WrapperField[] {
				rasporedStudGrupaGlava.sifVU,
				rasporedStudGrupaGlava.akGodina,
				rasporedStudGrupaGlava.rbrElUstNast,
				rasporedStudGrupaGlava.sifPred,
				rasporedStudGrupaGlava.rbrIzvedba,
				rasporedStudGrupaGlava.rbrKompIzvPred,
				rasporedStudGrupaGlava.oznVrNast,
				rasporedStudGrupaGlava.oznGrupa},
			new String[] {
				"ASC",
				"DESC",
			  "ASC",
			  "ASC",
			  "ASC",
			  "ASC",
			  "ASC",
			  "ASC"});
	}

	public void setDefaultFormFields() {
		// The list form reads F.sifVU, F.sifPred, F.rbrIzvedba, F.rbrKompIzvPred, F.akGodina,
		// F.rbrElUstNast and F.oznVrNast from this form by name, so those field names must stay as
		// they are.
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, rasporedStudGrupaGlava.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 41, this);
		addFormField(nazOrgJedFF, rasporedStudGrupaGlava.orgJed.nazOrgJed);
		nazOrgJedFF.setDefaultToolTip("Naziv");
		nazOrgJedFF.setUserDefinedReportLongName("Naziv");
		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 25, this);
		addFormField(orgJedNazGenOrgJedFF, rasporedStudGrupaGlava.orgJed.genOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");

		// simpleLayoutAddNewline starts a new row of fields, and simpleLayoutAddSpaces puts gaps
		// between fields on the same row.
		simpleLayoutAddNewline();

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 5, this);
		addFormField(sifPredFF, rasporedStudGrupaGlava.sifPred);
		sifPredFF.setDefaultToolTip("Šifra");
		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 30, this);
		addFormField(nazPredFF, rasporedStudGrupaGlava.optKompIzvPred.kompIzvPred.izvPred.pred.nazPred);
		nazPredFF.setDefaultToolTip("Naziv");
		FormField predKratPredFF = new TextFormField("F.predKratPred", "", "", 10, this);
		addFormField(predKratPredFF, rasporedStudGrupaGlava.optKompIzvPred.kompIzvPred.izvPred.pred.kratPred);
		predKratPredFF.setDefaultToolTip("Kratica predmeta");

		simpleLayoutAddSpaces(1);

		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this);
		addFormField(rbrIzvedbaFF, rasporedStudGrupaGlava.rbrIzvedba);
		rbrIzvedbaFF.setDefaultToolTip("<html>Redni broj <br>izvedbe predmeta");

		simpleLayoutAddSpaces(4);

		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 3, this);
		addFormField(rbrKompIzvPredFF, rasporedStudGrupaGlava.rbrKompIzvPred);
		rbrKompIzvPredFF.setDefaultToolTip("<html>Redni broj komponente <br>izvedbe predmeta");

		simpleLayoutAddNewline();

		FormField oznVrNastFF = new TextFormField("F.oznVrNast", "Vrsta nastave", "", 5, this);
		addFormField(oznVrNastFF, rasporedStudGrupaGlava.oznVrNast);
		oznVrNastFF.setDefaultToolTip("Oznaka");
		FormField nazVrNastFF = new TextFormField("F.nazVrNast", "", "", 19, this);
		addFormField(nazVrNastFF, rasporedStudGrupaGlava.vrNastVU.vrNast.nazVrNast);
		nazVrNastFF.setDefaultToolTip("Naziv");

		simpleLayoutAddSpaces(-1);

		FormField oznGrupaFF = new TextFormField("F.oznGrupa", "Grupa", "", 10, this);
		addFormField(oznGrupaFF, rasporedStudGrupaGlava.oznGrupa);

		simpleLayoutAddSpaces(-1);

		// akGodina and akGodina2 form a year pair. beforeInsert sets akGodina2 to the current
		// academic year plus one.
		FormField akGodinaFF = new TextFormField("F.akGodina", "Ak. godina", "/", 4, this);
		addFormField(akGodinaFF, rasporedStudGrupaGlava.akGodina);

		simpleLayoutAddSpaces(-1);

		FormField akGodina2FF = new TextFormField("F.akGodina2", "", "", 4, this);
		addFormField(akGodina2FF, rasporedStudGrupaGlava.akGodina2);
		akGodina2FF.setUserDefinedReportLongName("/");

		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this);
		addFormField(rbrElUstNastFF, rasporedStudGrupaGlava.rbrElUstNast);
		rbrElUstNastFF.setDefaultToolTip("<html>Redni broj semestra <br>unutar akademske godine");
		
		FormField semestarFF = new TextFormField("F.semestar", "", "", 6, this);
		addFormField(semestarFF, rasporedStudGrupaGlava.semestar);
		semestarFF.setDefaultToolTip("<html>Naziv semestra <br>unutar akademske godine");
		semestarFF.setUserDefinedReportLongName("Semestar");
		
		simpleLayoutAddNewline();
		
	}

	@Override
	public boolean isActionPermittedRoot(String action) {
		// U ovoj formi su onemogućene ove akcije
		if (action.equals("Obriši (F3)") || 
			action.equals("Unesi (F8)") || 
			action.equals("Izmijeni (F9)"))
			return false;
		return super.isActionPermittedRoot(action);
	}

	protected void afterQuery() {
		//kreiraj pomoćnu tablicu sa podacima o predmetima
		try {
			//dohvati šifru predmeta
			WrapperField sifPred =
				getFormField("F.sifPred").getWrapperField();
			// Nothing is prepared when no course code was queried. Otherwise both temporary tables
			// are created before loadNastGodinaTemp fills them for the quoted code. Any
			// SQLException stops the remaining calls and is shown as a message.
			if (!sifPred.isNull()) {
				String upit = "EXECUTE PROCEDURE createUvjetiDohvataTemp()";
				DbStatement.executeUpdateAndRelease(upit);
				
				upit = "EXECUTE PROCEDURE createNastGodinaTemp()";
				DbStatement.executeUpdateAndRelease(upit);
				
				upit = "EXECUTE PROCEDURE loadNastGodinaTemp(" + sifPred.getQuotedFormatted() + ")";
				DbStatement.executeUpdateAndRelease(upit);
			}
		} catch(SQLException e) {
			setMessage(e);
		}
		dohvati = false;
	}
	
	protected void afterMove() {
		// The cast requires this form to sit in a RasporedStudGrupaMDFrame whenever dohvati is
		// true. Every move repeats the fetch until the next afterQuery clears the flag.
		if(dohvati)
			((RasporedStudGrupaMDFrame) frame).dohvatiPoUvjetima(null);
	}	
		
	/**
	 * Fills the institution fields from Globals.temUstanova, then computes the current academic
	 * year from the integer value of F.sifVU, read after that field has been set. The year is
	 * placed in F.akGodina, so the user starts by entering a course code.
	 */
	@Override
	public void beforeQuery() {
		//popuni određena polja
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		//zapiši vrijednosti iz wrappera u formu
		wrapperToForm();
		//dohvati aktualnu akademsku godinu
		int godina = IsvuFunctions.getAktAkGodina(getFormField("F.sifVU").getWrapperField().getIntValue());
		//upiši aktualnu akademsku godinu
		setValue(getFormField("F.akGodina"), godina);
		//pomakni fokus na polje za sifPred
		moveFocus(getFormField("F.sifPred"));
	}

	/**
	 * godina is computed from F.sifVU before beforeQuery refills the field, so it uses the value
	 * present on entry. beforeQuery then sets akGodina, and F.akGodina2 becomes godina+1, so a
	 * year N gives N+1. The orgJed node is disabled only while these fields are filled and is
	 * enabled again afterwards.
	 */
	@Override
	public void beforeInsert() {
		// onemogući pristup čvoru /rasporedStudGrupaGlava/orgJed
		disableCheckAreaNode("/rasporedStudGrupaGlava/orgJed");

		int godina =
			IsvuFunctions.getAktAkGodina(getFormField("F.sifVU").
		getWrapperField().getIntValue());

		beforeQuery();
		setValue(getFormField("F.akGodina2"), godina+1);
		// omogući pristup čvoru /rasporedStudGrupaGlava/orgJed
		enableCheckAreaNode("/rasporedStudGrupaGlava/orgJed");
	}

	/**
	 * Za parametar <code>true</code> određuje da se nakon sljedećeg pomaka u formi 
	 * ponovno dohvati raspored studenata po grupama prema uvjetima, 
	 * a za parametar <code>false</code> da se ne dohvaća
	 *  
	 * @param dohvati dohvaćati ili ne dohvaćati raspored prema uvjetima nakon pomaka u formi
	 */ 
	public void setDohvati(boolean dohvati) {
		this.dohvati = dohvati;
	}
	
}
