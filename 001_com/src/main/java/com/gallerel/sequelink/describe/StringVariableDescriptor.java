/*
 * A variable descriptor with type 4 and a length chosen by the caller, whose value is read from
 * the SSP stream as a string; the stored length is not passed to that read.
 */
package com.gallerel.sequelink.describe;

import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;

public class StringVariableDescriptor
    extends VariableDescriptor
{
    public StringVariableDescriptor(int id, int length)
    {
        super(4, id, length);
    }

    public void readObjectFrom(SspInputStream stream)
        throws IOException, UtilException
    {
        object = stream.readSSPString();
    }
}
