/*
 * Wraps a POAActiveORBEntry array in a public field so the whole sequence can be passed as an out
 * or inout argument. Marshalling and the type code come from POAActiveORBEntryListHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POAActiveORBEntryListHolder
    implements Streamable
{

    //  Instance Variables
    public POAActiveORBEntry value[];

    //  Constructors
    public POAActiveORBEntryListHolder() 
    {}

    public POAActiveORBEntryListHolder(POAActiveORBEntry initialValue[]) 
    {
        value = initialValue;
    }

    public void _read(InputStream input) 
    {
        // The array is replaced by a new one sized from the count on the stream.
        value = POAActiveORBEntryListHelper.read(input);
    }

    public void _write(OutputStream output) 
    {
        POAActiveORBEntryListHelper.write(output, value);
    }

    public TypeCode _type() 
    {
        return POAActiveORBEntryListHelper.type();
    }
}
