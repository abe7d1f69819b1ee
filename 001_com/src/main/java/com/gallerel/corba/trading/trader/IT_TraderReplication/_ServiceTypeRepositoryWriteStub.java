/*
 * Client-side proxy for a remote interface that writes to a service type repository. Each of its
 * four operations either packs its arguments into an ORB request or, when the target servant is in
 * the same process, calls that servant directly through the operations interface. Every method
 * runs the same retry loop: a remarshal signal from the ORB, or a null servant handle, starts the
 * call over from the locality check. A reply carrying a user exception is matched by repository id
 * against the helpers of the exceptions that operation declares and rethrown as a typed exception;
 * any other id becomes CORBA UNKNOWN. The static _opsClass, resolved when the class initializes,
 * is what the local path hands to the ORB to get a servant of the right type.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class _ServiceTypeRepositoryWriteStub extends org.omg.CORBA.portable.ObjectImpl
        implements ServiceTypeRepositoryWrite {

    /**
     * ObjectImpl uses this list for type checks such as _is_a, so it must name the remote
     * interface this proxy speaks for.
     */
    public String[] _ids() { return _interfaces; }

    /**
     * Holds the single repository id this proxy answers to; narrowing and _is_a checks compare
     * against it.
     */
    public final static String[] _interfaces = {
        "IDL:iona.com/IT_TraderReplication/ServiceTypeRepositoryWrite:1.0",
    };

    /**
     * Sends name, interface name, property definitions and supertypes, and returns the
     * IncarnationNumber read back from the reply; on the local path the servant's own return value
     * is passed straight through.
     */
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber add_type(String name,
            String if_name,
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct[] props,
            String[] super_types)
            throws org.omg.CosTrading.IllegalServiceType,
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists,
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch,
            org.omg.CosTrading.IllegalPropertyName,
            org.omg.CosTrading.DuplicatePropertyName,
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition,
            org.omg.CosTrading.UnknownServiceType,
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName
    {
        // The loop exits only by return or throw; the two continue statements below retry the
        // whole call, including the locality check.
        while (true) {
            // _is_local is true when the ORB can reach the servant inside this process, which
            // skips marshalling altogether.
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // The second argument asks for a reply, which is needed here because the
                    // operation returns a value and may raise user exceptions.
                    org.omg.CORBA.portable.OutputStream _output = this._request("add_type",true);
                    // Arguments are written in the order the operation declares them, and the
                    // server reads them back in that same order, so swapping any two of these
                    // writes would corrupt the request.
                    org.omg.CosTrading.ServiceTypeNameHelper.write(_output, name);
                    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper.write(_output, if_name);
                    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper.write(_output, props);
                    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.write(_output, super_types);
                    // _invoke sends the request and blocks for the reply; a user exception comes
                    // back as ApplicationException and a request to resend as RemarshalException,
                    // both handled below.
                    _input = this._invoke(_output);
                    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber _result = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.read(_input);
                    return _result;
                }  catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // The ORB wants the request sent again, for example after being redirected to
                    // another location, so a fresh request is built on the next pass.
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    // The repository id of the raised exception picks which helper can read its
                    // body from the reply stream.
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosTrading.IllegalServiceTypeHelper.id())) {
                        throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper.id())) {
                        throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.id())) {
                        throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTrading.IllegalPropertyNameHelper.id())) {
                        throw org.omg.CosTrading.IllegalPropertyNameHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTrading.DuplicatePropertyNameHelper.id())) {
                        throw org.omg.CosTrading.DuplicatePropertyNameHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinitionHelper.id())) {
                        throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinitionHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTrading.UnknownServiceTypeHelper.id())) {
                        throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.id())) {
                        throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.read(_exception.getInputStream());
                    }
                    // Any id not declared by add_type is reported as a CORBA system exception with
                    // the id appended to the message.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
                } finally {
                    // Runs on every exit from the try, whether by return, continue or throw, so
                    // the reply stream is handed back to the ORB.
                    this._releaseReply(_input);
                }
            } else {
                // Asks the ORB for the colocated servant as an instance of _opsClass; a null
                // result means the direct call cannot be made now, so the loop starts over.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_type",_opsClass);
                if (_so == null) {
                    continue;
                }
                // The cast holds because _servant_preinvoke was given the operations class that
                // this type implements.
                ServiceTypeRepositoryWriteOperations _self = (ServiceTypeRepositoryWriteOperations) _so.servant;
                try {
                    return _self.add_type( name, if_name, props, super_types);
                } finally {
                    // Each successful _servant_preinvoke is matched by this call, even when the
                    // servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    static Class serviceTypeRepositoryWriteOperationsClass;
    /**
     * At class initialization the cache field is still null, so the lookup runs then and stores
     * the result in both fields; a missing class makes initialization fail with
     * NoClassDefFoundError.
     */
    public final static Class _opsClass = serviceTypeRepositoryWriteOperationsClass != null
                                ? serviceTypeRepositoryWriteOperationsClass
                                : (serviceTypeRepositoryWriteOperationsClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteOperations"));

    /**
     * Turns the checked ClassNotFoundException into an Error so the lookup can be used in a static
     * field initializer, which cannot throw checked exceptions.
     */
    static Class classForName(String name) throws NoClassDefFoundError {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Same request pattern as add_type with only the type name as argument and no result;
     * AlreadyMasked is the one user exception specific to masking.
     */
    public void mask_type(String name)
            throws org.omg.CosTrading.IllegalServiceType,
            org.omg.CosTrading.UnknownServiceType,
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = this._request("mask_type",true);
                    org.omg.CosTrading.ServiceTypeNameHelper.write(_output, name);
                    _input = this._invoke(_output);
                    // Nothing is read from the reply because the operation returns void; the reply
                    // is still released in the finally block.
                    return;
                }  catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosTrading.IllegalServiceTypeHelper.id())) {
                        throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTrading.UnknownServiceTypeHelper.id())) {
                        throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.id())) {
                        throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.read(_exception.getInputStream());
                    }
                    // Ids other than the three declared exceptions become CORBA UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("mask_type",_opsClass);
                if (_so == null) {
                    continue;
                }
                ServiceTypeRepositoryWriteOperations _self = (ServiceTypeRepositoryWriteOperations) _so.servant;
                try {
                    // The servant is called with the same argument; its exceptions propagate
                    // unchanged to the caller.
                    _self.mask_type( name);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Asks the repository to delete the named type; besides the name checks shared with masking,
     * HasSubTypes can be raised, which the code maps below.
     */
    public void remove_type(String name)
            throws org.omg.CosTrading.IllegalServiceType,
            org.omg.CosTrading.UnknownServiceType,
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = this._request("remove_type",true);
                    org.omg.CosTrading.ServiceTypeNameHelper.write(_output, name);
                    _input = this._invoke(_output);
                    // Success needs only the reply without an exception; no value is unmarshalled.
                    return;
                }  catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosTrading.IllegalServiceTypeHelper.id())) {
                        throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTrading.UnknownServiceTypeHelper.id())) {
                        throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.id())) {
                        throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.read(_exception.getInputStream());
                    }
                    // An id outside IllegalServiceType, UnknownServiceType and HasSubTypes becomes
                    // CORBA UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_type",_opsClass);
                if (_so == null) {
                    continue;
                }
                ServiceTypeRepositoryWriteOperations _self = (ServiceTypeRepositoryWriteOperations) _so.servant;
                try {
                    _self.remove_type( name);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reverses mask_type for the named type, using the same retry and local dispatch pattern;
     * NotMasked is its one operation-specific user exception.
     */
    public void unmask_type(String name)
            throws org.omg.CosTrading.IllegalServiceType,
            org.omg.CosTrading.UnknownServiceType,
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked
    {
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = this._request("unmask_type",true);
                    org.omg.CosTrading.ServiceTypeNameHelper.write(_output, name);
                    _input = this._invoke(_output);
                    return;
                }  catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosTrading.IllegalServiceTypeHelper.id())) {
                        throw org.omg.CosTrading.IllegalServiceTypeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(org.omg.CosTrading.UnknownServiceTypeHelper.id())) {
                        throw org.omg.CosTrading.UnknownServiceTypeHelper.read(_exception.getInputStream());
                    }
                    // NotMasked is checked last, after the two name errors that all three
                    // single-name operations share.
                    if (_exception_id.equals(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper.id())) {
                        throw org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper.read(_exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unmask_type",_opsClass);
                if (_so == null) {
                    continue;
                }
                ServiceTypeRepositoryWriteOperations _self = (ServiceTypeRepositoryWriteOperations) _so.servant;
                try {
                    // The local call returns nothing, so the method returns as soon as the servant
                    // completes, with postinvoke still run by the finally block.
                    _self.unmask_type( name);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
}
