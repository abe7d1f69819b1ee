/*
 * Client-side proxy that sends each RemoteNotificationBroadcaster and MBean call either across the
 * ORB or straight to a servant in the same process. Every method has the same shape. While the
 * reference is not local, it writes the wire operation name and its arguments into a request,
 * invokes it and unmarshals the reply, starting again whenever the ORB asks for remarshalling.
 * Once the reference is local, it asks the ORB for the servant, typed by the shared _opsClass,
 * calls the same method on it directly and always hands it back afterwards. A declared
 * ManagementException reply is rebuilt through its helper; any other user exception becomes CORBA
 * UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Holds no instance fields of its own; the connection to the target object lives in the delegate
 * that ObjectImpl keeps, so every method here relies on that delegate having been set before it is
 * called.
 */
public class _RemoteNotificationBroadcasterStub
   extends ObjectImpl
   implements RemoteNotificationBroadcaster, MBean
{
   public String class_name()
   {
      // The loop tests locality again on every pass. A RemarshalException falls through the empty
      // catch, the request is rebuilt from scratch, and the method may take the local branch below
      // if the reference has become co-located in the meantime.
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            // Attribute reads go out under the "_get_" prefix plus the attribute name with no
            // arguments, and the reply body is a single string.
            _out = _request("_get_class_name", true);
            _in = _invoke(_out);
            return _in.read_string();
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            // An attribute read declares no user exceptions, so whatever repository id arrives is
            // reported through UNKNOWN, an unchecked CORBA system exception, rather than as a
            // checked exception.
            String _exId = _exApp.getId();
            throw new UNKNOWN(("Unexpected UserException : " + _exId));
         }
         finally
         {
            // Runs after the return as well as on retry and on exceptions, so the reply stream is
            // released on every way out; _in is still null when _request or _invoke threw before
            // it was assigned.
            _releaseReply(_in);
         }
      }
      // Reached only once the reference is local. The operation name and _opsClass tell the ORB
      // which call is starting and which type the servant is expected to implement; a null answer
      // means no servant can take this call directly.
      ServantObject _so = _servant_preinvoke("class_name", _opsClass);
      if (_so == null)
      {
         // A null ServantObject restarts the whole method, which checks _is_local again and can
         // fall back to the remote path; nothing here limits how many times this can repeat.
         return class_name(); // try again
      }
      // The cast depends on _opsClass naming this same operations interface; a servant of another
      // type would fail here with ClassCastException.
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.class_name();
      }
      finally
      {
         // Must follow every successful preinvoke, including when the servant throws, so the ORB
         // can close the co-located call it opened.
         _servant_postinvoke(_so);
      }
   }

   public String domain()
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            // Same attribute-read shape as class_name; only the wire name differs, so a change to
            // the retry or release logic has to be made in every method alike.
            _out = _request("_get_domain", true);
            _in = _invoke(_out);
            return _in.read_string();
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            throw new UNKNOWN(("Unexpected UserException : " + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("domain", _opsClass);
      if (_so == null)
      {
         return domain(); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.domain();
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public String identity()
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            // Another string attribute read; a failure on the server side can only surface as
            // UNKNOWN or a system exception, because the method declares no checked exception.
            _out = _request("_get_identity", true);
            _in = _invoke(_out);
            return _in.read_string();
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            throw new UNKNOWN(("Unexpected UserException : " + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("identity", _opsClass);
      if (_so == null)
      {
         return identity(); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.identity();
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   /**
    * An operation rather than an attribute, so the wire name has no "_get_" prefix, and the reply
    * has no body: returning right after _invoke completes the call.
    */
   public void destroy()
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("destroy", true);
            _in = _invoke(_out);
            return;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            // destroy declares ManagementException, so a reply whose id matches that exception's
            // repository id is decoded from the exception's own stream and rethrown as the checked
            // exception; any other id still becomes UNKNOWN.
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("destroy", _opsClass);
      if (_so == null)
      {
         // The recursive call performs the whole operation. The explicit return keeps this frame
         // from reaching the cast below with a null ServantObject.
         destroy(); // try again
         return;
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         _self.destroy();
         return;
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   /**
    * The remote side decides equality and answers with one boolean. The wire operation is
    * "equals", while the local lookup and the servant call use the Java name _equals.
    */
   public boolean _equals(MBean obj)
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("equals", true);
            // The MBean argument is written after the request header and before _invoke, since
            // arguments must be marshalled in the order the server reads the parameters.
            MBeanHelper.write(_out, obj);
            _in = _invoke(_out);
            boolean _result = _in.read_boolean();
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("_equals", _opsClass);
      if (_so == null)
      {
         return _equals(obj); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self._equals(obj);
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public NotificationBroadcaster broadcaster()
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("_get_broadcaster", true);
            _in = _invoke(_out);
            // The reply holds an object reference; NotificationBroadcasterHelper decodes it into
            // the typed NotificationBroadcaster that is returned.
            NotificationBroadcaster _result = NotificationBroadcasterHelper.
               read(
               _in);
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            throw new UNKNOWN(("Unexpected UserException : " + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("broadcaster", _opsClass);
      if (_so == null)
      {
         return broadcaster(); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.broadcaster();
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public NotificationListener listener()
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("_get_listener", true);
            _in = _invoke(_out);
            // Same as broadcaster, but decoded by NotificationListenerHelper into a
            // NotificationListener.
            NotificationListener _result = NotificationListenerHelper.read(
               _in);
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            throw new UNKNOWN(("Unexpected UserException : " + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("listener", _opsClass);
      if (_so == null)
      {
         return listener(); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.listener();
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public NotificationFilter filter()
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("_get_filter", true);
            _in = _invoke(_out);
            // The filter attribute is decoded by NotificationFilterHelper. This is a different
            // type from the RemoteNotificationFilter values managed through add_filter and
            // list_filters.
            NotificationFilter _result = NotificationFilterHelper.read(_in);
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            throw new UNKNOWN(("Unexpected UserException : " + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("filter", _opsClass);
      if (_so == null)
      {
         return filter(); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.filter();
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   /**
    * Unlike the attribute reads, this operation declares ManagementException, so the remote branch
    * checks the reply id before it falls back to UNKNOWN.
    */
   public String get_XML_description()
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("get_XML_description", true);
            _in = _invoke(_out);
            // Decoded through XMLstringHelper rather than a bare read_string, so the reply follows
            // whatever marshalling that helper defines.
            String _result = XMLstringHelper.read(_in);
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("get_XML_description", _opsClass);
      if (_so == null)
      {
         return get_XML_description(); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.get_XML_description();
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public String[] attribute_list()
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("_get_attribute_list", true);
            _in = _invoke(_out);
            // The length of the returned array is the length of the sequence in the reply, so an
            // empty sequence gives a zero-length array rather than null.
            String _result[] = seq_stringHelper.read(_in);
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            throw new UNKNOWN(("Unexpected UserException : " + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("attribute_list", _opsClass);
      if (_so == null)
      {
         return attribute_list(); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.attribute_list();
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public NameAttrValue[] managed_attributes()
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("_get_managed_attributes", true);
            _in = _invoke(_out);
            // Decoded by NAVListHelper, the same helper that get_attribute_properties and the
            // out-parameter of invoke_method use.
            NameAttrValue _result[] = NAVListHelper.read(_in);
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            throw new UNKNOWN(("Unexpected UserException : " + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("managed_attributes", _opsClass);
      if (_so == null)
      {
         return managed_attributes(); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.managed_attributes();
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public AttributeType get_managed_attribute(String attribute_name)
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("get_managed_attribute", true);
            // The attribute name is the only argument, written as a plain string before invoking.
            _out.write_string(attribute_name);
            _in = _invoke(_out);
            // The value comes back as an AttributeType decoded by its helper; ManagementException
            // from the server is handled by the catch below instead of reaching this line.
            AttributeType _result = AttributeTypeHelper.read(_in);
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("get_managed_attribute", 
         _opsClass);
      if (_so == null)
      {
         return get_managed_attribute(attribute_name); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.get_managed_attribute(attribute_name);
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public void set_managed_attribute(String attribute_name,
      AttributeType the_value)
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("set_managed_attribute", true);
            // Name first, then value: the server unmarshals in parameter order, so swapping these
            // two writes would misalign the request.
            _out.write_string(attribute_name);
            AttributeTypeHelper.write(_out, the_value);
            _in = _invoke(_out);
            return;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("set_managed_attribute", 
         _opsClass);
      if (_so == null)
      {
         // Same void retry as destroy: the recursive call does the work, and the return stops this
         // frame before the cast.
         set_managed_attribute(attribute_name, the_value); // try again
         return;
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         _self.set_managed_attribute(attribute_name, the_value);
         return;
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public NameAttrValue[] get_attribute_properties(String attribute_name)
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("get_attribute_properties", true);
            // Takes one string argument and returns a NameAttrValue list, decoded the same way as
            // managed_attributes.
            _out.write_string(attribute_name);
            _in = _invoke(_out);
            NameAttrValue _result[] = NAVListHelper.read(_in);
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("get_attribute_properties", 
         _opsClass);
      if (_so == null)
      {
         return get_attribute_properties(attribute_name); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.get_attribute_properties(attribute_name);
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   /**
    * Returns the operation's result directly and passes any out-values back through the holder.
    * The caller must supply a non-null result holder, because the remote branch assigns
    * result.value.
    */
   public AttributeType invoke_method(String operation_name,
      NameAttrValue[] arguments,
      NAVListHolder result)
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("invoke_method", true);
            _out.write_string(operation_name);
            // The operation name goes on the wire before its argument list, in parameter order;
            // the holder contributes nothing to the request.
            NAVListHelper.write(_out, arguments);
            _in = _invoke(_out);
            AttributeType _result = AttributeTypeHelper.read(_in);
            // Out-parameter values follow the return value in the reply, so they are read second
            // and stored in result.value, overwriting anything the holder held before.
            result.value = NAVListHelper.read(_in);
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("invoke_method", _opsClass);
      if (_so == null)
      {
         return invoke_method(operation_name, arguments, result); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         // On the local path the same holder object is passed to the servant, which fills
         // result.value itself.
         return _self.invoke_method(operation_name, arguments, result);
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public org.omg.CORBA.Object get_named_interface(String interface_name)
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("get_named_interface", true);
            _out.write_string(interface_name);
            _in = _invoke(_out);
            // Returns an untyped object reference. Callers must narrow it with the matching helper
            // before calling the interface's operations.
            org.omg.CORBA.Object _result = _in.read_Object();
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("get_named_interface", _opsClass);
      if (_so == null)
      {
         return get_named_interface(interface_name); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.get_named_interface(interface_name);
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public int get_new_filter_id()
   {
      // Declares no checked exception, so every application exception in the reply is turned into
      // UNKNOWN.
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("get_new_filter_id", true);
            _in = _invoke(_out);
            // An unsigned long is read into a signed int: ids above 2147483647 come back negative,
            // so 4294967295 arrives as -1.
            int _result = _in.read_ulong();
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("get_new_filter_id", _opsClass);
      if (_so == null)
      {
         return get_new_filter_id(); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.get_new_filter_id();
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public void add_filter(RemoteNotificationFilter filter)
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("add_filter", true);
            // The filter is marshalled by RemoteNotificationFilterHelper as the only argument; the
            // reply carries no body.
            RemoteNotificationFilterHelper.write(_out, filter);
            _in = _invoke(_out);
            return;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
      if (_so == null)
      {
         add_filter(filter); // try again
         return;
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         _self.add_filter(filter);
         return;
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public void remove_filter(int filter_id)
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("remove_filter", true);
            // The int is sent with its bits unchanged as an unsigned long, so -1 goes out as
            // 4294967295. Passing ids exactly as get_new_filter_id returned them keeps that round
            // trip intact.
            _out.write_ulong(filter_id);
            _in = _invoke(_out);
            return;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
      if (_so == null)
      {
         remove_filter(filter_id); // try again
         return;
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         _self.remove_filter(filter_id);
         return;
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   public RemoteNotificationFilter[] list_filters()
      throws ManagementException
   {
      while (!_is_local())
      {
         InputStream _in = null;
         OutputStream _out = null;
         try
         {
            _out = _request("list_filters", true);
            _in = _invoke(_out);
            // The array holds as many filters as the sequence in the reply, including zero.
            RemoteNotificationFilter _result[] = RemoteNotificationFilterListHelper.
               read(
               _in);
            return _result;
         }
         catch (RemarshalException _exRem)
         {
         }
         catch (ApplicationException _exApp)
         {
            String _exId = _exApp.getId();
            if (_exId.equals(ManagementExceptionHelper.id()))
            {
               throw ManagementExceptionHelper.read(_exApp.
                  getInputStream());
            }
            throw new UNKNOWN(("Unexpected User Exception;" + _exId));
         }
         finally
         {
            _releaseReply(_in);
         }
      }
      ServantObject _so = _servant_preinvoke("list_filters", _opsClass);
      if (_so == null)
      {
         return list_filters(); // try again
      }
      RemoteNotificationBroadcasterOperations _self = (RemoteNotificationBroadcasterOperations) _so.servant;
      try
      {
         return _self.list_filters();
      }
      finally
      {
         _servant_postinvoke(_so);
      }
   }

   // Type-specific CORBA::Object operations
   public static final String[] _interfaces = {"IDL:com.sun.javax.management/JMXRemote/RemoteNotificationBroadcaster:1.0", "IDL:com.sun.javax.management/JMXRemote/MBean:1.0"};

   /**
    * Returns the shared static array of repository ids, this interface's first and then MBean's.
    * CORBA type checks on this reference are answered from this list.
    */
   public String[] _ids()
   {
      return _interfaces;
   }

   /**
    * Static initialisers run in textual order, so operationsClassCache still holds its default
    * null here. The conditional therefore always loads the class by name, stores it in the cache
    * as well, and both fields end up holding the same Class.
    */
   public static final Class _opsClass = _RemoteNotificationBroadcasterStub.operationsClassCache == null ? _RemoteNotificationBroadcasterStub.operationsClassCache = classForName("com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterOperations") : _RemoteNotificationBroadcasterStub.operationsClassCache;
   /**
    * Package-private and assigned only as a side effect of initialising _opsClass above.
    */
   static Class operationsClassCache;

   /**
    * Class.forName resolves the name through the class loader of this stub. A
    * ClassNotFoundException is rethrown as NoClassDefFoundError with the same message, which needs
    * no throws clause and, when thrown during static initialisation, makes initialisation of this
    * class fail.
    */
   static Class classForName(String name)
   {
      try
      {
         return Class.forName(name);
      }
      catch (ClassNotFoundException cnfe)
      {
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }
}
