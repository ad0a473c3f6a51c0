/*
 * Builds an Axis binding stub for a caller-given AOSI endpoint and returns it as the port
 * interface, failing with ServiceException when the address is null.
 */
package isvu.util.aai.ws;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Axis servis AOSI web servisa imenika; daje port za zadanu adresu servisa.
 */
public class AOSIServiceLocator extends org.apache.axis.client.Service {

	private static final long serialVersionUID = 1L;

	public AOSIServiceLocator() {
	}

	public AOSIServicePortType getAOSIServicePort(URL portAddress) throws ServiceException {
		if( portAddress == null ) {
			throw new ServiceException("Adresa AOSI servisa nije zadana.");
		}
		try {
			AOSIServiceBindingStub stub = new AOSIServiceBindingStub(portAddress, this);
			stub.setPortName("AOSIServicePort");
			return stub;
		} catch( org.apache.axis.AxisFault e ) {
			// Axis faults raised while creating the stub are rewrapped, so callers only catch
			// ServiceException.
			throw new ServiceException(e);
		}
	}
}
