package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>
 * Title: LoadXMLData Description: Zajednička osnova učitavanja podataka iz XML datoteke u bazu:
 * odabir i čitanje datoteke, dohvat elemenata, punjenje polja wrappera iz elemenata istog imena,
 * dugi posao s trakom napretka i zapisnik učitavanja koji se prikazuje u zasebnom prozoru.
 * </p>
 */
public class LoadXMLData {

	private static final String PROP_DIR = "loadXMLData.dir";

	private static JTextArea zapisnik;
	private static LongJobDialog dialog;

	protected LoadXMLData() {
	}

	/**
	 * Odabir XML datoteke; null ako je korisnik odustao.
	 */
	protected static File getXmlFilePath() {
		String dir = UserPropertyManager.getUserProperty(PROP_DIR);
		JFileChooser fc = new JFileChooser(dir == null ? null : new File(dir));
		fc.setFileFilter(new FileNameExtensionFilter("XML datoteke", "xml"));
		if (fc.showDialog(GUIApplicationContext.getDefaultFrame(), "Učitaj") != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File f = fc.getSelectedFile();
		UserPropertyManager.setUserProperty(PROP_DIR, f.getParent());
		return f;
	}

	/**
	 * Čita XML datoteku u dokument.
	 */
	protected static Document loadDocument(File xmlFile) throws CustomException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xmlFile);
		} catch (Exception e) {
			CustomException ce = new CustomException("Pogreška kod čitanja XML datoteke " + xmlFile.getAbsolutePath());
			ce.setNextException(e);
			throw ce;
		}
	}

	/**
	 * Tekst pogreške s uzrokom (ako postoji).
	 */
	protected static String getCustomExceptionText(CustomException e) {
		Exception uzrok = e.getNextException();
		return e.getMessage() + (uzrok == null || uzrok.getMessage() == null ? "" : "\n" + uzrok.getMessage());
	}

	/**
	 * Poruka o povredi reference (kodovi -691/-692) ili null za ostale pogreške.
	 */
	protected static String interpretFkError(SQLException e) {
		if (e.getErrorCode() == -691) {
			return "Ne postoji zapis na koji se podatak poziva:\n" + e.getMessage();
		}
		if (e.getErrorCode() == -692) {
			return "Na zapis se pozivaju drugi podaci:\n" + e.getMessage();
		}
		return null;
	}

	/**
	 * Prvi izravni podelement zadanog imena ili null.
	 */
	protected static Element getChildElementByTagName(Element parent, String tagName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(tagName)) return (Element) n;
		}
		return null;
	}

	/**
	 * Svi izravni podelementi zadanog imena.
	 */
	protected static List<Element> getChildElementsByTagName(Element parent, String tagName) {
		List<Element> lista = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(tagName)) lista.add((Element) n);
		}
		return lista;
	}

	/**
	 * Braća elementa zadanog imena koja slijede iza njega, do prvog elementa imena stopTagName.
	 */
	protected static List<Element> getFollowingSiblingsByTagName(Element element, String tagName, String stopTagName) {
		List<Element> lista = new ArrayList<Element>();
		for (Node n = element.getNextSibling(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) continue;
			if (n.getNodeName().equals(stopTagName)) break;
			if (n.getNodeName().equals(tagName)) lista.add((Element) n);
		}
		return lista;
	}

	/**
	 * Puni polje iz podelementa tagName; prazan element daje null.
	 *
	 * @param nacin Modifier.OBAVEZNO (element mora postojati) ili Modifier.NEOBAVEZNO
	 */
	protected static void setFromElement(WrapperField polje, Element parent, int nacin, String tagName)
			throws CustomException {
		if (nacin == Modifier.PRESKOCI) return;
		Element e = getChildElementByTagName(parent, tagName);
		if (e == null) {
			if (nacin == Modifier.OBAVEZNO) {
				throw new CustomException("U elementu <" + parent.getNodeName() + "> nedostaje element <" + tagName + ">.");
			}
			polje.setNull();
			return;
		}
		String tekst = e.getTextContent().trim();
		if (tekst.length() == 0) {
			polje.setNull();
		} else {
			try {
				polje.setValue(tekst);
			} catch (RuntimeException ex) {
				CustomException ce = new CustomException("Neispravna vrijednost '" + tekst + "' u elementu <" + tagName + ">.");
				ce.setNextException(ex);
				throw ce;
			}
		}
	}

	protected static void setFromElement(WrapperField polje, Element parent, String tagName) throws CustomException {
		setFromElement(polje, parent, Modifier.OBAVEZNO, tagName);
	}

	protected static void setFromElements(RowWrapper wrapper, Element element) throws CustomException, SQLException {
		setFromElements(wrapper, element, Collections.<Modifier>emptyList());
	}

	/**
	 * Puni polja wrappera (ne i roditeljskih wrappera) iz podelemenata istog imena. Element je
	 * obavezan za stupac tablice koji ne smije biti NULL, za ostala polja nije; modifiers to mijenja.
	 */
	@SuppressWarnings("rawtypes")
	protected static void setFromElements(RowWrapper wrapper, Element element, List modifiers)
			throws CustomException, SQLException {
		for (Object o : wrapper.getWrapperFields().getList()) {
			WrapperField polje = (WrapperField) o;
			int nacin = polje.isBound() && !polje.isNullable() ? Modifier.OBAVEZNO : Modifier.NEOBAVEZNO;
			for (Object m : modifiers) {
				if (((Modifier) m).getPolje() == polje) nacin = ((Modifier) m).getNacin();
			}
			setFromElement(polje, element, nacin, polje.getName());
		}
	}

	/**
	 * Priprema dugi posao koji izvodi posao, s trakom napretka (ukupno zapisa) i zapisnikom.
	 */
	protected static LongJobThread initLongJobThread(Component frame, int ukupno, final Runnable posao) {
		zapisnik = new JTextArea();
		zapisnik.setEditable(false);
		zapisnik.setFont(new Font("Monospaced", Font.PLAIN, 12));
		JDialog prozor = new JDialog(SwingUtilities.getWindowAncestor(frame), "Zapisnik učitavanja");
		JScrollPane sp = new JScrollPane(zapisnik);
		sp.setPreferredSize(new Dimension(700, 450));
		prozor.getContentPane().add(sp, BorderLayout.CENTER);
		prozor.pack();
		prozor.setLocation(GUIApplicationContext.getCenteredOnScreen(prozor));
		prozor.setVisible(true);

		LongJobThread job = new LongJobThread() {
			@Override
			public void run() {
				posao.run();
				super.run();
			}
		};
		dialog = new LongJobDialog(frame, frame, "Učitavanje podataka iz XML datoteke", null, 2) {
			@Override
			public void messageOK() {
			}
		};
		dialog.setJob(job);
		dialog.setMaxCount(ukupno);
		return job;
	}

	/**
	 * Pokreće pripremljeni dugi posao i čeka njegov završetak.
	 */
	protected static void startLongJobThread(Component frame, int ukupno, Runnable posao) {
		dialog.startJob();
	}

	/**
	 * Pomiče traku napretka za jedan zapis.
	 */
	protected static void updateProgress() throws SQLException {
		if (dialog != null) dialog.updateProgress();
	}

	/**
	 * Dopisuje tekst u zapisnik (bez prelaska u novi red).
	 */
	protected static void displayText(final String tekst) {
		if (zapisnik == null) return;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				zapisnik.append(tekst);
				zapisnik.setCaretPosition(zapisnik.getDocument().getLength());
			}
		});
	}

	protected static void displayLineText(String tekst) {
		displayText(tekst + "\n");
	}

	protected static void displayLineText() {
		displayText("\n");
	}

	/**
	 * Obrada jednog elementa datoteke (jedan zapis u bazi).
	 */
	protected interface ObradaElementa {
		void obradi(Element element, int rbr) throws CustomException, SQLException;
	}

	private static Exception pogreska;

	/**
	 * Odabire XML datoteku i u dugom poslu obrađuje svaki izravni podelement korijena imena
	 * tagName, svaki u svojoj transakciji. Prva pogreška poništava tekuću transakciju, prekida
	 * učitavanje i baca se pozivatelju nakon završetka posla.
	 *
	 * @return broj obrađenih elemenata
	 */
	protected static int ucitajElemente(Component frame, final String tagName, final String transakcija,
			final ObradaElementa obrada) throws CustomException, SQLException {
		final File xmlFile = getXmlFilePath();
		if (xmlFile == null) return 0;
		Document doc;
		try {
			doc = loadDocument(xmlFile);
		} catch (CustomException e) {
			hr.fer.zpm.app.standalone.gui.util.MessageDialog.error(getCustomExceptionText(e));
			throw e;
		}
		final List<Element> elementi = getChildElementsByTagName(doc.getDocumentElement(), tagName);
		final int[] obradjeno = { 0 };
		pogreska = null;
		final LongJobThread[] job = new LongJobThread[1];
		job[0] = initLongJobThread(frame, elementi.size(), new Runnable() {
			public void run() {
				displayLineText("Xml dokument pročitan iz datoteke: " + xmlFile.getAbsolutePath());
				displayLineText();
				boolean transakcijaOtvorena = false;
				try {
					for (Element e : elementi) {
						if (job[0].isStopped()) break;
						hr.fer.zpm.db.app.standalone.TransactionManager.getInstance().beginWork(
								DbManager.getDefaultConnection(), transakcija);
						transakcijaOtvorena = true;
						obrada.obradi(e, obradjeno[0] + 1);
						hr.fer.zpm.db.app.standalone.TransactionManager.getInstance().commitWork(
								DbManager.getDefaultConnection());
						transakcijaOtvorena = false;
						obradjeno[0]++;
						updateProgress();
					}
				} catch (Exception e) {
					pogreska = e;
					String tekst = e instanceof CustomException ? getCustomExceptionText((CustomException) e)
							: e instanceof SQLException ? (interpretFkError((SQLException) e) != null
									? interpretFkError((SQLException) e) : interpret((SQLException) e)) : e.toString();
					displayLineText();
					displayLineText("********** Pogreška **********");
					displayLineText(tekst);
					displayLineText("******************************");
				}
				if (transakcijaOtvorena) {
					try {
						hr.fer.zpm.db.app.standalone.TransactionManager.getInstance().rollbackWork(
								DbManager.getDefaultConnection());
						displayLineText("   Transakcija poništena.");
					} catch (SQLException e) {
						displayLineText(interpret(e));
					}
				}
				displayLineText();
				displayLineText("Broj obrađenih zapisa: " + obradjeno[0] + " od " + elementi.size());
			}
		});
		startLongJobThread(frame, elementi.size(), null);
		if (pogreska instanceof CustomException) throw (CustomException) pogreska;
		if (pogreska instanceof SQLException) throw (SQLException) pogreska;
		return obradjeno[0];
	}

	/**
	 * Tekst pogreške baze za zapisnik.
	 */
	protected static String interpret(SQLException e) {
		return DbManager.interpret(e);
	}
}
