/*
 * Drives one deployment: it gathers the descriptor of what to deploy, an optional descriptor of
 * what is already deployed, and registries of handlers, config stores and resource managers, then
 * runs deploy() as one pass over the domain entries. deploy() loads any missing descriptor from
 * the files named in the properties, fixes the node to deploy on, sorts that node's service and
 * component entries, and lets every pre-deploy handler veto the run. Each entry is then recorded
 * in the entity adapter and processed as a Component between the per-component handlers, and the
 * post-deploy handlers run last. Whatever the outcome, post-deploy handlers that did not complete
 * are run in the cleanup step unless the deployment is incremental, resource managers are cleaned
 * up, and the pending entry list is emptied.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.DefaultDomainEntryComparator;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.DomainEntryComparator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class Deployer
{
    private static Logger logger=Logger.getLogger(Deployer.class.getName());
    private DeployerProperties properties;
    private LocalPlatformData platformData;
    private LocalInstallData installData;
    private Log log;
    private DynamicEntityAdapter dynamicEntityAdapter;
    private ProcessFactory processFactory=null;
    private EntityAdapterFactory entityAdapterFactory=null;
    private DeploymentDescriptor descriptor;
    private DeploymentDescriptor deployedDescriptor;
    private EntityAdapter entityAdapter;
    private DomainEntryComparator domainEntryComparator;
    private DeployNode deployNode;
    /**
     * Hashtable maps reject null keys and values with a NullPointerException, so registering a
     * null name or null object here fails instead of storing an empty slot.
     */
    private Map featureDelegates=new Hashtable();
    private Map configStores=new Hashtable();
    /**
     * Holds only the first handler registered per StageType; later handlers for that type are
     * passed to that first handler's setNextHandler rather than stored here.
     */
    private Map stageHandlers=new Hashtable();
    private List postDeployHandlers=new ArrayList();
    private List postComponentDeployHandlers=new ArrayList();
    /**
     * The handler lists run in list order, which is registration order unless the index overloads
     * insert a handler further forward.
     */
    private List preDeployHandlers=new ArrayList();
    private List preComponentDeployHandlers=new ArrayList();
    private List resourceManagers=new ArrayList();
    private NTDependListResolver ntDependListResolver;
    /**
     * Starts as the immutable empty list, so the getter returns an empty list before any run;
     * deploy() replaces it with a mutable copy of the sorted entries and empties it again at the
     * end.
     */
    private List undeployedDomainEntries=Collections.EMPTY_LIST;
    private Parser parser;

    public Deployer(DeployerProperties properties) throws DeployerException
    {
        this.processFactory=new ProcessFactory();
        this.entityAdapterFactory=new EntityAdapterFactory();
        this.properties=properties;
        // Install data is built before platform data because the platform data is constructed from
        // it.
        this.installData=new LocalInstallData(properties);
        this.platformData=new LocalPlatformData(installData);

        // register our own handler
        registerPreDeployHandler(new BasicDeploymentPrepareHandler());
        // Both built-in handlers are appended first, so they lead their lists unless a later call
        // registers a handler at index 0.
        registerPostDeployHandler(new ConfigStoreCompletionHandler());
    }

    public Deployer() throws DeployerException
    {
        this(new DeployerProperties());
    }

    public final DeployerProperties getProperties()
    {
        return properties;
    }

    public final LocalPlatformData getPlatform()
    {
        return platformData;
    }

    public final LocalInstallData getInstall()
    {
        return installData;
    }

    public final Log getLog()
    {
        // The Log is created on first use, so callbacks added through addCallback before a
        // deployment are kept on that same instance.
        if (log==null)
            log=new Log();
        return log;
    }

    public final void addCallback(DeploymentCallback callback)
    {
        getLog().addCallback(callback);
    }

    public final DeploymentDescriptor getDeploymentDescriptor()
    {
        return descriptor;
    }

    public final DeploymentDescriptor getDeployedDescriptor()
    {
        return deployedDescriptor;
    }

    public final List getUndeployedDomainEntries()
    {
        return undeployedDomainEntries;
    }

    public final boolean isIncremental()
    {
        // Any one of three conditions makes the run incremental: a deployed descriptor is present,
        // or the reprepare or remove property is on. An incremental run skips the cleanup-time
        // retry of unfinished post-deploy handlers.
        return deployedDescriptor!=null || getProperties().reprepare() || getProperties().remove();
    }

    /**
     * lazily create the DynamicEntityAdapter
     */
    public final EntityAdapter getDynamicEntityAdapter() throws DeployerException
    {
        // The adapter is built once from the platform and install data held at that moment; a
        // later setInstallData does not rebuild it.
        if (dynamicEntityAdapter==null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Constructing DynamicEntityAdapter");
            }
            dynamicEntityAdapter=new DynamicEntityAdapter(platformData, installData);
        }
        return dynamicEntityAdapter;
    }

    public final ProcessFactory getProcessFactory()
    {
        return processFactory;
    }

    /*
     * populate the deploymentDescriptor - call before deploy()
     */
    public final void setDeploymentDescriptor(DeploymentDescriptor descriptor)
    {
        // Must be set before getDeployNode is first called, because the deploy node is derived
        // from the descriptor and cached.
        this.descriptor=descriptor;
    }

    public final void setDeployedDescriptor(DeploymentDescriptor deployedDescriptor)
    {
        this.deployedDescriptor=deployedDescriptor;
    }

    /*
     * get the current EntityAdapter implementation
     */
    public final EntityAdapter getEntityAdapter() throws DeployerException
    {
        // Built on first call by the factory, which receives this deployer, and reused afterwards.
        if (entityAdapter==null)
        {
            entityAdapter=entityAdapterFactory.createEntityAdapter(this);
        }
        return entityAdapter;
    }

    public final EntityAdapterFactory getEntityAdapterFactory()
    {
        return entityAdapterFactory;
    }

    public final DomainEntryComparator getDomainEntryComparator()
    {
        if (domainEntryComparator==null)
        {
            // The default comparator is created only through this getter; getSortedDomainEntries
            // reads the field directly, so it sorts only if a comparator was set or this getter
            // was called before the run.
            domainEntryComparator=new DefaultDomainEntryComparator();
        }
        return domainEntryComparator;
    }

    public final void setDomainEntryComparator(DomainEntryComparator domainEntryComparator)
    {
        this.domainEntryComparator=domainEntryComparator;
    }

    public final DeployNode getDeployNode()
    {
        // The node is resolved once and cached. A descriptor with exactly one node yields that
        // node; one with, say, three nodes (or none) falls back to the local node; no descriptor
        // at all yields a blank DeployNode, which then stays cached even if a descriptor is set
        // later.
        if (deployNode==null)
        {
            DeployNode node=null;
            if (descriptor!=null)
            {
                Collection nodes=descriptor.getAllNodes();
                if (nodes.size()==1)
                    node=(DeployNode)nodes.iterator().next();
                else
                {
                    node=DeployNode.getLocalNode();
                }
            }
            else
            {
                node=new DeployNode();
            }
            deployNode=node;
        }
        return deployNode;
    }

    public final void setDeployNode(DeployNode deployNode)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("set deploynode from "+ this.deployNode+" to: "+deployNode);
        }
        this.deployNode=deployNode;
    }

    public final FeatureDelegate registerFeatureDelegate(String featureName, FeatureDelegate delegate)
    {
        // The previous delegate for the name is returned so a caller can restore or chain it; null
        // means none was registered.
        FeatureDelegate old=(FeatureDelegate)featureDelegates.get(featureName);
        if (logger.isDebugEnabled())
        {
            logger.debug("deployer is registering feature delegate '"+delegate.getClass().getName()+"' for feature '"+featureName+"'");
        }
        featureDelegates.put(featureName, delegate);
        return old;
    }

    public final FeatureDelegate getFeatureDelegate(String featureName)
    {
        FeatureDelegate delegate=(FeatureDelegate)featureDelegates.get(featureName);
        if (logger.isDebugEnabled())
        {
            if (delegate==null)
            {
                logger.debug("failed on feature delegate lookup for feature '"+ featureName + "'");
            }
            else
            {
                logger.debug("returning feature delegate '"+ delegate.getClass().getName() + "' for feature '"+ featureName + "'");
            }
        }
        return delegate;
    }

    public final void registerConfigStore(String storeName, ConfigStore store)
    {
        configStores.put(storeName, store);
    }

    public final Map getConfigStores()
    {
        return configStores;
    }

    public final ConfigStore getConfigStore(String storeName)
    {
        return (ConfigStore)configStores.get(storeName);
    }

    // ------------------------------------------
    // stage methods
    // ------------------------------------------

    public final void registerStageHandler(StageType type, StageHandler handler)
    {
        // With handlers A, B and C registered for one type in that order, A is stored, and B and
        // then C are each passed to A's setNextHandler; the map never holds B or C itself.
        StageHandler existing=(StageHandler)stageHandlers.get(type);
        if (existing==null)
        {
            logger.debug("registering as first handler for stage "+type);
            stageHandlers.put(type, handler);
        }
        else
        {
            logger.debug("handler for stage "+type+" already registered, appending as next handler");
            existing.setNextHandler(handler);
        }
    }

    public void unregisterStageHandlers(StageType type)
    {
        logger.debug("unregistering all handlers for stage "+type);
        // Removes the whole chain for the type, because only the first handler is reachable from
        // the map.
        stageHandlers.remove(type);
    }

    public final Map getStageHandlers()
    {
        return stageHandlers;
    }

    public final StageHandler getStageHandler(StageType stageType)
    {
        return (StageHandler)stageHandlers.get(stageType);
    }

    public final boolean isStageSupported(StageType stageType)
    {
        return stageHandlers.get(stageType)!=null;
    }
    
    // ------------------------------------------
    // parser methods
    // ------------------------------------------

    public final Parser getParser() throws DeployerException
    {
        // Created once with this deployer and cached, so every caller shares one Parser.
        if (parser==null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Constructing Parser");
            }
            parser=new Parser(this);
        }
        return parser;
    }

    public final void deploy() throws DeployerException
    {
        properties.dump();
        {
            // Descriptors supplied through the setters take precedence; the property files are
            // consulted only for whichever one is still null.
            if (descriptor==null)
                initialiseDescriptorFromProperties();

            if (deployedDescriptor==null)
                initialiseDeployedDescriptorFromProperties();

            // Applies the corbalocs property to the descriptor's node before that node is looked
            // up again below.
            initDeployNode();
            DeployNode deployNode=getDeployNode();
            if (logger.isDebugEnabled())
            {
                logger.debug("Deploying on node: "+deployNode+", this = "+this);
            }
            DeployNode targetNode=getDeploymentDescriptor().getNode(deployNode);
            if (targetNode!=null
                && targetNode.getAddressModePolicy()!=null)
            {
                // The address-mode checks only log: a "long" policy whose long name equals the
                // plain name is reported as falling back to the short name because of the host
                // name, and a "short" policy with differing names is reported as using the short
                // name because of the policy.
                if (targetNode.getAddressModePolicy().equals("long")
                        && targetNode.getLongName().equals(targetNode.getName()))
                {
                    getLog().deployUsingShortNameDueToHostName(this, targetNode.getName());
                }
                else
                if (targetNode.getAddressModePolicy().equals("short")
                        && !targetNode.getName().equals(targetNode.getLongName()))
                {
                    getLog().deployUsingShortNameDueToPolicy(this, targetNode.getAddressModePolicy());
                } 
            }

            getLog().deploymentStarted(this);
            // The sorted list is a fresh ArrayList, so the loop below can remove from it while
            // getUndeployedDomainEntries exposes the entries still waiting.
            undeployedDomainEntries=getSortedDomainEntries();
            DeployerException error=null;
            List pendingCompletionHandlers=new ArrayList();
            // The pending list starts as a copy of every post-deploy handler; postDeploy removes
            // each one that completes, so whatever is left after a failure or a veto is still
            // outstanding.
            pendingCompletionHandlers.addAll(postDeployHandlers);
            try
            {
                if (preDeploy())
                {
                    // Each entry is removed before it is deployed, so while it is being processed
                    // it no longer appears among the undeployed entries.
                    while (!undeployedDomainEntries.isEmpty())
                        deploy((DomainEntry)undeployedDomainEntries.remove(0));
                    
                    ListIterator it=undeployedDomainEntries.listIterator();
                    while (it.hasNext())
                    {
                        deploy((DomainEntry)it.next());
                    }
                    // Runs only if every pre-deploy handler agreed and every entry deployed
                    // without an exception.
                    postDeploy(pendingCompletionHandlers);
                }
                else
                {
                    logger.warn("A deployment prepare callback failed - nothing will be deployed");
                }
            }
            catch (DeployerException ex)
            {
                error=ex;
            }
            catch (Throwable t)
            {
                // dump to error in an attempt to get a diagnosis
                t.printStackTrace();
                // Any non-DeployerException is converted to an UNEXPECTED DeployerException
                // carrying its text, so callers see one exception type; the stack trace only goes
                // to standard error.
                error=new DeployerException(DeployerException.UNEXPECTED, t.toString());
            }
            finally
            {
                // Runs on success, veto and failure alike; after a clean run the pending list is
                // already empty, so nothing is repeated.
                processPendingCompletionHandlers(pendingCompletionHandlers);
                cleanupResources();
                // Emptied even after a failure, so the getter reports no undeployed entries once
                // deploy() returns.
                undeployedDomainEntries.clear();
            }
            // Completion is logged with the error, or with null on success, before the error is
            // rethrown, so callbacks always see the end of the run.
            getLog().deploymentCompleted(this, error);

            if (error!=null)
                throw error;
        }
    }

    /*
     * Unit of work driver for deploying resources
     * This should not be called directly -- refer to deploy()
     */
    public final void deploy(DomainEntry domainEntry) throws DeployerException
    {
        // record the entry in the entity adapter and, if persisting, rewrite the entities file
        getEntityAdapter().update(domainEntry);
        // The adapter update and the rewrite of the entities file happen before the per-component
        // handlers run, so an entry that a handler later vetoes is still recorded.
        if (properties.persist())
        {
            getEntityAdapter().serialise(getInstall().getDomainEntitiesFile(descriptor).getPath());
        }

        Component component=new Component(this, domainEntry);
        for (PreComponentDeployHandler preDeployHandler:(List<PreComponentDeployHandler>)preComponentDeployHandlers)
        {
            // The first handler that returns false stops the loop; later pre-component handlers,
            // component.process() and all post-component handlers are skipped for this entry, and
            // deployment moves on to the next entry.
            if (!preDeployHandler.preComponentDeploy(component))
            {
                logger.debug("Component prepare callback from "+preDeployHandler.getClass().getName()+" failed - component "+component.getName()+" will not be deployed");
                return;
            }
        }
        component.process();
        for (PostComponentDeployHandler postDeployHandler:(List<PostComponentDeployHandler>)postComponentDeployHandlers)
        {
            postDeployHandler.postComponentDeploy(component);
        }
    }

    public final void registerPreDeployHandler(PreDeployHandler handler)
    {
        preDeployHandlers.add(handler);
    }

    public final void registerPreDeployHandler(int index, PreDeployHandler handler)
    {
        preDeployHandlers.add(index, handler);
    }

    public final void registerPreComponentDeployHandler(PreComponentDeployHandler handler)
    {
        preComponentDeployHandlers.add(handler);
    }

    public final void registerPreComponentDeployHandler(int index, PreComponentDeployHandler handler)
    {
        preComponentDeployHandlers.add(index, handler);
    }

    public final void registerPostDeployHandler(PostDeployHandler handler)
    {
        postDeployHandlers.add(handler);
    }

    public final void registerPostDeployHandler(int index, PostDeployHandler handler)
    {
        postDeployHandlers.add(index, handler);
    }

    public final void registerPostComponentDeployHandler(PostComponentDeployHandler handler)
    {
        postComponentDeployHandlers.add(handler);
    }
    
    public final void registerPostComponentDeployHandler(int index, PostComponentDeployHandler handler)
    {
        postComponentDeployHandlers.add(index, handler);
    }
    
    public void registerResourceManager(ResourceManager resourceManager)
    {
        resourceManagers.add(resourceManager);
    }

    public void unregisterResourceManager(ResourceManager resourceManager)
    {
        resourceManagers.remove(resourceManager);
    }

    public ResourceManager getResourceManager(String name)
    {
        // Linear search returning the first manager whose name matches; a null name throws a
        // NullPointerException, while a manager with a null name simply never matches.
        for (ResourceManager manager:(List<ResourceManager>)resourceManagers)
            if (name.equals(manager.getName()))
                return manager;
        return null;
    }

    public void registerNTDependListResolver(NTDependListResolver ntDependListResolver)
    {
        this.ntDependListResolver=ntDependListResolver;
    }

    public NTDependListResolver getNTDependListResolver()
    {
        return ntDependListResolver;
    }

    /**
     * convenience method - aggregate service and component entries
     */
    public List getDomainEntries()
    {
        List domainEntries=new ArrayList();
        // Service entries are listed before component entries, both for the current deploy node;
        // this order is kept when no comparator is set. The descriptor must be non-null here.
        domainEntries.addAll(getDeploymentDescriptor().getAllServiceEntries(getDeployNode()));
        domainEntries.addAll(descriptor.getAllComponentEntries(getDeployNode()));
        return domainEntries;
    }
    
    public void commitAllStores() throws DeployerException
    {
        // Stores are committed in Hashtable iteration order, which is unspecified; the first
        // commit that throws stops the remaining ones.
        for (ConfigStore store:(Collection<ConfigStore>)configStores.values())
        {
            store.commit();
        }
    }

    /**
     * build the descriptor from the driver file if none is set yet
     */
    public DeploymentDescriptor createDescriptorFromDriver() throws DeployerException
    {
        // Builds only when no descriptor is set yet and the compatible property is on, so this can
        // return an existing descriptor or null.
        initialiseDescriptorFromDriver();
        return descriptor;
    }

    protected final void loadDeploymentDescriptor(String filename) throws IOException
    {
        FileInputStream fis=new FileInputStream(filename);
        loadDeploymentDescriptorFromStream(fis);
        fis.close();
    }

    protected void setInstallData(LocalInstallData installData)
    {
        this.installData=installData;
    }

    // ------------------------- PACKAGE ACCESS --------------------

    /**
     * write the current DeploymentDescriptor to file
     */
    void serializeDescriptor() throws DeployerException
    {
        // The file is written to the domain's config directory as the domain name plus "_dd.xml";
        // for a domain named "alpha" that is ".../alpha_dd.xml". The directory is created first so
        // opening the output file does not fail on a missing path.
        DeploymentDescriptor dd=getDeploymentDescriptor();
        if (dd!=null)
        {
            getInstall().createConfigDir(dd);
            
            String filename=getInstall().getConfigDomainsDomainDir(dd)
                        + File.separator + dd.getDomainName()+"_dd.xml";
            try
            {
                dd.save(new FileOutputStream(filename));
            }
            catch (IOException e)
            {
                throw new DeployerException(DeployerException.FILE_WRITE, filename, e.getMessage());
            }
        }
    }

    void initialiseDescriptorFromProperties() throws DeployerException
    {
        if (descriptor==null)
        {
            logger.debug("descriptor null, checking properties");
            // check to see if DeploymentDescriptor has been passed as an argument
            String filename=properties.descriptorFilename();
            // A descriptor file takes priority over a driver file; if neither property is set, the
            // descriptor stays null.
            if (filename!=null)
            {
                logger.debug("using descriptor file: "+filename);
                if (!new File(filename).exists())
                    throw new DeployerException(DeployerException.DESCRIPTOR_NOT_EXIST, filename);
                try
                {
                    loadDeploymentDescriptor(filename);
                }
                catch (IOException e)
                {
                    throw new DeployerException(DeployerException.DESCRIPTOR_LOAD, filename, e.getMessage());
                }
            }
            else
            {
                if ((filename=properties.driverFilename())!=null)
                {
                    // driver
                    File file=new File(filename);
                    if (!file.exists())
                        throw new DeployerException(DeployerException.DRIVER_NOT_EXIST, filename);

                    // entities
                    String entityfile=properties.entitiesFilename();
                    // Without an explicit entities file, "ABDriver.dtd" in the driver's directory
                    // is assumed and written back to the "entities.file" property so the
                    // descriptor builder sees it.
                    if (entityfile==null)
                    {
                        // set default entities file if none specified
                        entityfile=file.getParent() + File.separator + "ABDriver.dtd";
                        properties.set("entities.file", entityfile);
                    }

                    File entities=new File(entityfile);
                    if (!entities.exists())
                        throw new DeployerException(DeployerException.ENTITIES_FILE_NOT_EXIST, entityfile);
                    // Both the driver and the entities file are checked to exist before building,
                    // so a missing file fails with its own error code instead of during the build.
                    initialiseDescriptorFromDriver();
                }
            }
        }
    }
    
    void initialiseDeployedDescriptorFromProperties() throws DeployerException
    {
        if (deployedDescriptor==null)
        {
            logger.debug("deployed descriptor null, checking properties");
            // check to see if DeploymentDescriptor has been passed as an argument
            String filename=properties.deployedDescriptorFilename();
            // This descriptor is optional; loading one makes isIncremental() return true.
            if (filename!=null)
            {
                logger.debug("using deployed descriptor file: "+filename);
                if (!new File(filename).exists())
                    throw new DeployerException(DeployerException.DESCRIPTOR_NOT_EXIST, filename);
                try
                {
                    deployedDescriptor=DeploymentDescriptorFactory.createDescriptor(new FileInputStream(filename));
                }
                catch (IOException e)
                {
                    throw new DeployerException(DeployerException.DESCRIPTOR_LOAD, filename, e.getMessage());
                }
            }
        }
    }

    // ------------------------- PRIVATE -----------------------------

    private void initialiseDescriptorFromDriver() throws DeployerException
    {
        if (descriptor==null)
        {
            // Without the compatible property nothing is built and the descriptor stays null.
            if (properties.compatible())
            {
                descriptor=DescriptorBuilder.build(this);
                // clear the entities file property once the descriptor is built
                properties.set("entities.file", null);
                // With persist on, the newly built descriptor is saved so a later run can load it
                // as a descriptor file.
                if (properties.persist())
                {
                    serializeDescriptor();
                }            
            }
        }
    }

    private List getSortedDomainEntries()
    {
        List domainEntries=getDomainEntries();
        // Reads the field, not getDomainEntryComparator(), so a comparator that was never set or
        // fetched leaves the entries in their gathered order.
        if (domainEntryComparator==null)
        {
            logger.debug("No domain entry comparator set, order is indetermined");
            return domainEntries;
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                // dump entries
                StringBuffer s=new StringBuffer();
                s.append("Entries before sort ("+domainEntries.size()+" elements):");
                Iterator it=domainEntries.iterator();
                while (it.hasNext())
                {
                    s.append(" ");
                    s.append(((DomainEntry)it.next()).getName());
                }
                logger.debug(s.toString());
            }

            // sort the entries
            descriptor.setDomainEntryComparator(domainEntryComparator);
            Collections.sort(domainEntries);

            if (logger.isDebugEnabled())
            {
                // dump entries
                StringBuffer s=new StringBuffer();
                s.append("Entries after sort ("+domainEntries.size()+" elements):");
                Iterator it=domainEntries.iterator();
                while (it.hasNext())
                {
                    s.append(" ");
                    s.append(((DomainEntry)it.next()).getName());
                }
                logger.debug(s.toString());
            }

            return domainEntries;
        }
    }

    private void loadDeploymentDescriptorFromStream(InputStream is)
    {
        descriptor=DeploymentDescriptorFactory.createDescriptor(is);
    }

    private boolean preDeploy() throws DeployerException
    {
        for (PreDeployHandler handler:(List<PreDeployHandler>)preDeployHandlers)
        {
            // The first handler that returns false ends the check and the later handlers are not
            // called; an exception from a handler propagates to deploy().
            if (!handler.preDeploy(this))
            {
                logger.debug("Prepare callback from "+handler.getClass().getName()+"failed.");
                return false;
            }
        }
        return true;
    }

    private void postDeploy(List pendingCompletionHandlers) throws DeployerException
    {
        for (PostDeployHandler handler:(List<PostDeployHandler>)postDeployHandlers)
        {
            handler.postDeploy(this);
            // if we were able to complete it successfully then identify the item as taken care of
            pendingCompletionHandlers.remove(handler);
        }
    }

    private void processPendingCompletionHandlers(List pendingCompletionHandlers)
    {
        // don't process pending callbacks if we are in incremental mode
        if (isIncremental())
        {
            // In incremental mode unfinished post-deploy handlers are dropped rather than run.
            return;
        }

        for (PostDeployHandler handler:(List<PostDeployHandler>)pendingCompletionHandlers)
        {
            try
            {
                handler.postDeploy(this);
            }
            catch (DeployerException e)
            {
                // dump and ignore
                logger.debug("Failed to run execute deployment completion callback in "+handler.getClass().getName());
            }
        }
    }

    private void cleanupResources()
    {
        // Iterates from the end, so managers are cleaned up in reverse registration order; the
        // last one registered goes first.
        ListIterator li=resourceManagers.listIterator(resourceManagers.size());
        while (li.hasPrevious())
        {
            ((ResourceManager)li.previous()).cleanup();
        }
    }

    private void initDeployNode()
    {

        DeployNode deployNode=getDeployNode();

        // now setup node for deployment
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Deploying on node: "+deployNode+", this = "+ this);
            }
            // The node is looked up through the descriptor so the change is made on the
            // descriptor's own node object; if the descriptor has no matching node, nothing is
            // overridden.
            DeployNode targetNode=getDeploymentDescriptor().getNode(deployNode);
            if (targetNode!=null)
            {
                // the corbalocs property overrides the value in the descriptor node
                if (properties.corbalocs())
                {
                    logger.debug("Overwriting use corbalocs property in descriptor node: "+targetNode);
                    // The override is applied only when the corbalocs property is present, and
                    // then its useCorbalocs value replaces the descriptor's setting.
                    targetNode.useCorbalocs(properties.useCorbalocs());
                }
            }
        }
    }
}
