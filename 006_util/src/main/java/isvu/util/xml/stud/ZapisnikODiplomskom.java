package isvu.util.xml.stud;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.wrapper.basic.DiplStudWrapper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Zapisnik o obrani diplomskog rada, za tekući ili za sve zapise kursora diplomiranja.
 */
public class ZapisnikODiplomskom {

	private ZapisnikODiplomskom() {
	}

	/**
	 * @param dokumenti [0] zapisnici (korijen zapisnici), [1] zapisi kojima nedostaju podaci (greske)
	 * @param brZapisnik, datumObrana, rbrObrana obrana prikazana uz tekući zapis; za njega se
	 * koristi ta obrana, a za ostale zapise zadnja obrana studenta na roku
	 * @param dbModel model baze ("studentska" ili "zavodska"), zapisuje se u zapisnik
	 * @return 1 ako su svi zapisi ispravni, -1 ako neki imaju grešku, 0 ako zapisa nema
	 */
	public static int createZapisnik(DiplStudWrapper diplStud, DbCursor dbc, boolean samoJedan, Document[] dokumenti,
			CharField brZapisnik, DateField datumObrana, SmallintField rbrObrana, String dbModel) throws Exception {
		DiplomskiPodaci.pripremi(dokumenti, "zapisnici");
		if( dbc.getRowCount() == 0 ) return 0;
		int tekuci = dbc.getCurrentPosition();
		int[] raspon = DiplomskiPodaci.raspon(dbc, samoJedan);
		int ret = 1;
		Document doc = dokumenti[0];
		for( int k = raspon[0]; k <= raspon[1]; ++k ) {
			dbc.fetchAbsolute(k);
			diplStud.fetchRest();
			List nedostaje = new ArrayList();
			Element zapisnik = doc.createElement("zapisnik");
			zapisnik.setAttribute("model", dbModel == null ? "" : dbModel);
			Element obrana = DiplomskiPodaci.obrana(doc, diplStud, k == tekuci ? rbrObrana : null, nedostaje);
			DateField danObrane = new DateField();
			String datum = k == tekuci && datumObrana != null && !datumObrana.isNull() ? datumObrana.getFormatted()
					: ((Element) obrana.getElementsByTagName("datumObrana").item(0)).getTextContent();
			if( datum != null && datum.length() > 0 ) danObrane.setString(datum);
			else danObrane.setValue(DateField.getToday());
			if( k == tekuci && brZapisnik != null && brZapisnik.isNull() ) nedostaje.add("broj zapisnika");
			zapisnik.appendChild(DiplomskiPodaci.ustanova(doc, diplStud, danObrane, nedostaje));
			zapisnik.appendChild(DiplomskiPodaci.student(doc, diplStud));
			zapisnik.appendChild(DiplomskiPodaci.studij(doc, diplStud, nedostaje));
			zapisnik.appendChild(DiplomskiPodaci.rad(doc, diplStud, nedostaje));
			zapisnik.appendChild(obrana);
			if( !DiplomskiPodaci.zavrsi(dokumenti, zapisnik, nedostaje) ) ret = -1;
		}
		return ret;
	}
}
