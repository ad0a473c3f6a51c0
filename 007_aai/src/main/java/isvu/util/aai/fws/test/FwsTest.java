/*
 * Manually exercises the AAI FWS service. main runs the lookup by numeric realm: it obtains a port
 * from AOSIFWSServiceLocator at the configured address, sends the request with empty output
 * holders and prints what the service wrote into them. The byte-array results are turned into text
 * with the platform default charset, so non-ASCII content may print differently from one machine
 * to another.
 */
package isvu.util.aai.fws.test;

import isvu.util.aai.fws.AOSIFWSServiceLocator;
import isvu.util.aai.fws.AOSIFWSServicePortType;

import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.IntHolder;

/**
 * Jednostavna klasa za jedinstveno testiranje AAI servisa
 * 
 */
public class FwsTest {

	public static void main( String[] args ) {
		
		FwsTest.testHLSID();
		
	}

	private static void testHLSID()  {
		System.out.println("Pocetak");
		int realm = 36;
		// JAX-RPC returns out parameters through holders. The call stores each result in the
		// holder's value field, which keeps its default of 0 or null until the call fills it.
		IntHolder code = new IntHolder();
		IntHolder aosi_status = new IntHolder();
		ByteArrayHolder wsdl = new ByteArrayHolder();
		ByteArrayHolder aosi_service = new ByteArrayHolder();
		ByteArrayHolder base_dn = new ByteArrayHolder();
		ByteArrayHolder error = new ByteArrayHolder();
		ByteArrayHolder last_checked = new ByteArrayHolder();
		ByteArrayHolder realm2 = new ByteArrayHolder();
				
		// A failed call prints its stack trace and returns, so the prints below never run on
		// holders the call never filled.
		try{
			AOSIFWSServicePortType port = new AOSIFWSServiceLocator().getAOSIFWSServicePort();
			port.HLSID( realm, wsdl, aosi_service, aosi_status, base_dn,
					code, error, last_checked, realm2);
		}
		catch( Exception e ){
			e.printStackTrace();
			return;
		}
		
		// The printed realm is the local request value, not a result, which the service returns
		// separately in realm2.
		System.out.println(realm);
		System.out.println(code.value);
		System.out.println(new String(error.value));
		System.out.println(new String(last_checked.value));
		System.out.println(aosi_status.value);
		System.out.println(new String(wsdl.value));
		System.out.println(new String(aosi_service.value));
		System.out.println(new String(base_dn.value));
		System.out.println(new String(realm2.value));
		
		System.out.println("Kraj");
	}
	private static void testHLSRealm()  {
		System.out.println("Pocetak");
		String realm = "inter1.hr";
		IntHolder code = new IntHolder();
		IntHolder aosi_status = new IntHolder();
		ByteArrayHolder wsdl = new ByteArrayHolder();
		ByteArrayHolder aosi_service = new ByteArrayHolder();
		ByteArrayHolder base_dn = new ByteArrayHolder();
		ByteArrayHolder error = new ByteArrayHolder();
		ByteArrayHolder last_checked = new ByteArrayHolder();
		ByteArrayHolder realm2 = new ByteArrayHolder();
				
		try{
			AOSIFWSServicePortType port = new AOSIFWSServiceLocator().getAOSIFWSServicePort();
			port.HLSRealm( realm, wsdl, aosi_service, aosi_status, base_dn,
					code, error, last_checked);
		}
		catch( Exception e ){
			e.printStackTrace();
			return;
		}
		
		System.out.println(realm);
		System.out.println(code.value);
		System.out.println(new String(error.value));
		System.out.println(new String(last_checked.value));
		System.out.println(aosi_status.value);
		System.out.println(new String(wsdl.value));
		System.out.println(new String(aosi_service.value));
		System.out.println(new String(base_dn.value));
		// HLSRealm is not given the realm2 holder, so the call never fills it. The guard prints
		// null instead of passing a null array to the String constructor.
		if( realm2.value != null ) System.out.println(new String(realm2.value));
		else System.out.println(realm2.value);
			
		System.out.println("Kraj");
		
	}
}
