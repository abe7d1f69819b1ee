/*
 * Client stub for an audit decision object: audit_needed asks whether an event with the given type
 * and selector values must be audited, and audit_channel fetches the channel that records such
 * events. Both methods loop until a call completes, choosing on each pass between a marshalled
 * remote request and a direct call on a local servant obtained from _servant_preinvoke. Remote
 * replies are read as a boolean or, through AuditChannelHelper, as an AuditChannel object
 * reference.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _AuditDecisionStub extends ObjectImpl
  implements AuditDecision
{
  /**
   * Evaluated during class initialization while opsClassCache is still null, so loadClass runs
   * once and its result fills both fields.
   */
  public static final Class _opsClass = (_AuditDecisionStub.opsClassCache == null) ? 
    (_AuditDecisionStub.opsClassCache = loadClass("org.omg.SecurityLevel2.AuditDecisionOperations")) : _AuditDecisionStub.opsClassCache;

  public boolean audit_needed(org.omg.Security.AuditEventType audit_event_type, org.omg.Security.SelectorValue[] selector_vals)
  {
    boolean $result = false;
    while (true)
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
        {
          OutputStream out = _request("audit_needed", true);
          org.omg.Security.AuditEventTypeHelper.write(out, audit_event_type);
          org.omg.Security.SelectorValueListHelper.write(out, selector_vals);
          in = _invoke(out);
          $result = in.read_boolean();
          break;
        }
        catch (RemarshalException remarshal)
        {
          // The ORB asked for the request to be resent; the finally block releases the reply
          // first, then the loop builds a new request.
          continue;
        }
        catch (ApplicationException ex)
        {
          String ex_id = ex.getId();
          // No user exceptions are declared here, so any one in a reply becomes UNKNOWN with its
          // repository id.
          throw new UNKNOWN("Unexpected User Exception;" + ex_id);
        }
        finally
        {
          _releaseReply(in);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("audit_needed", _opsClass);
        if (so == null) {
          continue;
        }
        AuditDecisionOperations _self = (AuditDecisionOperations)so.servant;
        try
        {
          return _self.audit_needed(audit_event_type, selector_vals);
        }
        finally
        {
          _servant_postinvoke(so);
        }
      }
    return $result;
  }

  public AuditChannel audit_channel()
  {
    AuditChannel $result = null;
    while (true)
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
        {
          // The attribute is requested under the getter name _get_audit_channel, whereas the local
          // path below uses audit_channel.
          OutputStream out = _request("_get_audit_channel", true);
          in = _invoke(out);
          $result = AuditChannelHelper.read(in);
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
        org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("audit_channel", _opsClass);
        if (so == null) {
          continue;
        }
        AuditDecisionOperations _self = (AuditDecisionOperations)so.servant;
        try
        {
          return _self.audit_channel();
        }
        finally
        {
          _servant_postinvoke(so);
        }
      }
    // Reached only through the break after a remote reply; local calls return from inside the
    // loop.
    return $result;
  }

  public static final String[] _interfaces = { "IDL:omg.org/SecurityLevel2/AuditDecision:1.0" };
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
