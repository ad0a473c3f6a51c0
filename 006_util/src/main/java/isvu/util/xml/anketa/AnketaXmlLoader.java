package isvu.util.xml.anketa;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Učitava retke jednog upita u elemente XML dokumenta ankete.
 * <p>
 * Podklasa u {@link #open()} otvara upit (s uvjetom {@link #wherePart}) u {@link #dbc},
 * određuje ključ retka ({@link #keyFields}) i ključ roditelja ({@link #parentKeyFields}), a u
 * {@link #addSubElements(Document, Element)} puni element retka. Svaki redak postaje jedan
 * element zadanog naziva; smješta se pod zadani element ili pod element roditeljskog učitača
 * čiji je ključ jednak ključu roditelja retka. Učitač koji je roditelj drugima pamti svoje
 * elemente po ključu (setBuildHashMapOfElements(true)); mapa je sam učitač.
 */
public abstract class AnketaXmlLoader extends HashMap<String, Element> {

	private static final long serialVersionUID = 1L;

	protected DbCursor dbc;

	protected String wherePart = "";

	protected WrapperField[] keyFields = new WrapperField[0];

	protected WrapperField[] parentKeyFields = new WrapperField[0];

	private boolean buildHashMapOfElements = false;

	protected AnketaXmlLoader() {
	}

	public void setWherePart(String wherePart) {
		this.wherePart = wherePart;
	}

	public void setBuildHashMapOfElements(boolean build) {
		this.buildHashMapOfElements = build;
	}

	/**
	 * Otvara upit; redci se čitaju s {@link #fetchNext()}.
	 */
	public abstract void open() throws SQLException;

	/**
	 * Puni element tekućeg retka.
	 */
	protected abstract void addSubElements(Document xml, Element element) throws CustomException, SQLException;

	/**
	 * Postavlja polja na sljedeći redak upita.
	 *
	 * @return <code>false</code> kad redaka više nema
	 */
	protected boolean fetchNext() throws SQLException {
		return dbc != null && dbc.fetchNext();
	}

	/**
	 * Zatvara upit otvoren u {@link #open()}.
	 */
	protected void close() throws SQLException {
	}

	/**
	 * Dodaje sve retke pod element <code>parent</code>, unutar elementa grupe
	 * <code>groupName</code> (ako je zadan).
	 */
	public void loadIntoXML(Document xml, Element parent, String elementName, String groupName)
			throws CustomException, SQLException {
		Element grupa = null;
		open();
		try {
			while( fetchNext() ) {
				Element cilj = parent;
				if( groupName != null ) {
					if( grupa == null ) {
						grupa = xml.createElement(groupName);
						parent.appendChild(grupa);
					}
					cilj = grupa;
				}
				dodajElement(xml, cilj, elementName);
			}
		} finally {
			close();
		}
	}

	/**
	 * Dodaje svaki redak pod element roditeljskog učitača s ključem jednakim ključu roditelja
	 * retka, unutar njegovog elementa grupe <code>groupName</code> (ako je zadan). Redak bez
	 * roditelja se preskače.
	 */
	public void loadIntoXML(Document xml, AnketaXmlLoader parent, String elementName, String groupName)
			throws CustomException, SQLException {
		Map grupe = new HashMap();
		open();
		try {
			while( fetchNext() ) {
				String kljucRoditelja = kljuc(parentKeyFields);
				Element roditelj = parent.get(kljucRoditelja);
				if( roditelj == null ) continue;
				Element cilj = roditelj;
				if( groupName != null ) {
					cilj = (Element) grupe.get(kljucRoditelja);
					if( cilj == null ) {
						cilj = xml.createElement(groupName);
						roditelj.appendChild(cilj);
						grupe.put(kljucRoditelja, cilj);
					}
				}
				dodajElement(xml, cilj, elementName);
			}
		} finally {
			close();
		}
	}

	private void dodajElement(Document xml, Element cilj, String elementName) throws CustomException, SQLException {
		Element e = xml.createElement(elementName);
		addSubElements(xml, e);
		cilj.appendChild(e);
		if( buildHashMapOfElements ) put(kljuc(keyFields), e);
	}

	private static String kljuc(WrapperField[] polja) {
		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < polja.length; ++i ) {
			sb.append(polja[i].isNull() ? "" : polja[i].getString().trim()).append('|');
		}
		return sb.toString();
	}
}
