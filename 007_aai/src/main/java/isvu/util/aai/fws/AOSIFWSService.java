package isvu.util.aai.fws;

/**
 * FWS servis federacije AAI@EduHr: za realm (domenu ustanove) daje adresu njezinog AOSI servisa.
 */
public interface AOSIFWSService extends javax.xml.rpc.Service {

	public String getAOSIFWSServicePortAddress();

	public AOSIFWSServicePortType getAOSIFWSServicePort() throws javax.xml.rpc.ServiceException;

	public AOSIFWSServicePortType getAOSIFWSServicePort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
