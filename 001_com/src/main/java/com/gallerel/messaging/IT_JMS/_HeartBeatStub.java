/*
 * Client-side CORBA proxy for a heartbeat check. isAlive either sends a remote "isAlive" request
 * and reads back a boolean, or calls the colocated servant directly.
 */
package com.gallerel.messaging.IT_JMS;

public class _HeartBeatStub extends org.omg.CORBA.portable.ObjectImpl

  implements com.gallerel.messaging.IT_JMS.HeartBeat
{

  public boolean isAlive()
  {
    // Each pass re-checks locality and repeats until a result returns or an exception escapes.
    while(true) { if(!_is_local())
      {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          org.omg.CORBA.portable.OutputStream _output = _request("isAlive", true);
          // A RemarshalException from here is swallowed, so the loop resends the request.
          _input = _invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        }
        catch(org.omg.CORBA.portable.RemarshalException _rm) {
        }
        catch (org.omg.CORBA.portable.ApplicationException _ax)
        {
          String _id = _ax.getId();
          // The operation declares no user exceptions, so any such exception is reported as
          // UNKNOWN with its repository id.
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally {
          _releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isAlive", _opsClass);
        // Null means the ORB refused local dispatch, so retry.
        if(_so == null) continue;
        HeartBeatOperations _self = (HeartBeatOperations)_so.servant;
        try {
          boolean bool = _self.isAlive();
          return bool;
        } finally {
          // Ends the local call begun by the preinvoke, even when isAlive throws.
          _servant_postinvoke(_so);
        }
      }
    }
  }

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = { 
    "IDL:iona.com/IT_JMS/HeartBeat:1.0"};

  public String[] _ids()
  { 
    return _interfaces;
  } 

 // Operations interface class, loaded by name once and cached
 public static final java.lang.Class _opsClass = _HeartBeatStub.cachedOpsClass == null ? (_HeartBeatStub.cachedOpsClass = loadClass("com.gallerel.messaging.IT_JMS.HeartBeatOperations")) : _HeartBeatStub.cachedOpsClass;
 static java.lang.Class cachedOpsClass;

	static java.lang.Class loadClass(java.lang.String className)
		  {
		    try {
		      // A missing class surfaces as NoClassDefFoundError during static initialisation.
		      return java.lang.Class.forName(className);
		   } catch(java.lang.ClassNotFoundException e) {
		     throw new java.lang.NoClassDefFoundError(e.getMessage());
		   }
		  }
}
