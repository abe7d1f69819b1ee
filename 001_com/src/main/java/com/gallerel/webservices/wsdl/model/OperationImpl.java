package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.service.MessageNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.OperationNode;
import com.gallerel.webservices.wsdl.service.RefNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.wsdl.OperationType;

/**
 * Title:        OperationImpl
 * Description:  WSDL Operation Node
 *
 */

public class OperationImpl extends NodeImpl implements OperationNode {

    /** Input message */
    RefNodeImpl _input_message;

    /** Output message */
    RefNodeImpl _output_message;

    /** fault mesages */
    HashMap _fault_messages;

    /** parameter order as in the wsdl*/
    String _parameter_order = null;

    /** style of the operation */
    OperationType _style = null;

    /**
     * Constructor
     */
    public OperationImpl(QName qname) {
        super(qname);
        _fault_messages = new HashMap();
    }

    /**
     * Adds the input message to the operation
     */
    public void addInputMessage(RefNode message) {
        // Throws ClassCastException if the reference is not a RefNodeImpl.
        _input_message = (RefNodeImpl)message;
    }

    /**
     * Adds the output message to the operation
     */
    public void addOutputMessage(RefNode message) {
        _output_message = (RefNodeImpl)message;
    }

    /**
     * Adds the fault message to the operation
     */
    public void addFaultMessage(RefNode message) {
        // Faults are keyed by the local part of the qname only, so two faults whose names differ
        // only in namespace overwrite each other; the last one added wins.
        _fault_messages.put(message.getQName().getLocalPart(),
            (RefNodeImpl)message);
    }

    /**
     * Adds the input message to the operation
     */
    public void addInputMessage(RefNodeImpl message) {
        _input_message = message;
    }

    /**
     * Adds the output message to the operation
     */
    public void addOutputMessage(RefNodeImpl message) {
        _output_message = message;
    }

    /**
     * Adds the fault message to the operation
     */
    public void addFaultMessage(RefNodeImpl message) {
        _fault_messages.put(message.getQName().getLocalPart(), message);
    }

    /**
     * Removes a fault message from the operation
     */
    public void removeFaultMessage(RefNode message) {
        // Removal also matches by local part, so any fault sharing that local part is removed
        // regardless of namespace.
        _fault_messages.remove(message.getQName().getLocalPart());
    }

    /**
     * Removes all Fault message from the operation
     */
    public void removeAllFaults() {
        _fault_messages.clear();
    }

    /**
     * Returns the type of the Node obj
     */
    public Integer getNodeType() {
        return Node.OPERATION_NODE;
    }

    /**
     * Returns the input node
     */
    public RefNode getInput() {
        return _input_message;
    }

    /**
     * Returns the output node
     */
    public RefNode getOutput() {
        return _output_message;
    }

    /**
     * Returns an iterator of faults of the operation
     */
    public Iterator getFaultMessages() {
        return _fault_messages.values().iterator();
    }

    /**
     * Returns the fault message given the QName
     */
    public RefNode getFaultMessage(QName name) {
        return (RefNode)_fault_messages.get(name.getLocalPart());
    }

    /**
     * Returns an iterator over the input, output and fault messages
     */
    public Iterator getMessages() {
        // Order is input, then output, then faults; absent input or output are skipped. Fault
        // order follows the HashMap and is not insertion order.
        List messages = new LinkedList();
        if (getInput() != null) {
            messages.add(getInput());
        }
        if (getOutput() != null) {
            messages.add(getOutput());
        }
        messages.addAll(_fault_messages.values());
        return messages.iterator();
    }

    /**
     * Sets the parameter order string
     */
    public void setParameterOrder(String order){
        _parameter_order = order;
    }
    
    /**
     * Returns the parameter order string
     */
    public String getParameterOrder(){
        return _parameter_order;
    }

    /**
     * Sets the style of the operation
     */
    public void setStyle(OperationType style){
        _style = style;
    }

    /**
     * Returns the style of the operation
     */
    public OperationType getStyle(){
        return _style;
    }

    /**
     * Creates a RefNode Object
     */
    public RefNode createRefNode(QName qname, MessageNode mNode, short messageType) {
        return new RefNodeImpl(qname, (MessageImpl)mNode, messageType);
    }

    /**
     * Returns a clone of the Object
     */
    protected Object clone() {
        // Documentation, container, namespace scope, style and the extensor list are shared with
        // the original rather than copied, so adding an extensor to one is seen by the other. Only
        // the message references are copied.
        OperationImpl op = new OperationImpl(getQName());
        op._documentation = _documentation;
        op._container = _container;
        op._local_scope = _local_scope;
        op._parameter_order = _parameter_order;
        op._style = _style;
        op._extensors = _extensors;
        if (_input_message != null) {
            op._input_message = (RefNodeImpl)_input_message.getCopy();
        }
        if (_output_message != null) {
            op._output_message = (RefNodeImpl)_output_message.getCopy();
        }
        for (Iterator iterator = _fault_messages.values().iterator();
            iterator.hasNext(); ) {
            RefNode node = (RefNode)iterator.next();
            // Goes through addFaultMessage so the copy is keyed by local part exactly as the
            // original.
            op.addFaultMessage(node.getCopy());
        }
        return op;
    }

    /**
     * Returns a Deep Copy of the Node obj
     */
    public OperationNode getCopy() {
        return (OperationNode)clone();
    }


    /**
     *
     * Removes the extensors from the node and the children
     */
     public void removeExtensors(){
        // Clears this node's extensors first, then those of every message reference; since clone
        // shares extensor lists, replacing them here detaches this node from any clone.
        super.removeExtensors();
        if(_input_message != null)
           _input_message.removeExtensors();
        if(_output_message != null)
         _output_message.removeExtensors();
        for(Iterator iter = _fault_messages.values().iterator(); iter.hasNext(); ){
               ((RefNode)iter.next()).removeExtensors();
        }
     }

}
