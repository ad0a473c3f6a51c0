/*
 * Builds one text page per envelope by placing strings into a grid of rows and columns, encodes
 * every row in the chosen code page, and writes the whole result to the printer output at once.
 * The constructor only stores settings and parallel per-person arrays. finishReport does all the
 * work: it calls init once for the leading control bytes, upisi to fill each page and kodiraj for
 * each row. Each page ends with a form feed or with blank lines up to the page length.
 */
package isvu.app.standalone.gui.report.katalog;

import hr.fer.zpm.common.CustomException;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Omotnice sa zaporkama za znakovni pisač: svaka omotnica je jedna stranica znakovne mreže u
 * koju se na zadane retke i stupce (od 1) upisuju naziv ustanove, osobni podaci (identifikator,
 * ime i prezime), zaporka i korisnikov tekst. Izlaz se šalje na uređaj ili u datoteku pisača,
 * s inicijalizacijskim nizom na početku, u zadanoj kodnoj stranici (iso8859-2, cp1250, cp852 ili
 * croscii, 7-bitni hrvatski ASCII).
 */
public class OmotnicaLozinke {

  private final String nazVU, nazGenOrgJed, printerOutput, printerInit, codePage, newPageMode, text;
  private final int linesPerPage, redakVU, stupacVU, redakIdentifikator, stupacIdentifikator, redakPassword,
      stupacPassword, redakText, stupacText, broj;
  /**
   * Parallel arrays indexed by envelope; each needs at least broj entries, since finishReport
   * reads indexes 0 to broj-1 from all of them.
   */
  private final String[] identifikator, ime, prezime, titulaPrezimeIme, newPassword;

  public OmotnicaLozinke(String nazVU, String nazGenOrgJed, String printerOutput, String printerInit,
      String codePage, String newPageMode, int linesPerPage, int redakVU, int stupacVU, int redakIdentifikator,
      int stupacIdentifikator, int redakPassword, int stupacPassword, int redakText, int stupacText, String text,
      String[] identifikator, String[] ime, String[] prezime, String[] titulaPrezimeIme, String[] newPassword,
      int broj) {
    this.nazVU = nazVU; this.nazGenOrgJed = nazGenOrgJed; this.printerOutput = printerOutput;
    this.printerInit = printerInit; this.codePage = codePage; this.newPageMode = newPageMode;
    this.linesPerPage = linesPerPage; this.redakVU = redakVU; this.stupacVU = stupacVU;
    this.redakIdentifikator = redakIdentifikator; this.stupacIdentifikator = stupacIdentifikator;
    this.redakPassword = redakPassword; this.stupacPassword = stupacPassword; this.redakText = redakText;
    this.stupacText = stupacText; this.text = text; this.identifikator = identifikator; this.ime = ime;
    this.prezime = prezime; this.titulaPrezimeIme = titulaPrezimeIme; this.newPassword = newPassword;
    this.broj = broj;
  }

  /** Stranica znakovne mreže kao popis redaka. */
  private static void upisi(List<StringBuilder> stranica, int redak, int stupac, String tekst) {
    // Rows are 1-based, so a row below 1 or a null text leaves the page unchanged, while a column
    // below 1 is treated as column 1.
    if (redak < 1 || tekst == null) return;
    while (stranica.size() < redak) stranica.add(new StringBuilder());
    StringBuilder r = stranica.get(redak - 1);
    int poz = Math.max(0, stupac - 1);
    while (r.length() < poz) r.append(' ');
    // Overwrites rather than inserts. A row "ABC" with text "xy" at column 2 becomes "Axy". A row
    // "AB" with "Z" at column 5 is first padded to four characters and becomes "AB  Z".
    r.replace(poz, Math.min(r.length(), poz + tekst.length()), tekst);
  }

