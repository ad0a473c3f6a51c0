/*
 * Maps one virtual identity in an institution's directory onto the RowWrapper field model. Each
 * LDAP attribute listed in JEDNOSTRUKI becomes a CharField, and each one in VISESTRUKI becomes a
 * VisestrukoPolje. The constructor fills these public fields by reflection and opens a user-mode
 * AAIManager. update, delete and lock each first fetch the person by dc and uid through
 * dohvatiOsobu. update then copies wrapper values onto the fetched model with prenesiIzmjene and
 * sends only what changed. delete and update fail with SQLException unless the returned
 * ServiceStatus reports full success.
 */
package isvu.util.aai.wrapper;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.aai.model.AAIOrganizacijskaJedinica;
import isvu.util.aai.model.Osoba;
import isvu.util.aai.model.Pripadnost;
import isvu.util.aai.model.StavkaKataloga;
import isvu.util.aai.model.VirtualID;
import isvu.util.aai.service.AAIException;
import isvu.util.aai.service.AAIManager;
import isvu.util.aai.service.AAIManagerImpl;
import isvu.util.aai.service.AAIUser;
import isvu.util.aai.service.AosiWsProxyLocator;
import isvu.util.aai.service.ServiceStatus;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Wrapper jednog virtualnog identiteta osobe u AAI imeniku ustanove. Polja nose nazive LDAP
 * atributa (ime i prezime kao ime, prezime); višestruki atributi drže listu vrijednosti.
 * Zapis se ne čita iz baze nego preko {@link #aaiManager} (korisnički mod, prijava podacima iz
 * {@link AAIConnectionProperties}); izmjena, brisanje i provjera postojanja rade na imeniku.
 */
public class VirtualIDWrapper extends RowWrapper {

	/**
	 * Every name here must also be the name of a public CharField below, because the constructor
	 * looks each field up by name.
	 */
	private static final String[] JEDNOSTRUKI = { "dc", "uid", "ime", "prezime", "userPassword", "JMBG", "JMBAG",
			"hrEduPersonGender", "hrEduPersonDateOfBirth", "hrEduPersonProfessionalStatus", "hrEduPersonAcademicStatus",
			"hrEduPersonScienceArea", "hrEduPersonTitle", "hrEduPersonPrimaryAffiliation", "hrEduPersonStudentCategory",
			"hrEduPersonExpireDate", "MBZ", "passportNo", "localNo", "hrEduPersonUniqueID", "postalCode", "street",
			"postalAddress", "l", "hrEduPersonHomeOrg" };

	/**
	 * Every name here must also be the name of a public VisestrukoPolje field below; the
	 * constructor sets these fields by reflection as well.
	 */
	private static final String[] VISESTRUKI = { "cn", "hrEduPersonAffiliation", "hrEduPersonStaffCategory",
			"hrEduPersonRole", "roomNumber", "telephoneNumber", "hrEduPersonExtensionNumber", "facsimileTelephoneNumber",
			"mobile", "mail", "homePostalAddress", "homeTelephoneNumber", "labeledURI", "hrEduPersonGroupMember",
			"hrEduPersonCommURI", "hrEduPersonPrivacy", "o", "ou" };

	/**
	 * Polje s listom vrijednosti višestrukog LDAP atributa; tekst su vrijednosti odvojene zarezom.
	 */
	public static class VisestrukoPolje extends WrapperField {

		public VisestrukoPolje(RowWrapper wrapper, String naziv) {
			super(Types.OTHER, wrapper, naziv, naziv, "", true);
		}

		protected Object convert(Object o) {
			// A collection or array is copied into a new ArrayList. Any other value goes through
			// its text, so "a, b" becomes [a, b].
			if( o instanceof Collection ) return new ArrayList((Collection) o);
			if( o instanceof Object[] ) return new ArrayList(Arrays.asList((Object[]) o));
			return parse(o.toString());
		}

