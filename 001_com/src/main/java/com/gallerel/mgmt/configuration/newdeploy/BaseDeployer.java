package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.DDEntry;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.ServiceEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Underpins all deployers, this is the basic abstraction of a deployer. All
 * deployers support the means for constructing a visitor driver, and hold the
 * deployment descriptor, local install and platform data, properties, log,
 * parser and the registered feature delegates.
 *
 */
public abstract class BaseDeployer implements DeployerConstants, BaseDeployerControl
{

    // instance data

    DeployerProperties  m_properties;
    /**
     * Created in the constructor. deploy() still checks it for null before use.
     */
    Log              m_log;

    protected DynamicDeploy m_dynamic_deploy;
    protected LocalInstallData m_install_data;
    protected LocalPlatformData m_platform_data;
    protected Parser m_parser;
    /**
     * Both are created when a field is first declared, so they exist before the constructor body
     * runs and before any delegate registers.
     */
    protected ProcessFactory m_process_factory = new ProcessFactory();
    protected Hashtable  m_feature_delegates   = new Hashtable();

    // deployment descriptor
    private DeploymentDescriptor m_descriptor;
    // node being deployed, if set explicitly
    private DeployNode m_deploy_node = null;

    /**
     * Log4j logging infrastructure
     */
    private final Logger logger = Logger.getLogger(BaseDeployer.class.getName());

    // methods

    /**
     * Constructs the deployer.
     */
    public BaseDeployer()
        throws DeployerException
    {
        m_dynamic_deploy = new DynamicDeploy();
        m_platform_data  = new LocalPlatformData();
        m_properties     = new DeployerProperties();

        // The Log and the Parser get a reference to this object while it is still being
        // constructed. Fields assigned above are already set at that point, but subclass fields
        // are not.
        m_log = new Log(this);
        m_parser = new Parser(this);
    }

    /**
     * Loads a deployment descriptor from the given source.
     */
    public void loadDeploymentDescriptor (String filename)
        throws IOException
    {
        // If load throws, the stream is never closed, because close() is not in a finally block.
        FileInputStream fis = new FileInputStream(filename);
        loadDeploymentDescriptorFromStream(fis);
        fis.close();
    }

	/**
	 * (Package level acccess for unit testing).
	 */
    void loadDeploymentDescriptorFromStream (InputStream stream)
    {
        // Replaces any descriptor set earlier through setDeploymentDescriptor.
        m_descriptor = DeploymentDescriptorFactory.createDescriptor(stream);
    }

    /**
     * initializes the deployer without the log and returns the resulting
     * deployment descriptor.
     */
    public DeploymentDescriptor createDeploymentDescriptor()
        throws DeployerException
    {
        // Passing false skips initLog, so a descriptor can be built without any log setup.
        init(false);

        // at this point, we just return the instance variable that was created.

        return m_descriptor;
    }

    void set_install_data (LocalInstallData install_data) {
        m_install_data = install_data;
    }
    
    /**
     * deploys the configuration. This serves as the handle by which the client
     * initiates the deployment process : in particular, it initializes the
     * deployer, constructs a visitor driver, and lets it deploy.
     */
    public void deploy ()
        throws DeployerException
    {
        Driver driver = null;
        DeployerException exception = null;

        try {

            // init, createDriver and deploy all run inside the try, so a failure at any step still
            // leads to driver cleanup when a driver was created.
            init (true);
            driver = createDriver();
            driver.deploy();

        } catch ( DeployerException exc ) {
            exception = exc;
        }
        catch ( Throwable thr ) {
            // Any exception that is not a DeployerException is wrapped as code 41, so callers only
            // ever see DeployerException.
            thr.printStackTrace();
            exception = new CoreDeployerException(CoreDeployerException.UNEXPECTED, thr.toString());
        } finally {
            if (driver != null) {
                // cleanup runs whether deployment succeeded or failed, and before the exception is
                // rethrown below.
                driver.cleanup();
            }
        }

        if ((m_log != null) && m_properties.invob() && m_properties.verbose()) {
            m_log.log("");
        }

        // The exception is rethrown only after cleanup and the trailing log line, so both always
        // run first.
        if (exception != null) {
            throw exception;
        }
    }

