/*
 * Lists text lines grouped by study programme and semester. outputToReport copies the four given
 * values into the class's fields with passInputValuesToParameters and calls procesRow. onEveryRow
 * prints each text as a dash followed by a wrapped line. The nested group block registers
 * programme code, name and semester; its beforeGroup prints them as a heading, and afterGroup adds
 * a blank line.
 */
package isvu.app.standalone.gui.report.nasprog;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.report.ReportGroupBlock;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;

import java.awt.Font;
import java.sql.SQLException;

public class ZakljucanNPReport extends IsvuFreeReport
{
	/**
	 * These fields are static, so every instance of this report shares and overwrites the same
	 * four values.
	 */
	private static WrapperField sifSmjer = new SmallintField();
	private static WrapperField nazSmjer = new CharField();
	private static WrapperField semestar = new SmallintField();
	private static WrapperField tekst = new CharField();

	private Font helveticaBold_9 = new Font("Helvetica",Font.BOLD,9);
	private Font helveticaPlain_9 = new Font("Helvetica",Font.PLAIN,9);

	public ZakljucanNPReport(String naslov)
	{
		super(naslov);

		setPaper(new CommonStyleSheet.A4PortraitPaper(this));

		IsvuHeader header = new IsvuHeader();
		header.setIsvuHeaderFirstPage(this, naslov);

		IsvuFooter.setIsvuFooter(this);
		
		addGroup(new BlockSifSmjer());
	}
	
	public void outputToReport(WrapperField sifSmjer, WrapperField nazSmjer, WrapperField semestar, WrapperField tekst) throws SQLException
	{
		this.passInputValuesToParameters(sifSmjer,this.sifSmjer);
		this.passInputValuesToParameters(nazSmjer,this.nazSmjer);
		this.passInputValuesToParameters(semestar,this.semestar);
		this.passInputValuesToParameters(tekst,this.tekst);
		
		super.procesRow();
	}

	public void onEveryRow() throws SQLException
	{
		setFont(helveticaPlain_9);
        printcol(3, "-");
        printWrapped(tekst.getString(), 0.25, 7);
	}

	private class BlockSifSmjer extends ReportGroupBlock
	{
		public void initGroupBlock()
		{ 
		    add(sifSmjer);
 			add(nazSmjer);
 			add(semestar);
		}		    
		public void beforeGroup()
		{
			needLines(5);
			
			setFont(helveticaPlain_9);
			print("Smjer:");
			setFont(helveticaBold_9);
			print(sifSmjer);

			print(2,-32000);
			
			print(nazSmjer);

			setFont(helveticaPlain_9);
			printcol(80,"Semestar:");
			setFont(helveticaBold_9);
			println(semestar);
		}
		public void afterGroup()
		{
			println();
		}
	}	

}
