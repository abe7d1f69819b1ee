/*
 * Mirrors a DOM tree of configData and configScope elements into a CORBA configuration repository,
 * and reads stored repository values back into that tree. The root repository scope is resolved
 * lazily through the ORB's initial references on the first lookup or flush, then kept in
 * m_rootScope for later calls. Reads go through lookup, which turns a dotted scope name and a
 * colon-separated variable name into repository paths. addData, copyValues and the append/prepend
 * validators use it to merge stored lists or resolve references into the XML. flush walks the tree
 * depth-first, binding each variable into its matching repository scope, then strips the written
 * configData elements but keeps the scope elements.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.corba.IT_Config.ConfigListHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinder;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinderHelper;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class CfrConfig extends Config implements DeployerConstants {

	private static final Logger logger = Logger.getLogger(CfrConfig.class.getName());

    /**
     * Root of the repository's scope tree. It stays null until init runs, and lookup and flush
     * call init whenever it is still null, so callers never need to initialise it first.
     */
    ConfigScope m_rootScope;
    
    /**
     * The driver is later cast to ServiceDriver to reach the ORB in init, lookup and flush, so any
     * other driver type fails there with a ClassCastException.
     */
    public CfrConfig (Driver driver) {
        super(driver);
    }

	/**
	 * For list data, copies the list already stored in the repository under the same scope and
	 * name into a new configData element before the base class handles the new data, so the stored
	 * entries stay in the tree. Null and empty entries are skipped. Nothing is added when the
	 * stored value is missing, is not a ConfigList, or has no elements.
	 */
	@Override
	public void addData(IorData data) throws DeployerException {
		String dt = data.getDataType();
		String scope = data.getScope();
		String varName = data.getVarName();
		Any oldAny = null;
        if (dt.equals("list"))
        	oldAny = lookup(scope, varName);
		// The kind test admits sequence and alias type codes, and the equal test below narrows
		// this to exactly the ConfigList type.
		if (oldAny != null && ((oldAny.type().kind().value() == TCKind._tk_sequence) || (oldAny.type().kind().value() == TCKind._tk_alias))) {
			if (oldAny.type().equal(ConfigListHelper.type())) {
                String[] list = ConfigListHelper.extract(oldAny);
                if (list.length > 0) {
                    Document doc = m_config.getOwnerDocument();
                    Element newElem = doc.createElement("configData");
                    newElem.setAttribute("scope", scope);
                    Node newChild = doc.createElement("dataId");
                    newChild.appendChild(doc.createTextNode(varName));
                    newElem.appendChild(newChild);
    
                    newChild = doc.createElement("dataType");
                    newChild.appendChild(doc.createTextNode("list"));
                    newElem.appendChild(newChild);
                    
                    for (int i = 0 ; i < list.length ; i++) {
                        if (list[i] != null && list[i].length() > 0 ) {
                            newChild = doc.createElement("dataValue");
                            newChild.appendChild(doc.createTextNode(list[i]));
                            newElem.appendChild(newChild);
                        }
                    }
                    // A null scope puts the element directly under the root config node. Otherwise
                    // the named scope element is found or created, so the element lands in the
                    // matching subtree.
                    Node scopeNode = m_config;
                    if (scope != null) {
                        scopeNode = getScope(m_config, scope);
                        if (scopeNode == null)
                            scopeNode = createScope(m_config, scope);
                    }
                    scopeNode.appendChild(newElem);
                }
			}
		}
		
		// Runs on every path, whether or not stored values were copied above.
		super.addData(data);
	
	}

    /**
     * Removes every configData element from the node and, recursively, from each nested
     * configScope, but leaves the scope elements in place. flush calls it after writing so the
     * same data is not bound again.
     */
    void clearDataNodes(Node node) {
        Node next;
        for (Node child = node.getFirstChild(); child != null; child = next) {
            // The next sibling is read before any removal, because a removed node no longer links
            // to its former siblings and the loop would stop early.
            next = child.getNextSibling();
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (child.getNodeName().equals("configData"))
                    node.removeChild(child);
                else if (child.getNodeName().equals("configScope"))
                    clearDataNodes(child);
            }
        }
    }
    /**
     * Falls back to the repository only when the base class reports the referenced configData as
     * undefined; any other failure propagates unchanged. The configDataRef child is then replaced
     * by dataValue elements that hold the repository value as text, after any existing dataValue
     * and jarDataValue children are removed.
     */
    @Override
	public void copyValues(Element destValue) throws DeployerException {
        Node next;
        try {
        	super.copyValues(destValue);
        } catch (CoreDeployerException cde) {
        	if (cde.code() != CoreDeployerException.CONFIGDATA_REFERENCED_NOT_DEFINED) {
        		throw cde;
        	}
            Node sourceElement = Parser.getNamedChild(destValue, "configDataRef");
            String varScope = Parser.getNamedChildText(sourceElement, "refScope");
            String varName = Parser.getNamedChildText(sourceElement, "refId");

            Any any = null;
            // A missing scope gives null here and is reported with the same undefined-reference
            // code the base class used; a stored null kind is reported the same way below.
            any = lookup(varScope, varName);
            if (any == null) {
                throw new CoreDeployerException(CoreDeployerException.CONFIGDATA_REFERENCED_NOT_DEFINED, varName, varScope);
            }
            String[] varValues = new String[1];
            // Each scalar kind becomes one string: a long 42 becomes "42", a double 1.5 becomes
            // "1.5", and a boolean true becomes "true". A ConfigList yields one string per
            // element. Any other kind, including other sequences, is rejected as an unknown data
            // type.
            switch (any.type().kind().value()) {
            case TCKind._tk_null:
                throw new CoreDeployerException(CoreDeployerException.CONFIGDATA_REFERENCED_NOT_DEFINED, varName, varScope);
            case TCKind._tk_long:
                long lVal = any.extract_long();
                varValues[0] = (new Long(lVal)).toString();
                break;
            case TCKind._tk_double:
                double dVal = any.extract_double();
                varValues[0] = (new Double(dVal)).toString();
                break;
            case TCKind._tk_boolean:
                boolean bVal = any.extract_boolean();
                varValues[0] = bVal ? "true" : "false";
                break;
            case TCKind._tk_string:
                varValues[0] = any.extract_string();
                break;
            case TCKind._tk_sequence:
            case TCKind._tk_alias:
                if (any.type().equal(ConfigListHelper.type()))
                    varValues = ConfigListHelper.extract(any);
                else
                    throw new ServiceDeployerException(ServiceDeployerException.CONFIGDATAREF_UNKNOWN_DATATYPE, varName, varScope);
                break;
            default:
                throw new ServiceDeployerException(ServiceDeployerException.CONFIGDATAREF_UNKNOWN_DATATYPE, varName, varScope);
            }
            
            // The reference element is removed before the values are rebuilt, so the element ends
            // up holding only dataValue children.
            destValue.removeChild(sourceElement);

            // The next sibling is captured before removal for the same reason as in
            // clearDataNodes.
            for (Node child = destValue.getFirstChild(); child != null; child = next) {
                next = child.getNextSibling();
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    if (child.getNodeName().equals("dataValue") || child.getNodeName().equals("jarDataValue"))
                        destValue.removeChild(child);
                }
            }
            if (varValues != null) {
                Document doc = m_config.getOwnerDocument();
                // One dataValue is appended per entry, in list order; a scalar produces exactly
                // one.
                for (int i = 0; i < varValues.length; i++) {
                    sourceElement = doc.createElement("dataValue");
                    sourceElement.appendChild(doc.createTextNode(varValues[i]));
                    destValue.appendChild(sourceElement);
                }
            }
        }
    }
    
    
    /**
     * Writes the tree to the repository only when m_dirty is set, so a clean config returns
     * without touching the ORB. Scopes are written from the root config node down, then the flag
     * is cleared and the written data elements are removed. A second flush with no new data
     * therefore does nothing.
     */
    public void flush() throws DeployerException {
        if (!m_dirty)
            return;
        if (m_rootScope == null)
            init();


        ORB orb = ((ServiceDriver)m_driver).getOrb();

        writeScope(orb, m_config, m_rootScope);

        m_dirty = false;
        clearDataNodes(m_config);
    }
    
    void init() throws DeployerException {
        ORB orb = ((ServiceDriver)m_driver).getOrb();

        Configuration it_config = null;
        ConfigRepositoryFinder it_cfr = null;
        try {
            it_config = ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));
        } catch (InvalidName in) {
            throw new ServiceDeployerException(ServiceDeployerException.CONFIGURATION_RESOLVE, in.getMessage());
        } catch (SystemException se) {
            throw new ServiceDeployerException(ServiceDeployerException.CONFIGURATION_RESOLVE, se.getMessage());
        }

        if (it_config == null) {
            throw new ServiceDeployerException(ServiceDeployerException.CONFIGURATION_RESOLVE_NULL);
        }

        StringHolder result = new StringHolder();
        String urlServer = "itconfig://";
        String url;
        try {
            // A false return is reported as a missing reference, separately from a TypeMismatch
            // raised when the entry holds a non-string value.
            if (!it_config.get_string("initial_references:ConfigRepository:reference", result)) {
                throw new ServiceDeployerException(ServiceDeployerException.CFR_REFERENCE_NULL);
            }
            url = urlServer + result.value;
        } catch (TypeMismatch tm) {
            throw new ServiceDeployerException(ServiceDeployerException.CFR_REFERENCE, tm.getMessage());
        }

        try { 
            it_cfr = ConfigRepositoryFinderHelper.narrow(orb.resolve_initial_references("IT_ConfigRepositoryFinder"));
        } catch (InvalidName in) {
            throw new ServiceDeployerException(ServiceDeployerException.CFR_FINDER_RESOLVE, in.getMessage());
        } catch (SystemException se) {
            throw new ServiceDeployerException(ServiceDeployerException.CFR_FINDER_RESOLVE, se.getMessage());
        }
    
        if (it_cfr == null) {
            throw new ServiceDeployerException(ServiceDeployerException.CFR_FINDER_RESOLVE_NULL);
        }

        try {
            // The same StringHolder is reused as an out parameter here; only the returned scope is
            // kept.
            m_rootScope = it_cfr.find_repository(url, new BooleanHolder(), result);
        } catch (SystemException se) {
            throw new ServiceDeployerException(ServiceDeployerException.CRF_FIND_REPOSITORY, se.getMessage());
        }
    }

    /**
     * Returns the repository value of a variable, or null when get_subscope gives no scope. The
     * scope name is split on dots and the variable name on colons. For example, scope "a.b" with
     * name "x:y" looks up ["x","y"] in the root context of subscope ["a","b"]. A null or empty
     * scope name uses the root scope.
     */
    Any lookup(String scopeName, String varName) throws DeployerException {
        if (m_rootScope == null)
            init();

        ORB orb = ((ServiceDriver)m_driver).getOrb();

        ConfigScope scope = m_rootScope;
        ConfigContext rootCtx = null;
        if (scopeName != null && scopeName.length() > 0) {
            java.util.StringTokenizer names = new java.util.StringTokenizer(scopeName, ".");
            String[] strings = new String[names.countTokens()];
            int i = 0;
            while (names.hasMoreTokens()) {
                strings[i] = names.nextToken();
                ++i;
            }
            try {
                scope = m_rootScope.get_subscope(strings);
            } catch (ConfigException ce) {
                throw new ServiceDeployerException(ServiceDeployerException.CONFIG_LOOKUP, scopeName, varName, ce.getMessage());
            }
        }
        if (scope != null) {
            rootCtx = scope.get_root_context();
            // A scope without a root context is raised as an error rather than treated as a miss,
            // and it is named "root" when the scope name is null.
            if (rootCtx == null) {
                throw new ServiceDeployerException(ServiceDeployerException.CONFIG_NO_CONTEXT, scopeName == null ? "root" : scopeName);
            }
        } else {
        	return null;
        }

        
        java.util.StringTokenizer names = new java.util.StringTokenizer(varName, ":", false);
        String[] varTokens = new String[names.countTokens()];
        int i = 0;
        Any result = null;
        while (names.hasMoreTokens()) {
            varTokens[i] = names.nextToken();
            ++i;
        }
        String vn = "[";
        for (i = 0; i < varTokens.length; i++) {
            if (i > 0) vn += ", ";
            vn += varTokens[i];
        }
        vn += "]";
        
        // The context's result is returned as is; writeVariable treats a tk_null kind from this
        // kind of lookup as an absent variable.
        result = rootCtx.lookup(varTokens);
        return result;
    }

    
	/**
	 * Searches for a ConfigList variable starting at varScope and moving outward through the
	 * ancestors that Scope.fullAncestor gives, returning the first list found. The walk ends after
	 * the scope for which Scope.firstName returns the whole name, so the root scope is searched
	 * only when varScope itself is null. When no list is found, the result of the last lookup is
	 * returned, which may be null or a non-list value, so callers re-check the type.
	 */
	Any lookupEnclosingScope(String varScope, String varName) throws DeployerException {
		Any myVar = null;
		String currScope;
		myVar = lookup(varScope,varName);	
		if ((myVar != null) && ((myVar.type().kind().value() == TCKind._tk_sequence) || (myVar.type().kind().value() == TCKind._tk_alias))) {
				if (myVar.type().equal(ConfigListHelper.type()))
				    return myVar;
		}

        currScope = varScope;
        if (varScope != null)
            if (Scope.firstName(currScope).equals(currScope))
                currScope = null;
            else
            	currScope = Scope.fullAncestor(varScope);
		while (currScope != null) {
			myVar = lookup(currScope,varName);
			if ((myVar != null) && ((myVar.type().kind().value() == TCKind._tk_sequence) || (myVar.type().kind().value() == TCKind._tk_alias))) {
				if (myVar.type().equal(ConfigListHelper.type()))
				    return myVar;
		    }
            if (currScope == null)
                break;
            else if (Scope.firstName(currScope).equals(currScope))
                currScope = null;
            else
                currScope = Scope.fullAncestor(currScope);  
        }
		return myVar;
	}
    

	/**
	 * Overrides the base factory so views of this config are CfrConfigurationViewImpl instances
	 * wrapping the given config.
	 */
	protected ConfigurationViewImpl makeConfigurationViewImpl(Config newConfig)
	{
		return new CfrConfigurationViewImpl( newConfig );
	}

	/**
	 * When the base check returns false, merges the stored list from the nearest enclosing scope
	 * into the element ahead of its first dataValue, so stored entries come first and the appended
	 * values follow. Entries that are empty, or that checkDataExistsInList reports as already
	 * present, are skipped. The dataType is set to list even when nothing was merged, and the
	 * method returns false on every path.
	 */
	protected boolean validateAppendData(Element dataElt) throws DeployerException
	{
		String varName = Parser.getNamedChildText(dataElt,"dataId");
	    
		if ( !super.validateAppendData(dataElt) )
		{

            Node newVal = null;
            // Only the first dataValue is kept as the insertion point. With none, insertBefore
            // gets a null reference and appends at the end.
            for (Node child = dataElt.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("dataValue")) {
                    newVal = child;
                    break;
                }
            }
            // getAttribute returns an empty string when the attribute is absent, and lookup treats
            // that like null, so the first search uses the root scope.
            String varScope = dataElt.getAttribute("scope");
            Any lookupCfg = null;
			lookupCfg = lookupEnclosingScope(varScope,varName);
            if ((lookupCfg != null)
                    && ((lookupCfg.type().kind().value() == TCKind._tk_sequence) || (lookupCfg.type().kind().value() == TCKind._tk_alias))) {
                if (lookupCfg.type().equal(ConfigListHelper.type())) {
                	String[] list = ConfigListHelper.extract(lookupCfg);
					if(list.length > 0)  {
						for (int i = 0 ; i < list.length; i++) {
							if (list[i] != null && list[i].length() > 0 ) {
		                        Document doc = dataElt.getOwnerDocument();
		                        Node newChild = doc.createElement("dataValue");
								newChild.appendChild(doc.createTextNode(list[i]));
		                        if ( !super.checkDataExistsInList(dataElt,newChild) )
		                            dataElt.insertBefore(newChild, newVal);
							}
						}
                	}
                }
            }
            Node newNode =    Parser.getNamedChild(dataElt,"dataType");
            Parser.setNodeText( newNode , "list");
		}
		
		return false;
	}
    
    

	/**
	 * Works like validateAppendData, except that stored entries are appended after the element's
	 * existing values, so the values being prepended stay in front. The duplicate check here
	 * receives the text node rather than the dataValue element, and the method also returns false
	 * on every path.
	 */
	protected boolean validatePrependData(Element dataElt) throws DeployerException
	{
		String varName = Parser.getNamedChildText(dataElt,"dataId");
	
		if ( !super.validatePrependData(dataElt) )
		{
            String varScope = dataElt.getAttribute("scope");
            Any lookupCfg =null;
			lookupCfg = lookupEnclosingScope(varScope,varName);
            if ((lookupCfg != null)
                    && ((lookupCfg.type().kind().value() == TCKind._tk_sequence) || (lookupCfg.type().kind().value() == TCKind._tk_alias))) {
                if (lookupCfg.type().equal(ConfigListHelper.type())) {
                	String[] list = ConfigListHelper.extract(lookupCfg);
					if(list.length > 0)  {
						for (int i = 0 ; i < list.length; i++) {
							if (list[i] != null && list[i].length() > 0 ) {
		                        Document doc = dataElt.getOwnerDocument();
		                        Node newChild = doc.createElement("dataValue");
		                        Text dataNode = doc.createTextNode(list[i]);
												newChild.appendChild(dataNode);
		                        if ( !super.checkDataExistsInList(dataElt,dataNode) ) {
		                            logger.debug("appending dataValue "+list[i]);
		                            dataElt.appendChild(newChild);
		                        }
							}
						}
                	}
                }
            }
            Node newNode =    Parser.getNamedChild(dataElt,"dataType");
            Parser.setNodeText( newNode , "list");
		}
		
		return false;
	}


	/**
	 * Converts each configData child directly under scope, not under nested scopes, into an Any
	 * and binds it in the root context of cfgScope through writeVariable. list and csv_list become
	 * a ConfigList. string, long, double/float and boolean/bool become scalars, and a missing
	 * value defaults to "", 0, 0.0 or false.
	 */
	void writeData(ORB orb, Node scope, ConfigScope cfgScope) throws DeployerException {
        ConfigContext cfg = cfgScope.get_root_context();
        if (cfg == null) {
            throw new ServiceDeployerException(ServiceDeployerException.CONFIG_NO_CONTEXT, scope == m_config ? "root" : Scope.fullName(scope));
        }
        Node next;
        for (Node child = scope.getFirstChild(); child != null; child = next) {
            next = child.getNextSibling();
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("configData")) {
                String varId = Parser.getNamedChildText(child, "dataId");
                String varType = Parser.getNamedChildText(child, "dataType");
                String varVal;
                Any any = orb.create_any();
                // For list, each dataValue is one entry. For csv_list, each dataValue is split on
                // commas, and StringTokenizer drops empty pieces, so "a,,b" gives ["a","b"] and
                // "a,iiop:1.2@h:1,b" gives ["a,iiop:1.2@h:1","b"]. A dataValue whose text is null
                // adds one empty-string entry.
                if (varType.equals("list") || varType.equals("csv_list")) {
                    ArrayList list = new ArrayList();
                    for (Node grandChild=child.getFirstChild();grandChild!=null;grandChild=grandChild.getNextSibling()) {
                        if (grandChild.getNodeType()== Node.ELEMENT_NODE && grandChild.getNodeName().equals("dataValue")) {
                            varVal = Parser.getNodeText(grandChild);
                            if (varVal == null)
                                list.add(new String(""));
                            else if (varType.equals("csv_list")) {
                                StringTokenizer st = new StringTokenizer(varVal, ",");
                                while (st.hasMoreTokens()) {
                                    String tok = st.nextToken();
                                    // an IIOP address token belongs to the preceding entry, so rejoin it with its comma
                                    if (tok.startsWith("it_iiops:1.2@") || tok.startsWith("iiop:1.2@")) {
                                        String curr = (String)list.get(list.size()-1);
                                        curr += ",";
                                        curr += tok;
                                        list.set(list.size()-1, curr);
                                    } else {
                                        list.add(tok);
                                    }
                                }
                            } else
                                list.add(varVal);
                        }
                    }
                    String[] strList = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        strList[i] = (String)list.get(i);
                    }
                    ConfigListHelper.insert(any, strList);
                } else {
                    varVal = Parser.getNamedChildText(child, "dataValue");
                    if (varType.equals("string")) {
                        if (varVal == null)
                            varVal = "";
                        any.insert_string(varVal);
                    } else if (varType.equals("long")) {
                        int lVal = 0;
                        // The text is parsed as an int, so a non-numeric or out-of-range value
                        // throws NumberFormatException out of flush.
                        if (varVal != null)
                            lVal = (new Integer(varVal)).intValue();
                        any.insert_long(lVal);
                    } else if (varType.equals("double") || varType.equals("float")) {
                        double dVal = 0;
                        if (varVal != null)
                            dVal = (new Double(varVal)).doubleValue();
                        any.insert_double(dVal);
                    } else if (varType.equals("boolean") || varType.equals("bool")) {
                        boolean bVal = false;
                        // new Boolean(String) gives true only for "true" in any letter case; any
                        // other text gives false.
                        if (varVal != null)
                            bVal = (new Boolean(varVal)).booleanValue();
                        any.insert_boolean(bVal);
                    }
                }
                
                writeVariable(cfg, varId, any, scope);
            }
        }

    }

	
    /**
     * Writes the node's own data first, then for each configScope child finds or creates the
     * repository subscope and recurses, so parents are always written before their children. Each
     * subscope is addressed by a one-element name holding Scope.fullName(child).
     */
    void writeScope(ORB orb, Node scope, ConfigScope cfgScope) throws DeployerException {
        writeData(orb, scope, cfgScope);
        
        Node next;

        for (Node child = scope.getFirstChild(); child != null; child = next) {
            next = child.getNextSibling();
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("configScope")) {
                ConfigScope subScope = null;
                String[] cfgName = new String[1];
                cfgName[0] = Scope.fullName(child);
                try {
                    subScope = cfgScope.get_subscope(cfgName);
                    // A missing subscope is created. If it is still null afterwards, the null
                    // check below reports it as CONFIG_NO_SCOPE.
                    if (subScope == null)
                        subScope = cfgScope.create_subscope(cfgName);
                } catch (ConfigException ce) {
                    throw new ServiceDeployerException(ServiceDeployerException.CONFIG_CREATE_SCOPE, new String[] {
                        				Scope.fullName(child), 
                        				scope == m_config ? "root" : Scope.fullName(scope), ce.getMessage()});
                }
                if (subScope == null) {
                    throw new ServiceDeployerException(ServiceDeployerException.CONFIG_NO_SCOPE, Scope.fullName(child), 
                        scope == m_config ? "root" : Scope.fullName(scope));
                }
                writeScope(orb, child, subScope);
            }
        }

    }
    
				
    /**
     * Splits the colon-separated name and binds the value at that path, replacing any existing
     * binding. Each proper prefix is created as a subcontext when lookup reports it with a tk_null
     * kind, so "a:b:c" ensures ["a"] and ["a","b"] exist before binding ["a","b","c"].
     */
    void writeVariable(ConfigContext cfg, String varName, Any any, Node scope) throws DeployerException {
        String[] varFullName;
        java.util.StringTokenizer names = new java.util.StringTokenizer(varName, ":", false);
        varFullName = new String[names.countTokens()];
        int i = 0;
        while (names.hasMoreTokens()) {
            varFullName[i] = names.nextToken();
            ++i;
        }
        try {
            for (int j = 0; j < varFullName.length-1; j++) {
                String[] sub = new String[j+1];
                System.arraycopy(varFullName, 0, sub, 0, j+1);
                if (cfg.lookup(sub).type().kind() == TCKind.tk_null)
                    cfg.create_subcontext(sub);
            }
        


            // An existing value is unbound first so that the following bind replaces it.
            if (cfg.lookup(varFullName).type().kind() != TCKind.tk_null)
                cfg.unbind(varFullName);
            
            cfg.bind(varFullName, any);
        } catch (ConfigException ce){
            throw new ServiceDeployerException(ServiceDeployerException.CONFIG_BIND, new String[] {
            								varName, 
            								scope==m_config ? "root" : Scope.fullName(scope), 
            								ce.getMessage()});
        }
    }

}
