package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ConfigurationValue;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public abstract class Config extends AbstractConfigurationViewFactory 
    implements ConfigStore {


    /**
     * A&nbsp;Config constructor initializes a &quot;configuration&quot;
     * DocumentFragment. this.m_config may also be used to access
     * the document.
     *
     * @param d Driver instance.
     */

    public Config(Driver d) {
        // Every element this class builds comes from this factory document, so nodes it creates
        // can be inserted into m_config without importing.
        m_driver = d;
        m_doc_factory = m_driver.getDeployer().getParser().getFragmentFactory();
        m_config = m_doc_factory.createDocumentFragment();
        // Every method that changes m_config sets this flag to true; nothing in this class sets it
        // back to false.
        m_dirty = false;
    }

    public abstract void flush() throws DeployerException;

    /**
     *  Coallesce the contents of the &lt;configData&gt; sections from
     *  the parse tree into the configuration database.
     *
     *  @param node root of a parse tree for an &lt;itadmin&gt; document.
     *
     *  @exception DeployerException if there was an error validating
     *  the &lt;configData&gt; data.
     */

    public void addSection(Node node, ConfigurationAdvice advice, int indent) 
        throws DeployerException {
        Node nc = null;
        // The next sibling is read before handling n because addScope may unlink n from its
        // parent, after which n.getNextSibling() would no longer walk the original list.
        for (Node n = node.getFirstChild(); n != null; n = nc) {
            // get next sibling first,  because n might be cut out of the tree
            nc = n.getNextSibling();
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) n;

                if (e.getNodeName().equals("configScope")) {
                    addScope(e);
                } else if (e.getNodeName().equals("configData")) {
                    addData(e, advice, indent);
                }
            }
        }

    }

    /**
     * Builds a configData element with the shape addData(Node, ...) expects: a scope attribute,
     * then dataId, dataType and one value element per list entry.
     */
    public void addData(String scope, ConfigurationValue val, ConfigurationAdvice advice, int indent) throws DeployerException {

        //
        // Construct a configData fragment from the value in order to pass to addData
        //
        Element configDataEltFromConfValue = m_doc_factory.createElement("configData");
        configDataEltFromConfValue.setAttribute("scope", scope);

        Element dataIdElt = m_doc_factory.createElement("dataId");
        Text dataIdText = m_doc_factory.createTextNode(val.getId());
        dataIdElt.appendChild(dataIdText);
        configDataEltFromConfValue.appendChild(dataIdElt);

        Element dataTypeElt = m_doc_factory.createElement("dataType");
        Text dataTypeText = m_doc_factory.createTextNode(val.getType());
        dataTypeElt.appendChild(dataTypeText);
        configDataEltFromConfValue.appendChild(dataTypeElt);

        List valList = null;
        String dataValueElemName = null;
        // Classpath entries are written as jarDataValue so that validateClasspathData resolves
        // them as entry-point jars; all other types use plain dataValue.
        if ("classpath".equals(val.getType())) {
            dataValueElemName = "jarDataValue";
            valList = val.getValue();
        } else {
            dataValueElemName = "dataValue";
            valList = val.getValue();
        }
        for (Iterator it = valList.iterator(); it.hasNext(); ) {
            String dataVal = (String)it.next();

            Element dataValueElt =m_doc_factory.createElement(dataValueElemName);
            Text dataValueText = m_doc_factory.createTextNode(dataVal);
            dataValueElt.appendChild(dataValueText);
            configDataEltFromConfValue.appendChild(dataValueElt);
        }

        addData(configDataEltFromConfValue, advice, indent);
    }


    /**
     * Adds or replaces one configData entry. Validation can rewrite the node first, configuration
     * advice can change or veto it, and the result replaces any entry with the same dataId in the
     * target scope.
     */
    public void addData(Node node, ConfigurationAdvice advice, int indent)
        throws DeployerException {
        /* Import the node to m_config Document Fragment */
        Node importedNode;
        // A node already owned by the factory document is used as it is; a node from another
        // document is deep-copied, because DOM forbids inserting a foreign-owned node.
        if (node.getOwnerDocument() == m_doc_factory) {
            importedNode = node;
        } else {
            importedNode = m_doc_factory.importNode(node, true);
        }

        String scope = null;

        // Validate
        try {
            // validateData may rewrite importedNode (resolving references, joining a classpath,
            // converting list types), so the steps below must run after it. The scope it returns
            // is the one the entry is filed under.
            scope = validateData(importedNode);
         } catch (CoreDeployerException cde) {
            // configData ref's have ignoreIfNotDefined
            if (cde.code() == CoreDeployerException.CONFIGDATA_REFERENCED_NOT_DEFINED
                && "true".equalsIgnoreCase(
                    ((Element) Parser.getNamedChild(
                                importedNode, "configDataRef")).
                        getAttribute("ignoreIfNotDefined"))) {

                // Only a reference-not-found failure (code 45, the code copyValues throws) on an
                // entry whose configDataRef has ignoreIfNotDefined="true" is swallowed; the entry
                // is then dropped without being stored. Any other failure propagates.
                return;
            } else {
                throw cde;
            }
        }

        // Check the existing scopes (ancestor and descendant)

        Node ancestorScope = null;
        // An absent scope attribute reads as an empty string from getAttribute, so both null and
        // empty mean the root of m_config.
        if ((scope != null) && (scope.length() != 0)) {
            ancestorScope = getScope(m_config, scope);
        } else {
            ancestorScope = m_config;
        }

        String name = Parser.getNamedChildText(importedNode, "dataId");
        // The ConfigurationValue is a detached copy of the entry's id, type and values; advice
        // works on it, and changes reach the tree only by copying its values back below.
        if (advice != null) {
            StringBuffer debugBuff = null;
            String type = Parser.getNamedChildText(importedNode, "dataType");
            ConfigurationValue confValue = new ConfigurationValue(
                    name,
                    type);

            confValue.setValue(get_data_value_as_list(importedNode));
            try {
                // When advice reports a change, every dataValue child is replaced by the advised
                // list. When it returns false, the node is stored unchanged.
                if (advice.request_addition(indent, confValue)) {
                    if (logger.isDebugEnabled()) {
                        debugBuff = new StringBuffer();
                        debugBuff.append(
                            "Configuration advice has applied update to : ")
                                    .append(confValue.getType())
                                    .append(" ")
                                    .append(confValue.getId());
                        debugBuff.append("\n\told value: ");
                    }

                    // clear old values from importedNode.
                    boolean first = true;
                    Node tnext = null;
                    // The next sibling is cached before each step because the current node may be
                    // removed inside the loop.
                    for (Node tnode = importedNode.getFirstChild();
                                tnode != null;
                                    tnode = tnext) {
                        tnext = tnode.getNextSibling();

                        if (tnode.getNodeType() == Node.ELEMENT_NODE
                        && tnode.getNodeName().equals("dataValue")) {
                            if (logger.isDebugEnabled()) {
                                if (!first) {
                                    debugBuff.append(", ");
                                }
                                first = false;
                                debugBuff.append(Parser.getNodeText(tnode));
                            }

                            (tnode.getParentNode()).removeChild(tnode);
                        }
                    }

                    if (logger.isDebugEnabled()) {
                        debugBuff.append("\n\tnew value: ");
                    }

                    // Add new values to the importedNode
                    for (Iterator i = confValue.getValue().iterator();
                        i.hasNext(); ) {
                        Element dataValue = m_doc_factory
                           .createElement("dataValue");
                        importedNode.appendChild(dataValue);
                        String value = (String) i.next();
                        dataValue.appendChild(m_doc_factory.createTextNode(value));
                        if (logger.isDebugEnabled()) {
                            debugBuff.append(value);
                            if (i.hasNext()) {
                                debugBuff.append(", ");
                            }
                        }
                    }

                    if (logger.isDebugEnabled()) {
                        logger.debug(debugBuff.toString());
                    }

                } // else configuration advice doesn't change a thing.
            } catch (DeployerException de) {
                // Code 57 from the advice means the addition is refused: the method returns
                // without storing the entry or setting m_dirty. Any other code propagates.
                if (de.code() == CoreDeployerException.CONFIGURATION_CHANGE_REFUSED_UNSET) {
                    if (logger.isDebugEnabled()) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(
                            "configuration advice prevents addition of ");
                        buffer.append(confValue.toString());
                        buffer.append(" to ");
                        buffer.append(scope);
                        buffer.append(", reason: ");
                        buffer.append(de.getMessage());
                        logger.debug(buffer.toString());
                    }

                    return;
                } else {
                    throw de;
                }
            }
        } // end if advice

        // If the ancestor scope is not present, create it
        if (ancestorScope == null) {
            // The scope is created only after validation and advice succeed, so a rejected or
            // ignored entry leaves no empty scope behind.
            ancestorScope = createScope(m_config, scope);
        }

        // Check if a value already exists; replace if so
        Node data = getData(ancestorScope, name);
        // Entries are keyed by dataId within a single scope. An existing entry is replaced in
        // place, which keeps its position among its siblings; a new one goes at the end.
        if (data != null) {
            ancestorScope.replaceChild(importedNode, data);
        } else {
            ancestorScope.appendChild(importedNode);
        }
        m_dirty = true;
    }

    /**
     *  Copy a &lt;configScope&gt; section into the configuration
     *  database.
     *
     *  @param nodeToImport &lt;configScope&gt; element
     */

    public void addScope(Node nodeToImport) throws DeployerException {
        Node importedNode;
        // The full name is read from the node as given, before any import, because it is used to
        // find the parent scope.
        String scope = Scope.fullName(nodeToImport);

        if (m_doc_factory == nodeToImport.getOwnerDocument()) {
            importedNode = nodeToImport;
        } else {
            importedNode = m_doc_factory.importNode(nodeToImport, true);
        }

        // Set short name
        String aScope = Scope.lastName(scope);
        // The stored node keeps only the last segment of its name; its position in the tree
        // supplies the rest.
        Scope.setName(importedNode, aScope);

        // A missing parent chain is created from the root, so a scope can be added before its
        // ancestors.
        Node parentScope = getParentScope(m_config, scope);
        if (parentScope == null) {
            // just create it in the root if it doesn't already exist
            parentScope = createScope(m_config, Scope.fullAncestor(scope));
        }

        // When a scope with this short name already exists under the parent, the incoming node is
        // detached from its source tree and discarded. None of its content is merged into the
        // existing scope.
        Node existingNode = null;
        // see if there's already a node with that name
        if ((existingNode = getScope(parentScope, aScope)) ==  null) {
            // didn't find one - add a new config scope node
            if (parentScope == m_config) {
                // ancestor is root
                m_config.appendChild(importedNode);
            } else {
                parentScope.appendChild(importedNode);
            }
        } else {
            // we already have a configScope node, remove this one
            nodeToImport.getParentNode().removeChild(nodeToImport);
        }

        m_dirty = true;
    }

    /**
     * Get reference to a configScope node.
     *
     * @param scope A string of the form &quot;a.b.c&quot;.
     * @return Reference to the configScope node or null if not found.
     */

    public Node getScope(String scope) {
        return getScope(m_config, scope);
    }

    /**
     * Resolves a dotted name one segment at a time. For "a.b.c" it finds child "a" of ancestor,
     * then looks up "b.c" under it. Only direct children are searched, and null is returned as
     * soon as any segment is missing.
     */
    protected Node getScope(Node ancestor, String scope) {
        String aScope = Scope.firstName(scope);
        Node existingNode = null;

        // see if there's already a node with that name
        for (Node n = ancestor.getFirstChild();
             n != null;
             n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) n;
                if (e.getNodeName().equals("configScope")
                    && aScope.equals(Scope.fullName(n))) {
                    existingNode = n;
                    break;
                }
            }
        }

        if (existingNode != null) {
            if (!aScope.equals(scope)) {
                // The +1 skips the dot, so "a.b.c" becomes "b.c".
                return getScope(existingNode,
                                scope.substring(aScope.length() + 1));
            }
        }
        return existingNode;
    }

    /**
     * Get the scope that is the parent of the current scope. That is, remove
     * the last scope element from the current scope and find the node of
     * that scope.
     * 
     * @param root
     *            The scope relative to which scopes are looked up
     * @param scope
     *            The scope whose parent is wanted
     * @return The parent scope of the scope parameter, or null if not found
     */
    protected Node getParentScope(Node root, String scope) {

        // A null ancestor means the scope is top level, so its parent is the given root.
        String parentScope = Scope.fullAncestor(scope);
        Node ancestorScope = null;
        if (parentScope == null) {
            // a top level scope has the root as its parent
            ancestorScope = root;
        } else {
            // The scope was completely qualified.
            ancestorScope = getScope(root, parentScope);
        }
        return ancestorScope;

    }

    /**
     * Get the config data corresponding to the requested attributes,
     * searching the enclosing scopes if it is not found in root.
     * 
     * @param root
     *            The scope node searched first
     * @param scope
     *            The full name of that scope
     * @param name
     *            The name of the attribute
     * @return The configData node, or null if not found
     */
    public Node getDataInEnclosingScope(Node root, String scope, String name) {
        // Looks up name in root first and then walks outward one scope at a time to the root of
        // m_config. For scope "a.b.c" the search order is root, then "a.b", then "a", then the top
        // level. The first match wins.
        Node ancestorScope = null;
        Node data = null;
        data = getData(root, name);
        if (data == null && scope != null) {
            ancestorScope = root;

            // Determine the 'current' scope and its parent
            String parentScope = scope;
            String currentScope = null;
            // A single-segment scope has only the top level of m_config above it.
            if (Scope.firstName(parentScope).equals(parentScope)) {
                // Top level for this Config
                currentScope = null;
                ancestorScope = m_config; // root node of this Config
            } else {
                currentScope = Scope.fullAncestor(parentScope);
                ancestorScope = getParentScope(m_config, parentScope);
            }

            // The loop ends once the top level has been searched (currentScope == null) or when a
            // parent scope cannot be found.
            while (ancestorScope != null) {
                logger.debug("LOOKING FOR " + name + " IN " + currentScope);
                data = getData(ancestorScope, name);
                if (data != null) {
                    logger.debug("FOUND DATA ");
                    break;
                } else if (currentScope == null) {
                    break;
                } else if (Scope.firstName(currentScope).equals(currentScope)) {
                    ancestorScope = m_config;
                    currentScope = null;
                } else {
                    //current scope will be a dotted scope
                    parentScope = currentScope;
                    currentScope = Scope.fullAncestor(currentScope);
                    ancestorScope = getParentScope(m_config, parentScope);
                }
            }//end of while

        }
        if (data == null) {
            logger.debug("data node is null");
        }
        return data;
    }

    /**
     * Returns the first direct configData child whose dataId equals name, or null. Nested scopes
     * are not searched.
     */
    public Node getData(Node scope, String name) {
        Node rc = null;

        // see if there's already a node with that name
        for (Node n = scope.getFirstChild();
             n != null;
             n = n.getNextSibling()) {
            if ((n.getNodeType() == Node.ELEMENT_NODE)
                && n.getNodeName().equals("configData")
                && name.equals(Parser.getNamedChildText(n, "dataId"))) {
                rc = n;
                break;
            }
        }

        return rc;
    }

    /**
     * Validate the content of a configData node.
     * 
     * @return The configuration scope within which this data is valid.
     */

    protected String validateData(Node node) throws DeployerException {
        // Checks the required children and type-specific rules. Several types also rewrite the
        // node in place, so the node's final content can differ from its input.
        String name = Parser.getNamedChildText(node, "dataId");

        if (name == null) {
            throw new CoreDeployerException(CoreDeployerException.CONFIGDATA_NO_ID);
        }

        String scope = ((Element) node).getAttribute("scope");

        String type = Parser.getNamedChildText(node, "dataType");

        if (type == null) {
            throw new CoreDeployerException(CoreDeployerException.CONFIGDATA_NO_TYPE, 
                                            name, 
                                            scope);
        }

        // References are resolved before the type checks so that the copied values are the ones
        // validated.
        Node tmpref = Parser.getNamedChild(node, "configDataRef");
        if (tmpref != null) {
            m_driver.getValuesFromConfig((Element) node);
        }
        
        // Only the first dataValue is checked for the scalar types; any further values are not
        // parsed.
        String value = Parser.getNamedChildText(node, "dataValue");

        // Boolean values must be "true" or "false", ignoring case; no other spellings are
        // accepted.
        if (type.equals("bool") || type.equals("boolean")) {
            if (value == null) {
                throw new CoreDeployerException(
                                               CoreDeployerException.CONFIGDATA_NO_VALUE, 
                                               name, 
                                               scope);
            }
            if (!(value.equalsIgnoreCase("true")
                  || value.equalsIgnoreCase("false"))) {
                throw new CoreDeployerException(
                                               CoreDeployerException.CONFIGDATA_ILLEGAL_VALUE, 
                                               name, 
                                               (scope != null ? scope : "root"));
            }
        } else if (type.equals("long")) {
            if (value == null) {
                throw new CoreDeployerException(
                                        CoreDeployerException.CONFIGDATA_NO_VALUE,
                                        name,
                                        scope);
            }
            try {
                Long.parseLong(value);
            } catch (NumberFormatException nfe) {
                throw new CoreDeployerException(
                                        CoreDeployerException.CONFIGDATA_ILLEGAL_VALUE, 
                                        name, 
                                        scope);
            }
        } else if (type.equals("float")) {
            if (value == null) {
                throw new CoreDeployerException(
                                        CoreDeployerException.CONFIGDATA_NO_VALUE,
                                        name,
                                        scope);
            }
            try {
                Float.parseFloat(value);
            } catch (NumberFormatException nfe) {
                throw new CoreDeployerException(
                                        CoreDeployerException.CONFIGDATA_ILLEGAL_VALUE, 
                                        name, 
                                        scope);
            }
        } else if (type.equals("double")) {
            if (value == null) {
                throw new CoreDeployerException(
                                        CoreDeployerException.CONFIGDATA_NO_VALUE,
                                        name,
                                        scope);
            }
            try {
                Double.parseDouble(value);
            } catch (NumberFormatException nfe) {
                throw new CoreDeployerException(
                                        CoreDeployerException.CONFIGDATA_ILLEGAL_VALUE, 
                                        name, 
                                        scope);
            }
        } else if (type.equals("classpath")) {
            // Classpath is the only type whose scope comes from the rewriting step rather than the
            // earlier read.
            scope = validateClasspathData((Element) node);
        } else if (type.equals("ntDependList")) {
            validateNTDependData((Element) node);
        } else if (type.equals("appendList")) {
            validateAppendData((Element) node);
        } else if (type.equals("prependList")) {
            validatePrependData((Element) node);
        } else if (type.equals("string") || type.equals("list") || type.equals("csv_list")) {
            // these are valid, but require no special validation.
        } else {
            throw new CoreDeployerException(
                                        CoreDeployerException.CONFIGDATA_ILLEGAL_TYPE,
                                        name,
                                        scope);
        }

        return scope;
    }

    /**
     * Validate classpath
     */
    protected String validateClasspathData(Element node)
        throws DeployerException {
        // Joins every jar and plain value into one path string. For example, a resolved jar
        // "x.jar" followed by a dataValue "lib" gives "x.jar" + File.pathSeparator + "lib", such
        // as "x.jar:lib" on Unix.
        StringBuffer newValue = new StringBuffer();
        boolean invob = m_driver.getDeployer().getProperties().invob();
        // When invob is set, the running JVM's class path is placed first, and jars that cannot be
        // resolved are skipped instead of raising code 34.
        if (invob) {
            newValue.append(System.getProperty("java.class.path"));
        }

        for (Node n = node.getFirstChild();
                 n != null;
                 n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                // The length before each entry decides whether a separator is needed, so the
                // result never starts with one.
                int begin = newValue.length();
                String val;
                if (n.getNodeName().equals("jarDataValue")) {
                    val = Parser.getNodeText((Element)n);
                    String newval = 
                        m_driver.getDeployer().getInstall().getEntryPointJarPath(val);
                    if (newval ==  null) {
                        if (!invob) {
                            throw new CoreDeployerException(
                                    CoreDeployerException.CONFIGDATA_CLASSPATH_JAR_NOT_FOUND,
                                    val);
                        }
                    } else {
                        if (begin > 0) {
                            newValue.append(File.pathSeparator);
                        }
                        newValue.append(newval);
                    }
                } else if (n.getNodeName().equals("dataValue")) {
                    val = Parser.getNodeText(n);
                    if (val != null) {
                        if (begin > 0) {
                            newValue.append(File.pathSeparator);
                        }
                        newValue.append(val);
                    }
                }
            }
        }
        // remove old data Values
        Node nd = null;
        // The old value elements are removed only after the join, and the next sibling is cached
        // because removal unlinks n.
        for (Node n = node.getFirstChild();
                 n != null;
                 n = nd) {
             nd = n.getNextSibling();            
            if (n.getNodeType() == Node.ELEMENT_NODE
                && (n.getNodeName().equals("dataValue") 
                        || n.getNodeName().equals("jarDataValue"))) { 
                node.removeChild(n);
            }
        }

        // The replacement is created from the node's own document, so it can be appended without
        // importing.
        Document doc = node.getOwnerDocument();
        Node valueNode = doc.createElement("dataValue");
        valueNode.appendChild(doc.createTextNode(newValue.toString()));
        node.appendChild(valueNode);

        Node type = Parser.getNamedChild(node, "dataType");
        // After joining, the entry holds a single string, so its type is changed to "string" and
        // later readers treat it as one value.
        Parser.setNodeText(type, "string");

        return node.getAttribute("scope");
    }

    /**
     *  validations and conversions for ipconfig NTDependentServices.
     */

    protected void validateNTDependData(Element node)
        throws DeployerException {
        // Each value is mapped through the driver. A value with no text, or one the driver maps to
        // null, is removed from the entry.
        Node nd = null;
        for (Node n = node.getFirstChild();
                 n != null;
                 n = nd) {
            nd = n.getNextSibling();
            if ((n.getNodeType() == Node.ELEMENT_NODE)
                && n.getNodeName().equals("dataValue")) {
                Element dataValue = (Element)n;
                String oldValue = Parser.getNodeText(dataValue);
                String newValue =
                    (oldValue == null
                     ? null
                     : m_driver.getNTServiceName(oldValue));
                if (newValue == null) {
                    // remove the value
                    node.removeChild(n);
                } else {
                    Parser.setNodeText(dataValue,
                                       newValue);
                }
            }
        }

        Node type = Parser.getNamedChild(node, "dataType");
        // Rewritten as a plain list so stored entries never keep the ntDependList type.
        Parser.setNodeText(type, "list");
    }

    /**
     * Copy the values from the referenced configData location.
     *
     * @param node Element that contains the configDataRef tag.
     */

    public void copyValues(Element node) throws DeployerException {
        Node ref = Parser.getNamedChild(node, "configDataRef");
        String refScope = Parser.getNamedChildText(ref, "refScope");
        String id = Parser.getNamedChildText(ref, "refId");

        Node newScope = null;
        if ((refScope != null) && (refScope.length() != 0)) {
            newScope = getScope(m_config, refScope);
        } else {
            newScope = m_config;
        }

        if (newScope == null) {
            throw new CoreDeployerException(
                                           CoreDeployerException.CONFIGDATA_REFERENCED_NOT_DEFINED, 
						   id, refScope);
        }

        Node data = getData(newScope, id);

        if (data == null) {
            throw new CoreDeployerException(
                                 CoreDeployerException.CONFIGDATA_REFERENCED_NOT_DEFINED, 
                                 id, refScope);
        }

        // Remove old reference & values
        node.removeChild(ref);

        // Both value kinds are cleared before copying, so the result holds only the referenced
        // values.
        Node nextnode = null;
        for (Node n = node.getFirstChild(); n != null; n = nextnode) {
            nextnode = n.getNextSibling();
            if ((n.getNodeType() == Node.ELEMENT_NODE)
            && (n.getNodeName().equals("dataValue")
                 || n.getNodeName().equals("jarDataValue"))) {
                node.removeChild(n);
            }
        }

        int i = 0;
        for (Node n = data.getFirstChild();
                 n != null;
                 n = n.getNextSibling()) {
            if ((n.getNodeType() == Node.ELEMENT_NODE)
                && (n.getNodeName().equals("dataValue"))) {
                // Copied values are imported into the node's own document, which may differ from
                // the one owning the referenced entry.
                Node up = node.getOwnerDocument().importNode(n, true);
                node.appendChild(up);
                i++;
            }
        }
    }

    /**
     *  validate a prepend list if the data exists, returns false if not
     */

    protected boolean validatePrependData(Element node)
        throws DeployerException {
        // Adds values from an existing entry with this dataId, in this scope or an enclosing one,
        // after the node's own values, skipping values already present. The node's own values
        // therefore come first. The type becomes "list" whether or not an entry was found.
        boolean found = false;
        // Check the existing scopes (ancestor and descendant)
        Node ancestorScope = null;
        String scope = node.getAttribute("scope");
        if ((scope != null) && (scope.length() != 0)) {
            ancestorScope = getScope(m_config, scope);
        } else {
            ancestorScope = m_config;
        }

        String name = Parser.getNamedChildText(node, "dataId");
        // If the ancestor scope is not present, create it
        if (ancestorScope == null) {
            // A missing scope is created here even though the node is only being validated, so
            // this check changes m_config.
            ancestorScope = createScope(m_config, scope);
        }
        Node data = getDataInEnclosingScope(ancestorScope, scope, name);
        if (data != null) {
            found = true;
            if (logger.isDebugEnabled()) {
                
                logger.debug("found existing configData for " + name);
            }
            String type = Parser.getNamedChildText(data, "dataType");
            for (Node n = data.getFirstChild();
                     n != null;
                     n = n.getNextSibling()) {
                if ((n.getNodeType() == Node.ELEMENT_NODE)
                    && (n.getNodeName().equals("dataValue"))) {
                    // Append it if it doesn't already exist
                    if (!checkDataExistsInList(node, n)) {
                        String value = Parser.getNodeText(n);
                        Node up = node.getOwnerDocument().importNode(n, true);
                        if (logger.isDebugEnabled()) {
                  
                            logger.debug("Appending dataValue " + value);
                        }
                        node.appendChild(up);
                    }
                    continue;
                }
            }
        } else if (logger.isDebugEnabled()) {
           
            logger.debug("configData not defined yet for " + name);
        }
        Node type = Parser.getNamedChild(node, "dataType");
        Parser.setNodeText(type, "list");

        return found;
    }


    /**
     *  validate an append list if the data exists, returns false if not
     */

    protected boolean validateAppendData(Element node)
        throws DeployerException {
        // Inserts values from an existing entry before the node's first own value, skipping
        // duplicates, so the existing values come first and keep their order. If the node has no
        // dataValue, firstNode is null and insertBefore appends.
        boolean found = false;
        Node firstNode = null;
        for (Node n = node.getFirstChild();
                 n != null;
                 n = n.getNextSibling()) {
            if ((n.getNodeType() == Node.ELEMENT_NODE)
                && (n.getNodeName().equals("dataValue"))) {
                firstNode = n;
                break;
            }
        }

        // Check the existing scopes (ancestor and descendant)
        Node ancestorScope = null;
        String scope = node.getAttribute("scope");
        if ((scope != null) && (scope.length() != 0)) {
            ancestorScope = getScope(m_config, scope);
        } else {
            ancestorScope = m_config;
        }
        String name = Parser.getNamedChildText(node, "dataId");
        // If the ancestor scope is not present, create it
        if (ancestorScope == null) {
            ancestorScope = createScope(m_config, scope);
        }
        // The search starts at the node's own scope and continues outward, so a value defined in
        // an enclosing scope is also used.
        Node data = getDataInEnclosingScope(ancestorScope, scope, name);
        if (data != null) {
            found = true;
            String type = Parser.getNamedChildText(data, "dataType");
            for (Node n = data.getFirstChild();
                     n != null;
                     n = n.getNextSibling()) {
                if ((n.getNodeType() == Node.ELEMENT_NODE)
                    && (n.getNodeName().equals("dataValue"))) {
                    String value = Parser.getNodeText(n);
                    String fVal = Parser.getNodeText(firstNode);
                    // Prepend it if it doesn't already exist
                    if (!checkDataExistsInList(node, n)) {
                        Node up = node.getOwnerDocument().importNode(n, true);
                        if (logger.isDebugEnabled()) {
                            logger.debug("Prepending dataValue " + value);
                        }
                        node.insertBefore(up, firstNode);
                    }
                    continue;
                }
            }
        }
        Node type = Parser.getNamedChild(node, "dataType");
        Parser.setNodeText(type, "list");

        return found;
    }

    /**
     * check if the data value exists in the list
     * @param node  node to check
     * @param data node to get the value to check for
     * @return  boolean  true if it exists
     */
    protected boolean checkDataExistsInList(Node node, Node data) {
        // Compares text exactly. A value with no text never counts as present.
        boolean found = false;
        String dataVal = Parser.getNodeText(data);
        for (Node n = node.getFirstChild();
                     n != null;
                     n = n.getNextSibling()) {
            if ((n.getNodeType() == Node.ELEMENT_NODE)
                && (n.getNodeName().equals("dataValue"))) {
                String value = Parser.getNodeText(n);
                if ((dataVal != null) && (dataVal.equals(value))) {
                    found = true;
                    if (logger.isDebugEnabled()) {
                           logger.debug(" " + dataVal + " exists already");
                    }
                    break;
                } else {
                      if (logger.isDebugEnabled()) {
                           logger.debug(" " + dataVal + " does not already exist");
                      }
                }
            }
        }
        return found;
       }
    /**
     *  addData adds an IorData (instead of Node) to the data config
     *
     *  @param val the data to add/update
     */

    public void addData(IorData val) throws DeployerException {

        Node data = null;
        Node ancestorScope = m_config;
        if (val.getScope() != null) {
            // A scope that does not exist leaves data null, so a new entry is built and addData
            // creates the scope.
            ancestorScope = getScope(m_config, val.getScope());

        }
        if (ancestorScope != null) {
            data = getData(ancestorScope, val.getVarName());
        }
        String temp = val.getIor();
        if (val.getPrefix() != null) {

            temp = val.getPrefix() + "=" + temp;
        }

        if (data != null) {
            Node n = Parser.getNamedChild(data, "dataValue");
            // For csv_list the value is joined onto the first existing value with ", ", so "a"
            // followed by "b" gives "a, b". For a "list" entry, or an entry with no dataValue, a
            // new dataValue element is appended. Any other type with an existing value is left
            // unchanged and m_dirty is not set.
            if (!val.getDataType().equals("list") && n != null) {
                if (val.getDataType().equals("csv_list")) {
                    String oldval = Parser.getNodeText(n);

                    String newval;
                    if (oldval != null) {
                        newval = oldval + ", " + temp;
                    } else {
                        newval = temp;
                    }
                    Parser.setNodeText(n, newval);
                    m_dirty = true;
                }

            } else {
                Node n3 = m_doc_factory.createElement("dataValue");

                n3.appendChild(m_doc_factory.createTextNode(temp));
                data.appendChild(n3);
                m_dirty = true;

            }

        } else {

            Element n1 = m_doc_factory.createElement("configData");

            if (val.getScope() != null)
                n1.setAttribute("scope", val.getScope());
            Node n3 = m_doc_factory.createElement("dataValue");

            n3.appendChild(m_doc_factory.createTextNode(temp));
            n1.appendChild(n3);

            Node n2 = m_doc_factory.createElement("dataId");
            n2.appendChild(m_doc_factory.createTextNode(val.getVarName()));
            n1.appendChild(n2);

            Node n4 = m_doc_factory.createElement("dataType");

            n4.appendChild(m_doc_factory.createTextNode(val.getDataType()));
            n1.appendChild(n4);

            // A null advice skips the advice step, but the new entry is still validated and its
            // scope is created.
            addData(n1, null, -1);

        }

    }

    /**
     * Create a new ConfigurationViewImpl object.  This method
     * should be overridden by extending classes so that in such
     * classes either ConfigurationViewImpl or an extension of
     * ConfigurationViewImpl may be returned.
     *
     * @param config The new instance of ConfigurationViewImpl should
     *               be initialized with config as a baseConfig.
     */
    protected ConfigurationViewImpl makeConfigurationViewImpl(Config config) {
        return new ConfigurationViewImpl(config);
    }

    /**
     * Create a ConfigurationView that represents a subset of the data
     * in this Config.  The configuration view that this method returns
     * can be used for getting configuration data but not as a target for 
     * adding data to a Config.
     *
     * @param observer This is a string that points at the item in this
     * Config on which the ConfigurationView should be based.
     */
    public ConfigurationView createConfigurationView(String observer) {
        if (logger.isDebugEnabled()) {
            logger.debug(
                "creating configuration view for observer '" +
                observer + "'"
            );
        }
        // The view is rooted at the whole configuration, and each existing prefix scope of the
        // observer is pushed from the outermost inward.
        ConfigurationViewImpl result = makeConfigurationViewImpl(this);
        //the result may be an extension of ConfigurationViewImpl
        logger.debug(
            "makeConfigurationViewImpl returned " +
            result.getClass().getName()
        );
        result.set_root(m_config);
        if (null != observer && !"".equals(observer)) {
            // For observer "a.b.c" the names tried are "a", "a.b" and "a.b.c". A missing scope is
            // logged and skipped, not created, and the loop continues with the longer names.
            StringTokenizer st = new StringTokenizer(observer, ".");
            String currentScope = null;
            while (st.hasMoreTokens()) {
                if (null == currentScope) {
                    currentScope = st.nextToken();
                } else {
                    currentScope = currentScope + "." + st.nextToken();
                }
                logger.debug(
                    "grabbing scope node '" + currentScope + "'"
                );
                Node scope = getScope(currentScope);
                if (null != scope) {
                    result.push_scope(currentScope);
                } else {
                    logger.debug(
                        "failed to find scope '" + currentScope + "' " +
                        "in configuration cache"
                    );
                }
            }
        }
        return result;
    }

    /*
    ** Internal APIs
    */

    /**
     * Create a scope node within a scope.
     *
     * @param ancestorScope Root scope in which to create the nested scope.
     *
     * @param scope full name (e.g., &quot;orb.foo.bar&quot;).
     *
     * @return Node of the end of the scope (e.g., &quot;bar&quot;).
     */
    protected Node createScope(Node ancestorScope, String scope) {
        // Reuses existing segments and creates only the missing ones. For "orb.foo.bar" the node
        // for "bar" is returned. A new scope stores its short name in a dataId child.
        String aScope = Scope.firstName(scope);

        // see if there's already a node with that name
        Node existingNode = getScope(ancestorScope, aScope);

        if (existingNode == null) {
            // actually create the scope
            existingNode = m_doc_factory.createElement("configScope");
            Element e = m_doc_factory.createElement("dataId");
            e.appendChild(m_doc_factory.createTextNode(aScope));
            existingNode.appendChild(e);
            ancestorScope.appendChild(existingNode);


            if (logger.isDebugEnabled()) {
                logger.debug("creating configuration scope '"
                                   + aScope + "'");
            }

        }

        // The recursion continues only while text remains after "first segment + dot". A trailing
        // dot therefore ends here, at the last complete segment.
        if (scope.length() > (aScope.length() + 1)) {
            scope = scope.substring(aScope.length() + 1);
            return createScope(existingNode, scope);
        }

        return existingNode;
    }

    /**
     * Collect the text of all dataValue children of a node.
     *
     * @param ior is the node whose dataValue children are read.
     *
     * @return Returns a List of Strings representing Text children.
     */
    protected LinkedList get_data_value_as_list(Node ior) {
        // Never returns null; a null node or one with no dataValue children gives an empty list.
        // Values with no text are added as they are returned by Parser.getNodeText.
        LinkedList data_value_as_list = new LinkedList();
        if (ior != null) {
            for (Node n = ior.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("dataValue")) {
                    data_value_as_list.add(Parser.getNodeText(n));
                }
            }
        }
        return data_value_as_list;
    }
            
    /**
     *  Driver for this Config object.
     */

    Driver m_driver;

    /**
     *  Fragment factory.
     */

    Document m_doc_factory;

    /**
     *  Root of the &quot;configuration&quot; DocumentFragment.
     */

    DocumentFragment m_config;

    /**
     *  Dirty flag.
     */

    boolean m_dirty;

    /*
     * Log4j stuff.
     */
    private static final Logger logger = 
       Logger.getLogger(Config.class.getName());

} // Config
