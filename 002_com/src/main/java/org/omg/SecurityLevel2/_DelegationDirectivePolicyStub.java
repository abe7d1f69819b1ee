/*
 * Client-side proxy for a DelegationDirectivePolicy object, which also acts as a CORBA Policy.
 * Each method loops: if the target is remote it sends a two-way request through _request and
 * _invoke, reads any result and releases the reply in a finally block; if it is co-located it
 * calls the servant obtained from _servant_preinvoke and always calls _servant_postinvoke
 * afterwards. User exceptions in a reply become CORBA UNKNOWN, and a remarshal request or null
 * servant lookup restarts the loop.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.portable.ServantObject;

/**
 * Client stub for DelegationDirectivePolicy. Each operation is sent to the
 * remote object, or called directly on the servant when the object is co-located.
 */
public class _DelegationDirectivePolicyStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.SecurityLevel2.DelegationDirectivePolicy, org.omg.CORBA.Policy
{

  /**
   * Expected servant class for the local path; each cast to DelegationDirectivePolicyOperations
   * relies on the servant matching it.
   */
  public static final Class _opsClass = DelegationDirectivePolicyOperations.class;

  /**
   * Reads the policy_type attribute, sent as _get_policy_type; PolicyTypeHelper decodes the policy
   * type as an int.
   */
  public int policy_type ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_get_policy_type";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          int $result = org.omg.CORBA.PolicyTypeHelper.read ($in);
          return $result;
        }
        catch (org.omg.CORBA.portable.ApplicationException $ex)
        {
          String _id = $ex.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
        }
        catch (org.omg.CORBA.portable.RemarshalException $rm)
        {
          continue;
        }
        finally {
          _releaseReply ($in);
        }
      }
      ServantObject $so = _servant_preinvoke ("policy_type", _opsClass);
      if ($so == null)
        continue;
      DelegationDirectivePolicyOperations $self = (DelegationDirectivePolicyOperations) $so.servant;
      try {
        return $self.policy_type ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // policy_type

  /**
   * Returns a Policy reference, decoded with PolicyHelper on the remote path, so callers receive
   * the general Policy type rather than this subtype.
   */
  public org.omg.CORBA.Policy copy ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "copy";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          org.omg.CORBA.Policy $result = org.omg.CORBA.PolicyHelper.read ($in);
          return $result;
        }
        catch (org.omg.CORBA.portable.ApplicationException $ex)
        {
          String _id = $ex.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        }
        catch (org.omg.CORBA.portable.RemarshalException $rm)
        {
          continue;
        }
        finally {
          _releaseReply ($in);
        }
      }
      ServantObject $so = _servant_preinvoke ("copy", _opsClass);
      if ($so == null)
        continue;
      DelegationDirectivePolicyOperations $self = (DelegationDirectivePolicyOperations) $so.servant;
      try {
        return $self.copy ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // copy

  /**
   * Two-way destroy call with no result; the reply is captured only so that it can be released.
   */
  public void destroy ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "destroy";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          return;
        }
        catch (org.omg.CORBA.portable.ApplicationException $ex)
        {
          String _id = $ex.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        }
        catch (org.omg.CORBA.portable.RemarshalException $rm)
        {
          continue;
        }
        finally {
          _releaseReply ($in);
        }
      }
      ServantObject $so = _servant_preinvoke ("destroy", _opsClass);
      if ($so == null)
        continue;
      DelegationDirectivePolicyOperations $self = (DelegationDirectivePolicyOperations) $so.servant;
      try {
        $self.destroy ();
        return;
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // destroy

  /**
   * Reads the delegation_directive attribute, sent as _get_delegation_directive and decoded with
   * DelegationDirectiveHelper.
   */
  public org.omg.Security.DelegationDirective delegation_directive ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_get_delegation_directive";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          org.omg.Security.DelegationDirective $result = org.omg.Security.DelegationDirectiveHelper.read ($in);
          return $result;
        }
        catch (org.omg.CORBA.portable.ApplicationException $ex)
        {
          String _id = $ex.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
        }
        catch (org.omg.CORBA.portable.RemarshalException $rm)
        {
          continue;
        }
        finally {
          _releaseReply ($in);
        }
      }
      ServantObject $so = _servant_preinvoke ("delegation_directive", _opsClass);
      if ($so == null)
        continue;
      DelegationDirectivePolicyOperations $self = (DelegationDirectivePolicyOperations) $so.servant;
      try {
        return $self.delegation_directive ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // delegation_directive

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:omg.org/SecurityLevel2/DelegationDirectivePolicy:1.0",
    "IDL:omg.org/CORBA/Policy:1.0"};

  /**
   * Returns the shared static array of two repository ids, the delegation policy's own id followed
   * by the CORBA Policy id.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }
} // class _DelegationDirectivePolicyStub
