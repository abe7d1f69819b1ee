/*
 * Builds a deployable unit from a domain entry's XML. It parses the XML, reads the first service
 * element's fields, and loads the entry's configuration overrides into a table. process then picks
 * the <process> elements whose mode attribute equals the current mode and passes each of their
 * stage children down the deployer's handler chain for that stage type, with this component as the
 * argument. The shared parsed document is where getOverrideSection creates section elements
 * holding overrides not yet applied at a given stage, marking each as applied. checkConstraints
 * decides whether a set of constraints holds for this entry, the local platform and the deployer.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.ConfigurationOverride;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents a component and its state, which may be associated with a stage
 * by the Deployer.
 *
 **/
public final class Component {
    /**
     * Assigned once by the static initialiser below.
     */
    private static Logger logger;
    private Deployer deployer;
    private DomainEntry entry;
    private Document document;
    private String id;
    private String executablePath;
    private String launcherName;
    private String admName;
    private String admStopArgs;
    private String orbName;
    /**
     * Stays null when the service element has no iorData children.
     */
    private IorData[] iorData;
    /**
     * Selects which <process> elements process() runs; defaults to "deploy" in both constructors.
     */
    private String mode;
    /**
     * Records, per stage, which of the entry's configuration overrides have already been emitted
     * by getOverrideSection.
     */
    private ConfigurationOverrideTable configurationOverrideTable;
    static Class componentClass;

    static {
        // Resolves and caches the Class once so the logger is named after the fully qualified
        // class name.
        logger = Logger.getLogger((Component.componentClass == null ? (Component.componentClass = classForName("com.gallerel.cfg.deploy.Component")) : Component.componentClass).getName());
    }
    
    
    /**
     * Only mode is set; deployer, entry, document and the override table stay null, so methods
     * that use them cannot run on an instance built this way.
     */
    protected Component() {
        mode = "deploy";
    }
    
    public Component(Deployer deployer, DomainEntry entry)
        throws DeployerException {
        mode = "deploy";
        this.deployer = deployer;
        this.entry = entry;
        // deployer and entry must be assigned before this call, because it takes the XML source
        // from the entry and the parser from the deployer.
        initialiseFromDocument();
        configurationOverrideTable = new ConfigurationOverrideTable(entry.getConfigurationOverrides());

        if (logger.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("id: " + getId());
            sb.append("\nexecutable: " + executablePath);
            sb.append("\nadmName: " + admName);
            sb.append("\nadmStopArgs: " + admStopArgs);
            sb.append("\nlauncherName: " + launcherName);
            sb.append("\norbName: " + orbName);
            logger.debug(sb);
        }
    }

    
    /**
     * Takes effect on the next process() call, which compares this value with each <process>
     * element's mode attribute.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }
    
    public String getMode() {
        return mode;
    }

    
    public Deployer getDeployer() {
        return deployer;
    }
    
    
    public DomainEntry getDomainEntry() {
        return entry;
    }
    
    
    public Document getDocument() {
        return document;
    }
    
    
    public String getId() {
        return id;
    }
    
    
    public String getName() {
        return entry.getName();
    }
    
    
    public String getExecutablePath() {
        return executablePath;
    }
    
    
    public String getLauncherName() {
        return launcherName;
    }

    
    public String getAdmName() {
        return admName;
    }

    
    public String getAdmStopArgs() {
        return admStopArgs;
    }
    
    
    public String getOrbName() {
        return orbName;
    }
    
    /**
     * Returns the internal array itself, or null if no iorData elements were found.
     */
    public IorData[] getIors() {
        return iorData;
    }
    
