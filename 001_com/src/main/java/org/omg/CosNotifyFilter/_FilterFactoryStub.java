/*
 * Client-side proxy for a filter factory, using the same request/reply and colocated-servant loop
 * as the admin stub: create_filter sends a constraint grammar name and gets back a Filter
 * reference, while create_mapping_filter also sends a default value as an Any and gets back a
 * MappingFilter. Both turn an InvalidGrammar reply into the checked exception and any other user
 * exception ID into UNKNOWN.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/** Client stub for <code>org.omg.CosNotifyFilter.FilterFactory</code>. */
public class _FilterFactoryStub extends ObjectImpl implements FilterFactory {
    /**
     * Passed to _servant_preinvoke so that a colocated servant can be cast to
     * FilterFactoryOperations.
     */
    public static final Class _opsClass = FilterFactoryOperations.class;
    /**
     * Single repository ID returned by _ids() for type checks on this reference.
     */
    public static final String[] _interfaces = {"IDL:omg.org/CosNotifyFilter/FilterFactory:1.0"};

    public String[] _ids() {
        return _interfaces;
    }

    public Filter create_filter(String constraint_grammar) throws InvalidGrammar {
        // A RemarshalException or a missing local servant retries the call
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("create_filter", true);
                    // The grammar name is the only argument and goes out as a plain CORBA string.
                    _output.write_string(constraint_grammar);
                    _input = _invoke(_output);
                    // The reply body is an object reference, decoded into a Filter by
                    // FilterHelper.
                    Filter _result = FilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // InvalidGrammar is the declared user exception; a matching ID has its body
                    // decoded from the reply stream and rethrown.
                    if (_exception_id.equals(InvalidGrammarHelper.id())) {
                        throw InvalidGrammarHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            // Colocated path; a null ServantObject sends control back to the top of the loop for
            // another attempt.
            ServantObject _so = _servant_preinvoke("create_filter", _opsClass);
            if (_so != null) {
                FilterFactoryOperations _self = (FilterFactoryOperations) _so.servant;
                try {
                    return _self.create_filter(constraint_grammar);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public MappingFilter create_mapping_filter(String constraint_grammar, Any default_value) throws InvalidGrammar {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("create_mapping_filter", true);
                    _output.write_string(constraint_grammar);
                    // Written after the grammar string to match the IDL parameter order the server
                    // reads in.
                    _output.write_any(default_value);
                    _input = _invoke(_output);
                    // MappingFilterHelper decodes the returned reference as a MappingFilter.
                    MappingFilter _result = MappingFilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidGrammarHelper.id())) {
                        throw InvalidGrammarHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("create_mapping_filter", _opsClass);
            if (_so != null) {
                FilterFactoryOperations _self = (FilterFactoryOperations) _so.servant;
                try {
                    // Hands the caller's Any straight to the colocated servant without marshalling
                    // it.
                    return _self.create_mapping_filter(constraint_grammar, default_value);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
}
