/*
 * Client-side proxy for a remote notification filter object. Each public method turns one filter
 * operation into either a remote CORBA request or a direct call on a servant in the same process.
 * Every method runs the same loop. If the delegate reports the target as not local, it marshals
 * the arguments into a request stream, invokes it, unmarshals the reply and maps user exceptions.
 * Otherwise it fetches the servant through _servant_preinvoke, calls the FilterOperations method
 * directly and releases the servant with _servant_postinvoke. A RemarshalException or a null
 * ServantObject sends control back to the top of the loop, and the static _opsClass and
 * _interfaces fields give the expected servant type and the repository id.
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
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertySeqHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.CosNotifyComm.NotifySubscribe;
import org.omg.CosNotifyComm.NotifySubscribeHelper;

/**
 * Extends ObjectImpl so every request goes through the delegate the ORB installs on this object.
 * Each Filter method repeats the same retry loop, differing only in operation name, argument and
 * result helpers, and the user exceptions it maps.
 */
public class _FilterStub
        extends ObjectImpl
        implements Filter
{
    /**
     * Reads the constraint_grammar attribute. Remotely it is sent under the operation name
     * _get_constraint_grammar, the CORBA convention for attribute getters, while the local path
     * passes the plain name constraint_grammar to _servant_preinvoke.
     */
    public String constraint_grammar()
    {
        // The loop has no exit condition of its own and ends only by a return or a thrown
        // exception. It repeats when the ORB asks for remarshalling, because the empty
        // RemarshalException handler falls through, or when no local servant could be obtained.
        while (true)
        {
            // _is_local asks the delegate whether the target lives in this process; it is checked
            // again on every pass, so a retry may move between the remote and the local path.
            if (!_is_local())
            {
                // Both streams start as null, so if _request or _invoke throws before a reply
                // exists, the finally block receives null for _input.
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    // The true flag marks the request as expecting a reply, so the call is two-way
                    // even though this getter sends no arguments.
                    _output = this._request( "_get_constraint_grammar", true );
                    // _invoke sends the request and blocks for the reply. A user exception raised
                    // by the target comes back as ApplicationException rather than as a reply
                    // stream, and a request that must be resent surfaces as RemarshalException.
                    _input = this._invoke( _output );
                    String  _result = _input.read_string();
                    return _result;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    // The attribute declares no user exceptions, so any repository id reported
                    // here is wrapped in the CORBA system exception UNKNOWN, with the id in its
                    // message.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id );
                }
                finally
                {
                    // Runs on every exit from the try, including the return and the retry path,
                    // handing the reply stream back to the ORB.
                    this._releaseReply(_input);
                }
            }
            else
            {
                // Asks the delegate for the servant in this process, naming the operation and the
                // class the servant is expected to implement.
                ServantObject  _so = _servant_preinvoke( "constraint_grammar", _opsClass );
                if ( _so == null )
                {
                    // A null ServantObject means the local call cannot be made on this pass;
                    // continuing re-evaluates _is_local, which may then send the call down the
                    // remote path.
                    continue;
                }
                // The cast relies on _opsClass having been passed to _servant_preinvoke as the
                // expected type.
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    // The servant receives the caller's own arguments and returns its own result,
                    // with no marshalling. Any exception it throws propagates unchanged once the
                    // finally block has run.
                    return _self.constraint_grammar(
                    ); 
                }
                finally 
                {
                    // Pairs with the successful _servant_preinvoke above and sits in finally so it
                    // runs whether the servant returns or throws.
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Sends a sequence of constraint expressions and returns the ConstraintInfo sequence from the
     * reply; InvalidConstraint is the only user exception passed through to the caller.
     */
    public ConstraintInfo[] add_constraints(ConstraintExp[] constraint_list) throws InvalidConstraint
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "add_constraints", true );
                    // Arguments follow the header written by _request in declared parameter order,
                    // and the receiving side decodes them in that same order.
                    ConstraintExpSeqHelper.write( _output, constraint_list);
                    _input = this._invoke( _output );
                    // The reply body is exactly one ConstraintInfo sequence, decoded by its
                    // helper.
                    ConstraintInfo[]  _result = ConstraintInfoSeqHelper.read( _input);
                    return _result;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // The repository id selects the typed exception. Its helper then unmarshals
                    // the fields from the stream carried by the ApplicationException, and the
                    // result is thrown to the caller.
                    if (_exception_id.equals(InvalidConstraintHelper.id()))   
                        throw InvalidConstraintHelper.read(_exception.getInputStream());
                    // Any id not declared for this operation becomes UNKNOWN, so the caller sees
                    // only InvalidConstraint or system exceptions.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "add_constraints", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    return _self.add_constraints(
                    constraint_list); 
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Sends a sequence of constraint ids followed by a sequence of ConstraintInfo records in one
     * request. The call has no result, and either InvalidConstraint or ConstraintNotFound may come
     * back.
     */
    public void modify_constraints(int[] del_list, ConstraintInfo[] modify_list) throws InvalidConstraint , ConstraintNotFound
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "modify_constraints", true );
                    // del_list is written as a constraint id sequence before modify_list;
                    // reordering these writes would misalign the receiver's decoding.
                    ConstraintIDSeqHelper.write( _output, del_list);
                    ConstraintInfoSeqHelper.write( _output, modify_list);
                    _input = this._invoke( _output );
                    // No reply body is read for a void operation, but _input is still assigned, so
                    // the finally block releases the reply.
                    return;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // The two declared user exceptions are tested one after the other by
                    // repository id, and only a match is unmarshalled and thrown.
                    if (_exception_id.equals(InvalidConstraintHelper.id()))   
                        throw InvalidConstraintHelper.read(_exception.getInputStream());
                    if (_exception_id.equals(ConstraintNotFoundHelper.id()))   
                        throw ConstraintNotFoundHelper.read(_exception.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "modify_constraints", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    _self.modify_constraints(
                    del_list,
                    modify_list); 
                    return;
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Sends a sequence of constraint ids and returns the ConstraintInfo sequence from the reply;
     * ConstraintNotFound is the one declared user exception.
     */
    public ConstraintInfo[] get_constraints(int[] id_list) throws ConstraintNotFound
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "get_constraints", true );
                    ConstraintIDSeqHelper.write( _output, id_list);
                    _input = this._invoke( _output );
                    ConstraintInfo[]  _result = ConstraintInfoSeqHelper.read( _input);
                    return _result;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ConstraintNotFoundHelper.id()))   
                        throw ConstraintNotFoundHelper.read(_exception.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "get_constraints", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    return _self.get_constraints(
                    id_list); 
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Takes no arguments and returns the ConstraintInfo sequence the target replies with. No user
     * exception is declared, so every ApplicationException becomes UNKNOWN.
     */
    public ConstraintInfo[] get_all_constraints()
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "get_all_constraints", true );
                    _input = this._invoke( _output );
                    ConstraintInfo[]  _result = ConstraintInfoSeqHelper.read( _input);
                    return _result;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "get_all_constraints", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    return _self.get_all_constraints(
                    ); 
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * A request with no arguments and no result; success is simply the absence of an exception.
     */
    public void remove_all_constraints()
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "remove_all_constraints", true );
                    _input = this._invoke( _output );
                    return;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "remove_all_constraints", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    _self.remove_all_constraints(
                    ); 
                    return;
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Same shape as remove_all_constraints: a two-way call with no arguments, so the remote path
     * still waits in _invoke for the target's reply before returning.
     */
    public void destroy()
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "destroy", true );
                    _input = this._invoke( _output );
                    return;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "destroy", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    _self.destroy(
                    ); 
                    return;
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Sends one value wrapped in an Any and returns the boolean from the reply, or throws
     * UnsupportedFilterableData when the target reports that exception.
     */
    public boolean match(Any filterable_data) throws UnsupportedFilterableData
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "match", true );
                    // write_any marshals the TypeCode along with the value, so the receiver can
                    // decode data of any type.
                    _output.write_any( filterable_data);
                    _input = this._invoke( _output );
                    boolean  _result = _input.read_boolean();
                    return _result;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedFilterableDataHelper.id()))   
                        throw UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "match", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    return _self.match(
                    filterable_data); 
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Variant of match taking a StructuredEvent, which is marshalled field by field through
     * StructuredEventHelper; the reply and the exception mapping are the same as in match.
     */
    public boolean match_structured(StructuredEvent filterable_data) throws UnsupportedFilterableData
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "match_structured", true );
                    StructuredEventHelper.write( _output, filterable_data);
                    _input = this._invoke( _output );
                    boolean  _result = _input.read_boolean();
                    return _result;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedFilterableDataHelper.id()))   
                        throw UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "match_structured", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    return _self.match_structured(
                    filterable_data); 
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Variant of match taking a Property sequence; only the argument's encoding differs from match
     * and match_structured.
     */
    public boolean match_typed(Property[] filterable_data) throws UnsupportedFilterableData
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "match_typed", true );
                    PropertySeqHelper.write( _output, filterable_data);
                    _input = this._invoke( _output );
                    boolean  _result = _input.read_boolean();
                    return _result;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedFilterableDataHelper.id()))   
                        throw UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "match_typed", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    return _self.match_typed(
                    filterable_data); 
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Sends a NotifySubscribe reference and returns the integer callback id from the reply. This
     * is the same id type that detach_callback takes.
     */
    public int attach_callback(NotifySubscribe callback)
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "attach_callback", true );
                    // The helper writes the callback as an object reference, so the target
                    // receives a reference it can invoke rather than a copy of the object.
                    NotifySubscribeHelper.write( _output, callback);
                    _input = this._invoke( _output );
                    // CallbackIDHelper reads the id as a plain int, the same encoding
                    // detach_callback uses when writing it.
                    int  _result = CallbackIDHelper.read( _input);
                    return _result;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "attach_callback", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    return _self.attach_callback(
                    callback); 
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Sends one callback id with no result; CallbackNotFound is the only user exception mapped
     * back to the caller.
     */
    public void detach_callback(int callback) throws CallbackNotFound
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "detach_callback", true );
                    CallbackIDHelper.write( _output, callback);
                    _input = this._invoke( _output );
                    return;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(CallbackNotFoundHelper.id()))   
                        throw CallbackNotFoundHelper.read(_exception.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "detach_callback", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    _self.detach_callback(
                    callback); 
                    return;
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }

    /**
     * Takes no arguments and returns the callback id sequence from the reply, decoded as an int
     * array.
     */
    public int[] get_callbacks()
    {
        while (true)
        {
            if (!_is_local())
            {
                OutputStream  _output = null;
                InputStream _input = null;
                try
                {
                    _output = this._request( "get_callbacks", true );
                    _input = this._invoke( _output );
                    int[]  _result = CallbackIDSeqHelper.read( _input);
                    return _result;
                }
                catch (RemarshalException _exception)
                {
                    // retry the request
                }
                catch (ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                ServantObject  _so = _servant_preinvoke( "get_callbacks", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                FilterOperations _self = (FilterOperations)_so.servant;
                try
                {
                    return _self.get_callbacks(
                    ); 
                }
                finally 
                {
                    _servant_postinvoke( _so );
                }
            }
        }
    }


  /**
   * Resolved once when the class initializes. Static fields initialize in textual order, so
   * filterOperationsClass, declared on the next line, is still null at this point and classForName
   * is called. The assignment inside the expression then stores the same Class in both fields.
   */
  public static final Class _opsClass = _FilterStub.filterOperationsClass != null ? _FilterStub.filterOperationsClass : (_FilterStub.filterOperationsClass=classForName("org.omg.CosNotifyFilter.FilterOperations"));
  /**
   * Package-visible cache that only the initializer of _opsClass writes in this class.
   */
  static Class filterOperationsClass;
  /**
   * Repository id list returned by _ids, which the CORBA runtime consults to learn which IDL
   * interface this proxy supports.
   */
  public static final java.lang.String[] _interfaces = { "IDL:omg.org/CosNotifyFilter/Filter:1.0" };

  /**
   * Returns the static array itself, shared by every instance.
   */
  public String[] _ids()
  {
    return _interfaces;
  }
  /**
   * Loads the operations interface by name. A missing class is rethrown as NoClassDefFoundError,
   * an Error that static initialization passes on unwrapped, which leaves _FilterStub unable to
   * initialize.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }
}
