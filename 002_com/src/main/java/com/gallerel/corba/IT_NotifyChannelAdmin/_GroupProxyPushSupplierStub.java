/*
 * Client-side proxy for a group proxy push supplier in a notification channel. Each method either
 * marshals its arguments into a CORBA request, sends it through the delegate inherited from
 * ObjectImpl and unmarshals the reply, or, when the servant lives in the same ORB, calls it
 * directly through GroupProxyPushSupplierOperations. Every method runs inside a loop that starts
 * over when the ORB asks for a remarshal or when local pre-invocation yields no servant. User
 * exceptions in a reply are matched by repository ID against the ones the operation declares and
 * rethrown as typed Java exceptions; any other ID becomes a CORBA UNKNOWN. The static _opsClass
 * and _interfaces are shared by all instances and serve the local path and _ids.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import com.gallerel.corba.IT_NotifyComm.GroupPushConsumerHelper;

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
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper;
import org.omg.CosNotifyChannelAdmin.NotConnected;
import org.omg.CosNotifyChannelAdmin.NotConnectedHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Implements both GroupProxyPushSupplier and ProxyPushSupplier, so one reference can be used
 * through either interface. Every method goes through ObjectImpl's delegate (_is_local, _request,
 * _invoke, _servant_preinvoke), so a delegate must be installed on the instance before any call.
 */
public class _GroupProxyPushSupplierStub extends ObjectImpl implements GroupProxyPushSupplier, ProxyPushSupplier
{
  /**
   * Resolved once during class initialisation. opsClassCache is declared further down but has no
   * initialiser, so it is still null here and the ternary always takes the loading branch.
   * _servant_preinvoke receives this class as the type the co-located servant must have. If the
   * class cannot be loaded, classForName throws NoClassDefFoundError and class initialisation
   * fails.
   */
  public static final Class _opsClass = (_GroupProxyPushSupplierStub.opsClassCache == null)
  ? (_GroupProxyPushSupplierStub.opsClassCache =
  _GroupProxyPushSupplierStub.classForName( "com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations" ))
  : _GroupProxyPushSupplierStub.opsClassCache;
  /**
   * Repository IDs reported by _ids, eleven in all. The first names the group interface. The rest
   * name the interfaces whose operations this proxy also carries: QoS administration, filter
   * administration, subscription and push-supplier operations.
   */
  public static final java.lang.String _interfaces[] = {
      "IDL:iona.com/IT_NotifyChannelAdmin/GroupProxyPushSupplier:1.0" ,
      "IDL:iona.com/IT_NotifyChannelAdmin/ProxyPushSupplier:1.0" ,
      "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0" ,
      "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0" ,
      "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0" ,
      "IDL:omg.org/CosNotification/QoSAdmin:1.0" ,
      "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" ,
      "IDL:omg.org/CosNotifyChannelAdmin/ProxyPushSupplier:1.0" ,
      "IDL:omg.org/CosNotifyComm/PushSupplier:1.0" ,
      "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0" ,
      "IDL:omg.org/CosEventComm/PushSupplier:1.0"};

  /**
   * Written only by the _opsClass initialiser. It is package-private, so other classes in this
   * package can read it.
   */
  static java.lang.Class opsClassCache;

