package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Manages the deployed security model, whether insecure transports only,
 * secure({@code security}) transports only or both types of transport.
 */
public class SecurityModel
{
    // logging categories
    static private Logger logger = Logger.getLogger(SecurityModel.class.getName());

    private CfgDocument document;
    private boolean insecure;
    private boolean secure;

    /**
     * Constructs the security model.
     * @param document the configuration document.
     */
    protected SecurityModel(CfgDocument document)
    {
        this.document = document;
        // Each flag is the negation of the opposite domain type, so a domain that is neither
        // secure-only nor insecure-only starts with both transports on.
        this.insecure = !this.document.getDescriptor().isSecureDomain();
        this.secure = !this.document.getDescriptor().isInsecureDomain();
    }

    /**
     * Initialises the domain model by enabling or disabling the clusters
     * according to the current insecure transport state.
     */
    public void initialise()
    {
        // enable/disable clusters
        this.document.getCfgModel().getCluster("fps").setEnabled(this.insecure);
        // The fps cluster follows the insecure flag and the security cluster follows the
        // secure flag.
        this.document.getCfgModel().getCluster("security").setEnabled(
                this.secure);
    }

    /**
     * Tests whether the security model can be modified. If the requested
     * change affects deployed {@code fps} or {@code security} services, the
     * user is asked for confirmation.
     * @param targetInsecure true if insecure transports are to be enabled.
     * @param targetSecure true if secure transports are to be enabled.
     * @return false if no transport is to be enabled or the user declines
     * the change, true otherwise.
     */
    public boolean canModifySecurity(boolean targetInsecure,
            boolean targetSecure)
    {
        logger.debug("checking if security can be modified wothout affecting services");
        // target and source state are the same
        if (this.insecure == targetInsecure && this.secure == targetSecure)
        {
            logger.debug("target and source state identical (" + targetInsecure
                    + ", " + targetSecure + ")");
            return true;
        }

        // first check that at least one transport is being enabled
        if (!targetInsecure && !targetSecure)
        {
            logger.debug("at least one transport must be enabled");
            return false;
        }

        DeploymentDescriptor descriptor = this.document.getDescriptor();

        // disabling insecure transports, look for instances of fps services
        if (!targetInsecure)
        {
            logger.debug("disabling insecure transports");
            // Returns at the first confirmation, so if both transports change the user is asked
            // about only one of them.
            if (descriptor.isServiceDeployed("fps"))
            {
                final String  messageName;

                if (descriptor.hasProxifiedServices())
                    messageName = "INSECURE_TRANSPORTS_DISABLED_PROXIFIED_SVCS";
                else
                    messageName = "INSECURE_TRANSPORTS_DISABLED_FPS";

                return CfgMessage.getMessageHandler().getConfirmation(
                        new CfgMessage(messageName).toString());
            }
        }

        // disabling secure transports, look for instances of security services
        if (!targetSecure)
        {
            logger.debug("disabling secure transports");
            if (descriptor.isServiceDeployed("security"))
            {
                String  messageName =
                    "SECURE_TRANSPORTS_DISABLED_SECURITY";

                if (descriptor.hasAuthenticatedServices())
                    messageName = "SECURE_TRANSPORTS_DISABLED_AUTHENTICATED_SVCS";

                return CfgMessage.getMessageHandler().getConfirmation(
                        new CfgMessage(messageName).toString());
            }
        }
        else if (descriptor.isServiceDeployed("fps"))
        {
            logger.debug("enabling secure transports");
            String  messageName;

            if (this.document.getDescriptor().hasProxifiedServices())
                messageName = "SECURE_TRANSPORTS_ENABLED_PROXIFIED_SVCS";
            else
                messageName = "SECURE_TRANSPORTS_ENABLED_FPS";

            return CfgMessage.getMessageHandler().getConfirmation(
                    new CfgMessage(messageName).toString());
        }
        return true;
    }

    /**
     * Modifies the security model.
     * @param insecure enable insecure transports
     * @param secure enable secure transports
     */
    public void modifySecurity(boolean insecure, boolean secure)
    {
        // Insecure is applied before secure; both update the same pair of clusters, so secure has
        // the final word on their enabled state.
        setInsecureTransportsEnabled(insecure);
        setSecureTransportsEnabled(secure);
    }

    /**
     * Tests whether insecure transports are enabled.
     * @return true if insecure transports are enabled.
     */
    public boolean areInsecureTransportsEnabled()
    {
        return this.insecure;
    }

