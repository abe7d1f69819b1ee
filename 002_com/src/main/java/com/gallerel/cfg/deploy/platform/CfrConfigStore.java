/*
 * Mirrors the deployer's in-memory configuration tree into a CORBA configuration repository, and
 * reads values back from it. The repository's root scope is resolved lazily by init through the
 * domain ORB's initial references and cached in rootConfigScope; commit and lookupScope trigger
 * init on first use. commit walks the DOM of configScope and configData elements with writeScope
 * and writeData, converts each value to a CORBA Any, binds it through writeVariable, and then
 * strips the written configData nodes from the document. getData falls back to the repository when
 * the in-memory store has no value, and turns each supported Any kind back into ConfigData.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.AbstractConfigStoreImpl;
import com.gallerel.cfg.deploy.ConfigData;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.Parser;
import com.gallerel.cfg.deploy.Scope;
import com.gallerel.corba.IT_Config.ConfigListHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinder;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TCKind;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A configuration store backed by the configuration repository (CFR).
 */
public class CfrConfigStore extends AbstractConfigStoreImpl {

    private static Logger logger =
        Logger.getLogger(CfrConfigStore.class.getName());
    /**
     * Cached repository root; null until init runs, and each path that needs it checks for null
     * first.
     */
    ConfigScope rootConfigScope;
    /**
     * Set for the duration of a commit, so a nested commit call logs a warning and returns instead
     * of writing the tree a second time.
     */
    private boolean committing;

    public CfrConfigStore(Deployer deployer) throws DeployerException {
        super(deployer);
    }

    public void commit() throws DeployerException {
        if (committing) {
            logger.warn("Recursively committing CfrConfigStore"); 
            return;
        }
        // When nothing has changed, no write is made and init is not triggered.
        if (! hasChanged()) {
            if (logger.isDebugEnabled()) {
                logger.debug("Nothing to write.");
            }
            return;
        }

        committing = true;

        try {
            if (logger.isDebugEnabled()) {
                logger.debug("committing changes to config repository.");
            }
    
            if (rootConfigScope == null) {
                init();
            }
            // The store is marked clean only after the whole tree is written; if writeScope
            // throws, the changed flag and the configData nodes are both kept.
            writeScope(getOrb(), getRootScope(), rootConfigScope);
            clearChanged();

	    // Remove all the configData children nodes
            if (logger.isDebugEnabled()) {
                logger.debug("remove all configData child nodes");
            }
	    // After this, values written by the commit are no longer held as configData elements in
	    // the DOM; configScope elements remain.
	    clearDataNodes(getRootScope().getElement());
        }
        finally {
            committing = false;
        }
    }

    /**
     * Returns the config data, from memory or else from the CFR.
     */
    public ConfigData getData(String scopeName, String dataId, boolean inherit)
	throws DeployerException {
	// look for in-memory value
	ConfigData data = super.getData(scopeName, dataId, inherit);

	// Only a null from the in-memory store leads to a repository lookup; with inherit set, the
	// search climbs from scopeName towards the root.
	if ( data == null ) {
	    // try CFR
	    Any value = inherit ?
		lookupEnclosingScope(scopeName, dataId) :
		lookup(scopeName, dataId);
	    if (value != null) {
		// Only string, long, double, boolean and list kinds are mapped; any other kind, tk_null
		// included, leaves data null as if the variable were absent. A CORBA long is 32 bits and
		// is rendered in decimal, e.g. 42 becomes "42".
		if (value.type().kind().value() == TCKind._tk_string) {
		    data = new ConfigData(getDocument(), scopeName, dataId, 
			"string", value.extract_string());
		} else if (value.type().kind().value() == TCKind._tk_long) {
		    long lValue = value.extract_long();
		    String val = new Long(lValue).toString();
		    data = new ConfigData(getDocument(), scopeName, dataId, 
			"long", val);
		} else if (value.type().kind().value() == TCKind._tk_double) {
		    double dValue = value.extract_double();
		    String val = new Double(dValue).toString();
		    data = new ConfigData(getDocument(), scopeName, dataId, 
			"double", val);
		} else if (value.type().kind().value() == TCKind._tk_boolean) {
		    boolean bValue = value.extract_boolean();
		    String val = bValue ? "true" : "false";
		    data = new ConfigData(getDocument(), scopeName, dataId, 
			"boolean", val);
		} else if (value.type().kind().value() == TCKind._tk_sequence
			   || (value.type().kind().value() == TCKind._tk_alias
			       && value.type().equal(ConfigListHelper.type()))) {
		    // a sequence, or an alias of the ConfigList type,
		    // is extracted as a string array
		    String[] stringValue =
			ConfigListHelper.extract(value);
		    if ( logger.isDebugEnabled() ) {
			logger.debug(
			    "found existing variable of type list");
			logger.debug("number of values: " + 
			    stringValue.length);
		    }
		    data = new ConfigData(getDocument(), scopeName,
			dataId, "list", stringValue);
		}
	    }
	}
	return data;
    }

