/*
 * Builds Axis client stubs for the one AOSIFWSServicePort of the urn:FWS service. The endpoint
 * address starts from the system property or its default and can be replaced through
 * setAOSIFWSServicePortEndpointAddress or setEndpointAddress. Each stub is created from the
 * address held at request time, so a change affects only stubs requested afterwards. Lookups by
 * port getter, by interface or by QName all yield a new AOSIFWSServiceBindingStub labelled with
 * the WSDD service name, which can also be changed before stubs are requested.
 */
package isvu.util.aai.fws;

public class AOSIFWSServiceLocator extends org.apache.axis.client.Service implements isvu.util.aai.fws.AOSIFWSService {

    public AOSIFWSServiceLocator() {
    }


    public AOSIFWSServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public AOSIFWSServiceLocator(String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for AOSIFWSServicePort; the system property aosi.fws.url overrides the address
    private String AOSIFWSServicePort_address = System.getProperty("aosi.fws.url", "https://gate2.aaiedu.hr:1444/FWS");

    public String getAOSIFWSServicePortAddress() {
        return AOSIFWSServicePort_address;
    }

    // The WSDD service name defaults to the port name.
    private String AOSIFWSServicePortWSDDServiceName = "AOSIFWSServicePort";

    public String getAOSIFWSServicePortWSDDServiceName() {
        return AOSIFWSServicePortWSDDServiceName;
    }

    public void setAOSIFWSServicePortWSDDServiceName(String name) {
        AOSIFWSServicePortWSDDServiceName = name;
    }

    /**
     * The stored address is parsed only here, so a malformed value set earlier fails now, as a
     * ServiceException wrapping the MalformedURLException.
     */
    public AOSIFWSServicePortType getAOSIFWSServicePort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(AOSIFWSServicePort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getAOSIFWSServicePort(endpoint);
    }

    public AOSIFWSServicePortType getAOSIFWSServicePort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            AOSIFWSServiceBindingStub _stub = new AOSIFWSServiceBindingStub(portAddress, this);
            // The stub's port name comes from the WSDD service name, which defaults to the port's
            // local name unless the setter above replaced it.
            _stub.setPortName(getAOSIFWSServicePortWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {

            return null;
        }
    }

    public void setAOSIFWSServicePortEndpointAddress(String address) {
        AOSIFWSServicePort_address = address;
    }


    // Use to get a proxy class for AOSIFWSServicePort
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // The check accepts the port type itself or any subinterface of it. Any failure while
            // building the stub, such as a malformed address, is rethrown as ServiceException.
            if (isvu.util.aai.fws.AOSIFWSServicePortType.class.isAssignableFrom(serviceEndpointInterface)) {
                AOSIFWSServiceBindingStub _stub = new AOSIFWSServiceBindingStub(new java.net.URL(AOSIFWSServicePort_address), this);
                _stub.setPortName(getAOSIFWSServicePortWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so AOSIFWSServicePort in any namespace takes this
        // branch. Other names still get a stub from the interface lookup, relabelled with the
        // given QName.
        if ("AOSIFWSServicePort".equals(inputPortName)) {
            return getAOSIFWSServicePort();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("urn:FWS", "AOSIFWSService");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is built on the first call and then reused. It holds exactly one QName.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("urn:FWS", "AOSIFWSServicePort"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(String portName, String address) throws javax.xml.rpc.ServiceException {
        
// Port names must match exactly, including case. The QName overload below forwards only the local
// part, so its namespace plays no role.
if ("AOSIFWSServicePort".equals(portName)) {
            setAOSIFWSServicePortEndpointAddress(address);
        }
        else
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(javax.xml.namespace.QName portName, String address) throws javax.xml.rpc.ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
