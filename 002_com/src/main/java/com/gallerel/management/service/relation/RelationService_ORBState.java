package com.gallerel.management.service.relation;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * An instance of RelationService_ORBState is created when the ORB
 * plug-in is initialized for an ORB (see RelationServicePlugIn.ORB_init()).
 *
 *<p>
 * It registers a LocalRelationServiceImpl with the ORB under the
 * initial reference "IT_RelationService" and initializes it.
 *
 * @see RelationServicePlugIn
 */
public class RelationService_ORBState
    extends LocalObject
    implements PerORBState
{
    private ORBImpl m_orb;

    public RelationService_ORBState(ORB orb)
    throws SystemException
    {
        super();

        // Save a typed reference to the ORB instance associated with
        // this ORB state object
        m_orb = (ORBImpl)orb;

        // Construction registers the impl as initial reference "IT_RelationService" before init()
        // runs. That registration happens even if init then fails, since init only prints its
        // errors.
        LocalRelationServiceImpl impl = new LocalRelationServiceImpl (this);
        // Register the local relation service object with the ORB
        // under the id "IT_RelationService"
        m_orb.it_register_initial_reference("IT_RelationService", impl, true);
        impl.init();
    }
    
    //
    // Returns the ORB instance associated with this per-ORB state object.
    //
    public final ORB orb()
    {
        return m_orb;
    }

    // the following methods are part of the "PerORBState" interface definition

    public void shutdown_server()
    {
    }

    public void shutdown_client()
    {
    }

    public void shutdown_complete()
    {
    }

    public void init_complete()
    {
    }

    public boolean in_invocation_context()
    {
        return false;
    }

}
