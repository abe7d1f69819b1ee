package com.gallerel.corba.IT_PortableServer;

import com.gallerel.corba.IT_WorkQueue.WorkQueue;

/**
 * Its helper's read and write always throw MARSHAL, so it is used only as a local object.
 */
public interface DispatchWorkqueuePolicy extends org.omg.CORBA.Policy
{
    /** The work queue that the POA dispatches its requests on. */
    WorkQueue work_queue();
} // interface DispatchWorkqueuePolicy
