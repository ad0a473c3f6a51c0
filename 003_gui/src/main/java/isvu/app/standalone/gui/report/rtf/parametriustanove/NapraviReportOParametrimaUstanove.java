/*
 * Base class of the institution-parameters report. It creates an A4 iText document written as RTF
 * to a stream, adds a header and footer, opens it, runs the data loaders for the institution and
 * its studies, and then closes the document and opens the file. The document lives in a static
 * field, so the table-building subclasses in this package write into whichever document init last
 * opened, and a second init replaces it for every instance. Calls must run in the order init,
 * content methods, finish.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.rtf.RtfWriter2;

import hr.fer.zpm.app.standalone.gui.util.OSCall;

import isvu.app.standalone.gui.report.rtf.RtfFooter;
import isvu.app.standalone.gui.report.rtf.RtfHeader;
import isvu.app.standalone.gui.report.rtf.RtfReport;
import isvu.app.standalone.gui.report.rtf.parametriustanove.podaci.DohvatiPodatkeOParametrimaIspita;
import isvu.app.standalone.gui.report.rtf.parametriustanove.podaci.DohvatiPodatkeOParametrimaStudija;
import isvu.app.standalone.gui.report.rtf.parametriustanove.podaci.DohvatiPodatkeOParametrimaUstanove;
import isvu.app.standalone.gui.report.rtf.parametriustanove.podaci.DohvatiPodatkeOUstanovi;
import isvu.app.standalone.gui.report.rtf.parametriustanove.podaci.DohvatiPodatkeOpArametrimaOstalo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NapraviReportOParametrimaUstanove extends RtfReport {
	/**
	 * Null until init runs, so calling a table method before init throws NullPointerException.
	 */
	protected static Document document;
	
	public NapraviReportOParametrimaUstanove() throws IOException{
		super();
	}
	
	/**
	 * metoda za inicijalizaciju dokumenta
	 * @param os outputStream
	 * @param sifVU sifra visokog uciliste
	 * @throws DocumentException
	 * @throws SQLException
	 * @throws IOException
	 */
	protected void init(OutputStream os, int sifVU) throws DocumentException,SQLException, IOException{
    	SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy.");
    	Date date = new Date();
    	
    	// stvaranje dokumenta i postavljanje parametara
    	document = new Document(PageSize.A4, cmToPoints(2.54f), cmToPoints(2.54f), cmToPoints(1.54f), cmToPoints(2.54f));
    	// Binds the document to the output stream; this has to happen before open, or the content
    	// has nowhere to be written.
    	RtfWriter2.getInstance(document, os);
		// Header and footer are set before document.open(), so they apply from the first page.
		new RtfHeader().dodajDozvoleVUHeader(document, "Izvje\u0161taj o parametrima ustanove");
		new RtfFooter().dodajISVUFooter(document);
	    	
		// otvaranje dokumenta
		document.open();
	}

	/**
	 * Writes the whole report into the given file, using sifVu as the institution code passed to
	 * every loader, then tries to show the file.
	 */
	public void napraviIzvjestaj(File datoteka,  int sifVu) throws SQLException, IOException, DocumentException{
		FileOutputStream fos = new FileOutputStream(datoteka);
		// The inner finally closes the document even when a loader fails, and the outer one closes
		// the stream. If init itself throws, finish is not called and only the stream is closed.
		try{
			init(fos,sifVu);
			try{
				DohvatiPodatkeOUstanovi dp = new DohvatiPodatkeOUstanovi();
				dp.dodajPodatkeOUstanovi(sifVu);
				
				DohvatiPodatkeOParametrimaUstanove dppu = new DohvatiPodatkeOParametrimaUstanove();
				dppu.dodajPodatkeOUstanovi(sifVu);
				dppu.dohvatiPodatkeOIndeksu(sifVu);
				
				DohvatiPodatkeOParametrimaIspita dpi = new DohvatiPodatkeOParametrimaIspita();
				dpi.dodajPodatkeOParametrimaIspita(sifVu);
				
				DohvatiPodatkeOpArametrimaOstalo dpo = new DohvatiPodatkeOpArametrimaOstalo();
				dpo.dodajPodatkeOUpisuGodine(sifVu);
				dpo.dodajPodatkeOStudomatu(sifVu);
				dpo.dodajPodatkeOZakljucavanjima(sifVu);
				
				DohvatiPodatkeOParametrimaStudija dps = new DohvatiPodatkeOParametrimaStudija();
				dps.dodajPodatkeOStudijima(sifVu);
			}
			finally{
				finish();
			}
		}
		finally{
			fos.close();
		}
		// An IOException while opening the finished file is ignored, so the call still counts as a
		// success once the file has been written.
		try{
			  OSCall.openFile(datoteka.getAbsoluteFile());
		}
		catch(IOException iex){
		}
	}
	
	/**
	 * metoda za zatvaranje dokumenta
	 * @throws DocumentException
	 */
	protected void finish() throws DocumentException{
		 document.close();
	}
}
