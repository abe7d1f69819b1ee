/*
 * Client-side proxy for the TargetCredentials interface that sends each operation either through
 * the ORB or straight to a servant in the same process. Every method runs the same loop: when
 * _is_local() is false it builds a request with _request, marshals the arguments, sends it with
 * _invoke, reads the return value and then any out values from the reply, and releases the reply
 * in a finally block. When the object is local it asks _servant_preinvoke for a servant checked
 * against _opsClass, calls it directly and closes with _servant_postinvoke in a finally block. A
 * RemarshalException, or a null ServantObject, sends control back to the top of the loop for
 * another attempt. On the wire, attribute readers and writers use _get_ and _set_ operation names,
 * while the other operations keep their own names.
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
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.InvocationCredentialsTypeHelper;
import org.omg.Security.MechanismTypeHelper;
import org.omg.Security.SecAttribute;
import org.omg.Security.SecurityFeature;
import org.omg.Security.SecurityFeatureHelper;
import org.omg.Security.UtcTHelper;
import org.omg.TimeBase.UtcTHolder;

/**
 * Extends ObjectImpl, so _request, _invoke, _releaseReply, _is_local and the servant pre/post
 * calls used below are all handled by the delegate the ORB attaches to this stub. It implements
 * both TargetCredentials and Credentials, so the inherited Credentials operations reach the same
 * target object.
 */
public class _TargetCredentialsStub extends ObjectImpl implements TargetCredentials, Credentials
{
  //
  // Get the array of repository ID's
  //
  public String[] _ids()
  {
    // Returns the static _interfaces array itself, so every stub instance shares one array of
    // repository IDs.
    return _interfaces;
  }

