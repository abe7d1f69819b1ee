/*
 * Client-side proxy for an access-policy object that may live in another process or in this one.
 * Each IDL operation either marshals its arguments into a request, sends it through the ORB
 * delegate and unmarshals the reply, or hands the call straight to the co-located servant's
 * operations object. Each of these operations picks its path with _is_local on every call, and
 * restarts itself from the top when the ORB asks for a retry. The static _opsClass is the type the
 * local path asks the ORB for. _interfaces lists the repository ids the proxy reports.
 */
package org.omg.SecurityAdmin;

/**
 * Gets its delegate and the _request, _invoke and _servant_preinvoke helpers from ObjectImpl, and
 * keeps no instance state of its own.
 */
public class _DomainAccessPolicyStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.SecurityAdmin.DomainAccessPolicy, org.omg.SecurityAdmin.AccessPolicy
{

  /**
   * Reads the policy_type attribute. The remote request uses the getter name _get_policy_type,
   * while the local path passes policy_type to _servant_preinvoke.
   */
  public int policy_type ()
  {
    // $so stays null on the remote path; only the local branch fills it from _servant_preinvoke.
    org.omg.CORBA.portable.ServantObject $so = null;
        // The locality test runs on every call, so a retried call can take the other branch.
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              // The second argument, true, asks for a reply. The returned stream is where
              // arguments would be written, and this operation has none.
              org.omg.CORBA.portable.OutputStream $out = _request ("_get_policy_type", true);
              $in = _invoke ($out);
              // The reply body is a single PolicyType, read back as a plain int.
              int $result = org.omg.CORBA.PolicyTypeHelper.read ($in);
              return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              // Any user-exception reply is mapped to the system exception UNKNOWN, with the
              // exception's repository id kept in the message.
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              // On a RemarshalException the whole call is repeated, which re-runs the locality
              // check and rebuilds the request, and the retried result becomes this call's result.
              // For example, if the first pass gets a RemarshalException and the second reads 5,
              // the method returns 5.
              return policy_type (        );
            } finally {
            // $in is still null if _request or _invoke failed before a reply arrived. The release
            // runs on every exit, including after a nested retry has returned.
            _releaseReply ($in);
            }
          }
        else
          {
            // Asks the ORB for the co-located servant, passing _opsClass as the type the servant
            // must implement.
            $so = _servant_preinvoke ("policy_type", _opsClass);
            // A null result means the servant cannot be used in-process. The method calls itself
            // again, so the locality check is repeated and the call may go remote.
            if ($so == null)
              return policy_type (       );
            // The cast relies on the servant implementing DomainAccessPolicyOperations, which is
            // the class passed to _servant_preinvoke above.
            org.omg.SecurityAdmin.DomainAccessPolicyOperations $self = (org.omg.SecurityAdmin.DomainAccessPolicyOperations) $so.servant;
            try {
              return $self.policy_type (        );
            } finally {
              // Pairs with a non-null _servant_preinvoke and runs even when the servant throws.
              // When preinvoke returned null the method has already returned, so this never runs
              // for a null $so.
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Returns a Policy reference. Remotely it is whatever object reference the target sends back;
   * locally it is the servant's own return value.
   */
  public org.omg.CORBA.Policy copy ()
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              // No arguments follow, so the request goes out as soon as _invoke is called.
              org.omg.CORBA.portable.OutputStream $out = _request ("copy", true);
              $in = _invoke ($out);
              org.omg.CORBA.Policy $result = org.omg.CORBA.PolicyHelper.read ($in);
              return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              return copy (        );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("copy", _opsClass);
            if ($so == null)
              return copy (       );
            org.omg.SecurityAdmin.DomainAccessPolicyOperations $self = (org.omg.SecurityAdmin.DomainAccessPolicyOperations) $so.servant;
            try {
              return $self.copy (        );
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Even though nothing comes back, the remote path waits for a reply because the request is made
   * with responseExpected true, so failures on the target surface here as exceptions.
   */
  public void destroy ()
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("destroy", true);
              $in = _invoke ($out);
              // Nothing is read from the reply; returning here still passes through the finally
              // that releases it.
              return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              // Unlike the value-returning methods, the retry is not returned directly. Control
              // falls to the finally and then off the end of the method.
              destroy (        );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("destroy", _opsClass);
            // The braces hold two statements, the retry and the return. The return keeps the
            // servant call below from running with a null $so.
            if ($so == null) {
              destroy (       );
              return;
            }
            org.omg.SecurityAdmin.DomainAccessPolicyOperations $self = (org.omg.SecurityAdmin.DomainAccessPolicyOperations) $so.servant;
            try {
              $self.destroy (        );
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Computes rights for a set of privilege attributes within one rights family. Arguments are
   * written in parameter order, privileges then rights_family, and the target reads them in that
   * order, so swapping the two writes would misread the request.
   */
  public org.omg.Security.Right[] get_effective_rights (org.omg.Security.SecAttribute[] privileges, org.omg.Security.ExtensibleFamily rights_family)
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("get_effective_rights", true);
              // The SecAttribute array is written as an AttributeList sequence: its length first,
              // then each element.
              org.omg.Security.AttributeListHelper.write ($out, privileges);
              org.omg.Security.ExtensibleFamilyHelper.write ($out, rights_family);
              $in = _invoke ($out);
              // The reply is a RightsList sequence, decoded into a new Right array.
              org.omg.Security.Right $result[] = org.omg.Security.RightsListHelper.read ($in);
              return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              return get_effective_rights (privileges, rights_family     );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("get_effective_rights", _opsClass);
            if ($so == null)
              return get_effective_rights (privileges, rights_family    );
            org.omg.SecurityAdmin.DomainAccessPolicyOperations $self = (org.omg.SecurityAdmin.DomainAccessPolicyOperations) $so.servant;
            try {
              return $self.get_effective_rights (privileges, rights_family);
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Same flow as get_effective_rights without a family argument, so only the privileges sequence
   * is marshalled.
   */
  public org.omg.Security.Right[] get_all_effective_rights (org.omg.Security.SecAttribute[] privileges)
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("get_all_effective_rights", true);
              org.omg.Security.AttributeListHelper.write ($out, privileges);
              $in = _invoke ($out);
              org.omg.Security.Right $result[] = org.omg.Security.RightsListHelper.read ($in);
              return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              return get_all_effective_rights (privileges     );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("get_all_effective_rights", _opsClass);
            if ($so == null)
              return get_all_effective_rights (privileges    );
            org.omg.SecurityAdmin.DomainAccessPolicyOperations $self = (org.omg.SecurityAdmin.DomainAccessPolicyOperations) $so.servant;
            try {
              return $self.get_all_effective_rights (privileges);
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Writes the attribute, the delegation state and the rights list in that order. revoke_rights
   * and replace_rights below marshal the same three values the same way and differ only in the
   * operation name sent.
   */
  public void grant_rights (org.omg.Security.SecAttribute securityAttribute, org.omg.Security.DelegationState deleg_state, org.omg.Security.Right[] rights)
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("grant_rights", true);
              org.omg.Security.SecAttributeHelper.write ($out, securityAttribute);
              org.omg.Security.DelegationStateHelper.write ($out, deleg_state);
              org.omg.Security.RightsListHelper.write ($out, rights);
              $in = _invoke ($out);
              return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              // The retry passes the original argument objects again, so the request is rebuilt
              // from them rather than reusing the first stream.
              grant_rights (securityAttribute, deleg_state, rights     );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("grant_rights", _opsClass);
            if ($so == null) {
              grant_rights (securityAttribute, deleg_state, rights    );
              return;
            }
            org.omg.SecurityAdmin.DomainAccessPolicyOperations $self = (org.omg.SecurityAdmin.DomainAccessPolicyOperations) $so.servant;
            try {
              $self.grant_rights (securityAttribute, deleg_state, rights);
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Mirror of grant_rights under the operation name revoke_rights. What happens to stored rights
   * is decided by the target, not by this proxy.
   */
  public void revoke_rights (org.omg.Security.SecAttribute securityAttribute, org.omg.Security.DelegationState deleg_state, org.omg.Security.Right[] rights)
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("revoke_rights", true);
              org.omg.Security.SecAttributeHelper.write ($out, securityAttribute);
              org.omg.Security.DelegationStateHelper.write ($out, deleg_state);
              org.omg.Security.RightsListHelper.write ($out, rights);
              $in = _invoke ($out);
              return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              revoke_rights (securityAttribute, deleg_state, rights     );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("revoke_rights", _opsClass);
            if ($so == null) {
              revoke_rights (securityAttribute, deleg_state, rights    );
              return;
            }
            org.omg.SecurityAdmin.DomainAccessPolicyOperations $self = (org.omg.SecurityAdmin.DomainAccessPolicyOperations) $so.servant;
            try {
              $self.revoke_rights (securityAttribute, deleg_state, rights);
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Mirror of grant_rights under the operation name replace_rights.
   */
  public void replace_rights (org.omg.Security.SecAttribute securityAttribute, org.omg.Security.DelegationState deleg_state, org.omg.Security.Right[] rights)
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("replace_rights", true);
              org.omg.Security.SecAttributeHelper.write ($out, securityAttribute);
              org.omg.Security.DelegationStateHelper.write ($out, deleg_state);
              org.omg.Security.RightsListHelper.write ($out, rights);
              $in = _invoke ($out);
              return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              replace_rights (securityAttribute, deleg_state, rights     );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("replace_rights", _opsClass);
            if ($so == null) {
              replace_rights (securityAttribute, deleg_state, rights    );
              return;
            }
            org.omg.SecurityAdmin.DomainAccessPolicyOperations $self = (org.omg.SecurityAdmin.DomainAccessPolicyOperations) $so.servant;
            try {
              $self.replace_rights (securityAttribute, deleg_state, rights);
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Queries the rights held under one attribute and delegation state, limited to rights_family.
   * The three arguments go out in declaration order and a RightsList comes back.
   */
  public org.omg.Security.Right[] get_rights (org.omg.Security.SecAttribute securityAttribute, org.omg.Security.DelegationState deleg_state, org.omg.Security.ExtensibleFamily rights_family)
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("get_rights", true);
              org.omg.Security.SecAttributeHelper.write ($out, securityAttribute);
              org.omg.Security.DelegationStateHelper.write ($out, deleg_state);
              org.omg.Security.ExtensibleFamilyHelper.write ($out, rights_family);
              $in = _invoke ($out);
              org.omg.Security.Right $result[] = org.omg.Security.RightsListHelper.read ($in);
              return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              return get_rights (securityAttribute, deleg_state, rights_family     );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("get_rights", _opsClass);
            if ($so == null)
              return get_rights (securityAttribute, deleg_state, rights_family    );
            org.omg.SecurityAdmin.DomainAccessPolicyOperations $self = (org.omg.SecurityAdmin.DomainAccessPolicyOperations) $so.servant;
            try {
              return $self.get_rights (securityAttribute, deleg_state, rights_family);
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Same as get_rights without the family filter; only the attribute and the delegation state are
   * marshalled.
   */
  public org.omg.Security.Right[] get_all_rights (org.omg.Security.SecAttribute securityAttribute, org.omg.Security.DelegationState deleg_state)
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("get_all_rights", true);
              org.omg.Security.SecAttributeHelper.write ($out, securityAttribute);
              org.omg.Security.DelegationStateHelper.write ($out, deleg_state);
              $in = _invoke ($out);
              org.omg.Security.Right $result[] = org.omg.Security.RightsListHelper.read ($in);
              return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              return get_all_rights (securityAttribute, deleg_state     );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("get_all_rights", _opsClass);
            if ($so == null)
              return get_all_rights (securityAttribute, deleg_state    );
            org.omg.SecurityAdmin.DomainAccessPolicyOperations $self = (org.omg.SecurityAdmin.DomainAccessPolicyOperations) $so.servant;
            try {
              return $self.get_all_rights (securityAttribute, deleg_state);
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }




  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:omg.org/SecurityAdmin/DomainAccessPolicy:1.5", 
    "IDL:omg.org/SecurityAdmin/AccessPolicy:1.5", 
    "IDL:omg.org/CORBA/Policy:1.0"};

  /**
   * Returns the static _interfaces array itself, not a copy. The most derived interface comes
   * first, then AccessPolicy, then CORBA Policy.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }

  /**
   * Resolved once during class initialization. At that point domainAccessPolicyOperationsClass,
   * declared on the next line, still holds its default null, so classForName always runs and its
   * result is stored in both fields.
   */
  public static final java.lang.Class _opsClass = ( _DomainAccessPolicyStub.domainAccessPolicyOperationsClass == null) ? ( _DomainAccessPolicyStub.domainAccessPolicyOperationsClass = classForName("org.omg.SecurityAdmin.DomainAccessPolicyOperations")) : ( _DomainAccessPolicyStub.domainAccessPolicyOperationsClass);
  /**
   * Cache slot written by the _opsClass initializer above. It has no initializer of its own, so
   * the value assigned there is kept.
   */
  static java.lang.Class domainAccessPolicyOperationsClass;

  /**
   * Loads a class by name through Class.forName, which uses the defining loader of this class.
   */
  static java.lang.Class classForName(String className)
  {
    try {
      return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      // ClassNotFoundException is checked and cannot escape a static field initializer, so it is
      // rethrown as NoClassDefFoundError. That is an Error, and it propagates out of class
      // initialization as is.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  } // classForName

} // class _DomainAccessPolicyStub
