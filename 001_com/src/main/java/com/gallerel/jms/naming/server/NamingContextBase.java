/*
 * Root naming context of the server, created with no environment. setupSystemNameSpace binds a
 * queue subcontext and a topic subcontext under the root. It then binds a connection factory and
 * an XA connection factory in each, built from the msgsvc.user and msgsvc.password ORB properties.
 * The bind helpers parse a string name and bind it through NamingContextImpl with duplicates
 * refused. Any CORBA naming failure becomes an InternalJMSException that carries only the
 * exception's class name.
 */
package com.gallerel.jms.naming.server;

import com.gallerel.jms.api.ITAdministeredObject;
import com.gallerel.jms.api.ITQueueConnectionFactory;
import com.gallerel.jms.api.ITTopicConnectionFactory;
import com.gallerel.jms.api.ITXAQueueConnectionFactory;
import com.gallerel.jms.api.ITXATopicConnectionFactory;
import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.store.DestinationCache;
import com.gallerel.jms.store.MessageStore;

import java.net.InetAddress;

import javax.naming.Context;

import org.omg.CORBA.NO_PERMISSION;

public class NamingContextBase extends NamingContextImpl {
    private static final NO_PERMISSION _readOnly = new NO_PERMISSION(
            "read only namespace");

    public NamingContextBase(ORBFacade p_orbFacade) {
        super(p_orbFacade, null);
    }

    /**
     * Binds a plain object; if the name is already taken, AlreadyBound surfaces as an
     * InternalJMSException carrying that class name.
     */
    protected void bind_jms(String p_name, Object p_object)
            throws InternalJMSException {
        try {
            super.bind(to_name(p_name), p_object);
        } catch (Exception ex) {
            throw new InternalJMSException(ex.getClass().getName());
        }
    }

    /**
     * Binds with TYPE_CONTEXT, which lets the root's resolve continue into the subcontext for
     * names with more than one component.
     */
    protected void bind_context_jms(String p_name, Context p_context)
            throws InternalJMSException {
        try {
            super.bind_context(to_name(p_name), p_context);
        } catch (Exception ex) {
            throw new InternalJMSException(ex.getClass().getName());
        }
    }

    public void setupSystemNameSpace(MessageStore p_messageStore,
            DestinationCache p_cache) throws InternalJMSException {
        NamingContextBase queueContext = new QueueNamingContext(
                _orbFacade, p_messageStore, p_cache);
        // The subcontexts are bound under the root first, and the factories are then bound
        // directly into the subcontext objects, so a name whose first component is queue resolves
        // through the root to them; a second call to this method fails here because the name is
        // already bound.
        bind_context_jms("queue", queueContext);

        NamingContextBase topicContext = new TopicNamingContext(
                _orbFacade, p_messageStore, p_cache);
        bind_context_jms("topic", topicContext);

        String user = _orbFacade.properties().getProperty(
                "msgsvc.user");
        String pass = _orbFacade.properties().getProperty(
                "msgsvc.password");
        // If the local host cannot be resolved, setup stops here, after the subcontexts are bound
        // but before any factory is.
        getLocalHostAddress();

        // Each factory is activated, and the value returned by activate is what gets bound.
        queueContext
                .bind_jms("connectionFactory",
                        ((ITAdministeredObject) new ITQueueConnectionFactory(
                                "iiop", "", user, pass)).activate());

        queueContext
                .bind_jms(
                        "xaConnectionFactory",
                        ((ITAdministeredObject) new ITXAQueueConnectionFactory(
                                "iiop", "", user, pass)).activate());

        topicContext
                .bind_jms("connectionFactory",
                        ((ITAdministeredObject) new ITTopicConnectionFactory(
                                "iiop", "", user, pass)).activate());

        topicContext
                .bind_jms(
                        "xaConnectionFactory",
                        ((ITAdministeredObject) new ITXATopicConnectionFactory(
                                "iiop", "", user, pass)).activate());
    }

    /**
     * Wraps any failure to resolve the local host in an InternalJMSException carrying the original
     * message.
     */
    private static final String getLocalHostAddress() throws InternalJMSException {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception ex) {
            throw new InternalJMSException(
                    ex.getMessage());
        }
    }
}
