/*
 * Interface node that keeps its operations in an ordered Vector, filled from an array at
 * construction or through addOperation and removeOperation, and may point at a base interface.
 * getOperations and getOperation read only this interface's own list; the base set through
 * setBaseInterface is stored and returned but not searched here. BindingImpl copies operations
 * from this list the first time its own operations are needed.
 */
package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.service.InterfaceNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.OperationNode;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class InterfaceImpl extends NodeImpl implements InterfaceNode
{
    List _operations = new Vector();
    InterfaceImpl _base = null;

    public InterfaceImpl( QName qname )
    {
        super( qname );
    }
    
    public InterfaceImpl( QName qname,
                          OperationNode[] operations,
                          NodeImpl extensions )
    {
        super( qname );
        
        // Operations are appended in array order, so getOperations later iterates them in that
        // same order.
        List operationList = Arrays.asList(operations);
        Iterator i = operationList.iterator();

        while ( i.hasNext() ) {
            OperationNode operation = (OperationNode)i.next();
            _operations.add(operation);
        }
    }

    public InterfaceImpl( QName qname,
                          OperationImpl[] operations,
                          NodeImpl extensions )
    {
        super( qname );
        
        List operationList = Arrays.asList(operations);
        Iterator i = operationList.iterator();

        while ( i.hasNext() ) {
            OperationNode operation = (OperationNode)i.next();
            _operations.add(operation);
        }
    }

    public void setBaseInterface(InterfaceImpl base) { _base = base; }
    /**
     * This overload casts, so a base that is not an InterfaceImpl throws ClassCastException.
     */
    public void setBaseInterface(InterfaceNode base) { _base = (InterfaceImpl)base; }
    public InterfaceNode getBaseInterface() { return _base; }

    public Integer getNodeType() {
        return Node.INTERFACE_NODE;
    }
    
    public Iterator getOperations()
    {
        return _operations.iterator();
    }

    /*
     * Get all operations in this interface which match the given name.
     */
    public List getOperation(QName qName)
    {
        // Matching compares only local parts, so {urn:a}op and {urn:b}op both match a query for
        // op; operations sharing a name all land in the returned list, which is new and empty when
        // nothing matches.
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
        _operations.add(op);
    }
    
    public void addOperation(OperationImpl op)
    {
        _operations.add(op);
    }
    
    /**
     * Vector.remove drops only the first element equal to op, so an operation added twice stays
     * once.
     */
    public void removeOperation(OperationNode op)
    {
        _operations.remove(op);
    }
    
    public void removeOperation(OperationImpl op)
    {
        _operations.remove(op);
    }

    public OperationNode createOperation(QName qname) {
        return (OperationNode) new OperationImpl(qname);
    }
}
