/*
 * Message part node that wraps one SchemaType describing its content; the type is given at
 * construction or later through setDef, and getType returns it cast to TypeNode.
 */
package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.service.MessagePartNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.TypeNode;

public class MessagePartImpl extends NodeImpl implements MessagePartNode
{
    SchemaType _structure;
    
    public MessagePartImpl(QName qname)
    {
        super(qname);
        _structure = null;
    }

    public MessagePartImpl(QName qname, SchemaType structure)
    {
        super( qname );
        _structure = structure;
    }

    public Integer getNodeType()
    {
        return Node.MESSAGEPART_NODE;
    }
    
    public TypeNode getType() {
        return (TypeNode)_structure;
    }
    
    public boolean hasElementDef()
    {
        // type 3 marks an element declaration
        return ( _structure.getType() == 3 );
    }

    /**
     * Any structure not marked as an element declaration counts as a type definition, since this
     * is just the negation of hasElementDef.
     */
    public boolean hasTypeDef()
    {
        return ( ! hasElementDef());
    }

    public void setDef(SchemaType structure)
    {
        _structure = structure;
    }
}
