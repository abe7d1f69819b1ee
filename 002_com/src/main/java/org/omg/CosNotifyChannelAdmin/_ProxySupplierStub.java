/*
 * Client-side proxy for a notification-channel supplier proxy: each public method turns one IDL
 * operation or attribute access into either a remote request or a direct call on a servant in the
 * same process. Every method runs the same loop. When _is_local() is false, it marshals arguments
 * with the matching helper, invokes, and unmarshals the result. Otherwise it obtains the servant
 * through _servant_preinvoke, casts it to ProxySupplierOperations, calls it, and pairs that call
 * with _servant_postinvoke. _ids() reports the repository IDs in _interfaces, and the static
 * _opsClass is resolved once when the class initialises.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.QoSAdmin;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyFilter.FilterAdmin;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Implements the proxy-supplier, QoS-administration and filter-administration interfaces together,
 * so one stub reference answers all three; apart from the static fields at the end, it holds no
 * state of its own beyond what ObjectImpl keeps.
 */
public class _ProxySupplierStub extends ObjectImpl implements ProxySupplier, QoSAdmin, FilterAdmin
{
  /**
   * Returns the current QoS property list. The loop lets either path restart: a RemarshalException
   * from the remote call or a null ServantObject on the local path both fall through to another
   * pass, which checks _is_local() again before choosing a path.
   */
  public org.omg.CosNotification.Property[] get_qos()
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          // Passing true asks for a reply, so _invoke waits until a result or an exception comes
          // back.
          _output = _request("get_qos", true);
          // A RemarshalException thrown here is swallowed by the empty handler below, so the while
          // loop builds and sends the whole request again from scratch.
          _input = _invoke(_output);
          org.omg.CosNotification.Property[] _result = QoSPropertiesHelper.read(_input);
          return _result;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          // This operation declares no user exceptions, so any ApplicationException becomes the
          // system exception UNKNOWN, whose message is the prefix "Unexpected User Exception;"
          // followed directly by the repository ID.
          String _exception_id = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          // Runs on every exit from the try, including return and throw, so the reply stream goes
          // back to the ORB even when unmarshalling fails.
          _releaseReply(_input);
        }
      } else {
        // Asks the ORB for a colocated servant matching the operations class; a null result means
        // the local call cannot go ahead on this pass, and the loop starts over.
        _so = _servant_preinvoke("get_qos", _opsClass);
        if (_so == null) {
          continue;
        }

        // The cast relies on _opsClass being ProxySupplierOperations, the type the ORB was asked
        // to match in _servant_preinvoke.
        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          return _self.get_qos();
        }
        finally
        {
          // Must follow each preinvoke that returned a servant, even when the servant throws, so
          // that whatever the ORB set up for the local call is released.
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Sends new QoS properties. The only user exception recognised is UnsupportedQoS, which is
   * rebuilt from the reply and rethrown as the typed exception.
   */
  public void set_qos(org.omg.CosNotification.Property[] qos) throws org.omg.CosNotification.UnsupportedQoS
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("set_qos", true);
          // Arguments must be written after _request and before _invoke, in the order the
          // operation declares them.
          QoSPropertiesHelper.write(_output, qos);
          _input = _invoke(_output);
          return;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // The repository ID picks the branch: an ID equal to UnsupportedQoSHelper.id() is
          // decoded into UnsupportedQoS, and any other ID falls through to UNKNOWN.
          if (_exception_id.equals(UnsupportedQoSHelper.id())) {
            // The helper reads the exception's members from the stream that ApplicationException
            // supplies, not from the normal reply stream.
            throw UnsupportedQoSHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally
        {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("set_qos", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          _self.set_qos(qos);
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Checks required QoS properties against what the target can support; the available ranges come
   * back through the holder argument, not the return value.
   */
  public void validate_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos)
    throws org.omg.CosNotification.UnsupportedQoS
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("validate_qos", true);
          QoSPropertiesHelper.write(_output, required_qos);
          _input = _invoke(_output);
          // On the remote path, the holder's value is replaced with the sequence read from the
          // reply; on the local path, the servant receives the same holder object and fills it
          // itself.
          available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
          return;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(UnsupportedQoSHelper.id())) {
            throw UnsupportedQoSHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally
        {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("validate_qos", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          _self.validate_qos(required_qos, available_qos);
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Attaches a filter and returns the integer ID the target assigns, read with FilterIDHelper;
   * that ID is what get_filter and remove_filter later take.
   */
  public int add_filter(org.omg.CosNotifyFilter.Filter new_filter)
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("add_filter", true);
          FilterHelper.write(_output, new_filter);
          _input = _invoke(_output);
          // The result is unmarshalled inside the try, before the finally block releases the
          // reply, so the stream is still open when it is read.
          int _result = FilterIDHelper.read(_input);
          return _result;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("add_filter", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          return _self.add_filter(new_filter);
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Detaches the filter with the given ID; a FilterNotFound reply is rethrown as the typed
   * exception, the same mapping get_filter uses.
   */
  public void remove_filter(int filter) throws org.omg.CosNotifyFilter.FilterNotFound
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("remove_filter", true);
          FilterIDHelper.write(_output, filter);
          _input = _invoke(_output);
          return;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(FilterNotFoundHelper.id())) {
            throw FilterNotFoundHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally
        {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("remove_filter", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          _self.remove_filter(filter);
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Looks up a filter reference by its integer ID, writing the ID with FilterIDHelper and decoding
   * the reference with FilterHelper.
   */
  public org.omg.CosNotifyFilter.Filter get_filter(int filter) throws org.omg.CosNotifyFilter.FilterNotFound
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("get_filter", true);
          FilterIDHelper.write(_output, filter);
          _input = _invoke(_output);
          org.omg.CosNotifyFilter.Filter _result = FilterHelper.read(_input);
          return _result;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(FilterNotFoundHelper.id())) {
            throw FilterNotFoundHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally
        {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("get_filter", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          return _self.get_filter(filter);
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Returns the IDs of the attached filters as an int array decoded by FilterIDSeqHelper; on the
   * local path, the servant's array is returned as is.
   */
  public int[] get_all_filters()
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("get_all_filters", true);
          _input = _invoke(_output);
          int[] _result = FilterIDSeqHelper.read(_input);
          return _result;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("get_all_filters", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          return _self.get_all_filters();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Sends a request with no arguments and reads no result, so a normal return from _invoke is the
   * only sign of success.
   */
  public void remove_all_filters()
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("remove_all_filters", true);
          _input = _invoke(_output);
          return;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("remove_all_filters", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          _self.remove_all_filters();
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Reads the MyType attribute. The remote operation name is "_get_MyType", following the CORBA
   * naming for attribute getters, while the local path passes the plain name "MyType" to
   * _servant_preinvoke.
   */
  public ProxyType MyType()
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_get_MyType", true);
          _input = _invoke(_output);
          ProxyType _result = ProxyTypeHelper.read(_input);
          return _result;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // The attribute accessors from here on build the UNKNOWN message with the prefix
          // "Unexpected UserException : ", unlike the "Unexpected User Exception;" prefix used by
          // the operations above.
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("MyType", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          return _self.MyType();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Reads the MyAdmin attribute, decoding the returned object reference with ConsumerAdminHelper.
   */
  public ConsumerAdmin MyAdmin()
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_get_MyAdmin", true);
          _input = _invoke(_output);
          ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
          return _result;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("MyAdmin", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          return _self.MyAdmin();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Getter for the read-write priority_filter attribute, sent as "_get_priority_filter"; the
   * overload below with one argument is its setter.
   */
  public MappingFilter priority_filter()
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_get_priority_filter", true);
          _input = _invoke(_output);
          MappingFilter _result = MappingFilterHelper.read(_input);
          return _result;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("priority_filter", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          return _self.priority_filter();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Setter for priority_filter: writes the new MappingFilter, sent as "_set_priority_filter", and
   * expects an empty reply. Both overloads pass the same name to _servant_preinvoke, so locally
   * the getter and setter differ only in which servant method is then called.
   */
  public void priority_filter(MappingFilter _val)
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_set_priority_filter", true);
          MappingFilterHelper.write(_output, _val);
          _input = _invoke(_output);
          return;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("priority_filter", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          _self.priority_filter(_val);
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Getter for the lifetime_filter attribute, sent as "_get_lifetime_filter"; it follows the same
   * pattern as the priority_filter getter.
   */
  public MappingFilter lifetime_filter()
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_get_lifetime_filter", true);
          _input = _invoke(_output);
          MappingFilter _result = MappingFilterHelper.read(_input);
          return _result;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("lifetime_filter", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          return _self.lifetime_filter();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Setter for lifetime_filter, sent as "_set_lifetime_filter"; locally it shares the name
   * "lifetime_filter" with its getter, as the priority_filter pair does.
   */
  public void lifetime_filter(MappingFilter _val)
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_set_lifetime_filter", true);
          MappingFilterHelper.write(_output, _val);
          _input = _invoke(_output);
          return;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("lifetime_filter", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          _self.lifetime_filter(_val);
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Writes the ObtainInfoMode enum with its helper and returns the event types read back as a
   * sequence.
   */
  public EventType[] obtain_offered_types(ObtainInfoMode mode)
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("obtain_offered_types", true);
          ObtainInfoModeHelper.write(_output, mode);
          _input = _invoke(_output);
          EventType[] _result = EventTypeSeqHelper.read(_input);
          return _result;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("obtain_offered_types", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          return _self.obtain_offered_types(mode);
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Same shape as validate_qos under the operation name validate_event_qos: the required
   * properties go out, the ranges come back through available_qos, and UnsupportedQoS is the one
   * user exception recognised.
   */
  public void validate_event_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos)
    throws org.omg.CosNotification.UnsupportedQoS
  {
    org.omg.CORBA.portable.ServantObject _so;
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("validate_event_qos", true);
          QoSPropertiesHelper.write(_output, required_qos);
          _input = _invoke(_output);
          available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
          return;
        }
        catch (RemarshalException _exception)
        {
        }
        catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(UnsupportedQoSHelper.id())) {
            throw UnsupportedQoSHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally
        {
          _releaseReply(_input);
        }
      } else {
        _so = _servant_preinvoke("validate_event_qos", _opsClass);
        if (_so == null) {
          continue;
        }

        ProxySupplierOperations _self = (ProxySupplierOperations)_so.servant;
        try {
          _self.validate_event_qos(required_qos, available_qos);
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Returns the shared static array itself rather than a copy; the proxy supplier's own interface
   * ID comes first.
   */
  public String[] _ids() {
    return _interfaces;
  }

  // Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turning the checked exception into an Error lets this method be called from the static
      // initializer of _opsClass, where a checked exception cannot be thrown.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Static fields initialise in the order they are written, so proxySupplierOperationsClass,
   * declared below, is still null here and classForName runs. The loaded Class is stored in both
   * fields, and it is what every _servant_preinvoke call passes as the expected servant type.
   */
  public static final Class _opsClass = _ProxySupplierStub.proxySupplierOperationsClass == null ? (_ProxySupplierStub.proxySupplierOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierOperations")) : _ProxySupplierStub.proxySupplierOperationsClass;
  /**
   * Repository IDs of the three interfaces this stub implements, in the same order as its
   * implements clause.
   */
  public static final String[] _interfaces = { "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" };
  /**
   * Cache for the loaded ProxySupplierOperations class, assigned inside the _opsClass initializer
   * above.
   */
  static Class proxySupplierOperationsClass;
}
