/*
 * Reads an XML deployment descriptor from an input stream with JDOM and turns it into a
 * DeploymentDescriptorImpl. build parses the document and first calls createBasicDescriptor, which
 * checks the root tag and sets ns and versionInfo from the root's namespace URI; every later child
 * lookup and version check depends on them, so it must run first. Domain features and node groups
 * are read next, and each node is stored in nodeTable under its profile attribute.
 * deserializeProfiles then looks nodes up there to attach all services, and only after that all
 * components. Any failure leaves build as a MalformedDeploymentDescriptor, and the stream is
 * closed in every case.
 */
package com.gallerel.cfg.dd;

import java.io.InputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.xml.sax.SAXParseException;

/**
 * This class creates a corba domain descriptor from an xml configuration file<br>
 * Usage:<br><br>
 * <code>
 *   DescriptorBuilder builder = new DescriptorBuilder(new FileInputStream(filename));<br>
 *   DeploymentDescriptorImpl dd = builder.build();
 * </code> 
 * 
 * @see com.gallerel.cfg.dd.DeploymentDescriptor 
 */
class DescriptorBuilder
{
    /**
     * Assigned in the static initializer, using the class's full name as the logger name.
     */
    private final static Logger logger;

    /**
     * Read once by build, which closes it in its finally block whatever the outcome.
     */
    private InputStream stream;

    /**
     * Maps a node's profile attribute to its DeployNode; filled by deserializeDomainNodes and read
     * by deserializeProfiles. Two nodes with the same profile value leave only the later one in
     * the table, and a node without a profile attribute makes Hashtable.put throw
     * NullPointerException, which build wraps.
     */
    private Map nodeTable;

    /**
     * Built from the root element's namespace URI; its major and minor numbers decide how services
     * are filtered, and its URI is passed to the missing-entry exceptions.
     */
    private VersionInfo versionInfo;

    /**
     * Prefix "dd" bound to the root's URI; JDOM matches children by URI, so elements in any other
     * namespace are not found by the lookups below.
     */
    private Namespace ns;

    /**
     * Set by build from createBasicDescriptor; all deserialize helpers add their results to it.
     */
    private DeploymentDescriptorImpl dd;

    /**
     * Copied into the descriptor by build; holds its default false until build assigns it.
     */
    private boolean validated;
    

    /**
     * Only keeps the stream and creates the node table; nothing is read until build.
     */
    DescriptorBuilder( InputStream str )
    {
	stream = str;
	nodeTable = new Hashtable();
    }
    

