/*
 * Base for deployable components built from a deployment descriptor entry. The constructor parses
 * the entry's XML source into a DOM document and takes the name from the first service element.
 * deploy walks every process element and hands each supported stage to a stage object made by the
 * driver's deployer. It then processes delegates unless the deployer's invob property is set;
 * subclasses supply actions, templates and delegates. checkConstraints tests an entry against
 * constraint objects, and createNode reuses it to derive the attributes of a component element.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ConfigurationValue;
import com.gallerel.cfg.dd.DDEntry;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.NotContainerService;
import com.gallerel.cfg.dd.ServiceEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class Component implements DeployerConstants, ConfigurationAdvice
{
    /**
     * Shared with created stages; its deployer supplies the parser, supported actions, stage
     * factory and properties.
     */
    Driver m_driver;
    DDEntry m_entry;
    Document m_document;
    String m_name;
    /**
     * One list shared by every component and returned from every request_further_additions call;
     * adding to it would change all those results.
     */
    static final Collection empty_collection = new ArrayList();
    static Logger logger =
	Logger.getLogger(Component.class.getName());

    Component() {}

    /**
     * Parses with the deployer's parser. m_name stays null when the document has no service
     * element; otherwise it is the dataId child text of the first one.
     */
    Component(Driver driver, DDEntry entry) throws DeployerException
    {
	m_driver = driver;
	m_entry = entry;
	String dep = entry.getXmlSource();
	logger.info("component source: " + dep);
	m_document = m_driver.getDeployer().getParser().parseXml(dep);
	NodeList serviceNodes = m_document.getElementsByTagName("service");
	// Sometimes we get a document without a service
	if (serviceNodes.getLength() != 0)
	{
	    m_name = Parser.getNamedChildText(serviceNodes.item(0), "dataId");
	    if (m_name == null)
	    {
	    }
	}
    }

    /**
     * Default advice refuses every addition, whatever the phase or value.
     */
    public boolean request_addition(
	int phase, ConfigurationValue value
    ) throws DeployerException  {
	return false;
    }

    
    public Collection request_further_additions(
	int phase 
    )  {
	return (empty_collection);
    }

    abstract void performAction(String action) throws DeployerException;

    String name() { return m_name; }

    /**
     * getElementsByTagName matches at any depth. With no process element this throws
     * NO_PROCESS_TAG; otherwise each process element runs in document order, followed by each
     * delegates element unless invob is set.
     */
    void deploy() throws DeployerException
    {
	String name = name();
	logger.info("Deploying component: " + name);

	NodeList processes = m_document.getElementsByTagName("process");
	if (processes.getLength() == 0)
	{
	    String mess = "<process> tag missing for '"
		+ name + "' component";
	    logger.debug(mess);
	    throw new CoreDeployerException(CoreDeployerException.NO_PROCESS_TAG, name);
	}
	for (int i = 0; i < processes.getLength(); ++i)
	{
	    processStages(processes.item(i));
	}
	if (!m_driver.getDeployer().m_properties.invob())
	{
	    NodeList delegates = m_document.getElementsByTagName("delegates");
	    for (int i = 0; i < delegates.getLength(); ++i)
	    {
		processDelegates(delegates.item(i));
	    }
	}
    }

    abstract void processTemplate(Node tnode) throws DeployerException;

    abstract void processDelegates(Node dnode);


    /**
     * Only direct element children of the process node are examined, so nested stages are not
     * seen. Stage elements whose action the deployer does not support are skipped without notice.
     */
    void processStages(Node pnode) throws DeployerException
    {
	for (Node node = pnode.getFirstChild(); node != null; node = node.getNextSibling())
	{
	    if (node.getNodeType() != Node.ELEMENT_NODE)
	    {
		continue;
	    }
	    if (node.getNodeName().equals("stage"))
	    {
		Element e = (Element)node;
		String action = e.getAttribute("action");
		BaseDeployer deployer = m_driver.getDeployer();
		if (deployer.checkActionSupported(action))
		{
		    deployer.createStage(this, e).processAction();
		}
	    }
	}
    }

    /**
     * Converts raw attribute constraints into Constraint objects and checks them against this
     * component's entry.
     */
    boolean checkConstraints(NamedNodeMap constraints)
    {
	Collection interpreted_constraints =
	    Constraint.interpret_constraints(constraints);
	return (checkConstraints(interpreted_constraints));
    }

    boolean checkConstraints(Collection constraints)
    {
	return (checkConstraints(m_entry, constraints));
    }

    /**
     * Returns false at the first constraint not met and true when all pass, so an empty collection
     * always passes. Ids 2, 3, 10, 11, 12, 14, 15, 16 and 18 cast entry to DomainEntry, so it must
     * be one for those.
     */
    static boolean checkConstraints(DDEntry entry, Collection constraints)
    {
	for (Iterator i = constraints.iterator(); i.hasNext(); )
	{
	    Constraint c = (Constraint)i.next();
	    String value = c.getStringValue();
	   
	    logger.info("Checking " + c.getName() + " on service/component " + entry.getName());
	    // security
	    if (c.getId() == 1)
	    {
		if (!(("iiopOnly".equals(value) && entry.isInsecure()) ||
		      ("tlsOnly".equals(value) && entry.isSecure()) ||
		      ("iiopTls".equals(value) && entry.isSemiSecure()) ||
		      ("is2_tls".equals(value) && entry.isSecure() && entry.isAuthenticated()) ||
		      ("is2_semi".equals(value) && entry.isSemiSecure() && entry.isAuthenticated()) ||
		      ("is2_iiop".equals(value) && entry.isInsecure() && entry.isAuthenticated())))
		{
		    logger.info("security constraint not met: " + value);
		    return false;
		}
		continue;
	    }
	    // transports
	    else if (c.getId() == 17)
	    {
		if (!(("insecure".equals(value) && entry.isInsecure()) ||
		      ("secure".equals(value) && entry.isSecure()) ||
		      ("semisecure".equals(value) && entry.isSemiSecure())))
		{
		    logger.info("transports constraint not met: " + value);
		    return false;
		}
		continue;
	    }
	    else if (c.getId() == 9)
	    {
		continue;
	    }
	    switch (c.getId())
	    {
            case 3: // mode
		if (((DomainEntry) entry).isService())
		{
		    ServiceEntry sdd = (ServiceEntry)entry;
		    // Only on_demand, manual and system_service can pass, each when it equals the
		    // service's start mode.
		    if (!(("on_demand".equals(value) &&
			   sdd.getStartMode().equals("on_demand")) ||
			  ("manual".equals(value) && 
			   sdd.getStartMode().equals("manual")) ||
			  ("system_service".equals(value) && 
			   sdd.getStartMode().equals("system_service"))))
		    {
			logger.info("mode constraint not met: " + value);
			return false;
		    }
		    break;
		}
		// non-service entries are checked against the os
            case 5: // os
		if (!value.equals(entry.getOs()))
		{
		    logger.info("os constraint not met: " + value);
		    return false;
		}
		break;
            case 1:
            case 4:
            case 9:
            case 17:
            case 19:
		// Ids 4 and 19 are accepted without a check.
		break;
            case 6:
            case 7:
            case 8:
		// Ids 6, 7 and 8 always fail.
		logger.error(c.getName() + " is not currently supported");
		return false;
            case 2: // role
		if (((DomainEntry) entry).isService())
		{
		    ServiceEntry sdd = (ServiceEntry)entry;
		    // For the service named cfr, only the value replica fails; any other value passes
		    // without a master or replica check.
		    if (sdd.getName().equals("cfr"))
		    {
			if ("replica".equals(value))
			{
			    return false;
			}
		    }
		    else if ((!("master".equals(value) && sdd.isMaster())) &&
			     (!("replica".equals(value) && sdd.isReplica())))
		    {
			if ("instance".equals(value))
			{
			    logger.warn("Instance constraint not supported");
			}
			logger.info("role constraint not met: " + value);
			return false;
		    }
		    break;
		}
		// non-service entries are checked as an is2 constraint
            case 18: // is2
		if (((DomainEntry) entry).isService())
		{
		    ServiceEntry sdd = (ServiceEntry)entry;
		    if (!(("yes".equals(value) && sdd.isAuthenticated()) ||
			  ("no".equals(value) && !sdd.isAuthenticated())))
		    {
			logger.info("is2 constraint not met: " + value);
			return false;
		    }
		}
		else
		{
		    // A non-service entry passes the is2 check only with the value no.
		    if (!"no".equals(value))
		    {
			logger.info("is2 constraint not met: " + value);
			return false;
		    }
		}
		break;
            case 11: // embedded
		// Only services are checked here; any other entry passes.
		if (((DomainEntry) entry).isService())
		{
		    ServiceEntry sdd = (ServiceEntry)entry;
		    if (!(("true".equals(value) && sdd.isContained()) ||
			  ("false".equals(value) && !sdd.isContained())))
		    {
			logger.info("Deployer constraint '" + c.getName() + "' (val: " + value + ") not met." );
			logger.info("embedded constraint not met: " + value);
			return false;
		    }
		}
		break;
            case 10: // services
		if (((DomainEntry) entry).isService())
		{
		    ServiceEntry sdd = (ServiceEntry)entry;
		    try
		    {
			// Example: value external with contained services [webservctr] passes through the
			// first clause, as does embedded with the same set.
			Collection c2 = sdd.getContainedServices();
			// A service whose only contained service is "webservctr" satisfies either value; a
			// non-container satisfies anything but "embedded".
			if (!((c2.size() == 1 &&
			       sdd.hasContainedService("webservctr")) ||
			      ("external".equals(value) && c2.isEmpty()) ||
			      ("embedded".equals(value) && !c2.isEmpty())))
			{
			    return false;
			}
		    }
		    catch (NotContainerService e)
		    {
			if ("embedded".equals(value))
			{
			    return false;
			}
		    }
		}
		else
		{
		    logger.warn
			(
			    "'" + c.getName() +
			    "' is not supported for components - ignoring"
			);
		}
		break;
            case 16: // perflog
		if (((DomainEntry) entry).isService())
		{
		    ServiceEntry sdd = (ServiceEntry)entry;
		    if (!(("true".equals(value) && sdd.hasPerformanceLogging()) ||
			  ("false".equals(value) &&
			   !sdd.hasPerformanceLogging())))
		    {
			logger.info("perflog constraint not met: " + value);
			return false;
		    }
		}
		break;
            case 14: // proxified
		if (((DomainEntry) entry).isService())
		{
		    ServiceEntry sdd = (ServiceEntry)entry;
		    if (!(("yes".equals(value) && sdd.isProxified()) ||
			  ("no".equals(value) && !sdd.isProxified())))
		    {
			logger.info("proxified constraint not met: " + value);
			return false;
		    }
		}
		break;
            case 12: // direct_persistence
		if (((DomainEntry) entry).isService())
		{
		    ServiceEntry sdd = (ServiceEntry)entry;
		    // yes needs a run mode of direct_persistent; no needs any other run mode.
		    if (!(("yes".equals(value) &&
			   sdd.getRunMode().equals("direct_persistent")) ||
			  ("no".equals(value) &&
			   !sdd.getRunMode().equals("direct_persistent"))))
		    {
			logger.info("direct_persistence constraint not met: " + value);
			return false;
		    }
		}
		break;
            case 13: // os_family
		if (!value.equals(entry.getOsFamily()))
		{
		    logger.info("mode os_family not met: " + value);
		    return false;
		}
		break;
            case 15: // webservices
		if (((DomainEntry) entry).isService())
		{
		    ServiceEntry sdd = (ServiceEntry)entry;
		    // For a service, only the value embedded can pass, and only on a container holding
		    // webservctr; non-services pass.
		    if (!(("embedded".equals(value) && sdd.isContainer() &&
			   sdd.hasContainedService("webservctr"))))
		    {
			logger.info("webservices constraint not met: " + value);
			return false;
		    }
		}
		break;
	    default:
		logger.error("Unrecognised deployer constraint '" + c.getId() + "'");
		return false;
	    }
	}
	logger.info("all constraints are met");
	return true;
    }

    Document getDocument()
    {
	return m_document;
    }

    Driver getDriver()
    {
	return m_driver;
    }
    /**
     * False for non-service entries; true only for a container service that has contained
     * services.
     */
    public boolean isRunningEmbeddedServices()
    {
	if (((DomainEntry) m_entry).isService())
	{
	    ServiceEntry sdd = (ServiceEntry)m_entry;
	    if (sdd.isContainer())
	    {
		if (sdd.hasContainedServices())
		{
		    return true;
		}
	    }
	}
	return false;
    }
    /**
     * False for any non-service entry; otherwise true only when the service is contained.
     */
    public boolean isEmbedded()
    {
	if (((DomainEntry) m_entry).isService())
	{
	    ServiceEntry sdd = (ServiceEntry)m_entry;
	    if (sdd.isContained())
	    {
		return true;
	    }
	}
	return false;

    }
    DDEntry getDDEntry()
    {
	return m_entry;
    }

    /**
     * Builds a component element whose text is the entry's XML source, with attributes found by
     * checking one constraint at a time. The security tests run in fixed order and setAttribute
     * replaces any earlier value, so the last passing value wins. For example, if both tlsOnly and
     * is2_tls pass, the attribute ends as is2_tls.
     */
    static Node createNode(Document doc, DDEntry entry)
    {
	Element e = doc.createElement("component");
	e.appendChild(doc.createTextNode(entry.getXmlSource()));
	Collection constraintList = new ArrayList();

	// Cleared before each test so every check sees exactly one constraint.
	constraintList.clear();
	constraintList.add(new Constraint("security", "iiopTls"));
	if (checkConstraints(entry, constraintList))
	{
	    e.setAttribute("security", "iiopTls");
	}

	constraintList.clear();
	constraintList.add(new Constraint("security", "tlsOnly"));
	if (checkConstraints(entry, constraintList))
	{
	    e.setAttribute("security", "tlsOnly");
	}

	constraintList.clear();
	constraintList.add(new Constraint("security", "is2_iiop"));
	if (checkConstraints(entry, constraintList))
	{
	    e.setAttribute("security", "is2_iiop");
	}

	constraintList.clear();
	constraintList.add(new Constraint("security", "is2_semi"));
	if (checkConstraints(entry, constraintList))
	{
	    e.setAttribute("security", "is2_semi");
	}

	constraintList.clear();
	constraintList.add(new Constraint("security", "is2_tls"));
	if (checkConstraints(entry, constraintList))
	{
	    e.setAttribute("security", "is2_tls");
	}
	// Entry must be a DomainEntry. Service-only attributes follow: role is set only for replicas,
	// while mode always carries the start mode.
	if (((DomainEntry) entry).isService())
	{
	    constraintList.clear();
	    constraintList.add(new Constraint("perflog", "true"));
	    if (checkConstraints(entry, constraintList))
	    {
		e.setAttribute("perflog", "true");
	    }

	    constraintList.clear();
	    constraintList.add(new Constraint("proxified", "yes"));
	    if (checkConstraints(entry, constraintList))
	    {
		e.setAttribute("proxified", "yes");
	    }

	    constraintList.clear();
	    constraintList.add(new Constraint("direct_persistence", "yes"));
	    if (checkConstraints(entry, constraintList))
	    {
		e.setAttribute("direct_persistence", "yes");
	    }

	    ServiceEntry sdd = (ServiceEntry)entry;
	    if (sdd.isReplica())
	    {
		e.setAttribute("role", "replica");
	    }

	    e.setAttribute("mode", sdd.getStartMode());
	    if (sdd.isContainer())
	    {
		if (sdd.hasContainedServices())
		{
		    e.setAttribute("services", "embedded");
		}
	    }
	    if (sdd.isContained())
	    {
		e.setAttribute("embedded", "true");
	    }
	}
	return e;
    }

}
