package com.gallerel.product.domaininfo;

import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.corba.IT_Config.ConfigListHelper;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinder;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinderHelper;

import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TCKind;

/**
 * Wrapper class for the ORB configuration.
 * 
 */
public class OrbConfig 
{
	
	// this is the initial reference name of the config repository finder
	public static final String s_CONFIG_REPOSITORY_INIT_REF_STRING = "IT_ConfigRepositoryFinder";

	public static final String s_SERVICES_SCOPE        = "iona_services";
	public static final String s_LOCATOR               = "locator";
	public static final String s_NAMING                = "naming";

	// where to find the hostname to use in the configuration folder
    public static final String[]    s_CONFIGURATION_HOSTNAME = { 
    	"configuration", "hostname" 
    };

    // Management Service hostname and port
    public static final String[]    s_MANAGEMENT_SERVICE_SCOPE = {
    	s_SERVICES_SCOPE, "management"
    };
    public static final String[]    s_MANAGEMENT_PORT = {
    	"web_server",
    	"port_number"
    };
    public static final String[]    s_MANAGEMENT_HOST = {
    	"plugins",
    	"management",
    	"iiop",
    	"host"
    };
    public static final String[]    s_MANAGEMENT_HOST_PORT = {
    	"policies",
    	"well_known_addressing_policy",
    	"http",
    	"addr_list"
    };

    public static final String[]    s_NAMING_PORT = {
    	"plugins",
    	"naming",
    	"iiop",
    	"port"
    };
    public static final String[]    s_NAMING_HOST = {
    	"plugins",
    	"naming",
    	"iiop",
    	"host"
    };
    
    public static final String[]    s_LOCATOR_PORT = {
    	"plugins",
    	"locator",
    	"iiop",
    	"port"
    };
    public static final String[]    s_LOCATOR_HOST = {
    	"plugins",
    	"locator",
    	"iiop",
    	"host"
    };

    
    // Default J2EE local application server Host and port
    public static final String[]    s_DEFAULT_J2EE_APPSERVER_SCOPE =  { 
        "iPAS",
        "Server",
        "Default"
    };

    public static final String[] s_J2EE_APPSERVER_HOST_PORT = 
    {
            "policies", 
            "well_known_addressing_policy", 
            "http", 
            "addr_list"
    };


    // Web Services container URL
    public static final String[]    s_DEFAULT_WS_CONTAINER_SCOPE =  { 
        "web_services",
        "container",
        "container_1"
    };

    public static final String[] s_WS_HOST_PORT = s_J2EE_APPSERVER_HOST_PORT;
    
    // Name Service Initial Reference
	public static final String[] s_NAMING_SERVICE_INITIAL_REF = {
		"initial_references",
		"NameService",
		"reference"
	};
	
	// Name of the o2k property for the root of the var directory
	public static final String s_O2K_DATA_ROOT = "o2k.data.root";


    private String          _orbDomainName;
    private String          _orbConfigDir;

    private ORB             _orb;
    private ConfigScope     _rootConfigScope;

    private boolean			_isRepositoryBased = false;
    
    private boolean			_embeddedServices = false;
    
    // _localHostAppServerUrl is the local host URL of the App Server;
    // _hostNameAppServerUrl is the real host name URL
    // If any of them are null, then either there is no App Server config,
    // or it was not configured for real host name and local host name
    private boolean         _containsDefaultJ2EEAppServer = false;
    private String          _localHostAppServerUrl        = null;
    private String          _hostNameAppServerUrl         = null;
    
    // URL, host and port of the default Web Services container;
    // null if there is no such container config
    private boolean         _containsDefaultWebServicesContainer = false;
    private String          _webServicesContainerUrl       	= null;
    private String          _webServicesContainerHost      	= null;
    private String          _webServicesContainerPort      	= null;
    
    // This is the URL for the Mgmt web tools
    private String          _managementWebAppUrl          = null;
    
    // These are for the name service/location service.
    private String			_namingServiceHost 			= null;
    private String			_namingServicePort 			= null;
    private String			_locatorServiceHost 		= null;
    private String			_locatorServicePort 		= null;
    
    
    // This holds the var dir root for the installation
	private String			_varDirRoot = null;
	
    

    /**
     * When true, every refreshConfig shuts the ORB down and drops the root scope after reading, so
     * only the cached fields are valid afterwards.
     */
    private boolean         _turnOffOrb = true;
    
    private static String s_NL = System.getProperty("line.separator", "\n");

