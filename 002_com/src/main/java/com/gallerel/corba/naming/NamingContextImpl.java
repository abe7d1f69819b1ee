package com.gallerel.corba.naming;

import com.gallerel.corba.IT_Logging.EventLog;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextExtPOA;
import org.omg.CosNaming.NamingContextExtPackage.InvalidAddress;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;
import org.omg.PortableServer.Current;
import org.omg.PortableServer.CurrentPackage.NoContext;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * Default servant for all NamingContexts of this name server. The context being served is identified by the current object id, and its bindings are kept in
 * a BindingTable.
 * 
 */
public class NamingContextImpl extends NamingContextExtPOA {

    /**
     * The parameters for events requiring none.
     */
    private static final Any[] NO_EVENT_PARAMS = new Any[0];

    /**
     * The manager of binding iterators.
     */
    private BindingIteratorManager m_iterManager;

    /**
     * Used to share context in the servant methods.
     */
    private Current m_poaCurrent;

    /** The bindings table. */
    private BindingTable m_bindingTable;

    /**
     * The POA assigned to this object implementation.
     */
    private POA m_ncPOA;

    /**
     * The error logger.
     */
    private EventLog m_log;

    /**
     * The binding table is created here, one per servant; because both POAs share this servant, it
     * holds the bindings of every context.
     */
    public NamingContextImpl(EventLog log,
                             POA poa,
                             Current poaCurrent,
                             BindingIteratorManager iterManager,
                             ORB orb) {
        m_log = log;
        m_ncPOA = poa;
        m_poaCurrent = poaCurrent;
        m_iterManager = iterManager;        
        m_bindingTable = new BindingTable(log, orb);
    }
    
    /**
     * A reference to the binding table.
     * 
     * @return
     */
    final BindingTable getBindingTable() {
        return m_bindingTable;
    }

    /**
     * Creates a reference to a new NamingContext in the POA.
     */
    public NamingContext new_context() {
        try {
            return NamingContextHelper
                .narrow(m_ncPOA.create_reference(NamingContextExtHelper
                    .type().id()));
        } catch (BadKind bk) {
            throw new INTERNAL();
        } catch (WrongPolicy wp) {
            throw new INTERNAL();
        }
    }

    /**
     * Create and register an CORBA Object.
     * 
     * @param n
     * @param obj
     * @throws NotFound
     * @throws CannotProceed
     * @throws InvalidName
     * @throws AlreadyBound
     */
    public void bind(NameComponent[] n,
                     org.omg.CORBA.Object obj) throws NotFound,
        CannotProceed, InvalidName, AlreadyBound {
        // The final argument 1 marks an object binding, while 0 marks a context binding, as doBind
        // and getContext expect.
        doBind(n, obj, true, 1);
    }

    /**
     * Create or update, and register an CORBA Object.
     * 
     * @param n
     * @param obj
     * @throws NotFound
     * @throws CannotProceed
     * @throws InvalidName
     */
    public void rebind(NameComponent[] n,
                       org.omg.CORBA.Object obj) throws NotFound,
        CannotProceed, InvalidName {
        try {
            doBind(n, obj, false, 1);
        } catch (AlreadyBound ae) {
            // rebind itself cannot raise AlreadyBound, so an AlreadyBound from the table is
            // reported as CannotProceed.
            throw new CannotProceed();
        }
    }

    /**
     * Create and register a NamingContext (subcontext).
     * 
     * @param n
     * @param nc
     * @throws NotFound
     * @throws CannotProceed
     * @throws InvalidName
     * @throws AlreadyBound
     */
    public void bind_context(NameComponent[] n,
                             NamingContext nc) throws NotFound,
        CannotProceed, InvalidName, AlreadyBound {
        doBind(n, nc, true, 0);
    }

    /**
     * Create or update, and register a NamingContext (subcontext).
     * 
     * @param n
     * @param nc
     * @throws NotFound
     * @throws CannotProceed
     * @throws InvalidName
     */
    public void rebind_context(NameComponent[] n,
                               NamingContext nc) throws NotFound,
        CannotProceed, InvalidName {
        try {
            doBind(n, nc, false, 0);
        } catch (AlreadyBound ae) {
            throw new CannotProceed();
        }
    }

