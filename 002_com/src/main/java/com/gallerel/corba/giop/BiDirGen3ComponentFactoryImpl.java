package com.gallerel.corba.giop;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_BiDir_Gen3_Component.BiDirGen3Component;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;

/**
 * Implementation of the bi-directional GIOP Gen3 component
 * factory. This is a flyweight factory, implementations of the
 * bi-directional GIOP Gen3 component are shared if they contain
 * identical data. This supresses components all of which are empty but
 * referes to a 1 - many association between ORB and Interceptors
 */
public class BiDirGen3ComponentFactoryImpl extends org.omg.CORBA.LocalObject
    implements ComponentFactory,
	       FlyweightFactory
{
    /**
     * Construct an instance
     */
    public BiDirGen3ComponentFactoryImpl(GIOPPerORBState per_orb_state)
    {
	// The factory keeps the per-ORB state so inbound components can read the binding current's
	// interceptors.
	m_per_orb_state  = per_orb_state;
	// A single reusable lookup key; it must only be filled and used while holding the map's lock.
	m_key            = new BiDirGen3ComponentKey();
	m_component_map  = new FlyweightMap(this);
    }

    /**
     * Get a string representation of the object
     *
     * @return	String representation of this object
     */
    public String toString()
    {
	return "BiDirGen3ComponentFactoryImpl";
    }

    /**
     * Return this component factory's component map
     *
     * @return	The component maintained by this component factory
     */
    protected FlyweightMap component_map()
    {	
        return m_component_map;
    }

    // This method allows us to re-create the object from an incomming message
    public Component demarshal_component(int tag, 
					 InStream stream)
    {
	validate_tag(tag);
	// An inbound component body must be exactly one ulong of zero; any other value is rejected as
	// trailing data.
	return get_flyweight_component(stream.read_ulong() == 0, true);
    }

    // This method allows us to re-create the object from a profile
    public Component get_component(int tag, byte component_data[])
    {
	validate_tag(tag);
	// A profile component is accepted only as four zero bytes, the encoded form of a zero ulong,
	// and carries no interceptors.
	return get_flyweight_component(component_data.length == 4
				       && component_data[0] == 0
				       && component_data[1] == 0
				       && component_data[2] == 0
				       && component_data[3] == 0, false);
    }

    /**
     * Create a new component
     *
     * @param	key	The key
     * @return	A new component
     */
    public Object create(Object key)
    {
	BiDirGen3ComponentKey comp_key = (BiDirGen3ComponentKey)key;
	// Called by the flyweight map on a lookup miss; the new component captures the interceptors
	// held by the key.
	return new BiDirGen3ComponentImpl(this, 
					  comp_key.request_interceptor(), 
					  comp_key.reply_interceptor());
    }

    /**
     * Remove a component from the component map
     *
     * @param	component	Component to remove
     */
    protected void remove(BiDirGen3Component component)
    {
	// Locks the map because m_key is shared with lookups, and a concurrent set would corrupt the
	// key being removed.
	synchronized (m_component_map) {
	    m_key.set(component.request_interceptor(), 
		      component.reply_interceptor());
	    m_component_map.remove(m_key);
	}
    }

    /**
     * Validate the component tag
     *
     * @param	tag	Component tag
     */
    private void validate_tag(int tag)
    {
	// Only tag 3456 is handled; the same value is returned by BiDirGen3ComponentImpl.tag.
	if (tag != 3456)
	    throw new BAD_PARAM(GIOPExceptionMessages.UNKOWN_COMPONENT_TAG_MSG,
				1230242315, 
				CompletionStatus.COMPLETED_NO);
    }

    /**
     * Get a flyweight version of the bidirectional component
     *
     * @param	no_trailing_data	No trailing component data
     * @param	from_in	Component is from an inbound message
     */
    private final BiDirGen3Component get_flyweight_component(boolean no_trailing_data,
							     boolean from_in)
    {
	// Rejects the component before any lookup, so no flyweight is created for malformed data.
	if (!no_trailing_data)
	    throw new INV_OBJREF(GIOPExceptionMessages.TRAILING_BI_DIR_COMPONENT_DATA_MSG, 
				 1230242306, 
				 CompletionStatus.COMPLETED_NO);
	
	// Get the binding current's interceptors for this orb
	InMessageInterceptor request_interceptor = null;
	OutMessageInterceptor reply_interceptor = null;
	// Only inbound components pick up the current binding's interceptors; profile components keep
	// both null and so share one flyweight.
	if (from_in) {
	    request_interceptor = m_per_orb_state.binding_current().request_interceptor();
	    reply_interceptor   = m_per_orb_state.binding_current().reply_interceptor();
	}
	BiDirGen3Component component = null;

	synchronized (m_component_map) {
	    // Setting and reading the shared key must stay inside one synchronized block, or another
	    // thread could change it between the two steps.
	    m_key.set(request_interceptor, reply_interceptor);
	    component  = (BiDirGen3Component)m_component_map.get(m_key);
	}

	return component;
    }

    /**
     * Lookup key pairing a request and reply interceptor; its hash matches
     * BiDirGen3ComponentImpl.hashCode so keys and components hash alike.
     */
    private static class BiDirGen3ComponentKey
    {
	/**
	 * Construct a default instance (no interceptors)
	 */
	BiDirGen3ComponentKey()
	{
	}

	/**
	 * Construct an instance
	 *
	 * @param	request_interceptor	Request interceptpr
	 * @param	reply_interceptor	Reply interceptor
	 */
	BiDirGen3ComponentKey(InMessageInterceptor request_interceptor,
			      OutMessageInterceptor reply_interceptor)
	{
	    m_request_interceptor = request_interceptor;
	    m_reply_interceptor = reply_interceptor;
	}
	
	/**
	 * Set the interceptors associated with this key
	 *
	 * @param	request_interceptor	Request interceptpr
	 * @param	reply_interceptor	Reply interceptor
	 */
	void set(InMessageInterceptor request_interceptor,
		 OutMessageInterceptor reply_interceptor)
	{
	    m_request_interceptor = request_interceptor;
	    m_reply_interceptor = reply_interceptor;
	}

	/**
	 * Get a hash code for this instance
	 *
	 * @return	Hash code for this object
	 */
	public int hashCode()
	{
	    // Sum of the two hashes with null counted as zero, the same formula the component uses.
	    return (m_request_interceptor != null ?
		    m_request_interceptor.hashCode() : 0) +
		(m_reply_interceptor != null ?
		 m_reply_interceptor.hashCode() : 0);
	}

	/**
	 * Test for equivalent instances
	 *
	 * @param	object		Other object to compare to this one
	 * @return	True if the two objects are the same (ie; equivalent)
	 */
	public boolean equals(Object object)
	{
	    boolean equal = false;
	    // Compares against a component rather than another key, matching by identity of both
	    // interceptors.
	    if (object instanceof BiDirGen3ComponentImpl) {
		BiDirGen3ComponentImpl other = (BiDirGen3ComponentImpl)object;
		equal = m_request_interceptor == other.request_interceptor() &&
		    m_reply_interceptor == other.reply_interceptor();
	    }
	    return equal;
	}
	
	/**
	 * Get this component's request interceptor
	 *
	 * @return	The request interceptor associated with this component
	 */
	InMessageInterceptor request_interceptor()
	{
		return m_request_interceptor;
	}

	/**
	 * Get this component's reply interceptor
	 *
	 * @return	The reply interceptor associated with this component
	 */
	OutMessageInterceptor reply_interceptor()
	{
	    return m_reply_interceptor;
	}

	// The interceptors associated with this component.
	private InMessageInterceptor m_request_interceptor;
	private OutMessageInterceptor m_reply_interceptor;
    }


    // The GIOP Per ORB State
    private GIOPPerORBState m_per_orb_state;

    // Our current key (sort-of a singleton)
    private BiDirGen3ComponentKey m_key;

    // The component map
    private FlyweightMap m_component_map;
}
