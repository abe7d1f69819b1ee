/*
 * Shared state for a service deployment. It holds the deployed and running service components,
 * creates ORBs and an IMR agent only when first asked for, and keeps the config stores that stages
 * write into. On a non-file domain, init turns the inherited file store into the boot store with a
 * "cfr-" prefix and creates the main, handler and admin-handler stores. finish flushes those
 * stores, applies domain-level features and then writes and installs run control scripts. cleanup
 * stops running services, cleans up deployed ones and shuts down the ORBs. Building the secure ORB
 * reads the link security settings, passes the credentials as ORB arguments and then trades them
 * for a token that later callers read.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.Feature;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.corba.security.csi.GSPCSIV2AuthenticationObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.w3c.dom.Element;

/*
 * 
 * The ServiceDriver is an implementation class exposing features needed by
 * the Components making up the Deployment tree. Their main function is to
 * facilitate the passing of shared data across elements that are not
 * necessarily in Parent Child relationships.
 */
public class ServiceDriver extends CoreDriver implements DeployerConstants
{
    /*
     * environment which is used for process execution 
     */
    private  String[]    m_process_env;
    
    /**
     * Services started during deployment; cleanup shuts them down and keeps only those whose
     * shutdown returned false.
     */
    Vector m_runningServices;
    /**
     * Every deployed service component, searched by name in serviceDeployed and cleaned up in
     * cleanup whether or not it is running.
     */
    Vector m_services;
    
    ServiceComponent m_admin;
    /**
     * Created by getOrb, either secure or plain depending on the domain type and descriptor.
     */
    ORB              m_orb;
    ORB              m_orbHandler;
    /**
     * Created by getBootOrb with the "cfr-" domain prefix.
     */
    ORB              m_orbBoot;
    ImrAgent         m_imrAgent;
    
    /**
     * These three are set only after a successful authenticateUserForToken and stay null
     * otherwise; the user id is the fixed value "_SSO_TOKEN_" rather than the real user name.
     */
    private String                m_csiv2_user_id;
    private String                m_csiv2_token;
    private String                m_csiv2_domain;
    /**
     * Cached link security settings from the "cfr" service entry; while this is null the
     * credential steps do nothing.
     */
    private LinkSecuritySettings  m_lss;

    /**
     * Set only by init on a non-file domain, so on a file domain both stores (and m_adminHandler)
     * stay null and every user checks for that.
     */
    ConfigStore            m_cfrBoot, m_handler;
    CFRAdminFileConfig     m_adminHandler;
    
    ServiceDriver()
    {
    }
    
    ServiceDriver(BaseDeployer deployer) throws DeployerException
    {
        super(deployer);
        
        m_runningServices = new Vector ();
        m_services = new Vector ();
        m_admin=null;
    }
    
    void addRunningService(ServiceComponent svc)
    {
        m_runningServices.add (svc);
        
    }
    
    void addService(ServiceComponent svc)
    {
        m_services.add (svc);
    }

    
    /*
     * Uses the csiv2 username and password to obtain a token.
     */
    private void authenticateUserForToken() throws DeployerException
    {
        // With no settings there are no credentials, so it returns without error and the token
        // fields stay null.
        LinkSecuritySettings lss = getSecuritySettings();
        if(lss == null)
            return;
        
        String msg = "";
        try {
            String csiv2_user_id = lss.getCsiv2UserName();
            String csiv2_password = lss.getCsiv2Password();
            String csiv2_domain = lss.getCsiv2Domain();
            
            ORB orb = getOrb();
            org.omg.CORBA.Object
                svc_obj = orb.resolve_initial_references("IT_SecurityService");

            ServerHelper.narrow(svc_obj);
            GSPCSIV2AuthenticationObject ao = null;
            try {
                 // This runs while getOrb is still in progress; getOrb sets m_orb before calling
                 // here, so the getOrb call above returns that ORB instead of recursing.
                 ao = (GSPCSIV2AuthenticationObject)orb.resolve_initial_references("IT_GSPCSIV2AuthenticationObject");
            }
            catch(Exception ue) {
                String m_msg = "Could not connect to the Security Server to authenticate credentials. Error is " + ue.getMessage();
                if (logger.isDebugEnabled())
                    logger.debug(m_msg);
                throw new CoreDeployerException(CoreDeployerException.SECURITY_SERVICE_COMM_FAILED);
            }

            IntHolder secAttrLifetime = new IntHolder();
            org.omg.CORBA.StringHolder token = new org.omg.CORBA.StringHolder();
            // The call fills the token holder; a false result means the security service rejected
            // the credentials.
            if(!ao.authenticate_for_token(csiv2_user_id,csiv2_password,csiv2_domain,secAttrLifetime,token)) {
                String m_msg = "Authentication of csiv2 credentials failed, please check the details entered.";
                if (logger.isDebugEnabled())
                    logger.debug(m_msg);
                throw new CoreDeployerException(CoreDeployerException.INVALID_SECURITY_SETTINGS);
            }

            // From here on, callers pass the token in place of the password, with "_SSO_TOKEN_" as
            // the user id.
            this.m_csiv2_user_id = "_SSO_TOKEN_";
            this.m_csiv2_token = token.value;
            this.m_csiv2_domain = csiv2_domain;
        }
        catch(Exception e) {
            String m_msg = "Authentication of csiv2 credentials failed with error " + e.getMessage();
            if (logger.isDebugEnabled()) {
                logger.debug(m_msg);
                logger.debug("Please check the credentials entered.");
            }
            throw new CoreDeployerException(CoreDeployerException.INVALID_SECURITY_SETTINGS);
        }
    }