  /**
   * Reads the proxy_type attribute as a short. The reply is decoded with this package's
   * ProxyTypeHelper, which differs from MyType below, where the standard CosNotifyChannelAdmin
   * helper yields the ProxyType enum.
   */
  public short proxy_type ()
  {

    // The loop ends only by return or throw. Each continue re-runs the local/remote check, because
    // a remarshal or a missing servant can change which path applies on the next attempt.
    while ( true )
    {
      // _is_local asks the delegate whether the servant is in the same ORB; false selects the
      // marshalled request path.
      if (!_is_local ())
      {
        // Declared before the try so the finally can release whatever reply was obtained; _input
        // stays null if _request or _invoke throws before a reply exists.
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          // The flag true asks for a reply. Attribute reads travel under the _get_ prefix, so the
          // wire name differs from the Java method name.
          _output = this._request ("_get_proxy_type" ,
              true);
          // _invoke sends the request and returns the reply stream. It throws ApplicationException
          // when the reply is a user exception, and RemarshalException when the same call must be
          // rebuilt and sent again.
          _input = this._invoke (_output);
          return ProxyTypeHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          // A fresh output stream is created on the next pass, because the previous one was
          // consumed by _invoke.
          continue;
        }
        catch (ApplicationException _exception)
        {
          // proxy_type declares no user exceptions, so any ID is wrapped in UNKNOWN. Attribute
          // accessors use the message format "Unexpected UserException : " followed by the ID,
          // while operations below use "Unexpected User Exception;", which helps when searching
          // logs.
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _exception_id);
        }
        finally {
          // Runs on return, continue and throw alike, handing the reply back to the delegate. When
          // the request failed before a reply, it is called with null.
          this._releaseReply (_input);
        }
      }
      else
      {
        // The local path asks the delegate for the servant, passing the operation name and the
        // expected operations class. A null result means the servant cannot be used directly right
        // now; the loop then retries, possibly taking the remote path.
        ServantObject _so = _servant_preinvoke ("proxy_type" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        // The cast is backed by _opsClass having been passed to _servant_preinvoke as the required
        // type.
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.proxy_type ();
        }
        finally
        {
          // Every successful preinvoke must be paired with a postinvoke, even when the servant
          // throws; the finally ensures that.
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Reads the proxy_name attribute via _get_proxy_name. The reply is a single CORBA string read
   * straight from the stream with no helper.
   */
  public java.lang.String proxy_name ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("_get_proxy_name" ,
              true);
          _input = this._invoke (_output);
          return _input.read_string ();
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        // As in every method here, the operation name given to the local path is the Java name,
        // without the _get_ prefix used on the wire.
        ServantObject _so = _servant_preinvoke ("proxy_name" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.proxy_name ();
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Reads the proxy_info attribute, decoded by ProxySupplierInfoHelper from this package. Like the
   * other attribute getters it declares no user exceptions, so every ApplicationException ends as
   * UNKNOWN.
   */
  public ProxySupplierInfo proxy_info ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("_get_proxy_info" ,
              true);
          _input = this._invoke (_output);
          return ProxySupplierInfoHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("proxy_info" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.proxy_info ();
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * get_qos is sent as an operation, not an attribute, so no _get_ prefix is added. The result is
   * the property sequence decoded by QoSPropertiesHelper.
   */
  public org.omg.CosNotification.Property[] get_qos ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("get_qos" ,
              true);
          _input = this._invoke (_output);
          return org.omg.CosNotification.QoSPropertiesHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("get_qos" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.get_qos ();
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Marshals the property sequence and expects a reply without data. UnsupportedQoS is the only
   * declared user exception; it is recognised by repository ID and rethrown as its Java type.
   */
  public void set_qos (org.omg.CosNotification.Property[] qos) throws UnsupportedQoS
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("set_qos" ,
              true);
          // Arguments are written after _request creates the stream and before _invoke sends it.
          // After a remarshal they are written again into the new stream.
          org.omg.CosNotification.QoSPropertiesHelper.write (_output , qos);
          _input = this._invoke (_output);
          // The reply carries no result, but _input is still assigned so the finally releases it.
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          if (_exception_id.equals (UnsupportedQoSHelper.id ()))
          {

            // The exception body is read from the exception's own stream, not from _input, which
            // is still null here because _invoke threw.
            throw UnsupportedQoSHelper.read (_exception.getInputStream ());
          }

          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("set_qos" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          // On the local path no marshalling occurs; an UnsupportedQoS thrown by the servant
          // propagates unchanged through the finally.
          _self.set_qos (qos);
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Sends the required properties and returns the available ranges through the holder. The remote
   * path overwrites available_qos.value with the decoded sequence, so the holder must not be null.
   * The local path hands the holder itself to the servant.
   */
  public void validate_qos (org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("validate_qos" ,
              true);
          org.omg.CosNotification.QoSPropertiesHelper.write (_output , required_qos);
          _input = this._invoke (_output);
          // Reached only when _invoke returned normally. On UnsupportedQoS the holder keeps
          // whatever value it had before the call.
          available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read (_input);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          if (_exception_id.equals (UnsupportedQoSHelper.id ()))
          {

            throw UnsupportedQoSHelper.read (_exception.getInputStream ());
          }

          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("validate_qos" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.validate_qos (required_qos,available_qos);
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Sends the filter object reference and returns the int ID decoded by FilterIDHelper. No user
   * exceptions are declared, so any ApplicationException becomes UNKNOWN.
   */
  public int add_filter (org.omg.CosNotifyFilter.Filter new_filter)
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("add_filter" ,
              true);
          org.omg.CosNotifyFilter.FilterHelper.write (_output , new_filter);
          _input = this._invoke (_output);
          return FilterIDHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("add_filter" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.add_filter (new_filter);
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Sends the filter ID as an int. FilterNotFound is decoded from the reply and rethrown with its
   * type; any other ID becomes UNKNOWN.
   */
  public void remove_filter (int filter) throws FilterNotFound
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("remove_filter" ,
              true);
          org.omg.CosNotifyFilter.FilterIDHelper.write (_output , filter);
          _input = this._invoke (_output);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          if (_exception_id.equals (FilterNotFoundHelper.id ()))
          {

            // As with every typed rethrow here, the Helper's read consumes the exception body,
            // including its repository ID, from the exception stream.
            throw FilterNotFoundHelper.read (_exception.getInputStream ());
          }

          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("remove_filter" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.remove_filter (filter);
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Writes the int ID and decodes the returned object reference with FilterHelper. FilterNotFound
   * is handled as in remove_filter.
   */
  public org.omg.CosNotifyFilter.Filter get_filter (int filter) throws FilterNotFound
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("get_filter" ,
              true);
          org.omg.CosNotifyFilter.FilterIDHelper.write (_output , filter);
          _input = this._invoke (_output);
          return FilterHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          if (_exception_id.equals (FilterNotFoundHelper.id ()))
          {

            throw FilterNotFoundHelper.read (_exception.getInputStream ());
          }

          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("get_filter" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.get_filter (filter);
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Returns the ID sequence decoded by FilterIDSeqHelper as an int array; a zero-length sequence
   * decodes to an empty array.
   */
  public int[] get_all_filters ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("get_all_filters" ,
              true);
          _input = this._invoke (_output);
          return FilterIDSeqHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("get_all_filters" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.get_all_filters ();
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * No arguments and no result. A reply that is a user exception can only surface as UNKNOWN.
   */
  public void remove_all_filters ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("remove_all_filters" ,
              true);
          _input = this._invoke (_output);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("remove_all_filters" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.remove_all_filters ();
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Reads the MyType attribute via _get_MyType. It uses the standard CosNotifyChannelAdmin
   * ProxyTypeHelper, so the result is the ProxyType enum rather than the short from proxy_type.
   */
  public ProxyType MyType ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("_get_MyType" ,
              true);
          _input = this._invoke (_output);
          return org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("MyType" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.MyType ();
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Reads the MyAdmin attribute; the reply is an object reference decoded by ConsumerAdminHelper.
   */
  public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("_get_MyAdmin" ,
              true);
          _input = this._invoke (_output);
          return org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("MyAdmin" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.MyAdmin ();
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Getter of the priority_filter attribute, sent as _get_priority_filter. It returns the
   * mapping-filter reference decoded by MappingFilterHelper.
   */
  public MappingFilter priority_filter ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("_get_priority_filter" ,
              true);
          _input = this._invoke (_output);
          return MappingFilterHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("priority_filter" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.priority_filter ();
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Setter overload, sent as _set_priority_filter with the reference as its only argument. Locally
   * it passes the same name, priority_filter, as the getter to _servant_preinvoke; Java overload
   * resolution on the argument picks the setter on the servant.
   */
  public void priority_filter (MappingFilter _val)
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("_set_priority_filter" ,
              true);
          // MappingFilterHelper.write marshals the reference; the reply carries no data.
          MappingFilterHelper.write (_output , _val);
          _input = this._invoke (_output);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("priority_filter" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.priority_filter (_val);
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Getter of the lifetime_filter attribute, sent as _get_lifetime_filter; decoded the same way as
   * priority_filter.
   */
  public MappingFilter lifetime_filter ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("_get_lifetime_filter" ,
              true);
          _input = this._invoke (_output);
          return MappingFilterHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("lifetime_filter" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.lifetime_filter ();
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Setter overload, sent as _set_lifetime_filter. Like priority_filter, it shares the local
   * operation name with its getter.
   */
  public void lifetime_filter (MappingFilter _val)
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("_set_lifetime_filter" ,
              true);
          MappingFilterHelper.write (_output , _val);
          _input = this._invoke (_output);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected UserException : " + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("lifetime_filter" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.lifetime_filter (_val);
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Writes the ObtainInfoMode enum as the single argument and returns the event-type sequence
   * decoded by EventTypeSeqHelper.
   */
  public org.omg.CosNotification.EventType[] obtain_offered_types (ObtainInfoMode mode)
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("obtain_offered_types" ,
              true);
          // The enum is written through ObtainInfoModeHelper, so only values of that enum can be
          // sent.
          org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.write (_output , mode);
          _input = this._invoke (_output);
          return EventTypeSeqHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("obtain_offered_types" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.obtain_offered_types (mode);
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Same shape as validate_qos but sent under the operation name validate_event_qos. The holder is
   * filled only on a normal reply.
   */
  public void validate_event_qos (org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("validate_event_qos" ,
              true);
          org.omg.CosNotification.QoSPropertiesHelper.write (_output , required_qos);
          _input = this._invoke (_output);
          // Assigning the holder field dereferences available_qos, so the remote path needs a
          // non-null holder.
          available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read (_input);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          if (_exception_id.equals (UnsupportedQoSHelper.id ()))
          {

            throw UnsupportedQoSHelper.read (_exception.getInputStream ());
          }

          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("validate_event_qos" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.validate_event_qos (required_qos,available_qos);
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Takes no arguments and returns the event-type sequence decoded by EventTypeSeqHelper.
   */
  public org.omg.CosNotification.EventType[] obtain_subscription_types_for_proxy ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("obtain_subscription_types_for_proxy" ,
              true);
          _input = this._invoke (_output);
          return EventTypeSeqHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("obtain_subscription_types_for_proxy" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.obtain_subscription_types_for_proxy ();
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Sent as update_mode without a _get_ prefix, so it is an operation on the wire and its error
   * text uses the operation format. The result is decoded as an ObtainInfoMode enum.
   */
  public ObtainInfoMode update_mode ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("update_mode" ,
              true);
          _input = this._invoke (_output);
          return org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.read (_input);
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("update_mode" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.update_mode ();
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Sends two event-type sequences and expects no result. InvalidEventType is the declared user
   * exception, rethrown with its type.
   */
  public void subscription_change (org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed) throws InvalidEventType
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("subscription_change" ,
              true);
          // added is written before removed. The receiver reads them in parameter order, so
          // swapping these two writes would swap their meaning.
          org.omg.CosNotification.EventTypeSeqHelper.write (_output , added);
          org.omg.CosNotification.EventTypeSeqHelper.write (_output , removed);
          _input = this._invoke (_output);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          if (_exception_id.equals (InvalidEventTypeHelper.id ()))
          {

            throw InvalidEventTypeHelper.read (_exception.getInputStream ());
          }

          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("subscription_change" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.subscription_change (added,removed);
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Takes no arguments and declares no user exceptions; the local path calls the servant directly.
   */
  public void disconnect_push_supplier ()
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("disconnect_push_supplier" ,
              true);
          _input = this._invoke (_output);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("disconnect_push_supplier" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.disconnect_push_supplier ();
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Marshals the consumer reference with PushConsumerHelper. Two declared user exceptions,
   * AlreadyConnected and TypeError, are tested in that order; an ID matching neither becomes
   * UNKNOWN.
   */
  public void connect_any_push_consumer (org.omg.CosEventComm.PushConsumer push_consumer) throws AlreadyConnected, TypeError
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("connect_any_push_consumer" ,
              true);
          org.omg.CosEventComm.PushConsumerHelper.write (_output , push_consumer);
          _input = this._invoke (_output);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          // Each check compares the full repository ID string, so only an exact match selects the
          // typed rethrow.
          if (_exception_id.equals (AlreadyConnectedHelper.id ()))
          {

            throw AlreadyConnectedHelper.read (_exception.getInputStream ());
          }

          if (_exception_id.equals (TypeErrorHelper.id ()))
          {

            throw TypeErrorHelper.read (_exception.getInputStream ());
          }

          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("connect_any_push_consumer" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.connect_any_push_consumer (push_consumer);
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Takes no arguments. NotConnected and ConnectionAlreadyInactive are the declared user
   * exceptions, tested in that order.
   */
  public void suspend_connection () throws NotConnected, ConnectionAlreadyInactive
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("suspend_connection" ,
              true);
          _input = this._invoke (_output);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          if (_exception_id.equals (NotConnectedHelper.id ()))
          {

            throw NotConnectedHelper.read (_exception.getInputStream ());
          }

          if (_exception_id.equals (ConnectionAlreadyInactiveHelper.id ()))
          {

            throw ConnectionAlreadyInactiveHelper.read (_exception.getInputStream ());
          }

          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("suspend_connection" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.suspend_connection ();
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Mirrors suspend_connection, except that the second declared exception is
   * ConnectionAlreadyActive instead of ConnectionAlreadyInactive.
   */
  public void resume_connection () throws NotConnected, ConnectionAlreadyActive
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("resume_connection" ,
              true);
          _input = this._invoke (_output);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          if (_exception_id.equals (NotConnectedHelper.id ()))
          {

            throw NotConnectedHelper.read (_exception.getInputStream ());
          }

          if (_exception_id.equals (ConnectionAlreadyActiveHelper.id ()))
          {

            throw ConnectionAlreadyActiveHelper.read (_exception.getInputStream ());
          }

          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("resume_connection" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.resume_connection ();
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Same exceptions as connect_any_push_consumer, but the argument is a GroupPushConsumer
   * marshalled with GroupPushConsumerHelper, and the wire name is connect_group_any_push_consumer.
   */
  public void connect_group_any_push_consumer (com.gallerel.corba.IT_NotifyComm.GroupPushConsumer group_push_consumer) throws AlreadyConnected, TypeError
  {

    while ( true )
    {
      if (!_is_local ())
      {
        OutputStream _output = null;
        InputStream _input = null;
        try
        {
          _output = this._request ("connect_group_any_push_consumer" ,
              true);
          // The group consumer reference is the only argument; nothing is read back on success.
          GroupPushConsumerHelper.write (_output , group_push_consumer);
          _input = this._invoke (_output);
          return;
        }
        catch (RemarshalException _exception)
        {
          continue;
        }
        catch (ApplicationException _exception)
        {
          String _exception_id = _exception.getId ();
          if (_exception_id.equals (AlreadyConnectedHelper.id ()))
          {

            throw AlreadyConnectedHelper.read (_exception.getInputStream ());
          }

          if (_exception_id.equals (TypeErrorHelper.id ()))
          {

            throw TypeErrorHelper.read (_exception.getInputStream ());
          }

          throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally {
          this._releaseReply (_input);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke ("connect_group_any_push_consumer" , _opsClass );
        if (_so == null)
        {
          continue;
        }
        com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.connect_group_any_push_consumer (group_push_consumer);
          return ;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  /**
   * Returns the shared static array itself rather than a copy, so every instance reports the same
   * eleven IDs.
   */
  public java.lang.String[] _ids ()
  {
    return _interfaces;
  }

  /**
   * Loads a class by name through Class.forName. A ClassNotFoundException is turned into
   * NoClassDefFoundError with the same message; being an Error, it can escape the static
   * initialiser of _opsClass without a checked-exception declaration.
   */
  static java.lang.Class classForName( java.lang.String _className )
      {
    try
    {
      return java.lang.Class.forName( _className );
    }
    catch (java.lang.ClassNotFoundException e)
    {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }
}