    /**
     * Lookup the CORBA object bound to the passed NameComponent.
     * 
     * @param n
     * @return
     * @throws NotFound
     * @throws CannotProceed
     * @throws InvalidName
     */
    public org.omg.CORBA.Object resolve(NameComponent[] n) throws NotFound,
        CannotProceed, InvalidName {
        if (n.length == 0)
            throw new InvalidName();
        if ((n[0].id.length() == 0) && (n[0].kind.length() == 0))
            throw new InvalidName();

        try {
            // get_object_id only works inside a request dispatched by the POA; outside one it
            // raises NoContext, which becomes CannotProceed here.
            byte[] activationId = m_poaCurrent.get_object_id();
            // A binding key pairs the current context's object id with a single name component, so
            // the same name in two contexts gives two different keys.
            BindingEntry.Key key = new BindingEntry.Key(activationId, n[0]);

            if (n.length == 0)
                throw new InvalidName();
            if ((n[0].id.length() == 0) && (n[0].kind.length() == 0))
                throw new InvalidName();

            if (n.length == 1) {
                BindingEntry binding = m_bindingTable.get(key);

                if (binding == null) {
                    throw new NotFound(NotFoundReason.missing_node, n);
                }
                
                return binding.getObject();
            } 

            // For a compound name, the first component must name a context; the rest of the name
            // is then resolved by that context, which may be a remote call.
            NamingContext ctxt = getContext(key, n);
            return ctxt.resolve(getRestOfName(n));
        } catch (NoContext nc) {
            throw new CannotProceed();
        }
    }

    /**
     * Unregister an object contained in this NamingContext.
     * 
     * @param n
     * @throws NotFound
     * @throws CannotProceed
     * @throws InvalidName
     */
    public void unbind(NameComponent[] n) throws NotFound, CannotProceed,
        InvalidName {
        if (n.length == 0)
            throw new InvalidName();

        try {
            byte[] activationId = m_poaCurrent.get_object_id();
            BindingEntry.Key key = new BindingEntry.Key(activationId, n[0]);
            if (n.length == 1) {
                // delete returns false when no binding exists for the key, which is reported as
                // NotFound with the full name.
                if (!m_bindingTable.delete(key)) {
                    throw new NotFound(NotFoundReason.missing_node, n);
                }
            } else {
                NamingContext ctxt = getContext(key, n);
                ctxt.unbind(getRestOfName(n));
            }
        } catch (NoContext nc) {
            throw new CannotProceed();
        }
    }

    /**
     * Bind an object or a NamingContext in this naming context. The NameComponent parameter is separated into a queue with the head being the first element of
     * the array.
     * 
     * @param n
     * @param obj
     * @param isBind true for bind, false for rebind
     * @param ctxt binding type, 0 for a context and 1 for an object
     * @throws AlreadyBound
     * @throws NotFound
     * @throws CannotProceed
     * @throws InvalidName
     */
    private void doBind(NameComponent[] n,
                        org.omg.CORBA.Object obj,
                        boolean isBind,
                        int ctxt) throws AlreadyBound, NotFound,
        CannotProceed, InvalidName {
        // For bind, doBind recurses one component at a time; with a name a/b/c, this context looks
        // up a, and a's context handles b/c.
        try {
            if (n.length == 0)
                throw new InvalidName();
            if ((n[0].id.length() == 0) && (n[0].kind.length() == 0))
                throw new InvalidName();

            byte[] activationId = m_poaCurrent.get_object_id();
            BindingEntry.Key key = new BindingEntry.Key(activationId, n[0]);

            if (n.length == 1) {
                // We are at the head
                if (m_bindingTable.create(key, obj, isBind, ctxt) == null) {
                    // an object already exist with that name.
                    throw new AlreadyBound();
                }
            } else {
                // need to get down to the correct node, keeping the binding type
                if (isBind) {
                    if (ctxt == 0) {
                        getContext(key, n)
                            .bind_context(getRestOfName(n), NamingContextHelper.narrow(obj));
                    } else {
                        getContext(key, n)
                            .bind(getRestOfName(n), obj);
                    }
                } else {
                    if (ctxt == 0) {
                        getContext(key, n).rebind_context(getRestOfName(n), NamingContextHelper.narrow(obj));
                    } else {
                        getContext(key, n).rebind(getRestOfName(n), obj);
                    }
                }
            }
        } catch (NoContext nc) {
            throw new CannotProceed();
        }
    }

    /**
     * Strip off the head element, returning the rest of the name.
     * 
     * @param n
     * @return
     */
    private final NameComponent[] getRestOfName(NameComponent[] n) {
        // The head component is dropped; for example, a 3-element name gives a 2-element array.
        // Callers only pass names of length 2 or more, so the array is never empty.
        NameComponent[] newn = new NameComponent[n.length - 1];
        System.arraycopy(n,
                         1,
                         newn,
                         0,
                         newn.length);
        return newn;
    }