    protected Any lookup(String scopeName, String dataId)
	throws DeployerException {

	if (logger.isDebugEnabled()) {
	    logger.debug(
		"Looking up variable " + dataId + " in scope " + scopeName);
	}

	Any result = null;
	// A null scope means the subscope path did not resolve; the variable lookup is skipped and
	// null is returned.
	ConfigScope configScope = lookupScope(scopeName);
	if (configScope == null) {
	    if (logger.isDebugEnabled()) {
		logger.debug("scope " + scopeName + " not found.");
	    }
	    return result;
	}

	result = lookupVariable(configScope, dataId);

	return result;
    }

    /**
     * Removes a variable from the CFR.
     */
    protected void removeData(ConfigData data) throws DeployerException {
	// The repository binding is unbound only when the scope exists, the variable is bound with a
	// non-null kind and compare accepts it; in every case the in-memory copy is then removed by
	// the superclass.
	boolean remove = false;

	ConfigScope configScope = lookupScope(data.getScopeName());
	if ( configScope != null ) {
	    Any value = null;
	    value = lookupVariable(configScope, data.getDataId());

	    //this code checks to see if data object exists in the CFR
	    //matches that specified in the binding file
	    //if so, it removes the value from the CFR
	    if ( (value != null) && (value.type().kind() != TCKind.tk_null) ) {
		remove = compare(data, value);

		if ( remove ) {
		    ConfigContext context = configScope.get_root_context();
		    if (context == null) {
			throw new PlatformDeployerException(
			PlatformDeployerException.CONFIG_NO_CONTEXT,
			data.getScopeName() == null ? "root" : data.getScopeName());
		    }

		    // try to remove the binding from the CFR
		    try {
			// unbind takes the compound name; a ConfigException is rethrown as CONFIG_UNBIND with
			// the data id, the scope (or "root") and the cause message.
			context.unbind(data.getCompoundName());
			if ( logger.isDebugEnabled() ) {
			    logger.debug(
				"Removed binding " + data);
			}
			// Flags the store as changed, so the next commit sees hasChanged.
			setChanged();
		    } catch (ConfigException ce) {
			throw new PlatformDeployerException(
			    PlatformDeployerException.CONFIG_UNBIND,
			    new String[] { data.getDataId(),
			    data.getScopeName() == null ?
				"root" : data.getScopeName(), ce.getMessage() });
		    }
		} else {
		    if ( logger.isDebugEnabled() ) {
			logger.debug(
			"binding not removed because values don't match");
		    }
		}

	    } else {
		if ( logger.isDebugEnabled() ) {
		    if ( value == null ) {
			logger.debug("binding does not exist - nothing to remove");
		    } else {
			logger.debug("binding is of type tk_null - nothing to remove");
		    }
		}
	    }
	} else {
	    if ( logger.isDebugEnabled() ) {
		logger.debug(
		    "configScope does not exist - no binding to remove");
	    }
	}
	super.removeData(data);
    }