    public void setIorData(IorData[] iorData) {
        this.iorData = iorData;
    }
    
    
    /**
     * Non-services always give false; a service gives true only when its start mode is exactly
     * "on_demand".
     */
    public boolean startsOnDemand() {
        boolean result = false;
        if (entry.isService()) {
            String startMode = entry.getStartMode();
            result = "on_demand".equals(startMode);
        }
        return result;
    }

    
    /**
     * True only for a service whose entry reports it as contained.
     */
    public boolean isEmbedded() {
        boolean result = false;
        if (entry.isService()) {
            result = entry.isContained();
        }
        return result;
    }

    
    /**
     * True only for a service that is a container and also has contained services.
     */
    public boolean isRunningEmbeddedServices() {
        if (entry.isService() && entry.isContainer()) {
            if (entry.hasContainedServices()) {
                return true;
            }
        }
        return false;
    }

    
    /**
     * Converts the element's attributes into Constraint objects and checks them with the
     * collection overload below.
     */
    public boolean checkConstraints(NamedNodeMap attributes, Deployer d) {
        return checkConstraints(Constraint.interpretConstraints(attributes), d);
    }
    
    
    /**
     * getElementsByTagName finds <process> elements at any depth in document order, and each one
     * whose mode matches is processed in turn. Non-matching elements are skipped without logging,
     * so a document with process tags for other modes only does nothing.
     */
    public void process()
        throws DeployerException {

        if (logger.isDebugEnabled()) {
            logger.debug("Processing component: " + getId());
        }
        
        // Get a list of the <process> tags
        NodeList processElementList = document.getElementsByTagName("process");

        // If there is no <process> tag then we have to fail as no
        // processing can be performed.
        if (processElementList.getLength() == 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("component  " + id + "has no process tag");
            }
            // Reached only when the document has no <process> element at all.
            throw new DeployerException(DeployerException.NO_PROCESS_TAG,
                                       getId());
        }
        
