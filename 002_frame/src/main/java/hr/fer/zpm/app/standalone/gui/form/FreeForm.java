package hr.fer.zpm.app.standalone.gui.form;

import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.Counter;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/**
 * Slobodna forma: prikazuje jedan zapis, a polja su razmještena na formi. Polja se redaju
 * jednostavnim rasporedom (s lijeva na desno, novi red metodom {@link #simpleLayoutAddNewline()})
 * ili na zadane položaje (redak i stupac, od 1). Statusna linija na dnu prikazuje stanje
 * forme, poruku, brojač zapisa i navigacijsku traku za kretanje po dohvaćenim zapisima.
 */
public class FreeForm extends ClassicForm {

	/** Širina stupca rasporeda u točkama (stupac je oko dva znaka labele). */
	public static final int SIRINA_STUPCA = 15;

	/** Visina retka rasporeda u točkama. */
	public static final int VISINA_RETKA = 24;

	/** Rub sadržaja forme u točkama. */
	protected static final int RUB = 6;

	protected Counter counter;
	protected JPanel statusPanel;
	protected JPanel statusLineButtonPanel;
	protected JLabel state;
	protected JLabel message;
	protected Dimension gap = new Dimension(6, 6);
	protected ControlButton leftButton;
	protected ControlButton rightButton;
	protected JScrollBar navigationBar;
	protected ActionListener navigationButtonListener;

	/** Navigacijska traka se mijenja programski (ne kao pomak korisnika). */
	protected boolean setNavigProg = false;

	/** Sadržaj forme s poljima. */
	protected JPanel contentPanel;

	/** Trenutni redak i stupac jednostavnog rasporeda (broje se od 1, kao i zadani položaji). */
	protected int layoutRow = 1;
	protected int layoutColumn = 1;

	/** Najveći zauzeti redak i stupac (veličina sadržaja). */
	protected int maxRow = 0;
	protected int maxColumn = 0;

	/** Forma za odabir odmah dohvaća zapise kad se otvori. */
	protected boolean fetchLookupIfFull = false;

	private boolean statusnaLinijaDodana = false;

	/** Redak jednostavnog rasporeda i prvi stupac iza onoga što je u njega postavljeno. */
	private int zauzetiRedak = 0;
	private int prviSlobodni = 1;

	public FreeForm(FormFrame frame) {
		this(frame, null);
	}

