package hr.isvu.anketa.data;

/**
 * Studij (smjer) ankete (drugi nivo ankete u tijeku).
 */
public class StudijSmjer {
	private Short sifSmjer;
	private String nazSmjer;

	public StudijSmjer(Short sifSmjer, String nazSmjer) {
		this.sifSmjer = sifSmjer;
		this.nazSmjer = nazSmjer;
	}

	public Short getSifSmjer() {
		return sifSmjer;
	}

	public String getNazSmjer() {
		return nazSmjer;
	}
}
