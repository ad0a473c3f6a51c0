/*
 * Exercises PredAkGodWrapper against a test database whose URL can be set with the isvu.db.url
 * system property. Setup registers the connection and toolkit as framework defaults once for all
 * tests. The first test runs query by example, insert, update and delete inside a transaction that
 * is rolled back in finally. The second checks field parsing and formatting without touching the
 * database. The third checks that an error raised by a database procedure is turned into a
 * readable message.
 */
package isvu.db.wrapper.nasprog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.db.app.standalone.TransactionManager;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixDatabaseProvider;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.ConversionException;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Wrapper predmeta u akademskoj godini s pridruženim predmetom i ustanovom, preko zamjene za
 * Informix nad testnom bazom (sustavska postavka isvu.db.url). Izmjene se poništavaju.
 */
class PredAkGodWrapperTest {

	private static Connection veza;

	@BeforeAll
	static void spoji() throws Exception {
		Class.forName("stub.informix.InformixStandInDriver");
		veza = DriverManager.getConnection(System.getProperty("isvu.db.url",
				"jdbc:informix-sqli://127.0.0.1:5432/isvu_test:INFORMIXSERVER=isvu"), "postgres", "");
		DbManager.setDefaultToolkit(new DatabaseToolkit(new StandaloneInformixDatabaseProvider(),
				new StandaloneInformixExceptionInterpreter()));
		DbManager.setDefaultConnection(veza);
	}

	@AfterAll
	static void odspoji() throws SQLException {
		veza.close();
	}

	@Test
	void upitPoPrimjeruUpisIzmjenaBrisanje() throws SQLException {
		IntegerField ustanova = new IntegerField();
		// Takes the lowest sifOrgJed as the institution of the new course, so the test needs at
		// least one orgJed row.
		assertTrue(DbStatement.executeSelectIntoAndRelease(
				"SELECT FIRST 1 sifOrgJed FROM orgJed ORDER BY sifOrgJed", new WrapperField[] { ustanova }));
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Expands only pred and its orgJed, so w.pred and w.pred.orgJed exist while the other
		// parents stay null.
		rwec.setAttachPattern("/predAkGod/pred|/predAkGod/pred/orgJed");
		PredAkGodWrapper w = new PredAkGodWrapper(rwec);
		TransactionManager.getInstance().beginWork(veza, "test");
		try {
			w.pred.sifVU.setValue(ustanova.getIntValue());
			// checkRefInt looks up the referenced orgJed row, which fills w.pred.orgJed.nazOrgJed
			// as the next assertion expects.
			w.pred.checkRefInt(w.pred.sifVU);
			assertFalse(w.pred.orgJed.nazOrgJed.isNull());
			w.pred.sifOrgJedIzv.setValue(ustanova.getIntValue());
			w.pred.ulaziProsjek.setString("d");
			w.pred.polazeSe.setString("D");
			w.pred.nazPred.setString("Testni predmet H1");
			w.pred.insert();
			// The insert generates sifPred, which is then copied into the course-year row as its
			// key.
			assertFalse(w.pred.sifPred.isNull());
			w.sifPred.setValue(w.pred.sifPred.getValue());
			w.akGodina.setString("2024");
			w.deaktivacijaOslob.setString("N");
			w.insert();
			// A second insert of the same key must fail.
			assertThrows(SQLException.class, () -> w.insert());

			w.clearWrapperFields();
			w.pred.nazPred.setQbeString("Testni predmet H*");
			// In QBE syntax, H* is a prefix pattern and 2020:2025 is a range on akGodina that
			// includes the 2024 row.
			w.akGodina.setQbeString("2020:2025");
			Object[] polja = { w, w.pred.nazPred, w.pred.orgJed.nazOrgJed };
			DbCursor c = new DbCursor();
			// The field list selects the wrapper's own columns plus the two joined names; the
			// count of 1 holds only if no other course name starts with the same prefix.
			c.openAndRelease(w.getQBEManager().makeQuery(polja, true), polja);
			assertEquals(1, c.getRowCount());
			assertTrue(c.fetchNext());
			assertEquals("Testni predmet H1", w.pred.nazPred.getString());
			assertEquals(2025, w.akGodina2.getIntValue());
			assertFalse(w.pred.orgJed.nazOrgJed.isNull());

			w.deaktivacijaOslob.setString("D");
			assertEquals(1, w.update());
			// Sets the key from the current cursor row before fetchRest reloads it; after delete,
			// fetchRest must return false.
			w.setPrimKey(c.getCurrentRow());
			assertTrue(w.fetchRest());
			assertEquals("D", w.deaktivacijaOslob.getString());
			assertEquals(1, w.delete());
			assertFalse(w.fetchRest());
		} finally {
			// Rollback undoes the inserted course, the course-year row and the update even when an
			// assertion fails.
			TransactionManager.getInstance().rollbackWork(veza);
		}
	}

	@Test
	void citanjeIPrikazPolja() {
		PredAkGodWrapper w = new PredAkGodWrapper();
		w.akGodina.setString(" 2024 ");
		assertEquals("2024", w.akGodina.getFormatted());
		assertEquals(2024, w.akGodina.getIntValue());
		// Non-numeric text and the out-of-range 40000 both throw ConversionException.
		assertThrows(ConversionException.class, () -> w.akGodina.setString("20x4"));
		assertThrows(ConversionException.class, () -> w.akGodina.setString("40000"));
		w.deaktivacijaOslob.setString("d");
		assertEquals("'D'", w.deaktivacijaOslob.getQuotedFormatted());
		// An empty string sets the field to null, which then formats as the SQL literal NULL.
		w.deaktivacijaOslob.setString("");
		assertTrue(w.deaktivacijaOslob.isNull());
		assertEquals("NULL", w.deaktivacijaOslob.getQuotedFormatted());
	}

	@Test
	void porukaProcedureBaze() {
		SQLException e = assertThrows(SQLException.class, () -> DbStatement
				.executeUpdateAndRelease("EXECUTE PROCEDURE setAuthorizationAndRole('h1_nepostojeci')"));
		assertEquals("Korisnik h1_nepostojeci nije ovlašten za rad s bazom podataka.", DbManager.interpret(e));
	}
}
