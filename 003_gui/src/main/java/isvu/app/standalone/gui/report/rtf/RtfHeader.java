/*
 * Sets document headers through the iText RTF classes, and each method replaces the document's
 * existing header. dodajSrceHeader loads a logo from the classpath, scales it and combines it with
 * two lines of text. dodajDozvoleVUHeader sets a three-line text header with the system name, the
 * given menu title and today's date.
 */
package isvu.app.standalone.gui.report.rtf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooter;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooterGroup;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RtfHeader extends RtfReport
{

	public RtfHeader()
	{
		super();
	}

	//Dodaje header ustanove (logo i naziv) u bilo koji dokument
	public void dodajSrceHeader(Document dokument) throws DocumentException
	{
		Paragraph lineParagraph = new Paragraph(); //za tekst koji ide poslije slike
		Paragraph imageParagraph = new Paragraph(); //za sliku
		Paragraph headerChunk = new Paragraph(); //za objedinit oboje
		Image grb = null; //privremeno za ucitavanje slike
		
		//Ucitavanje slike
		try
		{
			// The logo is found through the system class loader. An IOException while reading it
			// is rethrown as a DocumentException, so callers handle a single exception type.
			grb = Image.getInstance(ClassLoader.getSystemResource("hr/fer/zpm/app/standalone/gui/resource/srcelogo2_old.jpg"));			
		}
		catch(IOException ioe)
		{
			throw new DocumentException(ioe);
		}
		
		
		// The logo gets a fixed size of 5.7 by 1.66 cm, converted to points by cmToPoints.
		grb.scaleAbsolute(cmToPoints(5.7f),cmToPoints(1.66f));
		imageParagraph.add(new Chunk(grb,0,0));
		
		//Text koji ide poslije slike
		lineParagraph.setAlignment(Element.ALIGN_LEFT);
		lineParagraph.setSpacingBefore(0);
		lineParagraph.add(Chunk.NEWLINE);
		lineParagraph.add(new Chunk("                  Primjer ustanova",arialPlain_10));
		lineParagraph.add(Chunk.NEWLINE);
		lineParagraph.add(new Chunk("                  Primjer odjel",arialPlain_10));
		
		// A negative indent of 2.75 cm pulls the header left into the margin, and zero leading
		// keeps the image and the text close together.
		headerChunk.setIndentationLeft(cmToPoints(-2.75f));
		headerChunk.setLeading(0f);
		headerChunk.add(grb);
		headerChunk.add(lineParagraph);
		
		RtfHeaderFooterGroup headerGroup = new RtfHeaderFooterGroup();
		headerGroup.setHeaderFooter(new RtfHeaderFooter(headerChunk),0);
		dokument.setHeader(headerGroup);
	}

	//Dodaje naziv sustava, naslov i datum ispisa u header
	public void dodajDozvoleVUHeader(Document dokument,String naslovIzbornika) throws DocumentException
	{
		// The date is written as a two-digit day, a two-digit month and a four-digit year, each
		// followed by a dot.
		java.text.SimpleDateFormat formatiran = new java.text.SimpleDateFormat("dd.MM.yyyy.");
		String danas = formatiran.format(new java.util.Date());
		
		Phrase lineFrase = new Phrase("Informacijski sustav visokih učilišta\n"+naslovIzbornika+"\n"+"Datum ispisa: "+danas+"\n",arialPlain_8);
		// false keeps a page number from being added after the phrase.
		HeaderFooter header = new HeaderFooter(lineFrase,false);
		dokument.setHeader(header);
	}
}