    /**
     * This method creates a deployment descriptor from the xml file. The exception class
     * is a direct encapsulation of the underlying system. 
     *
     * @return a valid DeploymentDescriptor
     *
     * @exception RuntimeException will be thrown if anything goes wrong
     **/
    DeploymentDescriptorImpl build()
    {
	logger.debug("build DeploymentDescriptorImpl");
	
	// Cleared first so a failed build does not leave a descriptor from an earlier call in the
	// field.
	dd = null;
	SAXBuilder sbld = null;
	
	try
	{
	    Element root = null;
	    StringBuffer buf = new StringBuffer();

	    // collect the supported namespace-uri/location pairs
            Collection entries =
		DeploymentDescriptorFactory.getVersion().getSupportedNamespaceSchemaPairs();
            
	    logger.debug("number of supported namespace schema pairs: " +
			entries.size());

	    // Joins the supported namespace/schema entries with single spaces for the log, e.g.
	    // entries "a" and "b" give "a b"; the parser is created non-validating in both branches
	    // and validated is set to false.
	    if (entries.size() != 0)
	    {
		sbld = new SAXBuilder(false);
		Iterator itor = entries.iterator();
		while (itor.hasNext())
		{
		    buf.append((String)itor.next());
		    // The separator goes only between entries, never after the last one.
		    if (itor.hasNext())
			buf.append(" ");
		}
		logger.warn("Xerces schema properties:\n " + buf.toString());
		
		validated = false;
	    }
	    else
	    {
		logger.debug("No schemas available for this run " +
			": no validation will be attempted");

		sbld = new SAXBuilder(false);
		validated = false;
	    }
	    // Parses the whole stream; parse errors arrive as JDOMException and are handled in the
	    // catch below.
	    Document doc = sbld.build(stream);
	    root = doc.getRootElement();

	    // createBasicDescriptor
	    dd = createBasicDescriptor(root);

	    // deserialize the nodes that this domain uses
	    deserializeDomainLevelFeatures(root);
	    // Must run before deserializeProfiles, since profiles find their node only through
	    // nodeTable.
	    deserializeNodes(root);

	    // deserialize the profiles. Profiles can be on a per node basis
	    deserializeProfiles(root);
	    
	    // Whether it was validated or not
	    dd.setValidated(validated);

	    return dd;
	}
	catch (Throwable th)
	{
	    String msg = null;
	    // A JDOMException that wraps a SAX error is replaced by its cause so the error position
	    // can be read from it.
	    if (th instanceof JDOMException)
	    {
		JDOMException e = (JDOMException)th;
		Throwable cause = e.getCause();

		if (cause != null)
			th = cause;
	    }
	    // Builds a position text such as "line=12, column=5" for the exception message.
	    if (th instanceof SAXParseException)
	    {
		StringBuffer smb = new StringBuffer();
		SAXParseException sax = (SAXParseException)th;

		smb.append ("line=")
		   .append (sax.getLineNumber())
		   .append (", column=")
		   .append (sax.getColumnNumber());

		msg = smb.toString();
	    }
	    

	    // The stack trace is printed only when debug logging is on.
	    if (logger.isDebugEnabled())
	    {
		logger.debug("throwable is '" + th.getClass().getName() + "'");
		th.printStackTrace();
	    }

	    //
	    // attach linenumber/column if available
	    //
	    if (msg != null)
	    {
		MalformedDeploymentDescriptor e = 
		    new MalformedDeploymentDescriptor (msg, th);
		throw e;
	    }


	    // Every other failure is wrapped without a position message, including MissingEntry,
	    // IllegalTag or UnknownPolicy from the helpers and the MalformedDeploymentDescriptor
	    // thrown by deserializeServices, which is wrapped a second time.
	    throw new MalformedDeploymentDescriptor(th);
	}
	finally
	{
	    // A failure while closing is only logged, so it cannot replace the exception or result of
	    // the try block.
	    try
	    {
		// close the stream
		stream.close();
	    }
	    catch (Exception exc)
	    {
		logger.error(exc);
	    }
	}
    }

    /**
     * Reports the value set by the last build; false before any build.
     */
    public boolean isValidated()
    {
	return validated;
    }
    

    /**
     * Each feature child adds its id attribute to the descriptor, including a null one when the
     * attribute is absent.
     */
    private void deserializeDomainLevelFeatures(Element domainElement)
    {
	List featureList = domainElement.getChildren("feature", ns);
	for (Iterator itor = featureList.iterator(); itor.hasNext();)
	{
	    Element feature = (Element)itor.next();
	    dd.addFeature(feature.getAttributeValue("id"));
	}
    }

    /**
     * Runs in two passes so every profile's services exist before any profile's components are
     * created. A profile whose id matches no node's profile attribute raises MissingAttribute in
     * either pass.
     */
    private void deserializeProfiles(Element domainElement)
    {
	List profiles = domainElement.getChildren("profile", ns);
	DeployNode foo;

	for (Iterator itor = profiles.iterator(); itor.hasNext();)
	{
	    Element profile = (Element)itor.next();
	    foo = (DeployNode)nodeTable.get(profile.getAttributeValue("id"));
	    if (foo == null)
	    {
		throw new MissingAttribute ("profile", "id", 
			versionInfo.getNamespaceURI());
	    }
	    deserializeServices(foo, profile);
	}

	for (Iterator itor = profiles.iterator(); itor.hasNext();)
	{
	    Element profile = (Element)itor.next();
	    foo = (DeployNode)nodeTable.get(profile.getAttributeValue("id"));
	    if (foo == null)
	    {
		 throw new MissingAttribute("profile", "id",
					    versionInfo.getNamespaceURI());
	    }

	    deserializeComponents(foo, profile);
	}
    }
    
