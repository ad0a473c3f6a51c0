package isvu.util.aai.fws;

import java.rmi.RemoteException;

import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.IntHolder;

/**
 * Operacije FWS servisa (SOAP rpc/encoded, prostor imena "urn:FWS"). Za realm vraćaju adresu
 * WSDL-a i AOSI servisa imenika, njegov status, bazni DN, datum zadnje provjere, te kod (0 znači
 * uspjeh) i tekst greške.
 */
public interface AOSIFWSServicePortType extends java.rmi.Remote {

	/**
	 * Podaci o realmu zadanom brojčanom oznakom; <code>realm2</code> je naziv realma.
	 */
	public void HLSID(int realm, ByteArrayHolder wsdl, ByteArrayHolder aosi_service, IntHolder aosi_status,
			ByteArrayHolder base_dn, IntHolder code, ByteArrayHolder error, ByteArrayHolder last_checked,
			ByteArrayHolder realm2) throws RemoteException;

	/**
	 * Podaci o realmu zadanom nazivom (npr. "srce.hr").
	 */
	public void HLSRealm(String realm, ByteArrayHolder wsdl, ByteArrayHolder aosi_service, IntHolder aosi_status,
			ByteArrayHolder base_dn, IntHolder code, ByteArrayHolder error, ByteArrayHolder last_checked)
			throws RemoteException;
}