    /**
    * initializes the deployer.
    *
    * @throws DeployerException
    */

    protected void init () throws DeployerException {
        init(true);
    }

    /**
     * initializes the deployer.
     *
     * @param bool whether the log should be initialized as well.
     *
     * @throws DeployerException
     */

    protected void init (boolean bool) throws DeployerException {

        // first off, check and see if a deployment descriptor has been specified.
        // if so, it is loaded.

        String desc_filename = m_properties.descriptorFilename();
        // An explicit descriptor file takes precedence, and in that case the driver and entities
        // checks are skipped entirely.
        if (desc_filename != null) {
            // Checking for the file first gives error 39 for a missing file. A file that exists
            // but cannot be read gives error 40 instead.
            if (!(new File(desc_filename).exists())) {
                throw new CoreDeployerException(CoreDeployerException.DESCRIPTOR_NOT_EXIST, desc_filename);
            }
            try {
                loadDeploymentDescriptor(desc_filename);
            }
            catch (IOException ioex) {
                throw new CoreDeployerException(CoreDeployerException.DESCRIPTOR_LOAD,
                                               desc_filename,
                                               ioex.getMessage());
            }
        } else {

            // check and see if the driver is specified. if it is, then we
            // check to see that it exists.

            String driver_file = m_properties.driverFilename();

            // A null driver filename is accepted here without any check.
            if (driver_file != null) {
                File file = new File(driver_file);

                if (!file.exists()) {
                    throw new CoreDeployerException(CoreDeployerException.DRIVER_NOT_EXIST, driver_file);
                }

                // check and see if we are in compatibility mode. if we are, then
                // we damn well better have access to the entities file (or infer
                // its existence as a peer of drv).

                if (m_properties.compatible()) {
                    // If no entities file is given, it defaults to ABDriver.dtd in the same
                    // directory as the driver. For example, driver /a/b/drv.xml gives
                    // /a/b/ABDriver.dtd.
                    String entities_file = m_properties.entitiesFilename();

                    if (entities_file == null) {
                        // we imply that if if we are missing an entity specification,
                        // then we expect the entities file to be a peer of the driver.
                        // very nice.

                        entities_file = file.getAbsoluteFile().getParent() + File.separator + "ABDriver.dtd";

                        // now that we have it, push it back onto the properties so the
                        // parser doesn't have to worry about it.

                        m_properties.set("entities.file", entities_file);
                    }

                    // This checks the configured path or the inferred one, whichever applies, and
                    // fails with error 46.
                    if (!(new File(entities_file).exists())) {
                        throw new CoreDeployerException(CoreDeployerException.ENTITIES_FILE_NOT_EXIST, entities_file);
                    }
                }
            }
        }

       // Initialize LocalInstallData for the core install data.

        m_install_data = new LocalInstallData(this);  // note that this needs to reference m_properties

          // we check for directory specifications.

        m_install_data.checkDomainConfigDirSpecifications();
        // Both directory checks need m_install_data, so they must come after it is created.
        m_install_data.checkDomainDataDirSpecifications();

          // we cannot have a missing root system specification if we are not
          // explicitly running in the VOB context.

        if (!m_properties.invob() && (m_install_data.getSystemRootDir() == null)) {
            // Outside the VOB context a system root directory is required, and its absence is
            // error 37.
            throw new CoreDeployerException(CoreDeployerException.NO_SYSROOT);
        }

        // Must follow the creation of install data, because the library path comes from it.
        m_platform_data.setLibraryPath(m_install_data);

        writeDynamicDeployFile();

        // if we are not dealing with a deployment descriptor in compatibility mode,
        // then we synthesize one.

        if (!usingDeploymentDescriptor() && m_properties.compatible()) {
            // Runs only in compatibility mode when no descriptor was loaded. Clearing
            // entities.file afterwards stops later parses from binding to the driver's DTD.
            m_descriptor = DescriptorBuilder.build(this);

            // we empty out the entities property so that future parses do not bind to
            // entities

            m_properties.set("entities.file", null);

            // if we are supposed to serialize the descriptor, we should do so now.

            if (m_properties.persist()) {
                // Needs the domain name from the descriptor that was just built, so it must come
                // after build().
                serializeDescriptor();
            }
        }

        // finally, initialize the log if requested.

        if (bool) {
            // Log initialization is last, so it sees the fully prepared install data and
            // descriptor.
            initLog();
        }

    }

