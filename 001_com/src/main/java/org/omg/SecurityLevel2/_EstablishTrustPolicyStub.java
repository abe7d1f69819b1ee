/*
 * Client-side proxy for an EstablishTrustPolicy object reference, reaching the object either
 * through a remote request or through a servant in the same process. Each of the four operations
 * first asks _is_local(): if false it marshals a request named after the IDL operation or
 * attribute accessor (such as "_get_trust"), invokes it and decodes the reply with a helper. If
 * true it borrows the servant through _servant_preinvoke, casts it to
 * EstablishTrustPolicyOperations and calls it directly. A remarshal request or a missing local
 * servant makes the method call itself again, and user exceptions surface as CORBA UNKNOWN
 * carrying the exception's repository id.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;
import org.omg.Security.EstablishTrust;
import org.omg.Security.EstablishTrustHelper;

/**
 * This class is the stub class, that implements
 * the methods of  {@link org.omg.CORBA.Policy} interface for the usage
 * of client code.
 */
public class _EstablishTrustPolicyStub
  extends org.omg.CORBA.portable.ObjectImpl
  implements EstablishTrustPolicy, Policy
{

  /**
   * Resolved during class initialization: the cache is still null then, so loadClass runs and its
   * result is stored both here and in the cache. It is passed to _servant_preinvoke as the type
   * the local servant is expected to implement.
   */
  public static final Class _opsClass =
    _EstablishTrustPolicyStub.establishTrustOpsClassCache == null ?
      (establishTrustOpsClassCache =
        loadClass("org.omg.SecurityLevel2.EstablishTrustPolicyOperations")) :
      _EstablishTrustPolicyStub.establishTrustOpsClassCache;
  /**
   * Repository ids that _ids() hands out, with the generic Policy id before the id of this
   * interface.
   */
  public static final String[] _interfaces = {
    "IDL:omg.org/CORBA/Policy:1.0",
    "IDL:omg.org/SecurityLevel2/EstablishTrustPolicy:1.0"
  };
  /**
   * Declared without an initializer, so the value assigned while _opsClass is initialized stays in
   * place.
   */
  static Class establishTrustOpsClassCache;

  @Override
  public int policy_type()
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
          {
            // The reply stream is kept in in so that the finally block can return it to the ORB on
            // every exit. It is still null if the request fails before a reply arrives.
            org.omg.CORBA.portable.OutputStream out =
              _request("_get_policy_type", true);
            in = _invoke(out);
            return org.omg.CORBA.PolicyTypeHelper.read(in);
          }
        catch (org.omg.CORBA.portable.RemarshalException ex)
          {
            // The ORB asks for the request to be sent again. Calling the method anew rebuilds the
            // request from scratch and repeats the _is_local() test.
            return policy_type();
          }
        catch (org.omg.CORBA.portable.ApplicationException ex)
          {
            final String _id = ex.getId();
            // Reading this attribute declares no user exceptions, so any one that arrives is
            // reported as UNKNOWN with its id appended.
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
          _servant_preinvoke("policy_type", _opsClass);
        // No usable local servant was granted, so the call starts over from the _is_local() test.
        if (_so == null)
          return policy_type();
        final EstablishTrustPolicyOperations _self = (EstablishTrustPolicyOperations) _so.servant;
        try
          {
            return _self.policy_type();
          }
        finally
          {
            // Pairs with _servant_preinvoke and runs even when the servant throws.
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
            // The reply carries a Policy reference, and PolicyHelper decodes it into the returned
            // object.
            return org.omg.CORBA.PolicyHelper.read(in);
          }
        catch (org.omg.CORBA.portable.RemarshalException ex)
          {
            return copy();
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
          _servant_preinvoke("copy", _opsClass);
        if (_so == null)
          return copy();
        final EstablishTrustPolicyOperations _self = (EstablishTrustPolicyOperations) _so.servant;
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
            // Retry after a remarshal. Because destroy returns nothing, the nested call finishing
            // ends this one too.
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
            // Restarts the call, and the explicit return stops the code below from reading the
            // servant field of a null ServantObject.
            destroy();
            return;
          }
        final EstablishTrustPolicyOperations _self = (EstablishTrustPolicyOperations) _so.servant;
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
  public EstablishTrust trust()
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream out =
              _request("_get_trust", true);
            in = _invoke(out);
            // EstablishTrustHelper decodes the trust attribute value from the reply.
            return EstablishTrustHelper.read(in);
          }
        catch (org.omg.CORBA.portable.RemarshalException ex)
          {
            return trust();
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
          _servant_preinvoke("trust", _opsClass);
        if (_so == null)
          return trust();
        final EstablishTrustPolicyOperations _self = (EstablishTrustPolicyOperations) _so.servant;
        try
          {
            return _self.trust();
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
    // Returns the shared static array itself rather than a copy, so writing into the result
    // changes the ids seen by every instance of this class.
    return _interfaces;
  }

  /**
   * Load the class with the given name.
   */
  static Class loadClass(String s)
  {
    try
      {
        // Class.forName resolves the name through the loader of this class. A missing class
        // becomes NoClassDefFoundError, which makes static initialization fail instead of leaving
        // _opsClass null.
        return Class.forName(s);
      }
    catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}