    /**
     * Filters services by descriptor version before creating entries. A service without a name
     * attribute makes the equals checks throw NullPointerException, which build wraps.
     */
    private void deserializeServices(DeployNode dp, Element profile)
    {
	Element foo;
	List services = profile.getChildren( "service", ns);

	try
	{
	    for (Iterator itor = services.iterator(); itor.hasNext();)
	    {
		foo = (Element)itor.next();

		// Matches when major is at least 1 and minor is above 0, e.g. 1.1 or 2.3, but not 2.0,
		// which falls to the next branch.
		if ((versionInfo.minor() > 0) && (versionInfo.major() >= 1)
				&& foo.getAttributeValue("name").equals("appserver"))
		{
		    //
		    // The appserver entry is dropped; a web service container
		    // contained in it is kept as a service of its own.
		    //
		    String msg = "The appserver service entry will be ignored";
		    // An appserver with no child services is simply dropped with a warning.
		    if (hasContainedServices(foo))
		    {
			Element webcont = hasContainedWSContainer (foo);
			if (webcont == null)
			{
			    // An appserver with contained services but no web service container, and no
			    // sibling services, leaves nothing to deploy for this profile, which is reported
			    // as an error.
			    if (services.size() == 1)
			    {
				throw new J2EENotSupported();
			    }
			}
			else
			{
			    // A web service container found inside the appserver becomes a master service of
			    // the profile's node.
			    deserializeSingleService(dp, webcont, true);
			    msg = msg +
				"\nThe web services container will be retained";
			}
		    }
		    logger.warn (msg);
		
		    // ignore this service
		    itor.remove();
		    // The removal goes through the iterator, so the appserver element also leaves the
		    // parsed document, because JDOM child lists are live.
		    continue;
		}
		else if ((versionInfo.minor() >= 0) && (versionInfo.major() >= 1))
		{
		    if (foo.getAttributeValue("name").equals("appserver"))
		    {
			String wot = "The descriptor you want to load uses the " +
					"AppServer service.\n" +
					"This service and other contained services will be ignored.";
			logger.warn (wot);
		
			// ignore this service
			itor.remove();
			continue;
		    }
		    else if (foo.getAttributeValue("name").equals("webservctr"))
		    {
			String wot = "The descriptor you want to load uses the " +
					"web service container.\n" +
					"This service will be ignored.";
			logger.error (wot);
		
			// ignore this service
			itor.remove();
			continue;
		    }
		}

		// Any case of "true" makes a master, any other value a non-master, and a missing attribute
		// defaults to master.
		String attr = foo.getAttributeValue("master");

		if (attr != null)
		{
		    // For versions up to 1.1 the master/replica relation is only logged as ignored; the
		    // master flag is still passed on.
		    if ((versionInfo.minor() <= 1) && (versionInfo.major() <= 1))
		    {
			logger.debug ("Ignoring master - replica relation ship for " +
			       foo.getAttributeValue("name"));
			deserializeSingleService(dp, foo, attr.equalsIgnoreCase("true"));
		    }
		    else
		    {
			deserializeSingleService(dp, foo, attr.equalsIgnoreCase("true"));
		    }
		}
		else
		    deserializeSingleService(dp, foo, true);
	    }
	}
	catch (J2EENotSupported ex)
	{
	    // J2EENotSupported is caught only here and leaves this method wrapped.
	    logger.error ("Error : " + ex);
	    // A J2EENotSupported is passed on to build's exception handling.
	    throw new MalformedDeploymentDescriptor(ex);
	}
    }

    /**
     * Boolean.valueOf is true only for "true" in any case, so a missing, empty or other value
     * means not a container.
     */
    private boolean serviceIsContainer(Element entry)
    {
	boolean result = false;
	String rep = entry.getAttributeValue("container");
	if (rep != null && !"".equals(rep))
	{
	    result = Boolean.valueOf(rep).booleanValue();
	}
	return result;
    }

