/*
 * Message node whose parts are held in a QNameTable keyed by each part's qualified name, filled
 * from an array at construction or by addPart and removed by name. Parts are read back as an
 * iterator, as an array, or one at a time by exact name.
 */
package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.service.MessageNode;
import com.gallerel.webservices.wsdl.service.MessagePartNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.QNameTable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MessageImpl extends NodeImpl implements MessageNode
{
    QNameTable _parts = new QNameTable();
    
    public MessageImpl(QName qname)
    {
        super(qname);
    }

    public MessageImpl(QName qname, MessagePartImpl[] parts)
    {
        super( qname );
        List partsList = Arrays.asList(parts);
        Iterator i = partsList.iterator();
        while (i.hasNext()) {
            MessagePartImpl part = (MessagePartImpl)i.next();
            // Each part is stored under its own getQName() result, the key getPart and removePart
            // use.
            _parts.put(part.getQName(), part);
        }
    }

    public Integer getNodeType()
    {
        return Node.MESSAGE_NODE;
    }

    public Iterator getParts()
    {
        return _parts.values().iterator();
    }
    
    public MessagePartNode[] getPartsAsArray()
    {
        // The array is sized to the table's current count before copying the values.
        return (MessagePartNode[])_parts.values().toArray(new MessagePartNode[_parts.size()]);
    }
    
    public MessagePartNode getPart(QName qname)
    {
        // The stored value is cast to MessagePartImpl, so a part of another class added via
        // addPart makes this throw ClassCastException.
        return (MessagePartImpl)_parts.get(qname);
    }
    
    public void addPart(MessagePartNode part)
    {
        _parts.put(part.getQName(), part);
    }
    
    public void removePart(QName qname)
    {
        _parts.remove(qname);
    }

    public MessagePartNode createPart(QName qname, SchemaType structure) {
        return (MessagePartNode) new MessagePartImpl(qname, structure);
    }
}
