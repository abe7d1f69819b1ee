/*
 * Stands in for a ServerContext that can be installed, cleared and replaced after construction. It
 * starts empty; setContext installs the target, clear empties it again, and isClear reports which
 * state holds. resolve_to_string tries the target once. On a CORBA SystemException, it retries
 * once on the field's current value if the shared ClusterControl's resetState() returns true, and
 * rethrows otherwise. The Object operations forward with no retry.
 */
package com.gallerel.jms.cluster;

import com.gallerel.messaging.IT_JMS.ServerContext;

import org.omg.CORBA.SystemException;

public class ServerContextProxy implements ServerContext {
    /**
     * Null from construction until setContext and again after clear. While it is null, every
     * delegated call throws NullPointerException, which the SystemException handler does not
     * catch, so no reset is tried.
     */
    private ServerContext ctx;
    private final ClusterControl m_controller;

    public ServerContextProxy(ClusterControl ctrl) {
        m_controller = ctrl;
        ctx = null;
    }
    public void setContext(ServerContext sctx) {
        ctx = sctx;
    }
    public void clear() {
        ctx = null;
    }
    public boolean isClear(){
        return ctx == null;
    }
    public byte[] resolve_to_string(String name) {
        try {
            return ctx.resolve_to_string(name);
        } catch (SystemException e) {
            if (m_controller.resetState()) {
                // The retry reads ctx again. If it was replaced during resetState the second call
                // goes to the new context; if it was cleared, the call fails with
                // NullPointerException.
                return ctx.resolve_to_string(name);
            } else {
                throw e;
            }
        }
    }
    public boolean _is_a(String repository_id) {
        return ctx._is_a(repository_id);
    }

    public boolean _is_equivalent(org.omg.CORBA.Object other) {
        return ctx._is_equivalent(other);
    }

    public boolean _non_existent() {
        return ctx._non_existent();
    }

    public int _hash(int maximum) {
        return ctx._hash(maximum);
    }

    public org.omg.CORBA.Object _duplicate() {
        return ctx._duplicate();
    }

    public void _release() {
        ctx._release();
    }

    public org.omg.CORBA.Object _get_interface_def() {
        return ctx._get_interface_def();
    }

    public org.omg.CORBA.Request _request(String operation) {
        return ctx._request(operation);
    }

    public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx,
            String operation, org.omg.CORBA.NVList arg_list,
            org.omg.CORBA.NamedValue result) {
        // The parameter named ctx hides the field, so this.ctx is required to reach the wrapped
        // context rather than the caller's Context argument.
        return this.ctx._create_request(ctx, operation, arg_list, result);
    }

    public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx,
            String operation, org.omg.CORBA.NVList arg_list,
            org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist) {
        return this.ctx._create_request(ctx, operation, arg_list, result, exclist, ctxlist);
    }

    public org.omg.CORBA.Policy _get_policy(int policy_type) {
        return this.ctx._get_policy(policy_type);
    }

    public org.omg.CORBA.DomainManager[] _get_domain_managers() {
        return this.ctx._get_domain_managers();
    }

    public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add) {
        return this.ctx._set_policy_override(policies, set_add);
    }


    // Object operations of the CORBA 3 mapping, delegated like the others.
    public org.omg.CORBA.InterfaceDef _get_interface() {return ctx._get_interface();}
    public java.lang.String _repository_id() {return ctx._repository_id();}
    public org.omg.CORBA.Object _set_policy_overrides(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add) {return ctx._set_policy_overrides(policies, set_add);}
    public org.omg.CORBA.Policy _get_client_policy(int policy_type) {return ctx._get_client_policy(policy_type);}
    public org.omg.CORBA.Policy[] _get_policy_overrides(int[] types) {return ctx._get_policy_overrides(types);}
    public boolean _validate_connection(org.omg.CORBA.PolicyListHolder inconsistent_policies) {return ctx._validate_connection(inconsistent_policies);}
    public org.omg.CORBA.Object _get_component() {return ctx._get_component();}
    public org.omg.CORBA.ORB _get_orb() {return ctx._get_orb();}
}
