/*
 * Node with type code 14 that pairs a base with an optional content group and attributes. The base
 * is kept twice, as a QName from setBaseQName and as a definition object from setBase, and neither
 * setter fills in the other.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
* Holds Extension Type defined in the schema
*/
public class ExtensionType extends SchemaType
{
    AttributeGroup          _attrGroup;
    /**
     * Attributes keep insertion order; the single attribute group is held separately and is not
     * merged into this list.
     */
    List                    _attrList;
    SchemaType              _base;
    QName                   _baseName;
    /**
     * The getKindAs casts throw ClassCastException when the stored kind is a different type and
     * return null when no kind is set.
     */
    SchemaType              _containedType;

    public ExtensionType(QName qname) {
        super(qname);
        _attrList = new Vector();
    }

    public short getType() {
       return 14;
    }

    public void setKind( SchemaType type ) {
        _containedType = type;
    }

    public SchemaType getKind() {
        return _containedType;
    }

    public SequenceType getKindAsSequence() {
        return (SequenceType)_containedType;
    }

    public AllType getKindAsAll() {
        return (AllType)_containedType;
    }

    public ChoiceType getKindAsChoice() {
        return (ChoiceType)_containedType;
    }

    public ContainerType getKindAsContainer() {
        return (ContainerType)_containedType;
    }



    public void addToAttributeList( Attribute att ) {
        _attrList.add( att );
    }

    public Iterator getAttributeList() {
        return _attrList.iterator();
    }

    public int getNumberOfAttributes() {
        return _attrList.size();
    }

    public void setAttributeGroup( AttributeGroup attrGroup ) {
        _attrGroup = attrGroup;
    }

    public AttributeGroup getAttributeGroup() {
        return _attrGroup;
    }

    public void setBaseQName( QName qname ) {
        _baseName = qname;
    }

    public QName getBaseQName() {
        return _baseName;
    }

    public void setBase( SchemaType base ) {
        _base = base;
    }
    public SchemaType getBase() {
        return _base;
    }
}
