package com.gallerel.corba.giop;

import com.gallerel.corba.IT_BiDir_Gen3_Component.BiDirGen3Component;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;

/**
 * The implementation of the bi-directional GIOP Gen3 component
 *
 */
public class BiDirGen3ComponentImpl
    extends org.omg.CORBA.LocalObject
    implements BiDirGen3Component
{
    /**
     * Construct an instance from the component factory
     *
     * @param	factory	Component factory
     * @param	request_interceptor	In message interceptor
     * @param	reply_interceptor	Reply message interceptor
     */
    public BiDirGen3ComponentImpl(BiDirGen3ComponentFactoryImpl factory,
				  InMessageInterceptor request_interceptor,
				  OutMessageInterceptor reply_interceptor)
    {
	// Save the component factory
	m_factory = factory;
	
	// Save the interceptors
	m_request_interceptor = request_interceptor;
	m_reply_interceptor   = reply_interceptor;
    }

    /**
     * Get a string representation of the object
     *
     * @return	String representation of the object
     */
    public String toString()
    {
	return new StringBuffer("BiDirGen3ComponentImpl").append("[").
	    append("request_interceptor=").append(m_request_interceptor).
	    append(",").
	    append("reply_interceptor").append(m_reply_interceptor).
	    toString();
    }

    /**
     * Get a hash code for this instance
     *
     */
    public int hashCode()
    {
	// Must stay equal to the key's hash formula so a key finds its component in the flyweight map.
	return (m_request_interceptor != null ?
		m_request_interceptor.hashCode() : 0) +
	    (m_reply_interceptor != null ?
	     m_reply_interceptor.hashCode() : 0);
    }

    /**
     * Get the component tag
     *
     * @return	ID of this component's tag
     */
    public int tag()
    {
	return 3456;
    }

    /**
     * Get the component's octets
     *
     * @return	The parameters for this component
     */
    public byte[] octets()
    {
	// The component has no payload octets; marshal_octets writes a single zero ulong instead.
	return new byte[0];
    }

    /**
     * Marshal this component's octets to a stream
     *
     * @param	out	Stream to write to
     */
    public void marshal_octets(OutStream out)
    {
	// Writes the zero ulong that demarshal_component insists on reading back.
	out.write_ulong(0);
    }

    // Get the request interceptor
    public InMessageInterceptor request_interceptor()
    {
	InMessageInterceptor request_interceptor = null;

	synchronized (this) {
	    if (m_request_interceptor != null)
		{
		    // A non-operational request interceptor triggers reset, and null is returned;
		    // m_reseting keeps reset from running again while under way.
		    if (!m_reseting && !m_request_interceptor.operational())
			reset();
		    else
			request_interceptor = m_request_interceptor;
		}
	}

	return request_interceptor;
    }
    
    // Get the reply interceptor
    public OutMessageInterceptor reply_interceptor()
    {
	OutMessageInterceptor reply_interceptor = null;

	synchronized (this) {
	    // The reply getter checks the request interceptor, so both interceptors are dropped
	    // together once the request side fails.
	    if (m_request_interceptor != null)
		{
		    if (!m_reseting && !m_request_interceptor.operational())
			reset();
		    else
			reply_interceptor = m_reply_interceptor;
		}
	}
	
	return reply_interceptor;
    }

    // Reset this object 
    private void reset()
    {
	// Prevent recursion
	m_reseting = true;

	// Remove this component from the factory
	m_factory.remove(this);

	// Release the request interceptor
	m_request_interceptor = null;

	// Release the reply interceptor
	m_reply_interceptor = null;

	// Turn off resetting state
	m_reseting = false;
    }
    
    // The component factory
    private BiDirGen3ComponentFactoryImpl m_factory;

    // The request/reply interceptors associated with this object.
    private InMessageInterceptor m_request_interceptor;
    private OutMessageInterceptor m_reply_interceptor;

    // Resetting the interceptors
    private boolean m_reseting;
}
