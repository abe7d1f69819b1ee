/*
 * Client-side stub for the `Observer` interface: it sends `add_notify`, `remove_notify` and
 * `modify_notify` either across the ORB or straight to a servant in the same process. Each method
 * loops until it returns or throws. When the target is remote, it marshals the argument, invokes
 * the request and frees the reply. A `RemarshalException` makes it start the request again. Any
 * user exception is turned into `UNKNOWN`. When the target is local, the ORB hands over the
 * servant, which is called directly between the matching `_servant_preinvoke` and
 * `_servant_postinvoke` calls.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;

public class _ObserverStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_POALocatorAdmin.Observer
{
  
  /**
   * `new_enrty` is sent as an `_ActivePOA`.
   */
  public void add_notify (com.gallerel.corba.IT_POALocatorAdmin._ActivePOA new_enrty)
  {
    // The loop exists only for retries: every path either returns or throws, and `continue` starts
    // a new attempt.
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
          // `true` asks for a reply, so `_invoke` waits for the server even though the operation
          // returns nothing.
          _output = _request ("add_notify", true);
          com.gallerel.corba.IT_POALocatorAdmin._ActivePOAHelper.write (_output, new_enrty);
          _input = _invoke (_output);
          return;
        }
        catch (RemarshalException _rm)
        {
          // The ORB asks for the request to be sent again, so the next pass builds and marshals a
          // new request from scratch.
          continue;
        }
        catch (ApplicationException _ax)
        {
          String _exception_id = _ax.getId ();
          // The repository id is kept in the message; an id `X` gives `"Unexpected User
          // Exception;X"`.
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally
        {
          // Runs on every exit from the remote attempt, retries included.
          _releaseReply (_input);
        }
      }
      else
      {
        // The ORB returns the local servant only if it fits `_opsClass`.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("add_notify", _opsClass);
        // A null result means the servant cannot be used locally right now, so the loop tests
        // `_is_local()` again.
        if (_so == null)
          continue;
        com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations _self = (com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations) _so.servant;
        
        try
        {
          // A direct Java call: exceptions from the servant reach the caller unchanged.
          _self.add_notify (new_enrty);
          return;
        }
        finally
        {
          // Pairs with the successful `_servant_preinvoke`, whether the call returned or threw.
          _servant_postinvoke (_so);
        }
      }
    }
  } // add_notify
  
  /**
   * Removes by name; the name travels as a `FullyQualifiedName` string sequence.
   */
  public void remove_notify (String[] name)
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
          _output = _request ("remove_notify", true);
          com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write (_output, name);
          _input = _invoke (_output);
          return;
        }
        catch (RemarshalException _rm)
        {
          continue;
        }
        catch (ApplicationException _ax)
        {
          String _exception_id = _ax.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally
        {
          _releaseReply (_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("remove_notify", _opsClass);
        if (_so == null)
          continue;
        com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations _self = (com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations) _so.servant;
        
        try
        {
          _self.remove_notify (name);
          return;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  } // remove_notify
  
  /**
   * Same pattern as `add_notify`, sending updated information for an entry.
   */
  public void modify_notify (com.gallerel.corba.IT_POALocatorAdmin._ActivePOA new_info)
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
          _output = _request ("modify_notify", true);
          com.gallerel.corba.IT_POALocatorAdmin._ActivePOAHelper.write (_output, new_info);
          _input = _invoke (_output);
          return;
        }
        catch (RemarshalException _rm)
        {
          continue;
        }
        catch (ApplicationException _ax)
        {
          String _exception_id = _ax.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
        }
        finally
        {
          _releaseReply (_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("modify_notify", _opsClass);
        if (_so == null)
          continue;
        com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations _self = (com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations) _so.servant;
        
        try
        {
          _self.modify_notify (new_info);
          return;
        }
        finally
        {
          _servant_postinvoke (_so);
        }
      }
    }
  } // modify_notify
  
  // Type-specific CORBA::Object operations
  public static final String[] _interfaces =
  {
    "IDL:iona.com/IT_POALocatorAdmin/Observer:1.0"
  };
  
  /**
   * Returns the shared static array holding the one `Observer` repository id.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }
  
  // Class bytes for stub creation.
  
  public static final Class _opsClass = (_ObserverStub.observerOperationsClass != null) ? _ObserverStub.observerOperationsClass : (_ObserverStub.observerOperationsClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations"));
  /**
   * This field has no initializer, so the value stored in it while `_opsClass` is being
   * initialized is kept.
   */
  static Class observerOperationsClass;
  /**
   * Turns a missing class into `NoClassDefFoundError`, so `_opsClass` can be set without a try
   * block.
   */
  static Class loadClass(String className) throws NoClassDefFoundError
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException forName) {
      throw new NoClassDefFoundError(forName.getMessage());
    }
  }
  
} // class _ObserverStub
