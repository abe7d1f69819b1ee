/*
 * Client-side proxy for an observer of active ORBs; each of its three void operations either sends
 * a request to a remote object or, when the object lives in this process, calls the servant
 * directly. Every method runs the same loop. The remote branch marshals the operation name and
 * argument, invokes and returns, and a RemarshalException restarts the loop. The local branch
 * fetches the servant for ActiveORBObserverOperations, calls it and releases it. _ids and
 * _opsClass give the ORB the repository ID and the operations interface that the local path checks
 * against.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class _ActiveORBObserverStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver
{

  public void add_notify(com.gallerel.corba.IT_LocatorAdmin.ActiveORB orb)
  {
    while (true) {
      // Checked again on every pass, so a retried call may switch between the remote and local
      // branches.
      if (!_is_local ())
        {

          // Instancto kerkesen
          org.omg.CORBA.portable.OutputStream _out = null;
          org.omg.CORBA.portable.InputStream  _st  = null;

          // The request is created expecting a response, so _invoke blocks until the server
          // replies. The reply carries no value and is only released.
          try
            {
              // Shkruaj operacionin
              _out = _request ("add_notify", true);

              // Shkruaj parametrat
              com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.write (_out, orb);

              // Fito pergjigje
              _st = _invoke (_out);

              return;
            }
          catch (org.omg.CORBA.portable.RemarshalException _exception)
            {
              // Provo perseri
              continue;
            }
          catch (org.omg.CORBA.portable.ApplicationException _exception)
            {
              // The operation declares no user exceptions, so any user exception the server raises
              // is reported as UNKNOWN with its repository ID in the message.
              String _exception_id = _exception.getId();

              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
            }
          finally
            {
              // Runs on return, retry and exception alike; _st is still null if _invoke never
              // returned.
              _releaseReply (_st);
            }
        }
      else
        {

          // Thirr operacionin lokalisht
          org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("add_notify", _opsClass);

          // A null ServantObject means the local servant cannot be used for this call, so the loop
          // retries and checks locality again.
          if (_so == null) continue;

          com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations) _so.servant;

          try
            {
              // Thirr operacionin lokalisht
              _self.add_notify (orb);
            } // try
          finally
            {
              // Must pair every successful preinvoke, even when the servant throws.
              _servant_postinvoke (_so);
            } // finally
        }
      // Reached only after a local call; the remote branch leaves by return, continue or throw.
      break;
    }
  } // add_notify

  /**
   * Same pattern as add_notify, with the string argument written straight to the stream.
   */
  public void remove_notify(String repositoryID)
  {
    while (true) {
      if (!_is_local ())
        {

          // Instancto kerkesen
          org.omg.CORBA.portable.OutputStream _out = null;
          org.omg.CORBA.portable.InputStream  _st  = null;

          try
            {
              // Shkruaj operacionin
              _out = _request ("remove_notify", true);

              // Shkruaj parametrat
              _out.write_string (repositoryID);

              // Fito pergjigje
              _st = _invoke (_out);

              return;
            }
          catch (org.omg.CORBA.portable.RemarshalException _exception)
            {
              // Provo perseri
              continue;
            }
          catch (org.omg.CORBA.portable.ApplicationException _exception)
            {
              String _exception_id = _exception.getId();

              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
            }
          finally
            {
              _releaseReply (_st);
            }
        }
      else
        {

          // Thirr operacionin lokalisht
          org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("remove_notify", _opsClass);

          if (_so == null) continue;

          com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations) _so.servant;

          try
            {
              // Thirr operacionin lokalisht
              _self.remove_notify (repositoryID);
            } // try
          finally
            {
              _servant_postinvoke (_so);
            } // finally
        }
      break;
    }
  } // remove_notify

  /**
   * Same as add_notify under a different operation name.
   */
  public void modify_notify(com.gallerel.corba.IT_LocatorAdmin.ActiveORB orb)
  {
    while (true) {
      if (!_is_local ())
        {

          // Instancto kerkesen
          org.omg.CORBA.portable.OutputStream _out = null;
          org.omg.CORBA.portable.InputStream  _st  = null;

          try
            {
              // Shkruaj operacionin
              _out = _request ("modify_notify", true);

              // Shkruaj parametrat
              com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.write (_out, orb);

              // Fito pergjigje
              _st = _invoke (_out);

              return;
            }
          catch (org.omg.CORBA.portable.RemarshalException _exception)
            {
              // Provo perseri
              continue;
            }
          catch (org.omg.CORBA.portable.ApplicationException _exception)
            {
              String _exception_id = _exception.getId();

              throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
            }
          finally
            {
              _releaseReply (_st);
            }
        }
      else
        {

          // Thirr operacionin lokalisht
          org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("modify_notify", _opsClass);

          if (_so == null) continue;

          com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations) _so.servant;

          try
            {
              // Thirr operacionin lokalisht
              _self.modify_notify (orb);
            } // try
          finally
            {
              _servant_postinvoke (_so);
            } // finally
        }
      break;
    } // loop
  } // modify_notify

  /**
   * Evaluated during class initialisation. The cache field declared below still holds its default
   * null at that point, so the interface is loaded here and the cache is filled.
   */
  public static final Class _opsClass = (_ActiveORBObserverStub.activeORBObserverOperationsClass == null
      ? (_ActiveORBObserverStub.activeORBObserverOperationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations"))
      : _ActiveORBObserverStub.activeORBObserverOperationsClass);

  /**
   * Single repository ID that _ids returns for this proxy.
   */
  public static final String[] _interfaces = {
    "IDL:iona.com/IT_LocatorAdmin/ActiveORBObserver:1.0"
  };

  public String[] _ids()
  {
    return _interfaces;
  }

  /**
   * A class that cannot be found is rethrown as NoClassDefFoundError, which would make
   * initialisation of this class fail through _opsClass.
   */
  static java.lang.Class loadClass(String className)
  {
    try
      {
        return java.lang.Class.forName(className);
      }
    catch (java.lang.ClassNotFoundException e)
      {
        throw new java.lang.NoClassDefFoundError(e.getMessage());
      }
  }

  static java.lang.Class activeORBObserverOperationsClass;

} // class _ActiveORBObserverStub
