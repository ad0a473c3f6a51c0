/*
 * Holds an institution's exam settings for a report; each field is set and read independently.
 */
package isvu.app.standalone.gui.report.rtf.model.parametriustanove;

/**
 * Parametri ispita ustanove: rokovi prijave i odjave, oznaka pismenog roka i priznavatelji ispita.
 */
public class ParametriIspita {
	/**
	 * Day counts are Integer rather than int, so an unset value reads as null, not 0.
	 */
	private Integer brDanaZaPrijavu;
	/**
	 * Times are kept as strings exactly as given; nothing here parses or checks them.
	 */
	private String vrijemePrijavaDo;
	private String vrijemePrijavaPraznikDo;
	private Integer brDanaZaOdjavu;
	private String vrijemeOdjavaDo;
	private String vrijemeOdjavaPraznikDo;
	/**
	 * The mark is a free string, and no allowed values are enforced.
	 */
	private String oznPismeniRok;
	/**
	 * The array is stored and returned by reference, so a caller changing an element changes this
	 * object too.
	 */
	private isvu.app.standalone.gui.report.rtf.model.Osoba[] priznavateljIspita;

	/**
	 * Every field starts null until its setter runs.
	 */
	public ParametriIspita() {
	}

	public Integer getBrDanaZaPrijavu() {
		return brDanaZaPrijavu;
	}

	public void setBrDanaZaPrijavu(Integer brDanaZaPrijavu) {
		this.brDanaZaPrijavu = brDanaZaPrijavu;
	}

	public String getVrijemePrijavaDo() {
		return vrijemePrijavaDo;
	}

	public void setVrijemePrijavaDo(String vrijemePrijavaDo) {
		this.vrijemePrijavaDo = vrijemePrijavaDo;
	}

	public String getVrijemePrijavaPraznikDo() {
		return vrijemePrijavaPraznikDo;
	}

	public void setVrijemePrijavaPraznikDo(String vrijemePrijavaPraznikDo) {
		this.vrijemePrijavaPraznikDo = vrijemePrijavaPraznikDo;
	}

	public Integer getBrDanaZaOdjavu() {
		return brDanaZaOdjavu;
	}

	public void setBrDanaZaOdjavu(Integer brDanaZaOdjavu) {
		this.brDanaZaOdjavu = brDanaZaOdjavu;
	}

	public String getVrijemeOdjavaDo() {
		return vrijemeOdjavaDo;
	}

	public void setVrijemeOdjavaDo(String vrijemeOdjavaDo) {
		this.vrijemeOdjavaDo = vrijemeOdjavaDo;
	}

	public String getVrijemeOdjavaPraznikDo() {
		return vrijemeOdjavaPraznikDo;
	}

	public void setVrijemeOdjavaPraznikDo(String vrijemeOdjavaPraznikDo) {
		this.vrijemeOdjavaPraznikDo = vrijemeOdjavaPraznikDo;
	}

	public String getOznPismeniRok() {
		return oznPismeniRok;
	}

	public void setOznPismeniRok(String oznPismeniRok) {
		this.oznPismeniRok = oznPismeniRok;
	}

	/**
	 * Returns the stored array itself, which is null when it was never set.
	 */
	public isvu.app.standalone.gui.report.rtf.model.Osoba[] getPriznavateljIspita() {
		return priznavateljIspita;
	}

	public void setPriznavateljIspita(isvu.app.standalone.gui.report.rtf.model.Osoba[] priznavateljIspita) {
		this.priznavateljIspita = priznavateljIspita;
	}
}
