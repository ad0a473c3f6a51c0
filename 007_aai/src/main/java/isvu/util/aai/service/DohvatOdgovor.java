package isvu.util.aai.service;

import isvu.util.aai.model.Osoba;

/**
 * Odgovor na dohvat osoba iz imenika: dohvaćene osobe, ukupan broj osoba koje zadovoljavaju
 * uvjete (kod dohvata po stranicama može biti veći od broja dohvaćenih) i broj zapisa koji su
 * preskočeni jer nemaju potpune podatke.
 */
public class DohvatOdgovor {

	private final Osoba[] osobe;

	private final Integer ukupanBrojOsobaKojeZadovoljavajuUvjete;

	private final Integer brojIdentitetaSNepotpunimPodacima;

	private DohvatOdgovor(Osoba[] osobe, Integer ukupno, Integer nepotpuni) {
		this.osobe = osobe;
		this.ukupanBrojOsobaKojeZadovoljavajuUvjete = ukupno;
		this.brojIdentitetaSNepotpunimPodacima = nepotpuni;
	}

	public static DohvatOdgovor getInstance(Osoba[] osobe, Integer ukupanBrojOsobaKojeZadovoljavajuUvjete,
			Integer brojIdentitetaSNepotpunimPodacima) {
		return new DohvatOdgovor(osobe, ukupanBrojOsobaKojeZadovoljavajuUvjete, brojIdentitetaSNepotpunimPodacima);
	}

	public Osoba[] getOsobe() {
		return osobe;
	}

	public Integer getUkupanBrojOsobaKojeZadovoljavajuUvjete() {
		return ukupanBrojOsobaKojeZadovoljavajuUvjete;
	}

	public Integer getBrojIdentitetaSNepotpunimPodacima() {
		return brojIdentitetaSNepotpunimPodacima;
	}
}
