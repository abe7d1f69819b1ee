/*
 * Client stub that forwards access_allowed either to a remote object over the ORB or directly to
 * an in-process servant. Remotely it writes the credentials sequence, the target reference and the
 * two identifier strings in that order, then reads a boolean reply, so the receiving side must
 * unmarshal in the same order. The loop repeats the attempt when the ORB asks for remarshalling or
 * when no local servant is handed out.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.IdentifierHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _AccessDecisionStub extends ObjectImpl
  implements AccessDecision
{
  /**
   * Runs during class initialization while opsClassCache still holds its default null, so the
   * operations interface is loaded once and stored in both fields.
   */
  public static final Class _opsClass = (_AccessDecisionStub.opsClassCache == null) ? 
    (_AccessDecisionStub.opsClassCache = loadClass("org.omg.SecurityLevel2.AccessDecisionOperations")) : _AccessDecisionStub.opsClassCache;

  public boolean access_allowed(org.omg.SecurityLevel2.Credentials[] creds, org.omg.CORBA.Object target, String operation, String rights)
  {
    boolean $result = false;
    while (true)
      if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream in = null;
        try
        {
          OutputStream out = _request("access_allowed", true);
          org.omg.SecurityLevel2.CredentialsListHelper.write(out, creds);
          out.write_Object(target);
          IdentifierHelper.write(out, operation);
          IdentifierHelper.write(out, rights);
          in = _invoke(out);
          $result = in.read_boolean();
          break;
        }
        catch (RemarshalException remarshal)
        {
          continue;
        }
        catch (ApplicationException ex)
        {
          String ex_id = ex.getId();
          // The Java signature declares no user exceptions, so any one in a reply becomes the
          // system exception UNKNOWN carrying its repository id.
          throw new UNKNOWN("Unexpected User Exception;" + ex_id);
        }
        finally
        {
          _releaseReply(in);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("access_allowed", _opsClass);
        // A null servant sends control back to the loop, which checks _is_local() again.
        if (so == null) {
          continue;
        }
        AccessDecisionOperations _self = (AccessDecisionOperations)so.servant;
        try
        {
          return _self.access_allowed(creds, target, operation, rights);
        }
        finally
        {
          _servant_postinvoke(so);
        }
      }
    return $result;
  }

  public static final String[] _interfaces = { "IDL:omg.org/SecurityLevel2/AccessDecision:1.0" };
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
