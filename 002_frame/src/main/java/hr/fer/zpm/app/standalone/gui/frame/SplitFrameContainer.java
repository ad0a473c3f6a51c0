package hr.fer.zpm.app.standalone.gui.frame;

import hr.fer.zpm.app.standalone.UserPropertyManager;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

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

	private final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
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
					if (split.isShowing()) {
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
		} else if (split.getResizeWeight() == 0.0) {
			// gornja komponenta dobiva svoju visinu kad okvir dobije konačnu veličinu
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (split.getTopComponent() != null) {
						split.setDividerLocation(split.getTopComponent().getPreferredSize().height);
					}
				}
			});
		}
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
