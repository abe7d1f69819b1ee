/*
 * Client-side proxy for a remote handler factory. Each call either marshals a request through the
 * ORB or, when the object is colocated, calls the servant directly. Remote calls build a request,
 * send it with _invoke, decode the reply and release the reply stream. The local path gets the
 * servant from _servant_preinvoke and pairs it with _servant_postinvoke.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public class _CorbaSSOHandlerFactoryStub extends org.omg.CORBA.portable.ObjectImpl
  implements com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory
{
  public static final Class _opsClass = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryOperations.class;
  public static final String[] _interfaces = { 
    "IDL:iona.com/IT_CORBA_SSO/CorbaSSOHandlerFactory:1.0"
  };
  public _CorbaSSOHandlerFactoryStub() 
  {
    super();
  } // ctor


  public com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler create_sso_handler(org.omg.CORBA.Object sso_reference)
  {
    // For a reference that is not colocated, the loop repeats the request each time the ORB throws
    // RemarshalException; it leaves only by returning or throwing.
    if (! _is_local())
      while(true) 
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try 
        {
          org.omg.CORBA.portable.OutputStream _out = _request("create_sso_handler", true);
          _out.write_Object (sso_reference);
          _in = _invoke(_out);
          com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler _return = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.read(_in);
          return _return;

        }
        catch(org.omg.CORBA.portable.RemarshalException _exception) 
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _exception) 
        {
          String _exception_id = _exception.getId();
          // This operation declares no user exceptions, so any application exception is reported
          // as UNKNOWN carrying its repository id.
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
        }
        finally 
        {
          // Runs on every exit from the try, including continue, so each attempt's reply stream is
          // released.
          _releaseReply(_in);
        } // end try/catch/finally block
      } // end while(true)
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_sso_handler", _opsClass);
    if (_so == null) 
    {
      // A null ServantObject means the local call cannot be made; re-entering the method checks
      // _is_local again, so the remote path can be taken.
      return create_sso_handler(sso_reference);
    } // end if
    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryOperations _localServant = (com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryOperations)_so.servant;
    try 
    {
      com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler _return = _localServant.create_sso_handler(sso_reference);
      return _return;
    }
    finally 
    {
      _servant_postinvoke(_so);
    }
  }

  public String sso_manager_initial_refererence()
  {
    if (! _is_local())
      while(true) 
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try 
        {
          // The value is fetched as an IDL attribute, so the request uses the _get_ prefixed
          // operation name and carries no arguments.
          org.omg.CORBA.portable.OutputStream _out = _request("_get_sso_manager_initial_refererence", true);
          _in = _invoke(_out);
          String _return = _in.read_string();
          return _return;

        }
        catch(org.omg.CORBA.portable.RemarshalException _exception) 
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _exception) 
        {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
        }
        finally 
        {
          _releaseReply(_in);
        } // end try/catch/finally block
      } // end while(true)
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("sso_manager_initial_refererence", _opsClass);
    if (_so == null) 
    {
      return sso_manager_initial_refererence();
    } // end if
    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryOperations _localServant = (com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryOperations)_so.servant;
    try 
    {
      String _return = _localServant.sso_manager_initial_refererence();
      return _return;
    }
    finally 
    {
      _servant_postinvoke(_so);
    }
  }

  public String[] _ids() 
  {
    return _interfaces;
  }
} // class _CorbaSSOHandlerFactoryStub