        for (int i = 0; i < processElementList.getLength(); ++i) {
            Element e = (Element)  processElementList.item(i);
            String eMode = e.getAttribute("mode");
            // getAttribute returns "" for a missing attribute, so a <process> element without a
            // mode attribute runs only if mode is "".
            if (mode.equals(eMode)) {
                processStages(e);
            }
        }
    }
    
    public void processTemplate(Node node)
        throws DeployerException { }
    
    
    /**
     * Returns null for stages that ConfigurationOverride maps to "invalid". Otherwise it returns a
     * new "section" element holding one child per override not yet applied at that stage. Because
     * each override is marked applied, two pending overrides give a section with two children on
     * the first call and an empty section on a second call for the same stage.
     */
    Element getOverrideSection(int stage) {
        String stageStr = ConfigurationOverride.getStageStr(stage);
        if ("invalid".equals(stageStr)) {
            // We just don't support the stage
            return null;
        }
        // The element is created by the component's document but not inserted into it; the caller
        // decides where it goes.
        Element e = document.createElement("section");
        Collection overrides
            = configurationOverrideTable.getUnapplied(stage);

        Iterator iter = overrides.iterator();
        while (iter.hasNext()) {
            ConfigurationOverride override = (ConfigurationOverride) iter.next();
            ConfigData configData
                = new ConfigData(document, getOrbName(), override);
            e.appendChild(configData.getElement());
            if (logger.isDebugEnabled()) {
                logger.debug("configuration override: " + configData);
            }
            // Marking happens per override right after its element is appended, which keeps the
            // same override from being emitted twice for this stage.
            configurationOverrideTable.markAsApplied(override.getId(), stage);
        }

        if (logger.isDebugEnabled() && overrides.size() > 0) {
            logger.debug(overrides.size() +
                         " additional configuration items requested for component '"
                         + getName() + "' at stage '" + stageStr + "'");
        }
        
        return e;
    }

    
    /**
     * Every constraint must hold: the loop stops at the first failure, and an empty collection
     * gives true. Several cases fall through for non-services: role (1) is checked as domain type
     * (12); mode (2) as os (3); direct persistence (7), proxified (6) and performance logging (8)
     * end at the address-list check (14); dynamic logging (15) becomes the instrumentation check
     * (16).
     */
    public boolean checkConstraints(Collection constraints, Deployer d) {
        DomainEntry serviceEntry = entry;

        boolean result = true;
        
        for (Iterator i = constraints.iterator(); i.hasNext();) {
            Constraint constraint = (Constraint) i.next();
            String value = constraint.getStringValue();

            if (logger.isDebugEnabled()) {
                logger.debug("Checking " + constraint.getName() +
                             " on service/component " +
                             serviceEntry.getName());
            }
            
            // Security passes when the value names the entry's transport security
            // (iiopOnly/insecure, tlsOnly/secure, iiopTls/semi-secure). The is2_ values
            // additionally need an authenticated entry, so "is2_tls" on a secure but
            // unauthenticated entry fails.
            if (constraint.getId() == 5) {
                // security
                if ((("iiopOnly".equals(value) && serviceEntry.isInsecure())
                          || ("tlsOnly".equals(value) && serviceEntry.isSecure())
                          || ("iiopTls".equals(value) && serviceEntry.isSemiSecure()))
                    || (serviceEntry.isAuthenticated()
                        && (("is2_tls".equals(value) && serviceEntry.isSecure())
                            || ("is2_semi".equals(value) && serviceEntry.isSemiSecure())
                            || ("is2_iiop".equals(value) && serviceEntry.isInsecure())))) {
                    result = true;
                } else {
                    result = false;
                    if (logger.isDebugEnabled()) {
                        logger.debug("security constraint not met: " + value);
                    }
                    // Security and transports sit outside the switch, so this break leaves the
                    // constraint loop directly.
                    break;
                }
                
            } else if (constraint.getId() == 9) {
                // transports
                if (("insecure".equals(value) && serviceEntry.isInsecure())
                    || ("secure".equals(value) && serviceEntry.isSecure())
                    || ("semisecure".equals(value) && serviceEntry.isSemiSecure())) {
                    result = true;
                } else {
                    result = false;
                    if (logger.isDebugEnabled()) {
                        logger.debug("transports constraint not met: " + value);
                    }
                    break;
                }
                
            } else {
            
                switch (constraint.getId()) {
                // A service passes only with "master" on a master or "replica" on a replica;
                // "instance" is warned about and then fails like any other value.
                case 1:
                    // role
                    if (serviceEntry.isService()) {
                        // have to query the domain entry for the desired role value
                        if (!(("master".equals(value) && serviceEntry.isMaster())
                            || ("replica".equals(value) && serviceEntry.isReplica()))) {
                            if ("instance".equals(value)) {
                                logger.warn("Instance constraint not supported");
                            }
                            result = false;
                            if (logger.isDebugEnabled()) {
                                logger.debug("role constraint not met: " + value);
                            }
                        }
                        break;
                    }
                    // a role constraint on a non-service is checked as a domain type
                case 12:
                    // domain type: the component must be running under
                    // (1) full CFR, or
                    // (2) file-based domain
                    {
                        DeploymentDescriptor dd = serviceEntry.getDescriptor();

                        // Passes for "cfr" in a domain that is not file-based, for a null or empty
                        // value, or for "file" in a file-based domain. A null value is tested
                        // before length(), so it cannot reach that call.
                        if (!(("cfr".equals(value)) && (!dd.isFileDomain())
                            || value == null || value.length() == 0
                            || ("file".equals(value)) && (dd.isFileDomain())
                            )) {
                            result = false;
                            if (logger.isDebugEnabled()) {
                                logger.debug("domain_type constraint not met: " + value);
                            }
                        }
                    }
                    break;
                case 2:
                    // mode
                    if (serviceEntry.isService()) {
                        String eMode = serviceEntry.getStartMode();
                        if (!(("on_demand".equals(value) && eMode.equals("on_demand"))
                            || ("manual".equals(value) && eMode.equals("manual"))
                            || ("system_service".equals(value) && eMode.equals("system_service")))) {
                            result = false;
                            if (logger.isDebugEnabled()) {
                                logger.debug("mode constraint not met: " + value);
                            }
                        }
                        break;
                    }
                    // a mode constraint on a non-service is checked as an os
                case 3:
                    // os
                    // Assume that OS is uniquely defined in constraint.
                    {
                        // Exact, case-sensitive comparison with the local OS name.
                        if (!value.equals(LocalPlatformData.getOsName())) {
                            result = false;
                            if (logger.isDebugEnabled()) {
                                logger.debug("os constraint not met: " + value);
                            }
                        }
                    }
                    break;
                case 4:
                    // os family
                    // Assume that os_family is uniquely defined in constraint.
                    {
                        // Exact, case-sensitive comparison with the local OS family.
                        if (!value.equals(LocalPlatformData.getOsFamily())) {
                            result = false;
                            if (logger.isDebugEnabled()) {
                                logger.debug("mode os_family not met: " + value);
                            }
                        }
                    }
                    break;
                case 11:
                    // Constraint id 11 always passes.
                    break;
                case 7:
                    // direct persistence
                    if (serviceEntry.isService()) {
                        String runMode = serviceEntry.getRunMode();
                        // "yes" requires run mode "direct_persistent", "no" requires any other run
                        // mode, and any other value fails.
                        if (!(("yes".equals(value) && runMode.equals("direct_persistent"))
                            || ("no".equals(value) && !runMode.equals("direct_persistent")))) {
                            result = false;
                            if (logger.isDebugEnabled()) {
                                logger.debug("direct_persistence constraint not met: " + value);
                            }
                        }
                        break;
                    }
                    // non-services fall through to the following checks
                case 6:
                    // proxified
                    if (serviceEntry.isService()) {
                        boolean proxified = serviceEntry.isProxified();
                        if (!(("yes".equals(value) && proxified)
                            || ("no".equals(value) && !proxified))) {
                            result = false;
                            if (logger.isDebugEnabled()) {
                                logger.debug("proxified constraint not met: " + value);
                            }
                        }
                        break;
                    }
                case 8:
                    // performance logging
                    if (serviceEntry.isService()) {
                        boolean performanceLogging = serviceEntry.hasPerformanceLogging();
                        if (!(("true".equals(value) && performanceLogging)
                            || ("false".equals(value) && !performanceLogging))) {
                            result = false;
                            logger.debug("perflog constraint not met: " + value);
                        }
                        break;
                    }
                // Reached directly or by fall-through from constraints 7, 6 and 8 on a
                // non-service, so for a non-service those values are tested against the deployer's
                // address-list setting.
                case 14:
                    // deployer uses address list
                    if (!(("yes".equals(value) && d.getProperties().useAddrList()) ||
                        ("no".equals(value) && !d.getProperties().useAddrList()))) {
                        result = false;
                        logger.info("Deployer constraint '" + constraint.getName() +
                                    "' (val: " + value + ") not met.");
                    }
                    break;
                case 10:
                    // secure management interface
                    if (!serviceEntry.isAuthenticated()) {
                        result = false;
                        logger.debug("is2 constraint not met: " + value);
                    }
                    break;
                case 13:
                    // deploy mode
                    if (!(("incremental".equals(value) && getDeployer().isIncremental()) ||
                        ("initial".equals(value) && !getDeployer().isIncremental()))) {
                        result = false;
                        logger.debug("deploy_mode constraint not met: " + value);
                    }
                    break;
                case 15:
                    // dynamic logging
                    if (serviceEntry.isService()) {
                        boolean logging = serviceEntry.hasDynamicLogging();
                        // Besides the logging flag matching "true" or "false", naming must be
                        // deployed and management must not be.
                        if (!((serviceEntry.getDescriptor().isServiceDeployed("naming"))
                            && (!serviceEntry.getDescriptor().isServiceDeployed("management"))
                            && (("true".equals(value) && logging)
                                || ("false".equals(value) && !logging))
                            )) {
                            result = false;
                            logger.debug("dynamic logging constraint not met: " + value);
                        }
                        break;
                    }
                    // non-services fall through to the management interfaces check
                case 16:
                    // management interfaces
                    if (!serviceEntry.isInstrumented()) {
                        result = false;
                        logger.debug("dynamic logging constraint not met: " + value);
                    }
                    break;
                case 17:
                    // use corbalocs
                    if (!serviceEntry.useCorbalocs()) {
                        result = false;
                        logger.debug("use_corbalocs constraint not met");
                    }
                    break;
                default:
                    logger.error("Unrecognised constraint " + constraint.getId());
                    // Any id not listed fails the whole check.
                    result = false;
                    break;
                }
            }
            
            // A break inside the switch only leaves the switch, so this stops the loop after the
            // first failed constraint.
            if (! result) {
                break;
            }
        }

        return result;
    }
    
    /**
     * Looks only at direct element children named "stage". For each, it asks the deployer for the
     * first handler of that stage type and walks the chain through getNextHandler. Enabled
     * handlers process the stage; disabled ones are skipped while the walk goes on. A stage type
     * with no handler is logged and skipped.
     */
    private void processStages(Element processElement)
        throws DeployerException {
        logger.debug("processStages");
        NodeList childElementList = processElement.getChildNodes();
        for (int i = 0; i < childElementList.getLength(); ++i) {
            Node stageNode = childElementList.item(i);
            if (stageNode.getNodeType() == Node.ELEMENT_NODE) {
                if (stageNode.getNodeName().equals("stage")) {
                    Stage stage = new Stage((Element) stageNode);
                    StageType stageType = stage.getType();
                    StageHandler handler = deployer.getStageHandler(stageType);
                    
                    if (handler == null) {
                        logger.debug("skipping stage, unsupported stage: " + stageType);
                    }
                    
                    while (handler != null) {
                        logger.debug("stage: " + stageType.toString() +
                                     " is handled by " + handler);
                        if (handler.isEnabled()) {
                            handler.processStage(this, stage);
                        }
                        else {
                            logger.debug("handler is disabled");
                        }
                        
                        handler = handler.getNextHandler();
                        logger.debug("next handler: " + handler);
                    }
                }
            }
        }
    }

    
    /**
     * If the document has no service element, the method returns without error and leaves id,
     * executablePath and the other fields null. Otherwise only the first service element is read.
     */
    private void initialiseFromDocument() throws DeployerException {
        String xmlSource = entry.getXmlSource();
        document = deployer.getParser().parseXml(xmlSource);

        NodeList serviceElementList = document.getElementsByTagName("service");
        if (serviceElementList.getLength() == 0) {
            // no service element no processing can be performed
            logger.debug("Component has no service tag.");
            return;
        }
        
        Element service = (Element) serviceElementList.item(0);
        id = Parser.getChildElementValue(service, "dataId");

        if (id == null) {
            logger.debug("Component has no dataId tag.");
        }

        executablePath = Parser.getChildElementValue(service, "exe");

        // Admin name and stop arguments come from attributes of the admin child and stay null when
        // that child is missing.
        Element adm = Parser.getChildElement(service, "admin");
        if (adm != null) {
            admName = Parser.getElementAttribute(adm, "name");
            admStopArgs = Parser.getElementAttribute(adm, "args");
        }

        launcherName = Parser.getChildElementValue(service, "launcher");

        orbName = Parser.getChildElementValue(service, "orbName");

        Collection iors = new ArrayList();
        
        // Only direct children named iorData are collected, in document order.
        for (Node n = service.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("iorData")) {
                iors.add(new IorData((Element) n));
            }
        }

        if (iors.size() > 0) {
            iorData = new IorData[iors.size()];

            int i = 0;
            // Copies the collected objects into the array in their original order.
            for (Iterator x = iors.iterator(); x.hasNext();)
                iorData[i++] = (IorData) x.next();
        }
    }
    
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the static initialiser need not
     * handle a checked exception.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
