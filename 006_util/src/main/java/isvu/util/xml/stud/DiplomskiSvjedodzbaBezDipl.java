package isvu.util.xml.stud;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;

import isvu.db.wrapper.basic.DiplStudBezDipWrapper;
import isvu.util.MultiLangXMLServices;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Svjedodžba ili diploma studenta koji je diplomirao bez diplomskog rada, na zadanom jeziku:
 * zapisi se grade kao u DiplomiranjeBezDiplomskogSvjedodzba, na jeziku isprave, a korijen
 * dokumenta nosi vrstu isprave, jezik, dio koji se ispisuje i datum izdavanja.
 */
public class DiplomskiSvjedodzbaBezDipl {

	public DiplomskiSvjedodzbaBezDipl() {
	}

	/**
	 * @return 1 ako su svi zapisi ispravni, -1 ako neki imaju grešku, 0 ako zapisa nema
	 */
	public int createZapisnik(DiplStudBezDipWrapper diplStudBezDip, DbCursor dbc, boolean samoJedan, Document[] dokumenti,
			boolean svjedodzba, String prolaz, CharField oznJezik, DateField datIzdavanjaDokum) throws Exception {
		if( dbc.getRowCount() == 0 ) {
			DiplomskiPodaci.pripremi(dokumenti, "svjedodzbe");
			return 0;
		}
		int ret;
		String stariJezik = MultiLangXMLServices.setNewLang(oznJezik.getString());
		try {
			ret = DiplomiranjeBezDiplomskogSvjedodzba.createZapisnik(diplStudBezDip, dbc, samoJedan, dokumenti);
		} finally {
			MultiLangXMLServices.setNewLang(stariJezik);
		}
		DateField datumIzdavanja = new DateField();
		datumIzdavanja.setValue(datIzdavanjaDokum == null || datIzdavanjaDokum.isNull() ? DateField.getToday() : datIzdavanjaDokum.getDate());
		Element root = dokumenti[0].getDocumentElement();
		root.setAttribute("dokument", svjedodzba ? "svjedodzba" : "diploma");
		root.setAttribute("oznJezik", oznJezik.getString());
		if( prolaz != null ) root.setAttribute("prolaz", prolaz);
		root.setAttribute("datumIzdavanja", datumIzdavanja.getFormatted());
		if( ret == 1 && !root.hasChildNodes() ) return 0;
		return ret;
	}
}
