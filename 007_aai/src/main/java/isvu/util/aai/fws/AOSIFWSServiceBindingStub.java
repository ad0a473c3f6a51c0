/*
 * Calls the two remote FWS lookups as SOAP calls on one endpoint: HLSID looks up a realm by its
 * number and HLSRealm by its name. Each operation gets a call from poziv, registers the shared
 * outputs through izlazi and invokes the call. It then copies the results into the caller's
 * holders through procitaj. Outputs are registered and read by the same name strings, so izlazi
 * and procitaj must list the same seven names.
 */
package isvu.util.aai.fws;

import isvu.util.aai.ws.RpcPoziv;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.IntHolder;

import org.apache.axis.AxisFault;

/**
 * Klijent (stub) FWS servisa: svaka operacija je jedan SOAP rpc/encoded poziv na adresu porta.
 */
public class AOSIFWSServiceBindingStub extends org.apache.axis.client.Stub implements AOSIFWSServicePortType {

	/**
	 * Namespace passed to every call this stub builds.
	 */
	static final String PROSTOR_IMENA = "urn:FWS";

	public AOSIFWSServiceBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
		// When no service is given, a new Axis service is used, so poziv has an Axis service to
		// cast.
		super.service = service == null ? new org.apache.axis.client.Service() : service;
		super.cachedEndpoint = endpointURL;
	}

	private RpcPoziv poziv(String operacija) throws RemoteException {
		// With no endpoint, no request can be sent; each operation fails here before a call is
		// built.
		if( super.cachedEndpoint == null ) {
			throw new org.apache.axis.NoEndPointException();
		}
		return new RpcPoziv((org.apache.axis.client.Service) super.service, super.cachedEndpoint, PROSTOR_IMENA,
				operacija, super.cachedTimeout);
	}

	public void HLSID(int realm, ByteArrayHolder wsdl, ByteArrayHolder aosi_service, IntHolder aosi_status,
			ByteArrayHolder base_dn, IntHolder code, ByteArrayHolder error, ByteArrayHolder last_checked,
			ByteArrayHolder realm2) throws RemoteException {
		// HLSID registers realm2 as an eighth output after the shared seven and reads it after
		// procitaj.
		RpcPoziv p = izlazi(poziv("HLSID").ulaz("realm", realm)).izlazBajtovi("realm2").pozovi();
		procitaj(p, wsdl, aosi_service, aosi_status, base_dn, code, error, last_checked);
		p.u("realm2", realm2);
	}

	public void HLSRealm(String realm, ByteArrayHolder wsdl, ByteArrayHolder aosi_service, IntHolder aosi_status,
			ByteArrayHolder base_dn, IntHolder code, ByteArrayHolder error, ByteArrayHolder last_checked)
			throws RemoteException {
		RpcPoziv p = izlazi(poziv("HLSRealm").ulaz("realm", realm)).pozovi();
		procitaj(p, wsdl, aosi_service, aosi_status, base_dn, code, error, last_checked);
	}

	private static RpcPoziv izlazi(RpcPoziv p) {
		return p.izlazBajtovi("wsdl").izlazBajtovi("aosi_service").izlazInt("aosi_status").izlazBajtovi("base_dn")
				.izlazInt("code").izlazBajtovi("error").izlazBajtovi("last_checked");
	}

	private static void procitaj(RpcPoziv p, ByteArrayHolder wsdl, ByteArrayHolder aosi_service,
			IntHolder aosi_status, ByteArrayHolder base_dn, IntHolder code, ByteArrayHolder error,
			ByteArrayHolder last_checked) {
		p.u("wsdl", wsdl);
		p.u("aosi_service", aosi_service);
		p.u("aosi_status", aosi_status);
		p.u("base_dn", base_dn);
		p.u("code", code);
		p.u("error", error);
		p.u("last_checked", last_checked);
	}
}
