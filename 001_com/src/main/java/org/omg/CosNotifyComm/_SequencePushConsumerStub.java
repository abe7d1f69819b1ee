/*
 * Client-side proxy for a consumer that takes batches of structured events pushed to it and
 * accepts changes in the event types offered to it. Each operation loops. A remote target gets a
 * marshalled request that is invoked and its reply released. A co-located target is called
 * directly through the operations interface held in _opsClass. A RemarshalException, or the ORB
 * handing out no servant, restarts the loop. Declared user exceptions are rebuilt by repository
 * id, and any other id becomes a CORBA UNKNOWN.
 */
package org.omg.CosNotifyComm;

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

public class _SequencePushConsumerStub extends ObjectImpl implements org.omg.CosNotifyComm.SequencePushConsumer, NotifyPublish
{
  /**
   * No user exception is declared here, so any ApplicationException is turned into UNKNOWN
   * carrying its repository id.
   */
  public void disconnect_sequence_push_consumer()
  {
    OutputStream _out = null;
    InputStream _in = null;
    while (true)
    {
      if (!_is_local())
      {
        try 
        {
          _out = _request("disconnect_sequence_push_consumer",true);
          // The reply carries no data, but _in is kept so that the finally block can release it.
          _in = _invoke(_out);
          return;
        }
        catch(RemarshalException _exception)
        {
          // The ORB asked for the request to be sent again, so the loop starts over and builds a
          // new output stream.
          continue;
        }
        catch(ApplicationException _exception)
        {
          String _id = _exception.getId();
          throw new UNKNOWN("Unexpected User Exception;"+_id);
        }
        finally
        {
          // This runs on return and on every exception, so the reply stream is never left held by
          // this stub.
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("disconnect_sequence_push_consumer",_opsClass);
        // With no local servant available, the loop repeats the _is_local check, and the call may
        // go remote instead.
        if (_so == null)
          continue;
        org.omg.CosNotifyComm.SequencePushConsumerOperations _self = (org.omg.CosNotifyComm.SequencePushConsumerOperations)_so.servant;
        try
        {
          _self.disconnect_sequence_push_consumer();
        }
        finally
        {
          // This always follows a successful preinvoke, even when the servant throws, so the ORB
          // can close the local call.
          _servant_postinvoke(_so);
        }
        return;
      }
    }
  }

  public void offer_change(EventType[] added,EventType[] removed) throws InvalidEventType
  {
    OutputStream _out = null;
    InputStream _in = null;
    while (true)
    {
      if (!_is_local())
      {
        try 
        {
          _out = _request("offer_change",true);
          // The two sequences go out in parameter order, added then removed, which the receiver
          // must read back in the same order.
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
          // InvalidEventType is the only user exception recognised for this operation; it is read
          // back from the exception's own input stream.
          if (_id.equals(InvalidEventTypeHelper.id())) {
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
        ServantObject _so = _servant_preinvoke("offer_change",_opsClass);
        if (_so == null)
          continue;
        org.omg.CosNotifyComm.SequencePushConsumerOperations _self = (org.omg.CosNotifyComm.SequencePushConsumerOperations)_so.servant;
        try
        {
          _self.offer_change(added,removed);
        }
        finally
        {
          _servant_postinvoke(_so);
        }
        return;
      }
    }
  }

  public void push_structured_events(StructuredEvent[] notifications) throws Disconnected
  {
    OutputStream _out = null;
    InputStream _in = null;
    while (true)
    {
      if (!_is_local())
      {
        try 
        {
          _out = _request("push_structured_events",true);
          // The whole batch is marshalled as a single sequence argument before the request is
          // invoked.
          EventBatchHelper.write(_out,notifications);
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
          // Only Disconnected is declared for a push, so any other user exception id is reported
          // as UNKNOWN.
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
        ServantObject _so = _servant_preinvoke("push_structured_events",_opsClass);
        if (_so == null)
          continue;
        org.omg.CosNotifyComm.SequencePushConsumerOperations _self = (org.omg.CosNotifyComm.SequencePushConsumerOperations)_so.servant;
        try
        {
          // Locally, the array is handed to the servant as is, without being marshalled by this
          // code.
          _self.push_structured_events(notifications);
        }
        finally
        {
          _servant_postinvoke(_so);
        }
        return;
      }
    }
  }

  public static final Class _opsClass;
  static 
  {
    // The class-qualified read avoids an illegal forward reference to the field declared below.
    // Because that field is still null here, loadClass runs and its result fills both fields.
    _opsClass = (_SequencePushConsumerStub.sequencePushConsumerOperationsClass != null) ?  _SequencePushConsumerStub.sequencePushConsumerOperationsClass : (sequencePushConsumerOperationsClass = loadClass("org.omg.CosNotifyComm.SequencePushConsumerOperations"));
  }

  static Class sequencePushConsumerOperationsClass;

  /**
   * A ClassNotFoundException becomes NoClassDefFoundError, so a missing operations interface stops
   * class initialisation outright.
   */
  static Class loadClass(String className)
  {
    try
    {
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
   * These are the repository ids of the two interfaces this proxy implements, returned by _ids for
   * the ORB.
   */
  public final static String[] _interfaces = 
  {
    "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
    "IDL:omg.org/CosNotifyComm/SequencePushConsumer:1.0"
  };


}
