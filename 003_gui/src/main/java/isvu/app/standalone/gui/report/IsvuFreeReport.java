package isvu.app.standalone.gui.report;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.report.ReportGroupBlock;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.WrapperField;

import inetsoft.report.Margin;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <p>
 * Title: IsvuFreeReport Description: Osnova slobodnih izvješća ISVU. Izvješće prima retke
 * (procesRow), grupira ih blokovima (ReportGroupBlock) i slaže tekst u stranice papira: ispis u
 * redak (print, println), u stupce znakovne mreže (printcol), na položaj u inčima (printpos),
 * prelomljene odlomke (printWrapped), crte i slike, zaglavlje i podnožje sa brojem stranice
 * ({P}/{N}). Gotovo izvješće (finishReport) prikazuje se u pregledu s mogućnošću tiskanja.
 * </p>
 * Mjere su u inčima, poravnanja 1 lijevo, 2 sredina, 4 desno, stil crte 4097 tanka crta.
 */
public class IsvuFreeReport extends CommonStyleSheet implements Printable {

	/** Širina stupca znakovne mreže za printcol u inčima. */
	protected static final double KOLONA = 0.08;

	private static final int DESNO = 4, SREDINA = 2;

	/** Element stranice: tekst, crta ili slika (koordinate u točkama od ruba papira). */
	private static class Element {
		String tekst;
		Font font;
		Color boja;
		Image slika;
		float x, y, sirina, visina;
		boolean crta;
	}

	/** Redak zaglavlja ili podnožja: dijelovi teksta s fontom, bojom i poravnanjem. */
	private static class TekstZP {
		String tekst;
		Font font;
		Color boja;
		int poravnanje;
		boolean noviRed, crta;
	}

	private final String naslov;
	private Paper papir;
	private Margin margina;

	/** Trenutni font. */
	protected Font font = new Font("Helvetica", Font.PLAIN, 10);
	private Color boja = Color.BLACK;
	private int poravnanje = 1;
	private double uvlaka = 0;
	private int proredTocke = 0;
	private int najmanjaVisina = 0;
	private int prelamanje = 0;

	private boolean headerPrinting, footerPrinting;
	private final List<TekstZP> zaglavlje = new ArrayList<TekstZP>();
	private final List<TekstZP> podnozje = new ArrayList<TekstZP>();
	private double podnozjeOdRuba = 0.4;

	private final List<List<Element>> stranice = new ArrayList<List<Element>>();
	private List<Element> stranica;
	private final List<Element> redak = new ArrayList<Element>();
	private boolean redakApsolutan;
	private int poravnanjeRetka;
	/** Vodoravni položaj u retku (točke od lijevog ruba tijela + uvlake). */
	private float x;
	/** Vrh trenutnog retka (točke od vrha papira). */
	private float y;

	private final List<ReportGroupBlock> grupe = new ArrayList<ReportGroupBlock>();
	private final List<String[]> stareVrijednosti = new ArrayList<String[]>();
	private int brojRedaka = 0;
	private boolean zavrseno = false;

	private static final Graphics2D MJERA =
			new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

	public IsvuFreeReport(String naslov) {
		this.naslov = naslov;
		papir = new CommonStyleSheet.A4PortraitPaper(this);
	}

	// ---------------------------------------------------------------- postavke

	public void setPaper(Paper papir) {
		this.papir = papir;
	}

