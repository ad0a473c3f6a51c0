package isvu.app.standalone.gui.report.dozvole.rtf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.table.RtfBorder;
import com.lowagie.text.rtf.table.RtfBorderGroup;
import com.lowagie.text.rtf.table.RtfCell;

import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.dozvole.model.OsobaDozvoleReport;
import isvu.app.standalone.gui.report.dozvole.model.PredmetiDozvoleReport;
import isvu.app.standalone.gui.report.dozvole.model.SmjeroviDozvoleReport;
import isvu.app.standalone.gui.report.rtf.RtfFooter;
import isvu.app.standalone.gui.report.rtf.RtfHeader;
import isvu.app.standalone.gui.report.rtf.RtfReport;
import isvu.app.standalone.gui.util.Globals;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Builds the RTF report of staff permissions for Globals.temUstanova: functions, subjects and
 * study programmes, one table per person.
 */
public class DozvoleOsobaRTF extends RtfReport {

	private static Logger logger = Logger.getLogger(DozvoleOsobaRTF.class);

	/**
	 * Glavni objekt koji predstavlja RTF dokument s kojim radimo.
	 */
	protected static Document document;

	/**
	 * Polje podatkovnih kontejnera za osobe djelatnike.
	 */
	private ArrayList<OsobaDozvoleReport> osobaLista;

	/**
	 * Predstavlja mapu svih osoba djelatnika. Kljuc - oznaka osobe Vrijednost -
	 * podatkovni kontejner osobe.
	 */
	private HashMap<String, OsobaDozvoleReport> osobaMapa;

	@Override
	protected void init(OutputStream out) throws DocumentException, SQLException, IOException {

		// generiranje objekta RTF dokumenta
		document = new Document(PageSize.A4, cmToPoints(2.54f), cmToPoints(2.54f), cmToPoints(1.54f), cmToPoints(1.54f));

		// povezivanje sa streamom na kojem stvaramo RTF
		RtfWriter2.getInstance(document, out);

		// zaglavlje
		RtfHeader rh = new RtfHeader();
		// Header and footer are registered before open() so they apply from the first page.
		rh.dodajDozvoleVUHeader(document, "Izvještaj o dozvolama djelatnika");
		// footer
		RtfFooter rf = new RtfFooter();
        rf.dodajISVUFooter(document);    		
		
		
		// otvaranje dokumenta
		document.open();

		// generiranje izvjestaja
		napraviIzvjestajODozvolama();

		// zatvaranje dokumenta
		finish();
	}

	/**
	 * Adds the institution block and the centred title. A failure on the first add propagates; a
	 * failure on the title is only shown in a dialog, and the report continues.
	 */
	public void dodajNaslov() throws DocumentException {

		String nazivNadredjeneOrgJed = Globals.temUstanova.genOrgJed.nazOrgJed.getString();
		String nazivVU = Globals.temUstanova.nazOrgJed.getString();
		Paragraph p = new Paragraph();
		Chunk chunkNadredjenaOrgJed = new Chunk(nazivNadredjeneOrgJed, arialBold_12);
         Chunk chunkVU = new Chunk(nazivVU, arialBold_12);        
		Chunk chunkDatumIspisa = new Chunk("Datum ispisa: "
				+ DateField.formatDateTime(new Date(), "dd.MM.yyyy") + ".", arialPlain_11);
		p.setIndentationLeft(20f);
		p.add(chunkNadredjenaOrgJed);
		p.add(Chunk.NEWLINE);
		p.add(chunkVU);		
		p.add(Chunk.NEWLINE);
		p.add(chunkDatumIspisa);
		p.add(Chunk.NEWLINE);
		document.add(p);
		String naslov = "DOZVOLE DJELATNIKA";
		Paragraph par = new Paragraph(naslov, arialBold_11);
		par.setSpacingBefore(5f);
		par.setSpacingAfter(5f);
		par.setAlignment(Element.ALIGN_CENTER);
		try {
			document.add(par);
		} catch (DocumentException de) {
			MessageDialog.error("Pogreska pri generiranju izvještaja:" + de.getMessage());
		}

	}

