/*
 * Client proxy for an Observer. add_notify and modify_notify send an _ActivePOA reference,
 * remove_notify sends a fully qualified name, and none of them returns a value. Each method uses a
 * retry loop: it either marshals a request and awaits the reply, or calls the servant directly
 * when colocated. A RemarshalException or a null servant restarts the loop. Any user exception in
 * a reply becomes UNKNOWN.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class _ObserverStub
    extends org.omg.CORBA.portable.ObjectImpl
  implements com.gallerel.corba.IT_POALocatorAdmin.Observer
{

  /**
   * Expected operations type of a colocated servant; every local path casts so.servant to it.
   */
  public static final Class _opsClass =
    com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations.class;

  /**
   * Notifies the observer of a newly active POA, sent as an _ActivePOA reference.
   */
  public void add_notify (com.gallerel.corba.IT_POALocatorAdmin._ActivePOA poa)
  {
    while (true) {
      if (!_is_local ()) {
        org.omg.CORBA.portable.InputStream _is = null;
        try {
          // A reply is awaited even though nothing is returned, so a failure on the observer's
          // side surfaces as an exception here.
          org.omg.CORBA.portable.OutputStream _os =
            _request("add_notify",true);
          com.gallerel.corba.IT_POALocatorAdmin._ActivePOAHelper.write (_os, poa);
          _is = _invoke (_os);
          return;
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
          // Releases the reply on every exit, including before a retry.
          _releaseReply (_is);
        }
      }

  org.omg.CORBA.portable.ServantObject so =
    _servant_preinvoke
    ("add_notify",_opsClass);


  // A null ServantObject sends control back to the _is_local() check instead of failing.
  if (so == null) {
    // no local servant available, retry the invocation
    continue;
  }

  com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations servant =
    (com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations)so.servant;

  try {
    servant.add_notify (poa);
  }
    finally {
    // Always paired with the successful preinvoke above, even when the servant throws.
    _servant_postinvoke (so);
  }
  return;

  } // while
} // add_notify

  /**
   * Notifies the observer that the POA with this fully qualified name is gone; only the name is
   * sent, not a reference.
   */
  public void remove_notify (String[] name)
  {
    while (true) {
      if (!_is_local ()) {

        org.omg.CORBA.portable.InputStream _is = null;
        try {
          org.omg.CORBA.portable.OutputStream _os =
            _request("remove_notify",true);
          com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write (_os, name);
          _is = _invoke (_os);
          return;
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
    ("remove_notify",_opsClass);

  if (so == null) {
    // no local servant available, retry the invocation
    continue;
  }

  com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations servant =
    (com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations)so.servant;

  try {
    servant.remove_notify (name);
  }
    finally {
    _servant_postinvoke (so);
  }
  return;

  } //while
} // remove_notify

  /**
   * Notifies the observer of a changed POA, marshalled with _ActivePOAHelper in the same way as
   * add_notify.
   */
  public void modify_notify (com.gallerel.corba.IT_POALocatorAdmin._ActivePOA poa)
  {
    while (true) {
      if (!_is_local ()) {

        org.omg.CORBA.portable.InputStream _is = null;
        try {
          org.omg.CORBA.portable.OutputStream _os =
            _request("modify_notify",true);
          com.gallerel.corba.IT_POALocatorAdmin._ActivePOAHelper.write (_os, poa);
          _is = _invoke (_os);
          return;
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
    ("modify_notify",_opsClass);

  if (so == null) {
    // no local servant available, retry the invocation
    continue;
  }

  com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations servant =
    (com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations)so.servant;

  try {
    servant.modify_notify (poa);
  }
    finally {
      _servant_postinvoke (so);
     }
    return;
  } //while
} // modify_notify

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:iona.com/IT_POALocatorAdmin/Observer:1.0"};

  /**
   * Returns the static array holding the single Observer repository id.
   */
  public String[] _ids ()
  { return _interfaces;}
} // class _ObserverStub
