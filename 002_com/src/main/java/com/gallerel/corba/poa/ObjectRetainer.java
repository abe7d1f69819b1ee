/*
 * Handles requests for a POA that keeps its servants in an ActiveObjectMap, built from the POA's
 * id-uniqueness policy and global monitor. Explicit activation, deactivation and lookups by id or
 * by servant all go through that map. find_target returns the map's entry, so the inherited
 * predispatch either dispatches to it or raises OBJECT_NOT_EXIST.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.Servant;

//
// Object retainer
//

public class ObjectRetainer extends ObjectHandler
{
    //
    // Constructor
    //

    protected ObjectRetainer( POAImpl poa )
    {
	super( poa );

	m_interceptor = new SimpleRequestInterceptor( poa, this );

	m_aom = new ActiveObjectMap(
           poa.get_id_uniqueness_policy(), poa.global_monitor() );
    }


    //
    // Lookup servant
    //

    Servant find_servant(byte[] oid)
    {
	ActiveObject aobj = m_aom.lookup_object(oid);
	// Returns null when no object is active under this id.
	return (aobj != null)? aobj.servant() : null;
    }

    //
    // Find active object id
    //

    RequestTarget find_target(byte[] oid)
    {
	return m_aom.lookup_object(oid);
    }

    //
    // Find object id
    //

    byte[] find_object_id(Servant servant)
    {
	return m_aom.lookup_id(servant);
    }


    //
    // Explicit servant activation
    //

    void activate_object(byte[] oid, Servant servant)
      throws ObjectAlreadyActive, ServantAlreadyActive
    {
	ActiveObject aobj = new ActiveObject(oid, servant);

	// insert_object returns false when the id is already taken.
	if (!m_aom.insert_object(aobj, true)) throw new ObjectAlreadyActive();

	// If the servant's use cannot be recorded, the entry just inserted is removed again, so a
	// failed activation leaves the map as it was.
	if (!m_aom.add_use(servant, aobj.oid())) {
	    m_aom.remove_object(oid);
	    throw new ServantAlreadyActive();
        }
    }


    //
    // Object deactivation
    //

    void deactivate_object(byte[] oid)
      throws ObjectNotActive
    {
	ActiveObject aobj = m_aom.remove_object(oid);
        if (aobj == null) throw new ObjectNotActive();

	Servant servant = aobj.servant();
	try {
	    // A servant that is no longer recorded is ignored, because the object has already been
	    // removed and deactivation still succeeds.
	    m_aom.remove_use(servant);
	} catch (ServantNotActive e) {
	}
    }


    //
    // Clear active object map
    //

    void destroy_objects()
    {
	synchronized (adapter().global_monitor()) {
	    // Cleared under the global monitor, the same lock that guards target lookup in
	    // predispatch.
	    m_aom.clear();
	}
    }


    //
    // Return request interceptor
    //

    ServerRequestInterceptor _request_interceptor()
    {
	return m_interceptor;
    }


    //
    // Data members
    //

    ServerRequestInterceptor	m_interceptor; // request interceptor
    ActiveObjectMap		m_aom;	       // actual object map
}
