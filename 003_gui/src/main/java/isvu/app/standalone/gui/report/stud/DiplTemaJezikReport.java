/*
 * Builds a PDF of final-thesis topics with their titles, and optionally their descriptions, in
 * every language, then hands the temporary file to the operating system to open. preview reads the
 * two choices stored under DiplTemaJezikDialog's prefix. It walks either the current row or every
 * row of the caller's cursor, and for each topic runs a second query on diplTemaNaslov ordered by
 * language. The shared cursor is moved during the walk and put back on its original row
 * afterwards.
 */
package isvu.app.standalone.gui.report.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.OdabirIspisaDialog;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.DiplTemaMLWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Teme završnih radova s naslovima (i opisima) na svim jezicima (diplTemaNaslov), u PDF
 * dokumentu koji se otvara u pregledniku: prikazani ili svi dohvaćeni zapisi prema
 * DiplTemaJezikDialog.
 */
public class DiplTemaJezikReport {

  private final ClassicFormFrame frame;
  private final DiplTemaMLWrapper tema;
  /**
   * The cursor belongs to the calling form, and the loop relies on each fetch from it refilling
   * the fields of tema.
   */
  private final DbCursor dbc;

  public DiplTemaJezikReport(ClassicFormFrame frame, DiplTemaMLWrapper tema, DbCursor dbc) {
    this.frame = frame;
    this.tema = tema;
    this.dbc = dbc;
  }

  private static Font font(int stil, float velicina) throws Exception {
    // Helvetica in the Cp1250 encoding covers Central European letters such as č and đ; the font
    // is not embedded in the PDF.
    return new Font(BaseFont.createFont(BaseFont.HELVETICA, "Cp1250", BaseFont.NOT_EMBEDDED), velicina, stil);
  }

  public void preview() {
    boolean svi = OdabirIspisaDialog.isOdabrano(DiplTemaJezikDialog.PREFIKS, DiplTemaJezikDialog.SVI);
    boolean opis = OdabirIspisaDialog.isOdabrano(DiplTemaJezikDialog.PREFIKS, DiplTemaJezikDialog.OPIS);
    int tekuci = dbc.getCurrentPosition();
    FileOutputStream izlaz = null;
    try {
      File f = File.createTempFile("diplTemaJezik", ".pdf");
      Document doc = new Document(PageSize.A4, 50, 50, 50, 50);
      izlaz = new FileOutputStream(f);
      PdfWriter.getInstance(doc, izlaz);
      doc.open();
      Font obicni = font(Font.NORMAL, 10), podebljani = font(Font.BOLD, 11), mali = font(Font.NORMAL, 8);
      doc.add(new Paragraph(Globals.temUstanova.nazOrgJed.getString().trim(), mali));
      // With "all" chosen the range is 1 to the row count; otherwise it is just the current row,
      // so current row 7 gives 7 to 7. The i > 0 test means nothing is printed when the position
      // is 0. An empty cursor gives 1 to 0, which also prints nothing.
      int od = svi ? 1 : tekuci, doR = svi ? dbc.getRowCount() : tekuci;
      CharField jezik = new CharField(), naslov = new CharField(), opisTeme = new CharField();
      for (int i = od; i <= doR && i > 0; i++) {
        dbc.fetchAbsolute(i);
        doc.add(new Paragraph(" ", obicni));
        // The academic year is printed as a span, so year N appears as "N./N+1.".
        doc.add(new Paragraph("Tema " + tema.rbrTema.getFormatted().trim() + " (" + tema.akGodina.getFormatted().trim()
            + "./" + (tema.akGodina.getIntValue() + 1) + "., mentor " + tema.oznOsoba.getString().trim() + ")", podebljani));
        // A new cursor and statement are made for every topic. The statement is closed in finally
        // even when preparing or opening fails.
        DbCursor naslovi = new DbCursor();
        DbPreparedStatement ps = new DbPreparedStatement();
        try {
          ps.prepareStatement("SELECT j.nazJezik, n.naslovTema, n.opisTema FROM diplTemaNaslov n, jezik j"
              + " WHERE j.oznJezik = n.oznJezik AND n.sifVU = ? AND n.oznOsoba = ? AND n.rbrTema = ?"
              + " ORDER BY j.rbr");
          ps.setValueFromWrapperField(1, tema.sifVU);
          ps.setValueFromWrapperField(2, tema.oznOsoba);
          ps.setValueFromWrapperField(3, tema.rbrTema);
          naslovi.open(ps, new WrapperField[] { jezik, naslov, opisTeme });
        } finally {
          ps.close();
        }
        for (int n = 1; n <= naslovi.getRowCount(); n++) {
          naslovi.fetchAbsolute(n);
          doc.add(new Paragraph(jezik.getString().trim() + ": " + naslov.getString().trim(), obicni));
          // A description is printed, in the small font, only when it was chosen in the dialog and
          // is not null for that language.
          if (opis && !opisTeme.isNull()) doc.add(new Paragraph(opisTeme.getString().trim(), mali));
        }
      }
      doc.close();
      // Puts the caller's cursor back on the row it was on before the loop. This is skipped when
      // there was no current row.
      if (tekuci > 0) dbc.fetchAbsolute(tekuci);
      OSCall.openFile(f);
    } catch (SQLException e) {
      frame.setMessage(e);
    } catch (Exception e) {
      MessageDialog.error("Pogreška kod izrade PDF dokumenta: " + e.getMessage());
    } finally {
      // The output stream is closed here on every path, and a failure to close is ignored.
      if (izlaz != null) {
        try {
          izlaz.close();
        } catch (IOException e) {
          // već zatvoren ili nije moguće zatvoriti
        }
      }
    }
  }
}
