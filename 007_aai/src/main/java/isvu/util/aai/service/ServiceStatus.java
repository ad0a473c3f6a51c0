package isvu.util.aai.service;

import isvu.util.aai.model.AAIOrganizacijskaJedinica;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ishod jedne operacije izmjene imenika (izmjena atributa, dodavanje ili brisanje identiteta):
 * dostupnost imenika svake organizacijske jedinice i, za svaki poslani zapis, je li ga imenik
 * potvrdio u odgovoru.
 */
public class ServiceStatus {

	/** dodavanje atributa ili identiteta */
	public static final int ADD = 1;
	/** brisanje atributa */
	public static final int DELETE = 2;
	/** izmjena atributa */
	public static final int MODIFY = 3;
	/** brisanje identiteta */
	public static final int DELETE_USER = 4;

	/**
	 * Jedan zapis (dn) poslan imeniku.
	 */
	public static class Stavka {
		private final AAIOrganizacijskaJedinica aaiOrgJed;
		private final URL url;
		private final int akcija;
		private final String dn;
		private final boolean obradjen;

		Stavka(AAIOrganizacijskaJedinica aaiOrgJed, URL url, int akcija, String dn, boolean obradjen) {
			this.aaiOrgJed = aaiOrgJed;
			this.url = url;
			this.akcija = akcija;
			this.dn = dn;
			this.obradjen = obradjen;
		}

		public AAIOrganizacijskaJedinica getAaiOrgJed() {
			return aaiOrgJed;
		}

		public URL getUrl() {
			return url;
		}

		public int getAkcija() {
			return akcija;
		}

		public String getDn() {
			return dn;
		}

		public boolean isObradjen() {
			return obradjen;
		}

		public String toString() {
			return dn + (obradjen ? " obrađen" : " nije obrađen") + " (" + url + ")";
		}
	}

	private final Map dostupnost = new LinkedHashMap();

	private final List stavke = new ArrayList();

	ServiceStatus() {
	}

	void setDostupanImenik(AAIOrganizacijskaJedinica aaiOrgJed, boolean dostupan) {
		dostupnost.put(aaiOrgJed, Boolean.valueOf(dostupan));
	}

	void dodajStavku(AAIOrganizacijskaJedinica aaiOrgJed, URL url, int akcija, String dn, boolean obradjen) {
		stavke.add(new Stavka(aaiOrgJed, url, akcija, dn, obradjen));
	}

	/**
	 * @return <code>true</code> ako je imenik jedinice bio dostupan; jedinica koja nije
	 * obrađena daje <code>false</code>
	 */
	public boolean isDostupanImenik(AAIOrganizacijskaJedinica aaiOrgJed) {
		return Boolean.TRUE.equals(dostupnost.get(aaiOrgJed));
	}

	/**
	 * @return organizacijske jedinice čiji imenik nije bio dostupan
	 */
	public List getNedostupniImenici() {
		List rez = new ArrayList();
		for( Iterator it = dostupnost.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry e = (Map.Entry) it.next();
			if( !((Boolean) e.getValue()).booleanValue() ) rez.add(e.getKey());
		}
		return rez;
	}

	/**
	 * @return svi poslani zapisi (objekti {@link Stavka}), redom slanja
	 */
	public List getStavke() {
		return Collections.unmodifiableList(stavke);
	}

	/**
	 * @return poslani zapisi koje imenik nije potvrdio
	 */
	public List getNeobradjeni() {
		List rez = new ArrayList();
		for( Iterator it = stavke.iterator(); it.hasNext(); ) {
			Stavka s = (Stavka) it.next();
			if( !s.isObradjen() ) rez.add(s);
		}
		return rez;
	}

	/**
	 * @return <code>true</code> ako su svi imenici bili dostupni i svi zapisi obrađeni
	 */
	public boolean isUspjesno() {
		return getNedostupniImenici().isEmpty() && getNeobradjeni().isEmpty();
	}

	public String toString() {
		return "ServiceStatus[nedostupni=" + getNedostupniImenici() + "; neobrađeni=" + getNeobradjeni() + "]";
	}
}
