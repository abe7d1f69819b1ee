/*
 * Runs a deployment for the local node. It gathers service and component entries from the
 * deployment descriptor, sorts them, and optionally serializes them. It then creates and deploys
 * one component per entry before flushing the environment, properties and configuration stores.
 * deploy fixes the order: initDriverEntries must fill m_entries before serializeDriver and the
 * component loop read it, and init runs after document creation but before any component. setenv
 * and getValuesFromConfig feed element data into the shared stores, and finish writes them out
 * once all components are done.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ComponentEntry;
import com.gallerel.cfg.dd.DDEntry;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.ServiceEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base Driver class. It is responsible for initializing and parsing the deployment descriptor.
 */
public class CoreDriver extends Driver implements DeployerConstants {

    /**
     * Built by initDriverEntries and null until then; it must stay the ArrayList created there
     * because the sort casts it.
     */
    Collection m_entries;

    static Logger logger = Logger.getLogger(CoreDriver.class.getName());

    CoreDriver() {
    }

    CoreDriver(final BaseDeployer deployer) throws DeployerException {
        super(deployer);
    }

    void cleanup() {
    }

    void deploy() throws DeployerException {
        initDriverEntries();
        // The driver document, the AB driver and the dynamic-deploy data are written only when the
        // persist property is set.
        if (this.getDeployer().getProperties().persist()) {
            this.serializeDriver();
            m_deployer.getParser().serializeABDriver();
            m_deployer.getParser().serializeDynamicDeploy();
        }

        // Documents are created after the entries are known and any serialization is done, and
        // before init opens the log stream.
        new DeployerDocumentFactory(this.getDeployer()).createDocuments();
 
        init();
        int componentsDone = 0;
        for (Iterator it = m_entries.iterator(); it.hasNext();) {
            DDEntry entry = (DDEntry)it.next();
            // Each entry goes through the parser's entity adapter before its component is created,
            // and components deploy one at a time in sorted order; an exception from any component
            // leaves the loop, so finish never flushes the stores.
            m_deployer.getParser().getEntityAdapter().update(entry);
            Component comp = m_deployer.createComponent(this, entry);
            logger.info("About to deploy component ("+entry.getName()+")");
            comp.deploy();
            // componentsDone+1 gives a 1-based count, so the third entry logs "Deployed 3.
            // component (name)".
            logger.info("Deployed " + (componentsDone+1) + ". component ("+entry.getName()+")");
            componentsDone++;
        }
        logger.info("All components deployed");
        finish();
    }

    void finish() throws DeployerException {
        // Flushes the three stores that setenv, getValuesFromConfig and the stages filled during
        // the component loop.
        m_env.flush();
        m_properties.flush();
        m_config.flush();
    }

    void init() throws DeployerException {
        Log log = m_deployer.getLog();
        // A log stream is opened only when both a log and a domain name exist; the config
        // directory is created before the stream is added, and m_initialized is set in every case.
        if (log != null) {
            String dname = this.getDeployer().getDomainName();
            if (dname != null) {
                logger.info("Opening log stream for domain="+dname);
                this.getDeployer().getInstall().createConfigDir();
                log.addStream(dname);
            }
        }
        m_initialized = true;
    }

