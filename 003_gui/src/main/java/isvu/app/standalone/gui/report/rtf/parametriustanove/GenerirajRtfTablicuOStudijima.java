/*
 * Builds an RTF table of study programmes from a list of ParametriStudija and adds it to the
 * static document inherited from NapraviReportOParametrimaUstanove. After one full-width header
 * row, the loop adds one block per study: a centred title row, then label/value rows where coded
 * fields are turned into Croatian words by simple string comparisons. A row for the professional
 * title appears only when that value is non-empty. The table is added once after the loop, so the
 * document must already be open from init and nothing is written if a study throws part way.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.table.RtfBorder;
import com.lowagie.text.rtf.table.RtfBorderGroup;
import com.lowagie.text.rtf.table.RtfCell;

import isvu.app.standalone.gui.report.rtf.model.parametriustanove.ParametriStudija;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class GenerirajRtfTablicuOStudijima extends NapraviReportOParametrimaUstanove {
	
		public GenerirajRtfTablicuOStudijima() throws IOException{
			super();
		}

		/**
		 * Metoda za prikaz podataka o parametrima studija
		 * @param listaParametara list parametara koji se prikazuju
		 * @throws DocumentException
		 * @throws FileNotFoundException
		 */
		public void dodajPodatkeOStudijima(List<ParametriStudija> listaParametara) throws DocumentException, FileNotFoundException{
			/**
			 * Granice
			 */
			// tocke
			RtfBorderGroup dotted = new RtfBorderGroup(Rectangle.BOX, RtfBorder.BORDER_DOTTED, 1f, new Color(0,0,0));
			
			// mjesovite (strana granice, stil, sirina, boja)
			RtfCell mixedBorder = new RtfCell();
			// Dotted on three sides and double on the bottom; it is used on the header row and on
			// each study's last row, so every block ends on a double rule.
			RtfBorderGroup mixedBorders = new RtfBorderGroup();
			 mixedBorders.addBorder(Rectangle.RIGHT,RtfBorder.BORDER_DOTTED,1f,new Color(0, 0, 0));
			 mixedBorders.addBorder(Rectangle.LEFT,RtfBorder.BORDER_DOTTED,1f,new Color(0, 0, 0));
			 mixedBorders.addBorder(Rectangle.TOP,RtfBorder.BORDER_DOTTED,1f,new Color(0, 0, 0));
			 mixedBorders.addBorder(Rectangle.BOTTOM,RtfBorder.BORDER_DOUBLE,1f,new Color(0, 0, 0));
			 
			 mixedBorder.setBorders(mixedBorders);
			 
			 /**
			  * Stvaranje tablice i postavljanje parametara
			  */
			 Table tab = new Table(2);// dva stupca
			 tab.setBorderWidth(0.5f);
			 tab.setBorderColor(new Color(205, 205, 205));
			 tab.setWidth(100);
	    	 tab.setWidths(new float[]{45f,55f});
	    	 tab.setPadding(2f);
	    	 // The table grows with the list, so it may split across pages instead of being forced
	    	 // onto one.
	    	 tab.setTableFitsPage(false);
	    	 
	    	 // mixed border
			 RtfCell cell10 = new RtfCell();
			 cell10.setColspan(2);
			 Paragraph p10 = new Paragraph(1f,"PODACI O STUDIJIMA:",arialBold_10);
			 p10.setAlignment(Paragraph.ALIGN_LEFT);
			 cell10.add(p10);
			 cell10.setBorders(mixedBorders);
			 tab.addCell(cell10);
			 
			 // Raw iterator, hence the cast below; an empty list leaves a table with only the
			 // header row.
			 Iterator it = listaParametara.iterator();
			 while (it.hasNext()) {
				 ParametriStudija ps = (ParametriStudija) it.next();
				 
				 // naziv studija
				 RtfCell cell20 = new RtfCell();
				 // The study name spans both columns and is centred, so it marks the start of each
				 // study's block.
				 cell20.setColspan(2);
				 Paragraph p20 = new Paragraph(1f,ps.getNazivStudija(),arialBold_10);
				 p20.setAlignment(Paragraph.ALIGN_CENTER);
				 cell20.add(p20);
				 cell20.setBorders(dotted);
				 tab.addCell(cell20);
				 
				 // model upisa
				 RtfCell cell30 = new RtfCell();
				 Paragraph p30 = new Paragraph(1f,"Model upisa: ",arialPlain_10);
				 p30.setIndentationLeft(2f);
				 p30.setAlignment(Paragraph.ALIGN_LEFT);
				 cell30.add(p30);
				 cell30.setBorders(dotted);
				 RtfCell cell31 = new RtfCell();
					// Only "1" gives "prema nastavnom programu"; any other value, including empty,
					// gives the prerequisite-based wording. A null value throws on equals.
					if (ps.getModelStudiranja().equals("1")){
						Paragraph p31 = new Paragraph(1f,"prema nastavnom programu",arialPlain_10);
						p31.setIndentationLeft(2f);
						p31.setAlignment(Paragraph.ALIGN_LEFT);
						cell31.add(p31);
					}
					else{
						Paragraph p31 = new Paragraph(1f,"upis predmeta prema preduvjetima",arialPlain_10);
						p31.setIndentationLeft(2f);
						p31.setAlignment(Paragraph.ALIGN_LEFT);
						cell31.add(p31);
					}
					cell31.setBorders(dotted);
					 
					tab.addCell(cell30);
					tab.addCell(cell31);
				 
				 // trajanje u semestrima
				 RtfCell cell40 = new RtfCell();
				 Paragraph p40 = new Paragraph(1f,"Trajanje u semestrima: ",arialPlain_10);
				 p40.setIndentationLeft(2f);
				 p40.setAlignment(Paragraph.ALIGN_LEFT);
				 cell40.add(p40);
				 cell40.setBorders(dotted);
				 RtfCell cell41 = new RtfCell();
				 // The duration object is printed through toString, so a null duration throws
				 // NullPointerException.
				 Paragraph p41 = new Paragraph(1f,ps.getTrajanje().toString(),arialPlain_10);
				 p41.setIndentationLeft(2f);
				 p41.setAlignment(Paragraph.ALIGN_LEFT);
				 cell41.add(p41);
				 cell41.setBorders(dotted);
					 
				 tab.addCell(cell40);
				 tab.addCell(cell41);
				 
				 // razina studiranja
				 RtfCell cell50 = new RtfCell();
				 Paragraph p50 = new Paragraph(1f,"Razina studija: ",arialPlain_10);
				 p50.setIndentationLeft(2f);
				 p50.setAlignment(Paragraph.ALIGN_LEFT);
				 cell50.add(p50);
				 cell50.setBorders(dotted);
				 String vrstaStudija = "";
				 // "S" gives "sveučilišni" and any other value "stručni"; the value cell shows
				 // getRazinaStudija, a space, then this word.
				 if(ps.getOznakaVrsteStudija().equals("S"))
				 {
					 vrstaStudija = "sveu\u010dili\u0161ni";
				 }
				 else
				 {
					 vrstaStudija = "stru\u010dni";
				 }
				 RtfCell cell51 = new RtfCell();
				 Paragraph p51 = new Paragraph(1f,ps.getRazinaStudija()  + " " + vrstaStudija,arialPlain_10);
				 p51.setIndentationLeft(2f);
				 p51.setAlignment(Paragraph.ALIGN_LEFT);
				 cell51.add(p51);
				 cell51.setBorders(dotted);
					 
				 tab.addCell(cell50);
				 tab.addCell(cell51);
				 
				 // izvedba studija.
				 RtfCell cell60 = new RtfCell();
				 Paragraph p60 = new Paragraph(1f,"Izvedba studija: ",arialPlain_10);
				 p60.setIndentationLeft(2f);
				 p60.setAlignment(Paragraph.ALIGN_LEFT);
				 cell60.add(p60);
				 cell60.setBorders(dotted);
				 String izvedbaStudija = "";
				 // "I" gives "izvanredni"; every other value falls back to "redoviti".
				 if(ps.getIzvedbaStudija().equals("I")){
					 izvedbaStudija = "izvanredni";
				 }
				 else
				 {
					 izvedbaStudija = "redoviti";
				 }
				 RtfCell cell61 = new RtfCell();
				 Paragraph p61 = new Paragraph(1f,izvedbaStudija,arialPlain_10);
				 p61.setIndentationLeft(2f);
				 p61.setAlignment(Paragraph.ALIGN_LEFT);
				 cell61.add(p61);
				 cell61.setBorders(dotted);
					 
				 tab.addCell(cell60);
				 tab.addCell(cell61);
				 
				 // akademska godina od koje je opisan nastavni program
				 RtfCell cell70 = new RtfCell();
				 Paragraph p70 = new Paragraph(1f,"Opisan nastavni program: ",arialPlain_10);
				 p70.setIndentationLeft(2f);
				 p70.setAlignment(Paragraph.ALIGN_LEFT);
				 cell70.add(p70);
				 cell70.setBorders(dotted);
				 
				 RtfCell cell71 = new RtfCell();
				 // Same academic-year text as in the institution table, e.g. 2010 gives "od
				 // 2010./2011. akademske godine".
				 int akGodSkol = ps.getOpisanNPod(); 
				 int akGodSkolPls1 = ps.getOpisanNPod() + 1;
				 String akGodinaOpisNP = akGodSkol + "./" + akGodSkolPls1 + "."; 
				 Paragraph p71 = new Paragraph(1f,"od " + akGodinaOpisNP + " akademske godine",arialPlain_10);
				 p71.setIndentationLeft(2f);
				 p71.setAlignment(Paragraph.ALIGN_LEFT);
				 cell71.add(p71);
				 cell71.setBorders(dotted);
			
				 tab.addCell(cell70);
				 tab.addCell(cell71);
				 // The professional title row is skipped for an empty title, so blocks can differ
				 // by one row; a null title would throw here.
				 if(!ps.getStrucniNaziv().equals("")){
					 RtfCell cell80 = new RtfCell();
					 Paragraph p80 = new Paragraph(1f,"Stru\u010dni naziv: ",arialPlain_10);
					 p80.setIndentationLeft(2f);
					 p80.setAlignment(Paragraph.ALIGN_LEFT);
					 cell80.add(p80);
					 cell80.setBorders(dotted);
					 RtfCell cell81 = new RtfCell();
					 Paragraph p81 = new Paragraph(1f,ps.getStrucniNaziv(),arialPlain_10);
					 p81.setIndentationLeft(2f);
					 p81.setAlignment(Paragraph.ALIGN_LEFT);
					 cell81.add(p81);
					 cell81.setBorders(dotted);
					 
					 tab.addCell(cell80);
					 tab.addCell(cell81);
				 }
				 RtfCell cell90 = new RtfCell();
				 Paragraph p90 = new Paragraph(1f,"Upisuje se paralelno s drugim elementom: ",arialPlain_10);
				 p90.setIndentationLeft(2f);
				 p90.setAlignment(Paragraph.ALIGN_LEFT);
				 cell90.add(p90);
				 cell90.setBorders(dotted);
				 String upisujeParalelno = "";
				 // The code "1" is shown as "ne" and every other value as "da".
				 if(ps.getUpisujeSeParalelno().equals("1")){
					 upisujeParalelno = "ne";
				 }
				 else{
					 upisujeParalelno = "da";
				 }
				 RtfCell cell91 = new RtfCell();
				 Paragraph p91 = new Paragraph(1f,upisujeParalelno,arialPlain_10);
				 p91.setIndentationLeft(2f);
				 p91.setAlignment(Paragraph.ALIGN_LEFT);
				 cell91.add(p91);
				 cell91.setBorders(dotted);
				 
				 tab.addCell(cell90);
				 tab.addCell(cell91);
				 
				 //Integer nosiECTS= -1 ako nije evidentirano
				 RtfCell cell900 = new RtfCell();
				 Paragraph p900 = new Paragraph(1f,"Nosi ECTS bodova: ",arialPlain_10);
				 p900.setIndentationLeft(2f);
				 p900.setAlignment(Paragraph.ALIGN_LEFT);
				 cell900.add(p900);
				 // Both cells of this last row take the double bottom border, which is the line
				 // that separates one study's block from the next.
				 cell900.setBorders(mixedBorders);
				 RtfCell cell910 = new RtfCell();
				 // compareTo returning 0 means the value is exactly -1; a null value would throw
				 // NullPointerException before the comparison.
				 if(ps.getNosiECTSa().compareTo(new Integer(-1)) == 0){
					 Paragraph p910 = new Paragraph(1f,"podatak nije evidentiran",arialPlain_10);
					 p910.setIndentationLeft(2f);
					 p910.setAlignment(Paragraph.ALIGN_LEFT);
					 cell910.add(p910);
				 }
				 else{
					 Paragraph p910 = new Paragraph(1f,ps.getNosiECTSa().toString(),arialPlain_10);
					 p910.setIndentationLeft(2f);
					 p910.setAlignment(Paragraph.ALIGN_LEFT);
					 cell910.add(p910);
				 }
				 cell910.setBorders(mixedBorders);
				 
				 tab.addCell(cell900);
				 tab.addCell(cell910);
			 }
			 // Added once, after every study has been turned into rows.
			 document.add(tab);
		}
}
