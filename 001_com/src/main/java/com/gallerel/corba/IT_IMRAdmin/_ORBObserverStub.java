/*
 * Client-side proxy for the ORBObserver interface. When _is_local reports the target is in the
 * same process, each of its three notification methods calls the servant directly. Otherwise the
 * method marshals a request through the ORB. A remote call loops on RemarshalException, and a
 * local call loops when _servant_preinvoke returns null. Either retry restarts the whole attempt,
 * so local or remote is chosen afresh. _opsClass, resolved once through loadClass, tells
 * _servant_preinvoke which operations type the local servant must implement.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class _ORBObserverStub extends org.omg.CORBA.portable.ObjectImpl
  implements ORBObserver
{
  /**
   * orbObserverOperationsClass is declared further down without an initializer, so it still holds
   * null here and loadClass fills it.
   */
  public static final java.lang.Class _opsClass = (_ORBObserverStub.orbObserverOperationsClass != null
                                                  ? _ORBObserverStub.orbObserverOperationsClass
                                                  : (_ORBObserverStub.orbObserverOperationsClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations")));
  /**
   * The single repository id that _ids reports for this proxy.
   */
  public static final String[] _interfaces = {
    "IDL:iona.com/IT_IMRAdmin/ORBObserver:1.0"
  };

  public String[] _ids()
  {
    return _interfaces;
  }

  public void add_notify(com.gallerel.corba.IT_IMRAdmin.ORB new_orb)
  {
    
      while(true)
      {
        if(!this._is_local())
        {
		    org.omg.CORBA.portable.OutputStream _output = null;
		    org.omg.CORBA.portable.InputStream _input = null;
		    try
		    {
		        // The true argument requests a response, so the call waits for a reply even though
		        // the operation returns nothing.
		        _output = this._request("add_notify",true);
		        ORBHelper.write(_output, new_orb);
		        // The reply body is empty. _input is kept only so that the finally block can
		        // release it.
		        _input = this._invoke(_output);
		        return;
		    }
		    catch(org.omg.CORBA.portable.RemarshalException _rm)
		    {
		        // retry the request
		        continue;
		    }
		    catch(org.omg.CORBA.portable.ApplicationException _ax)
		    {
		      // The interface declares no user exceptions, so any that arrives is reported as
		      // UNKNOWN with its repository id appended.
		      String _exception_id = _ax.getId();
		      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
		    }
		    finally
		    {
		        // Runs on success, on retry and on throw. _input is still null if _invoke never
		        // returned.
		        this._releaseReply(_input);
		    }
        }
        else
        {
          // A null result means the local shortcut is unavailable for this call. The loop then
          // starts again and re-checks _is_local.
          org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_notify", _opsClass);
          if(_so == null)
            continue;
          com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations)_so.servant;
          try
          {
            _self.add_notify(new_orb);
          }
          finally
          {
            // Releases the servant after every successful preinvoke, even when the notification
            // throws.
            _servant_postinvoke(_so);
          }
        }
        // Only the local path reaches this line, because the remote path leaves through return.
        break;
      }
    
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError. A missing operations interface
   * therefore fails initialization of this stub class.
   */
  static java.lang.Class loadClass(java.lang.String className)
  {
    try
    {
      return java.lang.Class.forName(className);
    }
    catch(java.lang.ClassNotFoundException forName)
    {
      throw new java.lang.NoClassDefFoundError(forName.getMessage());
    }
  }

  /**
   * Same flow as add_notify, under the operation name "modify_notify".
   */
  public void modify_notify(com.gallerel.corba.IT_IMRAdmin.ORB new_info)
  {
    
      while(true)
      {
        if(!this._is_local())
        {
					    org.omg.CORBA.portable.OutputStream _output = null;
					    org.omg.CORBA.portable.InputStream _input = null;
					    try
					    {
					        _output = this._request("modify_notify",true);
					        ORBHelper.write(_output, new_info);
					        _input = this._invoke(_output);
					        return;
					    }
					    catch(org.omg.CORBA.portable.RemarshalException _rm)
					    {
					        // retry the request
					        continue;
					    }
					    catch(org.omg.CORBA.portable.ApplicationException _ax)
					    {
					      String _exception_id = _ax.getId();
					      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					    }
					    finally
					    {
					        this._releaseReply(_input);
					    }
        }
        else
        {
          org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("modify_notify", _opsClass);
          if(_so == null)
            continue;
          com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations)_so.servant;
          try
          {
            _self.modify_notify(new_info);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
        break;
      }
    
  }

  static java.lang.Class orbObserverOperationsClass;

  /**
   * Same flow as add_notify, but it marshals a plain string instead of an ORB structure.
   */
  public void remove_notify(String name)
  {
    
      while(true)
      {
        if(!this._is_local())
        {
					    org.omg.CORBA.portable.OutputStream _output = null;
					    org.omg.CORBA.portable.InputStream _input = null;
					    try
					    {
					        _output = this._request("remove_notify",true);
					        _output.write_string(name);
					        _input = this._invoke(_output);
					        return;
					    }
					    catch(org.omg.CORBA.portable.RemarshalException _rm)
					    {
					        // retry the request
					        continue;
					    }
					    catch(org.omg.CORBA.portable.ApplicationException _ax)
					    {
					      String _exception_id = _ax.getId();
					      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					    }
					    finally
					    {
					        this._releaseReply(_input);
					    }
        }
        else
        {
          org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_notify", _opsClass);
          if(_so == null)
            continue;
          com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations)_so.servant;
          try
          {
            _self.remove_notify(name);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
        }
        break;
      }
    
  }
}
