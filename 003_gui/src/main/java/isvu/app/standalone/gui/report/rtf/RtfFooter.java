/*
 * Sets document footers through the iText RTF classes, and each method replaces the footer the
 * given document had. dodajSrceFooter puts one centred line in a single-cell table with a red top
 * border, indents it and shows it on all pages. dodajISVUFooter sets a plain centred paragraph.
 */
package isvu.app.standalone.gui.report.rtf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooter;
import com.lowagie.text.rtf.table.RtfBorder;
import com.lowagie.text.rtf.table.RtfBorderGroup;
import com.lowagie.text.rtf.table.RtfCell;

import java.awt.Color;

public class RtfFooter extends RtfReport
{
	public RtfFooter()
	{
		super();
	}

	//Dodaje potpis ustanove u FOOTER bilo kojeg dokumenta
	public void dodajSrceFooter(Document dokument) throws DocumentException
	{
		Table footerTable = new Table(1);
		// iText table widths are percentages, so 110 makes the table wider than the text area.
		footerTable.setWidth(110.0f);
		
		RtfCell cellFooter = new RtfCell(new Phrase("Ulica Primjera 1, 00000 Primjergrad,  tel: (00) 000 00 00,  faks: (00) 000 00 01,  e-mail: ured@mail.example",arialPlain_9));
		cellFooter.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		// Only the top edge gets a border, a single line of width 1.0 in pure red.
		cellFooter.setBorders(new RtfBorderGroup(Rectangle.TOP, RtfBorder.BORDER_SINGLE,1.0f, new Color(255, 0, 0)));
		
		footerTable.addCell(cellFooter);
		
		Paragraph pomakniMeLijevo = new Paragraph();
		// The table is wrapped in a paragraph so that it can be shifted 1.5 cm from the left
		// margin.
		pomakniMeLijevo.setIndentationLeft((cmToPoints(1.5f)));
		pomakniMeLijevo.add(footerTable);
		
		RtfHeaderFooter zaFoldere = new RtfHeaderFooter(pomakniMeLijevo);
		zaFoldere.setDisplayAt(RtfHeaderFooter.DISPLAY_ALL_PAGES);
		dokument.setFooter(zaFoldere);
	}
	
	//Dodaje ISVU potpis u FOOTER bilo kojeg dokumenta
	public void dodajISVUFooter(Document dokument) throws DocumentException
	{
		Table footerTable = new Table(1);
		footerTable.setWidth(100.0f);
		
		Phrase potpis = new Phrase("Ulica Primjera 1, 00000 Primjergrad,  tel: (00) 000 00 02,  faks: (00) 000 00 03,  e-mail: podrska@mail.example",arialPlain_8);
		Paragraph odlomakPotpisa = new Paragraph(potpis);
		odlomakPotpisa.setAlignment(Element.ALIGN_CENTER);
		// false means no page number is appended to the footer text.
		HeaderFooter podnozje = new HeaderFooter(odlomakPotpisa,false);
		podnozje.setAlignment(Element.ALIGN_CENTER);
		dokument.setFooter(podnozje);
	}
}
