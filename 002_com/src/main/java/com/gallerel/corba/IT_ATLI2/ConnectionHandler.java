/*
 * Callback object type for a Connection: set_connection supplies the connection, and the other
 * operations report received data, end of stream, receiving-state changes, failure and closing.
 * Three callbacks return a WorkItem, and two of them also receive one.
 */
package com.gallerel.corba.IT_ATLI2;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_WorkQueue.WorkItem;

public interface ConnectionHandler
    extends org.omg.CORBA.Object
{

    public abstract WorkItem set_connection(Connection connection);

    public abstract WorkItem data_received(Buffer buffer, WorkItem workItem);

    public abstract WorkItem eof_received(WorkItem workItem);

    public abstract void receiving_state_changed(boolean enabled);

    public abstract void failed(FailureData failureData);

    public abstract void closed();
}
