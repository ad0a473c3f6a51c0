package isvu.app.standalone.gui.report.MZOS.rtf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;

import isvu.app.standalone.gui.report.rtf.RtfReport;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Izvješće Ministarstvu o broju studenata (RTF): zajednički dokument i fontovi obrazaca.
 * Dokument otvara init, a zatvara finish.
 */
public class IzvjestajOBrojuStudenata {

	protected static Document document;

	protected static final Font baseFontRegular = new RtfFont("Arial", 11, Font.NORMAL);
	protected static final Font baseFontSmall = new RtfFont("Arial", 9, Font.NORMAL);
	protected static final Font baseFontBold = new RtfFont("Arial", 11, Font.BOLD);
	protected static final Font baseFontHint = new RtfFont("Arial", 7, Font.ITALIC);

	public IzvjestajOBrojuStudenata() throws IOException {
	}

	/**
	 * Stvara i otvara dokument koji se piše u os.
	 */
	protected void init(OutputStream os) {
		document = new Document(PageSize.A4, RtfReport.cmToPoints(2.54f), RtfReport.cmToPoints(2.54f),
				RtfReport.cmToPoints(2.54f), RtfReport.cmToPoints(2.54f));
		RtfWriter2.getInstance(document, os);
		document.open();
	}

	/**
	 * Zatvara dokument.
	 */
	protected void finish() throws DocumentException {
		document.close();
	}
}
