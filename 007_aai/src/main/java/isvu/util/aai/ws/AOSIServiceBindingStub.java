/*
 * Client stub for the AOSI web service. Every public operation builds one RpcPoziv against the
 * stub's cached endpoint and timeout. Every operation starts with the same three inputs from
 * poziv: username, password and base. Each then adds its own inputs, declares its named outputs
 * and calls pozovi. Search and change operations share the private helpers pretraga and izmjena,
 * so operations with the same message shape differ only in the operation name sent.
 */
package isvu.util.aai.ws;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.IntHolder;

import org.apache.axis.AxisFault;

/**
 * Klijent (stub) AOSI web servisa: svaka operacija je jedan SOAP rpc/encoded poziv
 * (prostor imena "urn:AOSI") na adresu porta.
 */
public class AOSIServiceBindingStub extends org.apache.axis.client.Stub implements AOSIServicePortType {

	/**
	 * Namespace used for every call made by this stub.
	 */
	static final String PROSTOR_IMENA = "urn:AOSI";

	public AOSIServiceBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
		// Without a supplied service, a fresh Axis client Service is used, so the stub can be
		// built from just an endpoint URL.
		super.service = service == null ? new org.apache.axis.client.Service() : service;
		super.cachedEndpoint = endpointURL;
	}

	private RpcPoziv poziv(String operacija, String username, String password, String base) throws RemoteException {
		// A stub built with a null URL fails on the first call rather than in the constructor.
		if( super.cachedEndpoint == null ) {
			throw new org.apache.axis.NoEndPointException();
		}
		// The call also takes the Axis stub's cachedTimeout, so a timeout set on the stub applies
		// to every operation.
		return new RpcPoziv((org.apache.axis.client.Service) super.service, super.cachedEndpoint, PROSTOR_IMENA,
				operacija, super.cachedTimeout).ulaz("username", username).ulaz("password", password).ulaz("base", base);
	}

	public void ldapBind(String username, String password, String base,
			IntHolder errno, ByteArrayHolder errortext, IntHolder usertype) throws RemoteException {
		// Bind returns only an error code, an error text and the user type. Each is declared with
		// the output kind that matches the caller's holder: an int part for IntHolder and a byte
		// part for ByteArrayHolder.
		RpcPoziv p = poziv("ldapBind", username, password, base)
				.izlazInt("errno").izlazBajtovi("errortext").izlazInt("usertype").pozovi();
		p.u("errno", errno);
		p.u("errortext", errortext);
		p.u("usertype", usertype);
	}

	public void ldapSearch(String username, String password, String base, String filter, String attributes,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		// ldapSearch and userSearch send the same parts and differ only in the operation name.
		pretraga("ldapSearch", username, password, base, filter, attributes, errno, errortext, response);
	}

	public void userSearch(String username, String password, String base, String filter, String attributes,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		pretraga("userSearch", username, password, base, filter, attributes, errno, errortext, response);
	}

	private void pretraga(String operacija, String username, String password, String base, String filter,
			String attributes, IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response)
			throws RemoteException {
		// Search operations add a filter and an attribute list to the common inputs and return
		// errno, errortext and response.
		RpcPoziv p = poziv(operacija, username, password, base).ulaz("filter", filter).ulaz("attributes", attributes)
				.izlazInt("errno").izlazBajtovi("errortext").izlazBajtovi("response").pozovi();
		p.u("errno", errno);
		p.u("errortext", errortext);
		p.u("response", response);
	}

	public void ldapList(String username, String password, String base, String filter, String attributes,
			String startid, String count, IntHolder errno, IntHolder countanswer, ByteArrayHolder errortext,
			IntHolder nextstart, ByteArrayHolder response, IntHolder moredata) throws RemoteException {
		// The paged list sends startid and count as strings. Besides the response, it returns the
		// number of answers, the next start position and a moredata flag.
		RpcPoziv p = poziv("ldapList", username, password, base).ulaz("filter", filter).ulaz("attributes", attributes)
				.ulaz("startid", startid).ulaz("count", count)
				.izlazInt("errno").izlazInt("countanswer").izlazBajtovi("errortext").izlazInt("nextstart")
				.izlazBajtovi("response").izlazInt("moredata").pozovi();
		p.u("errno", errno);
		p.u("countanswer", countanswer);
		p.u("errortext", errortext);
		p.u("nextstart", nextstart);
		p.u("response", response);
		p.u("moredata", moredata);
	}

	public void ldapAddAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		// All attribute and identity change operations share izmjena, because each sends one
		// request document and gets back errno, errortext and response.
		izmjena("ldapAddAttribute", username, password, base, request, errno, errortext, response);
	}

	public void userAddAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		izmjena("userAddAttribute", username, password, base, request, errno, errortext, response);
	}

	public void ldapDeleteAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		izmjena("ldapDeleteAttribute", username, password, base, request, errno, errortext, response);
	}

	public void userDeleteAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		izmjena("userDeleteAttribute", username, password, base, request, errno, errortext, response);
	}

	public void ldapModifyAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		izmjena("ldapModifyAttribute", username, password, base, request, errno, errortext, response);
	}

	public void userModifyAttribute(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		izmjena("userModifyAttribute", username, password, base, request, errno, errortext, response);
	}

	public void ldapAddUserLE(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		izmjena("ldapAddUserLE", username, password, base, request, errno, errortext, response);
	}

	public void ldapDeleteUser(String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		izmjena("ldapDeleteUser", username, password, base, request, errno, errortext, response);
	}

	private void izmjena(String operacija, String username, String password, String base, String request,
			IntHolder errno, ByteArrayHolder errortext, ByteArrayHolder response) throws RemoteException {
		// Change operations add only the request document to the common inputs.
		RpcPoziv p = poziv(operacija, username, password, base).ulaz("request", request)
				.izlazInt("errno").izlazBajtovi("errortext").izlazBajtovi("response").pozovi();
		p.u("errno", errno);
		p.u("errortext", errortext);
		p.u("response", response);
	}
}
