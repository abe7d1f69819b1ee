/*
 * Callback object type for a DatagramEndpoint: set_datagram_endpoint supplies the endpoint, and
 * datagram_received passes each Buffer with an Address and a WorkItem, returning a WorkItem.
 * Compared with ConnectionHandler, it lacks an end-of-stream callback.
 */
package com.gallerel.corba.IT_ATLI2;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_WorkQueue.WorkItem;

public interface DatagramEndpointHandler
    extends org.omg.CORBA.Object
{

    public abstract void set_datagram_endpoint(DatagramEndpoint datagramEndpoint);

    public abstract WorkItem datagram_received(Buffer buffer, Address address, WorkItem workItem);

    public abstract void receiving_state_changed(boolean enabled);

    public abstract void failed(FailureData failureData);

    public abstract void closed();
}