	/*
	 * Ispis osoba iz liste, pojedine osobe mogu imati vise od jedne funkcije.
	 * Potrebno je koristiti tablicu i RtfCell ne bi li izvjestaj izgledao bolje.
	 */

	public void ispisiOsobu() throws DocumentException, SQLException {

		// Each person gets a 4-column table. Every row fills all four columns: a label cell, then
		// either one cell spanning 3 or three cells for ordinal, code and name.
		OsobaDozvoleReport osoba = null;

		// crna tockasta linija oko cijele celije
		RtfBorderGroup borderGroupSiva = new RtfBorderGroup(Rectangle.BOX, RtfBorder.BORDER_DOTTED, 1, new Color(0, 0, 0));
		// linije oko imena osobe razlicitog tipa ispisuju se u jednoj celiji
		RtfCell mixedBorder = new RtfCell();
		// The bottom border of 7 is heavier than the others of 4, which sets the header row off
		// from the rows below.
		RtfBorderGroup borderGroupMixed = new RtfBorderGroup();
		borderGroupMixed.addBorder(Rectangle.RIGHT, RtfBorder.BORDER_DOTTED, 1, new Color(0, 0, 0));
		borderGroupMixed.addBorder(Rectangle.LEFT, RtfBorder.BORDER_DOTTED, 1, new Color(0, 0, 0));
		borderGroupMixed.addBorder(Rectangle.TOP, RtfBorder.BORDER_DOTTED, 1, new Color(0, 0, 0));
		borderGroupMixed.addBorder(Rectangle.BOTTOM, RtfBorder.BORDER_DOUBLE, 1, new Color(0, 0, 0));
		mixedBorder.setBorders(borderGroupMixed);
		// prazna celija za preskakanje stupca
		RtfCell prazna = new RtfCell();
		Paragraph parPrazna = new Paragraph(1, "   ", arialPlain_5);
		prazna.add(parPrazna);
		prazna.setBorders(borderGroupSiva);

		// IspisOsoba:
		// -ispis oznake i imena s prezimenom osobe

		for (int i = 0; i < osobaLista.size(); i++) {

			osoba = osobaLista.get(i);

			// People with no functions get no table at all, even if they have subjects or
			// programmes.
			if (osoba.getFunkcijeOsobe().size() > 0) {
				// otvara tabelu | STUPAC 1 | STUPAC 2 | STUPAC 3| STUPAC4 |
				Table tab = new Table(4);
				// siva boja okvira tablice
				tab.setBorderWidth(1);
				tab.setBorderColor(new Color(205, 205, 205));
				// postavlja širinu tablice u postocima stranice
				tab.setWidth(100);
				// definira relativne sirine stupaca tablice
				tab.setWidths(new float[] { 20, 5, 10, 65 });
				tab.setPadding(2);

				// Ostat na istoj stranici
				tab.setTableFitsPage(true);

				// IspisOsoba
				// Oznaka osobe - centrirana na sredini
				RtfCell c1 = new RtfCell();
				Paragraph parOznakaNaSredini = new Paragraph(1, osoba.getOznakaOsobe(), arialBold_11);
				parOznakaNaSredini.setAlignment(Element.ALIGN_CENTER);
				c1.add(parOznakaNaSredini);
				c1.setBorders(borderGroupMixed);
				tab.addCell(c1);// dodaje celiju stupca 1 u tablicu

				// Ime osobe
				RtfCell c2 = new RtfCell();
				Paragraph parOsoba = new Paragraph(1, osoba.getImeOsobe() + " " + osoba.getPrezimeOsobe(), arialBold_11);
				parOsoba.setIndentationLeft(2f);
				parOsoba.setAlignment(Element.ALIGN_LEFT);
				c2.setColspan(3);// proteze se od STUPCA 2 do STUPCA 4
				c2.add(parOsoba);
				c2.setBorders(borderGroupMixed);
				tab.addCell(c2);

				// IspisDozvola
				for (int j = 0; j < osoba.getFunkcijeOsobe().size(); j++) {
					String funkcija = osoba.getFunkcijeOsobe().get(j);

					// Prva celija u liniji - Dozvole
					RtfCell c3 = new RtfCell();
					Paragraph parDozvola = new Paragraph(1, "Dozvole: ", arialPlain_10);
					parDozvola.setIndentationLeft(5f);
					c3.add(parDozvola);
					c3.setBorders(borderGroupSiva);
					// samo prvi red ima natpis,
					// ostali imaju praznu celiju
					if (j == 0)
						tab.addCell(c3);
					else
						tab.addCell(prazna);

					// Druga celija u liniji - dozvola za danu osobu
					RtfCell c4 = new RtfCell();
					Paragraph parFunc = new Paragraph(1, funkcija, arialPlain_10);
					parFunc.setIndentationLeft(5f);
					parFunc.setAlignment(Element.ALIGN_LEFT);
					c4.setColspan(3);
					c4.add(parFunc);
					c4.setBorders(borderGroupSiva);
					tab.addCell(c4);

				}

				// Ispis Predmeta

				for (int j = 0; j < osoba.getPredmetiOsobe().size(); j++) {

					logger.debug("osoba.getPredmetiOsobe().size(); " + osoba.getPredmetiOsobe().size() + " za osobu; "
							+ osoba.getOznakaOsobe());	

					PredmetiDozvoleReport predmet = osoba.getPredmetiOsobe()
							.get(j);

					// Ima li samo jedan ili vise predmeta? Ako ima vise od 15
					// ispisuje poruku

					// Prva celija u novom redu - Predmeti:
					RtfCell c5 = new RtfCell();
					Paragraph parPredmeti = new Paragraph(1, "Predmeti:", arialPlain_10);
					parPredmeti.setIndentationLeft(5f);
					c5.add(parPredmeti);
					c5.setBorders(borderGroupSiva);

					if (j == 0)
						tab.addCell(c5);
					else
						tab.addCell(prazna);

					
					
					// This is checked before the count rule. A person with "D" and 20 subjects
					// gets the all-subjects sentence, not the over-15 message.
					if (osoba.getSviPredmeti().toString().equals("I")
							|| osoba.getSviPredmeti().toString().equals("D")) { // dozvola za sve predmete

						RtfCell c7 = new RtfCell();

						Paragraph parSviPredmeti;
						// "D" prints the view sentence; "I" prints the change sentence.
						if (osoba.getSviPredmeti().toString().equals("D"))
							parSviPredmeti = new Paragraph(1, "Djelatnik ima dozvolu pregleda za sve predmete.",
									arialPlain_10);
						else
							parSviPredmeti = new Paragraph(1, "Djelatnik ima dozvolu izmjene za sve predmete.",
									arialPlain_10);

						parSviPredmeti.setIndentationLeft(5f);
						parSviPredmeti.setAlignment(Element.ALIGN_LEFT);
						c7.setColspan(3);
						c7.add(parSviPredmeti);
						c7.setBorders(borderGroupSiva);
						tab.addCell(c7);	
						
						// postavlja se vrijednost jednaka broju predmeta kako se petlja ne bi nastavila
						j = osoba.getPredmetiOsobe().size();
						
					
					} else if (osoba.getPredmetiOsobe().size() > 15) { // ispisuje poruku za vise od 15 predmeta

						RtfCell c9 = new RtfCell();

						Paragraph parViseOd15 = new Paragraph(1, "Djelatnik ima dozvolu nad više od 15 predmeta. \nCjelovit popis predmeta može se vidjeti u prozoru " +
								"Dozvole djelatniku nad predmetima iz izbornika Nastavni plan.",
								arialPlain_10);

						parViseOd15.setIndentationLeft(5f);
						parViseOd15.setAlignment(Element.ALIGN_LEFT);
						c9.setColspan(3);
						c9.add(parViseOd15);
						c9.setBorders(borderGroupSiva);
						tab.addCell(c9);

						// postavlja se vrijednost jednaka broju predmeta kako se petlja ne bi nastavila
						j = osoba.getPredmetiOsobe().size();

					} else
						// ispis do 15 predmeta - =) potrebno ih je sve ubacit u
						// tablicu
						// ako ih je vise od 15 tablica ne bi stala na istu
						// stranicu a opet da ne pregazi okvire :)

					{
						// redni broj predmeta je j + 1
						RtfCell c6 = new RtfCell();
						// The ordinal is 1-based, e.g. j = 0 prints "1. ".
						Paragraph parBrojPredmeta = new Paragraph(1, (j + 1) + ". ", arialPlain_10);
						parBrojPredmeta.setIndentationLeft(5f);
						parBrojPredmeta.setAlignment(Element.ALIGN_LEFT);
						c6.add(parBrojPredmeta);
						c6.setBorders(borderGroupSiva);
						tab.addCell(c6);

						// sifra predmeta

						RtfCell c7 = new RtfCell();
						// Code and name are printed through toString, so both must be non-null.
						Paragraph parSifPredmeta = new Paragraph(1, predmet.getSifraPredmeta().toString(),
								arialPlain_10);
						parSifPredmeta.setIndentationLeft(5f);
						parSifPredmeta.setAlignment(Element.ALIGN_LEFT);
						c7.add(parSifPredmeta);
						c7.setBorders(borderGroupSiva);
						tab.addCell(c7);

						// naziv predmeta
						RtfCell c8 = new RtfCell();
						Paragraph parNazPredmeta = new Paragraph(1, predmet.getNazivPredmeta().toString(),
								arialPlain_10);
						parNazPredmeta.setIndentationLeft(5f);
						parNazPredmeta.setAlignment(Element.ALIGN_LEFT);
						c8.add(parNazPredmeta);
						c8.setBorders(borderGroupSiva);
						tab.addCell(c8);
					}

				}
				
				// Programmes have no all-programmes flag; only the over-15 rule applies.
				for (int k = 0; k < osoba.getSmjeroviOsobe().size(); k++) {

					logger.debug("osoba.getSmjeroviOsobe().size(); " + osoba.getSmjeroviOsobe().size() + " za osobu; "
							+ osoba.getOznakaOsobe());	

					SmjeroviDozvoleReport smjer = osoba.getSmjeroviOsobe()
							.get(k);

					// Ima li samo jedan ili vise smjerova? Ako ima vise od 15
					// ispisuje poruku

					// Prva celija u novom redu - Smjerovi:
					RtfCell c5 = new RtfCell();
					Paragraph parSmjerovi = new Paragraph(1, "Smjerovi:", arialPlain_10);
					parSmjerovi.setIndentationLeft(5f);
					c5.add(parSmjerovi);
					c5.setBorders(borderGroupSiva);

					if (k == 0)
						tab.addCell(c5);
					else
						tab.addCell(prazna);

					
					
					if (osoba.getSmjeroviOsobe().size() > 15)
					{ // ispisuje poruku za vise od 15 smjerova

						RtfCell c7 = new RtfCell();

						Paragraph parSviSmjerovi = new Paragraph(1, "Djelatnik ima dozvolu nad više od 15 smjerova.\nCjelovit popis smjerova može se vidjeti u prozoru \n" +
								"Dozvole djelatnika s podacima vezanim uz el. strukt. studija iz \nizbornika Završetak studija u modulu Ispiti.",
								arialPlain_10);

						parSviSmjerovi.setIndentationLeft(5f);
						parSviSmjerovi.setAlignment(Element.ALIGN_LEFT);
						c7.setColspan(3);
						c7.add(parSviSmjerovi);
						c7.setBorders(borderGroupSiva);
						tab.addCell(c7);	
						
						// postavlja se vrijednost jednaka broju smjerova kako se petlja ne bi nastavila
						k = osoba.getSmjeroviOsobe().size();
						
					
					} else
						// ispis do 15 smjerova - potrebno ih je sve ubacit u
						// tablicu
						// ako ih je vise od 15 tablica ne bi stala na istu
						// stranicu a opet da ne pregazi okvire :)

					{
						// redni broj smjera je k + 1
						RtfCell c6 = new RtfCell();
						Paragraph parBrojPredmeta = new Paragraph(1, (k + 1) + ". ", arialPlain_10);
						parBrojPredmeta.setIndentationLeft(5f);
						parBrojPredmeta.setAlignment(Element.ALIGN_LEFT);
						c6.add(parBrojPredmeta);
						c6.setBorders(borderGroupSiva);
						tab.addCell(c6);

						// sifra smjera

						RtfCell c7 = new RtfCell();
						Paragraph parSifSmjera = new Paragraph(1, smjer.getSifraSmjera().toString(),
								arialPlain_10);
						parSifSmjera.setIndentationLeft(5f);
						parSifSmjera.setAlignment(Element.ALIGN_LEFT);
						c7.add(parSifSmjera);
						c7.setBorders(borderGroupSiva);
						tab.addCell(c7);

						// naziv smjera
						RtfCell c8 = new RtfCell();
						Paragraph parNazSmjer = new Paragraph(1, smjer.getNazivSmjer().toString(),
								arialPlain_10);
						parNazSmjer.setIndentationLeft(5f);
						parNazSmjer.setAlignment(Element.ALIGN_LEFT);
						c8.add(parNazSmjer);
						c8.setBorders(borderGroupSiva);
						tab.addCell(c8);
					}

				}				

				// Ispis tablice na stranicu
				document.add(tab);
			}
		}
	}

