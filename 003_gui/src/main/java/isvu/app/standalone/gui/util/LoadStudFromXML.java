/*
 * Imports student records from an XML file into the database, writing each top-level stud element
 * in its own transaction and printing every record it reads to a progress display. load picks and
 * parses the file, builds the shared wrappers and runs loadXmlIntoDB on a long-job thread.
 * loadXmlIntoDB checks the DTD and passes each stud element to obradiStud, which descends through
 * nested handlers for the institution record, academic years, studies, year enrolments, course
 * enrolments and exams. All wrappers are static buffers refilled per element, and a child handler
 * reads its parent's keys from the parent's wrapper, so handlers must run in this nesting order.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.frame.BasicFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.app.standalone.TransactionManager;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.TimestampField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.DjelIspitPovWrapper;
import isvu.db.wrapper.basic.EvidSkolarinaWrapper;
import isvu.db.wrapper.basic.IspitGrupaWrapper;
import isvu.db.wrapper.basic.IspitWrapper;
import isvu.db.wrapper.basic.OcjenaIspitPovWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.PredIspitGrupaWrapper;
import isvu.db.wrapper.basic.PrelazVUWrapper;
import isvu.db.wrapper.basic.RezultatRazredWrapper;
import isvu.db.wrapper.basic.RjesFinWrapper;
import isvu.db.wrapper.basic.RjesNeRacunaPonWrapper;
import isvu.db.wrapper.basic.RjesParalelStudijWrapper;
import isvu.db.wrapper.basic.RjesPrelazSmWrapper;
import isvu.db.wrapper.basic.RokWrapper;
import isvu.db.wrapper.basic.StudAkGodWrapper;
import isvu.db.wrapper.basic.StudDrzavWrapper;
import isvu.db.wrapper.basic.StudIspitPovWrapper;
import isvu.db.wrapper.basic.StudPosStatWrapper;
import isvu.db.wrapper.basic.StudStudijVUWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;
import isvu.db.wrapper.basic.StudWrapper;
import isvu.db.wrapper.basic.TerminIspitPovWrapper;
import isvu.db.wrapper.basic.UpGodSmjerWrapper;
import isvu.db.wrapper.basic.UpPredWrapper;
import isvu.db.wrapper.basic.UpisGodineWrapper;
import isvu.db.wrapper.basic.VOsobaPubWrapper;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

/**
 * Has only static members, so all state below belongs to a single import at a time. load clears
 * the error fields and rebuilds every wrapper before each run, while the transaction flag and the
 * first-enrolment flag are maintained by the handlers themselves. Helpers such as setFromElements,
 * getChildElementsByTagName, getFollowingSiblingsByTagName and displayLineText are called
 * unqualified and come from LoadXMLData.
 */
public class LoadStudFromXML extends LoadXMLData
{
  /**
   * Status messages printed around each student's transaction: the started text after beginWork in
   * obradiStud, the cancelled text when loadXmlIntoDB rolls back after an SQLException, and the
   * confirmed text after commitWork.
   */
  protected static final String TRANSAKCIJA_POKRENUTA = "Transakcija pokrenuta.";

  protected static final String TRANSAKCIJA_PONISTENA = "Transakcija poništena.";

  protected static final String TRANSAKCIJA_POTVRDJENA = "Transakcija potvrđena.";

  /**
   * False exactly while a student's transaction is open. obradiStud sets it false after beginWork
   * and back to true before commitWork. loadXmlIntoDB and load roll back only when it is false,
   * then set it to true so the same transaction is not rolled back a second time.
   */
  private static boolean zavrsenaTransakcija = true;
  
  /**
   * Task handed to the long-job thread. It calls loadXmlIntoDB and drops any checked exception
   * that reaches it, because errors are reported to the caller through cException and sException.
   */
  private static Runnable runLoad = null;

  /**
   * Long-job thread that runs runLoad. loadXmlIntoDB polls isStopped before each student, and load
   * checks it afterwards to decide whether an unfinished transaction must be rolled back.
   */
  private static LongJobThread job;

  /**
   * Parsed input document. load sets it before the thread starts, and loadXmlIntoDB reads its
   * doctype and its stud elements.
   */
  protected static Document inDoc = null;

  /**
   * File returned by getXmlFilePath; loadXmlIntoDB prints its absolute path at the start of the
   * output.
   */
  private static File xmlFile = null;
  
  /**
   * obradiStud sets this to true for every student, and the first obradiUpisGodine call clears it.
   * As a result, the check that the student has no upisGodine rows yet runs once per student.
   * Running it again would count rows this import has just inserted for an earlier study or year
   * and reject a valid file.
   */
  private static boolean prviNailazakNaUpisGodine = false;

  // WrapperBuffers
  private static StudWrapper studWrapper = null;

  /**
   * Every wrapper buffer below is built in initWrappers and refilled for each matching XML
   * element. Handlers deeper in the tree read key values such as JMBAG, sifVU, akGodina, sifUpGod
   * or sifTerminIspitPov from the buffer of the element that encloses theirs. A buffer's contents
   * are therefore only meaningful while its element, or one nested in it, is being processed.
   */
  private static StudDrzavWrapper studDrzavWrapper = null;

  private static StudVUWrapper studVUWrapper = null;

  private static StudPosStatWrapper studPosStatWrapper = null;

  private static StudAkGodWrapper studAkGodWrapper = null;

  private static StudStudijVUWrapper studStudijVUWrapper = null;

  private static UpisGodineWrapper upisGodineWrapper = null;

  private static UpGodSmjerWrapper upGodSmjerWrapper = null;

  private static EvidSkolarinaWrapper evidSkolarinaWrapper = null;

  private static UpPredWrapper upPredWrapper = null;

  private static PrelazVUWrapper prelazVUWrapper = null;

  private static RjesNeRacunaPonWrapper rjesNeRacunaPonWrapper = null;

  /**
   * Decision on the current enrolment, read from the rjesFinPoslije children of an upisGodine
   * element and written through the rjesTrenFinIns procedure with decision type T.
   */
  private static RjesFinWrapper rjesFinPoslijeWrapper = null;

  /**
   * Decision read from rjesFinPrije elements that follow an upisGodine element; it is inserted
   * directly through the wrapper with decision type S.
   */
  private static RjesFinWrapper rjesFinPrijeWrapper = null;

  private static RokWrapper rokWrapper = null;

  private static IspitWrapper ispitWrapper = null;

  private static IspitGrupaWrapper ispitGrupaWrapper = null;

  private static PredIspitGrupaWrapper predIspitGrupaWrapper = null;

  private static TerminIspitPovWrapper terminIspitPovWrapper = null;

  private static DjelIspitPovWrapper djelIspitPovWrapper = null;

  private static StudIspitPovWrapper studIspitPovWrapper = null;

  private static OcjenaIspitPovWrapper ocjenaIspitPovWrapper = null;

  private static RjesParalelStudijWrapper rjesParalelStudijWrapper = null;

  private static RjesPrelazSmWrapper rjesPrelazSmWrapper = null;

  private static RezultatRazredWrapper rezultatRazredWrapper = null;

  /**
   * Holds the stud row already stored for the current JMBAG. Its sifVU decides whether the current
   * institution may change personal data, both here in obradiStud and again per academic year in
   * obradiStudAkGod.
   */
  private static StudWrapper oldStudWrapper = null;

  /**
   * Holds the error caught in loadXmlIntoDB on the worker thread so load can rethrow it to its own
   * caller. load clears both this field and sException before each run.
   */
  private static CustomException cException = null;

  private static SQLException sException = null;

  /**
   * Serial of the ispitGrupa row returned by insertIspitGrupaIPredIspitGrupaPov. It stays -1 until
   * the first committee exam is processed and is read back through getLastSerialInserted.
   */
  private static int lastSerial = -1;

