/*
 * Client-side proxy for a servlet locator, built on the same retry loop: each call either marshals
 * to the remote object or dispatches to a collocated servant checked against
 * ServletLocatorOperations. preinvoke yields the servlet and also a cookie through a holder, and
 * postinvoke is handed a cookie and a servlet. A ForwardRequest user exception from preinvoke is
 * decoded and rethrown, and other user exception ids become UNKNOWN.
 */
package com.gallerel.servlet.IT_ServletAdapter;

import javax.servlet.Servlet;

import org.omg.CORBA.portable.ServantObject;

public class _ServletLocatorStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.servlet.IT_ServletAdapter.ServletLocator, com.gallerel.servlet.IT_ServletAdapter.ServletManager
{
  public static final Class _opsClass;
  /**
   * Two ids, because this proxy answers to both the locator and the manager interface it
   * implements.
   */
  public static final String[] _interfaces = { "IDL:iona.com/IT_ServletAdapter/ServletLocator:1.0", "IDL:iona.com/IT_ServletAdapter/ServletManager:1.0" };

  public Servlet preinvoke(String servletId, com.gallerel.servlet.IT_ServletAdapter.ServletAdapter servletAdapter, String operation, com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHolder cookie) throws ForwardRequest
  {
    while(true) {
      if(!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request("preinvoke", true);
          // servletId, adapter and operation go out in this order. The cookie is an out parameter,
          // so nothing is written for it.
          ServletIdHelper.write($out, servletId);
          ServletAdapterHelper.write($out, servletAdapter);
          $out.write_string(operation);
          $in = _invoke($out);
          Servlet $result = ServletHelper.read($in);
          // The cookie is read after the return value, matching the order of the reply, and is
          // delivered by setting the caller's holder.
          cookie.value = com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHelper.read($in);
          return $result;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          // ForwardRequest is the only user exception decoded here.
          if (_id.equals(ForwardRequestHelper.id()))
            throw ForwardRequestHelper.read($ex.getInputStream());
          else
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply($in);
        }
      }

        ServantObject _so = _servant_preinvoke("preinvoke", _opsClass);
        if(_so == null) continue;
        ServletLocatorOperations servant = (ServletLocatorOperations)_so.servant;
        try {
          // On the local path the holder itself is passed on, so the servant fills in cookie.value
          // directly.
          return servant.preinvoke(servletId,servletAdapter,operation,cookie);
        }
        finally {
          _servant_postinvoke(_so);
        }
      }
  }

  public void postinvoke(String servletId, com.gallerel.servlet.IT_ServletAdapter.ServletAdapter servletAdapter, String operation, java.lang.Object cookie, Servlet servlet)
  {
    while(true) {
      if(!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request("postinvoke", true);
          ServletIdHelper.write($out, servletId);
          ServletAdapterHelper.write($out, servletAdapter);
          $out.write_string(operation);
          $in = _invoke($out);
          return;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          // postinvoke declares no user exceptions, so any id is reported as UNKNOWN.
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply($in);
        }
      }

        ServantObject _so = _servant_preinvoke("postinvoke", _opsClass);
        if(_so == null) continue;
        ServletLocatorOperations servant = (ServletLocatorOperations)_so.servant;
        try {
          servant.postinvoke(servletId,servletAdapter,operation,cookie,servlet);
        }
        finally {
          _servant_postinvoke(_so);
        }
      }
  }

  public String[] _ids()
  {
    // Shared static array, not a copy.
    return _interfaces;
  }

  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static
  {
    _opsClass = loadClass("com.gallerel.servlet.IT_ServletAdapter.ServletLocatorOperations");
  }

}
