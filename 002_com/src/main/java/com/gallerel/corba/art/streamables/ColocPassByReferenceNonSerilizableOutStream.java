/*
 * Lets the colocated pass-by-reference output stream carry objects that need not be Serializable
 * by wrapping them in NonSerializableWrapper before they are written. create_input_stream returns
 * the matching input stream, whose read_value_non_serializable removes the wrapper, so values
 * written here should be read back through that stream.
 */
package com.gallerel.corba.art.streamables;

import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;

import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;

public
class ColocPassByReferenceNonSerilizableOutStream extends ColocPassByReferenceOutStream
{
    public ColocPassByReferenceNonSerilizableOutStream(ClientStreamRequest request, ORB orb)
    {
        super(request, orb);
    }

    public ColocPassByReferenceNonSerilizableOutStream(NVList args, GenericStreamable gs)
    {
        super(args, gs);
    }
    
    ///////////////////////////////
    //
    // ColocPassByReferenceOutStream overrides
    //
    ///////////////////////////////

    public InputStream create_input_stream() 
    {
        return new ColocPassByReferenceNonSerilizableInStream(get_streamable());
    }

	/**
	 * Called to write a value of a non-serializable type to stream.
    *
	 * @param obj The value to write.
	 */
    public final void write_value_non_serializable(Object obj) 
    {
        // Every object is wrapped here, including objects that are already Serializable.
        super.write_value(new NonSerializableWrapper(obj));
    }

}