	public void setMargin(Margin margina) {
		this.margina = margina;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * Font s najmanjom visinom retka i proredom u točkama.
	 */
	public void setFont(Font font, int visinaRetka, int prored) {
		this.font = font;
		this.najmanjaVisina = visinaRetka;
		this.proredTocke = prored;
	}

	public void setCurrentAlignment(int poravnanje) {
		this.poravnanje = poravnanje;
	}

	public void setCurrentIndent(double uvlaka) {
		this.uvlaka = uvlaka;
	}

	public void setCurrentForeground(Color boja) {
		this.boja = boja;
	}

	public void setCurrentWrapping(int prelamanje) {
		this.prelamanje = prelamanje;
	}

	public void setLineSpacing(int tocke) {
		this.proredTocke = tocke;
	}

	public void setHeaderPrinting(boolean b) {
		headerPrinting = b;
	}

	public void setFooterPrinting(boolean b) {
		footerPrinting = b;
	}

	public void setFooterFromEdge(double inci) {
		podnozjeOdRuba = inci;
	}

	// ---------------------------------------------------------------- zaglavlje i podnožje

	private TekstZP zp(String tekst) {
		TekstZP t = new TekstZP();
		t.tekst = tekst;
		t.font = font;
		t.boja = boja;
		t.poravnanje = poravnanje;
		return t;
	}

	/** Tekst zaglavlja; {P} je broj stranice, {N} ukupan broj stranica. */
	public void addHeaderText(String tekst) {
		zaglavlje.add(zp(tekst));
	}

	public void addHeaderNewline(int n) {
		for (int i = 0; i < n; i++) {
			TekstZP t = zp("");
			t.noviRed = true;
			zaglavlje.add(t);
		}
	}

	/** Tekst podnožja; {P} je broj stranice, {N} ukupan broj stranica. */
	public void addFooterText(String tekst) {
		podnozje.add(zp(tekst));
	}

	/** Crta iznad podnožja. */
	public void addFooterSeparator(int stil) {
		TekstZP t = zp("");
		t.crta = true;
		podnozje.add(0, t);
	}

	// ---------------------------------------------------------------- geometrija

	private double marginaGore() {
		return margina != null ? margina.top : papir.getImageableY() / 72;
	}

	private double marginaLijevo() {
		return margina != null ? margina.left : papir.getImageableX() / 72;
	}

	private double marginaDolje() {
		return margina != null ? margina.bottom
				: (papir.getHeight() - papir.getImageableY() - papir.getImageableHeight()) / 72;
	}

	private double marginaDesno() {
		return margina != null ? margina.right
				: (papir.getWidth() - papir.getImageableX() - papir.getImageableWidth()) / 72;
	}

	/** Lijevi rub tijela s uvlakom, u točkama. */
	private float lijevo() {
		return (float) ((marginaLijevo() + uvlaka) * 72);
	}

	private float vrhTijela() {
		float v = (float) (marginaGore() * 72);
		float z = (float) (0.4 * 72) + visinaZP(zaglavlje) + 6;
		return zaglavlje.isEmpty() ? v : Math.max(v, z);
	}

	private float dnoTijela() {
		float d = (float) (papir.getHeight() - marginaDolje() * 72);
		float p = (float) (papir.getHeight() - podnozjeOdRuba * 72) - visinaZP(podnozje) - 4;
		return podnozje.isEmpty() ? d : Math.min(d, p);
	}

	/** Najveća širina retka od trenutne uvlake do desne margine, u inčima. */
	public double getMaxCurrentLineWidthInches() {
		return papir.getWidth() / 72 - marginaLijevo() - marginaDesno() - uvlaka;
	}

	/** Pretvara širinu u točkama (StringWrapping) u inče. */
	public double gti(int tocke) {
		return tocke / 72.0;
	}

	private static FontMetrics fm(Font f) {
		return MJERA.getFontMetrics(f);
	}

	private static float sirina(String s, Font f) {
		return fm(f).stringWidth(s);
	}

	private float visinaRetka(Font f) {
		return fm(f).getHeight() + proredTocke;
	}

	private static String tekst(WrapperField wf) {
		if (wf == null || wf.isNull()) return "";
		String s = wf.getFormatted();
		return s == null ? "" : s.replaceAll("\\s+$", "");
	}

	/** Tekst proizvoljne vrijednosti (npr. WrapperField.getValue()); null daje prazan niz. */
	private static String tekst(Object o) {
		if (o == null) return "";
		if (o instanceof WrapperField) return tekst((WrapperField) o);
		if (o instanceof java.util.Date) return new java.text.SimpleDateFormat("dd.MM.yyyy").format((java.util.Date) o);
		return String.valueOf(o).replaceAll("\\s+$", "");
	}

	// ---------------------------------------------------------------- slaganje retka

	private void osigurajStranicu() {
		if (stranica == null) {
			stranica = new ArrayList<Element>();
			stranice.add(stranica);
			y = vrhTijela();
		}
	}

	private Element dodajTekst(String t, float xPoz) {
		if (redak.isEmpty()) poravnanjeRetka = poravnanje;
		Element e = new Element();
		e.tekst = t;
		e.font = font;
		e.boja = boja;
		e.x = xPoz;
		e.sirina = sirina(t, font);
		e.visina = fm(font).getHeight();
		redak.add(e);
		x = Math.max(x, xPoz + e.sirina);
		return e;
	}

	/** Završava redak: određuje osnovnu crtu, poravnava i prenosi ga na stranicu. */
	private void zavrsiRedak(boolean prazanRedak) {
		osigurajStranicu();
		float visina = 0, uspon = 0;
		for (Element e : redak) {
			visina = Math.max(visina, e.visina);
			if (e.slika == null) uspon = Math.max(uspon, fm(e.font).getAscent());
		}
		if (redak.isEmpty()) {
			if (!prazanRedak) return;
			visina = fm(font).getHeight();
		}
		visina = Math.max(visina, najmanjaVisina) + proredTocke;
		if (y + visina > dnoTijela() && y > vrhTijela()) {
			novaStranica();
			osigurajStranicu();
		}
		float pomak = 0;
		if (!redakApsolutan && poravnanjeRetka != 1 && !redak.isEmpty()) {
			float slobodno = (float) (getMaxCurrentLineWidthInches() * 72) - x;
			pomak = poravnanjeRetka == DESNO ? slobodno : poravnanjeRetka == SREDINA ? slobodno / 2 : 0;
		}
		for (Element e : redak) {
			e.x += lijevo() + pomak;
			e.y = e.slika != null ? y : y + uspon;
			stranica.add(e);
		}
		redak.clear();
		redakApsolutan = false;
		x = 0;
		y += visina;
	}

	private void novaStranica() {
		stranica = null;
	}

	// ---------------------------------------------------------------- ispis

	public void print(String tekst) {
		dodajTekst(tekst == null ? "" : tekst, x);
	}

	public void print(WrapperField wf) {
		print(tekst(wf));
	}

	/** Ispisuje n razmaka (drugi argument je kod razmaka, ovdje bez utjecaja). */
	public void print(int n, int kod) {
		x += n * sirina(" ", font);
	}

	public void println() {
		zavrsiRedak(true);
	}

	public void println(String tekst) {
		print(tekst);
		println();
	}

	public void println(WrapperField wf) {
		print(wf);
		println();
	}

	/**
	 * Vodoravna crta preko širine retka.
	 *
	 * @param debljina debljina u inčima
	 * @param stil 4097 tanka crta
	 */
	public void println(double debljina, int stil) {
		if (!redak.isEmpty()) zavrsiRedak(false);
		osigurajStranicu();
		Element e = new Element();
		e.crta = true;
		e.boja = boja;
		e.x = lijevo();
		e.sirina = (float) (getMaxCurrentLineWidthInches() * 72);
		e.visina = stil == 4097 ? 0.5f : (float) Math.max(0.5, debljina * 72);
		e.y = y + 2;
		stranica.add(e);
		y += 4 + e.visina;
	}

	/**
	 * Tekst u stupcu znakovne mreže.
	 *
	 * @param stupac prvi stupac (od 1)
	 * @param sirinaStupaca širina u stupcima
	 * @param por poravnanje unutar širine
	 */
	public void printcol(int stupac, String tekst, int sirinaStupaca, int por) {
		printpos((stupac - 1) * KOLONA, tekst, sirinaStupaca * KOLONA, por);
	}

	public void printcol(int stupac, String tekst) {
		printpos((stupac - 1) * KOLONA, tekst);
	}

	public void printcol(int stupac, WrapperField wf, int sirinaStupaca, int por) {
		printcol(stupac, tekst(wf), sirinaStupaca, por);
	}

	public void printcol(int stupac, Object vrijednost, int sirinaStupaca, int por) {
		printcol(stupac, tekst(vrijednost), sirinaStupaca, por);
	}

	public void printcol(int stupac, Object vrijednost) {
		printcol(stupac, tekst(vrijednost));
	}

	/**
	 * Tekst na položaju (inči od uvlake), poravnan unutar zadane širine.
	 */
	public void printpos(double pozicija, String tekst, double sirinaInci, int por) {
		String t = tekst == null ? "" : tekst;
		float w = sirina(t, font);
		float sirinaT = (float) (sirinaInci * 72);
		float xPoz = (float) (pozicija * 72);
		if (por == DESNO) xPoz += sirinaT - w;
		else if (por == SREDINA) xPoz += (sirinaT - w) / 2;
		dodajTekst(t, xPoz);
		redakApsolutan = true;
	}

	public void printpos(double pozicija, String tekst) {
		printpos(pozicija, tekst, 0, 1);
	}

	public void printpos(double pozicija, WrapperField wf) {
		printpos(pozicija, tekst(wf));
	}

	public void printpos(double pozicija, WrapperField wf, double sirinaInci, int por) {
		printpos(pozicija, tekst(wf), sirinaInci, por);
	}

	public void printpos(double pozicija, Object vrijednost, double sirinaInci, int por) {
		printpos(pozicija, tekst(vrijednost), sirinaInci, por);
	}

	public void printpos(double pozicija, Object vrijednost) {
		printpos(pozicija, tekst(vrijednost));
	}

	/**
	 * Odlomak prelomljen između dva položaja (inči od uvlake); završava novim retkom. Počinje u
	 * tekućem retku ako je on ispisan samo do početnog položaja (npr. oznaka "Napomena:" lijevo od
	 * odlomka), inače u novom retku; nastavci počinju na početnom položaju.
	 */
	public void printWrapped(WrapperField wf, double od, double doPozicije) {
		printWrapped(tekst(wf), od, doPozicije);
	}

	public void printWrapped(String tekst, double od, double doPozicije) {
		float sirinaT = (float) ((doPozicije - od) * 72);
		if (!redak.isEmpty() && x > od * 72 + 0.5f) zavrsiRedak(true);
		String[] rijeci = (tekst == null ? "" : tekst).split(" ", -1);
		StringBuilder red = new StringBuilder();
		for (String r : rijeci) {
			String pokusaj = red.length() == 0 ? r : red + " " + r;
			if (red.length() > 0 && sirina(pokusaj, font) > sirinaT) {
				printpos(od, red.toString());
				zavrsiRedak(true);
				red.setLength(0);
				red.append(r);
			} else {
				red.setLength(0);
				red.append(pokusaj);
			}
		}
		printpos(od, red.toString());
		zavrsiRedak(true);
	}

	/**
	 * Slika zadane veličine (inči) na trenutnom položaju retka.
	 */
	public void addImage(Image slika, double sirinaInci, double visinaInci) {
		if (redak.isEmpty()) poravnanjeRetka = poravnanje;
		Element e = new Element();
		e.slika = slika;
		e.x = x;
		e.sirina = (float) (sirinaInci * 72);
		e.visina = (float) (visinaInci * 72);
		redak.add(e);
		x += e.sirina;
	}

	/** Prelazi na novu stranicu ako na ovoj nema mjesta za n redaka trenutnog fonta. */
	public void needLines(int n) {
		if (!redak.isEmpty()) zavrsiRedak(false);
		osigurajStranicu();
		if (y + n * visinaRetka(font) > dnoTijela() && y > vrhTijela()) novaStranica();
	}

	public void addPageBreak() {
		if (!redak.isEmpty()) zavrsiRedak(false);
		osigurajStranicu();
		novaStranica();
		osigurajStranicu();
	}

	/** Nastavlja na vrhu nove stranice (ako već nije na vrhu). */
	public void skipToTopOfPage() {
		if (!redak.isEmpty()) zavrsiRedak(false);
		if (stranica != null && y > vrhTijela()) novaStranica();
	}

	// ---------------------------------------------------------------- retci podataka i grupe

	/** Dodaje blok grupe; blokovi se gnijezde redom dodavanja (prvi je vanjski). */
	public void addGroup(ReportGroupBlock blok) {
		blok.initGroupBlock();
		grupe.add(blok);
		stareVrijednosti.add(null);
	}

	/** Prenosi vrijednost ulaznog polja u polje izvješća. */
	public void passInputValuesToParameters(WrapperField ulaz, WrapperField parametar) {
		if (ulaz == null || ulaz.isNull()) {
			parametar.setNull();
		} else {
			parametar.setValue(ulaz.getValue());
		}
	}

	/** Broj do sada obrađenih redaka (u onEveryRow: redni broj tekućeg retka). */
	public int getRowCount() {
		return brojRedaka;
	}

	/**
	 * Obrađuje jedan redak: prije prvog beforeFirstRow, na promjeni ključa grupe afterGroup
	 * (unutarnje grupe prve) i beforeGroup, zatim onEveryRow.
	 */
	public void procesRow() throws SQLException {
		if (brojRedaka == 0) beforeFirstRow();
		int prva = grupe.size();
		for (int i = 0; i < grupe.size(); i++) {
			String[] nove = vrijednosti(grupe.get(i));
			String[] stare = stareVrijednosti.get(i);
			if (stare == null || !java.util.Arrays.equals(stare, nove)) {
				prva = i;
				break;
			}
		}
		if (brojRedaka > 0) {
			for (int i = grupe.size() - 1; i >= prva; i--) grupe.get(i).afterGroup();
		}
		for (int i = prva; i < grupe.size(); i++) {
			stareVrijednosti.set(i, vrijednosti(grupe.get(i)));
			grupe.get(i).beforeGroup();
		}
		brojRedaka++;
		onEveryRow();
	}

	private static String[] vrijednosti(ReportGroupBlock blok) {
		List<WrapperField> polja = blok.getPolja();
		String[] v = new String[polja.size()];
		for (int i = 0; i < v.length; i++) v[i] = polja.get(i).isNull() ? null : polja.get(i).getFormatted();
		return v;
	}

	/** Završava izvješće: zatvara otvorene grupe, afterLastRow i zadnji redak. */
	public void finishReport() throws SQLException {
		if (zavrseno) return;
		if (brojRedaka > 0) {
			for (int i = grupe.size() - 1; i >= 0; i--) grupe.get(i).afterGroup();
		}
		afterLastRow();
		if (!redak.isEmpty()) zavrsiRedak(false);
		osigurajStranicu();
		zavrseno = true;
	}

	public void beforeFirstRow() throws SQLException {
	}

	public void onEveryRow() throws SQLException {
	}

	public void afterLastRow() throws SQLException {
	}

	// ---------------------------------------------------------------- crtanje, pregled, tisak

	public int getBrojStranica() {
		return Math.max(1, stranice.size());
	}

	private float visinaZP(List<TekstZP> tekstovi) {
		float v = 0, red = 0;
		for (TekstZP t : tekstovi) {
			if (t.noviRed) {
				v += red == 0 ? fm(t.font).getHeight() : red;
				red = 0;
			} else if (t.crta) {
				v += 4;
			} else {
				red = Math.max(red, fm(t.font).getHeight());
			}
		}
		return v + red;
	}

	private void crtajZP(Graphics2D g, List<TekstZP> tekstovi, float vrh, int br) {
		float sirinaTijela = (float) (papir.getWidth() - (marginaLijevo() + marginaDesno()) * 72);
		float lijevi = (float) (marginaLijevo() * 72);
		float yPoz = vrh, red = 0;
		for (TekstZP t : tekstovi) {
			if (t.noviRed) {
				yPoz += red == 0 ? fm(t.font).getHeight() : red;
				red = 0;
				continue;
			}
			if (t.crta) {
				g.setColor(Color.BLACK);
				g.setStroke(new BasicStroke(0.5f));
				g.drawLine((int) lijevi, (int) yPoz + 2, (int) (lijevi + sirinaTijela), (int) yPoz + 2);
				yPoz += 4;
				continue;
			}
			String s = t.tekst.replace("{P}", Integer.toString(br + 1))
					.replace("{N}", Integer.toString(getBrojStranica()));
			float w = sirina(s, t.font);
			float xPoz = t.poravnanje == DESNO ? lijevi + sirinaTijela - w
					: t.poravnanje == SREDINA ? lijevi + (sirinaTijela - w) / 2 : lijevi;
			g.setFont(t.font);
			g.setColor(t.boja);
			g.drawString(s, xPoz, yPoz + fm(t.font).getAscent());
			red = Math.max(red, fm(t.font).getHeight());
		}
	}

	/** Crta stranicu br (od 0) u koordinatama papira (točke). */
	public void crtajStranicu(Graphics2D g, int br) {
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		crtajZP(g, zaglavlje, (float) (0.4 * 72), br);
		crtajZP(g, podnozje, (float) (papir.getHeight() - podnozjeOdRuba * 72) - visinaZP(podnozje), br);
		if (br >= stranice.size()) return;
		for (Element e : stranice.get(br)) {
			if (e.crta) {
				g.setColor(e.boja);
				g.setStroke(new BasicStroke(e.visina));
				g.drawLine((int) e.x, (int) e.y, (int) (e.x + e.sirina), (int) e.y);
			} else if (e.slika != null) {
				g.drawImage(e.slika, (int) e.x, (int) e.y, (int) e.sirina, (int) e.visina, null);
			} else {
				g.setFont(e.font);
				g.setColor(e.boja);
				g.drawString(e.tekst, e.x, e.y);
			}
		}
	}

	public int print(Graphics g, PageFormat pf, int br) throws PrinterException {
		if (br >= getBrojStranica()) return NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D) g.create();
		crtajStranicu(g2, br);
		g2.dispose();
		return PAGE_EXISTS;
	}

