package hr.fer.zpm.app.standalone.gui.control;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Polje forme: vizualna komponenta s labelom ispred (naziv polja) i iza (opis), povezana s jednim
 * poljem <code>RowWrappera</code> (<code>WrapperField</code>). Forma prenosi vrijednosti između
 * polja forme i polja wrappera ({@link #setFormFieldValue()}, {@link #formFieldToWrapper()}) te
 * uvjete upita ({@link #formFieldToQbe()}).
 * <p>
 * Zastavice određuju u kojem stanju forme korisnik smije mijenjati vrijednost polja: pri
 * unosu (<code>inputEnabled</code>), izmjeni (<code>updateEnabled</code>) i upitu
 * (<code>queryEnabled</code>); polje kojem fokus nije dopušten (<code>focusEnabled</code>) se
 * preskoči pri kretanju po formi.
 */
public class FormField {

	/** Boja pozadine polja u koje se može upisivati. */
	public static final Color BOJA_UNOS = Color.white;

	/** Boja pozadine polja koje se samo prikazuje. */
	public static final Color BOJA_PRIKAZ = new Color(238, 238, 238);

	protected String name;
	protected String visibleName;
	protected String description;
	protected int mask;
	protected ClassicForm form;
	protected WrapperField wrapperField;

	protected JLabel preLabel;
	protected JLabel postLabel;
	protected JComponent valueComponent;

	protected boolean inputEnabled = true;
	protected boolean updateEnabled = true;
	protected boolean queryEnabled = true;
	protected boolean focusEnabled = true;
	protected boolean echoInputEnabled = false;
	protected boolean editable = false;

	protected String defaultToolTip;
	protected String userDefinedReportLongName;
	protected String userDefinedReportShortName;

	/** Vrijednost je promijenio korisnik, a još nije prenesena u wrapper. */
	protected boolean modified = false;

	/** Posljednja vrijednost upisana pri unosu (za ponavljanje unosa). */
	protected Object echoValue;

	/**
	 * Položaj na slobodnoj formi { redak, stupac, širina, visina, redak labele, stupac labele,
	 * redak opisa, stupac opisa } za polja koja se ne postavljaju jednostavnim rasporedom; null za
	 * ostala.
	 */
	protected int[] layoutPosition;

	/** Programska promjena vrijednosti: ne smatra se unosom korisnika. */
	protected boolean programskaPromjena = false;

	/**
	 * @param name naziv polja (npr. "F.sifPred"), po njemu ga forma pronalazi
	 * @param visibleName naziv koji se prikazuje ispred polja
	 * @param description opis koji se prikazuje iza polja
	 * @param mask širina polja u znakovima
	 * @param form forma kojoj polje pripada
	 */
	public FormField(String name, String visibleName, String description, int mask, ClassicForm form) {
		this.name = name;
		this.visibleName = visibleName;
		this.description = description;
		this.mask = mask;
		this.form = form;
		preLabel = new JLabel(visibleName == null ? "" : visibleName);
		postLabel = new JLabel(description == null ? "" : description);
	}

	/**
	 * Postavlja komponentu koja prikazuje vrijednost i spaja je s formom (fokus i promjene).
	 */
	protected void setValueComponent(JComponent komponenta) {
		valueComponent = komponenta;
		komponenta.setName(name);
		preLabel.setLabelFor(komponenta);
		komponenta.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				if (e.isTemporary())
					return;
				if (form != null)
					form.formFieldFocusGained(FormField.this);
			}

			public void focusLost(FocusEvent e) {
				if (e.isTemporary())
					return;
				if (form != null)
					form.formFieldFocusLost(FormField.this, e.getOppositeComponent());
			}
		});
		setEditable(false);
	}

	/**
	 * Poziva se kad korisnik promijeni vrijednost komponente.
	 */
	protected void valueChanged() {
		if (!programskaPromjena)
			modified = true;
	}

	public String getName() {
		return name;
	}

	public String getVisibleName() {
		return visibleName;
	}

	public String getDescription() {
		return description;
	}

	public int getMask() {
		return mask;
	}

	public ClassicForm getForm() {
		return form;
	}

	public WrapperField getWrapperField() {
		return wrapperField;
	}

	/**
	 * Povezuje polje forme s poljem wrappera (poziva forma u <code>addFormField</code>).
	 */
	public void setWrapperField(WrapperField wrapperField) {
		this.wrapperField = wrapperField;
	}

	public JLabel getPreLabel() {
		return preLabel;
	}

	public JLabel getPostLabel() {
		return postLabel;
	}

	/**
	 * Komponenta koja prikazuje i prima vrijednost.
	 */
	public JComponent getValueComponent() {
		return valueComponent;
	}

	/**
	 * Komponenta koju forma postavlja na ekran.
	 */
	public Component getFormComponent() {
		return valueComponent;
	}

	public void setDefaultToolTip(String tekst) {
		defaultToolTip = tekst;
		valueComponent.setToolTipText(tekst);
	}

	public String getDefaultToolTip() {
		return defaultToolTip;
	}

	public void setInputEnabled(boolean b) {
		inputEnabled = b;
		if (form != null)
			form.refreshFormFieldEditable(this);
	}

	public boolean isInputEnabled() {
		return inputEnabled;
	}

	public void setUpdateEnabled(boolean b) {
		updateEnabled = b;
		if (form != null)
			form.refreshFormFieldEditable(this);
	}

	public boolean isUpdateEnabled() {
		return updateEnabled;
	}

	public void setQueryEnabled(boolean b) {
		queryEnabled = b;
		if (form != null)
			form.refreshFormFieldEditable(this);
	}

	public boolean isQueryEnabled() {
		return queryEnabled;
	}

	public void setFocusEnabled(boolean b) {
		focusEnabled = b;
		valueComponent.setFocusable(b);
		if (form != null)
			form.refreshFormFieldEditable(this);
	}

	public boolean isFocusEnabled() {
		return focusEnabled;
	}

	/**
	 * Uključuje ponavljanje unosa: pri sljedećem unosu polje dobiva vrijednost upisanu u
	 * prethodnom unosu.
	 */
	public void setEchoInputEnabled(boolean b) {
		echoInputEnabled = b;
	}

	public boolean isEchoInputEnabled() {
		return echoInputEnabled;
	}

	/**
	 * Pamti vrijednost polja wrappera za ponavljanje unosa.
	 */
	public void saveEchoValue() {
		echoValue = wrapperField == null || wrapperField.isNull() ? null : wrapperField.getValue();
	}

	public Object getEchoValue() {
		return echoValue;
	}

	public void setUserDefinedReportLongName(String naziv) {
		userDefinedReportLongName = naziv;
	}

	/**
	 * Naziv polja u korisničkom izvještaju; bez zadanog naziva to je naziv polja na formi ili
	 * opis, a polje bez njih nema naziva (null).
	 */
	public String getUserDefinedReportLongName() {
		if (userDefinedReportLongName != null)
			return userDefinedReportLongName;
		if (visibleName != null && visibleName.length() > 0)
			return visibleName;
		if (description != null && description.length() > 0)
			return description;
		return defaultToolTip;
	}

	public void setUserDefinedReportShortName(String naziv) {
		userDefinedReportShortName = naziv;
	}

	public String getUserDefinedReportShortName() {
		if (userDefinedReportShortName != null)
			return userDefinedReportShortName;
		return name.startsWith("F.") ? name.substring(2) : name;
	}

	/**
	 * Smije li korisnik mijenjati vrijednost (određuje forma prema stanju).
	 */
	public void setEditable(boolean b) {
		editable = b;
		valueComponent.setBackground(b ? BOJA_UNOS : BOJA_PRIKAZ);
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean b) {
		modified = b;
	}

	/**
	 * Sirova vrijednost komponente (tekst koji je korisnik upisao ili prikazani tekst odabrane
	 * stavke).
	 */
	public Object getRawValue() {
		return "";
	}

	/**
	 * Postavlja sirovu vrijednost komponente (bez prijenosa u wrapper).
	 */
	public void setRawValue(Object vrijednost) {
	}

	/**
	 * Je li polje prazno.
	 */
	public boolean isClear() {
		Object v = getRawValue();
		return v == null || v.toString().trim().length() == 0;
	}

	/**
	 * Prazni komponentu (wrapper se ne mijenja).
	 */
	public void clear() {
		programskaPromjena = true;
		try {
			setRawValue(null);
		} finally {
			programskaPromjena = false;
		}
	}

	/**
	 * Tekst vrijednosti polja wrappera za prikaz.
	 */
	protected String getWrapperText() {
		if (wrapperField == null || wrapperField.isNull())
			return "";
		String s = wrapperField.getFormatted();
		return s == null ? "" : s;
	}

	/**
	 * Prikazuje vrijednost polja wrappera u komponenti.
	 */
	public void setFormFieldValue() throws SQLException {
		programskaPromjena = true;
		try {
			setRawValue(getWrapperText());
		} finally {
			programskaPromjena = false;
		}
	}

	/**
	 * Prenosi upisanu vrijednost u polje wrappera; prazno polje daje NULL.
	 * 
	 * @throws Exception kad se upisani tekst ne može pretvoriti u vrijednost polja
	 */
	public void formFieldToWrapper() throws Exception {
		if (wrapperField == null)
			return;
		if (isClear())
			wrapperField.setNull();
		else
			wrapperField.setString(getRawValue().toString().trim());
	}

	/**
	 * Prenosi upisani tekst u uvjet upita (QBE) polja wrappera; prazno polje nema uvjeta.
	 */
	public void formFieldToQbe() {
		if (wrapperField == null)
			return;
		wrapperField.setQbeString(isClear() ? null : getRawValue().toString().trim());
	}

	/**
	 * Prikazuje uvjet upita polja wrappera.
	 */
	public void qbeToFormField() {
		if (wrapperField == null)
			return;
		String qbe = wrapperField.getQbeString();
		programskaPromjena = true;
		try {
			setRawValue(qbe == null ? "" : qbe);
		} finally {
			programskaPromjena = false;
		}
	}

	/**
	 * Pri unosu postavlja zadanu vrijednost polja u polje wrappera (polja sa zadanom vrijednošću
	 * to nadjačavaju).
	 */
	public void applyDefaultValue() {
	}

	/**
	 * Postavlja fokus u polje.
	 */
	public void setActiveForInput() {
		valueComponent.requestFocusInWindow();
	}

	/**
	 * Prikazuje ili skriva polje s labelama.
	 */
	public void setVisible(boolean b) {
		valueComponent.setVisible(b);
		preLabel.setVisible(b);
		postLabel.setVisible(b);
	}

	/**
	 * Tekst za prikaz vrijednosti u ćeliji tablice (liste).
	 */
	public String getDisplayText(WrapperField polje) {
		if (polje == null || polje.isNull())
			return "";
		String s = polje.getFormatted();
		return s == null ? "" : s;
	}

	/**
	 * Položaj polja na slobodnoj formi ili null kad se polje postavlja jednostavnim rasporedom.
	 */
	public int[] getLayoutPosition() {
		return layoutPosition;
	}

	public String toString() {
		return name;
	}
}
