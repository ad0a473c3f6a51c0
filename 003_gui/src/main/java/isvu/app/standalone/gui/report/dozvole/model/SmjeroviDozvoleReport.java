package isvu.app.standalone.gui.report.dozvole.model;

/**
 * Klasa cija je namjena prikaz smjerova za koje je djelatnik dobio dozvole.
 */
public class SmjeroviDozvoleReport {
	
	/**
	 * Each object is one study programme row. The report calls toString on both fields, so neither
	 * may be null when printed.
	 */
	private Integer sifraSmjera;
	
	private String nazivSmjer;
	
	public SmjeroviDozvoleReport(Integer sifraSmjera, String nazivSmjer) {
		this.sifraSmjera = sifraSmjera;
		this.nazivSmjer = nazivSmjer;
	}

	
	
	/**
	 * @return the sifraSmjera
	 */
	public Integer getSifraSmjera() {
		return sifraSmjera;
	}



	/**
	 * @param sifraSmjera the sifraSmjera to set
	 */
	public void setSifraSmjera(Integer sifraSmjera) {
		this.sifraSmjera = sifraSmjera;
	}



	/**
	 * @return the nazivSmjer
	 */
	public String getNazivSmjer() {
		return nazivSmjer;
	}



	/**
	 * @param nazivSmjer the nazivSmjer to set
	 */
	public void setNazivSmjer(String nazivSmjer) {
		this.nazivSmjer = nazivSmjer;
	}
	
	
	
}