		protected Object parse(String s) {
			List l = new ArrayList();
			// Empty and blank parts are dropped: "a, ,b" gives [a, b]. A string with no non-blank
			// part gives null instead of an empty list.
			String[] dijelovi = s.split(",");
			for( int i = 0; i < dijelovi.length; ++i ) {
				if( dijelovi[i].trim().length() > 0 ) l.add(dijelovi[i].trim());
			}
			return l.isEmpty() ? null : l;
		}

		protected String format(Object v) {
			// Joins the values with ", ". parse reads that output back into the same list.
			StringBuffer sb = new StringBuffer();
			for( Iterator it = ((List) v).iterator(); it.hasNext(); ) {
				if( sb.length() > 0 ) sb.append(", ");
				sb.append(it.next());
			}
			return sb.toString();
		}

		protected String plain(Object v) {
			return format(v);
		}
	}

	public AAIManager aaiManager;

	public CharField dc, uid, ime, prezime, userPassword, JMBG, JMBAG, hrEduPersonGender, hrEduPersonDateOfBirth,
			hrEduPersonProfessionalStatus, hrEduPersonAcademicStatus, hrEduPersonScienceArea, hrEduPersonTitle,
			hrEduPersonPrimaryAffiliation, hrEduPersonStudentCategory, hrEduPersonExpireDate, MBZ, passportNo, localNo,
			hrEduPersonUniqueID, postalCode, street, postalAddress, l, hrEduPersonHomeOrg;

	public VisestrukoPolje cn, hrEduPersonAffiliation, hrEduPersonStaffCategory, hrEduPersonRole, roomNumber,
			telephoneNumber, hrEduPersonExtensionNumber, facsimileTelephoneNumber, mobile, mail, homePostalAddress,
			homeTelephoneNumber, labeledURI, hrEduPersonGroupMember, hrEduPersonCommURI, hrEduPersonPrivacy, o, ou;