    /**
     * Shared out-parameter for every scope_lookup call.
     */
    private BooleanHolder _tryParent;

   
    /**
     * Constructor  - Gets the domain name and config dir from the Orb properties.
     */
    public OrbConfig() 
    {
        // These must be set before ORB.init inside refreshConfig, so that the ART ORB classes are
        // used.
        System.setProperty( "org.omg.CORBA.ORBClass", "com.gallerel.corba.art.artimpl.ORBImpl" );
        System.setProperty( "org.omg.CORBA.ORBSingletonClass", "com.gallerel.corba.art.artimpl.ORBSingleton" );
        
        _orbDomainName = System.getProperty("ORBdomain_name");
        _orbConfigDir  = System.getProperty("ORBconfig_domains_dir");
    	_tryParent = new BooleanHolder();

        refreshConfig();
    }
    
    
    /**
     * Constructor  - Gets the domain name and config dir as method parameters.
     * 
     * @param orbDomainName  domain name
     * @param orbConfigDir   config dir for config domains.
     */
    public OrbConfig(String orbDomainName, String orbConfigDir)
    {
        System.setProperty( "org.omg.CORBA.ORBClass", "com.gallerel.corba.art.artimpl.ORBImpl" );
        System.setProperty( "org.omg.CORBA.ORBSingletonClass", "com.gallerel.corba.art.artimpl.ORBSingleton" );
        
        _orbDomainName = orbDomainName;
        _orbConfigDir  = orbConfigDir;
    	_tryParent = new BooleanHolder();

        refreshConfig();
    }    


    /**
     * Constructor - Gets the domain name and config dir from the Orb properties.
     * Are we in runtime (so leave ORB alive)
     * or in setup (so kill off the ORB)
     * @param off
     */
    public OrbConfig(boolean off)
    {
    	_turnOffOrb = off;
        System.setProperty( "org.omg.CORBA.ORBClass", "com.gallerel.corba.art.artimpl.ORBImpl" );
        System.setProperty( "org.omg.CORBA.ORBSingletonClass", "com.gallerel.corba.art.artimpl.ORBSingleton" );
        
        _orbDomainName = System.getProperty("ORBdomain_name");
        _orbConfigDir  = System.getProperty("ORBconfig_domains_dir");
    	_tryParent = new BooleanHolder();
	    refreshConfig();
    }

    
    
    /**
     * Get Local Host App Server URL
     */
    public String getLocalHostAppServerUrl()
    {
        return _localHostAppServerUrl;
    }

    public String getNamingServiceHost()
    {
    	return _namingServiceHost;
    }
    
    public String getNamingServicePort()
    {
    	return _namingServicePort;
    }
    public String getLocatorServiceHost()
    {
    	return _locatorServiceHost;
    }

    public String getLocatorServicePort()
    {
    	return _locatorServicePort;
    }

    public boolean isEmbeddedServices()
    {
    	return _embeddedServices;
    }

    public boolean containsDefaultWebServicesContainer()
    {
        return _containsDefaultWebServicesContainer;
    }

    public boolean containsDefaultJ2EEAppServer()
    {
        return _containsDefaultJ2EEAppServer;
    }
    public String getWebServicesContainerUrl()
    {
        return _webServicesContainerUrl;
    }
    
    public final String getWebServicesHostName()
    {
    	return _webServicesContainerHost;
    }
    public final String getWebServicesPort()
    {
    	return _webServicesContainerPort;
    }

    public String getHostNameAppServerUrl()
    {
        return _hostNameAppServerUrl;
    }
    public String getManagementWebAppUrl()
    {
        return _managementWebAppUrl;
    }

    public String getVarDirRoot()
    {
    	return _varDirRoot;
    }

    public boolean isRepositoryBased()
    {
    	return _isRepositoryBased;
    }
    public void refreshConfig()
    {
    	// A new ORB is created on each refresh. The read order matters: getRootConfigScope sets
    	// _isRepositoryBased, which the later URL readers need to choose how to decode their
    	// values.
    	_orb = OrbInit();
    	try{
	        _rootConfigScope = getRootConfigScope();
	        readAppServerWebAppContainerUrlFromConfig();
	        readWebContainerConfig();
	        readManagmentWebAppUrlFromConfig();
	        readEmbeddedServices();
	        readNamingServiceHostAndPort();
	        readLocatorHostAndPort();
	    	readVarDirRoot();
    	}
    	finally{
	        if(_turnOffOrb)
	        {
	        	_rootConfigScope = null;
		    	_orb.shutdown(false);
	        }
    	}
    }