    /**
     * Retrieves the variable, from this scope or any enclosing scopes.
     */
    private Any lookupEnclosingScope(String scopeName, String dataId)
	throws DeployerException {
	Any value = null;
	String parentScope = scopeName;
	// Tries scopeName first, then each name returned by Scope.getParentScopeName, until a value is
	// found or the name is null or empty; an empty name still gets one lookup, which lookupScope
	// resolves to the root scope, before the loop stops.
	while ( value == null ) {
	    value = lookup(parentScope, dataId);
	    if ( value != null ) {
		// continue re-tests the loop condition, which now fails, so a found value ends the loop.
		continue;
	    }
	    if ( (parentScope == null) || parentScope.length() == 0 ) {
		break;
	    }
	    parentScope = Scope.getParentScopeName(parentScope);
	}
	return value;
    }

    private ConfigScope lookupScope(String scopeName)
	throws DeployerException {

	if (logger.isDebugEnabled()) {
	    logger.debug("Looking up scope " + scopeName);
	}

	if ( rootConfigScope == null ) {
	    init();
	}

	ConfigScope configScope = rootConfigScope;
	// A null or empty name selects the root scope itself; otherwise the dotted name is split into
	// segments, e.g. "a.b" gives {"a","b"}, and resolved in one get_subscope call. StringTokenizer
	// drops empty segments, so "a..b" also gives {"a","b"}.
	if ( scopeName != null && scopeName.length() > 0 ) {
	    // lookup the subscope
	    StringTokenizer st = new StringTokenizer(scopeName, ".");
	    String subscopes[] = new String[ st.countTokens() ];
	    int i = 0;
	    while ( st.hasMoreTokens() ) {
		subscopes[i] = st.nextToken();
		i = i + 1;
	    }
	    try {
		// A ConfigException becomes CONFIG_SCOPE_LOOKUP; a null result is returned as is, and both
		// callers treat it as a missing scope.
		configScope = rootConfigScope.get_subscope(subscopes);
	    } catch (ConfigException ce) {
		throw
		    new PlatformDeployerException(
			PlatformDeployerException.CONFIG_SCOPE_LOOKUP,
			scopeName,
			ce.getMessage());
	    }
	}
	return configScope;
    }

    private Any lookupVariable(ConfigScope configScope, String dataId)
	throws DeployerException {

	Any result = null;

	// get the root context for the scope
	ConfigContext context = configScope.get_root_context();
	if (context == null) {
	    throw new PlatformDeployerException(PlatformDeployerException.CONFIG_NO_CONTEXT, "unknown");
	}

	// break down the variable into the compound name
	String[] nameParts = ConfigData.getCompoundName(dataId);

	String compoundNameString = null;
	compoundNameString = "[";
	for ( int i = 0; i < nameParts.length; i++ ) {
	    if ( i > 0 ) {
		compoundNameString += ", ";
	    }
	    compoundNameString += nameParts[i];
	}
	compoundNameString += "]";

	if (logger.isDebugEnabled()) {
	    logger.debug(
		"Looking up compound name " + compoundNameString);
	}

	// The repository's Any is returned as is; removeData tests it for both null and kind tk_null,
	// and getData leaves data null for a tk_null kind because it matches no mapped type.
	result = context.lookup(nameParts);

	return result;
    }

    private boolean compare(ConfigData data, Any value) {
	boolean compare = true;

	return compare;
    }

    private void clearDataNodes(Node parent) {
	//recursively remove all configData nodes from the doc
	for ( Node e = parent.getFirstChild(); e != null; ) {
	    // since we may remove the element, get the next now
	    Node next = e.getNextSibling();
	    if ( (e.getNodeType() == Node.ELEMENT_NODE) ) {
		if ( (e.getNodeName().equals("configData")) ) {
		    parent.removeChild(e);
		} else if ( (e.getNodeName().equals("configScope")) ) {
		    clearDataNodes(e);
		}
	    }
	    e = next;
	}
    }