	public VirtualIDWrapper() {
		super("virtualID");
		try {
			// If a name has no matching public field, the resulting ReflectiveOperationException
			// aborts construction as an IllegalStateException. The same happens below when the
			// manager cannot be created.
			for( int i = 0; i < JEDNOSTRUKI.length; ++i ) {
				CharField f = new CharField(this, JEDNOSTRUKI[i], JEDNOSTRUKI[i], "", 0, 0, true, true);
				addWrapperField(f);
				getClass().getField(JEDNOSTRUKI[i]).set(this, f);
			}
			for( int i = 0; i < VISESTRUKI.length; ++i ) {
				VisestrukoPolje f = new VisestrukoPolje(this, VISESTRUKI[i]);
				addWrapperField(f);
				getClass().getField(VISESTRUKI[i]).set(this, f);
			}
		} catch( ReflectiveOperationException e ) {
			throw new IllegalStateException(e);
		}
		try {
			// nezadani podaci za prijavu šalju se prazni, pa imenik prijavu odbija (AAIException)
			String korisnik = AAIConnectionProperties.getUser();
			String lozinka = AAIConnectionProperties.getPwd();
			aaiManager = AAIManagerImpl.createAAIManagerUKorisnickomModu(
					new AAIUser(korisnik == null ? "" : korisnik, lozinka == null ? "" : lozinka), new AosiWsProxyLocator());
		} catch( AAIException e ) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Dohvaća iz imenika osobu čiji je identitet (dc, uid) prikazan u wrapperu.
	 */
	private Osoba dohvatiOsobu() throws SQLException, AAIException {
		// Both key fields are required, because the directory lookup is done only by institution
		// and user.
		if( dc.isNull() || uid.isNull() ) {
			throw new SQLException("Identifikator ustanove (dc) i korisnika (uid) moraju biti zadani.");
		}
		String oznaka = dc.getString().trim();
		// Accepts the institution either as "srce" or as "srce.hr", because the lookup uses the
		// label without the suffix.
		if( oznaka.endsWith(".hr") ) oznaka = oznaka.substring(0, oznaka.length() - 3);
		Osoba qbe = Osoba.getInstanceQbeOsoba();
		VirtualID qbeVid = VirtualID.getInstanceQbeVirtualID();
		AAIOrganizacijskaJedinica jed = AAIOrganizacijskaJedinica.getInstanceQbeAaiOrganizacijskaJedinica();
		jed.setDc(oznaka);
		qbeVid.setUid(uid.getString().trim());
		qbeVid.setAAIOrganizacijskaJedinica(jed);
		qbe.dodajVirtualID(qbeVid);
		Osoba[] osobe = aaiManager.dohvati(qbe).getOsobe();
		// Covers both no match and several matches, so callers always get exactly one person.
		if( osobe.length != 1 ) {
			throw new SQLException("U imeniku " + oznaka + " ne postoji (jednoznačno) korisnik " + uid.getString().trim() + ".");
		}
		return osobe[0];
	}

	/**
	 * Zapisuje u imenik izmjene polja wrappera u odnosu na zapis u imeniku.
	 */
	public int update() throws SQLException {
		try {
			Osoba osoba = dohvatiOsobu();
			// Takes the first virtual ID; the interface documents that dohvati returns persons
			// with exactly one virtual identity.
			VirtualID vid = (VirtualID) osoba.getVirtualIDs().iterator().next();
			prenesiIzmjene(osoba, vid);
			// When neither the person, its virtual ID nor its affiliation (if present) reports a
			// change, nothing is sent and 0 is returned.
			if( !osoba.isDirty() && !vid.isDirty() && (osoba.getPripadnost() == null || !osoba.getPripadnost().isDirty()) ) {
				return 0;
			}
			provjeri(aaiManager.izmjeni(new Osoba[] { osoba }));
			return 1;
		} catch( AAIException e ) {
			// Directory errors are turned into SQLException, keeping the message and cause, so
			// callers see the usual wrapper contract.
			throw new SQLException(e.getMessage(), e);
		}
	}

	/**
	 * Briše identitet iz imenika (samo administrator imenika).
	 */
	public int delete() throws SQLException {
		try {
			// The person is fetched again so that the delete request carries the directory's
			// current identity.
			provjeri(aaiManager.obrisi(new Osoba[] { dohvatiOsobu() }));
			return 1;
		} catch( AAIException e ) {
			throw new SQLException(e.getMessage(), e);
		}
	}

	/**
	 * Imenik ne zaključava zapise; provjerava se samo da zapis još postoji.
	 */
	public boolean lock() throws SQLException {
		try {
			// A missing or ambiguous entry surfaces here as SQLException from dohvatiOsobu.
			dohvatiOsobu();
			return true;
		} catch( AAIException e ) {
			throw new SQLException(e.getMessage(), e);
		}
	}

	/**
	 * Novi identitet ne može se dodati iz ovog wrappera: imenik traži OIB osobe i povezanost s
	 * ustanovom, kojih wrapper nema.
	 */
	public void insert() throws SQLException {
		throw new SQLException("Dodavanje virtualnog identiteta nije moguće: nedostaju OIB i povezanost osobe s ustanovom.");
	}

	private static void provjeri(ServiceStatus st) throws SQLException {
		// Fails if any unit's directory was unreachable or any sent dn is missing from the reply.
		// The status text lists both.
		if( !st.isUspjesno() ) {
			throw new SQLException("Imenik nije obradio sve zahtjeve: " + st);
		}
	}

	private void prenesiIzmjene(Osoba osoba, VirtualID vid) {
		// A null name or surname in the wrapper leaves the directory value unchanged; only a
		// non-null different value is written.
		if( !jednako(ime, osoba.getIme()) && !ime.isNull() ) osoba.setIme(ime.getString());
		if( !jednako(prezime, osoba.getPrezime()) && !prezime.isNull() ) osoba.setPrezime(prezime.getString());
		// The identity stores MBZ and the passport number as char arrays, so they are compared as
		// strings and written back as arrays. Unlike the names, a null here clears the value.
		if( !jednako(MBZ, vid.getMBZ() == null ? null : new String(vid.getMBZ())) ) {
			vid.setMBZ(MBZ.isNull() ? null : MBZ.getString().toCharArray());
		}
		if( !jednako(passportNo, vid.getPassportNo() == null ? null : new String(vid.getPassportNo())) ) {
			vid.setPassportNo(passportNo.isNull() ? null : passportNo.getString().toCharArray());
		}
		if( !jednako(postalAddress, vid.getPostalAddress()) ) {
			vid.setPostalAddress(postalAddress.isNull() ? null : postalAddress.getString());
		}
		// Catalog-backed attributes are compared by item name, and a null wrapper field sets the
		// item to null.
		if( !jednako(hrEduPersonScienceArea, naziv(osoba.getZnanstvenoPodrucje())) ) {
			osoba.setZnanstvenoPodrucje(stavka(hrEduPersonScienceArea));
		}
		if( !jednako(hrEduPersonProfessionalStatus, naziv(osoba.getStrucniStatus())) ) {
			osoba.setStrucniStatus(stavka(hrEduPersonProfessionalStatus));
		}
		if( !jednako(hrEduPersonAcademicStatus, naziv(osoba.getZvanje())) ) {
			osoba.setZvanje(stavka(hrEduPersonAcademicStatus));
		}
		Pripadnost prip = osoba.getPripadnost();
		if( prip != null ) {
			if( !jednako(hrEduPersonTitle, naziv(prip.getPolozaj())) ) prip.setPolozaj(stavka(hrEduPersonTitle));
			Set vrste = stavke(hrEduPersonStaffCategory);
			// A missing set in the model counts as empty. An empty wrapper field therefore changes
			// nothing when the model has no categories or roles.
			if( !vrste.equals(prip.getVrstePosla() == null ? new HashSet() : prip.getVrstePosla()) ) prip.setVrstePosla(vrste);
			Set uloge = stavke(hrEduPersonRole);
			if( !uloge.equals(prip.getUloge() == null ? new HashSet() : prip.getUloge()) ) prip.setUloge(uloge);
		}
		// Copies the remaining attributes generically. Attributes with no wrapper field, and
		// binary ones, are skipped. Equal values are left alone, a null value deletes the
		// attribute, and otherwise all values are set together.
		String[] atributi = VirtualID.popisAtributa();
		for( int i = 0; i < atributi.length; ++i ) {
			WrapperField f = getWrapperField(atributi[i]);
			if( f == null || VirtualID.isAttributeBinary(atributi[i]) ) continue;
			Object[] nove = vrijednosti(f);
			Object[] stare = vid.getAtribut(atributi[i]);
			// Arrays.equals compares element by element and in order, so reordered values also
			// count as a change.
			if( Arrays.equals(nove, stare) ) continue;
			if( nove == null ) vid.obrisiAtribut(atributi[i]);
			else vid.dodajMultiAtribut(atributi[i], nove);
		}
	}

	private static Object[] vrijednosti(WrapperField f) {
		// Normalizes a field to an array or null: null or an empty list gives null, a list gives
		// its elements, and a single field gives a one-element array such as {"x"}.
		if( f.isNull() ) return null;
		Object v = f.getValue();
		if( v instanceof List ) return ((List) v).isEmpty() ? null : ((List) v).toArray();
		return new Object[] { f.getString() };
	}

	private static boolean jednako(WrapperField f, String vrijednost) {
		String v = f.isNull() ? null : f.getString();
		// Treats an empty model string as absent. A null wrapper field and a model value of "" are
		// therefore equal, and no change is made.
		if( vrijednost != null && vrijednost.length() == 0 ) vrijednost = null;
		return v == null ? vrijednost == null : v.equals(vrijednost);
	}

	private static String naziv(StavkaKataloga s) {
		return s == null ? null : s.getNaziv();
	}

	private static StavkaKataloga stavka(WrapperField f) {
		return f.isNull() ? null : StavkaKataloga.getInstance(f.getString());
	}

	private static Set stavke(WrapperField f) {
		Set s = new HashSet();
		Object[] v = vrijednosti(f);
		// Returns an empty set, not null, for a null field, so the result can be compared directly
		// with Set.equals.
		for( int i = 0; v != null && i < v.length; ++i ) s.add(StavkaKataloga.getInstance(v[i].toString()));
		return s;
	}
}