  /**
   * Obrada podataka u elemetu stud.
   * @param studElement element koji obuhvaća sve podatke o studentu u visokom učilištu
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiStud(Element studElement, int counter)
      throws CustomException, SQLException
  {
    // Loads the current institution's org unit row only to print its name in the header of each
    // student's block.
    OrgJedWrapper temUstanovaWrapper = new OrgJedWrapper();
    temUstanovaWrapper.sifOrgJed.setValue(Globals.temUstanova.sifOrgJed.getValue());
    temUstanovaWrapper.fetchRest();
    // The fields listed with Modifier.PRESKOCI are exactly the key and rights fields that the
    // home-institution branch below overwrites from the stored row before calling update.
    List modifiers = new ArrayList();
    modifiers.add(new Modifier(studWrapper.sifStud, Modifier.PRESKOCI));
    modifiers.add(new Modifier(studWrapper.sifVU, Modifier.PRESKOCI));
    modifiers.add(new Modifier(studWrapper.slobodanStud, Modifier.PRESKOCI));
    modifiers.add(new Modifier(studWrapper.sifNivoaPrava, Modifier.PRESKOCI));
    modifiers.add(new Modifier(studWrapper.datPravaOd, Modifier.PRESKOCI));
    modifiers.add(new Modifier(studWrapper.datPravaDo, Modifier.PRESKOCI));
    studWrapper.clearWrapperFields();
    displayLineText();
    displayLineText("Učitavanje podataka za visoko učilište "
        + temUstanovaWrapper.nazOrgJed.getFormatted());
    displayLineText();
    // counter is zero-based, so the first student is printed as 1. The JMBAG and name are appended
    // to the same output line once the XML values have been set into studWrapper.
    displayText((counter +1) + ". " + "------------- " + "Obrada studenta za JMBAG = ");
    studWrapper.setModRecording(true);
    setFromElements(studWrapper, studElement, modifiers);
    displayLineText(studWrapper.JMBAG.getString() + " " + studWrapper.prezStud.getString() + " "
        + studWrapper.imeStud.getString() + "-------------");
    // The transaction opens only after this student's XML has been read into studWrapper.
    // Everything from here to commitWork, including all nested handlers, runs inside it. An
    // exception anywhere below leaves the flag false, so loadXmlIntoDB rolls this student back
    // while keeping students committed earlier.
    TransactionManager t = TransactionManager.getInstance();
    t.beginWork(DbManager.getDefaultConnection(), "LOAD_STUD_XML");
    zavrsenaTransakcija = false;
    displayLineText("   " + TRANSAKCIJA_POKRENUTA);
    String q = "SELECT stud.sifStud, stud.sifVU,  stud.slobodanStud, stud.sifNivoaPrava,"
        + " stud.datPravaOd, stud.datPravaDo, stud.JMBG, stud.prezStud, stud.imeStud FROM stud WHERE stud.JMBAG = "
        + studWrapper.JMBAG.getQuotedFormatted();
    // Reset for each student so that the first obradiUpisGodine call for this student checks for
    // existing enrolments.
    prviNailazakNaUpisGodine = true;
    // Reads the stored row by JMBAG into oldStudWrapper. The student must already exist: a null
    // sifVU after the select is treated as no row and rejects the student with code -746 before
    // anything is written.
    DbStatement.executeSelectIntoAndRelease(q, new WrapperField[] { oldStudWrapper.sifStud,
        oldStudWrapper.sifVU, oldStudWrapper.slobodanStud, oldStudWrapper.sifNivoaPrava,
        oldStudWrapper.datPravaOd, oldStudWrapper.datPravaDo, oldStudWrapper.JMBG,
        oldStudWrapper.prezStud, oldStudWrapper.imeStud });
    if (oldStudWrapper.sifVU.isNull())
      throw new SQLException("   Ne postoji zapis o studentu s navedenim JMBAG-om!", null, -746);
    // The current institution is compared with the institution stored on the stud row. Only when
    // they match are personal data and citizenships written; otherwise only the stored JMBG and
    // name are printed, and processing goes on with the studVU part.
    studWrapper.sifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
    if (studWrapper.sifVU.getValue().equals(oldStudWrapper.sifVU.getValue()))
    {
      // student je student na matičnom VU
      studWrapper.sifStud.setValue(oldStudWrapper.sifStud.getValue());
      studWrapper.slobodanStud.setString(oldStudWrapper.slobodanStud.getString());
      studWrapper.sifNivoaPrava.setValue(oldStudWrapper.sifNivoaPrava.getValue());
      studWrapper.datPravaOd.setValue(oldStudWrapper.datPravaOd.getValue());
      studWrapper.datPravaDo.setValue(oldStudWrapper.datPravaDo.getValue());
      studWrapper.update();
      // fetchRest after the update fills the attached lookups (place and country, municipality,
      // nationality, school, field and program) that the lines below print by name.
      studWrapper.fetchRest();
      displayLineText("   JMBG                     : " + studWrapper.JMBG.getFormatted());
      displayLineText("   Prezime                  : " + studWrapper.prezStud.getFormatted());
      displayLineText("   Ime                      : " + studWrapper.imeStud.getFormatted());
      displayLineText("   Djevojačko prezime       : " + studWrapper.djevPrezime.getFormatted());
      displayLineText("   Spol                     : " + studWrapper.spol.getFormatted());
      displayLineText("   Datum rođenja            : " + studWrapper.datRodj.getFormatted());
      displayLineText("   Država rođenja           : " + studWrapper.oznDrzavaRodj.getFormatted()
          + " " + studWrapper.mjesto.drzava.nazDrzava.getFormatted());
      displayLineText("   Mjesto rođenja           : " + studWrapper.postOznRodj.getFormatted()
          + " " + studWrapper.mjesto.nazMjesto.getFormatted());
      displayLineText("   Općina rođenja           : " + studWrapper.sifOpcinaRodj.getFormatted()
          + " - " + studWrapper.opcina.nazOpcina.getFormatted());
      displayLineText("   Narodnost                : " + studWrapper.sifNarod.getString() + " "
          + studWrapper.narod.nazNarod.getFormatted());
      displayLineText("   Završena srednja škola   : " + studWrapper.sifSkola.getString() + " - "
          + studWrapper.skola.nazSkola.getFormatted());
      displayLineText("   Godina završetka škole   : " + studWrapper.godZavSkola.getFormatted());
      displayLineText("   Struka završene škole    : " + studWrapper.sifStrukaZavSkola.getString()
          + " - " + studWrapper.struka.nazStruka.getFormatted());
      displayLineText("   Završen program izobrazbe: " + studWrapper.sifProgIzobrazbe.getString()
          + " - " + studWrapper.progIzobrazbe.opisProgIzobrazbe.getFormatted());
      displayLineText("   Ime majke                : " + studWrapper.imeMajka.getFormatted());
      displayLineText("   Ime oca                  : " + studWrapper.imeOtac.getFormatted());

      // obrada državljanstava
      obradiStudDrzav(studElement);
    }
    else
    {
      // student u drugom visokom učilištu
      displayLineText("Niste nadležni za osobne podatke studenta pa ih ne možete mijenjati");
      displayLineText("   JMBG                     : " + oldStudWrapper.JMBG.getFormatted());
      displayLineText("   Prezime                  : " + oldStudWrapper.prezStud.getFormatted());
      displayLineText("   Ime                      : " + oldStudWrapper.imeStud.getFormatted());
    }
    // obrada podataka o studentu u ovom visokom učilištu
    obradiStudVU(studElement);
    // Reached only when every nested handler has returned without an exception. The flag is set
    // back to true just before the commit.
    zavrsenaTransakcija = true;
    TransactionManager.getInstance().commitWork(DbManager.getDefaultConnection());
    displayLineText();
    displayLineText("   " + TRANSAKCIJA_POTVRDJENA + " Podaci o studentu upisani u bazu podataka.");
  }

  /**
   * Obrada podataka u elementu studDrzav.
   * @param studElement element koji obuhvaća sve državljanstva studenta
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiStudDrzav(Element studElement) throws CustomException, SQLException
  {
    // Obrada državljanstava
    WrapperField wf_cnt = new SmallintField();
    // Each studDrzav child becomes one citizenship row. The JMBAG comes from studWrapper and is
    // set before the element is read.
    List studDrzavList = getChildElementsByTagName(studElement, studDrzavWrapper.getName());
    displayLineText();
    displayLineText("   Državljanstva studenta");
    for (int i = 0; i < studDrzavList.size(); i++)
    {
      Element studDrzavElement = (Element)studDrzavList.get(i);
      studDrzavWrapper.clearWrapperFields();
      studDrzavWrapper.JMBAG.setValue(studWrapper.JMBAG.getValue());
      studDrzavWrapper.setModRecording(true);
      setFromElements(studDrzavWrapper, studDrzavElement);
      // Counts rows for this JMBAG and citizenship code to choose between update and insert. A
      // count of 1 updates the stored row and 0 inserts a new one, so loading the same file twice
      // leaves one row per citizenship.
      DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM studDrzav WHERE studDrzav.JMBAG = "
          +studWrapper.JMBAG.getQuotedFormatted()+" AND studDrzav.oznDrzavlj = "+studDrzavWrapper.oznDrzavlj.getQuotedFormatted(),new WrapperField[]{wf_cnt});
      // The citizenship code doubles as the country key for looking up the country name to print.
      studDrzavWrapper.drzava.oznDrzava.setValue(studDrzavWrapper.oznDrzavlj.getValue());
      studDrzavWrapper.drzava.fetchRest();
      displayLineText("      Državljanstvo    : " + studDrzavWrapper.oznDrzavlj.getFormatted() + " "
          + studDrzavWrapper.drzava.nazDrzava.getFormatted());
      displayLineText("      Vrijedi od datuma: " + studDrzavWrapper.datDrzavljOd.getFormatted());
      displayLineText("              do datuma: " + studDrzavWrapper.datDrzavljDo.getFormatted());
      if (wf_cnt.getIntValue() > 0)
        studDrzavWrapper.update();
      else
        studDrzavWrapper.insert();
    }
  }

  /**
   * Obrada podataka u elementu studVU.
   * @param studElement element koji obuhvaća sve podatke o studentu u visokom učilištu
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiStudVU(Element studElement) throws CustomException, SQLException
  {
    // Local holder for the stored e-mail fields, refilled for each studVU element by the select
    // below.
    StudVUWrapper oldStudVUWrapper = new StudVUWrapper();
    List studVUList = getChildElementsByTagName(studElement, studVUWrapper.getName());
    // obrada studenta na fakultetu
    // za svaki element studVU
    displayLineText();
    displayLineText("   Student u visokom učilištu");
    for (int i = 0; i < studVUList.size(); i++)
    {
      Element studVUElement = (Element)studVUList.get(i);
      studVUWrapper.clearWrapperFields();
      studVUWrapper.JMBAG.setValue(studWrapper.JMBAG.getValue());
      // JMBAG and sifVU are set from the current student and institution before the element is
      // read, which ties every studVU element to the current institution.
      studVUWrapper.sifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
      List modifiers = new ArrayList(1);
      modifiers.add(new Modifier(studVUWrapper.emailAktivan,Modifier.PRESKOCI));
      modifiers.add(new Modifier(studVUWrapper.emailAktivan,Modifier.PRESKOCI));
      // The studVU row must already exist. A null emailAktivan after this select is taken to mean
      // there is no row for this JMBAG and institution, and the student is rejected with code
      // -746.
      DbStatement.executeSelectIntoAndRelease("SELECT studVU.eMailAktivan, studVU.eMailAktivKod, studVU.eMailStud FROM studVU WHERE studVU.JMBAG = "
          +studWrapper.JMBAG.getQuotedFormatted()+" AND studVU.sifVU = "+Globals.temUstanova.sifOrgJed.getFormatted(),
          new WrapperField[]{oldStudVUWrapper.emailAktivan,oldStudVUWrapper.emailAktivKod,oldStudVUWrapper.eMailStud});
      if (oldStudVUWrapper.emailAktivan.isNull())
      {
        throw new SQLException("   Student s navedenim JMBAG-om ne postoji kao student na visokom učilištu",null,-746);
      }
      // The stored emailAktivan is set before the element is applied. After that, when
      // emailAktivan is D, the stored e-mail address replaces the one from the file. The stored
      // activation code is kept in every case.
      studVUWrapper.emailAktivan.setValue(oldStudVUWrapper.emailAktivan.getValue());
      studVUWrapper.setModRecording(true);
      setFromElements(studVUWrapper, studVUElement);
      if (studVUWrapper.emailAktivan.getString().equals("D"))
        studVUWrapper.eMailStud.setValue(oldStudVUWrapper.eMailStud.getValue());
      studVUWrapper.emailAktivKod.setValue(oldStudVUWrapper.emailAktivKod.getValue());
      displayLineText("      Redni broj u matičnoj knjizi    : "
          + studVUWrapper.rbrMatKnj.getFormatted());
      displayLineText("      Datum upisa na VU               : "
          + studVUWrapper.datUpis.getFormatted());
      displayLineText("      Student je iz dijaspore         : "
          + studVUWrapper.oznDijaspora.getFormatted());
      displayLineText("      Datum ispisa s VU               : "
          + studVUWrapper.datIspis.getFormatted());
      displayLineText("      Datum podizanja dokumenata      : "
          + studVUWrapper.datPodDok.getFormatted());
      displayLineText("      Broj kopija indexa              : "
          + studVUWrapper.brKopIndex.getFormatted());
      displayLineText("      Email studenta                  : "
                + studVUWrapper.eMailStud.getFormatted());
      displayLineText("      Lokalni matični broj            : "
          + studVUWrapper.mbrStudStari.getFormatted());
      displayLineText("      Razlog prestanka prava na VU    : "
          + studVUWrapper.sifRazlPrestPrava.getFormatted());
      displayLineText("      Svi podaci vode se kroz ISVU    : "
                + studVUWrapper.potpunoUISVU.getFormatted());
      displayLineText("      Komentar                        : "
          + studVUWrapper.komentar.getFormatted());
      // The row is only updated, never inserted, which is why the existence check above is
      // required.
      studVUWrapper.update();

      // obrada prelaza zs drugog visokog učilišta na ovo fakultet
      obradiPrelazVU(studVUElement);

      // obrada posebnih statusa
      obradiStudPosStat(studVUElement);
      
      // obrada studenta u akademskim godinama
      obradiStudAkGod(studVUElement);

    }
  }

  /**
   * Obrada prelaza u elementu prelazVU.
   * @param studVUElement element koji obuhvaća sve podatke o studentu u visokom učilištu
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiPrelazVU(Element studVUElement) throws CustomException, SQLException
  {
    // obrada prijelaza s drugog visokog učilišta
    List prelazVUList = getChildElementsByTagName(studVUElement, prelazVUWrapper.getName());
    // The section header is printed only when there is at least one prelazVU child.
    if (prelazVUList.size() > 0)
    {
      displayLineText();
      displayLineText("   Podatci o prijelazu s drugog visokog učilišta");
    }
    for (int i = 0; i < prelazVUList.size(); i++)
    {
      Element prelazVUElement = (Element)prelazVUList.get(i);
      IntegerField count = new IntegerField();
      // The element is refused if any prelazVU row exists for this JMBAG and institution. The
      // count runs per element after the previous element's insert, so a file with two prelazVU
      // elements under one studVU fails on the second.
      DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM prelazVU WHERE prelazVU.JMBAG = "
            +studWrapper.JMBAG.getQuotedFormatted()+" AND prelazVU.sifVU = "+Globals.temUstanova.sifOrgJed.getFormatted(),
          new WrapperField[]{count});
      if (count.getIntValue() > 0)
      {
        throw new SQLException("   Već postoji zapis o prelazu studenta s drugog visokog učilišta!",null,-746);
      }
      prelazVUWrapper.clearWrapperFields();
      prelazVUWrapper.JMBAG.setValue(studWrapper.JMBAG.getValue());
      prelazVUWrapper.sifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
      // Defaults are set before the element is read. The generated decision number comes from
      // genBrojRjesenjePVU for the current institution, once per element.
      prelazVUWrapper.oznElUstNast.setString("S");
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojRjesenjePVU("+prelazVUWrapper.sifVU.getQuotedFormatted()+") ",
          new WrapperField[]{prelazVUWrapper.genBrojRjesenje});
      setFromElements(prelazVUWrapper, prelazVUElement);
      // The previous institution's code is the key for looking up its name to print.
      prelazVUWrapper.orgJed.sifOrgJed.setValue(prelazVUWrapper.sifVUPrel.getValue());
      prelazVUWrapper.orgJed.fetchRest();
      displayLineText("      Prešao s visokog učilišta                       : "
          + prelazVUWrapper.sifVUPrel.getFormatted() + " - "
          + prelazVUWrapper.orgJed.nazOrgJed.getFormatted());
      displayLineText("      Na visokog učilište s kojeg prelazi upisan      : "
          + prelazVUWrapper.datUpisVUPrel.getFormatted());
      displayLineText("      Studij na visokom učilištu s kojeg prelazi traje: "
          + prelazVUWrapper.trajeStudij.getFormatted());
      displayLineText("      Na VU s kojeg prelazi ponavljao semestara       : "
          + prelazVUWrapper.iskoristioNaVUPrel.getFormatted());
      displayLineText("      Datum rješenja o prelazu                        : "
          + prelazVUWrapper.datumRjesenje.getFormatted());
      prelazVUWrapper.insert();
    }
  }

  /**
   * Obrada podataka o posebnim statusima u elementu studPosStat.
   * @param studVUElement element koji obuhvaća podatke o posebnim statusima u visokom
   *          učilištu
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiStudPosStat(Element studVUElement) throws CustomException, SQLException
  {
    // Each studPosStat child is inserted for the current JMBAG and institution. Unlike
    // citizenships and academic years, there is no count or update path here.
    List studPosStatList = getChildElementsByTagName(studVUElement, studPosStatWrapper.getName());
    if (studPosStatList.size() > 0) {
      displayLineText();
      displayLineText("   Podaci o posebnom statusu studenta na visokom učilištu:");
    }
    for (int i = 0; i < studPosStatList.size(); i++)
    {
      Element studPosStatElement = (Element)studPosStatList.get(i);
      studPosStatWrapper.clearWrapperFields();
      studPosStatWrapper.JMBAG.setValue(studWrapper.JMBAG.getValue());
      studPosStatWrapper.sifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
      setFromElements(studPosStatWrapper, studPosStatElement);
      // The status code keys the lookup that supplies the status name for the printout.
      studPosStatWrapper.posStat.sifPosStat.setValue(studPosStatWrapper.sifPosStat.getValue());
      studPosStatWrapper.posStat.fetchRest();
      displayLineText("      Poseban status: " + studPosStatWrapper.sifPosStat.getFormatted()
          + " - " + studPosStatWrapper.posStat.nazPosStat.getFormatted());
      displayLineText("      Vrijedi od    : " + studPosStatWrapper.datPocPosStat.getFormatted());
      studPosStatWrapper.insert();
    }
  }
  
  /**
   * Handles each studAkGod child of a studVU element. The year record is written only when the
   * current institution owns the student's personal data. The decisions on not counting repetition
   * and the studies of that year are processed in either case, and both read their keys from
   * studAkGodWrapper.
   */
  private static void obradiStudAkGod(Element studVUElement) throws CustomException, SQLException
  {
    List studAkGodList = getChildElementsByTagName(studVUElement, studAkGodWrapper.getName());
    // za svaku akademsku godinu
    WrapperField wf_cnt = new SmallintField();
    for (int i = 0; i < studAkGodList.size(); i++)
    {
      Element studAkGodElement = (Element)studAkGodList.get(i);
      studAkGodWrapper.clearWrapperFields();
      // JMBAG and institution are set from the current student before the element is read;
      // akGodina comes from the element.
      studAkGodWrapper.JMBAG.setValue(studWrapper.JMBAG.getValue());
      studAkGodWrapper.sifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
      studAkGodWrapper.setModRecording(true);
      setFromElements(studAkGodWrapper, studAkGodElement);
      System.out.println("oldStudWrapper.sifVU.getValue()="+oldStudWrapper.sifVU.getValue());
      System.out.println("Globals.temUstanova.sifOrgJed.getValue()="+Globals.temUstanova.sifOrgJed.getValue());
      displayLineText();
      displayLineText("      Student u akademskoj godini");
      // Prints the academic year as a span; for example, akGodina 2005 is shown as 2005/2006.
      displayLineText("         Akademska godina: " + studAkGodWrapper.akGodina.getFormatted() + "/"
          + (studAkGodWrapper.akGodina.getIntValue() + 1));
      // Counts existing rows for this JMBAG and year to choose between update and insert below.
      // The institution is not part of this count.
      DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM studAkGod WHERE studAkGod.JMBAG = "
            +studWrapper.JMBAG.getQuotedFormatted()+" AND studAkGod.akGodina = "+studAkGodWrapper.akGodina.getFormatted(),
          new WrapperField[]{wf_cnt});
      // Uses the same ownership test as obradiStud. Only when the stored stud row's institution is
      // the current one is the year record written; otherwise the else branch prints a notice and
      // the row is left unchanged.
      if (oldStudWrapper.sifVU.getValue().equals(Globals.temUstanova.sifOrgJed.getValue()))
      {
        // Copies each code into its attached lookup wrapper. For mjestoPreb and mjestoStan, both
        // the nested country and the place's own country field are set, because the place lookup
        // is keyed by country and postal code.
        studAkGodWrapper.mjestoPreb.drzava.oznDrzava.setValue(studAkGodWrapper.oznDrzavaPreb.getValue());
        studAkGodWrapper.mjestoPreb.oznDrzava.setValue(studAkGodWrapper.oznDrzavaPreb.getValue());
        studAkGodWrapper.mjestoPreb.postOzn.setValue(studAkGodWrapper.postOznPreb.getValue());
        studAkGodWrapper.opcinaPreb.sifOpcina.setValue(studAkGodWrapper.sifOpcinaPreb.getValue());
        studAkGodWrapper.statStan.sifStatStan.setValue(studAkGodWrapper.sifStatStan.getValue());
        studAkGodWrapper.mjestoStan.drzava.oznDrzava.setValue(studAkGodWrapper.oznDrzavaStan.getValue());
        studAkGodWrapper.mjestoStan.oznDrzava.setValue(studAkGodWrapper.oznDrzavaStan.getValue());
        studAkGodWrapper.mjestoStan.postOzn.setValue(studAkGodWrapper.postOznStan.getValue());
        studAkGodWrapper.opcinaStan.sifOpcina.setValue(studAkGodWrapper.sifOpcinaStan.getValue());
        studAkGodWrapper.strSpremaMajka.sifStrSprema.setValue(studAkGodWrapper.sifStrSpMajka.getValue());
        studAkGodWrapper.zanimanjeMajka.sifZanimanje.setValue(studAkGodWrapper.sifZanimanjeMajka.getValue());
        studAkGodWrapper.polUZanMajka.sifPolUZanimanju.setValue(studAkGodWrapper.sifPolUZanMajka.getValue());
        studAkGodWrapper.strSpremaOtac.sifStrSprema.setValue(studAkGodWrapper.sifStrSpOtac.getValue());
        studAkGodWrapper.zanimanjeOtac.sifZanimanje.setValue(studAkGodWrapper.sifZanimanjeOtac.getValue());
        studAkGodWrapper.polUZanOtac.sifPolUZanimanju.setValue(studAkGodWrapper.sifPolUZanOtac.getValue());
        studAkGodWrapper.uzdrzavatelj.sifUzdrzavatelj.setValue(studAkGodWrapper.sifUzdrzavatelj.getValue());
        studAkGodWrapper.zanimanjeUzdrz.sifZanimanje.setValue(studAkGodWrapper.sifZanimanjeUzdrz.getValue());
        studAkGodWrapper.polUZanUzdrz.sifPolUZanimanju.setValue(studAkGodWrapper.sifPolUZanUzdrz.getValue());
        studAkGodWrapper.zdravOsig.sifZdravOsig.setValue(studAkGodWrapper.sifZdravOsig.getValue());
        
        // The country is fetched before the place, so both names are filled for the printout that
        // follows; these lookups feed only the displayed lines.
        studAkGodWrapper.mjestoPreb.drzava.fetchRest();
        studAkGodWrapper.mjestoPreb.fetchRest();
        studAkGodWrapper.opcinaPreb.fetchRest();
        studAkGodWrapper.statStan.fetchRest();
        studAkGodWrapper.mjestoStan.drzava.fetchRest();
        studAkGodWrapper.mjestoStan.fetchRest();
        studAkGodWrapper.opcinaStan.fetchRest();
        studAkGodWrapper.strSpremaMajka.fetchRest();
        studAkGodWrapper.zanimanjeMajka.fetchRest();
        studAkGodWrapper.polUZanMajka.fetchRest();
        studAkGodWrapper.strSpremaOtac.fetchRest();
        studAkGodWrapper.zanimanjeOtac.fetchRest();
        studAkGodWrapper.polUZanOtac.fetchRest();
        studAkGodWrapper.uzdrzavatelj.fetchRest();
        studAkGodWrapper.zanimanjeUzdrz.fetchRest();
        studAkGodWrapper.polUZanUzdrz.fetchRest();
        studAkGodWrapper.zdravOsig.fetchRest();
        
        displayLineText("");
        displayLineText("            Podaci o prebivalištu : ");
        displayLineText("         Država             : " + studAkGodWrapper.oznDrzavaPreb.getString() + " "
            + studAkGodWrapper.mjestoPreb.drzava.nazDrzava.getString());
        displayLineText("         Mjesto             : " + studAkGodWrapper.postOznPreb.getString() + " "
            + studAkGodWrapper.mjestoPreb.nazMjesto.getString());
        displayLineText("         Općina             : " + studAkGodWrapper.sifOpcinaPreb.getString() + " - "
            + studAkGodWrapper.opcinaPreb.nazOpcina.getString());
        displayLineText("         Ulica i kućni broj : " + studAkGodWrapper.ulicaBrPreb.getString());
        displayLineText("         Telefon            : " + studAkGodWrapper.telPreb.getString());
        displayLineText("         Potvrda o prebivanju izdana dana : "
            + studAkGodWrapper.datPrebOd.getString());
        displayLineText("");
        displayLineText("            Podaci o stanovanju : ");
        displayLineText("         Status stanovanja  : " + studAkGodWrapper.sifStatStan.getString() + " - "
            + studAkGodWrapper.statStan.opisStatStan.getString());
        displayLineText("         Država             : " + studAkGodWrapper.oznDrzavaStan.getString() + " "
            + studAkGodWrapper.mjestoStan.drzava.nazDrzava.getString());
        displayLineText("         Mjesto             : " + studAkGodWrapper.postOznStan.getString() + " "
            + studAkGodWrapper.mjestoStan.nazMjesto.getString());
        displayLineText("         Općina             : " + studAkGodWrapper.sifOpcinaStan.getString() + " - "
            + studAkGodWrapper.opcinaStan.nazOpcina.getString());
        displayLineText("         Ulica i kućni broj : " + studAkGodWrapper.ulicaBrStan.getString());
        displayLineText("         Telefon            : " + studAkGodWrapper.telStan.getString());
        displayLineText("");
        displayLineText("            Podaci o roditeljima: ");
        displayLineText("            Majka: ");
        displayLineText("         Stručna sprema     : " + studAkGodWrapper.sifStrSpMajka.getString() + " - "
            + studAkGodWrapper.strSpremaMajka.nazStrSprema.getString());
        displayLineText("         Zanimanje          : " + studAkGodWrapper.sifZanimanjeMajka.getString() + " - "
            + studAkGodWrapper.zanimanjeMajka.opisZanimanje.getString());
        displayLineText("         Položaj u zanimanju: " + studAkGodWrapper.sifPolUZanMajka.getString() + " - "
            + studAkGodWrapper.polUZanMajka.opisPolUZanimanju.getString());
        displayLineText("            Otac: ");
        displayLineText("         Stručna sprema     : " + studAkGodWrapper.sifStrSpOtac.getString() + " - "
            + studAkGodWrapper.strSpremaOtac.nazStrSprema.getString());
        displayLineText("         Zanimanje          : " + studAkGodWrapper.sifZanimanjeOtac.getString() + " - "
            + studAkGodWrapper.zanimanjeOtac.opisZanimanje.getString());
        displayLineText("         Položaj u zanimanju:" + studAkGodWrapper.sifPolUZanOtac.getString() + " - "
            + studAkGodWrapper.polUZanOtac.opisPolUZanimanju.getString());
        displayLineText("");
        displayLineText("            Podaci o uzdržavatelju: ");
        displayLineText("         Način uzdržavanja  : " + studAkGodWrapper.sifUzdrzavatelj.getString() + " - "
            + studAkGodWrapper.uzdrzavatelj.opisUzdrzavatelj.getString());
        displayLineText("         Zanimanje          : " + studAkGodWrapper.sifZanimanjeUzdrz.getString() + " - "
            + studAkGodWrapper.zanimanjeUzdrz.opisZanimanje.getString());
        displayLineText("         Položaj u zanimanju:" + studAkGodWrapper.sifPolUZanUzdrz.getString() + " - "
            + studAkGodWrapper.polUZanUzdrz.opisPolUZanimanju.getString());
        displayLineText("");
        displayLineText("         Bračno stanje studenta: " + studAkGodWrapper.oznBrak.getString());
        displayLineText("         Zdravstveno osiguranje: " + studAkGodWrapper.sifZdravOsig.getString() + " - "
            + studAkGodWrapper.zdravOsig.opisZdravOsig.getString());
        // Writes the year record: a count of 0 inserts it and any count above 0 updates the stored
        // row.
        if (wf_cnt.getIntValue() > 0)
          studAkGodWrapper.update();
        else
          studAkGodWrapper.insert();
      }
      else
      {
        displayLineText("      Visoko učilište nije nadležno za studenta i ne može promijeniti podatke o");
        displayLineText("      studentu u akademskoj godini");
      }

      // obrada rješenja o nerčunanju ponavljanja za akademsku godinu
      obradiRjesNeRacunaPon(studAkGodElement);

      // za svaki element studStudijVU
      obradiStudStudijVU(studAkGodElement);
      
    }
  }
  /**
   * Obrada rješenja o neračunanju ponavljanja.
   * @param studAkGodElement element koji obuhvaća sve podatke o rješenjima o nerčunanju
   *          ponavljanja predmeta u visokom učilištu
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiRjesNeRacunaPon(Element studAkGodElement) throws CustomException,
      SQLException
  {
    // This must run while studAkGodWrapper still holds the current year, because JMBAG, sifVU and
    // akGodina are copied from it into every decision.
    List rjesNeRacunaPonList = getChildElementsByTagName(studAkGodElement, rjesNeRacunaPonWrapper
        .getName());
    if (rjesNeRacunaPonList.size() > 0)
    {
      displayLineText();
      displayLineText("      Rješenje o neračunanju ponavljanja");
    }
    for (int i = 0; i < rjesNeRacunaPonList.size(); i++)
    {
      Element rjesNeRacunaPonElement = (Element)rjesNeRacunaPonList.get(i);
      rjesNeRacunaPonWrapper.clearWrapperFields();
      rjesNeRacunaPonWrapper.JMBAG.setValue(studAkGodWrapper.JMBAG.getValue());
      rjesNeRacunaPonWrapper.sifVU.setValue(studAkGodWrapper.sifVU.getValue());
      rjesNeRacunaPonWrapper.akGodina.setValue(studAkGodWrapper.akGodina.getValue());
      // A generated decision number is fetched from genBrojRjesRNRP for the institution before
      // each element is read.
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojRjesRNRP("+rjesNeRacunaPonWrapper.sifVU.getQuotedFormatted()+") ",
          new WrapperField[]{rjesNeRacunaPonWrapper.genBrojRjesenje});
      setFromElements(rjesNeRacunaPonWrapper, rjesNeRacunaPonElement);
      rjesNeRacunaPonWrapper.razlogNeRacunaPon.sifRazlogNeRacuna.setValue(rjesNeRacunaPonWrapper.sifRazlogNeRacuna.getValue());
      // The reason code keys the lookup that supplies the printed description; each decision is
      // then inserted.
      rjesNeRacunaPonWrapper.razlogNeRacunaPon.fetchRest();
      displayLineText("      Razlog neračunanja ponavljanja:" 
          + rjesNeRacunaPonWrapper.sifRazlogNeRacuna.getFormatted() + " - "
          + rjesNeRacunaPonWrapper.razlogNeRacunaPon.opisRazlogNeRacuna.getString());
      displayLineText("      Datum rješenja o neračunanja ponavljanja:" 
          + rjesNeRacunaPonWrapper.datumRjesenje.getFormatted());
      displayLineText("      Broj rješenja :" 
          + rjesNeRacunaPonWrapper.brojRjesenje.getFormatted());
      rjesNeRacunaPonWrapper.insert();
    }
  }

  /**
   * Obrada podataka iz elementa studStudijVU.  
   * @param studAkGodElement element akademske godine koji obuhvaća podatke o studentovom studiju
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiStudStudijVU(Element studAkGodElement) throws CustomException,
      SQLException
  {
     IntegerField count = new IntegerField();
     List studStudijVUList = getChildElementsByTagName(studAkGodElement, studStudijVUWrapper.getName());
     if (studStudijVUList.size() > 0)
     {
       displayLineText();
       displayLineText("      Studentov studij na visokom učilištu:");
     }
     for (int i = 0; i < studStudijVUList.size(); i++)
     {
       Element studStudijVUElement = (Element)studStudijVUList.get(i);
       studStudijVUWrapper.clearWrapperFields();
       // Keys come from studAkGodWrapper, and every row is marked D as the main study before the
       // element is read.
       studStudijVUWrapper.JMBAG.setValue(studAkGodWrapper.JMBAG.getValue());
       studStudijVUWrapper.sifVU.setValue(studAkGodWrapper.sifVU.getValue());
       studStudijVUWrapper.oznGlavniStudij.setValue("D");
       List modifiers = new ArrayList();
       studStudijVUWrapper.setModRecording(true);
       setFromElements(studStudijVUWrapper, studStudijVUElement);
       DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*)  FROM studStudijVU WHERE studStudijVU.JMBAG = "
           + studStudijVUWrapper.JMBAG.getQuotedFormatted() + " AND studStudijVU.sifVU = "
           + studStudijVUWrapper.sifVU.getFormatted()+" AND studStudijVU.paralelniStudij = "+studStudijVUWrapper.paralelniStudij.getQuotedFormatted(),
           new WrapperField[] { count });
       if (studStudijVUWrapper.paralelniStudij.getString().equals("N"))
        displayLineText("         Studij je paralelni   : " + studStudijVUWrapper.paralelniStudij.getFormatted());
       else
         displayLineText("         Identifikator studija : " + studStudijVUWrapper.paralelniStudij.getFormatted());
       // The index type must exist. A null description after the lookup rejects the student with
       // code -746 and names the unknown type.
       studStudijVUWrapper.tipIndeks.oznTipIndeks.setValue(studStudijVUWrapper.oznTipIndeks.getValue());
       studStudijVUWrapper.tipIndeks.fetchRest();
       if (studStudijVUWrapper.tipIndeks.opisTipIndeks.isNull())
         throw new SQLException("   Ne postoji tip indeksa "
             + studStudijVUWrapper.oznTipIndeks.getFormatted() + '!', null, -746);
       displayLineText("         Tip indeksa           : " + studStudijVUWrapper.oznTipIndeks.getFormatted() + " - "
           + studStudijVUWrapper.tipIndeks.opisTipIndeks.getFormatted());
       // The special status lines are printed only when the element gives a status code.
       if (!studStudijVUWrapper.sifPosStat.isNull())
       {
         studStudijVUWrapper.studPosStat.posStat.sifPosStat.setValue(studStudijVUWrapper.sifPosStat.getValue());
         studStudijVUWrapper.studPosStat.posStat.fetchRest();
         displayLineText("         Poseban status        : " + studStudijVUWrapper.sifPosStat.getFormatted() + " - "
             + studStudijVUWrapper.studPosStat.posStat.nazPosStat.getFormatted());
         displayLineText("         Koristi poseban status: " + studStudijVUWrapper.koristiPosStat.getFormatted());
       }
       // Obrada rezultata razredbenog postupka
       rezultatRazredWrapper.clearWrapperFields();
       // rezultatRazredWrapper is cleared just before this call, so a study with no rezultatRazred
       // child leaves akGodina null and skips the link below instead of reusing a previous study's
       // result. The enrolments are handled before the two decision handlers, because both of
       // those read upisGodineWrapper.
       obradiRezultatRazred(studStudijVUElement);
       // obrada upisanih akademskih godina
       obradiUpisGodine(studStudijVUElement);
       // obrada rješenja o paralelnom studiju
       obradiRjesParalelStudij(studStudijVUElement);
       // obrada rješenja o prijelazu s jednog studija na drugi
       obradiRjesPrelazSm(studStudijVUElement);
       // With several rezultatRazred children, the link uses the last one processed, since that is
       // the one left in the wrapper.
       if (!rezultatRazredWrapper.akGodina.isNull())
       {
         // povezivanje studenta i rezultata razredbenog postupka
         studStudijVUWrapper.akGodinaRazred.setValue(rezultatRazredWrapper.akGodina.getValue());
         studStudijVUWrapper.rbrRokRazred.setValue(rezultatRazredWrapper.rbrRok.getValue());
         studStudijVUWrapper.sifSmjerRazred.setValue(rezultatRazredWrapper.sifSmjer.getValue());
         studStudijVUWrapper.rbrPrijavaRazred.setValue(rezultatRazredWrapper.rbrPrijava.getValue());
       }
       displayLineText("         Student ima prava do datuma: " + studStudijVUWrapper.datPravaDo.getFormatted());
       // The studStudijVU row is only updated and is expected to exist already.
       studStudijVUWrapper.update();
     }
  }

  /**
   * Inserts one upisGodine row per child of a studStudijVU element, then its structure elements,
   * course enrolments and exams, and finally its financing decisions. The whole student is
   * rejected if enrolments for this JMBAG and institution were already stored before the first
   * enrolment in the file.
   */
  private static void obradiUpisGodine(Element studStudijVUElement) throws CustomException,
      SQLException
  {
    List upisGodineList = getChildElementsByTagName(studStudijVUElement, upisGodineWrapper
        .getName());
    // Ako je ovo prvi nailazak na upis u akademske godine, provjeri postoje li
    // već upisi (greška je ako postoje)
    if (prviNailazakNaUpisGodine)
    {
      // Cleared before the count, so later studies and years of the same student skip the check;
      // otherwise they would find the rows inserted here.
      prviNailazakNaUpisGodine = false;
      IntegerField count = new IntegerField();
      DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM upisGodine WHERE upisGodine.JMBAG = "
            +studWrapper.JMBAG.getQuotedFormatted()+" AND upisGodine.sifVU = "+Globals.temUstanova.sifOrgJed.getFormatted(),
          new WrapperField[]{count});
      if (count.getIntValue() > 0)
      {
        throw new SQLException("   Već postoje zapisi o upisima studenta u akademske godine!",null,-746);
      }
    }
    displayLineText();
    displayLineText("         Upisi u akademskoj godini");
    for (int i = 0; i < upisGodineList.size(); i++)
    {
      Element upisGodineElement = (Element)upisGodineList.get(i);
      upisGodineWrapper.clearWrapperFields();
      // Keys come from the current study and year. The defaults are U for nacinUpisa and N for
      // both obavioSve and studentGost.
      upisGodineWrapper.JMBAG.setValue(studStudijVUWrapper.JMBAG.getValue());
      upisGodineWrapper.sifVU.setValue(studStudijVUWrapper.sifVU.getValue());
      upisGodineWrapper.paralelniStudij.setValue(studStudijVUWrapper.paralelniStudij.getValue());
      upisGodineWrapper.akGodina.setValue(studAkGodWrapper.akGodina.getValue());
      upisGodineWrapper.nacinUpisa.setString("U");
      upisGodineWrapper.obavioSve.setString("N");
      upisGodineWrapper.studentGost.setString("N");
      List modifiers = new ArrayList(1);
      // The upGodSmjer rows, the financing decisions and the UPDATE below all read
      // upisGodineWrapper.sifUpGod after the insert, so they depend on the value the wrapper holds
      // at that point.
      modifiers.add(new Modifier(upisGodineWrapper.sifUpGod, Modifier.PRESKOCI));
      // getSifPrethUpGod fills sifPrethUpGod before the current row is inserted, so its lookup
      // runs over the enrolments stored for this institution, JMBAG and study before this one.
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getSifPrethUpGod ("
          + upisGodineWrapper.sifVU.getQuotedFormatted() + ", "
          + upisGodineWrapper.JMBAG.getQuotedFormatted() + ", "
          + upisGodineWrapper.paralelniStudij.getQuotedFormatted() + ") ",
          new WrapperField[] { upisGodineWrapper.sifPrethUpGod });

      setFromElements(upisGodineWrapper, upisGodineElement, modifiers);
      // Financing basis, teaching centre and enrolment indicator are looked up only to print their
      // descriptions.
      upisGodineWrapper.temeljFinStudij.sifTemeljFin.setValue(upisGodineWrapper.sifTemeljFin.getValue());
      upisGodineWrapper.temeljFinStudij.fetchRest();
      upisGodineWrapper.centarVU.sifVU.setValue(upisGodineWrapper.sifVU.getValue());
      upisGodineWrapper.centarVU.oznCentarVU.setValue(upisGodineWrapper.oznCentarVU.getValue());
      upisGodineWrapper.centarVU.fetchRest();
      upisGodineWrapper.indUpis.sifIndUpis.setValue(upisGodineWrapper.sifIndUpis.getValue());
      upisGodineWrapper.indUpis.fetchRest();
      displayLineText("            Nastavna godina    : " + upisGodineWrapper.nastGodina.getString());
      displayLineText("            Temelj financiranja: " + upisGodineWrapper.sifTemeljFin.getString() + " - "
          + upisGodineWrapper.temeljFinStudij.opisTemeljFin.getFormatted());
      displayLineText("            Nastavni centar    : " + upisGodineWrapper.oznCentarVU.getFormatted() + " - "
          + upisGodineWrapper.centarVU.nazCentarVU.getFormatted());
      displayLineText("            Indikator upisa    : " + upisGodineWrapper.sifIndUpis.getString() + " - "
          + upisGodineWrapper.indUpis.opisIndUpis.getFormatted());
      displayLineText("            Datum upisa        : " + upisGodineWrapper.datUpis.getFormatted());
      // The enrolment is inserted with obavioSve set to N. Once its structure elements and courses
      // have been inserted, the following UPDATE sets obavioSve to D for this sifUpGod.
      upisGodineWrapper.insert();
      // obradi elemente strukture studija
      obradiUpGodSmjer(upisGodineElement);
      // Snimaj da je student obavio sve obveze vezane uz upis
      DbStatement.executeUpdateAndRelease("UPDATE upisGodine SET obavioSve = 'D' WHERE sifUpgod = "+upisGodineWrapper.sifUpGod.getFormatted());
      // Rješenje o financiranju na upisu
      obradiRjesFinPoslije(upisGodineElement);
      // obradiRjesFinPoslije reads children of the enrolment element, while obradiRjesFinPrije
      // reads elements that follow it. Both link their decisions to this enrolment's sifUpGod.
      obradiRjesFinPrije(upisGodineElement);
    }

  }

  /**
   * Inserts each upGodSmjer child under the enrolment held in upisGodineWrapper, then processes
   * the course enrolments nested in that structure element.
   */
  private static void obradiUpGodSmjer(Element upisGodineElement) throws CustomException,
      SQLException
  {
    List upGodSmjerList = getChildElementsByTagName(upisGodineElement, upGodSmjerWrapper.getName());
    displayLineText();
    displayLineText("            Upisani elementi strukture studija: ");
    for (int i = 0; i < upGodSmjerList.size(); i++)
    {
      Element upGodSmjerElement = (Element)upGodSmjerList.get(i);
      upGodSmjerWrapper.clearWrapperFields();
      upGodSmjerWrapper.sifUpGod.setValue(upisGodineWrapper.sifUpGod.getValue());
      upGodSmjerWrapper.sifVU.setValue(upisGodineWrapper.sifVU.getValue());
      setFromElements(upGodSmjerWrapper, upGodSmjerElement);
      // The structure element is looked up by code and institution to print its name.
      upGodSmjerWrapper.smjer.sifSmjer.setValue(upGodSmjerWrapper.sifSmjer.getValue());
      upGodSmjerWrapper.smjer.sifVU.setValue(upGodSmjerWrapper.sifVU.getValue());
      upGodSmjerWrapper.smjer.fetchRest();
      displayLineText("               Element strukture studija: " + upGodSmjerWrapper.sifSmjer.getString() + " "
          + upGodSmjerWrapper.smjer.nazSmjer.getFormatted());
      upGodSmjerWrapper.insert();
      // obrada upisa predmeta
      obradiUpPred(upGodSmjerElement);
    }

  }
  /**
   * Obrada evidencije podataka o školarinama.
   * @param upGodSmjerElement element strukture studija studenta
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiEvidSkolarina(Element upGodSmjerElement) throws CustomException,
      SQLException
  {
    List evidSkolarinaList = getChildElementsByTagName(upGodSmjerElement, evidSkolarinaWrapper
        .getName());
    for (int i = 0; i < evidSkolarinaList.size(); i++)
    {
      Element evidSkolarinaElement = (Element)evidSkolarinaList.get(i);
      evidSkolarinaWrapper.clearWrapperFields();
      evidSkolarinaWrapper.JMBAG.setValue(upisGodineWrapper.JMBAG.getValue());
      evidSkolarinaWrapper.sifVU.setValue(upGodSmjerWrapper.sifVU.getValue());
      evidSkolarinaWrapper.sifUpGod.setValue(upGodSmjerWrapper.sifUpGod.getValue());
      List modifiers = new ArrayList(1);
      modifiers.add(new Modifier(evidSkolarinaWrapper.sifTran, Modifier.PRESKOCI));
      setFromElements(evidSkolarinaWrapper, evidSkolarinaElement, modifiers);
      evidSkolarinaWrapper.insert();
    }

  }
  /**
   * Obrada analitike upisa.
   * @param upGodSmjerElement element koji obuhvaća analitiku upisa predmeta
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiUpPred(Element upGodSmjerElement) throws CustomException, SQLException
  {
    List upPredList = getChildElementsByTagName(upGodSmjerElement, upPredWrapper
        .getName());
    for (int i = 0; i < upPredList.size(); i++)
    {
      // The header is printed once for every course, not once for the list.
      displayLineText();
      displayLineText("               Upis predmeta: ");
      Element upPredElement = (Element)upPredList.get(i);
      upPredWrapper.clearWrapperFields();
      // Keys come from the current structure element. nacinUnosa U and zaPraviloPrijenos D are set
      // as defaults before the element is read.
      upPredWrapper.sifUpGod.setValue(upGodSmjerWrapper.sifUpGod.getValue());
      upPredWrapper.sifVU.setValue(upGodSmjerWrapper.sifVU.getValue());
      upPredWrapper.sifSmjer.setValue(upGodSmjerWrapper.sifSmjer.getValue());
      upPredWrapper.nacinUnosa.setString("U");
      upPredWrapper.zaPraviloPrijenos.setString("D");
      List modifiers = new ArrayList();
      // Both fields listed here are later filled by the getStatINacUpPred procedure, from JMBAG,
      // institution, course, performance, component, year, the structure's type and the listening
      // semester.
      modifiers.add(new Modifier(upPredWrapper.sifStatUpPred, Modifier.PRESKOCI));
      modifiers.add(new Modifier(upPredWrapper.nacUpPred, Modifier.PRESKOCI));
      setFromElements(upPredWrapper, upPredElement, modifiers);
      // imaPravoNaPotpis is read as an optional value into a field of its own, because it only
      // decides whether a ban is recorded after the insert.
      CharField wf_imaPravoNaPotpis = new CharField();
      setFromElement(wf_imaPravoNaPotpis, upPredElement, Modifier.NEOBAVEZNO, "imaPravoNaPotpis");
      // Dohvati stat i nac upisa predmeta
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getStatINacUpPred ("
          + upisGodineWrapper.JMBAG.getQuotedFormatted() + ", "
          + upisGodineWrapper.sifVU.getQuotedFormatted() + ", "
          + upPredWrapper.sifPred.getQuotedFormatted() + ", "
          + upPredWrapper.rbrIzvedba.getQuotedFormatted() + ", "
          + upPredWrapper.rbrKompIzvPred.getQuotedFormatted() + ", "
          + upisGodineWrapper.akGodina.getQuotedFormatted() + ", " + "(SELECT smjer.oznElustNast "
          + " FROM smjer" + " WHERE smjer.sifVU = " + upGodSmjerWrapper.sifVU.getFormatted()
          + " AND smjer.sifSmjer = " + upGodSmjerWrapper.sifSmjer.getFormatted() + ")" + ", "
          + upPredWrapper.rbrElUstNastSlusa.getQuotedFormatted() + ", 1)", new WrapperField[] {
          upPredWrapper.sifStatUpPred, upPredWrapper.nacUpPred });
      // When the procedure returns method 4, _raiseLongExcept is called with the message that an
      // already enrolled course may be enrolled again only after failing before a committee or
      // being denied the signature.
      if (upPredWrapper.nacUpPred.getString().equals("4"))
        DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE _raiseLongExcept('" +
            "Student već ima upisan navedeni predmet a da bi ga upisao ponovo \n" +
            "razlog mora biti jedan od navedenih:\n" +
            " - pad na ispitu pred povjerenstvom - uskraćeno pravo na potpis iz predmeta')");
      // Course, elective group and status are looked up only for the lines printed below.
      upPredWrapper.kompIzvPred.izvPred.pred.sifPred.setValue(upPredWrapper.sifPred.getValue());
      upPredWrapper.kompIzvPred.izvPred.pred.fetchRest();
      upPredWrapper.izbGrupa.sifIzbGrupa.setValue(upPredWrapper.sifIzbGrupa.getValue());
      upPredWrapper.izbGrupa.fetchRest();
      upPredWrapper.statUpPred.sifStatUpPred.setValue(upPredWrapper.sifStatUpPred.getValue());
      upPredWrapper.statUpPred.fetchRest();
      displayLineText("                  Predmet                   : "
          + upPredWrapper.sifPred.getFormatted() + " "
          + upPredWrapper.kompIzvPred.izvPred.pred.nazPred.getFormatted());
      displayLineText("                  Izvedba                   : "
          + upPredWrapper.rbrIzvedba.getFormatted());
      displayLineText("                  Komponenta                : "
          + upPredWrapper.rbrKompIzvPred.getFormatted());
      displayLineText("                  Semestar slušanja         : "
          + upPredWrapper.rbrElUstNastSlusa.getFormatted());
      displayLineText("                  Oslobođen obveze polaganja: "
          + upPredWrapper.oslPolaganja.getFormatted());
      displayLineText("                  Upisuje za izbornu grupu  : "
          + upPredWrapper.sifIzbGrupa.getFormatted() + " "
          + upPredWrapper.izbGrupa.opisIzbGrupa.getFormatted());
      displayLineText("                  Način upisa               : "
          + upPredWrapper.nacUpPred.getFormatted());
      displayLineText("                  Status komponente         : "
          + upPredWrapper.sifStatUpPred.getFormatted() + " "
          + upPredWrapper.statUpPred.opisStatUpPred.getFormatted());
      displayLineText("                  Ima pravo na potpis       : "
          + wf_imaPravoNaPotpis.getFormatted());
      // The course enrolment is inserted before the ban and before srediPrethodniUpPred, so both
      // procedures run with this row already stored.
      upPredWrapper.insert();
      // Ako student nema pravo na potpis ulaz u zabranu
      if (wf_imaPravoNaPotpis.getString().equals("N"))
      {
        // With N, unosZabrane records the ban for this course, performance, component, JMBAG and
        // year. The position within the year comes from getRbrElUAkGod, applied to the listening
        // semester and the number of elements per year of the structure's type.
        DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE unosZabrane ("
            + upPredWrapper.sifPred.getQuotedFormatted() + ", "
            + upPredWrapper.rbrIzvedba.getQuotedFormatted() + ", "
            + upPredWrapper.rbrKompIzvPred.getQuotedFormatted() + ", "
            + upisGodineWrapper.JMBAG.getQuotedFormatted() + ", "
            + upisGodineWrapper.akGodina.getQuotedFormatted() + ", "
            + "getRbrElUAkGod ("
            + upPredWrapper.rbrElUstNastSlusa.getFormatted()
            + " , (SELECT elUstNast.brojElAkGod"
            + " FROM smjer, elUstNast"
            + " WHERE smjer.oznElUstNast = elUstNast.oznElustNast" + " AND smjer.sifVU = "
            + upGodSmjerWrapper.sifVU.getFormatted() + " AND smjer.sifSmjer = "
            + upGodSmjerWrapper.sifSmjer.getFormatted() + "))" + ", " + "'D')");

      }
      // && binds tighter than ||, so for methods 2 or 4 the previous enrolment is adjusted only on
      // component 1, while for method 3 it is adjusted on any component. For example, method 2
      // with component 2 skips the call, but method 3 with component 2 runs it.
      if ((upPredWrapper.nacUpPred.getValue().equals("2")
          || upPredWrapper.nacUpPred.getValue().equals("4"))
          && upPredWrapper.rbrKompIzvPred.getIntValue() == 1
          || upPredWrapper.nacUpPred.getValue().equals("3"))
        DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE srediPrethodniUpPred ( "
            + upPredWrapper.sifUpGod.getQuotedFormatted() + ", "
            + upPredWrapper.sifVU.getQuotedFormatted() + ", "
            + upPredWrapper.sifSmjer.getQuotedFormatted() + ", "
            + upPredWrapper.sifPred.getQuotedFormatted() + ", "
            + upPredWrapper.rbrKompIzvPred.getQuotedFormatted() + ");");
      // Obradi ispite za upisani predmet
      obradiIspit(upPredElement);
      upPredWrapper.fetchRest();
    }
  }
  
  /**
   * Records decisions changing the financing basis of the current enrolment, one per
   * rjesFinPoslije child. Each goes through the rjesTrenFinIns procedure rather than the wrapper's
   * insert and is linked by upisGodineWrapper.sifUpGod.
   */
  private static void obradiRjesFinPoslije(Element upisGodineElement) throws CustomException, SQLException {
    List rjesFinPoslijeList = getChildElementsByTagName(upisGodineElement, "rjesFinPoslije");
    for (int i = 0; i < rjesFinPoslijeList.size(); i++)
    {
      Element rjesFinPoslijeElement = (Element)rjesFinPoslijeList.get(i);
      rjesFinPoslijeWrapper.clearWrapperFields();
      rjesFinPoslijeWrapper.sifUpGodStari.setValue(upisGodineWrapper.sifUpGod.getValue());
      rjesFinPoslijeWrapper.oznVrstaRjesFin.setString("T");
      // The procedure's number is copied only when it is positive. A result of 0 leaves
      // genBrojRjesenje as it was after clearing, unless the element supplies it.
      WrapperField[] wf_genBrojRjesenje = new WrapperField[1];
      wf_genBrojRjesenje[0] = new IntegerField();
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojRjesRjesFin("+upisGodineWrapper.sifVU.getQuotedFormatted()+") ",wf_genBrojRjesenje);
      if (wf_genBrojRjesenje[0].getIntValue() > 0)
        rjesFinPoslijeWrapper.genBrojRjesenje.setValue(wf_genBrojRjesenje[0].getIntValue());
      setFromElements(rjesFinPoslijeWrapper,rjesFinPoslijeElement);
      rjesFinPoslijeWrapper.temeljFinStudij.sifTemeljFin.setValue(rjesFinPoslijeWrapper.sifTemeljFinNovo.getValue());
      rjesFinPoslijeWrapper.temeljFinStudij.fetchRest();
      displayLineText("");
      displayLineText("            Rješenje o promjeni temelja financiranja na tekućem upisnom listu");
      displayLineText("               Novi temelj financiranja: "
          + rjesFinPoslijeWrapper.sifTemeljFinNovo.getFormatted() + " "
          + rjesFinPoslijeWrapper.temeljFinStudij.opisTemeljFin.getFormatted());
      displayLineText("               Datum rješenja          : "
          + rjesFinPoslijeWrapper.datumRjesenje.getFormatted());
      displayLineText("               Broj rješenja           : "
          + rjesFinPoslijeWrapper.brojRjesenje.getFormatted());
      displayLineText("               Generirani broj rješenja: "
          + rjesFinPoslijeWrapper.genBrojRjesenje.getFormatted());
      // The procedure receives both the enrolment's current basis, upisGodineWrapper.sifTemeljFin,
      // and the new basis taken from the element.
      DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE rjesTrenFinIns ( "
          + upisGodineWrapper.sifUpGod.getQuotedFormatted() + ", "
          + rjesFinPoslijeWrapper.oznVrstaRjesFin.getQuotedFormatted() + ", "
          + upisGodineWrapper.sifTemeljFin.getQuotedFormatted() + ", "
          + rjesFinPoslijeWrapper.datumRjesenje.getQuotedFormatted() + ", "
          + rjesFinPoslijeWrapper.brojRjesenje.getQuotedFormatted() + ", "
          + rjesFinPoslijeWrapper.genBrojRjesenje.getQuotedFormatted() + ", "
          + rjesFinPoslijeWrapper.sifTemeljFinNovo.getQuotedFormatted() + ");");
    }
  }
  
  /**
   * Records decisions for the next enrolment. They are read from rjesFinPrije elements that
   * getFollowingSiblingsByTagName finds after this upisGodine element, with the upisGodine tag
   * name as its third argument. Each is inserted directly with type S and linked to this
   * enrolment's sifUpGod.
   */
  private static void obradiRjesFinPrije(Element upisGodineElement) throws CustomException, SQLException 
  {
    List rjesFinPrijeList = getFollowingSiblingsByTagName(upisGodineElement, "rjesFinPrije",upisGodineWrapper.getName());
    for (int i = 0; i < rjesFinPrijeList.size(); i++)
    {
      Element rjesFinPrijeElement = (Element)rjesFinPrijeList.get(i);
      rjesFinPrijeWrapper.clearWrapperFields();
      rjesFinPrijeWrapper.sifUpGodStari.setValue(upisGodineWrapper.sifUpGod.getValue());
      rjesFinPrijeWrapper.oznVrstaRjesFin.setString("S");
      WrapperField[] wf_genBrojRjesenje = new WrapperField[1];
      wf_genBrojRjesenje[0] = new IntegerField();
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE genBrojRjesRjesFin("+upisGodineWrapper.sifVU.getQuotedFormatted()+") ",wf_genBrojRjesenje);
      if (wf_genBrojRjesenje[0].getIntValue() > 0)
        rjesFinPrijeWrapper.genBrojRjesenje.setValue(wf_genBrojRjesenje[0].getIntValue());
      setFromElements(rjesFinPrijeWrapper,rjesFinPrijeElement);
      rjesFinPrijeWrapper.temeljFinStudij.sifTemeljFin.setValue(rjesFinPrijeWrapper.sifTemeljFinNovo.getValue());
      rjesFinPrijeWrapper.temeljFinStudij.fetchRest();
      displayLineText("");
      displayLineText("         Rješenje o promjeni temelja financiranja na sljedećem upisnom listu");
      displayLineText("            Novi temelj financiranja: "
          + rjesFinPrijeWrapper.sifTemeljFinNovo.getFormatted() + " "
          + rjesFinPrijeWrapper.temeljFinStudij.opisTemeljFin.getFormatted());
      displayLineText("            Datum rješenja          : "
          + rjesFinPrijeWrapper.datumRjesenje.getFormatted());
      displayLineText("            Broj rješenja           : "
          + rjesFinPrijeWrapper.brojRjesenje.getFormatted());
      displayLineText("            Generirani broj rješenja: "
          + rjesFinPrijeWrapper.genBrojRjesenje.getFormatted());
      rjesFinPrijeWrapper.insert();
    }
  }

  /**
   * Obrada ispita studenta.
   * @param upPredElement element koji obuhvaća sve ispite studenta iz predmeta izvedbe
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiIspit(Element upPredElement) throws CustomException, SQLException
  {
    List ispitList = getChildElementsByTagName(upPredElement, ispitWrapper.getName());
    // Local holder for the stored exam period, used only to test whether the period already exists
    // and whether it agrees with the file.
    RokWrapper oldRokWrapper = new RokWrapper();
    displayLineText();
    displayLineText("                  Ispiti iz predmeta: ");
    for (int i = 0; i < ispitList.size(); i++)
    {
      Element ispitElement = (Element)ispitList.get(i);
      // All three are cleared for each exam: the first two are shared across calls, and
      // oldRokWrapper must not keep an oznPismeni from the previous exam.
      ispitWrapper.clearWrapperFields();
      rokWrapper.clearWrapperFields();
      oldRokWrapper.clearWrapperFields();
      // Defaults are set before reading: period type U and exam valid D for the exam, and period
      // type U and not closed N for the period. The same XML element then fills both ispitWrapper
      // and rokWrapper.
      ispitWrapper.JMBAG.setValue(studWrapper.JMBAG.getValue());
      ispitWrapper.sifPred.setValue(upPredWrapper.sifPred.getValue());
      ispitWrapper.oznVrstaRok.setString("U");      
      ispitWrapper.sifVU.setValue(upPredWrapper.sifVU.getValue());
      ispitWrapper.ispitVazi.setString("D");
      rokWrapper.sifPred.setValue(upPredWrapper.sifPred.getValue());
      rokWrapper.oznVrstaRok.setString("U");      
      rokWrapper.oznZakljuc.setString("N");
      List modifiersIspit = new ArrayList();
      // Two separate modifier lists are used because the exam and the period take different fields
      // from the same element.
      modifiersIspit.add(new Modifier(ispitWrapper.datumRok, Modifier.PRESKOCI));
      modifiersIspit.add(new Modifier(ispitWrapper.rbrIzlaz, Modifier.PRESKOCI));
      setFromElements(ispitWrapper, ispitElement, modifiersIspit);
      List modifiersRok = new ArrayList();
      modifiersRok.add(new Modifier(rokWrapper.datumRok, Modifier.PRESKOCI));
      modifiersRok.add(new Modifier(rokWrapper.vrijemePrijavaDo, Modifier.PRESKOCI));
      modifiersRok.add(new Modifier(rokWrapper.vrijemeOdjavaDo, Modifier.PRESKOCI));
      modifiersRok.add(new Modifier(rokWrapper.objavRezultatPismeni, Modifier.PRESKOCI));
      setFromElements(rokWrapper, ispitElement, modifiersRok);
      // Provjera: ako ispit nije priznat, datum roka mora biti poznat i ne smije
      // biti u budućnosti
      WrapperField wf_ispitPriznat = new CharField();
      wf_ispitPriznat.setNull();
      setFromElement(wf_ispitPriznat, ispitElement, Modifier.NEOBAVEZNO, "ispitPriznat");
      // When ispitPriznat is D, both the period and the exam get the fixed date 31.12.1899 and
      // type P, and the date checks are skipped.
      if (wf_ispitPriznat.getString().equals("D"))
      {
        rokWrapper.datumRok.setString("31.12.1899");
        rokWrapper.oznVrstaRok.setString("P");
        ispitWrapper.datumRok.setString("31.12.1899");
        ispitWrapper.oznVrstaRok.setString("P");
      }
      else
      {
        // Otherwise the period date is required, and neither it nor a given exam date may be today
        // or later. compareTo >= 0 makes today itself count, so a period dated today is refused,
        // while one dated yesterday passes.
        DateField danas = new DateField();
        danas.setValue(DateField.getToday());
        if (rokWrapper.datumRok.isNull())
          DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE _raiseLongExcept('" +
              "Datum roka mora biti poznat')");
        else if (rokWrapper.datumRok.compareTo(danas) >= 0
            || (!ispitWrapper.datumIspit.isNull() && ispitWrapper.datumIspit.compareTo(danas) >= 0))
          DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE _raiseLongExcept('" +
              "Nije dozvoljeno evidentirati podatke o rokovima u budućnosti')");
      }
      // The registration and deregistration deadlines are both set to the period date as a
      // timestamp, and written results are marked as not published.
      rokWrapper.vrijemePrijavaDo.setValue(TimestampField.getTimestamp((Date)rokWrapper.datumRok.getValue()));
      rokWrapper.vrijemeOdjavaDo.setValue(TimestampField.getTimestamp((Date)rokWrapper.datumRok.getValue()));
      rokWrapper.objavRezultatPismeni.setString("N");
      
      // Dohvati postoji li pismeni za taj rok i usporedi sa datotekom
      DbStatement.executeSelectIntoAndRelease("SELECT rok.oznPismeni" +
          " FROM rok " +
          " WHERE rok.sifPred = " + rokWrapper.sifPred.getFormatted() + 
          " AND rok.datumRok = " + rokWrapper.datumRok.getQuotedFormatted() +
          " AND rok.oznVrstaRok = " + rokWrapper.oznVrstaRok.getQuotedFormatted(),
          new WrapperField[] {oldRokWrapper.oznPismeni});
      // The period is inserted only when no stored row matches the course, date and type. A
      // matching row whose oznPismeni differs from the file is reported through _raiseLongExcept,
      // and a matching row that agrees is used as it is.
      if (oldRokWrapper.oznPismeni.isNull())
        rokWrapper.insert();
      else if (!oldRokWrapper.oznPismeni.getString().equals(rokWrapper.oznPismeni.getString()))
        DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE _raiseLongExcept('" +
            "Nekonzistentni podaci o ispitnom roku (postoji li pismeni) " +
            "za rok " + rokWrapper.datumRok.getFormatted() + " iz predmeta " +
            rokWrapper.sifPred.getFormatted() + "')");
      
      // generiraj rbrIzelazak
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE odrediRbrIzlaz ("
            + ispitWrapper.JMBAG.getQuotedFormatted() + ", "
            + ispitWrapper.sifPred.getFormatted() + ", "
            + ispitWrapper.datumRok.getQuotedFormatted() + ")", 
            new WrapperField[]{ ispitWrapper.rbrIzlaz });
      
      // The examiner codes for the written and oral parts key the person lookups that supply the
      // names printed below.
      ispitWrapper.osobaUstP.osoba.oznOsoba.setValue(ispitWrapper.oznDjelPismeni.getValue());
      ispitWrapper.osobaUstP.osoba.fetchRest();
      ispitWrapper.osobaUstU.osoba.oznOsoba.setValue(ispitWrapper.oznDjelUsmeni.getValue());
      ispitWrapper.osobaUstU.osoba.fetchRest();
      
      displayLineText("                     Datum roka             : "
          + ispitWrapper.datumRok.getFormatted());
      displayLineText("                     Postoji pismeni iz roka: "
          + rokWrapper.oznPismeni.getFormatted());
      displayLineText("                     Ocijenio pismeni       : "
          + ispitWrapper.oznDjelPismeni.getFormatted() + " "
          + ispitWrapper.osobaUstP.osoba.prezOsoba.getFormatted() + " "
          + ispitWrapper.osobaUstP.osoba.imeOsoba.getFormatted());
      displayLineText("                     Ocjena iz pismenog     : "
          + ispitWrapper.sifOcjenaPismeni.getFormatted());
      displayLineText("                     Reklamacija na pismeni : "
          + ispitWrapper.oznReklam.getFormatted());
      displayLineText("                     Ocijenio ispit         : "
          + ispitWrapper.oznDjelUsmeni.getFormatted() + " "
          + ispitWrapper.osobaUstU.osoba.prezOsoba.getFormatted() + " "
          + ispitWrapper.osobaUstU.osoba.imeOsoba.getFormatted());
      displayLineText("                     Konačna ocjena ispita  : "
          + ispitWrapper.sifOcjenaUsmeni.getFormatted());
      displayLineText("                     Datum ispita           : "
          + ispitWrapper.datumIspit.getFormatted());
      if (wf_ispitPriznat.getString().equals("D"))
        displayLineText("                     Priznat ispit iz predmeta");
      displayLineText("                     Redni broj izlaska na ispit iz predmeta: "
          + ispitWrapper.rbrIzlaz.getFormatted());
      displayLineText("");
      // Each grade that is present is passed through vratiECTSOcjenu for the current institution,
      // and the result is written back into the same field after the original grade was printed. A
      // null grade skips the call.
      if (!ispitWrapper.sifOcjenaPismeni.isNull())
          DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE vratiECTSOcjenu(" +
                ispitWrapper.sifOcjenaPismeni.getQuotedFormatted()+", " +
                Globals.temUstanova.sifOrgJed.getQuotedFormatted()+")",
              new WrapperField[] {ispitWrapper.sifOcjenaPismeni});
      if (!ispitWrapper.sifOcjenaUsmeni.isNull())
          DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE vratiECTSOcjenu(" +
                ispitWrapper.sifOcjenaUsmeni.getQuotedFormatted()+", " +
                Globals.temUstanova.sifOrgJed.getQuotedFormatted()+")",
              new WrapperField[] {ispitWrapper.sifOcjenaUsmeni});
      // The exam row itself is inserted inside obradiStudIspitPov, after the grade conversion
      // above.
      obradiStudIspitPov(ispitElement);
    }
  }

  /**
   * Obradi ispit studenta pred povjerenstvom.
   * @param ispitElement
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiStudIspitPov(Element ispitElement) throws CustomException, SQLException
  {
    // Local holder for the oral grade, exam date and oral examiner while the committee rows are
    // written.
    IspitWrapper saveIspitWrapper = new IspitWrapper();
    List studIspitPovList = getChildElementsByTagName(ispitElement, "studIspitPov");
    // When committee data is present, the exam is first inserted without its oral part. The saved
    // oral values are restored and written by an update at the end of this method, after the
    // committee rows.
    if (studIspitPovList.size() > 0)
    {
      // Privremeno spremi podatke o usmenom dijelu ispita
      saveIspitWrapper.sifOcjenaUsmeni.setValue(ispitWrapper.sifOcjenaUsmeni.getValue());
      saveIspitWrapper.datumIspit.setValue(ispitWrapper.datumIspit.getValue());
      saveIspitWrapper.oznDjelUsmeni.setValue(ispitWrapper.oznDjelUsmeni.getValue());
      ispitWrapper.sifOcjenaUsmeni.setNull();
      ispitWrapper.datumIspit.setNull();
      ispitWrapper.oznDjelUsmeni.setNull();
    }
    // The exam is inserted in every case; without a committee element, this is its only write.
    ispitWrapper.insert();
    // Cleared before the select so the test below reads null unless the select supplies a reason
    // for this exam.
    studIspitPovWrapper.oznRazlog.setNull();
    // The select also loads the stored keys, decision number and session code into
    // studIspitPovWrapper, and the update in the loop relies on them.
    DbStatement.executeSelectIntoAndRelease("SELECT studIspitPov.sifTerminIspitPov, studIspitPov.oznRazlog, studIspitPov.sifElemPraviloIspitPov, studIspitPov.genBrojRjesenje, studIspitPov.JMBAG, studIspitPov.sifPred, studIspitPov.datumRok FROM studIspitPov " +
    		" WHERE studIspitPov.JMBAG = " + ispitWrapper.JMBAG.getQuotedFormatted() +
    		" AND studIspitPov.sifPred = " + ispitWrapper.sifPred.getFormatted() +
    		" AND studIspitPov.datumRok = " + ispitWrapper.datumRok.getQuotedFormatted(), new WrapperField[]{studIspitPovWrapper.sifTerminIspitPov, studIspitPovWrapper.oznRazlog, studIspitPovWrapper.sifElemPraviloIspitPov, studIspitPovWrapper.genBrojRjesenje, studIspitPovWrapper.JMBAG, studIspitPovWrapper.sifPred, studIspitPovWrapper.datumRok});
    // A stored oznRazlog means the student had to take this exam before a committee, so the file
    // must contain a studIspitPov element. With no stored reason it must contain none. A reason
    // with no element, or an element with no reason, rejects the student.
    if (!studIspitPovWrapper.oznRazlog.isNull())
    {
      // Student je trebao polagati ispit pred povjerenstvom
      if (studIspitPovList.size() == 0)
        throw new SQLException("   Student JE trebao polagati ispit pred povjerenstvom!",null,-746);
    }
    else 
    {
      // Student nije trebao polagati ispit pred povjerenstvom
      if (studIspitPovList.size() > 0)
        throw new SQLException("   Student NIJE trebao polagati ispit pred povjerenstvom!",null,-746);
    }
    // Even when a committee exam is expected, only one record per course and period is accepted,
    // so two elements are rejected here.
    if (studIspitPovList.size() > 1)
      throw new SQLException("   Za jedan predmet i rok može postojati samo jedan zapis o ispitu pred povjerenstvom!",null,-746);
    // The modifier list is built once and reused for every element.
    List modifiers = new ArrayList();
    modifiers.add(new Modifier(terminIspitPovWrapper.sifTerminIspitPov, Modifier.PRESKOCI));
    modifiers.add(new Modifier(terminIspitPovWrapper.sifIspitGrupa, Modifier.PRESKOCI));
    for (int i = 0; i < studIspitPovList.size(); i++)
    {
      displayLineText();
      displayLineText("                     Podaci o ispitu pred povjerenstvom: ");
      Element studIspitPovElement = (Element)studIspitPovList.get(i);
      terminIspitPovWrapper.clearWrapperFields();
      terminIspitPovWrapper.objavRaspIspitPov.setString("N");
      studIspitPovWrapper.setModRecording(true);
      // Only brojRjesenje is read into studIspitPovWrapper. The rest of that wrapper keeps what
      // the select above loaded, and the session data goes into terminIspitPovWrapper.
      setFromElement(studIspitPovWrapper.brojRjesenje, studIspitPovElement, "brojRjesenje");
      setFromElements(terminIspitPovWrapper, studIspitPovElement, modifiers);
          
      terminIspitPovWrapper.dvorana.sifDvorana.setValue(terminIspitPovWrapper.sifDvorana.getValue());
      terminIspitPovWrapper.dvorana.fetchRest();
      displayLineText("                        Datum ispita            : "
          + terminIspitPovWrapper.datumIspit.getFormatted());
      displayLineText("                        Ispit počeo u           : "
          + terminIspitPovWrapper.satIspitOd.getFormatted());
      displayLineText("                        Održan u dvorani        : "
          + terminIspitPovWrapper.sifDvorana.getString() + " "
          + terminIspitPovWrapper.dvorana.oznDvorana.getString());
      displayLineText("                           ili na lokaciji      : "
          + terminIspitPovWrapper.opisMjestoIspitPov.getFormatted());
      displayLineText("                        Broj rješenja           : "
          + studIspitPovWrapper.brojRjesenje.getFormatted());
      displayLineText("                        Generirani broj rješenja: "
          + studIspitPovWrapper.genBrojRjesenje.getFormatted());
      // insertIspitGrupaIPredIspitGrupaPov creates the exam group for this course, period date and
      // type and returns its serial. The serial is kept in lastSerial and becomes the group key of
      // the committee session.
      IntegerField p_sifIspitGrupa = new IntegerField();
      String upit = "EXECUTE PROCEDURE insertIspitGrupaIPredIspitGrupaPov(" +
          ispitWrapper.sifPred.getFormatted() + ", " + ispitWrapper.datumRok.getQuotedFormatted() + ", " +
              ispitWrapper.oznVrstaRok.getQuotedFormatted() + ");";
        //koristimo proceduru koja vraća zadnji serijski broj ubacen u tablicu ispitGrupa
        DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{p_sifIspitGrupa});
        lastSerial = p_sifIspitGrupa.getIntValue();
      ispitGrupaWrapper.sifIspitGrupa.setValue(getLastSerialInserted());
      ispitGrupaWrapper.vrstaIspita.setString("K");
      predIspitGrupaWrapper.sifIspitGrupa.setValue(ispitGrupaWrapper.sifIspitGrupa.getValue());
      predIspitGrupaWrapper.datumRok.setValue(ispitWrapper.datumRok.getValue());
      predIspitGrupaWrapper.sifPred.setValue(ispitWrapper.sifPred.getValue());
      predIspitGrupaWrapper.oznVrstaRok.setValue(ispitWrapper.oznVrstaRok.getValue());    
      // The session is tied to the new group before the insert. Its sifTerminIspitPov, as read
      // from the wrapper after the insert, is then stored on the student's committee record by the
      // update.
      terminIspitPovWrapper.sifIspitGrupa.setValue(predIspitGrupaWrapper.sifIspitGrupa.getValue());
      terminIspitPovWrapper.insert();
      studIspitPovWrapper.sifTerminIspitPov.setValue(terminIspitPovWrapper.sifTerminIspitPov.getValue());
      studIspitPovWrapper.update();
      // Members and grades are keyed by terminIspitPovWrapper.sifTerminIspitPov, so they must be
      // processed after the session insert.
      obradiRezIspitPov(studIspitPovElement);
    }
    // Restores the saved oral grade, date and examiner and updates the exam, which completes the
    // split write described at the start of this method.
    if (studIspitPovList.size() > 0)
    {
      ispitWrapper.setModRecording(true);
      ispitWrapper.sifOcjenaUsmeni.setValue(saveIspitWrapper.sifOcjenaUsmeni.getValue());
      ispitWrapper.datumIspit.setValue(saveIspitWrapper.datumIspit.getValue());
      ispitWrapper.oznDjelUsmeni.setValue(saveIspitWrapper.oznDjelUsmeni.getValue());
      ispitWrapper.update();
    }
  }
  
  /**
   * Obrada rezultata ispita pred povjerenstvom.
   * @param studIspitPovElement
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiRezIspitPov(Element studIspitPovElement) throws CustomException, SQLException
  {
  // Local lookup wrapper used to print each committee member's name.
  VOsobaPubWrapper vOsobaPubWrapper = new VOsobaPubWrapper();
    List rezIspitPovList = getChildElementsByTagName(studIspitPovElement, "rezIspitPov");
    displayLineText();
    displayLineText("                        Rezultati ispita pred povjerenstvom: ");
    // Fewer than three rezIspitPov children rejects the student; for example, two members give an
    // SQLException with code -746.
    if (rezIspitPovList.size() < 3)
      throw new SQLException("   Ispitno povjerenstvo mora minimalno imati 3 člana!", null, -746);
    for (int i = 0; i < rezIspitPovList.size(); i++)
    {
      Element rezIspitPovElement = (Element)rezIspitPovList.get(i);
      djelIspitPovWrapper.clearWrapperFields();
      ocjenaIspitPovWrapper.clearWrapperFields();
      // The session key comes from the committee session just inserted, and the exam keys come
      // from ispitWrapper, so this must run inside the loop of obradiStudIspitPov.
      djelIspitPovWrapper.sifTerminIspitPov.setValue(terminIspitPovWrapper.sifTerminIspitPov.getValue());
      ocjenaIspitPovWrapper.sifTerminIspitPov.setValue(terminIspitPovWrapper.sifTerminIspitPov.getValue());
      ocjenaIspitPovWrapper.JMBAG.setValue(ispitWrapper.JMBAG.getValue());
      ocjenaIspitPovWrapper.sifPred.setValue(ispitWrapper.sifPred.getValue());
      ocjenaIspitPovWrapper.datumRok.setValue(ispitWrapper.datumRok.getValue());
      // The same element fills both the member row and the grade row.
      setFromElements(djelIspitPovWrapper, rezIspitPovElement);
      setFromElements(ocjenaIspitPovWrapper, rezIspitPovElement);
      displayLineText("                           Redni broj člana : "
          + djelIspitPovWrapper.rbrIspitPov.getFormatted());
      vOsobaPubWrapper.oznOsoba.setValue(djelIspitPovWrapper.oznOsoba.getValue());
      vOsobaPubWrapper.fetchRest();
      displayLineText("                           Član povjerenstva: "
          + djelIspitPovWrapper.oznOsoba.getFormatted() + " "
          + vOsobaPubWrapper.prezOsoba.getFormatted() + " "
          + vOsobaPubWrapper.imeOsoba.getFormatted());
      displayLineText("                           Ocjena           : "
          + ocjenaIspitPovWrapper.sifOcjena.getFormatted());
      displayLineText("");
      // The grade is converted by vratiECTSOcjenu after it is printed, as for regular exams. The
      // member row is inserted before its grade row.
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE vratiECTSOcjenu(" +
            ocjenaIspitPovWrapper.sifOcjena.getQuotedFormatted()+", " +
            Globals.temUstanova.sifOrgJed.getQuotedFormatted()+")",
          new WrapperField[] {ocjenaIspitPovWrapper.sifOcjena});
      djelIspitPovWrapper.insert();
      ocjenaIspitPovWrapper.insert();
    }
  }
  
  /**
   * Updates the parallel-study decision for the enrolment last inserted by obradiUpisGodine, found
   * through upisGodineWrapper.sifUpGod. With several enrolments under one study, only the last
   * one's decision is touched.
   */
  private static void obradiRjesParalelStudij(Element studStudijVUElement) throws CustomException, SQLException {
    List rjesParalelStudijList = getChildElementsByTagName(studStudijVUElement, rjesParalelStudijWrapper.getName());
    for (int i = 0; i < rjesParalelStudijList.size(); i++) 
    {
      Element rjesParalelStudijElement = (Element)rjesParalelStudijList.get(i);
      rjesParalelStudijWrapper.clearWrapperFields();
      rjesParalelStudijWrapper.sifUpGod.setValue(upisGodineWrapper.sifUpGod.getValue());
      // The stored row is loaded first, and the element's values are then applied on top of it
      // before the update.
      rjesParalelStudijWrapper.fetchRest();
      rjesParalelStudijWrapper.setModRecording(true);
      setFromElements(rjesParalelStudijWrapper,rjesParalelStudijElement);
      displayLineText("");
      displayLineText("            Rješenje o paralelnom studiju");
      displayLineText("               Datum rješenja          : "
          + rjesParalelStudijWrapper.datumRjesenje.getFormatted());
      displayLineText("               Broj rješenja           : "
          + rjesParalelStudijWrapper.brojRjesenje.getFormatted());
      displayLineText("               Generirani broj rješenja: "
          + rjesParalelStudijWrapper.genBrojRjesenje.getFormatted());
      rjesParalelStudijWrapper.update();
    }
  }
  
  /**
   * For each rjesPrelazSm child, gets the previous enrolment through getSifPrethUpGod and updates
   * the wrapper's row. It then calls insRjesPrelazSm with that enrolment, the decision date,
   * number and reason, and a number that genBrojRjesRPSm generates inside the same statement.
   */
  private static void obradiRjesPrelazSm(Element studStudijVUElement) throws CustomException, SQLException {
    List rjesPrelazSmList = getChildElementsByTagName(studStudijVUElement, rjesPrelazSmWrapper.getName());
    for (int i = 0; i < rjesPrelazSmList.size(); i++) 
    {
      Element rjesPrelazSmElement = (Element)rjesPrelazSmList.get(i);
      rjesPrelazSmWrapper.clearWrapperFields();
      // The institution, JMBAG and study passed here are those of the last enrolment processed,
      // taken from upisGodineWrapper.
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getSifPrethUpGod ("
          + upisGodineWrapper.sifVU.getQuotedFormatted() + ", "
          + upisGodineWrapper.JMBAG.getQuotedFormatted() + ", "
          + upisGodineWrapper.paralelniStudij.getQuotedFormatted() + ") ",
          new WrapperField[] { rjesPrelazSmWrapper.sifUpGodStari });
      List modifiers = new ArrayList(1);
      modifiers.add(new Modifier(rjesPrelazSmWrapper.genBrojRjesenje,Modifier.PRESKOCI));
      setFromElements(rjesPrelazSmWrapper,rjesPrelazSmElement,modifiers);
      displayLineText("");
      displayLineText("            Rješenje o prijelazu sa jednog elementa strukture studija na drugi");
      displayLineText("               Datum rješenja          : "
          + rjesPrelazSmWrapper.datumRjesenje.getFormatted());
      displayLineText("               Broj rješenja           : "
          + rjesPrelazSmWrapper.brojRjesenje.getFormatted());
      rjesPrelazSmWrapper.update();
      DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE insRjesPrelazSm ("+rjesPrelazSmWrapper.sifUpGodStari.getQuotedFormatted()+
          ", NULL, " + 
          rjesPrelazSmWrapper.datumRjesenje.getQuotedFormatted() +", " + rjesPrelazSmWrapper.brojRjesenje.getQuotedFormatted() + ", "+
          "genBrojRjesRPSm(" + upisGodineWrapper.sifVU.getFormatted() + ")" + ", "+
          rjesPrelazSmWrapper.razlogPrelaza.getQuotedFormatted() + ")");       
    }
  }
  /**
   * Obrada rezultata razredbenog postupka za studenta.
   * @param studStudijVUElement element upisanog studija u visokom učilištu
   * @throws CustomException
   * @throws SQLException
   */
  private static void obradiRezultatRazred(Element studStudijVUElement) throws CustomException, SQLException {
    // Sifra vu, sifSmjer(foreign key)
    List rezultatRazredList = getChildElementsByTagName(studStudijVUElement, rezultatRazredWrapper.getName());
    // Each child is inserted as a new result row for the current institution. The last one stays
    // in rezultatRazredWrapper, where obradiStudStudijVU reads it to link the study.
    for (int i = 0; i < rezultatRazredList.size(); i++)
    {
      Element rezultatRazredElement = (Element)rezultatRazredList.get(i);
      rezultatRazredWrapper.clearWrapperFields();
      rezultatRazredWrapper.sifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());
      List modifiers = new ArrayList(1);
      setFromElements(rezultatRazredWrapper,rezultatRazredElement,modifiers);
      displayLineText("");
      displayLineText("            Rezultat razredbenog postupka temeljem kojeg je student upisan na studij");
      displayLineText("               Akademska godina       :"
          + rezultatRazredWrapper.akGodina.getFormatted());
      displayLineText("               Redni broj roka        :"
          + rezultatRazredWrapper.rbrRok.getFormatted());
      displayLineText("               Redni broj prijave     :"
          + rezultatRazredWrapper.rbrPrijava.getFormatted());
      // The lookups in this loop only supply the printout. The structure-element lookups are keyed
      // by institution plus a code from the element.
      rezultatRazredWrapper.smjer.sifVU.setValue(rezultatRazredWrapper.sifVU.getValue());
      rezultatRazredWrapper.smjer.sifSmjer.setValue(rezultatRazredWrapper.sifSmjer.getValue());
      rezultatRazredWrapper.smjer.fetchRest();
      displayLineText("               Element strukt. studija:"
          + rezultatRazredWrapper.sifSmjer.getFormatted()+" - "
          + rezultatRazredWrapper.smjer.nazSmjer.getFormatted());
      displayLineText("               Ime i prezime kandidata:"
          + rezultatRazredWrapper.imeKandidat.getFormatted()+" "
          + rezultatRazredWrapper.prezKandidat.getFormatted());
      displayLineText("               JMBG                     :"
          + rezultatRazredWrapper.JMBG.getFormatted());
      displayLineText("               Spol                   :"
          + rezultatRazredWrapper.spol.getFormatted());
      displayLineText("               Datum rođenja          :"
          + rezultatRazredWrapper.datRodj.getFormatted());
      displayLineText("               Ime majke              :"
          + rezultatRazredWrapper.imeMajka.getFormatted());
      displayLineText("               Ime oca                :"
          + rezultatRazredWrapper.imeOtac.getFormatted());
      // The birthplace key is the country plus the postal code.
      rezultatRazredWrapper.mjesto.oznDrzava.setValue(rezultatRazredWrapper.oznDrzavaRodj.getValue());
      rezultatRazredWrapper.mjesto.postOzn.setValue(rezultatRazredWrapper.postOznRodj.getValue());
      rezultatRazredWrapper.mjesto.fetchRest();
      displayLineText("               Država i mjesto rođenja: "
          + rezultatRazredWrapper.oznDrzavaRodj.getFormatted() +" "
          + rezultatRazredWrapper.postOznRodj.getFormatted()+" - "
          + rezultatRazredWrapper.mjesto.nazMjesto.getFormatted());
      rezultatRazredWrapper.drzava.oznDrzava.setValue(rezultatRazredWrapper.oznDrzavlj.getValue());
      rezultatRazredWrapper.drzava.fetchRest();
      displayLineText("               Državljanstvo          : "
          + rezultatRazredWrapper.oznDrzavlj.getFormatted() +" - "
          + rezultatRazredWrapper.drzava.nazDrzava.getFormatted());
      rezultatRazredWrapper.narod.sifNarod.setValue(rezultatRazredWrapper.sifNarod.getValue());
      rezultatRazredWrapper.narod.fetchRest();
      displayLineText("               Nacionalnost           : "
          + rezultatRazredWrapper.sifNarod.getString() +" - "
          + rezultatRazredWrapper.narod.nazNarod.getFormatted());
      rezultatRazredWrapper.skola.sifSkola.setValue(rezultatRazredWrapper.sifSkola.getValue());
      rezultatRazredWrapper.skola.fetchRest();
      displayLineText("               Završena srednja škola : "
          + rezultatRazredWrapper.sifSkola.getString() +" - "
          + rezultatRazredWrapper.skola.nazSkola.getFormatted());
      displayLineText("               Godina završetka škole : "
          + rezultatRazredWrapper.godZavSkola.getFormatted());
      rezultatRazredWrapper.struka.sifStruka.setValue(rezultatRazredWrapper.sifStrukaZavSkola.getValue());
      rezultatRazredWrapper.struka.fetchRest();
      displayLineText("               Strukovno područje     : "
          + rezultatRazredWrapper.sifStrukaZavSkola.getString() +" - "
          + rezultatRazredWrapper.struka.nazStruka.getFormatted());
      displayLineText("               Telefon                :"
          + rezultatRazredWrapper.telKandidat.getFormatted());
      // Rezultat na razredbenom ispitu
      displayLineText("               Rezultat na razredbenom postupku:");
      displayLineText("                  Bodovi iz srednje škole:"
          + rezultatRazredWrapper.bodSreSk.getFormatted());
      displayLineText("                  Dodatni bodovi         :"
          + rezultatRazredWrapper.bodDod.getFormatted());
      displayLineText("                  Ukupni ulazni bodovi   :"
          + rezultatRazredWrapper.bodUlUkup.getFormatted());
      
      rezultatRazredWrapper.razDirUpis.sifRazDirUpis.setValue(rezultatRazredWrapper.sifRazDirUpis.getValue());
      rezultatRazredWrapper.razDirUpis.fetchRest();
      displayLineText("                  Razlog direktnog upisa :"
          + rezultatRazredWrapper.sifRazDirUpis.getFormatted() +" - "
          + rezultatRazredWrapper.razDirUpis.opisRazDirUpis.getFormatted());
      displayLineText("                  Bodovi na testu        :"
          + rezultatRazredWrapper.bodTestUk.getFormatted());
      displayLineText("                  Ukupni plasman         :"
          + rezultatRazredWrapper.plasRazred.getFormatted());
      displayLineText("                  Ukupni bodovi          :"
          + rezultatRazredWrapper.bodUkup.getFormatted());
      // The list type is looked up by institution and list code.
      rezultatRazredWrapper.vrLista.sifVU.setValue(rezultatRazredWrapper.sifVU.getValue()); 
      rezultatRazredWrapper.vrLista.sifVrLista.setValue(rezultatRazredWrapper.sifVrLista.getValue());
      rezultatRazredWrapper.vrLista.fetchRest();
      displayLineText("                  Lista                  :"
          + rezultatRazredWrapper.sifVrLista.getFormatted() +" - "
          + rezultatRazredWrapper.vrLista.nazVrLista.getFormatted());
      displayLineText("                  Plasman na listi       :"
          + rezultatRazredWrapper.rbrUlisti.getFormatted());
      rezultatRazredWrapper.temeljFin.sifTemeljFin.setValue(rezultatRazredWrapper.sifTemeljFin.getValue());
      rezultatRazredWrapper.temeljFin.fetchRest();
      displayLineText("                  Temelj financiranja    :"
          + rezultatRazredWrapper.sifTemeljFin.getFormatted() +" - "
          + rezultatRazredWrapper.temeljFin.opisTemeljFin.getFormatted());
      // Podaci za ovaj upis      
      displayLineText("               Podaci za upis:");  
      // Two structure elements are looked up for the enrolment, the main one and the parallel one,
      // both within the current institution.
      rezultatRazredWrapper.smjerUpis.sifVU.setValue(rezultatRazredWrapper.sifVU.getValue()); 
      rezultatRazredWrapper.smjerUpis.sifSmjer.setValue(rezultatRazredWrapper.sifSmjerUpis.getValue());
      rezultatRazredWrapper.smjerUpis.fetchRest();
      rezultatRazredWrapper.smjerUpis2.sifVU.setValue(rezultatRazredWrapper.sifVU.getValue()); 
      rezultatRazredWrapper.smjerUpis2.sifSmjer.setValue(rezultatRazredWrapper.sifSmjerUpis2.getValue());
      rezultatRazredWrapper.smjerUpis2.fetchRest();
      displayLineText("                  Element strukt. studija:"
          + rezultatRazredWrapper.sifSmjerUpis.getFormatted() +" - "
          + rezultatRazredWrapper.smjerUpis.nazSmjer.getFormatted());
      displayLineText("                  Paral. element strukt. :"
          + rezultatRazredWrapper.sifSmjerUpis2.getFormatted() +" - "
          + rezultatRazredWrapper.smjerUpis2.nazSmjer.getFormatted());
      rezultatRazredWrapper.posStat.sifPosStat.setValue(rezultatRazredWrapper.sifPosStat.getValue());
      rezultatRazredWrapper.posStat.fetchRest();
      displayLineText("                  Poseban status         :"
          + rezultatRazredWrapper.sifPosStat.getFormatted() +" - "
          + rezultatRazredWrapper.posStat.nazPosStat.getFormatted());
      displayLineText("                  Koristi poseban status :"
          + rezultatRazredWrapper.koristiPosStat.getFormatted());
      rezultatRazredWrapper.temeljFinUpis.sifTemeljFin.setValue(rezultatRazredWrapper.sifTemeljFinUpis.getValue());
      rezultatRazredWrapper.temeljFinUpis.fetchRest();
      displayLineText("                  Temelj financiranja    :"
          + rezultatRazredWrapper.sifTemeljFinUpis.getFormatted() +" - "
          + rezultatRazredWrapper.temeljFinUpis.opisTemeljFin.getFormatted());
      rezultatRazredWrapper.centarVU.sifVU.setValue(rezultatRazredWrapper.sifVU.getValue()); 
      rezultatRazredWrapper.centarVU.oznCentarVU.setValue(rezultatRazredWrapper.oznCentarVU.getValue());
      rezultatRazredWrapper.centarVU.fetchRest();
      displayLineText("                  Nastavni centar        :"
          + rezultatRazredWrapper.oznCentarVU.getFormatted() +" - "
          + rezultatRazredWrapper.centarVU.nazCentarVU.getFormatted());
      rezultatRazredWrapper.insert();
    }
  }

  /**
   * Inicijalizacija wrappera za element RowWrapeper.
   */
  private static void initWrappers()
  {
    // A single constraint object is reused, and each block sets its patterns right before the
    // constructor that takes them. The attach paths name the related rows this class later fills
    // with fetchRest; for example, /stud/mjesto/drzava matches studWrapper.mjesto.drzava. A new
    // lookup therefore needs its path here.
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

    rwec
        .setAttachPattern("/stud/mjesto/drzava|/stud/opcina|/stud/narod|/stud/skola|/stud/struka|/stud/progIzobrazbe");
    rwec.setDetachPattern(null);
    studWrapper = new StudWrapper(rwec);
    // oldStudWrapper is built with the same patterns as studWrapper.
    oldStudWrapper = new StudWrapper(rwec);
    // Prints each wrapper's tree to standard output as it is built.
    System.out.println(studWrapper.getWrapperTree());

    rwec.setAttachPattern("/studDrzav/drzava");
    rwec.setDetachPattern(null);
    studDrzavWrapper = new StudDrzavWrapper(rwec);
    System.out.println(studDrzavWrapper.getWrapperTree());

    rwec.setAttachPattern("/studVU/orgJed|/studVU/razlprestprava");
    rwec.setDetachPattern(null);
    studVUWrapper = new StudVUWrapper(rwec);
    System.out.println(studVUWrapper.getWrapperTree());

    rwec.setAttachPattern("/prelazVU/orgJed");
    rwec.setDetachPattern(null);
    prelazVUWrapper = new PrelazVUWrapper(rwec);
    System.out.println(prelazVUWrapper.getWrapperTree());

    rwec.setAttachPattern("/studPosStat/posStat");
    rwec.setDetachPattern(null);
    studPosStatWrapper = new StudPosStatWrapper(rwec);
    System.out.println(studPosStatWrapper.getWrapperTree());

    rwec
        .setAttachPattern("/studAkGod/mjestoPreb/drzava|/studAkGod/opcinaPreb|/studAkGod/statStan|/studAkGod/mjestoStan/drzava|/studAkGod/opcinaStan|/studAkGod/strSpremaMajka|/studAkGod/strSpremaOtac|/studAkGod/zanimanjeMajka|/studAkGod/zanimanjeOtac|/studAkGod/polUZanMajka|/studAkGod/polUZanOtac|/studAkGod/uzdrzavatelj|/studAkGod/zanimanjeUzdrz|/studAkGod/polUZanUzdrz|/studAkGod/zdravOsig");
    rwec.setDetachPattern(null);
    studAkGodWrapper = new StudAkGodWrapper(rwec);
    System.out.println(studAkGodWrapper.getWrapperTree());

    rwec.setAttachPattern("/studStudijVU/studVU|/studStudijVU/tipIndeks|/studStudijVU/studPosStat/posStat");
    rwec.setDetachPattern(null);
    studStudijVUWrapper = new StudStudijVUWrapper(rwec);
    System.out.println(studStudijVUWrapper.getWrapperTree());

    rwec.setAttachPattern("/rjesNeRacunaPon/razlogNeRacunaPon");
    rwec.setDetachPattern(null);
    rjesNeRacunaPonWrapper = new RjesNeRacunaPonWrapper(rwec);
    System.out.println(rjesNeRacunaPonWrapper.getWrapperTree());

    rwec.setAttachPattern("/rjesFin/temeljFinStudij");
    rwec.setDetachPattern(null);
    rjesFinPrijeWrapper = new RjesFinWrapper(rwec);
    System.out.println(rjesFinPrijeWrapper.getWrapperTree());

    rwec.setAttachPattern("/upisGodine/temeljFinStudij|/upisGodine/centarVU|/upisGodine/indUpis");
    rwec.setDetachPattern(null);
    upisGodineWrapper = new UpisGodineWrapper(rwec);
    System.out.println(upisGodineWrapper.getWrapperTree());
    
    rwec.setAttachPattern("/rjesFin/temeljFinStudij");
    rwec.setDetachPattern(null);
    rjesFinPoslijeWrapper = new RjesFinWrapper(rwec);
    System.out.println(rjesFinPoslijeWrapper.getWrapperTree());

    rwec.setAttachPattern("/upGodSmjer/smjer");
    rwec.setDetachPattern(null);
    upGodSmjerWrapper = new UpGodSmjerWrapper(rwec);
    System.out.println(upGodSmjerWrapper.getWrapperTree());
    
    // Built without a constraint.
    evidSkolarinaWrapper = new EvidSkolarinaWrapper();

    rwec.setAttachPattern("/upPred/statUpPred|/upPred/izbGrupa|/upPred/kompIzvPred/izvPred/pred");
    rwec.setDetachPattern(null);
    upPredWrapper = new UpPredWrapper(rwec);
    System.out.println(upPredWrapper.getWrapperTree());

    rwec.setAttachPattern(null);
    rwec.setDetachPattern("/rok/vrstaRok|/rok/pred");
    rokWrapper = new RokWrapper(rwec);
    System.out.println(rokWrapper.getWrapperTree());

    rwec.setAttachPattern("/ispit/osobaUstP/osoba|/ispit/osobaUstU/osoba");
    rwec.setDetachPattern(null);
    ispitWrapper = new IspitWrapper(rwec);
    System.out.println(ispitWrapper.getWrapperTree());
    
    rwec.setAttachPattern(null);
    rwec.setDetachPattern("/ispitGrupa/orgJed");
    ispitGrupaWrapper = new IspitGrupaWrapper(rwec);
    System.out.println(ispitGrupaWrapper.getWrapperTree());
    
    rwec.setAttachPattern(null);
    rwec.setDetachPattern("/predIspitGrupa/ispitGrupa|/predIspitGrupa/rok");
    predIspitGrupaWrapper = new PredIspitGrupaWrapper(rwec);
    System.out.println(predIspitGrupaWrapper.getWrapperTree());
    
    // Only the attach pattern is set here, so the detach pattern from the predIspitGrupa block
    // still applies to this constructor and the next one.
    rwec.setAttachPattern("/terminIspitPov/dvorana");
    terminIspitPovWrapper = new TerminIspitPovWrapper(rwec);
    System.out.println(terminIspitPovWrapper.getWrapperTree());

    rwec.setAttachPattern("/djelIspitPov/vOsobaPub/osoba");
    djelIspitPovWrapper = new DjelIspitPovWrapper(rwec);
    System.out.println(djelIspitPovWrapper.getWrapperTree());

    rwec.setAttachPattern(null);
    rwec.setDetachPattern("/studIspitPov/terminIspitPov|/studIspitPov/ispit|/studIspitPov/elemPraviloIspitPov");
    studIspitPovWrapper = new StudIspitPovWrapper(rwec);
    System.out.println(studIspitPovWrapper.getWrapperTree());
  
    rwec.setAttachPattern(null);
    rwec.setDetachPattern("/ocjenaIspitPov/studIspitPov|/ocjenaIspitPov/djelIspitPov|/ocjenaIspitPov/ocjena");
    ocjenaIspitPovWrapper = new OcjenaIspitPovWrapper(rwec);
    System.out.println(ocjenaIspitPovWrapper.getWrapperTree());
    
    rwec.setAttachPattern(null);
    rwec.setDetachPattern("/rjesParalelStudij/upisGodine");
    rjesParalelStudijWrapper = new RjesParalelStudijWrapper(rwec);
    System.out.println(rjesParalelStudijWrapper.getWrapperTree());
    
    rwec.setAttachPattern(null);
    rwec.setDetachPattern("/rjesPrelazSm/stariUpisGodine|/rjesPrelazSm/noviUpisGodine");
    rjesPrelazSmWrapper = new RjesPrelazSmWrapper(rwec);
    System.out.println(rjesPrelazSmWrapper.getWrapperTree());
    
    rwec.setAttachPattern("/rezultatRazred/smjer|/rezultatRazred/smjerUpis|/rezultatRazred/smjerUpis2|" +
        "/rezultatRazred/mjesto|" +
        "/rezultatRazred/drzava|/rezultatRazred/narod|/rezultatRazred/skola|/rezultatRazred/posStat|" +
    		"/rezultatRazred/temeljFin|/rezultatRazred/temeljFinUpis|" +
        "/rezultatRazred/struka|/rezultatRazred/centarVU|" +
    		"/rezultatRazred/vrLista|/rezultatRazred/razDirUpis");
    rezultatRazredWrapper = new RezultatRazredWrapper(rwec);
    System.out.println(rezultatRazredWrapper.getWrapperTree());
  }

  /**
   * Metoda koja pokreće proces čitanja XML podataka o studentu iz datoteke i njihovog
   * unosa u bazu podataka.
   * 
   * @param frame prozor koji obavlja testiranje (potreban radi long job thread-a)
   * @throws CustomException
   * @throws SQLException
   */
  public static void load(final BasicFrame frame) throws CustomException, SQLException
  {
    // When getXmlFilePath returns null, load returns without reading or writing anything.
    xmlFile = getXmlFilePath();
    if (xmlFile == null)
    	return;
    // Errors from a previous run are cleared and all wrappers are rebuilt before the document is
    // parsed.
    cException = null;
    sException = null;
    initWrappers();
    try
    {
      inDoc = loadDocument(xmlFile);
    }
    catch (CustomException e)
    {
      // A parse failure is shown in an error dialog and rethrown, and no thread is started.
      String errorText = getCustomExceptionText(e);
      MessageDialog.error(errorText);
      throw e;
    }
    // parsiraj datoteku da bi utvrdio broj studenata kojima ćeš puniti tablice
    // rotiraj kroz sve elemente "stud"
    Element documentElement = inDoc.getDocumentElement();
    // Counts the stud children only to size the progress display; loadXmlIntoDB walks the same
    // list again.
    List studList = getChildElementsByTagName(documentElement, studWrapper.getName());
    int totalCount = studList.size();
    // nema potrebe za referncom na job jer ionako primam referencu kad inicijaliziram job
    runLoad = new Runnable()
    {
      // Exceptions are dropped here because loadXmlIntoDB catches both kinds itself and stores
      // them for load.
      public void run()
      {
        try
        {
          loadXmlIntoDB();
        }
        catch (SQLException e)
        {}
        catch (CustomException e)
        {}
      }
    };
    // The job is created and then started with the same frame, count and task. loadXmlIntoDB polls
    // the job field for a stop, so the field must be assigned before the task runs.
    job = initLongJobThread(frame, totalCount, runLoad);
    startLongJobThread(frame, totalCount, runLoad);
    // When a stop left a student's transaction open, it is rolled back here once the thread call
    // returns.
    if (!zavrsenaTransakcija && job.isStopped())
    {
      zavrsenaTransakcija=true;
      TransactionManager.getInstance().rollbackWork(DbManager.getDefaultConnection());
    }
    // Errors recorded by loadXmlIntoDB reach the caller here. A CustomException is thrown ahead of
    // an SQLException.
    if (cException != null)
      throw cException;
    if (sException != null)
      throw sException;
  }

  /**
   * Metoda koja upisuje pročitane podatke o studentima iz učitanog XML dokumenta u
   * bazu podataka.
   */
  private static void loadXmlIntoDB() throws CustomException, SQLException
  {
    // counter counts committed students and is also passed to obradiStud as that student's display
    // number.
    int counter = 0;
    String errorText = null;
    try
    {
      displayLineText();
      displayLineText("Xml dokument pročitan iz datoteke: " + xmlFile.getAbsolutePath());
      displayLineText();
      // provjera tona DTD-a
      String dtdUrlFromDatabase = DbManager.getDatabaseProperty("loadStudXML.dtdURL");
      DocumentType dtFromXml = inDoc.getDoctype();
      String systemIDFromXML = dtFromXml != null ? dtFromXml.getSystemId() : null;
      if (systemIDFromXML == null || !systemIDFromXML.trim().equals(dtdUrlFromDatabase))
        throw new CustomException(
            "URL koji je naveden za DTD u XML dokumentu ne odgovara zahtijevanom: "
                + dtdUrlFromDatabase);
      // parsiraj datoteku
      // rotiraj kroz sve elemente "stud"
      Element documentElement = inDoc.getDocumentElement();
      List studList = getChildElementsByTagName(documentElement, studWrapper.getName());
      for (int i = 0; i < studList.size(); i++)
      {
        // A stop is checked only between students, so a stop request lets the current student
        // finish and commit.
        if (job.isStopped())
          return;
        Element studElement = (Element)studList.get(i);
        // Each call commits its own student, so an error in a later student leaves the earlier
        // ones stored. For example, failing on the third student keeps two, and the summary
        // reports 2.
        obradiStud(studElement, counter);
        counter++;
        updateProgress();
      }
      System.out.println("Counter = "+counter);
      // A count of 1 gets the singular wording, and 0 prints nothing.
      if (counter > 1)
        displayLineText("U bazu podataka uspješno upisani podaci za " + counter + " studenata.");
      else if (counter == 1)
        displayLineText("U bazu podataka uspješno upisani podaci za jednog studenta ");
    }
    catch (SQLException e)
    {
      sException = e;
        // A foreign-key message from interpretFkError is preferred; otherwise DbManager.interpret
        // builds the text.
        String fkerr = interpretFkError(e);
        if (fkerr != null)
          errorText = fkerr;
        else
          errorText = DbManager.interpret(e);
        // Rolls back only the student whose transaction is still open; students committed earlier
        // stay in the database.
        if (!zavrsenaTransakcija)
        {
          TransactionManager.getInstance().rollbackWork(DbManager.getDefaultConnection());
          zavrsenaTransakcija = true;
          displayLineText("   " + TRANSAKCIJA_PONISTENA + " Zbog pogreške.");
        }
    }
    catch (CustomException e)
    {
      // The same rollback applies to a CustomException, including one thrown inside a student's
      // handlers.
      if (!zavrsenaTransakcija)
      {
        TransactionManager.getInstance().rollbackWork(DbManager.getDefaultConnection());
        zavrsenaTransakcija = true;
      }
      cException = e;
      errorText = getCustomExceptionText(e);
    }
    // After an error, the message is framed with asterisks and followed by the number of students
    // stored so far, using the same wording for 1 and for more than 1.
    if (errorText != null)
    {
      displayLineText();
      displayLineText("********** Pogreška **********");
      displayLineText(errorText);
      displayLineText("******************************");
      displayLineText();
      if (counter > 1)
        displayLineText("U bazu podataka do sada uspješno upisani podaci za " + counter
            + " studenata.");
      else if (counter == 1)
        displayLineText("U bazu podataka do sada uspješno upisani podaci za jednog studenta.");
    }
  }

  /**
   * Funkcija koja vraća zadnji serijski broj upisan u tablicu.
   * @return zadnji zapamćeni serijski broj
   * @throws SQLException
   */
  private static int getLastSerialInserted() throws SQLException
  {
    // Returns the value stored from the last insertIspitGrupaIPredIspitGrupaPov call without
    // querying the database, or -1 if no committee exam has been processed yet.
    return lastSerial;
  }
}
