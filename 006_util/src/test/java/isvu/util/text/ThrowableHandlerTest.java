/*
 * Checks that ThrowableHandler.reportException follows a nested chain in order: the top exception,
 * its cause, that cause's next exception, and the servlet exception's root cause. It also checks
 * that a SQLException report includes its error code, SQLState and chained next exception. Both
 * reports go into one builder, so the second must begin after the first.
 */
package isvu.util.text;

import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.common.SystemException;

import java.sql.SQLException;

import javax.servlet.ServletException;

import org.junit.jupiter.api.Test;

/**
 * ThrowableHandler.reportException nad ugniježđenom iznimkom: uzrok, sljedeća iznimka
 * (SystemException, SQLException) i korijenski uzrok servleta, redom.
 */
class ThrowableHandlerTest {

	@Test
	void ugnijezdjenaIznimka() {
		Throwable korijen = new Throwable("Ovo je uzrok svega.");
		ServletException servlet = new ServletException("Ovo je drugi u nizu.", korijen);
		SQLException sql = new SQLException("Tablica ne postoji.", "42P01", -206);
		SystemException sys = new SystemException("Ovo je treci u nizu.");
		// Linked as the next exception, not the cause, so the report has to follow this separate
		// link.
		sys.setNextException(servlet);
		sql.setNextException(new SQLException("Sljedeca SQL greska."));
		Exception vrh = new Exception("Ovo je cetvrti u nizu", sys);

		StringBuilder sb = new StringBuilder();
		ThrowableHandler th = new ThrowableHandler();
		th.reportException(sb, vrh);
		th.reportException(sb, sql);
		String s = sb.toString();

		assertTrue(s.startsWith("Uhvaceni Throwable:\n"), s);
		int i1 = s.indexOf("Ovo je cetvrti u nizu");
		// Each search starts from the previous hit, so every heading and message must come after
		// the one before it. A missing one gives -1 and fails the ordering check.
		int i2 = s.indexOf("Cause:\n", i1);
		int i3 = s.indexOf("Ovo je treci u nizu", i2);
		int i4 = s.indexOf("Next exception:\n", i3);
		int i5 = s.indexOf("Ovo je drugi u nizu", i4);
		int i6 = s.indexOf("Root cause:\n", i5);
		int i7 = s.indexOf("Ovo je uzrok svega.", i6);
		assertTrue(i1 >= 0 && i2 > i1 && i3 > i2 && i4 > i3 && i5 > i4 && i6 > i5 && i7 > i6, s);

		// The second report's header is searched only after the first report's last message.
		int drugi = s.indexOf("Uhvaceni Throwable:\n", i7);
		assertTrue(drugi > 0, s);
		String sqlDio = s.substring(drugi);
		// The code -206 and state 42P01 come from the constructor arguments above.
		assertTrue(sqlDio.contains("Error code: -206\nSQLState: 42P01\n"), sqlDio);
		assertTrue(sqlDio.indexOf("Next exception:\n") < sqlDio.indexOf("Sljedeca SQL greska."), sqlDio);
		// Each report must end with an empty line.
		assertTrue(s.endsWith("\n\n"));
	}
}
