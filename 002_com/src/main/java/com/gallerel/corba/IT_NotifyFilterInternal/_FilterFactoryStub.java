/*
 * Client-side proxy for a FilterFactory. It either sends each call as a request through the ORB
 * or, when the target servant lives in the same process, calls that servant directly. Every
 * operation follows the same loop: a remote call that meets a RemarshalException is rebuilt and
 * sent again, while a local call that cannot obtain the servant starts over, which rechecks
 * whether the target is still local. Declared user exceptions are read from the reply and
 * rethrown; any other user exception id becomes CORBA UNKNOWN. The static _opsClass names the
 * interface a local servant must implement.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.InvalidGrammar;
import org.omg.CosNotifyFilter.InvalidGrammarHelper;

public class _FilterFactoryStub
    extends ObjectImpl
    implements FilterFactory, org.omg.CosNotifyFilter.FilterFactory {
    /**
     * Sends the grammar name as a string and reads back a standard Filter reference. An
     * InvalidGrammar reply is rethrown as that exception.
     */
    public org.omg.CosNotifyFilter.Filter create_filter(String constraint_grammar) throws InvalidGrammar {
        ServantObject _so;
        // Loops until a remote reply arrives or a local servant is obtained. Each pass rechecks
        // _is_local, so a target that stops being local is then reached remotely.
        for (; ; ) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The true flag asks for a reply, which both the result and any user exception
                    // depend on.
                    _output = _request("create_filter", true);
                    _output.write_string(constraint_grammar);
                    _input = _invoke(_output);
                    // This FilterHelper is the standard CosNotifyFilter one, so the result is
                    // typed as the standard Filter rather than this module's Filter.
                    org.omg.CosNotifyFilter.Filter _result = org.omg.CosNotifyFilter.FilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // The ORB signals that the request must be marshaled again, so the next pass
                    // builds a new request from scratch.
                    continue;
                } catch (ApplicationException _exception) {
                    // User exceptions arrive by repository id, and only InvalidGrammar is declared
                    // here. A FilterNotFound id, for example, would surface as UNKNOWN with that
                    // id after the semicolon.
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidGrammarHelper.id())) {
                        throw InvalidGrammarHelper.read(_exception.getInputStream());
                    }
                    else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    // Runs on success, on retry and on exceptions, and returns the reply stream to
                    // the ORB. _input is still null if the request failed before any reply was
                    // received.
                    _releaseReply(_input);
                }
            }
            else {
                // Asks the ORB for a servant implementing FilterFactoryOperations. A null result
                // means no servant is available for a direct call, so the loop starts over.
                _so = _servant_preinvoke("create_filter", _opsClass);
                if (_so == null) {
                    continue;
                }

                break;
            }
        }

        // Reached only through the break, so _so is set. The call runs on the servant itself
        // without marshaling, and postinvoke must pair with the preinvoke even when the servant
        // throws.
        FilterFactoryOperations _self = (FilterFactoryOperations)_so.servant;
        try {
            return _self.create_filter(constraint_grammar);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends the default value as an Any after the grammar string; this order must match the order
     * in which the server reads the arguments.
     */
    public org.omg.CosNotifyFilter.MappingFilter create_mapping_filter(String constraint_grammar,
                                                                       Any default_value)
        throws InvalidGrammar {
        ServantObject _so;
        for (; ; ) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("create_mapping_filter", true);
                    _output.write_string(constraint_grammar);
                    _output.write_any(default_value);
                    _input = _invoke(_output);
                    org.omg.CosNotifyFilter.MappingFilter _result
                        = org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidGrammarHelper.id())) {
                        throw InvalidGrammarHelper.read(_exception.getInputStream());
                    }
                    else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("create_mapping_filter", _opsClass);
                if (_so == null) {
                    continue;
                }

                break;
            }
        }

        FilterFactoryOperations _self = (FilterFactoryOperations)_so.servant;
        try {
            return _self.create_mapping_filter(constraint_grammar, default_value);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Takes no arguments and declares no user exceptions, so any user exception id in the reply
     * becomes UNKNOWN. The reply is a FilterID sequence, read as an int array.
     */
    public int[] get_all_filters() {
        ServantObject _so;
        for (; ; ) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    int[] _result = FilterIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("get_all_filters", _opsClass);
                if (_so == null) {
                    continue;
                }

                break;
            }
        }

        FilterFactoryOperations _self = (FilterFactoryOperations)_so.servant;
        try {
            return _self.get_all_filters();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same shape as get_all_filters but names the get_all_mapping_filters operation. The ids come
     * back in the same FilterID sequence form.
     */
    public int[] get_all_mapping_filters() {
        ServantObject _so;
        for (; ; ) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_mapping_filters", true);
                    _input = _invoke(_output);
                    int[] _result = FilterIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("get_all_mapping_filters", _opsClass);
                if (_so == null) {
                    continue;
                }

                break;
            }
        }

        FilterFactoryOperations _self = (FilterFactoryOperations)_so.servant;
        try {
            return _self.get_all_mapping_filters();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * The id is written with FilterIDHelper, so it travels as a FilterID. An unknown id comes back
     * as FilterNotFound, which is read from the reply and rethrown.
     */
    public org.omg.CosNotifyFilter.Filter get_filter(int id)
        throws FilterNotFound {
        ServantObject _so;
        for (; ; ) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_filter", true);
                    FilterIDHelper.write(_output, id);
                    _input = _invoke(_output);
                    org.omg.CosNotifyFilter.Filter _result = org.omg.CosNotifyFilter.FilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("get_filter", _opsClass);
                if (_so == null) {
                    continue;
                }

                break;
            }
        }

        FilterFactoryOperations _self = (FilterFactoryOperations)_so.servant;
        try {
            return _self.get_filter(id);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same pattern as get_filter, but the reply is read with the standard MappingFilterHelper, so
     * the result is typed as a MappingFilter.
     */
    public org.omg.CosNotifyFilter.MappingFilter get_mapping_filter(int id)
        throws FilterNotFound {
        ServantObject _so;
        for (; ; ) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_mapping_filter", true);
                    FilterIDHelper.write(_output, id);
                    _input = _invoke(_output);
                    org.omg.CosNotifyFilter.MappingFilter _result
                        = org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                _so = _servant_preinvoke("get_mapping_filter", _opsClass);
                if (_so == null) {
                    continue;
                }

                break;
            }
        }

        FilterFactoryOperations _self = (FilterFactoryOperations)_so.servant;
        try {
            return _self.get_mapping_filter(id);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Resolved by name once, when this class initializes, and the loaded class is also kept in
     * filterFactoryOperationsClass. Every _servant_preinvoke call receives it, so a local servant
     * is accepted only as a FilterFactoryOperations.
     */
    public static final Class _opsClass
        = _FilterFactoryStub.filterFactoryOperationsClass == null ?
          (_FilterFactoryStub.filterFactoryOperationsClass =
               loadClass("com.gallerel.corba.IT_NotifyFilterInternal.FilterFactoryOperations")) :
          _FilterFactoryStub.filterFactoryOperationsClass;
    /**
     * Repository ids returned by _ids, most derived first: this module's FilterFactory, then the
     * standard CosNotifyFilter one it extends.
     */
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_NotifyFilterInternal/FilterFactory:1.0",
        "IDL:omg.org/CosNotifyFilter/FilterFactory:1.0"
    };

    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Package-private cache, set while _opsClass is initialized.
     */
    static Class filterFactoryOperationsClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the failure surfaces
     * while this stub class is being initialized rather than as a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
