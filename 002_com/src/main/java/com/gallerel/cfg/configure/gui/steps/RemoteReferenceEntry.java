package com.gallerel.cfg.configure.gui.steps;

//Holds one entry in the remote reference file
public class RemoteReferenceEntry {

	private String serviceType = null;
	private String hostName = null;
	private String port = null;
	private String tlsport = null;
	private String instanceName = null;
	private boolean isMaster = false;
	
	/**
	 * Every field stays null or false until a setter is called.
	 */
	public RemoteReferenceEntry() {}
	
	public RemoteReferenceEntry(String serviceType, String hostName, 
			String port, String tlsport,String instanceName,
			boolean isMaster ) {
		this.serviceType = serviceType;
		this.hostName = hostName;
		this.port = port;
		this.tlsport = tlsport;
		this.instanceName = instanceName;
		this.isMaster = isMaster;
	}
	
	public String getServiceType() {
		return serviceType;
	}
	
	public String getHost() {
		return hostName;
	}
	
	public String getPort() {
		return port;
	}
	
	public String getTlsPort() {
		return tlsport;
	}
	
	public String getInstanceName() {
		return instanceName;
	}
	public boolean isMaster() {
		return isMaster;
	}
	
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	
	public void setHost(String hostName) {
		this.hostName = hostName;
	}
	
	public void setPort(String port) {
		this.port = port;
	}
	
	public void setTlsPort(String tlsport) {
		this.tlsport = tlsport;
	}
	
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	
	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}
	
	/**
	 * Check whether the entry can be added into the table or not
	 * @param port
	 * @param tlsport
	 * @param iiopPortEnable 
	 * @param secureIIOPEnabled
	 * @param servicetype
	 * @return 0 if the entry is not valid,
	 * 		   1 if it is valid and
	 * 		   2 if only the port of the disabled transport is entered.  
	 */
	public int isEntryValid(String port, String tlsport, boolean iiopPortEnable,
			boolean secureIIOPEnabled, String servicetype) {
		int isValid = 0;
		
		// Both ports have to be defined, except that the security
		// service may leave out the port
		if (iiopPortEnable && secureIIOPEnabled) {		
			// With both transports enabled, for example port "3075" and tlsport "" gives 0, while
			// port "" for service "security" gives 1 whatever tlsport holds.
			if (((!port.equals("")) && !tlsport.equals("")) || 
					(port.equals("") && servicetype.equals("security"))) {
				isValid = 1;
			}
		} 
		if (iiopPortEnable && !secureIIOPEnabled) {
			// only the port is needed
			if (!port.equals("")) {
				isValid = 1;
			}
			// the TLS port is entered instead of the port
			if (port.equals("") && !tlsport.equals("")) {
				isValid = 2;
			}
		}
		// With neither transport enabled no branch runs and the result is always 0.
		if (!iiopPortEnable && secureIIOPEnabled) {
			// only the TLS port is needed
			if (!tlsport.equals("")) {
				isValid = 1;
			}
			// the port is entered instead of the TLS port
			if (tlsport.equals("") && !port.equals("")) {
				isValid = 2;
			}			
		}
		return isValid;
	}
}
