package hr.fer.zpm.xml.fop;

import java.awt.print.PrinterJob;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.FopConfParser;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.apache.fop.render.print.PrintRenderer;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Izrada PDF-a i ispis iz XSL-FO dokumenata (Apache FOP).
 */
public class FOPServices {
	private static Logger logger = Logger.getLogger(FOPServices.class);

	private static FopFactory fopFactory;

	/**
	 * Inicijalizira FOP korisničkom konfiguracijom (datoteka, npr. fopUserconfig.xml, s fontovima
	 * koji imaju hrvatska slova). Bez datoteke koristi se podrazumijevana konfiguracija.
	 */
	public static synchronized void init(Object userConfig) {
		File f = userConfig != null ? new File(userConfig.toString()) : null;
		try {
			if (f != null && f.isFile()) {
				fopFactory = FopFactory.newInstance(f);
				return;
			}
		} catch (Exception e) {
			logger.error("FOP konfiguracija " + f, e);
		}
		try {
			fopFactory = new FopConfParser(new ByteArrayInputStream(podrazumijevanaKonfiguracija().getBytes("UTF-8")),
					new File(".").toURI()).getFopFactoryBuilder().build();
		} catch (Exception e) {
			logger.error("Podrazumijevana FOP konfiguracija", e);
			fopFactory = FopFactory.newInstance(new File(".").toURI());
		}
	}

	/** Mapa s fontovima DejaVu (Linux). */
	private static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/";

	/**
	 * Konfiguracija bez korisničke datoteke: osnovni PDF fontovi nemaju hrvatska slova, pa se pod
	 * njihovim imenima (Helvetica, Arial, sans-serif; Times, serif) registriraju i u PDF ugrađuju
	 * fontovi DejaVu, ako ih sustav ima.
	 */
	private static String podrazumijevanaKonfiguracija() {
		StringBuilder sb = new StringBuilder("<fop version=\"1.0\"><renderers><renderer mime=\"application/pdf\"><fonts>");
		String[][] obitelji = {{"DejaVuSans", "Oblique", "Helvetica", "Arial", "sans-serif"},
				{"DejaVuSerif", "Italic", "Times", "Times Roman", "Times New Roman", "serif"}};
		for (String[] o : obitelji) {
			String[][] rezovi = {{"", "normal", "normal"}, {"-Bold", "normal", "bold"}, {"-" + o[1], "italic", "normal"},
					{"-Bold" + o[1], "italic", "bold"}};
			for (String[] r : rezovi) {
				File f = new File(DEJAVU + o[0] + r[0] + ".ttf");
				if (!f.isFile()) {
					continue;
				}
				sb.append("<font kerning=\"yes\" embed-url=\"").append(f.toURI()).append("\">");
				for (int i = 2; i < o.length; i++) {
					sb.append("<font-triplet name=\"").append(o[i]).append("\" style=\"").append(r[1])
							.append("\" weight=\"").append(r[2]).append("\"/>");
				}
				sb.append("</font>");
			}
		}
		return sb.append("</fonts></renderer></renderers></fop>").toString();
	}

	private static synchronized FopFactory getFactory() {
		if (fopFactory == null) {
			init(null);
		}
		return fopFactory;
	}

	private static void render(Document fo, String mime, OutputStream out) throws Exception {
		FOUserAgent agent = getFactory().newFOUserAgent();
		Fop fop = out != null ? getFactory().newFop(mime, agent, out) : getFactory().newFop(mime, agent);
		Transformer t = TransformerFactory.newInstance().newTransformer();
		Result res = new SAXResult(fop.getDefaultHandler());
		t.transform(new DOMSource(fo), res);
	}

	/**
	 * Izrađuje PDF iz XSL-FO dokumenta u zadani tok; tok ostaje otvoren. Pogreška se prijavljuje
	 * iznimkom (RuntimeException s uzrokom).
	 */
	public static void createPDF(Document fo, FileOutputStream out) {
		try {
			render(fo, MimeConstants.MIME_PDF, out);
			out.flush();
		} catch (Exception e) {
			logger.error("Izrada PDF-a", e);
			throw new IllegalStateException("Izrada PDF dokumenta nije uspjela: " + e.getMessage(), e);
		}
	}

	/**
	 * Ispisuje XSL-FO dokument na pisač (AWT ispis); s <code>dialog</code> true korisnik prvo bira
	 * pisač.
	 */
	public static void printAWT(Document fo, boolean dialog) {
		try {
			PrinterJob job = PrinterJob.getPrinterJob();
			if (dialog && !job.printDialog()) {
				return;
			}
			FOUserAgent agent = getFactory().newFOUserAgent();
			agent.getRendererOptions().put(PrintRenderer.PRINTER_JOB, job);
			Fop fop = getFactory().newFop(MimeConstants.MIME_FOP_PRINT, agent);
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.transform(new DOMSource(fo), new SAXResult(fop.getDefaultHandler()));
		} catch (Exception e) {
			logger.error("Ispis", e);
			throw new IllegalStateException("Ispis nije uspio: " + e.getMessage(), e);
		}
	}
}
