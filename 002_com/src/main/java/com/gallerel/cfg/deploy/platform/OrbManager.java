/*
 * Creates, caches and shuts down the CORBA ORBs that the deployer uses to reach a configuration
 * domain, and registers itself as a resource manager. Callers go through getDomainOrb or
 * getCfrDomainOrb, which create an ORB on first use through initialiseOrb and keep it in a field
 * until a shutdown or cleanup call clears it. When the domain has authenticated services and is
 * not file based, the domain ORB is started with administrator credentials from the link security
 * settings. It is then used to get a CSIv2 token, which is stored in the csiv2 fields for later
 * getters.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.deploy.ConfigStore;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.ResourceManager;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.corba.security.gsp.GSPCSIV2AuthenticationService;

import java.util.Properties;

import org.apache.log4j.Logger;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

public class OrbManager
    implements ResourceManager
{
    private static Logger logger = Logger.getLogger((OrbManager.orbManagerClass != null ? OrbManager.orbManagerClass : (OrbManager.orbManagerClass = classForName("com.gallerel.cfg.deploy.platform.OrbManager"))).getName());
    /**
     * Created lazily by getDomainOrb; null means not yet created or shut down.
     */
    private ORB domainOrb;
    /**
     * Stays null when the descriptor is not a CFR domain, because getCfrDomainOrb then hands out
     * the domain ORB instead.
     */
    private ORB cfrDomainOrb;
    private Deployer deployer;
    /**
     * The three csiv2 fields stay null until authenticateUserForToken succeeds, and they are not
     * reset when the ORB is shut down.
     */
    private String csiv2UserId;
    private String csiv2Token;
    private String csiv2Domain;
    /**
     * Filled once from the descriptor's service entry by getSecuritySettings; a null lookup result
     * is not cached, so the lookup is repeated on the next call.
     */
    private LinkSecuritySettings linkSecuritySettings;
    static Class orbManagerClass;

    public OrbManager(Deployer deployer)
    {
        domainOrb = null;
        cfrDomainOrb = null;
        csiv2UserId = null;
        csiv2Token = null;
        csiv2Domain = null;
        linkSecuritySettings = null;
        this.deployer = deployer;
    }

    public String getName()
    {
        return "OrbManager";
    }

    /**
     * Shuts down both ORBs, waiting for completion, and nulls them so a later getter builds fresh
     * ones.
     */
    public void cleanup()
    {
        if (domainOrb != null)
        {
            domainOrb.shutdown(true);
            domainOrb = null;
        }
        if (cfrDomainOrb != null)
        {
            cfrDomainOrb.shutdown(true);
            cfrDomainOrb = null;
        }
    }

    /**
     * For a non-CFR domain this returns the same object as getDomainOrb, so shutting down the
     * domain ORB also affects callers that obtained it here.
     */
    public ORB getCfrDomainOrb()
        throws DeployerException
    {

        if (!deployer.getDeploymentDescriptor().isCFRDomain())
            return getDomainOrb();

        if (cfrDomainOrb == null)
            cfrDomainOrb = initialiseOrb("cfr-", null);

        return cfrDomainOrb;
    }

    public ORB getDomainOrb()
        throws DeployerException
    {

        if (domainOrb == null)
        {
            DeploymentDescriptor dd;
            dd = deployer.getDeploymentDescriptor();

            String args[] = null;
            // File domains, and domains with no authenticated services, get a plain ORB named
            // after the bare domain name; only the other case uses the "secure-" prefix and
            // credentials.
            if (dd.isFileDomain() || !dd.hasAuthenticatedServices())
            {
                domainOrb = initialiseOrb("", null);
            } else
            {
                getSecuritySettings();
                String prefix = "secure-";
                // May be null when no security settings are found; ORB.init then receives null
                // arguments.
                args = getSecurityArgs();

                domainOrb = initialiseOrb(prefix, args);

                // Must run after domainOrb is assigned, because authenticateUserForToken calls
                // getDomainOrb and gets this cached ORB instead of starting another. If
                // authentication throws, the ORB stays cached.
                authenticateUserForToken();
            }
        }

        return domainOrb;
    }

    public void shutdownDomainOrb()
    {
        if (domainOrb != null)
        {
            if (logger.isDebugEnabled())
                logger.debug("Shut down domain orb");
            domainOrb.shutdown(true);
            domainOrb = null;
        }
    }

    public void shutdownCfrDomainOrb()
    {
        if (cfrDomainOrb != null)
        {
            if (logger.isDebugEnabled())
                logger.debug("Shut down cfr domain orb");
            cfrDomainOrb.shutdown(true);
            cfrDomainOrb = null;
        }
    }

    public String getCSIV2UserId()
    {
        return csiv2UserId;
    }

    public String getCSIV2Token()
    {
        return csiv2Token;
    }

    public String getCSIV2Domain()
    {
        return csiv2Domain;
    }

    /**
     * Builds and starts an ORB by writing its settings into the JVM-wide system properties and
     * passing those to ORB.init. It converts a CORBA SystemException or a null result into a
     * PlatformDeployerException.
     */
    private ORB initialiseOrb(String domainPrefix, String args[])
        throws DeployerException
    {
        ORB retVal = null;
        if (logger.isDebugEnabled())
            logger.debug("Initializing orb");
        // This is the live system property set, not a copy, so these keys stay set for the whole
        // JVM and each call overwrites the previous values.
        Properties props = System.getProperties();
        props.put("org.omg.CORBA.ORBClass", "com.gallerel.corba.art.artimpl.ORBImpl");
        props.put("org.omg.CORBA.ORBSingletonClass", "com.gallerel.corba.art.artimpl.ORBSingleton");
        String licenseFile = deployer.getInstall().getLicenseFile().getPath();
        // For example, prefix "secure-" and domain name "d1" give "secure-d1"; an empty prefix
        // gives "d1".
        String domain_name = domainPrefix + deployer.getDeploymentDescriptor().getDomainName();
        String configDomainsDir = deployer.getInstall().getConfigDomainsDir();
        if (logger.isDebugEnabled())
        {
            logger.debug("ORBlicense_file = " + licenseFile);
            logger.debug("ORBdomain_name = " + domain_name);
            logger.debug("ORBconfig_domains_dir = " + configDomainsDir);
        }
        props.put("ORBdomain_name", domain_name);
        props.put("ORBlicense_file", licenseFile);
        props.put("ORBconfig_domains_dir", configDomainsDir);
        if (deployer.getDeploymentDescriptor().isCFRDomain() && deployer.getDeploymentDescriptor().hasAuthenticatedServices())
            props.put("ORBname", "iona_utilities.admin.secure");
        else
            props.put("ORBname", "iona_utilities.admin");
        // Both stores are committed before ORB.init runs, and each one is skipped if the deployer
        // has no store under that name.
        ConfigStore adminStore = deployer.getConfigStore("adminDomain");
        if (adminStore != null)
            adminStore.commit();
        ConfigStore bootStore = deployer.getConfigStore("bootDomain");
        if (bootStore != null)
            bootStore.commit();

        try
        {
            retVal = ORB.init(args, props);
        }
        catch (SystemException se)
        {
            throw new PlatformDeployerException(PlatformDeployerException.ORB_INIT, se.getMessage());
        }

        if (retVal == null)
        {
            logger.debug("orb could not be initialised, returning null");
            throw new PlatformDeployerException(PlatformDeployerException.ORB_INIT_NULL);
        }

        if (logger.isDebugEnabled())
            logger.debug("Orb is initialised");

        return retVal;
    }

    /**
     * The descriptor's filelink entry is used for file-link domains and its cfr entry otherwise;
     * the settings come from that entry's misc data.
     */
    private LinkSecuritySettings getSecuritySettings()
    {
        if (null == linkSecuritySettings)
        {
            DomainEntry dd = null;

            if (deployer.getDeploymentDescriptor().isFileLinkDomain())
                dd = deployer.getDeploymentDescriptor().getServiceEntry("filelink");
            else
                dd = deployer.getDeploymentDescriptor().getServiceEntry("cfr");
            linkSecuritySettings = (LinkSecuritySettings)dd.getMiscData("LinkSecuritySettings");
        }

        return linkSecuritySettings;
    }

    /**
     * Returns null when there are no settings, otherwise a two-element option/value pair for
     * ORB.init.
     */
    private String[] getSecurityArgs()
    {
        String args[] = null;
        LinkSecuritySettings lss = getSecuritySettings();

        if (lss != null)
        {
            String userName = lss.getCsiv2UserName();
            String password = lss.getCsiv2Password();
            String domain = lss.getCsiv2Domain();
            args = new String[2];
            args[0] = "-ORBADMINISTRATOR_GSSUP_CREDENTIALS";
            // With user "u", password "p" and domain "d" the value is
            // "username=u,password=p,domain=d".
            args[1] = "username=" + userName + ",password=" + password + ",domain=" + domain;
            // the password is kept out of the log
            if (logger.isDebugEnabled())
                logger.debug("args: " + args[0] + " username=" + userName + ",password=********,domain=" + domain);
        }
        return args;
    }

    /**
     * Asks the security service on the domain ORB for a single-sign-on token for the CSIv2
     * credentials. On success it records the token for later getters; on failure it throws
     * PlatformDeployerException.
     */
    private void authenticateUserForToken()
        throws DeployerException
    {

        LinkSecuritySettings lss = getSecuritySettings();

        // Without settings the ORB has no credentials from here, so no token is requested and the
        // csiv2 fields stay null.
        if (null == lss)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("No need to authenticate - using ADMINISTRATOR_GSSUP_CREDENTIALS");
                logger.debug("from secure handler/boot config file");
            }
            return;
        }
        try
        {
            org.omg.CORBA.Object service_obj = null;

            String userName = lss.getCsiv2UserName();
            String password = lss.getCsiv2Password();
            String domain = lss.getCsiv2Domain();

            if (logger.isDebugEnabled())
                logger.debug("Resolving Security Service reference");
            ORB orb = getDomainOrb();
            service_obj = orb.resolve_initial_references("IT_SecurityService");
            // The narrowed reference is not kept; this call only checks the resolved object
            // against the expected security server type.
            ServerHelper.narrow(service_obj);
            if (logger.isDebugEnabled())
                logger.debug("Resolved Security Service reference");
            GSPCSIV2AuthenticationService gspService = null;
            try
            {

                // This lookup has its own catch so that a failure to reach the server is reported
                // as a communication failure before any credentials are checked.
                gspService = (GSPCSIV2AuthenticationService)orb.resolve_initial_references("IT_CSIAuthenticationObject");
            }
            catch (Exception e)
            {
                logger.debug("Could not connect to the Security Server to authenticate credentials. Error is " + e.getMessage());
                throw new PlatformDeployerException(PlatformDeployerException.SECURITY_SERVICE_COMM_FAILED);
            }
            IntHolder ih = new IntHolder();
            StringHolder sh = new StringHolder();
            // Only the boolean result and the StringHolder token are used; the IntHolder value is
            // never read.
            if (!gspService.authenticate_for_token(userName, password, domain, ih, sh))
            {
                logger.debug("Authentication of csiv2 credentials failed, please check the details entered.");
                throw new PlatformDeployerException(PlatformDeployerException.INVALID_SECURITY_SETTINGS);
            } else
            {
                // The user id is set to a fixed marker rather than the real user name, and the
                // token is stored beside it.
                csiv2UserId = "_SSO_TOKEN_";
                csiv2Token = sh.value;
                csiv2Domain = domain;
                return;
            }
        }
        catch (Exception e)
        {
            logger.debug("Authentication of csiv2 credentials failed with error " + e.getMessage());
            logger.debug("Please check the credentials entered.");
            throw new PlatformDeployerException(PlatformDeployerException.INVALID_SECURITY_SETTINGS);
        }

    }

    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError.
     * Callers cache the result in static fields such as orbManagerClass.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
