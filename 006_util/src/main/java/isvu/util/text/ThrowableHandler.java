/*
 * Builds a plain-text diagnostic report of a Throwable and everything linked to it, appending into
 * a StringBuilder the caller supplies. reportException adds a header and footer, and
 * reportExceptionRecursive writes one block per exception. Each block holds SQL error code and
 * state where present, then the full stack trace. From there it follows links: SystemException and
 * SQLException next exceptions, a ServletException root cause, or otherwise the ordinary cause
 * through reportThrowable. The class holds no per-call state, so one instance can serve many
 * reports.
 */
package isvu.util.text;

import hr.fer.zpm.common.SystemException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;

/**
* Skuplja tekstualni opis stabla Throwable-a (stack trace, uzroci i sljedeće iznimke)
* potreban za dijagnostiku programa.
*/
public class ThrowableHandler
{
  private static Logger logger = Logger.getLogger(ThrowableHandler.class);

  /**
   * Dodaje u builder opis zadanog Throwable-a i svih njegovih uzroka.
   */
  public void reportException(StringBuilder builder, Throwable e)
  {
    builder.append("Uhvaceni Throwable:\n");
    reportExceptionRecursive(builder, e);
    builder.append("\n\n");
  }

  /**
   * Each level writes its own block before recursing, so the output runs from the outermost
   * exception inward, with a "Next exception:", "Root cause:" or "Cause:" heading before each
   * linked one.
   */
  private void reportExceptionRecursive(StringBuilder builder, Throwable e) {
    if (e instanceof SQLException) {
      builder.append("Error code: ");
      builder.append(((SQLException)e).getErrorCode());
      builder.append("\n");
      builder.append("SQLState: ");
      builder.append(((SQLException)e).getSQLState());
      builder.append("\n");
    }
    // printStackTrace goes into a StringWriter so the trace lands in the builder instead of
    // standard error; the printed trace also contains any "Caused by" frames of the standard cause
    // chain.
    StringWriter writer = new StringWriter();
    e.printStackTrace(new PrintWriter(writer));
    builder.append(writer.getBuffer());
    builder.append("\n");
    
    // This check stands apart from the branches below, so a SystemException gets its next
    // exception reported and then still falls through to the cause handling.
    if (e instanceof SystemException) {
      Throwable t = ((SystemException)e).getNextException();
      if (t != null) {
        builder.append("Next exception:\n");
        reportExceptionRecursive(builder, t);
      }
    }
    
    // For a SQLException only the next-exception chain is followed here; reportThrowable is not
    // called, so getCause is not walked as a separate block.
    if (e instanceof SQLException) {
      Throwable t = ((SQLException)e).getNextException();
      if (t != null) {
        builder.append("Next exception:\n");
        reportExceptionRecursive(builder, t);
      }
    }
    else if (e instanceof ServletException)
      {
      // A ServletException's root cause takes precedence; the ordinary cause is used only when no
      // root cause is set.
      Throwable t = ((ServletException)e).getRootCause();
      if (t != null)
      {                                      // rootCause je Throwable
        builder.append("Root cause:\n");
        reportExceptionRecursive(builder, t);
      }
      else {
        reportThrowable(builder, e);
      }
    } else {
      reportThrowable(builder, e);
    }
  }
  
  /**
   * Fallback for any other Throwable: follows getCause and does nothing when it is null, which
   * ends the recursion.
   */
  private void reportThrowable(StringBuilder builder, Throwable e) {
    Throwable t = e.getCause();
    if (t != null) {
      builder.append("Cause:\n");
      reportExceptionRecursive(builder, t);
    }
  }
  
  /**
   * public test
   */
  public static void main(String[] args) {
    ThrowableHandler th = new ThrowableHandler();
    th.testReportException();
  }

  /**
   * Testna metoda
   */
  private void testReportException() {
    // The test chain runs e1 with cause sys, sys with next exception ser, and ser with root cause
    // t1, so the output is e1, then "Cause:" sys, then "Next exception:" ser, then "Root cause:"
    // t1.
    Throwable t1 = new Throwable("Ovo je uzrok svega.");
    ServletException ser = new ServletException("Ovo je drugi u nizu.", t1);
    SystemException sys = new SystemException("Ovo je treci u nizu.");
    sys.setNextException(ser);
    Exception e1 = new Exception("Ovo je cetvrti u nizu", sys);
    StringBuilder buffer = new StringBuilder(); 
    reportException(buffer, e1);
    System.out.println(buffer);
  }

}
