package isvu.app.standalone.gui.report;

import java.awt.Font;

/**
 * <p>
 * Title: IsvuFooter Description: Standardno podnožje ISVU izvješća: crta i broj stranice
 * "Stranica P/N" desno.
 * </p>
 */
public class IsvuFooter {

	private IsvuFooter() {
	}

	public static void setIsvuFooter(IsvuFreeReport report) {
		report.setFooterPrinting(true);
		report.setFont(new Font("Helvetica", Font.PLAIN, 9));
		report.addFooterSeparator(4097);
		report.setCurrentAlignment(4);
		report.addFooterText("Stranica {P}/{N}");
		report.setCurrentAlignment(1);
		report.setFooterPrinting(false);
	}
}
