/*
 * Client-side proxy for the active POA registry. Each of the five operations takes one of two
 * paths. If the target is remote, it marshals the arguments into a request, sends it through the
 * ORB and unmarshals the reply. If the target is colocated, it calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke. Every method loops until one path returns or throws;
 * a RemarshalException, or a null ServantObject on the local path, sends control back to the top,
 * where _is_local() is asked again. Only unregister_observer maps a user exception to its own
 * type; every other user exception becomes CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class _ActivePOARegistryStub
    extends org.omg.CORBA.portable.ObjectImpl
  implements com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistry
{

  /**
   * Names the operations interface expected of a colocated servant; every local path passes it to
   * _servant_preinvoke and then casts so.servant to this type.
   */
  public static final Class _opsClass =
    com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations.class;

  /**
   * Sends the observer reference and returns the id the registry assigns to it, read back with
   * ObserverIdHelper.
   */
  public int register_observer (com.gallerel.corba.IT_POALocatorAdmin.Observer obs)
  {
    // The loop ends only by return or by exception, so a request the ORB asks to re-marshal, or a
    // local call whose servant is unavailable, is retried rather than failed.
    while (true) {
      if (!_is_local ()) {
        org.omg.CORBA.portable.InputStream _is = null;
        try {
          org.omg.CORBA.portable.OutputStream _os =
          _request("register_observer",true);
          com.gallerel.corba.IT_POALocatorAdmin.ObserverHelper.write (_os, obs);
          // Blocks for the reply; throws ApplicationException if the reply carries a user
          // exception and RemarshalException if the ORB wants the request sent again.
          _is = _invoke (_os);
          int _id;
          _id = com.gallerel.corba.IT_POALocatorAdmin.ObserverIdHelper.read (_is);
          return _id;
        }
        catch (org.omg.CORBA.portable.RemarshalException _rx) {
          // try again
          continue;
        }
        catch (org.omg.CORBA.portable.ApplicationException _ax) {
          String _id = _ax.getId ();
          // This operation declares no user exceptions, so any reported one becomes the system
          // exception UNKNOWN, with its repository id appended to the message.
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        }
        finally {
          // Runs on every exit, including the continue above, so the reply stream is released
          // before a retry; _is is still null when _invoke itself threw.
          _releaseReply (_is);
        }
      }

    // Local path: the ORB returns the colocated servant wrapped in a ServantObject, or null if it
    // cannot be used for this call.
    org.omg.CORBA.portable.ServantObject so =
      _servant_preinvoke
      ("register_observer",_opsClass);


    if (so == null) {
      // no local servant available, retry the invocation
      continue;
    }

    com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations servant =
      (com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations)so.servant;

    try {
      // The finally below pairs every successful preinvoke with a postinvoke, even when the
      // servant throws.
      return servant.register_observer (obs);
    }
      finally {
      _servant_postinvoke (so);
    }

    } // while
  } // register_observer

  /**
   * Removes the observer registered under id; a reply is awaited even though nothing is returned,
   * so a failure on the registry side reaches the caller.
   */
  public void unregister_observer (int id)
    throws com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegistered
  {
    while (true) {
      if (!_is_local ()) {

        org.omg.CORBA.portable.InputStream _is = null;
        try {
          org.omg.CORBA.portable.OutputStream _os =
            _request("unregister_observer",true);
          com.gallerel.corba.IT_POALocatorAdmin.ObserverIdHelper.write (_os, id);
          _is = _invoke (_os);
          return;
        }
        catch (org.omg.CORBA.portable.RemarshalException _rx) {
          // try again
          continue;
        }
        catch (org.omg.CORBA.portable.ApplicationException _ax) {
          String _id = _ax.getId ();
          // Only ObserverNotRegistered is recognised: when the repository id matches, its body is
          // unmarshalled from the reply stream and thrown as the checked exception; any other id
          // becomes UNKNOWN.
          if (_id.equals(com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegisteredHelper.id())) {
            throw com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegisteredHelper.read(_ax.getInputStream());
          }
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        }
        finally {
          _releaseReply (_is);
        }
      }

    org.omg.CORBA.portable.ServantObject so =
      _servant_preinvoke
      ("unregister_observer",_opsClass);

    if (so == null) {
      // no local servant available, retry the invocation
      continue;
    }

    com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations servant =
      (com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations)so.servant;

    try {
      // On the local path, the servant's ObserverNotRegistered propagates directly, without
      // marshalling.
      servant.unregister_observer (id);
    }
    finally {
      _servant_postinvoke (so);
    }
    return;
    } // while
  }

  /**
   * Looks up an active POA by its fully qualified name, a String array written with
   * FullyQualifiedNameHelper, and returns the _ActivePOA reference read from the reply.
   */
  public com.gallerel.corba.IT_POALocatorAdmin._ActivePOA find (String[] name)
  {
    while (true) {
      if (!_is_local ()) {
        com.gallerel.corba.IT_POALocatorAdmin._ActivePOA _return = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try {
          org.omg.CORBA.portable.OutputStream _os =
            _request("find",true);
          com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write (_os, name);
          _is = _invoke (_os);
          _return = com.gallerel.corba.IT_POALocatorAdmin._ActivePOAHelper.read (_is);
          return _return;

        }
        catch (org.omg.CORBA.portable.RemarshalException _rx) {
          // try again
          continue;
        }
        catch (org.omg.CORBA.portable.ApplicationException _ax) {
          String _id = _ax.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        }
        finally {
          _releaseReply (_is);
          }
      }

  org.omg.CORBA.portable.ServantObject so =
    _servant_preinvoke
    ("find",_opsClass);

  if (so == null) {
  // no local servant available, retry the invocation
     continue;
  }

  com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations servant =
    (com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations)so.servant;

  try {
    return servant.find (name);
  }
    finally {
    _servant_postinvoke (so);
  }

  } // while
} // find

  /**
   * Takes no arguments, so the request is built and invoked in a single expression.
   */
  public int number_of_entries ()
  {
    while (true) {
      if (!_is_local ()) {
        org.omg.CORBA.portable.InputStream _is = null;
        try {
          _is = _invoke (_request("number_of_entries",true));
          // The count travels as an IDL unsigned long and is read into a Java int.
          int _return = (_is.read_ulong ());
          return _return;

        }
        catch (org.omg.CORBA.portable.RemarshalException _rx) {
          // try again
          continue;
        }
        catch (org.omg.CORBA.portable.ApplicationException _ax) {
          String _id = _ax.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        }
        finally {
          _releaseReply (_is);
        }
      }

  org.omg.CORBA.portable.ServantObject so =
    _servant_preinvoke
    ("number_of_entries",_opsClass);

  if (so == null) {
  // no local servant available, retry the invocation
     continue;
  }

  com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations servant =
    (com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations)so.servant;

  try {
    return servant.number_of_entries ();
  }
    finally {
    _servant_postinvoke (so);
  }

  } // while
} // number_of_entries

  /**
   * Returns every registry entry as an array unmarshalled by ActivePOAListHelper.
   */
  public com.gallerel.corba.IT_POALocatorAdmin.ActivePOAEntry[] list()
  {
    while (true) {
      if (!_is_local ()) {
        com.gallerel.corba.IT_POALocatorAdmin.ActivePOAEntry _return[] = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try {
          _is = _invoke (_request("list",true));
          _return = com.gallerel.corba.IT_POALocatorAdmin.ActivePOAListHelper.read (_is);
          return _return;

        }
        catch (org.omg.CORBA.portable.RemarshalException _rx) {
          // try again
          continue;
        }
        catch (org.omg.CORBA.portable.ApplicationException _ax) {
          String _id = _ax.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        }
        finally {
          _releaseReply (_is);
        }
      }

    org.omg.CORBA.portable.ServantObject so =
      _servant_preinvoke
      ("list",_opsClass);

    if (so == null) {
      // no local servant available, retry the invocation
      continue;
    }

    com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations servant =
      (com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations)so.servant;

      try {
        return servant.list ();
      }
      finally {
        _servant_postinvoke (so);
      }
    } // while
  } //list

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:iona.com/IT_POALocatorAdmin/ActivePOARegistry:1.0"};

  /**
   * Returns the static _interfaces array itself, holding the single repository id this stub
   * reports.
   */
  public String[] _ids ()
  { return _interfaces;}
} // class _ActivePOARegistryStub
