/*
 * Client-side proxy for a notification filter object: each public method forwards one filter
 * operation either across the ORB or straight to a servant in the same process. For a remote
 * target a method opens a request under the operation's wire name, marshals its arguments with the
 * CosNotification and CosNotifyFilter helpers, invokes it, unmarshals the result and releases the
 * reply in a finally block. For a local target it obtains the servant through _servant_preinvoke,
 * casts it to FilterOperations (the type held in _opsClass), calls it directly and pairs the call
 * with _servant_postinvoke. Every method runs inside an endless loop, so a RemarshalException or a
 * null servant sends control back through the local-or-remote test until a result is returned or
 * an exception escapes. User exceptions in a reply are rebuilt by repository ID when the operation
 * declares them; any other ID becomes a CORBA UNKNOWN system exception carrying that ID.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertySeqHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.CosNotifyComm.NotifySubscribe;
import org.omg.CosNotifyComm.NotifySubscribeHelper;
import org.omg.CosNotifyFilter.CallbackIDHelper;
import org.omg.CosNotifyFilter.CallbackIDSeqHelper;
import org.omg.CosNotifyFilter.CallbackNotFound;
import org.omg.CosNotifyFilter.CallbackNotFoundHelper;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.ConstraintExpSeqHelper;
import org.omg.CosNotifyFilter.ConstraintIDSeqHelper;
import org.omg.CosNotifyFilter.ConstraintInfo;
import org.omg.CosNotifyFilter.ConstraintInfoSeqHelper;
import org.omg.CosNotifyFilter.ConstraintNotFound;
import org.omg.CosNotifyFilter.ConstraintNotFoundHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.InvalidConstraint;
import org.omg.CosNotifyFilter.InvalidConstraintHelper;
import org.omg.CosNotifyFilter.UnsupportedFilterableData;
import org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper;

/**
 * Extends ObjectImpl for the delegate-based request machinery and implements both Filter
 * interfaces, matching the two repository IDs listed in _interfaces, so one reference can be used
 * as either type.
 */
