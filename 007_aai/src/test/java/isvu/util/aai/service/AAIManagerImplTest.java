/*
 * Integration tests that start a local AOSI server once for the class from the aosi-podaci.xml
 * resource, point aosi.url at it, and drive managers created in user mode with AosiWsProxyLocator.
 * Every read goes through qbe, a query-by-example person limited to unit dc fer and optionally to
 * one uid, usually via jedna, which also asserts a single hit. All tests share one server and its
 * data. An identity a test adds is deleted again, but attribute changes stay visible to tests that
 * run later.
 */
package isvu.util.aai.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import isvu.util.aai.model.AAIOrganizacijskaJedinica;
import isvu.util.aai.model.Mjesto;
import isvu.util.aai.model.Osoba;
import isvu.util.aai.model.Povezanost;
import isvu.util.aai.model.Pripadnost;
import isvu.util.aai.model.StavkaKataloga;
import isvu.util.aai.model.VirtualID;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.aosi.AosiStandIn;

/**
 * AAIManagerImpl kako ga koriste VirtualIDForm i VirtualIDWrapper (korisnički mod, posrednik
 * AosiWsProxyLocator), nad zamjenskim AOSI servisom na 127.0.0.1.
 */
class AAIManagerImplTest {

	private static AosiStandIn aosi;

	/**
	 * Manager logged in as admin, shared by all tests and used to check the results of other
	 * users' operations.
	 */
	private static AAIManager admin;

	@BeforeAll
	static void pokreni() throws Exception {
		aosi = AosiStandIn.pokreni(0, new File(AAIManagerImplTest.class.getResource("/aosi-podaci.xml").toURI()));
		System.setProperty("aosi.url", aosi.getAosiUrl());
		admin = AAIManagerImpl.createAAIManagerUKorisnickomModu(new AAIUser("admin", "tajna"), new AosiWsProxyLocator());
	}

	@AfterAll
	static void zaustavi() {
		// Cleared so the address does not stay in system properties for later test classes in the
		// same JVM.
		System.clearProperty("aosi.url");
		aosi.zaustavi();
	}

	/** QBE osoba kao u VirtualIDForm.executeInterruptableQuery. */
	private static Osoba qbe(String uid) {
		Osoba o = Osoba.getInstanceQbeOsoba();
		VirtualID vid = VirtualID.getInstanceQbeVirtualID();
		AAIOrganizacijskaJedinica jed = AAIOrganizacijskaJedinica.getInstanceQbeAaiOrganizacijskaJedinica();
		jed.setDc("fer");
		// Without a uid the example matches every person of fer; dohvatPoStranicama relies on
		// that.
		if (uid != null) vid.setUid(uid);
		vid.setAAIOrganizacijskaJedinica(jed);
		o.dodajVirtualID(vid);
		return o;
	}

	private static Osoba jedna(AAIManager m, String uid) throws AAIException {
		Osoba[] osobe = m.dohvati(qbe(uid)).getOsobe();
		assertEquals(1, osobe.length, "osoba " + uid);
		return osobe[0];
	}

	private static VirtualID vid(Osoba o) {
		// Returns the first virtual ID in the iteration order of the person's set.
		return (VirtualID) o.getVirtualIDs().iterator().next();
	}

	@Test
	void dohvatJedneOsobe() throws Exception {
		Osoba o = jedna(admin, "ihorvat");
		assertEquals("Ivan", o.getIme());
		assertEquals("Horvat", o.getPrezime());
		assertEquals("M", o.getSpol());
		// OIB and JMBAG come back as char arrays, hence assertArrayEquals.
		assertArrayEquals("12345678903".toCharArray(), o.getOIB());
		assertArrayEquals("0036123456".toCharArray(), o.getJMBAG());
		VirtualID v = vid(o);
		assertEquals("ihorvat@fer.hr", v.getHrEduPersonUniqueID());
		assertArrayEquals("77".toCharArray(), v.getLocalNo());
		assertEquals("Unska 3", v.getPostalAddress());
		assertEquals("10000", v.getSingleAttribute("postalCode"));
		assertEquals("fer", v.getAAIOrganizacijskaJedinica().getDc());
		assertEquals("Zagreb", v.getAAIOrganizacijskaJedinica().getMjesto().getNaziv());
		assertEquals("djelatnik", o.getPripadnost().getTemeljnaPovezanost().getNaziv());
		assertEquals(2, o.getPripadnost().getPovezanosti().size());
		// An object just read from the directory must not be marked as changed.
		assertFalse(o.isDirty());
		// Logging in as admin is expected to give directory-administrator rights.
		assertTrue(admin.getAAIAdmin());
	}

