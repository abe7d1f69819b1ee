/*
 * Client-side proxy for a remote SSO handler whose create_token call returns a token string,
 * either over the ORB or, for a colocated object, by calling the servant between
 * _servant_preinvoke and _servant_postinvoke.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public class _CorbaSSOHandlerStub extends org.omg.CORBA.portable.ObjectImpl
  implements com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler
{
  public static final Class _opsClass = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerOperations.class;
  public static final String[] _interfaces = { 
    "IDL:iona.com/IT_CORBA_SSO/CorbaSSOHandler:1.0"
  };
  public _CorbaSSOHandlerStub() 
  {
    super();
  } // ctor


  public String create_token(org.omg.CORBA.Object reference) throws com.gallerel.corba.IT_CORBA_SSO.SSOTokenCreationException
  {
    if (! _is_local())
      while(true) 
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try 
        {
          // The second argument true asks for a reply, which is needed to read the token back.
          org.omg.CORBA.portable.OutputStream _out = _request("create_token", true);
          _out.write_Object (reference);
          _in = _invoke(_out);
          String _return = com.gallerel.corba.IT_CORBA_SSO.SSOTokenHelper.read(_in);
          return _return;

        }
        catch(org.omg.CORBA.portable.RemarshalException _exception) 
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _exception) 
        {
          String _exception_id = _exception.getId();
          // The reply stream starts at the repository id, which the helper's read skips, so
          // matching the id here lets the declared exception be rethrown with its reason; other
          // ids become UNKNOWN.
          if (_exception_id.equals(com.gallerel.corba.IT_CORBA_SSO.SSOTokenCreationExceptionHelper.id()))
            throw com.gallerel.corba.IT_CORBA_SSO.SSOTokenCreationExceptionHelper.read(_exception.getInputStream());
          else 
               throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
        }
        finally 
        {
          _releaseReply(_in);
        } // end try/catch/finally block
      } // end while(true)
    org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_token", _opsClass);
    if (_so == null) 
    {
      // No servant was available for the local call, so the method restarts and rechecks whether
      // the object is local.
      return create_token(reference);
    } // end if
    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerOperations _localServant = (com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerOperations)_so.servant;
    try 
    {
      String _return = _localServant.create_token(reference);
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
} // class _CorbaSSOHandlerStub
