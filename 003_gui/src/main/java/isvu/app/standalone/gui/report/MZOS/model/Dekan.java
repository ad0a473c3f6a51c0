/*
 * Holds the title, the drSc text, the first name and the surname of a dean as plain mutable
 * strings for a report title page. Studij points to one instance through its dekan field. Every
 * field stays null until its setter is called.
 */
package isvu.app.standalone.gui.report.MZOS.model;

/**
 * Dekan ustanove za naslovnicu izvješća o broju studenata.
 */
public class Dekan {
	private String titula;
	private String drSc;
	private String imeDekan;
	private String prezimeDekan;

	public Dekan() {
	}

	public String getTitula() {
		return titula;
	}

	public void setTitula(String titula) {
		this.titula = titula;
	}

	public String getDrSc() {
		return drSc;
	}

	public void setDrSc(String drSc) {
		this.drSc = drSc;
	}

	public String getImeDekan() {
		return imeDekan;
	}

	public void setImeDekan(String imeDekan) {
		this.imeDekan = imeDekan;
	}

	public String getPrezimeDekan() {
		return prezimeDekan;
	}

	public void setPrezimeDekan(String prezimeDekan) {
		this.prezimeDekan = prezimeDekan;
	}
}
