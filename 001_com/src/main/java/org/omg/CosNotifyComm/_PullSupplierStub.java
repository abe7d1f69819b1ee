/*
 * Client-side CORBA stub that forwards pull-supplier and subscription calls either through the ORB
 * or straight to a servant in the same process. Each operation runs a loop. When the target is
 * remote, it marshals the arguments, invokes a two-way request, unmarshals the reply and maps
 * declared user exceptions back to their Java types. When the target is local, it gets the servant
 * from _servant_preinvoke, calls it directly and pairs that call with _servant_postinvoke in a
 * finally block. A RemarshalException, or a null servant from preinvoke, restarts the loop so the
 * call is dispatched again.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventTypeSeqHelper;

public class _PullSupplierStub extends ObjectImpl
    implements org.omg.CosNotifyComm.PullSupplier,
	       org.omg.CosNotifyComm.NotifySubscribe,
	       org.omg.CosEventComm.PullSupplier {
  /**
   * Returns the repository ids listed in _interfaces, which the ORB consults when checking the
   * object's type.
   */
  public String[] _ids () {
    return _interfaces; }
  /**
   * Set once at class initialization: the cache field below still holds its default null then, so
   * loadClass runs and its result is stored in both fields; _servant_preinvoke receives it as the
   * type a local servant must implement.
   */
  public static final Class _opsClass = _PullSupplierStub.pullSupplierOperationsClass != null
      ? _PullSupplierStub.pullSupplierOperationsClass
      : (pullSupplierOperationsClass = loadClass("org.omg.CosNotifyComm.PullSupplierOperations"));
  /**
   * Repository ids for both PullSupplier interfaces and NotifySubscribe, in the format
   * IDL:module/interface:version.
   */
  public static final String[] _interfaces = new String[] { "IDL:omg.org/CosEventComm/PullSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", "IDL:omg.org/CosNotifyComm/PullSupplier:1.0" };
  static Class pullSupplierOperationsClass;

  /**
   * Turns a missing class into NoClassDefFoundError, because the static initializer that calls
   * this cannot throw a checked exception.
   */
  static Class loadClass(String className) {
      try { return Class.forName(className); } catch (ClassNotFoundException e) { throw(NoClassDefFoundError) (new NoClassDefFoundError(e.getMessage()));}
  }


//  implementation of operation disconnect_pull_supplier

public void disconnect_pull_supplier()
  {
    // Loops until the call returns or throws; each continue decides again between the remote and
    // local path.
    while (true) {
      if (!this._is_local ())
	{
	  InputStream $in = null;
	  try
	    {
	      // Passing true asks for a reply, so the call is two-way and waits for the server to
	      // finish.
	      OutputStream $out = _request ("disconnect_pull_supplier",true);
	      $in = _invoke($out);
	      return;
	    }
	  catch (RemarshalException $rm)
	    {
	      // The ORB asked for the request to be rebuilt, for example after a location forward, so
	      // the whole call is retried.
	      continue;
	    }
	  catch (org.omg.CORBA.portable.ApplicationException $ex)
	    {
	      String $id = $ex.getId ();
	      // This operation declares no user exceptions, so any one received is reported as UNKNOWN
	      // with its id appended.
	      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+$id);
	    }
	  finally
	    {
	      // Runs on every exit, so $in is still null here if _request or _invoke threw before a
	      // reply arrived.
	      this._releaseReply ($in);
	    }
	}
      {
	// Returns null when no servant in this process can take the call, which restarts the loop.
	ServantObject so = _servant_preinvoke ("disconnect_pull_supplier",_opsClass);

	if (so == null)
	  continue;

	PullSupplierOperations _localServant = (PullSupplierOperations) so.servant;
	try
	  {
	    _localServant.disconnect_pull_supplier();
	    return;
	  }
	finally
	  {
	    // Must follow every preinvoke that returned a servant, even when the servant throws.
	    _servant_postinvoke (so);
	  }
      }
    }
  }

//  implementation of operation pull

public Any pull()
    throws Disconnected
  {
    while (true) {
      if (!this._is_local ())
	{
	  InputStream $in = null;
	  try
	    {
	      OutputStream $out = _request ("pull",true);
	      $in = _invoke($out);
	      // The result is an Any, so the reply carries its own type code along with the value.
	      org.omg.CORBA.Any _result = $in.read_any();
	      return _result;
	    }
	  catch (RemarshalException $rm)
	    {
	      continue;
	    }
	  catch (org.omg.CORBA.portable.ApplicationException $ex)
	    {
	      String $id = $ex.getId ();
	      // Disconnected is the only declared user exception; matching its id selects the helper
	      // that rebuilds it from the reply stream.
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
	ServantObject so = _servant_preinvoke ("pull",_opsClass);

	if (so == null)
	  continue;

	PullSupplierOperations _localServant = (PullSupplierOperations) so.servant;
	try
	  {
	    return _localServant.pull();
	  }
	finally
	  {
	    _servant_postinvoke (so);
	  }
      }
    }
  }

//  implementation of operation subscription_change

public void subscription_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed)
    throws InvalidEventType
  {
    while (true) {
      if (!this._is_local ())
	{
	  InputStream $in = null;
	  try
	    {
	      OutputStream $out = _request ("subscription_change",true);
	      // added is written before removed; the server reads the two sequences in this same
	      // order.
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
	      // InvalidEventType is the only declared user exception here; any other id becomes
	      // UNKNOWN.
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
	ServantObject so = _servant_preinvoke ("subscription_change",_opsClass);

	if (so == null)
	  continue;

	PullSupplierOperations _localServant = (PullSupplierOperations) so.servant;
	try
	  {
	    _localServant.subscription_change(added,removed);
	    return;
	  }
	finally
	  {
	    _servant_postinvoke (so);
	  }
      }
    }
  }

//  implementation of operation try_pull

public Any try_pull(BooleanHolder has_event)
    throws Disconnected
  {
    while (true) {
      if (!this._is_local ())
	{
	  InputStream $in = null;
	  try
	    {
	      OutputStream $out = _request ("try_pull",true);
	      $in = _invoke($out);
	      // In the reply the return value comes before the out parameter, so it is read first and
	      // has_event is filled afterwards.
	      org.omg.CORBA.Any _result = $in.read_any();
	      has_event.value =  $in.read_boolean ();
	      return _result;
	    }
	  catch (RemarshalException $rm)
	    {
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
	ServantObject so = _servant_preinvoke ("try_pull",_opsClass);

	if (so == null)
	  continue;

	PullSupplierOperations _localServant = (PullSupplierOperations) so.servant;
	try
	  {
	    // On the local path the servant sets has_event itself through the same holder the caller
	    // passed in.
	    return _localServant.try_pull(has_event);
	  }
	finally
	  {
	    _servant_postinvoke (so);
	  }
      }
    }
  }

}
