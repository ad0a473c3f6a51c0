package isvu.app.standalone.gui.report.rtf;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.rtf.style.RtfFont;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Osnova RTF izvješća: zajednički fontovi (Arial, RTF zadržava hrvatske znakove) i pretvorba
 * centimetara u točke.
 */
public class RtfReport {

	protected static final Font arialPlain_5 = new RtfFont("Arial", 5, Font.NORMAL);
	protected static final Font arialPlain_8 = new RtfFont("Arial", 8, Font.NORMAL);
	protected static final Font arialPlain_9 = new RtfFont("Arial", 9, Font.NORMAL);
	protected static final Font arialPlain_10 = new RtfFont("Arial", 10, Font.NORMAL);
	protected static final Font arialPlain_11 = new RtfFont("Arial", 11, Font.NORMAL);
	protected static final Font arialBold_10 = new RtfFont("Arial", 10, Font.BOLD);
	protected static final Font arialBold_11 = new RtfFont("Arial", 11, Font.BOLD);
	protected static final Font arialBold_12 = new RtfFont("Arial", 12, Font.BOLD);

	public RtfReport() {
	}

	/**
	 * Piše cijelo izvješće u zadani tok: poziva {@link #init(OutputStream)}, koji dokument
	 * slaže i na kraju sam poziva {@link #finish()}.
	 */
	public void generiraj(OutputStream out) throws DocumentException, SQLException, IOException {
		init(out);
	}

	/** Slaže dokument u tok; podklase ga nadjačavaju. */
	protected void init(OutputStream out) throws DocumentException, SQLException, IOException {
	}

	/** Završava dokument (zatvaranje); podklase ga nadjačavaju. */
	protected void finish() throws DocumentException {
	}

	/** Centimetri u točke (1 cm = 72 / 2,54 točke). */
	public static float cmToPoints(float cm) {
		return cm * 72f / 2.54f;
	}
}
