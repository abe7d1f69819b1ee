/*
 * A variable descriptor with type 3 and length 4 whose value is read from the SSP stream as a
 * 32-bit integer and kept as an Integer.
 */
package com.gallerel.sequelink.describe;

import com.gallerel.sequelink.ssp.SspInputStream;

import java.io.IOException;

public class IntegerVariableDescriptor
    extends VariableDescriptor
{
    public IntegerVariableDescriptor(int id)
    {
        super(3, id, 4);
    }

    public void readObjectFrom(SspInputStream stream)
        throws IOException
    {
        object = new Integer(stream.readSSPFullInt32());
    }
}