	/**
	 * Loads data in four passes: people, functions, subjects, programmes. Each later row is
	 * attached through osobaMapa by person code, so that code must have come from
	 * listaOsobaSDozvolamaNaVU. On SQLException a dialog is shown and the exception is rethrown,
	 * so rendering does not continue.
	 */
	public void dodajPodatkeOOsobi() throws SQLException {

		int sifVU = Globals.temUstanova.sifOrgJed.getIntValue();
		CharField oznakaOsobe = new CharField();
		CharField imeOsobe = new CharField();
		CharField prezimeOsobe = new CharField();
		CharField opisFunkcije = new CharField();
		CharField oznOsobaFunkcija = new CharField();
		CharField sviPredmeti = new CharField();

		IntegerField sifraPredmeta = new IntegerField();
		CharField nazivPredmeta = new CharField();
		CharField oznOsobaPredmet = new CharField();
		
		IntegerField sifraSmjera = new IntegerField();
		CharField nazivSmjera = new CharField();
		CharField oznOsobaSmjer = new CharField();

		DbCursor dbc = new DbCursor();
		// cursor za predmete i smjerove
		DbCursor dbcPredmet = new DbCursor();
		// cursor koji se ne koristi, dozvole se dohvacaju
		// procedurom preko dbc
		DbCursor dbcDozvole = new DbCursor();
		
		DbStatement dbs = new DbStatement();

		OsobaDozvoleReport osoba = null;

		try {
			// dohvat liste osoba s dozvolama na VU
			dbc.openAndRelease("EXECUTE PROCEDURE listaOsobaSDozvolamaNaVU (" + sifVU + ")",
					new WrapperField[] { oznakaOsobe, imeOsobe, prezimeOsobe });
			
			
			// The row count only sets the initial capacity.
			osobaMapa = new HashMap<String, OsobaDozvoleReport>(dbc.getRowCount());
			osobaLista = new ArrayList<OsobaDozvoleReport>(dbc.getRowCount());

			while (dbc.fetchNext()) {
				// za svaku osobu kreiraj kontejner i dodaj je u mapu
				// kljuc je oznaka osobe

				osoba = new OsobaDozvoleReport(oznakaOsobe.getFormatted(), imeOsobe.getFormatted(),
						prezimeOsobe.getFormatted(), new ArrayList<String>(), new ArrayList<PredmetiDozvoleReport>(),
						new String(), new ArrayList<SmjeroviDozvoleReport>());

				
				// On a duplicate person code, the map keeps the last object but the list keeps
				// both. Later rows attach only to the mapped one, so the other has no functions
				// and prints nothing.
				osobaMapa.put(oznakaOsobe.getFormatted(), osoba);
				osobaLista.add(osoba);

			}
			
			// dohvat liste dozvola za osobe
			dbc.openAndRelease("EXECUTE PROCEDURE listaFunkcijaOsobaSDozvolamaNaVU (" + sifVU + ")",
					new WrapperField[] {opisFunkcije, oznOsobaFunkcija});
			while (dbc.fetchNext()) {
				osoba = osobaMapa.get(oznOsobaFunkcija.getFormatted());
				osoba.addFunkcija(opisFunkcije.getFormatted());
				// This runs once per function row. A person with three functions is queried three
				// times and the last value stays. People without functions keep the empty value.
				dbs.executeSelectInto("SELECT sviPredmeti "
						+ " FROM vOsobaUstPub "
						+ " WHERE oznOsoba = '" + osoba.getOznakaOsobe()
						+ "' " + " AND sifUstanova = " + sifVU,
						new WrapperField[] {sviPredmeti});

				osoba.setSviPredmeti(sviPredmeti.getValue().toString());
			}		
			

			// dohvat liste predmeta za osobe u mapi
			dbcPredmet.openAndRelease("SELECT djelatDozvPred.sifPred, nazpred.nazPred, djelatDozvPred.oznOsoba" +
		            " FROM djelatDozvPred, nazpred, rtOrgJed" + 
		            " WHERE nazpred.sifpred = djelatDozvPred.sifpred" +
		            " AND djelatDozvPred.sifVU = rtOrgJed.sifOrgJed" +
		            " AND djelatDozvPred.oznOsoba = rtOrgJed.oznOsoba" +
		            " AND nazpred.oznjezik =  " + Globals.jezik.oznJezik.getQuotedFormatted() + "AND" +
		            " (rtOrgJed.datumLoginDo IS NULL OR rtOrgJed.datumLoginDo >= TODAY)" +
		            " AND djelatdozvpred.sifvu= " + sifVU + " ", 
				new WrapperField[] {sifraPredmeta, nazivPredmeta, oznOsobaPredmet});

			while (dbcPredmet.fetchNext()) {
				osoba = osobaMapa.get(oznOsobaPredmet.getFormatted());
				osoba.addPredmeti(sifraPredmeta.getInteger(), nazivPredmeta.getFormatted()); 
			}		
				
			
			// dohvat liste smjerova za osobe u mapi
			dbcPredmet.openAndRelease("SELECT djelatDozvSmjer.sifSmjer, nazSmjer.nazSmjer, djelatDozvSmjer.oznOsoba" +
		            " FROM djelatDozvSmjer, nazSmjer, rtOrgJed" + 
		            " WHERE nazSmjer.sifVU = djelatDozvSmjer.sifVU" +
		            " AND nazSmjer.sifSmjer = djelatDozvSmjer.sifSmjer" +
		            " AND djelatDozvSmjer.sifVU = rtOrgJed.sifOrgJed" +
		            " AND djelatDozvSmjer.oznOsoba = rtOrgJed.oznOsoba" +
		            " AND nazSmjer.oznjezik =  " + Globals.jezik.oznJezik.getQuotedFormatted() 
		            + "AND (rtOrgJed.datumLoginDo IS NULL OR rtOrgJed.datumLoginDo >= TODAY)" +
		            " AND djelatDozvSmjer.sifvu= " + sifVU + " ", 
				new WrapperField[] {sifraSmjera, nazivSmjera, oznOsobaSmjer});

			while (dbcPredmet.fetchNext()) {
				osoba = osobaMapa.get(oznOsobaSmjer.getFormatted());
				osoba.addSmjerovi(sifraSmjera.getInteger(), nazivSmjera.getFormatted()); 
			}					
			
		}
		catch (SQLException e) {
			MessageDialog.error(DbManager.interpret(e));
			throw e;
		}			

	}

	/**
	 * Metoda koja u koracima generira izvjestaj.
	 * 
	 * @throws DocumentException
	 * @throws SQLException
	 */
	public void napraviIzvjestajODozvolama() throws DocumentException, SQLException {
		// crtanje naslova
		dodajNaslov();

		// punjenje liste podacima
		dodajPodatkeOOsobi();

		// ispis osoba
		ispisiOsobu();

	}

	@Override
	protected void finish() throws DocumentException {
		// Called at the end of init; closing completes the RTF written to the stream.
		document.close();
	}

}
