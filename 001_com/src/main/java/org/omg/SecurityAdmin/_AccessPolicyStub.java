/*
 * Client-side CORBA stub for the SecurityAdmin access policy, forwarding each Policy and
 * AccessPolicy operation either over the ORB or to a servant in the same process. Each method
 * loops: when `_is_local` is false it builds a request with the operation name, writes arguments
 * with the generated helpers, invokes it, decodes the reply and releases it. When local, it
 * fetches the servant through `_servant_preinvoke` with `_opsClass`, calls the operations
 * interface directly, and pairs the call with `_servant_postinvoke`. A RemarshalException or a
 * null servant sends control round the loop again, while any ApplicationException becomes an
 * UNKNOWN system exception carrying its repository id.
 */
package org.omg.SecurityAdmin;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.AttributeListHelper;
import org.omg.Security.ExtensibleFamily;
import org.omg.Security.ExtensibleFamilyHelper;
import org.omg.Security.Right;
import org.omg.Security.RightsListHelper;
import org.omg.Security.SecAttribute;

public class _AccessPolicyStub
  extends ObjectImpl
  implements AccessPolicy, Policy
{
  /**
   * Cache for the operations interface class, filled on first use by the `_opsClass` initializer
   * below.
   */
  static Class accessPolicyOperationsClass;
  /**
   * Resolved once during static initialisation; if the interface cannot be found, `loadClass`
   * turns this into a NoClassDefFoundError, so the stub class itself fails to initialise.
   */
  public static final Class _opsClass = (accessPolicyOperationsClass == null ? (accessPolicyOperationsClass = loadClass("org.omg.SecurityAdmin.AccessPolicyOperations")) : accessPolicyOperationsClass);
  /**
   * Repository ids this stub claims, returned by `_ids`: the base CORBA Policy interface and the
   * AccessPolicy interface.
   */
  public static final String[] _interfaces = { "IDL:omg.org/CORBA/Policy:1.0", "IDL:omg.org/SecurityAdmin/AccessPolicy:1.5" };
  
  /**
   * Remotely this is sent as the attribute accessor `_get_policy_type`, while local dispatch uses
   * the plain name `policy_type`.
   */
  public int policy_type()
  {
    // Repeat after a remarshal request or when no local servant is available.
    for (;;)
    {
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          // The `true` flag asks for a response, so `_invoke` blocks until the reply stream
          // arrives.
          reply = _invoke(_request("_get_policy_type", true));
          int policyType = PolicyTypeHelper.read(reply);
          return policyType;
        }
        catch (RemarshalException remarshal) {}catch (ApplicationException applicationException)
        {
          // A RemarshalException falls through its empty catch and the loop resends; an
          // ApplicationException is reported as UNKNOWN with its id.
          String id = applicationException.getId();
          throw new UNKNOWN("Unexpected UserException : " + id);
        }
        finally
        {
          // Runs on every exit path, and `reply` is still null if `_invoke` threw before returning
          // a stream.
          _releaseReply(reply);
        }
      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("policy_type", _opsClass);
        // No servant is available for local dispatch, so the loop re-checks `_is_local` and may
        // take the remote path.
        if (servantObject == null) {
          continue;
        }
        AccessPolicyOperations operations = (AccessPolicyOperations)servantObject.servant;
        try
        {
          return operations.policy_type();
        }
        finally
        {
          // In a finally block so the servant is released even when the operation throws.
          _servant_postinvoke(servantObject);
        }
      }
    }
  }
  
  public Policy copy()
  {
    for (;;)
    {
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          // The reply holds an object reference, which `PolicyHelper` narrows to a Policy.
          reply = _invoke(_request("copy", true));
          Policy policy = PolicyHelper.read(reply);
          return policy;
        }
        catch (RemarshalException remarshal) {}catch (ApplicationException applicationException)
        {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexpected User Exception;" + id);
        }
        finally
        {
          _releaseReply(reply);
        }
      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("copy", _opsClass);
        if (servantObject == null) {
          continue;
        }
        AccessPolicyOperations operations = (AccessPolicyOperations)servantObject.servant;
        try
        {
          return operations.copy();
        }
        finally
        {
          _servant_postinvoke(servantObject);
        }
      }
    }
  }
  
  public void destroy()
  {
    for (;;)
    {
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          reply = _invoke(_request("destroy", true));
          // Nothing is read from the reply, but the finally block still releases it.
          return;
        }
        catch (RemarshalException remarshal) {}catch (ApplicationException applicationException)
        {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexpected User Exception;" + id);
        }
        finally
        {
          _releaseReply(reply);
        }
      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("destroy", _opsClass);
        if (servantObject == null) {
          continue;
        }
        AccessPolicyOperations operations = (AccessPolicyOperations)servantObject.servant;
        try
        {
          operations.destroy();
          return;
        }
        finally
        {
          _servant_postinvoke(servantObject);
        }
      }
    }
  }
  
  public Right[] get_effective_rights(SecAttribute[] attributes, ExtensibleFamily family)
  {
    for (;;)
    {
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          OutputStream request = _request("get_effective_rights", true);
          // Arguments are marshalled in declaration order, attributes then family, and the
          // receiver must read them in that same order.
          AttributeListHelper.write(request, attributes);
          ExtensibleFamilyHelper.write(request, family);
          reply = _invoke(request);
          Right[] rights = RightsListHelper.read(reply);
          return rights;
        }
        catch (RemarshalException remarshal) {}catch (ApplicationException applicationException)
        {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexpected User Exception;" + id);
        }
        finally
        {
          _releaseReply(reply);
        }
      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("get_effective_rights", _opsClass);
        if (servantObject == null) {
          continue;
        }
        AccessPolicyOperations operations = (AccessPolicyOperations)servantObject.servant;
        try
        {
          // The local servant receives the caller's array and family object as they are, with no
          // marshalling step.
          return operations.get_effective_rights(attributes, family);
        }
        finally
        {
          _servant_postinvoke(servantObject);
        }
      }
    }
  }
  
  public Right[] get_all_effective_rights(SecAttribute[] attributes)
  {
    for (;;)
    {
      if (!_is_local())
      {
        InputStream reply = null;
        try
        {
          OutputStream request = _request("get_all_effective_rights", true);
          // Writes only the attribute list; the result is read with the same `RightsListHelper`
          // used by `get_effective_rights`.
          AttributeListHelper.write(request, attributes);
          reply = _invoke(request);
          Right[] rights = RightsListHelper.read(reply);
          return rights;
        }
        catch (RemarshalException remarshal) {}catch (ApplicationException applicationException)
        {
          String id = applicationException.getId();
          throw new UNKNOWN("Unexpected User Exception;" + id);
        }
        finally
        {
          _releaseReply(reply);
        }
      }
      else
      {
        ServantObject servantObject = _servant_preinvoke("get_all_effective_rights", _opsClass);
        if (servantObject == null) {
          continue;
        }
        AccessPolicyOperations operations = (AccessPolicyOperations)servantObject.servant;
        try
        {
          return operations.get_all_effective_rights(attributes);
        }
        finally
        {
          _servant_postinvoke(servantObject);
        }
      }
    }
  }
  
  public String[] _ids()
  {
    // Callers receive the static array itself rather than a fresh array.
    return _interfaces;
  }
  
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException classNotFoundException)
    {
      // Turns the checked exception into an Error so that the static field initializer can call
      // this method without a try block.
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }
}
