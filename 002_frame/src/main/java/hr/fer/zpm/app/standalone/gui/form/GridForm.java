package hr.fer.zpm.app.standalone.gui.form;

import hr.fer.zpm.app.standalone.gui.control.CheckBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.event.FormEvent;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Lista: forma koja dohvaćene zapise prikazuje kao retke tablice, a vidljiva polja forme kao
 * stupce. Odabrani redak je tekući zapis (njegove vrijednosti su u wrapperu). U upitu tablica
 * ima jedan redak u koji se upisuju uvjeti. Pri unosu se dodaju novi retci, a pri izmjeni se
 * mijenjaju postojeći; sve promjene se upisuju u bazu u jednoj transakciji kad korisnik
 * potvrdi radnju.
 */
public class GridForm extends ClassicForm {

	/** Uloga forme: samostalna lista. */
	public static final int ULOGA_LISTA = 1;
	/** Uloga forme: podređena lista (stavke zaglavlja). */
	public static final int ULOGA_STAVKE = 2;
	/** Uloga forme: lista za odabir (lookup). */
	public static final int ULOGA_ODABIR = 3;

	/** Redak je kakav je u bazi. */
	private static final int NEPROMIJENJEN = 0;
	/** Novi redak koji još nije upisan u bazu. */
	private static final int NOVI = 1;
	/** Promijenjeni redak koji još nije izmijenjen u bazi. */
	private static final int IZMIJENJEN = 2;
	/** Redak upisan u bazu u transakciji koja još nije potvrđena. */
	private static final int UPISAN = 3;
	/** Redak izmijenjen u bazi u transakciji koja još nije potvrđena. */
	private static final int SPREMLJEN = 4;

	protected JTable tablePanel;
	protected List visibleFormFields = new ArrayList();
	protected int role = ULOGA_LISTA;

	protected JPanel buttonPanel;
	protected List customButtons = new ArrayList();

	private GridModel model;
	private final Map rendereri = new HashMap();
	private final Map editori = new HashMap();

	/** Stanje svakog retka kursora (novi, izmijenjen). */
	private final List stanjaRedaka = new ArrayList();

	/** Indeks (od 0) retka koji je u wrapperu, -1 bez retka. */
	private int tekuciRedak = -1;

	/** U tekućem retku je nešto upisano. */
	private boolean redakPromijenjen = false;

	/** Lista je otvorila transakciju unosa ili izmjene. */
	private boolean transakcija = false;

	/** Izmjena je u bazu upisala barem jedan redak. */
	private boolean upisanRedak = false;

	/** Stanja redaka prije potvrde liste; retci koje potvrda upiše u njima ostaju za upis. */
	private List stanjaPrijePotvrde = null;

	/** Svaki se redak potvrđuje u bazi čim je upisan (vlastita transakcija po retku). */
	private boolean commitOnEveryRow = false;

	/** Odabir retka mijenja program (ne korisnik). */
	private boolean programskiOdabir = false;

	public GridForm(FormFrame frame) {
		this(frame, null);
	}

