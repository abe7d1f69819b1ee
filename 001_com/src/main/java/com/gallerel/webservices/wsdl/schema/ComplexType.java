/*
 * Complex type node with type code 2 that holds one content node (its kind), an ordered attribute
 * list, an optional attribute group and an abstract flag. The is predicates recognise shapes from
 * type codes: 9 for a sequence, 10 for a choice, 3 for an element, 12 for complex content and 7
 * for a restriction. Each predicate reads getKind() first, so calling one before setKind throws
 * NullPointerException.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.util.SOAPConstants;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
* Holds Complex Type defined in the schema
*/
public class ComplexType extends SchemaType
{
    public static final short Restriction = (short) 0;
    public static final short Extension = (short) 1;

    AttributeGroup          _attrGroup;
    List                    _attrList;
    boolean                 _abstract = false;

    SchemaType              _containedType;

    public ComplexType(QName QName) {
        super(QName);
        _attrList = new Vector();
    }

    public short getType()
    {
        return 2;
    }

    public void setKind( SchemaType type )
    {
        _containedType = type;
    }

    public SchemaType getKind()
    {
        return _containedType;
    }

    public SequenceType getKindAsSequence()
    {
        return (SequenceType)_containedType;
    }

    public AllType getKindAsAll()
    {
        return (AllType)_containedType;
    }

    public ChoiceType getKindAsChoice()
    {
        return (ChoiceType)_containedType;
    }

    /**
     * Like the other getKindAs casts, this throws ClassCastException when the stored kind is a
     * different type.
     */
    public ContainerType getKindAsContainer()
    {
        return (ContainerType)_containedType;
    }

    public ComplexContentType getKindAsComplexContent()
    {
        return (ComplexContentType)_containedType;
    }

    public SimpleContentType getKindAsSimpleContent()
    {
        return (SimpleContentType)_containedType;
    }

    public boolean isAbstract()
    {
        return _abstract;
    }

    public void setAbstract( boolean value )
    {
        _abstract = value;
    }

    public void addToAttributeList( Attribute att )
    {
        _attrList.add( att );
    }

    public Iterator getAttributeList()
    {
        return _attrList.iterator();
    }

    public int getNumberOfAttributes()
    {
        return _attrList.size();
    }

    public void setAttributeGroup( AttributeGroup attrGroup )
    {
        _attrGroup = attrGroup;
    }

    public AttributeGroup getAttributeGroup()
    {
        return _attrGroup;
    }

    public boolean isLiteralArray() {
        boolean answer = false;

        // True for a sequence with no direct attributes and exactly one element child whose
        // maxOccurs is not exactly 1. For example, unbounded or 5 gives true, 1 gives false, and a
        // null maxOccurs also gives true. The attribute group is not checked.
        if( (getKind().getType() == 9 ) &&
            getNumberOfAttributes() == 0) {

            SequenceType seq = (SequenceType)getKind();

            if ( (seq.getNumberOfSchemaTypes()==1) ) {
                SchemaType only_type = (SchemaType)seq.getSchemaTypes().next();

                if ( ( only_type.getType() == 3 ) &&
                   ( ! "1".equals( ((Element)only_type).getMaxOccurs()) )
                ) {
                    answer = true;
                }
            }
        }

        return answer;
    }

    public boolean isSoapEncodedArray() {
                boolean answer = false;

        // True for complex content whose kind is a restriction with exactly one attribute and
        // whose base QName equals the SOAP array name; the restriction's base must be set, or the
        // getBase().getQName() call throws.
        if( getKind().getType() == 12 ) {

                ComplexContentType cont = (ComplexContentType)getKind();

                if( cont.getKind().getType() == 7 ) {

                    TypeRestriction restr = (TypeRestriction)cont.getKind();

                    if( restr.getNumberOfAttributes() == 1 ) {

                        if( restr.getBase().getQName().equals( SOAPConstants.NT_SOAP_ARRAY) ) {

                            Attribute oneAttr = (Attribute)restr.getAttributeList().next();

                            answer = true;
                        }
                    }
                }
        }


        return answer;
    }

    public boolean isOMGUnion() {
        boolean answer = false;
        SchemaType a = null;
        SchemaType b = null;

        // True for a sequence with no direct attributes and exactly two children, one choice and
        // one element in either order, where the element's local name is discriminator. Before the
        // name check, a is moved onto the element.
        if( (getKind().getType() == 9 ) &&
            getNumberOfAttributes() == 0) {

            SequenceType seq = (SequenceType)getKind();

            if ( (seq.getNumberOfSchemaTypes()==2) ) {
                Iterator itr = seq.getSchemaTypes();
                a = (SchemaType)itr.next();
                b = (SchemaType)itr.next();

                // a ends up as the element beside the choice
                if ( (a.getType() == 10 ) &&
                   (b.getType() == 3) ) {
                    answer = true;
                    a = b;
                } else if ( (b.getType() == 10 ) &&
                   (a.getType() == 3) ) {
                    answer = true;
                }

                if( answer && !"discriminator".equals( a.getQName().getLocalPart() ) ) {
                    answer = false;
                }
            }
        }

        return answer;
    }

    public boolean isUnion() {
        boolean answer = false;

        // True whenever the kind is a choice and there are no direct attributes, whatever the
        // choice contains.
        if( (getKind().getType() == 10 ) &&
            getNumberOfAttributes() == 0) {
            answer = true;
        }

        return answer;
    }
}
