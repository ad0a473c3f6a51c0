/*
 * Wraps one Axis Call for a SOAP rpc/encoded operation. The constructor fixes the endpoint,
 * operation name, SOAPAction and encoding. ulaz, izlazInt and izlazBajtovi declare parameters in
 * wire order and collect the input values. pozovi sends the inputs and keeps the returned output
 * map, and the u methods copy named outputs into JAX-RPC holders. The calls must run in that
 * order: every parameter is declared before pozovi, and outputs are read only after it.
 */
package isvu.util.aai.ws;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.IntHolder;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.utils.JavaUtils;

/**
 * Jedan SOAP rpc/encoded poziv operacije preko Axis klijenta: ulazni parametri (string, int)
 * i izlazni parametri (int, base64 kao byte[]) koje servis vraća u elementima istog naziva.
 * Koriste ga stubovi AOSI i FWS servisa.
 */
public class RpcPoziv {

	private final Call call;

	/**
	 * Input values in the order ulaz was called; invoke pairs them by position with the IN
	 * parameters declared on call, so OUT parameters declared in between do not shift them.
	 */
	private final List ulazi = new ArrayList();

	/**
	 * Output map of the last pozovi; it stays null before that call, so the u methods need pozovi
	 * to have run first.
	 */
	private Map izlazi;

	public RpcPoziv(Service service, java.net.URL adresa, String prostorImena, String operacija, Integer timeout)
			throws RemoteException {
		try {
			call = (Call) service.createCall();
		} catch( ServiceException e ) {
			throw org.apache.axis.AxisFault.makeFault(e);
		}
		call.setTargetEndpointAddress(adresa);
		call.setOperationName(new QName(prostorImena, operacija));
		call.setUseSOAPAction(true);
		// The SOAPAction is namespace, hash and operation, e.g. urn:AOSI with ldapSearch gives
		// urn:AOSI#ldapSearch.
		call.setSOAPActionURI(prostorImena + "#" + operacija);
		call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
		call.setReturnType(XMLType.AXIS_VOID);
		// With multi-refs off, Axis writes each argument inline rather than as href references to
		// separate elements.
		call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		if( timeout != null ) call.setTimeout(timeout);
	}

	public RpcPoziv ulaz(String naziv, String vrijednost) {
		call.addParameter(new QName("", naziv), XMLType.XSD_STRING, String.class, ParameterMode.IN);
		ulazi.add(vrijednost);
		return this;
	}

	public RpcPoziv ulaz(String naziv, int vrijednost) {
		call.addParameter(new QName("", naziv), XMLType.XSD_INT, int.class, ParameterMode.IN);
		ulazi.add(Integer.valueOf(vrijednost));
		return this;
	}

	public RpcPoziv izlazInt(String naziv) {
		call.addParameter(new QName("", naziv), XMLType.XSD_INT, int.class, ParameterMode.OUT);
		return this;
	}

	public RpcPoziv izlazBajtovi(String naziv) {
		call.addParameter(new QName("", naziv), XMLType.XSD_BASE64, byte[].class, ParameterMode.OUT);
		return this;
	}

	public RpcPoziv pozovi() throws RemoteException {
		call.invoke(ulazi.toArray());
		izlazi = call.getOutputParams();
		return this;
	}

	private Object izlaz(String naziv) {
		Object v = izlazi.get(new QName("", naziv));
		// The output name is looked up first as a QName with an empty namespace, then as a plain
		// String key.
		if( v == null ) v = izlazi.get(naziv);
		return v;
	}

	/**
	 * Postavlja vrijednost izlaznog parametra; ako ga odgovor ne sadrži, ostaje 0.
	 */
	public void u(String naziv, IntHolder holder) {
		Object v = izlaz(naziv);
		holder.value = v == null ? 0 : ((Integer) JavaUtils.convert(v, Integer.class)).intValue();
	}

	/**
	 * Postavlja vrijednost izlaznog parametra; ako ga odgovor ne sadrži, ostaje prazan niz.
	 */
	public void u(String naziv, ByteArrayHolder holder) {
		Object v = izlaz(naziv);
		holder.value = v == null ? new byte[0] : (byte[]) JavaUtils.convert(v, byte[].class);
	}
}