	@Test
	void dohvatPoStranicama() throws Exception {
		DohvatOdgovor prva = admin.dohvatiListu(qbe(null), 0, 2);
		assertEquals(2, prva.getOsobe().length);
		int ukupno = prva.getUkupanBrojOsobaKojeZadovoljavajuUvjete().intValue();
		assertTrue(ukupno >= 5, "ukupno " + ukupno);
		// The second request starts at index 4, so it expects min(2, ukupno - 4) persons: 1 when
		// ukupno is 5, and 2 when it is 6 or more.
		DohvatOdgovor zadnja = admin.dohvatiListu(qbe(null), 4, 2);
		assertEquals(ukupno - 4 >= 2 ? 2 : ukupno - 4, zadnja.getOsobe().length);
		// stranice se ne preklapaju
		assertFalse(vid(prva.getOsobe()[0]).getUid().equals(vid(zadnja.getOsobe()[0]).getUid()));
	}

	@Test
	void izmjenaAtributa() throws Exception {
		Osoba o = jedna(admin, "ihorvat");
		VirtualID v = vid(o);
		// Four kinds of change on one person: a two-valued telephoneNumber, removal of mobile, a
		// new mail and a new position in the affiliation.
		v.dodajMultiAtribut("telephoneNumber", new Object[] { "01 6129 999", "01 6129 998" });
		v.obrisiAtribut("mobile");
		v.dodajAtribut("mail", "ihorvat@fer.hr");
		o.getPripadnost().setPolozaj(StavkaKataloga.getInstance("prodekan"));

		// One izmjeni call sends all of these changes; the status must report success and list at
		// least one item.
		ServiceStatus st = admin.izmjeni(new Osoba[] { o });
		assertTrue(st.isUspjesno(), st.toString());
		assertFalse(st.getStavke().isEmpty());

		VirtualID nov = vid(jedna(admin, "ihorvat"));
		// Values are compared as sets, so the test does not depend on the order in which the
		// directory returns them.
		assertEquals(new HashSet(Arrays.asList("01 6129 999", "01 6129 998")),
				new HashSet(Arrays.asList(nov.getAtribut("telephoneNumber"))));
		assertNull(nov.getAtribut("mobile"));
		assertEquals("ihorvat@fer.hr", nov.getSingleAttribute("mail"));
		assertEquals("prodekan", jedna(admin, "ihorvat").getPripadnost().getPolozaj().getNaziv());
	}

	@Test
	void korisnikMijenjaSvojZapis() throws Exception {
		// obični korisnik (ne administrator) mijenja vlastite atribute, ali ne smije brisati
		AAIManager marko = AAIManagerImpl.createAAIManagerUKorisnickomModu(new AAIUser("mbabic", "marko1"),
				new AosiWsProxyLocator());
		// Manager logged in as mbabic with his own password, so its requests run with ordinary
		// user rights.
		Osoba o = jedna(marko, "mbabic");
		vid(o).dodajAtribut("mail", "marko.babic@fer.hr");

		ServiceStatus st = marko.izmjeni(new Osoba[] { o });
		assertTrue(st.isUspjesno(), st.toString());
		assertFalse(marko.getAAIAdmin());
		assertEquals("marko.babic@fer.hr", vid(jedna(marko, "mbabic")).getSingleAttribute("mail"));

		// Deleting is refused, with the reason in the cause's message, and a fresh admin query
		// shows the entry is still there.
		AAIException e = assertThrows(AAIException.class, () -> marko.obrisi(new Osoba[] { o }));
		assertTrue(e.getCause().getMessage().contains("Samo administratori"), e.getCause().getMessage());
		assertEquals(1, admin.dohvati(qbe("mbabic")).getOsobe().length);
	}

