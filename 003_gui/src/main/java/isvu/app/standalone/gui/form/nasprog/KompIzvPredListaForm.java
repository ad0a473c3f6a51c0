package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.KompIzvPredWrapper;
import isvu.db.wrapper.nasprog.IzvPredWrapper;

import java.sql.SQLException;

/**
 * List forma za komponentu izvedbe predmeta koja predstavlja
 * detail form za izvedbu planskog predmeta.
 */
public class KompIzvPredListaForm extends GridForm {

	protected KompIzvPredWrapper kompIzvPred;

	// Konstruktori
	public KompIzvPredListaForm(FormFrame frame) {
		this(frame, null);
	}

	public KompIzvPredListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	// Metoda koja postavlja osnovni wrapper
	public void setDefaultWrapper() {
		// Napravimo i postavimo kompIzvPredWrapper
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		
		// Relations below orgJed are not expanded. orgJed itself stays, since it is in the fetch
		// fields.
		rwec.setDetachPattern("/kompIzvPred/izvPred/pred/orgJed/*");
		setWrapper(kompIzvPred = new KompIzvPredWrapper(rwec));
		// Sorted by VU, subject name, izvedba and component number.
		wrapper.setOrderBy(new WrapperField[] {
				kompIzvPred.izvPred.pred.sifVU, kompIzvPred.izvPred.pred.nazPred,
				kompIzvPred.izvPred.rbrIzvedba, kompIzvPred.rbrKompIzvPred });
		// Zadajemo polja za čitanje
		setFetchFields(new Object[] { kompIzvPred, kompIzvPred.izvPred,
				kompIzvPred.izvPred.pred, kompIzvPred.izvPred.pred.orgJed });
	}

	// Metoda koja postavlja polja u glavnom dijelu forme
	public void setDefaultFormFields() {
		// Šifra predmeta
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, kompIzvPred.sifPred, false, true);
		// Rbr izvedbe planskog predmeta
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 5, this);
		addFormField(rbrIzvedbaFF, kompIzvPred.rbrIzvedba, false, true);
		// Rbr komponente
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Rbr. komponente", "", 15, this);
		addFormField(rbrKompIzvPredFF, kompIzvPred.rbrKompIzvPred);
		// Bodovi ECTS
		FormField ECTSBodFF = new TextFormField("F.ECTSBod", "ECTS bodovi", "", 12, this);
		addFormField(ECTSBodFF, kompIzvPred.ECTSBod);
	}

	/**
	 * Proverava da li je zadata zaštićena akcija dozvoljena za detail-master
	 * relaciju.
	 *
	 * @param action Naziv akcije
	 * @return Vraća <code>true</code> ako je akcija dozvoljena, inače
	 *  <code>false</code>.
	 */
	protected boolean isActionPermittedMD(String action) {
		// Brisanje i unos nisu dozvoljeni, a u aplikaciji isvuzav ni izmjena
		if (action.equals("Obriši (F3)") || action.equals("Unesi (F8)"))
			return false;
		// The application name is compared ignoring case. In isvuzav, editing is denied as well.
		if (ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav"))
		{
			if(action.equals("Izmijeni (F9)"))
				return false;
		}
		return super.isActionPermittedMD(action);
	}
	
	public boolean afterUpdatePreCommit() {
		// The master form must be a GridForm whose wrapper is an IzvPredWrapper.
		IzvPredWrapper izvPred = (IzvPredWrapper) getMasterForm().getWrapper();
		GridForm izvPredForm = (GridForm)getMasterForm();
		// The master is refetched first. chkECTSBodIzvPred then checks ECTS points for the
		// master's current sifPred and rbrIzvedba.
		izvPredForm.refetch();
		try { 
			String ex = "EXECUTE PROCEDURE chkECTSBodIzvPred ("
				+ izvPred.sifPred.getQuotedFormatted() + ", "
				+ izvPred.rbrIzvedba.getQuotedFormatted() + ") ";
	
			DbStatement.executeUpdateAndRelease(ex);
		} catch (SQLException e) {
			setMessage(e);
			// A failed check is shown as a message and reported to the caller as false.
			return false;
		}
		return true;
	}
}
