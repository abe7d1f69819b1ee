/*
 * Client-side CORBA stub for a push consumer that receives events and offer changes, sending each
 * call either through the ORB or directly to a servant in this process. Every operation runs a
 * retry loop. Remote calls marshal the arguments, invoke two-way and translate user exceptions by
 * repository id. Local calls bracket the servant call with _servant_preinvoke and
 * _servant_postinvoke. A RemarshalException or a null servant sends the loop round again, and the
 * static fields follow the same loading pattern as the pull-supplier stub.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventTypeSeqHelper;

public class _PushConsumerStub extends ObjectImpl
    implements org.omg.CosNotifyComm.PushConsumer,
	       org.omg.CosNotifyComm.NotifyPublish,
	       org.omg.CosEventComm.PushConsumer {
  public String[] _ids () {
    return _interfaces; }
  /**
   * Set when the class initializes, while the cache field is still null, so the operations
   * interface is loaded once and kept in both fields.
   */
  public static final Class _opsClass = _PushConsumerStub.pushConsumerOperationsClass != null
      ? _PushConsumerStub.pushConsumerOperationsClass
      : (pushConsumerOperationsClass = loadClass("org.omg.CosNotifyComm.PushConsumerOperations"));
  /**
   * Repository ids for NotifyPublish and both PushConsumer interfaces, returned by _ids.
   */
  public static final String[] _interfaces = new String[] { "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", "IDL:omg.org/CosEventComm/PushConsumer:1.0", "IDL:omg.org/CosNotifyComm/PushConsumer:1.0" };
  static Class pushConsumerOperationsClass;

  static Class loadClass(String className) {
      // Converts the checked exception so that the static initializer fails with an Error instead.
      try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());}
  }


//  implementation of operation disconnect_push_consumer

public void disconnect_push_consumer()
  {
    while (true) {
      if (!this._is_local ())
	{
	  InputStream $in = null;
	  try
	    {
	      OutputStream $out = _request ("disconnect_push_consumer",true);
	      // Nothing is read back, because the operation returns void and declares no user
	      // exceptions.
	      $in = _invoke($out);
	      return;
	    }
	  catch (RemarshalException $rm)
	    {
	      continue;
	    }
	  catch (org.omg.CORBA.portable.ApplicationException $ex)
	    {
	      String $id = $ex.getId ();
	      // Any user exception is unexpected here and surfaces as UNKNOWN carrying its id.
	      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+$id);
	    }
	  finally
	    {
	      this._releaseReply ($in);
	    }
	}
      {
	ServantObject so = _servant_preinvoke ("disconnect_push_consumer",_opsClass);

	if (so == null)
	  continue;

	PushConsumerOperations _localServant = (PushConsumerOperations) so.servant;
	try
	  {
	    _localServant.disconnect_push_consumer();
	    return;
	  }
	finally
	  {
	    _servant_postinvoke (so);
	  }
      }
    }
  }

//  implementation of operation offer_change

public void offer_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed)
    throws InvalidEventType
  {
    while (true) {
      if (!this._is_local ())
	{
	  InputStream $in = null;
	  try
	    {
	      OutputStream $out = _request ("offer_change",true);
	      // Both sequences are written with added first, matching the order in which the server
	      // unmarshals the parameters.
	      EventTypeSeqHelper.write ($out,added);
	      EventTypeSeqHelper.write ($out,removed);
	      $in = _invoke($out);
	      return;
	    }
	  catch (RemarshalException $rm)
	    {
	      continue;
	    }
	  catch (org.omg.CORBA.portable.ApplicationException $ex)
	    {
	      String $id = $ex.getId ();
	      // InvalidEventType is the only declared user exception; any other id becomes UNKNOWN.
	      if ($id.equals (InvalidEventTypeHelper.id ()))
		{
		  throw InvalidEventTypeHelper.read($ex.getInputStream ());
		}
	      else
		throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+$id);
	    }
	  finally
	    {
	      this._releaseReply ($in);
	    }
	}
      {
	ServantObject so = _servant_preinvoke ("offer_change",_opsClass);

	if (so == null)
	  continue;

	PushConsumerOperations _localServant = (PushConsumerOperations) so.servant;
	try
	  {
	    _localServant.offer_change(added,removed);
	    return;
	  }
	finally
	  {
	    _servant_postinvoke (so);
	  }
      }
    }
  }

//  implementation of operation push

public void push(Any data)
    throws Disconnected
  {
    while (true) {
      if (!this._is_local ())
	{
	  InputStream $in = null;
	  try
	    {
	      OutputStream $out = _request ("push",true);
	      // write_any sends the type code with the value, so the receiver can decode an event of
	      // any type.
	      $out.write_any(data);
	      $in = _invoke($out);
	      return;
	    }
	  catch (RemarshalException $rm)
	    {
	      // The ORB requested a fresh request, so the event is marshalled and sent again from the
	      // top of the loop.
	      continue;
	    }
	  catch (org.omg.CORBA.portable.ApplicationException $ex)
	    {
	      String $id = $ex.getId ();
	      if ($id.equals (DisconnectedHelper.id ()))
		{
		  throw DisconnectedHelper.read($ex.getInputStream ());
		}
	      else
		throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+$id);
	    }
	  finally
	    {
	      this._releaseReply ($in);
	    }
	}
      {
	ServantObject so = _servant_preinvoke ("push",_opsClass);

	// No local servant is available, so the loop starts over and may take the remote path.
	if (so == null)
	  continue;

	PushConsumerOperations _localServant = (PushConsumerOperations) so.servant;
	try
	  {
	    _localServant.push(data);
	    return;
	  }
	finally
	  {
	    // Paired with the preinvoke above on every exit path, including an exception thrown by the
	    // servant.
	    _servant_postinvoke (so);
	  }
      }
    }
  }

}
