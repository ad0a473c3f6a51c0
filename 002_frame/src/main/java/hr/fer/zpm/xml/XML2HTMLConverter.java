/*
 * Renders a DOM document into an HTML file through an XSLT stylesheet. The three-argument
 * transform delegates to the four-argument one with no parameters. That one turns the stylesheet
 * into a JAXP Source with toSource, passes any parameters through XMLServices.setParameters, and
 * then writes the output to a newly created file.
 */
package hr.fer.zpm.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Hashtable;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

/**
 * Pretvara XML dokument u HTML datoteku XSL predloškom.
 */
public class XML2HTMLConverter {

	/**
	 * Transformira dokument predloškom <code>xsl</code> (tok, Reader, dokument, datoteka ili
	 * put) i zapisuje rezultat u datoteku <code>htmlFile</code>.
	 */
	public static void transform(Document xml, Object xsl, String htmlFile) throws IOException, TransformerException {
		// A null parameter table makes setParameters return at once, so no stylesheet parameters
		// are set.
		transform(xml, xsl, htmlFile, null);
	}

	/**
	 * Kao {@link #transform(Document, Object, String)}, uz parametre predloška.
	 */
	public static void transform(Document xml, Object xsl, String htmlFile, Hashtable params)
			throws IOException, TransformerException {
		// The stylesheet is compiled before the output file is opened, so a stylesheet that fails
		// to compile leaves htmlFile untouched.
		Transformer t = TransformerFactory.newInstance().newTransformer(toSource(xsl));
		XMLServices.setParameters(t, params);
		// FileOutputStream creates htmlFile or overwrites an existing one.
		OutputStream out = new FileOutputStream(htmlFile);
		try {
			t.transform(new DOMSource(xml), new StreamResult(out));
		} finally {
			// Closing in finally releases the file even when the transformation throws, though the
			// file may then hold partial output.
			out.close();
		}
	}

	/**
	 * Checks run in order, and any other non-null object is read as a path through toString, so
	 * the String "predlozak.xsl" becomes a StreamSource over that file, relative to the working
	 * directory; a null stylesheet ends in IOException.
	 */
	private static Source toSource(Object xsl) throws IOException {
		if (xsl instanceof Document) {
			return new DOMSource((Document) xsl);
		} else if (xsl instanceof InputStream) {
			return new StreamSource((InputStream) xsl);
		} else if (xsl instanceof Reader) {
			return new StreamSource((Reader) xsl);
		} else if (xsl instanceof File) {
			return new StreamSource((File) xsl);
		} else if (xsl != null) {
			return new StreamSource(new File(xsl.toString()));
		}
		throw new IOException("XSL predložak nije zadan.");
	}
}