  /**
   * Cache for the operations interface class. In this class it is read and written only by the
   * _opsClass initialiser, where it is still null, so the lookup runs once when the class is
   * loaded.
   */
  static Class targetCredentialsOperationsClass;
  /**
   * Repository IDs the stub reports: TargetCredentials first, then Credentials, matching the two
   * interfaces the class implements.
   */
  public static final String _interfaces[] =
  {
    "IDL:omg.org/SecurityLevel2/TargetCredentials:1.0",
    "IDL:omg.org/SecurityLevel2/Credentials:1.7"
  };
  // Operations interface used to look up a local servant
  public final static Class _opsClass =
    ((_TargetCredentialsStub.targetCredentialsOperationsClass == null)
      ? (_TargetCredentialsStub.targetCredentialsOperationsClass =
        _TargetCredentialsStub.classForName
        (
          "org.omg.SecurityLevel2.TargetCredentialsOperations"
        ))
      : _TargetCredentialsStub.targetCredentialsOperationsClass);

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lookup can sit in
   * a static field initialiser. Because that is an Error, it leaves class initialisation
   * unwrapped, and the stub class cannot be used if the operations interface is missing.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe)
    {
      // Only the message of the cause is carried over; the ClassNotFoundException itself is not
      // attached as the cause.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  /**
   * Reads the mechanism attribute. On the wire it is the attribute getter _get_mechanism, while
   * the local path passes the plain name mechanism to _servant_preinvoke.
   */
  public String mechanism()
  {
    // r and _in are declared outside the loop so the finally block of each attempt can reach the
    // reply stream.
    String r = null;
    InputStream _in = null;

    // Each pass makes one attempt. The loop ends only through a return or an exception, so a
    // remarshal or a refused local call simply starts the attempt over.
    while (true)
    {
      // Checked on every pass, not once before the loop.
      if (!_is_local())
      {
        OutputStream _out;
        r = null;
        // Cleared at the start of each attempt, so the finally block sees either this attempt's
        // reply or null if no reply was received.
        _in = null;
        try
        {
          // true means a reply is expected. _invoke sends the request and returns the reply
          // stream, from which the result is read.
          _out = _request("_get_mechanism", true);
          _in = _invoke(_out);
          // MechanismTypeHelper reads the mechanism type from the reply as a String.
          r = MechanismTypeHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          // The getter declares no user exceptions, so any user exception in the reply is reported
          // as the CORBA system exception UNKNOWN, keeping only its repository ID in the message.
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          // Runs on success, on UNKNOWN and after a RemarshalException alike, so each attempt
          // returns its reply stream to the ORB. The empty RemarshalException handler then lets
          // control fall back to the loop, which builds a completely new request.
          _releaseReply(_in);
        }
      }
      else
      {
        // Local path: _servant_preinvoke returns null when the servant cannot serve this call
        // directly, and the loop then starts another attempt.
        ServantObject _so = _servant_preinvoke("mechanism", _opsClass);
        if (_so != null)
        {
          // The cast relies on _opsClass: preinvoke was told the servant must implement
          // TargetCredentialsOperations.
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            return _servant.mechanism();
          }
          finally
          {
            // Every successful preinvoke must be matched by postinvoke, even if the servant
            // throws, which is why it sits in finally.
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Reads the association options in use. They travel as a short through AssociationOptionsHelper,
   * under the name _get_association_options_used.
   */
  public short association_options_used()
  {
    // Zero is only a placeholder. Any path that ends normally returns a value taken from the reply
    // or from the servant.
    short r = (short) 0;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = (short) 0;
        _in = null;
        try
        {
          _out = _request("_get_association_options_used", true);
          _in = _invoke(_out);
          // The short is returned as decoded; no option bits are interpreted here.
          r = AssociationOptionsHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("association_options_used", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            return _servant.association_options_used();
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Reads the authentication state, which comes back as an AuthenticationStatus decoded by its
   * helper.
   */
  public AuthenticationStatus authentication_state()
  {
    AuthenticationStatus r = null;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = null;
        _in = null;
        try
        {
          _out = _request("_get_authentication_state", true);
          _in = _invoke(_out);
          // Nothing is read after the status, so the reply is complete once this value is decoded.
          r = AuthenticationStatusHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("authentication_state", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            return _servant.authentication_state();
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Asks the target to refresh the credentials with caller-supplied data and returns its boolean
   * answer.
   */
  public boolean refresh(Any refresh_data)
  {
    boolean r = false;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = false;
        _in = null;
        try
        {
          _out = _request("refresh", true);
          // write_any marshals the Any's type code along with its value, so the target receives
          // whatever type refresh_data holds.
          _out.write_any(refresh_data);
          _in = _invoke(_out);
          // The reply body is just the boolean result.
          r = _in.read_boolean();
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;"+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("refresh", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            // Locally the servant receives the caller's own Any object; no marshalling takes
            // place.
            return _servant.refresh(refresh_data);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Destroys the target credentials; there is no result to read.
   */
  public void destroy()
  {
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        _in = null;
        try
        {
          _out = _request("destroy", true);
          // The reply has no body, but since a response is expected, _invoke waits for it. The
          // call therefore returns only after the target has handled it, and any system exception
          // it raised reaches the caller.
          _in = _invoke(_out);
          return;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;"+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("destroy", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            _servant.destroy();
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          // This return runs after postinvoke. Without it, the while loop would call destroy on
          // the servant a second time.
          return;
        }
      }
    }
  }

  /**
   * Asks the target for a copy and returns the new Credentials object reference from the reply.
   */
  public Credentials copy()
  {
    Credentials r = null;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = null;
        _in = null;
        try
        {
          _out = _request("copy", true);
          _in = _invoke(_out);
          // CredentialsHelper decodes an object reference typed as Credentials, not
          // TargetCredentials, even though the copied object is a target credential.
          r = CredentialsHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;"+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("copy", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            // The servant's own result is passed through unchanged.
            return _servant.copy();
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Reads the credentials type attribute, sent on the wire as _get_credentials_type.
   */
  public InvocationCredentialsType credentials_type()
  {
    InvocationCredentialsType r = null;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = null;
        _in = null;
        try
        {
          _out = _request("_get_credentials_type", true);
          _in = _invoke(_out);
          // InvocationCredentialsTypeHelper decodes the value into an InvocationCredentialsType.
          r = InvocationCredentialsTypeHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("credentials_type", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            return _servant.credentials_type();
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Asks whether a security feature is in force for one communication direction.
   */
  public boolean get_security_feature(CommunicationDirection comm_dir, SecurityFeature feature)
  {
    boolean r = false;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = false;
        _in = null;
        try
        {
          _out = _request("get_security_feature", true);
          // Arguments go out in IDL parameter order, direction before feature, and the target
          // reads them in that same order.
          CommunicationDirectionHelper.write(_out, comm_dir);
          SecurityFeatureHelper.write(_out, feature);
          _in = _invoke(_out);
          // The reply carries only the boolean result.
          r = _in.read_boolean();
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;"+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("get_security_feature", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            // Both arguments are passed to the servant as the caller's own objects.
            return _servant.get_security_feature(comm_dir, feature);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Requests a set of attributes and returns whether that succeeded. The attributes actually in
   * effect come back through the actual_attributes holder.
   */
  public boolean set_attributes(SecAttribute[] req_attributes, AttributeListHolder actual_attributes)
  {
    boolean r = false;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = false;
        _in = null;
        try
        {
          _out = _request("set_attributes", true);
          // Only req_attributes is sent. actual_attributes is an out parameter, so its current
          // value never reaches the target.
          AttributeListHelper.write(_out, req_attributes);
          _in = _invoke(_out);
          r = _in.read_boolean();
          // Out values follow the return value in the reply, so the boolean must be read before
          // the attribute list. Swapping these two reads would misparse the stream. If decoding
          // fails first, the holder keeps its previous value.
          actual_attributes.value = AttributeListHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;"+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("set_attributes", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            // Locally the servant gets the holder itself and fills actual_attributes.value
            // directly.
            return _servant.set_attributes(req_attributes, actual_attributes);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Fetches the attributes whose types are listed and returns them as SecAttribute values.
   */
  public SecAttribute[] get_attributes(AttributeType[] attributes)
  {
    SecAttribute[] r = null;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = null;
        _in = null;
        try
        {
          _out = _request("get_attributes", true);
          // The request uses AttributeTypeListHelper, while the answer is read with
          // AttributeListHelper, the same list type set_attributes returns.
          AttributeTypeListHelper.write(_out, attributes);
          _in = _invoke(_out);
          r = AttributeListHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;"+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("get_attributes", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            // The caller's array of attribute types is handed to the servant as it is.
            return _servant.get_attributes(attributes);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Reports whether the credentials are valid and passes their expiry time out through the holder.
   */
  public boolean is_valid(UtcTHolder expiry_time)
  {
    boolean r = false;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = false;
        _in = null;
        try
        {
          // No arguments are sent, because expiry_time is out-only.
          _out = _request("is_valid", true);
          _in = _invoke(_out);
          r = _in.read_boolean();
          // Read after the boolean for the same reply-order reason as in set_attributes. The
          // holder changes only once both values have been decoded.
          expiry_time.value = UtcTHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;"+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("is_valid", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            // Locally the servant writes expiry_time.value into the caller's holder itself.
            return _servant.is_valid(expiry_time);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Reads the initiating credentials attribute, sent on the wire as _get_initiating_credentials.
   */
  public Credentials initiating_credentials()
  {
    Credentials r = null;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = null;
        _in = null;
        try
        {
          _out = _request("_get_initiating_credentials", true);
          _in = _invoke(_out);
          // Decoded with CredentialsHelper, in the same way as the result of copy.
          r = CredentialsHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("initiating_credentials", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            return _servant.initiating_credentials();
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Getter of the accepting-options-supported attribute. It shares AssociationOptionsHelper with
   * the other option getters and setters below.
   */
  public short accepting_options_supported()
  {
    short r = (short) 0;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = (short) 0;
        _in = null;
        try
        {
          _out = _request("_get_accepting_options_supported", true);
          _in = _invoke(_out);
          r = AssociationOptionsHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("accepting_options_supported", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            return _servant.accepting_options_supported();
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Setter overload of the same attribute. Remotely it becomes _set_accepting_options_supported,
   * with the new short as its only argument and an empty reply.
   */
  public void accepting_options_supported(short options)
  {
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        _in = null;
        try
        {
          _out = _request("_set_accepting_options_supported", true);
          // Written with AssociationOptionsHelper so the value uses the same encoding the getter
          // decodes.
          AssociationOptionsHelper.write(_out, options);
          _in = _invoke(_out);
          return;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        // The local path uses the same name as the getter. The Java call below, with its short
        // argument, is what selects the setter.
        ServantObject _so = _servant_preinvoke("accepting_options_supported", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            _servant.accepting_options_supported(options);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          // The setter has no result, so it returns here once postinvoke has run. Without it, the
          // loop would set the attribute again.
          return;
        }
      }
    }
  }

  /**
   * Getter of the accepting-options-required attribute, sent on the wire as
   * _get_accepting_options_required.
   */
  public short accepting_options_required()
  {
    short r = (short) 0;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = (short) 0;
        _in = null;
        try
        {
          _out = _request("_get_accepting_options_required", true);
          _in = _invoke(_out);
          r = AssociationOptionsHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("accepting_options_required", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            return _servant.accepting_options_required();
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Setter overload, sent on the wire as _set_accepting_options_required. Apart from the operation
   * name, the remote and local handling matches the accepting-options-supported setter.
   */
  public void accepting_options_required(short options)
  {
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        _in = null;
        try
        {
          _out = _request("_set_accepting_options_required", true);
          AssociationOptionsHelper.write(_out, options);
          // The empty reply is still awaited, so a failure at the target reaches the caller before
          // this method returns.
          _in = _invoke(_out);
          return;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("accepting_options_required", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            _servant.accepting_options_required(options);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return;
        }
      }
    }
  }

  /**
   * Getter of the invocation-options-supported attribute, sent on the wire as
   * _get_invocation_options_supported.
   */
  public short invocation_options_supported()
  {
    short r = (short) 0;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = (short) 0;
        _in = null;
        try
        {
          _out = _request("_get_invocation_options_supported", true);
          _in = _invoke(_out);
          r = AssociationOptionsHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("invocation_options_supported", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            return _servant.invocation_options_supported();
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Setter overload of the invocation-options-supported attribute, sent on the wire as
   * _set_invocation_options_supported.
   */
  public void invocation_options_supported(short options)
  {
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        _in = null;
        try
        {
          _out = _request("_set_invocation_options_supported", true);
          AssociationOptionsHelper.write(_out, options);
          _in = _invoke(_out);
          return;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("invocation_options_supported", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            _servant.invocation_options_supported(options);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          // Leaves the loop after the single local set, so the servant is updated only once.
          return;
        }
      }
    }
  }

  /**
   * Getter of the invocation-options-required attribute, sent on the wire as
   * _get_invocation_options_required.
   */
  public short invocation_options_required()
  {
    short r = (short) 0;
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        r = (short) 0;
        _in = null;
        try
        {
          _out = _request("_get_invocation_options_required", true);
          _in = _invoke(_out);
          r = AssociationOptionsHelper.read(_in);
          return r;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("invocation_options_required", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            return _servant.invocation_options_required();
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
      }
    }
  }

  /**
   * Setter overload of the invocation-options-required attribute, sent on the wire as
   * _set_invocation_options_required.
   */
  public void invocation_options_required(short options)
  {
    InputStream _in = null;

    while (true)
    {
      if (!_is_local())
      {
        OutputStream _out;
        _in = null;
        try
        {
          _out = _request("_set_invocation_options_required", true);
          AssociationOptionsHelper.write(_out, options);
          _in = _invoke(_out);
          return;
        }
        catch (ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : "+_id);
        }
        catch (RemarshalException _rx)
        {
          // retry
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("invocation_options_required", _opsClass);
        if (_so != null)
        {
          TargetCredentialsOperations _servant = (TargetCredentialsOperations) _so.servant;
          try
          {
            _servant.invocation_options_required(options);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          // As in the other setters, this return is what ends the loop on the local path.
          return;
        }
      }
    }
  }
}
