/*
 * Gives a client a typed handle on a structured proxy push supplier, which may live in another
 * process or in this one. Each method either marshals a request through the ORB and unmarshals the
 * reply, or calls the co-located servant directly. All methods share one loop: test _is_local,
 * take the remote or the local branch, and start over only on RemarshalException or when no
 * servant is handed out. The static _interfaces and _opsClass fields are shared by every method:
 * the first identifies the type and the second is the servant type expected by local dispatch.
 * Declared user exceptions are rebuilt from the reply by repository ID; any other ID becomes CORBA
 * UNKNOWN.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.ObjectImpl;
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
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerHelper;
import org.omg.CosNotifyComm.StructuredPushSupplier;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Client stub for StructuredProxyPushSupplier. Remote calls are retried on RemarshalException;
 * local calls go to the servant, and the locality check is repeated when no servant is available.
 */
public class _StructuredProxyPushSupplierStub extends ObjectImpl
      implements StructuredProxyPushSupplier, ProxySupplier,
                 StructuredPushSupplier
{
  /**
      * Reads the MyAdmin attribute.
      */
  public ConsumerAdmin MyAdmin()
  {
    // The loop is left only by a return or a throw. Locality is tested afresh on each pass, so a
    // pass that continues may take the other branch.
    while (true)
    {
      if (!_is_local())
      {
        // Declared outside the try so the finally can release it. It stays null if _request or
        // _invoke throws, in which case null is what reaches _releaseReply.
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // Remotely the attribute read is sent as operation "_get_MyAdmin", but the local branch
          // names it "MyAdmin". The true argument tells the ORB a reply is expected.
          org.omg.CORBA.portable.OutputStream _out = _request( "_get_MyAdmin", true );
          _in = _invoke( _out );
          // The reply body holds only the attribute value, an object reference that
          // ConsumerAdminHelper turns into a typed ConsumerAdmin.
          ConsumerAdmin _result = ConsumerAdminHelper.read( _in );
          return _result;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          // RemarshalException means the request has to be marshalled again. continue starts a
          // fresh pass that builds a new OutputStream rather than reusing _out.
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          // MyAdmin declares no user exceptions, so no ID can be mapped here. Every
          // ApplicationException becomes UNKNOWN, with the ID kept in the message for diagnosis.
          final String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _id );
        }
        finally
        {
          // Runs on return, retry and throw alike, so each pass hands its reply stream back to the
          // ORB before the next pass or before leaving.
          _releaseReply( _in );
        }
      }
      else
      {
        // _opsClass tells the ORB which operations type the caller will cast the servant to. A
        // null result means no servant could be provided for this call.
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "MyAdmin", _opsClass );
        if ( _so == null )
        {
          // Without a servant the call cannot run locally. The next pass re-tests _is_local and
          // may send the call remotely instead.
          continue;
        }
        // The cast relies on the servant matching _opsClass, which was passed to
        // _servant_preinvoke above.
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // Nothing is caught in the local branch, so an exception from the servant reaches the
          // caller unchanged once the finally has run.
          return _self.MyAdmin();
        }
        finally
        {
          // Must be paired with the successful _servant_preinvoke above, including when the
          // servant throws; the finally guarantees it runs once per servant obtained.
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Reads the MyType attribute.
      */
  public ProxyType MyType()
  {
    // Same remote-or-local retry loop as MyAdmin; only the operation name and the result type
    // differ.
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // As with MyAdmin, the wire name carries the "_get_" prefix while the local preinvoke
          // below uses the bare attribute name.
          org.omg.CORBA.portable.OutputStream _out = _request( "_get_MyType", true );
          _in = _invoke( _out );
          // ProxyTypeHelper reads the enum value from the reply and returns the matching
          // ProxyType.
          ProxyType _result = ProxyTypeHelper.read( _in );
          return _result;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // No user exceptions are declared for this attribute, so any application-level reply is
          // reported as UNKNOWN carrying its repository ID.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        // The operation name given to _servant_preinvoke is "MyType", the attribute name without a
        // prefix.
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "MyType", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.MyType();
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  // Type-specific CORBA::Object operations

  public static final String[] _interfaces =
  {
    "IDL:omg.org/CosNotification/QoSAdmin:1.0",
    "IDL:omg.org/CosNotifyComm/StructuredPushSupplier:1.0",
    "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
    "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
    "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPushSupplier:1.0",
    "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
  };

  /**
   * The ORB uses these repository IDs for is_a checks and narrowing. The shared static array is
   * returned directly and lists this interface together with the interfaces it inherits.
   */
  @Override
  public String[] _ids()
  {
    return _interfaces;
  }

  /**
   * Every local branch passes this operations interface to _servant_preinvoke and casts
   * _so.servant to it.
   */
  public static final Class _opsClass = StructuredProxyPushSupplierOperations.class;

  /**
      * Adds a filter to the proxy supplier.
      *
      * @param new_filter A reference to the filter being added.
      * @return The identifier of the added filter.
      */
  public int add_filter(final Filter new_filter)
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // add_filter is an operation, not an attribute, so the same name is used remotely and
          // locally.
          org.omg.CORBA.portable.OutputStream _out = _request( "add_filter", true );
          // The filter reference is the only in-argument, and it must be written before _invoke
          // sends the request.
          FilterHelper.write( _out, new_filter );
          _in = _invoke( _out );
          // The reply body holds just the FilterID; FilterIDHelper reads it as an int.
          int _result = FilterIDHelper.read( _in );
          return _result;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // add_filter declares no user exceptions, so any reported ID ends here. Operation
          // methods use the "Unexpected User Exception;" message form, with the ID appended and no
          // space.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "add_filter", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // Locally the servant's returned id is passed straight back, with no marshalling
          // involved.
          return _self.add_filter( new_filter );
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Connects the given structured push consumer to this proxy supplier.
      */
  public void connect_structured_push_consumer(final StructuredPushConsumer push_consumer)

      throws AlreadyConnected, TypeError
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // The consumer reference is the only argument. The operation returns nothing, so only
          // exceptions are read from a failed reply.
          org.omg.CORBA.portable.OutputStream _out = _request( "connect_structured_push_consumer", true );
          StructuredPushConsumerHelper.write( _out, push_consumer );
          _in = _invoke( _out );
          // A void reply has no body to read; _in is still kept so the finally releases it.
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // The ID is tested against AlreadyConnected first, then TypeError. A match is
          // unmarshalled from the exception's own stream and thrown as the checked exception the
          // method declares.
          if ( _id.equals( AlreadyConnectedHelper.id() ) )
          {
            throw AlreadyConnectedHelper.read( _ex.getInputStream() );
          }
          else if ( _id.equals( TypeErrorHelper.id() ) )
          {
            throw TypeErrorHelper.read( _ex.getInputStream() );
          }
          // Reached only when the ID matches neither declared exception.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        // Locally the servant throws AlreadyConnected or TypeError itself, and they pass through
        // without being rebuilt.
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "connect_structured_push_consumer", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.connect_structured_push_consumer( push_consumer );
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Disconnects this structured push supplier.
      */
  public void disconnect_structured_push_supplier()
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // No arguments are written; the request carries only the operation name.
          org.omg.CORBA.portable.OutputStream _out = _request( "disconnect_structured_push_supplier", true );
          _in = _invoke( _out );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // No user exceptions are declared for disconnect, so any reported ID becomes UNKNOWN.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "disconnect_structured_push_supplier", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // The servant call completes before the finally runs _servant_postinvoke, and the
          // explicit return then leaves the loop.
          _self.disconnect_structured_push_supplier();
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Returns the identifiers of all filters associated with this proxy supplier.
      */
  public int[] get_all_filters()
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // A bare request with no arguments; the reply carries the whole id sequence.
          org.omg.CORBA.portable.OutputStream _out = _request( "get_all_filters", true );
          _in = _invoke( _out );
          // FilterIDSeqHelper reads the sequence of filter ids from the reply into an int array.
          int[] _result = FilterIDSeqHelper.read( _in );
          return _result;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // get_all_filters declares no user exceptions, so any application exception is reported
          // as UNKNOWN with its ID.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "get_all_filters", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.get_all_filters();
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Returns the filter with the given identifier; throws FilterNotFound if there is none.
      *
      * @param filter The Filter Id for the Filter being obtained.
      * @return A reference to the specified Filter object.
      */
  public Filter get_filter(final int filter)

      throws FilterNotFound
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _out = _request( "get_filter", true );
          // The id is written as a FilterID, which is an int on the wire, the same encoding
          // add_filter reads back.
          FilterIDHelper.write( _out, filter );
          _in = _invoke( _out );
          // The reply body is the filter's object reference, read into a Filter.
          Filter _result = FilterHelper.read( _in );
          return _result;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // FilterNotFound is the only declared user exception; its ID selects the typed rethrow
          // below.
          if ( _id.equals( FilterNotFoundHelper.id() ) )
          {
            throw FilterNotFoundHelper.read( _ex.getInputStream() );
          }
          // Any ID other than FilterNotFound is surfaced as UNKNOWN rather than dropped.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "get_filter", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // A servant that has no such filter throws FilterNotFound directly to the caller.
          return _self.get_filter( filter );
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Returns the QoS settings of this proxy.
      *
      * @return The list of QoS Properties.
      */
  public Property[] get_qos()
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // QoS is read through an operation rather than an attribute accessor, so there is no
          // "_get_" prefix here.
          org.omg.CORBA.portable.OutputStream _out = _request( "get_qos", true );
          _in = _invoke( _out );
          // QoSPropertiesHelper reads the property sequence that makes up the QoS settings.
          Property[] _result = QoSPropertiesHelper.read( _in );
          return _result;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // get_qos declares no user exceptions, so any ID from an ApplicationException becomes
          // UNKNOWN.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "get_qos", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.get_qos();
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Reads the lifetime_filter attribute.
      */
  public MappingFilter lifetime_filter()
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // The getter is sent as "_get_lifetime_filter". The setter below is sent as
          // "_set_lifetime_filter", but both use the bare name when dispatched locally.
          org.omg.CORBA.portable.OutputStream _out = _request( "_get_lifetime_filter", true );
          _in = _invoke( _out );
          // The attribute value is an object reference, read as a MappingFilter.
          MappingFilter _result = MappingFilterHelper.read( _in );
          return _result;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        // The getter and the setter both pass "lifetime_filter" to _servant_preinvoke; only the
        // overload called on the servant tells them apart.
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "lifetime_filter", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.lifetime_filter();
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Sets the lifetime_filter attribute.
      */
  public void lifetime_filter(final MappingFilter _val)
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // Writing an attribute uses the "_set_" prefixed operation name, with the new value as
          // the only argument.
          org.omg.CORBA.portable.OutputStream _out = _request( "_set_lifetime_filter", true );
          // The new value is marshalled before _invoke sends the request.
          MappingFilterHelper.write( _out, _val );
          // A setter has no result, but the reply is still awaited because true was passed to
          // _request, so a failure on the server reaches the caller.
          _in = _invoke( _out );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "lifetime_filter", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // The one-argument overload is the setter; the no-argument lifetime_filter() above is
          // the getter.
          _self.lifetime_filter( _val );
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Returns the event types offered to this proxy.
      *
      * @param mode The ObtainInfoMode of the request.
      * @return The list of event types.
      */
  public EventType[] obtain_offered_types(final ObtainInfoMode mode)
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _out = _request( "obtain_offered_types", true );
          // The mode enum is the only argument and must be written before the request is sent.
          ObtainInfoModeHelper.write( _out, mode );
          _in = _invoke( _out );
          // EventTypeSeqHelper reads the returned sequence of event types.
          EventType[] _result = EventTypeSeqHelper.read( _in );
          return _result;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // No user exceptions are declared for obtain_offered_types, so every reported ID becomes
          // UNKNOWN.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "obtain_offered_types", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.obtain_offered_types( mode );
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Reads the priority_filter attribute.
      */
  public MappingFilter priority_filter()
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // Same accessor pattern as lifetime_filter: "_get_" on the wire, the bare name locally.
          org.omg.CORBA.portable.OutputStream _out = _request( "_get_priority_filter", true );
          _in = _invoke( _out );
          MappingFilter _result = MappingFilterHelper.read( _in );
          return _result;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // Attribute accessors use the "Unexpected UserException : " message form, not the form
          // used by operations.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "priority_filter", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          return _self.priority_filter();
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Sets the priority_filter attribute.
      */
  public void priority_filter(final MappingFilter _val)
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // The setter is sent as "_set_priority_filter", with the MappingFilter as its single
          // argument.
          org.omg.CORBA.portable.OutputStream _out = _request( "_set_priority_filter", true );
          MappingFilterHelper.write( _out, _val );
          _in = _invoke( _out );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "priority_filter", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // The one-argument overload stores the value on the servant; the no-argument overload
          // reads it.
          _self.priority_filter( _val );
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Removes all filters from the proxy.
      */
  public void remove_all_filters()
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // No arguments and no result, so only the request name is sent and the reply body is not
          // read.
          org.omg.CORBA.portable.OutputStream _out = _request( "remove_all_filters", true );
          _in = _invoke( _out );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // remove_all_filters declares no user exceptions, so any reported ID becomes UNKNOWN.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "remove_all_filters", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.remove_all_filters();
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Removes the filter with the given identifier; throws FilterNotFound if there is none.
      *
      * @param filter The Filter Id for the Filter being removed.
      */
  public void remove_filter(final int filter)

      throws FilterNotFound
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _out = _request( "remove_filter", true );
          // The filter id is encoded as a FilterID, the same encoding that get_filter uses.
          FilterIDHelper.write( _out, filter );
          _in = _invoke( _out );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // As in get_filter, only FilterNotFound is mapped back to a typed exception; other IDs
          // fall through to UNKNOWN.
          if ( _id.equals( FilterNotFoundHelper.id() ) )
          {
            throw FilterNotFoundHelper.read( _ex.getInputStream() );
          }
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "remove_filter", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.remove_filter( filter );
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Resumes the connection; may throw NotConnected or ConnectionAlreadyActive.
      */
  public void resume_connection()

      throws NotConnected, ConnectionAlreadyActive
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // No arguments; the outcome is conveyed entirely by success or by one of the declared
          // exceptions.
          org.omg.CORBA.portable.OutputStream _out = _request( "resume_connection", true );
          _in = _invoke( _out );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // Two user exceptions are declared. NotConnected is tested first, then
          // ConnectionAlreadyActive, and each is rebuilt from the exception stream.
          if ( _id.equals( NotConnectedHelper.id() ) )
          {
            throw NotConnectedHelper.read( _ex.getInputStream() );
          }
          else if ( _id.equals( ConnectionAlreadyActiveHelper.id() ) )
          {
            throw ConnectionAlreadyActiveHelper.read( _ex.getInputStream() );
          }
          // Only an ID matching neither helper reaches this line.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "resume_connection", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // The servant's own NotConnected or ConnectionAlreadyActive passes straight through to
          // the caller.
          _self.resume_connection();
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Sets the QoS settings of the proxy; throws UnsupportedQoS if they cannot be set.
      */
  public void set_qos(final Property[] qos)

      throws UnsupportedQoS
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _out = _request( "set_qos", true );
          // The whole property sequence is written as one QoSProperties argument.
          QoSPropertiesHelper.write( _out, qos );
          _in = _invoke( _out );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // UnsupportedQoS is the only declared user exception; any other ID falls through to
          // UNKNOWN.
          if ( _id.equals( UnsupportedQoSHelper.id() ) )
          {
            throw UnsupportedQoSHelper.read( _ex.getInputStream() );
          }
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "set_qos", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // In the local case the array is handed to the servant as is; it is not marshalled.
          _self.set_qos( qos );
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Delivers a subscription change.
      *
      * @param added Added subscriptions.
      * @param removed Removed subscriptions.
      */
  public void subscription_change(final EventType[] added, final EventType[] removed)

      throws InvalidEventType
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _out = _request( "subscription_change", true );
          // The added sequence is written first and removed second. The server reads the arguments
          // back in the same order, so swapping these lines would swap their meaning.
          EventTypeSeqHelper.write( _out, added );
          EventTypeSeqHelper.write( _out, removed );
          _in = _invoke( _out );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // InvalidEventType is the only declared user exception for a subscription change.
          if ( _id.equals( InvalidEventTypeHelper.id() ) )
          {
            throw InvalidEventTypeHelper.read( _ex.getInputStream() );
          }
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "subscription_change", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // Arguments reach the servant in the same added-then-removed order that is used on the
          // wire.
          _self.subscription_change( added, removed );
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Suspends the connection; may throw NotConnected or ConnectionAlreadyInactive.
      */
  public void suspend_connection()

      throws NotConnected, ConnectionAlreadyInactive
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // No arguments; this mirrors resume_connection, but the declared exceptions differ.
          org.omg.CORBA.portable.OutputStream _out = _request( "suspend_connection", true );
          _in = _invoke( _out );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // NotConnected is tested first, then ConnectionAlreadyInactive, which replaces
          // resume_connection's ConnectionAlreadyActive.
          if ( _id.equals( NotConnectedHelper.id() ) )
          {
            throw NotConnectedHelper.read( _ex.getInputStream() );
          }
          else if ( _id.equals( ConnectionAlreadyInactiveHelper.id() ) )
          {
            throw ConnectionAlreadyInactiveHelper.read( _ex.getInputStream() );
          }
          // Any other ID becomes UNKNOWN with the ID in its message.
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "suspend_connection", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          _self.suspend_connection();
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Validates the requested event QoS; the supported ranges are returned through available_qos.
      *
      * @param required_qos The QoS property values being validated.
      * @param available_qos Receives the supported event QoS property ranges.
      */
  public void validate_event_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos)

      throws UnsupportedQoS
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _out = _request( "validate_event_qos", true );
          // Only required_qos is marshalled. The holder is an out parameter, so none of its
          // current value is sent.
          QoSPropertiesHelper.write( _out, required_qos );
          _in = _invoke( _out );
          // The holder is filled only after a successful reply. After a user exception or any
          // other failure, available_qos.value keeps whatever it held before the call.
          available_qos.value = NamedPropertyRangeSeqHelper.read( _in );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          // UnsupportedQoS is the only mapped ID; its payload is read from the exception stream,
          // not from _in.
          if ( _id.equals( UnsupportedQoSHelper.id() ) )
          {
            throw UnsupportedQoSHelper.read( _ex.getInputStream() );
          }
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "validate_event_qos", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // Locally the holder object itself is passed to the servant, which sets its value
          // directly.
          _self.validate_event_qos( required_qos, available_qos );
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

  /**
      * Validates the requested QoS; the supported ranges are returned through available_qos.
      *
      * @param required_qos The QoS property values being validated.
      * @param available_qos Receives the supported QoS property ranges.
      */
  public void validate_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos)

      throws UnsupportedQoS
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _out = _request( "validate_qos", true );
          // As in validate_event_qos, only the required values go out, and the holder's prior
          // contents are ignored.
          QoSPropertiesHelper.write( _out, required_qos );
          _in = _invoke( _out );
          // The returned range sequence overwrites available_qos.value. The caller must supply a
          // non-null holder, or this assignment fails after the request has already been sent.
          available_qos.value = NamedPropertyRangeSeqHelper.read( _in );
          return;
        }
        catch ( final org.omg.CORBA.portable.RemarshalException _e )
        {
          continue;
        }
        catch ( final org.omg.CORBA.portable.ApplicationException _ex )
        {
          final String _id = _ex.getId();
          if ( _id.equals( UnsupportedQoSHelper.id() ) )
          {
            // On UnsupportedQoS the holder is left untouched, since the assignment above never
            // runs.
            throw UnsupportedQoSHelper.read( _ex.getInputStream() );
          }
          throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
        }
        finally
        {
          _releaseReply( _in );
        }
      }
      else
      {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "validate_qos", _opsClass );
        if ( _so == null )
        {
          continue;
        }
        final StructuredProxyPushSupplierOperations _self = (StructuredProxyPushSupplierOperations) _so.servant;
        try
        {
          // The servant gets the same holder instance, so the ranges it stores are visible to the
          // caller once the call returns.
          _self.validate_qos( required_qos, available_qos );
          return;
        }
        finally
        {
          _servant_postinvoke( _so );
        }
      }
    }
  }

}
