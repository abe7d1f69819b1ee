/*
 * Command-line tool that copies JMS destination definitions between an XML file and the server.
 * With -load, each destination element is read into a name, a type code (0 queue, 1 topic) and a
 * checked Properties. It is then created through a destination admin reached from a JNDI
 * connection factory; if it already exists and has properties, those properties are set on it
 * instead. With -save, topics and then queues are listed, their current properties are fetched,
 * and a tree is written using the same tags that load reads, so a saved file can be loaded back.
 * Each admin call opens and closes its own connection, and most failures end the process with exit
 * code 1.
 */
package com.gallerel.jms.server;

import com.gallerel.jms.api.ITConnection;
import com.gallerel.jms.api.ITDestination;
import com.gallerel.jms.api.ITQueueConnection;
import com.gallerel.jms.api.ITTopicConnection;
import com.gallerel.jms.util.Copyright;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/** this class does the heavy lifting for the jmsconfig script */
public class JMSConfig {

    /**
     * Printed, followed by exit code 1, whenever there are not exactly two arguments or the first
     * is neither -load nor -save, which includes -help.
     */
    private static final String _usage =
	"Usage: jmsconfig <command> < file>\n" +
	"\n" +
	"where commands and options include:\n" +
	"    -help       print out this message\n" +
	"    -load       load distination hierarchy from file\n" +
	"    -save       save destination hierarchy into file\n" +
	"\n" +
	Copyright._copyright + "\n";

    /**
     * Exit code 0 is reached only when the chosen operation returns normally; helpers that call
     * System.exit themselves end the run before any message here is printed.
     */
    public static void main(String[] args) {
	if (args.length != 2) {
	    System.out.println(_usage);
	    System.exit(1);
	}

	if (args[0].equals("-load")) {
	    try {
		loadConfiguration( args[1] );
		System.out.println
		    ("loaded JART JMS configuration from " + args[1]);
	    } catch (Exception e) {
		// Parse, naming and I/O failures arrive here, along with the RuntimeExceptions thrown for
		// a malformed element or an unsupported property value.
		System.out.println("error loading " + args[1] + ": " + e);
		System.exit(1);
	    }
	} else if (args[0].equals("-save")) {
	    try {
		saveConfiguration( args[1] );
		System.out.println
		    ("saved JART JMS configuration to " + args[1]);
	    } catch (Exception e) {
		System.out.println("error saving " + args[1] + ": " + e);
		System.exit(1);
	    }
	} else {
	    System.out.println(_usage);
	    System.exit(1);
	}
	System.exit(0);
    }

    // Load a destination hierarchy from the specified file.
    //
    private static void loadConfiguration(String filename)
       throws NamingException, IOException, SAXException {

	// getElementsByTagName searches the whole document in document order, so destination elements
	// are found at any depth, not only under the root.
	NodeList dl = getParser().parse(filename)
	    .getElementsByTagName("destination");

	// process each destination
	//
	int count = dl.getLength();
	// Destinations are handled one at a time, so a failure that exits the process leaves the
	// earlier ones from this file already created on the server.
	for (int i = 0; i < count; ++i)
	    createDestination( (Element) dl.item(i) );
    }