    /**
     * Enables/disables insecure transports.
     * @param insecure enable insecure transports
     */
    private void setInsecureTransportsEnabled(boolean insecure)
    {
        // insecure state is unchanged so no need to do anything
        if (insecure == this.insecure)
        {
            return;
        }

        DeploymentDescriptor d = this.document.getDescriptor();

        // if there were proxified services deployed, or a fps service
        // delete it from the web services framework cluster
        if (!insecure
                && (d.hasProxifiedServices() || d.isServiceDeployed("fps")))
        {
            // Must run before the cluster is disabled and before endpoints are removed.
            this.document.removeServiceCluster("fps",false);
        }

        // enable/disable clusters
        this.document.getCfgModel().getCluster("fps").setEnabled(insecure);
        this.document.getCfgModel().getCluster("security").setEnabled(
                this.secure);

        // enable/disable insecure endpoints
        Iterator entries = this.document.getDescriptor().getAllDomainEntries().iterator();
        while (entries.hasNext())
        {
            DomainEntry entry = (DomainEntry) entries.next();
            if(insecure)
            {
                // Services get ports per protocol, while non-service components that can be
                // secured get a single iiop endpoint.
                if(entry.isService())
                {
                    addEndpoints(entry, null);
                }
                else if(Components.canBeSecured(entry.getName()))
                {
                    addEndpointsToComponent(entry);
                }

            }
            else
            {
                // this is insecure, no endpoints allowed
                entry.removeEndpoints();
            }

        } // while entries.hasNext()
        // The flag is updated last, so the early-return check above compares against the state
        // that existed before this change.
        this.insecure = insecure;
    }

    /**
     * Tests whether secure transports are enabled.
     * @return true if secure transports are enabled.
     */
    public boolean areSecureTransportsEnabled()
    {
        return this.secure;
    }

    /**
     * Enables/disables secure(authenticated) transports.
     * @param secure enable secure transports
     */
    private void setSecureTransportsEnabled(boolean secure)
    {
        logger.debug("setSecureTransportsEnabled: " + secure);
        // security state is unchanged so no need to do anything
        if (secure == this.secure) return;

        DeploymentDescriptor d = this.document.getDescriptor();

        // if there were authentciated services deployed, or a security service
        //delete it from the web services framework cluster
        if (!secure
                && (d.hasAuthenticatedServices() || d.isServiceDeployed("security")))
        {
            this.document.removeServiceCluster("security",false);
        }
        else if(secure && d.isServiceDeployed("fps"))
            this.document.removeServiceCluster("fps",false);
        // enable/disable clusters
        this.document.getCfgModel().getCluster("security").setEnabled(secure);
        // This overrides any fps cluster state set by setInsecureTransportsEnabled when both calls
        // run in modifySecurity.
        this.document.getCfgModel().getCluster("fps").setEnabled(!secure);

        // enable/disable secure endpoints
        Iterator entries = this.document.getDescriptor().getAllDomainEntries().iterator();
        while (entries.hasNext())
        {
            DomainEntry entry = (DomainEntry) entries.next();
            if(secure)
            {
                if(entry.isService())
                {
                    addSecureEndpoints(entry, null);
                }
                else if(Components.canBeSecured(entry.getName()))
                {
                    addSecureEndpointsToComponent(entry);
                }
            }
            else
            {
                // secure transports disabled, no secure endpoints allowed
                entry.removeSecureEndpoints();
            }

        } // while entries.hasNext()
        this.secure = secure;
    }

    /**
     * Applies the security model to the service.
     * @param entry the service.
     */
    public void apply(DomainEntry entry)
    {
        apply(entry, null );
    }

    /**
     * Applies the security model to the service.
     * @param entry the service.
     * @param deployNode the node holding known used endpoints, or null.
     */
    public void apply(DomainEntry entry, DeployNode deployNode )
    {
        logger.debug("apply security model to " + entry);
        // remove all supported (secured endpoints)
        // addEndpoint uses the fact that there is no supported protocol endpoints to proceed
        // while that would break if there are remaining ones. 
        EndpointManager.removeSupportedProtocolEndpoints(entry);
        EndpointManager.removeSupportedSecureProtocolEndpoints(entry);

        logger.debug("after removing supported protocol endpoinmts: " + entry);
        if( null != deployNode ){
            NodeManager.dumpNode(deployNode);
        }

        // add endpoints for insecure transports
        if (this.insecure)
        {
            if(entry.isService())
            {
                addEndpoints(entry, deployNode);
            }
            else if(Components.canBeSecured(entry.getName()))
            {
                addEndpointsToComponent(entry);
            }
        }
        else
        {
            // this is insecure, no endpoints allowed
            entry.removeEndpoints();
        }

        // add endpoints for secure transports.
        if (this.secure)
        {
            if(entry.isService())
            {
                // Unlike the insecure branch, nothing removes secure endpoints here when secure is
                // off.
                addSecureEndpoints(entry,deployNode);
            }
            else if(Components.canBeSecured(entry.getName()))
            {
                addSecureEndpointsToComponent(entry);
            }
        }
        logger.debug("completed application of security model: " + entry);
    }