    private void readNamingServiceHostAndPort()
    {
    	_namingServiceHost = null;
    	_namingServicePort = null;
    	
        try{
            // Get the host and port for naming service
        	Any val = _rootConfigScope.scope_lookup(new String[]{s_SERVICES_SCOPE, s_NAMING}, s_CONFIGURATION_HOSTNAME, _tryParent);
            // The host name found under configuration/hostname selects the per-host subscope that
            // holds the iiop host and port.
            if (val == null || val.type().kind().value() != TCKind._tk_string)
            {
            	return;
            }
            String configHostName = val.extract_string();
            val = _rootConfigScope.scope_lookup(new String[]{s_SERVICES_SCOPE, s_NAMING, configHostName}, s_NAMING_HOST, _tryParent);
            if (val != null && val.type().kind().value() == TCKind._tk_string)
            {
            	_namingServiceHost = val.extract_string();
            }

        	val = _rootConfigScope.scope_lookup(new String[]{s_SERVICES_SCOPE, s_NAMING, configHostName}, s_NAMING_PORT, _tryParent);
            if( val != null )
            {
                if( val.type().kind().value() == TCKind._tk_string )
                {
                	_namingServicePort = val.extract_string();
                }
                // acceptable alternative type: long
                else if(val.type().kind().value() == TCKind._tk_long){
                	_namingServicePort = new Integer(val.extract_long()).toString();
                }
            }
        }
        catch(ConfigException ex){
            throw new ProductRuntimeException(OrbConfigMessages.NO_NAMING_SERVICE_INITIAL_REF, ex);
        }

    }
    private void readVarDirRoot()
    {
    	_varDirRoot = null;
    	
        try{
            // Get the root of the var directory
        	Any val = _rootConfigScope.scope_lookup(new String[0], new String[]{s_O2K_DATA_ROOT}, _tryParent);
            if (val != null)
            {
	            if (val.type().kind().value() == TCKind._tk_string){
	            	_varDirRoot = val.extract_string();
	            }
            }
        }
        catch(ConfigException ex){
            throw new ProductRuntimeException( OrbConfigMessages.NO_O2K_DATA_ROOT, ex);
        }
    }
    private void readLocatorHostAndPort()
    {
    	_locatorServiceHost = null;
    	_locatorServicePort = null;
        try{
            // Get the host and port for locator service
        	Any val = _rootConfigScope.scope_lookup(new String[]{s_SERVICES_SCOPE, s_LOCATOR}, s_CONFIGURATION_HOSTNAME, _tryParent);
            if (val == null || val.type().kind().value() != TCKind._tk_string)
            {
            	return;
            }
            String configHostName = val.extract_string();
            val = _rootConfigScope.scope_lookup(new String[]{s_SERVICES_SCOPE, s_LOCATOR, configHostName}, s_LOCATOR_HOST, _tryParent);
            if (val != null && val.type().kind().value() == TCKind._tk_string)
            {
            	_locatorServiceHost = val.extract_string();
            }

        	val = _rootConfigScope.scope_lookup(new String[]{s_SERVICES_SCOPE, s_LOCATOR, configHostName}, s_LOCATOR_PORT, _tryParent);
            if( val != null )
            {
                if( val.type().kind().value() == TCKind._tk_string )
                {
                	_locatorServicePort = val.extract_string();
                }
                // acceptable alternative type: long
                else if(val.type().kind().value() == TCKind._tk_long){
                	_locatorServicePort = new Integer(val.extract_long()).toString();
                }
            }
        }
        catch(ConfigException ex){
            throw new ProductRuntimeException(OrbConfigMessages.NO_LOCATOR_SERVICE_INITIAL_REF, ex);
        }

    }
    private void readEmbeddedServices()
    {

    	_embeddedServices = false;
        try{
        	Any val = _rootConfigScope.scope_lookup(new String[0], s_NAMING_SERVICE_INITIAL_REF, _tryParent);
            if (val != null && val.type().kind().value() == TCKind._tk_string){
            	// If my naming service initial ref begins with corbaloc this means I am using embedded
            	// services.
            	String namingServiceRef = val.extract_string();
            	// A corbaloc: reference is taken to mean the services are embedded.
            	if(namingServiceRef.startsWith("corbaloc:")){
            		_embeddedServices = true;
            	}
            }
        }
        catch(ConfigException ex){
            throw new ProductRuntimeException(OrbConfigMessages.NO_NAMING_SERVICE_INITIAL_REF, ex);
        }

    }
    private void readManagmentWebAppUrlFromConfig()
    {
        _managementWebAppUrl = null;
        try{
        	Any val = _rootConfigScope.scope_lookup(s_MANAGEMENT_SERVICE_SCOPE, s_MANAGEMENT_HOST_PORT, _tryParent);
            if (val == null || val.type().kind().value() == TCKind._tk_null)
            {
            	return;
            }
            // A CFR repository stores addr_list as sequence<string>; the configuration service
            // stores it as one newline-separated string.
            if( _isRepositoryBased )
            {
                // This entry is a sequence<string>, so we use the ConfigListHelper to read it...
                String[] values = ConfigListHelper.extract(val);
                if( values.length > 0 )
                {
                    _managementWebAppUrl = "http://" + values[0];
                }
                // When a second address exists it replaces the first, so the last entry wins.
                if( values.length > 1)
                {
                    _managementWebAppUrl = "http://" + values[1];
                }
            }
            else{
                // This entry is a string (with some newlines), so we use extract_string instead...
                String url = val.extract_string();
                if( url != null )
                {
                    // Go through the aliases
                    StringTokenizer aliases = new StringTokenizer(url, s_NL,false);
                    int x=0;
                    // Every alias overwrites the URL, so the final line is kept; both branches do
                    // the same thing.
                    while( aliases.hasMoreTokens() )
                    {
                        if( x == 0 )
                        {
                            _managementWebAppUrl = "http://" + aliases.nextToken();
                        }
                        else{
                            _managementWebAppUrl = "http://" + aliases.nextToken();
                        }
                        x++;
                    }
                }
            }
        }
        catch( ConfigException ex ) {
            System.out.println( ex.toString() );
            ex.printStackTrace();
            _managementWebAppUrl = null;
        }
    }

