/*
 * Builds XML confirmation documents for graduating students from rows of a database cursor. For
 * each selected row, createZapisnik runs a series of single-row lookups and stored procedures on
 * the default connection, which it first switches to dirty-read isolation. It then decides whether
 * the row's data is complete and writes either a full potvrda into the first output document or a
 * reduced greska record into the second. Every text element is made by getDefaultWrapperFieldNode.
 * When all rows are processed, the cursor is moved back to the row it was on before the call.
 */
package isvu.util.xml.stud;

import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XMLServices;

import isvu.db.wrapper.basic.DiplStudBezDipWrapper;

import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds only static helpers, so it keeps no state of its own; the cursor, the wrapper and the two
 * output documents all come from the caller.
 */
public class DiplomiranjeBezDiplomskogPotvrda {

	/**
	 * Creates potvrde for student(s) (see parameter dbc) as XML documents.
	 * 
	 * @param diplStudBezDip
	 *            wrapper bound to the cursor
	 * @param dbc
	 *            a initialized and opened cursor
	 * @param samoJedan
	 *            if true, only the current row (element) of the cursor will be
	 *            used, otherwise for every row a potvrda will be created
	 * @param dokumenti
	 *            array of two documents to fill: the first gets the potvrde,
	 *            the second gets the greske
	 * @param klasa
	 *            klasa written into every potvrda
	 * @param urBroj
	 *            urBroj written into every potvrda
	 * 
	 * @throws Exception
	 *             if communication with the database fails
	 * @throws SQLException
	 *             if SQL error rises
	 * 
	 * 
	 * @return 1 if every potvrda was created, -1 if data was missing for at
	 *         least one student
	 * 
	 * @see Document
	 * 
	 */
	public static int createZapisnik(DiplStudBezDipWrapper diplStudBezDip,
			DbCursor dbc,
			boolean samoJedan, Document[] dokumenti, String klasa,
			String urBroj) throws Exception, SQLException {

		int i = 0; // prvi redak kursora koji se obraduje
		int postojiGreska = 0; // 0 ako su podaci potpuni, 1 ako ima
		// razlog za potvrdu da se ne izda
		int retValue = 1;

		// All the lookups that follow run on the default connection at this isolation level; the
		// method does not set it back before returning.
		DbManager.getDefaultToolkit().getDatabaseProvider()
				.setIsolationToDirtyRead(DbManager.getDefaultConnection());

		// Both array slots are replaced with fresh documents, so any documents the caller put
		// there are discarded; the array must have at least two slots.
		dokumenti[0] = XMLServices.getEmptyDocument();
		dokumenti[1] = XMLServices.getEmptyDocument();

		Element potvrde = dokumenti[0].createElement("potvrde");
		dokumenti[0].appendChild(potvrde);
		Element greske = dokumenti[1].createElement("greske");
		dokumenti[1].appendChild(greske);

		// The starting position is saved because fetchAbsolute moves the cursor on every
		// iteration; it is restored after the loop when every row was processed.
		int currPos = dbc.getCurrentPosition();

		// The loop bounds come from the mode: with samoJedan true and the cursor on row 5, i and j
		// are both 5 and one row is handled; with samoJedan false and 12 rows, k runs from 1 to
		// 12.
		i = samoJedan ? dbc.getCurrentPosition() : 1;

		int j = samoJedan? i : dbc.getRowCount();

		if (!samoJedan)
			dbc.fetchFirst();

		for (int k = i; k <= j; k++) {
			// fetchRest is called after each positioning, and again after the saved position is
			// restored, so the wrapper's nested fields read below belong to row k.
			dbc.fetchAbsolute(k);
			diplStudBezDip.fetchRest();

			CharField nazOrgJedLok = new CharField();
			// Each executeSelectIntoAndRelease call fills the given fields, in order, from the
			// columns of the query's result; the completeness check further down tests several of
			// these fields with isNull.
			DbStatement
					.executeSelectIntoAndRelease(
							"SELECT nazOrgJed FROM nazOrgJed " +
								"WHERE  oznJezik = GetDefaultJezik()  " +
									"AND oznPadez = 'lo' " +
									"AND sifOrgJed = "
									+ diplStudBezDip.studStudijVU.studVU.sifVU.getFormatted(),
							new WrapperField[] { nazOrgJedLok });

			CharField nazNadOrgJedLok = new CharField();
			DbStatement
					.executeSelectIntoAndRelease(
							"SELECT nazOrgJed FROM nazOrgJed " +
							"WHERE  oznJezik = GetDefaultJezik()  " +
								"AND oznPadez = 'lo' " +
								"AND sifOrgJed = "
								+ diplStudBezDip.studStudijVU.studVU.orgJed.sifNadOrgJed.getFormatted(),
							new WrapperField[] { nazNadOrgJedLok});

			CharField nazOrgJedGen = new CharField();
			DbStatement
					.executeSelectIntoAndRelease(
							"SELECT nazOrgJed FROM nazOrgJed " +
								"WHERE  oznJezik = GetDefaultJezik()  " +
									"AND oznPadez = 'ge' " +
									"AND sifOrgJed = "
									+ diplStudBezDip.studStudijVU.studVU.sifVU.getFormatted(),
							new WrapperField[] { nazOrgJedGen });

			CharField dekan = new CharField();
			CharField nazDuznost = new CharField();
			SmallintField sifDuznost = new SmallintField();
			CharField temeljVrDokum = new CharField();
			CharField predBrojVrDokum = new CharField();
			// The procedure's three result columns land in predBrojVrDokum, temeljVrDokum and
			// sifDuznost in that order; temeljVrDokum is written into valid potvrde, and
			// sifDuznost decides whether a signer is looked up.
			DbStatement.executeSelectIntoAndRelease(
					"EXECUTE PROCEDURE vrDokumNaDan("
							+ diplStudBezDip.studStudijVU.studVU.sifVU
									.getFormatted() + ",18, TODAY )",
					new WrapperField[] { predBrojVrDokum, temeljVrDokum,
							sifDuznost });

			// The signer is looked up only when the procedure returned a sifDuznost; it picks the
			// holder whose period covers today, with NVL treating a missing datumdo as still open.
			// When sifDuznost is null, dekan stays unfilled and the row counts as incomplete.
			if (!sifDuznost.isNull()) {
				DbStatement
						.executeSelectIntoAndRelease(
								"SELECT kratNazDuznostM, getOsobaTitula(oznOsoba, sifVU, 0 ,0) " +
								"FROM obavljaDuznost, vDuznost " +
								"WHERE obavljaDuznost.sifDuznost = vDuznost.sifDuznost " +
								"AND obavljaDuznost.sifVU = "
										+ diplStudBezDip.studStudijVU.studVU.sifVU.getFormatted()
										+ " AND obavljaDuznost.sifDuznost = "
										+ sifDuznost.getFormatted()
										+ " AND TODAY BETWEEN datumod AND NVL(datumdo, TODAY) ",
								new WrapperField[] { nazDuznost, dekan });
			}

			// Dohvacanje mjesta organizacijske jedinice (lokativ) i danasnjeg datuma
			CharField nazMjestoOrgJedLok = new CharField();
			DateField danasnjiDatum = new DateField();
			DbStatement
					.executeSelectIntoAndRelease(
							"SELECT nazMjesto, TODAY FROM yNazMjesto " +
							"WHERE  oznPadez = 'lo' " +
								"AND oznJezik = GetDefaultJezik() " +
								"AND postOzn = "
							+ diplStudBezDip.studStudijVU.studVU.orgJed.postOzn
									.getQuotedFormatted()
							+ " AND oznDrzava = "
							+ diplStudBezDip.studStudijVU.studVU.orgJed.oznDrzava
									.getQuotedFormatted(),
							new WrapperField[] { nazMjestoOrgJedLok,
									danasnjiDatum });

			// Polja za strucni naziv, strucnu spremu,
			// razinu i vrstu studija
			CharField nazStrucniNaziv = new CharField();
			SmallintField sifStrSprema = new SmallintField();
			CharField nazRazinaStudij = new CharField();
			CharField nazVrstaStudij = new CharField();
			CharField oznakaVrstaStudij = new CharField();

			// Dohvacanje strucnog naziva, strucne spreme, razine i
			// vrste studija.
			String selStrucniNaziv = "SELECT ";

			// The column choice depends on spol: "M" selects nazStrucniNazivM, and any other value
			// selects nazStrucniNazivZ.
			if (diplStudBezDip.studStudijVU.studVU.stud.spol.getFormatted()
					.equals("M"))
				selStrucniNaziv += "nazStrucniNaziv.nazStrucniNazivM";
			else
				selStrucniNaziv += "nazStrucniNaziv.nazStrucniNazivZ";

			// The five selected columns map, in order, to nazStrucniNaziv, sifStrSprema,
			// nazRazinaStudij, nazVrstaStudij and oznakaVrstaStudij.
			selStrucniNaziv += " , sifStrSprema, vRazStudij.nazRazStudij, vVrStudij.nazVrStudij, vVrStudij.oznVrStudij "
					+ " FROM smjer, nazStrucniNaziv, strucniNaziv, vVrStudij, vRazStudij  "
					+ " WHERE smjer.sifStrucniNaziv = nazStrucniNaziv.sifStrucniNaziv "
					+ "AND strucniNaziv.sifStrucniNaziv = nazStrucniNaziv.sifStrucniNaziv "
					+ "AND smjer.sifRazStudij = vRazStudij.sifRazStudij "
					+ "AND vRazStudij.oznVrStudij = vVrStudij.oznVrStudij "
					+ "AND smjer.sifSmjer = getStudijZaSmjer (smjer.sifVU, "
					+ diplStudBezDip.sifSmjer.getQuotedFormatted() + ")"
					+ " AND smjer.sifVU = "
					+ diplStudBezDip.sifVU.getQuotedFormatted()
					+ " AND nazStrucniNaziv.oznJezik = getDefaultJezik()";

			DbStatement.executeSelectIntoAndRelease(selStrucniNaziv,
					new WrapperField[] { nazStrucniNaziv, sifStrSprema,
							nazRazinaStudij, nazVrstaStudij, oznakaVrstaStudij });

			// Postoji greska ukoliko su prazna neka od polja.
			if (diplStudBezDip.studStudijVU.studVU.stud.imeOtac.isNull()
					|| diplStudBezDip.studStudijVU.studVU.stud.imeMajka
							.isNull()
					|| diplStudBezDip.studStudijVU.studVU.stud.mjesto.nazMjesto
							.isNull() || nazOrgJedLok.isNull()
					|| nazOrgJedGen.isNull() || nazMjestoOrgJedLok.isNull()
					|| dekan.isNull() || nazNadOrgJedLok.isNull()
					) {
				// postojiGreska is recomputed for every row, but retValue is never set back to 1,
				// so one incomplete row makes the whole call return -1.
				postojiGreska = 1;
				retValue = -1;
			} else {
				postojiGreska = 0;
			}
			
			// Every processed row appends one potvrda and one greska, so the n-th child of each
			// root belongs to the same cursor row; the one for the other outcome stays empty.
			Element potvrda = dokumenti[0].createElement("potvrda");
			potvrde.appendChild(potvrda);
			Element greska = dokumenti[1].createElement("greska");
			greske.appendChild(greska);

			// podaci za gornji dio potvrde
			Element orgJedElement = dokumenti[postojiGreska]
					.createElement("orgJed");
			Element elementNode;

			// Only valid rows get klasa, urBroj, temeljVrDokum and the organisation names in plain
			// and upper case; an error row's orgJed holds just the looked-up values appended
			// below.
			if (postojiGreska == 0) {
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], klasa,
						"klasa");
				potvrda.appendChild(elementNode);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], urBroj,
						"urBroj");
				potvrda.appendChild(elementNode);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						temeljVrDokum.getFormatted(),
						"temeljVrDokum");
				potvrda.appendChild(elementNode);
				potvrda.appendChild(orgJedElement);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						diplStudBezDip.studStudijVU.studVU.orgJed.nazOrgJed
								.getFormatted(), "nazOrgJed");
				orgJedElement.appendChild(elementNode);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						diplStudBezDip.studStudijVU.studVU.orgJed.nazOrgJed
								.getFormatted().toUpperCase(), "nazOrgJedVeliko");
				orgJedElement.appendChild(elementNode);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						diplStudBezDip.studStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed
								.getFormatted(), "nazNadOrgJed");
				orgJedElement.appendChild(elementNode);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						diplStudBezDip.studStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed
								.getFormatted().toUpperCase(), "nazNadOrgJedVeliko");
				orgJedElement.appendChild(elementNode);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						diplStudBezDip.studStudijVU.studVU.orgJed.mjesto.nazMjesto
								.getFormatted(), "nazMjestoOrgJedNom");
				orgJedElement.appendChild(elementNode);
			} else { // postojiGreska == 1
				greska.appendChild(orgJedElement);
			}
			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					nazOrgJedLok.getFormatted(), "nazOrgJedLok");
			orgJedElement.appendChild(elementNode);

			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					nazNadOrgJedLok.getFormatted(), "nazNadOrgJedLok");
			orgJedElement.appendChild(elementNode);

			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					nazOrgJedGen.getFormatted(), "nazOrgJedGen");
			orgJedElement.appendChild(elementNode);

			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], dekan
					.getFormatted(), "potpisnikImePrezime");
			orgJedElement.appendChild(elementNode);

			
			if (postojiGreska == 0) {
				// Upper-cases the first character of the duty name, for example "dekan" becomes
				// "Dekan". Error rows instead get a fixed descriptive text under the same
				// potpisnik tag.
				String s = nazDuznost.getFormatted();
				StringBuilder result = new StringBuilder(s.length());

				result.append(Character.toUpperCase(s.charAt(0))).append(
						s.substring(1));
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], result
						.toString(), "potpisnik");
				orgJedElement.appendChild(elementNode);
			} else {
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						"potpisnik dokumenta 'Potvrda o zavrsetku studija'", "potpisnik");
				orgJedElement.appendChild(elementNode);
			}

			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					nazMjestoOrgJedLok.getFormatted(), "nazMjestoOrgJedLok");
			orgJedElement.appendChild(elementNode);

			// The student block goes under potvrda or greska according to the same flag; the
			// identity fields after it are written in both cases.
			Element studElement = dokumenti[postojiGreska].createElement("stud");
			if (postojiGreska == 0)
				potvrda.appendChild(studElement);
			else
				greska.appendChild(studElement);

			Element osobniPodaciElement = dokumenti[postojiGreska]
					.createElement("osobniPodaci");
			studElement.appendChild(osobniPodaciElement);

			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					diplStudBezDip.JMBAG.getFormatted(), "JMBAG");
			osobniPodaciElement.appendChild(elementNode);
			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					diplStudBezDip.studStudijVU.studVU.stud.imeStud
							.getFormatted(), "imeStud");
			osobniPodaciElement.appendChild(elementNode);
			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					diplStudBezDip.studStudijVU.studVU.stud.prezStud
							.getFormatted(), "prezStud");
			osobniPodaciElement.appendChild(elementNode);
			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					diplStudBezDip.studStudijVU.studVU.stud.imeStud
							.getFormatted().toUpperCase(), "imeStudVeliko");
			osobniPodaciElement.appendChild(elementNode);
			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					diplStudBezDip.studStudijVU.studVU.stud.prezStud
							.getFormatted().toUpperCase(), "prezStudVeliko");
			osobniPodaciElement.appendChild(elementNode);

			// Sex and the formatted birth date are written only for valid rows. The month number
			// from datRodj is used as rbrMjesec to fetch the month name with oznPadez 'ge'; for
			// day 7 the text reads "7. <month name> <year>.".
			if (postojiGreska == 0) {
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						diplStudBezDip.studStudijVU.studVU.stud.spol.getFormatted(),
						"spol");
				osobniPodaciElement.appendChild(elementNode);

				CharField nazMjesec = new CharField();
				DbStatement
						.executeSelectIntoAndRelease(
								"SELECT nazMjesec FROM nazMjesec " +
								"WHERE oznJezik = GetDefaultJezik()  " +
									"AND oznPadez = 'ge'  " +
									"AND rbrMjesec = "
										+ diplStudBezDip.studStudijVU.studVU.stud.datRodj.getMonth(),
								new WrapperField[] { nazMjesec });
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						String
								.valueOf(diplStudBezDip.studStudijVU.studVU.stud.datRodj.getDay())
								+ ". "
								+ nazMjesec.getFormatted()
								+ " "
								+ String
										.valueOf(diplStudBezDip.studStudijVU.studVU.stud.datRodj.getYear())
								+ ".", "datumRod");
				osobniPodaciElement.appendChild(elementNode);
			}

			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					diplStudBezDip.studStudijVU.studVU.stud.mjesto.nazMjesto
							.getFormatted(), "mjestoRod");
			osobniPodaciElement.appendChild(elementNode);
			// The birthplace name with oznPadez 'lo' is found by the country and postal code of
			// birth, not by the birthplace name already written above.
			CharField nazMjestoRodLok = new CharField();
			DbStatement
					.executeSelectIntoAndRelease(
							"SELECT nazMjesto FROM nazMjesto " +
							" WHERE oznJezik = getDefaultJezik() " +
							" AND oznPadez = 'lo' " +
							"AND oznDrzava = "
									+ diplStudBezDip.studStudijVU.studVU.stud.oznDrzavaRodj
											.getQuotedFormatted()
									+ " AND postOzn = "
									+ diplStudBezDip.studStudijVU.studVU.stud.postOznRodj
											.getQuotedFormatted(),
							new WrapperField[] { nazMjestoRodLok });
			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					nazMjestoRodLok.getFormatted(), "nazMjestoRodLok");
			osobniPodaciElement.appendChild(elementNode);

			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					diplStudBezDip.studStudijVU.studVU.stud.mjesto.drzava.nazDrzava
							.getFormatted(), "drzavaRod");
			osobniPodaciElement.appendChild(elementNode);

			// diplomski zadatak
			Element diplomskiZadatak = dokumenti[postojiGreska]
					.createElement("diplomskiZadatak");
			studElement.appendChild(diplomskiZadatak);

			// brojZapisnika is always written with an empty text value.
			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "",
					"brojZapisnika");
			diplomskiZadatak.appendChild(elementNode);

			// The completion date is formatted the same way as the birth date, and it is written
			// for error rows as well.
			CharField nazMjesec2 = new CharField();
			DbStatement
					.executeSelectIntoAndRelease(
							"SELECT nazMjesec FROM nazMjesec " +
							"WHERE oznJezik = getDefaultJezik()  " +
								"AND oznPadez = 'ge'  " +
								"AND rbrMjesec = "
									+ diplStudBezDip.datumZavrsetak.getMonth(),
							new WrapperField[] { nazMjesec2 });
			elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
					String.valueOf(diplStudBezDip.datumZavrsetak.getDay()) + ". "
							+ nazMjesec2.getFormatted() + " "
							+ String.valueOf(diplStudBezDip.datumZavrsetak.getYear()) + ".",
					"datumObrane");
			diplomskiZadatak.appendChild(elementNode);

			// smjerovi
			Element smjerovi = dokumenti[postojiGreska].createElement("smjerovi");
			studElement.appendChild(smjerovi);

			CharField nazTipSmjer = new CharField();
			CharField nazSmjer = new CharField();
			SmallintField sifTipSmjer = new SmallintField();
			SmallintField sifSmjer = new SmallintField();
			SmallintField rbrIspis1 = new SmallintField();
			SmallintField rbrIspis2 = new SmallintField();
			// The six procedure columns are bound in this order to the fields, and each fetch on
			// dbc2 refills them for the next smjer.
			DbCursor dbc2 = new DbCursor();
			dbc2.openAndRelease("EXECUTE PROCEDURE getSviSmjeroviStud( "
					+ diplStudBezDip.JMBAG.getQuotedFormatted() + ", "
					+ diplStudBezDip.sifVU.getQuotedFormatted() + ", "
					+ diplStudBezDip.paralelniStudij.getQuotedFormatted() + ")", new WrapperField[] {
					sifSmjer, nazSmjer, sifTipSmjer, nazTipSmjer,
					rbrIspis1, rbrIspis2 });

			SmallintField trajeSmjer = new SmallintField();

			dbc2.fetchFirst();

			// The do-while adds a smjer element for the first fetched row before fetchNext is
			// tested, so each student gets at least one smjer. On error rows each smjer stays
			// empty, so greska shows only how many rows the procedure returned.
			do {
				Element smjer = dokumenti[postojiGreska].createElement("smjer");

				if (postojiGreska == 0) {
					elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
							rbrIspis1.getFormatted().trim(), "rbrIspis1");
					smjer.appendChild(elementNode);

					elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
							rbrIspis2.getFormatted().trim(), "rbrIspis2");
					smjer.appendChild(elementNode);

					elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
							nazSmjer.getFormatted(), "nazSmjer");
					smjer.appendChild(elementNode);
					elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
							nazTipSmjer.getFormatted(), "nazTipSmjerNominativ");
					smjer.appendChild(elementNode);
				}

				smjerovi.appendChild(smjer);
			} while (dbc2.fetchNext());

			if (postojiGreska == 0) {
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						nazStrucniNaziv.getFormatted(), "strucniNaziv");
				smjerovi.appendChild(elementNode);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						nazStrucniNaziv.getFormatted().toUpperCase(), "strucniNazivVeliko");
				smjerovi.appendChild(elementNode);
				// trajeSmjer is fetched only for valid rows, and its short value is written as
				// text.
				String upitSmjer = "EXECUTE PROCEDURE trajeSmjer ("
						+ diplStudBezDip.sifVU.getQuotedFormatted() + ", "
						+ diplStudBezDip.sifSmjer.getQuotedFormatted() + " )";
				DbStatement.executeSelectIntoAndRelease(upitSmjer,
						new WrapperField[] { trajeSmjer });
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						trajeSmjer.getShort().toString(), "trajeSmjer");
				smjerovi.appendChild(elementNode);

				// vrstaStudija depends on sifStrSprema: 8 gives "VISOKOJ" and 7 gives "VIŠOJ"; any
				// other value writes no vrstaStudija element and prints the code to standard
				// output instead.
				if (sifStrSprema.getIntValue() == 8) {
					elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "VISOKOJ",
							"vrstaStudija");
					smjerovi.appendChild(elementNode);
				} else if (sifStrSprema.getIntValue() == 7) {
					elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "VIŠOJ",
							"vrstaStudija");
					smjerovi.appendChild(elementNode);
				} else {
					System.out.println("Cudno!!");
					System.out.println(sifStrSprema.getFormatted());
				}
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						nazRazinaStudij.getFormatted(), "nazivRazineStudija");
				smjerovi.appendChild(elementNode);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						nazVrstaStudij.getFormatted(), "nazivVrsteStudija");
				smjerovi.appendChild(elementNode);
				smjerovi.appendChild(elementNode);
			}

			// danas is taken from DateField.getToday rather than from the database's TODAY, and
			// its month number selects the month name with oznPadez 'ge'.
			DateField danas = new DateField();
			danas.setValue(DateField.getToday());
			// datum is attached only to a valid potvrda; on error rows it is still filled with
			// danasDatum but placed in neither document.
			Element datum = dokumenti[postojiGreska].createElement("datum");
			if (postojiGreska == 0)
				potvrda.appendChild(datum);

				CharField mjesec = new CharField();
				DbStatement
						.executeSelectIntoAndRelease(
								"SELECT nazMjesec FROM nazMjesec " +
								"WHERE oznJezik = GetDefaultJezik()  " +
									"AND oznPadez = 'ge'  " +
									"AND rbrMjesec = "
										+ String.valueOf(danas.getMonth()),
								new WrapperField[] { mjesec });
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						String.valueOf(danas.getDay()) + ". "
								+ mjesec.getFormatted() + " "
								+ String.valueOf(danas.getYear()) + ".", "danasDatum");
				datum.appendChild(elementNode);

			Element vrstaPotvrde = dokumenti[postojiGreska]
					.createElement("vrstaPotvrde");
			// oznakaVrstaStudij "S" selects the akademski wording; every other value, including
			// one left unfilled by the lookup, selects the stručni wording.
			if (oznakaVrstaStudij.getFormatted().equals("S")) {
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "akademski",
						"nazivVrstePotvrde");
				vrstaPotvrde.appendChild(elementNode);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
						"AKADEMSKOM", "nazivVrstePotvrdeLokativVeliko");
				vrstaPotvrde.appendChild(elementNode);
				
			} else {
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "stručni",
						"nazivVrstePotvrde");
				vrstaPotvrde.appendChild(elementNode);
				elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska], "STRUČNOM",
						"nazivVrstePotvrdeLokativVeliko");
				vrstaPotvrde.appendChild(elementNode);
				
			}
			
			// vrstaPotvrde is built for every row but attached only to a valid potvrda.
			if (postojiGreska == 0)
				potvrda.appendChild(vrstaPotvrde);
		}

		// In single-row mode the loop only fetches the row the cursor already sat on, so the
		// cursor is repositioned only after a full pass.
		if (!samoJedan) {
			dbc.fetchAbsolute(currPos);
			diplStudBezDip.fetchRest();
		}

		// Returns 1 only if every processed row passed the completeness check; otherwise it
		// returns -1.
		return retValue;
	}

	/**
	 * Creates a detached element owned by the given document, holding the value as one text child;
	 * for example, value "x" with tag "klasa" gives <klasa>x</klasa>. The caller must append it.
	 */
	public static Element getDefaultWrapperFieldNode(Document document,
			String value, String tag) {
		Element wfieldNode = document.createElement(tag);

		wfieldNode.appendChild(document.createTextNode(value));

		return wfieldNode;
	}

	/**
	 * Calls the getOsobaTitula procedure with the quoted person and institution codes and two zero
	 * arguments, then returns the single result column as formatted text.
	 */
	public static String getOsobaTitula(CharField oznOsoba,
			IntegerField sifUstanova) throws SQLException {
		CharField osobaTitula = new CharField();
		String upit = "EXECUTE PROCEDURE getOsobaTitula ("
				+ oznOsoba.getQuotedFormatted() + ", "
				+ sifUstanova.getQuotedFormatted() + ", 0, 0)";
		DbStatement.executeSelectIntoAndRelease(upit,
				new WrapperField[] { osobaTitula });
		return osobaTitula.getFormatted();
	}

	/**
	 * Splits the text at each '\n' and appends one redak element per line. For "ab\ncd" it adds
	 * "ab" and "cd", and for "a\n\nb" it adds "a", an empty line and "b".
	 */
	public static void tekstUSvakiRed(Document document, Element element,
			StringBuffer tekst) {

		int i;
		int j;
		j = 0;
		for (i = 0; i < tekst.length(); i++) {
			if (tekst.charAt(i) == '\n') {
				Element elementNode = getDefaultWrapperFieldNode(document,
						tekst.substring(j, i), "redak");
				element.appendChild(elementNode);
				j = i + 1;
			}
		}
		// The text after the last newline is added only if it is non-empty, so "ab\n" gives just
		// "ab", and an empty buffer adds nothing because i and j both stay 0.
		if (j < i) {
			Element elementNode = getDefaultWrapperFieldNode(document,
					tekst.substring(j, i), "redak");
			element.appendChild(elementNode);
		}
	}
}
