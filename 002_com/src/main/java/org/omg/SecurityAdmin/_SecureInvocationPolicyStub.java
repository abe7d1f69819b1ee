/*
 * Client-side proxy for a secure-invocation policy object, built like the access-policy proxy.
 * Each IDL operation checks _is_local on every call. It then either marshals its arguments into an
 * ORB request and decodes the reply, or calls the co-located servant's
 * SecureInvocationPolicyOperations directly between _servant_preinvoke and _servant_postinvoke. A
 * RemarshalException or a null servant makes the method call itself again. Besides the Policy
 * operations, it reads and writes association options keyed by a target repository id, a
 * requires/supports choice and a communication direction.
 */
package org.omg.SecurityAdmin;

/**
 * Declares org.omg.CORBA.Policy directly as well, matching the Policy repository id in
 * _interfaces.
 */
public class _SecureInvocationPolicyStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.SecurityAdmin.SecureInvocationPolicy, org.omg.CORBA.Policy
{

  /**
   * The remote path sends the getter name _get_policy_type, while the local path passes
   * policy_type to _servant_preinvoke.
   */
  public int policy_type ()
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("_get_policy_type", true);
              $in = _invoke ($out);
              int $result = org.omg.CORBA.PolicyTypeHelper.read ($in);
              return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              return policy_type (        );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            // The servant must implement SecureInvocationPolicyOperations, the type passed through
            // _opsClass, for the cast below to hold.
            $so = _servant_preinvoke ("policy_type", _opsClass);
            if ($so == null)
              return policy_type (       );
            org.omg.SecurityAdmin.SecureInvocationPolicyOperations $self = (org.omg.SecurityAdmin.SecureInvocationPolicyOperations) $so.servant;
            try {
              return $self.policy_type (        );
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Any user exception in the reply becomes UNKNOWN carrying its repository id. A remarshal
   * request or an unusable local servant makes the call start over.
   */
  public org.omg.CORBA.Policy copy ()
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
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
            org.omg.SecurityAdmin.SecureInvocationPolicyOperations $self = (org.omg.SecurityAdmin.SecureInvocationPolicyOperations) $so.servant;
            try {
              return $self.copy (        );
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * A void remote call still requests a reply, so it completes only after the target answers or an
   * exception is raised.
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
              return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              // The retried call's completion is this call's completion; the finally then releases
              // the first reply.
              destroy (        );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("destroy", _opsClass);
            if ($so == null) {
              destroy (       );
              return;
            }
            org.omg.SecurityAdmin.SecureInvocationPolicyOperations $self = (org.omg.SecurityAdmin.SecureInvocationPolicyOperations) $so.servant;
            try {
              $self.destroy (        );
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Sets the association options for one target, keyed by the three leading arguments. Marshalling
   * order is target_id, client_target_requires, data_direction, options, and the receiver reads
   * them in that order.
   */
  public void set_association_options (String target_id, org.omg.Security.RequiresSupports client_target_requires, org.omg.Security.CommunicationDirection data_direction, short options)
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("set_association_options", true);
              // target_id travels as a RepositoryId, which is encoded as a CORBA string.
              org.omg.CORBA.RepositoryIdHelper.write ($out, target_id);
              org.omg.Security.RequiresSupportsHelper.write ($out, client_target_requires);
              org.omg.Security.CommunicationDirectionHelper.write ($out, data_direction);
              // options is written through AssociationOptionsHelper as a 16-bit AssociationOptions
              // value.
              org.omg.Security.AssociationOptionsHelper.write ($out, options);
              $in = _invoke ($out);
              return;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              // The retry rebuilds the request from the same four arguments; nothing from the
              // first stream is reused.
              set_association_options (target_id, client_target_requires, data_direction, options     );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("set_association_options", _opsClass);
            if ($so == null) {
              // The return after the retry keeps the servant call below from running with a null
              // $so.
              set_association_options (target_id, client_target_requires, data_direction, options    );
              return;
            }
            org.omg.SecurityAdmin.SecureInvocationPolicyOperations $self = (org.omg.SecurityAdmin.SecureInvocationPolicyOperations) $so.servant;
            try {
              $self.set_association_options (target_id, client_target_requires, data_direction, options);
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }

  /**
   * Reads back the options for the same three-part key that set_association_options writes. Only
   * the first three arguments are sent, and the short result is decoded with
   * AssociationOptionsHelper.
   */
  public short get_association_options (String target_id, org.omg.Security.RequiresSupports client_target_requires, org.omg.Security.CommunicationDirection data_direction)
  {
    org.omg.CORBA.portable.ServantObject $so = null;
        if (!this._is_local())
          {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
              org.omg.CORBA.portable.OutputStream $out = _request ("get_association_options", true);
              org.omg.CORBA.RepositoryIdHelper.write ($out, target_id);
              org.omg.Security.RequiresSupportsHelper.write ($out, client_target_requires);
              org.omg.Security.CommunicationDirectionHelper.write ($out, data_direction);
              $in = _invoke ($out);
              short $result = org.omg.Security.AssociationOptionsHelper.read ($in);
              return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
              String _id = $ex.getId ();
              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
              // The retry repeats the request with the same three arguments and returns the
              // retried short as this call's result.
              return get_association_options (target_id, client_target_requires, data_direction     );
            } finally {
            _releaseReply ($in);
            }
          }
        else
          {
            $so = _servant_preinvoke ("get_association_options", _opsClass);
            if ($so == null)
              return get_association_options (target_id, client_target_requires, data_direction    );
            org.omg.SecurityAdmin.SecureInvocationPolicyOperations $self = (org.omg.SecurityAdmin.SecureInvocationPolicyOperations) $so.servant;
            try {
              return $self.get_association_options (target_id, client_target_requires, data_direction);
            } finally {
              _servant_postinvoke ($so);
            }
          }
        }




  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:omg.org/SecurityAdmin/SecureInvocationPolicy:1.5", 
    "IDL:omg.org/CORBA/Policy:1.0"};

  /**
   * Returns the shared static _interfaces array, with SecureInvocationPolicy first and CORBA
   * Policy second.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }

  /**
   * Computed during class initialization. secureInvocationPolicyOperationsClass is still null
   * then, so the Operations class is always loaded by name and cached in both fields.
   */
  public static final java.lang.Class _opsClass = ( _SecureInvocationPolicyStub.secureInvocationPolicyOperationsClass == null) ? ( _SecureInvocationPolicyStub.secureInvocationPolicyOperationsClass = classForName("org.omg.SecurityAdmin.SecureInvocationPolicyOperations")) : ( _SecureInvocationPolicyStub.secureInvocationPolicyOperationsClass);
  static java.lang.Class secureInvocationPolicyOperationsClass;

  /**
   * Turns a missing class into NoClassDefFoundError, so the static initializer above can fail
   * without a checked exception.
   */
  static java.lang.Class classForName(String className)
  {
    try {
      return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  } // classForName

} // class _SecureInvocationPolicyStub
