package hr.fer.zpm.app.standalone.gui.form;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.event.ChildFormListener;
import hr.fer.zpm.app.standalone.gui.event.FormEvent;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.DoubleHashMap;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.ConversionException;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.TimestampField;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Osnovna forma vezana uz jedan <code>RowWrapper</code>: polja forme su vezana uz polja wrappera,
 * a forma vodi rad s tablicom baze kroz stanja ({@link Fsa}): upit po uzorku (upisane vrijednosti
 * postaju uvjeti upita), pregled dohvaćenih zapisa, unos, izmjenu i brisanje tekućeg zapisa.
 * <p>
 * Okvir (<code>ClassicFormFrame</code>) pokreće radnje metodom {@link #executeAction(String)}
 * s nazivima akcija alatne trake ({@link #DOHVATI}, {@link #UNESI}, ...), a pita smije li ih
 * pokrenuti metodom {@link #isActionPermitted(String)}. Forme projekta nadjačavaju kuke
 * (<code>beforeQuery</code>, <code>beforeInsert</code>, <code>afterInsertCheck</code>,
 * <code>afterInsertPreCommit</code>, <code>afterInsertPostCommit</code>, ...) koje forma poziva u
 * odgovarajućim trenucima radnje.
 * <p>
 * Podređene forme (veza zaglavlje-stavke) se ponovo dohvaćaju kad se promijeni tekući
 * zapis nadređene forme.
 */
public class ClassicForm extends ScreenForm {

	/** Akcija: upit (ulaz u upit, odnosno izvođenje upita). */
	public static final String DOHVATI = "Dohvati (F7)";
	/** Akcija: unos novog zapisa. */
	public static final String UNESI = "Unesi (F8)";
	/** Akcija: izmjena tekućeg zapisa. */
	public static final String IZMIJENI = "Izmijeni (F9)";
	/** Akcija: brisanje tekućeg zapisa. */
	public static final String OBRISI = "Obri\u0161i (F3)";
	/** Akcija: potvrda upita, unosa ili izmjene. */
	public static final String POTVRDI = "Potvrdi (F10)";
	/** Akcija: odustajanje od upita, unosa ili izmjene. */
	public static final String ODUSTANI = "Odustani (Esc)";
	/** Akcija: prvi zapis. */
	public static final String PRVI = "Prvi";
	/** Akcija: prethodni zapis. */
	public static final String PRETHODNI = "Prethodni";
	/** Akcija: sljedeći zapis. */
	public static final String SLJEDECI = "Sljede\u0107i";
	/** Akcija: zadnji zapis. */
	public static final String ZADNJI = "Zadnji";
	/** Akcija: pregled za ispis. */
	public static final String PREVIEW = "Preview";

	protected FormFrame frame;
	protected RowWrapper wrapper;
	protected Fsa fsa;
	protected FormFsa formFsa;
	protected DbCursor dbcursor = new DbCursor();

	/** Polja forme redom kojim su dodana. */
	protected List formFields = new ArrayList();

	/** Polja forme po nazivu (redom dodavanja). */
	protected Map formFieldMap = new LinkedHashMap();

	/** Polje čiji se upis upravo obrađuje (ili polje s fokusom). */
	protected FormField focusedField;

	/** Polje koje je posljednje imalo fokus (vraća mu se fokus). */
	protected FormField lastFocusedField;

	/** Polja koja se dohvaćaju upitom (wrapperi i polja wrappera). */
	protected Object[] fetchFields;

	/** Polja wrappera u koja se dohvaćaju stupci kursora (raspisana polja dohvata). */
	protected WrapperField[] inputWrapperFields = new WrapperField[0];

	/** Nadređena forma (zaglavlje) ili null. */
	protected ClassicForm masterForm;

	/** Veze s podređenim formama. */
	protected List detailForms = new ArrayList();

	/** Polja veza s lookup formama: naziv forme roditelja - (polja roditelja, polja ove forme). */
	protected DoubleHashMap boundFields = new DoubleHashMap(8);

	protected List childFormListeners = new ArrayList();

	/** Veze višeformnog upita s podređenim formama. */
	protected List multiformConnections = new ArrayList();
	protected boolean multiFormQueryEnabled = false;

	/** Stablo provjere referencijalnog integriteta (čvorovi po putanji). */
	protected Map checkAreaNodes = new HashMap();
	protected List checkAreaRoots = new ArrayList();
	protected boolean checkAreaTreeBuilt = false;
	/** Čvorovi čija je provjera pri unosu odgođena; ponavlja se nakon kuka polja (npr. ponude). */
	private final List odgodjeniCvorovi = new ArrayList();

	protected String userDefinedReportLongName;
	protected String userDefinedReportShortName;

	/** Forma je barem jednom dohvatila zapise (osvježavanje ponavlja taj upit). */
	protected boolean upitIzveden = false;

	/** Zapis je upisan (defaultAfterInsertPreCommit), a kursor ga još ne drži. */
	private boolean upisanZapis = false;

	/** Osvježavanje zatraženo dok se potvrđivala izmjena liste; izvodi se nakon potvrde. */
	protected boolean odgodjenoOsvjezavanje = false;

	/** Forma je otvorena za odabir zapisa (lookup). */
	protected boolean lookup = false;

	/** Upis u polje se upravo obrađuje (promjene fokusa pri obradi se ne obrađuju). */
	private boolean obradaPolja = false;

	public ClassicForm(FormFrame frame) {
		this(frame, null);
	}

	public ClassicForm(FormFrame frame, String title) {
		super(title);
		this.frame = frame;
		fsa = new Fsa(this);
		formFsa = new FormFsa(this);
	}

	// ---------------------------------------------------------------- wrapper i polja

	public RowWrapper getWrapper() {
		return wrapper;
	}

	/**
	 * Postavlja wrapper forme; forma bez zadanog naziva dobiva naziv po labeli wrappera, a upit
	 * dohvaća polja wrappera i svih pridruženih roditelja (dok se ne zadaju polja dohvata).
	 */
	public void setWrapper(RowWrapper wrapper) {
		this.wrapper = wrapper;
		if (getName() == null && wrapper != null)
			setName(getDefaultName(wrapper));
		if (wrapper != null)
			setFetchFields(wrapper.getTree().toArray());
		checkAreaTreeBuilt = false;
	}

	/**
	 * Podrazumijevani naziv forme za wrapper (labela wrappera).
	 */
	protected String getDefaultName(RowWrapper w) {
		return w.getLabel();
	}

	/**
	 * Postavlja polja koja se dohvaćaju upitom: wrapper (sva njegova polja) ili pojedina polja
	 * wrappera (npr. nazivi iz roditeljskih tablica).
	 */
	public void setFetchFields(Object[] polja) {
		fetchFields = polja;
		List lista = RowWrapper.flattenFetchFields(polja);
		inputWrapperFields = (WrapperField[]) lista.toArray(new WrapperField[lista.size()]);
	}

	public Object[] getFetchFields() {
		return fetchFields;
	}

	public void addFormField(FormField ff, WrapperField wf) {
		addFormField(ff, wf, true);
	}

	/**
	 * Dodaje polje forme vezano uz polje wrappera. Polje stupca nadređene tablice (roditeljskog
	 * wrappera) forma ne upisuje, pa se pri unosu i izmjeni ne mijenja, osim ako forma to nakon
	 * dodavanja dopusti (setInputEnabled, setUpdateEnabled).
	 * 
	 * @param visible je li polje vidljivo
	 */
	public void addFormField(FormField ff, WrapperField wf, boolean visible) {
		ff.setWrapperField(wf);
		if (wf != null && wrapper != null && wf.getWrapper() != wrapper && wrapper.getTree().contains(wf.getWrapper())) {
			ff.setInputEnabled(false);
			ff.setUpdateEnabled(false);
		}
		if (!formFields.contains(ff))
			formFields.add(ff);
		formFieldMap.put(ff.getName(), ff);
		ff.setVisible(visible);
		placeFormField(ff, visible);
		refreshFormFieldEditable(ff);
	}

	/**
	 * Postavlja polje na ekran (raspored određuje vrsta forme).
	 */
	protected void placeFormField(FormField ff, boolean visible) {
	}

	public FormField getFormField(String naziv) {
		return (FormField) formFieldMap.get(naziv);
	}

	public FormField getFormField(int i) {
		return (FormField) formFields.get(i);
	}

	/**
	 * Polja forme po nazivu, redom kojim su dodana (i-to polje je i {@link #getFormField(int)}).
	 */
	public Map getFormFields() {
		return formFieldMap;
	}

	/**
	 * Prikazuje ili skriva polja zadana nazivima ili objektima.
	 */
	public void setFormFieldVisibleFlag(Object[] polja, boolean visible) {
		for (int i = 0; i < polja.length; i++) {
			FormField ff = polja[i] instanceof FormField ? (FormField) polja[i] : getFormField(String.valueOf(polja[i]));
			if (ff != null)
				ff.setVisible(visible);
		}
		revalidate();
		repaint();
	}

	/**
	 * Završava izgradnju forme nakon dodavanja polja.
	 */
	public void addToForm() {
		refreshEditable();
		refreshButtons();
	}

	public void setUserDefinedReportLongName(String naziv) {
		userDefinedReportLongName = naziv;
	}

	public String getUserDefinedReportLongName() {
		return userDefinedReportLongName != null ? userDefinedReportLongName : (title != null ? title : getName());
	}

	/**
	 * Kratki naziv forme u izvješćima (npr. u zaglavlju stupca uz kratka imena polja).
	 */
	public void setUserDefinedReportShortName(String naziv) {
		userDefinedReportShortName = naziv;
	}

	public String getUserDefinedReportShortName() {
		return userDefinedReportShortName != null ? userDefinedReportShortName : getName();
	}

	public DbCursor getDbCursor() {
		return dbcursor;
	}

	public FormFrame getFrame() {
		return frame;
	}

	/**
	 * Okvir forme kao <code>ClassicFormFrame</code>.
	 */
	public ClassicFormFrame getParentFrame() {
		return (ClassicFormFrame) frame;
	}

	/**
	 * Naziv korisničke postavke ove forme (okvir.forma.ključ).
	 */
	public String getPropertyName(String kljuc) {
		String f = frame != null ? frame.getPropertyName(getName()) : getName();
		return f + "." + kljuc;
	}

	/**
	 * Veze s lookup formama (ključ je naziv forme roditelja, prva vrijednost nazivi polja
	 * roditelja, druga nazivi polja ove forme).
	 */
	public DoubleHashMap getBoundFields() {
		return boundFields;
	}

	// ---------------------------------------------------------------- stanje

	public Fsa getFsa() {
		return fsa;
	}

	public int getFsaState() {
		return fsa.getState();
	}

	public FormFsa getFormFsa() {
		return formFsa;
	}

	/**
	 * Je li forma onemogućena: druga forma okvira je usred upita, unosa ili izmjene, ili
	 * nadređena forma nije stabilno na zapisu.
	 */
	public boolean isFormDisabled() {
		boolean upit = fsa.getState() == Fsa.UPIT;
		if (frame != null) {
			List forme = frame.getFormList();
			for (int i = 0; i < forme.size(); i++) {
				Object f = forme.get(i);
				if (f == this || !(f instanceof ClassicForm))
					continue;
				Fsa drugi = ((ClassicForm) f).getFsa();
				if (!drugi.isStableState() && !(upit && drugi.getState() == Fsa.UPIT))
					return true;
			}
		}
		if (masterForm != null && !(upit && masterForm.getFsa().getState() == Fsa.UPIT))
			return !masterForm.getFsa().isStableState() || !masterForm.getFsa().isDataState();
		return false;
	}

	/**
	 * Poziva automat stanja nakon promjene stanja.
	 */
	void fsaStateChanged() {
		refreshEditable();
		refreshButtons();
		if (frame != null) {
			if (fsa.isStableState())
				frame.permitClosing();
			else
				frame.forbidClosing();
		}
		for (int i = 0; i < detailForms.size(); i++)
			((DetailVeza) detailForms.get(i)).detail.refreshEditable();
		osvjeziAlatnuTraku();
	}

	private void osvjeziAlatnuTraku() {
		if (frame instanceof ClassicFormFrame)
			((ClassicFormFrame) frame).refreshToolbar();
	}

	/**
	 * Smije li korisnik mijenjati polje u trenutnom stanju.
	 */
	protected boolean isFormFieldEditable(FormField ff) {
		if (!ff.isFocusEnabled() || formFsa.isDisabled())
			return false;
		switch (fsa.getState()) {
		case Fsa.UPIT:
			return ff.isQueryEnabled();
		case Fsa.UNOS:
			return ff.isInputEnabled();
		case Fsa.IZMJENA:
			return ff.isUpdateEnabled() && !isKeyField(ff);
		default:
			return false;
		}
	}

	/**
	 * Je li polje forme dio primarnog ključa wrappera forme (ključ se pri izmjeni ne mijenja).
	 */
	protected boolean isKeyField(FormField ff) {
		return wrapper != null && ff.getWrapperField() != null && wrapper.getPrimKeyFields().contains(ff.getWrapperField());
	}

	/**
	 * Osvježava može li se upisivati u polje.
	 */
	public void refreshFormFieldEditable(FormField ff) {
		if (ff.getValueComponent() != null)
			ff.setEditable(isFormFieldEditable(ff));
	}

	/**
	 * Osvježava može li se upisivati u polja forme.
	 */
	public void refreshEditable() {
		// polje s fokusom mijenja se zadnje: fokus onemogućenog padajućeg izbornika AWT predaje
		// sljedećem polju, koje zato već mora imati novo stanje (onemogućeno bi ga odbilo, a AWT bi ga
		// vratio u formu tek nakon fokusa koji je u međuvremenu zatražila druga forma, npr. lista u
		// kojoj kuka glave započinje unos)
		FormField sFokusom = null;
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			if (ff.getValueComponent() != null && ff.getValueComponent().isFocusOwner())
				sFokusom = ff;
			else
				refreshFormFieldEditable(ff);
		}
		if (sFokusom != null)
			refreshFormFieldEditable(sFokusom);
	}

	/**
	 * Postavlja polja samo za prikaz.
	 */
	public void maskForView() {
		for (int i = 0; i < formFields.size(); i++)
			((FormField) formFields.get(i)).setEditable(false);
	}

	// ---------------------------------------------------------------- prijenos vrijednosti

	/**
	 * Prikazuje vrijednosti polja wrappera u poljima forme; polja u koja je korisnik upisao
	 * vrijednost koja još nije prenesena u wrapper zadržavaju upisano.
	 */
	public void wrapperToForm() {
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			if (ff.isModified())
				continue;
			try {
				ff.setFormFieldValue();
			} catch (SQLException e) {
				setMessage(e);
			}
		}
	}

	/**
	 * Prenosi upisane vrijednosti promijenjenih polja u wrapper.
	 * 
	 * @return false ako se neka vrijednost ne može pretvoriti (poruka je prikazana, fokus je
	 *         vraćen u polje)
	 */
	public boolean formToWrapper() {
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			if (ff.isModified() && !prenesiPolje(ff))
				return false;
		}
		return true;
	}

	private boolean prenesiPolje(FormField ff) {
		try {
			ff.formFieldToWrapper();
			ff.setModified(false);
			return true;
		} catch (Exception e) {
			setMessage("Neispravna vrijednost u polju '" + opisPolja(ff) + "': "
					+ (e.getMessage() == null ? ff.getRawValue() : e.getMessage()), Message.ALERT);
			moveFocus(ff);
			return false;
		}
	}

	private static String opisPolja(FormField ff) {
		String n = ff.getVisibleName();
		if (n == null || n.length() == 0)
			n = ff.getDefaultToolTip();
		return n == null || n.length() == 0 ? ff.getName() : n;
	}

	/**
	 * Upisane vrijednosti polja postaju uvjeti upita (QBE) polja wrappera.
	 */
	public void formToQbeStrings() {
		for (int i = 0; i < formFields.size(); i++)
			((FormField) formFields.get(i)).formFieldToQbe();
		ponistiOznakePromjena();
	}

	/**
	 * Zaboravlja upisano koje nije preneseno u wrapper (odustajanje, kraj upita).
	 */
	protected void ponistiOznakePromjena() {
		for (int i = 0; i < formFields.size(); i++)
			((FormField) formFields.get(i)).setModified(false);
	}

	/**
	 * Postavlja vrijednost polja wrappera vezanog uz polje forme i prikazuje je. Vrijednost može
	 * biti polje wrappera (prenosi se njegova vrijednost), datum, tekst ili null.
	 */
	public void setValue(FormField ff, Object vrijednost) {
		if (ff == null)
			return;
		WrapperField wf = ff.getWrapperField();
		if (wf != null) {
			if (vrijednost == null)
				wf.setNull();
			else if (vrijednost instanceof WrapperField) {
				WrapperField izvor = (WrapperField) vrijednost;
				if (izvor.isNull())
					wf.setNull();
				else
					wf.setValue(izvor.getValue());
			} else if (vrijednost instanceof Date)
				wf.setValue((Date) vrijednost);
			else if (vrijednost instanceof String)
				wf.setValue((String) vrijednost);
			else
				wf.setValue(vrijednost);
		}
		prikaziPolje(ff);
	}

	public void setValue(FormField ff, String vrijednost) {
		setValue(ff, (Object) vrijednost);
	}

	public void setValue(FormField ff, long vrijednost) {
		if (ff == null)
			return;
		// polju datuma i vremena broj je trenutak u milisekundama; polje drži samo jedinice svog
		// formata (sat i minuta: 23:59:59.999 je 23:59)
		if (ff.getWrapperField() instanceof DateField || ff.getWrapperField() instanceof TimestampField) {
			ff.getWrapperField().setValue(new Date(vrijednost));
			ff.getWrapperField().setValue(ff.getWrapperField().getFormatted());
		} else if (ff.getWrapperField() != null)
			ff.getWrapperField().setValue(Long.toString(vrijednost));
		prikaziPolje(ff);
	}

	/**
	 * Postavlja NULL u polje wrappera vezano uz polje forme.
	 */
	public void setNullValue(FormField ff) {
		setValue(ff, (Object) null);
	}

	private void prikaziPolje(FormField ff) {
		try {
			ff.setFormFieldValue();
			ff.setModified(false);
		} catch (SQLException e) {
			setMessage(e);
		}
	}

	/**
	 * Prazni polja forme i wrapper s roditeljskim wrapperima (novi zapis ne nosi retke roditelja
	 * prethodnog zapisa).
	 */
	protected void clearValues() {
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			if (ff.getWrapperField() != null)
				ff.getWrapperField().setNull();
			ff.clear();
			ff.setModified(false);
		}
		if (wrapper != null)
			wrapper.clearWrapperFields();
	}

	// ---------------------------------------------------------------- fokus

	/**
	 * Je li zadano polje ono čiji se upis upravo obrađuje (odnosno polje s fokusom).
	 */
	public boolean isFocusedField(String naziv) {
		return focusedField != null && focusedField.getName().equals(naziv);
	}

	public boolean isFocusedField(FormField ff) {
		return focusedField != null && focusedField == ff;
	}

	public FormField getFocusedField() {
		return focusedField;
	}

	/**
	 * Premješta fokus u polje.
	 */
	public void moveFocus(final FormField ff) {
		if (ff == null)
			return;
		// polje druge forme (npr. liste u kojoj je kuka glave započela unos) premješta forma kojoj
		// pripada: ona sudi smije li ono uzeti fokus i pamti ga (lista uređuje ćeliju polja)
		if (ff.getForm() != this) {
			ff.getForm().moveFocus(ff);
			return;
		}
		lastFocusedField = ff;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// forma koja je u međuvremenu onemogućena (npr. kuka je započela unos ili izmjenu u
				// podređenoj listi) ne uzima fokus
				if (!formFsa.isDisabled())
					ff.setActiveForInput();
			}
		});
	}

	public void moveFocus(String naziv) {
		moveFocus(getFormField(naziv));
	}

	/**
	 * Prvo polje forme u koje se može upisivati (ili prvo polje kojem je dopušten fokus); pri unosu
	 * to nije vezano polje, koje se puni iz zapisa nadređene forme.
	 */
	protected FormField getFirstFocusableField() {
		FormField prvi = null;
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			if (!ff.isFocusEnabled() || !ff.getValueComponent().isVisible())
				continue;
			if (ff.isEditable() && !(fsa.getState() == Fsa.UNOS && jeVezanoPolje(ff)))
				return ff;
			if (prvi == null)
				prvi = ff;
		}
		return prvi;
	}

	/**
	 * Postavlja fokus u prvo polje forme.
	 */
	public void focusToFirstField() {
		moveFocus(getFirstFocusableField());
	}

	public void setFocusEnabled(String naziv, boolean b) {
		setFocusEnabled(getFormField(naziv), b);
	}

	public void setFocusEnabled(FormField ff, boolean b) {
		if (ff != null)
			ff.setFocusEnabled(b);
	}

	/**
	 * Vraća fokus u polje koje ga je posljednje imalo; okvir je poziva kad forma ponovo dobije
	 * fokus.
	 */
	public void setLastFocusedComponent() {
		if (lastFocusedField != null)
			moveFocus(lastFocusedField);
		else
			focusToFirstField();
	}

	/**
	 * Polje forme je dobilo fokus.
	 */
	public void formFieldFocusGained(FormField ff) {
		if (!obradaPolja) {
			focusedField = ff;
			int s = fsa.getState();
			if (s == Fsa.UNOS || s == Fsa.IZMJENA) {
				obradaPolja = true;
				try {
					beforeFieldInput();
					if (s == Fsa.UNOS)
						beforeFieldInsert();
					else
						beforeFieldUpdate();
				} finally {
					obradaPolja = false;
				}
			}
		}
		lastFocusedField = ff;
		if (frame instanceof ClassicFormFrame)
			((ClassicFormFrame) frame).setLastFocusedForm(this);
	}

	/**
	 * Polje forme je izgubilo fokus: pri unosu i izmjeni se upisana vrijednost prenosi u wrapper
	 * i provjerava.
	 */
	public void formFieldFocusLost(FormField ff, Component prema) {
		if (obradaPolja || !ff.isModified())
			return;
		int stanje = fsa.getState();
		if (stanje != Fsa.UNOS && stanje != Fsa.IZMJENA)
			return;
		processFieldInput(ff, nadjiPolje(prema));
	}

	private FormField nadjiPolje(Component c) {
		for (int i = 0; c != null && i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			if (ff.getValueComponent() == c || ff.getFormComponent() == c)
				return ff;
		}
		return null;
	}

	/**
	 * Obrađuje upis u polje: prijenos u wrapper, provjera referencijalnog integriteta i kuke
	 * <code>afterFieldInput</code>, <code>afterFieldInsert</code> odnosno
	 * <code>afterFieldUpdate</code>.
	 * 
	 * @return false ako upis nije prihvaćen (fokus je vraćen u polje)
	 */
	protected boolean processFieldInput(FormField ff, FormField prema) {
		obradaPolja = true;
		FormField prethodni = focusedField;
		focusedField = ff;
		try {
			if (!prenesiPolje(ff))
				return false;
			boolean unos = fsa.getState() == Fsa.UNOS;
			try {
				if (unos)
					afterFieldInsert_BeforeCheckIntegrities();
				else
					afterFieldUpdate_BeforeCheckIntegrities();
				checkFieldInput_Integrities(ff, prema);
				afterFieldInput();
				if (unos)
					afterFieldInsert();
				else
					afterFieldUpdate();
				for (int i = 0; i < odgodjeniCvorovi.size(); i++)
					((CheckAreaNode) odgodjeniCvorovi.get(i)).check(ff.getWrapperField());
			} catch (FocusMovingException e) {
				Object o = e.getObject();
				if (o instanceof CheckAreaNode) {
					CheckAreaNode cvor = (CheckAreaNode) o;
					if (cvor.getErrorText() != null)
						setMessage(cvor.getErrorText());
					else
						setMessage("Klju\u010d '" + cvor.getPath() + "' nije potpuno upisan.", Message.WARNING);
					moveFocus(ff);
				} else if (o instanceof FormField)
					moveFocus((FormField) o);
				else
					moveFocus(ff);
				wrapperToForm();
				return false;
			}
			wrapperToForm();
			return true;
		} finally {
			obradaPolja = false;
			focusedField = prema != null ? prema : prethodni;
		}
	}

	/**
	 * Prenosi i provjerava polje s fokusom ako je promijenjeno (prije potvrde radnje).
	 */
	protected boolean processPendingFieldInput() {
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			if (ff.isModified() && !processFieldInput(ff, null))
				return false;
		}
		return true;
	}

	// ---------------------------------------------------------------- provjera integriteta

	/**
	 * Gradi stablo provjere referencijalnog integriteta iz stabla wrappera (čvor za svaku vezu
	 * wrappera s roditeljem). Sva isključena provjera se pri tome ponovo uključuje.
	 */
	public void checkAreaTreeInit() {
		checkAreaNodes.clear();
		checkAreaRoots.clear();
		if (wrapper != null)
			gradiCvorove(wrapper, "/" + wrapper.getLabel(), null);
		checkAreaTreeBuilt = true;
	}

	private void gradiCvorove(RowWrapper w, String putanja, CheckAreaNode nadredjeni) {
		List veze = w.getParentLinks();
		for (int i = 0; i < veze.size(); i++) {
			RowWrapper.ParentLink veza = (RowWrapper.ParentLink) veze.get(i);
			RowWrapper r = veza.wrapper;
			String p = putanja + "/" + r.getLabel();
			CheckAreaNode cvor = new CheckAreaNode(p, w, r, getPoljaStranogKljuca(veza, w, true));
			checkAreaNodes.put(p, cvor);
			if (nadredjeni == null)
				checkAreaRoots.add(cvor);
			else
				nadredjeni.addChild(cvor);
			gradiCvorove(r, p, cvor);
		}
	}

	/**
	 * Polja stranog ključa veze: u podređenom wrapperu (<code>strana</code>) ili
	 * odgovarajuća polja ključa u roditelju.
	 */
	static WrapperField[] getPoljaStranogKljuca(RowWrapper.ParentLink veza, RowWrapper dijete, boolean strana) {
		List parovi = veza.foreignKey.getKeyPairs();
		WrapperField[] r = new WrapperField[parovi.size()];
		for (int i = 0; i < r.length; i++) {
			KeyPair kp = (KeyPair) parovi.get(i);
			r[i] = strana ? dijete.getWrapperField(kp.getForeignField()) : veza.wrapper.getWrapperField(kp.getPrimaryField());
		}
		return r;
	}

	private CheckAreaNode getCheckAreaNode(String putanja) {
		if (!checkAreaTreeBuilt)
			checkAreaTreeInit();
		return (CheckAreaNode) checkAreaNodes.get(putanja);
	}

	/**
	 * Isključuje provjeru veze zadane putanjom labela (npr. "/ispitGlava/orgJed").
	 */
	public void disableCheckAreaNode(String putanja) {
		CheckAreaNode c = getCheckAreaNode(putanja);
		if (c != null)
			c.setEnabled(false);
	}

	/**
	 * Uključuje provjeru veze zadane putanjom labela.
	 */
	public void enableCheckAreaNode(String putanja) {
		CheckAreaNode c = getCheckAreaNode(putanja);
		if (c != null)
			c.setEnabled(true);
	}

	/**
	 * Provjerava referencijalni integritet nakon upisa u polje: za svaku uključenu vezu čiji je
	 * strani ključ polje <code>source</code> provjerava postoji li roditeljski zapis i puni
	 * njegova polja (pa i dalje uz roditelje roditelja). Nepotpun ključ se odbija samo za vezu
	 * wrappera forme kad korisnik ne ide u drugo polje ključa i nijedno prazno polje ključa nije
	 * dalje na formi (veze roditelja pune se iz baze). Pri unosu se ni nepostojeći roditelj ne
	 * odbija dok je neko polje njegova ključa dalje na formi.
	 * 
	 * @param source polje u koje je korisnik upisao vrijednost
	 * @param target polje u koje ide fokus (ili null)
	 * @throws FocusMovingException s čvorom koji nije prošao provjeru
	 */
	protected void checkFieldInput_Integrities(FormField source, FormField target) throws FocusMovingException {
		odgodjeniCvorovi.clear();
		WrapperField wf = source.getWrapperField();
		if (wf == null)
			return;
		if (!checkAreaTreeBuilt)
			checkAreaTreeInit();
		List cvorovi = new ArrayList(checkAreaNodes.values());
		for (int i = 0; i < cvorovi.size(); i++) {
			CheckAreaNode cvor = (CheckAreaNode) cvorovi.get(i);
			if (!cvor.isEnabled() || !cvor.containsKeyField(wf))
				continue;
			int ishod = cvor.check(wf);
			if (ishod == CheckAreaNode.OK || ishod == CheckAreaNode.PRAZAN_KLJUC)
				continue;
			if (ishod == CheckAreaNode.NEPOTPUN_KLJUC && (target != null && cvor.containsKeyField(target.getWrapperField())
					|| cvor.getChildWrapper() != wrapper || ostajeZaUpis(cvor, source, true)))
				continue;
			// pri unosu se roditelj kojem korisnik tek treba upisati dio ključa (npr. paralelni
			// studij koji forma ponudi nakon JMBAG-a) provjerava kad napusti to polje (pri potvrdi
			// ga provjerava baza)
			if (ishod == CheckAreaNode.NEMA_ZAPISA && fsa.getState() == Fsa.UNOS && ostajeZaUpis(cvor, source, false)) {
				odgodjeniCvorovi.add(cvor);
				continue;
			}
			throw new FocusMovingException(cvor);
		}
	}

	/**
	 * Je li neko (prazno, ako je <code>samoPrazno</code>) polje ključa čvora polje forme iza polja
	 * <code>source</code> (korisnik ga tek treba upisati).
	 */
	private boolean ostajeZaUpis(CheckAreaNode cvor, FormField source, boolean samoPrazno) {
		for (int i = formFields.indexOf(source) + 1; i > 0 && i < formFields.size(); i++) {
			WrapperField w = ((FormField) formFields.get(i)).getWrapperField();
			if (w != null && (!samoPrazno || w.isNull()) && cvor.containsKeyField(w))
				return true;
		}
		return false;
	}

	// ---------------------------------------------------------------- poruke

	public void setMessage(String poruka) {
		setMessage(poruka, Message.NORMAL);
	}

	/**
	 * Prikazuje poruku zadane vrste ({@link Message}).
	 */
	public void setMessage(String poruka, int vrsta) {
		prikaziPoruku(poruka, vrsta);
		if (frame != null)
			frame.setMessage(poruka, vrsta);
		else if (vrsta == Message.ALERT)
			MessageDialog.error(poruka);
	}

	/**
	 * Prikazuje poruku u statusnoj liniji forme (forme sa statusnom linijom to nadjačavaju).
	 */
	protected void prikaziPoruku(String poruka, int vrsta) {
	}

	/**
	 * Prikazuje poruku; uz <code>dijalog</code> i u dijalogu.
	 */
	public void setMessage(String poruka, int vrsta, boolean dijalog) {
		if (!dijalog && vrsta == Message.ALERT) {
			setMessage(poruka, Message.WARNING);
			return;
		}
		setMessage(poruka, vrsta);
		if (dijalog && vrsta != Message.ALERT) {
			if (vrsta == Message.WARNING)
				MessageDialog.warning(poruka);
			else
				MessageDialog.information(poruka);
		}
	}

	/**
	 * Prikazuje protumačenu pogrešku baze.
	 */
	public void setMessage(SQLException e) {
		setMessage(e, true);
	}

	public void setMessage(SQLException e, boolean dijalog) {
		prikaziPoruku(DbManager.interpret(e), Message.ALERT);
		if (frame != null)
			frame.setMessage(e, dijalog);
		else
			MessageDialog.error(DbManager.interpret(e));
	}

	/**
	 * Prikazuje pogrešku baze nastalu u radu zadanog wrappera.
	 */
	public void setMessage(SQLException e, RowWrapper w) {
		setMessage(e, true);
	}

	// ---------------------------------------------------------------- transakcije

	public boolean beginWork() throws SQLException {
		return beginWork(getName());
	}

	/**
	 * Započinje transakciju.
	 * 
	 * @return true ako je transakcija započeta
	 */
	public boolean beginWork(String opis) throws SQLException {
		if (frame != null)
			frame.beginWork(opis);
		return true;
	}

	public void commitWork() throws SQLException {
		if (frame != null)
			frame.commitWork();
	}

	public void rollbackWork() throws SQLException {
		if (frame != null)
			frame.rollbackWork();
	}

	/**
	 * Zaključava tekući zapis u transakciji (prije izmjene ili brisanja). Zapis se traži po
	 * ključu s kojim je pročitan (tekući redak kursora), jer ga izmjena može promijeniti.
	 * 
	 * @return false ako zapis više ne postoji (poruka je prikazana)
	 */
	protected boolean zakljucaj() throws SQLException {
		wrapper.setProcitaniKljuc(dbcursor.getCurrentRow());
		if (wrapper.lock())
			return true;
		setMessage("Zapis više ne postoji u bazi (obrisan je u međuvremenu).", Message.ALERT);
		return false;
	}

	/**
	 * Poništava transakciju; pogreška poništavanja se samo prikazuje.
	 */
	protected void tihiRollback() {
		try {
			rollbackWork();
		} catch (SQLException e) {
			setMessage(e, false);
		}
	}

	// ---------------------------------------------------------------- akcije

	/**
	 * Smije li se izvesti akcija alatne trake (odluka forme; okvir dodaje svoju).
	 */
	public boolean isActionPermitted(String akcija) {
		if (wrapper == null || formFsa.isDisabled())
			return false;
		return isActionPermittedRoot(akcija) && isActionPermittedMD(akcija)
				&& (!lookup || isActionPermittedLookup(akcija));
	}

	/**
	 * Označava formu otvorenu za odabir zapisa (lookup); okvir je postavlja kad otvara okvir za
	 * odabir.
	 */
	public void setLookup(boolean lookup) {
		this.lookup = lookup;
	}

	public boolean isLookup() {
		return lookup;
	}

	/**
	 * Dozvola akcije prema stanju forme.
	 */
	protected boolean isActionPermittedRoot(String akcija) {
		int s = fsa.getState();
		if (akcija.equals(DOHVATI))
			return s == Fsa.PRAZNO || s == Fsa.PODACI || s == Fsa.UPIT;
		if (akcija.equals(UNESI))
			return s == Fsa.PRAZNO || s == Fsa.PODACI;
		if (akcija.equals(IZMIJENI) || akcija.equals(OBRISI))
			return s == Fsa.PODACI && getRowCount() > 0;
		if (akcija.equals(POTVRDI) || akcija.equals(ODUSTANI))
			return !fsa.isStableState();
		if (akcija.equals(PRVI) || akcija.equals(PRETHODNI))
			return s == Fsa.PODACI && getCurrentTupleNumber() > 1;
		if (akcija.equals(SLJEDECI) || akcija.equals(ZADNJI))
			return s == Fsa.PODACI && getCurrentTupleNumber() < getRowCount();
		if (akcija.equals(PREVIEW))
			return fsa.isStableState();
		return true;
	}

	/**
	 * Dozvola akcije prema vezi s nadređenom formom: unos u podređenu formu traži zapis u
	 * nadređenoj, a nadređena forma se ne mijenja ni briše dok je podređena usred radnje.
	 */
	protected boolean isActionPermittedMD(String akcija) {
		if (masterForm != null && (akcija.equals(UNESI) || akcija.equals(DOHVATI)))
			if (!masterForm.getFsa().isStableState() || !masterForm.getFsa().isDataState())
				return false;
		if (akcija.equals(IZMIJENI) || akcija.equals(OBRISI) || akcija.equals(UNESI) || akcija.equals(DOHVATI))
			for (int i = 0; i < detailForms.size(); i++) {
				ClassicForm d = ((DetailVeza) detailForms.get(i)).detail;
				if (!d.getFsa().isStableState() && !(akcija.equals(DOHVATI) && uViseformnomUpitu(d)))
					return false;
			}
		return true;
	}

	/**
	 * Je li podređena forma u upitu kao dio višeformnog upita ove forme.
	 */
	private boolean uViseformnomUpitu(ClassicForm d) {
		if (fsa.getState() != Fsa.UPIT || d.getFsa().getState() != Fsa.UPIT)
			return false;
		for (int i = 0; i < multiformConnections.size(); i++)
			if (((ViseformnaVeza) multiformConnections.get(i)).detail == d)
				return true;
		return false;
	}

	/**
	 * Dozvola akcije u formi otvorenoj za odabir (lookup, {@link #isLookup()}); osnovno
	 * ponašanje dopušta sve.
	 */
	protected boolean isActionPermittedLookup(String akcija) {
		return true;
	}

	/**
	 * Izvodi akciju alatne trake.
	 */
	public void executeAction(String akcija) {
		if (akcija.equals(DOHVATI)) {
			if (fsa.getState() == Fsa.UPIT)
				confirmQuery(true);
			else
				initQuery(true);
		} else if (akcija.equals(UNESI))
			initInsert(true);
		else if (akcija.equals(IZMIJENI))
			initUpdate(true);
		else if (akcija.equals(OBRISI))
			initDelete(true);
		else if (akcija.equals(POTVRDI)) {
			switch (fsa.getState()) {
			case Fsa.UPIT:
				confirmQuery(true);
				break;
			case Fsa.UNOS:
				confirmInsert(true);
				break;
			case Fsa.IZMJENA:
				confirmUpdate(true);
				break;
			default:
			}
		} else if (akcija.equals(ODUSTANI))
			cancel();
		else if (akcija.equals(PRVI))
			moveToFirst();
		else if (akcija.equals(PRETHODNI))
			moveToPrevious();
		else if (akcija.equals(SLJEDECI))
			moveToNext();
		else if (akcija.equals(ZADNJI))
			moveToLast();
	}

	/**
	 * Odustaje od upita, unosa ili izmjene.
	 */
	public void cancel() {
		switch (fsa.getState()) {
		case Fsa.UPIT:
			cancelQuery(true);
			break;
		case Fsa.UNOS:
			cancelInsert(true);
			break;
		case Fsa.IZMJENA:
		case Fsa.IZMJENA_POTVRDA:
			cancelUpdate(true);
			break;
		default:
		}
	}

	/**
	 * Osvježava gumbe forme i alatnu traku okvira.
	 */
	public void refreshButtons() {
		osvjeziAlatnuTraku();
	}

	/**
	 * Osvježava prikaz forme iz wrappera.
	 */
	public void refresh() {
		wrapperToForm();
		refreshButtons();
	}

	// ---------------------------------------------------------------- upit

	public void initQuery() {
		initQuery(true);
	}

	/**
	 * Ulazi u upit: polja se prazne, a upisane vrijednosti postat će uvjeti upita. Upit koji
	 * pokreće program (ili upit u formi za odabir) prikazuje uvjete koji su već zadani poljima
	 * wrappera (npr. uvjeti koje je postavio okvir roditelj), a upit korisnika počinje bez uvjeta.
	 */
	public void initQuery(boolean byUser) {
		if (!fsa.isStableState() && fsa.getState() != Fsa.UPIT)
			return;
		clearValues();
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			if (lookup || !byUser)
				ff.qbeToFormField();
			else if (ff.getWrapperField() != null)
				ff.getWrapperField().setQbeString(null);
		}
		dbcursor.clear();
		fsa.setState(Fsa.UPIT);
		resetNavigation();
		for (int i = 0; i < multiformConnections.size(); i++) {
			ClassicForm d = ((ViseformnaVeza) multiformConnections.get(i)).detail;
			if (d.multiFormQueryEnabled && d.getFsa().isStableState()) {
				d.clearValues();
				d.dbcursor.clear();
				d.fsa.setState(Fsa.UPIT);
				d.resetNavigation();
			}
		}
		lastFocusedField = null;
		beforeQuery();
		// polje u koje je kuka premjestila fokus ga zadržava
		if (lastFocusedField == null)
			focusToFirstField();
		notifyDetails();
	}

	/**
	 * Podređene forme višeformnog upita izlaze iz upita.
	 */
	private void zavrsiViseformniUpit() {
		for (int i = 0; i < multiformConnections.size(); i++) {
			ClassicForm d = ((ViseformnaVeza) multiformConnections.get(i)).detail;
			if (d.getFsa().getState() == Fsa.UPIT) {
				d.clearValues();
				d.fsa.setState(Fsa.PRAZNO);
			}
		}
	}

	public void confirmQuery() {
		confirmQuery(true);
	}

	/**
	 * Izvodi upit: upisane vrijednosti postaju uvjeti upita, dohvaćaju se zapisi i prikazuje
	 * se prvi.
	 */
	public void confirmQuery(boolean byUser) {
		if (fsa.getState() == Fsa.UPIT) {
			formToQbeStrings();
			if (masterForm != null && masterForm.getFsa().getState() == Fsa.PODACI)
				postaviUvjeteKljuca(masterForm);
			if (!afterQueryCheck())
				return;
		}
		if (izvediUpit())
			afterQuery();
	}

	/**
	 * Izvodi upit s trenutnim uvjetima i prikazuje prvi zapis.
	 * 
	 * @return true ako je upit izveden
	 */
	protected boolean izvediUpit() {
		return izvediUpit(true);
	}

	/**
	 * Izvodi upit s trenutnim uvjetima i prikazuje prvi zapis.
	 * 
	 * @param poruka prikazuje li se poruka o broju dohvaćenih zapisa
	 * @return true ako je upit izveden
	 */
	protected boolean izvediUpit(boolean poruka) {
		if (frame != null)
			frame.setWaitCursor();
		try {
			izvrsiUpit();
		} catch (SQLException e) {
			setMessage(e);
			return false;
		} catch (ConversionException e) {
			// uvjet koji se ne može pretvoriti u tip polja javlja se kao neispravna vrijednost pri
			// unosu; forma ostaje u upitu s upisanim uvjetima
			for (int i = 0; i < formFields.size(); i++) {
				FormField ff = (FormField) formFields.get(i);
				if (e.getPolje() != null && ff.getWrapperField() == e.getPolje()) {
					setMessage("Neispravna vrijednost u polju '" + opisPolja(ff) + "': " + ff.getRawValue(), Message.ALERT);
					moveFocus(ff);
					return false;
				}
			}
			setMessage(e.getMessage(), Message.ALERT);
			return false;
		} finally {
			if (frame != null)
				frame.setDefaultCursor();
		}
		zavrsiViseformniUpit();
		upitIzveden = true;
		if (wrapper != null)
			wrapper.saveMFQbeStrings();
		int n = dbcursor.getRowCount();
		if (n == 0) {
			clearValues();
			fsa.setState(Fsa.PRAZNO);
			resetNavigation();
			if (poruka)
				setMessage("Nema zapisa koji zadovoljavaju uvjete upita.", Message.NORMAL);
		} else {
			fsa.setState(Fsa.PODACI);
			if (poruka)
				setMessage("Dohva\u0107eno zapisa: " + n + ".", Message.NORMAL);
			fetchPosition(1);
		}
		afterFetch();
		fireFormEvent(FormEvent.ZAPIS, FormEvent.DOHVAT);
		notifyDetails();
		refreshButtons();
		return true;
	}

	/**
	 * Tekst upita iz uvjeta polja wrappera, predefiniranog uvjeta i veza višeformnog upita.
	 */
	protected String makeQuery() {
		String sql = wrapper.getQBEManager().makeQuery(fetchFields, true);
		if (multiformConnections.isEmpty())
			return sql;
		StringBuffer uvjeti = new StringBuffer();
		for (int i = 0; i < multiformConnections.size(); i++) {
			String u = ((ViseformnaVeza) multiformConnections.get(i)).uvjet();
			if (u != null)
				uvjeti.append(" AND ").append(u);
		}
		if (uvjeti.length() == 0)
			return sql;
		return umetniUvjet(sql, uvjeti.toString().substring(5));
	}

	/**
	 * Dodaje uvjet upitu (prije ORDER BY).
	 */
	static String umetniUvjet(String sql, String uvjet) {
		String veliko = sql.toUpperCase();
		int order = veliko.lastIndexOf(" ORDER BY ");
		String glava = order >= 0 ? sql.substring(0, order) : sql;
		String rep = order >= 0 ? sql.substring(order) : "";
		String spoj = glava.toUpperCase().indexOf(" WHERE ") >= 0 ? " AND " : " WHERE ";
		return glava + spoj + "(" + uvjet + ")" + rep;
	}

	/**
	 * Izvodi upit forme i puni kursor.
	 */
	protected void izvrsiUpit() throws SQLException {
		String sql;
		try {
			sql = makeQuery();
		} catch (ConversionException e) {
			throw e;
		} catch (RuntimeException e) {
			sql = null;
		}
		executeInterruptableQuery(sql, fetchFields);
	}

	/**
	 * Izvodi upit i puni kursor forme (forme koje zapise dohvaćaju drugačije, to
	 * nadjačavaju).
	 * 
	 * @param select tekst upita
	 * @param intoObjects polja dohvata
	 */
	protected void executeInterruptableQuery(String select, Object[] intoObjects) throws SQLException {
		if (select == null)
			throw new SQLException("Upit forme " + getName() + " nije mogu\u0107e sastaviti.");
		dbcursor.openAndRelease(select, inputWrapperFields);
	}

	/**
	 * Odustaje od upita: forma ostaje prazna.
	 */
	public void cancelQuery(boolean byUser) {
		zavrsiViseformniUpit();
		clearValues();
		dbcursor.clear();
		fsa.setState(Fsa.PRAZNO);
		resetNavigation();
		setMessage("");
		fireFormEvent(FormEvent.ZAPIS, FormEvent.PRAZNO);
		notifyDetails();
	}

	/**
	 * Ponovo izvodi posljednji upit i ostaje na istoj poziciji (ako još postoji).
	 */
	public void refetch() {
		osvjezi(true);
	}

	/**
	 * Ponovo izvodi posljednji upit i ostaje na istoj poziciji (ako još postoji). Zatraži li se
	 * dok se potvrđuje izmjena liste (npr. iz <code>afterUpdatePostCommit</code>), izvodi se
	 * kad potvrda završi.
	 * 
	 * @param byUser true: poruka o broju dohvaćenih zapisa (osvježavanje koje je tražio korisnik)
	 */
	public void refetch(boolean byUser) {
		osvjezi(byUser);
	}

	private void osvjezi(boolean poruka) {
		if (fsa.getState() == Fsa.IZMJENA_POTVRDA) {
			odgodjenoOsvjezavanje = true;
			return;
		}
		if (wrapper == null || !fsa.isStableState() || !upitIzveden)
			return;
		int pozicija = getCurrentTupleNumber();
		if (izvediUpit(poruka) && pozicija > 1 && dbcursor.getRowCount() > 0)
			pomakni(Math.min(pozicija, dbcursor.getRowCount()));
	}

	// ---------------------------------------------------------------- navigacija

	public int getRowCount() {
		return dbcursor.getRowCount();
	}

	/**
	 * Pozicija tekućeg zapisa (od 1), 0 bez zapisa.
	 */
	public int getCurrentTupleNumber() {
		return dbcursor.getRowCount() == 0 ? 0 : dbcursor.getCurrentPosition();
	}

	/**
	 * Dohvaća zapis na zadanoj poziciji kursora u wrapper i prikazuje ga.
	 */
	protected boolean fetchPosition(int pozicija) {
		if (pozicija < 1 || pozicija > dbcursor.getRowCount())
			return false;
		try {
			dbcursor.fetchAbsolute(pozicija);
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
		boolean ok = fetchCurrent();
		refreshNavigation();
		if (fsa.getState() == Fsa.PODACI)
			afterMove();
		return ok;
	}

	/**
	 * Prikazuje tekući zapis kursora (nakon pomaka kursora).
	 */
	public boolean fetchCurrent() {
		wrapperToForm();
		return true;
	}

	/**
	 * Poziva se nakon svakog upita (forma osvježava prikaz).
	 */
	protected void afterFetch() {
	}

	/**
	 * Osvježava prikaz pozicije (brojač, navigacija).
	 */
	protected void refreshNavigation() {
		refreshButtons();
	}

	/**
	 * Briše prikaz pozicije.
	 */
	protected void resetNavigation() {
		refreshButtons();
	}

	private void pomakni(int pozicija) {
		if (!fsa.isDataState() || !fsa.isStableState())
			return;
		if (fetchPosition(pozicija)) {
			fireFormEvent(FormEvent.ZAPIS, FormEvent.POMAK);
			notifyDetails();
		}
	}

	public void moveToFirst() {
		pomakni(1);
	}

	public void moveToPrevious() {
		pomakni(getCurrentTupleNumber() - 1);
	}

	public void moveToNext() {
		pomakni(getCurrentTupleNumber() + 1);
	}

	public void moveToLast() {
		pomakni(dbcursor.getRowCount());
	}

	/**
	 * Pomiče se na zapis zadane pozicije (od 1).
	 */
	public void moveTo(int pozicija) {
		pomakni(pozicija);
	}

	// ---------------------------------------------------------------- unos

	public void initInsert() {
		initInsert(true);
	}

	/**
	 * Ulazi u unos novog zapisa: polja se prazne, postavljaju se zadane i ponovljene vrijednosti i
	 * poziva kuka <code>beforeInsert</code>. Unos u kojem je forma počinje ponovo (npr. kad ga forma
	 * ponovo nudi nakon neuspjelog upisa).
	 */
	public void initInsert(boolean byUser) {
		if (!fsa.isStableState() && fsa.getState() != Fsa.UNOS)
			return;
		if (!beforeInsertCheck())
			return;
		clearValues();
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			ff.applyDefaultValue();
			if (ff.isEchoInputEnabled() && ff.getEchoValue() != null)
				setValue(ff, ff.getEchoValue());
		}
		setQbeStringsToDetailKey();
		fsa.setState(Fsa.UNOS);
		resetNavigation();
		lastFocusedField = null;
		beforeInsert();
		wrapperToForm();
		// polje u koje je kuka premjestila fokus ga zadržava
		if (lastFocusedField == null)
			focusToFirstField();
		notifyDetails();
	}

	/**
	 * U podređenoj formi se vezana polja novog zapisa pune vrijednostima zapisa nadređene
	 * forme, a roditeljski wrapperi kojima je to ključ dohvaćaju svoj zapis (kao za upisani ključ).
	 */
	protected void setQbeStringsToDetailKey() {
		if (masterForm == null)
			return;
		DetailVeza v = masterForm.getDetailVeza(this);
		if (v == null)
			return;
		for (int i = 0; i < v.detailFields.length; i++) {
			FormField d = getFormField(String.valueOf(v.detailFields[i]));
			FormField m = masterForm.getFormField(String.valueOf(v.masterFields[i]));
			if (d != null && m != null && d.getWrapperField() != null && m.getWrapperField() != null) {
				setValue(d, m.getWrapperField());
				try {
					wrapper.checkRefInt(d.getWrapperField());
				} catch (SQLException e) {
					// ključ je preuzet iz zaglavlja, ne upisan: roditelj kojeg nema ostaje prazan
				}
			}
		}
	}

	/**
	 * Vezano polje: <code>setQbeStringsToDetailKey</code> ga novom zapisu puni iz zapisa nadređene
	 * forme.
	 */
	boolean jeVezanoPolje(FormField ff) {
		DetailVeza v = masterForm != null ? masterForm.getDetailVeza(this) : null;
		for (int i = 0; v != null && i < v.detailFields.length; i++)
			if (getFormField(String.valueOf(v.detailFields[i])) == ff && masterForm.getFormField(String.valueOf(v.masterFields[i])) != null)
				return true;
		return false;
	}

	/**
	 * Provjere prije upisa: prijenos upisanih vrijednosti, obavezni podaci i kuka
	 * <code>afterInsertCheck</code>.
	 */
	public boolean defaultAfterInsertCheck() {
		if (!processPendingFieldInput() || !provjeriObavezno())
			return false;
		return afterInsertCheck();
	}

	/**
	 * Provjera prije kuka <code>afterInsertCheck</code> i <code>afterUpdateCheck</code>: polje
	 * koje korisnik upisuje, a tablica forme ga ne dopušta prazno, mora biti upisano (ključ smiju
	 * dodijeliti kuke).
	 * 
	 * @return false ako obavezni podatak nije upisan (poruka je prikazana, fokus je u polju)
	 */
	protected boolean provjeriObavezno() {
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			WrapperField wf = ff.getWrapperField();
			if (wf != null && wf.getWrapper() == wrapper && wf.isBound() && !wf.isNullable() && wf.isNull()
					&& isFormFieldEditable(ff) && !isKeyField(ff)) {
				setMessage("Obavezni podatak nije upisan.", Message.ALERT);
				moveFocus(ff);
				return false;
			}
		}
		return true;
	}

	/**
	 * Započinje transakciju, upisuje zapis i poziva kuku <code>afterInsertPreCommit</code>; pri
	 * neuspjehu poništava transakciju.
	 */
	public boolean defaultAfterInsertPreCommit() {
		if (frame != null)
			frame.setWaitCursor();
		try {
			if (!beginWork(getName()))
				return false;
			wrapper.insert();
			if (!afterInsertPreCommit()) {
				tihiRollback();
				return false;
			}
			upisanZapis = true;
			return true;
		} catch (SQLException e) {
			tihiRollback();
			setMessage(e);
			return false;
		} catch (RuntimeException e) {
			tihiRollback();
			throw e;
		} finally {
			if (frame != null)
				frame.setDefaultCursor();
		}
	}

	/**
	 * Kuka nakon neuspjelog upisa prije potvrde: forma ostaje u unosu.
	 */
	protected void afterInsertPreCommitFailed() {
		focusToFirstField();
	}

	/**
	 * Upis nije uspio (poziva forma koja sama upisuje zapis): transakcija se poništava, a forma
	 * ostaje u unosu.
	 */
	public void confirmInsert_InsertFailed() {
		tihiRollback();
		fsa.setState(Fsa.UNOS);
	}

	/**
	 * Radnje nakon potvrđenog upisa: ponavljanje unosa, kuka
	 * <code>afterInsertPostCommit</code> i osvježavanje podređenih formi.
	 */
	public void defaultAfterInsertPostCommit() {
		// i forma koja sama potvrđuje upis prikazuje samo upisani zapis
		if (upisanZapis)
			drziUpisaniZapis();
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			if (ff.isEchoInputEnabled())
				ff.saveEchoValue();
		}
		afterInsertPostCommit();
		notifyDetails();
	}

	/**
	 * Potvrđuje unos: provjere, upis u transakciji, potvrda; upisani zapis postaje jedini
	 * dohvaćeni zapis forme.
	 */
	public void confirmInsert(boolean byUser) {
		if (!defaultAfterInsertCheck())
			return;
		if (!defaultAfterInsertPreCommit()) {
			afterInsertPreCommitFailed();
			return;
		}
		try {
			commitWork();
		} catch (SQLException e) {
			tihiRollback();
			setMessage(e);
			focusToFirstField();
			return;
		}
		postaviUpisaniZapis();
		setMessage("Zapis je upisan u tablicu.", Message.APPROVAL);
		fireFormEvent(FormEvent.PODACI, FormEvent.UNOS, FormEvent.TEKUCI_REDAK);
		focusToFirstField();
		defaultAfterInsertPostCommit();
	}

	/**
	 * Upisani zapis postaje jedini zapis kursora (uvjeti upita su vrijednosti zapisa, pa ga
	 * osvježavanje ponovo dohvaća).
	 */
	protected void postaviUpisaniZapis() {
		List kljuc = wrapper.getPrimKeyFields();
		if (kljuc.isEmpty())
			formToQbeStrings();
		else {
			// uvjeti upita su vrijednosti ključa, pa osvježavanje ponovo dohvaća zapis i kad mu
			// se ostali stupci promijene
			wrapper.clearQbeStrings();
			for (int i = 0; i < kljuc.size(); i++) {
				WrapperField k = (WrapperField) kljuc.get(i);
				k.setQbeString(k.isNull() ? "=" : k.getFormatted());
			}
			ponistiOznakePromjena();
		}
		upitIzveden = true;
		wrapper.saveMFQbeStrings();
		drziUpisaniZapis();
		fsa.setState(Fsa.PODACI);
		refreshNavigation();
		maskForView();
		refresh();
		if (frame != null)
			frame.permitClosing();
	}

	/**
	 * Upisani zapis postaje jedini redak kursora (izmjena i brisanje traže zapis po retku kursora).
	 */
	private void drziUpisaniZapis() {
		upisanZapis = false;
		dbcursor.setRows(new ArrayList(), inputWrapperFields);
		dbcursor.insertRow(1, inputWrapperFields);
		dbcursor.setCurrentPosition(1);
	}

	public void cancelInsert() throws SQLException {
		cancelInsert(true);
	}

	/**
	 * Odustaje od unosa: prikazuje se zapis koji je bio tekući prije unosa.
	 */
	public void cancelInsert(boolean byUser) {
		ponistiOznakePromjena();
		fsa.setState(dbcursor.getRowCount() > 0 ? Fsa.PODACI : Fsa.PRAZNO);
		if (dbcursor.getRowCount() > 0)
			fetchPosition(Math.max(1, dbcursor.getCurrentPosition()));
		else {
			clearValues();
			resetNavigation();
		}
		setMessage("");
		notifyDetails();
	}

	// ---------------------------------------------------------------- izmjena

	public void initUpdate() {
		initUpdate(true);
	}

	/**
	 * Ulazi u izmjenu tekućeg zapisa; wrapper bilježi koja su polja izmijenjena (izmjena u bazi
	 * mijenja samo njih).
	 */
	public void initUpdate(boolean byUser) {
		if (fsa.getState() != Fsa.PODACI)
			return;
		if (!beforeUpdateCheck())
			return;
		fsa.setState(Fsa.IZMJENA);
		wrapper.setModRecording(true);
		lastFocusedField = null;
		beforeUpdate();
		wrapperToForm();
		// polje u koje je kuka premjestila fokus ga zadržava
		if (lastFocusedField == null)
			focusToFirstField();
		notifyDetails();
	}

	/**
	 * Potvrđuje izmjenu: provjere, zaključavanje i izmjena zapisa u transakciji, potvrda.
	 */
	public void confirmUpdate(boolean byUser) {
		if (!processPendingFieldInput())
			return;
		if (!provjeriObavezno() || !afterUpdateRowCheck() || !afterUpdateCheck())
			return;
		if (frame != null)
			frame.setWaitCursor();
		int upisano;
		try {
			if (!beginWork(getName()))
				return;
			if (!zakljucaj()) {
				tihiRollback();
				return;
			}
			upisano = wrapper.update();
			// polje koje korisnik izmijeni, a wrapper ga ne upisuje (npr. izraz), upisuje forma
			// (afterUpdatePreCommit): i to je izmjena zapisa
			for (WrapperField f : wrapper.getFieldList())
				if (f.isValueModDuringModRecording())
					upisano = Math.max(upisano, 1);
			if (!afterUpdatePreCommit()) {
				tihiRollback();
				return;
			}
			commitWork();
		} catch (SQLException e) {
			tihiRollback();
			setMessage(e);
			return;
		} catch (RuntimeException e) {
			tihiRollback();
			throw e;
		} finally {
			if (frame != null)
				frame.setDefaultCursor();
		}
		wrapper.setModRecording(false);
		azurirajTekuciRed();
		fsa.setState(Fsa.PODACI);
		maskForView();
		refresh();
		if (upisano > 0)
			setMessage("Zapis je izmijenjen.", Message.APPROVAL);
		else
			setMessage("Nema izmjena za upis.");
		fireFormEvent(FormEvent.PODACI, FormEvent.IZMJENA, FormEvent.TEKUCI_REDAK);
		afterUpdatePostCommit();
		notifyDetails();
	}

	/**
	 * Upisuje vrijednosti wrappera u tekući red kursora.
	 */
	protected void azurirajTekuciRed() {
		int p = dbcursor.getCurrentPosition();
		if (p >= 1 && p <= dbcursor.getRowCount())
			dbcursor.setRow(p, inputWrapperFields);
	}

	public void cancelUpdate() {
		cancelUpdate(true);
	}

	/**
	 * Odustaje od izmjene: ponovo se prikazuje tekući zapis kursora.
	 */
	public void cancelUpdate(boolean byUser) {
		ponistiOznakePromjena();
		if (wrapper != null)
			wrapper.setModRecording(false);
		fsa.setState(dbcursor.getRowCount() > 0 ? Fsa.PODACI : Fsa.PRAZNO);
		if (dbcursor.getRowCount() > 0)
			fetchPosition(Math.max(1, dbcursor.getCurrentPosition()));
		setMessage("");
		notifyDetails();
	}

	// ---------------------------------------------------------------- brisanje

	/**
	 * Pita korisnika za potvrdu i briše tekući zapis.
	 */
	public void initDelete(boolean byUser) {
		if (fsa.getState() != Fsa.PODACI)
			return;
		if (!beforeDeleteCheck())
			return;
		if (byUser && !MessageDialog.askConfirm(this, "Obrisati teku\u0107i zapis?", "Brisanje"))
			return;
		confirmDelete(byUser);
	}

	/**
	 * Briše tekući zapis u transakciji.
	 */
	public void confirmDelete(boolean byUser) {
		beforeDelete();
		if (frame != null)
			frame.setWaitCursor();
		try {
			if (!beginWork(getName()))
				return;
			if (!zakljucaj() || !afterDeleteCheck()) {
				tihiRollback();
				return;
			}
			wrapper.delete();
			if (!afterDeletePreCommit()) {
				tihiRollback();
				return;
			}
			commitWork();
		} catch (SQLException e) {
			tihiRollback();
			setMessage(e);
			return;
		} catch (RuntimeException e) {
			tihiRollback();
			throw e;
		} finally {
			if (frame != null)
				frame.setDefaultCursor();
		}
		int p = dbcursor.getCurrentPosition();
		dbcursor.deleteRow(p);
		if (dbcursor.getRowCount() == 0) {
			clearValues();
			fsa.setState(Fsa.PRAZNO);
			resetNavigation();
		} else
			fetchPosition(Math.min(p, dbcursor.getRowCount()));
		setMessage("Zapis je obrisan.", Message.APPROVAL);
		fireFormEvent(FormEvent.PODACI, FormEvent.BRISANJE, FormEvent.TEKUCI_REDAK);
		afterDeletePostCommit();
		notifyDetails();
	}

	// ---------------------------------------------------------------- događaji

	/**
	 * Dodaje slušača događaja forme (okvir koji je <code>ChildFormListener</code>).
	 */
	public void addChildFormListener(ClassicFormFrame okvir) {
		if (!childFormListeners.contains(okvir))
			childFormListeners.add(okvir);
	}

	public void removeChildFormListener(ClassicFormFrame okvir) {
		childFormListeners.remove(okvir);
	}

	public void fireFormEvent(int vrsta, int uzrok) {
		fireFormEvent(vrsta, uzrok, -1);
	}

	/**
	 * Šalje događaj forme slušačima.
	 */
	public void fireFormEvent(int vrsta, int uzrok, int redak) {
		FormEvent e = new FormEvent(this, vrsta, uzrok, redak);
		List l = new ArrayList(childFormListeners);
		for (int i = 0; i < l.size(); i++)
			if (l.get(i) instanceof ChildFormListener)
				((ChildFormListener) l.get(i)).childFormChanged(e);
	}

	// ---------------------------------------------------------------- zaglavlje-stavke

	/**
	 * Veza s podređenom formom: polja zapisa ove forme određuju zapise podređene.
	 */
	static class DetailVeza {
		ClassicForm detail;
		Object[] masterFields;
		Object[] detailFields;
	}

	/**
	 * Povezuje podređenu formu (poziva okvir u <code>bindMDForms</code>): podređena forma
	 * prikazuje zapise čija su polja <code>detailFields</code> jednaka poljima
	 * <code>masterFields</code> tekućeg zapisa ove forme.
	 */
	public void addDetailForm(ClassicForm detail, Object[] masterFields, Object[] detailFields) {
		DetailVeza v = new DetailVeza();
		v.detail = detail;
		v.masterFields = masterFields;
		v.detailFields = detailFields;
		detailForms.add(v);
		detail.masterForm = this;
		detail.onMasterSet();
	}

	/**
	 * Poziva se kad forma dobije nadređenu formu.
	 */
	protected void onMasterSet() {
		refreshEditable();
	}

	DetailVeza getDetailVeza(ClassicForm detail) {
		for (int i = 0; i < detailForms.size(); i++) {
			DetailVeza v = (DetailVeza) detailForms.get(i);
			if (v.detail == detail)
				return v;
		}
		return null;
	}

	/**
	 * Nadređena forma ili null.
	 */
	public ClassicForm getMasterForm() {
		return masterForm;
	}

	/**
	 * Podređene forme.
	 */
	public List getDetailForms() {
		List l = new ArrayList();
		for (int i = 0; i < detailForms.size(); i++)
			l.add(((DetailVeza) detailForms.get(i)).detail);
		return l;
	}

	/**
	 * Javlja podređenim formama da se promijenio tekući zapis ili stanje.
	 */
	protected void notifyDetails() {
		for (int i = 0; i < detailForms.size(); i++) {
			ClassicForm d = ((DetailVeza) detailForms.get(i)).detail;
			d.masterChanged(this);
		}
	}

	/**
	 * Nadređena forma je promijenila zapis ili stanje: s prikazanim zapisom nadređene forme
	 * se dohvaćaju pripadni zapisi, inače se forma prazni.
	 */
	protected void masterChanged(ClassicForm master) {
		if (!fsa.isStableState()) {
			refreshEditable();
			return;
		}
		if (master.getFsa().isStableState() && master.getFsa().getState() == Fsa.PODACI)
			fetchFromMaster(master);
		else if (master.getFsa().isStableState() || master.getFsa().getState() == Fsa.UPIT
				|| master.getFsa().getState() == Fsa.UNOS) {
			clearValues();
			dbcursor.clear();
			if (fsa.getState() != Fsa.PRAZNO)
				fsa.setState(Fsa.PRAZNO);
			resetNavigation();
			refresh();
			notifyDetails();
		}
		refreshEditable();
	}

	/**
	 * Dohvaća zapise koji pripadaju tekućem zapisu nadređene forme.
	 */
	public void fetchFromMaster(ClassicForm master) {
		setQbeStringsFromMaster(master);
		refetchSingleForm();
	}

	/**
	 * Uvjeti upita vezanih polja su vrijednosti tekućeg zapisa nadređene forme; ostala polja
	 * nemaju uvjeta.
	 */
	protected void setQbeStringsFromMaster(ClassicForm master) {
		DetailVeza v = master.getDetailVeza(this);
		for (int i = 0; i < formFields.size(); i++) {
			WrapperField wf = ((FormField) formFields.get(i)).getWrapperField();
			if (wf != null)
				wf.setQbeString(null);
		}
		postaviUvjeteKljuca(master);
	}

	/**
	 * Uvjeti upita vezanih polja su vrijednosti tekućeg zapisa nadređene forme.
	 */
	protected void postaviUvjeteKljuca(ClassicForm master) {
		DetailVeza v = master.getDetailVeza(this);
		if (v == null)
			return;
		for (int i = 0; i < v.detailFields.length; i++) {
			FormField d = getFormField(String.valueOf(v.detailFields[i]));
			FormField m = master.getFormField(String.valueOf(v.masterFields[i]));
			if (d == null || m == null || d.getWrapperField() == null || m.getWrapperField() == null)
				continue;
			WrapperField mwf = m.getWrapperField();
			d.getWrapperField().setQbeString(mwf.isNull() ? null : mwf.getFormatted());
		}
	}

	/**
	 * Dohvaća zapise samo ove forme (bez čitanja uvjeta iz polja).
	 */
	public void refetchSingleForm() {
		izvediUpit(false);
	}

	// ---------------------------------------------------------------- lookup

	/**
	 * Prenosi vrijednosti iz tekućeg zapisa forme za odabir (lookup) u vezana polja ove forme
	 * (polja veze su u <code>getBoundFields()</code> forme za odabir pod nazivom ove forme) i
	 * obrađuje ih kao upis korisnika.
	 */
	public void transferDataFromLookupChild(ClassicForm childForm) {
		DoubleHashMap veze = childForm.getBoundFields();
		if (!veze.containsKey(getName()))
			return;
		Object[] mojaPolja = (Object[]) veze.getFirst(getName());
		Object[] poljaDjeteta = (Object[]) veze.getSecond(getName());
		for (int i = 0; i < mojaPolja.length && i < poljaDjeteta.length; i++) {
			FormField dst = getFormField(String.valueOf(mojaPolja[i]));
			FormField src = childForm.getFormField(String.valueOf(poljaDjeteta[i]));
			if (dst != null && src != null)
				setValue(dst, src.getWrapperField());
		}
		lookupAccepted(mojaPolja);
	}

	/**
	 * Kuka: prihvaćen je zapis forme otvorene za odabir (<code>bindSelection</code> okvira);
	 * forma prenosi što joj treba.
	 */
	public void transferDataFromSelectionChild(ClassicForm childForm) {
	}

	/**
	 * Vrijednosti su prenesene iz forme za odabir u zadana polja: u upitu postaju uvjeti, a pri
	 * unosu i izmjeni se obrađuju kao upis korisnika (provjera integriteta i kuke).
	 */
	public void lookupAccepted(Object[] nazivi) {
		int s = fsa.getState();
		for (int i = 0; nazivi != null && i < nazivi.length; i++) {
			FormField ff = getFormField(String.valueOf(nazivi[i]));
			if (ff == null)
				continue;
			if (s == Fsa.UNOS || s == Fsa.IZMJENA) {
				ff.setModified(true);
				if (!processFieldInput(ff, null))
					return;
			}
		}
		if (nazivi != null && nazivi.length > 0) {
			FormField zadnje = getFormField(String.valueOf(nazivi[nazivi.length - 1]));
			if (zadnje != null)
				moveFocus(zadnje);
		}
	}

	/**
	 * Prikazuje zapis odabran u listi: upit po ključnim poljima tekućeg zapisa liste.
	 */
	public void showRowOf(ClassicForm listForm) {
		if (!fsa.isStableState() || listForm == null || listForm.getWrapper() == null)
			return;
		for (int i = 0; i < formFields.size(); i++) {
			WrapperField wf = ((FormField) formFields.get(i)).getWrapperField();
			if (wf != null)
				wf.setQbeString(null);
		}
		List kljuc = listForm.getWrapper().getPrimKeyFields();
		for (int i = 0; i < kljuc.size(); i++) {
			WrapperField k = (WrapperField) kljuc.get(i);
			WrapperField moje = wrapper.getWrapperField(k.getName());
			if (moje != null)
				moje.setQbeString(k.isNull() ? null : k.getFormatted());
		}
		izvediUpit();
	}

	// ---------------------------------------------------------------- višeformni upit

	/**
	 * Veza višeformnog upita: parovi polja podređene forme i ove forme.
	 */
	class ViseformnaVeza {
		ClassicForm detail;
		WrapperField[] detailFields;
		WrapperField[] masterFields;

		/**
		 * Uvjet EXISTS za podređenu formu u koju su upisani uvjeti upita ili null.
		 */
		String uvjet() {
			if (!detail.multiFormQueryEnabled || detail.getFsa().getState() != Fsa.UPIT)
				return null;
			detail.formToQbeStrings();
			boolean ima = false;
			for (int i = 0; i < detail.formFields.size(); i++) {
				WrapperField wf = ((FormField) detail.formFields.get(i)).getWrapperField();
				if (wf != null && wf.getQbeString().trim().length() > 0)
					ima = true;
			}
			if (!ima || detailFields.length == 0)
				return null;
			RowWrapper dw = detail.getWrapper();
			String sql = dw.getQBEManager().makeQuery(new Object[] { detailFields[0] }, true);
			int order = sql.toUpperCase().lastIndexOf(" ORDER BY ");
			if (order >= 0)
				sql = sql.substring(0, order);
			StringBuffer veza = new StringBuffer();
			for (int i = 0; i < detailFields.length && i < masterFields.length; i++) {
				if (detailFields[i] == null || masterFields[i] == null)
					continue;
				veza.append(" AND ").append(detailFields[i].getWrapper().getLabel()).append('.')
						.append(detailFields[i].getName()).append(" = ").append(masterFields[i].getWrapper().getLabel())
						.append('.').append(masterFields[i].getName());
			}
			return "EXISTS (" + sql + veza + ")";
		}
	}

	/**
	 * Uključuje sudjelovanje forme u višeformnom upitu (uvjeti upisani u nju ograničavaju
	 * upit nadređene forme).
	 */
	public void setMultiFormQueryEnabled(boolean b) {
		multiFormQueryEnabled = b;
	}

	/**
	 * Povezuje podređenu formu za višeformni upit putanjom labela (npr.
	 * "/mjestoPadezTemp/mjesto": wrapper podređene forme i njegov roditelj, tablica ove forme);
	 * veza su polja stranog ključa.
	 */
	public void addMultiformQbeConnection(ClassicForm detail, String putanja) {
		String[] dijelovi = putanja.split("/");
		String labela = dijelovi.length > 0 ? dijelovi[dijelovi.length - 1] : "";
		RowWrapper dw = detail.getWrapper();
		List veze = dw.getParentLinks();
		for (int i = 0; i < veze.size(); i++) {
			RowWrapper.ParentLink veza = (RowWrapper.ParentLink) veze.get(i);
			if (!veza.wrapper.getLabel().equals(labela))
				continue;
			WrapperField[] fk = getPoljaStranogKljuca(veza, dw, true);
			WrapperField[] pk = getPoljaStranogKljuca(veza, dw, false);
			WrapperField[] moja = new WrapperField[pk.length];
			for (int j = 0; j < pk.length; j++)
				moja[j] = pk[j] == null ? null : wrapper.getWrapperField(pk[j].getName());
			addMultiformQbeConnection(detail, putanja, moja, fk);
			return;
		}
	}

	/**
	 * Povezuje podređenu formu za višeformni upit zadanim parovima polja (polja ove forme i
	 * polja podređene forme).
	 */
	public void addMultiformQbeConnection(ClassicForm detail, Object naziv, WrapperField[] masterFields,
			WrapperField[] detailFields) {
		ViseformnaVeza v = new ViseformnaVeza();
		v.detail = detail;
		v.masterFields = masterFields;
		v.detailFields = detailFields;
		multiformConnections.add(v);
	}

	// ---------------------------------------------------------------- kuke

	/** Kuka: prije ulaska u upit (npr. postavljanje početnih uvjeta). */
	protected void beforeQuery() {
	}

	/** Kuka: provjera uvjeta upita prije izvođenja; false prekida upit. */
	protected boolean afterQueryCheck() {
		return true;
	}

	/** Kuka: nakon izvedenog upita. */
	protected void afterQuery() {
	}

	/** Kuka: smije li se ući u unos. */
	protected boolean beforeInsertCheck() {
		return true;
	}

	/** Kuka: nakon ulaska u unos (npr. postavljanje zadanih vrijednosti). */
	protected void beforeInsert() {
	}

	/** Kuka: provjera zapisa prije upisa; false ostavlja formu u unosu. */
	protected boolean afterInsertCheck() {
		return true;
	}

	/** Kuka: nakon upisa, prije potvrde transakcije; false poništava upis. */
	protected boolean afterInsertPreCommit() {
		return true;
	}

	/** Kuka: nakon potvrđenog upisa. */
	protected void afterInsertPostCommit() {
	}

	/** Kuka: smije li se ući u izmjenu. */
	protected boolean beforeUpdateCheck() {
		return true;
	}

	/** Kuka: nakon ulaska u izmjenu. */
	protected void beforeUpdate() {
	}

	/** Kuka: provjera zapisa prije izmjene; false ostavlja formu u izmjeni. */
	protected boolean afterUpdateCheck() {
		return true;
	}

	/** Kuka: nakon izmjene, prije potvrde transakcije; false poništava izmjenu. */
	protected boolean afterUpdatePreCommit() {
		return true;
	}

	/** Kuka: nakon potvrđene izmjene. */
	protected void afterUpdatePostCommit() {
	}

	/**
	 * Kuka: provjera izmijenjenog retka (retka liste kad ga korisnik napušta, zapisa slobodne
	 * forme pri potvrdi izmjene); false ostavlja redak u izmjeni.
	 */
	protected boolean afterUpdateRowCheck() {
		return true;
	}

	/** Kuka: smije li se brisati tekući zapis. */
	protected boolean beforeDeleteCheck() {
		return true;
	}

	/** Kuka: u transakciji brisanja, prije brisanja zapisa; false poništava brisanje. */
	protected boolean afterDeleteCheck() {
		return true;
	}

	/** Kuka: neposredno prije brisanja. */
	protected void beforeDelete() {
	}

	/** Kuka: nakon brisanja, prije potvrde transakcije; false poništava brisanje. */
	protected boolean afterDeletePreCommit() {
		return true;
	}

	/** Kuka: nakon potvrđenog brisanja. */
	protected void afterDeletePostCommit() {
	}

	/** Kuka: polje je dobilo fokus pri unosu ili izmjeni (prije upisa). */
	protected void beforeFieldInput() {
	}

	/** Kuka: polje je dobilo fokus pri unosu. */
	protected void beforeFieldInsert() {
	}

	/** Kuka: polje je dobilo fokus pri izmjeni. */
	protected void beforeFieldUpdate() {
	}

	/** Kuka: nakon prikaza drugog zapisa (upit, pomak, odabir retka). */
	protected void afterMove() {
	}

	/** Kuka: nakon upisa u polje (unos ili izmjena), poslije provjere integriteta. */
	protected void afterFieldInput() {
	}

	/** Kuka: nakon upisa u polje pri unosu. */
	protected void afterFieldInsert() {
	}

	/** Kuka: nakon upisa u polje pri izmjeni. */
	protected void afterFieldUpdate() {
	}

	/** Kuka: nakon upisa u polje pri unosu, prije provjere integriteta. */
	protected void afterFieldInsert_BeforeCheckIntegrities() {
	}

	/** Kuka: nakon upisa u polje pri izmjeni, prije provjere integriteta. */
	protected void afterFieldUpdate_BeforeCheckIntegrities() {
	}

	/** Kuka: postavlja wrapper forme (forme projekta je zovu iz konstruktora). */
	public void setDefaultWrapper() {
	}

	/** Kuka: dodaje polja forme (forme projekta je zovu iz konstruktora). */
	public void setDefaultFormFields() {
	}
}