    void setenv(Document doc) throws DeployerException {
        // Environment variables
        NodeList nl = doc.getElementsByTagName("environment");
        // Only element children of each environment element become entries, so text and comment
        // nodes between them are ignored.
        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element)nl.item(i);
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    m_env.addData(n, null, -1);
                }
            }
        }

        // Additional properties
        nl = doc.getElementsByTagName("properties");
        // Same walk as above for each properties element, feeding m_properties.
        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element)nl.item(i);
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    m_properties.addData(n, null, -1);
                }
            }
        }
    }

    void serializeDriver() throws DeployerException {
        Document doc = m_deployer.getParser().createDriverDocument();
        NodeList nl = doc.getElementsByTagName("driver");
        // Without a driver element no entries are appended, but the document is still serialized
        // below.
        if (nl.getLength() > 0) {
            Node driver = nl.item(0);
            for (Iterator it = m_entries.iterator(); it.hasNext();) {
                DDEntry entry = (DDEntry)it.next();
                Node n = Component.createNode(doc, entry);
                driver.appendChild(n);
            }
        }
        m_deployer.getParser().serializeDriver(doc);
    }

    /**
     * Returns null because the base driver contributes no node of its own.
     */
    Node createNode(Document doc, DDEntry de) {
        // No code is needed at this level.
        return null;
    }

    void getValuesFromConfig(Element config) throws DeployerException {
        // Copies the values in the given config element into the shared configuration store.
        m_config.copyValues(config);
    }

    void initDriverEntries() {
        DeploymentDescriptor dd = this.getDeployer().getDeploymentDescriptor();

        // Implicit components are added before the descriptor's entries are read.
        this.getDeployer().addImplicitComponentEntries();
        Collection ae = dd.getAllServiceEntries(dd.getLocalNode());
        m_entries = new ArrayList();
        for (Iterator it = ae.iterator(); it.hasNext();) {
            ServiceEntry entry = (ServiceEntry)it.next();
            // In a link domain the cfr service is left out of the deployment.
            if ("cfr".equals(entry.getName()) && "link".equals(dd.getDomainType())) {
                continue;
            }
            m_entries.add(entry);
            // A container service is followed directly by its contained services, one level deep.
            if (entry.isContainer()) {
                Collection contained = entry.getContainedServices();
                for (Iterator it2 = contained.iterator(); it2.hasNext();) {
                    m_entries.add(it2.next());
                }
            }
        }
        ae = dd.getAllComponentEntries(dd.getLocalNode());
        for (Iterator it = ae.iterator(); it.hasNext();) {
            ComponentEntry entry = (ComponentEntry)it.next();
            // only add the comet or remoting components if the xml file exists in etc/conf
            // that means the piece has been deployed.
            if ("comet".equals(entry.getName()))
                continue;
            if ("orbixremoting".equals(entry.getName()))
                continue;
            m_entries.add(entry);
        }

        // comet and orbixremoting come back only on Windows, when deployed and when a file such as
        // <etc conf dir>/comet.xml exists.
        if (dd.isComponentDeployed("comet") && System.getProperty("os.name").startsWith("Windows")) {
            File f = new File(this.getDeployer().getInstall().getProductVersionEtcConfDir() + File.separator + "comet" +".xml");
            if (f.isFile())
                m_entries.add(dd.createComponentEntry("comet"));
        }

        if (dd.isComponentDeployed("orbixremoting") && System.getProperty("os.name").startsWith("Windows")) {
            File f = new File(this.getDeployer().getInstall().getProductVersionEtcConfDir() + File.separator + "orbixremoting" +".xml");
            if (f.isFile())
                m_entries.add(dd.createComponentEntry("orbixremoting"));
        }

        StringBuffer msg = new StringBuffer();
        msg.append("Entries before sort (" + m_entries.size() + " elements):"); 
        Iterator it = m_entries.iterator();
        while(it.hasNext()){ 
            msg.append(" "); 
            msg.append(((DDEntry)it.next()).getName()); 
        } 
        logger.info(msg.toString());
        // Sorting uses the entries' natural ordering, so every entry must be Comparable with the
        // others; this order is the order in which components deploy.
        Collections.sort((ArrayList)m_entries);
        msg.append("Entries after sort (" + m_entries.size() + " elements):"); 
        it = m_entries.iterator();
        while(it.hasNext()){ 
           msg.append(" "); 
           msg.append(((DDEntry)it.next()).getName()); 
        } 
    }

    Collection getDriverEntries() {
        // Returns the live collection, which is null before initDriverEntries has run.
        return m_entries;
    }

}
