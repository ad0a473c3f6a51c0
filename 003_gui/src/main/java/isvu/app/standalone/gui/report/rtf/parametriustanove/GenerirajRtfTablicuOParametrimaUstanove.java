/*
 * Builds the two-column RTF table of an institution's settings from one ParametriUstanove object
 * and adds it to the static document inherited from NapraviReportOParametrimaUstanove. The single
 * method makes a full-width bold header row, then a label cell and a value cell for each setting,
 * and turns coded values into readable Croatian text along the way. The table is added to the
 * document only at the very end, so init must already have opened the document and finish closes
 * it afterwards. The fonts arialBold_10 and arialPlain_10 are inherited fields.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.table.RtfBorder;
import com.lowagie.text.rtf.table.RtfBorderGroup;
import com.lowagie.text.rtf.table.RtfCell;

import isvu.app.standalone.gui.report.rtf.model.parametriustanove.ParametriUstanove;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GenerirajRtfTablicuOParametrimaUstanove extends NapraviReportOParametrimaUstanove {

	public GenerirajRtfTablicuOParametrimaUstanove() throws IOException{
		super();
	}
	
	/**
	 * Metoda za tablicni prikaz podataka o parametrima ustanove
	 * @param parametriUst
	 * @throws DocumentException
	 * @throws FileNotFoundException
	 */
	public void dodajPodatkeOParametrimaUstanove(ParametriUstanove parametriUst) throws DocumentException, FileNotFoundException{
		/**
		 * Granice
		 */
		// tocke
		RtfBorderGroup dotted = new RtfBorderGroup(Rectangle.BOX, RtfBorder.BORDER_DOTTED, 1f, new Color(0,0,0));
		
		// mjesovite (strana granice, stil, sirina, boja)
		RtfCell mixedBorder = new RtfCell();
		// Dotted lines on the left, right and top with a double line on the bottom, so the header
		// row it is given sits on a double rule.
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
		 // The outer table border is a thin light grey (205,205,205), separate from the black
		 // dotted cell borders.
		 tab.setBorderWidth(0.5f);
		 tab.setBorderColor(new Color(205, 205, 205));
		 tab.setWidth(100);
    	 // The relative widths give the label column 45% and the value column 55% of the full
    	 // table width set just above.
    	 tab.setWidths(new float[]{45f,55f});
    	 tab.setPadding(2f);
    	 // Asks iText to keep this short table on one page, unlike the studies table, which may
    	 // break across pages.
    	 tab.setTableFitsPage(true);
    	 
    	 // mixed border
		 RtfCell cell10 = new RtfCell();
		 // Spanning both columns fills a whole row, so the next two cells added start a fresh
		 // label/value row.
		 cell10.setColspan(2);
		 Paragraph p10 = new Paragraph(1f,"USTANOVA:",arialBold_10);
		 p10.setAlignment(Paragraph.ALIGN_LEFT);
		 cell10.add(p10);
		 cell10.setBorders(mixedBorders);
		 tab.addCell(cell10);
		 
		 // datum do kojeg su prebaceni podaci u ISVU
		 RtfCell cell20 = new RtfCell();
		 Paragraph p20 = new Paragraph(1f,"Datum prebacivanja studenata u ISVU:",arialPlain_10);
		 p20.setIndentationLeft(2f);
		 p20.setAlignment(Paragraph.ALIGN_LEFT);
		 cell20.add(p20);
		 cell20.setBorders(dotted);
		 
		 RtfCell cell21 = new RtfCell();
		 // An empty date string shows a fixed "not transferred" message instead of a blank cell; a
		 // null value would throw NullPointerException here.
		 if(parametriUst.getDatumStudUISVU().equals(""))
		 {
			 Paragraph p21 = new Paragraph(1f,"studenti nisu preba\u010deni.",arialPlain_10);
			 p21.setIndentationLeft(2f);
			 p21.setAlignment(Paragraph.ALIGN_LEFT);
			 cell21.add(p21);
		 }
		 else
		 {
			 Paragraph p21 = new Paragraph(1f,parametriUst.getDatumStudUISVU() ,arialPlain_10);
			 p21.setIndentationLeft(2f);
			 p21.setAlignment(Paragraph.ALIGN_LEFT);
			 cell21.add(p21); 
		 }
		 cell21.setBorders(dotted);
		 
		 // Table fills cells left to right and wraps every two, so each label must be added right
		 // before its value or the columns shift.
		 tab.addCell(cell20);
		 tab.addCell(cell21);
		 
		 // da li se nastavni program moze opisati u ISVU-u
		 RtfCell cell30 = new RtfCell();
		 Paragraph p30 = new Paragraph(1f,"Nastavni program se opisuje: ",arialPlain_10);
		 p30.setIndentationLeft(2f);
		 p30.setAlignment(Paragraph.ALIGN_LEFT);
		 cell30.add(p30);
		 cell30.setBorders(dotted);
		 
		 // akademska godina u kojoj se opisuje nastavni program
		 int akGodNP = parametriUst.getAkGodinaPocetkaOpisaNP(); 
		 // The start year and the next year form the academic-year text, e.g. 2008 gives
		 // "2008./2009.".
		 int akGodNPPls1 = parametriUst.getAkGodinaPocetkaOpisaNP() + 1;
		 String akGodinaNP = akGodNP + "./" + akGodNPPls1 + ".";

		 
		 RtfCell cell31 = new RtfCell();
		 Paragraph p31 = new Paragraph(1f,"od " + akGodinaNP + " akademske godine.",arialPlain_10);
		 p31.setIndentationLeft(2f);
		 p31.setAlignment(Paragraph.ALIGN_LEFT);
		 cell31.add(p31);
		 cell31.setBorders(dotted);
		 
		 tab.addCell(cell30);
		 tab.addCell(cell31);
		 
		 // da li se skolarine vode preko ISVU-a
		 RtfCell cell40 = new RtfCell();
		 Paragraph p40 = new Paragraph(1f,"\u0160kolarine se vode kroz ISVU: ",arialPlain_10);
		 p40.setIndentationLeft(2f);
		 p40.setAlignment(Paragraph.ALIGN_LEFT);
		 cell40.add(p40);
		 cell40.setBorders(dotted);
		 
		 RtfCell cell41 = new RtfCell();
		  // Only the exact string "D" prints the fee start year, built the same way as above; any
		  // other value, including "d" or empty, prints "Ne".
		  if(parametriUst.getSkolarineKrozISVU().equals("D"))
		  {	  
			int akGodSkol = parametriUst.getAkGodinaPocetkaSkolarina(); 
			int akGodSkolPls1 = parametriUst.getAkGodinaPocetkaSkolarina() + 1;
			String akGodinaSkolarine = akGodSkol + "./" + akGodSkolPls1 + "."; 
			Paragraph p41 = new Paragraph(1f,"od " + akGodinaSkolarine + " akademske godine.",arialPlain_10);	
			p41.setIndentationLeft(2f);
			p41.setAlignment(Paragraph.ALIGN_LEFT);
			cell41.add(p41);
		  }
		  else{
			  Paragraph p41 = new Paragraph(1f,"Ne",arialPlain_10);
			  p41.setIndentationLeft(2f);
			  p41.setAlignment(Paragraph.ALIGN_LEFT);
			  cell41.add(p41);
		  }
		  cell41.setBorders(dotted);
		  tab.addCell(cell40);
		  tab.addCell(cell41);
		 
		 //  zabrana studentima koji kasne s placanjem skolarine
		 RtfCell cell50 = new RtfCell();
		 Paragraph p50 = new Paragraph(1f,"Zabrana studentima koji kasne s pla\u0107anjem \u0161kolarine:",arialPlain_10);
		 p50.setIndentationLeft(2f);
		 p50.setAlignment(Paragraph.ALIGN_LEFT);
		 cell50.add(p50);
		 cell50.setBorders(dotted);
		 
		 RtfCell cell51 = new RtfCell();
		 String zabrana = parametriUst.getZabranaStudentNijePlatio();
		 String zabranaOpis = new String();
		 // The codes "1" to "4" each pick one of the four restriction texts; any other value,
		 // including empty, gives "nije postavljena". A null value throws on equals.
		 if(zabrana.equals("1")){
			 zabranaOpis = "zabranjen je pristup studomatu";
		 }
		 else if(zabrana.equals("2")){
			 zabranaOpis = "zabranjena je prijava ispita na studomatu";
		 }
		 else if(zabrana.equals("3")){
			 zabranaOpis = "zabranjen je ispis potvrda na studomatu";
		 }
		 else if(zabrana.equals("4")){
			 zabranaOpis = "zabranjena je prijava ispita i ispis potvrda na studomatu";
		 }
		 else{
			 zabranaOpis = "nije postavljena";
		 }
		 Paragraph p51 = new Paragraph(1f,zabranaOpis,arialPlain_10);	
		 p51.setIndentationLeft(2f);
		 p51.setAlignment(Paragraph.ALIGN_LEFT);
		 cell51.add(p51);
		 cell51.setBorders(dotted);
		 
		 tab.addCell(cell50);
		 tab.addCell(cell51);
		 
		 // da li se AAI imenik odrzava kroz ISVU
		 RtfCell cell60 = new RtfCell();
		 // This label and the centres label get no left indentation, so they sit 2 points further
		 // left than the other labels.
		 Paragraph p60 = new Paragraph(1f,"AAI imenik se odr\u017eava kroz ISVU:",arialPlain_10);
		 p60.setAlignment(Paragraph.ALIGN_LEFT);
		 cell60.add(p60);
		 cell60.setBorders(dotted);
		 
		 RtfCell cell61 = new RtfCell();
		 // "D" prints "Da" and every other value prints "Ne".
		 Paragraph p61 = new Paragraph(1f,(parametriUst.getKoristiAAI().equals("D") ? "Da":"Ne"),arialPlain_10);
		 p61.setIndentationLeft(2f);
		 p61.setAlignment(Paragraph.ALIGN_LEFT);
		 cell61.add(p61);
		 cell61.setBorders(dotted);
		 
		 tab.addCell(cell60);
		 tab.addCell(cell61);
		 
		 // evidencija centara visokog uciliste
		 RtfCell cell70 = new RtfCell();
		 Paragraph p70 = new Paragraph(1f,"Centri visokog u\u010dili\u0161ta:",arialPlain_10);
		 p70.setAlignment(Paragraph.ALIGN_LEFT);
		 cell70.add(p70);
		 cell70.setBorders(dotted);
		 
		 RtfCell cell71 = new RtfCell();
		 // With no centres a placeholder is printed. Otherwise every centre becomes its own
		 // numbered paragraph in the same cell, counting from 1, e.g. ["A","B"] gives "1. A" and
		 // "2. B".
		 if(parametriUst.getCentriVU().size() == 0){
		 Paragraph p71 = new Paragraph(1f,"centri nisu evidentirani.",arialPlain_10);
			 p71.setIndentationLeft(2f);
			 p71.setAlignment(Paragraph.ALIGN_LEFT);
			 cell71.add(p71);
		 }
		 else{
			  for(int i=0; i<parametriUst.getCentriVU().size();i++){
				  int brojac = i+1;
				  Paragraph p71 = new Paragraph(1f,brojac  + ". " + parametriUst.getCentriVU().get(i),arialPlain_10);
				  p71.setIndentationLeft(2f);
				  p71.setAlignment(Paragraph.ALIGN_LEFT);
				  cell71.add(p71);
			  }
		 }
		 cell71.setBorders(dotted);
		 
		 tab.addCell(cell70);
		 tab.addCell(cell71);
		 
		 //dodavanje tablice u dokument
		 document.add(tab);
	}
}
