/*
 * Client-side proxy for a naming context that adds string and URL name conversion, object-group
 * binding, and access to a load-balancing factory and an admin object. Every operation runs the
 * same retry loop. When the servant is in the same process it is fetched with _servant_preinvoke
 * and called directly through the operations interface; otherwise the arguments are marshalled
 * into a request, the invocation is issued and the reply is unmarshalled. User exceptions in a
 * reply are turned back into typed exceptions by matching repository ids, any other id becomes
 * UNKNOWN, and a RemarshalException restarts the loop. The only shared state is the static
 * _opsClass, resolved once when the class initialises and passed to every local pre-invoke.
 */
package com.gallerel.corba.IT_Naming;

import com.gallerel.corba.IT_LoadBalancing.ObjectGroup;
import com.gallerel.corba.IT_LoadBalancing.ObjectGroupFactory;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * The ORB plumbing comes from ObjectImpl: _is_local, _servant_preinvoke, _request, _invoke and
 * _releaseReply all go through the delegate set on this object. Instances declare no fields of
 * their own, so each call's state lives in local variables, and the static fields are the only
 * thing instances share.
 */
public class _IT_NamingContextExtStub
        extends ObjectImpl
        implements IT_NamingContextExt, org.omg.CosNaming.NamingContextExt {


	/**
	 * Cache for the operations interface class, read and written only by the initializer of
	 * _opsClass below; it has package visibility and no final modifier.
	 */
	static java.lang.Class opsClassType;

	/**
	 * When the class initialises, opsClassType is still null, so the ternary calls loadClass and
	 * stores the result in both fields. If the class cannot be found, loadClass throws
	 * NoClassDefFoundError and this stub class fails to initialise. The value is handed to every
	 * _servant_preinvoke call as the type the local servant is expected to implement.
	 */
	public static final java.lang.Class _opsClass =
		(opsClassType != null ?
		 opsClassType :
		 (opsClassType = loadClass ("com.gallerel.corba.IT_Naming.IT_NamingContextExtOperations")));

    /**
     * Repository ids this stub reports through _ids, with the most derived interface first,
     * followed by the two standard naming interfaces it extends. _ids returns this same array
     * object on every call rather than a copy, so changing an element would change what every
     * instance reports.
     */
    public static final String _interfaces [] = {
        "IDL:iona.com/IT_Naming/IT_NamingContextExt:1.0",
        "IDL:omg.org/CosNaming/NamingContextExt:1.0",
        "IDL:omg.org/CosNaming/NamingContext:1.0"
    };


    //  Pass back a set of ids.
    public String[] _ids() { return _interfaces; }

    /**
     * Binds obj under the compound name n, taking the local or the remote path on each pass of the
     * loop. The method leaves only through a return or a throw. Its four declared exceptions are
     * exactly the ids checked in the ApplicationException handler.
     */
    public void bind ( org.omg.CosNaming.NameComponent [] n, org.omg.CORBA.Object obj )
    throws org.omg.CosNaming.NamingContextPackage.NotFound,org.omg.CosNaming.NamingContextPackage.CannotProceed,org.omg.CosNaming.NamingContextPackage.InvalidName,org.omg.CosNaming.NamingContextPackage.AlreadyBound {

        // The loop has no retry limit. It repeats whenever the local servant cannot be obtained or
        // the ORB raises RemarshalException, and ends only by returning or by an exception
        // escaping.
        while (true)
        {

            // In the co-located case the same Java objects n and obj are passed straight to the
            // servant without marshalling, so any change the servant makes to the array is visible
            // to the caller.
            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("bind", _opsClass);
                    // A null ServantObject means the local servant cannot take this call right
                    // now. Continuing goes back to the top of the loop and tests _is_local again,
                    // so the next pass may take the remote path instead.
                    if (so == null)
                        continue;
                // Each successful _servant_preinvoke must be paired with _servant_postinvoke,
                // whether the servant returns normally or throws. A NotFound, AlreadyBound or
                // other exception thrown by the servant propagates to the caller unchanged, after
                // the finally block has run.
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    servant.bind ( n, obj);

                    // Done
                    return;
                }
                finally
                {
                    // This runs after servant.bind has completed and before control leaves the
                    // method, so the servant is released even on an exceptional exit.
                    _servant_postinvoke(so);
                }
            }

            // _in is declared outside the try so the finally block can see it. It stays null if
            // _request, marshalling or _invoke throws before a reply stream is assigned.
            InputStream _in = null;
            // _request is called with true, which asks for a reply, so _invoke waits for the
            // outcome and can report user exceptions even though bind returns nothing.
            try
            {
                // Get the request.
                OutputStream _out = _request ( "bind", true);

                // Marshal the request.

    org.omg.CosNaming.NameHelper.write( _out, n);

    // Arguments are written in IDL parameter order: the name sequence through NameHelper, then obj
    // as an object reference. The receiver decodes them in this order, so reordering the writes
    // would corrupt the request.
    _out.write_Object ( obj);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                return;

            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            // The reply's repository id is compared with each declared exception's id in turn. The
            // first match reads that exception's fields from the exception's own input stream and
            // throws it as the typed exception. For example, a NotFound reply stops at this first
            // test.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.NotFoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.NotFoundHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

            // AlreadyBound is checked here because bind declares it. The rebind variants leave
            // this test out, so the same id arriving for them falls through to UNKNOWN.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.read ( _except.getInputStream ( ) );

                    // Reached when no declared id matches. A reply id of "IDL:X:1.0" produces an
                    // UNKNOWN system exception whose message is "Unexpected User
                    // Exception;IDL:X:1.0".
                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                // The finally block runs on return, throw and continue alike, so each pass hands
                // its reply stream (null if none arrived) to _releaseReply before the method exits
                // or the loop retries.
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Same flow as bind, with the same two arguments. The declared exceptions omit AlreadyBound,
     * and the handler below checks only the three it declares.
     */
    public void rebind ( org.omg.CosNaming.NameComponent [] n, org.omg.CORBA.Object obj )
    throws org.omg.CosNaming.NamingContextPackage.NotFound,org.omg.CosNaming.NamingContextPackage.CannotProceed,org.omg.CosNaming.NamingContextPackage.InvalidName {

        while (true)
        {

            // Local branch, identical in structure to bind's: pre-invoke, direct call, and a
            // post-invoke that always runs.
            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("rebind", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    servant.rebind ( n, obj);

                    // Done
                    return;
                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "rebind", true);

                // Marshal the request.

    org.omg.CosNaming.NameHelper.write( _out, n);

    // As in bind, the name is written first and the object reference second.
    _out.write_Object ( obj);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                return;

            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            // Only NotFound, CannotProceed and InvalidName are mapped here. Any other id,
            // AlreadyBound included, reaches the UNKNOWN throw.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.NotFoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.NotFoundHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

                    // Wraps any unmatched user exception id in UNKNOWN so the caller only sees
                    // exceptions from the throws clause or system exceptions.
                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                // Releases this pass's reply, or the null left when no reply was read, before
                // returning or retrying.
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Binds the naming context nc under the name n. It has the same structure as bind, but the
     * second argument is typed as a NamingContext and is marshalled with NamingContextHelper
     * instead of write_Object.
     */
    public void bind_context ( org.omg.CosNaming.NameComponent [] n, org.omg.CosNaming.NamingContext nc )
    throws org.omg.CosNaming.NamingContextPackage.NotFound,org.omg.CosNaming.NamingContextPackage.CannotProceed,org.omg.CosNaming.NamingContextPackage.InvalidName,org.omg.CosNaming.NamingContextPackage.AlreadyBound {

        while (true)
        {

            // The co-located call passes nc to the servant as the same Java reference the caller
            // supplied.
            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("bind_context", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    servant.bind_context ( n, nc);

                    // Done
                    return;
                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "bind_context", true);

                // Marshal the request.

    org.omg.CosNaming.NameHelper.write( _out, n);

    // The context reference goes on the wire after the name, matching the IDL parameter order that
    // the server reads.
    org.omg.CosNaming.NamingContextHelper.write( _out, nc);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                return;

            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.NotFoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.NotFoundHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

            // bind_context declares AlreadyBound, so it is mapped here before the UNKNOWN
            // fallback.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.read ( _except.getInputStream ( ) );

                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                // Reply release for bind_context. It also runs when a mapped exception is thrown
                // above, and at that point _in is still null because _invoke did not return.
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Context counterpart of rebind. It marshals a name and a NamingContext and maps only
     * NotFound, CannotProceed and InvalidName.
     */
    public void rebind_context ( org.omg.CosNaming.NameComponent [] n, org.omg.CosNaming.NamingContext nc )
    throws org.omg.CosNaming.NamingContextPackage.NotFound,org.omg.CosNaming.NamingContextPackage.CannotProceed,org.omg.CosNaming.NamingContextPackage.InvalidName {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("rebind_context", _opsClass);
                    // A null servant triggers another pass rather than an error, so the method can
                    // alternate between the local and remote checks until one path completes.
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    servant.rebind_context ( n, nc);

                    // Done
                    return;
                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "rebind_context", true);

                // Marshal the request.

    org.omg.CosNaming.NameHelper.write( _out, n);

    // Written after the name, as in bind_context.
    org.omg.CosNaming.NamingContextHelper.write( _out, nc);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                return;

            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.NotFoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.NotFoundHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

                    // Any user exception id outside the three checked above ends here as UNKNOWN.
                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Looks up the name n and returns the bound object reference. It is the first operation here
     * with a result, which is read from the reply stream after _invoke.
     */
    public org.omg.CORBA.Object resolve ( org.omg.CosNaming.NameComponent [] n )
    throws org.omg.CosNaming.NamingContextPackage.NotFound,org.omg.CosNaming.NamingContextPackage.CannotProceed,org.omg.CosNaming.NamingContextPackage.InvalidName {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("resolve", _opsClass);
                    if (so == null)
                        continue;
                // In the local branch the servant's return value is computed first, then the
                // finally block calls _servant_postinvoke, and only then does the value leave the
                // method.
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    return servant.resolve ( n);


                }
                finally
                {
                    // Releases the local servant after resolve has produced its result or thrown.
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "resolve", true);

                // Marshal the request.

    org.omg.CosNaming.NameHelper.write( _out, n);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                                    // Read the out and return parameters
                    org.omg.CORBA.Object _result;

                    // The result is read as a plain object reference. The reply carries only the
                    // return value, because resolve has no out parameters.
                    _result = _in.read_Object ( );
                    return _result;


            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            // Same three-way id mapping as rebind. A reply carrying NotFound throws that typed
            // exception instead of returning a reference.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.NotFoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.NotFoundHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Removes the binding for n. Only the name is sent, and nothing is read from the reply on
     * success.
     */
    public void unbind ( org.omg.CosNaming.NameComponent [] n )
    throws org.omg.CosNaming.NamingContextPackage.NotFound,org.omg.CosNaming.NamingContextPackage.CannotProceed,org.omg.CosNaming.NamingContextPackage.InvalidName {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("unbind", _opsClass);
                    // Retry on a null servant, as in every other operation in this class.
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    servant.unbind ( n);

                    // Done
                    return;
                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "unbind", true);

                // Marshal the request.

    org.omg.CosNaming.NameHelper.write( _out, n);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                return;

            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            // Mapping for unbind's three declared exceptions, tested in the same order as in
            // resolve.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.NotFoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.NotFoundHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

                    // An unmatched user exception becomes UNKNOWN, with the reply's id appended to
                    // the message.
                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Asks the target for a new context and returns it. It takes no arguments and declares no user
     * exceptions, so the remote path writes nothing after the request header.
     */
    public org.omg.CosNaming.NamingContext new_context ( )
     {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("new_context", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    return servant.new_context ( );


                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            // No marshalling step follows _request here because new_context has no parameters.
            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "new_context", true);

                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                                    // Read the out and return parameters
                    org.omg.CosNaming.NamingContext _result;

        // The returned context is decoded with NamingContextHelper rather than read_Object, so the
        // caller receives a NamingContext-typed reference.
        _result = org.omg.CosNaming.NamingContextHelper.read ( _in);
                    return _result;


            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

                    // With no declared exceptions, any ApplicationException at all becomes
                    // UNKNOWN.
                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Creates a context and binds it under n in one call, returning the new context. It combines
     * the argument marshalling of unbind with the result reading of new_context, and it maps the
     * same four exceptions as bind.
     */
    public org.omg.CosNaming.NamingContext bind_new_context ( org.omg.CosNaming.NameComponent [] n )
    throws org.omg.CosNaming.NamingContextPackage.NotFound,org.omg.CosNaming.NamingContextPackage.CannotProceed,org.omg.CosNaming.NamingContextPackage.InvalidName,org.omg.CosNaming.NamingContextPackage.AlreadyBound {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("bind_new_context", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    return servant.bind_new_context ( n);


                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "bind_new_context", true);

                // Marshal the request.

    org.omg.CosNaming.NameHelper.write( _out, n);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                                    // Read the out and return parameters
                    org.omg.CosNaming.NamingContext _result;

        // The new context is read from the reply only when _invoke returned normally; a user
        // exception skips this read and goes to the handler.
        _result = org.omg.CosNaming.NamingContextHelper.read ( _in);
                    return _result;


            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.NotFoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.NotFoundHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

            // AlreadyBound is mapped because this operation also binds a name.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.read ( _except.getInputStream ( ) );

                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Destroys the target context. It sends no arguments, reads no result, and declares only
     * NotEmpty.
     */
    public void destroy ( )
    throws org.omg.CosNaming.NamingContextPackage.NotEmpty {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("destroy", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    servant.destroy ( );

                    // Done
                    return;
                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            // Remote path: the request is only a header, and a normal reply means the destruction
            // completed.
            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "destroy", true);

                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                return;

            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            // NotEmpty is the single mapped exception. Its body is read from the exception stream,
            // not from _in.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.NotEmptyHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.NotEmptyHelper.read ( _except.getInputStream ( ) );

                    // Any id other than NotEmpty is turned into UNKNOWN.
                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Lists bindings. howMany is sent, and the results come back through the two holders, bl and
     * bi, whose value fields are overwritten. On the remote path the holders must be non-null, or
     * assigning value throws NullPointerException after the reply has arrived.
     */
    public void list ( int howMany, org.omg.CosNaming.BindingListHolder bl, org.omg.CosNaming.BindingIteratorHolder bi )
     {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("list", _opsClass);
                    // Local branch: the servant fills bl and bi itself, and the stub adds nothing.
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    servant.list ( howMany, bl, bi);

                    // Done
                    return;
                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            // howMany is written with write_ulong, so its 32 bits go out as an unsigned value: -1
            // would be received as 4294967295.
            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "list", true);

                // Marshal the request.

    _out.write_ulong ( howMany);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                                    // Marshall the inout and out parameters
                    bl.value = org.omg.CosNaming.BindingListHelper.read ( _in);
                    // Out parameters are read in IDL order, the BindingList first and then the
                    // BindingIterator reference, so bl.value is set before bi.value.
                    bi.value = org.omg.CosNaming.BindingIteratorHelper.read ( _in);
                    return;


            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

                    // list declares no user exceptions, so every ApplicationException id ends as
                    // UNKNOWN.
                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Converts the name n to its string form. The name is sent, and a StringName is read back.
     */
    public String to_string ( org.omg.CosNaming.NameComponent [] n )
    throws org.omg.CosNaming.NamingContextPackage.InvalidName {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("to_string", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    return servant.to_string ( n);


                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "to_string", true);

                // Marshal the request.

    org.omg.CosNaming.NameHelper.write( _out, n);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                                    // Read the out and return parameters
                    String _result;

                    // The result is decoded through StringNameHelper, which reads the IDL string
                    // alias used for stringified names.
                    _result = org.omg.CosNaming.NamingContextExtPackage.StringNameHelper.read ( _in);
                    return _result;


            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            // InvalidName is the only mapped exception, thrown when the reply carries its id.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * The inverse of to_string: a string name is sent, and the decoded name sequence is returned.
     */
    public org.omg.CosNaming.NameComponent [] to_name ( String n )
    throws org.omg.CosNaming.NamingContextPackage.InvalidName {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("to_name", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    return servant.to_name ( n);


                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "to_name", true);

                // Marshal the request.

     org.omg.CosNaming.NamingContextExtPackage.StringNameHelper.write( _out, n);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                                    // Read the out and return parameters
                    org.omg.CosNaming.NameComponent [] _result;

                    // NameHelper reads the component sequence from the reply, the same encoding
                    // NameHelper.write uses for names sent in the requests above.
                    _result = org.omg.CosNaming.NameHelper.read ( _in);
                    return _result;


            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

                    // Any id other than InvalidName falls through to UNKNOWN.
                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Builds a URL string from an address and a string name. addr is marshalled first and sn
     * second, and the result is read as a URLString.
     */
    public String to_url ( String addr, String sn )
    throws org.omg.CosNaming.NamingContextExtPackage.InvalidAddress,org.omg.CosNaming.NamingContextPackage.InvalidName {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("to_url", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    return servant.to_url ( addr, sn);


                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "to_url", true);

                // Marshal the request.

     org.omg.CosNaming.NamingContextExtPackage.AddressHelper.write( _out, addr);

     // sn goes after addr. Swapping the writes would make the server decode each value as the
     // other parameter.
     org.omg.CosNaming.NamingContextExtPackage.StringNameHelper.write( _out, sn);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                                    // Read the out and return parameters
                    String _result;

                    _result = org.omg.CosNaming.NamingContextExtPackage.URLStringHelper.read ( _in);
                    return _result;


            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            // InvalidAddress is tested before InvalidName. Both are declared, and because the ids
            // differ, the order only decides which test runs first.
            if ( _id.equals ( org.omg.CosNaming.NamingContextExtPackage.InvalidAddressHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextExtPackage.InvalidAddressHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

                    // Any id besides the two above becomes UNKNOWN.
                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Resolves a name given in string form. The request carries a StringName, and the reply an
     * object reference, as in resolve.
     */
    public org.omg.CORBA.Object resolve_str ( String n )
    throws org.omg.CosNaming.NamingContextPackage.NotFound,org.omg.CosNaming.NamingContextPackage.CannotProceed,org.omg.CosNaming.NamingContextPackage.InvalidName {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("resolve_str", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    return servant.resolve_str ( n);


                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "resolve_str", true);

                // Marshal the request.

     org.omg.CosNaming.NamingContextExtPackage.StringNameHelper.write( _out, n);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                                    // Read the out and return parameters
                    org.omg.CORBA.Object _result;

                    // Same plain object-reference read as resolve. The three exception mappings
                    // below match resolve's as well.
                    _result = _in.read_Object ( );
                    return _result;


            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            // NotFound, CannotProceed and InvalidName are checked in the same order as in resolve.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.NotFoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.NotFoundHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Returns the object-group factory. The remote request uses the operation name
     * "_get_og_factory", the standard CORBA wire name for reading an IDL attribute, while the
     * local path calls the servant's og_factory method directly.
     */
    public ObjectGroupFactory og_factory ( )
     {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("og_factory", _opsClass);
                    // Retry on a null servant, as in the operations above.
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    return servant.og_factory ( );


                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            // Only a reply is expected; an attribute read carries no arguments.
            try
            {
                // Get the request.
                OutputStream _out = _request ( "_get_og_factory", true);

                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                                    // Read the out and return parameters
                    ObjectGroupFactory _result;

        // The factory reference is decoded with ObjectGroupFactoryHelper, so the caller receives
        // an ObjectGroupFactory.
        _result = com.gallerel.corba.IT_LoadBalancing.ObjectGroupFactoryHelper.read ( _in);
                    return _result;


            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

                    // Any user exception id becomes UNKNOWN, using this message format: an id
                    // "IDL:X:1.0" yields "Unexpected UserException : IDL:X:1.0".
                    throw new UNKNOWN ( "Unexpected UserException : " + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Attribute read for the admin object, with the same structure as og_factory. The wire name is
     * "_get_admin", and the local pre-invoke uses "admin".
     */
    public com.gallerel.corba.IT_NamingAdmin.NamingAdmin admin ( )
     {

        while (true)
        {

            // When co-located, the servant's admin() result is returned directly after
            // post-invoke, with no marshalling.
            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("admin", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    return servant.admin ( );


                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "_get_admin", true);

                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                                    // Read the out and return parameters
                    com.gallerel.corba.IT_NamingAdmin.NamingAdmin _result;

        // The admin reference is decoded through NamingAdminHelper.
        _result = com.gallerel.corba.IT_NamingAdmin.NamingAdminHelper.read ( _in);
                    return _result;


            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

                    // With no declared exceptions, every ApplicationException surfaces as UNKNOWN.
                    throw new UNKNOWN ( "Unexpected UserException : " + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                _releaseReply (_in);
            }
        } // end while
    }

    /**
     * Binds an object group under n. It has the same structure and exception set as bind, but the
     * second argument is an ObjectGroup marshalled by its own helper.
     */
    public void bind_object_group ( org.omg.CosNaming.NameComponent [] n, ObjectGroup obj )
    throws org.omg.CosNaming.NamingContextPackage.NotFound,org.omg.CosNaming.NamingContextPackage.CannotProceed,org.omg.CosNaming.NamingContextPackage.InvalidName,org.omg.CosNaming.NamingContextPackage.AlreadyBound {

        while (true)
        {

            if( _is_local() )
            {
                    // Locate the servant
                    ServantObject so = _servant_preinvoke("bind_object_group", _opsClass);
                    if (so == null)
                        continue;
                try
                {
                    // Downcast
                    IT_NamingContextExtOperations servant =
                        (IT_NamingContextExtOperations)so.servant;

                    // Invoke the servant request.
                    servant.bind_object_group ( n, obj);

                    // Done
                    return;
                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }

            InputStream _in = null;
            try
            {
                // Get the request.
                OutputStream _out = _request ( "bind_object_group", true);

                // Marshal the request.

    org.omg.CosNaming.NameHelper.write( _out, n);

    // The object group follows the name on the wire, in IDL parameter order.
    com.gallerel.corba.IT_LoadBalancing.ObjectGroupHelper.write( _out, obj);


                // Issue the invocation.
                _in = _invoke (_out);

                // Done with processing.
                return;

            }
            catch  ( ApplicationException _except )
            {
                    // Extract the exception id.
                    String _id = _except.getId( );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.NotFoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.NotFoundHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.read ( _except.getInputStream ( ) );

            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read ( _except.getInputStream ( ) );

            // AlreadyBound is mapped, as for the other binding operations that declare it.
            if ( _id.equals ( org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.id( ) ) )

            throw org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.read ( _except.getInputStream ( ) );

                    throw new UNKNOWN ( "Unexpected User Exception;" + _id);
            }
            catch  (RemarshalException _exception)
            {
                // Remarshal, and go on.
                continue;
            }
            finally
            {
                // The last reply release in the class, which runs on every exit path of the final
                // pass.
                _releaseReply (_in);
            }
        } // end while
    }


    /**
     * Loads a class by name for the static initializer, turning the checked ClassNotFoundException
     * into an Error, because a static field initializer cannot throw checked exceptions.
     */
    static java.lang.Class loadClass(String cname)
    {
        try
        {
            // Class.forName also initialises the named class on success.
            return java.lang.Class.forName(cname);
        }
        catch (ClassNotFoundException ex)
        {
            // Only the message of the ClassNotFoundException is kept; its stack trace is not
            // attached as a cause.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

}