	public FreeForm(FormFrame frame, String title) {
		super(frame, title);
		setLayout(new BorderLayout());
		contentPanel = new JPanel(null);
		JScrollPane sp = new JScrollPane(contentPanel);
		sp.setBorder(BorderFactory.createEmptyBorder());
		// PageUp i PageDown su tipke okvira (prethodni i sljedeći zapis), a ne pomicanje sadržaja
		sp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke("PAGE_UP"), "none");
		sp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke("PAGE_DOWN"), "none");
		add(sp, BorderLayout.CENTER);
		// Tab i Shift+Tab pri upitu, unosu i izmjeni preskaču polja u koja se ne upisuje
		setFocusTraversalPolicyProvider(true);
		setFocusTraversalPolicy(new javax.swing.LayoutFocusTraversalPolicy() {
			protected boolean accept(Component c) {
				return super.accept(c) && (fsa.isStableState() || !(c instanceof javax.swing.text.JTextComponent)
						|| ((javax.swing.text.JTextComponent) c).isEditable());
			}
		});
		if (title != null)
			setBorder(BorderFactory.createTitledBorder(title));

		counter = new Counter();
		state = new JLabel(" ");
		message = new JLabel(" ");
		statusLineButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		statusPanel = new JPanel();
		statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.X_AXIS));
		statusPanel.setBorder(BorderFactory.createEtchedBorder());
		leftButton = new ControlButton("<");
		leftButton.setActionCommand(PRETHODNI);
		leftButton.setToolTipText("Prethodni zapis");
		rightButton = new ControlButton(">");
		rightButton.setActionCommand(SLJEDECI);
		rightButton.setToolTipText("Sljede\u0107i zapis");
		navigationBar = new JScrollBar(JScrollBar.HORIZONTAL, 1, 1, 1, 2);
		navigationBar.setToolTipText("Pomicanje po dohva\u0107enim zapisima");
		navigationBar.setPreferredSize(new Dimension(140, 17));
		navigationButtonListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				executeAction(e.getActionCommand());
			}
		};
		leftButton.addActionListener(navigationButtonListener);
		rightButton.addActionListener(navigationButtonListener);
		navigationBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				if (setNavigProg)
					return;
				int v = navigationBar.getValue();
				if (navigationBar.getValueIsAdjusting())
					counter.setTempPos(v);
				else if (v != getCurrentTupleNumber())
					moveTo(v);
			}
		});
	}

	// ---------------------------------------------------------------- raspored

	private int sirinaTeksta(JComponent c, String tekst) {
		FontMetrics fm = c.getFontMetrics(c.getFont());
		return fm.stringWidth(tekst);
	}

	private int stupaca(int tocaka) {
		return (tocaka + SIRINA_STUPCA - 1) / SIRINA_STUPCA;
	}

	/**
	 * Postavlja komponentu na zadani redak i stupac.
	 */
	protected void postavi(Component c, int red, int stupac, int sirinaTocaka, int visinaRedaka) {
		int visina = Math.max(c.getPreferredSize().height, 20);
		// višeredno polje visoko je koliko njegovi reci teksta, ostalo (slika, labela) zadani broj redaka
		if (visinaRedaka > 1 && visina < VISINA_RETKA)
			visina = visinaRedaka * VISINA_RETKA - 4;
		c.setBounds(RUB + (stupac - 1) * SIRINA_STUPCA, RUB + (red - 1) * VISINA_RETKA + (VISINA_RETKA - Math.min(visina, VISINA_RETKA)) / 2,
				sirinaTocaka, visina);
		contentPanel.add(c);
		maxRow = Math.max(maxRow, red - 1 + Math.max(visinaRedaka, 1));
		maxColumn = Math.max(maxColumn, stupac - 1 + stupaca(sirinaTocaka));
	}

	protected void placeFormField(FormField ff, boolean visible) {
		if (!visible)
			return;
		int[] p = ff.getLayoutPosition();
		// polje bez zadanog retka (0) ide jednostavnim rasporedom
		if (p != null && p[0] > 0) {
			postaviNaPolozaj(ff, p);
			return;
		}
		// ni uz razmak unatrag (simpleLayoutAddSpaces(-n)) polje ne prekriva ono što mu prethodi u retku
		if (layoutRow == zauzetiRedak)
			layoutColumn = Math.max(layoutColumn, prviSlobodni);
		JLabel pred = ff.getPreLabel();
		if (pred.getText().length() > 0) {
			int w = sirinaTeksta(pred, pred.getText()) + 4;
			postavi(pred, layoutRow, layoutColumn, w, 1);
			layoutColumn += stupaca(w) + 1;
		}
		Component c = ff.getFormComponent();
		int w = c.getPreferredSize().width;
		postavi(c, layoutRow, layoutColumn, w, 1);
		layoutColumn += stupaca(w) + 1;
		JLabel post = ff.getPostLabel();
		if (post.getText().length() > 0) {
			int pw = sirinaTeksta(post, post.getText()) + 4;
			postavi(post, layoutRow, layoutColumn, pw, 1);
			layoutColumn += stupaca(pw) + 1;
		}
		zauzetiRedak = layoutRow;
		prviSlobodni = layoutColumn - 1;
	}

	private void postaviNaPolozaj(FormField ff, int[] p) {
		int red = p[0], stupac = p[1], sirina = p[2], visina = p[3];
		postavi(ff.getFormComponent(), red, stupac, sirina * SIRINA_STUPCA, visina);
		JLabel pred = ff.getPreLabel();
		if (pred.getText().length() > 0) {
			int w = sirinaTeksta(pred, pred.getText()) + 4;
			if (p[4] > 0 || p[5] > 0)
				postavi(pred, p[4], p[5], w, 1);
			else
				postavi(pred, red, Math.max(1, stupac - stupaca(w) - 1), w, 1);
		}
		JLabel post = ff.getPostLabel();
		if (post.getText().length() > 0) {
			int w = sirinaTeksta(post, post.getText()) + 4;
			if (p[6] > 0 || p[7] > 0)
				postavi(post, p[6], p[7], w, 1);
			else
				postavi(post, red, stupac + sirina + 1, w, 1);
		}
	}

	/**
	 * Jednostavni raspored: sljedeća polja idu u novi redak.
	 */
	public void simpleLayoutAddNewline() {
		simpleLayoutAddNewline(1);
	}

	/**
	 * Jednostavni raspored: sljedeća polja idu <code>n</code> redaka niže.
	 */
	public void simpleLayoutAddNewline(int n) {
		layoutRow += n;
		layoutColumn = 1;
	}

	/**
	 * Jednostavni raspored: razmak od <code>n</code> stupaca.
	 */
	public void simpleLayoutAddSpaces(int n) {
		layoutColumn += n;
	}

	/**
	 * Vodoravna crta u zadanom retku od zadanog stupca, duljine <code>duljina</code> stupaca.
	 */
	public void addGraphicLine(int red, int stupac, int duljina) {
		JSeparator s = new JSeparator();
		s.setBounds(RUB + (stupac - 1) * SIRINA_STUPCA, RUB + (red - 1) * VISINA_RETKA + VISINA_RETKA / 2, duljina * SIRINA_STUPCA, 2);
		contentPanel.add(s);
		maxRow = Math.max(maxRow, red);
		maxColumn = Math.max(maxColumn, stupac - 1 + duljina);
	}

	/**
	 * Labela na zadanom položaju (redak, stupac, širina u stupcima, visina u recima).
	 */
	public void addFormLabel(JLabel labela, int red, int stupac, int sirina, int visina) {
		postavi(labela, red, stupac, sirina * SIRINA_STUPCA, visina);
	}

	/**
	 * Završava izgradnju forme: veličina sadržaja i statusna linija.
	 */
	public void addToForm() {
		contentPanel.setPreferredSize(new Dimension(2 * RUB + maxColumn * SIRINA_STUPCA + 10,
				2 * RUB + maxRow * VISINA_RETKA + (layoutColumn > 1 ? VISINA_RETKA : 0)));
		if (!statusnaLinijaDodana) {
			statusnaLinijaDodana = true;
			addStatusLine();
			add(statusPanel, BorderLayout.SOUTH);
		}
		super.addToForm();
		refreshStatus();
	}

	/**
	 * Puni statusnu liniju: gumbi forme, stanje, poruka, brojač i navigacija.
	 */
	public void addStatusLine() {
		statusPanel.add(statusLineButtonPanel);
		statusPanel.add(Box.createRigidArea(gap));
		statusPanel.add(state);
		statusPanel.add(Box.createRigidArea(gap));
		statusPanel.add(message);
		statusPanel.add(Box.createHorizontalGlue());
		statusPanel.add(counter);
		statusPanel.add(Box.createRigidArea(gap));
		JPanel nav = new JPanel(new BorderLayout());
		nav.add(leftButton, BorderLayout.WEST);
		nav.add(navigationBar, BorderLayout.CENTER);
		nav.add(rightButton, BorderLayout.EAST);
		nav.setMaximumSize(new Dimension(200, 21));
		statusPanel.add(nav);
	}

	// ---------------------------------------------------------------- statusna linija i navigacija

	protected void prikaziPoruku(String poruka, int vrsta) {
		message.setText(poruka == null || poruka.length() == 0 ? " " : poruka.replace('\n', ' '));
		message.setForeground(hr.fer.zpm.app.standalone.gui.control.Message.getColor(vrsta));
	}

	/**
	 * Postavlja navigacijsku traku na poziciju <code>pozicija</code> od <code>ukupno</code>
	 * zapisa.
	 */
	public void setNavigation(int pozicija, int ukupno) {
		setNavigProg = true;
		try {
			navigationBar.setValues(Math.max(pozicija, 1), 1, 1, Math.max(ukupno, 1) + 1);
		} finally {
			setNavigProg = false;
		}
		refreshButtons();
	}

	protected void refreshNavigation() {
		int n = getRowCount();
		int p = getCurrentTupleNumber();
		counter.setMax(n);
		counter.setPos(p);
		setNavigation(p, n);
	}

	protected void resetNavigation() {
		counter.reset();
		setNavigation(1, 1);
	}

	/**
	 * Osvježava gumbe navigacije i alatnu traku okvira.
	 */
	public void refreshButtons() {
		boolean podaci = fsa.isDataState() && fsa.isStableState();
		int p = counter.getPos();
		int max = counter.getMax();
		leftButton.setEnabled(podaci && p > 1);
		rightButton.setEnabled(podaci && p < max);
		navigationBar.setVisible(podaci && max > 1);
		navigationBar.setEnabled(podaci && max > 1);
		refreshStatus();
		super.refreshButtons();
	}

	/**
	 * Prikazuje stanje forme u statusnoj liniji.
	 */
	protected void refreshStatus() {
		if (state != null)
			state.setText(fsa.getStateName().length() == 0 ? " " : fsa.getStateName());
	}

	/**
	 * Polje forme je dobilo fokus: sadržaj forme se pomiče tako da se polje vidi.
	 */
	public void formFieldFocusGained(FormField ff) {
		super.formFieldFocusGained(ff);
		Component c = ff.getFormComponent();
		// scrollRectToVisible tekstnog polja pomiče samo tekst u polju, pa se pomiče sadržaj u kojem polje stoji
		((JComponent) c.getParent()).scrollRectToVisible(c.getBounds());
	}

	// ---------------------------------------------------------------- kuke i radnje

	/**
	 * Uključuje dohvat odmah nakon otvaranja forme za odabir (lookup) s uvjetima koje je
	 * postavio okvir roditelj.
	 */
	public void setFetchLookupIfFull(boolean b) {
		fetchLookupIfFull = b;
	}

	public boolean isFetchLookupIfFull() {
		return fetchLookupIfFull;
	}

	/**
	 * Forma je otvorena za odabir (poziva okvir nakon što je pripremio uvjete): uz
	 * {@link #setFetchLookupIfFull(boolean)} se zapisi odmah dohvaćaju, inače forma ulazi u upit
	 * sa zadanim uvjetima. Forma koja je već dohvatila zapise ostaje kakva jest.
	 */
	public void lookupOpened() {
		if (fsa.getState() != Fsa.PRAZNO)
			return;
		if (fetchLookupIfFull)
			confirmQuery(false);
		else
			initQuery(false);
	}
}
