package isvu.util.aai.service;

import isvu.util.aai.model.AAIOrganizacijskaJedinica;
import isvu.util.aai.model.Osoba;

/**
 * Rad s osobama i njihovim virtualnim identitetima u AAI imenicima organizacijskih jedinica.
 */
public interface AAIManager {

	/**
	 * Dohvaća osobe koje odgovaraju QBE osobi s točno jednim virtualnim identitetom.
	 */
	public DohvatOdgovor dohvati(Osoba qbeOsoba) throws AAIException;

	/**
	 * Dohvaća jednu stranicu osoba koje odgovaraju QBE osobi, od zapisa <code>pocetak</code>
	 * (od nule), najviše <code>velicinaStranice</code> osoba.
	 */
	public DohvatOdgovor dohvatiListu(Osoba qbeOsoba, int pocetak, int velicinaStranice) throws AAIException;

	/**
	 * Zapisuje u imenik izmijenjene atribute osoba i njihovih virtualnih identiteta.
	 */
	public ServiceStatus izmjeni(Osoba[] osobe) throws AAIException;

	/**
	 * Dodaje u imenik nove virtualne identitete osoba.
	 */
	public ServiceStatus dodaj(Osoba[] osobe) throws AAIException;

	/**
	 * Briše iz imenika virtualne identitete osoba.
	 */
	public ServiceStatus obrisi(Osoba[] osobe) throws AAIException;

	public boolean daLiJeOsobaAdministrator(Osoba osoba) throws AAIException;

	public boolean daLiOsobaPostoji(Osoba qbeOsoba) throws AAIException;

	public byte[] dohvatiBinarniAtribut(String naziv, Osoba osoba) throws AAIException;

	public AAIOrganizacijskaJedinica[] dohvatiAAIOrgJed(AAIOrganizacijskaJedinica qbeAAIOrgJed) throws AAIException;

	/**
	 * @return <code>true</code> ako se imeniku jedinice može pristupiti
	 */
	public boolean provjeriDostupnostImenika(AAIOrganizacijskaJedinica aaiOrgJed) throws AAIException;

	/**
	 * @return jesu li korisniku pri zadnjoj operaciji priznata administratorska prava
	 */
	public boolean getAAIAdmin();
}