    /**
     * True when the entry has at least one direct service child in the descriptor namespace.
     */
    private boolean hasContainedServices(Element entry)
    {
	List services = entry.getChildren("service", ns);

	return (services.size() != 0);
    }

    /**
     * Returns the first direct service child named webservctr, or null when none is found.
     */
    private Element hasContainedWSContainer(Element entry)
    {
	Element serv;
	List services = entry.getChildren("service", ns);

	for (Iterator itor2 = services.iterator(); itor2.hasNext();)
	{
	    serv = (Element)itor2.next();
	    if (serv.getAttributeValue("name").equals("webservctr"))
	    {
		return serv;
	    }
	}
	return null;
    }

    /**
     * Creates the service entry bound to the node, then sets its flags, its content and, for
     * containers, its contained services. Unlike master, the link flag is set only for exactly
     * "true", case sensitive.
     */
    private void deserializeSingleService(DeployNode dp,
					  Element foo,
					  boolean master)
    {
	DomainEntry entry;

	entry = 
	    dd.createServiceEntry(foo.getAttributeValue("name"), dp);

	entry.setMaster(master);         

	// setInstance
	String instance = foo.getAttributeValue("instance_name");
	if (instance != null)
	{
	    entry.setInstanceName(instance);
	}
	    
	// setLinkMode
	String link = foo.getAttributeValue("link"); 
	if ( ( link != null ) && ( link.equals("true") ) )
	{
	    entry.setFileLinkType(true);
	}

	deserializeServiceContent(entry, foo);

	// a container service carries its contained services as children
	if (serviceIsContainer (foo))
	{
	    deserializeContainedServices(entry, foo);
	}
    }

    /**
     * Requires activation and run children, otherwise MissingEntry is thrown. new Boolean(String)
     * is true only for "true" in any case, so absent run attributes leave each flag false.
     */
    public void deserializeServiceContent(DomainEntry entry, Element foo)
    {
	// setActivationPolicy
	entry.setStartMode(fetchChildEntry(foo, "activation").getAttributeValue("mode"));

	// setRunMode and other features
	Element child = fetchChildEntry(foo, "run");
	entry.setRunMode(child.getAttributeValue("mode"));
	entry.setInstrumented(new Boolean(
	    child.getAttributeValue("instrumented")).booleanValue());
	entry.setProxified(new Boolean(
	    child.getAttributeValue("proxified")).booleanValue());
	entry.setManaged(new Boolean(
	    child.getAttributeValue("managed")).booleanValue());
	entry.setAuthenticated(new Boolean(
	    child.getAttributeValue("authenticated")).booleanValue());
	entry.setPerformanceLogging(new Boolean(
	    child.getAttributeValue("perflog")).booleanValue());
	entry.setDynamicLogging(new Boolean(
	    child.getAttributeValue("dynlog")).booleanValue());

	// Endpoints come before policy and configuration overrides, matching the order used for
	// components.
	deserializeEndpoints(foo, entry);

	// set the policy overrides for a service
	deserializePolicyOverrides(entry, foo);

	// update the list of configuration overrides
	deserializeConfigurationOverrides(entry, foo);
    }

    /**
     * Each direct service child becomes a contained entry of the container, read with the same
     * content rules; services nested below a contained service are not read here.
     */
    private void deserializeContainedServices(DomainEntry entry, Element foo)
    {
	DomainEntry contained;
	Element other;
	
	List containedServices = foo.getChildren("service", ns);
	for (Iterator itor = containedServices.iterator(); itor.hasNext();)
	{
	    other = (Element)itor.next();
	    contained = 
		entry.createContainedService(other.getAttributeValue("name"));

	    deserializeServiceContent(contained, other);
	}
    }

