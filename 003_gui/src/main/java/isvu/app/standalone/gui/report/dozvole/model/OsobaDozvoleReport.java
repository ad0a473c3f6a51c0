/*
 * Holds one staff member's data for the permissions report: person code, name, function
 * descriptions, subjects, study programmes and the all-subjects flag. The report class builds each
 * object with empty, modifiable lists, then fills it over several database passes by calling the
 * add methods and setSviPredmeti. It reads the object back through the getters when it draws that
 * person's table. The second constructor fills a separate set of fields: the titled name, a
 * function code and a function description.
 */
package isvu.app.standalone.gui.report.dozvole.model;

import java.util.List;

public class OsobaDozvoleReport {

	private String oznakaOsobe;

	private String imeOsobe;

	private String prezimeOsobe;
	
	private String osobaSTitulom;

	/**
	 * The report writes one table row per entry in this list, and it skips a person entirely when
	 * the list is empty.
	 */
	private List<String> funkcijeOsobe;
	
	private Integer sifFunkcija;
	
	private String opisFunkcija;

	private List<PredmetiDozvoleReport> predmetiOsobe;
	
	private List<SmjeroviDozvoleReport> smjeroviOsobe;
	
	/**
	 * The report compares this value with "I" and "D". Either value replaces the subject list with
	 * one sentence covering all subjects. Any other value leads to individual subject rows, or to
	 * a notice when there are more than 15 subjects.
	 */
	private String sviPredmeti;

	public OsobaDozvoleReport(String oznakaOsobe, String imeOsobe, String prezimeOsobe, List<String> funkcijeOsobe, List<PredmetiDozvoleReport> predmetiOsobe, String sviPredmeti, List<SmjeroviDozvoleReport> smjeroviOsobe) {
		this.oznakaOsobe = oznakaOsobe;
		this.imeOsobe = imeOsobe;
		this.prezimeOsobe = prezimeOsobe;		
		// Stores the given list references as they are, so the add methods below append into the
		// lists the caller passed in.
		this.predmetiOsobe = predmetiOsobe;
		this.smjeroviOsobe = smjeroviOsobe;
		this.funkcijeOsobe = funkcijeOsobe;		
		this.sviPredmeti = sviPredmeti;
	}

	/*
	 * konstruktor s imenom i prezimenom s titulom, oznakom osobe i funkcijom
	 * */
	public OsobaDozvoleReport(String osobaSTitulom, String oznakaOsobe, Integer sifFunkcija, String opisFunkcija) {
		// Leaves the first name, surname and all three lists null. Objects built here have no
		// lists for the add methods to append to.
		this.osobaSTitulom = osobaSTitulom;
		this.oznakaOsobe = oznakaOsobe;
		this.sifFunkcija = sifFunkcija;
		this.opisFunkcija = opisFunkcija;
	}

	public String getImeOsobe() {
		return imeOsobe;
	}

	public void setImeOsobe(String imeOsobe) {
		this.imeOsobe = imeOsobe;
	}

	public String getOznakaOsobe() {
		return oznakaOsobe;
	}

	public void setOznakaOsobe(String oznakaOsobe) {
		this.oznakaOsobe = oznakaOsobe;
	}

	public String getPrezimeOsobe() {
		return prezimeOsobe;
	}

	public void setPrezimeOsobe(String prezimeOsobe) {
		this.prezimeOsobe = prezimeOsobe;
	}

	public List<String> getFunkcijeOsobe() {
		return funkcijeOsobe;
	}

	public void setFunkcijeOsobe(List<String> funkcijeOsobe) {
		this.funkcijeOsobe = funkcijeOsobe;
	}

	public List<PredmetiDozvoleReport> getPredmetiOsobe() {
		return predmetiOsobe;
	}

	public void setPredmetiOsobe(List<PredmetiDozvoleReport> predmetiOsobe) {
		this.predmetiOsobe = predmetiOsobe;
	}

	/**
	 * Needs funkcijeOsobe to be set first, through the seven-argument constructor or its setter.
	 */
	public void addFunkcija(String funkcija) {
		funkcijeOsobe.add(funkcija); 	
	}

	public void addPredmeti(Integer sifraPredmeta, String nazivPredmeta) {
		// Entries are kept in call order, and the report numbers them in that order as 1., 2. and
		// so on.
		predmetiOsobe.add(new PredmetiDozvoleReport(sifraPredmeta, nazivPredmeta)); 	
	}
	
	public void addSmjerovi(Integer sifraSmjera, String nazivSmjera) {
		smjeroviOsobe.add(new SmjeroviDozvoleReport(sifraSmjera, nazivSmjera)); 	
	}		
	
	public String getSviPredmeti() {
		return sviPredmeti;
	}

	public void setSviPredmeti(String sviPredmeti) {
		this.sviPredmeti = sviPredmeti;
	}

	/**
	 * @return the sifFunkcija
	 */
	public Integer getSifFunkcija() {
		return sifFunkcija;
	}

	/**
	 * @param sifFunkcija the sifFunkcija to set
	 */
	public void setSifFunkcija(Integer sifFunkcija) {
		this.sifFunkcija = sifFunkcija;
	}


	/**
	 * @return the opisFunkcija
	 */
	public String getOpisFunkcija() {
		return opisFunkcija;
	}

	/**
	 * @param opisFunkcija the opisFunkcija to set
	 */
	public void setOpisFunkcija(String opisFunkcija) {
		this.opisFunkcija = opisFunkcija;
	}
	/**
	 * @return the osobaSTitulom
	 */
	public String getOsobaSTitulom() {
		return osobaSTitulom;
	}

	/**
	 * @param osobaSTitulom the osobaSTitulom to set
	 */
	public void setOsobaSTitulom(String osobaSTitulom) {
		this.osobaSTitulom = osobaSTitulom;
	}

	public List<SmjeroviDozvoleReport> getSmjeroviOsobe() {
		return smjeroviOsobe;
	}

	public void setSmjeroviOsobe(List<SmjeroviDozvoleReport> smjeroviOsobe) {
		this.smjeroviOsobe = smjeroviOsobe;
	}

}
