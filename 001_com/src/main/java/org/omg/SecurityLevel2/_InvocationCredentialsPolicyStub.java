/*
 * Client-side proxy for an InvocationCredentialsPolicy reference, following the same two-path
 * scheme for policy_type, copy, destroy and the creds attribute. A remote object gets a marshalled
 * request whose reply is decoded by a helper, and a colocated object gets a direct call on the
 * servant obtained from _servant_preinvoke and released by _servant_postinvoke. Remarshal requests
 * and unavailable servants make a method call itself again, while user exceptions are turned into
 * CORBA UNKNOWN.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;

public class _InvocationCredentialsPolicyStub
  extends org.omg.CORBA.portable.ObjectImpl
  implements InvocationCredentialsPolicy, Policy
{
  /**
   * Computed once at class initialization, when the cache field still holds its default null, so
   * the operations interface is loaded and remembered in both fields.
   */
  public static final Class _opsClass =
    _InvocationCredentialsPolicyStub.invocationCredentialsOpsClassCache == null ?
      (invocationCredentialsOpsClassCache =
        loadClass("org.omg.SecurityLevel2.InvocationCredentialsPolicyOperations")) :
      _InvocationCredentialsPolicyStub.invocationCredentialsOpsClassCache;
  /**
   * The order puts the base Policy id first and the derived interface id second.
   */
  public static final String[] _interfaces = {
    "IDL:omg.org/CORBA/Policy:1.0",
    "IDL:omg.org/SecurityLevel2/InvocationCredentialsPolicy:1.0"
  };
  /**
   * Has no initializer of its own, so it keeps the class assigned while _opsClass was initialized.
   */
  static Class invocationCredentialsOpsClassCache;

  @Override
  public int policy_type()
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
          {
            // The second argument asks for a reply, which _invoke returns as the stream that
            // PolicyTypeHelper reads.
            org.omg.CORBA.portable.OutputStream out =
              _request("_get_policy_type", true);
            in = _invoke(out);
            return org.omg.CORBA.PolicyTypeHelper.read(in);
          }
        catch (org.omg.CORBA.portable.RemarshalException ex)
          {
            // Recursion restarts the whole call, including the _is_local() check, so the retried
            // request is built fresh.
            return policy_type();
          }
        catch (org.omg.CORBA.portable.ApplicationException ex)
          {
            final String _id = ex.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
        finally
          {
            // Runs on success, retry and exception alike, handing the reply stream back even when
            // it is still null.
            _releaseReply(in);
          }
      }
    else
      {
        final org.omg.CORBA.portable.ServantObject _so =
          _servant_preinvoke("policy_type", _opsClass);
        // A null ServantObject means the servant cannot be used locally right now, so the method
        // begins again.
        if (_so == null)
          return policy_type();
        final InvocationCredentialsPolicyOperations _self = (InvocationCredentialsPolicyOperations) _so.servant;
        try
          {
            return _self.policy_type();
          }
        finally
          {
            // Must follow every successful _servant_preinvoke, which is why it sits in finally
            // around the servant call.
            _servant_postinvoke(_so);
          }
      }
  }

  @Override
  public org.omg.CORBA.Policy copy()
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream out = _request("copy", true);
            in = _invoke(out);
            return org.omg.CORBA.PolicyHelper.read(in);
          }
        catch (org.omg.CORBA.portable.RemarshalException ex)
          {
            return copy();
          }
        catch (org.omg.CORBA.portable.ApplicationException ex)
          {
            final String _id = ex.getId();
            // Copy declares no user exceptions, so any application exception is reported as
            // UNKNOWN with its repository id appended.
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        finally
          {
            _releaseReply(in);
          }
      }
    else
      {
        final org.omg.CORBA.portable.ServantObject _so =
          _servant_preinvoke("copy", _opsClass);
        if (_so == null)
          return copy();
        final InvocationCredentialsPolicyOperations _self = (InvocationCredentialsPolicyOperations) _so.servant;
        try
          {
            return _self.copy();
          }
        finally
          {
            _servant_postinvoke(_so);
          }
      }
  }

  @Override
  public void destroy()
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream out = _request("destroy", true);
            in = _invoke(out);
          }
        catch (org.omg.CORBA.portable.RemarshalException ex)
          {
            // Retrying through recursion. With no result to return, finishing the nested call
            // completes this one.
            destroy();
          }
        catch (org.omg.CORBA.portable.ApplicationException ex)
          {
            final String _id = ex.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        finally
          {
            _releaseReply(in);
          }
      }
    else
      {
        final org.omg.CORBA.portable.ServantObject _so =
          _servant_preinvoke("destroy", _opsClass);
        if (_so == null)
          {
            // The return after the retry keeps execution from reaching the cast of a null servant.
            destroy();
            return;
          }
        final InvocationCredentialsPolicyOperations _self = (InvocationCredentialsPolicyOperations) _so.servant;
        try
          {
            _self.destroy();
          }
        finally
          {
            _servant_postinvoke(_so);
          }
      }
  }

  @Override
  public Credentials[] creds()
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream out =
              _request("_get_creds", true);
            in = _invoke(out);
            // The reply is decoded as a credentials sequence and returned as a Java array.
            return CredentialsListHelper.read(in);
          }
        catch (org.omg.CORBA.portable.RemarshalException ex)
          {
            return creds();
          }
        catch (org.omg.CORBA.portable.ApplicationException ex)
          {
            final String _id = ex.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
        finally
          {
            _releaseReply(in);
          }
      }
    else
      {
        final org.omg.CORBA.portable.ServantObject _so =
          _servant_preinvoke("creds", _opsClass);
        if (_so == null)
          return creds();
        final InvocationCredentialsPolicyOperations _self = (InvocationCredentialsPolicyOperations) _so.servant;
        try
          {
            // The servant supplies the credentials array directly, without marshalling.
            return _self.creds();
          }
        finally
          {
            _servant_postinvoke(_so);
          }
      }
  }

  /**
   * Return the interface identifiers for this policy.
   *
   * @see org.omg.CORBA.portable.ObjectImpl#_ids()
   */
  @Override
  public String[] _ids()
  {
    // Hands out the static array itself, so a change to an element shows in every later call.
    return _interfaces;
  }

  /**
   * Load the class with the given name.
   */
  static Class loadClass(String s)
  {
    try
      {
        // A failed lookup is rethrown as NoClassDefFoundError, so a missing operations interface
        // stops class initialization instead of leaving _opsClass null.
        return Class.forName(s);
      }
    catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}
