package com.gallerel.cfg.deploy.core;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.deploy.BasicEntityAdapter;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.LocalInstallData;

import java.util.StringTokenizer;

/**
 * The entity adapter extends the basic adapter. The specific
 * adapter sets up methods, and defines entity references for ease of
 * writing entity definitions files.
 */

public class CoreEntityAdapter
    extends BasicEntityAdapter
{
    /**
     * Set after the first update(), so entity values are computed once, from the first entry, and
     * not recomputed for later entries.
     */
    protected boolean initialised;


    //==========================================================================
    // CONSTRUCTOR
    //==========================================================================

    public CoreEntityAdapter(Deployer deployer)
        throws DeployerException
    {
        super(deployer);
        // No entry is current until update() is first called.
        currentDomainEntry = null;

        // Define used domain-level entity variables
        this.defineEntity("config.bin.dir", "");
        this.defineEntity("config.daemon.install", "");
        this.defineEntity("config.domain.name", "");
        this.defineEntity("config.domain.owner", "");
        this.defineEntity("config.domain.secure", "");
        this.defineEntity("config.domains.dir", "");
        this.defineEntity("config.domains.domain.dir", "");
        this.defineEntity("config.domains.dir_uri", "");
        this.defineEntity("config.domains.dir_uri_with_space", "");
        this.defineEntity("domain.data.db.dir", "");
        this.defineEntity("domain.data.log.dir", "");
        this.defineEntity("domain.data.uplink.dir", "");
        this.defineEntity("escaped.domain.data.log.dir", "");
        this.defineEntity("host.hostname_for_iors", "");
        this.defineEntity("host.listen_addr", "");
        this.defineEntity("location_domain_name", "");
        this.defineEntity("naming.port", "0");
        this.defineEntity("o2k.bin.dir", "");
        this.defineEntity("o2k.cert.dir", "");
        this.defineEntity("o2k.data.root", "");
        this.defineEntity("o2k.install.dir", "");
        this.defineEntity("o2k.product.name", "");
        this.defineEntity("o2k.product.version", "");

    } // end ctor


    //==========================================================================
    // INTERFACE
    //==========================================================================

    public void update(DomainEntry current)
    {
        // The superclass update runs before initialise(), so the current entry is already set when
        // the entities are computed.
        super.update(current);

        if (this.initialised == false)
        {
            initialise();
            this.initialised = true;
        }

    } // end update()


    //==========================================================================
    // VALUES USED BY THE ENTITY DEFS FILE
    //==========================================================================


    // ----------------
    // Sets up entities based on installation and command line data
    // ----------------

    protected void initialise()
    {
        initConfigEntities();

        initMiscEntities();

    } // end initialise()


    // ----------------
    // Sets up entities based on configuration data.
    // ----------------

    protected void initConfigEntities()
    {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
        LocalInstallData ld = deployer.getInstall();

        setEntity("config.domain.name", dd.getDomainName());
        setEntity("config.domains.dir", ld.getConfigDomainsDir());
        setEntity("config.domains.domain.dir",
                  ld.getConfigDomainsDomainDir(dd));
        // Turns backslashes into forward slashes, for example C:\cfg\domains becomes
        // C:/cfg/domains. The "_with_space" entity gets the same value.
        setEntity("config.domains.dir_uri", ld.getConfigDomainsDir().replace(
                  '\\', '/'));
        setEntity("config.domains.dir_uri_with_space", ld.getConfigDomainsDir().
                  replace('\\', '/'));

        setEntity("config.bin.dir", ld.getConfigBinDir());
        setEntity("config.domain.owner", "");
        // Domains deployed here always start as not secure and with an empty owner.
        setEntity("config.domain.secure", "false");
        setEntity("domain.data.db.dir", ld.getDomainDataDBDir(dd));
        setEntity("domain.data.log.dir", ld.getDomainDataLogDir(dd));
        setEntity("domain.data.uplink.dir", dd.getUplinkDir());

        // win32 paths need to have the backslash escaped.
        setEntity("escaped.domain.data.log.dir", addSeparatorEscapesTo(ld.
                getDomainDataLogDir(dd)));

        // Set the InstallSystemServices flag
        setEntity("config.daemon.install", String.valueOf(
                dd.installSystemServices(deployer.getDeployNode())));

        // The naming component listens on the iiop endpoint of the descriptor's naming service.
        if (dd.isServiceDeployed("naming")) {
            try {
                setEntity("naming.port", String.valueOf(dd.getServiceEntry("naming").getEndpoint("iiop")));
            } catch (ProtocolNotAvailable e) {
            }
        }

    } // end initConfigEntities()


    // ----------------
    // Sets up entities based on command line arguments, installation,
    // and deploy node data.
    // ----------------

    protected void initMiscEntities()
    {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
        LocalInstallData ld = deployer.getInstall();
        DeployNode deployNode = deployer.getDeployNode();

        // Both the "host.hostname_for_iors" and "ior.host.name" entities come from the deploy
        // node, not from any one domain entry.
        setEntity("host.hostname_for_iors", hostnameBasedOnPolicy(deployNode));
        setEntity("host.listen_addr", deployer.getProperties().
                  listenAddressList());
        setEntity("ior.host.name", hostnameBasedOnPolicy(deployNode));
        setEntity("java.X.options", deployer.getPlatform().getJavaXOptions());
        setEntity("export_config.orbacus", deployer.getProperties().invob()
                  ? "true" : "false");
        setEntity("o2k.data.root", ld.getDataDir());
        setEntity("location_domain_name", dd.getLocationDomainName());
        setEntity("o2k.install.dir", ld.getProductDir());
        setEntity("o2k.bin.dir", ld.getProductVersionBinDir());
        setEntity("admin.bin.dir", ld.getProductVersionBinDir());
        setEntity("o2k.cert.dir", ld.getProductVersionCertDir());
        setEntity("o2k.product.name", ld.getProductName());
        setEntity("o2k.product.version", ld.getProductVersion());

    } // end initMiscEntities()


    //
    // Methods to return the hostname used in IORs for the specified entry.
    //
    protected final String hostnameBasedOnPolicy(DomainEntry de)
    {
        return de.getHostnameForIORs();
    }
    protected final String hostnameBasedOnPolicy(DeployNode dn)
    {
        return dn.getHostnameForIORs();
    }

    protected final DomainEntry getCurrentServiceEntry()
    {
        return currentDomainEntry;
    }

    // ----------------------------------------------------------------------
    // Add separator escapes to the given expression This is required for WIN32
    // operating systems where the path separator '\' must be escaped, i.e. '\\'.
    // ----------------------------------------------------------------------

    private String addSeparatorEscapesTo(String expression)
    {
        // Escape the path separator for windows NT
        if (System.getProperty("os.name").startsWith("Windows"))
        {
            StringBuffer modifiedExpress = new StringBuffer();

            // StringTokenizer merges consecutive separators and drops leading and trailing ones,
            // so C:\a\\b becomes C:\\a\\b, and a leading \\server loses its backslashes.
            StringTokenizer tokenizer = new StringTokenizer(expression, "\\");

            while (tokenizer.hasMoreTokens())
            {
                modifiedExpress.append(tokenizer.nextToken());

                if (tokenizer.hasMoreTokens())
                    modifiedExpress.append("\\\\");
            }
            return modifiedExpress.toString();
        }

        return expression;

    } // end addSeparatorEscapesTo()


    // ----------------
    // Replaces every occurrence of oldStr in body with newStr
    // ----------------

    protected final String replace(String body, String oldStr, String newStr)
    {
        if (body == null)
            return body;

        // An empty oldStr would loop forever, because indexOf("") always finds a match at the
        // current position.
        if (oldStr == null || oldStr.length() == 0)
            return body;

        String result = body;
        String n_str = newStr;

        if (n_str == null)
            n_str = "";

        int loc = result.indexOf(oldStr);
        while (loc != -1)
        {
            // The search restarts just past the inserted text, so an occurrence of oldStr inside
            // newStr is never replaced again. For example, replacing "a" with "aa" in "aa" gives
            // "aaaa".
            result = result.substring(0, loc) + n_str + result.substring(loc +
                    oldStr.length());

            loc = result.indexOf(oldStr, loc + n_str.length());
        }

        return result;
    }

} // end CoreEntityAdapter
