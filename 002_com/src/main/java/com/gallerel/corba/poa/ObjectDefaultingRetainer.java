/*
 * Lookups go to the active object map through ObjectRetainer first and use the default servant
 * only on a miss. The same fallback applies to request targets, where this object itself is the
 * target. Unlike ObjectDefaulter, only MULTIPLE_ID is required.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.NoServant;
import org.omg.PortableServer.Servant;

/*
 * Retains activated objects like ObjectRetainer and falls back to the
 * default servant for object ids not found in the active object map.
 */

public class ObjectDefaultingRetainer extends ObjectRetainer
                             implements RequestTarget
{
    /**
     * Null until set_servant; destroy_objects clears it after the retained objects.
     */
    Servant m_default_servant;

    ObjectDefaultingRetainer(POAImpl poa)
        throws InvalidPolicy {
        super(poa);
        if (poa.get_id_uniqueness_policy().value() != IdUniquenessPolicyValue.MULTIPLE_ID) {
            throw new InvalidPolicy();
        }
    }

    Servant find_servant(byte[] oid) {
        Servant servant = super.find_servant(oid);
        if (servant == null) {
            servant = m_default_servant;
        }
        return (servant);
    }

    RequestTarget find_target(byte[] oid) {
        RequestTarget target = super.find_target(oid);
        // Never returns null: on a map miss this object is the target even with no default servant
        // set, and its servant() then throws OBJ_ADAPTER.
        if (target == null) {
            target = this;
        }
        return (target);
    }

    /**
     * Retained servants get no id here; only the default servant, inside a request this adapter
     * dispatches to it, yields one, with the adapter matched by _is_equivalent.
     */
    byte[] find_object_id(Servant servant) {
        if (servant == m_default_servant) {
            RequestContext rc = RequestContext.current_context(adapter().get_orb());
            if (rc != null
                && rc.get_POA()._is_equivalent(adapter())
                && rc.get_servant() == servant) {
                return (rc.get_object_id());
            }
        }
        return (null);
    }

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
        // Retained objects are destroyed first, then the default servant is dropped.
        super.destroy_objects();
        m_default_servant = null;
    }

    public Servant servant() {
        Servant s = m_default_servant;
        if (s == null) {
            throw new OBJ_ADAPTER(POAExceptionMessages.NO_DEFAULT_SERVANT_MSG);
        }
        return s;
    }

}
