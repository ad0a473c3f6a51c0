/*
 * Builds the XML for a certificate of completed study from the student row that the caller has
 * positioned a cursor on. createZapisnik reads the student wrapper and runs a series of lookups
 * and stored procedures: names in grammatical cases, the signatory, the professional title, the
 * study programmes and the grade averages. It writes the results into two DOM documents that it
 * passes back through the dokumenti array. Index 0 receives certificate data under potvrde and
 * index 1 receives error records under greske; a per-row error flag, used as the array index,
 * decides which document each new node belongs to. getDefaultWrapperFieldNode builds every leaf
 * element, while getOsobaTitula and tekstUSvakiRed are separate helpers for a person's title and
 * for splitting text into line elements.
 */
package isvu.util.xml.stud;

import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XMLServices;

import isvu.db.wrapper.stud.DiplStudWrapper;

import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds only static methods and keeps no state, so the constructor does nothing.
 */
public class DiplomskiPotvrda {
  public DiplomskiPotvrda() {
  }

  /**
   * Fills dokumenti[0] and dokumenti[1] with fresh documents, so the caller must pass an array of
   * at least two slots and read the results from it afterwards. dbc must already be on the wanted
   * row. klasa, urBroj and sTipPotvrde are written verbatim as text, and only into a successful
   * certificate. The method returns 1 when the row has every required value and -1 when it was
   * written to the error document instead. Database failures propagate as exceptions.
   */
  public static int createZapisnik (DiplStudWrapper diplStud, DbCursor dbc, Document[] dokumenti, DecimalField studijOcjenaUkArg, String klasa, String urBroj, String sTipPotvrde)
  throws Exception, SQLException
  {
    // potvrda and elementNode are reused across the whole build; elementNode always holds the most
    // recently created leaf.
    Element potvrda = null, elementNode = null;
    // Doubles as the index into dokumenti, where 0 means the certificate document and 1 the error
    // document, so it must stay 0 or 1.
    int postojiGreska = 0;
    // Once set to -1 it is never reset to 1.
    int retValue = 1;

    /* setanje izolacije read dirty */
    DbManager.getDefaultToolkit().getDatabaseProvider().setIsolationToDirtyRead(DbManager.getDefaultConnection());

    // Both documents are recreated on each call, so anything the array held before is replaced.
    dokumenti[0] = XMLServices.getEmptyDocument();
    dokumenti[1] = XMLServices.getEmptyDocument();

    Element potvrde = dokumenti[0].createElement("potvrde");
    dokumenti[0].appendChild(potvrde);

    Element greske = dokumenti[1].createElement("greske");
    dokumenti[1].appendChild(greske);


    int j;
    // i and j both start at the cursor's current position, so the loop runs exactly once, for the
    // row the caller selected. fetchAbsolute reloads that row, and diplStud.fetchRest is called
    // before any of diplStud's fields are read.
    for (int i = j = dbc.getCurrentPosition(), k = i; k <= j; k++) {
      dbc.fetchAbsolute(k);
      diplStud.fetchRest();

      CharField nazOrgJedLok = new CharField();
      // Looks up the institution's name in the locative case ('lo') in the default language. If no
      // row matches, the field stays null, which later sends the row to the error document.
      DbStatement.executeSelectIntoAndRelease("SELECT nazOrgJed FROM nazOrgJed WHERE "+
        " oznJezik = GetDefaultJezik() " +
        " AND oznPadez = 'lo' " +
        " AND sifOrgJed = " + diplStud.studStudijVU.studVU.sifVU.getFormatted(), new WrapperField [] {nazOrgJedLok});

      /* nadorganizacijska jedinica u lokativu*/
      CharField nazNadOrgJedLok = new CharField();
      // Same lookup as above, but for the parent organisational unit.
      DbStatement.executeSelectIntoAndRelease("SELECT nazOrgJed FROM nazOrgJed WHERE "+
        " oznJezik = GetDefaultJezik() " +
        " AND oznPadez = 'lo' " +
        " AND sifOrgJed = " + diplStud.studStudijVU.studVU.orgJed.sifNadOrgJed.getFormatted(), new WrapperField [] {nazNadOrgJedLok});

      /* organizacijska jedinica u genitivu*/
      CharField nazOrgJedGen = new CharField();
      // Institution name in the genitive case ('ge'), used by the certificate text.
      DbStatement.executeSelectIntoAndRelease("SELECT nazOrgJed FROM nazOrgJed WHERE "+
        " oznJezik = GetDefaultJezik() " +
        " AND oznPadez = 'ge' " +
        " AND sifOrgJed = " + diplStud.studStudijVU.studVU.sifVU.getFormatted(), new WrapperField [] {nazOrgJedGen});

      /* nositelj posla */
      CharField dekan = new CharField();
      // Stays null unless the signatory query below runs and finds a holder.
      CharField nazDuznost = new CharField();
      SmallintField sifDuznost = new SmallintField();

      CharField temeljVrDokum = new CharField();
      CharField predBrojVrDokum = new CharField();
      // The procedure returns three values, bound in order to predBrojVrDokum, temeljVrDokum and
      // sifDuznost. Only temeljVrDokum reaches the XML, and sifDuznost selects the signing duty.
      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE vrDokumNaDan("+diplStud.studStudijVU.studVU.sifVU.getFormatted()+",18, TODAY )" ,
        new WrapperField [] {predBrojVrDokum, temeljVrDokum, sifDuznost});

      // When no duty code comes back, dekan stays null, and the completeness check below then
      // treats the row as an error.
      if (!sifDuznost.isNull()) {
        // The CASE picks the female short duty name when the holder's spol is 'Ž' and the male
        // name otherwise. Only the duty whose date range covers today qualifies, and NVL treats an
        // open end date as today. The two columns go into nazDuznost and dekan in that order.
        DbStatement.executeSelectIntoAndRelease("SELECT CASE (SELECT spol FROM vOsobaPub WHERE oznOsoba = obavljaDuznost.oznOsoba) WHEN 'Ž' THEN kratNazDuznostZ " +
          " ELSE kratNazDuznostM " +
          " END, " +
          " getOsobaTitula(obavljaDuznost.oznOsoba, sifVU, 0 ,0)" +
          " FROM obavljaDuznost, vDuznost " +
          " WHERE obavljaDuznost.sifDuznost = vDuznost.sifDuznost " +
          " AND obavljaDuznost.sifVU = "+diplStud.studStudijVU.studVU.sifVU.getFormatted() +
          " AND obavljaDuznost.sifDuznost = "+sifDuznost.getFormatted() +
          " AND TODAY BETWEEN datumod AND NVL(datumdo, TODAY) ", new WrapperField [] {nazDuznost, dekan});
      }

      /* Danasnji datum i mjesto ustanove u lokativu*/
      CharField nazMjestoOrgJedLok = new CharField();
      DateField danasnjiDatum = new DateField();
      // Fetches the institution's town in the locative case, matched by postal code and country.
      // The same query also returns today's date from the database.
      DbStatement.executeSelectIntoAndRelease("SELECT nazMjesto, TODAY FROM yNazMjesto WHERE " +
        " oznJezik = GetDefaultJezik() AND " +
        " oznPadez = 'lo' AND " +
        " postOzn = " + diplStud.studStudijVU.studVU.orgJed.postOzn.getQuotedFormatted() +
        " AND oznDrzava = " + diplStud.studStudijVU.studVU.orgJed.oznDrzava.getQuotedFormatted(),
        new WrapperField[] {nazMjestoOrgJedLok, danasnjiDatum});

      /* Mjesto rodjenja studenta u lokativu*/
      CharField nazMjestoRodLok = new CharField();
      // The student's birthplace in the locative case, matched on the birth postal code and
      // country.
      DbStatement.executeSelectIntoAndRelease("SELECT nazMjesto FROM yNazMjesto WHERE " +
        " oznJezik = GetDefaultJezik() AND " +
        " oznPadez = 'lo' AND " +
        " postOzn = " + diplStud.studStudijVU.studVU.stud.postOznRodj.getQuotedFormatted() +
        " AND oznDrzava = " + diplStud.studStudijVU.studVU.stud.oznDrzavaRodj.getQuotedFormatted(),
        new WrapperField[] {nazMjestoRodLok});

      /* Strucni naziv (ovisno o spolu studenta), strucna sprema, razina i vrsta studija */
      CharField nazStrucniNaziv = new CharField();
      SmallintField sifStrSprema = new SmallintField();
      CharField nazRazinaStudij = new CharField();
      CharField nazVrstaStudij = new CharField();
      CharField oznakaVrstaStudij = new CharField();
      String selStrucniNaziv = "SELECT ";
      // Only an exact "M" gets the male title column; any other value, including an empty one,
      // gets the female column.
      if (diplStud.studStudijVU.studVU.stud.spol.getFormatted().equals("M")) {
        selStrucniNaziv += "nazStrucniNaziv.nazStrucniNazivM" ;
      } else {
        selStrucniNaziv += "nazStrucniNaziv.nazStrucniNazivZ" ;
      }

      // Joins the programme to its professional title, qualification code, study level and study
      // type. getStudijZaSmjer maps the student's smjer to the programme row. The five columns are
      // bound in the same order as the WrapperField array below.
      selStrucniNaziv += " , sifStrSprema, vRazStudij.nazRazStudij, vVrStudij.nazVrStudij, vVrStudij.oznVrStudij FROM smjer, nazStrucniNaziv, strucniNaziv, vVrStudij, vRazStudij "+
                " WHERE smjer.sifStrucniNaziv = nazStrucniNaziv.sifStrucniNaziv "+
                " AND strucniNaziv.sifStrucniNaziv = nazStrucniNaziv.sifStrucniNaziv " +
                " AND smjer.sifRazStudij = vRazStudij.sifRazStudij " +
                " AND vRazStudij.oznVrStudij = vVrStudij.oznVrStudij " +
                " AND smjer.sifSmjer = getStudijZaSmjer (smjer.sifVU, " + diplStud.sifSmjer.getQuotedFormatted() + ")" +
                " AND smjer.sifVU = " + diplStud.sifVU.getQuotedFormatted() +
                " AND nazStrucniNaziv.oznJezik = getDefaultJezik()";

      DbStatement.executeSelectIntoAndRelease(selStrucniNaziv, new WrapperField [] {nazStrucniNaziv, sifStrSprema, nazRazinaStudij, nazVrstaStudij, oznakaVrstaStudij});
      CharField prolaznaOcjenaStudija = new CharField();
      // When the caller passes no overall grade, "N" is used, which by itself makes the row an
      // error.
      if (!studijOcjenaUkArg.isNull()) {
        // oznProlaz is the grade's pass marker; a value of "N" counts as failing in the check
        // below.
        DbStatement.executeSelectIntoAndRelease("SELECT oznProlaz FROM ocjena WHERE sifOcjena = "+studijOcjenaUkArg.getFormatted(), new WrapperField[] {prolaznaOcjenaStudija});
      } else {
        prolaznaOcjenaStudija.setValue("N");
      }

      // The row is an error if any value the certificate needs is missing: the birthplace, the
      // institution names in every case, the institution's town, the signatory, the completion
      // date, the parent unit, the locative birthplace, the professional title, or a passing
      // grade.
      if(diplStud.studStudijVU.studVU.stud.mjesto.nazMjesto.isNull() || nazOrgJedLok.isNull() ||
        nazOrgJedGen.isNull() || nazMjestoOrgJedLok.isNull() || dekan.isNull() ||
        prolaznaOcjenaStudija.getFormatted().equals("N") ||
        diplStud.datZavrsetakStudij.isNull() ||
        nazNadOrgJedLok.isNull() || nazMjestoRodLok.isNull() ||
        nazStrucniNaziv.isNull()) {
        postojiGreska=1;
        retValue = -1;
      } else {
        postojiGreska=0;
      }

      // Both documents gain one entry per row. The one not selected by the flag stays an empty
      // element.
      potvrda = dokumenti[0].createElement("potvrda");
      potvrde.appendChild(potvrda);

      Element greska = dokumenti[1].createElement("greska");
      greske.appendChild(greska);

      // DOM refuses to attach a node created by another document (WRONG_DOCUMENT_ERR), so every
      // element below is created through dokumenti[postojiGreska], the document it will end up in.
      Element orgJedElement = dokumenti[postojiGreska].createElement("orgJed");
      // Only a complete certificate gets the document header (type, klasa, urBroj, legal basis)
      // and the nominative and upper-case institution names.
      if (postojiGreska==0) {
        potvrda.appendChild(orgJedElement);
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], sTipPotvrde, "tipPotvrde");
        potvrda.appendChild(elementNode);
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], klasa, "klasa");
        potvrda.appendChild(elementNode);
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], urBroj, "urBroj");
        potvrda.appendChild(elementNode);
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], temeljVrDokum.getFormatted(), "temeljVrDokum");
        potvrda.appendChild(elementNode);

        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.orgJed.nazOrgJed.getFormatted(), "nazOrgJed");
        orgJedElement.appendChild(elementNode);
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.orgJed.nazOrgJed.getFormatted().toUpperCase(), "nazOrgJedVeliko");
        orgJedElement.appendChild(elementNode);
        // The parent unit's name is left out when, upper-cased, it equals "REPUBLIKA HRVATSKA", so
        // that comparison ignores letter case.
        if (! "REPUBLIKA HRVATSKA".equals(diplStud.studStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed.getFormatted().toUpperCase())){
           elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed.getFormatted(), "nazNadOrgJed");
           orgJedElement.appendChild(elementNode);
           elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed.getFormatted().toUpperCase(), "nazNadOrgJedVeliko");
           orgJedElement.appendChild(elementNode);
        }
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.orgJed.mjesto.nazMjesto.getFormatted(), "nazMjestoOrgJedNom");
        orgJedElement.appendChild(elementNode);

      } else {
        greska.appendChild(orgJedElement);
      }


      // The inflected names and the signatory are written in both branches; in the error document
      // an empty value shows which lookup failed.
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazOrgJedLok.getFormatted(), "nazOrgJedLok");
      orgJedElement.appendChild(elementNode);


      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazNadOrgJedLok.getFormatted(), "nazNadOrgJedLok");
      orgJedElement.appendChild(elementNode);


      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazOrgJedGen.getFormatted(), "nazOrgJedGen");
      orgJedElement.appendChild(elementNode);

      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], dekan.getFormatted(), "potpisnikImePrezime");
      orgJedElement.appendChild(elementNode);


      // Capitalises only the first character of the duty name, for example "dekan" becomes
      // "Dekan". In this branch dekan is non-null, which means the duty query ran and also filled
      // nazDuznost.
      if (postojiGreska==0) {
        String s = nazDuznost.getFormatted();
        StringBuilder result = new StringBuilder(s.length());
        result.append(Character.toUpperCase(s.charAt(0)))
              .append(s.substring(1));
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], result.toString(), "potpisnik");
      } else {
        // In the error document this fixed text names the signatory that could not be found, in
        // place of a duty title.
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "potpisnik dokumenta 'Potvrda o zavrsetku studija'", "potpisnik");
      }
      orgJedElement.appendChild(elementNode);


      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazMjestoOrgJedLok.getFormatted(), "nazMjestoOrgJedLok");
      orgJedElement.appendChild(elementNode);




      // The student subtree follows the same rule: it hangs under potvrda for a complete row and
      // under greska otherwise.
      Element studElement = dokumenti[postojiGreska].createElement("stud");
      if (postojiGreska==0) {
        potvrda.appendChild(studElement);
      } else {
        greska.appendChild(studElement);
      }

      Element osobniPodaciElement = dokumenti[postojiGreska].createElement("osobniPodaci");
      studElement.appendChild(osobniPodaciElement);

      // Identity fields appear in both documents, so an error record still shows whose certificate
      // failed.
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.JMBAG.getFormatted(), "JMBAG");
      osobniPodaciElement.appendChild(elementNode);
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.stud.imeStud.getFormatted(), "imeStud");
      osobniPodaciElement.appendChild(elementNode);
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.stud.prezStud.getFormatted(), "prezStud");
      osobniPodaciElement.appendChild(elementNode);
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.stud.imeStud.getFormatted().toUpperCase(), "imeStudVeliko");
      osobniPodaciElement.appendChild(elementNode);
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.stud.prezStud.getFormatted().toUpperCase(), "prezStudVeliko");
      osobniPodaciElement.appendChild(elementNode);
      // Gender and the formatted birth date are added only to a valid certificate.
      if (postojiGreska==0) {
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.stud.spol.getFormatted(), "spol");
        osobniPodaciElement.appendChild(elementNode);

        /* Datum rodjenja u obliku D. Mj YYYY. (nikako ukljuciti mjesto ili drzavu rodjenja na ovom mjestu !)*/
        CharField nazMjesec = new CharField();
        // Fetches the month name in the genitive case ('ge') by its ordinal from
        // datRodj.getMonth(), so the date reads the way it is written in Croatian.
        DbStatement.executeSelectIntoAndRelease("SELECT nazMjesec FROM nazMjesec WHERE oznJezik = GetDefaultJezik() " +
                                                " AND oznPadez = 'ge' " +
                                                " AND rbrMjesec = " + diplStud.studStudijVU.studVU.stud.datRodj.getMonth(),
                                                new WrapperField[] {nazMjesec});
        // Assembles "D. month YYYY."; for example, day 5 of month 3 in 1990 gives "5. " followed
        // by the genitive name of month 3 and " 1990.".
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], String.valueOf(diplStud.studStudijVU.studVU.stud.datRodj.getDay())+". "+nazMjesec.getFormatted()+" "+String.valueOf(diplStud.studStudijVU.studVU.stud.datRodj.getYear())+".", "datumRod");
        osobniPodaciElement.appendChild(elementNode);
      }
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.stud.mjesto.nazMjesto.getFormatted(), "mjestoRod");
      osobniPodaciElement.appendChild(elementNode);
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazMjestoRodLok.getFormatted(), "nazMjestoRodLok");
      osobniPodaciElement.appendChild(elementNode);
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], diplStud.studStudijVU.studVU.stud.mjesto.drzava.nazDrzava.getFormatted(), "drzavaRod");
      osobniPodaciElement.appendChild(elementNode);


      /* Datum zavrsetka studija u obliku D. Mj YYYY. */
      CharField nazMjesec2 = new CharField();
      // The completion date is formatted the same way, through a separate month lookup. It runs in
      // both branches.
      DbStatement.executeSelectIntoAndRelease("SELECT nazMjesec FROM nazMjesec WHERE oznJezik = GetDefaultJezik() " +
                                                " AND oznPadez = 'ge' " +
                                                " AND rbrMjesec = " + diplStud.datZavrsetakStudij.getMonth(),
                                                new WrapperField[] {nazMjesec2});

      Element diplomskiZadatak = dokumenti[postojiGreska].createElement("diplomskiZadatak");
      studElement.appendChild(diplomskiZadatak);

      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], String.valueOf(diplStud.datZavrsetakStudij.getDay())+". "+nazMjesec2.getFormatted()+" "+String.valueOf(diplStud.datZavrsetakStudij.getYear())+".", "datZavrsetakStudij");
      diplomskiZadatak.appendChild(elementNode);
      // In an error record this shows "N" when no grade was supplied or the grade is not passing.
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], prolaznaOcjenaStudija.getFormatted(), "prolaznaOcjenaStudija");
      diplomskiZadatak.appendChild(elementNode);


      /* uzimanje podataka o smjeru */
      Element smjerovi = dokumenti[postojiGreska].createElement("smjerovi");
      studElement.appendChild(smjerovi);


      CharField nazTipSmjer = new CharField();
      CharField nazSmjer = new CharField();
      SmallintField sifTipSmjer = new SmallintField();
      SmallintField sifSmjer = new SmallintField();
      SmallintField rbrIspis1 = new SmallintField();
      SmallintField rbrIspis2 = new SmallintField();

      DbCursor dbc2 = new DbCursor();
      // Opens a cursor over every programme the student is enrolled in. Its six columns are bound
      // to the fields above, which are overwritten on each fetch, so their values must be read
      // before fetchNext.
      dbc2.openAndRelease("EXECUTE PROCEDURE getSviSmjeroviStud( "+diplStud.JMBAG.getQuotedFormatted()+", "+diplStud.sifVU.getQuotedFormatted()+", "+diplStud.paralelniStudij.getQuotedFormatted()+")", new WrapperField [] {sifSmjer, nazSmjer, sifTipSmjer, nazTipSmjer, rbrIspis1, rbrIspis2});

      SmallintField trajeSmjer = new SmallintField();
      dbc2.fetchFirst();
      // The do-while appends a smjer element for the first fetch before any result is checked. In
      // the error document these elements stay empty, because their children are added only for a
      // valid certificate.
      do {
        Element smjer = dokumenti[postojiGreska].createElement("smjer");

        if (postojiGreska==0) {
          elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], rbrIspis1.getFormatted().trim(), "rbrIspis1");
          smjer.appendChild(elementNode);
          elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], rbrIspis2.getFormatted().trim(), "rbrIspis2");
          smjer.appendChild(elementNode);

          elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazSmjer.getFormatted(), "nazSmjer");
          smjer.appendChild(elementNode);
          elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazTipSmjer.getFormatted(), "nazTipSmjerNominativ");
          smjer.appendChild(elementNode);
        }
        smjerovi.appendChild(smjer);
      }
      while (dbc2.fetchNext());



      // The professional title is written in both branches, since a missing title is one of the
      // error conditions.
      elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazStrucniNaziv.getFormatted(), "strucniNaziv");
      smjerovi.appendChild(elementNode);

      if (postojiGreska==0) {
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazStrucniNaziv.getFormatted().toUpperCase(), "strucniNazivVeliko");
        smjerovi.appendChild(elementNode);


        // The duration lookup uses the programme from diplRok.smjer, not diplStud.sifSmjer as in
        // the title query.
        String upitSmjer = "EXECUTE PROCEDURE trajeSmjer ("+diplStud.sifVU.getQuotedFormatted()+", "+diplStud.diplRok.smjer.sifSmjer.getQuotedFormatted()+" )";
        DbStatement.executeSelectIntoAndRelease(upitSmjer, new WrapperField[] {trajeSmjer} );
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], trajeSmjer.getShort().toString(), "trajeSmjer");
        smjerovi.appendChild(elementNode);

        // Qualification code 8 gives "VISOKOJ" and 7 gives "VIŠOJ". Any other code only prints to
        // standard output, and no vrstaStudija element is written.
        if (sifStrSprema.getIntValue()==8) {
          elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "VISOKOJ", "vrstaStudija" );
          smjerovi.appendChild(elementNode);
        }
        else if (sifStrSprema.getIntValue()==7) {
          elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "VIŠOJ", "vrstaStudija" );
          smjerovi.appendChild(elementNode);
        } else {
          System.out.println("Cudno!!" );
          System.out.println(sifStrSprema.getFormatted() );
        }
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazRazinaStudij.getFormatted(), "nazivRazineStudija");
        smjerovi.appendChild(elementNode);
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], nazVrstaStudij.getFormatted(), "nazivVrsteStudija");
        smjerovi.appendChild(elementNode);


        // Appending a node that is already a child moves it to the end instead of copying it, so
        // smjerovi keeps a single nazivVrsteStudija element.
        smjerovi.appendChild(elementNode);

        Element zavrsetakStudija = dokumenti[postojiGreska].createElement("zavrsetakStudija");
        studElement.appendChild(zavrsetakStudija);

        DecimalField prosjek = new DecimalField();
        DecimalField tezinskiProsjek = new DecimalField();
        DecimalField sumaECTS = new DecimalField();
        DecimalField sumaECTSOcekivano = new DecimalField();
        CharField ocjenaSkala = new CharField();

        // The procedure returns five values, bound in order to the plain average, the weighted
        // average, the ECTS total, the expected ECTS total and the grading scale.
        DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE prosjekOcjenaStudij ("+diplStud.JMBAG.getQuotedFormatted()+", "+diplStud.sifVU.getQuotedFormatted()+", "+diplStud.paralelniStudij.getQuotedFormatted()+")",
                                                new WrapperField[] {prosjek, tezinskiProsjek, sumaECTS, sumaECTSOcekivano, ocjenaSkala});
        // In DecimalFormat pattern syntax, "0.000" always shows three decimals, so 4.1 becomes
        // "4.100".
        prosjek.setFormat("0.000");
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], prosjek.getFormatted(), "prosjek");
        zavrsetakStudija.appendChild(elementNode);

        tezinskiProsjek.setFormat("0.000");
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],tezinskiProsjek.getFormatted(), "tezinskiProsjek");
        zavrsetakStudija.appendChild(elementNode);
        // The pattern "0.#" drops a zero fraction and keeps at most one decimal, so 300 becomes
        // "300" and 180.5 stays "180.5".
        sumaECTS.setFormat("0.#");
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],sumaECTS.getFormatted(), "sumaECTS");
        zavrsetakStudija.appendChild(elementNode);
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],ocjenaSkala.getFormatted(), "ocjenaSkala");
        zavrsetakStudija.appendChild(elementNode);
        // Re-appending the same node only moves it, so zavrsetakStudija keeps one ocjenaSkala
        // element.
        zavrsetakStudija.appendChild(elementNode);



        DateField danas = new DateField();
        // The issue date comes from DateField.getToday() on the client, not from the database's
        // TODAY returned earlier.
        danas.setValue(DateField.getToday());
        Element datum = dokumenti[postojiGreska].createElement("datum");
        potvrda.appendChild(datum);
         CharField mjesec = new CharField();
        DbStatement.executeSelectIntoAndRelease("SELECT nazMjesec FROM nazMjesec WHERE oznJezik = GetDefaultJezik() " +
                                              " AND oznPadez = 'ge' " +
                                              " AND rbrMjesec = " + String.valueOf(danas.getMonth()),
                                              new WrapperField[] {mjesec});


        // Same "D. month YYYY." form as the other dates, built from the genitive month name just
        // fetched.
        elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], String.valueOf(danas.getDay())+". "+mjesec.getFormatted()+" "+String.valueOf(danas.getYear())+".", "danasDatum");
        datum.appendChild(elementNode);

        Element vrstaPotvrde = dokumenti[postojiGreska].createElement("vrstaPotvrde");

        // Study type code "S" yields the academic wording; any other code, including an empty one,
        // yields the professional wording.
        if (oznakaVrstaStudij.getFormatted().equals("S")) {
          elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "akademski", "nazivVrstePotvrde");
          vrstaPotvrde.appendChild(elementNode);
          elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "AKADEMSKOM", "nazivVrstePotvrdeLokativVeliko");
          vrstaPotvrde.appendChild(elementNode);
        } else {
          elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "stručni", "nazivVrstePotvrde");
          vrstaPotvrde.appendChild(elementNode);
          elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "STRUČNOM", "nazivVrstePotvrdeLokativVeliko");
          vrstaPotvrde.appendChild(elementNode);
        }
        potvrda.appendChild(vrstaPotvrde);
      }
    }


    // Reports the outcome for the single row processed; the caller reads the built documents from
    // dokumenti.
    return retValue;
  }

  /**
   * Creates an element named tag with value as its only text child. The element is not attached
   * anywhere, so the caller must append it to a node of the same document.
   */
  public static Element getDefaultWrapperFieldNode (Document document, String value, String tag) {
    Element wfieldNode = document.createElement(tag);
    wfieldNode.appendChild(document.createTextNode(value));
    return wfieldNode;

  }

  /**
   * Runs the getOsobaTitula procedure for the given person and institution, with both trailing
   * arguments fixed at 0, and returns the one result formatted as a string.
   */
  public static String getOsobaTitula (CharField oznOsoba, IntegerField sifUstanova)
  throws SQLException {
    CharField osobaTitula = new CharField();
    String upit = "EXECUTE PROCEDURE getOsobaTitula ("+oznOsoba.getQuotedFormatted()+", "+sifUstanova.getQuotedFormatted() + ", 0, 0)";
    DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {osobaTitula});
    return osobaTitula.getFormatted();
  }

  /**
   * Splits the text at each '\n' and appends one "redak" element per line to element. For "ab\ncd"
   * the loop emits "ab" when i is 2 and sets j to 3; the tail check then emits "cd". A trailing
   * newline produces no extra empty line, because j equals i at the end. Two consecutive newlines
   * produce an empty redak, empty text adds nothing, and '\r' stays part of the line.
   */
  public static void tekstUSvakiRed (Document document, Element element,  StringBuffer tekst) {

    int i, j = 0;
    for (i = 0; i < tekst.length(); i++) {
      if (tekst.charAt(i) == '\n') {
        Element elementNode = getDefaultWrapperFieldNode(document, tekst.substring(j, i), "redak");
        element.appendChild(elementNode);
        j = i + 1;
      }
    }
    // Adds the text after the last newline, or the whole text when it contains no newline.
    if(j < i) {
      Element elementNode = getDefaultWrapperFieldNode(document, tekst.substring(j, i), "redak");
        element.appendChild(elementNode);
    }
  }

}
