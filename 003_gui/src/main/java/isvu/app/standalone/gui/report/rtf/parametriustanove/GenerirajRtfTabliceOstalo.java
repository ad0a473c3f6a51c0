/*
 * Turns one ParametriOstalo value into four separate tables: enrolment, courses, studomat and
 * locks. Each method writes its section through the inherited dodajTablicu, so sections appear in
 * the shared document in the order their methods are called. Every yes/no flag goes through daNe,
 * so only a trimmed "D" reads "Da".
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove;

import com.lowagie.text.DocumentException;

import isvu.app.standalone.gui.report.rtf.model.parametriustanove.ParametriOstalo;

import java.io.IOException;

/**
 * Tablice ostalih parametara ustanove: upis godine, predmeti, studomat i zaključavanja.
 */
public class GenerirajRtfTabliceOstalo extends RtfTablicaParametara {

	public GenerirajRtfTabliceOstalo() throws IOException {
		super();
	}

	public void dodajPodatkeOUpisuGodine(ParametriOstalo p) throws DocumentException {
		dodajTablicu("UPIS GODINE:", new String[][] {
				{ "Za upis godine potrebni su svi potpisi:", daNe(p.getSviPotpisi()) } });
	}

	public void dodajPodatkeOPredmetu(ParametriOstalo p) throws DocumentException {
		dodajTablicu("PREDMETI:", new String[][] {
				{ "Predmet pripada:", p.getPredmetPripada() } });
	}

	public void dodajPodatkeOStudomatu(ParametriOstalo p) throws DocumentException {
		dodajTablicu("STUDOMAT:", new String[][] {
				{ "Ustanova koristi studomat:", daNe(p.getKoristiLiVUStudomat()) } });
	}

	/**
	 * The five lock flags share one table, one row each, in this fixed order. A flag that is null
	 * or anything other than "D" prints as "Ne".
	 */
	public void dodajPodatkeOZakljucavanjima(ParametriOstalo p) throws DocumentException {
		dodajTablicu("ZAKLJUČAVANJA:", new String[][] {
				{ "Nastavni program zaključan:", daNe(p.getZakljucNP()) },
				{ "Akademski kalendar zaključan:", daNe(p.getZakljucAkKal()) },
				{ "Upis parcijala zaključan:", daNe(p.getZakljucUpisParcijale()) },
				{ "Pravila upisa zaključana:", daNe(p.getZakljucPravilaUpisa()) },
				{ "Školarine zaključane:", daNe(p.getZakljucSkolarine()) } });
	}
}
