package isvu.util.aai.wrapper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import isvu.util.aai.model.AAIOrganizacijskaJedinica;
import isvu.util.aai.model.Osoba;
import isvu.util.aai.model.VirtualID;

import java.io.File;
import java.sql.SQLException;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.aosi.AosiStandIn;

/**
 * VirtualIDWrapper kako ga koristi VirtualIDForm: polja retka, izmjena i provjera zapisa u
 * imeniku (zamjenski AOSI servis, prijava podacima aai.user / aai.pwd).
 */
class VirtualIDWrapperTest {

	private static AosiStandIn aosi;

	@BeforeAll
	static void pokreni() throws Exception {
		aosi = AosiStandIn.pokreni(0, new File(VirtualIDWrapperTest.class.getResource("/aosi-podaci.xml").toURI()));
		System.setProperty("aosi.url", aosi.getAosiUrl());
		System.setProperty("aai.user", "admin");
		System.setProperty("aai.pwd", "tajna");
	}

	@AfterAll
	static void zaustavi() {
		System.clearProperty("aosi.url");
		System.clearProperty("aai.user");
		System.clearProperty("aai.pwd");
		aosi.zaustavi();
	}

	private static VirtualID dohvati(VirtualIDWrapper w, String uid) throws Exception {
		Osoba qbe = Osoba.getInstanceQbeOsoba();
		VirtualID vid = VirtualID.getInstanceQbeVirtualID();
		AAIOrganizacijskaJedinica jed = AAIOrganizacijskaJedinica.getInstanceQbeAaiOrganizacijskaJedinica();
		jed.setDc("fer");
		vid.setUid(uid);
		vid.setAAIOrganizacijskaJedinica(jed);
		qbe.dodajVirtualID(vid);
		Osoba[] o = w.aaiManager.dohvati(qbe).getOsobe();
		assertEquals(1, o.length);
		return (VirtualID) o[0].getVirtualIDs().iterator().next();
	}

	@Test
	void izmjenaRetka() throws Exception {
		VirtualIDWrapper w = new VirtualIDWrapper();
		w.dc.setValue("fer.hr");
		w.uid.setValue("ihorvat");
		assertTrue(w.lock());
		// redak kakav forma puni iz imenika, s korisnikovim izmjenama
		w.ime.setValue("Ivan");
		w.prezime.setValue("Horvat");
		w.postalAddress.setValue("Unska 3");
		w.postalCode.setValue("10000");
		w.mail.setValue(Arrays.asList(new Object[] { "ivan.horvat@fer.hr" }));
		w.telephoneNumber.setValue(Arrays.asList(new Object[] { "01 6129 111", "01 6129 112" }));
		w.mobile.setNull();
		assertEquals("01 6129 111, 01 6129 112", w.telephoneNumber.getFormatted());

		assertEquals(1, w.update());

		VirtualID vid = dohvati(w, "ihorvat");
		assertArrayEquals(new Object[] { "01 6129 111", "01 6129 112" }, vid.getAtribut("telephoneNumber"));
		assertNull(vid.getAtribut("mobile"));
		assertEquals("Unska 3", vid.getPostalAddress());
		assertEquals("ivan.horvat@fer.hr", vid.getSingleAttribute("mail"));

		VirtualIDWrapper nepostojeci = new VirtualIDWrapper();
		nepostojeci.dc.setValue("fer");
		nepostojeci.uid.setValue("nepostojeci");
		assertThrows(SQLException.class, () -> nepostojeci.update());
	}
}
