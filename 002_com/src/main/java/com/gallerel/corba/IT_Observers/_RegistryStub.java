/*
 * Client-side proxy for an observer Registry. It adds an observer reference under an observer type
 * and gets back an id, removes an observer by type and id, lists the entries of a type, and counts
 * them. Every operation uses one loop: it marshals arguments through the ORB delegate when the
 * target is remote, and calls the colocated servant's RegistryOperations when it is local. It
 * retries on remarshal requests or when no servant is handed out. Typed values go through the
 * ObserverType, ObserverID and ObserverList helpers, so the order of writes and reads here fixes
 * each call's wire layout.
 */
package com.gallerel.corba.IT_Observers;

public class _RegistryStub
            extends org.omg.CORBA.portable.ObjectImpl
            implements com.gallerel.corba.IT_Observers.Registry
{
            /**
             * Same lazy lookup as in the observer stub. registryOperationsClass is still null at
             * this point, so classForName always runs; a missing class fails initialisation with
             * NoClassDefFoundError.
             */
            public static final Class _opsClass = (_RegistryStub.registryOperationsClass == null) ? (_RegistryStub.registryOperationsClass = classForName("com.gallerel.corba.IT_Observers.RegistryOperations")) : _RegistryStub.registryOperationsClass;
            public static final String _interfaces[] = { "IDL:IT_Observers/Registry:1.0"};

            /**
             * Creates an unbound stub. _set_delegate must be called before any operation, since
             * every operation goes through the delegate.
             */
            public _RegistryStub () {
            }

            /**
             * Sends the observer type and then the object reference, and returns the id decoded
             * from the reply. The loop ends only by a return or an exception, never by break.
             */
            public int add (ObserverType type_of_observer, org.omg.CORBA.Object observer)
            {
                        org.omg.CORBA.portable.InputStream _in = null;
                        while (true) {
                                    if (!_is_local ()) {
                                                org.omg.CORBA.portable.OutputStream _out = null;
                                                try {
                                                            // The true flag makes the call wait for a reply. The
                                                            // argument order below has to match the order in
                                                            // which the server reads them.
                                                            _out = _request ("add", true);
                                                            com.gallerel.corba.IT_Observers.ObserverTypeHelper.write(_out, type_of_observer);
                                                            // The observer travels as an object reference, so
                                                            // the server receives a reference to the same
                                                            // object.
                                                            _out.write_Object(observer);
                                                            _in = _invoke(_out);
                                                            // The result is decoded before the finally block
                                                            // releases the reply, because a return expression is
                                                            // evaluated before finally runs. Reading after
                                                            // _releaseReply would use a released stream.
                                                            int _result = com.gallerel.corba.IT_Observers.ObserverIDHelper.read(_in);
                                                            return _result;
                                                }
                                                catch (org.omg.CORBA.portable.RemarshalException _exRm) {
                                                            // The ORB asked for the request to be sent again, so
                                                            // the loop builds a new one.
                                                            continue;
                                                }
                                                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                                                            // No user exceptions are mapped here, so any
                                                            // ApplicationException surfaces as UNKNOWN carrying
                                                            // its repository id.
                                                            String _id = _ex.getId ();
                                                            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                                                }
                                                finally {
                                                            // Runs on return, on continue and on exceptions
                                                            // alike, so every attempt's reply goes back to the
                                                            // ORB.
                                                            _releaseReply (_in);
                                                }
                                    }
                                    else {
                                                // Colocated path: fetches the servant checked
                                                // against RegistryOperations, and it must later be
                                                // released by _servant_postinvoke.
                                                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("add", _opsClass);
                                                if (_so == null) {
                                                            // No usable servant for this call, so the loop
                                                            // re-checks locality and retries.
                                                            continue;
                                                }
                                                com.gallerel.corba.IT_Observers.RegistryOperations _self = (com.gallerel.corba.IT_Observers.RegistryOperations) _so.servant;
                                                try {
                                                            // The servant's value is returned directly;
                                                            // _servant_postinvoke in finally still runs before
                                                            // the caller receives it.
                                                            return _self.add (type_of_observer, observer);
                                                }
                                                finally {
                                                            _servant_postinvoke (_so);
                                                }
                                    }
                        }
            } // add

            /**
             * Sends the type and then the id, and returns the boolean from the reply.
             */
            public boolean remove (ObserverType type_of_observer, int observer_id)
            {
                        org.omg.CORBA.portable.InputStream _in = null;
                        while (true) {
                                    if (!_is_local ()) {
                                                org.omg.CORBA.portable.OutputStream _out = null;
                                                try {
                                                            _out = _request ("remove", true);
                                                            com.gallerel.corba.IT_Observers.ObserverTypeHelper.write(_out, type_of_observer);
                                                            // The id is encoded by the same ObserverIDHelper
                                                            // that add uses to decode it, so an id returned by
                                                            // add can be passed back unchanged.
                                                            com.gallerel.corba.IT_Observers.ObserverIDHelper.write(_out, observer_id);
                                                            _in = _invoke(_out);
                                                            // Read before the reply is released, as in add.
                                                            boolean _result = _in.read_boolean ();
                                                            return _result;
                                                }
                                                catch (org.omg.CORBA.portable.RemarshalException _exRm) {
                                                            continue;
                                                }
                                                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                                                            String _id = _ex.getId ();
                                                            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                                                }
                                                finally {
                                                            _releaseReply (_in);
                                                }
                                    }
                                    else {
                                                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("remove", _opsClass);
                                                if (_so == null) {
                                                            continue;
                                                }
                                                com.gallerel.corba.IT_Observers.RegistryOperations _self = (com.gallerel.corba.IT_Observers.RegistryOperations) _so.servant;
                                                try {
                                                            return _self.remove (type_of_observer, observer_id);
                                                }
                                                finally {
                                                            _servant_postinvoke (_so);
                                                }
                                    }
                        }
            } // remove

            /**
             * Sends the type and returns the entries the ObserverList helper decodes from the
             * reply. The whole array is built before the reply stream is released.
             */
            public ObserverEntry[] find (ObserverType type_of_observer)
            {
                        org.omg.CORBA.portable.InputStream _in = null;
                        while (true) {
                                    if (!_is_local ()) {
                                                org.omg.CORBA.portable.OutputStream _out = null;
                                                try {
                                                            _out = _request ("find", true);
                                                            com.gallerel.corba.IT_Observers.ObserverTypeHelper.write(_out, type_of_observer);
                                                            _in = _invoke(_out);
                                                            // Decoding the full list inside the try keeps the
                                                            // stream alive until every entry has been read.
                                                            com.gallerel.corba.IT_Observers.ObserverEntry[] _result = com.gallerel.corba.IT_Observers.ObserverListHelper.read(_in);
                                                            return _result;
                                                }
                                                catch (org.omg.CORBA.portable.RemarshalException _exRm) {
                                                            continue;
                                                }
                                                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                                                            String _id = _ex.getId ();
                                                            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                                                }
                                                finally {
                                                            _releaseReply (_in);
                                                }
                                    }
                                    else {
                                                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("find", _opsClass);
                                                if (_so == null) {
                                                            continue;
                                                }
                                                com.gallerel.corba.IT_Observers.RegistryOperations _self = (com.gallerel.corba.IT_Observers.RegistryOperations) _so.servant;
                                                try {
                                                            return _self.find (type_of_observer);
                                                }
                                                finally {
                                                            _servant_postinvoke (_so);
                                                }
                                    }
                        }
            } // find

            /**
             * Sends the type and returns the count. The same retry, remarshal and local-servant
             * handling applies as in the other operations.
             */
            public int count (com.gallerel.corba.IT_Observers.ObserverType type_of_observer)
            {
                        org.omg.CORBA.portable.InputStream _in = null;
                        while (true) {
                                    if (!_is_local ()) {
                                                org.omg.CORBA.portable.OutputStream _out = null;
                                                try {
                                                            _out = _request ("count", true);
                                                            com.gallerel.corba.IT_Observers.ObserverTypeHelper.write(_out, type_of_observer);
                                                            _in = _invoke(_out);
                                                            // read_ulong returns a Java int, so a count above
                                                            // 2147483647 comes back negative; for example,
                                                            // 4294967295 reads as -1.
                                                            int _result = _in.read_ulong ();
                                                            return _result;
                                                }
                                                catch (org.omg.CORBA.portable.RemarshalException _exRm) {
                                                            continue;
                                                }
                                                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                                                            String _id = _ex.getId ();
                                                            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                                                }
                                                finally {
                                                            _releaseReply (_in);
                                                }
                                    }
                                    else {
                                                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("count", _opsClass);
                                                if (_so == null) {
                                                            continue;
                                                }
                                                com.gallerel.corba.IT_Observers.RegistryOperations _self = (com.gallerel.corba.IT_Observers.RegistryOperations) _so.servant;
                                                try {
                                                            return _self.count (type_of_observer);
                                                }
                                                finally {
                                                            _servant_postinvoke (_so);
                                                }
                                    }
                        }
            } // count

            // Type-specific CORBA::Object operations
            public String[] _ids ()
            {
                        // Returns the static _interfaces array with the Registry repository id.
                        return _interfaces;
            }


            /**
             * Cache for the operations class, filled while _opsClass is initialised.
             */
            static java.lang.Class registryOperationsClass;

            /**
             * Turns a ClassNotFoundException into NoClassDefFoundError so that it can be used
             * inside a static field initializer.
             */
            static java.lang.Class classForName (String className)
            {
                        try {
                                    return java.lang.Class.forName (className);
                        }
                        catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError (e.getMessage ());
                        }
            }

} // _RegistryStub
