/*
 * Client-side proxy for the RequiredRights interface, with one call that reads the rights list and
 * combinator required for an operation and one that sets them. Each call either marshals its
 * arguments into a request, invokes it remotely and unmarshals the reply, or, when the ORB reports
 * a colocated servant, calls that servant's RequiredRightsOperations method directly. Both paths
 * sit in an endless loop that only a return or a thrown exception leaves, so a remarshal request
 * or a servant that stops being local restarts the call.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.IdentifierHelper;
import org.omg.CORBA.RepositoryIdHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.Right;
import org.omg.Security.RightsCombinator;
import org.omg.Security.RightsCombinatorHelper;
import org.omg.Security.RightsCombinatorHolder;
import org.omg.Security.RightsListHelper;
import org.omg.Security.RightsListHolder;

public class _RequiredRightsStub extends ObjectImpl implements RequiredRights {

    // Constructors
    public _RequiredRightsStub() {
        super();
    } 

    /**
     * Holds the loaded operations Class; it is still null when the _opsClass initializer runs, so
     * that initializer loads and stores it.
     */
    static Class requiredRightsOperationsClass;

    // IDL operations
    public void get_required_rights(org.omg.CORBA.Object target,
                                    String operation,
                                    String interface_name,
                                    RightsListHolder rights,
                                    RightsCombinatorHolder rights_combinator) {
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                // The true flag asks for a reply, which is needed because the results come back in
                // it and fill the holders.
                OutputStream _os = _request("get_required_rights", true);
                // Arguments go out in IDL parameter order (target, operation, interface_name), and
                // the receiving side reads them back in that same order.
                _os.write_Object(target);
                IdentifierHelper.write(_os, operation);
                RepositoryIdHelper.write(_os, interface_name);

                // Blocks until the reply arrives; a user exception surfaces as
                // ApplicationException and an ORB request to resend surfaces as
                // RemarshalException.
                _is = _invoke(_os);

                // read out parameters from the response
                rights.value = RightsListHelper.read(_is);
                // Out values are read in reply order, rights list before combinator, and handed
                // back by filling the caller's holders rather than by a return value.
                rights_combinator.value = RightsCombinatorHelper.read(_is);
                return;
            } catch(ApplicationException _exok) {
                // No user exceptions are declared here, so any one is reported as UNKNOWN; an id X
                // gives the message "Unexpected User Exception;X".
                String _exid = _exok.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                // Runs on return, throw and retry alike, so each attempt's reply stream goes back
                // to the ORB before the next attempt starts.
                _releaseReply(_is);
            } } else {
                // _opsClass tells the ORB which interface the servant must implement; a null
                // result means the object is no longer colocated, so the loop tries the call
                // again.
                ServantObject _so = _servant_preinvoke("get_required_rights", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                RequiredRightsOperations _localServant = (RequiredRightsOperations)_so.servant;

                try {
                    _localServant.get_required_rights(target, operation, interface_name, rights, rights_combinator);
                    return;
                }
                finally {
                    // Pairs with the non-null preinvoke above, even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void set_required_rights(String operation,
                                    String interface_name,
                                    Right[] rights,
                                    RightsCombinator rights_combinator) {
        while (true) {
        if (!_is_local()) {
            ServantObject _so = null;
            InputStream _is = null;

            try {
                OutputStream _os = _request("set_required_rights", true);
                IdentifierHelper.write(_os, operation);
                RepositoryIdHelper.write(_os, interface_name);
                RightsListHelper.write(_os, rights);
                RightsCombinatorHelper.write(_os, rights_combinator);

                // Nothing is returned, so the reply is only waited for and then released by the
                // finally block.
                _is = _invoke(_os);
                return;
              } catch(ApplicationException _exok) {
                String _exid = _exok.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exid); }
            catch (RemarshalException _rx) {
               // retry the invocation
            } finally {
                _releaseReply(_is);
            } } else {
                ServantObject _so = _servant_preinvoke("set_required_rights", _opsClass);

                if(_so == null)
                    {
                        // servant is no longer local, retry
                        continue;
                    }

                RequiredRightsOperations _localServant = (RequiredRightsOperations)_so.servant;

                try {
                    _localServant.set_required_rights(operation, interface_name, rights, rights_combinator);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Evaluated once during class initialization; a missing operations class surfaces as
     * NoClassDefFoundError from classForName.
     */
    public final static Class _opsClass =
       (requiredRightsOperationsClass == null
        ? (requiredRightsOperationsClass = classForName("org.omg.SecurityLevel2.RequiredRightsOperations"))
        : requiredRightsOperationsClass);

    public final static String[] _interfaces = {"IDL:omg.org/SecurityLevel2/RequiredRights:1.0"};

    public String[] _ids()
    {
        return _interfaces;
    }

    static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
