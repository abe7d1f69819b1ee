/*
 * A hierarchical naming context that is both a CORBA ServerContext servant and a read-only JNDI
 * Context. Each instance keeps its own BindingTable. A name with several components is resolved or
 * bound one component at a time: the first component is looked up here, and the rest is handed to
 * the child context bound there with TYPE_CONTEXT. Entries are added only through the CORBA bind,
 * rebind and bind_context operations, since all the JNDI mutators throw. resolve_to_string is the
 * remote entry point used by ionaURLContext; it resolves a string name and returns the object
 * serialized through ObjectFactory.
 */
package com.gallerel.jms.naming.server;

import com.gallerel.jms.naming.ObjectFactory;
import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.util.NamingUtil;
import com.gallerel.messaging.IT_JMS.ServerContext;
import com.gallerel.messaging.IT_JMS.ServerContextPOA;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;

import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExtPackage.InvalidAddress;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public abstract class NamingContextImpl extends ServerContextPOA implements
        Context {
    protected ORBFacade _orbFacade;

    /**
     * JNDI environment; if the constructor was given null, it stays null until addToEnvironment is
     * first called.
     */
    private Hashtable m_env;

    /**
     * Holds only the bindings directly under this context; deeper names live in the child
     * contexts' own tables.
     */
    private BindingTable m_bindingTable;

    protected NamingContextImpl(ORBFacade p_orbFacade, Hashtable p_env) {
        _orbFacade = p_orbFacade;
        m_env = p_env;
        m_bindingTable = new BindingTable();
    }

    /**
     * Activates this servant under a fixed ServerContext object id, so a second instance in the
     * same POA fails with ObjectAlreadyActive; each activation failure is logged and thrown as
     * JMSException, so _this() is reached only after success.
     */
    public ServerContext activate() throws JMSException {
        try {
            _orbFacade.poa()
                    .activate_object_with_id(ORBFacade.SERVER_CONTEXT_VAR.m_oid,
                            this);
        } catch (ObjectAlreadyActive ex) {
            handle_activation_error("ServerContext object already active: ",
                    ex);
        } catch (ServantAlreadyActive ex) {
            handle_activation_error("ServerContext servant already active: ",
                    ex);
        } catch (WrongPolicy ex) {
            handle_activation_error("Wrong POA policy for ServerContext: ",
                    ex);
        }
        return _this();
    }

    private void handle_activation_error(String p_message,
            Exception p_exception) throws JMSException {
        // Logs the failure with the message broker object id and the stack trace, then throws a
        // JMSException that links the original exception.
        _orbFacade
                .log_message(
                        LoggingHelper.OBJECT_ACTIVATION_FAILED_ID,
                        LoggingHelper.ERROR,
                        LoggingHelper.OBJECT_ACTIVATION_FAILED_MSG,
                        new String(ORBFacade.MESSAGE_BROKER_VAR.m_oid),
                        LoggingHelper.stack_trace(p_exception));

        JMSException exp = new JMSException(p_message + p_exception);
        exp.setLinkedException(p_exception);
        throw exp;
    }

    /**
     * The not-active and wrong-policy exceptions are swallowed, so calling this on an inactive
     * servant does not throw.
     */
    public void deactivate() {
        try {
            _orbFacade.poa().deactivate_object(
                    ORBFacade.SERVER_CONTEXT_VAR.m_oid);
        } catch (ObjectNotActive ex) {
        } catch (WrongPolicy ex) {
        }
    }

    public NameComponent[] to_name(String sn) throws InvalidName {
        return NamingUtil.parseNameString(sn);
    }

    public String to_string(NameComponent[] n) throws InvalidName {
        return NamingUtil.toString(n);
    }

    public String to_url(String addr, String sn) throws InvalidAddress,
            InvalidName {
        return NamingUtil.toURL(addr, sn);
    }

    /**
     * Any failure, including an unknown name, yields a zero-length array instead of an exception
     * going back to the remote caller; ionaURLContext.lookup rebuilds the object from these bytes
     * and reports not found if the result is null.
     */
    public byte[] resolve_to_string(String sn) {
        byte[] bytes;

        try {
            bytes = ObjectFactory.toBytes(resolve(to_name(sn)));
        } catch (Exception ex) {
            bytes = new byte[0];
        }

        return bytes;
    }

    public Object resolve_str(String sn) throws NotFound, CannotProceed,
            InvalidName {
        return resolve(to_name(sn));
    }

    /**
     * The true flag makes BindingTable.create refuse an existing key, so binding the same name
     * twice throws AlreadyBound.
     */
    public void bind(NameComponent[] n, Object obj) throws NotFound,
            CannotProceed, InvalidName, AlreadyBound {
        doBind(n, obj, true, BindingEntry.TYPE_OBJECT);
    }

    /**
     * Passes false, so an existing binding with the same final component is replaced rather than
     * rejected.
     */
    public void rebind(NameComponent[] n, Object obj) throws NotFound,
            CannotProceed, InvalidName, AlreadyBound {
        doBind(n, obj, false, BindingEntry.TYPE_OBJECT);
    }

    /**
     * Same as bind, but the entry is recorded as TYPE_CONTEXT, which resolve and doBind require
     * before passing the rest of a name to this object.
     */
    public void bind_context(NameComponent[] n, Context nc) throws NotFound,
            CannotProceed, InvalidName, AlreadyBound {
        doBind(n, nc, true, BindingEntry.TYPE_CONTEXT);
    }

    /**
     * Every failure, whether NotFound, CannotProceed or InvalidName, is reported as
     * NameNotFoundException.
     */
    public Object lookup(String p_name) throws NamingException {
        try {
            return resolve_str(p_name);
        } catch (Exception ex) {
            throw new NameNotFoundException(p_name + " not found");
        }
    }

    public Object lookup(Name p_name) throws NamingException {
        return lookup(p_name.toString());
    }

    /**
     * JNDI writes are refused; bindings are added only through the CORBA bind, rebind and
     * bind_context operations.
     */
    public void bind(String p_name, Object p_object) throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void bind(Name p_name, Object p_object) throws NamingException {
        bind(p_name.toString(), p_object);
    }

    public void rebind(String p_name, Object p_object) throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void rebind(Name p_name, Object p_object) throws NamingException {
        rebind(p_name.toString(), p_object);
    }

    public void unbind(String p_name) throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void unbind(Name p_name) throws NamingException {
        unbind(p_name.toString());
    }

    public void rename(String p_oldName, String p_newName)
            throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void rename(Name p_oldName, Name p_newName) throws NamingException {
        rename(p_oldName.toString(), p_newName.toString());
    }

    public NamingEnumeration list(String p_name) throws NamingException {
        throw new NotContextException(p_name + " cannot be listed");
    }

    public NamingEnumeration list(Name p_name) throws NamingException {
        return list(p_name.toString());
    }

    public NamingEnumeration listBindings(String p_name) throws NamingException {
        throw new NotContextException(p_name + " cannot be listed");
    }

    public NamingEnumeration listBindings(Name p_name) throws NamingException {
        return listBindings(p_name.toString());
    }

    public void destroySubcontext(String p_name) throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void destroySubcontext(Name p_name) throws NamingException {
        destroySubcontext(p_name.toString());
    }

    public Context createSubcontext(String p_name) throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public Context createSubcontext(Name p_name) throws NamingException {
        return createSubcontext(p_name.toString());
    }

    public Object lookupLink(String p_name) throws NamingException {
        return lookup(p_name);
    }

    public Object lookupLink(Name p_name) throws NamingException {
        return lookupLink(p_name.toString());
    }

    public NameParser getNameParser(String p_name) throws NamingException {
        throw new OperationNotSupportedException("No parser");
    }

    public NameParser getNameParser(Name p_name) throws NamingException {
        return getNameParser(p_name.toString());
    }

    public String composeName(String p_name, String p_prefix)
            throws NamingException {
        return composeName(new CompositeName(p_name),
                new CompositeName(p_prefix)).toString();
    }

    public Name composeName(Name p_name, Name p_prefix) throws NamingException {
        Name result = (Name) (p_prefix.clone());
        result.addAll(p_name);
        return result;
    }

    public Object addToEnvironment(String p_propName, Object p_propVal)
            throws NamingException {
        if (m_env == null) {
            m_env = new Hashtable(5, 0.75f);
        }
        return m_env.put(p_propName, p_propVal);
    }

    public Object removeFromEnvironment(String p_propName)
            throws NamingException {
        if (m_env == null) {
            return null;
        }

        return m_env.remove(p_propName);
    }

    public Hashtable getEnvironment() throws NamingException {
        if (m_env == null) {
            return new Hashtable(3, 0.75f);
        } else {
            return (Hashtable) m_env.clone();
        }
    }

    public String getNameInNamespace() throws NamingException {
        return "";
    }

    public void close() throws NamingException {
    }

    public void list(int how_many, BindingListHolder bl,
            BindingIteratorHolder bi) {
    }

    /**
     * Rejects an empty name, and a first component whose id and kind are both empty, before
     * walking the name. Example: for queue followed by connectionFactory, the key for queue must
     * map to a TYPE_CONTEXT entry, and that child then resolves the one-component remainder in its
     * own table.
     */
    public Object resolve(NameComponent[] p_name) throws NotFound,
            CannotProceed, InvalidName {
        if ((p_name.length == 0)
                || ((p_name[0].id.length() == 0) && (p_name[0].kind.length() == 0))) {
            throw new InvalidName();
        }

        // The context id is always an empty array, so keys in one table differ only by id and
        // kind; levels of the name are kept apart because each context has its own table.
        byte[] contextId = new byte[0];
        BindingEntry.Key key = new BindingEntry.Key(contextId, p_name[0]);

        if (p_name.length == 0) {
            throw new InvalidName();
        }

        if ((p_name[0].id.length() == 0) && (p_name[0].kind.length() == 0)) {
            throw new InvalidName();
        }

        Object result;
        if (p_name.length == 1) {
            BindingEntry entry = m_bindingTable.get(key);
            if (entry == null) {
                // The NotFound carries the whole name being resolved at this level.
                throw new NotFound(NotFoundReason.missing_node, p_name);
            }
            result = entry.getObject();
        } else {
            // A missing first component gives NotFound, and one bound to a plain object gives
            // CannotProceed.
            NamingContextImpl childContext = getContext(key, p_name);
            result = childContext.resolve(getRestOfName(p_name));
        }
        return result;
    }

    /**
     * The flag is true from bind and bind_context, where BindingTable.create then refuses an
     * existing key, and false from rebind, where the entry is replaced. Intermediate contexts are
     * never created here, so every component except the last must already be bound as a context.
     */
    private void doBind(NameComponent[] p_name, Object p_object,
            boolean p_force, int p_type) throws AlreadyBound, NotFound,
            CannotProceed, InvalidName {
        if (p_name.length == 0) {
            throw new InvalidName();
        }

        if ((p_name[0].id.length() == 0) && (p_name[0].kind.length() == 0)) {
            throw new InvalidName();
        }

        byte[] contextId = new byte[0];

        BindingEntry.Key key = new BindingEntry.Key(contextId, p_name[0]);

        if (p_name.length == 1) {
            BindingEntry entry = m_bindingTable.create(key,
                    p_object, p_force, p_type);
            // A null entry means the key already existed and duplicates were refused.
            if (entry == null) {
                throw new AlreadyBound();
            }
        } else {
            // The flag is passed down so the duplicate rule is applied at the final component,
            // however deep the name is.
            NamingContextImpl childContext = getContext(key, p_name);

            if (p_force) {
                // The object type is passed on, so the child records the same type.
                childContext.doBind(getRestOfName(p_name), p_object, true, p_type);
            } else {
                childContext.doBind(getRestOfName(p_name), p_object, false, p_type);
            }
        }
    }

    /**
     * Returns the child context for the first component after checking that the entry exists and
     * has TYPE_CONTEXT; the bound object is then cast to NamingContextImpl.
     */
    private final NamingContextImpl getContext(BindingEntry.Key p_key,
            NameComponent[] nc) throws CannotProceed, NotFound {
        BindingEntry entry = m_bindingTable.get(p_key);

        if (entry == null) {
            throw new NotFound(NotFoundReason.missing_node, nc);
        }

        if (entry.getType() != BindingEntry.TYPE_CONTEXT) {
            throw new CannotProceed();
        }

        return ((NamingContextImpl) entry.getObject());
    }

    /**
     * Callers use this only when the name has at least two components, so the result is never
     * empty; for example, [queue, connectionFactory] becomes [connectionFactory].
     */
    private final NameComponent[] getRestOfName(
            NameComponent[] p_name) {
        NameComponent[] names = new NameComponent[p_name.length - 1];
        System.arraycopy(p_name, 1, names, 0, names.length);
        return names;
    }
}
