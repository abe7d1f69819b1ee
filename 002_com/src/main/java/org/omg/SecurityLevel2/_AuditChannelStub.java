/*
 * Client stub for an audit channel: audit_write sends one audit record and expects no result, and
 * audit_channel_id reads the channel's id attribute. Each method either marshals a request for a
 * remote object or calls the servant directly when the object is in-process, releasing the reply
 * or the servant in a finally block. The event type, credentials, time, selector values and opaque
 * event data are written in that fixed order, which the receiving side must read back the same
 * way.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _AuditChannelStub extends ObjectImpl
  implements AuditChannel
{
  public static final Class _opsClass = (_AuditChannelStub.opsClassCache == null) ? 
    (_AuditChannelStub.opsClassCache = loadClass("org.omg.SecurityLevel2.AuditChannelOperations")) : _AuditChannelStub.opsClassCache;

  public void audit_write(org.omg.Security.AuditEventType event_type, org.omg.SecurityLevel2.Credentials[] creds, org.omg.TimeBase.UtcT when, org.omg.Security.SelectorValue[] descriptors, byte[] event_specific_data)
  {
    while (true)
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
        {
          OutputStream out = _request("audit_write", true);
          org.omg.Security.AuditEventTypeHelper.write(out, event_type);
          org.omg.SecurityLevel2.CredentialsListHelper.write(out, creds);
          org.omg.Security.UtcTHelper.write(out, when);
          org.omg.Security.SelectorValueListHelper.write(out, descriptors);
          org.omg.Security.OpaqueHelper.write(out, event_specific_data);
          in = _invoke(out);
          // The reply carries no value, so nothing is read from it before returning.
          return;
        }
        catch (RemarshalException remarshal)
        {
        }
        catch (ApplicationException ex)
        {
          String ex_id = ex.getId();
          throw new UNKNOWN("Unexpected User Exception;" + ex_id);
        }
        finally
        {
          // Runs on every exit, including after a RemarshalException, whose empty handler lets the
          // while loop build and send a fresh request.
          _releaseReply(in);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("audit_write", _opsClass);
        if (so == null) {
          // No servant was handed out, so the loop checks _is_local() again and may take the
          // remote path.
          continue;
        }
        AuditChannelOperations _self = (AuditChannelOperations)so.servant;
        try
        {
          _self.audit_write(event_type, creds, when, descriptors, event_specific_data);
          // Returning here ends the loop; the finally block still runs _servant_postinvoke.
          return;
        }
        finally
        {
          _servant_postinvoke(so);
        }
      }
  }

  public int audit_channel_id()
  {
    int $result = 0;
    while (true)
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
        {
          // The attribute is fetched remotely under the getter name _get_audit_channel_id, while
          // the local path passes plain audit_channel_id to _servant_preinvoke.
          OutputStream out = _request("_get_audit_channel_id", true);
          in = _invoke(out);
          $result = org.omg.Security.AuditChannelIdHelper.read(in);
          break;
        }
        catch (RemarshalException remarshal)
        {
        }
        catch (ApplicationException ex)
        {
          String ex_id = ex.getId();
          throw new UNKNOWN("Unexpected UserException : " + ex_id);
        }
        finally
        {
          _releaseReply(in);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("audit_channel_id", _opsClass);
        if (so == null) {
          continue;
        }
        AuditChannelOperations _self = (AuditChannelOperations)so.servant;
        try
        {
          return _self.audit_channel_id();
        }
        finally
        {
          _servant_postinvoke(so);
        }
      }
    // Reached only through the break after a remote reply, since the local path returns from
    // inside the loop.
    return $result;
  }

  public static final String[] _interfaces = { "IDL:omg.org/SecurityLevel2/AuditChannel:1.0" };
  static Class opsClassCache;

  public String[] _ids()
  {
    return _interfaces;
  }

  static Class loadClass(String className)
  {
    try {
      return Class.forName(className); } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