	/**
	 * U listi otvorenoj za odabir dvostruki klik na redak prihvaća odabrani zapis.
	 */
	public GridForm(FormFrame frame, String title) {
		super(frame, title);
		setLayout(new BorderLayout());
		model = new GridModel();
		tablePanel = new JTable(model) {
			public TableCellRenderer getCellRenderer(int row, int column) {
				return GridForm.this.getCellRenderer(row, getFieldOfColumn(column));
			}

			public TableCellEditor getCellEditor(int row, int column) {
				return GridForm.this.getCellEditor(getFieldOfColumn(column));
			}

			// tipke okvira (F8, Esc, Enter u listi za odabir, ...) imaju prednost pred tipkama tablice
			protected boolean processKeyBinding(javax.swing.KeyStroke ks, java.awt.event.KeyEvent e, int condition, boolean pressed) {
				Object akcija = condition == WHEN_ANCESTOR_OF_FOCUSED_COMPONENT && getRootPane() != null ? getRootPane().getInputMap(condition).get(ks) : null;
				return akcija != null && javax.swing.SwingUtilities.notifyAction(
						getRootPane().getActionMap().get(akcija), ks, e, getRootPane(), e.getModifiersEx())
						|| super.processKeyBinding(ks, e, condition, pressed);
			}

			// Ctrl+A u listi s jednim odabranim retkom ne odabire (zadnji) redak
			public void selectAll() {
				if (getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION)
					super.selectAll();
			}
		};
		tablePanel.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tablePanel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablePanel.setSurrendersFocusOnKeystroke(true);
		// Tab i Shift+Tab preskaču ćelije u koje se ne upisuje
		for (String tab : new String[] { "selectNextColumnCell", "selectPreviousColumnCell" }) {
			final javax.swing.Action korak = tablePanel.getActionMap().get(tab);
			tablePanel.getActionMap().put(tab, new javax.swing.AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					for (int i = 0; i < model.getColumnCount(); i++) {
						int r = tablePanel.getSelectedRow(), c = tablePanel.getSelectedColumn();
						korak.actionPerformed(e);
						if (fsa.isStableState() || r == tablePanel.getSelectedRow() && c == tablePanel.getSelectedColumn()
								|| model.isCellEditable(tablePanel.getSelectedRow(), tablePanel.convertColumnIndexToModel(tablePanel.getSelectedColumn())))
							return;
					}
				}
			});
		}
		tablePanel.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		tablePanel.getTableHeader().setReorderingAllowed(false);
		tablePanel.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting() && !programskiOdabir)
					odabranRedak(tablePanel.getSelectedRow());
			}
		});
		// ćelija odabrana Tabom, strelicom ili mišem (i bez uređivača) je polje s fokusom, npr. za F5
		tablePanel.getColumnModel().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int c = tablePanel.getSelectedColumn();
				if (!e.getValueIsAdjusting() && c >= 0 && c < tablePanel.getColumnCount())
					focusedField = getFieldOfColumn(c);
			}
		});
		tablePanel.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				if (GridForm.this.frame instanceof hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame)
					((hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame) GridForm.this.frame).setLastFocusedForm(GridForm.this);
			}
		});
		tablePanel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (e.getClickCount() == 2 && lookup && fsa.getState() == Fsa.PODACI
						&& GridForm.this.frame instanceof hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame)
					((hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame) GridForm.this.frame).acceptLookup();
			}
		});
		JScrollPane klizac = new JScrollPane(tablePanel);
		// klik ispod redaka (i u praznu listu) daje fokus listi, kao klik u redak
		klizac.getViewport().addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				tablePanel.requestFocusInWindow();
			}
		});
		add(klizac, BorderLayout.CENTER);
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 1));
		if (title != null)
			setBorder(BorderFactory.createTitledBorder(title));
	}

	protected String getDefaultName(hr.fer.zpm.db.wrapper.RowWrapper w) {
		return w.getLabel() + "Lista";
	}

	/**
	 * Mijenja naziv forme (naziv po kojem je okvir pronalazi).
	 */
	public void modifyName(String naziv) {
		setName(naziv);
	}

	public void setLookup(boolean lookup) {
		super.setLookup(lookup);
		role = lookup ? ULOGA_ODABIR : (masterForm != null ? ULOGA_STAVKE : ULOGA_LISTA);
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getRole() {
		return role;
	}

	protected void onMasterSet() {
		role = ULOGA_STAVKE;
		super.onMasterSet();
	}

	// ---------------------------------------------------------------- polja i stupci

	/**
	 * Dodaje polje kao stupac liste.
	 * 
	 * @param visible je li stupac vidljiv
	 * @param inputEnabled smije li se u polje upisivati (pri unosu i izmjeni)
	 */
	public void addFormField(FormField ff, WrapperField wf, boolean visible, boolean inputEnabled) {
		boolean unos = ff.isInputEnabled(), izmjena = ff.isUpdateEnabled();
		addFormField(ff, wf, visible);
		if (!inputEnabled) {
			ff.setInputEnabled(false);
			ff.setUpdateEnabled(false);
		} else {
			// izričito dopušteno i za stupac nadređene tablice: forma tako kaže
			ff.setInputEnabled(unos);
			ff.setUpdateEnabled(izmjena);
		}
	}

	protected void placeFormField(FormField ff, boolean visible) {
		visibleFormFields.remove(ff);
		if (visible)
			visibleFormFields.add(ff);
	}

	/**
	 * Uklanja polje iz forme (i stupac iz liste).
	 */
	public void removeFormFieldFromFormFields(FormField ff) {
		formFields.remove(ff);
		visibleFormFields.remove(ff);
		formFieldMap.remove(ff.getName());
		rendereri.remove(ff);
		editori.remove(ff);
	}

	public void setFormFieldVisibleFlag(Object[] polja, boolean visible) {
		for (int i = 0; i < polja.length; i++) {
			FormField ff = polja[i] instanceof FormField ? (FormField) polja[i] : getFormField(String.valueOf(polja[i]));
			if (ff == null)
				continue;
			visibleFormFields.remove(ff);
			if (visible) {
				int poz = 0;
				for (int j = 0; j < formFields.size() && formFields.get(j) != ff; j++)
					if (visibleFormFields.contains(formFields.get(j)))
						poz++;
				visibleFormFields.add(poz, ff);
			}
		}
		initColumnsIfTableModelExists();
	}

	FormField getFieldOfColumn(int stupac) {
		int m = tablePanel.convertColumnIndexToModel(stupac);
		return (FormField) visibleFormFields.get(m);
	}

	/**
	 * Završava izgradnju liste: stupci i gumbi.
	 */
	public void addToForm() {
		initColumns();
		if (buttonPanel.getComponentCount() > 0 && buttonPanel.getParent() == null)
			add(buttonPanel, BorderLayout.SOUTH);
		super.addToForm();
	}

	/**
	 * Ponovo gradi stupce (nakon dodavanja ili uklanjanja polja).
	 */
	public void initColumnsIfTableModelExists() {
		if (model != null)
			initColumns();
	}

	private void initColumns() {
		model.fireTableStructureChanged();
		for (int i = 0; i < visibleFormFields.size(); i++) {
			FormField ff = (FormField) visibleFormFields.get(i);
			TableColumn c = tablePanel.getColumnModel().getColumn(i);
			int w = Math.max(ff.getMask(), ff.getVisibleName() == null ? 0 : Math.min(ff.getVisibleName().length(), 25));
			c.setPreferredWidth(w * 8 + 12);
			if (ff.getDefaultToolTip() != null)
				c.setHeaderValue(ff.getVisibleName());
		}
	}

	public JTable getTablePanel() {
		return tablePanel;
	}

	/**
	 * Dopušta odabir više redaka (npr. u listi za odabir).
	 */
	public void setMultiSelectionAllowed(boolean b) {
		tablePanel.setSelectionMode(b ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Dodaje gumb u ploču gumba liste.
	 */
	public void addToButtonPanel(ControlButton gumb) {
		buttonPanel.add(gumb);
		if (buttonPanel.getParent() == null)
			add(buttonPanel, BorderLayout.SOUTH);
		revalidate();
	}

	/**
	 * Gumb liste koji pokreće akciju forme ({@link #executeCustomAction(String)} s nazivom
	 * akcije gumba); omogućen je prema {@link #isCustomActionPermittedMD(String)}.
	 */
	public void addCustomButton(final ControlButton gumb) {
		customButtons.add(gumb);
		gumb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isCustomActionPermittedMD(gumb.getActionCommand()))
					executeCustomAction(gumb.getActionCommand());
				refreshButtons();
			}
		});
	}

	/**
	 * Kuka: akcija dodanog gumba liste.
	 */
	protected void executeCustomAction(String akcija) {
	}

	public void refreshButtons() {
		for (int i = 0; i < customButtons.size(); i++) {
			ControlButton b = (ControlButton) customButtons.get(i);
			b.setEnabled(!formFsa.isDisabled() && isCustomActionPermittedMD(b.getActionCommand()));
		}
		super.refreshButtons();
	}

	/**
	 * U unosu se akcijom unosa dodaje još jedan novi redak.
	 */
	protected boolean isActionPermittedRoot(String akcija) {
		if (akcija.equals(UNESI) && fsa.getState() == Fsa.UNOS)
			return true;
		return super.isActionPermittedRoot(akcija);
	}

	public void executeAction(String akcija) {
		if (fsa.getState() == Fsa.UPIT && tablePanel.isEditing())
			tablePanel.getCellEditor().stopCellEditing();
		if (akcija.equals(UNESI) && fsa.getState() == Fsa.UNOS) {
			if (zavrsiRedak()) {
				insertRow(tekuciRedak + 1);
				uredi(tekuciRedak);
			}
			return;
		}
		super.executeAction(akcija);
	}

	/**
	 * Smije li se izvesti akcija dodanog gumba; osnovno ponašanje: dok forma nije usred upita.
	 */
	protected boolean isCustomActionPermittedMD(String akcija) {
		return fsa.getState() != Fsa.UPIT;
	}

	// ---------------------------------------------------------------- prikaz

	/**
	 * Model tablice nad retcima kursora.
	 */
	class GridModel extends AbstractTableModel {
		public int getRowCount() {
			return fsa.getState() == Fsa.UPIT ? 1 : dbcursor.getRowCount();
		}

		public int getColumnCount() {
			return visibleFormFields.size();
		}

		public String getColumnName(int c) {
			String n = ((FormField) visibleFormFields.get(c)).getVisibleName();
			return n == null ? "" : n;
		}

		public Object getValueAt(int r, int c) {
			FormField ff = (FormField) visibleFormFields.get(c);
			if (fsa.getState() == Fsa.UPIT)
				return ff.getRawValue();
			return getCell(ff, r);
		}

		public boolean isCellEditable(int r, int c) {
			FormField ff = (FormField) visibleFormFields.get(c);
			if (!ff.isFocusEnabled() || formFsa.isDisabled())
				return false;
			switch (fsa.getState()) {
			case Fsa.UPIT:
				return ff.isQueryEnabled();
			case Fsa.UNOS:
			case Fsa.IZMJENA:
				if (r != tekuciRedak)
					return false;
				return jeNoviRedak(r) ? ff.isInputEnabled() : ff.isUpdateEnabled() && !isKeyField(ff);
			default:
				return false;
			}
		}
	}

	/**
	 * Polje wrappera s vrijednošću polja forme u retku (od 0): tekući redak pri unosu i
	 * izmjeni je u wrapperu, ostali su u kursoru.
	 */
	protected WrapperField getCell(Object polje, int redak) {
		WrapperField wf = polje instanceof FormField ? ((FormField) polje).getWrapperField() : (WrapperField) polje;
		if (wf == null)
			return null;
		if (redak == tekuciRedak && (fsa.getState() == Fsa.UNOS || fsa.getState() == Fsa.IZMJENA))
			return wf;
		if (redak < 0 || redak >= dbcursor.getRowCount())
			return null;
		List red = dbcursor.getRow(redak + 1);
		for (int i = 0; i < inputWrapperFields.length && i < red.size(); i++)
			if (inputWrapperFields[i] == wf)
				return (WrapperField) red.get(i);
		return redak == tekuciRedak ? wf : null;
	}

	/**
	 * Prikazivač ćelije stupca (forme ga nadjačavaju za posebne boje).
	 */
	protected TableCellRenderer getCellRenderer(FormField ff) {
		TableCellRenderer r = (TableCellRenderer) rendereri.get(ff);
		if (r == null) {
			r = ff instanceof CheckBoxFormField ? (TableCellRenderer) new CheckBoxCellRenderer(ff) : new GridCellRenderer(ff);
			rendereri.put(ff, r);
		}
		return r;
	}

	/**
	 * Prikazivač ćelije zadanog retka (forme ga nadjačavaju za isticanje redaka).
	 */
	protected TableCellRenderer getCellRenderer(int row, FormField ff) {
		return getCellRenderer(ff);
	}

	/**
	 * Uređivač ćelije stupca.
	 */
	protected TableCellEditor getCellEditor(FormField ff) {
		TableCellEditor e = (TableCellEditor) editori.get(ff);
		if (e == null) {
			e = ff.getValueComponent() instanceof javax.swing.JTextField ? new TextFieldCellEditor(ff) : new GridCellEditor(ff);
			editori.put(ff, e);
		}
		return e;
	}

	/**
	 * Osvježava prikaz liste.
	 */
	public void refresh() {
		// odabrani stupac ostaje odabran: tipkanje ide u ćeliju odabranu klikom ili tipkom
		int stupac = tablePanel.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		model.fireTableDataChanged();
		odaberiProgramski(tekuciRedak);
		if (stupac >= 0)
			tablePanel.setColumnSelectionInterval(stupac, stupac);
		refreshButtons();
	}

	private void odaberiProgramski(int redak) {
		programskiOdabir = true;
		try {
			if (redak >= 0 && redak < model.getRowCount()) {
				tablePanel.setRowSelectionInterval(redak, redak);
				tablePanel.scrollRectToVisible(tablePanel.getCellRect(redak, 0, true));
			} else
				tablePanel.clearSelection();
		} finally {
			programskiOdabir = false;
		}
	}

	public void wrapperToForm() {
		super.wrapperToForm();
		if (model != null)
			model.fireTableRowsUpdated(0, Math.max(0, model.getRowCount() - 1));
	}

	/**
	 * Prenosi vrijednosti tekućeg retka kursora u polja forme.
	 */
	public void cursorFieldsToInputFields() {
		super.wrapperToForm();
	}

	// ---------------------------------------------------------------- vrijednosti redaka

	public int getRowCount() {
		return dbcursor.getRowCount();
	}

	/**
	 * Odabrani redak (od 0) ili -1.
	 */
	public int getSelectedRow() {
		return tablePanel.getSelectedRow();
	}

	public int getCurrentTupleNumber() {
		return tekuciRedak + 1;
	}

	public String getString(Object polje, int redak) {
		WrapperField c = getCell(polje, redak);
		return c == null || c.isNull() ? "" : c.getString();
	}

	public boolean isValueNull(Object ff, int redak) {
		WrapperField c = getCell(ff, redak);
		return c == null || c.isNull();
	}

	public Short getShort(Object ff, int redak) {
		WrapperField c = getCell(ff, redak);
		return c == null || c.isNull() ? null : Short.valueOf(c.getShortValue());
	}

	public String getShortValue(Object ff, int redak) {
		WrapperField c = getCell(ff, redak);
		return c == null || c.isNull() ? "" : Short.toString(c.getShortValue());
	}

	public int getIntValue(Object ff, int redak) {
		WrapperField c = getCell(ff, redak);
		return c == null || c.isNull() ? 0 : c.getIntValue();
	}

	public Integer getInteger(Object ff, int redak) throws SQLException {
		WrapperField c = getCell(ff, redak);
		return c == null || c.isNull() ? null : c.getInteger();
	}

	public Date getDate(Object polje, int redak) {
		WrapperField c = getCell(polje, redak);
		return c == null || c.isNull() ? null : c.getDate();
	}

	/**
	 * Postavlja vrijednost polja forme u zadanom retku (od 0).
	 */
	public void setValue(FormField ff, WrapperField vrijednost, int redak) {
		WrapperField c = getCell(ff, redak);
		if (c == null)
			return;
		if (vrijednost == null || vrijednost.isNull())
			c.setNull();
		else
			c.setValue(vrijednost.getValue());
		if (c == ff.getWrapperField())
			redakPromijenjen = true;
		else
			oznaciPromjenu(redak);
		model.fireTableRowsUpdated(redak, redak);
	}

	/**
	 * Dohvaća redak (od 0) kursora u wrapper.
	 */
	public void fetchAbsoluteCursorRow(int redak) {
		try {
			dbcursor.fetchAbsolute(redak + 1);
		} catch (SQLException e) {
			setMessage(e);
		}
	}

	/**
	 * Upisuje vrijednosti wrappera u redak kursora (pozicija od 1).
	 */
	public void updateCursor(int pozicija) throws SQLException {
		if (pozicija < 1 || pozicija > dbcursor.getRowCount())
			throw new SQLException("Redak " + pozicija + " ne postoji u listi.");
		dbcursor.setRow(pozicija, inputWrapperFields);
		oznaciPromjenu(pozicija - 1);
		model.fireTableRowsUpdated(pozicija - 1, pozicija - 1);
	}

	/**
	 * Mogu li se retci dodavati i mijenjati (lista je u unosu ili izmjeni).
	 */
	public boolean canParseRowAndColumn() {
		return fsa.getState() == Fsa.UNOS || fsa.getState() == Fsa.IZMJENA;
	}

	private int getStanjeRetka(int redak) {
		if (redak < 0 || redak >= stanjaRedaka.size())
			return NEPROMIJENJEN;
		return ((Integer) stanjaRedaka.get(redak)).intValue();
	}

	/**
	 * Je li redak dodan u ovom unosu ili izmjeni i još nije upisan u bazu (upisani se redak
	 * mijenja kao redak iz baze, bez izmjene ključa).
	 */
	private boolean jeNoviRedak(int redak) {
		return getStanjeRetka(redak) == NOVI;
	}

	/**
	 * Redak je promijenjen (pri unosu ili izmjeni) i treba ga upisati u bazu.
	 */
	private void oznaciPromjenu(int redak) {
		if (fsa.isStableState() || redak < 0 || redak >= stanjaRedaka.size())
			return;
		int st = getStanjeRetka(redak);
		if (st == NEPROMIJENJEN || st == SPREMLJEN || st == UPISAN)
			stanjaRedaka.set(redak, Integer.valueOf(IZMIJENJEN));
	}

	/**
	 * Je li program (npr. kuka ili akcija okvira) promijenio neko polje retka koji se mijenja
	 * (wrapper bilježi izmjene).
	 */
	private boolean izmijenjenUBiljezenju() {
		if (wrapper == null || !wrapper.isModRecording())
			return false;
		for (int i = 0; i < wrapper.getFieldList().size(); i++)
			if (wrapper.getFieldList().get(i).isValueModDuringModRecording())
				return true;
		return false;
	}

	private void ponistiStanjaRedaka() {
		stanjaRedaka.clear();
		for (int i = 0; i < dbcursor.getRowCount(); i++)
			stanjaRedaka.add(Integer.valueOf(NEPROMIJENJEN));
	}

	// ---------------------------------------------------------------- redoslijed

	/**
	 * Učitava spremljeni redoslijed liste (korisnička postavka) u wrapper.
	 */
	public void loadOrderBy() {
		String s = hr.fer.zpm.app.standalone.UserPropertyManager.getUserProperty(getPropertyName("ORDER_BY"));
		if (s == null || s.trim().length() == 0)
			return;
		List polja = new ArrayList();
		List smjerovi = new ArrayList();
		String[] dijelovi = s.split(",");
		for (int i = 0; i < dijelovi.length; i++) {
			String[] d = dijelovi[i].trim().split(" ");
			FormField ff = getFormField(d[0]);
			if (ff == null || ff.getWrapperField() == null)
				continue;
			polja.add(ff.getWrapperField());
			smjerovi.add(d.length > 1 ? d[1] : "ASC");
		}
		if (polja.isEmpty())
			return;
		wrapper.orderByWrapperFields.clear();
		wrapper.orderByWrapperFields.addAll(polja);
		wrapper.orderBySortDirection.clear();
		wrapper.orderBySortDirection.addAll(smjerovi);
	}

	/**
	 * Sortira retke liste po zadanim poljima wrappera i smjerovima.
	 */
	public void sortRows(List polja, List smjerovi) {
		if (!fsa.isStableState() || dbcursor.getRowCount() == 0)
			return;
		dbcursor.sortCursor(polja, smjerovi);
		ponistiStanjaRedaka();
		fetchPosition(1);
		refresh();
	}

	// ---------------------------------------------------------------- upit i dohvat

	/**
	 * Otvara glavni kursor liste (forme s posebnim upitom ovo nadjačavaju).
	 * 
	 * @param intoObjects polja dohvata
	 */
	protected void openMainCursor(Object[] intoObjects) throws SQLException {
		dbcursor.openAndRelease(makeQuery(), inputWrapperFields);
	}

	protected void izvrsiUpit() throws SQLException {
		openMainCursor(fetchFields);
	}

	protected boolean fetchPosition(int pozicija) {
		if (pozicija < 1 || pozicija > dbcursor.getRowCount())
			return false;
		tekuciRedak = pozicija - 1;
		boolean ok = super.fetchPosition(pozicija);
		odaberiProgramski(tekuciRedak);
		return ok;
	}

	protected void afterFetch() {
		ponistiStanjaRedaka();
		if (dbcursor.getRowCount() == 0)
			tekuciRedak = -1;
		refresh();
	}

	protected void resetNavigation() {
		tekuciRedak = -1;
		if (model != null)
			refresh();
	}

	public void initQuery(boolean byUser) {
		super.initQuery(byUser);
		refresh();
		if (visibleFormFields.size() > 0)
			uredi(0);
	}

	/**
	 * Korisnik je odabrao redak.
	 */
	private void odabranRedak(int redak) {
		int s = fsa.getState();
		if (redak < 0 || redak == tekuciRedak || s == Fsa.UPIT)
			return;
		if (s == Fsa.UNOS || s == Fsa.IZMJENA) {
			if (!zavrsiRedak()) {
				odaberiProgramski(tekuciRedak);
				return;
			}
			ucitajRedak(redak);
			return;
		}
		if (fsa.isDataState() && fsa.isStableState()) {
			fetchPosition(redak + 1);
			fireFormEvent(FormEvent.ZAPIS, FormEvent.POMAK);
			notifyDetails();
		}
	}

	/**
	 * Učitava redak u wrapper pri unosu ili izmjeni.
	 */
	private void ucitajRedak(int redak) {
		tekuciRedak = redak;
		redakPromijenjen = false;
		try {
			dbcursor.fetchAbsolute(redak + 1);
		} catch (SQLException e) {
			setMessage(e);
		}
		super.wrapperToForm();
		wrapper.setModRecording(fsa.getState() == Fsa.IZMJENA && !jeNoviRedak(redak));
		if (fsa.getState() == Fsa.IZMJENA && !jeNoviRedak(redak)) {
			if (!beforeUpdateRowCheck()) {
				setMessage("Redak se ne smije mijenjati.", Message.WARNING);
			} else
				beforeUpdateRow();
		}
		refresh();
	}

	/**
	 * Završava upis u tekući redak: prijenos upisanog, provjera retka (kuke
	 * <code>afterInsertRowCheck</code> odnosno <code>afterUpdateRowCheck</code>), upis retka u
	 * bazu (u transakciji liste) i kuke <code>afterInsertRow</code> odnosno
	 * <code>afterUpdateRow</code>.
	 * 
	 * @return false ako redak nije prihvaćen
	 */
	protected boolean zavrsiRedak() {
		if (tablePanel.isEditing() && !tablePanel.getCellEditor().stopCellEditing())
			return false;
		if (!processPendingFieldInput())
			return false;
		if (tekuciRedak < 0 || tekuciRedak >= dbcursor.getRowCount())
			return true;
		boolean upisan = getStanjeRetka(tekuciRedak) == UPISAN;
		if (redakPromijenjen || izmijenjenUBiljezenju())
			oznaciPromjenu(tekuciRedak);
		int stanje = getStanjeRetka(tekuciRedak);
		if ((stanje == NOVI || stanje == IZMIJENJEN) && !transakcija && !otvoriTransakciju())
			return false;
		if (stanje == NOVI) {
			if (!afterInsertRowCheck() || !spremiRedak(tekuciRedak, true))
				return false;
			afterInsertRow();
		} else if (stanje == IZMIJENJEN) {
			if (!afterUpdateRowCheck() || !spremiRedak(tekuciRedak, false))
				return false;
			// redak dodan u ovoj transakciji i dalje se pri odustajanju uklanja
			if (upisan)
				stanjaRedaka.set(tekuciRedak, Integer.valueOf(UPISAN));
			afterUpdateRow();
		}
		redakPromijenjen = false;
		return true;
	}

	/**
	 * Upisuje redak (vrijednosti su u wrapperu) u bazu; neuspjeh poništava samo taj upis.
	 */
	private boolean spremiRedak(int redak, boolean novi) {
		java.sql.Savepoint tocka = null;
		try {
			tocka = wrapper.getConnection().setSavepoint();
			if (novi) {
				wrapper.insert();
				upisanRedak = true;
			} else if (!zakljucaj()) {
				wrapper.getConnection().rollback(tocka);
				return false;
			} else if (wrapper.update() > 0)
				upisanRedak = true;
			wrapper.getConnection().releaseSavepoint(tocka);
			tocka = null;
			if (commitOnEveryRow && transakcija) {
				zatvoriTransakciju(true);
				otvoriTransakciju();
			}
		} catch (SQLException e) {
			try {
				if (tocka != null)
					wrapper.getConnection().rollback(tocka);
			} catch (SQLException e1) {
				setMessage(e1, false);
			}
			setMessage(e);
			return false;
		}
		dbcursor.setRow(redak + 1, inputWrapperFields);
		if (stanjaPrijePotvrde != null && redak < stanjaPrijePotvrde.size())
			stanjaPrijePotvrde.set(redak, Integer.valueOf(novi ? NOVI : IZMIJENJEN));
		stanjaRedaka.set(redak, Integer.valueOf(commitOnEveryRow ? NEPROMIJENJEN : novi ? UPISAN : SPREMLJEN));
		model.fireTableRowsUpdated(redak, redak);
		return true;
	}

	/**
	 * Upisuje u bazu sve retke koji još čekaju upis (npr. retke prenesene iz forme za odabir).
	 */
	private boolean spremiPreostaleRetke() {
		for (int r = 0; r < dbcursor.getRowCount(); r++) {
			int st = getStanjeRetka(r);
			if (st != NOVI && st != IZMIJENJEN)
				continue;
			ucitajRedak(r);
			wrapper.setModRecording(false);
			if (!transakcija && !otvoriTransakciju())
				return false;
			if (!(st == NOVI ? afterInsertRowCheck() : afterUpdateRowCheck()) || !spremiRedak(r, st == NOVI))
				return false;
			if (st == NOVI)
				afterInsertRow();
			else
				afterUpdateRow();
		}
		return true;
	}

	/**
	 * Otvara transakciju unosa ili izmjene liste. Izmjena je otvara na početku, a unos tek kad
	 * upisuje prvi redak (ili pri potvrdi), pa okvir otvoren iz novog retka (npr. za odabir) dotad
	 * može potvrđivati svoje zapise.
	 */
	private boolean otvoriTransakciju() {
		try {
			transakcija = beginWork(getName());
		} catch (SQLException e) {
			setMessage(e);
			transakcija = false;
		}
		return transakcija;
	}

	private void zatvoriTransakciju(boolean potvrdi) throws SQLException {
		if (!transakcija)
			return;
		transakcija = false;
		if (potvrdi)
			commitWork();
		else
			rollbackWork();
	}

	protected boolean processFieldInput(FormField ff, FormField prema) {
		boolean ok = super.processFieldInput(ff, prema);
		if (ok)
			redakPromijenjen = true;
		if (model != null && tekuciRedak >= 0 && tekuciRedak < model.getRowCount())
			model.fireTableRowsUpdated(tekuciRedak, tekuciRedak);
		return ok;
	}

	/**
	 * Započinje uređivanje prve ćelije retka u koju se smije upisivati; u novom retku to nije
	 * vezano polje, koje se puni iz zapisa nadređene forme.
	 */
	private void uredi(int redak) {
		// lista traži fokus odmah, a ne tek s uređivačem ćelije: prozor nakon dijaloga (npr. pitanja
		// pri unosu) fokus daje komponenti koju je zadnju zatražila
		tablePanel.requestFocusInWindow();
		for (int c = 0; c < visibleFormFields.size(); c++) {
			if (model.isCellEditable(redak, c) && !(jeNoviRedak(redak) && jeVezanoPolje((FormField) visibleFormFields.get(c)))) {
				final int r = redak, k = tablePanel.convertColumnIndexToView(c);
				javax.swing.SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						tablePanel.setColumnSelectionInterval(k, k);
						tablePanel.editCellAt(r, k);
						if (tablePanel.getEditorComponent() != null)
							tablePanel.getEditorComponent().requestFocusInWindow();
					}
				});
				return;
			}
		}
	}

	/**
	 * Fokus u polje liste: uređivanje ćelije tog polja u tekućem retku (ako se u nju smije
	 * upisivati).
	 */
	public void moveFocus(FormField ff) {
		int stupac = visibleFormFields.indexOf(ff);
		int redak = fsa.getState() == Fsa.UPIT ? 0 : tekuciRedak;
		if (ff == null || stupac < 0 || redak < 0 || !model.isCellEditable(redak, stupac)) {
			super.moveFocus(ff);
			return;
		}
		lastFocusedField = ff;
		final int r = redak, k = tablePanel.convertColumnIndexToView(stupac);
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (tablePanel.isEditing() && (tablePanel.getEditingRow() != r || tablePanel.getEditingColumn() != k))
					tablePanel.getCellEditor().cancelCellEditing();
				tablePanel.setColumnSelectionInterval(k, k);
				// ćelija koja se već uređuje ostaje u uređivanju (editCellAt bi je ponovo završavao)
				if (!tablePanel.isEditing())
					tablePanel.editCellAt(r, k);
				if (tablePanel.getEditorComponent() != null)
					tablePanel.getEditorComponent().requestFocusInWindow();
			}
		});
	}

	public void focusToFirstField() {
		if (tekuciRedak >= 0)
			uredi(tekuciRedak);
		else if (fsa.getState() == Fsa.UPIT)
			uredi(0);
		else
			tablePanel.requestFocusInWindow();
	}

	// ---------------------------------------------------------------- unos

	/**
	 * Ulazi u unos: lista dobiva novi redak ispod odabranog.
	 */
	public void initInsert(boolean byUser) {
		if (!fsa.isStableState())
			return;
		if (!beforeInsertCheck())
			return;
		ponistiStanjaRedaka();
		int redak = tekuciRedak >= 0 ? tekuciRedak + 1 : dbcursor.getRowCount();
		if (dbcursor.getFields() == null || dbcursor.getRowCount() == 0)
			dbcursor.setRows(new ArrayList(), inputWrapperFields);
		fsa.setState(Fsa.UNOS);
		if (!beforeUpdateGrid()) {
			if (!fsa.isStableState())
				odbaciPromjene();
			return;
		}
		// unos počinje izmjenu liste: kuka beforeUpdate vidi listu prije novog retka (npr. praznoj
		// listi se nude retci)
		beforeUpdate();
		insertRow(redak);
		beforeInsert();
		super.wrapperToForm();
		refresh();
		uredi(redak);
		notifyDetails();
	}

	/**
	 * Umeće novi redak na zadano mjesto (od 0): vrijednosti su zadane vrijednosti polja, ključ
	 * zaglavlja i vrijednosti koje postavi kuka <code>beforeInsertRow</code>. Kuka vidi novi redak
	 * u listi kao odabrani redak; umetne li i sama sljedeći redak, tekući je posljednji umetnuti.
	 */
	public void insertRow(int redak) {
		if (!canParseRowAndColumn())
			return;
		redak = Math.max(0, Math.min(redak, dbcursor.getRowCount()));
		// novi redak koji se još upisuje zadržava svoje vrijednosti
		if (jeNoviRedak(tekuciRedak))
			dbcursor.setRow(tekuciRedak + 1, inputWrapperFields);
		clearValues();
		for (int i = 0; i < formFields.size(); i++) {
			FormField ff = (FormField) formFields.get(i);
			ff.applyDefaultValue();
			if (ff.isEchoInputEnabled() && ff.getEchoValue() != null)
				setValue(ff, ff.getEchoValue());
		}
		setQbeStringsToDetailKey();
		dbcursor.insertRow(redak + 1, inputWrapperFields);
		dbcursor.setCurrentPosition(redak + 1);
		stanjaRedaka.add(Math.min(redak, stanjaRedaka.size()), Integer.valueOf(NOVI));
		tekuciRedak = redak;
		redakPromijenjen = false;
		model.fireTableDataChanged();
		odaberiProgramski(redak);
		beforeInsertRow();
		super.wrapperToForm();
		model.fireTableDataChanged();
		odaberiProgramski(tekuciRedak);
	}

	/**
	 * Pri unosu se iz liste za odabir s više odabranih redaka svaki odabrani redak prenosi u svoj
	 * redak liste, kao da ih je korisnik odabrao jedan po jedan (Unesi za svaki sljedeći); inače se
	 * prenosi tekući zapis.
	 */
	public void transferDataFromLookupChild(ClassicForm childForm) {
		int[] odabrani = childForm instanceof GridForm ? ((GridForm) childForm).tablePanel.getSelectedRows() : new int[0];
		if (odabrani.length < 2 || fsa.getState() != Fsa.UNOS) {
			super.transferDataFromLookupChild(childForm);
			return;
		}
		for (int i = 0; i < odabrani.length; i++) {
			if (i > 0) {
				if (!zavrsiRedak())
					return;
				insertRow(tekuciRedak + 1);
			}
			try {
				((GridForm) childForm).dbcursor.fetchAbsolute(odabrani[i] + 1);
			} catch (SQLException e) {
				setMessage(e);
				return;
			}
			super.transferDataFromLookupChild(childForm);
		}
	}

	/**
	 * Potvrđuje transakciju liste: završava tekući redak, upisuje retke koji čekaju, provjerava
	 * (<code>afterInsertCheck</code>, <code>afterUpdateCheck</code>) i prije potvrde poziva
	 * <code>afterInsertPreCommit</code> (pri unosu) i <code>afterUpdatePreCommit</code>. Neuspjela
	 * provjera ostavlja listu u unosu ili izmjeni; odbijena potvrda poništava i upise redaka
	 * ove potvrde, a ti retci ostaju za upis (sljedeća ih potvrda upisuje jednom).
	 * 
	 * @return true ako je transakcija potvrđena
	 */
	private boolean spremi(boolean unos) {
		// točka prije upisa redaka (transakcija koju tek oni otvore poništava se cijela)
		java.sql.Savepoint tocka = null;
		try {
			if (transakcija)
				tocka = wrapper.getConnection().setSavepoint();
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
		stanjaPrijePotvrde = new ArrayList(stanjaRedaka);
		if (!zavrsiRedak() || !spremiPreostaleRetke())
			return false;
		if (unos && !afterInsertCheck())
			return false;
		if (!afterUpdateCheck())
			return false;
		if (!transakcija) {
			// točka ne pripada transakciji koja se tek otvara (kuka retka mogla je odustati od izmjene)
			tocka = null;
			if (!otvoriTransakciju())
				return false;
		}
		if (frame != null)
			frame.setWaitCursor();
		try {
			if (unos && !afterInsertPreCommit() || !afterUpdatePreCommit()) {
				if (tocka != null)
					wrapper.getConnection().rollback(tocka);
				else
					zatvoriTransakciju(false);
				if (!fsa.isStableState()) {
					stanjaRedaka.clear();
					stanjaRedaka.addAll(stanjaPrijePotvrde);
				}
				return false;
			}
			zatvoriTransakciju(true);
		} catch (SQLException e) {
			try {
				if (transakcija && tocka != null)
					wrapper.getConnection().rollback(tocka);
			} catch (SQLException e1) {
				setMessage(e1, false);
			}
			setMessage(e);
			return false;
		} finally {
			if (frame != null)
				frame.setDefaultCursor();
		}
		return true;
	}

	/**
	 * Potvrđuje unos: novi retci se upisuju u bazu.
	 */
	public void confirmInsert(boolean byUser) {
		if (!spremi(true))
			return;
		zavrsiSpremanje();
		setMessage("Zapisi su upisani u tablicu.", Message.APPROVAL);
		fireFormEvent(FormEvent.PODACI, FormEvent.UNOS, FormEvent.TEKUCI_REDAK);
		defaultAfterInsertPostCommit();
	}

	private void zavrsiSpremanje() {
		wrapper.setModRecording(false);
		ponistiStanjaRedaka();
		int p = Math.max(1, tekuciRedak + 1);
		fsa.setState(dbcursor.getRowCount() > 0 ? Fsa.PODACI : Fsa.PRAZNO);
		if (dbcursor.getRowCount() > 0)
			fetchPosition(Math.min(p, dbcursor.getRowCount()));
		refresh();
	}

	/**
	 * Odustaje od unosa: novi retci se uklanjaju.
	 */
	public void cancelInsert(boolean byUser) {
		odbaciPromjene();
	}

	/**
	 * Odustaje od unosa ili izmjene: transakcija liste se poništava, novi retci se uklanjaju, a
	 * izmijenjeni retci ponovo dohvaćaju.
	 */
	private void odbaciPromjene() {
		if (tablePanel.isEditing())
			tablePanel.getCellEditor().cancelCellEditing();
		if (wrapper != null)
			wrapper.setModRecording(false);
		try {
			zatvoriTransakciju(false);
		} catch (SQLException e) {
			setMessage(e, false);
		}
		boolean izmijenjeno = false;
		for (int r = dbcursor.getRowCount() - 1; r >= 0; r--) {
			int st = getStanjeRetka(r);
			if (st == NOVI || st == UPISAN)
				dbcursor.deleteRow(r + 1);
			else if (st != NEPROMIJENJEN)
				izmijenjeno = true;
		}
		ponistiStanjaRedaka();
		ponistiOznakePromjena();
		redakPromijenjen = false;
		int p = Math.min(Math.max(1, tekuciRedak + 1), dbcursor.getRowCount());
		fsa.setState(dbcursor.getRowCount() > 0 ? Fsa.PODACI : Fsa.PRAZNO);
		if (izmijenjeno)
			refetch();
		if (dbcursor.getRowCount() > 0)
			fetchPosition(Math.min(p, dbcursor.getRowCount()));
		else {
			clearValues();
			tekuciRedak = -1;
		}
		setMessage("");
		refresh();
		notifyDetails();
	}

	// ---------------------------------------------------------------- izmjena

	public void initUpdate(boolean byUser) {
		if (fsa.getState() != Fsa.PODACI || tekuciRedak < 0)
			return;
		if (!beforeUpdateCheck())
			return;
		if (!otvoriTransakciju())
			return;
		ponistiStanjaRedaka();
		upisanRedak = false;
		fsa.setState(Fsa.IZMJENA);
		if (!beforeUpdateGrid()) {
			if (!fsa.isStableState())
				odbaciPromjene();
			return;
		}
		int r = tekuciRedak;
		ucitajRedak(r);
		beforeUpdate();
		uredi(r);
		notifyDetails();
	}

	/**
	 * Potvrđuje izmjenu: izmijenjeni (i dodani) retci se upisuju u bazu.
	 */
	public void confirmUpdate(boolean byUser) {
		if (!spremi(false))
			return;
		fsa.setState(Fsa.IZMJENA_POTVRDA);
		afterUpdatePostCommit();
		zavrsiSpremanje();
		if (odgodjenoOsvjezavanje) {
			odgodjenoOsvjezavanje = false;
			refetch();
		}
		if (upisanRedak)
			setMessage("Izmjene su upisane u tablicu.", Message.APPROVAL);
		else
			setMessage("Nema izmjena za upis.");
		fireFormEvent(FormEvent.PODACI, FormEvent.IZMJENA, FormEvent.TEKUCI_REDAK);
		afterUpdatePostCommitPostEvent();
		notifyDetails();
	}

	/**
	 * Odustaje od izmjene: retci se vraćaju na vrijednosti iz baze.
	 */
	public void cancelUpdate(boolean byUser) {
		odbaciPromjene();
	}

	// ---------------------------------------------------------------- brisanje

	/**
	 * Briše odabrane retke nakon potvrde korisnika.
	 */
	public void initDelete(boolean byUser) {
		if (fsa.getState() != Fsa.PODACI)
			return;
		int[] odabrani = tablePanel.getSelectedRows();
		if (odabrani.length == 0 && tekuciRedak >= 0)
			odabrani = new int[] { tekuciRedak };
		if (odabrani.length == 0 || !beforeDeleteCheck())
			return;
		if (byUser && !(odabrani.length == 1 ? askComfirmDeleteSingleRow() : askComfirmDeleteManyRows(brojRedaka(odabrani.length))))
			return;
		deleteRows(odabrani);
	}

	public void confirmDelete(boolean byUser) {
		if (tekuciRedak >= 0)
			deleteRows(new int[] { tekuciRedak });
	}

	/**
	 * Briše zadane retke (od 0) u jednoj transakciji.
	 * 
	 * @return true ako su retci obrisani
	 */
	public boolean deleteRows(int[] retci) {
		if (frame != null)
			frame.setWaitCursor();
		try {
			if (!beginWork(getName()))
				return false;
			for (int i = 0; i < retci.length; i++) {
				dbcursor.fetchAbsolute(retci[i] + 1);
				tekuciRedak = retci[i];
				if (!beforeDeleteRowCheck()) {
					tihiRollback();
					return false;
				}
				beforeDelete();
				if (!zakljucaj()) {
					tihiRollback();
					return false;
				}
				wrapper.delete();
				afterDeleteRow();
			}
			if (!afterDeletePreCommit()) {
				tihiRollback();
				return false;
			}
			commitWork();
		} catch (SQLException e) {
			tihiRollback();
			setMessage(e);
			return false;
		} finally {
			if (frame != null)
				frame.setDefaultCursor();
		}
		int[] r = retci.clone();
		java.util.Arrays.sort(r);
		for (int i = r.length - 1; i >= 0; i--)
			dbcursor.deleteRow(r[i] + 1);
		ponistiStanjaRedaka();
		if (dbcursor.getRowCount() == 0) {
			clearValues();
			tekuciRedak = -1;
			fsa.setState(Fsa.PRAZNO);
		} else
			fetchPosition(Math.min(r[0] + 1, dbcursor.getRowCount()));
		refresh();
		setMessage(r.length == 1 ? "Redak je obrisan." : "Obrisano je " + brojRedaka(r.length) + ".", Message.APPROVAL);
		fireFormEvent(FormEvent.PODACI, FormEvent.BRISANJE, FormEvent.TEKUCI_REDAK);
		afterDeletePostCommit();
		if (r.length > 1)
			afterDeleteMultipleRows();
		afterDelete();
		notifyDetails();
		return true;
	}

	/**
	 * Broj redaka s imenicom u odgovarajućem obliku (npr. "1 redak", "3 retka", "5 redaka").
	 */
	protected static String brojRedaka(int n) {
		int d = n % 10, s = n % 100;
		if (d == 1 && s != 11)
			return n + " redak";
		if (d >= 2 && d <= 4 && (s < 12 || s > 14))
			return n + " retka";
		return n + " redaka";
	}

	/**
	 * Kuka: pita korisnika smije li se obrisati odabrani redak.
	 */
	protected boolean askComfirmDeleteSingleRow() {
		return MessageDialog.askConfirm(this, "Obrisati odabrani redak?", "Brisanje");
	}

	/**
	 * Kuka: pita korisnika smiju li se obrisati odabrani retci (<code>broj</code> je npr. "3 retka").
	 */
	protected boolean askComfirmDeleteManyRows(String broj) {
		return MessageDialog.askConfirm(this, "Označili ste " + broj + " za brisanje.\n\nObrisati ih?", "Brisanje");
	}

	/** Kuka: nakon potvrđenog brisanja više redaka odjednom. */
	protected void afterDeleteMultipleRows() {
	}

	/** Kuka: nakon svakog potvrđenog brisanja. */
	protected void afterDelete() {
	}

	/**
	 * true: pri unosu i izmjeni liste svaki se redak potvrđuje u bazi čim ga korisnik napusti
	 * (transakcija po retku), pa ga odustajanje više ne poništava; false (zadano): jedna
	 * transakcija za cijeli unos ili izmjenu, potvrđuje se s Potvrdi.
	 */
	public void setCommitOnEveryRow(boolean b) {
		commitOnEveryRow = b;
	}

	public boolean isCommitOnEveryRow() {
		return commitOnEveryRow;
	}

	// ---------------------------------------------------------------- stanje liste

	/**
	 * Stanje liste (isti automat kao stanje forme).
	 */
	public Fsa getGridFsa() {
		return fsa;
	}

	public int getGridFsaState() {
		return fsa.getState();
	}

	/**
	 * Pokušava ponovo uspostaviti vezu s bazom nakon pogreške prekinute veze.
	 * 
	 * @return true ako je veza ponovo uspostavljena (radnju treba ponoviti)
	 */
	public boolean reconnect(int kodPogreske) {
		if (!jePrekidVeze(kodPogreske))
			return false;
		try {
			java.sql.Connection c = hr.fer.zpm.db.util.DbManager.getDefaultConnection();
			if (c != null && c.isValid(5))
				return true;
		} catch (SQLException e) {
			return false;
		}
		return false;
	}

	private static boolean jePrekidVeze(int kod) {
		return kod == -908 || kod == -25580 || kod == -25582 || kod == -79716 || kod == -79730 || kod == -1803;
	}

	// ---------------------------------------------------------------- kuke liste

	/** Kuka: vrijednosti novog retka (poziva se pri umetanju retka). */
	protected void beforeInsertRow() {
	}

	/** Kuka: provjera novog retka prije prelaska na drugi redak; false ostavlja redak. */
	protected boolean afterInsertRowCheck() {
		return true;
	}

	/** Kuka: nakon prihvaćanja novog retka. */
	protected void afterInsertRow() {
	}

	/** Kuka: smije li se mijenjati redak (poziva se pri ulasku u redak pri izmjeni). */
	protected boolean beforeUpdateRowCheck() {
		return true;
	}

	/** Kuka: pri ulasku u redak pri izmjeni. */
	protected void beforeUpdateRow() {
	}

	/** Kuka: nakon prihvaćanja izmijenjenog retka. */
	protected void afterUpdateRow() {
	}

	/** Kuka: na početku transakcije unosa ili izmjene liste (npr. zaključavanje zaglavlja); false odustaje. */
	protected boolean beforeUpdateGrid() {
		return true;
	}

	/** Kuka: nakon potvrđene izmjene i poslanog događaja. */
	protected void afterUpdatePostCommitPostEvent() {
	}

	/** Kuka: smije li se obrisati redak (redak je u wrapperu). */
	protected boolean beforeDeleteRowCheck() {
		return true;
	}

	/** Kuka: nakon brisanja retka, prije potvrde transakcije. */
	protected void afterDeleteRow() {
	}
}
