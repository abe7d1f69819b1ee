package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.service.ExtensorNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.NSScope;
import com.gallerel.webservices.wsdl.util.WSDLUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Title:        NodeImpl
 * Description:  Superclass for all WSDl Services Nodes
 *
 */

public abstract class NodeImpl implements Node {

    /** The qname of the Node obj */
    QName _qname;

    /** The Container node in the hierarchy */
    Node _container;

    /** The Namespace scope environment of the node */
    NSScope _local_scope;

    /** List of extensor value's */
    List _extensors;

    /** Documentation for the Node */
    StringBuffer _documentation;

    /**
     * Constructor
     */
    public NodeImpl(QName qname) {
        _qname = qname;
        _container = null;
        _local_scope = null;
        _extensors = new ArrayList();
    }

    /**
     * Returns the QName of the Node obj
     */
    public QName getQName() {
        return _qname;
    }

    /**
     * Changes the QName of the node.
     */
    public void setQName(QName qname) {
        _qname = qname;
    }

    /**
     * Returns the containing Node
     */
    public Node getContainer() {
        return _container;
    }

    /**
     * Sets the container
     */
    public void setContainer(Node node) {
        _container = node;
    }

    /**
     * Sets the Namespace scope
     */
    public void setNSScope(NSScope scope) {
        _local_scope = scope;
    }

    /**
     * Returns the namespace scope
     */
    public NSScope getNSScope() {
        return _local_scope;
    }

    /**
     * Returns the prefix associated with the namepsace identified
     * by the uri. If the node doesn't have any scope information
     * then search is passed onto its parent
     */
    public String getPrefixForURI(String uri) {
        // Resolution walks outward: the local scope is asked first, then each container in turn,
        // so an inner binding shadows an outer one for the same uri. Returns null when no scope up
        // the chain maps the uri.
        String prefix = null;
        if (_local_scope == null) {
            if (_container != null) {
                prefix = _container.getPrefixForURI(uri);
            }
        } else {
            prefix = _local_scope.get_prefix(uri);
            if (prefix == null && _container != null) {
                prefix = _container.getPrefixForURI(uri);
            }
        }
        return prefix;
    }

    /**
     * Returns an iterater to all the Extensor Nodes associated
     * with the node
     */
    public Iterator getExtensors() {
        return _extensors.iterator();
    }

    /**
     * adds an extensor to the node
     */
    public void addExtensor(ExtensorNode extensor) {
        _extensors.add(extensor);
    }

    /**
     * Removes the extensor from the node
     */
    public void removeExtensor(ExtensorNode extensor) {
        _extensors.remove(extensor);
    }

    /**
     * This is the reader API, which will convert the
     * Qname and attribute list to a typed extensor node.
     */
    public void addExtensor(QName qname, Attributes attribs)
      throws Exception {
       // Any exception raised while building the typed extensor propagates unchanged and nothing
       // is added to the list.
       addExtensor(WSDLUtils.createExtensor(qname, attribs));
    }

    /**
     * return the extensor value for a particular extensor/property
     * pair
     */
    public String getExtensorValue(QName qname, String key) {
        // Only the first extensor with a matching qname is consulted; later extensors with the
        // same qname are never read, even if the first lacks the key.
        for (Iterator iter = getExtensors(); iter.hasNext(); ) {
            ExtensorNode extensor = (ExtensorNode) iter.next();
            if (extensor.getQName().equals(qname)) {
                return extensor.getProperty(key);
            }
        }
        return null;
    }

    /**
     * Returns the first extensor with the given qname, or null
     */
    public ExtensorNode getExtensor(QName qname){
         for(Iterator iter = getExtensors(); iter.hasNext(); ){
             ExtensorNode node = (ExtensorNode)iter.next();
             if(node.getQName().equals(qname)) {
                return node;
             }
         }
         return null;
    }

    /**
     * set the value for particular extensor-key pair
     */
    public void setExtensorValue(QName qname, String key, String value) {
        // Updates only the first extensor with a matching qname; if none matches, the call does
        // nothing and no extensor is created.
        for (Iterator iter = getExtensors(); iter.hasNext(); ) {
            ExtensorNode extensor = (ExtensorNode) iter.next();
            if (extensor.getQName().equals(qname)) {
                extensor.setProperty(key, value);
                break;
            }
        }
    }

    /**
     * Removes all the extensors from the node
     */
    public void removeExtensors() {
        // Replaces the list rather than clearing it, so an iterator obtained earlier from
        // getExtensors keeps walking the old entries and an instance sharing the old list keeps
        // them.
        _extensors = new ArrayList();
    }

    /**
     * return the documentaion string for the node
     */
    public String getDocumentation() {
        if (_documentation != null) {
            return _documentation.toString();
        }
        return null;
    }

    /**
     * Adds a documentation string to the node
     */
    public void addDocumentation(StringBuffer documentation) {
        // Stores the caller's buffer itself, so later appends by the caller show up in
        // getDocumentation.
        _documentation = documentation;
    }

    /**
     * Return the type of the Node obj
     */
    public abstract Integer getNodeType();

    /**
     * Returns the Node obj as a String
     */
    public String toString() {
        // A null qname yields an empty string instead of throwing.
        return (_qname == null)? "" : _qname.toString();
    }
}
