/*
 * Reads values that were written by the colocated pass-by-reference stream, and unwraps any
 * NonSerializableWrapper so that the caller gets back the original object.
 */
package com.gallerel.corba.art.streamables;

import java.io.Serializable;

public
class ColocPassByReferenceNonSerilizableInStream extends GenericInputStream
{
    public ColocPassByReferenceNonSerilizableInStream(GenericStreamable gs)
    {
        super(gs);
    }

    public Object read_value_non_serializable()
    {
        Serializable value = super.read_value();
        if (value instanceof NonSerializableWrapper)
            return ((NonSerializableWrapper)value).get_value();
        return value;
    }

}
