package hr.isvu.anketa.data;

/**
 * Status ankete za ispitanika: šifra i opis.
 */
public class Status {
	private int sifStatus;
	private String opisStatus;

	public Status(int sifStatus, String opisStatus) {
		this.sifStatus = sifStatus;
		this.opisStatus = opisStatus;
	}

	public int getSifStatus() {
		return sifStatus;
	}

	public String getOpisStatus() {
		return opisStatus;
	}
}