    /**
     * initializes the log.
     */

    abstract void initLog () throws DeployerException;

    /**
     * creates an instance of a driver.
     */

    abstract Driver createDriver () throws DeployerException;

    /**
     * creates an instance of a component.
     */

    abstract Component createComponent (Driver driver, DDEntry entry) throws DeployerException;

    /**
     * creates a stage instance.
     */

    abstract Stage createStage (Component component, Element stage);

    /**
     * writes the dynamic deploy file.
     */

    abstract void writeDynamicDeployFile ();

    /**
     * provides access to the deployer's encapsulated properties.
     */

    public DeployerProperties getProperties () {
        return m_properties;
    }

    /**
     * adds a callback to the deployer's log mechanism. a client registers one or
     * more callbacks against the log subsystem, and is thereby updated in reference
     * to how much progress has been made against the deployment descript.
     */

    public void addCallback (DeploymentCallback callback) {
        // m_log is set in the constructor, so callbacks can be added before deploy().
        m_log.addCallback(callback);
    }

    /**
     * returns the local install data information derived from this host.
     */

    public LocalInstallData getInstall () {
        return m_install_data;
    }

    /**
     * returns platform information resulting from the invocation of the deployer
     * on this system.
     */

    public LocalPlatformData getPlatform () {
        return m_platform_data;
    }

    /**
     * provides the client with access to the deployer's encapsulated deployment
     * descriptor.
     *
     * @return DeploymentDescriptor the descriptor, or null if none is in use.
     */

    public DeploymentDescriptor getDeploymentDescriptor () {
        return m_descriptor;
    }

    /**
     * provides a mechanism for establishing (or altering existing) descriptors.
     */

    public void setDeploymentDescriptor (DeploymentDescriptor descriptor) {
        m_descriptor = descriptor;
    }

    /**
     * determines whether a deployment descriptor has been detected. we can function
     * without one.
     */

    public boolean usingDeploymentDescriptor () {
        return m_descriptor != null;
    }

    /**
     * Sets the node being deployed. When set, getDeployNode returns it.
     */
    public void setDeployNode(DeployNode deployNode)
    {
        m_deploy_node = deployNode;
    }

    /**
     * Returns the current DeployNode.
     *
     * <p>If none has been set and there is a deployment descriptor, the node
     * is taken from the descriptor.
     */
    public DeployNode getDeployNode()
    {
        // Priority order: the node set explicitly, then the only node in the descriptor, then the
        // descriptor's local node, then a new empty DeployNode when there is no descriptor.
        DeployNode deployNode = null;

        // If no node has been set, derive one
        if(m_deploy_node == null)
        {
            // First check the descriptor: if a valid descriptor has been given,
            // use its node list (local or remote), if there's exactly one.
            // Otherwise, use the local node from the descriptor.
            if(m_descriptor != null)
            {
                Collection deployNodes = m_descriptor.getAllNodes();

                if(deployNodes.size() == 1)
                {
                    // With exactly one node, that node is used whether it is local or remote.
                    DeployNode node = (DeployNode) deployNodes.iterator().next();
                    deployNode = node;
                    if(logger.isDebugEnabled())
                    {
                        logger.debug("getDeployNode returns: " + node.toString());
                        logger.debug("this has " + node.getAllResources().size() +
                                    " resources");
                    }
                } else {
                    // With zero nodes or several nodes, the local node is used.
                    deployNode = m_descriptor.getLocalNode();
                    if(logger.isDebugEnabled())
                    {
                        logger.debug("getDeployNode returns the localnode in the descriptor");
                        logger.debug("this has " + deployNode.getAllResources().size() +
                                    " resources");
                    }
                }
            }
            else
            {
                deployNode = new DeployNode();
            }
        }
        else
        {
            deployNode = m_deploy_node;
        }

        return deployNode;
    }

