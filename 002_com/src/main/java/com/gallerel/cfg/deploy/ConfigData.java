/*
 * Wraps one configData DOM element and keeps no other state: every accessor reads its dataId,
 * dataType, dataValue and jarDataValue children or its scope and operation attributes afresh, and
 * every change edits that element in place. Constructors either wrap an existing element or build
 * a new, unattached one in a given Document, from plain strings, a configuration override or IOR
 * data. During deployment, resolveReference copies values from a ConfigData in another
 * ConfigStore. validate checks the simple types and, for the special types, merges this element's
 * values with the data already in the store and then mostly rewrites dataType to a plain type.
 * applyUpdate replaces or merges values, and equality and hashing use only the dataId.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.ConfigurationOverride;
import com.gallerel.cfg.dd.ConfigurationValue;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

///////////////////////////////////////////////////////////////////////////////
// ConfigData encapsulates an individual piece of server data within a ConfigStore.
//


public
class
ConfigData
{
    /**
     * Shared log4j logger for traces of creation, reference resolution and the validate steps;
     * most messages that build strings are behind isDebugEnabled checks.
     */
    static private Logger
	logger = Logger.getLogger(ConfigData.class.getName());


    // constructors
    // ------------

    public ConfigData(Element elmData) {
	// Wraps the given element as it is, without copying, so changes made through this object edit
	// that node inside its document, and the reverse.
	element = elmData;
    }

    public ConfigData(Document            document,
	              String              strScope,
		      String              strDataID,
		      String              strDataType,
		      String[]            values)
    {
	// createElement must run first because it assigns element, which addValues then appends to;
	// the new element is not attached to any parent in the document.
	createElement(document, strScope, strDataID, strDataType);
	// Each array entry becomes one dataValue child, in array order; a null array adds none, while
	// null or empty entries become empty dataValue elements.
	addValues(document, values);

	logger.debug("Created configData: " + this);
    }

    public ConfigData(Document            document,
    	              String              strScope,
		      String              strDataID,
		      String              strDataType,
		      String              value)
    {
	createElement(document, strScope, strDataID, strDataType);
	// A single value, even a null one, still produces exactly one dataValue child, holding empty
	// text when null or empty.
	addValue(document, value);

	logger.debug("Created configData: " + this);
    }

    public ConfigData(Document document, String strScope,
	              ConfigurationOverride override)
    {
	element = document.createElement("configData");

	element.setAttribute(
	    "scope", strScope);

	// action 1 means the override removes the data
	if (override.getAction() == 1)
	    element.setAttribute("operation", "remove");
	else
	    element.setAttribute("operation", "add");

	Element elmID = document.createElement("dataId");
	elmID.appendChild(document.createTextNode(override.getId()));
	element.appendChild(elmID);

	Element elmType = document.createElement("dataType");
	elmType.appendChild(document.createTextNode(override.getType()));
	element.appendChild(elmType);

	// Each entry is cast to String, so the override's value collection must hold only strings; a
	// non-string entry would throw ClassCastException.
	java.util.Iterator values = override.getValue().iterator();

	while (values.hasNext()) {
	    Element elmValue = document.createElement("dataValue");
	    elmValue.appendChild(document.createTextNode(
		(String)values.next()));
	    element.appendChild(elmValue);
	}
    }

    public ConfigData(Document document, IorConfigData iorConfigData) {
	element = document.createElement("configData");

	// The scope attribute is written only when the source has one, so an IOR entry without a scope
	// carries no scope attribute at all.
	if (iorConfigData.getScope() != null)
	    element.setAttribute("scope", iorConfigData.getScope());

	Element elmValue = document.createElement("dataValue");

	// The prefix is prepended verbatim, e.g. prefix "A:" and IOR "xyz" give the value "A:xyz";
	// applyUpdate(IorConfigData) uses the same prefix to find older entries.
	String ior = iorConfigData.getIorData().getIor();
	if (iorConfigData.getPrefix() != null)
	    ior = iorConfigData.getPrefix() + ior;

	elmValue.appendChild(document.createTextNode(ior));
	element.appendChild(elmValue);

	Element elmId = document.createElement("dataId");
	elmId.appendChild(document.createTextNode(iorConfigData.getDataId()));
	element.appendChild(elmId);

	Element elmType = document.createElement("dataType");
	elmType.appendChild(document.createTextNode(iorConfigData.getType()));
	element.appendChild(elmType);
    }



    //
    // If we're asked to copy ourself into another document. this method
    // imports our element into that document.
    //
    public void
    importIntoDocument(Document document)
    {
	// A deep import yields a copy owned by the target document, because a DOM node can't be
	// appended into another document's tree; the wrapper then points at the copy and the original
	// node stays where it was.
	if (document != element.getOwnerDocument())
	    element = (Element) document.importNode(element, true);
    }


    //
    // Return our element. Needed when copying ConfigDatas from one
    // ConfigStore to another
    //
    public final Element
    getElement()
    {
	// The live node is returned, so any edit by the caller changes this ConfigData directly.
	return element;
    }


    //  Our string representation
    //  The ConfigData's full name, its scope and its values
    //
    public String
    toString()
    {
	// Builds text such as: a:b, scope = s, values = "x", "y". The scope part is left out when the
	// scope lookup yields null.
	StringBuffer sbValue = new StringBuffer();
	
	sbValue.append(getDataId());
	String strScope = getScopeName();
	if (strScope != null) {
	    sbValue.append(", scope = ");
	    sbValue.append(strScope);
	}
	String[] values = getValues();
	if (values != null) {
	    sbValue.append(", values = ");
	    for(int i=0; i<values.length; ++i) {
	       	if (i > 0)
		    sbValue.append(", ");
		sbValue.append("\"");
		sbValue.append(values[i]);
		sbValue.append("\"");
	    }
	}
	return sbValue.toString();
    }

    public int
    hashCode()
    {
	// The hash comes from the dataId alone, matching equals(Object), which compares only the
	// dataId; a null dataId hashes to 0.
	String strDataId = getDataId();
	return (strDataId == null) ? 0 : strDataId.hashCode();
    }


    //
    //  Two ConfigDatas are equal if they have the same full name.
    //
    public boolean
    equals(Object obj)
    {
	if (obj instanceof ConfigData) {
	    ConfigData cdInstance = (ConfigData) obj;
	    // Only the dataId is compared, since type and values are ignored. hashCode uses the
	    // dataId as well, so two equal objects hash alike.
	    return equals(cdInstance, true, true);
	}
	else
	    return false;
    }

    //
    //  Compare the full name and, unless ignored, the type and values.
    //
    public boolean
    equals(ConfigData cdInstance,
           boolean    typeIgnore,
           boolean    valueIgnore)
    {
	// The dataId must match in every mode; type and values are checked only when their ignore
	// flags are false.
	if (!getDataId().equals(cdInstance.getDataId()))
	    return false;

	if (!typeIgnore && !getType().equals(cdInstance.getType()))
	    return false;

	if (valueIgnore)
	    return true;

	String[] values1 = cdInstance.getValues();
	String[] values2 = getValues();

	// Value arrays must match in length and position by position; a null on this side also matches
	// an empty string on the other side, while a non-null value here must equal the other exactly.
	if (values2 == null) {
	    if (values1 != null)
		return false;
	}
	else if (values1 == null)
	    return false;
	else {
	    if(values2.length != values1.length)
		return false;
	    for (int i=0; i<values2.length; ++i)
		if (values2[i] == null && values1[i] != null &&
		    values1[i].length() > 0)
		    return false;
		else if(values2[i] != null && !values2[i].equals(values1[i]))
		    return false;
	}
	return true;
    }


    //
    //  Get our full name
    //
    public final String
    getDataId()
    {
	// Reads the dataId child's text on each call with nothing cached, so edits to the element show
	// at once.
	return Parser.getChildElementValue(element, "dataId");
    }

    //
    //  Get our compound name split into its components
    //
    public final String[]
    getCompoundName()
    {
	return getCompoundName(getDataId());
    }

    //
    //  Convert a ConfigData compound name into array form
    //
    static public final String[]
    getCompoundName(String strName)
    {
	// Colons split the name and empty pieces are dropped, e.g. "a::b:c" gives {"a","b","c"} and
	// ":" gives an empty array; countTokens runs before any token is taken, so the array is sized
	// exactly.
	StringTokenizer stNames = new StringTokenizer(strName, ":", false);
	String[] astrNames = new String[stNames.countTokens()];
	int i = 0;
	while(stNames.hasMoreTokens())
	    astrNames[i++] = stNames.nextToken();
	return astrNames;
    }

    //
    //  Get the string representation of our type
    //
    public final String
    getType()
    {
	return Parser.getChildElementValue(element, "dataType");
    }


    //
    //  Get the string representation of our value
    //  use getValues if there may be more than one.
    //
    public final String
    getValue()
    {
	// Reads one dataValue child through Parser; getValues and getValueList scan all direct
	// dataValue children instead.
	return Parser.getChildElementValue(element, "dataValue");
    }


    //
    //  Get the values of our ConfigData as an array of strings
    //
    public final String[]
    getValues()
    {
	// Two passes over the direct children: the first counts dataValue elements to size the array,
	// the second fills it in document order. Nested and jarDataValue elements are not counted, and
	// with no values the result is an empty array rather than null.
	int nCount = 0;
	for (Node node = element.getFirstChild(); node != null;
	     node = node.getNextSibling()) {
	    if (node.getNodeType() == Node.ELEMENT_NODE) {
		if (node.getNodeName().equals("dataValue"))
		    ++nCount;
	    }
	}
	
	String[] arrValues = new String[nCount];
	int n = 0;
	for (Node node = element.getFirstChild(); node != null;
	     node = node.getNextSibling()) {
	    if (node.getNodeType() == Node.ELEMENT_NODE) {
		if (node.getNodeName().equals("dataValue"))
		    arrValues[n++] =
		        Parser.getElementValue((Element) node);
	    }
	}
	return arrValues;
    }


    //
    //  Get the values of our ConfigData as a list of strings
    //
    public final List
    getValueList()
    {
	// Same scan as getValues, but collects into a new LinkedList in document order, so callers can
	// change the list without touching the element.
	List listValue = new LinkedList();
	for (Node node = element.getFirstChild(); node != null;
	     node = node.getNextSibling()) {
	    if (node.getNodeType() == Node.ELEMENT_NODE) {
		if (node.getNodeName().equals("dataValue"))
		    listValue.add(Parser.getElementValue((Element) node));
	    }
	}
	return listValue;
    }


    //
    //  Check the operation mode of this ConfigData operation attribute
    //  defaulting to insert mode ("add")
    //
    public final boolean
    insertMode()
    {
	// An operation lookup that returns null counts as "add"; any other text, such as "remove",
	// means not insert mode.
	String strOperation =
	    Parser.getElementAttribute(element, "operation");

	return strOperation == null || strOperation.equals("add");
    }


    //
    //  Set the operation attribute of this ConfigData,
    //  e.g. "add" or "remove".
    //
    public final void
    setMode(String strMode)
    {
	// Writes the attribute that insertMode reads; the value is not checked here.
	element.setAttribute("operation", strMode);
    }


    //
    // Return the value, if any, of the ignoreIfNotDefined flag
    //
    public boolean ignoreUnresolvedReference()
    {
        // Only a direct configDataRef child is looked at; "true".equalsIgnoreCase gives false for
        // a null attribute, so a missing flag reads as false and "TRUE" as true.
        Element elmConfigDataRef = Parser.getChildElement(element,
            "configDataRef");
        if(null == elmConfigDataRef)
            return false;
        else
            return "true".equalsIgnoreCase(
                Parser.getElementAttribute(elmConfigDataRef,
                                            "ignoreIfNotDefined"));
    }


    //
    //  Get the scope name of this ConfigData.
    //  Null if it's the root scope
    //
    public String
    getScopeName()
    {
	return Parser.getElementAttribute(element, "scope");
    }


    //
    //  Get the scope of this ConfigData.
    //  Null if its parent is not a configScope
    //
    public Scope
    getScope()
    {
	// A new Scope wrapper is built over the parent on each call; a parent with any other name
	// gives null.
	Node node = element.getParentNode();
	if (node.getNodeName().equals("configScope"))
	    return new Scope((Element) node);
	else
	    return null;
    }


    //
    //  Get the root scope of this ConfigData.
    //
    public Scope
    getRootScope()
    {
	// Takes the first configScope in document order across the whole owner document, wherever this
	// element sits.
	NodeList nlScopes = element.getOwnerDocument().
	    getElementsByTagName("configScope");
	return new Scope((Element) nlScopes.item(0));
    }


    //
    //  Resolve the value of this ConfigData when running in a
    //  special configDataRef mode. Basically we copy the value from
    //  an already existing ConfigData and use it as the value of this
    //  ConfigData.
    //
    protected boolean
    resolveReference(Deployer deployer)
        throws DeployerException
    {
        // Returns true when there is nothing to resolve or the reference was copied. It returns
        // false when the caller should skip this ConfigData: the source store is missing, or the
        // referenced data is undefined and ignoreIfNotDefined is set.
        Element elmConfigDataRef = Parser.getChildElement(element,
            "configDataRef");
        if(null == elmConfigDataRef)
            return true;
        
        //  Test the value of ignoreIfNotDefined
        //  Either nothing is set, in which case false, or it says true
        //
        boolean ignoreIfNotDefined = ignoreUnresolvedReference();
        logger.debug("ignoreIfNotDefined: " + ignoreIfNotDefined);

        String refScope = Parser.getChildElementValue(elmConfigDataRef,
            "refScope");
        String refId    = Parser.getChildElementValue(elmConfigDataRef,
            "refId");

        // we go resolve a reference to another configuration file
        String configFileName = Parser.getElementAttribute(
            elmConfigDataRef, "source");

        // The source attribute names the configuration file whose ConfigStore the deployer hands
        // back.
        ConfigStore configStore = deployer.getConfigStore(configFileName);
        if(null == configStore)
            // Missing config file, skip this ConfigData element
            return false;

        ConfigData refConfigData = configStore.getData(refScope, refId, false);
        if(null == refConfigData)
        {
            if(ignoreIfNotDefined)
                // Skip this ConfigData element
                return false;
            else
                // Cannot continue
                throw new DeployerException(
                    DeployerException.CONFIGDATA_REFERENCED_NOT_DEFINED,
                    refId, refScope);
        }

        if (logger.isDebugEnabled())
            logger.debug("found existing configData, copying its dataValue nodes");

        // The reference element is dropped first, so a second call finds no configDataRef and
        // returns true at once.
        element.removeChild(elmConfigDataRef);

        Node node;
        // The next sibling is saved before each removal because a detached node has no siblings,
        // and reading it afterwards would end the walk early. Both dataValue and jarDataValue go,
        // clearing the old values before the copy.
        for (Node valNode = element.getFirstChild(); valNode != null;
             valNode = node)
        {
            node = valNode.getNextSibling();
            if (valNode.getNodeType() == Node.ELEMENT_NODE)
            {
                if (valNode.getNodeName().equals("dataValue") ||
                    valNode.getNodeName().equals("jarDataValue"))
                {
                    element.removeChild(valNode);
                }
            }
        }


        // Only dataValue children of the referenced element are copied, each deep-imported into
        // this element's document and appended in its original order; jarDataValue children of the
        // source are not carried over.
        for (Node valNode = refConfigData.element.getFirstChild(); valNode != null;
             valNode = valNode.getNextSibling())
        {
            if (valNode.getNodeType() == Node.ELEMENT_NODE)
            {
                if (valNode.getNodeName().equals("dataValue"))
                {
                    Node importedNode =	element.getOwnerDocument().importNode(
                      	                valNode, true);
                   	            element.appendChild(importedNode);
                }
            }
        }
        return true;
    }


    //
    //  Validate this ConfigData for correct name, type, value
    //  Traps the various possible type errors as well
    //  as updating the contents of a configData node for special validation
    //
    protected String
    validate(ConfigStore store, Deployer deployer)
	throws DeployerException
    {
	// All four reads happen up front; value is the one value from getValue, so only that value is
	// checked for the boolean and numeric types.
	String dataId    = getDataId();
	String scopeName = getScopeName();
	String type      = getType();
	String value     = getValue();

	// Boolean values accept "true" or "false" in any case, e.g. "TRUE" passes and "yes" throws
	// CONFIGDATA_ILLEGAL_VALUE; only this branch reports a null scope as "root".
	if (type.equals("bool") ||
	    type.equals("boolean")) {
	    if (value == null)
		throw new DeployerException(
			      DeployerException.CONFIGDATA_NO_VALUE,
			      dataId, scopeName);
	    else if (!value.equalsIgnoreCase("true")
		     && !value.equalsIgnoreCase("false"))
		throw new DeployerException(
			      DeployerException.CONFIGDATA_ILLEGAL_VALUE,
			      dataId,
			      (scopeName == null) ? "root" : scopeName);
	}
	else if (type.equals("long")) {
	    if (value == null)
		throw new DeployerException(
			      DeployerException.CONFIGDATA_NO_VALUE,
   			      dataId, scopeName);
	    try {
		// The parse only checks the text and discards the result: "42" passes, while "4.2" or ""
		// throws CONFIGDATA_ILLEGAL_VALUE.
		Long.parseLong(value);
	    } catch (NumberFormatException e) {
		throw new DeployerException(
			      DeployerException.CONFIGDATA_ILLEGAL_VALUE,
			      dataId, scopeName);
	    }
	}
	else if (type.equals("float")) {
	    if (value == null)
		throw new DeployerException(
			      DeployerException.CONFIGDATA_NO_VALUE,
			      dataId, scopeName);
	    try {
		// Float.parseFloat also accepts forms such as "1e3" or "NaN", so these pass as float
		// values.
		Float.parseFloat(value);
	    } catch (NumberFormatException e) {
		throw new DeployerException(
			      DeployerException.CONFIGDATA_ILLEGAL_VALUE,
			      dataId, scopeName);
	    }
	}
	else if (type.equals("double")) {
	    if (value == null)
		throw new DeployerException(
			      DeployerException.CONFIGDATA_NO_VALUE,
   			      dataId, scopeName);
	    try {
		Double.parseDouble(value);
	    } catch (NumberFormatException e) {
		throw new DeployerException(
			      DeployerException.CONFIGDATA_ILLEGAL_VALUE,
			      dataId, scopeName);
	    }
	}
	else if (type.equals("classpath"))
	    return validateClasspath(deployer);
        else if (type.equals("append"))
            validateAppendData(store);
        else if (type.equals("prepend"))
            validatePrependData(store);
        else if (type.equals("multiply1"))
            validateMultiply1Data(store);
        else if (type.equals("remove"))
            validateRemoveData(store);
        else if (type.equals("ntDependList"))
            validateNTDependData(deployer);

	else if (!type.equals("string") &&
		 !type.equals("list") &&
		 !type.equals("csv_list")) {

	    // Any type not named above is rejected, e.g. "int" throws CONFIGDATA_ILLEGAL_TYPE.
	    logger.debug("Illegal datatype: '"+type+"'");

	    throw new DeployerException(
			  DeployerException.CONFIGDATA_ILLEGAL_TYPE,
			  dataId, scopeName);
	}
	// The special types other than classpath fall through to here after rewriting the element, and
	// string, list and csv_list pass unchecked; the returned scope name is null when no scope
	// attribute is present.
	return scopeName;
    }


    //
    //  Validate the contents of this ConfigData which
    //  is magic because it needs to contain references to
    //  any J2EE modules which it needs to use to construct
    //  a classpath
    //
    protected  String
    validateClasspath(Deployer deployer)
	throws DeployerException
    {
	StringBuffer sbClasspath = new StringBuffer();
	// When invob is set, the JVM's own class path starts the result and unresolved module jars are
	// tolerated; otherwise every jarDataValue must resolve.
	boolean invob = deployer.getProperties().invob();

	if (invob) {
	    // start with the provided Java VM's class path
	    sbClasspath.append(System.getProperty("java.class.path"));
	}

	for (Node node = element.getFirstChild(); node != null;
	     node = node.getNextSibling()) {
	    if (node.getNodeType() == Node.ELEMENT_NODE) {
		// n is the length before this child is added, so a separator goes in only when something
		// precedes it; e.g. jar path "/x/m.jar" then dataValue "lib/a.jar" give
		// "/x/m.jar:lib/a.jar" where File.pathSeparator is ":".
		int n = sbClasspath.length();
		if (node.getNodeName().equals("jarDataValue")) {

		    // this is the magic with module references
		    String strModuleName = Parser.getElementValue((Element) node);
		    // The install maps the module name held in jarDataValue to a jar path; a null path is
		    // skipped in invob mode and throws otherwise.
		    String strJarPath = deployer.getInstall().
			getEntryPointJarPath(strModuleName);

		    if (strJarPath == null) {
			if (!invob)
			    throw new DeployerException(DeployerException.CONFIGDATA_CLASSPATH_JAR_NOT_FOUND,
							strModuleName);
		    }
		    else {
			if (n > 0)
			    sbClasspath.append(File.pathSeparator);
			sbClasspath.append(strJarPath);
		    }
		}
		else if (node.getNodeName().equals("dataValue")) {
		    String strClasspathItem = Parser.getElementValue((Element) node);
		    // A dataValue with no text is skipped, so it adds no empty entry.
		    if (strClasspathItem != null) {
			if (n > 0)
			    sbClasspath.append(File.pathSeparator);
			sbClasspath.append(strClasspathItem);
		    }
		}
	    }
	}

	// now remove all <dataValue> and <jarDataValue>
	Node node;
	// As in resolveReference, the next sibling is saved before removal; every dataValue and
	// jarDataValue is dropped, so the single joined value below replaces them.
	for (Node valNode = element.getFirstChild(); valNode != null;
	     valNode = node) {
	    node = valNode.getNextSibling();
	    if (valNode.getNodeType() == Node.ELEMENT_NODE) {
		if (valNode.getNodeName().equals("dataValue") ||
		    valNode.getNodeName().equals("jarDataValue")) {
		    element.removeChild(valNode);
		}
	    }
	}


	// now create a new <dataValue> with the classpath
	Document doc = element.getOwnerDocument();
	// The joined class path becomes the only dataValue, with empty text when nothing was
	// collected.
	Element elmValue = doc.createElement("dataValue");
	elmValue.appendChild(doc.createTextNode(sbClasspath.toString()));
	element.appendChild(elmValue);

	// override the data type
	Element elmType = Parser.getChildElement(element,
						 "dataType");

	// The type becomes "string", so after this rewrite the element no longer carries the classpath
	// type.
	Parser.setElementValue(elmType, "string");
	// return the scope name now.
	return Parser.getElementAttribute(element, "scope");
    }


    //
    //  Validate this ConfigData for "prepend" semantics
    //
    protected void
    validatePrependData(ConfigStore store)
	throws DeployerException
    {
        logger.debug("validatePrependData on " + this);

	String dataId = getDataId();

	// The store lookup uses this element's own scope and dataId; a null result leaves this element
	// with only its own values.
	ConfigData data = store.getData(getScopeName(), getDataId(), true);
	if (data == null) {
	    if (logger.isDebugEnabled())
		logger.debug("configData " + dataId + " not yet defined");
	}
	else {
	    if (logger.isDebugEnabled())
		logger.debug("found existing configData for " + dataId);

	    Node node;
	    // Existing values are appended after this element's own values, skipping any text already
	    // present, so the new values lead: own [c] and existing [a, c, b] give [c, a, b]. The
	    // check runs against the growing element, so repeats within the existing values are
	    // dropped too.
	    for (Node valNode = data.element.getFirstChild(); valNode != null;
		 valNode = node) {
		node = valNode.getNextSibling();
		if (valNode.getNodeType() == Node.ELEMENT_NODE) {
		    if (valNode.getNodeName().equals("dataValue")) {
			if (!containsValue(Parser.getElementValue(
				(Element)valNode))) {
			    Node importedNode = element.getOwnerDocument().importNode(
				valNode, true);
			    element.appendChild(importedNode);
			}
		    }
		}
	    }
	}

	Element elmType = Parser.getChildElement(element,
		                                 "dataType");
	// The result is always typed "list", whatever type the existing data had.
	Parser.setElementValue(elmType, "list");
    }


    //
    //  Validate this ConfigData for "append" semantics
    //
    protected void
    validateAppendData(ConfigStore store)
	throws DeployerException
    {
	// find the "dataValue" elemement
	Element elmAppendPoint = Parser.getChildElement(element,
			                        "dataValue");

	// The first own dataValue is the insertion point; with none, insertBefore with a null
	// reference appends at the end.
	String appletPoint = "list";
	if (logger.isDebugEnabled()) {
	    if (elmAppendPoint == null)
		logger.debug("Will append new values at end");
	    else
	    logger.debug("Will insert existing values before " +
			 Parser.getElementValue(elmAppendPoint));
	}

	ConfigData data = store.getData(getScopeName(), getDataId(), true);
	if (logger.isDebugEnabled()) {
	    if (data == null)
		logger.debug("configData not defined yet - nothing to append");
	    else
	    logger.debug("found existing configData");
	}

	if (data != null) {
	    appletPoint = data.getType();

	    Node node;
	    // Each existing value is inserted before the insertion point, so the existing values keep
	    // their order and come first: own [x] and existing [a, b] give [a, b, x]. Values already
	    // present are skipped.
	    for (Node valNode = data.element.getFirstChild(); valNode != null;
		 valNode = node) {
		node = valNode.getNextSibling();
		if (valNode.getNodeType() == Node.ELEMENT_NODE) {
		    if (valNode.getNodeName().equals("dataValue")) {
			if (!containsValue(Parser.getElementValue(
				(Element)valNode))) {
			    Node insertNode = element.getOwnerDocument().
				importNode(valNode, true);
			    logger.debug("insert before: " + elmAppendPoint
				+ ", insertNode: " + insertNode);
			    element.insertBefore(insertNode, elmAppendPoint);
			}
		    }
		}
	    }
	}

	// The type becomes the existing data's type, or "list" when there was no existing data.
	Element elmType = Parser.getChildElement(element, "dataType");
	Parser.setElementValue(elmType, appletPoint);
    }

    private void multiply1Data(Node valNode, String append, Document doc,
			boolean contains)
    {
	// For an existing value v not already held here, this adds append+"+"+v (just append when v is
	// null or empty) followed by a copy of v; with contains set, only the copy is added.
	String value = Parser.getElementValue((Element)valNode);

	if (containsValue(value)) {
	    return;
	}

	// contains is true when the existing data already holds the multiplier value itself; no
	// combined values are made then.
	if (!contains) {
	    String newValue = append;
	    if (value != null && !value.equals(""))
		newValue += "+" + value;
	    addValue(doc, newValue);
	}
	Node importedNode =
	    doc.importNode(valNode, true);

	element.appendChild(importedNode);
    }


    //
    //  Validate this ConfigData for "multiply1" semantics
    //
    protected void
    validateMultiply1Data(ConfigStore store)
	throws DeployerException
    {
	String appletPoint = "list";

	// Only the first own dataValue is the multiplier; without one the method returns at once and
	// leaves the dataType unchanged.
	Element elmAppend = Parser.getChildElement(element, "dataValue");
	if (elmAppend == null) {
	    if (logger.isDebugEnabled())
		logger.debug("nothing to multiply1 - new element null");
	    return;
	}
	ConfigData data =
	    store.getData(getScopeName(), getDataId(), true);

	// The multiplier is read, then its element is removed, so it neither stays in the result nor
	// makes containsValue report it as present.
	String append = Parser.getElementValue(elmAppend);
	if (logger.isDebugEnabled())
	    logger.debug("multiply1 existing values with - " + append);

	// make sure it is not considered in here
	element.removeChild(elmAppend);

	if (logger.isDebugEnabled()) {
	    if (data == null)
		logger.debug("nothing to multiply1 - existing list null");
	    else
	    logger.debug("multiply1 existing values - non null");
	}
	
	boolean contains = false;
	Document doc = element.getOwnerDocument();

	if (data != null) {
	    appletPoint = data.getType();

	    contains = data.containsValue(append);
	    if (logger.isDebugEnabled() && contains) {
		logger.debug("nothing to multiply1 - already done");
	    }

	    Node node;
	    // With multiplier "p" and existing [a, b], the element ends as [p+a, a, p+b, b]; if the
	    // existing data already holds "p", the element ends as a copy of the existing values.
	    for (Node valNode = data.element.getFirstChild(); valNode != null;
		 valNode = node) {
		node = valNode.getNextSibling();
		if (valNode.getNodeType() == Node.ELEMENT_NODE) {
		    if (valNode.getNodeName().equals("dataValue")) {
			multiply1Data(valNode, append, doc, contains);
		    }
		}
	    }
	}

	// With no existing data the multiplier has already been removed, so the element ends without
	// it and typed "list".
	Element elmType = Parser.getChildElement(element, "dataType");
	Parser.setElementValue(elmType, appletPoint);
    }


    //
    //  Validate this ConfigData for "remove" semantics
    //
    protected void
    validateRemoveData(ConfigStore store)
	throws DeployerException
    {
	logger.debug("validateRemoveData");
	String dataId = getDataId();
        // The dataType element is fetched up front because every exit path either sets it or
        // passes it to Parser.removeElementValue.
        Element elmType = Parser.getChildElement(element,
                                                 "dataType");
	ConfigData data = store.getData(getScopeName(), getDataId(), true);
	// With no existing data, or existing data not of type list or csv_list, there is nothing to
	// remove from; the dataType is then passed to Parser.removeElementValue rather than given a
	// type.
	if (data == null) {
	    if (logger.isDebugEnabled())
		logger.debug("configData " + dataId + " not defined");

	    Parser.removeElementValue(elmType);
	    return;
	}

	if (logger.isDebugEnabled())
	    logger.debug("found existing configData for " + dataId);

	String type = data.getType();
	if (!type.equals("list") &&
	    !type.equals("csv_list")) {
	    // cannot remove from non list data
	    if (logger.isDebugEnabled()) {
		logger.debug("existing data is not of type list");
	    }
	    Parser.removeElementValue(elmType);
	    return;
	}

	// The pattern comes from getValue, and the dataValue child fetched next is removed so the
	// pattern is not kept as a value.
	String value = getValue();

	// Remove existing dataValue elements from current data.
    	Element elmValue = Parser.getChildElement(element,
                                                  "dataValue");
	element.removeChild(elmValue);
	boolean changed = false;

	// For a list, each existing value that doesn't match is copied over in order, e.g. pattern
	// "b*" on [a, bc, d] leaves [a, d].
	if (type.equals("list")) {
	    Node node;
	    for (Node valNode = data.element.getFirstChild(); valNode != null;
		valNode = node) {
		node = valNode.getNextSibling();
		if (valNode.getNodeType() == Node.ELEMENT_NODE) {
		    if (valNode.getNodeName().equals("dataValue")) {
			String currentValue = Parser.getElementValue((Element)valNode);
			if (!matchItem(currentValue, value)) {
			    Node importedNode = element.getOwnerDocument().importNode(valNode, true);
			    element.appendChild(importedNode);
			} else {
			    logger.debug("Removed item " + currentValue);
			    changed = true;
			}
		    }
		}
	    } // - for
	}  // - list
	else { // csv_list
	    // For csv_list only the existing value from getValue is split on commas; tokens are not
	    // trimmed, so "a, b" holds " b", which pattern "b" won't match, and empty tokens are
	    // skipped by StringTokenizer.
	    String currentValue = data.getValue();
	    if (currentValue != null) {
		StringTokenizer st = new StringTokenizer(currentValue,",");
		StringBuffer sbValue = new StringBuffer();
		while (st.hasMoreTokens()) {
		    String v = st.nextToken();
		    if (!matchItem(v, value)) {
			if (sbValue.length() > 0) sbValue.append(",");
			sbValue.append(v);
			continue;
		    } else {
			logger.debug("Removed item " + v);
			changed=true;
		    }
		}
		// A new dataValue is written only when something was removed: "a,b,c" with pattern "b"
		// gives "a,c", and "*" gives an empty value.
		if (changed) {
		    Document doc = element.getOwnerDocument();
		    Element valNode = doc.createElement("dataValue");
		    element.appendChild(valNode);
		    valNode.appendChild(doc.createTextNode(sbValue.length()>0 ? sbValue.toString() : ""));
		}
	    }
	}

	// Whether anything matched decides the type: the existing type is set back, or else the
	// dataType goes to Parser.removeElementValue.
	if (changed)
	    Parser.setElementValue(elmType, type);
	else
	    Parser.removeElementValue(elmType);
    }

    //
    //  Validate this ConfigData for "ntDependList" semantics
    //
    protected void
    validateNTDependData(Deployer deployer)
    {
        // A resolver supplied by the deployer rewrites the element in place; without one, all
        // dataValue children are dropped. Either way the type becomes "list" afterwards, since the
        // loop alone forms the else body.
        NTDependListResolver ntDependListResolver =
            deployer.getNTDependListResolver();
        if (null != ntDependListResolver)
            ntDependListResolver.resolveNTDependList(element);
        else 
            // We don't know how to resolve service dependencies so throw our
            // input away
	    for (Node valNode = element.getFirstChild(); valNode != null;)
            {
                // The next sibling is read before any removal, as in the other removal loops.
                Node node = valNode.getNextSibling();
		if (valNode.getNodeType() == Node.ELEMENT_NODE)
                {
		    if (valNode.getNodeName().equals("dataValue"))
                    {
                        element.removeChild(valNode);
                    }
                }
                valNode = node;
            }

	Element elmType = Parser.getChildElement(element,
		                                 "dataType");
	Parser.setElementValue(elmType, "list");
    }


    //
    //  Has this ConfigData already got a value equal to 
    //  the one supplied. It returns FALSE if it has no
    //  value at all.
    //
    protected boolean
    containsValue(String value)
    {
	// Matching is exact and case-sensitive over direct dataValue children only; a null argument or
	// an element with no values gives false.
	if(value == null)
	    return false;
	
	for (Node valNode = element.getFirstChild(); valNode != null;
	     valNode = valNode.getNextSibling()) {
	    if (valNode.getNodeType() == Node.ELEMENT_NODE) {
		if (valNode.getNodeName().equals("dataValue")) {
		    String currentValue = Parser.getElementValue((Element)valNode);
		    if (value.equals(currentValue))
			return true;
		}
	    }
	}
	return false;
    }

    //
    // This method takes a configuration value object
    // and uses it to replace the values of this ConfigData.
    //
    protected void applyUpdate(ConfigurationValue configurationValue)
    {
	// The log text is built only when debug is on, and each later use of oldValuesList sits behind
	// the same check.
	StringBuffer oldValuesList = null;

	if (logger.isDebugEnabled()) {
	    oldValuesList = new StringBuffer();

	    oldValuesList.append("Configuration advice has applied update to : ");
	    oldValuesList.append(configurationValue.getType());
	    oldValuesList.append(' ');
	    oldValuesList.append(configurationValue.getId());
	    oldValuesList.append("\n\told value: ");
	}

	boolean first = true;

	// All existing dataValue children are removed, saving each next sibling first, before the new
	// values are appended, so the update replaces rather than merges.
	Node node = element.getFirstChild();

	while (node != null) {
	    if (node.getNodeType() == Node.ELEMENT_NODE &&
	        node.getNodeName().equals("dataValue")) {
		if (logger.isDebugEnabled()) {
		    if (!first)
			oldValuesList.append(", ");
		    else
			first = false;
		    oldValuesList.append(Parser.getElementValue((Element)node));
	        }
	        Node nextNode = node.getNextSibling();
	        node.getParentNode().removeChild(node);
	        node = nextNode;
	    }
	    else
		node = node.getNextSibling();
	}

	if (logger.isDebugEnabled())
	    oldValuesList.append("\n\tnew value: ");

	Document file = element.getOwnerDocument();

        // One dataValue is added per entry of the configuration value's collection, in iteration
        // order, with each entry cast to String; an empty collection leaves no values.
        Iterator	i = configurationValue.getValue().iterator();

	while (i.hasNext()) {
	    Element dataValue = file.createElement("dataValue");
            element.appendChild(dataValue);

            String	value = (String)i.next();
            dataValue.appendChild(file.createTextNode(value));

            if (logger.isDebugEnabled()) {
                oldValuesList.append(value);
                if (i.hasNext())
                    oldValuesList.append(", ");
            }
	}
	if (logger.isDebugEnabled())
	    logger.debug(oldValuesList);
    }

    //
    // This method takes an IOR configuration value object
    // and uses it to update this ConfigData.
    //
    protected void applyUpdate(IorConfigData iorConfigData)
    {
	String ior = iorConfigData.getIorData().getIor();

	if (iorConfigData.getPrefix() != null)
	    ior = iorConfigData.getPrefix() + ior;

	Element valueElement = Parser.getChildElement(element,
	    "dataValue");

	Document file = element.getOwnerDocument();

	// List-typed data, or data with no value yet, gets the IOR as an extra dataValue; when there
	// is a prefix, older values starting with it are removed first, so ["A:old","B:x"] with prefix
	// "A:" and IOR "new" become ["B:x","A:new"].
	if (getType().equals("list") || valueElement == null) {
	    if (iorConfigData.getPrefix() != null) {
		// delete all existing service IORs which have the same prefix
		Node nextNode;

		for (Node node = element.getFirstChild(); node != null;
		    node = nextNode) {
		    nextNode = node.getNextSibling();

		    if (node.getNodeType() == Node.ELEMENT_NODE &&
			node.getNodeName().equals("dataValue")) {

			String value = Parser.getElementValue((Element)node);
			if (value != null && value.startsWith(iorConfigData.getPrefix()))
			    element.removeChild(node);
		    }
		}
	    }

	    Element	dataValue = file.createElement("dataValue");
	    dataValue.appendChild(file.createTextNode(ior));
            element.appendChild(dataValue);
	}
	else {
	    // For csv_list the IOR is joined to the current value with ", ", e.g. "a" and "i" give "a,
	    // i"; other types have their value replaced by the IOR.
	    if (getType().equals("csv_list")) {
		String value = getValue();
		String remoteValue;

		if (value != null)
		    remoteValue = value + ", " + ior;
		else
		    remoteValue = ior;

		Parser.setElementValue(valueElement, remoteValue);
	    }
	    else
		Parser.setElementValue(valueElement, ior);
	}
    }


    //
    //  Add values as data.
    //
    public void
    addValues(Document document, String[] values)
    {
	// A null array adds nothing; otherwise each entry is passed to addValue in order.
	if (values != null) {
	    for (int nVal = 0; nVal < values.length; ++nVal)
		addValue(document, values[nVal]);
	}
    }


    //
    //  Add a single value as data.
    //
    public void
    addValue(Document document, String value)
    {
	Element elmValue = document.createElement("dataValue");
    	Text nodeValue = null;
	// Null and empty both become an empty text node, so each call adds exactly one dataValue
	// child.
	if (value != null && value.length() > 0)
	    nodeValue = document.createTextNode(value);
	else
	    nodeValue = document.createTextNode("");

        elmValue.appendChild(nodeValue);
	element.appendChild(elmValue);
    }



    //  Utility method to create the DOM nodes for this ConfigData
    //
    private void createElement(Document document, String strScope,
	                       String strDataID, String strDataType)
    {
	// Builds a detached element holding the scope attribute, then dataId and dataType; the
	// constructors append dataValue children after these.
	element = document.createElement("configData");

	element.setAttribute(
		"scope", strScope);

	Element elmID = document.createElement("dataId");
        elmID.appendChild(document.createTextNode(strDataID));
	element.appendChild(elmID);

	Element elmType = document.createElement("dataType");
	elmType.appendChild(document.createTextNode(strDataType));
	element.appendChild(elmType);
    }

    //
    //  Say true/false for whether the candidate matches the pattern
    //
    private boolean
    matchItem(String candidate, String pattern)
    {
	// A null candidate matches only a null pattern. "*" matches any candidate, "*log*" finds "log"
	// anywhere, as in "catalog", "*.jar" checks the ending and "lib*" the start; any other pattern
	// must be equal, and a star in the middle is taken literally.
	if (candidate == null)
	    return pattern == null;
	else if (pattern == null)
	    return false;
	else if(pattern.startsWith("*"))
	{
	    String test = pattern.substring(1);
	    if (test.equals(""))
		return true;
	    else if (test.endsWith("*")) {
		return candidate.indexOf(test.substring(0,
		    test.length()-1)) >= 0;
	    }
	    return candidate.endsWith(test);
	}
	else if(pattern.endsWith("*"))
	{
	    return candidate.startsWith(pattern.substring(0,pattern.length()-1));
	}
	else
	    return candidate.equals(pattern);
    }

    /**
     * The only state: the configData element that every method reads and edits; a constructor
     * assigns it, and importIntoDocument may swap it for a copy.
     */
    private Element
	element;

}
