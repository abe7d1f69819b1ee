/*
 * Wraps a RemoteConnection so that callers can survive a CORBA SystemException from the broker.
 * Most operations make the call once. On a SystemException they ask the shared ClusterControl to
 * resetState(). If that returns true, they repeat the same call once on whatever m_conn then
 * holds; otherwise they rethrow the original exception. reconnect replaces m_conn with a
 * connection fetched from the controller's broker, so later calls and retries go to it. A few
 * setup calls, commit, the xa_ operations and the CORBA Object operations are forwarded with no
 * reset or retry.
 */
package com.gallerel.jms.cluster;

import com.gallerel.messaging.IT_JMS.JProperty;
import com.gallerel.messaging.IT_JMS.MessageClient;
import com.gallerel.messaging.IT_JMS.MessageIterator;
import com.gallerel.messaging.IT_JMS.Messages;
import com.gallerel.messaging.IT_JMS.Mode;
import com.gallerel.messaging.IT_JMS.QOP;
import com.gallerel.messaging.IT_JMS.RemoteConnection;
import com.gallerel.messaging.IT_JMS.SessionAckData;
import com.gallerel.messaging.IT_JMS.otid_t;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;

import org.omg.CORBA.IMP_LIMIT;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.SystemException;

/**
 * Implements the whole RemoteConnection interface, CORBA Object operations included, so callers
 * can hold the proxy wherever the wrapped connection was expected.
 */
public class RemoteConnectionProxy implements RemoteConnection {
    /**
     * Current target of every delegated call. It is not final because reconnect swaps it. Each
     * retry reads the field again rather than a local copy, so a retry after a reset goes to
     * whatever connection the field holds at that moment.
     */
    private RemoteConnection m_conn;
    /**
     * Shared controller: its resetState() decides whether a failed call is retried, and its broker
     * supplies the replacement connection in reconnect.
     */
    private final ClusterControl m_controller;

    public RemoteConnectionProxy(ClusterControl ctrl, RemoteConnection conn) {
        m_controller = ctrl;
        m_conn = conn;
    }

    /**
     * Makes a fresh broker connection the target of all later calls. If getConnectionDirect throws
     * a JMSException, the assignment never happens and the old connection stays in place.
     */
    public void reconnect(int oid, MessageClient tcb, QOP choice, Mode amode,
            byte[] iorBytes) throws JMSException {
        m_conn = m_controller.getBroker().getConnectionDirect(oid, tcb, choice, amode, iorBytes);
    }

