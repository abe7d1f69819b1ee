package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.service.MessageNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.RefNode;

/**
 * Title:        RefNode
 * Description:  Reference to a message that is associated with an operation
 *
 */

public class RefNodeImpl extends NodeImpl implements RefNode {

    /** The referenced node */
    MessageImpl _refNode;

    /** Message Category */
    short _messageType;

    /**
     * Constructor
     */
    public RefNodeImpl(QName qname, MessageImpl refNode, short messageType) {
        super(qname);
        _refNode = refNode;
        _messageType = messageType;
    }

    /**
     * Returns the referenced Node
     */
    public MessageNode getReferencedNode() {
        return _refNode;
    }

    /**
     * Returns the type of the Node obj
     */
    public Integer getNodeType() {
        return Node.REF_NODE;
    }

    public short getMessageType() {
        return _messageType;
    }

    /**
     * The copy refers to the same message and shares the extensor list with this reference;
     * documentation, container and scope are not carried over.
     */
    protected Object clone() {
        RefNodeImpl rf = new RefNodeImpl(getQName(), 
          _refNode, _messageType);
        rf._extensors = _extensors;
        return rf;        
    }

    public RefNode getCopy() {
        return (RefNode)clone();
    }
}
