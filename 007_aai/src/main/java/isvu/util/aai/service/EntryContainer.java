package isvu.util.aai.service;

import isvu.util.aai.binding.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Zahtjevi prema imeniku jedne organizacijske jedinice, razvrstani po vrsti: zapisi s dodanim,
 * obrisanim i izmijenjenim atributima (ili dodani i obrisani identiteti).
 */
class EntryContainer {

	private final List dodani = new ArrayList();

	private final List obrisani = new ArrayList();

	private final List izmjenjeni = new ArrayList();

	EntryContainer() {
	}

	void dodajEntryUDodani(Entry entry) {
		dodani.add(entry);
	}

	void dodajEntryUObrisani(Entry entry) {
		obrisani.add(entry);
	}

	void dodajEntryUIzmjenjeni(Entry entry) {
		izmjenjeni.add(entry);
	}

	List getDodani() {
		return dodani;
	}

	List getObrisani() {
		return obrisani;
	}

	List getIzmjenjeni() {
		return izmjenjeni;
	}
}
