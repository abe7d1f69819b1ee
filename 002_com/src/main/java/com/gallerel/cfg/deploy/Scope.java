package com.gallerel.cfg.deploy;

import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
* A config scope represents a hierarchical
* deployment component optionally containing multiple namespaces.
* 
*/
public class Scope {
    // class constants
    // The delimiter to separate nodes in a scope name, for example "domain_a.container_x.service_y"
    public static final int SCOPE_DELIMITER = '.';
    public static final String SCOPE_DELIMITER_STR = ".";


    /** Scope element (DOM) */
    private Element element;

    public Scope(Element element) {
        this.element = element;
    }

    /**
     * A new scope defaults to insert mode, matching insertMode().
     */
    protected Scope(Document doc) {
        element = doc.createElement("configScope");
        element.setAttribute("operation", "add");
    }

    public Element getElement() {
        return element;
    }

    protected void importIntoDocument(Document doc) {
        if(doc != element.getOwnerDocument()) {
            // The import replaces the element with a copy owned by doc; the original node stays in
            // its old tree.
            element = (Element)doc.importNode(element, true);
        }
    }
    
    public String toString() {
        return getLongName();
    }
    
    public String getLongName() {
        return Parser.getChildElementValue(element, "dataId");
    }
    
    /**
     * Tells whether or not this scope is to be inserted
     * or deleted (the opposite of inserting at the moment)
     * @return true if new scope
     */
    public final boolean insertMode() {
        String operation = Parser.getElementAttribute(element, "operation");
        // A missing operation attribute counts as "add"; any value other than "add" means delete.
        return operation == null || operation.equals("add");        
    }
    
    /**
     * For scope 'cfivm.a.b.c', the scope name is 'c'.
     * @return the short name of the scope, i.e that part
     * of the scope name that's right of the last '.'.
     * If the scope name does not contain a '.' the
     * long scope name is returned.
     */
    public String getName() {
        String longname = getLongName();
        if(longname != null) {
            int lastdot = longname.lastIndexOf(SCOPE_DELIMITER);
            // A dot at the first or last position is not treated as a separator; ".a" and "a."
            // come back whole.
            if(lastdot > 0 && lastdot < longname.length()-1) {
                return longname.substring(lastdot+1);
            } 
        } 
        return longname;
    }
    
    public String getParentScopeName() {
        String longname = getLongName();
        if(longname != null) {
            int lastdot = longname.lastIndexOf(SCOPE_DELIMITER);
            // Returns null for a name with no dot or with a dot only at either end, unlike the
            // static getParentScopeName.
            if(lastdot > 0 && lastdot < longname.length() - 1) {
                return longname.substring(0, lastdot);
            }
        }
        return null;
    }

    public Scope getRootScope() {
        Document doc = element.getOwnerDocument();
        // Returns the first configScope in document order, which is the outermost one for a nested
        // tree.
        return new Scope((Element)doc.getElementsByTagName(
                "configScope").item(0));
    }
    
    public Scope getParentScope() {
        Node parent = element.getParentNode();
        
        if(parent != null && parent.getNodeName().equals("configScope")) {
            return new Scope((Element)parent);
        }
        
        return null;
    }

    /** 
     * Look for a matching child scope. Convenience method
     * for {@link #getChildScope(String, boolean)}
     * @param scopeName
     * @return matching child scope, possibly <i>this</i>
     */    
    public Scope getChildScope(String scopeName) {
       return getChildScope(scopeName, false);
    }
    
    /** 
     * Look for matching child scope, level by level, and optionally create it
     * @param scopeName long scope name
     * @return matching child scope, <i>this</i> for an empty name,
     * or null if not found and not created
     */
    public Scope getChildScope(String scopeName, boolean create) {
        if((scopeName == null) || (scopeName.length() == 0)) {
            return this;
        }
        
        StringTokenizer tok = new StringTokenizer(scopeName, SCOPE_DELIMITER_STR);
        
        Scope parent = this;
        Scope found = null;
        // Walks one level per dot-separated token; for example, "a.b" matches a child named a,
        // then a grandchild named b.
        while(tok.hasMoreTokens()) {
            found = null;
            String name = tok.nextToken();
            // Look for matching child scope.
            Node child = null;
            for (child = parent.element.getFirstChild(); child != null;
                 child = child.getNextSibling()) {
                // Ignore all nodes that are not scope elements.
                if ((child.getNodeType() != Node.ELEMENT_NODE) ||
                    (!child.getNodeName().equals("configScope"))) {
                    continue;
                }
                
                // found keeps the last scope examined, so child being null is what signals "no
                // match", not found.
                found = new Scope((Element)child);
                
                if(name.equals(found.getName())) {
                    break;
                }
            }
            if(child == null) {
                if(!create) {
                    return null;
                } else {
                    // New nodes come from the owner document, so they can be appended to parent
                    // without importing.
                    Element scopeNode = element.getOwnerDocument().createElement("configScope");
                    scopeNode.setAttribute("operation", "add");

                    Element dataIdNode = element.getOwnerDocument().createElement("dataId");
                    dataIdNode.appendChild(element.getOwnerDocument().createTextNode(name));
                    scopeNode.appendChild(dataIdNode);
                    
                    found = new Scope(scopeNode);
                    parent.addChildScope(found);
                }
            }     
            // A newly created level becomes the parent of the next token, so a whole missing path
            // is created.
            parent = found;
        }
        return found;
    }
    
    /** Add child scope */
    public void addChildScope(Scope scope) {
        element.appendChild(scope.element);
    }
    
    public void addConfigData(ConfigData data) {
        element.appendChild(data.getElement());
    } 
    
    /** Replace existing config data */
    public void replaceConfigData(ConfigData existing, ConfigData cd) {
        element.replaceChild(cd.getElement(), existing.getElement());
    }

    public void removeConfigData(ConfigData cd) {
        element.removeChild(cd.getElement());
    }
    
    public void remove() {
        element.getParentNode().removeChild(element);        
    }
    
    /** Get config data directly under this scope */
    public ConfigData getConfigData(String dataId) {
        return getConfigData(dataId, false);
    }
    
    /** 
     * Get config data under this scope, optionally also
     * searching the parent scopes.
     */
    public ConfigData getConfigData(String dataId, boolean searchParents) {        
        // Look for a matching config data instance.
        Scope scope = this;
        // With searchParents set, the nearest enclosing configScope wins; dataId must not be null.
        while(scope != null) {
        for (Node child = scope.element.getFirstChild(); child != null;
             child = child.getNextSibling()) {
            // Ignore all nodes that are not config data elements.
            if ((child.getNodeType() != Node.ELEMENT_NODE) ||
                (!child.getNodeName().equals("configData"))) {
                continue;
            }
            
            if(dataId.equals(Parser.getChildElementValue((Element)child, "dataId"))) {
                return new ConfigData((Element)child);
            }
        }
            if(!searchParents) {
                return null;
            }
            scope = scope.getParentScope();
        }
        return null;
    }

    public static String getParentScopeName(String dataId) {
        int lastDot = dataId.lastIndexOf(SCOPE_DELIMITER);
        String parentScopeName;
        // Unlike the instance method, a leading dot gives an empty parent name and a trailing dot
        // still splits.
        if (lastDot < 0) {
            parentScopeName = null;
        } else {
            parentScopeName = dataId.substring(0, lastDot);
        }
        return(parentScopeName);
    }
}
