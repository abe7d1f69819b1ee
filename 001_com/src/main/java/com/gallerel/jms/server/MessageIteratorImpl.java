/*
 * Serves one selector-filtered snapshot of a queue's messages to a remote client, a page at a
 * time, as an activated CORBA servant. activate registers the servant with the POA and keeps its
 * object id. The first getMessages call fetches the snapshot, and _nMsgs then acts as a cursor
 * into it. Each later call serializes the next batch, bounded by message count and total size,
 * into one byte buffer. close drops the snapshot and deactivates the servant by the stored id.
 */
package com.gallerel.jms.server;

import com.gallerel.jms.core.Message;
import com.gallerel.jms.core.OutputStream;
import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.store.QueueDesc;
import com.gallerel.messaging.IT_JMS.MessageIterator;
import com.gallerel.messaging.IT_JMS.MessageIteratorPOA;
import com.gallerel.messaging.IT_JMS.Messages;

import javax.jms.JMSException;

import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class MessageIteratorImpl extends MessageIteratorPOA {
    private final ORBFacade _orbFacade;
    /**
     * Cursor value meaning the snapshot has not been fetched yet.
     */
    private static final int NOT_INITIALIZED = -1;
    private final String _selector;
    private final QueueDesc _queue;
    private Message[] _messages;
    /**
     * Index of the next message to send, which equals the count already delivered.
     */
    private int _nMsgs = NOT_INITIALIZED;
    private byte[] _oid;

    MessageIteratorImpl(ORBFacade orbFacade, QueueDesc queue, String selector) {
        _orbFacade = orbFacade;
        _queue = queue;
        _selector = selector;
    }

    MessageIterator activate() throws JMSException {
        try {
            // The returned object id is kept so close can deactivate this servant.
            _oid = _orbFacade.poa().activate_object(this);
        } catch (ServantAlreadyActive ex) {
            handle_activation_error("MessageIterator servant already active: ", ex);
        } catch (WrongPolicy ex) {
            handle_activation_error("Wrong POA policy for MessageIterator: ", ex);
        }
        // Reached only when activation succeeded, because both error paths throw.
        return _this();
    }

    /**
     * Always throws: it logs the failure with the stack trace, then wraps the cause as the linked
     * exception of a JMSException.
     */
    private void handle_activation_error(String msg, Exception ex) throws JMSException {
        _orbFacade.log_message(LoggingHelper.OBJECT_ACTIVATION_FAILED_ID,
                        LoggingHelper.ERROR,
                        LoggingHelper.OBJECT_ACTIVATION_FAILED_MSG,
                        new String(ORBFacade.MESSAGE_BROKER_VAR.m_oid), LoggingHelper.stack_trace(ex));
        JMSException e = new JMSException(msg + ex);
        e.setLinkedException(ex);
        throw e;
    }

    public Messages getMessages(int maxMsgs, int maxSize) throws JMSException {
        if (_nMsgs == NOT_INITIALIZED) {
            // The snapshot is taken once, so messages arriving later are not seen by this
            // iterator.
            _messages = _queue.getMessageList(_selector);
            _nMsgs = 0;
        }
        // numMsgs starts at zero and is raised once per serialized message.
        Messages msgs = new Messages(0, null);
        // An exhausted iterator answers with zero messages and an empty buffer.
        if (_nMsgs == _messages.length) {
            // no more messages
            msgs.data = new byte[0];
            return msgs;
        }
        int s = 0;
        int first = _nMsgs;
        // Sizes 40, 30 and 50 with maxSize 100 and maxMsgs 10 give running sums 40 and 70, then
        // 120 fails the check, so two messages go out.
        while (_nMsgs < _messages.length &&
               ((s += _messages[_nMsgs].size()) <= maxSize) &&
                _nMsgs - first < maxMsgs) {
            _nMsgs++;
        }
        // A first message of size 150 against maxSize 100 lands here, as does any call with
        // maxMsgs of zero or less.
        if (_nMsgs == first) {
            // nothing fit within the limits; return the next message
            // on its own anyway so the iteration makes progress.
            _nMsgs = first + 1;
        }
        OutputStream data = new OutputStream();
        for (int i = first; i < _nMsgs; i++) {
            msgs.numMsgs++;
            _messages[i].write(data);
        }
        msgs.data = data.getBuffer();
        return msgs;
    }

    public void close() throws JMSException {
        _messages = null;
        // Resetting the cursor means a later getMessages would fetch a fresh snapshot.
        _nMsgs = NOT_INITIALIZED;
        try {
            // Both POA errors are ignored, so close still succeeds when the servant is no longer
            // active.
            _orbFacade.poa().deactivate_object(_oid);
        } catch (ObjectNotActive ex) {
        } catch (WrongPolicy ex) {
        }
    }
}