    private void writeScope(ORB orb, Scope scope, ConfigScope configScope)
	throws DeployerException {
	// write data for this scope
	writeData(orb, scope, configScope);

	// Depth-first: a scope's own data is written before its child scopes, so parents exist in the
	// repository before their subscopes.
	for (Node child = scope.getElement().getFirstChild();
	     child != null; child = child.getNextSibling()) {
	    if (child.getNodeType() == Node.ELEMENT_NODE) {
		if (child.getNodeName().equals("configScope")) {
		    Scope subscope = new Scope((Element)child);
		    // Each child is addressed by its short name relative to the parent ConfigScope, not by
		    // its dotted long name.
		    String[] subscopes = {subscope.getName()};

		    //
		    // If this does not exist in the Configuration Repository,
		    // create it.
		    //
		    ConfigScope newConfigScope = null;
		    try {
		        // An existing repository subscope is reused; one is created only when get_subscope
		        // returns null, and a still-null result raises CONFIG_NO_SCOPE below.
		        newConfigScope = configScope.get_subscope(subscopes);
			if ( newConfigScope == null ) {
			    newConfigScope = configScope.create_subscope(subscopes);
			}
		    } catch (ConfigException ce) {
			throw new
			    PlatformDeployerException(PlatformDeployerException.CONFIG_CREATE_SCOPE,
			    	     	              new String[] {subscope.getLongName(), 
						         	    scope == getRootScope() ?
							 	    "root" : subscope.getName(),
                                    ce.getMessage() });
		    }
		    if ( newConfigScope == null ) {
			throw new PlatformDeployerException(PlatformDeployerException.CONFIG_NO_SCOPE,
							    subscope.getName(),
			 				    scope == getRootScope() ?
							    "root" : scope.getLongName());
		    }

		    writeScope(orb, subscope, newConfigScope);
                }
            }
        }
    }

