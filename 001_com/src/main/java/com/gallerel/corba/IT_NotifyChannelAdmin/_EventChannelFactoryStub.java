/*
 * Client-side proxy for an event channel factory: each operation either sends a request through
 * the ORB or, when the target object is in the same process, calls its servant directly. For
 * remote calls the arguments are written in declared order, and the reply is read as the return
 * value followed by any out value, which goes into the caller's holder. Declared user exceptions
 * are matched by repository ID and rethrown as typed exceptions, and any other ID becomes CORBA
 * UNKNOWN. For local calls, _servant_preinvoke hands back a servant used through
 * EventChannelFactoryOperations, and every non-null preinvoke is paired with _servant_postinvoke
 * in a finally block. A RemarshalException, or a null servant on the local path, makes the method
 * call itself again from the locality check.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Implements both the package's EventChannelFactory and the standard CosNotifyChannelAdmin one, so
 * code typed against either interface can use the same stub; _interfaces lists a matching
 * repository ID for each.
 */
public class _EventChannelFactoryStub
    extends org.omg.CORBA.portable.ObjectImpl
        implements EventChannelFactory,org.omg.CosNotifyChannelAdmin.EventChannelFactory
{
  // Operations interface, looked up once and cached in eventChannelFactoryOperationsClass
  public static final java.lang.Class _opsClass = (java.lang.Class)
          com.gallerel.corba.IT_NotifyChannelAdmin._EventChannelFactoryStub.
          eventChannelFactoryOperationsClass != null ? com.gallerel.corba.
          IT_NotifyChannelAdmin._EventChannelFactoryStub.
          eventChannelFactoryOperationsClass : (
          com.gallerel.corba.IT_NotifyChannelAdmin._EventChannelFactoryStub.
            eventChannelFactoryOperationsClass = com.gallerel.corba.
            IT_NotifyChannelAdmin._EventChannelFactoryStub.classForName((java.lang.String)(
              "com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactoryOperations")));
  /**
   * _ids returns this same array rather than a copy, so its contents must not be changed by
   * callers.
   */
  public static final java.lang.String[] _interfaces = {
          (java.lang.String)("IDL:omg.org/CosNotifyChannelAdmin/EventChannelFactory:1.0"), (
          java.lang.String)("IDL:iona.com/IT_NotifyChannelAdmin/EventChannelFactory:1.0") };
  /**
   * Static initializers run in textual order, so this field is still null when the _opsClass
   * initializer runs. That initializer therefore always takes the lookup branch and stores its
   * result here, and both fields end up holding the same Class.
   */
  static java.lang.Class eventChannelFactoryOperationsClass;
  
  /**
   * No delegate is attached here; ObjectImpl methods such as _request and _is_local only work
   * after _set_delegate has been called on this stub.
   */
  public _EventChannelFactoryStub()
  {
  }
  
  /**
   * Used by the ORB runtime to answer type queries about this reference, such as _is_a.
   */
  public java.lang.String[] _ids()
  {
    return com.gallerel.corba.IT_NotifyChannelAdmin._EventChannelFactoryStub._interfaces;
  }
  
  /**
   * Turns the checked ClassNotFoundException into an Error, because it is called from a static
   * field initializer, where checked exceptions cannot be thrown; a missing operations interface
   * then makes this class fail to initialize.
   */
  static java.lang.Class classForName(final java.lang.String className)
  {
    try
    {
      return java.lang.Class.forName((java.lang.String)className);
    }
    catch (java.lang.ClassNotFoundException e)
    {
      throw new java.lang.NoClassDefFoundError((java.lang.String)e.getMessage());
    }
  }
  
  public org.omg.CosNotifyChannelAdmin.EventChannel create_channel(
          final org.omg.CosNotification.Property[] initial_qos,
          final org.omg.CosNotification.Property[] initial_admin,
          final org.omg.CORBA.IntHolder id)
          throws org.omg.CosNotification.UnsupportedQoS,org.omg.CosNotification.UnsupportedAdmin
  {
    // _is_local asks the delegate whether the target object is in this process; if not, the call
    // is sent through the ORB.
    if (!_is_local())
    {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        // The second argument true means a reply is expected, so _invoke blocks until the reply or
        // an exception arrives.
        _output = _request("create_channel",true);
        // The QoS properties must be written before the admin properties, because the receiving
        // side reads the arguments in declared order.
        org.omg.CosNotification.QoSPropertiesHelper.write((org.omg.CORBA.portable.OutputStream)_output,
            (org.omg.CosNotification.Property[])initial_qos);
        org.omg.CosNotification.AdminPropertiesHelper.write((org.omg.CORBA.portable.OutputStream)_output,
            (org.omg.CosNotification.Property[])initial_admin);
        // If the server raised a user exception, _invoke throws ApplicationException instead of
        // returning, and the reads below are skipped.
        _input = _invoke(_output);
        // The reply carries the return value first and the out parameter after it, so the
        // EventChannel has to be read before the channel ID.
        org.omg.CosNotifyChannelAdmin.EventChannel _result = org.omg.CosNotifyChannelAdmin.
            EventChannelHelper.read((org.omg.CORBA.portable.InputStream)_input);
        // The out value is stored only on a successful reply; if any exception is thrown, the
        // caller's IntHolder keeps whatever it held before.
        id.value = (int)(org.omg.CosNotifyChannelAdmin.ChannelIDHelper.read(
          (org.omg.CORBA.portable.InputStream)_input));
        return _result;
      }
      catch (final org.omg.CORBA.portable.RemarshalException _exception)
      {
        // RemarshalException tells the stub to send the request again, so the whole method runs
        // again with the same arguments, including the locality check.
        return create_channel((org.omg.CosNotification.Property[])initial_qos,
            (org.omg.CosNotification.Property[])initial_admin, (org.omg.CORBA.IntHolder)id);
      }
      catch (final org.omg.CORBA.portable.ApplicationException _exception)
      {
        // The exception's input stream starts at the repository ID, and each Helper.read consumes
        // that ID along with the exception's fields.
        final java.lang.String _exception_id = (java.lang.String)(_exception.getId());
        if (_exception_id.equals((java.lang.Object)(
              org.omg.CosNotification.UnsupportedQoSHelper.id())))
        {
          throw (org.omg.CosNotification.UnsupportedQoS)(
            org.omg.CosNotification.UnsupportedQoSHelper.read(
              (org.omg.CORBA.portable.InputStream)_exception.getInputStream()));
        }
        if (_exception_id.equals((java.lang.Object)(
              org.omg.CosNotification.UnsupportedAdminHelper.id())))
        {
          throw (org.omg.CosNotification.UnsupportedAdmin)(
            org.omg.CosNotification.UnsupportedAdminHelper.read(
              (org.omg.CORBA.portable.InputStream)_exception.getInputStream()));
        }
        // Any user exception ID not declared for create_channel is reported as a CORBA system
        // exception, with the ID added to the message.
        throw (org.omg.CORBA.UNKNOWN)new org.omg.CORBA.UNKNOWN(
            (java.lang.String)("Unexpected User Exception;" + _exception_id));
      }
      finally
      {
        // Runs on every exit path, including when _invoke never returned and _input is still null.
        _releaseReply((org.omg.CORBA.portable.InputStream)_input);
      }
    }
    else
    {
      // Passing _opsClass lets the ORB check that the local servant implements the operations
      // interface before returning it; a null result means the local shortcut cannot be used for
      // this call.
      final org.omg.CORBA.portable.ServantObject _so = (org.omg.CORBA.portable.ServantObject)_servant_preinvoke(
          (java.lang.String)"create_channel",(java.lang.Class)com.gallerel.corba.
          IT_NotifyChannelAdmin._EventChannelFactoryStub._opsClass);
      if (_so != null)
      {
        // The servant is used through the operations interface, so the arguments and holder go to
        // it by reference without any marshalling.
        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)
                _so.servant;
        try
        {
          // The servant sets id.value itself, and exceptions it throws reach the caller unchanged,
          // without the repository ID matching done on the remote path.
          return _self.create_channel((org.omg.CosNotification.Property[])initial_qos,
              (org.omg.CosNotification.Property[])initial_admin, (org.omg.CORBA.IntHolder)id);
        }
        finally
        {
          // Every non-null _servant_preinvoke must be matched by this call, even when the servant
          // throws, so the ORB can finish its local invocation bookkeeping.
          _servant_postinvoke((org.omg.CORBA.portable.ServantObject)_so);
        }
      }
    }
    // Reached only when the local servant was null; the call starts over, and _is_local is checked
    // again.
    return create_channel((org.omg.CosNotification.Property[])initial_qos,
        (org.omg.CosNotification.Property[])initial_admin, (org.omg.CORBA.IntHolder)id);
  }
  
  /**
   * Same remote and local flow as create_channel, with the channel name added as the first
   * argument and ChannelAlreadyExists added to the user exceptions it can raise.
   */
  public org.omg.CosNotifyChannelAdmin.EventChannel create_named_channel(final java.lang.String name,
          final org.omg.CosNotification.Property[] initial_qos,
          final org.omg.CosNotification.Property[] initial_admin,
          final org.omg.CORBA.IntHolder id)
          throws com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists,org.omg.CosNotification.UnsupportedQoS,org.omg.CosNotification.UnsupportedAdmin
  {
    if (!_is_local())
    {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("create_named_channel",true);
        // The name goes on the wire ahead of the two property lists, matching the declared
        // parameter order.
        _output.write_string((java.lang.String)name);
        org.omg.CosNotification.QoSPropertiesHelper.write((org.omg.CORBA.portable.OutputStream)_output,
            (org.omg.CosNotification.Property[])initial_qos);
        org.omg.CosNotification.AdminPropertiesHelper.write((org.omg.CORBA.portable.OutputStream)_output,
            (org.omg.CosNotification.Property[])initial_admin);
        _input = _invoke(_output);
        org.omg.CosNotifyChannelAdmin.EventChannel _result = org.omg.CosNotifyChannelAdmin.
            EventChannelHelper.read((org.omg.CORBA.portable.InputStream)_input);
        // For example, if the server answers with a channel reference and ID 7, the reference is
        // read first and id.value becomes 7 only after that.
        id.value = (int)(org.omg.CosNotifyChannelAdmin.ChannelIDHelper.read(
          (org.omg.CORBA.portable.InputStream)_input));
        return _result;
      }
      catch (final org.omg.CORBA.portable.RemarshalException _exception)
      {
        return create_named_channel((java.lang.String)name,
            (org.omg.CosNotification.Property[])initial_qos,
            (org.omg.CosNotification.Property[])initial_admin, (org.omg.CORBA.IntHolder)id);
      }
      catch (final org.omg.CORBA.portable.ApplicationException _exception)
      {
        final java.lang.String _exception_id = (java.lang.String)(_exception.getId());
        // The three declared IDs are tested one after another; the order does not change the
        // result, because an ID can match only one helper.
        if (_exception_id.equals((java.lang.Object)(
              com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExistsHelper.id())))
        {
          throw (com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists)(
            com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExistsHelper.read(
              (org.omg.CORBA.portable.InputStream)_exception.getInputStream()));
        }
        if (_exception_id.equals((java.lang.Object)(
              org.omg.CosNotification.UnsupportedQoSHelper.id())))
        {
          throw (org.omg.CosNotification.UnsupportedQoS)(
            org.omg.CosNotification.UnsupportedQoSHelper.read(
              (org.omg.CORBA.portable.InputStream)_exception.getInputStream()));
        }
        if (_exception_id.equals((java.lang.Object)(
              org.omg.CosNotification.UnsupportedAdminHelper.id())))
        {
          throw (org.omg.CosNotification.UnsupportedAdmin)(
            org.omg.CosNotification.UnsupportedAdminHelper.read(
              (org.omg.CORBA.portable.InputStream)_exception.getInputStream()));
        }
        // Reached for any ID other than the three declared exceptions.
        throw (org.omg.CORBA.UNKNOWN)new org.omg.CORBA.UNKNOWN(
            (java.lang.String)("Unexpected User Exception;" + _exception_id));
      }
      finally
      {
        _releaseReply((org.omg.CORBA.portable.InputStream)_input);
      }
    }
    else
    {
      // The operation name passed to the ORB here must match the IDL operation, just like the name
      // used in _request.
      final org.omg.CORBA.portable.ServantObject _so = (org.omg.CORBA.portable.ServantObject)_servant_preinvoke(
          (java.lang.String)"create_named_channel",(java.lang.Class)com.gallerel.corba.
          IT_NotifyChannelAdmin._EventChannelFactoryStub._opsClass);
      if (_so != null)
      {
        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)
                _so.servant;
        try
        {
          return _self.create_named_channel((java.lang.String)name,
              (org.omg.CosNotification.Property[])initial_qos,
              (org.omg.CosNotification.Property[])initial_admin, (org.omg.CORBA.IntHolder)id);
        }
        finally
        {
          _servant_postinvoke((org.omg.CORBA.portable.ServantObject)_so);
        }
      }
    }
    // Reached only when the local servant was null; the call starts over with the same arguments,
    // including the caller's IntHolder.
    return create_named_channel((java.lang.String)name, (org.omg.CosNotification.Property[])initial_qos,
        (org.omg.CosNotification.Property[])initial_admin, (org.omg.CORBA.IntHolder)id);
  }
  
  /**
   * Looks up a channel by name, returning the reference and setting id.value to that channel's ID.
   */
  public org.omg.CosNotifyChannelAdmin.EventChannel find_channel(final java.lang.String name,
          final org.omg.CORBA.IntHolder id)
          throws org.omg.CosNotifyChannelAdmin.ChannelNotFound
  {
    if (!_is_local())
    {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("find_channel",true);
        // The name is the only argument sent; the IntHolder is out-only, so its current value is
        // not marshalled.
        _output.write_string((java.lang.String)name);
        _input = _invoke(_output);
        org.omg.CosNotifyChannelAdmin.EventChannel _result = org.omg.CosNotifyChannelAdmin.
            EventChannelHelper.read((org.omg.CORBA.portable.InputStream)_input);
        // As in the creation methods, the ID follows the reference in the reply and is stored only
        // after the reference has been read.
        id.value = (int)(org.omg.CosNotifyChannelAdmin.ChannelIDHelper.read(
          (org.omg.CORBA.portable.InputStream)_input));
        return _result;
      }
      catch (final org.omg.CORBA.portable.RemarshalException _exception)
      {
        // Retries with the same name and holder; the holder has not been written at this point,
        // because the failure happened before the reads completed.
        return find_channel((java.lang.String)name, (org.omg.CORBA.IntHolder)id);
      }
      catch (final org.omg.CORBA.portable.ApplicationException _exception)
      {
        final java.lang.String _exception_id = (java.lang.String)(_exception.getId());
        // ChannelNotFound is the only user exception this operation declares; it is rebuilt from
        // the reply stream and thrown to the caller.
        if (_exception_id.equals((java.lang.Object)(
              org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.id())))
        {
          throw (org.omg.CosNotifyChannelAdmin.ChannelNotFound)(
            org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.read(
              (org.omg.CORBA.portable.InputStream)_exception.getInputStream()));
        }
        throw (org.omg.CORBA.UNKNOWN)new org.omg.CORBA.UNKNOWN(
            (java.lang.String)("Unexpected User Exception;" + _exception_id));
      }
      finally
      {
        _releaseReply((org.omg.CORBA.portable.InputStream)_input);
      }
    }
    else
    {
      final org.omg.CORBA.portable.ServantObject _so = (org.omg.CORBA.portable.ServantObject)_servant_preinvoke(
          (java.lang.String)"find_channel",(java.lang.Class)com.gallerel.corba.
          IT_NotifyChannelAdmin._EventChannelFactoryStub._opsClass);
      if (_so != null)
      {
        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)
                _so.servant;
        try
        {
          return _self.find_channel((java.lang.String)name, (org.omg.CORBA.IntHolder)id);
        }
        finally
        {
          _servant_postinvoke((org.omg.CORBA.portable.ServantObject)_so);
        }
      }
    }
    return find_channel((java.lang.String)name, (org.omg.CORBA.IntHolder)id);
  }
  
  /**
   * Reverse of find_channel: the channel ID goes in and the channel's name comes back in the
   * StringHolder, after the returned reference.
   */
  public org.omg.CosNotifyChannelAdmin.EventChannel find_channel_by_id(final int id,
          final org.omg.CORBA.StringHolder name)
          throws org.omg.CosNotifyChannelAdmin.ChannelNotFound
  {
    if (!_is_local())
    {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("find_channel_by_id",true);
        // ChannelIDHelper writes the int in the wire form of the ChannelID type, the same form
        // used when IDs are read back elsewhere in this stub.
        org.omg.CosNotifyChannelAdmin.ChannelIDHelper.write(
            (org.omg.CORBA.portable.OutputStream)_output,(int)id);
        _input = _invoke(_output);
        org.omg.CosNotifyChannelAdmin.EventChannel _result = org.omg.CosNotifyChannelAdmin.
            EventChannelHelper.read((org.omg.CORBA.portable.InputStream)_input);
        // The name is read straight from the stream as a string, after the reference, and only on
        // a successful reply.
        name.value = (java.lang.String)(_input.read_string());
        return _result;
      }
      catch (final org.omg.CORBA.portable.RemarshalException _exception)
      {
        // Retries from the start with the same ID and holder.
        return find_channel_by_id((int)id, (org.omg.CORBA.StringHolder)name);
      }
      catch (final org.omg.CORBA.portable.ApplicationException _exception)
      {
        final java.lang.String _exception_id = (java.lang.String)(_exception.getId());
        if (_exception_id.equals((java.lang.Object)(
              org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.id())))
        {
          throw (org.omg.CosNotifyChannelAdmin.ChannelNotFound)(
            org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.read(
              (org.omg.CORBA.portable.InputStream)_exception.getInputStream()));
        }
        throw (org.omg.CORBA.UNKNOWN)new org.omg.CORBA.UNKNOWN(
            (java.lang.String)("Unexpected User Exception;" + _exception_id));
      }
      finally
      {
        _releaseReply((org.omg.CORBA.portable.InputStream)_input);
      }
    }
    else
    {
      final org.omg.CORBA.portable.ServantObject _so = (org.omg.CORBA.portable.ServantObject)_servant_preinvoke(
          (java.lang.String)"find_channel_by_id",(java.lang.Class)com.gallerel.corba.
          IT_NotifyChannelAdmin._EventChannelFactoryStub._opsClass);
      if (_so != null)
      {
        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)
                _so.servant;
        try
        {
          // On the local path the servant fills name.value itself.
          return _self.find_channel_by_id((int)id, (org.omg.CORBA.StringHolder)name);
        }
        finally
        {
          _servant_postinvoke((org.omg.CORBA.portable.ServantObject)_so);
        }
      }
    }
    return find_channel_by_id((int)id, (org.omg.CORBA.StringHolder)name);
  }
  
  /**
   * Returns the IDs of the factory's channels; it takes no arguments, so the request carries only
   * the operation name.
   */
  public int[] get_all_channels()
  {
    if (!_is_local())
    {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_all_channels",true);
        _input = _invoke(_output);
        // ChannelIDSeqHelper reads the sequence length and then that many IDs; an empty sequence
        // becomes a zero-length array.
        int[] _result = org.omg.CosNotifyChannelAdmin.ChannelIDSeqHelper.read(
            (org.omg.CORBA.portable.InputStream)_input);
        return _result;
      }
      catch (final org.omg.CORBA.portable.RemarshalException _exception)
      {
        return get_all_channels();
      }
      catch (final org.omg.CORBA.portable.ApplicationException _exception)
      {
        final java.lang.String _exception_id = (java.lang.String)(_exception.getId());
        // No user exceptions are declared for this operation, so any ApplicationException is
        // reported as UNKNOWN.
        throw (org.omg.CORBA.UNKNOWN)new org.omg.CORBA.UNKNOWN(
            (java.lang.String)("Unexpected User Exception;" + _exception_id));
      }
      finally
      {
        _releaseReply((org.omg.CORBA.portable.InputStream)_input);
      }
    }
    else
    {
      final org.omg.CORBA.portable.ServantObject _so = (org.omg.CORBA.portable.ServantObject)_servant_preinvoke(
          (java.lang.String)"get_all_channels",(java.lang.Class)com.gallerel.corba.
          IT_NotifyChannelAdmin._EventChannelFactoryStub._opsClass);
      if (_so != null)
      {
        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)
                _so.servant;
        try
        {
          return _self.get_all_channels();
        }
        finally
        {
          _servant_postinvoke((org.omg.CORBA.portable.ServantObject)_so);
        }
      }
    }
    // Reached only when the local servant was null; the call repeats with no arguments.
    return get_all_channels();
  }
  
  /**
   * Like find_channel_by_id but with no out parameter: only the ID is sent and only the reference
   * is read back.
   */
  public org.omg.CosNotifyChannelAdmin.EventChannel get_event_channel(final int id)
          throws org.omg.CosNotifyChannelAdmin.ChannelNotFound
  {
    if (!_is_local())
    {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_event_channel",true);
        org.omg.CosNotifyChannelAdmin.ChannelIDHelper.write(
            (org.omg.CORBA.portable.OutputStream)_output,(int)id);
        _input = _invoke(_output);
        org.omg.CosNotifyChannelAdmin.EventChannel _result = org.omg.CosNotifyChannelAdmin.
            EventChannelHelper.read((org.omg.CORBA.portable.InputStream)_input);
        // Nothing else is read from the reply, because this operation has only a return value.
        return _result;
      }
      catch (final org.omg.CORBA.portable.RemarshalException _exception)
      {
        return get_event_channel((int)id);
      }
      catch (final org.omg.CORBA.portable.ApplicationException _exception)
      {
        final java.lang.String _exception_id = (java.lang.String)(_exception.getId());
        // A missing channel arrives as a ChannelNotFound user exception and is rethrown with the
        // fields read from the reply.
        if (_exception_id.equals((java.lang.Object)(
              org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.id())))
        {
          throw (org.omg.CosNotifyChannelAdmin.ChannelNotFound)(
            org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.read(
              (org.omg.CORBA.portable.InputStream)_exception.getInputStream()));
        }
        throw (org.omg.CORBA.UNKNOWN)new org.omg.CORBA.UNKNOWN(
            (java.lang.String)("Unexpected User Exception;" + _exception_id));
      }
      finally
      {
        _releaseReply((org.omg.CORBA.portable.InputStream)_input);
      }
    }
    else
    {
      final org.omg.CORBA.portable.ServantObject _so = (org.omg.CORBA.portable.ServantObject)_servant_preinvoke(
          (java.lang.String)"get_event_channel",(java.lang.Class)com.gallerel.corba.
          IT_NotifyChannelAdmin._EventChannelFactoryStub._opsClass);
      if (_so != null)
      {
        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)
                _so.servant;
        try
        {
          return _self.get_event_channel((int)id);
        }
        finally
        {
          _servant_postinvoke((org.omg.CORBA.portable.ServantObject)_so);
        }
      }
    }
    // Reached only when the local servant was null; the call repeats with the same ID.
    return get_event_channel((int)id);
  }
  
  /**
   * Returns one EventChannelInfo per channel, read through EventChannelInfoListHelper from a
   * single reply.
   */
  public EventChannelInfo[] list_channels()
  {
    if (!_is_local())
    {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("list_channels",true);
        _input = _invoke(_output);
        // The info list is the whole reply body; it is read in one call, after which the finally
        // block releases the reply.
        EventChannelInfo[] _result = com.gallerel.corba.IT_NotifyChannelAdmin.
            EventChannelInfoListHelper.read((org.omg.CORBA.portable.InputStream)_input);
        return _result;
      }
      catch (final org.omg.CORBA.portable.RemarshalException _exception)
      {
        return list_channels();
      }
      catch (final org.omg.CORBA.portable.ApplicationException _exception)
      {
        final java.lang.String _exception_id = (java.lang.String)(_exception.getId());
        // No user exceptions are declared, so every ApplicationException becomes UNKNOWN.
        throw (org.omg.CORBA.UNKNOWN)new org.omg.CORBA.UNKNOWN(
            (java.lang.String)("Unexpected User Exception;" + _exception_id));
      }
      finally
      {
        _releaseReply((org.omg.CORBA.portable.InputStream)_input);
      }
    }
    else
    {
      final org.omg.CORBA.portable.ServantObject _so = (org.omg.CORBA.portable.ServantObject)_servant_preinvoke(
          (java.lang.String)"list_channels",(java.lang.Class)com.gallerel.corba.
          IT_NotifyChannelAdmin._EventChannelFactoryStub._opsClass);
      if (_so != null)
      {
        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)
                _so.servant;
        try
        {
          return _self.list_channels();
        }
        finally
        {
          _servant_postinvoke((org.omg.CORBA.portable.ServantObject)_so);
        }
      }
    }
    return list_channels();
  }
  
  /**
   * Reads the manager attribute; unlike the other operations, the remote request and the local
   * lookup use different operation names.
   */
  public com.gallerel.corba.IT_NotifyChannelAdmin.Manager manager()
  {
    if (!_is_local())
    {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        // The remote request uses the attribute-getter name _get_manager, not the Java method
        // name.
        _output = _request("_get_manager",true);
        _input = _invoke(_output);
        com.gallerel.corba.IT_NotifyChannelAdmin.Manager _result = com.gallerel.corba.
            IT_NotifyChannelAdmin.ManagerHelper.read((org.omg.CORBA.portable.InputStream)_input);
        return _result;
      }
      catch (final org.omg.CORBA.portable.RemarshalException _exception)
      {
        return manager();
      }
      catch (final org.omg.CORBA.portable.ApplicationException _exception)
      {
        final java.lang.String _exception_id = (java.lang.String)(_exception.getId());
        // The message text here reads "Unexpected UserException : ", which differs from the
        // wording the other operations use.
        throw new org.omg.CORBA.UNKNOWN((java.lang.String)(
            "Unexpected UserException : " + _exception_id));
      }
      finally
      {
        _releaseReply((org.omg.CORBA.portable.InputStream)_input);
      }
    }
    else
    {
      // The local path passes the plain name manager to _servant_preinvoke, while the remote path
      // uses _get_manager.
      final org.omg.CORBA.portable.ServantObject _so = (org.omg.CORBA.portable.ServantObject)_servant_preinvoke(
          (java.lang.String)"manager",(java.lang.Class)com.gallerel.corba.
          IT_NotifyChannelAdmin._EventChannelFactoryStub._opsClass);
      if (_so != null)
      {
        final EventChannelFactoryOperations _self = (EventChannelFactoryOperations)
                _so.servant;
        try
        {
          return _self.manager();
        }
        finally
        {
          _servant_postinvoke((org.omg.CORBA.portable.ServantObject)_so);
        }
      }
    }
    // Reached only when the local servant was null; the attribute read starts over from the
    // locality check.
    return manager();
  }
}