    private void readDefaultWebServiceContainerScopeFromConfig()
    {
        try {

            // Only the existence of the subscope is tested; ConfigException is taken to mean it is
            // absent.
            _rootConfigScope.get_subscope(s_DEFAULT_WS_CONTAINER_SCOPE);
            _containsDefaultWebServicesContainer = true;
        }
        catch( ConfigException ex ) {
        	_containsDefaultWebServicesContainer = false;
        }
    	
    }
    private void readWebContainerConfig()
    {
        _webServicesContainerHost = null;
        _webServicesContainerPort = null;
        readDefaultWebServiceContainerScopeFromConfig();
        
        if( !containsDefaultWebServicesContainer() ){
        	return;
        }
        try{
        	Any val = _rootConfigScope.scope_lookup(s_DEFAULT_WS_CONTAINER_SCOPE, s_WS_HOST_PORT, _tryParent);
            if (val == null || val.type().kind().value() == TCKind._tk_null)
            {
            	return;
            }
            String hostColonPort = null;
            if( _isRepositoryBased )
            {
                // This entry is a sequence<string>, so we use the ConfigListHelper to read it...
                String[] values = ConfigListHelper.extract(val);
                if( values.length > 0 )
                {
                    hostColonPort = values[0];
                }
            }
            else{
                // This entry is a string (with some newlines), so we use extract_string instead...
                // Go through the aliases
                StringTokenizer aliases = new StringTokenizer(val.extract_string(), s_NL, false);
                if( aliases.hasMoreTokens() ){
                	hostColonPort = aliases.nextToken();
                }
            }
            // If there is no address, or no colon in it, the resulting null or negative index
            // becomes a runtime failure. For "host:9000" the host is "host" and the port is
            // "9000".
            try{
	            _webServicesContainerUrl = "http://" + hostColonPort;
	            int posColon = hostColonPort.indexOf(':');
	            _webServicesContainerHost = hostColonPort.substring(0, posColon);
	            _webServicesContainerPort = hostColonPort.substring(posColon+1);
            }
            catch(NullPointerException e){
            	throw new RuntimeException("Error reading the host and port of the web services container from the extant default Web Services Container scope");
            }
        }
        catch( ConfigException ex ) {
            System.out.println( ex.toString() );
            ex.printStackTrace();
        }

    }

