/*
 * Joins a Pitanje with its StandardniOdgovor and IntervalOdgovor. All three start null and are set
 * independently, so a question may carry either answer description, both or neither.
 * AnketaDao.getSastavAnketeDohvatiPitanja returns lists of these.
 */
package hr.isvu.anketa.data;

/**
 * Pitanje ankete sa standardnim odgovorom i intervalom odgovora.
 */
public class OdgovorPitanjeAnketaData {
	private Pitanje pitanje;
	private StandardniOdgovor standardniOdgovor;
	private IntervalOdgovor intervalOdgovor;

	public OdgovorPitanjeAnketaData() {
	}

	public Pitanje getPitanje() {
		return pitanje;
	}

	public void setPitanje(Pitanje pitanje) {
		this.pitanje = pitanje;
	}

	public StandardniOdgovor getStandardniOdgovor() {
		return standardniOdgovor;
	}

	public void setStandardniOdgovor(StandardniOdgovor standardniOdgovor) {
		this.standardniOdgovor = standardniOdgovor;
	}

	public IntervalOdgovor getIntervalOdgovor() {
		return intervalOdgovor;
	}

	public void setIntervalOdgovor(IntervalOdgovor intervalOdgovor) {
		this.intervalOdgovor = intervalOdgovor;
	}
}