    // Save the destination hierarchy to an XML file.
    //
    private static void saveConfiguration(String filename)
	throws NamingException, IOException, JMSException  {

	Document doc = getParser().newDocument();
	// Load looks only for destination elements, so this root tag name is never read back.
	Element top = doc.createElement("configuration");
	doc.appendChild(top);
	InitialContext ctx = new InitialContext();

	// The topic connection is used only to list names; each name is then resolved under the topic/
	// JNDI prefix to get the object that addDestination needs.
	ITTopicConnection tcon = (ITTopicConnection)
	    ( (TopicConnectionFactory) ctx.lookup("topic/connectionFactory") )
	    .createTopicConnection();
    
	// type 1 = topic
	String[] topicNames = ((ITConnection)tcon).getDestinationAdmin()
	    .getDestinations( 1 );

	for (int i = 0; i < topicNames.length; ++i)
	    addDestination( doc, top,
	        (ITDestination) ctx.lookup( "topic/" + topicNames[i] ));
	((Connection)tcon).close();

	// Queues are listed after topics, so the saved file holds every topic before every queue.
	ITQueueConnection qcon = (ITQueueConnection)
	    ( (QueueConnectionFactory) ctx.lookup( "queue/connectionFactory" ))
	    .createQueueConnection();

	// type 0 = queue
	String[] queueNames = ((ITConnection)qcon).getDestinationAdmin()
	    .getDestinations( 0 );

	for (int i = 0; i < queueNames.length; ++i)
	    addDestination( doc, top,
		(ITDestination)
		    ctx.lookup( "queue/" + queueNames[i] ) );
	((Connection)qcon).close();

	File file = new File(filename);
	// An existing file is moved aside first, e.g. saving to dests.xml renames the earlier copy to
	// dests.xml.old.
	if (file.exists()) {
	    System.out.println
		(filename + " exists, renamed to " + filename + ".old");
	    file.renameTo(new File(filename + ".old"));
	}
    
	// serialize the XML document
	//
	FileOutputStream os = new FileOutputStream(file);
	OutputFormat of = new OutputFormat(doc);
	of.setIndent(1);
	of.setLineWidth(60);
	XMLSerializer serializer = new XMLSerializer(os, of);
	serializer.asDOMSerializer();
	// Serializing the document element writes the whole configuration subtree, with every
	// destination under it.
	serializer.serialize(doc.getDocumentElement());
    }

    // Create a destination from an XML element.
    //
    private static void createDestination(Element dest) {
	// get the destination name and type
	//
	String destName = getStringValue(dest, "name");
 	// The match is exact and case-sensitive: <type>topic</type> gives 1, while Topic, or the word
 	// with spaces around it, reaches the RuntimeException, which propagates to main as a load
 	// error.
 	String typeString = getStringValue(dest, "type");
 	int destType;
 	if (typeString.equals("queue"))
 	    destType = 0;
 	else if (typeString.equals("topic"))
 	    destType = 1;
 	else throw new RuntimeException("illegal destination type: " + 
 					typeString);
	// get any destination properties 
	//
 	NodeList dl = dest.getElementsByTagName("property");
 	int count = dl.getLength();
 	Properties props = new Properties();
 	for (int i = 0; i < count; ++i)
 	    addDestProp( (Element) dl.item(i), props );

 	// Only the admin call is inside this try; the RuntimeExceptions from the type and property
 	// checks above escape to main.
 	try {
 	    // create the destination
 	    //
 	    ITDestination dd = createDestination(destName, destType, props);
 	    System.out.println("created " + dd + " with " +
			       props.size() + " properties");
 	} catch (NamingException e) {
 	    System.err.println("JNDI problem: " + e.getMessage());
 	    System.exit(1);

 	} catch (java.rmi.RemoteException e) {
 	    System.err.println("JMS error: " + e.getMessage());
 	    System.exit(1);

 	} catch (JMSException e) {
	    // check if the error was that the destination already exists
	    //
 	    String msg = e.getMessage();
 	    // An existing destination is recognised only by the words "already exists" in the message;
 	    // any other text, or a null message, ends the process.
 	    if (msg != null) {
		if (msg.indexOf("already exists") != -1) {
		    // With no properties there is nothing to update, so the existing destination is left
		    // unchanged and loading moves on to the next element.
		    if (props.size() == 0) {
			System.out.println
			    (destName + " already exists, skipping" );
			return;
		    }
		    // try to set the specified properties
		    //
		    try {
			System.out.println
			    (destName + " already exists, " +
			     "setting " + props.size() + " properties");
			// The properties are applied to the existing destination under the same type code,
			// e.g. an existing queue listed with maxConsumerNum 10 gets that value set rather than
			// being created again.
			setProperties(destName, destType, props);

		    } catch (NamingException ex) {
			System.err.println("JNDI problem: " + ex.getMessage());
			System.exit(1);

		    } catch (java.rmi.RemoteException ex) {
			System.err.println("JMS error: " + ex.getMessage());
			System.exit(1);

		    } catch (JMSException ex) {
			System.err.println
			    ("failed to set properties on " + destName + 
			     ": " + ex.getMessage());
			System.exit(1);
		    } 
		} else {
		    // death by unexpected error
		    //
		    System.err.println
			("error creating " + destName + ": " + msg);
		    System.exit(1);
		}
	    } else {
		// death by unexpected error
		//
		System.err.println
		    ("error creating " + destName + ": " + e.toString());
		System.exit(1);
	    } 
	}
    }

