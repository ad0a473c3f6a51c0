/*
 * Static helpers that mostly run one database statement each: a method builds an SQL or EXECUTE
 * PROCEDURE string from wrapper field values, runs it with
 * DbStatement.executeSelectIntoAndRelease, and returns the value written into a fresh wrapper
 * field. The JMBAG check is plain Java arithmetic, and the academic year is computed from today's
 * date. davanjeDozvola chains several statements: it reads the person's active group codes in one
 * organizational unit, picks a role name, applies privileges for the fetched login, then refetches
 * three grid forms. No state is shared between calls.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.SQLException;

/**
 * <p>
 * Title: IsvuFunctions Description: Klasa koja realizira pomoc~ne metode.
 * </p>
 */

public class IsvuFunctions {

	/**
	 * The private constructor prevents instances, since every member is static.
	 */
	private IsvuFunctions() {
	}

	public static boolean isIsvuSuperUser() throws SQLException {
		SmallintField isvuSuperUser = new SmallintField();
		String upit = "EXECUTE PROCEDURE isSuperUser (0)";
		DbStatement
				.executeSelectIntoAndRelease(upit, new WrapperField[] { isvuSuperUser });

		// Only a result of exactly 1 counts as a superuser; 0 or any other value returns false.
		if (isvuSuperUser.getShortValue() == 1) {
			// Informacijski sustav VU je pokrenut od strane ISVU SuperUser-a.
			return true;
		}
		return false;
	}