    /**
     * Returns the XML fragment parser that can be used to load, parse
     * XML files or XML document input streams.
     */
    public Parser getParser()
    {
        return m_parser;
    }

    /**
     * returns the underlying log subsystem of the deployer.
     */

    public Log getLog () {
        return m_log;
    }

    DynamicDeploy getDynamicDeploy () {
        return m_dynamic_deploy;
    }

    /**
     * returns the encapsulated domain name.
     */

    String getDomainName () {
        // Throws NullPointerException when no descriptor is set, and the same holds for
        // getDomainType.
        return getDeploymentDescriptor().getDomainName();
    }

    /**
     * returns the domain type.
     */

    String getDomainType () {
        return getDeploymentDescriptor().getDomainType();
    }

    /**
     * initializes serialization process --- specifically, it dumps the contents
     * of a descriptor into a xml file.
     */

    void serializeDescriptor ()
        throws DeployerException
    {
        DeploymentDescriptor dd = getDeploymentDescriptor();

        // we just go ahead and attempt the serialization process if we
        // have ourselves a valid descriptor

        if (dd != null) {
            // we also have to make sure that the domain directory has been
            // established.

            getInstall().createConfigDir();

            // The file is named <domain>_dd.xml in the domain's config directory. For domain
            // "acme" the name is acme_dd.xml.
            String filename = getInstall().getConfigDomainsDomainDir() +
                              File.separator +
                              getDomainName() +
                              "_dd.xml";

            try {
                // The output stream is not closed here.
                dd.save(new FileOutputStream(filename));
            }
            catch (IOException ioex) {
                throw new CoreDeployerException(CoreDeployerException.FILE_WRITE, filename, ioex.getMessage());
            }
        }
    }

    /**
     * returns true if the encapsulated deployer type supports the given action.
     */

    abstract boolean checkActionSupported (String keyword) throws DeployerException;

    /**
     * returns the component entries that are added implicitly.
     */

    abstract Collection addImplicitComponentEntries ();

    public ProcessFactory get_process_factory ()
    {
        return m_process_factory;
    }

    /**
     * registers a delegate for a feature and returns the one it replaced, if any.
     */
    public FeatureDelegate register_feature_delegate (String feature,
                                                      FeatureDelegate fd)
    {
        // The previous delegate is read before put, so the replaced delegate can be returned. The
        // method returns null on first registration.
        FeatureDelegate local = (FeatureDelegate) (m_feature_delegates.get (feature));
        if(logger.isDebugEnabled())
        {
            logger.debug("deployer is registering feature delegate '" +
                        fd.getClass().getName() + "' for feature '" + feature + "'");
        }
        // Hashtable.put throws on a null feature or a null delegate. A null fd would already fail
        // above in the logging only when debug is enabled.
        m_feature_delegates.put (feature, fd);
        return local;
    }

    /**
     * returns the delegate registered for a feature, or null if there is none.
     */
    FeatureDelegate get_feature_delegate (String feature)
    {
        // A null result means no delegate is registered for the feature, and callers must handle
        // that case.
        FeatureDelegate local = (FeatureDelegate) (m_feature_delegates.get (feature));
        if(logger.isDebugEnabled())
        {
            if(local == null)
            {
                logger.debug("failed on feature delegate lookup for feature '" +
                             feature + "'");
            }
            else
            {
                logger.debug("returning feature delegate '" +
                             local.getClass().getName() + "' for feature '" +
                             feature + "'");
            }
        }
        return local;
    }

    /**
     * returns false if any service entry of the local node is started manually.
     */
    boolean isServiceDaemonInstall ()
    {
        // Needs a descriptor, and throws NullPointerException if none is set. An empty service
        // list returns true.
        Iterator iterator = m_descriptor.getAllServiceEntries(m_descriptor.getLocalNode()).iterator();
        while (iterator.hasNext()) {
	    // The comparison puts the constant first, so a null start mode counts as not manual.
	    if("manual".equals(((ServiceEntry) iterator.next()).getStartMode())) {
                return false;
            }
        }
        return true;
    }
}