    /**
     *  Looks to see if this configuration file contains a definition for the
     *  default application server. If it does have a default application server,
     *  it then looks to see if the host and port are by local host name or
     *  by real network name.
     *
     *  As a side-effect this method sets the flags _containsDefaultJ2EEAppServer,
     *  _localHostAppServerUrl and _hostNameAppServerUrl - if the default
     *  application server exists...
     */
    private void readAppServerWebAppContainerUrlFromConfig()
    {
        _localHostAppServerUrl = null;
        _hostNameAppServerUrl = null;
        readDefaultAppServerScopeFromConfig();
        
        if( !containsDefaultJ2EEAppServer() ){
            return;
        }

        try{
        	Any val = _rootConfigScope.scope_lookup(s_DEFAULT_J2EE_APPSERVER_SCOPE, s_J2EE_APPSERVER_HOST_PORT, _tryParent);
            if (val == null || val.type().kind().value() == TCKind._tk_null)
            {
            	return;
            }
            if( _isRepositoryBased )
            {
                // This entry is a sequence<string>, so we use the ConfigListHelper to read it...
                String[] values = ConfigListHelper.extract(val);
                // The first address is the local-host URL and the second is the real-host URL;
                // extra entries in the string form keep overwriting the host-name URL.
                if( values.length > 0 )
                {
                    _localHostAppServerUrl = "http://" + values[0];
                }
                if( values.length > 1)
                {
                    _hostNameAppServerUrl = "http://" + values[1];
                }
            }
            else{
                // This entry is a string (with some newlines), so we use extract_string instead...
                // Go through the aliases
                StringTokenizer aliases = new StringTokenizer(val.extract_string(), s_NL, false);
                int x=0;
                while( aliases.hasMoreTokens() )
                {
                    if( x == 0 )
                    {
                        _localHostAppServerUrl = "http://" + aliases.nextToken();
                    }
                    else{
                        _hostNameAppServerUrl = "http://" + aliases.nextToken();
                    }
                    x++;
                }
            }
        }
        catch( ConfigException ex ) {
            System.out.println( ex.toString() );
            ex.printStackTrace();
        }
    }
    private void readDefaultAppServerScopeFromConfig()
    {
        try {

            _rootConfigScope.get_subscope(s_DEFAULT_J2EE_APPSERVER_SCOPE);
            _containsDefaultJ2EEAppServer = true;
        }
        catch( ConfigException ex ) {
        	_containsDefaultJ2EEAppServer = false;
        }
    }    
    
    /**
     * Retrieve the root config scope 
     *  
     * @return the root config scope
     */
    private  ConfigScope getRootConfigScope()
    {
        ConfigScope rootScope = null;

        try {
            org.omg.CORBA.Object obj = null;
            obj = _orb.resolve_initial_references(s_CONFIG_REPOSITORY_INIT_REF_STRING );
            ConfigRepositoryFinder finder = ConfigRepositoryFinderHelper.narrow(obj);
            BooleanHolder writable = new BooleanHolder();
            StringHolder type = new StringHolder();
            // An empty name asks for the default repository; the type holder reports whether it is
            // a CFR.
            rootScope = finder.find_repository("", writable, type);
            if(rootScope == null){
                String[] subs={_orbDomainName};
                throw new ProductRuntimeException( OrbConfigMessages.RETRIEVE_ROOT_SCOPE_FAILED, subs);
            }
            if( type.value.equalsIgnoreCase("cfr")){
                // we are talking to an IT_ConfigurationRepository
                _isRepositoryBased = true;
            }
            else {
                // we are talking to an IT_ConfigurationService
            	_isRepositoryBased = false;
            }
        }
        catch( InvalidName fatal ) {
            throw new ProductRuntimeException( OrbConfigMessages.ORB_CONFIG_INVALID_NAME,
                new String[] {s_CONFIG_REPOSITORY_INIT_REF_STRING }, fatal );
        }
        catch ( BAD_PARAM bp ) {
            throw new ProductRuntimeException( OrbConfigMessages.INIT_REF_NARROW_FAILED,
                new String[] { s_CONFIG_REPOSITORY_INIT_REF_STRING } , bp );
        }

        return rootScope;
        
    }
    private ORB OrbInit() throws ProductRuntimeException
    {

        ORB orb = null;

        // Make sure that no message-based orbs are created
        Vector args = new Vector();
        args.addElement("-ORBorb_plugins");
        args.addElement("");
        // the ORB reads the kept domain, where set
        if (_orbDomainName != null)
        {
            args.addElement("-ORBdomain_name");
            args.addElement(_orbDomainName);
        }
        if (_orbConfigDir != null)
        {
            args.addElement("-ORBconfig_domains_dir");
            args.addElement(_orbConfigDir);
        }
        String userArgs[] = new String[args.size()];
        args.copyInto(userArgs);

        try
        {
            orb = ORB.init(userArgs, null);
        }
        catch(INITIALIZE e) // Unable to initialize ORB
        {
            // See if this is an expected failure
            System.out.println( e.toString() );
            // Only this exact message is turned into a domain-connection error. A null message
            // would throw NullPointerException here.
            if( e.getMessage().equals("Failed to narrow CFR reference")){
                // Cannot connect to the domain
                throw new ProductRuntimeException(OrbConfigMessages.ORB_CONFIG_ERROR_ORB_INIT_FAILED, 
                                            new String[] { _orbDomainName }, e);
            }

            // unexpected error. Pass it up the chain
            throw e;
        }

        return orb;
    }

}