  /**
   * Slaže omotnice i šalje ih na izlaz pisača.
   */
  public void finishReport() throws CustomException {
    // Checked before any composing, so a missing output fails without building pages.
    if (printerOutput == null || printerOutput.trim().length() == 0) {
      throw new CustomException("Nije zadan izlaz pisača (uređaj ili datoteka).");
    }
    // All envelopes are composed in memory first; the file or device is opened only after the last
    // page is complete.
    ByteArrayOutputStream izlaz = new ByteArrayOutputStream();
    try {
      if (printerInit != null) izlaz.write(init(printerInit));
      for (int i = 0; i < broj; i++) {
        List<StringBuilder> s = new ArrayList<StringBuilder>();
        upisi(s, redakVU, stupacVU, nazGenOrgJed);
        upisi(s, redakVU + 1, stupacVU, nazVU);
        // When the titled name is null, trimmed first and last names are joined by a space
        // instead, and a null part becomes empty.
        String osoba = titulaPrezimeIme[i] != null ? titulaPrezimeIme[i]
            : (ime[i] == null ? "" : ime[i].trim()) + " " + (prezime[i] == null ? "" : prezime[i].trim());
        upisi(s, redakIdentifikator, stupacIdentifikator, osoba);
        // The identifier goes on the row directly below the person's name.
        upisi(s, redakIdentifikator + 1, stupacIdentifikator, identifikator[i]);
        upisi(s, redakPassword, stupacPassword, newPassword[i]);
        if (text != null) {
          // Text is split on either a literal backslash-n pair or a real newline, and the parts go
          // on consecutive rows starting at redakText.
          String[] retci = text.split("\\\\n|\n");
          for (int r = 0; r < retci.length; r++) upisi(s, redakText + r, stupacText, retci[r]);
        }
        // Every row up to the highest one used is written, so rows never filled come out as blank
        // lines; each row ends with CR LF.
        for (StringBuilder r : s) {
          izlaz.write(kodiraj(r.toString()));
          izlaz.write("\r\n".getBytes("US-ASCII"));
        }
        // With "newlines", blank lines pad the page to linesPerPage, and a page already that long
        // gets none. Any other mode ends the page with a form feed, byte 12.
        if ("newlines".equals(newPageMode)) {
          for (int r = s.size(); r < linesPerPage; r++) izlaz.write("\r\n".getBytes("US-ASCII"));
        } else {
          izlaz.write(12);
        }
      }
      OutputStream os = new FileOutputStream(printerOutput.trim());
      try {
        izlaz.writeTo(os);
      } finally {
        os.close();
      }
    } catch (IOException e) {
      // The original IOException is kept as the chained exception.
      CustomException ce = new CustomException("Pogreška kod ispisa na " + printerOutput + ": " + e.getMessage());
      ce.setNextException(e);
      throw ce;
    }
  }

  /** Inicijalizacijski niz; "\\eX" i "\\xHH" označavaju ESC i bajt zadan heksadekadski. */
  private static byte[] init(String s) {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // A backslash followed by e writes ESC (27) and skips the e; for example "\e@" gives bytes
      // 27 and '@'.
      if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == 'e') {
        b.write(27);
        i++;
      } else if (c == '\\' && i + 3 < s.length() && s.charAt(i + 1) == 'x') {
        b.write(Integer.parseInt(s.substring(i + 2, i + 4), 16));
        i += 3;
      } else {
        // Other characters are written as one byte each, keeping only the low eight bits.
        b.write(c);
      }
    }
    return b.toByteArray();
  }

  /**
   * Croatian letters and their 7-bit replacements, matched by position in the two strings.
   */
  private static final String HR = "ČĆĐŠŽčćđšž";
  private static final String CROSCII = "^]\\[@~}|{`";

  private byte[] kodiraj(String s) {
    if ("croscii".equals(codePage)) {
      StringBuilder b = new StringBuilder(s.length());
      for (char c : s.toCharArray()) {
        int i = HR.indexOf(c);
        // In croscii mode a Croatian letter is swapped for the character at the same index, other
        // ASCII passes through, and anything else becomes a question mark.
        b.append(i >= 0 ? CROSCII.charAt(i) : c < 128 ? c : '?');
      }
      return b.toString().getBytes(Charset.forName("US-ASCII"));
    }
    // iso8859-2 and cp852 select their own charsets; every other value, including cp1250 and null,
    // falls back to windows-1250.
    String cs = "iso8859-2".equals(codePage) ? "ISO-8859-2" : "cp852".equals(codePage) ? "IBM852" : "windows-1250";
    return s.getBytes(Charset.forName(cs));
  }
}
