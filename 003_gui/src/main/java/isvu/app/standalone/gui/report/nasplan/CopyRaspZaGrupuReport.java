/*
 * Prints one block per failed copy of a teaching hour: outputToReport stores the nine key and
 * error fields it is given and calls procesRow, and onEveryRow reads those same fields to run
 * three lookups before printing a block framed by separator lines. The lookups fetch the subject
 * and teaching-type names, the hall label, and the start and end clock times. The fields are state
 * shared by the two methods, so they must be set by outputToReport or the full constructor before
 * a row is printed; the shorter constructors leave them null.
 */
package isvu.app.standalone.gui.report.nasplan;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.TimestampField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.app.standalone.gui.util.Globals;

import java.awt.Font;
import java.sql.SQLException;

public class CopyRaspZaGrupuReport extends IsvuFreeReport
{
	private IntegerField sifDvorana;
	private SmallintField vrijemeOd;
	private SmallintField trajanje;

	private IntegerField sifPred;
	private SmallintField rbrIzvedba;
	private SmallintField rbrKompIzvPred;
	private CharField oznVrNast;

	private SmallintField rbrDan;

	private CharField errText;

	private Font helveticaPlain_10 = new Font("Helvetica",Font.PLAIN,10);
	private Font helveticaBold_10 = new Font("Helvetica",Font.BOLD,10);

	/**
	 * Every other constructor ends up here, so paper, header and footer are set up once per
	 * report, besides storing the fields.
	 */
	public CopyRaspZaGrupuReport(String naslov,IntegerField sifDvorana, SmallintField vrijemeOd, SmallintField trajanje, IntegerField sifPred, SmallintField rbrIzvedba, SmallintField rbrKompIzvPred, CharField oznVrNast,SmallintField rbrDan,CharField errText)
	{
		super(naslov);
		this.sifDvorana = sifDvorana;
		this.vrijemeOd = vrijemeOd;
		this.trajanje = trajanje;
		this.sifPred = sifPred;
		this.rbrIzvedba = rbrIzvedba;
		this.rbrKompIzvPred = rbrKompIzvPred;
		this.oznVrNast = oznVrNast;
		this.rbrDan = rbrDan;
		this.errText = errText;
		
		setPaper(new CommonStyleSheet.A4PortraitPaper(this));

		definirajHeader();
		definirajFooter();
	}

	public CopyRaspZaGrupuReport(String naslov)
	{
		// All nine fields start as null and get values only when outputToReport is called.
		this(naslov,null,null,null,null,null,null,null,null,null);
	}

	public CopyRaspZaGrupuReport(IntegerField sifDvorana, SmallintField vrijemeOd, SmallintField trajanje, IntegerField sifPred, SmallintField rbrIzvedba, SmallintField rbrKompIzvPred, CharField oznVrNast,SmallintField rbrDan,CharField errText)
	{
		this("Greške kod kopiranja sati nastave",sifDvorana,vrijemeOd,trajanje,sifPred,rbrIzvedba,rbrKompIzvPred,oznVrNast,rbrDan,errText);
	}

	public CopyRaspZaGrupuReport()
	{
		this("Greške kod kopiranja sati nastave");
	}

	private void definirajHeader()
	{
		// Header printing is on only while IsvuHeader adds the title, and it is switched off again
		// before any row output.
		setHeaderPrinting(true);

		IsvuHeader header = new IsvuHeader();
		header.setIsvuHeader(this,"Greške kod kopiranja sati nastave");

		setHeaderPrinting(false);
	}

	private void definirajFooter()
	{
		// This uses the same on and off bracketing as the header, around the page-number line.
		setFooterPrinting(true);

		setFont(helveticaPlain_10);
		setCurrentAlignment(4);
		addFooterText("Stranica {P}/{N}");	

		setFooterPrinting(false);
	}

	/**
	 * Each call replaces all nine fields, so a block shows only the values of the latest call
	 * before procesRow is invoked.
	 */
	public void outputToReport(IntegerField sifDvorana, SmallintField vrijemeOd, SmallintField trajanje, IntegerField sifPred, SmallintField rbrIzvedba, SmallintField rbrKompIzvPred, CharField oznVrNast,SmallintField rbrDan,CharField errText) throws SQLException
	{
		this.sifDvorana = sifDvorana;
		this.vrijemeOd = vrijemeOd;
		this.trajanje = trajanje;
		this.sifPred = sifPred;
		this.rbrIzvedba = rbrIzvedba;
		this.rbrKompIzvPred = rbrKompIzvPred;
		this.oznVrNast = oznVrNast;
		this.rbrDan = rbrDan;
		this.errText = errText;
		procesRow();
	}

