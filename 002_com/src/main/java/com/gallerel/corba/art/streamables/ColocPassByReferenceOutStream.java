package com.gallerel.corba.art.streamables;

import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.io.Serializable;

import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.BoxedValueHelper;

/**
 * A data transfer OutputStream for the colocated stream request.
 *
 * This is a pass-by-reference implementation: values are handed
 * to the GenericOutputStream without being copied.
 */

public
class ColocPassByReferenceOutStream extends GenericOutputStream 
{
    ///////////////////////////////
    //
    // Construction
    //
    ///////////////////////////////
    
	/**
	 * Construct for the given client stream request.
    *
	 * @param request The client stream request.
	 * @param orb The ORB.
	 */
    public ColocPassByReferenceOutStream(ClientStreamRequest request, ORB orb)
    {
        // Each request gets its own GenericStreamable, which holds the written values.
        super(new GenericStreamable(orb));
        m_client_stream_request = request;
    }

	/**
	 * Construct as a wrapping OutputStream, writing every
    * argument that is not an out argument.
    *
	 * @param args The argument list.
	 * @param gs The streamable to write to.
	 */
    public ColocPassByReferenceOutStream(NVList args, GenericStreamable gs) 
    {
        super(gs);
        // A null argument list writes nothing.
        if (args != null) {
            try {
                // Arguments are written in list order; the reader has to consume them in the same
                // order.
                for (int i = 0; i < args.count(); i++)  {
                    NamedValue nv = args.item(i);
                    // Out arguments carry no input value, so only in and inout arguments are
                    // written.
                    if (nv.flags() != ARG_OUT.value) {
                        // write the argument value
                        //
                        nv.value().write_value(this);
                    }
                }
            }
            catch (Bounds be) {
                throw new MARSHAL(
                    CoreExceptionMessages.COLOCOUTSTREAM_FAILURE_MSG,
                    1230242082,
                    CompletionStatus.COMPLETED_NO
                );
            }
        }
    }
    
    ///////////////////////////////
    //
    // GenericOutputStream overrides
    //
    ///////////////////////////////

    /**
     * Called to write a value of a serializable object type to stream.
     *
     * @param obj The value to write.
     */
    public void write_value(Serializable obj) 
    {
        // Objects are passed on without copying, so the receiver shares them with the sender;
        // ColocOutStream overrides these methods to copy.
        super.write_value(obj);
    }

    /**
     * Called to write a value of a possibly serializable object type to stream.
     *
     * @param obj The value to write.
     * @param clazz The value class.
     */
    public void write_value(Serializable obj, Class clazz) 
    {
        super.write_value(obj, clazz);
    }

    /**
     * Called to write a value of a possibly serializable object type to stream.
     *
     * @param obj The value to write.
     * @param repository_id The value's classname/repository id.
     */
    public void write_value(Serializable obj, String repository_id) 
    {
        super.write_value(obj, repository_id);
    }

    /**
     * Called to write a value of a possibly serializable object type to stream.
     *
     * @param obj The value to write.
     * @param factory The value's factory.
     */
    public void write_value(Serializable obj, BoxedValueHelper factory) 
    {
        super.write_value(obj, factory);
    }
    
    ///////////////////////////////
    //
    // ColocPassByReferenceOutStream API
    //
    ///////////////////////////////

	/**
	 * Get the associated stream request.
    *
	 * @return the stream request.
	 */
    public ClientStreamRequest get_stream_request()
    {
        return m_client_stream_request;
    }

    protected ClientStreamRequest m_client_stream_request;
}