    public void cleanup()
    {
        // Walks backwards, so removeElementAt(i) shifts only entries already visited and the most
        // recently started service is stopped first.
        for (int i=m_runningServices.size()-1; i>=0; i--) {
            ServiceComponent svc = (ServiceComponent)(m_runningServices.elementAt(i));
            if (svc.shutdown())
                m_runningServices.removeElementAt(i);
        }

        // Whatever is left failed to stop, and each one is logged by ORB name for manual shutdown.
        if (m_runningServices.size()>0) {
            for (int i=m_runningServices.size()-1; i>=0; i--) {
                ServiceComponent svc = (ServiceComponent)(m_runningServices.elementAt(i));
                m_deployer.getLog().log("manual shutdown required for ["+svc.m_orbName+"]");
            }
        }

        for (int i=m_services.size()-1; i>=0; i--) {
            ServiceComponent svc = (ServiceComponent)(m_services.elementAt(i));
            svc.cleanup();
        }
        // Each ORB is shut down, waiting for completion, and then cleared, so a later getter call
        // would create a new one.
        if (m_orb != null) {
            m_orb.shutdown(true);
            m_orb = null;
        }
        if (m_orbHandler != null) {
            m_orbHandler.shutdown(true);
            m_orbHandler = null;
        }
        if (m_orbBoot != null) {
            m_orbBoot.shutdown(true);
            m_orbBoot = null;
        }

        // The base cleanup runs only after the services and ORBs are gone.
        super.cleanup();
    }

    void finish() throws DeployerException
    {
        // Each store may be null on a file domain, hence the checks before flushing.
        if (m_adminHandler != null)
            m_adminHandler.flush();
        if (m_handler != null)
            m_handler.flush();
        if (m_cfrBoot != null)
            m_cfrBoot.flush();
        super.finish();
        
        // Domain features run after the stores are flushed and the base finish has run; scripts
        // are written last.
        DeploymentDescriptor dd = m_deployer.getDeploymentDescriptor();
        /*
         * fire all domain Level features
         */
        install_domain_level_features(dd);

        /*
         * finish with setting up the run control scripts
         */
        RunControlScriptInstaller rcsi = RunControlScriptInstallerFactory.createInstaller(this);
        rcsi.writeStartStopScripts();
        rcsi.install();
    }
    
    ServiceComponent getAdmin()
    {
        return m_admin;
    }
    
    Config getAdminHandler()
    {
        return m_adminHandler;
    }

    ORB getBootOrb() throws DeployerException
    {
        if (m_orbBoot == null) {
            m_orbBoot = initialiseOrb("cfr-", null);
        }
        return m_orbBoot;
    }

    String getCSIV2Domain()
    {
        return m_csiv2_domain;
    }
    
    String getCSIV2Token()
    {
        return m_csiv2_token;
    }
    
    String getCSIV2UserId()
    {
        return m_csiv2_user_id;
    }
    
    ConfigStore getCfrBoot()
    {
        return m_cfrBoot;
    }
    
    ConfigStore getHandler()
    {
        return m_handler;
    }

    ImrAgent getImrAgent() throws DeployerException
    {
        if (m_imrAgent == null) {
            m_imrAgent = new ImrAgent(this);
        }
        return m_imrAgent;
    }

    /**
     * gets the NT service name for the named service, if it is installed as a
     * daemon that does not start on demand
     */
    String getNTServiceName(String orbId)
    {
        String r=null;
        ServiceComponent svc = serviceDeployed(orbId);
        // Returns null unless the service is deployed, installed as a daemon and not started on
        // demand.
        if (svc != null && svc.daemonInstall() && !svc.startsOnDemand ()) {
            r = svc.ntServiceName();
        }
        return r;
    }
    
