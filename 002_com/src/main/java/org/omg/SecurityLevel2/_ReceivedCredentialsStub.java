/*
 * Client-side proxy for the ReceivedCredentials interface: each method either sends a request to a
 * remote object and decodes its reply, or, when the reference is co-located, calls the servant in
 * the same process. Every method runs the same retry loop. On the remote path it names the
 * operation with _request, writes arguments through helpers, calls _invoke, reads the result and
 * any out-values in wire order, and always releases the reply. On the local path it brackets the
 * servant call with _servant_preinvoke and _servant_postinvoke. The static _opsClass and
 * _interfaces are shared by all instances and drive local dispatch and type identity.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.AssociationOptionsHelper;
import org.omg.Security.AttributeListHelper;
import org.omg.Security.AttributeListHolder;
import org.omg.Security.AttributeType;
import org.omg.Security.AttributeTypeListHelper;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.AuthenticationStatusHelper;
import org.omg.Security.CommunicationDirection;
import org.omg.Security.CommunicationDirectionHelper;
import org.omg.Security.DelegationMode;
import org.omg.Security.DelegationModeHelper;
import org.omg.Security.DelegationState;
import org.omg.Security.DelegationStateHelper;
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.InvocationCredentialsTypeHelper;
import org.omg.Security.MechanismTypeHelper;
import org.omg.Security.SecAttribute;
import org.omg.Security.SecurityFeature;
import org.omg.Security.SecurityFeatureHelper;
import org.omg.Security.UtcTHelper;
import org.omg.TimeBase.UtcTHolder;

/**
* Stub for interface ReceivedCredentials
*/
public class _ReceivedCredentialsStub extends ObjectImpl implements ReceivedCredentials, Credentials {
  /**
   * Passed to every _servant_preinvoke call as the expected servant type, which is what lets each
   * local path cast so.servant to ReceivedCredentialsOperations; changing it to another interface
   * would make those casts fail.
   */
  public static final Class _opsClass = ReceivedCredentialsOperations.class;

  /**
   * Repository IDs reported by _ids(), listing ReceivedCredentials first and the Credentials
   * interface it also implements second; both strings carry their own version suffix and must
   * match the server's IDs exactly.
   */
  public static final String[] _interfaces = {
    "IDL:omg.org/SecurityLevel2/ReceivedCredentials:1.5",
    "IDL:omg.org/SecurityLevel2/Credentials:1.7"};

