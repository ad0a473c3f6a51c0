package isvu.util.aai.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Rezultat kreiranja osoba iz odgovora imenika: kreirane osobe i broj zapisa koji su
 * preskočeni zbog nepotpunih podataka.
 */
class KreiranjeOsobaStatus {

	private List osobe = new ArrayList();

	private int brojIdentiteaSNepotpunimPodacima = 0;

	KreiranjeOsobaStatus() {
	}

	public List getOsobe() {
		return osobe;
	}

	public void setOsobe(List osobe) {
		this.osobe = osobe;
	}

	public int getBrojIdentiteaSNepotpunimPodacima() {
		return brojIdentiteaSNepotpunimPodacima;
	}

	public void setBrojIdentiteaSNepotpunimPodacima(int broj) {
		this.brojIdentiteaSNepotpunimPodacima = broj;
	}
}
