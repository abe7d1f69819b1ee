/*
 * Client-side proxy for a remote CORBA object: it reads the authentication_service attribute and
 * calls authenticate, either over the wire or directly on a servant in the same process. Each
 * method loops. When the object is remote, it marshals a request, invokes it, unmarshals the reply
 * and releases it. When the object is local, it obtains the servant through the ORB, casts it to
 * the operations interface and calls it in place. A remarshal signal or a refused local dispatch
 * both send control back to the top of the loop to try again.
 */
package com.gallerel.corba.IT_CSI;

public class _AuthenticateGSSUPCredentialsStub extends org.omg.CORBA.portable.ObjectImpl
  implements com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials
{
  /**
   * Operations interface handed to _servant_preinvoke, so the ORB can check that a local servant
   * can be cast to it before the stub does so.
   */
  public static final Class _opsClass = com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsOperations.class;

  /**
   * Repository id returned by _ids, which the ORB uses to identify the interface this stub
   * implements.
   */
  public static final String[] _interfaces = { "IDL:iona.com/IT_CSI/AuthenticateGSSUPCredentials:1.0" };

  public String authentication_service()
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
          // An attribute read travels as an operation named with the _get_ prefix; the true flag
          // asks for a reply, which carries only the string value.
          org.omg.CORBA.portable.OutputStream _os = _request("_get_authentication_service", true);
          _is = _invoke(_os);
          String _result = _is.read_string();
          return _result;
        }
        catch (org.omg.CORBA.portable.RemarshalException _rx)
        {
          // the request is sent again on the next pass
        }
        catch (org.omg.CORBA.portable.ApplicationException _ax)
        {
          String _id = _ax.getId();
          // authentication_service declares no user exceptions, so any ApplicationException from
          // the server is turned into the system exception UNKNOWN carrying its repository id.
          throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
        }
        finally
        {
          _releaseReply(_is);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("authentication_service", _opsClass);
        // A null ServantObject means the call cannot be dispatched locally right now, so the loop
        // repeats and checks _is_local again.
        if (_so == null)
          continue;
        com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsOperations _self = (com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsOperations)_so.servant;
        try
        {
          return _self.authentication_service();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  public boolean authenticate(String username, String password, String target_name, org.omg.CORBA.IntHolder error_code)
  {
    while (true)
    {
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _os = _request("authenticate", true);
          // Arguments go out in the order the server reads them: username, password, then
          // target_name. Reordering these writes would break the exchange.
          _os.write_string(username);
          _os.write_string(password);
          _os.write_string(target_name);
          _is = _invoke(_os);
          // The reply holds the boolean result first and the out parameter after it, so error_code
          // is filled only when a reply arrives without an exception.
          boolean _result = _is.read_boolean();
          error_code.value = org.omg.GSSUP.ErrorCodeHelper.read(_is);
          return _result;
        }
        catch (org.omg.CORBA.portable.RemarshalException _rx)
        {
          // the request is sent again on the next pass
        }
        catch (org.omg.CORBA.portable.ApplicationException _ax)
        {
          String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        finally
        {
          _releaseReply(_is);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("authenticate", _opsClass);
        if (_so == null)
          continue;
        com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsOperations _self = (com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsOperations)_so.servant;
        try
        {
          // The local call passes the caller's holder straight through, so the servant sets
          // error_code.value itself.
          return _self.authenticate(username, password, target_name, error_code);
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  public String[] _ids()
  {
    return _interfaces;
  }
}
