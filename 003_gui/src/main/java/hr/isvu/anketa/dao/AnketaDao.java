/*
 * Declares access to survey data. It lists the surveys in progress for a year and semester, then
 * their second level as subjects or as study and programme pairs. It also reads a survey's
 * structure (elements, questions and topics) and stores answers and respondent access. Every
 * method reports failure through AnketaException.
 */
package hr.isvu.anketa.dao;

import hr.isvu.anketa.data.Anketa;
import hr.isvu.anketa.data.Element;
import hr.isvu.anketa.data.Ispitanik;
import hr.isvu.anketa.data.OdgovorPitanjeAnketaData;
import hr.isvu.anketa.data.PodaciVrNastPitanjeAnketaData;
import hr.isvu.anketa.data.Predmet;
import hr.isvu.anketa.data.StudijSmjer;
import hr.isvu.anketa.exception.AnketaException;

import java.util.List;

/**
 * Izvor podataka ankete: ankete u tijeku, sastav ankete (elementi, pitanja, tematike) i
 * spremanje odgovora ispitanika.
 */
public interface AnketaDao {

	/**
	 * The semester is given both as a text label and as an Integer code.
	 */
	List<Anketa> getAnketeUTijeku(String akGodina, String oznakaSemestra, Integer sifSemestar) throws AnketaException;

	/**
	 * The second level of a survey comes either as subjects, here, or as study and programme pairs
	 * in the next method, each for one Anketa.
	 */
	List<Predmet> getAnketeUTijekuDrugiNivoPredmet(Anketa anketa) throws AnketaException;

	List<StudijSmjer> getAnketeUTijekuDrugiNivoStudijSmjer(Anketa anketa) throws AnketaException;

	Integer getImaKorisnikAnketeUTijeku(Ispitanik ispitanik) throws AnketaException;

	/**
	 * Elements and questions are read by the numeric survey code, whereas topics need the Anketa
	 * object and a Predmet.
	 */
	List<Element> getSastavAnketeDohvatiElemente(int sifraAnkete) throws AnketaException;

	List<OdgovorPitanjeAnketaData> getSastavAnketeDohvatiPitanja(int sifraAnkete) throws AnketaException;

	List<PodaciVrNastPitanjeAnketaData> getSastavAnketeDohvatiTematike(Anketa anketa, Predmet predmet)
			throws AnketaException;

	/**
	 * Takes sixteen values. Flags such as vidljivo and odgovorObavezan travel as String, while
	 * Pitanje keeps them as booleans.
	 */
	void insertOdgovorPitanjeAnketa(Integer sifOdgovor, Integer sifPitanje, Integer sifAnketaOdgovor, Short tipOdgovor,
			String oznakaOdgovora, Short pozicijaOdgovor, Short poredakOdgovor, Integer sifPozicijaTekst, Short rbrOdgovor,
			Short dozvBrOdgovor, String vidljivo, String odgovorObavezan, String slobodanTekstObavezan,
			Integer minVrijednost, Integer maksVrijednost, String izracunatiOdgovor) throws AnketaException;

	/**
	 * Takes the same eleven identifying values in the same order as provjeriMozePristupitiAnketi.
	 */
	Integer insertPristupnikAnketaDoOdgovora(String oznaka1, String oznaka2, Integer sifIspitanik, Integer sifVrIspitanik,
			Short sifStudij, String tipNastave, Short godina, Short semestar, Integer sifPredmet, Short tipSemestra,
			Short redniBroj) throws AnketaException;

	/**
	 * Returns nothing, so a refusal can only be signalled by AnketaException.
	 */
	void provjeriMozePristupitiAnketi(String oznaka1, String oznaka2, Integer sifIspitanik, Integer sifVrIspitanik,
			Short sifStudij, String tipNastave, Short godina, Short semestar, Integer sifPredmet, Short tipSemestra,
			Short redniBroj) throws AnketaException;
}
