/*
 * Client-side proxy for an object that hands out batches of structured events on request and
 * accepts subscription changes. Each operation runs in a loop. When the target is in another
 * process, it marshals the arguments, invokes the request and unmarshals the reply, starting over
 * on RemarshalException. When the target is co-located, it gets the servant from the ORB, casts it
 * to the operations interface held in _opsClass and calls it directly. Declared user exceptions
 * are rebuilt from the reply by repository id, and any other id becomes a CORBA UNKNOWN.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.StructuredEvent;

public class _SequencePullSupplierStub extends ObjectImpl implements SequencePullSupplier, NotifySubscribe
{
  /**
   * No user exception is declared for this operation, so every ApplicationException reaching the
   * catch below is reported as UNKNOWN with its repository id appended.
   */
  public void disconnect_sequence_pull_supplier()
  {
    OutputStream _out = null;
    InputStream _in = null;
    // The loop only serves retries: each branch either returns or throws, and continue rebuilds
    // the whole call after a remarshal signal or when no local servant was handed out.
    while (true)
    {
      if (!_is_local())
      {
        try 
        {
          // Passing true asks for a response, so _invoke waits for the reply instead of sending a
          // one-way request.
          _out = _request("disconnect_sequence_pull_supplier",true);
          _in = _invoke(_out);
          return;
        }
        catch(RemarshalException _exception)
        {
          // A RemarshalException tells the stub to resend the request, so the loop starts over
          // with a fresh output stream.
          continue;
        }
        catch(ApplicationException _exception)
        {
          String _id = _exception.getId();
          throw new UNKNOWN("Unexpected User Exception;"+_id);
        }
        finally
        {
          // This runs on every exit from the try, including the return and any throw, so the reply
          // stream is always handed back to the ORB.
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("disconnect_sequence_pull_supplier",_opsClass);
        // A null servant means the ORB gave no local servant this time; the loop re-checks
        // _is_local and may take the remote path instead.
        if (_so == null)
          continue;
        org.omg.CosNotifyComm.SequencePullSupplierOperations _self = (org.omg.CosNotifyComm.SequencePullSupplierOperations)_so.servant;
        try
        {
          _self.disconnect_sequence_pull_supplier();
        }
        finally
        {
          // This is paired with the successful preinvoke and runs even when the servant throws, so
          // the ORB's local-call bookkeeping is always closed.
          _servant_postinvoke(_so);
        }
        return;
      }
    }
  }

  public StructuredEvent[] pull_structured_events(int max_number) throws Disconnected
  {
    OutputStream _out = null;
    InputStream _in = null;
    while (true)
    {
      if (!_is_local())
      {
        try 
        {
          _out = _request("pull_structured_events",true);
          // The limit is sent as a 32-bit CORBA long, the only request argument after the
          // operation name.
          _out.write_long(max_number);
          _in = _invoke(_out);
          // The batch must be fully read here, before the finally block releases the reply stream.
          return EventBatchHelper.read(_in);
        }
        catch(RemarshalException _exception)
        {
          continue;
        }
        catch(ApplicationException _exception)
        {
          String _id = _exception.getId();
          // Disconnected is the only declared user exception, so it alone is unmarshalled into a
          // typed exception.
          if (_id.equals(DisconnectedHelper.id())) {
            throw DisconnectedHelper.read(_exception.getInputStream());
          }
          else {
            throw new UNKNOWN("Unexpected User Exception;"+_id);
          }
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("pull_structured_events",_opsClass);
        if (_so == null)
          continue;
        org.omg.CosNotifyComm.SequencePullSupplierOperations _self = (org.omg.CosNotifyComm.SequencePullSupplierOperations)_so.servant;
        try
        {
          StructuredEvent[] _result = null;
          // The local call passes max_number straight to the servant and returns its array, with
          // no marshalling in this code.
          _result = _self.pull_structured_events(max_number);
          return _result;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  public void subscription_change(EventType[] added,EventType[] removed) throws InvalidEventType
  {
    OutputStream _out = null;
    InputStream _in = null;
    while (true)
    {
      if (!_is_local())
      {
        try 
        {
          _out = _request("subscription_change",true);
          // added is written before removed, and the receiving side must read the two sequences in
          // that same order.
          EventTypeSeqHelper.write(_out,added);
          EventTypeSeqHelper.write(_out,removed);
          _in = _invoke(_out);
          return;
        }
        catch(RemarshalException _exception)
        {
          continue;
        }
        catch(ApplicationException _exception)
        {
          String _id = _exception.getId();
          if (_id.equals(InvalidEventTypeHelper.id())) {
            // InvalidEventType is the only user exception this operation recognises; any other id
            // becomes UNKNOWN.
            throw InvalidEventTypeHelper.read(_exception.getInputStream());
          }
          else {
            throw new UNKNOWN("Unexpected User Exception;"+_id);
          }
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("subscription_change",_opsClass);
        if (_so == null)
          continue;
        org.omg.CosNotifyComm.SequencePullSupplierOperations _self = (org.omg.CosNotifyComm.SequencePullSupplierOperations)_so.servant;
        try
        {
          _self.subscription_change(added,removed);
        }
        finally
        {
          _servant_postinvoke(_so);
        }
        return;
      }
    }
  }

  public StructuredEvent[] try_pull_structured_events(int max_number,BooleanHolder has_event) throws Disconnected
  {
    OutputStream _out = null;
    InputStream _in = null;
    while (true)
    {
      if (!_is_local())
      {
        try 
        {
          _out = _request("try_pull_structured_events",true);
          _out.write_long(max_number);
          _in = _invoke(_out);
          // The reply order is fixed: the returned event batch comes first, then the boolean that
          // fills the out parameter.
          StructuredEvent[] _result = EventBatchHelper.read(_in);
          // The out value reaches the caller only through the holder, so has_event must not be
          // null.
          has_event.value = _in.read_boolean();
          return _result;
        }
        catch(RemarshalException _exception)
        {
          continue;
        }
        catch(ApplicationException _exception)
        {
          String _id = _exception.getId();
          if (_id.equals(DisconnectedHelper.id())) {
            throw DisconnectedHelper.read(_exception.getInputStream());
          }
          else {
            throw new UNKNOWN("Unexpected User Exception;"+_id);
          }
        }
        finally
        {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("try_pull_structured_events",_opsClass);
        if (_so == null)
          continue;
        org.omg.CosNotifyComm.SequencePullSupplierOperations _self = (org.omg.CosNotifyComm.SequencePullSupplierOperations)_so.servant;
        try
        {
          StructuredEvent[] _result = null;
          // The caller's holder goes straight to the servant, so any value it ends up with comes
          // from the servant and not from a reply stream.
          _result = _self.try_pull_structured_events(max_number,has_event);
          return _result;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  public static final Class _opsClass;
  static 
  {
    // The field is read with its class-qualified name because it is declared below, where a
    // simple-name read would be an illegal forward reference. Since it is still null at this
    // point, loadClass runs and its result is stored in both fields.
    _opsClass = (_SequencePullSupplierStub.sequencePullSupplierOperationsClass != null) ?  _SequencePullSupplierStub.sequencePullSupplierOperationsClass : (sequencePullSupplierOperationsClass = loadClass("org.omg.CosNotifyComm.SequencePullSupplierOperations"));
  }

  static Class sequencePullSupplierOperationsClass;

  static Class loadClass(String className)
  {
    try
    {
      // A missing class is rethrown as NoClassDefFoundError, an Error, so initialising this stub
      // fails rather than leaving _opsClass null.
      return Class.forName(className); 
    }
    catch (java.lang.ClassNotFoundException err)
    {
      throw new java.lang.NoClassDefFoundError(err.getMessage());
    }
  }


  public String[] _ids()
  {
    return _interfaces;
  }

  /**
   * These are the repository ids of both interfaces this proxy implements, and _ids reports them
   * to the ORB.
   */
  public final static String[] _interfaces = 
  {
    "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
    "IDL:omg.org/CosNotifyComm/SequencePullSupplier:1.0"
  };


}