public class _FilterStub extends ObjectImpl implements Filter, org.omg.CosNotifyFilter.Filter
{
    public String constraint_grammar ()
    {
        // The loop exits only through a return or a thrown exception; a retry case falls out of
        // the if/else and starts the next pass.
        while (true)
        {
            // _is_local is asked again on every pass, so a retry can take the other branch from
            // the one used before.
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream  _is = null;

                try
                {
                    // The _get_ prefix is the CORBA wire name for reading an IDL attribute, here
                    // constraint_grammar; passing true asks for a reply, which _invoke then waits
                    // for.
                    _os = _request("_get_constraint_grammar", true);
                    // _invoke sends the marshalled request and returns the reply stream; a user
                    // exception arrives as ApplicationException and a request that must be sent
                    // again arrives as RemarshalException.
                    _is = _invoke(_os);

                    // Nothing but the string is read, because the attribute reply carries only
                    // that value.
                    String _res = _is.read_string();

                    return _res;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  // The ID is the repository ID of the exception the server raised, read before
                  // deciding how to surface it.
                  String _id = _exception.getId();
                  // Reading this attribute declares no user exceptions, so every ID here is
                  // reported as UNKNOWN with the ID appended to the message.
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _id);
                }
                finally
                {
                  // Runs on return and on every exception path so the reply stream goes back to
                  // the ORB; _is is still null when _request or _invoke threw before assigning it.
                  this._releaseReply(_is);
                }
            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("constraint_grammar", _opsClass);
                // A null ServantObject means no usable local servant was obtained, so no
                // postinvoke is owed.
                if (_s == null)
                {
                    // Restarts the loop, which repeats the _is_local test and may go remote this
                    // time.
                    continue;
                }
                try
                {
                    // The servant is cast to the operations interface rather than to a servant
                    // class, which is the type passed as _opsClass to _servant_preinvoke.
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // The value comes straight from the servant with no marshalling, so the caller
                    // gets the very object the servant returned.
                    return _impl.constraint_grammar();
                }
                finally
                {
                    // Every non-null result of _servant_preinvoke must be matched by exactly one
                    // postinvoke, including when the servant throws, hence the finally.
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public ConstraintInfo[] add_constraints (ConstraintExp[] constraint_list)
        throws InvalidConstraint
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;

                try
                {
                    _os = _request("add_constraints", true);
                    // The whole constraint sequence is written as the only in-argument; an empty
                    // array is sent as a zero-length sequence.
                    ConstraintExpSeqHelper.write(_os, constraint_list);
                    _is = _invoke(_os);

                    // The reply body is one sequence of ConstraintInfo, decoded by the matching
                    // helper before the reply is released.
                    ConstraintInfo[] _res = ConstraintInfoSeqHelper.read(_is);

                    return _res;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  // The repository ID selects which declared exception, if any, the reply holds.
                  String _id = _exception.getId();
                  // On a match the helper decodes the exception body from the reply stream and it
                  // is thrown as the typed InvalidConstraint.
                  if (_id.equals(InvalidConstraintHelper.id()))
                    throw InvalidConstraintHelper.read(_exception.getInputStream());

                  // An ID that is not declared for this operation is still reported, but only as
                  // UNKNOWN.
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  // Releasing happens after a typed exception has been decoded, since the throw
                  // expression reads the stream before the finally runs.
                  this._releaseReply(_is);
                }
            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("add_constraints", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // A local InvalidConstraint from the servant passes through unchanged, because
                    // only the remote branch catches ApplicationException.
                    return _impl.add_constraints(constraint_list);
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public void modify_constraints (int[] del_list, ConstraintInfo[] modify_list)
        throws InvalidConstraint, ConstraintNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;

                try
                {
                    _os = _request("modify_constraints", true);
                    // Arguments are written in declaration order, deletions first, and the server
                    // reads them in the same order, so swapping these two writes would corrupt the
                    // request.
                    ConstraintIDSeqHelper.write(_os, del_list);
                    // Written second, after the ID sequence, matching the signature's parameter
                    // order.
                    ConstraintInfoSeqHelper.write(_os, modify_list);
                    // The reply of a void operation has no body, so the returned stream is only
                    // kept for release.
                    _is = _invoke(_os);

                    // Returning inside try still runs the finally that releases the reply.
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  // Two user exceptions are declared here, and each is checked in turn against the
                  // received ID.
                  String _id = _exception.getId();
                  // InvalidConstraint is tested first; the order does not matter because the IDs
                  // are distinct.
                  if (_id.equals(InvalidConstraintHelper.id()))
                    throw InvalidConstraintHelper.read(_exception.getInputStream());

                  // ConstraintNotFound is the second declared exception and is decoded the same
                  // way.
                  if (_id.equals(ConstraintNotFoundHelper.id()))
                    throw ConstraintNotFoundHelper.read(_exception.getInputStream());

                  // Reached only when the ID matches neither declared exception.
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }
            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("modify_constraints", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // The local call passes both arrays by reference; nothing is copied as it
                    // would be by marshalling.
                    _impl.modify_constraints(del_list,modify_list);
                    // An explicit return is needed to leave the loop after a void call succeeds.
                    return;
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public ConstraintInfo[] get_constraints (int[] id_list)
        throws ConstraintNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;

                try
                {
                    _os = _request("get_constraints", true);
                    // The requested IDs are sent as one sequence; the reply carries the matching
                    // ConstraintInfo entries.
                    ConstraintIDSeqHelper.write(_os, id_list);
                    _is = _invoke(_os);

                    // Decoding happens only after _invoke returned normally, so a
                    // ConstraintNotFound reply never reaches this line.
                    ConstraintInfo[] _res = ConstraintInfoSeqHelper.read(_is);

                    return _res;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  // Only ConstraintNotFound is declared for this lookup.
                  String _id = _exception.getId();
                  // The matched exception is rebuilt from the reply stream and thrown in typed
                  // form.
                  if (_id.equals(ConstraintNotFoundHelper.id()))
                    throw ConstraintNotFoundHelper.read(_exception.getInputStream());
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }

            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("get_constraints", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // The local servant's result is returned directly, without the array being
                    // copied.
                    return _impl.get_constraints(id_list);
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public ConstraintInfo[] get_all_constraints ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;

                try
                {
                    // No arguments are written; the request header alone names the operation.
                    _os = _request("get_all_constraints", true);
                    _is = _invoke(_os);

                    // The full set is returned as one sequence; an empty filter yields a
                    // zero-length array.
                    ConstraintInfo[] _res = ConstraintInfoSeqHelper.read(_is);
                    return _res;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  // The operation declares no user exceptions, so any ID falls through to UNKNOWN.
                  String _id = _exception.getId();
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }
            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("get_all_constraints", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // Locally the servant's array is handed back as returned.
                    return _impl.get_all_constraints();
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public void remove_all_constraints ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;

                try
                {
                    // A reply is still requested even though nothing is returned, so completion
                    // and any error come back to the caller.
                    _os = _request("remove_all_constraints", true);
                    _is = _invoke(_os);

                    // Success is signalled solely by _invoke returning normally.
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  String _id = _exception.getId();
                  // With no declared exceptions, any application exception is converted to
                  // UNKNOWN.
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }
            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("remove_all_constraints", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // The servant's call runs between preinvoke and postinvoke like every other
                    // local call.
                    _impl.remove_all_constraints();
                    return;
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public void destroy ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;

                try
                {
                    // destroy takes no arguments and uses the same request and retry pattern as
                    // the other operations.
                    _os = _request("destroy", true);
                    // The call blocks until the server replies, because responseExpected was true.
                    _is = _invoke(_os);

                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  String _id = _exception.getId();
                  // No user exception is declared, so any reported ID is surfaced as UNKNOWN.
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }
            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("destroy", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // Locally the servant's own destroy runs directly and postinvoke still follows
                    // in finally.
                    _impl.destroy();
                    return;
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public boolean match (Any filterable_data)
        throws UnsupportedFilterableData
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;
                
                try
                {
                    _os = _request("match", true);
                    // write_any marshals the value together with its TypeCode, so the server can
                    // inspect data of any type.
                    _os.write_any(filterable_data);
                    _is = _invoke(_os);
                
                    // The single boolean in the reply is the match result.
                    boolean _res = _is.read_boolean();
                    return _res;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  // UnsupportedFilterableData is the only declared user exception for matching.
                  String _id = _exception.getId();
                  // When the IDs match, the server's exception is rebuilt and rethrown to the
                  // caller as the same type.
                  if (_id.equals(UnsupportedFilterableDataHelper.id()))
                    throw UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }

            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("match", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // Locally the Any is given to the servant as is, without being marshalled.
                    return _impl.match(filterable_data);
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public boolean match_structured (StructuredEvent filterable_data)
        throws UnsupportedFilterableData
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;

                try
                {
                    _os = _request("match_structured", true);
                    // The structured event helper writes the whole event structure as one
                    // argument.
                    StructuredEventHelper.write(_os, filterable_data);
                    _is = _invoke(_os);

                    // As with match, the reply body is a single boolean.
                    boolean _res = _is.read_boolean();
                    return _res;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  String _id = _exception.getId(); 
                  // The same single declared exception as match is checked here.
                  if (_id.equals(UnsupportedFilterableDataHelper.id()))
                    throw UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }
           }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("match_structured", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // The servant sees the caller's event object itself in the local case.
                    return _impl.match_structured(filterable_data);
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public boolean match_typed (Property[] filterable_data)
        throws UnsupportedFilterableData
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;
                
                try
                {
                    _os = _request("match_typed", true);
                    // The property list is written as a sequence of name and value pairs by the
                    // helper.
                    PropertySeqHelper.write(_os, filterable_data);
                    _is = _invoke(_os);
                    
                    // The result is read the same way as in the other two match variants.
                    boolean _res = _is.read_boolean();
                    return _res;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  String _id = _exception.getId(); 

                  // Only UnsupportedFilterableData is rebuilt; any other ID becomes UNKNOWN below.
                  if (_id.equals(UnsupportedFilterableDataHelper.id()))
                    throw UnsupportedFilterableDataHelper.read(_exception.getInputStream());

                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }

            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("match_typed", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // Locally the caller's Property array is passed straight through.
                    return _impl.match_typed(filterable_data);
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public int attach_callback (NotifySubscribe callback)
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;

                try
                {
                    _os = _request("attach_callback", true);
                    // The callback reference is marshalled as an object reference, so the server
                    // can call back to it later.
                    NotifySubscribeHelper.write(_os, callback);
                    _is = _invoke(_os);

                    // The callback ID is read through its helper as an int; callers later pass the
                    // same value to detach_callback.
                    int _res = CallbackIDHelper.read(_is);
                    return _res;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  String _id = _exception.getId();
                  // attach_callback declares no user exceptions, so every ID maps to UNKNOWN.
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }
            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("attach_callback", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // Locally the servant returns the ID directly.
                    return _impl.attach_callback(callback);
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public void detach_callback (int callback)
        throws CallbackNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;

                try
                {
                    _os = _request("detach_callback", true);
                    // The ID written here is the int obtained from attach_callback or
                    // get_callbacks.
                    CallbackIDHelper.write(_os, callback);
                    _is = _invoke(_os);
                    // A normal reply means the callback was detached; a failure comes back as an
                    // ApplicationException instead.
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  String _id = _exception.getId();
                  // CallbackNotFound is the declared exception for an ID the server does not hold.
                  if (_id.equals(CallbackNotFoundHelper.id()))
                    throw CallbackNotFoundHelper.read(_exception.getInputStream());
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }
            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("detach_callback", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // A local CallbackNotFound propagates from the servant unchanged.
                    _impl.detach_callback(callback);
                    return;
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public int[] get_callbacks ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream _is = null;
               
                try
                {
                    _os = _request("get_callbacks", true);
                    _is = _invoke(_os);

                    // The IDs come back as one int sequence; with no callbacks attached the array
                    // has length zero.
                    int[] _res = CallbackIDSeqHelper.read(_is);
                    return _res;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  String _id = _exception.getId();
                  // No declared exceptions, so any application exception becomes UNKNOWN.
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _id );
                }
                finally
                {
                  this._releaseReply(_is);
                }
            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("get_callbacks", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // The servant's own array is returned in the local case.
                    return _impl.get_callbacks();
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    public int MyID() {
        while (true)
        {
            if (!_is_local ())
            {
                OutputStream _os = null;
                InputStream  _is = null;
                
                try
                {
                    // Like constraint_grammar this reads an attribute, so the wire name carries
                    // the _get_ prefix.
                    _os = _request("_get_MyID", true);
                    _is = _invoke(_os);
                    
                    // The filter ID is decoded through its helper as an int.
                    int _res = FilterIDHelper.read(_is);
                    return _res;                    
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                  // do nothing
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                  String _id = _exception.getId();
                  // Reading this attribute declares no user exceptions, so any ID is reported as
                  // UNKNOWN.
                  throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _id);
                }
                finally
                {
                  this._releaseReply(_is);
                }

            }
            else
                {
                // local case
                ServantObject _s = _servant_preinvoke ("MyID", _opsClass);
                if (_s == null)
                {
                    continue;
                }
                try
                {
                    FilterOperations _impl = (FilterOperations) _s.servant;
                    // Locally the servant's MyID result is returned unchanged.
                    return _impl.MyID();
                }
                finally
                {
                    _servant_postinvoke (_s);
                }
            }
        }
    }

    /**
     * Returns the same static array on every call, listing the repository IDs this reference
     * supports.
     */
    public String[] _ids (){return _interfaces;}
    /**
     * Two repository IDs, one for each Filter interface the class implements.
     */
    public final static String[] _interfaces =
    { 
        "IDL:iona.com/IT_NotifyFilterInternal/Filter:1.0",
        "IDL:omg.org/CosNotifyFilter/Filter:1.0"
    };

    /**
     * Given to each _servant_preinvoke call as the expected type, and every local branch casts the
     * servant to this same interface.
     */
    public static final Class _opsClass = com.gallerel.corba.IT_NotifyFilterInternal.FilterOperations.class;

}
