/*
 * Holds the deployment descriptor being edited, builds the models around it, and loads, saves,
 * deploys, removes and re-prepares services through an OrbixDeployer. The constructor and load
 * both swap in a descriptor and then rebuild the models in the same order: security model, domain
 * defaults, config model, security initialisation, then validator. After that they drop component
 * entries that are neither known nor available as custom components. Each deployer call first
 * fills its properties through setDeployerProperties. As an Observable, setChanged clears the
 * cached XML document, summary and confirmation text and marks the document unsaved, while a
 * successful save calls clearChanged to mark it saved.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.DefaultDomainEntryComparator;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.DeploymentDescriptorImpl;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.DeployerProperties;
import com.gallerel.cfg.deploy.orbix.OrbixDeployer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Observable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class CfgDocument extends Observable {
    private static Logger logger =
	Logger.getLogger(CfgDocument.class.getName());
    /**
     * The descriptor being edited: load replaces it, and remove and the component methods change
     * it in place.
     */
    private DeploymentDescriptor  descriptor;
    /**
     * Snapshot of the descriptor as last deployed, cloned after each successful deploy,
     * incremental deploy or remove. While it is null, isDeployed returns false.
     */
    private DeploymentDescriptor deployedDescriptor;
    private CfgModel cfgModel;
    private OrbixDescriptorValidator validator;
    private String listen_address_list;
    /**
     * Parsed copy of the saved descriptor, built lazily by getXmlDocument and reset to null by
     * setChanged.
     */
    private Document xmlDocument;
    private DomainLocations locations;
    /**
     * Text built after a successful deploy; setChanged clears it.
     */
    private String summary;
    /**
     * Caches only the "text" format result of getConfirm.
     */
    private String confirm;
    private boolean saved;
    private SecurityModel securityModel;
    private DomainDefaults domainDefaults;
    /**
     * When set, this file is used instead of the application's substitution file in
     * setDeployerProperties.
     */
    private String guiSubstitutionsFileName;

    public CfgDocument() {
	this(DeploymentDescriptorFactory.createDescriptor());
    }
    
    public CfgDocument(DeploymentDescriptor descriptor) {
	this(descriptor, false);
    }

    /**
     * The models are created in a fixed order: the security model is initialised only after the
     * config model exists, and the validator comes last. load repeats this sequence. from_wizard
     * is passed only to the config model.
     */
    public CfgDocument(DeploymentDescriptor descriptor, boolean from_wizard) {
	this.descriptor = descriptor;
	// The comparator is set before any model is built from the descriptor.
	this.descriptor.setDomainEntryComparator(new DefaultDomainEntryComparator(OrbixDeployer.ORBIX_ENTRIES));
	locations = new DomainLocations();
	securityModel = new SecurityModel(this);
	domainDefaults = new DomainDefaults(this);
	cfgModel = new CfgModel(this, from_wizard);
	securityModel.initialise();
	validator = new OrbixDescriptorValidator(this);
	// Captured once here, and setListenAddressList can replace it. deploy passes it to the
	// deployer only when it is non-null.
	listen_address_list = CfgApp.getApplication().getListenAddressList();
	removeUnavailableComponents();

	// apply the domain name set on the application, if any
	if (CfgApp.getApplication().getDomainName() != null) {
	    // Example: an application domain name "d1" sets the domain name to "d1" and the location
	    // domain name to "d1" followed by the factory's default suffix.
	    getDescriptor().setDomainName(CfgApp.
		getApplication().getDomainName());

	    // derive the location domain name from it
	    getDescriptor().setLocationDomainName(
		CfgApp.getApplication().getDomainName() + 
		    DeploymentDescriptorFactory.getDefaultLocationDomainSuffix()
	    );
	}
    }


    /**
     * Returns the descriptor currently in effect for the domain.
     */
    public DeploymentDescriptor getEffectiveDescriptor() throws CfgException {
	// Outside a file domain, the descriptor is read back from the domain's "deployer:descriptor"
	// variable through a domain admin command. The method returns null if the command fails or if
	// the output holds no value after the variable name.
	if (descriptor.isFileDomain()) {
	    // if in file domain mode, effective descriptor is 
	    // always the current descriptor
	    return descriptor;
	}

	DomainAdminCommand command =
	    new DomainAdminCommand(
		this,
		new String[] {"variable", "show", "deployer:descriptor"}
	    );
	command.execute();

	if (command.getResult() != 0) {
	    // command failed
	    return null;
	}
	
	String output = command.getCommandOutput().toString();
	if (output == null) return null;

	int ix =
	    output.indexOf("deployer:descriptor");
	if (ix < 0) return null;

	// The value is taken to start four characters past the end of the 19-character variable name,
	// and the output's last character is dropped. Example: with the name at index 0, the value
	// starts at index 23, so output of 23 characters or fewer returns null.
	if (ix + "deployer:descriptor".length() + 4 >= output.length()) {
	    // no descriptor
	    return null;
	}

	output = output.substring(
	    ix + "deployer:descriptor".length() + 4,
	    output.length() - 1
	);

	logger.debug("effective descriptor: ");
	logger.debug(output);

	// The text is turned into bytes with the platform default charset before it is parsed.
	return DeploymentDescriptorFactory.createDescriptor(
	     new ByteArrayInputStream(output.getBytes())
	);
    }
    

    /**
     * Any failure to open or parse the file, including a missing file, is rethrown as
     * LOAD_DESCRIPTOR_ERROR with the cause's message.
     */
    public void load(File descriptorFile) throws CfgException {
	DeploymentDescriptorImpl dd = null;
	
	try {
	    dd = DeploymentDescriptorFactory.
			createDescriptor(new FileInputStream(descriptorFile));
	} catch (Exception e) {
	    throw new CfgException(
		"LOAD_DESCRIPTOR_ERROR",
		e.getMessage());
	}	

	load(dd);
    }

    /**
     * Every check runs before any field is touched, so a rejected descriptor leaves the document
     * as it was. setChanged at the end marks the document changed, but observers are not notified
     * here.
     */
    public void load(DeploymentDescriptor dd) 
    throws CfgException {

	logger.debug("load: current change status: " + hasChanged());

	if (dd.isLinkDomain()) {
	    throw new CfgException("LOAD_LINK_DESCRIPTOR_NOT_SUPPORTED");
	}

	LicenseManager licenseManager = CfgApp.getApplication().getLicenseManager();
	Installation installation = CfgApp.getApplication().getInstallation();

	// The install check comes before the license check, so a domain missing both reports that tls
	// is not installed.
	if (!dd.isInsecureDomain()) {
	    if (!installation.serviceInstalled("tls")) {
		throw new CfgException("LOAD_DESCRIPTOR_TLS_NOT_INSTALLED");
	    }
	    if (!licenseManager.isServiceLicensed("tls")) {
		throw new CfgException("LOAD_DESCRIPTOR_TLS_NOT_LICENSED");
	    }
	}

	// The first service that fails a check stops the load. The message parameter is that service's
	// display name from Services.
	for (DomainEntry entry : (Collection<DomainEntry>) dd.getAllServiceEntries()) {
	    if (!installation.serviceInstalled(entry.getName())) {
		throw new CfgException(
		    "LOAD_DESCRIPTOR_SERVICE_NOT_INSTALLED", 
		    Services.getServiceName(entry.getName())
		);
	    }
	    if (!licenseManager.isServiceLicensed(entry.getName())) {
		throw new CfgException(
		    "LOAD_DESCRIPTOR_SERVICE_NOT_LICENSED", 
		    Services.getServiceName(entry.getName())
		);
	    }
	}

	descriptor = dd;
	securityModel = new SecurityModel(this);
	domainDefaults = new DomainDefaults(this);
	// The config model is reinitialised in place, while the security model, defaults and validator
	// are recreated.
	cfgModel.initialise(false);
	securityModel.initialise();
	validator = new OrbixDescriptorValidator(this);
	removeUnavailableComponents();
	setChanged();
    }

    /**
     * dd must be non-null, because its service entries are read straight away.
     */
    public void setDeployedDescriptor(DeploymentDescriptor dd) {
	deployedDescriptor = dd;

	if (deployedDescriptor.getAllServiceEntries().size() == 0) {
	    /*
	    * A deployed domain with no services
	    * is treated as a standalone domain
	    */
	    domainDefaults.setStandalone(true);
	    domainDefaults.setDomainStart(true);
	}
    }

    public final DeploymentDescriptor getDeployedDescriptor() {
	return deployedDescriptor;
    }

    /**
     * Overrides Observable so that every change also drops cached derived output. getXmlDocument
     * and getConfirm then rebuild that output from the current descriptor.
     */
    public void setChanged() {
	super.setChanged();
	xmlDocument = null;
	summary = null;
	confirm = null;
	saved = false;
    }

    /**
     * Called by save after a successful write.
     */
    public void clearChanged() {
	super.clearChanged();
	saved = true;
    }

    /**
     * A descriptor with no nodes is left alone; otherwise the validator localises at the given
     * level.
     */
    public void localise(String validation_level) throws CfgException {
	if (descriptor.getAllNodes().size() == 0) return;
	getValidator().localise(validation_level);
    }

    public void save(File file) throws CfgException 
    {
	try {
	    File parentDir = file.getParentFile();
	    // The result of mkdirs is not checked. A directory that still cannot be written to
	    // surfaces as an IOException when the stream opens.
	    if (parentDir != null && !parentDir.exists()) {
		parentDir.mkdirs();
	    }

	    FileOutputStream fs = new FileOutputStream(file);
	    descriptor.save(fs);
	    fs.close();
	    // The document is marked saved and the path recorded only after the write succeeds. An
	    // IOException skips both steps and is rethrown as DESCRIPTOR_SAVE_FAILED.
	    clearChanged();
	    locations.setDomainDescriptor(file.getPath());
	} catch (IOException e) {
	    throw new CfgException("DESCRIPTOR_SAVE_FAILED",
				      e.getMessage());
	}
    }

    /**
     * Only the absolute path is stored; the file is read when a deployer call builds its
     * properties.
     */
    public void substitutionsFile(File file) throws CfgException 
    {
	guiSubstitutionsFileName = file.getAbsolutePath();
    }

    public void deployIncremental(DeployNode deployNode, PrintStream out)
    throws DeployerException, CfgException {
	DeployerProperties properties = new DeployerProperties();
	setDeployerProperties(properties);
    
	OrbixDeployer deployer = new OrbixDeployer(properties);
	// The target node comes from the application options.
	deployer.setDeployNode(CfgApp.getApplication().getOptions().getDeployNode());
	
	deployer.setDeploymentDescriptor(descriptor);
	deployer.setDeployedDescriptor(deployedDescriptor);

	// With no stream given, the deployer log goes to standard output.
	if (out != null) {
	    deployer.getLog().addStream(out);
	} else {
	    deployer.getLog().addStream(System.out);
	}	

	deployer.deployIncremental();

	// The deployed snapshot is updated only if deployIncremental returns; a DeployerException
	// leaves the previous snapshot in place.
	deployedDescriptor = (DeploymentDescriptor) descriptor.clone();

	// Only save the descriptor when not in console mode
	if (descriptor.isFileDomain() && !CfgApp.getApplication().isConsoleMode()) {
	    save(locations.getDomainDescriptor(descriptor.getDomainName()));
	}
    }

    /**
     * Sends reprepare, service and instance properties to a deployer aimed at the entry's host.
     * Neither descriptor nor the deployed snapshot is changed.
     */
    public void reprepare(DomainEntry entry, PrintStream out)
    throws DeployerException, CfgException {
	DeployerProperties properties = new DeployerProperties();
	setDeployerProperties(properties);
	properties.set("reprepare", "true");
	properties.set("service", entry.getName());
	properties.set("instance", entry.getInstanceName());
    
	OrbixDeployer deployer = new OrbixDeployer(properties);
	deployer.setDeployNode(entry.getHost());
	
	deployer.setDeploymentDescriptor(descriptor);

	if (out != null) {
	    deployer.getLog().addStream(out);
	} else {
	    deployer.getLog().addStream(System.out);
	}
	
	deployer.reprepare();
    }

    public void remove(DomainEntry entry, PrintStream out)
    throws DeployerException, CfgException {
	DeployerProperties properties = new DeployerProperties();
	setDeployerProperties(properties);
	properties.set("remove", "true");
	properties.set("service", entry.getName());
	properties.set("instance", entry.getInstanceName());
    
	OrbixDeployer deployer = new OrbixDeployer(properties);
	deployer.setDeployNode(entry.getHost());
	
	deployer.setDeploymentDescriptor(descriptor);
	if (out != null) {
	    deployer.getLog().addStream(out);
	} else {
	    deployer.getLog().addStream(System.out);
	}
	
	deployer.remove();

	// The entry leaves the descriptor only after the deployer's remove succeeds. The snapshot is
	// then retaken so that it matches.
	descriptor.removeDomainEntry(entry);
	deployedDescriptor = (DeploymentDescriptor) descriptor.clone();
	
	// Unlike deployIncremental, this save does not depend on console mode.
	if (descriptor.isFileDomain()) {
	    save(locations.getDomainDescriptor(descriptor.getDomainName()));
	}
    }

    public void deploy(PrintStream out, DeployNode deployNode)
    throws DeployerException, CfgException {

	// The existing domain of this name is removed from the locations before deploying, so this
	// happens even if the deploy then fails.
	locations.removeExistingDomain(descriptor.getDomainName());

	DeployerProperties properties = new DeployerProperties();
	setDeployerProperties(properties);
    
	// The import database directory defaults to the locations value only when
	// setDeployerProperties has not already supplied one.
	if (properties.get("import.domain.db.dir") == null) {
	    properties.set("import.domain.db.dir", locations.getImportDataDbsDir());
	}

	if (getListenAddressList() != null) {
	    properties.set("listen_address_list", getListenAddressList());
	}

	if (locations.getCustomComponentDir() != null ) {
	    properties.set("custom.xml.dir", locations.getCustomComponentDir().getPath());
	}
	
	OrbixDeployer deployer = new OrbixDeployer(properties);
	deployer.setDeployNode(CfgApp.getApplication().getOptions().getDeployNode());

	// The deployer works on a clone rather than the live descriptor.
	deployer.setDeploymentDescriptor((DeploymentDescriptor) descriptor.clone());

	// With no stream given, nothing is added to the log, unlike the other deployer calls.
	if (out != null) deployer.getLog().addStream(out);

	DeployerException de = null;
	try {
	    // getNode may return null for the deploy node, so the debug output is guarded.
	    if (deployer.getDeploymentDescriptor().getNode(deployer.getDeployNode()) != null) {
		logger.debug(
		    "deploying with use corbalocs: " +
			deployer.getDeploymentDescriptor().getNode(deployer.getDeployNode()).
			    useCorbalocs()
		);
	    }
	    deployer.deploy();
	    summary = new Summary(this, deployer.getLog().getDomainLogName(), deployNode).getText();
	    deployedDescriptor = (DeploymentDescriptor) descriptor.clone();
	    // This save runs whether or not the domain is a file domain. A CfgException from it skips
	    // the node insertion and the frame notification below.
	    save(locations.getDomainDescriptor(descriptor.getDomainName()));

	    if (cfgModel.getDomainRoot().getChildCount() == 0) {
		// we only insert domain nodes if there are no domain nodes present
		logger.debug("deployed on: " + deployer.getDeployNode());
		logger.debug("default node: " + domainDefaults.getNodeManager().getDefaultNode());
		// A managed node matching the deploy node is preferred, and the raw deploy node is the
		// fallback. Whichever is chosen becomes the default node and is added to the config
		// model's domain tree.
		DeployNode node = domainDefaults.getNodeManager().getManagedNode(deployer.getDeployNode());
		if (node == null) {
		    // node is not managed yet, use the deploy node itself
		    node = deployer.getDeployNode();
		}

		domainDefaults.getNodeManager().setDefaultNode(node, this);
		cfgModel.domainNodeInserted(node);
	    }
	    CfgApp.getFrame().deployed(this);
	} catch (DeployerException e) {
	    de = e;
	} 
	if (de != null) {
	    throw de;
	}
    }

    /**
     * Nodes are ignored; only the service and component lists count.
     */
    public boolean isEmpty() {
	return 
	    (descriptor.getAllServiceEntries().size() == 0) &&
	    (descriptor.getAllComponentEntries().size() == 0);
    }

    /**
     * True when every service entry is file-link typed, so a descriptor with no services also
     * returns true.
     */
    public boolean isFileLinkOnly() {
	for (DomainEntry entry : (Collection<DomainEntry>) descriptor.getAllServiceEntries()) {
	    if (!entry.getFileLinkType()) {
		return false;
	    }
	}

	return true;
    }

    /**
     * True only when exactly one node exists and it differs from the deploy node selected in the
     * options, which must be non-null.
     */
    public boolean hasOneProfileWithoutMatch() {
	DeployNode selectedNode = CfgApp.getApplication().getOptions().getDeployNode();
	Collection nodes = descriptor.getAllNodes();

	if (nodes.size() != 1) return false;
	
	
	DeployNode node = (DeployNode) nodes.iterator().next();
	return selectedNode.equals(node) ? false : true;
    }


    /**
     * True when at least one node exists and none equals the selected deploy node, so a single
     * unmatched node also counts.
     */
    public boolean hasMultipleProfilesWithoutMatch() {
	DeployNode selectedNode = CfgApp.getApplication().getOptions().getDeployNode();
	Collection nodes = descriptor.getAllNodes();

	if (nodes.size() < 1) return false;
	
	for (Object curNode : nodes) {
	    if (selectedNode.equals(curNode)) return false;
	}

	return true;
    }


    /**
     * True only when the single node is the selected one and reports that it is unreachable.
     */
    public boolean hasOneUnreachableProfile() {
	DeployNode selectedNode = CfgApp.getApplication().getOptions().getDeployNode();
	Collection nodes = descriptor.getAllNodes();

	if (nodes.size() != 1) return false;
	
	
	DeployNode node = (DeployNode) nodes.iterator().next();
	return selectedNode.equals(node) && !node.isReachable();
    }

    public boolean isDeployed() {
	return deployedDescriptor != null;
    }
    
    public boolean isSaved() {
	return saved;
    }

    public boolean isDistributed() {
	return descriptor.getAllNodes().size() > 1; 
    }

    public String getSummary() {
	return summary;
    }


    /**
     * Only the "text" format is served from the cache; other formats are transformed on every
     * call. The result is null when the format has no transformer or the transform fails, and a
     * failure is logged at debug level.
     */
    public String getConfirm(String format) {
	if ("text".equals(format) && confirm != null) {
	    return confirm;
	}

	Transformer transformer = DescriptorTransformerFactory.getConfirmTransformer(format);
	if (transformer != null) {
	    Document document = getXmlDocument();

	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    String confirmResult = null;
	    try {

		DOMSource source = new DOMSource(document);
		StreamResult result = new StreamResult(baos);

		String domain = descriptor.getDomainName();

		
		// The four directory parameters are passed only when at least one of them differs from its
		// default. config-dir and data-dir are always passed.
		if (
		    !locations.getConfigDomainsDir().equals(locations.getDefaultConfigDomainsDir()) ||
		    !locations.getConfigBinDir().equals(locations.getDefaultConfigBinDir()) ||
		    !locations.getDataDBsDir(domain).equals(locations.getDefaultDataDBsDir(domain)) ||
		    !locations.getDataLogDir(domain).equals(locations.getDefaultDataLogDir(domain))
		) {
		    transformer.setParameter("config-domains-dir",locations.getConfigDomainsDir());
		    transformer.setParameter("config-bin-dir",locations.getConfigBinDir());
		    transformer.setParameter("data-db-dir",locations.getDataDBsDir(domain));
		    transformer.setParameter("data-log-dir",locations.getDataLogDir(domain));
		}

		transformer.setParameter("config-dir",locations.getConfigDir());
		transformer.setParameter("data-dir",locations.getDataDir());


		transformer.transform(source, result);
	    
		// The output is decoded with the platform default charset.
		confirmResult = baos.toString();
		
		if ("text".equals(format)) {
		    confirm = baos.toString();
		}
	    } catch (Exception e) {
		logger.debug("Failed to transform descriptor: " + e.toString());
	    }

	    return confirmResult;
	}

	return null;
    }


    /**
     * A component counts as custom when Components does not know its name.
     */
    public boolean hasCustomComponents() {
	for (DomainEntry entry : (Collection<DomainEntry>) descriptor.getAllComponentEntries()) {
	    if (!Components.isKnownComponent(entry.getName())) {
		return true;
	    }
	}
	return false;
    }
    

    /**
     * Returns a new list, so changing it does not touch the descriptor.
     */
    public Collection getCustomComponents() {
	ArrayList<DomainEntry> customComponents = new ArrayList<DomainEntry>();
	for (DomainEntry entry : (Collection<DomainEntry>) descriptor.getAllComponentEntries()) {
	    if (!Components.isKnownComponent(entry.getName())) {
		customComponents.add(entry);
	    }
	}
	return customComponents;
    }

    public void setCustomComponents(File location, File[] custom) {
	logger.debug("setCustomComponents, dir = " + location);

	// The directory is set before the availability checks below.
	locations.setCustomComponentDir(location);

	// clear out old custom components before adding new ones
	removeCustomComponents();
	
	// A null array only clears the old custom components. Entries that are not regular files or do
	// not end in ".xml" are skipped.
	if (custom != null) {
	    for (int i = 0; i < custom.length; i++) {
		if (!custom[i].isFile() || !custom[i].getName().endsWith(".xml")) {
		    continue;
		}
		String componentName = custom[i].getName();
		// lastIndexOf removes only the final extension: "a.xml.xml" becomes "a.xml".
		componentName = 
		    componentName.substring(
			0, componentName.lastIndexOf(".xml")
		    );

		logger.debug("add custom component: " + componentName);

		// A component is added through the validator only if the locations report it as available.
		if (locations.isCustomComponentAvailable(componentName)) {
		    validator.addComponent(componentName);
		}
	    }
	}
    }

    public OrbixDescriptorValidator getValidator() {
	return validator;
    }

    public DeploymentDescriptor getDescriptor() {
	return descriptor;
    }

    public CfgModel getCfgModel() {
	return cfgModel;
    }

    public SecurityModel getSecurityModel() {
	return securityModel;
    }


    public String getListenAddressList() {
	return listen_address_list;
    }

    public void setListenAddressList(String listen_address_list) {
	this.listen_address_list = listen_address_list;
    }

    public DomainLocations getLocations() {
	return locations;
    }

    public DomainDefaults getDomainDefaults() { return domainDefaults; }

    public NodeManager getNodeManager() {
	return domainDefaults.getNodeManager();
    }

    public void addServiceCluster(String service) {
	validator.addCluster(service);
    }

    public void removeServiceCluster(String service) {
	// Revalidates by default.
	removeServiceCluster(service, true);
    }

    public void removeServiceCluster(String service, boolean revalidate) {
	validator.removeCluster(service, revalidate);
    }

    public void addComponent(String service) {
	validator.addComponent(service);
    }

    public void removeComponent(String service) {
	validator.removeComponent(service);
    }

    public void setFileDomain(boolean isFileDomain, boolean revalidate) {
	validator.setFileDomain(isFileDomain, revalidate);
    }

    //
    // Auxiliary / private methods
    //
    private Document getXmlDocument() {
	// If serialising or parsing fails, the error is logged and null is returned. Because the field
	// stays null, the next call tries again.
	if (xmlDocument == null) {
	    try {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		descriptor.save(out);
		ByteArrayInputStream byteinput = 
		    new ByteArrayInputStream(out.toByteArray());
		
		DocumentBuilderFactory factory = 
		    DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder        builder = factory.newDocumentBuilder();
		xmlDocument = builder.parse(byteinput);
	    } catch (Exception e) {
		logger.error(e.getMessage());
	    }
	}

	return xmlDocument;
    }

    /**
     * Removes unknown components that the locations do not offer as custom ones, while keeping the
     * available custom ones.
     */
    private void removeUnavailableComponents() {
	for (DomainEntry entry : (Collection<DomainEntry>) descriptor.getAllComponentEntries()) {
	    if (!Components.isKnownComponent(entry.getName()) && 
		!locations.isCustomComponentAvailable(entry.getName())) {
		descriptor.removeDomainEntry(entry);
	    }
	}
    }

    /**
     * Removes every component not known to Components, whether or not it is available.
     */
    private void removeCustomComponents() {
	for (DomainEntry entry : (Collection<DomainEntry>) descriptor.getAllComponentEntries()) {
	    if (!Components.isKnownComponent(entry.getName())) {
		descriptor.removeDomainEntry(entry);
	    }
	}
    }

    /**
     * Fills the directory, license, product and library settings that all deployer calls share,
     * and sets three keys explicitly to null. Callers set their own keys after this returns.
     */
    private void setDeployerProperties(DeployerProperties properties) {
	properties.set("config.dir", locations.getConfigDir());
	properties.set("data.dir",   locations.getDataDir());

	properties.set("config.bin.dir", locations.getConfigBinDir());
	properties.set("config.domains.dir", locations.getConfigDomainsDir());
	properties.set("domain.db.dir",  locations.getDataDBsDir(descriptor.getDomainName()));
	properties.set("domain.log.dir", locations.getDataLogDir(descriptor.getDomainName()));
	
	properties.set("descriptor.file", null);
	properties.set("driver", null);
	properties.set("entities.file", null);

	properties.set("license.file", CfgApp.getApplication().getLicenseManager().getLicenseFile());
	properties.set("product.dir", CfgApp.getApplication().getInstallation().productDir());
	properties.set("external.libraries", CfgApp.getApplication().getOptions().getExternalLibraryPath());

	String substitutions = guiSubstitutionsFileName;
	// The GUI substitutions file takes precedence over the application's. If neither is set, no
	// substitutions are parsed.
	if (substitutions == null) {
	    substitutions = CfgApp.getApplication().getSubstitutionFile();
	}

	if (substitutions != null) {
	    properties.parseSubstValuesFile(substitutions);
	}
    }
}
