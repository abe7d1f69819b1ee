/*
 * Server-side skeleton for ActiveProcessObserver: the ORB hands each request to _invoke, which
 * looks the operation name up in a static map of reflective Method objects and calls the matching
 * static dispatcher. Each dispatcher reads its one argument, calls the abstract operation on this
 * servant, and returns an empty reply from the ResponseHandler. Subclasses supply add_notify,
 * modify_notify and remove_notify; the map is shared by all servants and filled when the class
 * loads.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public abstract class ActiveProcessObserverPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverOperations
{
  /**
   * Maps operation name to Method; _invoke reads it for every request, and it is written only
   * while the class initializes.
   */
  static private java.util.HashMap _ActiveProcessObserver_hashtable;	
static {
		// If filling throws an Exception, the trace is printed and the map stays partly filled, so
		// operations missing from it later fail in _invoke with BAD_OPERATION; a
		// NoClassDefFoundError from loadClass is not caught and stops class initialization.
		try {
			_ActiveProcessObserver_hashtable = new java.util.HashMap();
			_ActiveProcessObserver_init_hash(_ActiveProcessObserver_hashtable);
		} catch( Exception e ) {
			e.printStackTrace();
			}
		}
		
		public ActiveProcessObserverPOA() {
		}
		
		// maps each operation name to its static dispatch method
		static public void _ActiveProcessObserver_init_hash(java.util.HashMap h) {
			// Parameter types each dispatcher must declare, in this order, for getDeclaredMethod
			// to find it; each Class is loaded once and kept in the static fields below.
			Class args[] = { inputStreamClass != null ? inputStreamClass:(inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
				responseHandlerClass != null ? responseHandlerClass:(responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
				operationsClass != null ? operationsClass:(operationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverOperations"))};
			
			try {
			  h.put( "add_notify", (observerPoaClass != null ? observerPoaClass:(observerPoaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverPOA"))).getDeclaredMethod( "_add_notify_static", args ));
      } catch (java.lang.NoSuchMethodException e) {
			  throw new org.omg.CORBA.BAD_OPERATION();
			}
			try {
			  h.put( "remove_notify", (observerPoaClass != null ? observerPoaClass:(observerPoaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverPOA"))).getDeclaredMethod( "_remove_notify_static", args ));
      } catch (java.lang.NoSuchMethodException e) {
			  throw new org.omg.CORBA.BAD_OPERATION();
			}
			try {
			  h.put( "modify_notify", (observerPoaClass != null ? observerPoaClass:(observerPoaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverPOA"))).getDeclaredMethod( "_modify_notify_static", args ));
      } catch (java.lang.NoSuchMethodException e) {
			  throw new org.omg.CORBA.BAD_OPERATION();
			}
			}
		
		
		public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver _this() {
			return com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverHelper.narrow(super._this_object());
		}
		
		public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver _this(org.omg.CORBA.ORB orb) {
			return com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverHelper.narrow(super._this_object(orb));
		}
		

  /**
   * These fields have no initializer, so the values the static block above sets, since it runs
   * first, are kept; an explicit "= null" here would reset them after it.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class operationsClass;
  static Class observerPoaClass;


  public static org.omg.CORBA.portable.OutputStream _add_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverOperations operations)
  {
// return value
  org.omg.CORBA.portable.OutputStream _output = null;
// arguments
  com.gallerel.corba.IT_LocatorAdmin.ActiveProcess new_process = null;
      new_process = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.read (_input);
      // The reply is created only after the operation returns, so an exception from add_notify
      // leaves no normal reply.
      operations.add_notify (new_process);
      _output = handler.createReply();
    return _output;
  }


  public static org.omg.CORBA.portable.OutputStream _modify_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverOperations operations)
  {
// return value
  org.omg.CORBA.portable.OutputStream _output = null;
// arguments
  com.gallerel.corba.IT_LocatorAdmin.ActiveProcess new_info = null;
      new_info = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.read (_input);
      operations.modify_notify (new_info);
      _output = handler.createReply();
    return _output;
  }


  public static org.omg.CORBA.portable.OutputStream _remove_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverOperations operations)
  {
// return value
  org.omg.CORBA.portable.OutputStream _output = null;
// arguments
  java.lang.String removed_process = null;
      // remove_notify names the process by a string, not by an ActiveProcess reference.
      removed_process = _input.read_string ();
      operations.remove_notify (removed_process);
      _output = handler.createReply();
    return _output;
  }

	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
			} catch( ClassNotFoundException forName) {
				throw new NoClassDefFoundError( forName.getMessage());
				} 
			}
  public org.omg.CORBA.portable.OutputStream _invoke (String opName,
                                org.omg.CORBA.portable.InputStream _input,
                                org.omg.CORBA.portable.ResponseHandler handler)
                                {
                // Slot order matches the Class array used for lookup: input stream, response
                // handler, then this servant as the operations target.
                Object args[] = { null, null, null };
				args[0] = _input;
				args[1] = handler;
				args[2] = this;
				
				java.lang.reflect.Method meth = (java.lang.reflect.Method)_ActiveProcessObserver_hashtable.get(opName);
				if( meth == null) {
					// A name not in the map, such as a misspelled operation, is rejected with
					// BAD_OPERATION.
					throw new org.omg.CORBA.BAD_OPERATION();
				}
				Object returnValue = null;
				try {
					// The dispatchers are static, so reflection ignores the receiver passed here.
					returnValue = meth.invoke(this,args);
					} catch( java.lang.reflect.InvocationTargetException ite) {
						// Unwraps the exception raised inside the dispatcher so the ORB sees it
						// rather than the reflection wrapper.
						throw (RuntimeException)ite.getTargetException();
						}	catch( IllegalAccessException e) {
							throw new org.omg.CORBA.BAD_OPERATION();
							}
				return (org.omg.CORBA.portable.OutputStream)returnValue;
				
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Reports only the observer's own repository id.
    String _ob_ids[] =
      {
        "IDL:iona.com/IT_LocatorAdmin/ActiveProcessObserver:1.0"
        };
    return _ob_ids;
  }

  public abstract void add_notify (com.gallerel.corba.IT_LocatorAdmin.ActiveProcess new_process);

  public abstract void modify_notify (com.gallerel.corba.IT_LocatorAdmin.ActiveProcess new_info);

  public abstract void remove_notify (java.lang.String removed_process);

}
