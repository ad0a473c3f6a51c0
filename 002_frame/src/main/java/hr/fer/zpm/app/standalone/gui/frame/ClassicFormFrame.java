package hr.fer.zpm.app.standalone.gui.frame;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.form.ScreenForm;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Okvir s formama podataka: alatna traka (i bočna traka u GUI verziji 2) sa standardnim akcijama
 * nad zapisima - dohvat upitom po primjeru (F7), unos (F8), izmjena (F9), brisanje (F3), potvrda
 * (F10), odustajanje (Esc), kretanje po zapisima, lista, pregled za ispis i pomoć - te veze s
 * drugim okvirima: lista (bindList), lookupovi (bindLookup) i odabiri (bindSelection).
 * <p>
 * Standardne akcije izvodi forma koja je zadnja imala fokus ({@link ClassicForm#executeAction});
 * dozvolu akcije daje forma ({@link ClassicForm#isActionPermitted(String)}) i okvir
 * ({@link #isActionPermittedByFrame(String)}). Ostale akcije (dodani gumbi i poveznice) izvodi
 * {@link #executeCustomAction(String)}.
 */
public class ClassicFormFrame extends FormFrame {
	private static final long serialVersionUID = 1L;

	public static final String DOHVATI = ClassicForm.DOHVATI;
	public static final String UNESI = ClassicForm.UNESI;
	public static final String IZMIJENI = ClassicForm.IZMIJENI;
	public static final String OBRISI = ClassicForm.OBRISI;
	public static final String POTVRDI = ClassicForm.POTVRDI;
	public static final String ODUSTANI = ClassicForm.ODUSTANI;
	public static final String PRVI = ClassicForm.PRVI;
	public static final String PRETHODNI = ClassicForm.PRETHODNI;
	public static final String SLJEDECI = ClassicForm.SLJEDECI;
	public static final String ZADNJI = ClassicForm.ZADNJI;
	public static final String LISTA = "Lista";
	public static final String PREVIEW = ClassicForm.PREVIEW;
	public static final String POMOC = "Pomoć (F1)";
	public static final String ZATVORI = "Zatvori";
	public static final String PRIHVATI = "Prihvati";
	public static final String LOOKUP_FREE = "Lookup free";
	public static final String LOOKUP_GRID = "Lookup grid";
	/** Vrsta veze odabira (bindSelection). */
	public static final String SELECTION = "Selection";

	/** Akcije koje izvodi forma. */
	public static final String[] FORM_ACTIONS = {DOHVATI, UNESI, IZMIJENI, OBRISI, POTVRDI, ODUSTANI, PRVI,
			PRETHODNI, SLJEDECI, ZADNJI};

	/** Okvir koji je ovaj okvir zadnji otvorio (lookup, lista, odabir ili dijete). */
	protected FormFrame lastChild;
	/** Forma koja je zadnja imala fokus. */
	protected ScreenForm lastFocusedForm;

	private final JToolBar toolbar = new JToolBar();
	private final Map<String, AbstractButton> toolbarButtons = new LinkedHashMap<String, AbstractButton>();
	private final List<AbstractButton> customButtons = new ArrayList<AbstractButton>();
	private JXTaskPaneContainer sideBar;
	private final Map<String, JXTaskPane> taskPanes = new LinkedHashMap<String, JXTaskPane>();
	private JXTaskPane aktivnoPolje;
	/** Poveznice skupine "Aktivno polje" i lookupovi koje otvaraju. */
	private final Map<JComponent, Lookup> poveznice = new LinkedHashMap<JComponent, Lookup>();
	private final JPanel framePanel = new JPanel(new BorderLayout());

	private String helpID;
	private String alternateHelpID;

	private Object[] listBinding;
	private final List<Lookup> lookups = new ArrayList<Lookup>();
	private final List<Lookup> selections = new ArrayList<Lookup>();
	private String lookupWherePart = "";

	/** Okvir koji je ovaj okvir otvorio kao lookup, listu ili odabir (null za zadatak). */
	private ClassicFormFrame openerFrame;
	/** Veza po kojoj je okvir otvoren (null za obično dijete). */
	private Lookup openedBy;
	/**
	 * Veza lookupa koji se upravo otvara: među vezama istog naziva, vrste i forme (npr. isti okvir
	 * za dva polja) vrijednosti se vraćaju u polja te veze.
	 */
	private Lookup otvaraSe;
	private FormFrame modalChild;

	/**
	 * Veza okvira s drugim okvirom (lookup, lista ili odabir).
	 */
	protected static class Lookup {
		String kind, caption, name, title, className, childFormName;
		ClassicForm form;
		Object[] fk, pk, sensitive;

		Object[] values() {
			return new Object[] {name, title, className, caption, kind, form};
		}
	}

	/**
	 * Popis formi okvira.
	 */
	public class Forme {
		public List<ClassicForm> getList() {
			return forms;
		}
	}

	public ClassicFormFrame() {
		toolbar.setFloatable(false);
		toolbar.setRollover(true);
	}

	// ------------------------------------------------------------------ forme i izgled

	/**
	 * Dodaje formu okviru; prva dodana forma je podrazumijevana i prva dobiva fokus.
	 */
	public void addForm(ClassicForm form) {
		forms.add(form);
		if (lastFocusedForm == null) {
			lastFocusedForm = form;
		}
	}

	/** Vraća popis formi (getList()). */
	public Forme getForms() {
		return new Forme();
	}

	/**
	 * Postavlja glavnu komponentu okvira (formu ili spremnik formi).
	 */
	public void addFrameComponent(JPanel component) {
		framePanel.removeAll();
		framePanel.add(component, BorderLayout.CENTER);
	}

	/**
	 * Dovršava izgled nakon {@link #init()}: alatna traka, dodani gumbi
	 * ({@link #addCustomToolbarButtons()}), bočna traka, statusna linija i tipke.
	 */
	@Override
	protected void afterInit() {
		createStandardButtons();
		if (GUIApplicationContext.getGuiVersion() != 1) {
			napuniAktivnoPolje();
			napuniPomoc();
		}
		addCustomToolbarButtons();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolbar, BorderLayout.NORTH);
		getContentPane().add(framePanel, BorderLayout.CENTER);
		getContentPane().add(createMessagePanel(), BorderLayout.SOUTH);
		if (GUIApplicationContext.getGuiVersion() == 1 && !lookups.isEmpty()) {
			ToolbarMenuButton odabir = new ToolbarMenuButton("Odabir");
			for (final Lookup l : lookups) {
				JMenuItem mi = new JMenuItem(l.caption);
				mi.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						openLookup(l);
					}
				});
				odabir.addMenuComponent(mi);
			}
			toolbar.add(odabir);
		}
		if (GUIApplicationContext.getGuiVersion() != 1) {
			JScrollPane sp = new JScrollPane(getSideBar());
			sp.setPreferredSize(new Dimension(210, 100));
			sp.setBorder(null);
			getContentPane().add(sp, BorderLayout.WEST);
		}
		registerKeys();
		pack();
		refreshToolbar();
	}

	private void createStandardButtons() {
		String[] akcije = {DOHVATI, UNESI, IZMIJENI, OBRISI, POTVRDI, ODUSTANI, null, PRVI, PRETHODNI, SLJEDECI,
				ZADNJI, null, LISTA, PREVIEW, null, POMOC, ZATVORI};
		for (String a : akcije) {
			if (a == null) {
				toolbar.addSeparator();
				continue;
			}
			if (a.equals(LISTA) && listBinding == null) {
				continue;
			}
			ControlButton b = new ControlButton(a);
			b.addActionListener(actionListener);
			toolbar.add(b);
			toolbarButtons.put(a, b);
		}
		if (openedBy != null) {
			ControlButton b = new ControlButton(PRIHVATI);
			b.addActionListener(actionListener);
			b.setForeground(new Color(0, 100, 0));
			toolbar.add(b, 0);
			toolbarButtons.put(PRIHVATI, b);
		}
		toolbar.addSeparator();
	}

	private void registerKeys() {
		Object[][] tipke = {{KeyEvent.VK_F7, DOHVATI}, {KeyEvent.VK_F8, UNESI}, {KeyEvent.VK_F9, IZMIJENI},
				{KeyEvent.VK_F3, OBRISI}, {KeyEvent.VK_F10, POTVRDI}, {KeyEvent.VK_ESCAPE, ODUSTANI},
				{KeyEvent.VK_F1, POMOC}, {KeyEvent.VK_PAGE_UP, PRETHODNI}, {KeyEvent.VK_PAGE_DOWN, SLJEDECI},
				{KeyEvent.VK_F4, LOOKUP_FREE}, {KeyEvent.VK_F5, LOOKUP_GRID}, {KeyEvent.VK_ENTER, PRIHVATI}};
		for (Object[] t : tipke) {
			final String akcija = (String) t[1];
			if (akcija.equals(PRIHVATI) && openedBy == null) {
				continue;
			}
			getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
					(Integer) t[0], akcija.equals(PRIHVATI) ? java.awt.event.InputEvent.CTRL_DOWN_MASK : 0), akcija);
			// Enter prihvaća i bez Ctrl (u listi za odabir; tekstualno polje Enterom prelazi u sljedeće polje)
			if (akcija.equals(PRIHVATI))
				getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), akcija);
			getRootPane().getActionMap().put(akcija, new AbstractAction() {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e) {
					doAction(akcija);
				}
			});
		}
	}

	private final ActionListener actionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			doAction(e.getActionCommand());
		}
	};

	/**
	 * Bočna traka (GUI verzija 2); stvara se pri prvoj upotrebi.
	 */
	private JXTaskPaneContainer getSideBar() {
		if (sideBar == null) {
			sideBar = new JXTaskPaneContainer();
		}
		return sideBar;
	}

	private void napuniAktivnoPolje() {
		if (lookups.isEmpty() && selections.isEmpty()) {
			return;
		}
		aktivnoPolje = new JXTaskPane();
		aktivnoPolje.setTitle("Aktivno polje");
		for (final Lookup l : lookups) {
			JXHyperlink link = new JXHyperlink(new AbstractAction(l.caption) {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e) {
					openLookup(l);
				}
			});
			aktivnoPolje.add(link);
			poveznice.put(link, l);
		}
		getSideBar().add(aktivnoPolje, 0);
		taskPanes.put("Aktivno polje", aktivnoPolje);
	}

	/**
	 * Skupina "Pomoć" bočne trake: pomoć za okvir i zatvaranje okvira.
	 */
	private void napuniPomoc() {
		JXTaskPane pomoc = new JXTaskPane();
		pomoc.setTitle("Pomoć");
		pomoc.add(createLinkButtonForSideBar(POMOC));
		pomoc.add(createLinkButtonForSideBar(ZATVORI));
		getSideBar().add(pomoc);
		taskPanes.put("Pomoć", pomoc);
	}

	/**
	 * Kuka: dodaje gumbe i poveznice specifične za okvir (addCustomToolbarButton,
	 * addCustomToolbarMenuButton, addCustomSideBarTaskPane).
	 */
	public void addCustomToolbarButtons() {
	}

	/**
	 * Dodaje gumb na alatnu traku; gumb pokreće akciju svog naziva (action command).
	 */
	public void addCustomToolbarButton(AbstractButton button) {
		button.addActionListener(actionListener);
		toolbar.add(button);
		customButtons.add(button);
		toolbarButtons.put(button.getActionCommand(), button);
	}

	/**
	 * Dodaje gumb s padajućim izbornikom; stavke izbornika pokreću akcije svog naziva.
	 */
	public void addCustomToolbarMenuButton(ToolbarMenuButton button, JComponent[] items) {
		for (JComponent c : items) {
			if (c instanceof JMenuItem) {
				JMenuItem mi = (JMenuItem) c;
				mi.addActionListener(actionListener);
				customButtons.add(mi);
				toolbarButtons.put(mi.getActionCommand(), mi);
			}
			button.addMenuComponent(c);
		}
		toolbar.add(button);
		customButtons.add(button);
		toolbarButtons.put(button.getActionCommand(), button);
	}

	/** Dodaje razmak na alatnu traku. */
	public void addToolbarGap() {
		toolbar.addSeparator();
	}

	/**
	 * Dodaje na bočnu traku skupinu (task pane) zadanog naslova sa zadanim komponentama; gumbi
	 * pokreću akcije svog naziva, osim poveznica (već spojenih) i gumba s vlastitim slušačem.
	 */
	public void addCustomSideBarTaskPane(String title, JComponent[] components) {
		JXTaskPane pane = new JXTaskPane();
		pane.setTitle(title);
		for (JComponent c : components) {
			if (c instanceof AbstractButton) {
				if (((AbstractButton) c).getActionListeners().length == 0
						&& ((AbstractButton) c).getItemListeners().length == 0) {
					((AbstractButton) c).addActionListener(actionListener);
				}
				customButtons.add((AbstractButton) c);
				toolbarButtons.put(((AbstractButton) c).getActionCommand(), (AbstractButton) c);
			}
			pane.add(c);
		}
		JXTaskPane pomoc = taskPanes.get("Pomoć");
		if (pomoc != null) {
			getSideBar().add(pane, getSideBar().getComponentCount() - 1);
		} else {
			getSideBar().add(pane);
		}
		taskPanes.put(title, pane);
	}

	/**
	 * Sklapa ili rasklapa skupinu bočne trake zadanog naslova.
	 */
	public void setTaskPaneCollapsed(String title, boolean collapsed) {
		JXTaskPane pane = taskPanes.get(title);
		if (pane != null) {
			pane.setCollapsed(collapsed);
		}
	}

	/**
	 * Stvara poveznicu bočne trake; poveznica pokreće akciju svog natpisa.
	 */
	public JComponent createLinkButtonForSideBar(String caption) {
		JXHyperlink link = new JXHyperlink();
		link.setText(caption);
		link.setActionCommand(caption);
		link.addActionListener(actionListener);
		return link;
	}

	/** Razmak između poveznica bočne trake. */
	public JComponent createSideBarGap() {
		return (JComponent) Box.createVerticalStrut(4);
	}

	/**
	 * Oblikuje natpis poveznice (HTML, dopušta prijelome retka &lt;br/&gt;).
	 */
	public String decorateHtmlLinkCaption(String caption) {
		return "<html>" + caption + "</html>";
	}

	/**
	 * Vraća gumb (ili stavku) alatne ili bočne trake zadane akcije.
	 */
	public AbstractButton getToolbarButton(String action) {
		return toolbarButtons.get(action);
	}

	// ------------------------------------------------------------------ akcije

	/**
	 * Izvodi akciju gumba, stavke ili tipke ako je dopuštena.
	 */
	protected void doAction(String action) {
		if (action == null) {
			return;
		}
		if (modalChild != null && !modalChild.isFrameClosed()) {
			modalChild.toFront();
			return;
		}
		if (action.equals(ZATVORI)) {
			close();
			return;
		}
		if (action.equals(POMOC)) {
			showHelp();
			return;
		}
		if (action.equals(LOOKUP_FREE) || action.equals(LOOKUP_GRID)) {
			Lookup l = findLookup(action);
			if (l == null) {
				l = findLookup(null);
			}
			if (l != null) {
				openLookup(l);
			}
			return;
		}
		if (!isActionPermitted(action)) {
			refreshToolbar();
			return;
		}
		try {
			if (isFormAction(action)) {
				ClassicForm f = getFocusedClassicForm();
				if (f != null) {
					f.executeAction(action);
				}
			} else if (action.equals(PREVIEW)) {
				preview();
			} else if (action.equals(LISTA)) {
				openList();
			} else if (action.equals(PRIHVATI)) {
				if (openerFrame != null) {
					openerFrame.acceptChild(this);
				}
			} else {
				executeCustomAction(action);
			}
		} finally {
			refreshToolbar();
		}
	}

	private static boolean isFormAction(String action) {
		for (String a : FORM_ACTIONS) {
			if (a.equals(action)) {
				return true;
			}
		}
		return false;
	}

	private ClassicForm getFocusedClassicForm() {
		if (lastFocusedForm instanceof ClassicForm) {
			return (ClassicForm) lastFocusedForm;
		}
		return getDefaultForm();
	}

	/**
	 * Smije li se akcija izvesti: standardne akcije odobrava forma s fokusom, a sve akcije i
	 * okvir ({@link #isActionPermittedByFrame(String)}).
	 */
	public boolean isActionPermitted(String action) {
		if (isFormAction(action) || action.equals(PREVIEW)) {
			ClassicForm f = getFocusedClassicForm();
			if (f == null || !f.isActionPermitted(action)) {
				return false;
			}
		}
		return isActionPermittedByFrame(action);
	}

	/**
	 * Kuka: odluka okvira o dozvoli akcije. Osnovno ponašanje: akcije koje nisu standardne akcije
	 * forme dopuštene su samo dok forma s fokusom nije usred unosa, izmjene ili upita.
	 */
	protected boolean isActionPermittedByFrame(String action) {
		if (isFormAction(action) || action.equals(PREVIEW) || action.equals(PRIHVATI)) {
			if (action.equals(PRIHVATI)) {
				ClassicForm f = getLookupSourceForm();
				return f != null && f.getFsa().isDataState();
			}
			return true;
		}
		ClassicForm f = getFocusedClassicForm();
		return f == null || f.getFsa().isStableState();
	}

	/**
	 * Kuka: izvodi akciju dodanog gumba ili poveznice.
	 */
	public void executeCustomAction(String action) {
	}

	/**
	 * Kuka: pregled za ispis podataka okvira.
	 */
	public void preview() {
		setMessage("Za ovaj prozor nije predviđen pregled za ispis.", Message.NORMAL);
	}

	/**
	 * Osvježava omogućenost gumba alatne i bočne trake prema dozvolama akcija.
	 */
	public void refreshToolbar() {
		for (Map.Entry<String, AbstractButton> e : toolbarButtons.entrySet()) {
			String a = e.getKey();
			if (a == null || a.equals(ZATVORI) || a.equals(POMOC)) {
				continue;
			}
			boolean dozvola;
			try {
				dozvola = isActionPermitted(a);
			} catch (RuntimeException ex) {
				dozvola = false;
			}
			e.getValue().setEnabled(dozvola);
		}
		// U skupini "Aktivno polje" vide se lookupovi forme koja ima fokus.
		for (Map.Entry<JComponent, Lookup> e : poveznice.entrySet()) {
			e.getKey().setVisible(e.getValue().form == lastFocusedForm);
		}
	}

	/**
	 * Vraća formu koja je zadnja imala fokus.
	 */
	public ScreenForm getLastFocusedForm() {
		return lastFocusedForm;
	}

	/**
	 * Bilježi formu koja je dobila fokus (poziva je forma) i osvježava gumbe.
	 */
	public void setLastFocusedForm(ScreenForm form) {
		// forma onemogućena jer je druga forma okvira usred radnje (npr. glava dok je lista u upitu)
		// ne preuzima alatnu traku: fokus se vraća u formu usred radnje
		if (form instanceof ClassicForm && ((ClassicForm) form).getFormFsa().isDisabled()
				&& lastFocusedForm instanceof ClassicForm && !((ClassicForm) lastFocusedForm).getFsa().isStableState()) {
			((ClassicForm) lastFocusedForm).setLastFocusedComponent();
			return;
		}
		lastFocusedForm = form;
		refreshToolbar();
	}

	// ------------------------------------------------------------------ master-detail

	/**
	 * Povezuje glavnu i podređenu formu: podređena forma prikazuje zapise čija polja
	 * <code>detailFields</code> imaju vrijednosti polja <code>masterFields</code> tekućeg zapisa
	 * glavne forme.
	 */
	public void bindMDForms(ClassicForm master, ClassicForm detail, Object[] masterFields, Object[] detailFields) {
		master.addDetailForm(detail, masterFields, detailFields);
	}

	// ------------------------------------------------------------------ lista, lookup, odabir

	/**
	 * Veže listu (okvir s popisom zapisa podrazumijevane forme); gumb "Lista" je otvara, a
	 * prihvaćeni zapis liste postaje tekući zapis podrazumijevane forme.
	 */
	public void bindList(String name, String title, String className) {
		listBinding = new Object[] {name, title, className};
	}

	/**
	 * Veže lookup: okvir klase <code>className</code> otvara se nad poljima <code>fk</code>
	 * forme <code>form</code>; prihvaćeni zapis prenosi vrijednosti polja <code>pk</code>
	 * podrazumijevane forme lookupa u polja <code>fk</code>.
	 *
	 * @param kind "Lookup free" (okvir s jednim zapisom) ili "Lookup grid" (okvir s listom)
	 */
	public void bindLookup(String kind, String caption, String name, String title, String className,
			ClassicForm form, Object[] fk, Object[] pk) {
		bindLookup(kind, caption, name, title, className, form, (String) null, fk, pk, fk);
	}

	/**
	 * Veže lookup kojemu su polja <code>sensitive</code> polja na kojima se lookup nudi.
	 */
	public void bindLookup(String kind, String caption, String name, String title, String className,
			ClassicForm form, Object[] fk, Object[] pk, Object[] sensitive) {
		bindLookup(kind, caption, name, title, className, form, (String) null, fk, pk, sensitive);
	}

	/**
	 * Veže lookup koji vrijednosti uzima iz forme <code>childFormName</code> okvira lookupa.
	 */
	public void bindLookup(String kind, String caption, String name, String title, String className,
			ClassicForm form, String childFormName, Object[] fk, Object[] pk) {
		bindLookup(kind, caption, name, title, className, form, childFormName, fk, pk, fk);
	}

	/**
	 * Veže lookup (puni oblik).
	 */
	public void bindLookup(String kind, String caption, String name, String title, String className,
			ClassicForm form, String childFormName, Object[] fk, Object[] pk, Object[] sensitive) {
		Lookup l = new Lookup();
		l.kind = kind;
		l.caption = caption;
		l.name = name;
		l.title = title;
		l.className = className;
		l.form = form;
		l.childFormName = childFormName;
		l.fk = fk;
		l.pk = pk;
		l.sensitive = sensitive;
		lookups.add(l);
	}

	/**
	 * Uklanja sve vezane lookupove.
	 */
	public void unbindAllLookups() {
		lookups.clear();
	}

	/**
	 * Veže odabir: okvir koji se otvara iz koda ({@link #openSelection(String)}) nad formom
	 * <code>form</code>.
	 */
	public void bindSelection(String caption, String name, String title, String className, ClassicForm form) {
		Lookup l = new Lookup();
		l.kind = SELECTION;
		l.caption = caption;
		l.name = name;
		l.title = title;
		l.className = className;
		l.form = form;
		selections.add(l);
	}

	/**
	 * Otvara odabir vezan natpisom <code>caption</code>.
	 */
	public void openSelection(String caption) {
		for (Lookup l : selections) {
			if (l.caption.equals(caption)) {
				Object[] values = l.values();
				if (canOpenLookup(values)) {
					openFrame(values, l);
				}
				return;
			}
		}
	}

	/**
	 * Postavlja dodatni uvjet (dio WHERE) za sljedeći lookup koji se otvori; prazan niz ga briše.
	 */
	public void setLookupWherePart(String wherePart) throws SQLException {
		lookupWherePart = wherePart == null ? "" : wherePart;
	}

	/**
	 * Otvara lookup zadane vrste ("Lookup free" / "Lookup grid") vezan uz polje s fokusom forme
	 * koja je zadnja imala fokus.
	 */
	public void openLookupByKey(String kind) throws SQLException {
		Lookup l = findLookup(kind);
		if (l == null) {
			setMessage("Za ovo polje nije definiran " + kind + ".", Message.WARNING);
			return;
		}
		openLookup(l);
	}

	/**
	 * Vraća lookup zadane vrste za polje s fokusom forme s fokusom (prvi koji odgovara).
	 */
	private Lookup findLookup(String kind) {
		ClassicForm f = getFocusedClassicForm();
		Lookup prvi = null;
		for (Lookup l : lookups) {
			if (l.form != f || (kind != null && !kind.equals(l.kind))) {
				continue;
			}
			if (prvi == null) {
				prvi = l;
			}
			for (Object s : l.sensitive) {
				if (s instanceof String && f.isFocusedField((String) s)) {
					return l;
				}
			}
		}
		return prvi;
	}

	/**
	 * Otvara lookup ako ga okvir dopušta ({@link #canOpenLookup(Object[])}).
	 */
	protected void openLookup(Lookup l) {
		// upisano u ćeliju liste prvo ulazi u redak (okvir ga čita pri otvaranju lookupa)
		if (l.form instanceof GridForm && ((GridForm) l.form).getTablePanel().isEditing()
				&& !((GridForm) l.form).getTablePanel().getCellEditor().stopCellEditing()) {
			return;
		}
		if (lastFocusedForm != l.form) {
			setLastFocusedForm(l.form);
		}
		Object[] values = l.values();
		if (!canOpenLookup(values)) {
			return;
		}
		otvaraSe = l;
		try {
			openLookupFrame(values);
		} finally {
			otvaraSe = null;
		}
	}

	/**
	 * Otvara okvir lookupa opisan s <code>values</code> (naziv, naslov, klasa, natpis, vrsta,
	 * forma); nakon poziva {@link #lastChild} je otvoreni okvir.
	 */
	protected void openLookupFrame(Object[] values) {
		Lookup nadjen = null;
		for (Lookup l : lookups) {
			if (l.name.equals(values[0]) && (values.length < 5 || l.kind.equals(values[4]))
					&& (values.length < 6 || l.form == values[5]) && (nadjen == null || l == otvaraSe)) {
				nadjen = l;
			}
		}
		openFrame(values, nadjen);
	}

	/**
	 * Kuka: smije li se otvoriti lookup (values[0] je naziv okvira lookupa). Osnovno: lookup se
	 * nudi dok je forma u upitu, unosu ili izmjeni ili ima podatke.
	 */
	public boolean canOpenLookup(Object[] values) {
		return true;
	}

	/**
	 * Kuka: otvara li se dijete modalno (okvir je blokiran dok se dijete ne zatvori). Osnovno:
	 * lookupovi se otvaraju modalno.
	 */
	protected boolean isOpeningModal(Object[] values) {
		return values.length > 4 && values[4] != null && String.valueOf(values[4]).startsWith("Lookup");
	}

	/**
	 * Kuka: prilagođava okvir koji se otvara ({@link #lastChild}) prije prikaza.
	 */
	protected void customizeOpening() {
	}

	/**
	 * Otvara dijete opisano s <code>values</code> (naziv, naslov, klasa).
	 */
	public void openChild(Object[] values) {
		openFrame(values, null);
	}

	private void openList() {
		if (listBinding == null) {
			return;
		}
		Lookup l = new Lookup();
		l.kind = LISTA;
		l.name = (String) listBinding[0];
		l.title = (String) listBinding[1];
		l.className = (String) listBinding[2];
		l.caption = l.title;
		l.form = getDefaultForm();
		openFrame(l.values(), l);
	}

	/**
	 * Stvara, prilagođava ({@link #customizeOpening()}) i prikazuje okvir djeteta.
	 */
	private void openFrame(Object[] values, Lookup veza) {
		if (mainFrame == null) {
			return;
		}
		BasicInternalFrame okvir;
		try {
			okvir = mainFrame.createFrame((String) values[2], (String) values[0], (String) values[1], this, veza);
		} catch (Exception e) {
			Throwable t = e.getCause() != null ? e.getCause() : e;
			MessageDialog.error(this, "Nije moguće otvoriti prozor '" + values[1] + "':\n" + t);
			return;
		}
		if (!(okvir instanceof FormFrame)) {
			mainFrame.showFrame(okvir);
			return;
		}
		FormFrame child = (FormFrame) okvir;
		if (child instanceof ClassicFormFrame) {
			((ClassicFormFrame) child).openerFrame = this;
		}
		lastChild = child;
		ClassicForm childForm = child.getDefaultForm();
		ClassicForm izvor = null;
		if (veza != null && child instanceof ClassicFormFrame) {
			izvor = ((ClassicFormFrame) child).getLookupSourceForm();
			if (izvor != null) {
				izvor.setLookup(true);
				if (veza.fk != null) {
					izvor.getBoundFields().put(veza.form.getName(), veza.fk, veza.pk);
				}
			}
		}
		if (lookupWherePart.length() > 0 && childForm != null) {
			childForm.getWrapper().getQBEManager().setPredefinedWherePart(lookupWherePart);
		}
		customizeOpening();
		boolean modal = isOpeningModal(values);
		mainFrame.showFrame(child);
		if (modal) {
			modalChild = child;
		}
		// Lookup s jednim zapisom sam odlučuje o upitu; lista se odmah puni (ako je
		// customizeOpening nije već napunio).
		if (izvor instanceof FreeForm) {
			((FreeForm) izvor).lookupOpened();
		} else if (izvor != null && izvor.getFsa().getState() == Fsa.PRAZNO) {
			izvor.confirmQuery(false);
		}
		// lista dobiva fokus: Enter (Prihvati) i strelice rade u njoj čim se otvori
		if (izvor != null && !(izvor instanceof FreeForm))
			izvor.setLastFocusedComponent();
	}

	/**
	 * Priprema okvir otvoren kao lookup, lista ili odabir (poziva glavni okvir prije
	 * {@link #init()}).
	 */
	void setOpenedBy(Object veza) {
		this.openedBy = (Lookup) veza;
	}

	private ClassicForm getLookupSourceForm() {
		if (openedBy == null) {
			return null;
		}
		if (openedBy.childFormName != null) {
			ClassicForm f = getForm(openedBy.childFormName);
			if (f != null) {
				return f;
			}
		}
		return getDefaultForm();
	}

	/**
	 * Prihvaća zapis djeteta (lookupa, liste ili odabira): lookup prenosi vrijednosti u polja
	 * forme, lista postavlja tekući zapis podrazumijevane forme, odabir predaje formi zapis
	 * djeteta; dijete se zatvara.
	 */
	void acceptChild(ClassicFormFrame child) {
		Lookup l = child.openedBy;
		ClassicForm izvor = child.getLookupSourceForm();
		if (l == null || izvor == null) {
			return;
		}
		if (LISTA.equals(l.kind)) {
			l.form.showRowOf(izvor);
		} else if (SELECTION.equals(l.kind)) {
			l.form.transferDataFromSelectionChild(izvor);
		} else if (l.fk != null) {
			l.form.transferDataFromLookupChild(izvor);
		}
		child.close();
		toFront();
		refreshToolbar();
	}

	/**
	 * Prihvaća tekući zapis okvira otvorenog kao lookup, lista ili odabir (kao gumb "Prihvati";
	 * npr. dvoklik na redak liste).
	 */
	public void acceptLookup() {
		if (openedBy != null) {
			doAction(PRIHVATI);
		}
	}

	/**
	 * Poziva glavni okvir kad se zatvori okvir koji je ovaj otvorio.
	 */
	void childClosed(FormFrame child) {
		if (child == modalChild) {
			modalChild = null;
		}
		if (isFrameClosed()) {
			return;
		}
		// lista je mogla izmijeniti ili obrisati zapise forme: forma ih ponovo čita iz baze
		Lookup veza = child instanceof ClassicFormFrame ? ((ClassicFormFrame) child).openedBy : null;
		if (veza != null && LISTA.equals(veza.kind)) {
			veza.form.refetch(false);
		}
		try {
			setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
			// okvir ostaje neodabran
		}
		if (lastFocusedForm instanceof ClassicForm) {
			((ClassicForm) lastFocusedForm).setLastFocusedComponent();
		}
		refreshToolbar();
	}

	/**
	 * Dijete zadanog okvira otvoreno ovim okvirom (za {@link ApplicationFrame#getParentFrame}).
	 */
	ClassicFormFrame getOpenerFrame() {
		return openerFrame;
	}

	// ------------------------------------------------------------------ pomoć, zatvaranje, ostalo

	/** Postavlja ID teme pomoći okvira. */
	public void setHelpIDString(String id) {
		helpID = id;
	}

	/** Postavlja zamjenski ID teme pomoći (npr. za drugi modul). */
	public void setAlternateIDForContextHelp(String id) {
		alternateHelpID = id;
	}

	/** Vraća ID teme pomoći okvira. */
	public String getHelpIDString() {
		return alternateHelpID != null ? alternateHelpID : helpID;
	}

	private void showHelp() {
		if (mainFrame != null) {
			mainFrame.showHelp(getHelpIDString());
		}
	}

	/**
	 * Postavlja okvir koji je ovaj okvir otvorio (podrazredi ga nadjačavaju i pamte za povratne
	 * pozive).
	 */
	public void setReferenca(FormFrame frame) {
		if (frame instanceof ClassicFormFrame) {
			openerFrame = (ClassicFormFrame) frame;
		}
	}

	/**
	 * Započinje transakciju nazvanu punim nazivom okvira.
	 */
	public void beginWork() throws SQLException {
		beginWork(getFullName());
	}

	/**
	 * Zatvara okvir: {@link #closeMyself()}.
	 */
	@Override
	public void close() {
		closeMyself();
	}

	/**
	 * Kuka: zatvara okvir ako nijedna forma nije usred unosa ili izmjene.
	 */
	public void closeMyself() {
		if (modalChild != null && !modalChild.isFrameClosed()) {
			modalChild.close();
			if (!modalChild.isFrameClosed()) {
				return;
			}
		}
		super.close();
	}

	/** Komponenta glavnog okvira za centriranje dijaloga. */
	protected Component getDialogParent() {
		return mainFrame;
	}
}
