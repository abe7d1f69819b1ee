/*
 * Acts as the client-side proxy for the service type repository. Each operation either marshals
 * its arguments into a CORBA request and unmarshals the reply, or calls the servant directly when
 * it lives in the same process. Every method follows one loop: it tests _is_local and tries the
 * remote path, restarting from the top on RemarshalException. On the local path it obtains the
 * servant with _servant_preinvoke and releases it with _servant_postinvoke. User exceptions in a
 * reply are matched by repository id and rebuilt through their helpers, and unrecognised ids
 * become CORBA UNKNOWN. The static _opsClass names the operations interface that the local path
 * requires.
 */
package org.omg.CosTradingRepos;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.DuplicatePropertyNameHelper;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalPropertyNameHelper;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.IllegalServiceTypeHelper;
import org.omg.CosTrading.ServiceTypeNameHelper;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTrading.UnknownServiceTypeHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypesHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinitionHelper;

public class _ServiceTypeRepositoryStub extends ObjectImpl implements ServiceTypeRepository {

    /**
     * Reads the incarnation attribute. The request name "_get_incarnation" is the CORBA convention
     * for an attribute getter, and no arguments are written.
     */
    public IncarnationNumber incarnation() {
        ServantObject _so;
        // The loop ends only by returning, by throwing, or by breaking out with a servant for the
        // local path.
        while (true) {
            // This test is made again on each pass, so a retry can switch between remote and local
            // dispatch.
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The true flag asks for a reply, which the result read below depends on.
                    _output = _request("_get_incarnation", true);
                    _input = _invoke(_output);
                    IncarnationNumber _result = IncarnationNumberHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                    // A RemarshalException means the ORB wants the request sent again, for example
                    // after a location forward. The loop therefore restarts and builds a fresh
                    // request.
                    continue;
                }
                catch (ApplicationException _exception) {
                    // The attribute declares no user exceptions, so any application exception is
                    // reported as UNKNOWN carrying its repository id.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally {
                    // Runs on every exit from the try, including the retry path, so the reply
                    // stream is handed back to the ORB each time.
                    _releaseReply(_input);
                }
            }
            else {
                // Passing _opsClass lets the ORB check that the servant implements the operations
                // interface. A null result means local dispatch is not possible now, and the loop
                // goes back to the _is_local test.
                _so = _servant_preinvoke("incarnation", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        // The cast relies on the type check made by _servant_preinvoke against _opsClass.
        ServiceTypeRepositoryOperations _self = (ServiceTypeRepositoryOperations) _so.servant;
        try {
            return _self.incarnation();
        }
        finally {
            // Always paired with the preinvoke above, even when the servant throws. Exceptions
            // from the servant reach the caller directly, without marshalling.
            _servant_postinvoke(_so);
        }
    }

    public IncarnationNumber add_type(String name, 
                                      String if_name, 
                                      PropStruct[] props, 
                                      String[] super_types) throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch, IllegalPropertyName, DuplicatePropertyName, ValueTypeRedefinition, UnknownServiceType, DuplicateServiceTypeName {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("add_type", true);
                    // Arguments are written in IDL parameter order: name, interface name, property
                    // sequence, then super type sequence. The server reads them back in that same
                    // order.
                    ServiceTypeNameHelper.write(_output, name);
                    IdentifierHelper.write(_output, if_name);
                    PropStructSeqHelper.write(_output, props);
                    ServiceTypeNameSeqHelper.write(_output, super_types);
                    _input = _invoke(_output);
                    IncarnationNumber _result = IncarnationNumberHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    // The reply's repository id selects the helper that reads the exception body.
                    // For example, an id equal to DuplicatePropertyNameHelper.id() makes the
                    // stream be read as a DuplicatePropertyName, which is thrown as the declared
                    // checked exception. An id matching none of the eight checks becomes UNKNOWN.
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalServiceTypeHelper.id())) {
                        throw IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(ServiceTypeExistsHelper.id())) {
                        throw ServiceTypeExistsHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(InterfaceTypeMismatchHelper.id())) {
                        throw InterfaceTypeMismatchHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(IllegalPropertyNameHelper.id())) {
                        throw IllegalPropertyNameHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(DuplicatePropertyNameHelper.id())) {
                        throw DuplicatePropertyNameHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(ValueTypeRedefinitionHelper.id())) {
                        throw ValueTypeRedefinitionHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(UnknownServiceTypeHelper.id())) {
                        throw UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(DuplicateServiceTypeNameHelper.id())) {
                        throw DuplicateServiceTypeNameHelper.read(_exception.getInputStream());
                    }
                    else throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("add_type", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        ServiceTypeRepositoryOperations _self = (ServiceTypeRepositoryOperations) _so.servant;
        try {
            // The local path hands the servant the caller's own arrays, not marshalled copies, so
            // a servant that changes props or super_types changes the caller's arrays.
            return _self.add_type(name, if_name, props, super_types);
        }
        finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends only the type name. Of the user exceptions, only IllegalServiceType,
     * UnknownServiceType and HasSubTypes are mapped; any other id becomes UNKNOWN.
     */
    public void remove_type(String name) throws IllegalServiceType, UnknownServiceType, HasSubTypes {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_type", true);
                    ServiceTypeNameHelper.write(_output, name);
                    _input = _invoke(_output);
                    // No result is read. The call is complete once _invoke returns without
                    // throwing, and the finally block still releases the reply.
                    return;
                }
                catch (RemarshalException _exception) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalServiceTypeHelper.id())) {
                        throw IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(UnknownServiceTypeHelper.id())) {
                        throw UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(HasSubTypesHelper.id())) {
                        throw HasSubTypesHelper.read(_exception.getInputStream());
                    }
                    else throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("remove_type", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        ServiceTypeRepositoryOperations _self = (ServiceTypeRepositoryOperations) _so.servant;
        try {
            _self.remove_type(name);
        }
        finally {
            _servant_postinvoke(_so);
        }
    }

    public String[] list_types(SpecifiedServiceTypes which_types) {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("list_types", true);
                    // The selector is marshalled through SpecifiedServiceTypesHelper, and the
                    // reply is decoded as a sequence of service type names.
                    SpecifiedServiceTypesHelper.write(_output, which_types);
                    _input = _invoke(_output);
                    String[] _result = ServiceTypeNameSeqHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // list_types declares no user exceptions, so every application exception is
                    // turned into UNKNOWN with its id appended.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("list_types", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        ServiceTypeRepositoryOperations _self = (ServiceTypeRepositoryOperations) _so.servant;
        try {
            return _self.list_types(which_types);
        }
        finally {
            _servant_postinvoke(_so);
        }
    }

    public TypeStruct describe_type(String name) throws IllegalServiceType, UnknownServiceType {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("describe_type", true);
                    ServiceTypeNameHelper.write(_output, name);
                    _input = _invoke(_output);
                    // The reply is decoded into a TypeStruct by TypeStructHelper.
                    // fully_describe_type below uses the same decoding.
                    TypeStruct _result = TypeStructHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalServiceTypeHelper.id())) {
                        throw IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(UnknownServiceTypeHelper.id())) {
                        throw UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("describe_type", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        ServiceTypeRepositoryOperations _self = (ServiceTypeRepositoryOperations) _so.servant;
        try {
            return _self.describe_type(name);
        }
        finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Identical to describe_type except for the operation name sent, so the server, not this stub,
     * decides how the two descriptions differ.
     */
    public TypeStruct fully_describe_type(String name) throws IllegalServiceType, UnknownServiceType {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("fully_describe_type", true);
                    ServiceTypeNameHelper.write(_output, name);
                    _input = _invoke(_output);
                    TypeStruct _result = TypeStructHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException _exception) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalServiceTypeHelper.id())) {
                        throw IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(UnknownServiceTypeHelper.id())) {
                        throw UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("fully_describe_type", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        ServiceTypeRepositoryOperations _self = (ServiceTypeRepositoryOperations) _so.servant;
        try {
            return _self.fully_describe_type(name);
        }
        finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Marshals only the name. AlreadyMasked is mapped alongside the two lookup errors shared with
     * remove_type.
     */
    public void mask_type(String name) throws IllegalServiceType, UnknownServiceType, AlreadyMasked {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("mask_type", true);
                    ServiceTypeNameHelper.write(_output, name);
                    _input = _invoke(_output);
                    // As with remove_type, success is signalled solely by _invoke returning
                    // normally.
                    return;
                }
                catch (RemarshalException _exception) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalServiceTypeHelper.id())) {
                        throw IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(UnknownServiceTypeHelper.id())) {
                        throw UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(AlreadyMaskedHelper.id())) {
                        throw AlreadyMaskedHelper.read(_exception.getInputStream());
                    }
                    else throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("mask_type", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        ServiceTypeRepositoryOperations _self = (ServiceTypeRepositoryOperations) _so.servant;
        try {
            _self.mask_type(name);
        }
        finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Mirrors mask_type, but maps NotMasked in place of AlreadyMasked.
     */
    public void unmask_type(String name) throws IllegalServiceType, UnknownServiceType, NotMasked {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("unmask_type", true);
                    ServiceTypeNameHelper.write(_output, name);
                    _input = _invoke(_output);
                    return;
                }
                catch (RemarshalException _exception) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(IllegalServiceTypeHelper.id())) {
                        throw IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(UnknownServiceTypeHelper.id())) {
                        throw UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    else if (_exception_id.equals(NotMaskedHelper.id())) {
                        throw NotMaskedHelper.read(_exception.getInputStream());
                    }
                    else throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The operation name given here is what the ORB sees for the local dispatch, just
                // as the name in _request is for the remote one.
                _so = _servant_preinvoke("unmask_type", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        ServiceTypeRepositoryOperations _self = (ServiceTypeRepositoryOperations) _so.servant;
        try {
            _self.unmask_type(name);
        }
        finally {
            _servant_postinvoke(_so);
        }
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {
        "IDL:omg.org/CosTradingRepos/ServiceTypeRepository:1.0"};

    /**
     * Returns the single repository id this proxy claims. The shared static array itself is
     * returned, so a caller that writes into it changes what every stub reports.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Declared before _opsClass, so it is still null when _opsClass is initialised. The
     * conditional therefore always takes the loading branch during class initialisation.
     */
    static Class opsClassCache = null;
    /**
     * Holds the operations interface passed to every _servant_preinvoke call. A failure to load it
     * surfaces from class initialisation as NoClassDefFoundError.
     */
    public static final Class _opsClass = _ServiceTypeRepositoryStub.opsClassCache == null ? (_ServiceTypeRepositoryStub.opsClassCache = classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryOperations")) : _ServiceTypeRepositoryStub.opsClassCache;

    /**
     * Converts the checked ClassNotFoundException into an unchecked Error with the same message,
     * which is what allows it to run inside a static field initialiser.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
