/*
 * Both required policies are checked in the constructor, which throws InvalidPolicy if either is
 * wrong. The class is its own RequestTarget, so any object id resolves to the one servant in
 * m_default_servant. An object id for that servant comes only from the request currently being
 * dispatched.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.ImplicitActivationPolicyValue;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.NoServant;
import org.omg.PortableServer.Servant;

/*
 * The ObjectDefaulter class implements the USE_DEFAULT_SERVANT
 * request processing policy without an active object map: every
 * request is dispatched to the single default servant.
 */

public class ObjectDefaulter extends ObjectHandler
                             implements RequestTarget
{
    /**
     * Null until set_servant is called, and again after destroy_objects.
     */
    private Servant m_default_servant;
    SimpleRequestInterceptor m_interceptor;

    ObjectDefaulter(POAImpl poa)
        throws InvalidPolicy {
        super(poa);
        m_interceptor = new SimpleRequestInterceptor(poa, this);
        // One servant serving many ids needs MULTIPLE_ID, and implicit activation must be off, or
        // InvalidPolicy is thrown.
        if (poa.get_id_uniqueness_policy().value() != IdUniquenessPolicyValue.MULTIPLE_ID) {
            throw new InvalidPolicy();
        }
        if(poa.get_implicit_activation_policy().value() != ImplicitActivationPolicyValue.NO_IMPLICIT_ACTIVATION) {
            throw new InvalidPolicy();
        }
    }

    Servant find_servant(byte[] oid) {
        return (m_default_servant);
    }

    RequestTarget find_target(byte[] oid) {
        RequestTarget target = null;
        // With no default servant no target is returned, rather than this.
        if (m_default_servant != null) {
            target = this;
        }
        return (target);
    }

    byte[] find_object_id(Servant servant) {
        // An id is known only inside a request this adapter is dispatching to that same servant,
        // with the adapter compared by reference; otherwise null.
        if (servant == m_default_servant) {
            RequestContext rc = RequestContext.current_context(adapter().get_orb());
            if (rc != null
                && rc.get_POA() == adapter()
                && rc.get_servant() == servant) {
                return (rc.get_object_id());
            }
        }
        return (null);
    }

    /**
     * Returns the servant it replaces, null on the first call.
     */
    Servant set_servant(Servant servant) {
        Servant prev = m_default_servant;
        m_default_servant = servant;
        return (prev);
    }

    Servant get_servant()
        throws NoServant {
        Servant default_servant = m_default_servant;
        if(default_servant == null) {
            throw new NoServant();
        }
        return default_servant;
    }

    void destroy_objects() {
        m_default_servant = null;
    }

    public Servant servant() {
        // Read once into a local so the null check and the return see the same servant even if
        // another thread replaces it.
        Servant s = m_default_servant;
        if (s == null) {
            throw new OBJ_ADAPTER(POAExceptionMessages.NO_DEFAULT_SERVANT_MSG);
        }
        return s;
    }

    ServerRequestInterceptor _request_interceptor() {
        return m_interceptor;
    }

}
