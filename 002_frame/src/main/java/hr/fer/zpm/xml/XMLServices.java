/*
 * Wraps JAXP DOM parsing, XSLT transformation and serialization. Each parse or new document gets a
 * fresh namespace-aware builder from getBuilder, so no parser state is shared between calls.
 * Loading from text logs failures and returns null, while loading from a source object reports
 * parse errors as IOException. transform writes its result into a new empty document,
 * setParameters is also used by XML2HTMLConverter, and pomocniIspis reuses write for debug dumps
 * that never throw.
 */
package hr.fer.zpm.xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Rad s XML dokumentima (DOM): stvaranje, učitavanje, XSLT transformacija i zapis u datoteku.
 */
public class XMLServices {
	private static Logger logger = Logger.getLogger(XMLServices.class);

	/**
	 * A new factory per call; namespace awareness keeps namespace URIs on prefixed names such as
	 * xsl:template in parsed stylesheets.
	 */
	private static DocumentBuilder getBuilder() {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			return f.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// A configuration failure is rethrown unchecked, so callers only declare the parse and
			// IO exceptions.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Vraća novi prazni XML dokument.
	 */
	public static Document getEmptyDocument() {
		return getBuilder().newDocument();
	}

	/**
	 * Učitava XML dokument iz teksta zadanog kodiranjem (npr. XSL predložak spremljen u bazi).
	 * Neispravan tekst daje null (pogreška se bilježi).
	 */
	public static Document loadXMLDocument(String xml, String encoding) {
		try {
			// The text is turned into bytes with the given encoding and parsed from those bytes,
			// and every caught failure falls through to return null, so callers must check the
			// result.
			return getBuilder().parse(new ByteArrayInputStream(xml.getBytes(encoding)));
		} catch (UnsupportedEncodingException e) {
			logger.error("Kodiranje " + encoding, e);
		} catch (SAXException e) {
			logger.error("Neispravan XML", e);
		} catch (IOException e) {
			logger.error("Čitanje XML-a", e);
		}
		return null;
	}

	/**
	 * Učitava XML dokument iz toka (InputStream, Reader), datoteke (File ili put) ili URL-a.
	 */
	public static Document loadXMLDocument(Object source) throws IOException {
		try {
			DocumentBuilder b = getBuilder();
			if (source instanceof InputStream) {
				return b.parse((InputStream) source);
			} else if (source instanceof Reader) {
				return b.parse(new InputSource((Reader) source));
			} else if (source instanceof File) {
				return b.parse((File) source);
			} else if (source instanceof URL) {
				// A URL is passed in its string form, which the parser resolves as a system
				// identifier.
				return b.parse(((URL) source).toString());
			} else if (source != null) {
				// Any other non-null object, such as a String path, is read as a file name.
				return b.parse(new File(source.toString()));
			}
			// A null source ends here; the IOException is not caught by the SAXException handler
			// below, so it leaves the method unchanged.
			throw new IOException("Izvor XML dokumenta nije zadan.");
		} catch (SAXException e) {
			// The SAXException is kept as the cause, so callers handle one exception type and can
			// still reach the parser's error.
			IOException io = new IOException("Neispravan XML dokument: " + e.getMessage());
			io.initCause(e);
			throw io;
		}
	}

	/**
	 * Transformira XML dokument XSL predloškom.
	 */
	public static Document transform(Document xml, Document xsl) throws TransformerException {
		return transform(xml, xsl, null);
	}

	/**
	 * Transformira XML dokument XSL predloškom uz parametre predloška.
	 */
	public static Document transform(Document xml, Document xsl, Hashtable params) throws TransformerException {
		// The stylesheet is compiled again on each call; no Transformer is cached.
		Transformer t = TransformerFactory.newInstance().newTransformer(new DOMSource(xsl));
		setParameters(t, params);
		// The output goes into a fresh empty document, so the cast of getNode to Document holds.
		DOMResult r = new DOMResult(getEmptyDocument());
		t.transform(new DOMSource(xml), r);
		return (Document) r.getNode();
	}

	/**
	 * Package-private so XML2HTMLConverter can share it; any Map, including Hashtable, is
	 * accepted. Each key's toString becomes the parameter name and the value is passed unchanged,
	 * so the entry "naslov" to "Popis" sets $naslov to "Popis".
	 */
	static void setParameters(Transformer t, Map params) {
		if (params == null) {
			return;
		}
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			t.setParameter(e.getKey().toString(), e.getValue());
		}
	}

	/**
	 * Zapisuje dokument u tok (UTF-8, uvučeno).
	 */
	public static void write(Document doc, OutputStream out) throws TransformerException {
		// A transformer without a stylesheet copies the document as it is, only applying the
		// indent and UTF-8 output settings.
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		t.transform(new DOMSource(doc), new StreamResult(out));
	}

	/**
	 * Pomoćni ispis dokumenta u datoteku (za provjeru međurezultata); neuspjeh se samo bilježi.
	 */
	public static void pomocniIspis(Document doc, String fileName) {
		try {
			File f = new File(fileName);
			// A missing parent folder skips the dump, while a bare name such as "ispis.xml" has no
			// parent and is written in the working directory.
			if (f.getParentFile() != null && !f.getParentFile().isDirectory()) {
				logger.debug("Pomoćni ispis preskočen, nema mape " + f.getParent());
				return;
			}
			OutputStream out = new FileOutputStream(f);
			try {
				write(doc, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Every failure is only logged at debug level, so a dump can never break the caller's
			// work.
			logger.debug("Pomoćni ispis u " + fileName, e);
		}
	}
}
