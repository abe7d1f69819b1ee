package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.service.Node;

/**
 * This is the base for every CORBA type node. Subclasses supply getCorbaType, and equals switches
 * on that code to compare each kind's own fields.
 */
public abstract class CORBAType extends NodeImpl
                                implements CORBATypeNode {

    /**
     * <p>Returns the corresponding type.</p>
     *
     * @return one of the following integer constants:
     * <ul>
     * <li> <code>CORBATypeNode.Struct</code>
     * <li> <code>CORBATypeNode.Union</code>
     * <li> <code>CORBATypeNode.UnionBranch</code>
     * <li> <code>CORBATypeNode.Alias</code>
     * <li> <code>CORBATypeNode.Sequence</code>
     * <li> <code>CORBATypeNode.AnonSequence</code>
     * <li> <code>CORBATypeNode.Array</code>
     * <li> <code>CORBATypeNode.AnonArray</code>
     * <li> <code>CORBATypeNode.Enum</code>
     * <li> <code>CORBATypeNode.Fixed</code>
     * <li> <code>CORBATypeNode.Const</code>
     * <li> <code>CORBATypeNode.AnonString</code>
     * <li> <code>CORBATypeNode.AnonWString</code>
     * <li> <code>CORBATypeNode.Exception</code>
     * <li> <code>CORBATypeNode.AnonFixed</code>
     * <li> <code>CORBATypeNode.Primitive</code> Indicates a CORBA primitive type (e.g. string, boolean, etc.)
     * </ul>
     */

    public abstract short getCorbaType();


    /**
     * This may be null when there is no matching schema type. It never takes part in equals.
     */
    private QName _schema_type;

    /**
     * <p>Create a CORBAType.</p>
     *
     * @param qname the CORBAType type name.
     * @param schemaType the schema type name (if applicable).
     */

    public CORBAType(QName qname, QName schemaType) {
        super(qname);
        this._schema_type = schemaType;
    }

    /**
     * <p>Returns the node type.</p>
     *
     * @return the node type.
     */
    public Integer getNodeType() {
        // Every CORBA type reports the same node type. Subclasses are told apart by getCorbaType.
        return Node.CORBA_TYPE_NODE;
    }

    /**
     * <p>Returns the corresponding schema type name.</p>
     *
     * @return the schema type name.
     */

    public QName getSchemaType() {
        return _schema_type;
    }

    /**
     * <p>Sets the corresponding schema type name.</p>
     *
     * @param schema_type the schema type name.
     */

    public void setSchemaType(QName schema_type) {
        _schema_type = schema_type;
    }

    /**
     * <p>Returns true if the specified CORBA types are equals by comparing the
     * values of their properties.</p>
     *
     * @return true if the specified CORBA types are equals by comparing the
     *         values of their properties.
     */

    public boolean equals(CORBAType type) {
        // If the QNames are not equal, then the types are not equal
        if (!getQName().equals(type.getQName())) {
            return false;
        }

        // If the corba types are not the same, then the types are not equal
        if (getCorbaType() != type.getCorbaType()) {
            return false;
        }

        switch(getCorbaType()) {

            case Struct: {
                Struct t1 = (Struct) this;
                Struct t2 = (Struct) type;
                // Only the member counts are compared. Two structs whose members differ but whose
                // counts match are reported as equal.
                if (t1.getMembers().size() != t2.getMembers().size()) {
                    return false;
                }
                break;
            }

            case Union: {
                Union t1 = (Union) this;
                Union t2 = (Union) type;
                // The discriminator of this type must be non-null, or a NullPointerException is
                // thrown. The branches themselves are compared only by count.
                if (!t1.getDiscriminator().equals(t2.getDiscriminator())) {
                    return false;
                }
                if (t1.getUnionBranches().size() != t2.getUnionBranches().size()) {
                    return false;
                }
                break;
            }

            case Alias: {
                Alias t1 = (Alias) this;
                Alias t2 = (Alias) type;
                // The base type of this alias must be set, or a NullPointerException is thrown.
                if (!t1.getBaseType().equals(t2.getBaseType())) {
                    return false;
                }
                break;
            }

            case Sequence: {
                Sequence t1 = (Sequence) this;
                Sequence t2 = (Sequence) type;
                if (!t1.getElemType().equals(t2.getElemType())) {
                    return false;
                }
                if (t1.getBound() != t2.getBound()) {
                    return false;
                }
                break;
            }

            case AnonSequence: {
                AnonSequence t1 = (AnonSequence) this;
                AnonSequence t2 = (AnonSequence) type;
                if (!t1.getElemType().equals(t2.getElemType())) {
                    return false;
                }
                if (t1.getBound() != t2.getBound()) {
                    return false;
                }
                break;
            }

            case Array: {
                Array t1 = (Array) this;
                Array t2 = (Array) type;
                if (!t1.getElemType().equals(t2.getElemType())) {
                    return false;
                }
                if (t1.getBound() != t2.getBound()) {
                    return false;
                }
                break;
            }

            case AnonArray: {
                AnonArray t1 = (AnonArray) this;
                AnonArray t2 = (AnonArray) type;
                if (!t1.getElemType().equals(t2.getElemType())) {
                    return false;
                }
                if (t1.getBound() != t2.getBound()) {
                    return false;
                }
                break;
            }

            case Enum: {
                Enum t1 = (Enum) this;
                Enum t2 = (Enum) type;
                // Only the number of enumerators is compared, not their values.
                if (t1.getEnumerators().size() != t2.getEnumerators().size()) {
                    return false;
                }
                break;
            }

            case Fixed: {
                Fixed t1 = (Fixed) this;
                Fixed t2 = (Fixed) type;
                if (t1.getDigits() != t2.getDigits()) {
                    return false;
                }
                if (t1.getScale() != t2.getScale()) {
                    return false;
                }
                break;
            }

            case Const: {
                Const t1 = (Const) this;
                Const t2 = (Const) type;
                // Both the idl type and the value of this constant must be non-null to avoid a
                // NullPointerException.
                if (!t1.getIdltype().equals(t2.getIdltype())) {
                    return false;
                }
                if (!t1.getValue().equals(t2.getValue())) {
                    return false;
                }
                break;
            }

            case AnonString: {
                AnonString t1 = (AnonString) this;
                AnonString t2 = (AnonString) type;
                if (t1.getBound() != t2.getBound()) {
                    return false;
                }
                break;
            }

            case AnonWString: {
                AnonWString t1 = (AnonWString) this;
                AnonWString t2 = (AnonWString) type;
                if (t1.getBound() != t2.getBound()) {
                    return false;
                }
                break;
            }

            case Exception: {
                CORBAException t1 = (CORBAException) this;
                CORBAException t2 = (CORBAException) type;
                // Only the member counts are compared.
                if (t1.getMembers().size() != t2.getMembers().size()) {
                    return false;
                }
                break;
            }

            case AnonFixed: {
                AnonFixed t1 = (AnonFixed) this;
                AnonFixed t2 = (AnonFixed) type;
                if (t1.getDigits() != t2.getDigits()) {
                    return false;
                }
                if (t1.getScale() != t2.getScale()) {
                    return false;
                }
                break;
            }
        }

        // The compared properties match
        return true;
    }

}