    ORB getOrb() throws DeployerException
    {
        if (m_orb == null) {
            // A null domain type also passes the "file" test. Example: domain type "cfr" with
            // authenticated services gives an ORB for domain "secure-" plus the domain name, with
            // credential arguments, followed by token authentication.
            if (!"file".equals(m_deployer.getDeploymentDescriptor().getDomainType()) &&
                m_deployer.getDeploymentDescriptor().hasAuthenticatedServices()) {
                // Will cause LinkSecuritySettings to be set
                getSecuritySettings();
                m_orb = initialiseOrb("secure-", getSecurityArgs());

                // m_orb must already be assigned here, because authenticateUserForToken calls
                // getOrb itself.
                authenticateUserForToken();
            } else {
                m_orb = initialiseOrb("", null);
            }
        }
        return m_orb;
    }

    String[]    getProcessEnv()
    {
        return m_process_env;
    }

    /*
     * builds the ORB arguments carrying the csiv2 administrator credentials
     */
    private String[] getSecurityArgs()
    {
        // Stays null when there are no settings, so ORB.init gets null arguments.
        String [] retString = null;
        LinkSecuritySettings lss = getSecuritySettings();
        if(lss != null) {
            String rnm = lss.getCsiv2UserName();
            String rpwd = lss.getCsiv2Password();
            String domain = lss.getCsiv2Domain();
            // Example: user "admin", password "pw", domain "d" gives the second element
            // "username=admin,password=pw,domain=d"; values are joined as they are, so a null
            // field appears as "null".
            retString = new String[]{"-ORBADMINISTRATOR_GSSUP_CREDENTIALS",
                                     "username="+rnm+
                                     ",password="+rpwd+
                                     ",domain="+domain
                                    };
        }
        return retString;
    }
    
    /**
     * Will do lazy initialization of cached settings if they haven't happened yet
     * @return LinkSecuritySettings
     */
    private LinkSecuritySettings getSecuritySettings()
    {
        // A null result is not cached, so the descriptor lookup runs again on each call until
        // settings exist; the "cfr" service entry must exist or this throws.
        if (m_lss == null) {
            m_lss = (LinkSecuritySettings)getDeployer().getDeploymentDescriptor().getServiceEntry("cfr")
                    .getMiscData("LinkSecuritySettings");
        }
        return m_lss;
    }
    
    /*
     * retrieve the config from a deployer source
     */    
    void getValuesFromConfig(Element e) throws DeployerException
    {
        // Expects a configDataRef child; without one, ce is null and getAttribute throws.
        Element ce = (Element)Parser.getNamedChild(e, "configDataRef");
        String  s = ce.getAttribute("source");

        ConfigStore config = m_config;

        // On a non-file domain with a boot store, values whose source is "bootDomain" go to
        // m_cfrBoot, and all others stay with m_config; on a file domain m_config is always used.
        String domainType = getDeployer().getDomainType();
        // On a non-file domain with a boot store, values whose source is the boot domain go to
        // m_cfrBoot; all others stay with m_config.
        if (domainType != null && !domainType.equals("file"))
            if (m_cfrBoot != null) {// creating a bootDomain from a live domain
                if ("bootDomain".equals(s) && m_cfrBoot!=null)
                    config = m_cfrBoot;
            }
        
        config.copyValues(e);
    }
    
    void init() throws DeployerException
    {
        super.init();
        String domainType = getDeployer().getDomainType();
        if (domainType != null && !domainType.equals("file")) {
            if (m_cfrBoot == null) {
                // m_config must still be the file store built by the base init, or this cast
                // fails; the m_cfrBoot null check keeps the swap from running twice.
                FileConfig fc = (FileConfig)m_config;
                fc.setPrefix("cfr-");
                m_cfrBoot = (ConfigStore)fc;
                // After the swap, m_config is the "cfr" store and the original file store survives
                // only as m_cfrBoot.
                m_config = ConfigStoreFactory.createConfigStore("cfr", this);
                m_handler = ConfigStoreFactory.createConfigStore("file", this);
                m_adminHandler = (CFRAdminFileConfig)ConfigStoreFactory.createConfigStore("cfradminfile", this);
            }

        }
        String tmppath = getDeployer().getInstall().getDomainDataDir();
        // The domain data directory is removed only when the invob property is set; a failure is
        // logged as a warning and init carries on.
        if (tmppath != null && m_deployer.getProperties().invob()) {
            try
            {
                FileSystemHelper.removeDir(tmppath);
            } catch (DeployerException de)
            {
                m_deployer.getLog().log("warning: failed to delete directory "+tmppath);
                m_deployer.getLog().log("exception: "+de);
            }
        }
    }
    
