/*
 * Links a question code to teaching type and lecturer data;
 * AnketaDao.getSastavAnketeDohvatiTematike returns lists of these for one Anketa and Predmet.
 */
package hr.isvu.anketa.data;

/**
 * Pitanje ankete vezano uz vrstu nastave i izvođača.
 */
public class PodaciVrNastPitanjeAnketaData {
	/**
	 * Typed Object, so it holds whatever the caller stored and readers must cast it.
	 */
	private Object sifPitanje;
	private VrstaNastaveIzvodjacPredmetData vrstaNastaveIzvodjacPredmetData;

	public PodaciVrNastPitanjeAnketaData() {
	}

	public Object getSifPitanje() {
		return sifPitanje;
	}

	public void setSifPitanje(Object sifPitanje) {
		this.sifPitanje = sifPitanje;
	}

	public VrstaNastaveIzvodjacPredmetData getVrstaNastaveIzvodjacPredmetData() {
		return vrstaNastaveIzvodjacPredmetData;
	}

	public void setVrstaNastaveIzvodjacPredmetData(VrstaNastaveIzvodjacPredmetData vrstaNastaveIzvodjacPredmetData) {
		this.vrstaNastaveIzvodjacPredmetData = vrstaNastaveIzvodjacPredmetData;
	}
}