    private void addEndpointsToComponent(DomainEntry component)
    {
        component.setEndpoint("iiop");
    }

    private void addSecureEndpointsToComponent(DomainEntry component)
    {
        component.setSecureEndpoint("iiop");
    }

    /**
     * Adds any endpoints needed to support the insecure transports enabled.
     * @param entry the service to add endpoints to
     * @param deployNode this contains known used endpoits for this node
     */
    private void addEndpoints(DomainEntry entry, DeployNode deployNode)
    {
        String serviceName = entry.getName();

        // nothing to do if an endpoint for a supported protocol already exists
        Iterator epProtocols = entry.getEndpointProtocols().iterator();
        // Stops at the first existing endpoint on a supported protocol, so an entry already
        // configured keeps its ports.
        while(epProtocols.hasNext())
        {
            String protocol = (String)epProtocols.next();
            if(Services.supportsProtocol(serviceName, protocol ))
            {
                return;
            }
        }

        String supportedProtocols[] = Services.getSupportedProtocols(serviceName);
        if(supportedProtocols != null)
        {
            NodeManager nodeManager = this.document.getDomainDefaults().getNodeManager();
            // Each supported protocol gets its own endpoint, so a port from one protocol can
            // affect the next free port for another.
            for(int i = 0;i <supportedProtocols.length; i ++)
            {
                // indirect persistent run mode, add endpoint only without port
                // nodemanager will determine corresponding dynamic port
                if ("indirect_persistent".equals(entry.getRunMode()))
                {
                    entry.setEndpoint(supportedProtocols[i]);
                }
                else    // real host, we can determine a port number
                {
                    int defaultPort = 0;
                    if( null != deployNode ){
                        defaultPort = NodeManager.getEndpoint(deployNode, supportedProtocols[i]);
                    }
                    // A zero from the deploy node means no known port, so the node manager default
                    // is used instead.
                    if(defaultPort == 0)
                    {
                        defaultPort = nodeManager.getDefaultPort(entry, supportedProtocols[i], false);
                    }
                    // The free-port search starts at the preferred port, so the stored port may be
                    // higher than the known or default value.
                    int port =  nodeManager.getNextFreePort(entry.getDescriptor(), entry.getHost(), defaultPort);
                    entry.setEndpoint(supportedProtocols[i], port);

                    if (logger.isDebugEnabled())
                    {
                        logger.debug("added endpoints to " + entry);
                    }
                }

            }
        }
    }

    /**
     * Adds any endpoints needed to support the secure transports enabled.
     * @param entry the service to add endpoints to
     * @param deployNode this contains known used endpoits for this node
     */
    private void addSecureEndpoints(DomainEntry entry, DeployNode deployNode )
    {
        // Any existing secure endpoint skips this entirely, even one on a protocol the service
        // does not support.
        if(entry.getSecureEndpointProtocols().size() > 0)
        {
            return;
        }

        String  supportedSecureProtocols[] =
            Services.getSupportedSecureProtocols(entry.getName());
        if (supportedSecureProtocols != null)
        {
            NodeManager nodeManager =
                this.document.getDomainDefaults().getNodeManager();
            for (int i = 0; i < supportedSecureProtocols.length; ++i)
            {
                // indirect persistent run mode, add endpoint only without port
                // nodemanager will determine corresponding dynamic port
                if ("indirect_persistent".equals(entry.getRunMode()))
                {
                    entry.setSecureEndpoint(supportedSecureProtocols[i]);
                }
                else  // real host, we can determine a port number
                {
                    int port = 0;
                    if( null != deployNode ){
                        port = NodeManager.getSecureEndpoint(deployNode, supportedSecureProtocols[i]);
                    }

                    if( 0 == port ){
                        port = nodeManager.getDefaultPort(entry,supportedSecureProtocols[i], true);
                    }
                    int freePort = nodeManager.getNextFreePort(entry.getDescriptor(), entry.getHost(), port);
                    entry.setSecureEndpoint(supportedSecureProtocols[i], freePort);

                    if (logger.isDebugEnabled())
                    {
                        logger.debug("added secure endpoints to " + entry);
                    }
                }

            }
        }
    }

    static Class class$com$iona$cfg$configure$common$SecurityModel;

    static Class class$(String className)
    {
        Class result;

        try
        {
            result = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }

        return result;
    }
}