  /**
   * Wire operation "copy" has no _get_ prefix because it is an IDL operation rather than an
   * attribute; the remote path decodes the returned object reference with CredentialsHelper, the
   * local path returns whatever the servant produces.
   */
  public Credentials copy()
 {
    // The loop ends only by return or by a thrown exception; both continue statements below
    // restart the whole call, including the local-or-remote decision.
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          // The second argument true asks for a response, so _invoke waits for the reply stream
          // that the next lines read.
          OutputStream $out = _request ("copy", true);
          // _invoke sends the request and returns the reply; a user exception from the server
          // arrives as ApplicationException and a request that must be sent again arrives as
          // RemarshalException.
          $in = _invoke ($out);
          Credentials $result = CredentialsHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          // No user exceptions are expected for this operation, so any that arrives is rethrown as
          // the CORBA system exception UNKNOWN with the exception's repository ID appended to the
          // message.
          throw new UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (RemarshalException $rm) {
          // Retrying from the top builds a fresh request and re-checks _is_local(), since the
          // target may now be reachable locally.
          continue;
        } finally {
          // Runs on every exit, including the return above and both catches; $in is still null if
          // the failure happened before _invoke returned.
          _releaseReply ($in);
        }
      }
      // Reached only when _is_local() was true; the operation name here is the Java method name. A
      // null result means the servant cannot be used for this call, and the loop retries.
      ServantObject so = _servant_preinvoke ("copy", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.copy ();
      } finally {
        // Every successful preinvoke must be matched by this postinvoke, so it sits in finally to
        // run even when the servant throws.
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * No result is read back; $in is still kept so the finally block can release the reply.
   */
  public void destroy()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("destroy", true);
          $in = _invoke ($out);
          return;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("destroy", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        servant.destroy ();
        // Returning inside try still runs the finally block, so postinvoke happens after the
        // servant call completes.
        return;
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Read-only attribute getter: on the wire the name carries the _get_ prefix, while the local
   * path below uses the bare attribute name for preinvoke.
   */
  public InvocationCredentialsType credentials_type()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_credentials_type", true);
          $in = _invoke ($out);
          // The reply body holds only the InvocationCredentialsType value, decoded by its helper.
          InvocationCredentialsType $result = InvocationCredentialsTypeHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      // The local servant is looked up by "credentials_type", not "_get_credentials_type"; the two
      // spellings differ on purpose between the remote and local paths.
      ServantObject so = _servant_preinvoke ("credentials_type", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.credentials_type ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Same getter pattern as credentials_type, decoding an AuthenticationStatus from the reply.
   */
  public AuthenticationStatus authentication_state()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_authentication_state", true);
          $in = _invoke ($out);
          AuthenticationStatus $result = AuthenticationStatusHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("authentication_state", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.authentication_state ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * The mechanism attribute is decoded with MechanismTypeHelper, whose read yields a Java String
   * here.
   */
  public String mechanism()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_mechanism", true);
          $in = _invoke ($out);
          String $result = MechanismTypeHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("mechanism", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.mechanism ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Attribute getter for a short value read through AssociationOptionsHelper; the matching setter
   * follows and shares the same attribute name.
   */
  public short accepting_options_supported()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_accepting_options_supported", true);
          $in = _invoke ($out);
          short $result = AssociationOptionsHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("accepting_options_supported", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.accepting_options_supported ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Setter overload: on the wire it is "_set_accepting_options_supported", while locally it shares
   * the preinvoke name with the getter and is told apart only by the Java overload taking a short.
   */
  public void accepting_options_supported(short options)
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_set_accepting_options_supported", true);
          // The argument is written before _invoke; on a remarshal the loop builds a new request
          // and writes it again, so nothing from the failed attempt is reused.
          AssociationOptionsHelper.write ($out, options);
          // The reply carries no data, but it is still captured so it can be released.
          $in = _invoke ($out);
          return;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("accepting_options_supported", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        servant.accepting_options_supported (options);
        return;
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Getter for the required accepting options, same encoding as the supported variant: one short
   * through AssociationOptionsHelper.
   */
  public short accepting_options_required()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_accepting_options_required", true);
          $in = _invoke ($out);
          short $result = AssociationOptionsHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("accepting_options_required", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.accepting_options_required ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Setter pairing with the getter above; the value goes out unchanged on either path.
   */
  public void accepting_options_required(short options)
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_set_accepting_options_required", true);
          AssociationOptionsHelper.write ($out, options);
          $in = _invoke ($out);
          return;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("accepting_options_required", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        servant.accepting_options_required (options);
        return;
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Getter for the supported invocation options, decoded as a short like the accepting options.
   */
  public short invocation_options_supported()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_invocation_options_supported", true);
          $in = _invoke ($out);
          short $result = AssociationOptionsHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("invocation_options_supported", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.invocation_options_supported ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Setter for the supported invocation options, written with AssociationOptionsHelper before the
   * request is sent.
   */
  public void invocation_options_supported(short options)
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_set_invocation_options_supported", true);
          AssociationOptionsHelper.write ($out, options);
          $in = _invoke ($out);
          return;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("invocation_options_supported", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        servant.invocation_options_supported (options);
        return;
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Getter for the required invocation options; local dispatch uses the bare attribute name.
   */
  public short invocation_options_required()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_invocation_options_required", true);
          $in = _invoke ($out);
          short $result = AssociationOptionsHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("invocation_options_required", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.invocation_options_required ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Setter for the required invocation options; like the other setters, it reads nothing from the
   * reply.
   */
  public void invocation_options_required(short options)
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_set_invocation_options_required", true);
          AssociationOptionsHelper.write ($out, options);
          $in = _invoke ($out);
          return;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("invocation_options_required", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        servant.invocation_options_required (options);
        return;
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * An IDL operation taking two in-arguments; the answer is a single boolean read straight from
   * the reply stream.
   */
  public boolean get_security_feature(CommunicationDirection direction, SecurityFeature feature)
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("get_security_feature", true);
          // Arguments are written in declaration order, direction then feature, and the server
          // reads them in that same order; swapping these two lines would corrupt the request.
          CommunicationDirectionHelper.write ($out, direction);
          SecurityFeatureHelper.write ($out, feature);
          $in = _invoke ($out);
          boolean $result = $in.read_boolean ();
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("get_security_feature", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.get_security_feature (direction, feature);
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Takes an attribute list in and returns a boolean plus an out-list of rejected attributes
   * through the holder.
   */
  public boolean set_attributes(SecAttribute[] attributes, AttributeListHolder rejected)
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("set_attributes", true);
          AttributeListHelper.write ($out, attributes);
          $in = _invoke ($out);
          // The reply holds the boolean return value first and the rejected list second, so this
          // read must come before the list is decoded.
          boolean $result = $in.read_boolean ();
          // On the remote path the stub fills the holder itself, so rejected must be a non-null
          // holder or this line throws NullPointerException after the reply has arrived; on the
          // local path the servant receives the holder directly.
          rejected.value = AttributeListHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("set_attributes", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.set_attributes (attributes, rejected);
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Sends a list of requested attribute types and decodes the matching SecAttribute list from the
   * reply.
   */
  public SecAttribute[] get_attributes(AttributeType[] attributes)
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("get_attributes", true);
          // The type list is encoded with AttributeTypeListHelper, while the returned values use
          // AttributeListHelper; the two helpers are not interchangeable.
          AttributeTypeListHelper.write ($out, attributes);
          $in = _invoke ($out);
          SecAttribute $result[] = AttributeListHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("get_attributes", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.get_attributes (attributes);
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * No in-arguments are sent; the reply carries the boolean result followed by an expiry time
   * returned through the holder.
   */
  public boolean is_valid(UtcTHolder expiry)
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("is_valid", true);
          $in = _invoke ($out);
          boolean $result = $in.read_boolean ();
          // The expiry time is stored in the caller's holder after the boolean is read; expiry
          // must therefore be non-null on the remote path.
          expiry.value = UtcTHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("is_valid", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.is_valid (expiry);
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * The refresh data is sent as a CORBA Any with write_any, so its type code travels with the
   * value; the reply is one boolean.
   */
  public boolean refresh(Any data)
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("refresh", true);
          $out.write_any (data);
          $in = _invoke ($out);
          boolean $result = $in.read_boolean ();
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("refresh", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.refresh (data);
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Attribute getter returning an object reference decoded with CredentialsHelper, the same
   * decoding used by copy().
   */
  public Credentials accepting_credentials()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_accepting_credentials", true);
          $in = _invoke ($out);
          Credentials $result = CredentialsHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("accepting_credentials", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.accepting_credentials ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Read-only attribute: this class has no _set_association_options_used counterpart, unlike the
   * other option attributes.
   */
  public short association_options_used()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_association_options_used", true);
          $in = _invoke ($out);
          short $result = AssociationOptionsHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("association_options_used", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.association_options_used ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Getter whose reply is decoded by DelegationStateHelper into the DelegationState type.
   */
  public DelegationState delegation_state()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_delegation_state", true);
          $in = _invoke ($out);
          DelegationState $result = DelegationStateHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("delegation_state", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.delegation_state ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  /**
   * Getter whose reply is decoded by DelegationModeHelper; like every method here, it retries on
   * remarshal and maps user exceptions to UNKNOWN.
   */
  public DelegationMode delegation_mode()
 {
    while (true) {
      if (!_is_local ()) {
        InputStream $in = null;
        try {
          OutputStream $out = _request ("_get_delegation_mode", true);
          $in = _invoke ($out);
          DelegationMode $result = DelegationModeHelper.read ($in);
          return $result;
        } catch (ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _id);
        } catch (RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      }
      ServantObject so = _servant_preinvoke ("delegation_mode", _opsClass);
      if (so == null) {
        continue;
      }
      ReceivedCredentialsOperations servant = (ReceivedCredentialsOperations) so.servant;
      try {
        return servant.delegation_mode ();
      } finally {
        _servant_postinvoke (so);
      }
    }
  }

  // Type-specific CORBA::Object operations
  public String[] _ids ()
  {
    // Returns the shared static array itself, so every instance of this stub hands out the same
    // array object.
    return _interfaces;
  }
} // class _ReceivedCredentialsStub