    /**
     * Components get no master flag and need no activation or run child; only endpoints and the
     * two override lists are read.
     */
    private void deserializeComponents(DeployNode dp, Element prof)
    {
	DomainEntry entry;
	Element comp;
	List components;

	components = prof.getChildren("component", ns);

	for (Iterator itor = components.iterator(); itor.hasNext();)
	{
	    comp = (Element)itor.next();
	    entry = dd.createComponentEntry(comp.getAttributeValue("name"), dp);

	    deserializeEndpoints(comp, entry);
	    deserializePolicyOverrides(entry, comp);
	    deserializeConfigurationOverrides(entry, comp);
	}
    }

    /**
     * Each policy child becomes a name/value PolicyOverride, passed on without any check of its
     * values.
     */
    private void deserializePolicyOverrides(DomainEntry entry, Element serv)
    {
	Element po;
	PolicyOverride over;

	List overrides = serv.getChildren("policy", ns);

	for (Iterator itor2 = overrides.iterator(); itor2.hasNext();)
	{
	    po = (Element)itor2.next();
	    String key = po.getAttributeValue("name");
	    String value = po.getAttributeValue("value");
	    over = new PolicyOverride(key, value);
	    entry.addPolicyOverride(over);
	}
    }

    /**
     * Each configuration child becomes a ConfigurationOverride whose value is always a list.
     */
    private void deserializeConfigurationOverrides(DomainEntry entry, Element serv)
    {
	Element co;
	ConfigurationOverride over;

	List overrides = serv.getChildren("configuration", ns);

	for (Iterator itor2 = overrides.iterator(); itor2.hasNext();)
	{
	    co = (Element)itor2.next();
	    String key = co.getAttributeValue("name");
	    String value = co.getAttributeValue("value");
	    String action = co.getAttributeValue("action");
	    String actionString = co.getAttributeValue("type");

	    List valList = null;
	    // A missing action defaults to "set".
	    if (action == null)
		action = "set";

	    // Without a type the value is kept as a one-element list and the override is built without
	    // a type.
	    if (actionString == null)
	    {
		//
		// default to simple string if type not specified
		//
		valList = new LinkedList();
		valList.add(value);
		over = new ConfigurationOverride(key, valList, 
					ConfigurationOverride.stringToAction(action));

	    }
	    else
	    {
		// For list and classpath types the value is split on commas and each part trimmed, e.g.
		// "a, b ,c" gives [a, b, c]; StringTokenizer skips empty parts, so "a,,b" gives [a, b].
		if (("list".equals(actionString)) || ("classpath".equals(actionString)))
		{
		    valList = new LinkedList();
		    StringTokenizer chopped = new StringTokenizer(value, ",");
		    while (chopped.hasMoreTokens())
		    {
			valList.add(chopped.nextToken().trim());
		    }
		}
		else
		{
		    // Any other type keeps the whole value as one element, and the type string is passed
		    // through.
		    valList = new LinkedList();
		    valList.add(value);
		}
		over = new ConfigurationOverride(key, valList, actionString, 
					ConfigurationOverride.stringToAction(action));
	    }
	    entry.addConfigurationOverride(over);
	}
    }

    /**
     * The parameter named dd is the root element, not the descriptor field. Each nodes group hands
     * its dns attribute, or "" when absent, to all of its nodes.
     */
    private void deserializeNodes(Element dd)
	throws Exception
    {
	List nodeList = dd.getChildren("nodes", ns);
	for (Iterator itor = nodeList.iterator(); itor.hasNext();)
	{
	    Element node = (Element)itor.next();
	    String domainDns = node.getAttributeValue("dns");
	    if (domainDns == null)
		 domainDns = "";
	    deserializeDomainNodes(node, domainDns);
	}
    }