    /**
     * A common method for immediately creating a new NamingContext in this NameServer process and immediately bind it in this NameServer process in a single
     * step.
     * 
     * @param n
     * @return
     * @throws AlreadyBound
     * @throws InvalidName
     * @throws CannotProceed
     * @throws NotFound
     */
    public NamingContext bind_new_context(NameComponent[] n)
        throws AlreadyBound, InvalidName, CannotProceed, NotFound {
        // The new context is only a reference; if binding it fails, the reference is still created
        // but is never bound.
        NamingContext ctxt = new_context();
        bind_context(n, ctxt);
        return ctxt;
    }

    /**
     * Not implemented; does nothing.
     */
    public void destroy() {
    }

    /**
     * Fills "howMany" slots in the BindingList, and returns the remainder in BindingIterator.
     */
    public void list(int howMany,
                     BindingListHolder bl,
                     BindingIteratorHolder bi) {
        try {
                // The iterator is built from a listing of only the current context's bindings,
                // taken from the shared table.
                byte[] activationId = m_poaCurrent.get_object_id();
                bi.value =
                    m_iterManager.newIterator(m_bindingTable.list(activationId));

            // next_n moves up to howMany bindings into bl, and the iterator in bi keeps whatever
            // is left.
            bi.value.next_n(howMany,
                            bl);
        } catch (NoContext nc) {
            // Unlike the other operations, a missing POA context here is reported as INTERNAL.
            throw new INTERNAL();
        }
    }

    /**
     * Utility method: Lookup a NamingContext based in the passed name.
     * 
     * @param key
     * @param n
     * @return
     * @throws CannotProceed
     * @throws NotFound
     */
    private final NamingContext getContext(BindingEntry.Key key,
                                           NameComponent[] n)
        throws CannotProceed, NotFound {
        BindingEntry binding = m_bindingTable.get(key);
        if (binding == null) {
            throw new NotFound(NotFoundReason.missing_node, n);
        } else if (binding.getType() != 0) {
            throw new CannotProceed();
        }

        return NamingContextHelper.narrow(binding.getObject());
    }

    /**
     * A String representation of a namecomponent sequence.
     */
    public String to_string(NameComponent[] n) throws InvalidName {
        if (n.length == 0)
            throw new InvalidName();

        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < n.length; i++) {
            if (i != 0)
                buf.append("/");

            // A component with both id and kind empty cannot be written as text and is rejected,
            // even in the middle of a name.
            if ((n[i].id.length() == 0) && (n[i].kind.length() == 0))
                throw new InvalidName();

            buf.append(escape(n[i].id));

            // The dot is written only when kind is non-empty; for example, id "a" with empty kind
            // gives "a", and id "a" with kind "b" gives "a.b".
            if (n[i].kind.length() != 0) {
                buf.append('.');
                buf.append(escape(n[i].kind));
            }
        }
        return buf.toString();
    }

    /**
     * Put '\'s before any special characters.
     * 
     * @param s
     * @return
     */
    private final String escape(String s) {
        // Escaping '\', '/' and '.' lets to_name split the text back into the same components; for
        // example, "x.y" becomes "x\.y".
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c == '\\') || (c == '/') || (c == '.')) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * A sequence of NameComponents from a String representation.
     */
    public NameComponent[] to_name(String s) throws InvalidName {
        if (s.length() == 0)
            throw new InvalidName();

        NameComponent c;
        Vector<NameComponent> path = new Vector<NameComponent>();
        StringBuffer id = new StringBuffer();
        StringBuffer kind = new StringBuffer();
        StringBuffer buf = id;

        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);

            switch (ch) {
                case '\\':
                    // A trailing backslash has nothing to escape, so it is rejected.
                    if (i == s.length() - 1)
                        throw new InvalidName();

                    ch = s.charAt(++i);
                    buf.append(ch);
                    break;

                case '.':
                    // A second unescaped dot in one component is rejected; for example, "a.b.c" is
                    // invalid.
                    if (buf == kind)
                        throw new InvalidName();
                    buf = kind;
                    break;

                // A slash closes the current component; an empty segment, as in "a//b", gives a
                // component with empty id and kind, and to_name does not reject it.
                case '/':
                    c = new NameComponent(id.toString(), kind
                        .toString());
                    path.addElement(c);
                    id = new StringBuffer();
                    kind = new StringBuffer();
                    buf = id;
                    break;

                default:
                    buf.append(ch);
            }
        }

        // The text after the last slash is always a component, so "a/" ends with an empty
        // component.
        c = new NameComponent(id.toString(), kind.toString());
        path.addElement(c);

        NameComponent[] n = new NameComponent[path.size()];
        path.copyInto(n);
        return n;
    }

    public String to_url(String addr,
                         String sn) throws InvalidAddress, InvalidName {
        return "";
    }

    public org.omg.CORBA.Object resolve_str(String n) throws NotFound,
        CannotProceed, InvalidName {
        to_name(n);
        return resolve(to_name(n));
    }
}
