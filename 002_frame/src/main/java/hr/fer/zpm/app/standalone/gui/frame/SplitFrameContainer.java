package hr.fer.zpm.app.standalone.gui.frame;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.JTable;

/**
 * Spremnik dviju komponenti okvira (formi ili drugih spremnika), jedne iznad druge, s
 * pomičnom granicom.
 * <p>
 * Način podjele: 0 - gornja komponenta zadržava svoju visinu, a višak prostora dobiva donja
 * (glavna forma iznad liste); 1 - prostor se dijeli podjednako. Spremnik zadan okvirom pamti
 * položaj granice u korisničkim postavkama okvira.
 */
public class SplitFrameContainer extends JPanel {
	private static final long serialVersionUID = 1L;

	/** Redaka liste koje donja komponenta prikazuje kad se okvir otvori. */
	private static final int REDAKA_LISTE = 3;

	private final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT) {
		private static final long serialVersionUID = 1L;

		// dok korisnik ne pomakne granicu, spremnik je postavlja pri svakoj promjeni visine
		public void doLayout() {
			uRasporedu = true;
			try {
				if (rasporedi && getHeight() > 0 && getHeight() != visina && getTopComponent() != null && getBottomComponent() != null) {
					visina = getHeight();
					setDividerLocation(polozajGranice());
				}
				super.doLayout();
			} finally {
				uRasporedu = false;
			}
		}

		public void setDividerLocation(int polozaj) {
			if (!uRasporedu)
				rasporedi = false;
			super.setDividerLocation(polozaj);
		}
	};
	private boolean rasporedi, uRasporedu;
	private int visina;
	private final ClassicFormFrame frame;
	private final String kljuc;

	public SplitFrameContainer() {
		this(0, null);
	}

	public SplitFrameContainer(int nacin) {
		this(nacin, null);
	}

	public SplitFrameContainer(int nacin, ClassicFormFrame frame) {
		super(new BorderLayout());
		this.frame = frame;
		// Spremnici okvira numeriraju se redom stvaranja, pa isti spremnik pri svakom otvaranju
		// okvira ima isti ključ.
		int rbr = 0;
		if (frame != null) {
			Object zadnji = frame.getClientProperty(SplitFrameContainer.class);
			rbr = zadnji instanceof Integer ? (Integer) zadnji + 1 : 1;
			frame.putClientProperty(SplitFrameContainer.class, rbr);
		}
		this.kljuc = "podjela." + rbr;
		split.setResizeWeight(nacin == 1 ? 0.5 : 0.0);
		split.setOneTouchExpandable(true);
		split.setContinuousLayout(true);
		split.setBorder(null);
		// F8 je tipka okvira (Unesi), a ne pomicanje granice
		split.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke("F8"), "none");
		add(split, BorderLayout.CENTER);
		if (frame != null) {
			split.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					if (split.isShowing() && !rasporedi) {
						UserPropertyManager.setUserProperty(getKljuc(), String.valueOf(split.getDividerLocation()));
					}
				}
			});
		}
	}

	private String getKljuc() {
		return frame.getPropertyName(kljuc);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		String spremljeno = frame != null ? UserPropertyManager.getUserProperty(getKljuc()) : null;
		if (spremljeno != null && spremljeno.matches("\\d+")) {
			split.setDividerLocation(Integer.parseInt(spremljeno));
		} else {
			// granicu postavlja raspored kad spremnik dobije konačnu veličinu
			rasporedi = true;
			visina = 0;
		}
	}

	/**
	 * Položaj granice: gornja komponenta prikazuje sva svoja polja, a donja svoja polja ili prve
	 * retke liste; višak prostora gornja zadržava do svoje visine (način 0) ili ga dijele
	 * podjednako (način 1), a manjak dijele razmjerno.
	 */
	private int polozajGranice() {
		int prostor = split.getHeight() - split.getDividerSize();
		int gore = potrebnaVisina(split.getTopComponent(), split.getWidth());
		int dolje = potrebnaVisina(split.getBottomComponent(), split.getWidth());
		if (gore + dolje > prostor)
			return Math.max(0, prostor * gore / (gore + dolje));
		if (split.getResizeWeight() == 0.0)
			return Math.min(Math.max(gore, split.getTopComponent().getPreferredSize().height), prostor - dolje);
		return gore + (int) ((prostor - gore - dolje) * split.getResizeWeight());
	}

	/**
	 * Visina u kojoj komponenta prikazuje sva polja forme (uz vodoravni klizač forme šire od
	 * prostora), odnosno prve retke liste; spremnik zbraja svoje dijelove.
	 */
	private static int potrebnaVisina(Component c, int sirina) {
		if (c == null)
			return 0;
		if (c instanceof SplitFrameContainer) {
			JSplitPane s = ((SplitFrameContainer) c).split;
			return potrebnaVisina(s.getTopComponent(), sirina) + s.getDividerSize() + potrebnaVisina(s.getBottomComponent(), sirina);
		}
		int klizac = new JScrollBar(JScrollBar.HORIZONTAL).getPreferredSize().height;
		if (c instanceof GridForm) {
			JTable t = ((GridForm) c).getTablePanel();
			return c.getMinimumSize().height + REDAKA_LISTE * t.getRowHeight() + (t.getPreferredSize().width > sirina ? klizac : 0);
		}
		if (c instanceof ClassicForm || !(c instanceof Container) || ((Container) c).getComponentCount() == 0)
			return c.getPreferredSize().height + (c.getPreferredSize().width > sirina ? klizac : 0);
		// drugi spremnik (kartice, naslov): njegov dio uz najveću potrebu vidljive komponente (odabrane kartice)
		int najvisa = 0, potreba = 0;
		for (Component k : ((Container) c).getComponents()) {
			najvisa = Math.max(najvisa, k.getPreferredSize().height);
			if (k.isVisible())
				potreba = Math.max(potreba, potrebnaVisina(k, sirina));
		}
		return c.getPreferredSize().height - najvisa + potreba;
	}

	/** Postavlja gornju komponentu. */
	public void addTopFrameComponent(JPanel component) {
		split.setTopComponent(component);
	}

	/** Postavlja donju komponentu. */
	public void addBottomFrameComponent(JPanel component) {
		split.setBottomComponent(component);
	}
}
