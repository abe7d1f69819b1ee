/*
 * Client-side proxy for a remote SSO manager whose only call, get_sso_service, returns an untyped
 * object reference, either from a marshalled request or from a colocated servant.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public class _CorbaSSOManagerStub extends org.omg.CORBA.portable.ObjectImpl
  implements com.gallerel.corba.IT_CORBA_SSO.CorbaSSOManager
{
  public static final Class _opsClass = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOManagerOperations.class;
  public static final String[] _interfaces = { 
    "IDL:iona.com/IT_CORBA_SSO/CorbaSSOManager:1.0"
  };
  public _CorbaSSOManagerStub() 
  {
    super();
  } // ctor


  public org.omg.CORBA.Object get_sso_service()
  {
    // Remote path: retries on RemarshalException, turns any application exception into UNKNOWN
    // since none is declared, and releases the reply stream after each attempt.
    if (! _is_local())
      while(true) 
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try 
        {
          org.omg.CORBA.portable.OutputStream _out = _request("get_sso_service", true);
          _in = _invoke(_out);
          // The reference is returned without narrowing; callers must narrow it to the interface
          // they expect.
          org.omg.CORBA.Object _return = _in.read_Object ();
          return _return;

        }
        catch(org.omg.CORBA.portable.RemarshalException _exception) 
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _exception) 
        {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
        }
        finally 
        {
          _releaseReply(_in);
        } // end try/catch/finally block
      } // end while(true)
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_sso_service", _opsClass);
    if (_so == null) 
    {
      // Without a servant the call is retried from the top, re-evaluating whether the object is
      // local.
      return get_sso_service();
    } // end if
    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOManagerOperations _localServant = (com.gallerel.corba.IT_CORBA_SSO.CorbaSSOManagerOperations)_so.servant;
    try 
    {
      org.omg.CORBA.Object _return = _localServant.get_sso_service();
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
} // class _CorbaSSOManagerStub