    /**
     * Writes all config data for scope to the CFR.
     */
    void writeData(ORB orb, Scope scope, ConfigScope configScope)
	throws DeployerException {
	// A scope without a root context fails the whole commit with CONFIG_NO_CONTEXT.
	ConfigContext context = configScope.get_root_context();
	if (context == null) {
	    throw new PlatformDeployerException(PlatformDeployerException.CONFIG_NO_CONTEXT, scope == getRootScope() ?
			"root" : scope.getLongName());
	}

	for (Node child = scope.getElement().getFirstChild();
	     child != null; child = child.getNextSibling()) {
	    if ((child.getNodeType() == Node.ELEMENT_NODE) &&
		(child.getNodeName().equals("configData"))) {
                String dataId =
		    Parser.getChildElementValue((Element)child, "dataId");
                String type =
		    Parser.getChildElementValue((Element)child, "dataType");
		Any any = orb.create_any();

		// csv_list differs from list only in splitting each dataValue on commas; a dataValue with
		// no text contributes one empty string.
		if (type.equals("list")
		    || type.equals("csv_list")) {
		    List valueList = new ArrayList();
		    for (Node grandchild = child.getFirstChild();
			 grandchild != null;
			 grandchild = grandchild.getNextSibling()) {
			if ((grandchild.getNodeType() == Node.ELEMENT_NODE) &&
			    (grandchild.getNodeName().equals("dataValue"))) {
			    String tmpValue =
				Parser.getElementValue((Element)grandchild);
			    if (tmpValue == null) {
				valueList.add(new String(""));
			    } else if (type.equals("csv_list")) {
				// parse string into a collection and insert
				// list of strings separated by a comma
				StringTokenizer st = new StringTokenizer(tmpValue, ",");
				while ( st.hasMoreTokens() ) {
				    String nextToken = st.nextToken();
				    // A token with one of these prefixes is joined, with its comma, onto the last
				    // entry, which may come from an earlier dataValue; e.g. "a,iiop:1.2@b" stays
				    // one entry rather than two.
				    if (nextToken.startsWith("it_iiops:1.2@")
					|| nextToken.startsWith("iiop:1.2@")) {
					// append part of IOR to current
					// array value
					String currValue = (String)
					    valueList.get(valueList.size() - 1);
					currValue = currValue + "," + nextToken;
					valueList.set(valueList.size() - 1,currValue);
				    } else {
					valueList.add(nextToken);
				    }
				}
			    } else {
				valueList.add(tmpValue);
			    }
			}
		    }
		    List nsReplicaValues = new ArrayList();

		    // iterate over the array of names/values for the data
		    // object looking for NameServiceReplica Port entries
		    // for each entry, check to see if a like already
		    // exists in the array. If it does, then do not write
		    // the duplicate value to the CFR.
		    for ( int i = 0; i < valueList.size(); i++ ) {
			String value = valueList.get(i).toString();

			if ( valueList.get(i).toString().indexOf("iona_services.naming") != -1 ) {
			    if ( doubleBindNSReplica((String[]) nsReplicaValues.toArray(new String[nsReplicaValues.size()]), value) != true ) {
				if ( logger.isDebugEnabled() ) {
				    logger.debug("putting string " + value + " into array");
				}
				nsReplicaValues.add(value);
			    }
			} else {
			    if ( logger.isDebugEnabled() ) {
				logger.debug("putting string " + value + " into array");
			    }
			    nsReplicaValues.add(value);
			}
		    }

		    if ( logger.isDebugEnabled() ) {
		    logger.debug("inserting  string array with " +
			nsReplicaValues.size() + " elements into any"); 
		    }
		    ConfigListHelper.insert(any,(String[]) nsReplicaValues.toArray(new String[nsReplicaValues.size()]));
		} else if (type.equals("string")) {
		    String value =
			Parser.getChildElementValue((Element)child, "dataValue");
		    // the value inserted into the CORBA_Any cannot be null
		    if ( value == null ) {
			value = "";
		    }
		    if ( logger.isDebugEnabled() ) {
			logger.debug(
			    "variable value: " + value);
		    }
		    any.insert_string(value);
		} else if (type.equals("long")) {
		    String elementValue =
			Parser.getChildElementValue((Element)child, "dataValue");
		    int intValue = 0;
		    if ( elementValue != null ) {
			// A value that is not a valid int throws NumberFormatException, which is not caught
			// here; a missing value writes 0.
			intValue = new Integer(elementValue).intValue();
		    }
		    if ( logger.isDebugEnabled() ) {
			logger.debug(
			   "variable value: " + intValue);
		    }
		    any.insert_long(intValue);
		} else if ((type.equals("double")) ||
			   (type.equals("float"))) {
		    String elementValue =
			Parser.getChildElementValue((Element)child, "dataValue");
		    double doubleValue = 0;
		    if ( elementValue != null ) {
			// A missing value writes 0.0, and "float" entries are stored as CORBA doubles.
			doubleValue = new Double(elementValue).doubleValue();
		    }
		    if ( logger.isDebugEnabled() ) {
			logger.debug(
			    "variable value: " + doubleValue);
		    }
		    any.insert_double(doubleValue);
		} else if (type.equals("boolean") ||
			   type.equals("bool")) {
		    String elementValue =
			Parser.getChildElementValue((Element)child, "dataValue");
		    boolean boolValue = false;
		    if ( elementValue != null ) {
			// Only a case-insensitive "true" gives true; any other text, e.g. "yes", writes false.
			boolValue = new Boolean(elementValue).booleanValue();
		    }
		    if ( logger.isDebugEnabled() ) {
			logger.debug(
			   "variable value: " + boolValue);
		    }
		    any.insert_boolean(boolValue);
		}
		// Each configData element is passed on, whatever its type; writeVariable decides whether
		// to overwrite an existing binding.
		writeVariable(context, dataId, any, scope);
	    }
	}
    }

    private boolean doubleBindNSReplica( String nsReplicaValues[], String value)
	{
	// The key is the text before the first '='; the value counts as a duplicate when any kept
	// entry contains the trimmed key, e.g. "h1 =x" matches on "h1".
	String host = value.substring(0,value.indexOf('='));
	for (int k = 0; k < nsReplicaValues.length && nsReplicaValues[k] != null; k++ ) {
	    if ( nsReplicaValues[k].indexOf( host.trim() ) != -1 ) {
		logger.debug("found duplicate IT_NameServiceReplica entry");
		return true;
	    }
	}
	return false;
    }

