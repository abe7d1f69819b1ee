/*
 * Attribute model node with type code 5 that holds the use, fixed and default values and a
 * qualified flag. Its type is stored both as a name with a ref flag and as a definition object. It
 * also stores an array type name and object, plus one size per dimension. The dimension count is
 * the length of the size array, which starts at zero and changes only through setArrayDimensions.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;

public class Attribute extends SchemaType
{
    QName           _type_name;
    SchemaType      _type_def;
    boolean         _is_ref;
    QName           _array_type_name;
    SchemaType      _array_type;
    /**
     * Dimensions added by setArrayDimensions are filled with -1.
     */
    int []          _arraySizes     = new int[0];
    String          _fixed          = null;
    String          _default        = null;
    boolean         _qualified      = false;
    /**
     * Defaults to optional; setUse stores any string as given.
     */
    String          _use            = "optional";

    public Attribute(QName QName)
    {
        super(QName);
    }

    public short getType()
    {
        return 5;
    }

    public void setUse( String use )
    {
        _use = use;
    }

    public String getFixedValue()
    {
        return _fixed;
    }

    public void setFixedValue( String fixed )
    {
        this._fixed = fixed;
    }

    public String getDefaultValue()
    {
        return _default;
    }

    public void setDefaultValue( String value )
    {
        this._default = value;
    }

    public void setQualified( boolean value )
    {
        _qualified = value;
    }

    public boolean isQualified()
    {
        return _qualified;
    }

    public String getUse()
    {
        return _use;
    }

    public void setDef( SchemaType definition )
    {
        _type_def = definition;
    }

    public SchemaType getDef()
    {
        return _type_def;
    }

    /**
     * The name and its ref flag are always replaced together; the definition object set by setDef
     * is not touched.
     */
    public void setTypeName( QName qname, boolean ref )
    {
        _type_name = qname;
        _is_ref = ref;
    }

    public QName getTypeName()
    {
        return _type_name;
    }

    public boolean isRef()
    {
        return _is_ref;
    }

    public void setArrayTypeName( QName type )
    {
        _array_type_name = type;
    }

    public QName getArrayTypeName()
    {
        return _array_type_name;
    }

    public void setArrayType( SchemaType type )
    {
        _array_type = type;
    }

    public SchemaType getArrayType()
    {
        return _array_type;
    }

    /**
     * dimension must be below getArrayDimensions, so setArrayDimensions has to be called first;
     * otherwise an ArrayIndexOutOfBoundsException is thrown.
     */
    public void setArraySize( int dimension, int size )
    {
        _arraySizes[dimension] = size;
    }

    public int getArraySize( int dimension )
    {
        return _arraySizes[dimension];
    }

    public void setArrayDimensions( int dim )
    {
            // Resizes while keeping the leading sizes: growing [3,4] to 3 gives [3,4,-1], and
            // shrinking it to 1 gives [3]. The same count leaves the array untouched, and a
            // negative count throws NegativeArraySizeException.
            if( dim == _arraySizes.length )
            {
            return;
        }
        else
        {
            int[] toCopy = _arraySizes;
            _arraySizes = new int[dim];
            if( dim > toCopy.length )
            {
                System.arraycopy( toCopy, 0, _arraySizes, 0, toCopy.length );
                for( int i=toCopy.length; i<dim; i++)
                {
                    _arraySizes[i] = -1;
                }
            }
            else
            {
                System.arraycopy( toCopy, 0, _arraySizes, 0, _arraySizes.length );
            }
        }
    }

    public int getArrayDimensions()
    {
        return _arraySizes.length;
    }
}
