/*
 * Declares the Orbix-specific configuration entities on top of those of the platform adapter, one
 * group per service: basic_log, event, event_log, ifr, notify, notify_log, trader and webservctr.
 * It fills some of them in once the deployment is known. The constructor defines every name with
 * an empty default, except the event_log.filters entries, which get fixed logging filter strings.
 * initialise runs the base initialisation and then initOrbixEntities. That method sets the log
 * services' event and notify ports, the web services container's directory and HTTP ports, and the
 * trader defaults, each group only when its service is deployed.
 */
package com.gallerel.cfg.deploy.orbix;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.EndpointNotAvailable;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.platform.PlatformEntityAdapter;

import java.io.File;

/**
 * <p>EntityAdapter for components deployed in a 
 * OrbixDeployer context. Extends the base adapter class by
 * the entities for logging, event, notify, ifr, trader and
 * the webservices container.</p>
 */
public class OrbixEntityAdapter extends PlatformEntityAdapter
{
    /**
     * <p>Constructor. Sets up all entities for an Orbix deployer usage.</p>
     */
	public OrbixEntityAdapter(final Deployer deployer) throws DeployerException
	{
		super(deployer);

		// basic log service
		defineEntity("basic_log.instance_sfx","");
		// Most of these stay empty in this class, which itself sets only the event_log and
		// notify_log cross-service ports, three trader settings and three webservctr values; any
		// other value must come from the base initialisation or remains the empty default.
		defineEntity("basic_log.bin.dir","");
		defineEntity("basic_log.direct_persistence","");
		defineEntity("basic_log.managed","");
		defineEntity("basic_log.mode","");
		defineEntity("basic_log.orbProcessName","");
		defineEntity("basic_log.orbname","");
		defineEntity("basic_log.port","");
		defineEntity("basic_log.tls.port","");
		// Filter values take the form SUBSYSTEM=LEVEL+LEVEL, and the trader value below joins
		// several such subsystem settings with commas.
		defineEntity("basic_log.event_log.filters","IT_TELECOM_LOGGING=INFO_ALL+WARN+ERROR+FATAL");

		// event service
		defineEntity("event.bin.dir","");
		defineEntity("event.instance_sfx","");
		defineEntity("event.direct_persistence","");
		defineEntity("event.managed","");
		defineEntity("event.mode","");
		defineEntity("event.orbProcessName","");
		defineEntity("event.orbname","");
		defineEntity("event.port","");
		defineEntity("event.tls.port","");
		defineEntity("event.event_log.filters","IT_EVENT=INFO_ALL+WARN+ERROR+FATAL");

		// event log service
		defineEntity("event_log.instance_sfx","");
		defineEntity("event_log.bin.dir","");
		defineEntity("event_log.direct_persistence","");
		// Unlike the other groups, event_log also carries event.port and event.tls.port, which
		// initLoggingEntities fills from the event_log entry's event_log.event endpoints.
		defineEntity("event_log.event.port","");
		defineEntity("event_log.event.tls.port","");
		defineEntity("event_log.managed","");
		defineEntity("event_log.mode","");
		defineEntity("event_log.orbProcessName","");
		defineEntity("event_log.orbname","");
		defineEntity("event_log.port","");
		defineEntity("event_log.tls.port","");
		defineEntity("event_log.event_log.filters","IT_TELECOM_LOGGING=INFO_ALL+WARN+ERROR+FATAL");

		// interface repository service
		defineEntity("ifr.instance_sfx","");
		defineEntity("ifr.bin.dir","");
		defineEntity("ifr.direct_persistence","");
		defineEntity("ifr.managed","");
		defineEntity("ifr.mode","");
		defineEntity("ifr.orbProcessName","");
		defineEntity("ifr.orbname","");
		defineEntity("ifr.port","");
		defineEntity("ifr.tls.port","");
		defineEntity("ifr.event_log.filters","IT_IFR=INFO_HI+WARN+ERROR+FATAL");

		// notify service
		defineEntity("notify.instance_sfx","");
		defineEntity("notify.bin.dir","");
		defineEntity("notify.direct_persistence","");
		defineEntity("notify.managed","");
		defineEntity("notify.mode","");
		defineEntity("notify.orbProcessName","");
		defineEntity("notify.orbname","");
		defineEntity("notify.port","");
		defineEntity("notify.tls.port","");
		defineEntity("notify.event_log.filters","IT_NOTIFICATION=INFO_ALL+WARN+ERROR+FATAL");

		// notify log service
		defineEntity("notify_log.instance_sfx","");
		defineEntity("notify_log.bin.dir","");
		defineEntity("notify_log.direct_persistence","");
		defineEntity("notify_log.managed","");
		defineEntity("notify_log.mode","");
		// notify_log mirrors event_log, carrying the notify ports read from its notify_log.notify
		// endpoints.
		defineEntity("notify_log.notify.port","");
		defineEntity("notify_log.notify.tls.port","");
		defineEntity("notify_log.orbProcessName","");
		defineEntity("notify_log.orbname","");
		defineEntity("notify_log.port","");
		defineEntity("notify_log.tls.port","");
		defineEntity("notify_log.event_log.filters","IT_TELECOM_LOGGING=INFO_ALL+WARN+ERROR+FATAL");
		
		// trader service
		defineEntity("trader.instance_sfx","");
		// allow_nil_refs, database_timeout and use_ifr exist only for trader and receive fixed
		// values in initTraderEntities when trader is deployed.
		defineEntity("trader.allow_nil_refs","");
		defineEntity("trader.bin.dir","");
		defineEntity("trader.database_timeout","");
		defineEntity("trader.direct_persistence","");
		defineEntity("trader.managed","");
		defineEntity("trader.mode","");
		defineEntity("trader.orbProcessName","");
		defineEntity("trader.orbname","");
		defineEntity("trader.port","");
		defineEntity("trader.tls.port","");
		defineEntity("trader.use_ifr","");
		defineEntity("trader.event_log.filters","IT_TRADER=INFO_HI+WARN+ERROR+FATAL,IT_JAVA_SERVER=*,IT_CSI=INFO_HI+WARN+ERROR+FATAL,IT_GSP=INFO_HI+WARN+ERROR+FATAL");

		// webservices container
		defineEntity("webservctr.instance_sfx","");
		defineEntity("webservctr.bin.dir","");
		defineEntity("webservctr.port","");
		defineEntity("webservctr.tls.port","");
		defineEntity("webservctr.web_server.port","");
		defineEntity("webservctr.tls.web_server.port","");
		defineEntity("webservctr.webapp.dir","");
	}


