/*
 * Registers a pooled-session consumer with the remote server session and adds itself to the
 * connection and its message client. If the connection is in state 1 it also starts delivery.
 * receiveMessages splits each incoming batch across sessions taken from the pool, at most _maxMsgs
 * messages per session. remasterBroker re-registers under the current number and re-keys locally
 * if the server returns another one. close undoes the remote registration first and then the local
 * ones.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITDestination;
import com.gallerel.jms.util.StateMachine;
import com.gallerel.messaging.IT_JMS.RemoteConnection;
import com.gallerel.messaging.IT_JMS.ServerSession;
import com.gallerel.messaging.IT_JMS.ServerSessionHelper;

import javax.jms.JMSException;
import javax.jms.ServerSessionPool;

import org.omg.CORBA.SystemException;

public class ConnectionConsumer
        implements javax.jms.ConnectionConsumer,
                   Consumer
{
    /**
     * Upper bound on how many messages one pooled session is loaded with per pass of
     * receiveMessages.
     */
    final private int _maxMsgs;
    final private String _selector;
    final private String _subsName;
    final private boolean _isQueue;
    final private boolean _isDurable;
    final private boolean _ackToServer;
    final private ServerSessionPool _ssessionPool;
    final private Connection _connection;
    final private ITDestination _destination;
    final private RemoteConnection _remoteConn;
    /**
     * Not final because remasterBroker may replace it with the number the server returns; the
     * message client also keys this consumer by it.
     */
    private long _consumerNum;
    final private ServerSession _ssession;
    final private boolean _transacted;

    ConnectionConsumer(Connection connection,ITDestination destination, String subsName,
                       String selector,ServerSessionPool ssessionPool,int maxMsgs,boolean transacted)
        throws JMSException
    {
        _connection = connection;
        _destination = destination;
        _subsName = subsName != null ? subsName : "";
        _selector = selector != null ? selector.trim() : "";
        _ssessionPool = ssessionPool;
        _maxMsgs = maxMsgs;
        _transacted = transacted;
        // Tested on the raw argument because _subsName is already "" for null, so a non-null empty
        // name still counts as durable.
        _isDurable = subsName == null ? false : true;
        _isQueue = _destination.getType() == 0 ? true : false;
        // Passed to loadMessages: true for durable subscriptions and queues, false for a plain
        // topic subscription.
        _ackToServer = _isDurable || _isQueue;
        try {
            _remoteConn = _connection.getRemoteConnection();
            _ssession = ServerSessionHelper.narrow(_remoteConn);
            // Passes 0L as the number hint; remasterBroker later passes the number returned here.
            _consumerNum = _ssession.registerConsumer(_destination.getName(),
                                                      _subsName,
                                                      _selector,
                                                      false,
                                                      _transacted,
                                                      0L);
            // Local registration happens only after the remote call succeeds, so a failed
            // registerConsumer leaves nothing to undo locally.
            _connection.addConnectionConsumer(this);
            _connection.getMessageClient().addConsumer(this);
            // In any other state the consumer stays registered but is not started here.
            if(((StateMachine)_connection).getState() == 1) {
                _ssession.startConsumer(_consumerNum);
            }
        } catch (SystemException ex) {
            throw RemoteException.mapSystemException(ex);
        }
    }

    void remasterBroker()
        throws JMSException
    {
        try {
            long hint = _ssession.registerConsumer(_destination.getName(),
                                                   _subsName,
                                                   _selector,
                                                   false,
                                                   _transacted,
                                                   _consumerNum);
            // If the server returns a different number, this consumer is re-keyed under it and
            // later calls use it.
            if(hint != _consumerNum) {
                System.out.println("Different number used");
                // Removal is keyed by the old number, so it must run before _consumerNum is
                // reassigned; the consumer is added back only after the new number is set.
                _connection.getMessageClient().removeConsumer(_consumerNum);
                _consumerNum = hint;
                _connection.getMessageClient().addConsumer(this);
            }

            if(((StateMachine)_connection).getState() == 1)
                _ssession.startConsumer(_consumerNum);
            return;
        } catch(SystemException ex) {
            // Unlike the constructor and close, the CORBA exception is not mapped; it is replaced
            // by a plain JMSException with fixed text.
            throw new JMSException("Remaster failed");
        }
    }

    public long getNumber() { return _consumerNum; }
    public Connection getConnection() { return _connection; }
    public ITDestination getDestination() { return _destination; }

    ConnectionConsumer(Connection connection,ITDestination destination,String selector,
                       ServerSessionPool ssessionPool,int maxMsgs,boolean transacted)
        throws JMSException
    {
        // A null subscription name makes the consumer non-durable and sends "" as the name.
        this(connection,destination,null,selector,ssessionPool,maxMsgs,transacted);
    }

    public void receiveMessages(MessageArrayList msgs)
    {
        if(msgs.size() == 0)
            return;

        try {
            // Ends only when msgs.size() reaches 0, so loadMessages must take the dispatched
            // messages out of msgs. For example, 25 messages with _maxMsgs 10 go out as 10, 10 and
            // 5 across three sessions.
            while(true) {
                int size = msgs.size();
                if(size == 0)
                    break;
                javax.jms.ServerSession serverSession =
                    _ssessionPool.getServerSession();
                Session session = (Session)serverSession.getSession();
                // A session from another connection raises InternalJMSException, which the catch
                // below hands to the connection.
                if(session.getConnection() == _connection) {
                    int toDispatch = Math.min(_maxMsgs,size);
                    session.loadMessages(_consumerNum,msgs,toDispatch,_ackToServer);
                } else
                    throw new InternalJMSException("session not from the same connection");
                serverSession.start();
            }
        } catch (Throwable t) {
            // Failures go to the connection's handler, not the caller, and any messages not yet
            // dispatched stay in msgs.
            _connection.onException(t);
        }
    }
    public ServerSessionPool getServerSessionPool()
        throws JMSException
    {
        return _ssessionPool;
    }

    public void close()
        throws JMSException
    {
        try {
            // If deregistration throws, the consumer is still registered with the message client
            // and the connection.
            _ssession.deregisterConsumer(_consumerNum);

        } catch(SystemException ex) {
            throw RemoteException.mapSystemException(ex);
        }
        _connection.getMessageClient().removeConsumer(_consumerNum);
        _connection.removeConnectionConsumer(this);
    }
}
