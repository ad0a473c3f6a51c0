package hr.fer.zpm.app.standalone.gui.report;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.db.wrapper.DbCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * "Ravno" izvješće okvira s formama u obliku proračunske tablice (Excel 2003 XML, .xls): jedan
 * stupac za svako odabrano polje, jedan redak za svaki zapis zadnje (najdublje) forme među
 * odabranima; polja ostalih formi (glavnih) ponavljaju vrijednosti njihovog tekućeg zapisa.
 */
public class MDFrameReportExcelFlat {
	/** Zaglavlje stupca: dugo ime polja. */
	public static final String DUGA_IMENA = "Duga imena stupaca";
	/** Zaglavlje stupca: kratko ime polja. */
	public static final String KRATKA_IMENA = "Kratka imena stupaca";
	/** Zaglavlje stupca bez naziva forme. */
	public static final String BEZ_NAZIVA_TABLICA = "Bez ispisa naziva tablica";

	private final List<String> ffNames;
	private final List<String> formNames;

	/**
	 * @param ffNames nazivi polja (stupci)
	 * @param formNames nazivi formi kojima polja pripadaju (isti redoslijed)
	 */
	public MDFrameReportExcelFlat(List<String> ffNames, List<String> formNames) {
		this.ffNames = ffNames;
		this.formNames = formNames;
	}

	/**
	 * Izrađuje izvješće u privremenoj datoteci.
	 */
	public void createAndShowReport(String imenaStupaca, String naziviTablica, boolean samoTekuciZapis,
			ClassicFormFrame frame, Object naslov, boolean bezZaglavlja, boolean otvori) throws IOException, SQLException {
		createAndShowReport(imenaStupaca, naziviTablica, samoTekuciZapis, frame, naslov, bezZaglavlja, otvori, null);
	}

	/**
	 * Izrađuje izvješće.
	 *
	 * @param imenaStupaca {@link #DUGA_IMENA} ili {@link #KRATKA_IMENA}
	 * @param naziviTablica {@link #BEZ_NAZIVA_TABLICA} ili drugo (zaglavlje stupca počinje nazivom
	 *            forme)
	 * @param samoTekuciZapis samo tekući zapis zadnje forme
	 * @param frame okvir s formama
	 * @param naslov naslov izvješća (prvi redak) ili null
	 * @param bezZaglavlja bez retka zaglavlja stupaca
	 * @param otvori otvoriti izrađenu datoteku
	 * @param put mapa u koju se izvješće sprema (datoteka nosi naziv forme); null za privremenu
	 *            datoteku
	 */
	public void createAndShowReport(String imenaStupaca, String naziviTablica, boolean samoTekuciZapis,
			ClassicFormFrame frame, Object naslov, boolean bezZaglavlja, boolean otvori, String put)
			throws IOException, SQLException {
		List<FormField> polja = new ArrayList<FormField>();
		List<ClassicForm> forme = new ArrayList<ClassicForm>();
		ClassicForm zadnja = null;
		for (int i = 0; i < ffNames.size(); i++) {
			ClassicForm f = frame.getForm(formNames.get(i));
			if (f == null) {
				continue;
			}
			FormField ff = f.getFormField(ffNames.get(i));
			if (ff == null) {
				continue;
			}
			polja.add(ff);
			forme.add(f);
			if (zadnja == null || frame.getFormList().indexOf(f) > frame.getFormList().indexOf(zadnja)) {
				zadnja = f;
			}
		}
		if (zadnja == null) {
			throw new IOException("Nije odabrano nijedno polje za izvješće.");
		}
		File datoteka;
		if (put != null) {
			File mapa = new File(put);
			if (!mapa.isDirectory() && !mapa.mkdirs()) {
				throw new IOException("Nije moguće stvoriti mapu " + mapa.getAbsolutePath());
			}
			datoteka = new File(mapa, zadnja.getName() + ".xls");
		} else {
			datoteka = new File(PropertyManager.getTempPath(frame.getName() + "_" + System.currentTimeMillis() + ".xls"));
		}
		Writer w = new OutputStreamWriter(new FileOutputStream(datoteka), StandardCharsets.UTF_8);
		try {
			w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n");
			w.write("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\""
					+ " xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n");
			w.write("<Worksheet ss:Name=\"" + xml(skrati(frame.getTitle())) + "\"><Table>\n");
			if (naslov != null) {
				redak(w, new String[] {naslov.toString()});
			}
			if (!bezZaglavlja) {
				String[] zaglavlje = new String[polja.size()];
				for (int i = 0; i < polja.size(); i++) {
					FormField ff = polja.get(i);
					String ime = KRATKA_IMENA.equals(imenaStupaca) ? ff.getUserDefinedReportShortName()
							: ff.getUserDefinedReportLongName();
					if (ime == null || ime.length() == 0) {
						ime = ff.getName();
					}
					ClassicForm f = forme.get(i);
					String forma = KRATKA_IMENA.equals(imenaStupaca) ? f.getUserDefinedReportShortName()
							: f.getUserDefinedReportLongName();
					zaglavlje[i] = BEZ_NAZIVA_TABLICA.equals(naziviTablica) ? ime : forma + "." + ime;
				}
				redak(w, zaglavlje);
			}
			DbCursor c = zadnja.getDbCursor();
			if (samoTekuciZapis || c == null || c.getRowCount() == 0) {
				if (zadnja.getFsa().isDataState()) {
					redak(w, vrijednosti(polja));
				}
			} else {
				int pozicija = c.getCurrentPosition();
				try {
					for (int r = 1; r <= c.getRowCount(); r++) {
						c.fetchAbsolute(r);
						redak(w, vrijednosti(polja));
					}
				} finally {
					if (pozicija > 0) {
						c.fetchAbsolute(pozicija);
					}
				}
			}
			w.write("</Table></Worksheet>\n</Workbook>\n");
		} finally {
			w.close();
		}
		if (otvori && put == null) {
			OSCall.openFile(datoteka);
		}
	}

	private static String[] vrijednosti(List<FormField> polja) {
		String[] v = new String[polja.size()];
		for (int i = 0; i < v.length; i++) {
			v[i] = polja.get(i).getWrapperField().getFormatted();
		}
		return v;
	}

	private static void redak(Writer w, String[] celije) throws IOException {
		w.write("<Row>");
		for (String c : celije) {
			w.write("<Cell><Data ss:Type=\"String\">" + xml(c) + "</Data></Cell>");
		}
		w.write("</Row>\n");
	}

	private static String skrati(String s) {
		String t = s == null || s.length() == 0 ? "Izvještaj" : s.replaceAll("[\\\\/?*\\[\\]:]", " ");
		return t.length() > 31 ? t.substring(0, 31) : t;
	}

	private static String xml(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