    /**
     * A nodes group without any node child raises MissingEntry.
     */
    private void deserializeDomainNodes(Element node, String domainDns)
	throws Exception
    {
	List serverList = node.getChildren("node", ns);
	if (serverList.isEmpty())
	{
	    throw new MissingEntry ("node", versionInfo.getNamespaceURI());
	}

	for (Iterator itor = serverList.iterator(); itor.hasNext();)
	{
	    Element entry = (Element)itor.next();

	    String nodeName = entry.getAttributeValue("name");
	    String nodeIp = entry.getAttributeValue("ip");

	    // The node is validated right after construction, before its resources and policies are
	    // read.
	    DeployNode nd = new DeployNode (nodeName, domainDns, nodeIp);
	    nd.validate();
	    deserializeNodeContent(entry, nd);

	    //associate the object with it's profile
	    nodeTable.put(entry.getAttributeValue("profile"), nd);
	    dd.addNode(nd);
	}
    }

    /**
     * Each resource child assigns its name and value to the node; the debug text is built only
     * when debug logging is on.
     */
    private void deserializeNodeResources(Element node, DeployNode nd)
    {
	Element resource;
	List resources;

	resources = node.getChildren("resource", ns);

	// associate the resources with the node
	for (Iterator itor2 = resources.iterator(); itor2.hasNext();)
	{
	    resource = (Element)itor2.next();
	    nd.assignResource(resource.getAttributeValue("name"),
			      resource.getAttributeValue("value"));

	    if (logger.isDebugEnabled())
	    {
		StringBuffer buf = new StringBuffer();
		buf.append("Assigning resource '")
		   .append(resource.getAttributeValue("name"))
		   .append("' the value '")
		   .append(resource.getAttributeValue("value"))
		   .append("' one node '")
		   .append(nd.toString())
		   .append("-{")
		   .append(nd)
		   .append("}'");

		logger.debug(buf.toString());
	    }
	}
    }
    
    /**
     * Each policy needs both name and value, else MissingAttribute. Only four keys are accepted
     * and any other key raises UnknownPolicy; the two boolean policies are true only for "true" in
     * any case.
     */
    private void deserializeNodeContent(Element node, DeployNode nd)
    {
	Element jdom_pol;

	// deserialize the resources
	deserializeNodeResources(node, nd);

	// deserialize the policies
	List policies = node.getChildren("policies", ns);

	for (Iterator itor = policies.iterator(); itor.hasNext();)
	{
	    List pols = ((Element)itor.next()).getChildren("policy", ns);

	    for (Iterator itor2 = pols.iterator(); itor2.hasNext();)
	    {
		jdom_pol = (Element)itor2.next();
		String key = jdom_pol.getAttributeValue("name");

		if (key == null)
		{
		    throw new MissingAttribute ("policy", "name", 
			    versionInfo.getNamespaceURI());
		}

		// when adding the policy, we also check that the policy is valid.
		String value = jdom_pol.getAttributeValue("value");

		if (value == null)
		{
		    throw new MissingAttribute ("policy", "value", 
			    versionInfo.getNamespaceURI());
		}

		if ("address_mode".equals(key))
		{
		    // The address mode value is checked by DeployNode before it is set; a rejected value
		    // raises IllegalPolicyValue.
		    if (DeployNode.addressModePolicyValid(value))
		    {
			nd.setAddressModePolicy(value);
		    }
		    else
		    {
			throw new IllegalPolicyValue(key, value);
		    }
		}
		else if ("use_corbalocs".equals(key))
		{
		    nd.useCorbalocs(value.equalsIgnoreCase("true"));
		}
		else if ("listen_on_all_network_interfaces".equals(key))
		{
		    nd.listenOnAllNetworkInterfaces(value.equalsIgnoreCase("true"));
		}
		else if ("hostname_for_orbs".equals(key))
		{
		    nd.setHostnameForOrbs(value);
		}
		else
		{
		    throw new UnknownPolicy(key);
		}
	    }
	}
    }    

