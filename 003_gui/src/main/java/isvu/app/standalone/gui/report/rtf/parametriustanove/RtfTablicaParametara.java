/*
 * Shared table builder for the institution-parameter RTF report. Subclasses prepare label/value
 * rows and call dodajTablicu, which lays out a two-column table under a heading that spans both
 * columns. It then appends the table, followed by a spacer paragraph, to the inherited document.
 * daNe turns flag codes into the yes/no text used in those rows.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.table.RtfBorder;
import com.lowagie.text.rtf.table.RtfBorderGroup;
import com.lowagie.text.rtf.table.RtfCell;

import java.awt.Color;
import java.io.IOException;

/**
 * Tablica dvaju stupaca (naziv, vrijednost) s naslovom preko oba stupca, u izgledu tablica
 * izvješća o parametrima ustanove; dodaje se u zajednički dokument.
 */
public class RtfTablicaParametara extends NapraviReportOParametrimaUstanove {

	public RtfTablicaParametara() throws IOException {
		super();
	}

	/**
	 * @param naslov naslov tablice
	 * @param retci parovi {naziv, vrijednost}
	 */
	protected void dodajTablicu(String naslov, String[][] retci) throws DocumentException {
		// Every data cell gets dotted borders on all sides. The heading instead gets dotted sides
		// and top with a double bottom line, which separates it from the data rows.
		RtfBorderGroup dotted = new RtfBorderGroup(Rectangle.BOX, RtfBorder.BORDER_DOTTED, 1f, new Color(0, 0, 0));
		RtfBorderGroup mixedBorders = new RtfBorderGroup();
		mixedBorders.addBorder(Rectangle.RIGHT, RtfBorder.BORDER_DOTTED, 1f, new Color(0, 0, 0));
		mixedBorders.addBorder(Rectangle.LEFT, RtfBorder.BORDER_DOTTED, 1f, new Color(0, 0, 0));
		mixedBorders.addBorder(Rectangle.TOP, RtfBorder.BORDER_DOTTED, 1f, new Color(0, 0, 0));
		mixedBorders.addBorder(Rectangle.BOTTOM, RtfBorder.BORDER_DOUBLE, 1f, new Color(0, 0, 0));

		Table tab = new Table(2);
		tab.setBorderWidth(0.5f);
		tab.setBorderColor(new Color(205, 205, 205));
		tab.setWidth(100);
		// The relative widths give the label column 45% and the value column 55% of the full table
		// width.
		tab.setWidths(new float[] { 45f, 55f });
		tab.setPadding(2f);
		tab.setTableFitsPage(true);

		RtfCell glava = new RtfCell();
		glava.setColspan(2);
		Paragraph p = new Paragraph(1f, naslov, arialBold_10);
		p.setAlignment(Paragraph.ALIGN_LEFT);
		glava.add(p);
		glava.setBorders(mixedBorders);
		tab.addCell(glava);
		// Only the first two entries of each row are read, and a null entry becomes an empty cell.
		for (String[] r : retci) {
			for (int i = 0; i < 2; i++) {
				RtfCell c = new RtfCell();
				Paragraph t = new Paragraph(1f, r[i] == null ? "" : r[i], arialPlain_10);
				t.setIndentationLeft(2f);
				t.setAlignment(Paragraph.ALIGN_LEFT);
				c.add(t);
				c.setBorders(dotted);
				tab.addCell(c);
			}
		}
		document.add(tab);
		// A blank paragraph after each table leaves a gap before the next section's table.
		document.add(new Paragraph(1f, " ", arialPlain_10));
	}

	/** "D" -> "Da", ostalo -> "Ne". */
	protected static String daNe(String oznaka) {
		// The input is trimmed first, so " D " reads "Da". A null value, "N", a lower-case "d" or
		// any other text reads "Ne".
		return "D".equals(oznaka == null ? "" : oznaka.trim()) ? "Da" : "Ne";
	}
}
