package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.service.BindingNode;
import com.gallerel.webservices.wsdl.service.InterfaceNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.OperationNode;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Model object representing WSDL Binding
 *
 */
public class BindingImpl extends NodeImpl implements BindingNode
{
    /**
     * Stored as the concrete type so grabInterfaceOperations can read operations from it;
     * setInterface casts whatever it is given to InterfaceImpl.
     */
    InterfaceImpl _interface;
    /**
     * Stays null until first read, so the interface operations are copied lazily rather than at
     * construction.
     */
    List _operations = null;

    public BindingImpl(QName qname, InterfaceImpl intf)
    {
        super(qname);
        _interface = intf;
    }

    public Integer getNodeType()
    {
        return Node.BINDING_NODE;
    }

    /**
     * Get the interface that this binding references via the WSDL
     * interface attribute.
     */
    public InterfaceNode getInterface()
    {
        return _interface;
    }

    /**
     * Set the interface that this binding references via the WSDL
     * interface attribute.
     */
    public void setInterface( InterfaceNode ifi )
    {
        _interface = (InterfaceImpl)ifi;
    }

    /**
     * Fills _operations with copies of the interface operations, so later changes to binding
     * operations leave the interface untouched; the caller must create the list first.
     */
    private void grabInterfaceOperations()
    {
        Iterator i = _interface.getOperations();
        while (i.hasNext())
        {
            OperationNode op = (OperationNode)i.next();
            _operations.add(op.getCopy());
        }
    }
    
    /**
     * Obtain an iterator over all the OperationNodes that are
     * associated with this Binding.
     */
    public Iterator getOperations()
    {
        // The first call on either getter copies the interface operations; after that the list is
        // only changed through addOperation and removeOperation.
        if ( _operations == null )
        {
            _operations = new Vector();
            grabInterfaceOperations();
        }
        return _operations.iterator();
    }

    /**
     * Obtain a list of all the OperationNodes associated with this
     * Binding whose local name matches the local part of the given name.
     */
    public List getOperation(QName qName)
    {
        // Matching compares only local parts, so an operation with the same local name in another
        // namespace also matches, and overloads give several results.
        if ( _operations == null )
        {
            _operations = new Vector();
            grabInterfaceOperations();
        }
        List opList = new Vector();
        for (Iterator it = _operations.iterator(); it.hasNext(); )
        {
            OperationNode op = (OperationNode)it.next();
            if (op.getQName().getLocalPart().equals(qName.getLocalPart()))
            {
                opList.add(op);
            }
        }
        return opList;
    }
    
    public void addOperation(OperationNode op)
    {
        // An operation added before any read creates the list without copying the interface, so
        // the interface operations will then never be pulled in.
        if ( _operations == null )
            _operations = new Vector();
        _operations.add(op);
    }
    
    public void removeOperation(OperationNode op)
    {
        if ( _operations != null)
            _operations.remove(op);
    }
}
