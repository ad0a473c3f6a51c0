package isvu.util.aai.ws;

import java.rmi.RemoteException;

import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.IntHolder;

/**
 * Operacije AOSI web servisa imenika AAI@EduHr (SOAP rpc/encoded, prostor imena "urn:AOSI").
 * <p>
 * Lozinka se šalje kodirana Base64, <code>base</code> je baza imenika organizacijske jedinice
 * (npr. "dc=srce,dc=hr"), a zahtjevi i odgovori izmjena i pretraživanja su dokumenti
 * <code>ldap</code> (paket isvu.util.aai.binding). Svaka operacija vraća <code>errno</code>
 * (0 znači uspjeh, inače LDAP kod greške) i tekst greške; operacije s odgovorom vraćaju ga u
 * zadnjem polju tipa byte[]. Operacije ldap* smije zvati administrator imenika, operacije
 * user* korisnik nad vlastitim zapisom.
 */
public interface AOSIServicePortType extends java.rmi.Remote {

	/**
	 * Prijava na imenik; <code>usertype</code> je 0 za korisnika, 1 za administratora iz
	 * konfiguracije servisa, 2 za administratora iz imenika.
	 */
	public void ldapBind(String username, String password, String base,
			IntHolder errno, ByteArrayHolder errortext, IntHolder usertype) throws RemoteException;

	public void ldapSearch(String username, String password, String base, String filter, String attributes,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException;

	public void userSearch(String username, String password, String base, String filter, String attributes,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException;

	/**
	 * Pretraživanje po stranicama: <code>startid</code> je redni broj prvog zapisa (od 0),
	 * <code>count</code> najveći broj zapisa; <code>countanswer</code> je ukupan broj zapisa
	 * koji zadovoljavaju filter, <code>nextstart</code> prvi sljedeći zapis, a
	 * <code>moredata</code> 1 ako ih ima još.
	 */
	public void ldapList(String username, String password, String base, String filter, String attributes,
			String startid, String count, IntHolder errno, IntHolder countanswer, ByteArrayHolder errortext,
			IntHolder nextstart, ByteArrayHolder response, IntHolder moredata) throws RemoteException;

	public void ldapAddAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException;

	public void userAddAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException;

	public void ldapDeleteAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException;

	public void userDeleteAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException;

	public void ldapModifyAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException;

	public void userModifyAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException;

	/**
	 * Dodaje nove zapise (identitete) iz zahtjeva.
	 */
	public void ldapAddUserLE(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException;

	/**
	 * Briše zapise (identitete) navedene u zahtjevu.
	 */
	public void ldapDeleteUser(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException;
}