    private ORB initialiseOrb(String prefix, String[] command_args) throws DeployerException
    {
        // These go into the JVM-wide system properties, so each call overwrites the values left by
        // the previous one. Example: prefix "cfr-" and domain "mydomain" give ORBdomain_name
        // "cfr-mydomain".
        Properties props = System.getProperties();
        props.put("org.omg.CORBA.ORBClass",
                "com.gallerel.corba.art.artimpl.ORBImpl");
        
        props.put("org.omg.CORBA.ORBSingletonClass",
                "com.gallerel.corba.art.artimpl.ORBSingleton");

        String lf = getDeployer().getInstall().getLicenseFile().getPath();
        String domainName = prefix+getDeployer().getDomainName();
        String ddir = getDeployer().getInstall().getConfigDomainsDir();

        props.put("ORBdomain_name", domainName);
        props.put("ORBlicense_file", lf);
        props.put("ORBconfig_domains_dir", ddir);
        props.put("ORBname", "iona_utilities.admin");
        
        if (m_adminHandler != null)
            m_adminHandler.flush();
        if (m_handler != null)
            m_handler.flush();
        
        ORB r = null;
        try
        {
            // A SystemException is reported as ORB_INIT with its message.
            r = ORB.init(command_args, props);
        } catch (SystemException se)
        {
            //orb could not be initialised
            throw new ServiceDeployerException(ServiceDeployerException.ORB_INIT, se.getMessage());
        }
        // A null ORB is reported with its own code, ORB_INIT_NULL, apart from the SystemException
        // case, ORB_INIT.
        if (r == null)
            //orb could not be resolved
            throw new ServiceDeployerException(ServiceDeployerException.ORB_INIT_NULL);
        
        return r;
    }
    
    void install_domain_level_features(DeploymentDescriptor dd)
    {
        // Delegates receive the stores under these keys: "main" and "environment" are always
        // present, and the other three only when their store exists.
        HashMap feature_data = new HashMap();
        feature_data.put("main", m_config);
        feature_data.put("environment", m_env);
        if (m_handler != null)
            feature_data.put("handler", m_handler);
        if (m_cfrBoot != null)
            feature_data.put("cfrboot", m_cfrBoot);
        if (m_adminHandler != null)
            feature_data.put("adminhandler", m_adminHandler);
        
        if (logger.isDebugEnabled()) {
            int l = dd.getAllFeatures().size();
            if (l==1)
                logger.debug("There is 1 domain feature.");
            else
                logger.debug("There are "+l+" domain features");
        }
        // A feature without a delegate is logged as a warning and skipped, so it never stops the
        // rest.
        for (Iterator it=dd.getAllFeatures().iterator(); it.hasNext();) {
            Feature feature = (Feature)it.next ();
            FeatureDelegate fd = m_deployer.get_feature_delegate(feature.getName());
            if (fd != null) {
                if (logger.isDebugEnabled())
                    logger.debug("Applying domain feature '"+feature.getName()+"'");
                m_deployer.getLog().log("Applying domain feature '"+feature.getName()+"'");
                
                fd.apply_feature(dd, m_deployer.getProperties(), feature_data, m_deployer.getDeployNode(), m_deployer.getLog());
            }
            else {
                // no delegate exists for this feature
                if (logger.isDebugEnabled())
                    logger.debug("Domain feature '"+feature.getName()+"' is not supported by this deployer.");
                m_deployer.getLog().log("WARNING: request for unsupported '"+feature.getName()+"' domain feature");
            }
            
            
        }
    }
    
    /**
     * Linear search returning the first service whose name matches, or null; orbName must not be
     * null, because equals is called on it.
     */
    ServiceComponent serviceDeployed(String orbName)
    {
        ServiceComponent r=null;
        for (int i=0; i<m_services.size(); i++) {
            ServiceComponent item = (ServiceComponent)m_services.get(i);
            if (orbName.equals(item.name())) {
                r = item;
                break;
            }
        }
        return r;
    }
    
    /**
     * The same search as serviceDeployed, but over the running services only.
     */
    ServiceComponent serviceRunning(String orbName)
    {
        ServiceComponent r=null;
        for (int i=0; i<m_runningServices.size(); i++) {
            ServiceComponent item = (ServiceComponent)m_runningServices.get(i);
            if (orbName.equals(item.name())) {
                r = item;
                break;
            }
        }
        return r;
    }
    
    void setAdmin(ServiceComponent m)
    {
        m_admin = m;
    }
}
