/*
 * Temporary topic bound to the connection that created it; it is removed through the destination
 * factory. Deletion is refused while the connection still has clients on this topic. The flag is
 * set only after a successful remote delete, so a failed delete can be retried and a repeated
 * delete does nothing. It cannot be bound by reference.
 */
package com.gallerel.jms.core;

import com.gallerel.messaging.IT_JMS.DestinationFactory;

import javax.jms.JMSException;

public class TemporaryTopic extends com.gallerel.jms.api.ITTopic implements javax.jms.TemporaryTopic {
    private final Connection _conn;

    private final DestinationFactory _factory;

    private boolean _deleted = false;

    /** Create a TemporaryTopic. */
    TemporaryTopic(String name, Connection conn, DestinationFactory factory) {
        super(name);
        _conn = conn;
        _factory = factory;
    }

    public void delete() throws JMSException {
        if (_deleted) {
            return;
        }
        if (_conn.hasClients(this)) {
            throw new JMSException("temporary topic in use");
        }
        try {
            _factory.deleteTempDestination(_name);
        } catch (org.omg.CORBA.SystemException ex) {
            throw RemoteException.mapSystemException(ex);
        }
        _deleted = true;
    }

    public javax.naming.Reference getReference() throws javax.naming.NamingException {
        throw new javax.naming.NamingException("temporary topic can not be bound");
    }

    Connection getConnection() {
        return _conn;
    }
}
