/*
 * Client-side proxy for a ProcessObserver object. Each of its three notification calls sends one
 * string identifier to the target and waits for an empty reply. Every call runs the same retry
 * loop, and each pass chooses between two paths: when the target is remote, the request is
 * marshalled through the ORB delegate; when it is colocated, the servant's operations are called
 * directly. The delegate is installed by whatever code narrows a reference to this stub, so a
 * freshly constructed instance cannot run any operation until then. The operations class used on
 * the colocated path is resolved once, when the class is initialised.
 */
package com.gallerel.corba.IT_Observers;

public class _ProcessObserverStub
            extends org.omg.CORBA.portable.ObjectImpl
            implements com.gallerel.corba.IT_Observers.ProcessObserver
{
            /**
             * Resolved during static initialisation. processObserverOperationsClass has no
             * initializer of its own, so it is still null here and classForName always runs; the
             * result is then cached in that field too. A missing operations class makes class
             * initialisation fail with NoClassDefFoundError.
             */
            public static final Class _opsClass = (_ProcessObserverStub.processObserverOperationsClass == null) ? (_ProcessObserverStub.processObserverOperationsClass = classForName("com.gallerel.corba.IT_Observers.ProcessObserverOperations")) : _ProcessObserverStub.processObserverOperationsClass;
            /**
             * Holds the one repository id this stub represents, shared by every instance.
             */
            public static final String _interfaces[] = { "IDL:IT_Observers/ProcessObserver:1.0"};

            /**
             * Creates an unbound stub. A delegate has to be set with _set_delegate before any
             * operation, because _is_local, _request and _servant_preinvoke all work through it.
             */
            public _ProcessObserverStub () {
            }

            /**
             * Sends ParentObId under the operation name add_notify. The loop ends only by break,
             * after a completed remote reply or local call, or by an exception. It goes round
             * again when the ORB asks for remarshalling or when no local servant is handed out.
             */
            public void add_notify (java.lang.String ParentObId)
            {
                        // Declared outside the loop so that the finally block can release whatever
                        // reply arrived. It stays null when _invoke throws before assigning it.
                        org.omg.CORBA.portable.InputStream _in = null;
                        while (true) {
                                    // Locality is checked again on every pass, so a retry may
                                    // switch between the remote and colocated paths.
                                    if (!_is_local ()) {
                                                org.omg.CORBA.portable.OutputStream _out = null;
                                                try {
                                                            // The true flag asks for a response, so _invoke
                                                            // blocks until the reply or an exception comes back.
                                                            _out = _request ("add_notify", true);
                                                            _out.write_string (ParentObId);
                                                            _in = _invoke (_out);
                                                            break;
                                                }
                                                catch (org.omg.CORBA.portable.RemarshalException _exRm) {
                                                            // RemarshalException means the ORB wants the request
                                                            // sent again, for instance after a location forward,
                                                            // so the loop starts over with a fresh request.
                                                            continue;
                                                }
                                                catch (org.omg.CORBA.portable.ApplicationException _ex) {
                                                            // This stub maps no user exceptions, so any
                                                            // ApplicationException becomes a CORBA UNKNOWN
                                                            // carrying the received id, e.g. "Unexpected User
                                                            // Exception;IDL:X:1.0".
                                                            String _id = _ex.getId ();
                                                            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                                                }
                                                finally {
                                                            // Runs on every exit from the try, including the
                                                            // continue after a remarshal, so each attempt's
                                                            // reply stream goes back to the ORB.
                                                            _releaseReply (_in);
                                                }
                                    }
                                    else {
                                                // Asks the delegate for the colocated servant,
                                                // checked against the operations class. Whatever it
                                                // returns must be handed back through
                                                // _servant_postinvoke.
                                                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("add_notify", _opsClass);
                                                // Null means the servant cannot be used directly for
                                                // this call, so the loop goes round again and
                                                // re-checks locality.
                                                if (_so == null) {
                                                            continue;
                                                }
                                                // The servant is called through
                                                // ProcessObserverOperations, the class passed to
                                                // _servant_preinvoke, rather than through the stub
                                                // interface.
                                                com.gallerel.corba.IT_Observers.ProcessObserverOperations _self = (com.gallerel.corba.IT_Observers.ProcessObserverOperations) _so.servant;
                                                try {
                                                            _self.add_notify (ParentObId);
                                                }
                                                finally {
                                                            // In finally so that it pairs with
                                                            // _servant_preinvoke even when the servant throws.
                                                            _servant_postinvoke (_so);
                                                }
                                                break;
                                    }
                        }
            } // add_notify

            /**
             * Same protocol as add_notify, sending ParentObId under the operation name
             * remove_notify.
             */
            public void remove_notify (java.lang.String ParentObId)
            {
                        org.omg.CORBA.portable.InputStream _in = null;
                        while (true) {
                                    if (!_is_local ()) {
                                                org.omg.CORBA.portable.OutputStream _out = null;
                                                try {
                                                            _out = _request ("remove_notify", true);
                                                            _out.write_string (ParentObId);
                                                            _in = _invoke (_out);
                                                            break;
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
                                                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("remove_notify", _opsClass);
                                                if (_so == null) {
                                                            continue;
                                                }
                                                com.gallerel.corba.IT_Observers.ProcessObserverOperations _self = (com.gallerel.corba.IT_Observers.ProcessObserverOperations) _so.servant;
                                                try {
                                                            _self.remove_notify (ParentObId);
                                                }
                                                finally {
                                                            _servant_postinvoke (_so);
                                                }
                                                break;
                                    }
                        }
            } // remove_notify

            /**
             * Same protocol as add_notify, sending ParentObId under the operation name
             * modify_notify.
             */
            public void modify_notify (java.lang.String ParentObId)
            {
                        org.omg.CORBA.portable.InputStream _in = null;
                        while (true) {
                                    if (!_is_local ()) {
                                                org.omg.CORBA.portable.OutputStream _out = null;
                                                try {
                                                            _out = _request ("modify_notify", true);
                                                            _out.write_string (ParentObId);
                                                            _in = _invoke (_out);
                                                            break;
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
                                                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("modify_notify", _opsClass);
                                                if (_so == null) {
                                                            continue;
                                                }
                                                com.gallerel.corba.IT_Observers.ProcessObserverOperations _self = (com.gallerel.corba.IT_Observers.ProcessObserverOperations) _so.servant;
                                                try {
                                                            _self.modify_notify (ParentObId);
                                                }
                                                finally {
                                                            _servant_postinvoke (_so);
                                                }
                                                break;
                                    }
                        }
            } // modify_notify

            // Type-specific CORBA::Object operations
            public String[] _ids ()
            {
                        // Returns the static _interfaces array with its single repository id.
                        return _interfaces;
            }


            /**
             * Cache for the operations class, filled as a side effect of initialising _opsClass.
             */
            static java.lang.Class processObserverOperationsClass;

            /**
             * Loads a class with Class.forName and turns a ClassNotFoundException into an
             * unchecked NoClassDefFoundError with the same message, which lets a static field
             * initializer call it.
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

} // _ProcessObserverStub