    /**
     * <p>Dynamically initialise the entity values.</p>
     */
	protected void initialise()
	{		
		// do what all components do
		super.initialise();
		
		// and do what is just right for me
		initOrbixEntities();
	}
	
	
	/**
	 * Runs after the base initialisation, so for any name both steps set, the value chosen here is
	 * the one that remains. The three sub-steps write disjoint entity groups, so their relative
	 * order does not change the result.
	 */
	private void initOrbixEntities()
	{
		
		///////////////////////////////////////////////////////
		// event log service and notify log service.
		///////////////////////////////////////////////////////
		initLoggingEntities();
		
		///////////////////////////////////////////////////////
		// the web services container                        
		///////////////////////////////////////////////////////		
		initWebservicesContainerEntities();
		
		///////////////////////////////////////////////////////
		// trader service                                    
		///////////////////////////////////////////////////////
		initTraderEntities();
	}
		
	
    ///////////////////////////////////////////////////////
    // event log service and event, notify log service
    // and notify.
    ///////////////////////////////////////////////////////
	protected final void initLoggingEntities()
	{
    	// se is shared by both blocks, and each block reassigns it before use.
    	DomainEntry se = null;
    	final DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
    	
    	// event log
    	if (dd.isServiceDeployed("event_log")) {
    		se = dd.getServiceEntry("event_log");
    		// Zero is written when the lookup throws ProtocolNotAvailable or EndpointNotAvailable,
    		// so the entity is always set once event_log is deployed; with no secure endpoint, for
    		// example, event_log.event.tls.port becomes "0".
    		int port = 0;
			try {
				port = se.getEndpoint("event_log.event");
			} catch (ProtocolNotAvailable e) {
			} catch (EndpointNotAvailable e) {
			}
    		// Concatenating with an empty string gives the decimal text of the int, so 4000
    		// becomes "4000".
    		setEntity("event_log.event.port","" + port);
    		// The reset is needed so a failed TLS lookup yields 0 instead of repeating the plain
    		// port found just above.
    		port = 0;
    		try {
    			port = se.getSecureEndpoint("event_log.event");
    		} catch (ProtocolNotAvailable e) {
    		} catch (EndpointNotAvailable e) {
    		}
    		setEntity("event_log.event.tls.port","" + port);
    	}
    	
    	// notify log
    	if (dd.isServiceDeployed("notify_log")) {
    		// Same pattern as for event_log, reading the notify_log.notify endpoints; the two
    		// blocks are independent, so either, both or neither may be set.
    		se = dd.getServiceEntry("notify_log");
    		int port = 0;
			try {
				port = se.getEndpoint("notify_log.notify");
			} catch (ProtocolNotAvailable e) {
			} catch (EndpointNotAvailable e) {
			}
    		setEntity("notify_log.notify.port","" + port);
    		port = 0;
			try {
				port = se.getSecureEndpoint("notify_log.notify");
			} catch (ProtocolNotAvailable e) {
			} catch (EndpointNotAvailable e) {
			}
    		setEntity("notify_log.notify.tls.port","" + port);    	
    	}
	}
	
    ///////////////////////////////////////////////////////
    // Trader service initialisation                     
    ///////////////////////////////////////////////////////
	private void initTraderEntities()
	{
    	// When trader is not deployed, the three trader entities are left as they were before this
    	// call.
    	if (!deployer.getDeploymentDescriptor().isServiceDeployed("trader")) {
    		return;
    	}

    	setEntity("trader.use_ifr","false");
    	setEntity("trader.allow_nil_refs","true");
    	setEntity("trader.database_timeout","5");
	}
	
    ///////////////////////////////////////////////////////
    // Webservices Container initialisation                          
    ///////////////////////////////////////////////////////
	protected final void initWebservicesContainerEntities()
	{
    	// Returning here means getInstall and getServiceEntry are never called when webservctr is
    	// not deployed.
    	if (!deployer.getDeploymentDescriptor().isServiceDeployed("webservctr")) {
    		return;
    	}

    	// For example, with a lib dir of /opt/p/lib on a Unix host the value is
    	// /opt/p/lib/webservices/tools; File.separator makes each separator a backslash on
    	// Windows.
    	setEntity("webservctr.webapp.dir",deployer.getInstall().getProductVersionLibDir() + File.separator + "webservices" + File.separator + "tools");	
    	
        final DomainEntry se = deployer.getDeploymentDescriptor().getServiceEntry("webservctr");
    	// be careful - wctr has several ports...
    	setEntity("webservctr.web_server.port",getPortValue(se,"http",false));
    	// The http protocol is read twice, with the boolean selecting the secure port, so both
    	// web-server ports come from one entry; webservctr.port and webservctr.tls.port are not
    	// set by this method.
    	setEntity("webservctr.tls.web_server.port",getPortValue(se,"http",true));
	}
}