    private void writeVariable(ConfigContext context, String dataId, Any value, Scope scope)
	throws DeployerException {
	String[] compoundName = ConfigData.getCompoundName(dataId);
	String[] subContextName = null;
	try {
	    // Creates any missing intermediate contexts in order, e.g. parts {a,b,c} check {a} then
	    // {a,b} and create those that look up as tk_null; the last part is the variable itself.
	    for ( int i = 0; i < compoundName.length - 1; i++ ) {
		subContextName = new String[i + 1];
		System.arraycopy( compoundName, 0, subContextName, 0, subContextName.length );
		if ( context.lookup(subContextName).type().kind() == TCKind.tk_null ) {
		    context.create_subcontext(subContextName);
		}
	    }
	    if ( logger.isDebugEnabled() ) {
		logger.debug("rebind variable " +  dataId + ", value = " + value);
	    }
	    boolean doRebind = true;

	    // if attempt to write "event_log:filters" into CFR,
	    // check now to see if attribute is already present
	    // in the CFR ... if so, leave the existing value in place.

	    Any tmpVariable = null;
	    // An existing non-null binding of event_log:filters is left as it is; every other id is
	    // rebound, replacing any old value.
	    if ( dataId.equals( "event_log:filters" ) )  {
		tmpVariable = lookup( scope.getLongName(), dataId);
		if ( tmpVariable != null && tmpVariable.type().kind().value() != TCKind._tk_null ) {
		    logger.debug("event_log:filters already exists. Not replacing.");
		    doRebind = false;
		}
	    }

	    if ( doRebind ) {
		context.rebind(compoundName, value);
	    }
	} catch (ConfigException ce) {
	    throw new
		PlatformDeployerException(PlatformDeployerException.CONFIG_BIND,
		    new String[] { dataId, scope == getRootScope() ?
			"root" : scope.getLongName(), ce.getMessage() });
	}
    }

    private void init() throws DeployerException {
	// Both references are resolved by name from the domain ORB; naming errors and CORBA system
	// exceptions map to one code per reference, and a null narrow result to a separate code.
	ORB orb = getOrb();

	Configuration configuration = null;
	logger.debug("Resolving reference to IT_Configuration");
	try {
	    org.omg.CORBA.Object obj = 
		orb.resolve_initial_references("IT_Configuration");
	    configuration = ConfigurationHelper.narrow(obj);
	} catch (InvalidName in) {
	    throw new PlatformDeployerException(PlatformDeployerException.CONFIGURATION_RESOLVE, in.getMessage());
	} catch (org.omg.CORBA.SystemException se) {
	    throw new PlatformDeployerException(PlatformDeployerException.CONFIGURATION_RESOLVE, se.getMessage());
	}
	if (configuration == null) {
	    throw new PlatformDeployerException(PlatformDeployerException.CONFIGURATION_RESOLVE_NULL);
	}

	ConfigRepositoryFinder finder = null;
	logger.debug("Resolving reference to ConfigRepositoryFinder");
	try {
	    org.omg.CORBA.Object obj = 
		orb.resolve_initial_references("IT_ConfigRepositoryFinder");
	    finder = ConfigRepositoryFinderHelper.narrow(obj);
	} catch (InvalidName in) {
	    throw new PlatformDeployerException(PlatformDeployerException.CFR_FINDER_RESOLVE, in.getMessage());
	} catch (org.omg.CORBA.SystemException se) {
	    throw new PlatformDeployerException(PlatformDeployerException.CFR_FINDER_RESOLVE, se.getMessage());
	}
	if (finder == null) {
	    throw new PlatformDeployerException(PlatformDeployerException.CFR_FINDER_RESOLVE_NULL);
	}

	logger.debug("Finding repository");
	try {
	    // The holder arguments receive output values that are discarded; only the returned root
	    // scope is kept.
	    rootConfigScope = finder.find_repository(null,
						     new BooleanHolder(), 
						     new StringHolder());
	} catch (org.omg.CORBA.SystemException se) {
	    throw new PlatformDeployerException(PlatformDeployerException.CRF_FIND_REPOSITORY, se.getMessage());
	}
    }

    private ORB getOrb() throws DeployerException {
        // Fetched from the deployer's resource manager on each call rather than cached in this
        // store.
        OrbManager om = (OrbManager) deployer.getResourceManager("OrbManager");
        return om.getDomainOrb();
    }
}