	public void onEveryRow()
	{
		CharField nazPred = new CharField();
		CharField nazVrNast = new CharField();
		CharField oznDvorana = new CharField();
		CharField nazDan = new CharField();

		TimestampField satOd = new TimestampField();
		TimestampField satDo = new TimestampField();

		satOd.setFormat("HH:mm");
		satDo.setFormat("HH:mm");

		// Values are spliced into the SQL text with getQuotedFormatted. The four key parts select
		// one optKompIzvPred row, which is joined to vpred and vvrnast for the two names.
		String upit = "SELECT vpred.nazPred, vvrnast.nazVrNast"
					+ " FROM optKompIzvPred, vpred, vvrnast"
					+ " WHERE optKompIzvPred.sifPred = " + sifPred.getQuotedFormatted()
					+ " AND optKompIzvPred.rbrIzvedba = " + rbrIzvedba.getQuotedFormatted()
					+ " AND optKompIzvPred.rbrKompIzvPred = " + rbrKompIzvPred.getQuotedFormatted()
					+ " AND optKompIzvPred.oznVrNast = " + oznVrNast.getQuotedFormatted()
					+ " AND vpred.sifPred = optKompIzvPred.sifPred"
					+ " AND vvrnast.oznVrNast = optKompIzvPred.oznVrNast "; 
		
		// A failed lookup only shows a warning dialog. The block is still printed, with the
		// affected fields left as they were when created.
		try
		{
			DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {nazPred,nazVrNast});
		}
		catch(SQLException e)
		{
			MessageDialog.warning(e.toString());
		}

		upit = "SELECT dvorana.oznDvorana"
					+ " FROM dvorana"
					+ " WHERE dvorana.sifDvorana = " + sifDvorana.getQuotedFormatted();

		try
		{
			DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {oznDvorana});
		}
		catch(SQLException e)
		{
			MessageDialog.warning(e.toString());
		}

		// The end time is asked for as the SQL sum of start and duration, so a start of 10 and a
		// duration of 2 ask getIntUSat for 12. The row comes from paramVU for the current
		// institution in Globals.
		upit = "SELECT getIntUSat("+vrijemeOd.getQuotedFormatted()+", sifVU)"
			+ ", getIntUSat("+vrijemeOd.getQuotedFormatted()+" + "+trajanje.getQuotedFormatted()+", sifVU)"
			+ " FROM paramVU"
			+ " WHERE paramVU.sifVU = "+Globals.temUstanova.sifOrgJed.getValue();
		try
		{
			DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[] {satOd,satDo});
		}
		catch(SQLException e)
		{
			MessageDialog.warning(e.toString());
		}

		// The same call closes the block below, so every error sits between two matching
		// separators.
		println(0.05, 4097);
		String tekst = "Predmet: " + "("+sifPred.getValue()+")"+"  "+nazPred.getString();
		println(tekst);
		println();
		tekst = "Izvedba: "+rbrIzvedba.getValue()+"  Komponeneta: "+rbrKompIzvPred.getValue()+"  Vrsta nastave: "+nazVrNast.getString();
		println(tekst);
		tekst = "Dvorana: "+"("+sifDvorana.getValue()+")"+"  "+oznDvorana.getString();
		println(tekst);
		tekst = "Vrijeme rezervacije: " + satOd.getFormatted() + " - " + satDo.getFormatted();
		println(tekst);
		println();

		// Day numbers run from 0 for Sunday to 6 for Saturday, and any other value prints as ??.
		switch(rbrDan.getIntValue())
		{
			case 0: //nedjelja
				nazDan.setValue("Nedjelja");
			break;
			case 1: //ponedjeljak
				nazDan.setValue("Ponedjeljak");
			break;
			case 2: //utorak
				nazDan.setValue("Utorak");
			break;
			case 3: //srijeda
				nazDan.setValue("Srijeda");
			break;
			case 4: //cetvrtak
				nazDan.setValue("Četvrtak");
			break;
			case 5: //petak
				nazDan.setValue("Petak");
			break;
			case 6: //subota
				nazDan.setValue("Subota");
			break;
			default:
				nazDan.setValue("??");
			break;
		}
		tekst = "Dan u tjednu: " + " " + nazDan.getValue();
		println(tekst);
		println();
		tekst = "Razlog greške: "+errText.getString();
		println(tekst);
		println();
		println(0.05, 4097);
	}

	/**
	 * Nothing is printed after the last row.
	 */
	public void afterLastRow()
	{
	}

	
}