    public void initialize() throws JMSException {
        // Forwarded with no recovery, so a SystemException here reaches the caller without
        // resetState being consulted.
        m_conn.initialize();
    }
    public void start() throws JMSException {
        // Pattern shared by most operations below: one attempt, then on SystemException one reset
        // and at most one retry. A SystemException from the retry is not caught and propagates. If
        // resetState returns false, the first exception is rethrown unchanged.
        try {
            m_conn.start();
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                m_conn.start();
            } else {
                throw e;
            }
        }
    }
    public void stop() throws JMSException {
        try {
            m_conn.stop();
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                m_conn.stop();
            } else {
                throw e;
            }
        }
    }
    public void close() throws JMSException {
        try {
            // Any SystemException is swallowed with no reset, so close does not fail on a
            // broker-side CORBA error; a JMSException still propagates.
            m_conn.close();
        } catch (SystemException e) {
            // fall through
        }
    }
    public int get_timeout()throws JMSException {
        try {
            return m_conn.get_timeout();
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.get_timeout();
            } else {
                throw e;
            }
        }
    }
    public boolean set_timeout(int option)throws JMSException {
        // Unlike get_timeout, no reset or retry is attempted here.
        return m_conn.set_timeout(option);
    }
    public long getDestinationNum(String key) throws JMSException {
        try {
            return m_conn.getDestinationNum(key);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.getDestinationNum(key);
            } else {
                throw e;
            }
        }
    }
    public JProperty[] getDestinationProps(String dname) throws JMSException {
        try {
            return m_conn.getDestinationProps(dname);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.getDestinationProps(dname);
            } else {
                throw e;
            }
        }
    }
    public void setDestinationProps(String dname, JProperty[] props) throws JMSException {
        try {
            m_conn.setDestinationProps(dname, props);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                m_conn.setDestinationProps(dname, props);
            } else {
                throw e;
            }
        }
    }
    public String[] getTopics() throws JMSException {
        try {
            return m_conn.getTopics();
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.getTopics();
            } else {
                throw e;
            }
        }
    }

    public String[] getQueues() throws JMSException {
        try {
            return m_conn.getQueues();
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.getQueues();
            } else {
                throw e;
            }
        }
    }
    public byte[] createDestination(String dname, JProperty[] props) throws JMSException {
        try {
            return m_conn.createDestination(dname, props);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.createDestination(dname, props);
            } else {
                throw e;
            }
        }
    }
    public void deleteDestination(String dname) throws JMSException {
        try {
            m_conn.deleteDestination(dname);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                m_conn.deleteDestination(dname);
            } else {
                throw e;
            }
        }
    }
    /**
     * After a successful reset, the returned name comes from the retried call on the connection
     * then held, not from the failed first attempt.
     */
    public String createTempDestination() throws JMSException {
        try {
            return m_conn.createTempDestination();
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.createTempDestination();
            } else {
                throw e;
            }
        }
    }
    public void deleteTempDestination(String dname) throws JMSException {
        try {
            m_conn.deleteTempDestination(dname);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                m_conn.deleteTempDestination(dname);
            } else {
                throw e;
            }
        }
    }
    /**
     * Declares no checked exception, yet can still rethrow e because SystemException is unchecked.
     */
    public boolean isAlive() {
        try {
            return m_conn.isAlive();
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.isAlive();
            } else {
                throw e;
            }
        }
    }

    /**
     * The retry is handed the same timeout value again, not whatever remained of the first wait.
     */
    public byte[] receive(long timeout, long consumerId) throws JMSException {
        try {
            return m_conn.receive(timeout, consumerId);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.receive(timeout, consumerId);
            } else {
                throw e;
            }
        }
    }
    /**
     * returnedSize is an output holder, and the same holder object is passed to the retry, so any
     * value it ends up with is whatever the last call that ran wrote into it.
     */
    public Messages bulkReceive(long consumerId, int maxMesages, int windowSize,
            long timeout, IntHolder returnedSize) throws JMSException {
        try {
            return m_conn.bulkReceive(consumerId, maxMesages,
                    windowSize, timeout, returnedSize);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.bulkReceive(consumerId, maxMesages,
                        windowSize, timeout, returnedSize);
            } else {
                throw e;
            }
        }
    }
    public void acknowledge(long consumerId, long sequenceId) throws JMSException {
        try {
            m_conn.acknowledge(consumerId, sequenceId);
        } catch (SystemException e) {
            // A successful reset ends the call normally without sending the acknowledgement again.
            // Only a failed reset surfaces the error to the caller.
            if (m_controller.resetState()) {
                // no resend needed
            } else {
                throw e;
            }
        }
    }
    public void bulkAcknowledge(long consumerId, long[] sequenceId) throws JMSException {
        try {
            m_conn.bulkAcknowledge(consumerId, sequenceId);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                // no resend needed
            } else {
                throw e;
            }
        }
    }
    public void bulkAcknowledgeSession(SessionAckData[] sequenceId) throws JMSException {
        // Forwarded with no reset or retry, unlike acknowledge and bulkAcknowledge.
        m_conn.bulkAcknowledgeSession(sequenceId);
    }
    public void send(byte[] message) throws JMSException {
        try {
            m_conn.send(message);
        } catch (IMP_LIMIT e) {
            // IMP_LIMIT is a subclass of SystemException, so it must be caught first. It is
            // rethrown at once with no reset or resend, while every other SystemException takes
            // the retry path. Swapping the two catch clauses would not compile, because the
            // subclass catch would be unreachable.
            throw e;
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                m_conn.send(message);
            } else {
                throw e;
            }
        }
    }
    public void bulkSend(Messages messages) throws JMSException {
        try {
            m_conn.bulkSend(messages);
        } catch (IMP_LIMIT e) {
            throw e;
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                m_conn.bulkSend(messages);
            } else {
                throw e;
            }
        }
    }
    public void commit(Messages unAcknowledgedMessages, SessionAckData[] sequenceId) throws JMSException {
        // Commit and the xa_ operations below are forwarded with no reset or retry, so a
        // SystemException reaches the caller directly.
        m_conn.commit(unAcknowledgedMessages, sequenceId);
    }

    public void xa_prepare(otid_t tid, Messages messages, boolean callRollback) throws JMSException {
        m_conn.xa_prepare(tid, messages, callRollback);
    }
    public void one_phase(otid_t tid, Messages messages, SessionAckData[] sequenceId) throws JMSException {
        m_conn.one_phase(tid, messages, sequenceId);
    }
    public void xa_commit(otid_t tid) throws JMSException {
        m_conn.xa_commit(tid);
    }
    public void xa_rollback(otid_t tid) throws JMSException {
        m_conn.xa_rollback(tid);
    }
    public void xa_forget(otid_t tid) throws JMSException {
        m_conn.xa_forget(tid);
    }
    public otid_t[] xa_recover() throws JMSException {
        return m_conn.xa_recover();
    }
    public void xa_end(otid_t tid, SessionAckData[] messages) throws JMSException {
        m_conn.xa_end(tid, messages);
    }

    public long registerConsumer(String topicName, String selector,
            String subscriberName, boolean durable, boolean remote,
            long timeout) throws JMSException {
        try {
            return m_conn.registerConsumer(topicName, selector,
                    subscriberName, durable, remote, timeout);
        } catch (SystemException e) {
            // The consumer id returned after a reset is the one issued by the retried registration
            // on the connection then in m_conn.
            if (m_controller.resetState()) {
                // re-register on the new connection
                try {
                    return m_conn.registerConsumer(topicName, selector,
                            subscriberName, durable, remote, timeout);
                } catch (InvalidDestinationException e2) {
                    throw e2;
                }
            } else {
                throw e;
            }
        }
    }
    public void deregisterConsumer(long consumerId) throws JMSException {
        try {
            m_conn.deregisterConsumer(consumerId);
        } catch (SystemException e) {
            // After a successful reset, the consumer is not deregistered again; the call simply
            // returns.
            if (m_controller.resetState()) {
                // do nothing
            } else {
                throw e;
            }
        }
    }
    public void setConsumerMode(long consumerId, Mode mode) throws JMSException {
        try {
            m_conn.setConsumerMode(consumerId, mode);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                m_conn.setConsumerMode(consumerId, mode);
            } else {
                throw e;
            }
        }
    }
    public MessageIterator getIterator(String qname, String selector)
    throws JMSException {
        try {
            return m_conn.getIterator(qname, selector);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                return m_conn.getIterator(qname, selector);
            } else {
                throw e;
            }
        }
    }
    public void unsubscribe(String subName) throws JMSException {
        try {
            m_conn.unsubscribe(subName);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                m_conn.unsubscribe(subName);
            } else {
                throw e;
            }
        }
    }
    public void startConsumer(long consumerId) throws JMSException {
        try {
            m_conn.startConsumer(consumerId);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                m_conn.startConsumer(consumerId);
            } else {
                throw e;
            }
        }
    }

    /**
     * The CORBA Object operations go straight to the current m_conn with no SystemException
     * handling.
     */
    public boolean _is_a(String repository_id) {return m_conn._is_a(repository_id);}

    public boolean _is_equivalent(org.omg.CORBA.Object other) {return m_conn._is_equivalent(other);}

    public boolean _non_existent() {return m_conn._non_existent();}

    public int _hash(int maximum) {return m_conn._hash(maximum);}

    public org.omg.CORBA.Object _duplicate() {return m_conn._duplicate();}

    public void _release() {m_conn._release();}

    public org.omg.CORBA.Object _get_interface_def() {return m_conn._get_interface_def();}

    public org.omg.CORBA.Request _request(String operation) {return m_conn._request(operation);}

    public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result) {return m_conn._create_request(ctx, operation, arg_list, result);}

    public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist) {return m_conn._create_request(ctx, operation, arg_list, result, exclist, ctxlist);}

    public org.omg.CORBA.Policy _get_policy(int policy_type) {return m_conn._get_policy(policy_type);}

    public org.omg.CORBA.DomainManager[] _get_domain_managers() {return m_conn._get_domain_managers();}

    public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add) {return m_conn._set_policy_override(policies, set_add);}


    // Object operations of the CORBA 3 mapping, delegated like the others.
    public org.omg.CORBA.InterfaceDef _get_interface() {return m_conn._get_interface();}
    public java.lang.String _repository_id() {return m_conn._repository_id();}
    public org.omg.CORBA.Object _set_policy_overrides(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add) {return m_conn._set_policy_overrides(policies, set_add);}
    public org.omg.CORBA.Policy _get_client_policy(int policy_type) {return m_conn._get_client_policy(policy_type);}
    public org.omg.CORBA.Policy[] _get_policy_overrides(int[] types) {return m_conn._get_policy_overrides(types);}
    public boolean _validate_connection(org.omg.CORBA.PolicyListHolder inconsistent_policies) {return m_conn._validate_connection(inconsistent_policies);}
    public org.omg.CORBA.Object _get_component() {return m_conn._get_component();}
    public org.omg.CORBA.ORB _get_orb() {return m_conn._get_orb();}
}
