/*
 * Static helpers that answer policy and connection questions about an object reference by handing
 * them to its IORProxy delegate. Each method casts the target to ObjectImpl and its delegate to
 * IORProxy, then forwards the call with the target as the first argument. A target that is not an
 * ObjectImpl, or whose delegate is not an IORProxy, throws ClassCastException.
 */
package com.gallerel.corba.util;

import com.gallerel.corba.art.binding.IORProxy;

import org.omg.CORBA.InvalidPolicies;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyListHolder;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * This class is used as a holding area for static policy and
 * connection helper methods on object references, which delegate
 * to the IORProxy of the given object.
 */
public class ObjectHelper
{
    /**
     * Private so the class is used only through its static methods.
     */
    private ObjectHelper ()
    {
    }

    public String toString ()
    {
        return "ObjectHelper";
    }

    /**
     * Get the policy of the given type from an object reference.
     */

    public static Policy get_policy (org.omg.CORBA.Object target, int policy_type)
    {
        ObjectImpl obj_impl = (ObjectImpl) target;
        IORProxy io_proxy = (IORProxy) obj_impl._get_delegate ();
        return io_proxy.get_policy(target, policy_type);
    }

    public static Policy get_client_policy (org.omg.CORBA.Object target, int policy_type)
    {
        ObjectImpl obj_impl = (ObjectImpl) target;
        IORProxy io_proxy = (IORProxy) obj_impl._get_delegate ();
        return io_proxy.get_client_policy(target, policy_type);
    }

    /**
     * Returns whatever reference the proxy builds; how set_add combines with existing overrides is
     * decided there.
     */
    public static org.omg.CORBA.Object set_policy_overrides (org.omg.CORBA.Object target, Policy[] policies, SetOverrideType set_add)
                 throws InvalidPolicies
    {
        ObjectImpl obj_impl = (ObjectImpl) target;
        IORProxy io_proxy = (IORProxy) obj_impl._get_delegate ();
        return io_proxy.set_policy_overrides(target, policies, set_add);
    }

    public static Policy[] get_policy_overrides (org.omg.CORBA.Object target, int[] ids)
    {
        ObjectImpl obj_impl = (ObjectImpl) target;
        IORProxy io_proxy = (IORProxy) obj_impl._get_delegate ();
        return io_proxy.get_policy_overrides(target, ids);
    }

    /**
     * Inconsistent policies are reported back through the holder argument.
     */
    public static boolean validate_connection(org.omg.CORBA.Object target, PolicyListHolder inconsistent_policies)
    {
        ObjectImpl obj_impl = (ObjectImpl) target;
        IORProxy io_proxy = (IORProxy) obj_impl._get_delegate ();
        return io_proxy.validate_connection(target, inconsistent_policies);
    }

}