    /**
     * Fetch endpoints.
     **/
    private void deserializeEndpoints(Element serviceElement, DomainEntry service)
    {
        // Secure is true only for "true" in any case. A port is parsed as a decimal int, so a
        // non-numeric port throws NumberFormatException, which build wraps; without a port the
        // protocol-only setters are used.
        String protocol;
	Element endpoint;
	List endpoints = serviceElement.getChildren("endpoint", ns);
	for (Iterator itor = endpoints.iterator(); itor.hasNext();)
	{
	    endpoint = (Element)itor.next();
	    protocol = endpoint.getAttributeValue("protocol");
	    boolean secure = 
		"true".equalsIgnoreCase(endpoint.getAttributeValue("secure"));

	    String value;
	    value = endpoint.getAttributeValue("port");

	    if (value != null && service instanceof DomainEntry)
	    {
		int port = Integer.parseInt(value);

		if (secure)
		{
		    service.setSecureEndpoint(protocol, port);
		}
		else
		{
		    service.setEndpoint(protocol, port);
		}
	    }
	    else
	    {
		if (secure)
		{
		    service.setSecureEndpoint(protocol);
		}
		else
		{
		    service.setEndpoint(protocol);
		}
	    }
	}
    }
	
    /**
     * The root must be named descriptor, else IllegalTag. The configuration child and non-blank
     * domain and source texts are required; the returned descriptor is stored in the field by
     * build, not in this local.
     */
    private DeploymentDescriptorImpl createBasicDescriptor(Element basicDescription)
    {
	String domainName;
	String client;
	String locationDomain = null;
	DeploymentDescriptorImpl dd = null;

	if (!basicDescription.getName().equals("descriptor"))
	{
	    throw new IllegalTag (basicDescription.getName(), "descriptor");
	}

	// Only use the namespace that's given to us.
	versionInfo = new VersionInfo (basicDescription.getNamespaceURI());

	ns = Namespace.getNamespace("dd", versionInfo.getNamespaceURI());

	Element theConfig = fetchChildEntry(basicDescription, "configuration");

	domainName = fetchChildEntryText(theConfig, "domain");

	client = fetchChildEntryText(theConfig, "source");

	// without a location_domain entry, derive it from the domain name
	try
	{
	    // Only a missing location_domain falls back, e.g. domain "alpha" gives "alpha.location"; a
	    // present but blank one raises MissingEntryContent, which is not caught here.
	    locationDomain = fetchChildEntryText(theConfig, "location_domain");
	}
	catch (MissingEntry exc)
	{
	    locationDomain = domainName + ".location";
	}

	logger.debug ("creating descriptor for domain : " + domainName);

	dd = new DeploymentDescriptorImpl(domainName,
					  client,
					  locationDomain,
					  versionInfo);

	return dd;
    }

    /**
     * Returns the first direct child with that name in the descriptor namespace, or throws
     * MissingEntry naming the child.
     */
    private Element fetchChildEntry (Element parent, String entry)
    {
	Element result;

	result = parent.getChild(entry, ns);
	if (result == null)
	{
	    throw new MissingEntry (entry, versionInfo.getNamespaceURI());
	}

	return result;
    }

    /**
     * getTextNormalize trims and collapses whitespace, so whitespace-only text counts as empty;
     * that exception is given the parent's name.
     */
    private String fetchChildEntryText (Element parent, String entry)
    {
	String result;

	result = fetchChildEntry(parent, entry).getTextNormalize();
	if ("".equals(result))
	{
	    throw new MissingEntryContent (parent.getName(), versionInfo.getNamespaceURI());
	}

	return result;
    }

    /**
     * Loads the class by name once, caches it in descriptorBuilderClass and names the logger after
     * it.
     */
    static
    {
	logger = Logger.getLogger((DescriptorBuilder.descriptorBuilderClass == null ?
		(DescriptorBuilder.descriptorBuilderClass = loadClass("com.gallerel.cfg.dd.DescriptorBuilder")) :
		    DescriptorBuilder.descriptorBuilderClass).getName());
    }

    /**
     * A ClassNotFoundException becomes a NoClassDefFoundError with the same message.
     */
    static Class loadClass(String string)
    {
	try
	{
	    return Class.forName(string);
	}
	catch (ClassNotFoundException e)
	{
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * Filled the first time the static initializer needs the class object.
     */
    static Class descriptorBuilderClass;
}
