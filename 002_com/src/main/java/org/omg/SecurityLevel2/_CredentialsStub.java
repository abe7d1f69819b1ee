/*
 * Client-side proxy for a Credentials object, where every operation either marshals a request
 * through the ORB or hands the call to a co-located servant. Each method loops until one path
 * finishes. Remotely it writes arguments into the stream from _request, sends it with _invoke,
 * reads the result and any holder values in reply order, then releases the reply. Locally it
 * fetches the servant with _servant_preinvoke, casts it using _opsClass, calls it and always ends
 * with _servant_postinvoke. Attribute accessors use _get_/_set_ names on the wire but the plain
 * Java name locally.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.portable.ServantObject;

/**
 * Client stub for Credentials. Each operation is sent to the remote object,
 * or called directly on the servant when the object is co-located.
 */
public class _CredentialsStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.SecurityLevel2.Credentials
{

  /**
   * Expected servant type passed to every _servant_preinvoke call; the casts to
   * CredentialsOperations on the local path depend on the servant matching this class.
   */
  public static final Class _opsClass = CredentialsOperations.class;

  /**
   * Asks the target for a new Credentials object and returns it, either as an object reference
   * read from the reply or as whatever the local servant's copy() returns.
   */
  public org.omg.SecurityLevel2.Credentials copy ()
  {
    // The loop exists so that a remarshal request or a null servant lookup can restart the whole
    // call, re-checking _is_local() each time; every exit is a return or a throw.
    while (true) {
      // Remote path, taken whenever the ORB reports the target is not in this process.
      if (!_is_local ()) {
        final String $method = "copy";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          // The second argument, true, marks a two-way request, so _invoke waits for and returns
          // the reply stream.
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          // _invoke either returns the reply body or throws ApplicationException for a user
          // exception in the reply, or RemarshalException when the request must be rebuilt and
          // resent.
          $in = _invoke ($out);
          // CredentialsHelper.read decodes the object reference from the reply and narrows it to
          // Credentials.
          org.omg.SecurityLevel2.Credentials $result = org.omg.SecurityLevel2.CredentialsHelper.read ($in);
          return $result;
        }
        catch (org.omg.CORBA.portable.ApplicationException $ex)
        {
          String _id = $ex.getId ();
          // The copy operation declares no user exceptions, so any repository id that arrives is
          // reported as a CORBA UNKNOWN system exception carrying that id.
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        }
        catch (org.omg.CORBA.portable.RemarshalException $rm)
        {
          // Goes back to the top of the loop, building a fresh request from scratch because the
          // old output stream cannot be reused.
          continue;
        }
        finally {
          // Runs on every exit from the try, including when _request or _invoke threw before $in
          // was assigned, in which case null is passed.
          _releaseReply ($in);
        }
      }
      // Local path: the operation name is given so the ORB can locate the servant and apply any
      // interceptors before the direct Java call.
      ServantObject $so = _servant_preinvoke ("copy", _opsClass);
      // A null ServantObject means the servant could not be used locally; continuing re-evaluates
      // _is_local() and may fall back to the remote path.
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.copy ();
      } finally {
        // Paired with _servant_preinvoke so the ORB's per-call state is released even when the
        // servant throws.
        _servant_postinvoke ($so);
      }
    }
  } // copy

  /**
   * Tells the target to destroy itself; nothing is read from the reply, but the request is still
   * two-way so the call returns only after the target has answered.
   */
  public void destroy ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "destroy";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          // $in is stored even though nothing is read from it, so the finally block releases the
          // reply.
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
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        $self.destroy ();
        return;
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // destroy

  /**
   * Read-only attribute getter; on the wire an IDL attribute read is the operation
   * _get_credentials_type, while the local path uses the Java name credentials_type.
   */
  public org.omg.Security.InvocationCredentialsType credentials_type ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_get_credentials_type";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          // The reply carries the value as an enum encoding that InvocationCredentialsTypeHelper
          // converts back to the Java type.
          org.omg.Security.InvocationCredentialsType $result = org.omg.Security.InvocationCredentialsTypeHelper.read ($in);
          return $result;
        }
        catch (org.omg.CORBA.portable.ApplicationException $ex)
        {
          String _id = $ex.getId ();
          // Attribute accessors wrap stray user exceptions with the message prefix "Unexpected
          // UserException : ", unlike the operations that use "Unexpected User Exception;".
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
      ServantObject $so = _servant_preinvoke ("credentials_type", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.credentials_type ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // credentials_type

  /**
   * Attribute getter for the authentication status, sent as _get_authentication_state and decoded
   * with AuthenticationStatusHelper.
   */
  public org.omg.Security.AuthenticationStatus authentication_state ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_get_authentication_state";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          org.omg.Security.AuthenticationStatus $result = org.omg.Security.AuthenticationStatusHelper.read ($in);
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
      ServantObject $so = _servant_preinvoke ("authentication_state", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.authentication_state ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // authentication_state

  /**
   * The mechanism attribute is typed by MechanismTypeHelper, which maps it to a plain Java String
   * on read.
   */
  public String mechanism ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_get_mechanism";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          String $result = org.omg.Security.MechanismTypeHelper.read ($in);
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
      ServantObject $so = _servant_preinvoke ("mechanism", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.mechanism ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // mechanism

  /**
   * Getter half of the accepting_options_supported attribute; the association options travel as a
   * short, so the bits are returned unchanged to the caller.
   */
  public short accepting_options_supported ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_get_accepting_options_supported";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          short $result = org.omg.Security.AssociationOptionsHelper.read ($in);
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
      ServantObject $so = _servant_preinvoke ("accepting_options_supported", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.accepting_options_supported ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // accepting_options_supported

  /**
   * Setter half of the same attribute, overloaded on the parameter; the request goes out as
   * _set_accepting_options_supported and its reply carries no data.
   */
  public void accepting_options_supported (short arg)
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_set_accepting_options_supported";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          // The new value must be written into the request body before _invoke sends it; writing
          // after would send an empty argument list.
          org.omg.Security.AssociationOptionsHelper.write ($out, arg);
          $in = _invoke ($out);
          return;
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
      // Both getter and setter use the same local operation name, so the ORB cannot tell them
      // apart by name alone on this path.
      ServantObject $so = _servant_preinvoke ("accepting_options_supported", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        $self.accepting_options_supported (arg);
        return;
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // accepting_options_supported

  /**
   * Getter for accepting_options_required, following the same short-valued pattern as
   * accepting_options_supported.
   */
  public short accepting_options_required ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_get_accepting_options_required";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          short $result = org.omg.Security.AssociationOptionsHelper.read ($in);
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
      ServantObject $so = _servant_preinvoke ("accepting_options_required", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.accepting_options_required ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // accepting_options_required

  /**
   * Setter for accepting_options_required; sends _set_accepting_options_required with the short
   * argument.
   */
  public void accepting_options_required (short arg)
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_set_accepting_options_required";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          org.omg.Security.AssociationOptionsHelper.write ($out, arg);
          $in = _invoke ($out);
          return;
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
      ServantObject $so = _servant_preinvoke ("accepting_options_required", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        $self.accepting_options_required (arg);
        return;
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // accepting_options_required

  /**
   * Getter for invocation_options_supported, decoded as a short with AssociationOptionsHelper.
   */
  public short invocation_options_supported ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_get_invocation_options_supported";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          short $result = org.omg.Security.AssociationOptionsHelper.read ($in);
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
      ServantObject $so = _servant_preinvoke ("invocation_options_supported", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.invocation_options_supported ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // invocation_options_supported

  /**
   * Setter for invocation_options_supported; the argument is marshalled before the request is
   * sent.
   */
  public void invocation_options_supported (short arg)
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_set_invocation_options_supported";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          org.omg.Security.AssociationOptionsHelper.write ($out, arg);
          $in = _invoke ($out);
          return;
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
      ServantObject $so = _servant_preinvoke ("invocation_options_supported", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        $self.invocation_options_supported (arg);
        return;
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // invocation_options_supported

  /**
   * Getter for invocation_options_required, read back as a short.
   */
  public short invocation_options_required ()
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_get_invocation_options_required";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          short $result = org.omg.Security.AssociationOptionsHelper.read ($in);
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
      ServantObject $so = _servant_preinvoke ("invocation_options_required", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.invocation_options_required ();
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // invocation_options_required

  /**
   * Setter for invocation_options_required; no data is read from the reply.
   */
  public void invocation_options_required (short arg)
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "_set_invocation_options_required";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          org.omg.Security.AssociationOptionsHelper.write ($out, arg);
          $in = _invoke ($out);
          return;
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
      ServantObject $so = _servant_preinvoke ("invocation_options_required", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        $self.invocation_options_required (arg);
        return;
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // invocation_options_required

  /**
   * Queries one security feature for one communication direction and returns the boolean answer.
   */
  public boolean get_security_feature (org.omg.Security.CommunicationDirection comm_dir, org.omg.Security.SecurityFeature feature)
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "get_security_feature";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          // Arguments are marshalled in declaration order, comm_dir then feature, because the
          // receiving side reads them positionally.
          org.omg.Security.CommunicationDirectionHelper.write ($out, comm_dir);
          org.omg.Security.SecurityFeatureHelper.write ($out, feature);
          $in = _invoke ($out);
          boolean $result = $in.read_boolean ();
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
      ServantObject $so = _servant_preinvoke ("get_security_feature", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.get_security_feature (comm_dir, feature);
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // get_security_feature

  /**
   * Returns a boolean from the target and also fills rejectedAttributes, which must be a non-null
   * holder because its value field is assigned.
   */
  public boolean set_attributes (org.omg.Security.SecAttribute[] attributes, org.omg.Security.AttributeListHolder rejectedAttributes)
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "set_attributes";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          org.omg.Security.AttributeListHelper.write ($out, attributes);
          $in = _invoke ($out);
          boolean $result = $in.read_boolean ();
          // The boolean return value precedes the out parameter in the reply, so it must be read
          // first; swapping these two reads would misdecode the stream.
          rejectedAttributes.value = org.omg.Security.AttributeListHelper.read ($in);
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
      ServantObject $so = _servant_preinvoke ("set_attributes", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        // Locally the caller's holder is handed straight to the servant, which is responsible for
        // setting rejectedAttributes.value.
        return $self.set_attributes (attributes, rejectedAttributes);
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // set_attributes

  /**
   * Sends a list of attribute types and returns the matching attribute list decoded from the
   * reply.
   */
  public org.omg.Security.SecAttribute[] get_attributes (org.omg.Security.AttributeType[] attr_types)
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "get_attributes";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          org.omg.Security.AttributeTypeListHelper.write ($out, attr_types);
          $in = _invoke ($out);
          org.omg.Security.SecAttribute $result[] = org.omg.Security.AttributeListHelper.read ($in);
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
      ServantObject $so = _servant_preinvoke ("get_attributes", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.get_attributes (attr_types);
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // get_attributes

  /**
   * Takes no input, returns a boolean and fills expiry_time with the value that follows it in the
   * reply; the holder must not be null.
   */
  public boolean is_valid (org.omg.TimeBase.UtcTHolder expiry_time)
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "is_valid";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          $in = _invoke ($out);
          boolean $result = $in.read_boolean ();
          // UtcTHelper reads the time value from the reply into the holder after the boolean.
          expiry_time.value = org.omg.Security.UtcTHelper.read ($in);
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
      ServantObject $so = _servant_preinvoke ("is_valid", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.is_valid (expiry_time);
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // is_valid

  /**
   * Passes arbitrary refresh data as a CORBA Any and returns the target's boolean result.
   */
  public boolean refresh (org.omg.CORBA.Any refresh_data)
  {
    while (true) {
      if (!_is_local ()) {
        final String $method = "refresh";
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ($method, true);
          // write_any writes both the type code and the value of refresh_data, so the receiver can
          // decode it without knowing its type in advance.
          $out.write_any (refresh_data);
          $in = _invoke ($out);
          boolean $result = $in.read_boolean ();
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
      ServantObject $so = _servant_preinvoke ("refresh", _opsClass);
      if ($so == null)
        continue;
      CredentialsOperations $self = (CredentialsOperations) $so.servant;
      try {
        return $self.refresh (refresh_data);
      } finally {
        _servant_postinvoke ($so);
      }
    }
  } // refresh

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:omg.org/SecurityLevel2/Credentials:1.7"};

  /**
   * Returns the shared static _interfaces array itself rather than a copy; it lists the single
   * repository id for Credentials.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }
} // class _CredentialsStub
