/*
 * Drives one deployable service through the deployment stages. The constructor reads the component
 * document's service element into a generic server, an optional launcher and ORB, key, cluster and
 * replica names. performAction then dispatches each stage name to its handler. Boot stages run the
 * executable's prepare command, which publishes IORs to a file under the domain data directory.
 * Those IORs are loaded into m_iors, one is picked as m_ior, written through the dynamic deploy
 * writer and pushed into config stores by addIorData. The service is then started, optionally
 * installed as a Windows service, and later shut down either through its CORBA interface or
 * through its stop command.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ConfigurationOverride;
import com.gallerel.cfg.dd.ConfigurationValue;
import com.gallerel.cfg.dd.DDEntry;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.ServiceEntry;
import com.gallerel.corba.IT_CFR.ConfigRepositoryHelper;
import com.gallerel.corba.IT_FPS_Admin.ManagerHelper;
import com.gallerel.corba.IT_Location.LocatorHelper;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper;
import com.gallerel.corba.IT_Security.ServerHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * State is filled in two phases: configuration names in the constructor, IORs only after a
 * successful prepare. Methods that read m_iors or m_ior depend on a boot stage having run first.
 */
public class ServiceComponent
    extends CoreComponent
{
    /**
     * Set only when the service element has an exe child that yields text. prepare and ntInstall
     * build their commands from it, and prepare returns without doing anything when it is null.
     */
    GenericServer      m_genericServer;
    /**
     * Set from the launcher child. When present, and this is not a daemon install, it replaces the
     * generic server as the executable that is started and stopped.
     */
    Launcher           m_launcher;
    /**
     * Names the ORB. It forms the IOR file name in getIorPath and the dynamic IOR key, and both
     * prepare and ntInstall throw NO_ORB_NAME when it is null.
     */
    String             m_orbName;
    /**
     * When set, serviceBoot registers a named key for a master through the IMR agent. The value
     * IT_SecurityService also makes serviceBoot use the cfr boot store in a cfr domain.
     */
    String             m_key;
    String             m_cluster;
    String             m_replica;
    /**
     * Every IOR published by the last successful prepare, in the order getData returns them; null
     * until then.
     */
    IorData[]          m_iors;
    /**
     * The IOR that shutdown_internal resolves. It is the first entry whose header starts with
     * IT_Single, or in serviceBoot the first entry when none has that header.
     */
    IorData            m_ior;
    private String     m_tls_cert_filename;
    private String     m_tls_cert_password_file;
    private String     m_tls_cert_password;
    /**
     * Process factory used only when there is no driver; it is created lazily and then reused.
     */
    private ProcessFactory m_test_factory;
    
    private static Logger logger = 
        Logger.getLogger( ServiceComponent.class.getName() );


    ServiceComponent()
    {
    }

    
    /**
     * Only the first service element in the document is read. Without one, every name and
     * executable field stays null.
     */
    ServiceComponent( Driver driver, DDEntry entry )
        throws DeployerException
    {
        super( driver, entry );
    
        NodeList nl = getDocument().getElementsByTagName( "service" );
        
        if( nl.getLength() > 0 ) {
            Element e = (Element) nl.item( 0 );

            Node child = Parser.getNamedChild( e, "exe" );
            if( child != null ) {
                String line = Parser.getNodeText( child );
                if( line != null ) {
                    m_genericServer = new GenericServer( this, line, e );
                    // The generic server and the launcher are both published under the same
                    // name.instance.executable property key, the launcher after the generic
                    // server. Only a ServiceEntry supplies the instance name needed to build that
                    // key.
                    if( entry instanceof ServiceEntry ) {
                        driver.getDeployer().getProperties().
                            set_generic
                            ( entry.getName() + "." +
                              ((ServiceEntry) entry).getInstanceName()
                              + ".executable",
                              m_genericServer );
                    }
                }
            }

            child = Parser.getNamedChild( e, "launcher" );
            if( child != null ) {
                String line = Parser.getNodeText( child );
                if( line != null ) {
                    m_launcher = new Launcher( this, line, e );
                    if( entry instanceof ServiceEntry ) {
                        driver.getDeployer().getProperties().
                            set_generic
                            ( entry.getName() + "." +
                              ((ServiceEntry) entry).getInstanceName()
                              + ".executable",
                              m_launcher );
                    }
                }
            }
            
            // Each of these four children is optional, and a missing one leaves its field null.
            child = Parser.getNamedChild( e, "orbName" );
            if( child != null ) m_orbName = Parser.getNodeText( child );
            child = Parser.getNamedChild( e, "key" );
            if( child != null ) m_key = Parser.getNodeText( child );
            child = Parser.getNamedChild( e, "cluster" );
            if( child != null ) m_cluster = Parser.getNodeText( child );
            child = Parser.getNamedChild( e, "replica" );
            if( child != null ) m_replica = Parser.getNodeText( child );
        }
    }


    /**
     * Matches each iorData element by its header attribute against m_iors. For each match it adds
     * a fresh IorData, carrying the element text as variable name plus the optional scope, prefix,
     * dataType and substitution settings, to the stores that cfgDomain and bootDomain select.
     */
    void addIorData()
        throws DeployerException
    {
        NodeList nl = getDocument().getElementsByTagName( "iorData" );
        for( int count = 0; count < nl.getLength(); count++ ) {
            Element e = (Element) nl.item( count );
            // Only the exact string true sets either flag. An absent attribute reads as an empty
            // string and leaves the flag false.
            String bootAttrib = e.getAttribute( "bootDomain" );
            boolean isBoot = false;
            if( "true".equals( bootAttrib ) ) {
                isBoot = true;
            }
            String cfrAttrib = e.getAttribute( "cfgDomain" );
            boolean isCfr = false;
            if( "true".equals( cfrAttrib ) ) {
                isCfr = true;
            }
            //check to see if it is role specific
            String role = e.getAttribute( "role" );
            // A role attribute limits the element to components whose constraints accept that
            // role. A failed check skips the element before any IOR lookup, so that element can
            // never raise IORDATA_NOT_FOUND.
            if (role != null && role.length() > 0) {
                //build a constraint
                ArrayList constraints = new ArrayList();
                constraints.add( new Constraint( "role", role ) );
                if (!checkConstraints(constraints)) {
                        // constraints were not met so we skip
                    continue;
                }
            }
            
            String header = e.getAttribute( "header" );
            int i = 0;
            // IORs come only from prepare(), so this must run after prepare has published them; a
            // missing or unmatched header both raise IORDATA_NOT_FOUND.
            if (m_iors == null) {
                throw new ServiceDeployerException(ServiceDeployerException.IORDATA_NOT_FOUND, header, getIorPath());
            }
            // Linear search for the first IOR whose header equals the attribute exactly. Falling
            // off the end leaves i equal to the array length, which the following check turns into
            // an error.
            for(i=0; i<m_iors.length; i++)
            {
                if (header.equals(m_iors[i].getHeader() ) )
                {
                    break;
                }
            }
            if(i >= m_iors.length)
            {
                throw new ServiceDeployerException(ServiceDeployerException.IORDATA_NOT_FOUND, header, getIorPath());
            }
            // A new IorData is built here, so the per-element settings applied below leave the
            // shared entry in m_iors unchanged.
            IorData id = new IorData(m_iors[i].getHeader(), m_iors[i].getIor());
            id.setVarName( Parser.getNodeText( e ) );
            String scope = e.getAttribute( "scope" );
            if( scope != null && scope.length() > 0 )
            {
                id.setScope( e.getAttribute( "scope" ) );
            }
            String prefix = e.getAttribute( "prefix" );
            if( prefix != null && prefix.length() > 0 )
            {
                id.setPrefix( e.getAttribute( "prefix" ) );
            }
            String dataType = e.getAttribute( "dataType" );
            if( dataType != null && dataType.length() > 0 )
            {
                id.setDataType( e.getAttribute( "dataType" ) );
            }
            // Only type="substitute" turns substitution on; any other value, or none, leaves it
            // off.
            boolean substitution = false;
            String value = e.getAttribute( "type" );
            if( value != null && value.equals( "substitute" ) )
            {
                substitution = true;
            }
            id.setSubstitution( substitution );
            ConfigStore conf = null;
            ServiceDriver sd = (ServiceDriver) m_driver;
            // For the cfg domain, a substituting IOR goes to the handler store, falling back to
            // the main config when the driver has no handler; a non-substituting one goes to the
            // main config. An element is added once for each flag it sets, and one with neither
            // flag is built but stored nowhere.
            if(isCfr)
            {
                if( substitution ) {
                    conf = sd.getHandler();
                }
                if (conf == null) {
                    conf = sd.getConfig();
                }
                conf.addData( id );
            }
            if(isBoot)
            {
                // The boot copy goes to the cfr boot store, or to the main config when the driver
                // has no boot store.
                conf = sd.getCfrBoot();
                if (conf == null) {
                    conf = sd.getConfig();
                }
                conf.addData( id );
            }
        }
    }
    
    
    /**
     * Returns a new environment array: the given entries first, unchanged and in order, then one
     * NAME=value entry per credential that is set. For example, three process entries plus a CSIV2
     * user id and token, with no domain and no link security settings, give five entries; the last
     * two are the GSSUP id and password.
     */
    private String[] addSecurityArgs( String args[] )
    {
        ServiceDriver sd = (ServiceDriver) m_driver;
        
        // A capacity of six matches the six settings that can be appended below.
        Vector securityVector = new Vector( 6 );
        
        // Check for CSIV2 username
        String csiv2UserId = sd.getCSIV2UserId();
        if( csiv2UserId != null )
        {
            securityVector.add("IT_INHERITABLE_GSSUP_ID=" + csiv2UserId );
        }
        
        // Check for CSIV2 token
        String csiv2Token = sd.getCSIV2Token();
        if( csiv2Token != null )
        {
            securityVector.add("IT_INHERITABLE_GSSUP_PW=" + csiv2Token );
        }
        
        // Check for CSIV2 domain name
        String csiv2Domain = sd.getCSIV2Domain();
        if( csiv2Domain != null )
        {
            securityVector.add("IT_INHERITABLE_GSSUP_DOMAIN=" + csiv2Domain );
        }
        
        // Check for TLS settings
        LinkSecuritySettings security_settings = 
            (LinkSecuritySettings)m_entry.getMiscData( "LinkSecuritySettings" );
        if( security_settings != null ) {
            if( security_settings.getTlsCertFileName() != null ) {
                securityVector.add( "IT_INHERITABLE_TLS_CERT_FILE_NAME="
                                    + security_settings.getTlsCertFileName() );
            }
            if( security_settings.getTlsCertPasswordFileName() != null ) {
                securityVector.add( "IT_INHERITABLE_TLS_CERT_PW_FILE="
                                    + security_settings.getTlsCertPasswordFileName() );
            }
            if( security_settings.getTlsCertPassword() != null ) {
                securityVector.add( "IT_INHERITABLE_PW="
                                    + security_settings.getTlsCertPassword() );
            }
        }
        
        String newargs[] = new String[args.length+securityVector.size()];

        System.arraycopy( args, 0, newargs, 0, args.length );
        for( int k=0; k<securityVector.size(); k++ )
        {
            newargs[k+args.length] = (String) securityVector.elementAt(k);
        }
        
        return newargs;
    }


    /**
     * Logs the first problem it finds as a WARNING and returns false. A path that exists and is
     * readable returns true without logging anything.
     */
    private boolean check_read_access( File path )
    {
        if( !path.exists() )
        {
            m_driver.getDeployer().getLog().log
                ( "WARNING : " +
                  path.getPath() +
                  " does not exist" ); 
            return false;
        }
        if( !path.canRead() )
        {
            m_driver.getDeployer().getLog().log
                ( "WARNING : " +
                  path.getPath() +
                  " is not readable" ); 
            return false;
        }
        return true;        
    }

    
    /**
     * Same pattern for writability. processCopies calls it before creating a destination, so a
     * destination that does not exist yet logs a does not exist warning even when it is created
     * right afterwards.
     */
    private boolean check_write_access( File path )
    {
        if( !path.exists() )
        {
            m_driver.getDeployer().getLog().log
                ( "WARNING : " +
                  path.getPath() +
                  " does not exist" ); 
            return false;
        }
        if( !path.canWrite() )
        {
            m_driver.getDeployer().getLog().log
                ( "WARNING : " +
                  path.getPath() +
                  " is not writable" );
            return false;
        }
        return true;        
    }


    /**
     * Deletes the published IOR file unless the persist property is set. A DeployerException from
     * getIorPath is ignored, and nothing is deleted in that case.
     */
    void cleanup()
    {
        if( m_driver.getDeployer().getProperties().persist() ) return;
        File file = null;
        try {
            String path = getIorPath();
            if( path != null ) file = new File( path );
        }
        catch( DeployerException e ) {}
        if( file != null ) file.delete();
    }


    /**
     * Flushes the cfr boot store when the driver has one; otherwise does nothing.
     */
    void configBoot()
        throws DeployerException
    {
        ServiceDriver driver = (ServiceDriver) m_driver;
        ConfigStore config = driver.getCfrBoot();
        if( config != null ) config.flush();
    }


    /**
     * Flushes the driver's main config store, with no other work at this stage.
     */
    void configPopulate()
        throws DeployerException
    {
        ServiceDriver driver = (ServiceDriver) m_driver;
        ConfigStore config = driver.getConfig();
        config.flush();
    }


    /**
     * On Windows with a daemon install, the service is first uninstalled quietly and then
     * installed with logging. The quiet uninstall passes ui as false, so a non-zero exit from it
     * raises no exception.
     */
    void configPrepare()
    	throws DeployerException
    {
    	String env = System.getProperty( "os.name" );
    	if( env.startsWith( "Windows" ) ) {
    		if( daemonInstall() ) {
    			ntInstall( false, false );
    			ntInstall( true, true );
    		}
    	}
    	
        ServiceDriver driver = (ServiceDriver) m_driver;
        // The cfr boot store is flushed before the service starts. The service is recorded as
        // running only after run returns without throwing.
        ConfigStore config = driver.getCfrBoot();
        config.flush();
        run();
        driver.addRunningService( this );
    }


    void createExtraDomainDataDirs()
        throws DeployerException
    {
        // Each domainDataRoot element is handed to the install object, which creates the extra
        // data directories it describes.
        NodeList nl = getDocument().getElementsByTagName( "domainDataRoot" );
        for( int count = 0; count < nl.getLength(); count++ ) {
            getDriver().getDeployer().getInstall().
                createExtraDataDirs( nl.item( count ) );
        }    	
    }


    boolean daemonInstall()
    {
        return( m_driver.getDeployer().isServiceDaemonInstall() );
    }


    /**
     * When the invob property is set and the generic server executable does not exist, a warning
     * is logged and the method returns. In that case nothing else happens, including the
     * superclass deploy.
     */
    void deploy()
        throws DeployerException
    {
        BaseDeployer deployer = m_driver.getDeployer();

        if( deployer.getProperties().invob() && ( m_genericServer != null ) ) {
            String exe = m_genericServer.getExe();
            if( !(new File( exe )).exists() ) {
                deployer.getLog().log
                    ( "WARNING: service " + m_orbName +
                      " not available on this platform." );

                return;
            }
        }
        
        // Domain data directories are created here only once the driver is initialized.
        if( m_driver.isInitialized() ) {
            getDriver().getDeployer().getInstall().
                createDomainDataDir();

            createExtraDomainDataDirs();
        }

        super.deploy();

        // if the admin is appearing, then the name of this service
        // will be 'admin'. We want to remember the admin for special
        // treatment later.
        //
        if( m_name != null && m_name.equals( "admin" ) ) {
            ServiceDriver driver = (ServiceDriver) m_driver;
            driver.setAdmin( this );
        } else {
            // All entities with executables are added to the driver.
            //
            if( getExecutable() != null ) {
                ServiceDriver d = (ServiceDriver) m_driver;
                d.addService( this );
            }
        }
    }


    /**
     * Unless service prepare is disabled or the component is embedded, flushes the cfr boot store,
     * runs prepare and writes every published IOR through the dynamic deploy writer. It does not
     * start the service.
     */
    void domainBoot()
        throws DeployerException
    {
        getDriver().getDeployer().getInstall().createDomainDataDir();
        boolean noServicePrepare =
            m_driver.getDeployer().getProperties().noServicePrepare();
        ServiceDriver driver = (ServiceDriver) m_driver;
        if ( !noServicePrepare && !isEmbedded() ) {
            ConfigStore config = driver.getCfrBoot();
            config.flush();
	        this.prepare();
            String ior_file_name = getIorPath();
            // prepare returns early without setting m_iors when there is no generic server; that
            // case ends here with IORDATA_NOT_FOUND.
            if (m_iors == null || m_iors.length == 0){
                throw new ServiceDeployerException(ServiceDeployerException.IORDATA_NOT_FOUND, m_name, ior_file_name);
            }
            DtdWriter file = new EntityWriter();
            String key = null;
            DynamicDeploy deploy = 
                getDriver().getDeployer().getDynamicDeploy();
            // An IT_Single header is written under the master.single.ior key and becomes m_ior.
            // Every other header is written under the single replicated.ior key.
            for (int i=0; i< m_iors.length; i++)
            {
                String header = m_iors[i].getHeader();
            //
            // if we find that the header is an IT_Single_Service_Domain
            // then we want to place the master ior in the master directory
            //

            if (header.startsWith("IT_Single")){
                m_ior = m_iors[i];
                key =  dynamicIorPrefix() + "." + "master.single.ior";
                String out = file.format( key, m_iors[i].getIor() );
                deploy.write(out);
            }
            else{
                key =  dynamicIorPrefix() + "." +"replicated.ior";
                String out = file.format( key, m_iors[i].getIor() );
                deploy.write(out);
            }
            }
        }
        else {
                ((Category)logger).debug("domainboot finished without need to prepare CFR");
            }
    }

    
    /**
     * Returns the ORB name used as the dynamic IOR key prefix. Any name that starts with the
     * config_rep prefix string is cut back to exactly that prefix, so names extending it share one
     * key. m_orbName must be set.
     */
    String dynamicIorPrefix()
    {
        String orb_name = m_orbName;
        if( orb_name.startsWith
            ( "iona_services.config_rep" ) ) {
            orb_name = "iona_services.config_rep";
        }
        return( orb_name );
    }


    void filePopulate()
        throws DeployerException
    {
    }


    /**
     * Chooses the executable that controls the service: none when embedded; the generic server for
     * a Windows daemon install or when there is no launcher; otherwise the launcher. Unlike
     * getExecutable, a daemon install on another platform still picks the launcher when one
     * exists.
     */
    ServiceExecutable getControlExecutable()
    {
        ServiceExecutable rc = null;
        String env = System.getProperty( "os.name" );
        boolean isNtOs = env.startsWith( "Windows" );

        if( isEmbedded() ) {
            return( rc );
        } else if( isNtOs && daemonInstall() ) {
            rc = m_genericServer;
        } else if( m_launcher == null )
        {
            rc = m_genericServer;
        }
        else
        {
            rc = m_launcher;
        }
        return( rc );
    }


    /**
     * Used by run, stop and deploy. Any daemon install selects the generic server, whatever the
     * platform, and an embedded component gets null.
     */
    ServiceExecutable getExecutable()
    {
        ServiceExecutable rc = null;
        if( isEmbedded() ) {
            return( rc );
        } else if( daemonInstall() || ( m_launcher == null ) ) {
            rc = m_genericServer;
        } else {
            rc = m_launcher;
        }
        return( rc );
    }


    GenericServer getGenericServer()
    {
        return( m_genericServer );
    }


    /**
     * Builds dir + separator + orbName + ".ior". dir is the domain.log.dir property when set,
     * otherwise the install's domain data directory, and MISSING_DATUM is thrown when neither is
     * available. For example, directory d and ORB name n give d/n.ior where the separator is /.
     */
    String getIorPath()
        throws DeployerException
    {
        String domainDataDir = getDriver().getDeployer().getProperties().get( "domain.log.dir" );
        if( domainDataDir == null ) {
            domainDataDir = getDriver().getDeployer().
            getInstall().getDomainDataDir();
        }

        if( domainDataDir == null ) {
            throw new CoreDeployerException( CoreDeployerException.MISSING_DATUM, "domain data directory" );
        }

        return domainDataDir + File.separator +
            m_orbName + ".ior";
    }


    Launcher getLauncher()
    {
        return m_launcher;
    }


    String getOrbName()
    {
        return m_orbName;
    }


    public String getQualifiedDomainName()
    {
        // Same as the gateway variant with forGateway false, so the cfr entry itself gets the cfr-
        // prefix.
        return getQualifiedDomainName( false );
    }

    
    /**
     * Prefixes the descriptor's domain name by domain type. In a cfr domain, the security entry
     * gets cfr-, as does the cfr entry unless forGateway is set; any other entry gets secure- when
     * the descriptor has authenticated services. In a link domain, secure- is used when
     * authenticated services exist, and other types get no prefix. For domain d in a cfr domain,
     * the cfr entry gives cfr-d, or with forGateway gives secure-d or d.
     */
    public String getQualifiedDomainName( boolean forGateway )
    {
        DeploymentDescriptor dd = m_entry.getDescriptor();
        String domainPrefix = "";
        String domainType = m_entry.getDescriptor().getDomainType();
        if ("cfr".equals(domainType) )
        {
                if( ("cfr".equals(m_entry.getName()) && !forGateway)
                    || "security".equals(m_entry.getName()) )
                {
                    domainPrefix = "cfr-";
                }
                else if (dd.hasAuthenticatedServices())
                {
                    domainPrefix = "secure-";
                }
        }
        if( "link".equals(domainType) ) {
            if( dd.hasAuthenticatedServices() ) {
                domainPrefix = "secure-";
            }
        }
        return domainPrefix + dd.getDomainName();
    }


    /**
     * Uses the deployer's factory whenever a driver is present. Without one, a single private
     * factory is created on first use, and synchronization stops two concurrent first calls from
     * each creating one.
     */
    private synchronized ProcessFactory get_component_process_factory()
    {
        if( m_driver == null ) {
            if( m_test_factory == null ) {
                m_test_factory = new ProcessFactory();
            }
            return m_test_factory;
        } else {
            return m_driver.getDeployer().get_process_factory();
        }
    }


    void imrBoot()
        throws DeployerException
    {
        // The imrBoot stage runs exactly the serviceBoot sequence.
        serviceBoot();
    }


    /**
     * True when the inherited checkConstraints accepts the constraint webservices=embedded.
     */
    boolean isAppserverWithEmbeddedWebServicesContainer()
    {
           ArrayList constraints = new ArrayList();
        constraints.add(new Constraint("webservices", "embedded"));
        return checkConstraints(constraints);
    }

    
    /**
     * Non-service domain entries count as master and never as replica, while service entries
     * answer from the ServiceEntry. m_entry must be a DomainEntry, and a service one must also be
     * a ServiceEntry, or the casts throw ClassCastException.
     */
    boolean isMaster()
    {
        boolean rc;
        if( ((DomainEntry) m_entry).isService() ) {
            rc = ((ServiceEntry) m_entry).isMaster();
        } else {
            rc = true;
        }

        return( rc );
    }

    
    boolean isReplica()
    {
        boolean rc;
        if( ((DomainEntry) m_entry).isService() ) {
            rc = ((ServiceEntry) m_entry).isReplica();
        } else {
            rc = false;
        }
        return( rc );
    }


    void linkDomain()
        throws DeployerException
    {
    }    


    /**
     * Builds a message such as component 'c' at stage 's' has 2 additional config elements. The
     * plural s is dropped only for a count of exactly one, so a count of zero also reads elements.
     */
    private void log_additional_items_result
        ( String              stageStr,
          Collection          added )
	{
        StringBuffer buffer = new StringBuffer();
        buffer.append( "component '" );
        buffer.append( name() );
        buffer.append( "' at stage '" );
        buffer.append( stageStr );
        buffer.append( "' has " );
        buffer.append( added.size() );
        buffer.append( " additional config element" );
        if( added.size() != 1 ) {
            buffer.append( "s" );
        }

        ((Category)logger).debug(buffer.toString());
	}
    

    /**
     * True as soon as the document contains at least one iorData element, anywhere in its tree.
     */
    boolean needsIorData()
    {
        boolean rc = false;
        NodeList nl = getDocument().getElementsByTagName( "iorData" );
        if( nl.getLength() > 0 ) {
            rc = true;
        }
        return( rc );
    }


    /**
     * Decides by service name. fps runs when the descriptor has proxified services on this deploy
     * node; locator and node_daemon run unless this is a replica; security runs when there are
     * authenticated services on the node; a master cfr always runs. Any other ServiceEntry runs
     * only if it has replicas on the same host, and a non-master cfr falls through to that last
     * rule.
     */
    boolean needsToRun()
    {
        boolean rc = false;

        ServiceDriver sd = (ServiceDriver) m_driver;
        if( "fps".equals( m_name ) ) {
	        DeploymentDescriptor dd = m_entry.getDescriptor();
	        rc = dd.hasProxifiedServices
                ( m_driver.getDeployer().getDeployNode() );
        } else if( "locator".equals( m_name ) ||
                   "node_daemon".equals( m_name ) ) {
            if( isReplica() ) {
                rc = false;
            } else {
                rc = true;
            }
        } else if( "security".equals( m_name ) ) {
            DeploymentDescriptor dd = m_entry.getDescriptor();
            rc = dd.hasAuthenticatedServices
                ( m_driver.getDeployer().getDeployNode() );
        } else if( "cfr".equals( m_name ) && isMaster() ) {
            rc = true;
        } else if( m_entry instanceof ServiceEntry ) {
            rc = ((ServiceEntry) m_entry).hasReplicasOnSameHost();
        }

        return( rc );
    }

    
    /**
     * Writes an initiating line at debug level before each stage is dispatched.
     */
    private void notify_initiating_action
        ( String              stage_name )
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "initiating " );
        buffer.append( stage_name );
        ((Category)logger).debug( buffer.toString() );
    }


    /**
     * Installs or uninstalls the service as a Windows service by running the generic server's base
     * command with product and config directory options and an install or uninstall argument.
     * Nothing is done unless this is a daemon install and the service does not start on demand.
     */
    void ntInstall( boolean install, boolean ui )
    	throws DeployerException
    {
        if( !daemonInstall() ) return;
        if( startsOnDemand() ) return;
        if( m_orbName == null ) {
            throw new ServiceDeployerException
                ( ServiceDeployerException.NO_ORB_NAME, name() );
        }

        // The leading space separates this argument from the quoted config directory appended
        // before it.
        String daemonArg = " install";

        if( !install ) {
            daemonArg = " uninstall";
        }

        String command =
            m_genericServer.getBaseCommand
            ( getQualifiedDomainName(),
              getDriver().getDeployer().getInstall().getConfigDomainsDir() );
        
        command += " -ORBproduct_dir \"";
        command += getDriver().getDeployer().getInstall().getProductDir();
        command += "\" -ORBconfig_dir \"";
        command += getDriver().getDeployer().getInstall().getEtcDir();
        command += "\"";

        command += daemonArg;

        BaseDeployer deployer = (Deployer) m_driver.getDeployer();

        Log log = deployer.getLog();

        if( ui ) log.log( "STARTING TO " +
            daemonArg.toUpperCase() +
            " NT SERVICE: " + m_orbName );

        // Process output goes to the log only when ui is set.
        Process p = get_component_process_factory().createProcess
            ( command, ui ? log : null );

        // The process environment is set only when invob is off; unlike prepare and run, no
        // security entries are added here.
        if( !deployer.getProperties().invob() ) {
            p.setenv( ((EnvConfig)m_driver.getEnv()).getProcessEnv() );
        }

        int rc = p.exec( 0 );
        if( ui ) {
            if( rc == 0 ) {
                log.log( "COMPLETED " +
                    daemonArg.toUpperCase() +
                    " NT SERVICE: " + m_orbName );
            } else {
                log.log( "ERROR: exiting with value: " + rc );
            }
        }
        // A failed install always throws NTINSTALL. A failed uninstall throws NTUNINSTALL only
        // when ui is set, which lets callers run a quiet uninstall before a fresh install.
        if( rc != 0 ) {
            if( install ) {
                throw new ServiceDeployerException
                    ( ServiceDeployerException.NTINSTALL,
                      m_orbName,
                      Integer.toString( rc ) );
            } else {
                if( ui ) {
                    throw new ServiceDeployerException
                        ( ServiceDeployerException.NTUNINSTALL,
                          m_orbName,
                          Integer.toString( rc ) );
                }
            }
        }
    }


    /**
     * Joins IT, the ORB name and the qualified domain name with spaces. For example, ORB name n in
     * link domain d with authenticated services gives IT n secure-d.
     */
    String ntServiceName()
    {
        return "IT " + getOrbName() + " " +
            getQualifiedDomainName();
    }


    /**
     * Maps a stage name to its handler by exact, case-sensitive comparison. An unknown stage is
     * only logged at debug level and otherwise ignored.
     */
    void performAction
        ( String              stage )
        throws DeployerException
    {
        notify_initiating_action( stage );
        if( stage.equals( "filePopulate" ) ) {
            filePopulate();
        } else if( stage.equals( "linkDomain" ) ) {
            linkDomain();
        } else if( stage.equals( "domainBoot" ) ) {
            domainBoot();
        } else if( stage.equals( "configPrepare" ) ) {
            configPrepare();
        } else if( stage.equals( "imrBoot" ) ) {
            imrBoot();
        } else if( stage.equals( "serviceBoot" ) ) {
            serviceBoot();
        } else if( stage.equals( "configPopulate" ) ) {
            configPopulate();
        }
    }


    /**
     * Runs the generic server's prepare command, which publishes the service's IORs to the file
     * named by getIorPath, and loads them into m_iors on success. Nothing happens without a
     * generic server, and a missing executable or ORB name throws before any process starts.
     */
    void prepare()
        throws DeployerException
    {
        if( m_genericServer == null ) {
            return;
        }

        File executable_file = new File( m_genericServer.getExe() );
        if( !executable_file.exists() ) {
            ((Category)logger).debug("installation is missing executable : " +
                executable_file.getPath());
            throw new ServiceDeployerException
                ( ServiceDeployerException.NO_EXECUTABLE,
                  m_genericServer.getExe() );
        } else {
            if( m_orbName == null ) {
                ((Category)logger).debug("service component " + name() +
                	" is missing an ORB name" );
                throw new ServiceDeployerException
                    ( ServiceDeployerException.NO_ORB_NAME, name() );
            }
            
            String publish_file_name = getIorPath();
            
            String command =
                m_genericServer.getBaseCommand
                ( getQualifiedDomainName(),
                  getDriver().getDeployer().getInstall().getConfigDomainsDir() );

            StringBuffer cmd_buffer = new StringBuffer( command );
            
            String env = System.getProperty( "os.name" );
            boolean isNtOs = env.startsWith( "Windows" );

            // The command ends in prepare -publish_to_file=path. On Windows the path is wrapped in
            // double quotes, so a path containing spaces reaches the process as one argument.
            cmd_buffer.append( " prepare -publish_to_file=" );
            if( isNtOs ) {
                cmd_buffer.append( "\"" );
            }
            cmd_buffer.append( publish_file_name );
            if( isNtOs ) {
                cmd_buffer.append( "\"" );
            }

            BaseDeployer deployer = (Deployer) m_driver.getDeployer();
            Log log = deployer.getLog();
            log.log( "STARTING TO PREPARE: " + m_orbName );
            Process p = 
                get_component_process_factory().createProcess( cmd_buffer.toString(), log );

            if( !deployer.getProperties().invob() ) {
                /*
                 * Not running invob: pass the process environment,
                 * extended with the security settings, to the child process.
                 */
                String[] env_array = 
                    addSecurityArgs( ((EnvConfig)m_driver.getEnv()).getProcessEnv() );
                p.setenv( env_array );
            }
            
            // A timeout (code 10) becomes SERVICE_PREPARE_TIMEDOUT, reporting the ORB name and the
            // timeout value.
            int timeout = deployer.getProperties().processTimeout();
            int rc = 0;
            try {
                rc = p.exec( timeout );
            } catch( DeployerException e ) {
                if( e.code() == CoreDeployerException.PROCESS_TIMEDOUT ) {
                    throw new ServiceDeployerException
                        ( ServiceDeployerException.SERVICE_PREPARE_TIMEDOUT,
                          m_orbName,
                          Integer.toString( timeout ) );
                }
                throw e;
            }
            
            if( rc == 0 ) {
                log.log( "COMPLETED PREPARE: " + m_orbName );
            } else {
                log.log( "FAILED TO PREPARE: service exited with value: " + rc );
            }

            // When no error text was captured, the plain SERVICE_PREPARE code reports only the ORB
            // name and the exit value.
            if( rc != 0 ) {
                String errs = p.getLastErrors();
                if( errs != null ) {
                    String[] substitutions = null;
                    // As in run(), a fourth substitution pointing at the domain log is added only
                    // when more errors are pending, and it selects SERVICE_PREPARE_MORE_ERRORS rather
                    // than SERVICE_PREPARE_ERRORS.
                    if( p.hasMoreErrors() ) {
                        substitutions = new String[4];
                        substitutions[3] = log.getDomainLogName();
                    } else {
                        substitutions = new String[3];
                    }
                    substitutions[0] = m_orbName;
                    substitutions[1] = Integer.toString( rc );
                    substitutions[2] = errs;
                    if( p.hasMoreErrors() ) {
						throw new ServiceDeployerException
							( ServiceDeployerException.SERVICE_PREPARE_MORE_ERRORS,
								substitutions );
                    } else {
                        throw new ServiceDeployerException
                            ( ServiceDeployerException.SERVICE_PREPARE_ERRORS,
                              substitutions );
                    }
                } else {
                    throw new ServiceDeployerException
                        ( ServiceDeployerException.SERVICE_PREPARE,
                          m_orbName,
                          Integer.toString( rc ) );
                }
            }

            // m_iors is replaced only after a successful prepare; addIorData and domainBoot depend
            // on it being set, and throw IORDATA_NOT_FOUND when it is null or has no matching
            // header.
            IorData iorData[] = IorData.getData(publish_file_name);
            m_iors = iorData;
        }    
    }

    
    /**
     * Walks the direct children of a copy node in document order, handling filter, configFile,
     * config and data elements. Unreadable sources and copy failures are logged as warnings and
     * never thrown. Filters accumulate in one table as they are met, so a copy uses only the
     * filters that precede it, and a later filter with the same phrase replaces an earlier one.
     */
    void processCopies( Node node, boolean recursive )
    {
        LocalInstallData localPlatform = m_driver.getDeployer().getInstall();
        Hashtable filters = null;

        Node child = node.getFirstChild();
        while( child != null ) {
            if( (child.getNodeType() == Node.ELEMENT_NODE) &&
                child.getNodeName().equals( "filter" ) ) {
                if( filters == null ) filters = new Hashtable();
                String phrase = ((Element) child).getAttribute( "phrase" );
                String subst = ((Element) child).getAttribute( "subst" );
                String fileSeparator = ((Element) child).getAttribute( "fileseparator" );
                ServiceDriver sd = (ServiceDriver) m_driver;
                // With fileseparator="property", the platform file separator in subst is replaced
                // by the property-file separator, unless the two are equal. For a one-character
                // separator the loop keeps the text between occurrences and inserts the
                // replacement, so a<sep>b<sep>c becomes a<rep>b<rep>c and the tail after the last
                // occurrence is appended unchanged.
                if( fileSeparator.equals ( "property" ) ) {
                    if( !LocalPlatformData.file_sep.equals
                        ( LocalPlatformData.property_file_sep ) ) {
                        String match;
                        String new_str = "";
                        int length = LocalPlatformData.file_sep.length();
                        int index = subst.indexOf( LocalPlatformData.file_sep, 0 );
                        int last = 0;
                        while( index != -1 ) {
                            match =
                            	subst.substring( last, index-length+1 );
                            new_str = new_str.concat( match + LocalPlatformData.property_file_sep );
                            last = index + length;
                            index = subst.indexOf( LocalPlatformData.file_sep, last );
                        }
                        new_str = new_str.concat
                        	( subst.substring( last, subst.length() ) );
                        subst = new_str;
                    }
                }
                filters.put( phrase, subst );
            }
            if( (child.getNodeType() == Node.ELEMENT_NODE) &&
                child.getNodeName().equals( "configFile" ) ) {
                if( filters == null ) filters = new Hashtable();
				// The source directory is the templates etc directory plus the srcDir attribute.
				// The destination is always this domain's config directory, and srcFile is copied
				// there as destFile through the current filters.
				String srcDir = localPlatform.getProductVersionTemplatesEtcDir();
				srcDir += "/";
                srcDir += ((Element) child).getAttribute( "srcDir" );
                String srcFile  = ((Element) child).getAttribute( "srcFile" );
                String destFile = ((Element) child).getAttribute( "destFile" );
                ServiceDriver sd = (ServiceDriver) m_driver;
                File srcLoc = new File( srcDir );
                String loc = localPlatform.getConfigDomainsDomainDir(); 
                File dstLoc = new File( loc );
                // An unreadable source skips the element. An unwritable destination is created
                // with mkdirs and checked again, and the copy happens only if that second check
                // passes.
                if( check_read_access( srcLoc ) ) {
                    if( !check_write_access( dstLoc ) ) {
                        m_driver.getDeployer().getLog().log
                            ( "MKDIR " + dstLoc.getPath() );
                        dstLoc.mkdirs();
                    }
                    if( check_write_access( dstLoc ) ) {
                        m_driver.getDeployer().getLog().log
                            ( "COPY RESOURCE " +
                              srcLoc.getPath() +
                              "/" + srcFile + " " +
                              "TO " + dstLoc.getPath() );
                        try {
                            FileSystemHelper.copyFile( srcLoc, srcFile, dstLoc, destFile, filters );
                        }
                        catch( Exception e ) {
                            m_driver.getDeployer().getLog().log
                                ( "WARNING " +
                                  ( e.getMessage() == null ? e.toString() : e.getMessage() ) ); 
                        }
                    }
                }   
            }
            if( (child.getNodeType() == Node.ELEMENT_NODE) &&
                child.getNodeName().equals( "config" ) ) {
                // The element text names a directory under the templates etc directory whose
                // contents are copied. An absent mkdir attribute reads as an empty string and
                // selects the domain config directory itself; otherwise a subdirectory of that
                // name is used.
                String mkdir = ((Element) child).getAttribute( "mkdir" );
                File srcLoc = new File
                    ( localPlatform.getProductVersionTemplatesEtcDir(),
                      Parser.getNodeText( child ) );
                if( check_read_access( srcLoc ) ) {
                    File dstLoc = null;
                    if( "".equals( mkdir ) ) {
                        dstLoc = new File( localPlatform.getConfigDomainsDomainDir() );
                    } else {
                        dstLoc = new File( localPlatform.getConfigDomainsDomainDir(), mkdir );
                    }
                    if( !check_write_access( dstLoc ) ) {
                        m_driver.getDeployer().getLog().log( "MKDIR " + dstLoc.getPath() );
                        dstLoc.mkdirs();
                    }
                    if( check_write_access( dstLoc ) ) {
                        m_driver.getDeployer().getLog().log( "COPY RESOURCES " + srcLoc.getPath() + " " + "TO " + dstLoc.getPath() );
                        try {

                            FileSystemHelper.copyDirectoryContents(
                                     srcLoc.getPath(), dstLoc.getPath(), recursive, filters);
                        } catch (Exception e) {
                            m_driver.getDeployer().getLog().log( "WARNING " +
                                (e.getMessage() == null ? e.toString() : e.getMessage()) );
                        }
                    }
                }
            }
            if( (child.getNodeType() == Node.ELEMENT_NODE) &&
                child.getNodeName().equals( "data" ) ) {
                // The text and mkdir values are converted with FileSystemHelper.toPath, with a
                // debug line whenever that changes them. The source lies under the templates var
                // directory, and the destination is the domain data DB directory or its
                // subdirectory named by mkdir.
                String mkdir = ((Element) child).getAttribute( "mkdir" );
                String text = Parser.getNodeText(child);
                // A data element without text is skipped entirely.
                if (text != null) {
                    String fixedText = FileSystemHelper.toPath(text);
                    if (!text.equals(fixedText) ) {
                        ((Category)logger).debug("substituted " + text + " with " + fixedText);
                    }
                    String fixedMkDir = FileSystemHelper.toPath(mkdir);
                    if (!mkdir.equals(fixedMkDir) ) {
                        ((Category)logger).debug("substituted " + mkdir + " with " + fixedMkDir);
                    }
                    File srcLoc = new File(localPlatform.getProductVersionTemplatesVarDir(), fixedText             );
                    if( check_read_access( srcLoc ) ) {
                        File dstLoc = null;
                        if( fixedMkDir != null && "".equals( fixedMkDir ) ) {
                            dstLoc = new File( localPlatform.getDomainDataDBDir() );
                        } else {
                            dstLoc = new File( localPlatform.getDomainDataDBDir(), fixedMkDir );
                        }
                        if( !check_write_access( dstLoc ) ) {
                            m_driver.getDeployer().getLog().log
                                ( "MKDIR " +
                                  dstLoc.getPath() );
                            dstLoc.mkdirs();
                        }
                        if( check_write_access( dstLoc ) ) {
                            m_driver.getDeployer().getLog().log
                                ( "COPY RESOURCES " +
                                  srcLoc.getPath() +
                                  " " + "TO " +
                                  dstLoc.getPath() ); 
                            try {
                                FileSystemHelper.copyDirectoryContents(srcLoc.getPath(),
                                 dstLoc.getPath(), recursive, filters);
                            }
                            catch( Exception e ) {
                                m_driver.getDeployer().getLog().log
                                    ( "WARNING " +
                                    e.getMessage() ); 
                            }
                        }
                    }
                }
            }
            child = child.getNextSibling();
        }
    }


    /**
     * Only logs a warning, so non-java delegates never run.
     */
    void processCxxDelegate( Node delegate, String call, String mode )
    {
        Log log = m_driver.getDeployer().getLog();
        
        log.log( "WARNING: Cxx delegates not operational." );
    }


    /**
     * Element children named java go to processJavaDelegate and every other element goes to
     * processCxxDelegate. A missing or empty call defaults to main and a missing or empty mode to
     * inline, and text and other non-element children are skipped.
     */
    void processDelegates( Node values )
    {
        Node delegate = values.getFirstChild();
        while( delegate != null ) {
            ((Category)logger).debug("processing delegate node '" +
                                  delegate.getNodeName() + "'"); 
            if( delegate.getNodeType() == Node.ELEMENT_NODE ) {
                Element element = (Element) delegate;
                String call = element.getAttribute( "call" );
                if( (call == null) || ("".equals(call)) ) {
                    call = "main";
                }
                String mode = element.getAttribute( "mode" );
                if( (mode == null) || ("".equals(mode)) ) {
                    mode = "inline";
                }
                if( delegate.getNodeName().equals( "java" ) ) {
                    processJavaDelegate( delegate, call, mode );
                } else {
                    processCxxDelegate( delegate, call, mode );
                }
            }
            delegate = delegate.getNextSibling();
        }    
    }


    /**
     * Accepts only call main and mode inline, compared case-insensitively, and otherwise logs an
     * ERROR without running anything. Child tag names are also matched case-insensitively: entry,
     * classpath with its action attribute, arguments, property name/value pairs and classfilter
     * configure the delegate. Unknown tags are ignored, and the delegate runs once after all
     * children are read.
     */
    void processJavaDelegate( Node values, String call, String mode )
    {
        Log log = m_driver.getDeployer().getLog();

        if( !"main".equalsIgnoreCase( call ) ) {
            log.log( "ERROR: Supported Java delegate call style is: 'main'." );
        } else if ( !"inline".equalsIgnoreCase( mode ) ) {
            log.log( "ERROR: Supported Java delegate run mode is: 'inline'." );
        } else {
            JavaDelegate proxy = new JavaDelegate( log, call, mode );
            
            Node child = values.getFirstChild();
            
            while( child != null ) {
                ((Category)logger).debug("  processing node: " + 
                                      child.getNodeName());        
                if( child.getNodeType() == Node.ELEMENT_NODE ) {
                    String tagName = child.getNodeName();
                    if( tagName.equalsIgnoreCase( "entry" ) ) {
                        proxy.set_entry( Parser.getNodeText( child ) );                    
                    } else if( tagName.equalsIgnoreCase( "classpath" ) ) {
                    	Element e = (Element) child;
                    	String action = e.getAttribute( "action" );
                        proxy.set_classpath( Parser.getNodeText( child ), action );                    
                    } else if( tagName.equalsIgnoreCase( "arguments" ) ) {
                        proxy.set_arguments( Parser.getNodeText( child ) );                    
                    } else if( tagName.equalsIgnoreCase( "property" ) ) {
                    	Element e = (Element) child;
                    	String name = e.getAttribute( "name" );
                    	String value = e.getAttribute( "value" );
                        proxy.add_property( name, value );                    
                    } else if( tagName.equalsIgnoreCase( "classfilter" ) ) {
                        proxy.add_filter( Parser.getNodeText( child ) );                    
                    }
                }
                child = child.getNextSibling();
            }
            proxy.run();
        }
    }


    /**
     * Each copy child is processed with its recursive attribute parsed by Boolean(String). Only
     * true, in any letter case, enables recursion, and an absent attribute gives false.
     */
    void processTemplate( Node node )
        throws DeployerException
    {
        Node child = node.getFirstChild();
        while( child != null ) {
            if( (child.getNodeType() == Node.ELEMENT_NODE) && 
                (child.getNodeName().equals( "copy" )) ) {
                Element element = (Element) child;
                String recursive = element.getAttribute( "recursive" );
                processCopies( child, new Boolean( recursive ).booleanValue() );
            }
            child = child.getNextSibling();
        }
    }

    
    /**
     * Looks up the override for this value's id at this stage. Action 0 replaces the value, marks
     * the override applied and returns true; action 1 marks it applied and refuses by throwing
     * CONFIGURATION_CHANGE_REFUSED_UNSET. Any other action, no override, or an invalid stage
     * returns false.
     */
    public boolean request_addition
        ( int                 stage,
          ConfigurationValue  value )
    	throws DeployerException
    {
        String sStage = ConfigurationOverride.getStageStr( stage );
        // The password check only decides what text is logged; it has no effect on the result.
        if( ((Category)logger).isDebugEnabled() ) {
            // ensure security sensitive data isn't printed
            if (value.toString().toLowerCase().indexOf("password") != -1) {
                ((Category)logger).debug
                    ("configuration requested for addition " +
                     "of security sensitive data which is not being printed");
            } else {
                ((Category)logger).debug
                    ("configuration requested for addition " +
                     "of " + value.toString() + " " +
                     "during " + sStage);
            }
        }

        if( "invalid".equals( sStage ) ) {
            return( false );
        }
        
        ConfigurationOverride co = m_cot.getOverride( value.getId(), stage );
        if( co != null ) {
			switch( co.getAction() )
			{
				case 0:
				{
					if( ((Category)logger).isDebugEnabled() ) {
			            ((Category)logger).debug
			                ( "configuration request accepted, with value change" );
			            ((Category)logger).debug
			                ( "\told value : " + value.toString() );
			            ((Category)logger).debug
			                ( "\tnew value : " + co.getFullValue().toString() );
					}
                    value.setValue
                    	( co.getValue() );
                    m_cot.markAsApplied
                    	( co.getId(), stage );
                    return
						( true );
				}
				case 1:
				{
					if( ((Category)logger).isDebugEnabled() ) {
			            ((Category)logger).debug
			                ( "configuration request refused, based on 'unset' override" );
					}
                    m_cot.markAsApplied
                    	( co.getId(), stage );
					throw
						( new CoreDeployerException
							( CoreDeployerException.CONFIGURATION_CHANGE_REFUSED_UNSET ) );
				}
				default:
				{
					break;
				}
			}
		} else {
            if( ((Category)logger).isDebugEnabled() ) {
                ((Category)logger).debug
                    ( "no override registered for " + value.getId() );
            }
        }
        
        return( false );
    }

	
    /**
     * Returns the overrides that the table reports as unapplied for this stage, or the shared
     * empty collection for an invalid stage. The count is logged only when debug is enabled.
     */
    public Collection request_further_additions
    	( int                 stage )
	{
        String sStage = ConfigurationOverride.getStageStr( stage );
        if( ((Category)logger).isDebugEnabled() ) {
            ((Category)logger).debug
	            ( "additional configuration items requested "  +
    	          "for component '" + name() + "' at stage '" +
        	      sStage + "'" ); 
        }
        
        if( "invalid".equals( sStage ) ) {
            return( Component.empty_collection );
        }

        Collection added = m_cot.getUnapplied( stage );
        
        if( ((Category)logger).isDebugEnabled() ) {
            log_additional_items_result( sStage, added );
        }
            
        return( added );
    }
    

	/**
	 * Starts the service with its executable's start command, passing the security-extended
	 * environment unless invob is set. It does nothing for an embedded component. A timeout
	 * becomes SERVICE_START_TIMEDOUT, and any non-zero exit becomes one of the SERVICE_RUN error
	 * codes.
	 */
	void run()
		throws DeployerException
	{
		ServiceExecutable executable = getExecutable();
		if( executable == null ) {
			return;
		}

		String command =
			executable.getStartCommand();

		BaseDeployer deployer =
			m_driver.getDeployer();
        
		Log log = deployer.getLog();

		if( log != null ) log.log( "STARTING TO RUN: " + m_orbName );
		Process p = 
            get_component_process_factory().createProcess( command.toString(), log );
        
        if( !deployer.getProperties().invob() ) {
            /*
             * Not running invob: pass the process environment,
             * extended with the security settings, to the child process.
             */
           String[] env_array = addSecurityArgs(((EnvConfig)m_driver.getEnv()).getProcessEnv());
            p.setenv( env_array );
        }

        p.joinErrOut( false );
		int timeout = deployer.getProperties().processTimeout();
		int rc = 0;
		try {
			rc = p.exec( timeout );

		} catch( DeployerException e ) {
			if( e.code() == CoreDeployerException.PROCESS_TIMEDOUT ) {
				throw new ServiceDeployerException
					( ServiceDeployerException.SERVICE_START_TIMEDOUT,
					  m_orbName,
					  Integer.toString( timeout ) );
			}
			throw e;
		}
		if( log != null ) {
			if( rc != 0 ) {
				log.log( "FAILED TO RUN: service exited with value: " + rc );
			}
			if( log != null ) log.log( "COMPLETED RUN: " + m_orbName );
		}
		if( rc != 0 ) {
			String errs = p.getLastErrors();
			if( errs != null ) {
				String[] substitutions = null;
				// The fourth substitution, the domain log name, is added only when the process
				// reported more errors than getLastErrors returned, and it selects SERVICE_RUN_MORE_ERRORS
				// rather than SERVICE_RUN_ERRORS.
				if( p.hasMoreErrors() ) {
					substitutions = new String[4];
					substitutions[3] = log.getDomainLogName();
				} else {
					substitutions = new String[3];
				}
				substitutions[0] = m_orbName;
				substitutions[1] = Integer.toString( rc );
				substitutions[2] = errs;
				if( p.hasMoreErrors() ) {
					throw new ServiceDeployerException
						( ServiceDeployerException.SERVICE_RUN_MORE_ERRORS,
						  substitutions );
				} else {
					throw new ServiceDeployerException
						( ServiceDeployerException.SERVICE_RUN_ERRORS,
						  substitutions );
				}
			} else {
				// When no error text was captured, only the ORB name and the exit value are
				// reported.
				throw new ServiceDeployerException
					( ServiceDeployerException.SERVICE_RUN,
					  m_orbName,
					  Integer.toString( rc ) );
			}
		}
	}

	
	/**
	 * Full boot sequence for one service: flush the stores, prepare and publish IORs when the
	 * document has iorData elements, register with the IMR agent, reinstall the Windows service
	 * when needed, and start it if needsToRun allows. After creating the domain data directory, it
	 * returns early when service prepare is disabled or the component is embedded.
	 */
	void serviceBoot()
		throws DeployerException
	{
        getDriver().getDeployer().getInstall().createDomainDataDir();
        boolean noServicePrepare =
            m_driver.getDeployer().getProperties().noServicePrepare();
        if( noServicePrepare ) {
            return;
        }
        
        ServiceDriver driver = (ServiceDriver) m_driver;

        if( isEmbedded() ) {
            return;
        }

        ConfigStore config = driver.getHandler();
        if( config != null ) config.flush();

        config = null;

        // In a cfr domain the service keyed IT_SecurityService works with the cfr boot store, and
        // every other service uses the main config store. The chosen store is flushed now and
        // again after the service starts.
        if ( m_key != null && m_key.equals("IT_SecurityService") &&
            m_driver.getDeployer().getDomainType().equalsIgnoreCase( "cfr" ) )
        	config = driver.getCfrBoot();
        else
        	config = driver.getConfig();

        config.flush();

        driver.getProperties().flush();
        
        boolean need_iors = needsIorData();
        if( need_iors )
        {
            this.prepare();
            int singleIorIndex = 0;
            // The first IOR whose header starts with IT_Single becomes m_ior and is written under
            // the ORB prefix plus .ior; the search stops there.
            for(singleIorIndex=0; singleIorIndex < this.m_iors.length; singleIorIndex++)
            {
                if (this.m_iors[singleIorIndex].getHeader().startsWith("IT_Single"))
                {
                    //store the iorData
                    m_ior = this.m_iors[singleIorIndex];
                    String key = dynamicIorPrefix() + ".ior";
                    DtdWriter file = new EntityWriter();
                    String out = file.format( key, m_ior.getIor() );
                    getDriver().getDeployer().getDynamicDeploy().write(out);
                    break;
                }

            }
            //if no single ior was found, fall back to the first one
            if (m_ior == null)
            {
            	if (this.m_iors.length > 0)
            	{
            		m_ior = this.m_iors[0];
                    String key = dynamicIorPrefix() + ".ior";
                    DtdWriter file = new EntityWriter();
                    String out = file.format( key, m_ior.getIor() );
                    getDriver().getDeployer().getDynamicDeploy().write(out);
            	} else {
            		throw new ServiceDeployerException(ServiceDeployerException.IORDATA_NOT_FOUND, m_name, this.getIorPath());
            	}
            }
            // addIorData runs last, once m_iors is loaded and m_ior has been written.
            addIorData();
        }

        // Register this service with the IMR.
        if( m_key != null && ((ServiceDriver)m_driver).serviceRunning( "locator" ) != null ) {
            // A named key is created only for a master, and only when a key is configured and the
            // locator is already running.
            if( isMaster() ) {
                ((ServiceDriver)m_driver).getImrAgent().createNamedKey( this );
            }
        }

        String env = System.getProperty( "os.name" );
        boolean isNtOs = env.startsWith( "Windows" );
        // As in configPrepare, a quiet uninstall comes before a logged install.
        if( isNtOs && daemonInstall() ) {
            ntInstall( false, false );
            ntInstall( true, true );
        }

        // Services that needsToRun rejects stop here: they are prepared and registered but not
        // started.
        if( !needsToRun() ) return;

        run();
        driver.addRunningService( this );
        // The chosen config store is flushed again after the service has started and been recorded
        // as running.
        config.flush();
	}


	/**
	 * Shuts the service down, internally where supported, otherwise
	 * through its stop command.
	 *
	 * @return <code>true</code> if the shutdown succeeded, <code>false</code> otherwise.
	 */
	boolean shutdown()
	{
        boolean rc = false;
        if( supportsInternalShutdown() ) {
            rc = shutdown_internal();
        } else {
            rc = stop();
        }
		return( rc );
	}
    

    /**
     * Resolves the service's IOR to a CORBA object and calls the shutdown operation of the
     * interface its name selects. A DeployerException or CORBA SystemException is logged and makes
     * the result false. It reads m_ior, or for fps the second entry of m_iors, which an earlier
     * boot stage must have set.
     */
    boolean shutdown_internal()
    {
        boolean rc = true;
        if( m_name == null ) {
            return false;
        }
        
        Log log = m_driver.getDeployer().getLog();
        if( log != null ) log.log( "STARTING TO SHUTDOWN: " + m_orbName );
        try {
            ORB orb = null;
            ServiceDriver driver = (ServiceDriver)m_driver;
            // In a cfr domain the security service is reached through the driver's boot ORB; every
            // other service uses the driver's main ORB.
            if( m_driver.getDeployer().getDomainType().equalsIgnoreCase( "cfr" )
            	&& m_name.equals( "security" ) )
                orb =  driver.getBootOrb();
            else 
                orb =  driver.getOrb();            
            org.omg.CORBA.Object obj = null;
            if( "fps".equals( m_name ) )
                obj = orb.string_to_object( m_iors[1].getIor() );
            else
                obj = orb.string_to_object( m_ior.getIor() );
            
            // A name that matches none of these branches makes no call and still reports success.
            if( m_name.equals( "node_daemon" ) ) {
                NodeDaemonHelper.narrow( obj ).shutdown_complete();
            } else if( m_name.equals( "locator" ) ) {
                LocatorHelper.narrow( obj ).shutdown_complete( false );
            } else if( m_name.equals( "cfr" ) ) {
                ConfigRepositoryHelper.narrow( obj ).shutdown();
            } else if( m_name.equals( "security" ) ) {
                ServerHelper.narrow( obj ).get_admin().shutdown();
            }  
            else if( m_name.equals( "fps" ) ) {
                ManagerHelper.narrow( obj ).shutdown();
            }                        
            if( log != null ) log.log( "COMPLETED SHUTDOWN: " + m_orbName );
        } catch( DeployerException e ) {
            rc = false;
            if( log != null ) log.log
                ( "ERROR: Failed to shutdown " +
                  m_orbName + ": " + e.getMessage() );
        } catch( SystemException e ) {
            rc = false;
            if( log != null ) log.log
                ( "ERROR: Failed to shutdown " +
                  m_orbName + ": " + e.getMessage() );
        }
        return rc;
    }


	/**
	 * True only for a service entry whose start mode is exactly on_demand; ntInstall skips such
	 * services.
	 */
	boolean startsOnDemand()
	{
		boolean rc = false;
		if( ((DomainEntry)m_entry).isService() ) {
			rc = "on_demand".equals( ((ServiceEntry)m_entry).getStartMode() );
		}
		return( rc );	
	}


	/**
	 * Runs the executable's stop command, with the process environment unless invob is set. Any
	 * DeployerException while creating or running the process counts as exit value -1, and an
	 * embedded component returns false at once.
	 */
	boolean stop()
	{
		boolean rc = false;
		ServiceExecutable executable = getExecutable();
		if( executable == null ) {
			return( rc );
		}	

		String command =
			executable.getStopCommand();

		BaseDeployer deployer =
			m_driver.getDeployer();

		Log log = deployer.getLog();
		if( log != null ) log.log( "STARTING TO SHUTDOWN: " + m_orbName );
		Process p = null;
		int value = 0;
        try {
            p = get_component_process_factory().createProcess( command.toString(), log );
            if( !deployer.getProperties().invob() ) {
                p.setenv(((EnvConfig)m_driver.getEnv()).getProcessEnv());
            }
            p.joinErrOut( true );
            value = p.exec( deployer.getProperties().processTimeout() );
        }
        catch( DeployerException pe ) {
            value = -1;
        }

        // The naming service may exit with 1 while only reporting
        // warnings about naming service replicas that could not be
        // stopped or contacted; that case counts as a successful stop.
        if( "naming".equals( m_name ) && value == 1 ) {
            String errs = p.getLastErrors();
            if( errs != null ) {
                String option = "Naming Service Replicas that were "+
                    "not stopped or could not be contacted";
                if(errs.indexOf( option ) > 0)
                    value = 0;
            }
        }
		if( log != null ) {
			if (value != 0 )
			{
				log.log( "ERROR: Failed to shutdown " + m_orbName );			
			}
			else
			{
				rc = true;
				log.log( "COMPLETED SHUTDOWN: " + m_orbName );			
			}
		}
		return( rc );
    }


	/**
	 * Only these four names use shutdown_internal; every other service is stopped through stop.
	 */
	boolean supportsInternalShutdown()
    {
        boolean rc = false;
        if( "cfr".equals( m_name ) ||
    		"security".equals( m_name ) ||
            "locator".equals( m_name ) ||
            "node_daemon".equals( m_name ) ) {
            rc = true;
        }
        return( rc );
    }
}
