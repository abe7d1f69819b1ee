/*
 * Client-side proxy that delivers a RemoteNotification to a listener object, which may live in
 * another process or in this one. For a remote listener it marshals the notification, invokes
 * push_notification through the ORB and maps a ManagementException in the reply back to Java. For
 * a collocated listener it calls the ListenerOperations servant directly between
 * _servant_preinvoke and _servant_postinvoke. Both paths repeat until the call completes or
 * throws.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ListenerStub
	extends     ObjectImpl
	implements  Listener
{
  /**
   * Class passed to _servant_preinvoke so the ORB returns only a servant implementing the listener
   * operations.
   */
  public static final Class             _opsClass =
    _ListenerStub.listenerOperationsClass == null
        ? (_ListenerStub.listenerOperationsClass = _ListenerStub.loadClass("com.gallerel.management.JMXRemote.ListenerOperations"))
        : _ListenerStub.listenerOperationsClass;

	public static final String[] _interfaces = new String[] {
		"IDL:com.sun.javax.management/JMXRemote/Listener:1.0"
	};

  // Cached ListenerOperations class, filled in lazily by the _opsClass initializer
  static Class listenerOperationsClass;

	public String[] _ids()
	{
		return _interfaces;
	}

    /**
     * Passes a notification to this listener.
     *
     * @param notification RemoteNotification -- the notification to deliver
     * @throws ManagementException
     */
    public void push_notification (
        com.gallerel.management.JMXRemote.RemoteNotification notification)

        throws ManagementException
    {
     while (true)
     {
     if (!_is_local())
     {
    	{
      InputStream	in = null;

      try
      {
       OutputStream  out = null;

       out = _request("push_notification", true);
       // The notification is the only argument and must be written before _invoke sends the
       // request.
       RemoteNotificationHelper.write(out, notification);
       in = _invoke(out);

       return;
      }
      catch (RemarshalException ex) { continue; }
      catch (ApplicationException ex)
      {
         String uname = ex.getId();
         // Only a ManagementException is rebuilt from the reply; any other user exception id is
         // reported as UNKNOWN.
         if ( uname.equals(ManagementExceptionHelper.id() ) )
         {
         Throwable exc = ManagementExceptionHelper.read(ex.getInputStream());
         throw (ManagementException)exc;
         }

        throw new UNKNOWN("Unexpected User Exception;" + uname);
      }
      finally { _releaseReply(in); }
     }
    }

     ServantObject   servant = _servant_preinvoke("push_notification",
        _ListenerStub._opsClass);

     // With no usable local servant the loop restarts and may go remote instead.
     if (servant == null)
     {
		 		continue;
     }

      try
      {
        ListenerOperations _self =
            (ListenerOperations) servant.servant;
         _self.push_notification( notification);
        return;
      }
      finally { _servant_postinvoke(servant); }
     }
    }
  /**
   * Loads the class specified.
   */
  static Class loadClass(String className)
  {
    // A missing class is raised as NoClassDefFoundError while this stub class initializes.
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
