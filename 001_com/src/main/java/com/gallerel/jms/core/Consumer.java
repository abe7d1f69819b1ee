/*
 * Implemented by receivers of message batches that are identified by number, connection and
 * destination.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITDestination;

public interface Consumer
{
    void receiveMessages(MessageArrayList msgs);

    public long getNumber();
    public Connection getConnection();
    public ITDestination getDestination();
}
