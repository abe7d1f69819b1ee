/*
 * Server-side skeleton that turns incoming CORBA requests for the replicator interface into calls
 * on a subclass's implementation. A static initializer fills a shared map from operation name to a
 * reflective Method for one of six static dispatch methods. _invoke looks up the request's
 * operation name and calls that method with the input stream, the response handler and this
 * servant, then returns the reply stream the method builds. Each dispatch method reads any
 * arguments, calls the matching abstract operation, asks the handler for a reply and writes the
 * result onto it. The map is built once when the class loads and is only read afterwards.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ReplicatorPOA extends Servant implements InvokeHandler, com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations
{

  /**
   * Class objects cached so that classForName runs at most once per name; each stays null until
   * _Replicator_init_hash first needs it.
   */
  static Class inputStreamClass, responseHandlerClass, replicatorOperationsClass, replicatorPOAClass;
  /**
   * Maps an operation name as it arrives in a request (push, or _get_ followed by an attribute
   * name) to the static method that handles it; shared by all instances.
   */
  private static HashMap _Replicator_hashtable;
  static
  {
	  // Exceptions from building the map are printed rather than rethrown, so the class still
	  // loads with whatever entries were added before the failure, and operations without an entry
	  // later fail in _invoke with BAD_OPERATION. A NoClassDefFoundError from classForName is an
	  // Error and is not caught here.
	  try
	  {
		_Replicator_hashtable = new java.util.HashMap();
		_Replicator_init_hash (_Replicator_hashtable);
	  }
	  catch (Exception excep)
	  {
		excep.printStackTrace();
	  }
  }
  
  /**
   * Loads a class by name and turns the checked ClassNotFoundException into an unchecked
   * NoClassDefFoundError, so it can be called inside the conditional expressions below.
   */
  static Class classForName(String className)
  {
	  try
	  {
		return Class.forName( className );
	  }
	  catch (ClassNotFoundException forName)
	  {
		throw new NoClassDefFoundError(forName.getMessage());
	  }
  }
  
  /**
   * Every handler has the same signature (InputStream, ResponseHandler, ReplicatorOperations), so
   * one params array serves each getDeclaredMethod lookup. A handler not found under that name and
   * signature raises BAD_OPERATION and stops the registrations after it.
   */
  public static void _Replicator_init_hash (HashMap _hash)
  {
		// Setup parameters
   		Class[] params =
		{
		  (inputStreamClass != null)? inputStreamClass : (inputStreamClass = classForName ("org.omg.CORBA.portable.InputStream")),
		  (responseHandlerClass != null)? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
		  (replicatorOperationsClass != null)? replicatorOperationsClass : (replicatorOperationsClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations"))
		}; 
		
		try 
		{
		  // The POA class is resolved on the first lookup and then reused by the later blocks
		  // through the cached field.
		  Class replicatorPOAClass2 = replicatorPOAClass != null ? replicatorPOAClass : (replicatorPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorPOA"));
          
		  _hash.put("push", replicatorPOAClass2.getDeclaredMethod( "_push_static", params ));
        }       
		catch (java.lang.NoSuchMethodException e)
        {
          throw new org.omg.CORBA.BAD_OPERATION();
        }      
		 
		try 
		{
		  Class replicatorPOAClass2 = replicatorPOAClass != null ? replicatorPOAClass : (replicatorPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorPOA"));
          
		  // Attribute reads arrive as _get_ plus the attribute name, e.g. _get_slave_push_if, and
		  // map to a handler whose name has one more leading underscore.
		  _hash.put("_get_slave_push_if", replicatorPOAClass2.getDeclaredMethod( "__get_slave_push_if_static", params ));
        }       
		catch (java.lang.NoSuchMethodException e)
        {
          throw new org.omg.CORBA.BAD_OPERATION();
        }       

		try 
		{		
		  Class replicatorPOAClass2 = replicatorPOAClass != null ? replicatorPOAClass : (replicatorPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorPOA"));

		  _hash.put("_get_master_pull_if", replicatorPOAClass2.getDeclaredMethod( "__get_master_pull_if_static", params ));
        }       
		catch (java.lang.NoSuchMethodException e)
        {
          throw new org.omg.CORBA.BAD_OPERATION();
        }      
		  
		try 
		{
		  Class replicatorPOAClass2 = replicatorPOAClass != null ? replicatorPOAClass : (replicatorPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorPOA"));
          
		  _hash.put("_get_repos_write_if", replicatorPOAClass2.getDeclaredMethod( "__get_repos_write_if_static", params ));
        }       
		catch (java.lang.NoSuchMethodException e)
        {
          throw new org.omg.CORBA.BAD_OPERATION();
        }      
				
		try 
		{
		  Class replicatorPOAClass2 = replicatorPOAClass != null ? replicatorPOAClass : (replicatorPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorPOA"));
          
		  _hash.put("_get_link_write_if", replicatorPOAClass2.getDeclaredMethod( "__get_link_write_if_static", params ));
        }       
		catch (java.lang.NoSuchMethodException e)
        {
          throw new org.omg.CORBA.BAD_OPERATION();
        }      
		
		try 
		{
		  Class replicatorPOAClass2 = replicatorPOAClass != null ? replicatorPOAClass : (replicatorPOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorPOA"));
          
		  _hash.put("_get_admin_write_if", replicatorPOAClass2.getDeclaredMethod( "__get_admin_write_if_static", params ));
        }       
		catch (java.lang.NoSuchMethodException e)
        {
          throw new org.omg.CORBA.BAD_OPERATION();
        }      
	}
  
  /**
   * Reads the single any argument, hands it to the implementation, and returns a reply with no
   * body because push returns nothing.
   */
  public static OutputStream _push_static (InputStream _input, ResponseHandler handler, com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _obj)
  {
    OutputStream _output = null;
    Any repl_item = _input.read_any();
    _obj.push(repl_item);
    _output = handler.createReply();
    return _output;
  }  

  /**
   * The attribute read takes no arguments, so the input stream is left unread; the returned
   * reference is marshalled onto the reply by its helper, and the remaining getters follow the
   * same steps.
   */
  public static OutputStream __get_slave_push_if_static (InputStream _input, ResponseHandler handler, com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _obj)
  {
    OutputStream _output = null;
    SlavePush _result = _obj.slave_push_if();
    _output = handler.createReply();
    SlavePushHelper.write (_output, _result);	
    return _output;
  }  
  
  public static OutputStream __get_master_pull_if_static (InputStream _input, ResponseHandler handler, com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _obj)
  {
    OutputStream _output = null;
    MasterPull _result = _obj.master_pull_if();
    _output = handler.createReply();
    MasterPullHelper.write (_output, _result);	
    return _output;    
  }
  
  public static OutputStream __get_repos_write_if_static (InputStream _input, ResponseHandler handler, com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _obj)
  {
    OutputStream _output = null;
    ServiceTypeRepositoryWrite _result = _obj.repos_write_if();
    _output = handler.createReply();
    ServiceTypeRepositoryWriteHelper.write (_output, _result);	
    return _output;    
  }
  
  public static OutputStream __get_link_write_if_static (InputStream _input, ResponseHandler handler, com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _obj)
  {
    OutputStream _output = null;
    LinkWrite _result = _obj.link_write_if();
    _output = handler.createReply();
    LinkWriteHelper.write (_output, _result);	
    return _output;
  }
  
  public static OutputStream __get_admin_write_if_static (InputStream _input, ResponseHandler handler, com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _obj)
  {
    OutputStream _output = null;
    AdminWrite _result = _obj.admin_write_if ();
    _output = handler.createReply();
    AdminWriteHelper.write (_output, _result);	
    return _output;        
  }
  
  // Methods for invoking operations
  public OutputStream _invoke (String opName, InputStream input, ResponseHandler handler)
  {
    // The order must match the params array used when the handlers were looked up: input stream,
    // response handler, then this servant as the ReplicatorOperations to call.
    Object _params[] = {input, handler, this};
    
	// An unknown operation name, or one whose handler was never registered, yields null and is
	// reported to the caller as BAD_OPERATION.
	Method _meth = (Method)_Replicator_hashtable.get( opName );
	
    if ( _meth == null )
	  throw new org.omg.CORBA.BAD_OPERATION();
	  
	Object return_value = null;
	try
	{
	  // The handlers are static, so Method.invoke ignores the receiver passed here; the servant
	  // reaches the handler through _params.
	  return_value = _meth.invoke( this, _params );
	}
	catch (java.lang.reflect.InvocationTargetException ite)
	{
	  // The implementation's own exception is rethrown in place of the reflection wrapper, so a
	  // CORBA system exception it throws reaches the ORB as itself.
	  throw (java.lang.RuntimeException)ite.getTargetException();
	}
	catch (java.lang.IllegalAccessException iae)
	{
	  throw new org.omg.CORBA.BAD_OPERATION();
	}
    return (OutputStream)return_value;
  
  }

  /**
   * Reports the single repository id this servant implements, whatever POA or object id is passed.
   */
  public String[] _all_interfaces (POA poa, byte[] objectId)
  {
    String[] ids = { "IDL:iona.com/IT_TraderReplication/Replicator:1.0" };
    return ids;
  }

  /**
   * Gets this servant's object reference through Servant._this_object and narrows it to the typed
   * Replicator interface.
   */
  public Replicator _this()
  {
    return ReplicatorHelper.narrow(_this_object());
  }

  /**
   * Same, but obtains the reference through the given ORB.
   */
  public Replicator _this(ORB orb)
  {
    return ReplicatorHelper.narrow(_this_object(orb));
  }

  /**
   * Left to subclasses; the static dispatch methods reach these through their ReplicatorOperations
   * parameter.
   */
  public abstract AdminWrite admin_write_if();

  public abstract LinkWrite link_write_if();

  public abstract MasterPull master_pull_if();

  public abstract void push(Any repl_item);

  public abstract ServiceTypeRepositoryWrite repos_write_if();

  public abstract SlavePush slave_push_if();

 } // class ReplicatorPOA
