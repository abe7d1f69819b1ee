/*
 * Client-side proxy for a sequence pull consumer proxy of a notification channel: each public
 * method forwards one IDL operation or attribute read, either across the ORB or straight to a
 * servant in the same process. Every method runs the same loop, which checks _is_local on each
 * pass. The remote branch marshals the arguments, invokes, unmarshals the reply and maps declared
 * user exceptions by repository id. The local branch gets the servant through _servant_preinvoke,
 * calls it through the operations interface and pairs that with _servant_postinvoke. The only
 * shared state is the static _opsClass and _interfaces; everything else lives in the ObjectImpl
 * delegate, which the ORB must set before any method is called.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper;
import org.omg.CosNotifyChannelAdmin.NotConnected;
import org.omg.CosNotifyChannelAdmin.NotConnectedHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.SequencePullSupplier;
import org.omg.CosNotifyComm.SequencePullSupplierHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Implements both the extended SequenceProxyPullConsumer and NotifyProxyConsumer interfaces of
 * this package and the standard CosNotifyChannelAdmin SequenceProxyPullConsumer. It declares no
 * instance fields, so one stub holds no per-call state and can be shared as far as its delegate
 * allows.
 */
public class _SequenceProxyPullConsumerStub extends ObjectImpl
  implements SequenceProxyPullConsumer, NotifyProxyConsumer, org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumer
{
  /**
   * Reads the proxy_type attribute as a short. It is decoded by the ProxyTypeHelper of this
   * package, not by the standard enum helper that MyType uses, so the two methods return different
   * types for similar data.
   */
  public short proxy_type()
  {
    // _opt receives the ServantObject on the local path, and _out and _in are the request and
    // reply streams. They are declared outside the loop so the finally block and the code after
    // the loop can reach them.
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    // The loop repeats only when the remote call raises RemarshalException or the local preinvoke
    // returns null. Because each pass tests _is_local again, a retry can switch between the remote
    // and local paths.
    while (true) {
      if (!_is_local()) {
        try {
          // Attribute reads go on the wire as "_get_" plus the attribute name; true asks for a
          // reply, which is needed to receive the value.
          _out = _request("_get_proxy_type", true);
          // _invoke sends the request and waits for the reply. A user exception arrives as
          // ApplicationException, and a request that must be sent again arrives as
          // RemarshalException, which the empty catch below turns into another loop pass.
          _in = _invoke(_out);
          short _result = ProxyTypeHelper.read(_in);

          // Returning inside the try still runs the finally block, so the reply stream is released
          // before the value reaches the caller.
          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          // The attribute declares no user exceptions, so any repository id is wrapped in the
          // UNKNOWN system exception with the message "Unexpected UserException : " followed by
          // the id.
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
        }
        finally {
          // Runs on every exit from the remote branch, including the retry path; _in is still null
          // when _request or _invoke threw before a reply existed, and it is passed on as it is.
          _releaseReply(_in); }
      }
      else {
        // The local path passes the plain attribute name without the "_get_" prefix, together with
        // _opsClass as the expected servant type; a null result means no local servant can be used
        // now, so the loop tries again.
        _opt = _servant_preinvoke("proxy_type", _opsClass);
        if (_opt != null) break; 
      }
    }
    // The cast requires the servant to implement SequenceProxyPullConsumerOperations; a servant of
    // another type makes this throw ClassCastException before the servant is called.
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.proxy_type();
    }
    finally {
      // Pairs with the successful _servant_preinvoke and runs even when the servant throws, so
      // every preinvoke is matched by exactly one postinvoke.
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Reads the proxy_name attribute, decoding it with read_string; it follows the same remote and
   * local steps as proxy_type.
   */
  public String proxy_name()
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("_get_proxy_name", true);
          _in = _invoke(_out);
          String _result = _in.read_string();

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("proxy_name", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.proxy_name();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Reads the proxy_info attribute and decodes a ProxyConsumerInfo structure with the helper of
   * this package.
   */
  public ProxyConsumerInfo proxy_info()
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("_get_proxy_info", true);
          _in = _invoke(_out);
          ProxyConsumerInfo _result = ProxyConsumerInfoHelper.read(_in);

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("proxy_info", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.proxy_info();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * get_qos is an operation rather than an attribute, so the same name "get_qos" is used both on
   * the wire and for the local preinvoke. Its UNKNOWN message uses the form "Unexpected User
   * Exception;" followed by the id.
   */
  public Property[] get_qos()
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("get_qos", true);
          _in = _invoke(_out);
          Property[] _result = QoSPropertiesHelper.read(_in);

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          // Returns the decoded array as the reply holds it; QoSPropertiesHelper reads the
          // sequence length first, then each Property.
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("get_qos", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.get_qos();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Sends the qos array and expects a reply with no body; the reply is only checked for
   * exceptions.
   */
  public void set_qos(Property[] qos)
    throws UnsupportedQoS
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("set_qos", true);
          // Arguments must be written after _request opens the stream and before _invoke sends it;
          // writing them in any other place would send an empty or truncated request.
          QoSPropertiesHelper.write(_out, qos);
          _in = _invoke(_out);

          return;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          // UnsupportedQoS is the only user exception recognised here. It is rebuilt from the
          // exception's own input stream and rethrown as the checked exception, and any other id
          // becomes UNKNOWN.
          if (_id.equals(UnsupportedQoSHelper.id()))
            throw UnsupportedQoSHelper.read(_ex.getInputStream());
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("set_qos", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      _old.set_qos(qos);
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Only required_qos travels to the server; available_qos is an out parameter whose holder
   * receives the server's answer.
   */
  public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
    throws UnsupportedQoS
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("validate_qos", true);
          QoSPropertiesHelper.write(_out, required_qos);
          _in = _invoke(_out);
          // Overwrites the holder's value, so a null holder raises NullPointerException here after
          // the call has already run remotely. When UnsupportedQoS is raised, _invoke throws
          // before this line and the holder keeps its previous value.
          available_qos.value = NamedPropertyRangeSeqHelper.read(_in);

          return;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          if (_id.equals(UnsupportedQoSHelper.id()))
            throw UnsupportedQoSHelper.read(_ex.getInputStream());
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("validate_qos", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      // On the local path the holder itself is handed to the servant, which must fill
      // available_qos.value.
      _old.validate_qos(required_qos, available_qos);
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Sends the filter object reference and returns the int FilterID read from the reply; no user
   * exceptions are declared, so every application exception becomes UNKNOWN.
   */
  public int add_filter(Filter new_filter)
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("add_filter", true);
          FilterHelper.write(_out, new_filter);
          _in = _invoke(_out);
          int _result = FilterIDHelper.read(_in);

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("add_filter", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.add_filter(new_filter);
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Sends a filter id and expects an empty reply; FilterNotFound is the only user exception passed
   * through.
   */
  public void remove_filter(int filter)
    throws FilterNotFound
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("remove_filter", true);
          FilterIDHelper.write(_out, filter);
          _in = _invoke(_out);

          return;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          // The repository id is compared by string equality, so only an exact match with
          // FilterNotFoundHelper.id() is rethrown as the checked exception.
          if (_id.equals(FilterNotFoundHelper.id()))
            throw FilterNotFoundHelper.read(_ex.getInputStream());
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("remove_filter", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      _old.remove_filter(filter);
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Sends a filter id and returns the filter object reference decoded by FilterHelper;
   * FilterNotFound is mapped in the same way as in remove_filter.
   */
  public Filter get_filter(int filter)
    throws FilterNotFound
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("get_filter", true);
          FilterIDHelper.write(_out, filter);
          _in = _invoke(_out);
          Filter _result = FilterHelper.read(_in);

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          if (_id.equals(FilterNotFoundHelper.id()))
            throw FilterNotFoundHelper.read(_ex.getInputStream());
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("get_filter", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.get_filter(filter);
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Takes no arguments and returns the array of filter ids that FilterIDSeqHelper decodes from the
   * reply.
   */
  public int[] get_all_filters()
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("get_all_filters", true);
          _in = _invoke(_out);
          int[] _result = FilterIDSeqHelper.read(_in);

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("get_all_filters", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.get_all_filters();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Takes no arguments and returns nothing; a success is known only because _invoke returned
   * without an exception.
   */
  public void remove_all_filters()
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("remove_all_filters", true);
          _in = _invoke(_out);

          return;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("remove_all_filters", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      _old.remove_all_filters();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Reads the MyType attribute with the fully qualified standard ProxyTypeHelper, because the
   * unqualified name in this package resolves to the helper that proxy_type uses for its short
   * value.
   */
  public ProxyType MyType()
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("_get_MyType", true);
          _in = _invoke(_out);
          // Returns the standard ProxyType enum object, not the short that proxy_type yields.
          ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_in);

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("MyType", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.MyType();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Reads the MyAdmin attribute and returns a SupplierAdmin object reference; both type and helper
   * are fully qualified to pick the standard CosNotifyChannelAdmin versions.
   */
  public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin()
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("_get_MyAdmin", true);
          _in = _invoke(_out);
          org.omg.CosNotifyChannelAdmin.SupplierAdmin _result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_in);

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("MyAdmin", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.MyAdmin();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Writes the ObtainInfoMode value as the single argument and returns the EventType array from
   * the reply.
   */
  public EventType[] obtain_subscription_types(ObtainInfoMode mode)
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("obtain_subscription_types", true);
          ObtainInfoModeHelper.write(_out, mode);
          _in = _invoke(_out);
          EventType[] _result = EventTypeSeqHelper.read(_in);

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("obtain_subscription_types", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.obtain_subscription_types(mode);
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Has the same wire layout as validate_qos, required properties out and a range sequence back
   * into the holder, but a separate operation name, so the servant handles it separately.
   */
  public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
    throws UnsupportedQoS
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("validate_event_qos", true);
          QoSPropertiesHelper.write(_out, required_qos);
          _in = _invoke(_out);
          // As in validate_qos, the holder is written only after a successful reply and must not
          // be null.
          available_qos.value = NamedPropertyRangeSeqHelper.read(_in);

          return;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          if (_id.equals(UnsupportedQoSHelper.id()))
            throw UnsupportedQoSHelper.read(_ex.getInputStream());
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("validate_event_qos", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      _old.validate_event_qos(required_qos, available_qos);
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Takes no arguments and returns the EventType array from the reply; no user exceptions are
   * declared.
   */
  public EventType[] obtain_offered_types_for_proxy()
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("obtain_offered_types_for_proxy", true);
          _in = _invoke(_out);
          EventType[] _result = EventTypeSeqHelper.read(_in);

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("obtain_offered_types_for_proxy", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.obtain_offered_types_for_proxy();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Although it reads like a getter, update_mode is sent as an operation named "update_mode"
   * without the "_get_" prefix, and the same name is used locally.
   */
  public ObtainInfoMode update_mode()
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("update_mode", true);
          _in = _invoke(_out);
          ObtainInfoMode _result = ObtainInfoModeHelper.read(_in);

          return _result;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("update_mode", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      return _old.update_mode();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Sends two EventType arrays; added is written before removed, and the receiver reads them in
   * that order, so swapping the two writes would swap their meaning.
   */
  public void offer_change(EventType[] added, EventType[] removed)
    throws InvalidEventType
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("offer_change", true);
          EventTypeSeqHelper.write(_out, added);
          EventTypeSeqHelper.write(_out, removed);
          _in = _invoke(_out);

          return;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          // InvalidEventType is the only user exception passed through; any other id becomes
          // UNKNOWN.
          if (_id.equals(InvalidEventTypeHelper.id()))
            throw InvalidEventTypeHelper.read(_ex.getInputStream());
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("offer_change", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      _old.offer_change(added, removed);
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Takes no arguments and returns nothing; every application exception is wrapped in UNKNOWN.
   */
  public void disconnect_sequence_pull_consumer()
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("disconnect_sequence_pull_consumer", true);
          _in = _invoke(_out);

          return;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("disconnect_sequence_pull_consumer", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      _old.disconnect_sequence_pull_consumer();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Sends the supplier reference and expects an empty reply. Two user exceptions are declared, and
   * each is matched by its own repository id.
   */
  public void connect_sequence_pull_supplier(SequencePullSupplier pull_supplier)
    throws AlreadyConnected, TypeError
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("connect_sequence_pull_supplier", true);
          SequencePullSupplierHelper.write(_out, pull_supplier);
          _in = _invoke(_out);

          return;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          // AlreadyConnected is tested before TypeError; since the ids differ, the order does not
          // change which exception is thrown.
          if (_id.equals(AlreadyConnectedHelper.id()))
            throw AlreadyConnectedHelper.read(_ex.getInputStream());
          if (_id.equals(TypeErrorHelper.id()))
            throw TypeErrorHelper.read(_ex.getInputStream());
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("connect_sequence_pull_supplier", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      _old.connect_sequence_pull_supplier(pull_supplier);
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Takes no arguments and maps ConnectionAlreadyInactive and NotConnected to their checked
   * exceptions; other ids become UNKNOWN.
   */
  public void suspend_connection()
    throws ConnectionAlreadyInactive, NotConnected
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("suspend_connection", true);
          _in = _invoke(_out);

          return;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          if (_id.equals(ConnectionAlreadyInactiveHelper.id()))
            throw ConnectionAlreadyInactiveHelper.read(_ex.getInputStream());
          if (_id.equals(NotConnectedHelper.id()))
            throw NotConnectedHelper.read(_ex.getInputStream());
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("suspend_connection", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      _old.suspend_connection();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Mirrors suspend_connection, but the first mapped exception is ConnectionAlreadyActive instead
   * of ConnectionAlreadyInactive.
   */
  public void resume_connection()
    throws ConnectionAlreadyActive, NotConnected
  {
    Object _opt = null;
    OutputStream _out = null;
    InputStream _in = null;
    while (true) {
      if (!_is_local()) {
        try {
          _out = _request("resume_connection", true);
          _in = _invoke(_out);

          return;
        } catch (RemarshalException _ex) {
        }
        catch (ApplicationException _ex) {
          String _id = _ex.getId();
          if (_id.equals(ConnectionAlreadyActiveHelper.id()))
            throw ConnectionAlreadyActiveHelper.read(_ex.getInputStream());
          if (_id.equals(NotConnectedHelper.id()))
            throw NotConnectedHelper.read(_ex.getInputStream());
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
        }
        finally {
          _releaseReply(_in); }
      }
      else {
        _opt = _servant_preinvoke("resume_connection", _opsClass);
        if (_opt != null) break; 
      }
    }
    SequenceProxyPullConsumerOperations _old = (SequenceProxyPullConsumerOperations)((ServantObject)_opt).servant;
    try {
      _old.resume_connection();
    }
    finally {
      _servant_postinvoke((ServantObject)_opt);
    }
  }

  /**
   * Loads a class by name for the static _opsClass field.
   */
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // Turns the checked ClassNotFoundException into an Error. Because this runs during static
      // initialisation of _opsClass, a missing operations class makes the stub class itself fail
      // to initialise.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Returns the shared static _interfaces array itself, not a copy, so callers should treat it as
   * read-only.
   */
  public String[] _ids()
  {
    return _interfaces;
  }

  /**
   * Passed to every _servant_preinvoke call as the type a local servant must have; the name must
   * match the operations interface that the local paths cast to.
   */
  public static final Class _opsClass = class$("com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullConsumerOperations");

  /**
   * Nine repository ids: the most derived interface comes first, followed by the extended and
   * standard interfaces it inherits, including QoSAdmin, FilterAdmin and NotifyPublish.
   */
  public static final String[] _interfaces = { "IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPullConsumer:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullConsumer:1.0", "IDL:omg.org/CosNotifyComm/SequencePullConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0" };
}