	/**
	 * Tiska izvješće na pisač koji korisnik odabere.
	 */
	public void print() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setJobName(naslov);
		PageFormat pf = job.defaultPage();
		Paper p = new Paper();
		boolean polozeno = papir.getWidth() > papir.getHeight();
		double w = Math.min(papir.getWidth(), papir.getHeight()), h = Math.max(papir.getWidth(), papir.getHeight());
		p.setSize(w, h);
		p.setImageableArea(0, 0, w, h);
		pf.setPaper(p);
		pf.setOrientation(polozeno ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
		job.setPrintable(this, pf);
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				MessageDialog.error("Pogreška kod tiskanja: " + e.getMessage());
			}
		}
	}

	/**
	 * Prikazuje pregled izvješća (sve stranice) s gumbima za tiskanje i zatvaranje.
	 */
	public void preview() {
		try {
			finishReport();
		} catch (SQLException e) {
			MessageDialog.error(e.getMessage());
		}
		java.awt.Component glavni = GUIApplicationContext.getDefaultFrame();
		java.awt.Window vlasnik = glavni instanceof java.awt.Window ? (java.awt.Window) glavni
				: glavni != null ? javax.swing.SwingUtilities.getWindowAncestor(glavni) : null;
		final JDialog d = new JDialog(vlasnik, "Pregled: " + naslov);
		JPanel sveStranice = new JPanel();
		sveStranice.setLayout(new BoxLayout(sveStranice, BoxLayout.Y_AXIS));
		sveStranice.setBackground(Color.GRAY);
		for (int i = 0; i < getBrojStranica(); i++) {
			final int br = i;
			JComponent s = new JComponent() {
				@Override
				protected void paintComponent(Graphics g) {
					g.setColor(Color.WHITE);
					g.fillRect(0, 0, getWidth(), getHeight());
					crtajStranicu((Graphics2D) g, br);
				}
			};
			Dimension dim = new Dimension((int) papir.getWidth(), (int) papir.getHeight());
			s.setPreferredSize(dim);
			s.setMaximumSize(dim);
			s.setMinimumSize(dim);
			s.setAlignmentX(Component.CENTER_ALIGNMENT);
			sveStranice.add(Box.createVerticalStrut(10));
			sveStranice.add(s);
		}
		sveStranice.add(Box.createVerticalStrut(10));
		JScrollPane sp = new JScrollPane(sveStranice);
		sp.getVerticalScrollBar().setUnitIncrement(20);
		sp.setPreferredSize(new Dimension((int) papir.getWidth() + 40, 700));

		JPanel gumbi = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		gumbi.add(new JLabel("Broj stranica: " + getBrojStranica() + "   "));
		JButton tisak = new JButton("Ispis");
		tisak.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				print();
			}
		});
		JButton zatvori = new JButton("Zatvori");
		zatvori.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				d.dispose();
			}
		});
		gumbi.add(tisak);
		gumbi.add(zatvori);
		d.getContentPane().add(sp, BorderLayout.CENTER);
		d.getContentPane().add(gumbi, BorderLayout.SOUTH);
		d.pack();
		d.setLocationRelativeTo(null);
		d.setVisible(true);
	}

	public String getNaslov() {
		return naslov;
	}

	/** Uključuje li se prelamanje (setCurrentWrapping). */
	public int getCurrentWrapping() {
		return prelamanje;
	}

	public boolean isHeaderPrinting() {
		return headerPrinting;
	}

	public boolean isFooterPrinting() {
		return footerPrinting;
	}
}