	public static String getOsobaTitula(CharField oznOsoba, IntegerField sifUstanova)
			throws SQLException {
		CharField osobaTitula = new CharField();
		// The person and institution values are embedded as quoted literals, and the last two
		// procedure arguments are always 0.
		String upit = "EXECUTE PROCEDURE getOsobaTitula ("
				+ oznOsoba.getQuotedFormatted() + ", "
				+ sifUstanova.getQuotedFormatted() + ", 0, 0)";

		DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { osobaTitula });
		return osobaTitula.getString();
	}

	/**
	 * Example: on 1 October, adding 92 days reaches 1 January of the next year, so the result is
	 * the current year; on 30 September it reaches 31 December, so the result is the previous
	 * year.
	 */
	public static int getAktAkGodina(int sifVU) {
		// Vraca tekucu akademsku godinu; nova akademska godina pocinje 92 dana
		// prije kraja kalendarske godine.
		return DateField.getYear(DateField.addDay(DateField.getToday(), 92)) - 1;
	}

	public static short getECTSOcjena(CharField kratOcjenaZaVU, IntegerField sifVU)
			throws SQLException {
		SmallintField sifOcjena = new SmallintField();
		// The local grade abbreviation and institution code are passed to the procedure, and the
		// smallint it returns is handed back unchanged.
		String upit = "EXECUTE PROCEDURE vratiECTSOcjenu("
				+ kratOcjenaZaVU.getQuotedFormatted() + ", "
				+ sifVU.getQuotedFormatted() + ")";

		DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { sifOcjena });
		return sifOcjena.getShortValue();
	}

	public static String getLokalnaOcjena(SmallintField sifOcjena, IntegerField sifVU)
			throws SQLException {
		CharField kratOcjenaZaVU = new CharField();
		String upit = "EXECUTE PROCEDURE vratiLokalnuOcjenu("
				+ sifOcjena.getQuotedFormatted() + ", " + sifVU.getQuotedFormatted() + ")";

		DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { kratOcjenaZaVU });
		return kratOcjenaZaVU.getString();
	}

	public static String getInitCapNiz(CharField ulazniNiz) throws SQLException {
		// Prep modificira ulazni niz tako da prvo slovo svake rijeci(sastavljene
		// iz slova ili dijelova izmedu crtica i tocaka) pretvori u veliko slovo.
		CharField izlazniNiz = new CharField();
		String upit = "EXECUTE PROCEDURE getInitCapNiz("
				+ ulazniNiz.getQuotedFormatted() + ")";

		DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { izlazniNiz });
		return izlazniNiz.getString();
	}

	// Provjerava JMBAG.

	public static boolean isJMBAGValid(String jmbag) {
		// The length and digit checks run first, so the substring and valueOf calls below never go
		// out of range or fail to parse; a null argument throws NullPointerException here.
		if (jmbag.length() != 10)
			return false;
		for (int j = 0; j < 10; j++)
			if (!Character.isDigit(jmbag.charAt(j)))
				return false;

		// Weights for the first nine digits, matched to them by position.
		String tez = "234512345";
		int suma = 0;

		for (int i = 0; i <= 8; i++) {
			int um = Integer.valueOf(jmbag.substring(i, i + 1)).intValue()
					* Integer.valueOf(tez.substring(i, i + 1)).intValue();

			suma = suma + um;
		}
		// Example: for 0036123452 the weighted sum is 0+0+12+30+1+4+9+16+25=97, 97 % 11 = 9, so kz
		// = 2, which matches the last digit.
		int kz = 11 - (suma % 11);

		// A remainder of 1 gives 10, which cannot be a single digit, so the number is rejected; a
		// remainder of 0 gives 11, which maps to 0.
		if (kz == 10)
			return false;
		else if (kz == 11)
			kz = 0;
		// Posljednja znamenka JMBAG-a je kontrolna znamenka.
		if (Integer.valueOf(jmbag.substring(9 , 10)).intValue() != kz)
			return false;

		return true;
	}

	public static String getRole() throws SQLException {
		// Vraca trenutnu rolu korisnika.
		CharField role_name = new CharField();
		// The filter tabid = 1 selects a single catalog row, so the expression is returned exactly
		// once.
		DbStatement.executeSelectIntoAndRelease(
				"SELECT CURRENT_ROLE FROM systables WHERE tabid = 1",
				new WrapperField[] { role_name });
		return role_name.getString();
	}

	public static String getUser() throws SQLException {
		CharField user_name = new CharField();
		DbStatement.executeSelectIntoAndRelease(
				"SELECT USER FROM systables WHERE tabid = 1",
				new WrapperField[] { user_name });
		return user_name.getString();
	}

	public static short getIzgledDokumenata(SmallintField sifRazStudij)
			throws SQLException {
		SmallintField izgledDokumenata = new SmallintField();
		// Unlike the other helpers, the smallint is embedded unquoted through getFormatted.
		String upit = "EXECUTE PROCEDURE getIzgledDokumenata("
				+ sifRazStudij.getFormatted() + ")";

		DbStatement.executeSelectIntoAndRelease(upit,
				new WrapperField[] { izgledDokumenata });

		return izgledDokumenata.getShortValue();
	}

	/**
	 * oznOsoba and sifOrgJed are concatenated into the SQL as given, so callers must pass them
	 * already in literal form. The method returns true whenever no SQLException occurs, even when
	 * no role is found.
	 */
	public static boolean davanjeDozvola(FormFrame frame, GridForm rtOrgJedLista,
			GridForm cpOsobaUstFunkcija, GridForm userGrupaTempLista,
			String oznOsoba, String sifOrgJed) {
				try {
					frame.setWaitCursor();
					
					// The OUTER join keeps the rtOrgJed row when the person has no function active
					// as of tomorrow, and such a row has a null sifGrupa.
					String upitFetchGrupe = "SELECT DISTINCT sifGrupa, login_name FROM rtOrgJed , OUTER(CPOsobaUstFunkcija, CPFunkcijaUGrupa)  " +
						"WHERE CPOsobaUstFunkcija.oznOsoba = rtOrgJed.oznOsoba AND " +
						"CPOsobaUstFunkcija.sifOrgJed = rtOrgJed.sifOrgJed AND " +
						"CPOsobaUstFunkcija.sifFunkcijaUISVU = CPFunkcijaUGrupa.sifFunkcijaUISVU AND " +
						"rtOrgJed.oznOsoba = " + oznOsoba + " AND rtOrgJed.sifOrgJed = " + sifOrgJed +
						" AND CPOsobaUstFunkcija.datumOd <= TODAY + 1" +
						" AND (CPOsobaUstFunkcija.datumDo is NULL OR " +
						"CPOsobaUstFunkcija.datumDo >= TODAY + 1)";
					DbCursor dbc = new DbCursor();
					IntegerField sifGrupa = new IntegerField();
					CharField login_name = new CharField();
					// Each fetchNext overwrites sifGrupa and login_name, so after the loop
					// login_name holds the last fetched row's value.
					dbc.openAndRelease(upitFetchGrupe,
									   new WrapperField[] { sifGrupa, login_name });
										 
					String upitZaRolu = "EXECUTE PROCEDURE getRolaZaGrupe (";
					SmallintField cnt = new SmallintField();
					CharField roleName = new CharField();
					int i = 0;
					
					while (dbc.fetchNext()) {
						// The i == 0 test limits this case to the first row, where a null group
						// means the outer join matched no function.
						if (i == 0 && sifGrupa.isNull()) {
							// There are no active functions in current org. unit.
							// Check if there are functions in other org units ...
							String upitZaSamoConnect =
								"SELECT COUNT(*) FROM rtOrgJed WHERE login_name = deflogin_name AND " +
								"sifOrgJed = " + sifOrgJed + " AND oznOsoba = " + oznOsoba +
								" AND NOT EXISTS (SELECT 1 FROM CPOsobaUstFunkcija" +
								" WHERE CPOsobaUstFunkcija.oznOsoba = rtOrgJed.oznOsoba" +
								" AND CPOsobaUstFunkcija.sifOrgJed = rtOrgJed.sifOrgJed" +
								" AND CPOsobaUstFunkcija.datumOd <= TODAY + 1" +
								" AND (CPOsobaUstFunkcija.datumDo is NULL OR" +
								" CPOsobaUstFunkcija.datumDo >= TODAY + 1))" +
								" AND EXISTS (SELECT 1 FROM CPOsobaUstFunkcija" +
								" WHERE CPOsobaUstFunkcija.oznOsoba = rtOrgJed.oznOsoba" +
								" AND CPOsobaUstFunkcija.sifOrgJed <> rtOrgJed.sifOrgJed" +
								" AND CPOsobaUstFunkcija.datumOd <= TODAY + 1" +
								" AND (CPOsobaUstFunkcija.datumDo is NULL OR" +
								" CPOsobaUstFunkcija.datumDo >= TODAY + 1))";
							
							DbStatement.executeSelectIntoAndRelease(upitZaSamoConnect,
																	new WrapperField[] { cnt });
							// When functions exist only in other units, the role is fixed to
							// _role20 and no procedure is called. The break leaves i at 0, so no
							// argument padding is added.
							if (cnt.getShortValue() > 0) {
								roleName = new CharField();
								roleName.setValue("_role20");
							} else
								upitZaRolu = "EXECUTE PROCEDURE getRolaBezGrupe ()"; // No functions at all
							break;
						} else {
							// i counts the appended group codes and decides where commas go.
							if (i++ > 0)
								upitZaRolu += ", ";
							upitZaRolu += sifGrupa.getFormatted();
						}
					}
					
					if (i > 0) {
						// Pads the argument list to 16 values; for example, 3 groups get 13 NULLs.
						while (i < 16) {
							upitZaRolu += ", NULL";
							++i;
						}
						
						upitZaRolu += ")";
					}
					
					// roleName is already set only in the _role20 case; otherwise the chosen
					// procedure fills it.
					if (roleName.isNull())
						DbStatement.executeSelectIntoAndRelease(upitZaRolu,
																new WrapperField[] { roleName });
					// With no role, privileges are left unchanged and the forms are not refetched,
					// but the method still returns true.
					if (!roleName.isNull()) {
						DbStatement.executeUpdateAndRelease(
							"EXECUTE PROCEDURE srediDozvoleZaKorisnika("
							+ roleName.getQuotedFormatted() + ", "
							+ login_name.getQuotedFormatted() + ")");
						
						DbStatement.executeUpdateAndRelease(
							"EXECUTE PROCEDURE srediPrivSynZaKorisnika("
							+ roleName.getQuotedFormatted() + ", "
							+ login_name.getQuotedFormatted() + ")");
						
						// Refetch the forms ...
						rtOrgJedLista.refetch();
						// The refetches let the grids show the rights just applied.
						cpOsobaUstFunkcija.refetch();
						userGrupaTempLista.refetch();
					}
					frame.setDefaultCursor();
					return true;
				} catch (SQLException e) {
					// The error is shown on the frame and the cursor is restored here too, because
					// there is no finally block.
					frame.setMessage(e);
					frame.setDefaultCursor();
					return false;
				}
			}
}