	@Test
	void dodavanjeIBrisanjeIdentiteta() throws Exception {
		// Builds a complete new identity in fer: a person with OIB, JMBAG, surname and sex, a
		// student affiliation, and a virtual ID lperic with password, postal address and mail.
		AAIOrganizacijskaJedinica fer = AAIOrganizacijskaJedinica.getInstance(null, null, new Mjesto("10000", "Zagreb"),
				"Fakultet elektrotehnike i računarstva", null, null, "fer", null, null, null, "fer.hr");
		Osoba o = Osoba.getInstance(null, "Lucija", null, "55555555555".toCharArray(), "0036999999".toCharArray(),
				fer, "Perić", "Ž", null, null, null);
		o.setPripadnost(Pripadnost.getInstance(fer, null, Povezanost.getInstance("student"),
				new HashSet(Arrays.asList(new Object[] { Povezanost.getInstance("student") }))));
		VirtualID v = VirtualID.getInstance("lperic", "lperic@fer.hr", null, fer);
		v.setPassword("nova-lozinka");
		v.setPostalAddress("Unska 3");
		v.dodajAtribut("mail", "lucija.peric@fer.hr");
		o.dodajVirtualID(v);

		ServiceStatus dodano = admin.dodaj(new Osoba[] { o });
		assertTrue(dodano.isUspjesno(), dodano.toString());

		Osoba procitana = jedna(admin, "lperic");
		assertEquals("Perić", procitana.getPrezime());
		assertEquals("Ž", procitana.getSpol());
		assertArrayEquals("0036999999".toCharArray(), procitana.getJMBAG());
		assertEquals("lucija.peric@fer.hr", vid(procitana).getSingleAttribute("mail"));
		assertEquals("student", procitana.getPripadnost().getTemeljnaPovezanost().getNaziv());

		// nova osoba se prijavljuje svojom lozinkom (obični korisnik, pretraga userSearch)
		AAIManager lucija = AAIManagerImpl.createAAIManagerUKorisnickomModu(new AAIUser("lperic", "nova-lozinka"),
				new AosiWsProxyLocator());
		// Logging in with the new password only works if dodaj stored it, so this also checks the
		// password.
		assertEquals("Lucija", jedna(lucija, "lperic").getIme());
		assertFalse(lucija.getAAIAdmin());

		// Deletes using the read-back object rather than the one that was added.
		ServiceStatus obrisano = admin.obrisi(new Osoba[] { procitana });
		assertTrue(obrisano.isUspjesno(), obrisano.toString());
		assertEquals(0, admin.dohvati(qbe("lperic")).getOsobe().length);
	}

	@Test
	void adresaImenikaPrekoFws() throws Exception {
		// Points the FWS lookup at the local server; getWsUrl for fer must return exactly the AOSI
		// address, and an unknown unit must throw.
		System.setProperty("aosi.fws.url", aosi.getFwsUrl());
		try {
			assertEquals(aosi.getAosiUrl(), new AosiWsLocator().getWsUrl("fer").toString());
			assertThrows(AAIException.class, () -> new AosiWsLocator().getWsUrl("nepoznat"));
		} finally {
			System.clearProperty("aosi.fws.url");
		}
	}

	@Test
	void greske() throws Exception {
		AAIManager kriva = AAIManagerImpl.createAAIManagerUKorisnickomModu(new AAIUser("admin", "kriva"),
				new AosiWsProxyLocator());
		// With a wrong admin password, the message must carry the invalid-credentials code 49.
		AAIException e = assertThrows(AAIException.class, () -> kriva.dohvati(qbe("ihorvat")));
		assertTrue(e.getMessage().contains("errno 49"), e.getMessage());

		AAIManager korisnik = AAIManagerImpl.createAAIManagerUKorisnickomModu(new AAIUser("akovac", "ana1"),
				new AosiWsProxyLocator());
		// Paged listing is refused to an ordinary user, akovac.
		e = assertThrows(AAIException.class, () -> korisnik.dohvatiListu(qbe(null), 0, 10));
		assertTrue(e.getMessage().contains("Samo administratori"), e.getMessage());

		// dodavanje bez obaveznih podataka ne stiže do imenika
		AAIOrganizacijskaJedinica fer = AAIOrganizacijskaJedinica.getInstance("fer", null, new Mjesto("10000", "Zagreb"));
		Osoba o = Osoba.getInstance("Nepotpun", "Zapis", "66666666666".toCharArray());
		o.setPripadnost(Pripadnost.getInstance(fer, null, Povezanost.getInstance("student"), new HashSet()));
		o.dodajVirtualID(VirtualID.getInstance("nepotpun", null, null, fer));
		// The person has no password and no e-mail, so dodaj must fail naming both, and the
		// follow-up query shows nothing was written.
		e = assertThrows(AAIException.class, () -> admin.dodaj(new Osoba[] { o }));
		String poruka = e.getCause().getMessage();
		assertTrue(poruka.contains("lozinka") && poruka.contains("e-mail"), poruka);
		assertEquals(0, admin.dohvati(qbe("nepotpun")).getOsobe().length);

		// An empty batch still returns a status, with no unavailable directories.
		List nedostupni = admin.izmjeni(new Osoba[0]).getNedostupniImenici();
		assertTrue(nedostupni.isEmpty());
	}
}
