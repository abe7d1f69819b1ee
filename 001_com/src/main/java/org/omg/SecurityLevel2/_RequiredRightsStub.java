package org.omg.SecurityLevel2;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.Security.RightsListHolder;

/**
 * Client stub for RequiredRights; local calls go straight to the servant, remote ones are
 * marshalled, and the loop repeats on a null servant or a remarshal request.
 */
public class _RequiredRightsStub extends ObjectImpl implements RequiredRights
{
    @Override
    public void get_required_rights(org.omg.CORBA.Object secObject, String operation_name, String interface_name, RightsListHolder rights, org.omg.Security.RightsCombinatorHolder rights_combinator)
    {while (true) {
        if (_is_local()) {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_required_rights", _opsClass);
            if (_so == null) {
                continue;
            }
            RequiredRightsOperations _self = (RequiredRightsOperations) _so.servant;
            try {
                // Locally the holders are passed through as given, so the servant fills rights and
                // rights_combinator itself.
                _self.get_required_rights(secObject, operation_name, interface_name, rights, rights_combinator);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("get_required_rights", true);
                // Arguments are written in declaration order; the server reads them in this same
                // order, so reordering breaks the call.
                _os.write_Object(secObject);
                org.omg.CORBA.IdentifierHelper.write(_os, operation_name);
                org.omg.CORBA.RepositoryIdHelper.write(_os, interface_name);
                _is = _invoke(_os);
                // Out parameters are read from the reply in declaration order and stored into the
                // caller's holders; both holders must be non-null.
                rights.value = org.omg.Security.RightsListHelper.read(_is);
                rights_combinator.value = org.omg.Security.RightsCombinatorHelper.read(_is);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                {
                // No user exceptions are declared, so any one received becomes UNKNOWN with its
                // repository id.
                String _id = _ax.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                continue;
            } finally {
                _releaseReply(_is);
            }
        }
    }}


@Override
    public void set_required_rights(String operation_name, String interface_name, org.omg.Security.Right[] rights, org.omg.Security.RightsCombinator rights_combinator)
    {while (true) {
        if (_is_local()) {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_required_rights", _opsClass);
            if (_so == null) {
                continue;
            }
            RequiredRightsOperations _self = (RequiredRightsOperations) _so.servant;
            try {
                _self.set_required_rights(operation_name, interface_name, rights, rights_combinator);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        } else {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("set_required_rights", true);
                org.omg.CORBA.IdentifierHelper.write(_os, operation_name);
                org.omg.CORBA.RepositoryIdHelper.write(_os, interface_name);
                // The rights array is written as a RightsList sequence, so its length goes on the
                // wire with it.
                org.omg.Security.RightsListHelper.write(_os, rights);
                org.omg.Security.RightsCombinatorHelper.write(_os, rights_combinator);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                {
                String _id = _ax.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                continue;
            } finally {
                _releaseReply(_is);
            }
        }
    }}


    public String[] _ids()
    {
        return _interfaces;
    }
 public static final String[] _interfaces = new String[]{"IDL:omg.org/SecurityLevel2/RequiredRights:1.0"};
  /**
   * Operations class used by _servant_preinvoke to check the local servant's type; loaded once
   * when the class initialises.
   */
  public static final Class _opsClass = _RequiredRightsStub.classRequiredRightsOperations == null ? (_RequiredRightsStub.classRequiredRightsOperations = loadClass("org.omg.SecurityLevel2.RequiredRightsOperations")) : _RequiredRightsStub.classRequiredRightsOperations;

    static Class classRequiredRightsOperations;

    static Class loadClass(String className) {try {return Class.forName(className);} catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());} }

}