    // Return a properly configured DOM parser.
    //
    private static DocumentBuilder getParser() {
	DocumentBuilderFactory factory = null;
	try {
	    factory = DocumentBuilderFactory.newInstance();
	    // external entities are never needed in configuration files
	    try {
		// Both entity features are turned off so that external entities are not read in; a parser
		// that rejects either setting keeps its defaults and parsing goes ahead.
		factory.setFeature
		    ("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature
		    ("http://xml.org/sax/features/external-parameter-entities", false);
	    } catch (ParserConfigurationException ignored) {
		// parser does not support these features, keep its defaults
	    }
	    return factory.newDocumentBuilder();

	} catch (ParserConfigurationException e) {
	    // A parser that cannot be built becomes an unchecked exception, which main reports like
	    // any other load or save error.
	    throw new RuntimeException("failed to instantiate parser: " + e);
	}
    }

    // Add a destination to an XML DOM tree rooted at a top element.
    //
    private static void addDestination
 	(Document doc, Element top, ITDestination dest) {

 	// get the current — if any — properties of the destination
 	//
 	Properties props = null;
 	try {
 	    // Each destination's properties are fetched over a new connection, in addition to the two
 	    // connections used to list names.
 	    props = getProperties(dest.getName(), dest.getType());
 	} catch (NamingException e) {
	    System.err.println("JNDI problem: " + e.getMessage());
	    System.exit(1);
	} catch (java.rmi.RemoteException e) {
	    System.err.println("JMS error: " + e.getMessage());
	    System.exit(1);
	} catch (JMSException e) {
 	    System.err.println("JMS error: " + e.getMessage());
	    System.exit(1);
 	}

 	// add an XML subtree representing the destination
 	//
 	Node dest_node = doc.createElement("destination");
 	top.appendChild(dest_node);

 	Node name_node = doc.createElement("name");
 	name_node.appendChild(doc.createTextNode(dest.getName()));
 	dest_node.appendChild(name_node);

 	Node type_node = doc.createElement("type");
 	// type2string turns the type code back into the word that createDestination(Element) parses,
 	// which keeps saved files loadable.
 	type_node.appendChild(doc.createTextNode(type2string(dest.getType())));
 	dest_node.appendChild(type_node);

	// With no properties the destination keeps only its name and type, which load reads back as
	// zero properties.
	if (props == null) return;

 	// Entries come out in Properties enumeration order, which is not sorted, so the order of
 	// properties in the file is not fixed.
 	Enumeration keys = props.propertyNames();
 	while (keys.hasMoreElements()) {
 	    Node prop_node = doc.createElement("property");
 	    String key = (String) keys.nextElement();
 	    String value = props.getProperty(key);
 	    Node n = doc.createElement("propName");
 	    n.appendChild(doc.createTextNode(key));
 	    prop_node.appendChild(n);
 	    n = doc.createElement("propValue");
 	    n.appendChild(doc.createTextNode(value));
 	    prop_node.appendChild(n);
 	    dest_node.appendChild(prop_node);
 	}
    }

    /**
     * Inverse of the type mapping used during load; any code other than 0 or 1 throws, and during
     * a save that ends in main's error report.
     */
    private static String type2string(int type) {
	if (type == 0) return "queue";
	if (type == 1) return "topic";
	throw new IllegalArgumentException("illegal type: " + type);
    }

    // Add a destination associated with an XML DOM element to a Properties.
    //
    private static void addDestProp(Element dp, Properties props) {
	// Both child tags are required: getStringValue throws if either one is absent or empty.
	String name = getStringValue(dp, "propName");
 	String value = getStringValue(dp, "propValue");

 	// A null value comes from a propValue whose first child is not a text node, e.g. a nested
 	// element.
 	if (value == null || value.length() == 0)
 	    throw new RuntimeException("illegal value for " + name);

 	// check property name and value if it is one of the properties
 	// we currently recognize
 	//
 	if (name.equals("destination.durableAllowed")) {
 	    // check boolean value
 	    //
 	    if ( (!value.equalsIgnoreCase("true") && 
 		  !value.equalsIgnoreCase("false") ))
 		throw new RuntimeException
		    (name + " must be 'true' or 'false'");
 	} else if (
 	    !name.equals("destination.maxConsumerNum") &&
 	    !name.equals("destination.maxMessageSize") &&
 	    !name.equals("destination.maxUnconsumedMsgBytes") &&
 	    !name.equals("destination.maxUnconsumedMsgNum") ) {

	    // Any name other than these five is rejected, so no other property can be passed through a
	    // configuration file.
	    throw new RuntimeException
		("property " + name + " not supported");

 	} else {
 	    try {
 		// property should be an integer
 		//
               int i_value = Integer.valueOf(value).intValue();
               if (i_value < 0)
 		    throw new RuntimeException
			(name + " can't have a negative value");
 	    } catch (NumberFormatException e) {
 		throw new RuntimeException
		    (name + " must be an integer");
	    }
	}
 	// Only values that passed the checks are stored; if a propName repeats, put keeps the later
 	// value.
 	props.put(name, value);
    }

    // Given a “parent” element, return the value of the text node
    // of the first child element with the specifed tag.  Generate
    // exceptions if the specified element does not exist or if the
    // element does not contain a value.
    //
    private static String getStringValue(Element p, String tag) {
	// The search covers all descendants, so the first match in document order wins even when it is
	// nested below a direct child.
	NodeList nl = p.getElementsByTagName(tag);
	if (nl.getLength() == 0)
	    throw new RuntimeException("no tag found for " + tag);
	Node node = nl.item(0);
	if (!node.hasChildNodes())
	    throw new RuntimeException("element " + tag + " has no value");
	// Only the first child's value is returned, so text split across several child nodes is cut
	// short after the first one.
	String value = node.getFirstChild().getNodeValue();
	return value;
    }

    // Static helpers that open a connection for the given destination
    // type (0 = queue, 1 = topic) and call the destination admin.
    //
    private static ITDestination createDestination(String name, int type,
						   Properties props)
    	throws NamingException, JMSException, java.rmi.RemoteException {

 	InitialContext ctx = new InitialContext();
 	ITConnection con = null;

 	// Type 0 uses the queue factory and type 1 the topic factory, matching the codes built from
 	// the type tag.
 	if (type == 0) {
 	    con = (ITConnection) ((QueueConnectionFactory)
 		ctx.lookup("queue/connectionFactory")).createQueueConnection();

 	} else if (type == 1) {
 	    con = (ITConnection) ((TopicConnectionFactory)
 		ctx.lookup("topic/connectionFactory")).createTopicConnection();

 	} else throw new IllegalArgumentException("illegal type " + type);

 	ITDestination dd =
 	    con.getDestinationAdmin().createDestination(name, type, props);
 	((Connection)con).close();
 	return dd;
    }

    /**
     * Called only when creation reports an existing destination; it opens a connection the same
     * way but sets the properties on the named destination instead of creating it.
     */
    private static void setProperties(String name, int type, Properties props)
 	throws NamingException, JMSException, java.rmi.RemoteException {
 	InitialContext ctx = new InitialContext();
 	ITConnection con = null;
 	if (type == 0) {
 	    con = (ITConnection) ((QueueConnectionFactory)
 		ctx.lookup("queue/connectionFactory")).createQueueConnection();
 	} else if (type == 1) {
 	    con = (ITConnection) ((TopicConnectionFactory)
 		ctx.lookup("topic/connectionFactory")).createTopicConnection();
 	} else throw new IllegalArgumentException("illegal type " + type);

 	con.getDestinationAdmin().setDestinationProperties(name, type, props);
 	((Connection)con).close();
    }

    /**
     * Called during save; addDestination accepts a null result and then writes no property
     * elements.
     */
    private static Properties getProperties(String name, int type)
 	throws NamingException, JMSException, java.rmi.RemoteException {

 	InitialContext ctx = new InitialContext();
 	ITConnection con = null;

 	if (type == 0) {
	    con = (ITConnection) ((QueueConnectionFactory)
 		ctx.lookup("queue/connectionFactory")).createQueueConnection();

 	} else if (type == 1) {
 	    con = (ITConnection) ((TopicConnectionFactory)
 		ctx.lookup("topic/connectionFactory")).createTopicConnection();

 	} else throw new IllegalArgumentException("illegal type " + type);

 	Properties props =
 	    con.getDestinationAdmin().getDestinationProperties(name, type);
 	((Connection)con).close();
 	return props;
    }
}
