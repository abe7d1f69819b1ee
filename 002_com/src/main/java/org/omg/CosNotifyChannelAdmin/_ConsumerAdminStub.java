/*
 * Acts as the client-side proxy for a notification-channel consumer admin object: each public
 * method either marshals its arguments into a request, sends it through the ORB and unmarshals the
 * reply, or calls the servant directly when the target lives in the same process. Every operation
 * runs one loop: test _is_local, take the remote or the local path, and restart when the ORB asks
 * for remarshalling or when no local servant is handed out. Remote replies are released in a
 * finally block, and each local servant call is closed by _servant_postinvoke even when the
 * servant throws. A user exception an operation declares is rebuilt from the reply by its helper;
 * any other user exception becomes CORBA UNKNOWN carrying its repository id. The static _opsClass
 * and _interfaces fields supply the expected servant type for local dispatch and the repository
 * ids the stub reports.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdmin;
import org.omg.CosNotifyComm.NotifySubscribe;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdmin;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Extends ObjectImpl so each request goes through the ORB delegate bound to this reference; the
 * five interfaces listed here line up, in the same order, with the five repository ids in
 * _interfaces, and every method below serves one of them.
 */
public class _ConsumerAdminStub extends ObjectImpl 
                                implements ConsumerAdmin, QoSAdmin,
                                           NotifySubscribe, FilterAdmin, 
                                           org.omg.CosEventChannelAdmin.ConsumerAdmin
{

        /**
         * Returns the admin's current QoS properties; no arguments are marshalled, so the request
         * body is empty and the reply body holds only the property sequence.
         */
        public Property[] get_qos () { 

                   // Declared outside the loop and reassigned each time the local path runs, so it
                   // always refers to the servant object from the most recent preinvoke.
                   org.omg.CORBA.portable.ServantObject so = null;
                   // The loop only ends by a return or a throw; each continue below restarts it,
                   // and _is_local is tested again on each pass, so a retry can take the other
                   // path if locality has changed in between.
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               // The second argument true asks for a reply; the operation name
                               // must match exactly the name the server dispatches on, or the
                               // server will not find the operation.
                               _requestOutput = _request("get_qos",true);
                               // Sends the request and returns the reply stream; a CORBA system
                               // exception raised here or by the server leaves the method
                               // directly, after the finally block has run.
                               _replyInput = _invoke(_requestOutput);
                               // The reply body holds only the return value, so reading it with
                               // the QoSProperties helper consumes the whole body.
                               Property[] _result =
                                  org.omg.CosNotification.QoSPropertiesHelper.read(_replyInput);
                               return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  // get_qos declares no user exceptions, so every
                                  // ApplicationException is unexpected; the repository id is
                                  // appended to the UNKNOWN message so the caller can still tell
                                  // which exception the server sent.
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);

                            }
                            finally {
                                  // Runs on every exit from the try, including the continue after
                                  // a remarshal; _replyInput is still null when the failure came
                                  // before a reply arrived, and it is passed on as is.
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           // Asks the ORB for the collocated servant under the operation name and
                           // the expected operations class; a null result means the call cannot be
                           // served locally right now.
                           so = _servant_preinvoke(
                                          "get_qos", _opsClass);
                           // Restarting instead of failing lets the next pass re-test _is_local
                           // and fall back to the remote path if the object no longer counts as
                           // local.
                           if( so == null ) continue;
                           // The cast relies on _opsClass having been passed to the preinvoke, so
                           // the servant handed out implements the operations interface.
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // The servant's return value goes straight back to the caller with
                               // no marshalling, so the caller receives the servant's own array.
                               return self.get_qos();
                           }
                           finally { 
                               // Must follow every successful preinvoke; being in finally it also
                               // runs when the servant throws, so the ORB's per-call state is
                               // always handed back.
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //get_qos




       /**
        * Replaces the admin's QoS settings; the server can refuse them with UnsupportedQoS, which
        * is the only user exception this method passes on as itself.
        */
       public void set_qos (Property[] qos) 
           throws org.omg.CosNotification.UnsupportedQoS { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("set_qos",true);
                                // The properties are written after the request header and before
                                // _invoke, because the server reads arguments from the body in
                                // declaration order.
                                org.omg.CosNotification.QoSPropertiesHelper.write(_requestOutput,qos);
                               // The reply to a void operation has no body to read, so the stream
                               // is only kept for the release in finally.
                               _replyInput = _invoke(_requestOutput);
                               return ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  // The id is the repository id of the user exception the server
                                  // raised; it decides below whether the exception is rebuilt or
                                  // wrapped.
                                  String id = _ae.getId();
                                  // Only an exact match of the repository id counts; a subclass or
                                  // an unrelated exception of the same name still falls through to
                                  // UNKNOWN.
                                  if(id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                                  {
                                      // The exception's fields are unmarshalled from the stream
                                      // held by the ApplicationException, so the caller gets a
                                      // typed UnsupportedQoS with the server's data.
                                      throw org.omg.CosNotification.UnsupportedQoSHelper.read(_ae.getInputStream());
                                  } //endif
                                  else {
                                       // Any other id means the server raised something not in
                                       // this operation's throws clause, which Java callers could
                                       // not catch by type.
                                       throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);
                                  } // endelse

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "set_qos", _opsClass);
                           // A null here sends control back to the top of the loop rather than out
                           // of the method, so the call is retried until some path completes.
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // On the local path the servant's UnsupportedQoS propagates to the
                               // caller unchanged, matching what the remote path rebuilds from the
                               // reply.
                               self.set_qos(qos);
                               return ;
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //set_qos




       /**
        * Checks whether required_qos could be honoured and reports the achievable ranges through
        * the available_qos holder; the holder must be non-null on both paths.
        */
       public void validate_qos (Property[] required_qos, 
                                 NamedPropertyRangeSeqHolder available_qos) 
           throws org.omg.CosNotification.UnsupportedQoS { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("validate_qos",true);
                                // Only required_qos is marshalled; available_qos is an out
                                // parameter, so nothing of it is sent to the server.
                                org.omg.CosNotification.QoSPropertiesHelper.write(_requestOutput,required_qos);
                               _replyInput = _invoke(_requestOutput);
                               // The out parameter is the reply's only content, and it is stored
                               // into the holder only after a successful reply; if the server
                               // raises UnsupportedQoS the holder keeps whatever value it had
                               // before.
                               available_qos.value = (org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_replyInput));
                               return ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  // UnsupportedQoS is checked by repository id exactly as in
                                  // set_qos, so both operations surface the same typed exception.
                                  if(id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                                  {
                                      throw org.omg.CosNotification.UnsupportedQoSHelper.read(_ae.getInputStream());
                                  } //endif
                                  else {
                                       throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);
                                  } // endelse

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "validate_qos", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // The holder is passed straight to the servant, which fills it in
                               // directly, so on this path no unmarshalling is involved.
                               self.validate_qos(required_qos,available_qos);
                               return ;
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //validate_qos




       /**
        * Tells the admin which event types were added to and removed from the consumer's interest;
        * InvalidEventType is the only user exception passed through typed.
        */
       public void subscription_change (org.omg.CosNotification.EventType[] added, 
                                        org.omg.CosNotification.EventType[] removed) 
           throws org.omg.CosNotifyComm.InvalidEventType { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("subscription_change",true);
                                // added is written before removed; swapping these two writes would
                                // make the server read the lists the wrong way round, since both
                                // have the same sequence type.
                                org.omg.CosNotification.EventTypeSeqHelper.write(_requestOutput,added);
                                org.omg.CosNotification.EventTypeSeqHelper.write(_requestOutput,removed);
                               // No result is read after the invoke because the operation returns
                               // nothing; success is signalled only by the absence of an
                               // exception.
                               _replyInput = _invoke(_requestOutput);
                               return ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  // The id is compared with the InvalidEventType repository id;
                                  // any other user exception becomes UNKNOWN below.
                                  if(id.equals(org.omg.CosNotifyComm.InvalidEventTypeHelper.id()))
                                  {
                                      // The exception is rebuilt from the ApplicationException's
                                      // own input stream, not from _replyInput, which is still
                                      // null at this point.
                                      throw org.omg.CosNotifyComm.InvalidEventTypeHelper.read(_ae.getInputStream());
                                  } //endif
                                  else {
                                       throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);
                                  } // endelse

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "subscription_change", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // Both arrays go to the servant unchanged and in the same order as
                               // on the wire.
                               self.subscription_change(added,removed);
                               return ;
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //subscription_change




       /**
        * Attaches a filter to the admin and returns the integer id the server assigns to it; that
        * id is what remove_filter and get_filter take later.
        */
       public int add_filter (Filter new_filter) { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("add_filter",true);
                                // The filter is marshalled as an object reference, so the server
                                // receives a reference to the caller's filter rather than a copy
                                // of its state.
                                FilterHelper.write(_requestOutput,new_filter);
                               _replyInput = _invoke(_requestOutput);
                               int _result =
                                  org.omg.CosNotifyFilter.FilterIDHelper.read(_replyInput);
                               return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  // add_filter declares no user exceptions, so every
                                  // ApplicationException ends up as UNKNOWN with its repository
                                  // id.
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "add_filter", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // On the local path the id comes directly from the servant's
                               // add_filter.
                               return self.add_filter(new_filter);
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //add_filter




       /**
        * Detaches the filter with the given id; an id the admin does not hold is reported as
        * FilterNotFound.
        */
       public void remove_filter (int filter) 
           throws FilterNotFound { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("remove_filter",true);
                                // The filter id is written as the only argument, using the same
                                // FilterID helper that add_filter uses to read it.
                                org.omg.CosNotifyFilter.FilterIDHelper.write(_requestOutput,filter);
                               _replyInput = _invoke(_requestOutput);
                               return ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  // FilterNotFound is the only user exception this operation
                                  // declares, so it is the only one rebuilt with its type.
                                  if(id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id()))
                                  {
                                      throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read(_ae.getInputStream());
                                  } //endif
                                  else {
                                       throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);
                                  } // endelse

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "remove_filter", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // The servant receives the raw int id; it is the servant that
                               // decides whether the id is known.
                               self.remove_filter(filter);
                               return ;
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //remove_filter




       /**
        * Looks up a previously added filter by id and returns a reference to it, or raises
        * FilterNotFound for an id the admin does not hold.
        */
       public Filter get_filter (int filter) 
           throws FilterNotFound { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("get_filter",true);
                                org.omg.CosNotifyFilter.FilterIDHelper.write(_requestOutput,filter);
                               _replyInput = _invoke(_requestOutput);
                               // The reply holds an object reference, which FilterHelper
                               // unmarshals into a Filter proxy usable by the caller.
                               Filter _result =
                                  org.omg.CosNotifyFilter.FilterHelper.read(_replyInput);
                               return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  // The same FilterNotFound test as in remove_filter, so both
                                  // lookups by id fail in the same way.
                                  if(id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id()))
                                  {
                                      throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read(_ae.getInputStream());
                                  } //endif
                                  else {
                                       throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);
                                  } // endelse

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "get_filter", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // The local path returns the servant's Filter object itself, not a
                               // reference read off a stream.
                               return self.get_filter(filter);
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //get_filter




       /**
        * Returns the ids of all filters currently attached to this admin; an admin with no filters
        * gives an empty array from the reply sequence.
        */
       public int[] get_all_filters () { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("get_all_filters",true);
                               _replyInput = _invoke(_requestOutput);
                               // The reply's sequence length decides the array length; each
                               // element is one filter id as an int.
                               int[] _result =
                                  org.omg.CosNotifyFilter.FilterIDSeqHelper.read(_replyInput);
                               return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  // No user exceptions are declared, so an ApplicationException
                                  // here is always wrapped in UNKNOWN.
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "get_all_filters", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // On the local path the array comes straight from the servant.
                               return self.get_all_filters();
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //get_all_filters




       /**
        * Detaches every filter from this admin in one request; it declares no user exceptions and
        * returns nothing.
        */
       public void remove_all_filters () { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("remove_all_filters",true);
                               // The reply is not read, because the operation returns nothing;
                               // completing _invoke without an exception is the success signal.
                               _replyInput = _invoke(_requestOutput);
                               return ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "remove_all_filters", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // The local path calls the servant and returns, so the caller sees
                               // the same outcome without any stream.
                               self.remove_all_filters();
                               return ;
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //remove_all_filters




       /**
        * Returns a push-style proxy supplier of the event-service kind, inherited through the
        * event-service ConsumerAdmin interface; no arguments are sent.
        */
       public org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier () { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("obtain_push_supplier",true);
                               _replyInput = _invoke(_requestOutput);
                               // The reply holds an object reference that ProxyPushSupplierHelper
                               // unmarshals into a typed ProxyPushSupplier.
                               org.omg.CosEventChannelAdmin.ProxyPushSupplier _result =
                                  org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.read(_replyInput);
                               return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  // This operation declares no user exceptions, so any
                                  // ApplicationException becomes UNKNOWN.
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "obtain_push_supplier", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // Locally the servant's proxy object is returned as it is.
                               return self.obtain_push_supplier();
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //obtain_push_supplier




       /**
        * The pull-style counterpart of obtain_push_supplier, built the same way: an empty request
        * and an object reference in the reply.
        */
       public org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier () { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("obtain_pull_supplier",true);
                               _replyInput = _invoke(_requestOutput);
                               // ProxyPullSupplierHelper reads the object reference from the reply
                               // and yields the typed proxy.
                               org.omg.CosEventChannelAdmin.ProxyPullSupplier _result =
                                  org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper.read(_replyInput);
                               return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "obtain_pull_supplier", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // On the local path the servant's proxy supplier is returned
                               // unchanged.
                               return self.obtain_pull_supplier();
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //obtain_pull_supplier




        /**
         * Reads the MyID attribute; attribute reads use a different wire name and error text from
         * the operations above, as the steps below show.
         */
        public int
        MyID()
        {

                 org.omg.CORBA.portable.ServantObject so = null;
                 while(true) {
                        if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                                  // Attribute reads go on the wire as the attribute name with a
                                  // _get_ prefix; the server dispatches on this prefixed name, so
                                  // it must not be shortened to MyID.
                                  _requestOutput = _request(
                                                   "_get_MyID", true);
                                  _replyInput = _invoke(_requestOutput);
                                  // AdminIDHelper reads the id as an int, which is the whole reply
                                  // body.
                                  int _result = 
                                  AdminIDHelper.read(_replyInput);
                                  return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  // The UNKNOWN message here says "UserException : " instead of
                                  // "User Exception;", so log searches must allow for both forms.
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN
                                    ("Unexpected UserException : " + id );
                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                        } // if   
                        else {
                            // The local path uses the plain attribute name, unlike the _get_MyID
                            // name sent on the remote path.
                            so = _servant_preinvoke(
                                             "MyID", _opsClass);
                            if( so == null ) continue;
                            ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                            try {
                                  // The local call goes through the servant's MyID accessor
                                  // directly.
                                  return self.MyID();
                            }
                            finally { 
                                  this._servant_postinvoke(so);
                            }
                        }     // if   
                 } // while
      } // MyID
   



        /**
         * Reads the MyChannel attribute, the event channel reference the admin reports through its
         * MyChannel accessor.
         */
        public EventChannel
        MyChannel()
        {

                 org.omg.CORBA.portable.ServantObject so = null;
                 while(true) {
                        if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                                  // The _get_ prefix marks an attribute read on the wire, as for
                                  // MyID.
                                  _requestOutput = _request(
                                                   "_get_MyChannel", true);
                                  _replyInput = _invoke(_requestOutput);
                                  // EventChannelHelper unmarshals the reference into a typed
                                  // EventChannel proxy.
                                  EventChannel _result = 
                                  EventChannelHelper.read(_replyInput);
                                  return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN
                                    ("Unexpected UserException : " + id );
                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                        } // if   
                        else {
                            // The local path uses the bare attribute name for the preinvoke.
                            so = _servant_preinvoke(
                                             "MyChannel", _opsClass);
                            if( so == null ) continue;
                            ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                            try {
                                  return self.MyChannel();
                            }
                            finally { 
                                  this._servant_postinvoke(so);
                            }
                        }     // if   
                 } // while
      } // MyChannel
   



        /**
         * Reads the MyOperator attribute, which holds the admin's InterFilterGroupOperator value.
         */
        public InterFilterGroupOperator
        MyOperator()
        {

                 org.omg.CORBA.portable.ServantObject so = null;
                 while(true) {
                        if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                                  // As with the other attribute reads, the wire name is the
                                  // attribute name prefixed with _get_.
                                  _requestOutput = _request(
                                                   "_get_MyOperator", true);
                                  _replyInput = _invoke(_requestOutput);
                                  // The operator value is read from the reply by its helper, then
                                  // returned to the caller.
                                  InterFilterGroupOperator _result = 
                                  InterFilterGroupOperatorHelper.read(_replyInput);
                                  return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN
                                    ("Unexpected UserException : " + id );
                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                        } // if   
                        else {
                            // The local preinvoke again uses the plain attribute name, MyOperator.
                            so = _servant_preinvoke(
                                             "MyOperator", _opsClass);
                            if( so == null ) continue;
                            ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                            try {
                                  return self.MyOperator();
                            }
                            finally { 
                                  this._servant_postinvoke(so);
                            }
                        }     // if   
                 } // while
      } // MyOperator
   



        /**
         * Reads the priority_filter attribute; the setter with the same Java name follows, and
         * Java chooses between them by the number of arguments.
         */
        public MappingFilter
        priority_filter()
        {

                 org.omg.CORBA.portable.ServantObject so = null;
                 while(true) {
                        if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                                  // The getter goes on the wire as _get_priority_filter, so the
                                  // server can tell it apart from _set_priority_filter.
                                  _requestOutput = _request(
                                                   "_get_priority_filter", true);
                                  _replyInput = _invoke(_requestOutput);
                                  // The reply holds a MappingFilter object reference, unmarshalled
                                  // into a typed proxy.
                                  MappingFilter _result = 
                                  MappingFilterHelper.read(_replyInput);
                                  return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN
                                    ("Unexpected UserException : " + id );
                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                        } // if   
                        else {
                            // The local path names both getter and setter priority_filter; which
                            // one runs is decided by the Java call below, not by this name.
                            so = _servant_preinvoke(
                                             "priority_filter", _opsClass);
                            if( so == null ) continue;
                            ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                            try {
                                  return self.priority_filter();
                            }
                            finally { 
                                  this._servant_postinvoke(so);
                            }
                        }     // if   
                 } // while
      } // priority_filter
   



        /**
         * Writes the priority_filter attribute; the new MappingFilter reference is the only
         * argument sent.
         */
        public void
        priority_filter(MappingFilter _val)
        {

                 org.omg.CORBA.portable.ServantObject so = null;
                 while(true) {
                        if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                                  // Attribute writes use a _set_ prefix on the wire, which keeps
                                  // them apart from the getter's _get_ request.
                                  _requestOutput = _request(
                                                   "_set_priority_filter", true);
                                  // The filter is written as an object reference, so the server
                                  // stores a reference rather than a copy.
                                  MappingFilterHelper.write(_requestOutput,_val);
                                  // An attribute write returns nothing, so the reply is only
                                  // released, never read.
                                  _replyInput = _invoke(_requestOutput);
                                  return  ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN
                                    ("Unexpected UserException : " + id );
                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                        } // if   
                        else {
                            so = _servant_preinvoke(
                                             "priority_filter", _opsClass);
                            if( so == null ) continue;
                            ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                            try {
                                  // The one-argument call selects the servant's setter overload.
                                  self.priority_filter(_val);
                                  return ;
                            }
                            finally { 
                                  this._servant_postinvoke(so);
                            }
                        }     // if   
                 } // while
      } // priority_filter
   



        /**
         * Reads the lifetime_filter attribute; it mirrors priority_filter but uses the lifetime
         * names on both paths.
         */
        public MappingFilter
        lifetime_filter()
        {

                 org.omg.CORBA.portable.ServantObject so = null;
                 while(true) {
                        if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                                  // The wire name is _get_lifetime_filter, the attribute read
                                  // form.
                                  _requestOutput = _request(
                                                   "_get_lifetime_filter", true);
                                  _replyInput = _invoke(_requestOutput);
                                  // The reply is unmarshalled into a MappingFilter proxy exactly
                                  // as for priority_filter.
                                  MappingFilter _result = 
                                  MappingFilterHelper.read(_replyInput);
                                  return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN
                                    ("Unexpected UserException : " + id );
                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                        } // if   
                        else {
                            so = _servant_preinvoke(
                                             "lifetime_filter", _opsClass);
                            if( so == null ) continue;
                            ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                            try {
                                  // The zero-argument call selects the servant's getter.
                                  return self.lifetime_filter();
                            }
                            finally { 
                                  this._servant_postinvoke(so);
                            }
                        }     // if   
                 } // while
      } // lifetime_filter
   



        /**
         * Writes the lifetime_filter attribute with a new MappingFilter reference.
         */
        public void
        lifetime_filter(MappingFilter _val)
        {

                 org.omg.CORBA.portable.ServantObject so = null;
                 while(true) {
                        if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                                  // The _set_ prefix marks an attribute write, as for
                                  // priority_filter.
                                  _requestOutput = _request(
                                                   "_set_lifetime_filter", true);
                                  // The new value is the only content of the request body.
                                  MappingFilterHelper.write(_requestOutput,_val);
                                  _replyInput = _invoke(_requestOutput);
                                  return  ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN
                                    ("Unexpected UserException : " + id );
                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                        } // if   
                        else {
                            so = _servant_preinvoke(
                                             "lifetime_filter", _opsClass);
                            if( so == null ) continue;
                            ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                            try {
                                  // The one-argument call selects the servant's lifetime_filter
                                  // setter.
                                  self.lifetime_filter(_val);
                                  return ;
                            }
                            finally { 
                                  this._servant_postinvoke(so);
                            }
                        }     // if   
                 } // while
      } // lifetime_filter
   



        /**
         * Reads the pull_suppliers attribute as an array of proxy ids; an empty sequence in the
         * reply gives an empty array.
         */
        public int[]
        pull_suppliers()
        {

                 org.omg.CORBA.portable.ServantObject so = null;
                 while(true) {
                        if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                                  // The wire name follows the _get_ attribute convention.
                                  _requestOutput = _request(
                                                   "_get_pull_suppliers", true);
                                  _replyInput = _invoke(_requestOutput);
                                  // ProxyIDSeqHelper reads a length followed by that many int ids.
                                  int[] _result = 
                                  ProxyIDSeqHelper.read(_replyInput);
                                  return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN
                                    ("Unexpected UserException : " + id );
                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                        } // if   
                        else {
                            so = _servant_preinvoke(
                                             "pull_suppliers", _opsClass);
                            if( so == null ) continue;
                            ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                            try {
                                  // On the local path the servant's array comes back directly.
                                  return self.pull_suppliers();
                            }
                            finally { 
                                  this._servant_postinvoke(so);
                            }
                        }     // if   
                 } // while
      } // pull_suppliers
   



        /**
         * Reads the push_suppliers attribute, the push-side counterpart of pull_suppliers,
         * returned the same way as a proxy-id array.
         */
        public int[]
        push_suppliers()
        {

                 org.omg.CORBA.portable.ServantObject so = null;
                 while(true) {
                        if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                                  // The same _get_ naming as the other attribute reads, with the
                                  // push_suppliers name.
                                  _requestOutput = _request(
                                                   "_get_push_suppliers", true);
                                  _replyInput = _invoke(_requestOutput);
                                  // The same sequence helper as pull_suppliers is used, because
                                  // both attributes are proxy-id sequences.
                                  int[] _result = 
                                  ProxyIDSeqHelper.read(_replyInput);
                                  return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN
                                    ("Unexpected UserException : " + id );
                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                        } // if   
                        else {
                            so = _servant_preinvoke(
                                             "push_suppliers", _opsClass);
                            if( so == null ) continue;
                            ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                            try {
                                  return self.push_suppliers();
                            }
                            finally { 
                                  this._servant_postinvoke(so);
                            }
                        }     // if   
                 } // while
      } // push_suppliers
   



        /**
         * Looks up the proxy supplier with the given id; an id the admin does not know is reported
         * as ProxyNotFound.
         */
        public org.omg.CosNotifyChannelAdmin.ProxySupplier get_proxy_supplier (int proxy_id) throws org.omg.CosNotifyChannelAdmin.ProxyNotFound { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("get_proxy_supplier",true);
                                // The proxy id is the only argument and is written with the
                                // ProxyID helper.
                                org.omg.CosNotifyChannelAdmin.ProxyIDHelper.write(_requestOutput,proxy_id);
                               _replyInput = _invoke(_requestOutput);
                               // The reply holds the proxy supplier's object reference, read into
                               // a typed ProxySupplier.
                               org.omg.CosNotifyChannelAdmin.ProxySupplier _result =
                                  org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.read(_replyInput);
                               return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  // ProxyNotFound is the only declared user exception, so only its
                                  // repository id gets the typed rethrow.
                                  if(id.equals(org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper.id()))
                                  {
                                      throw org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper.read(_ae.getInputStream());
                                  } //endif
                                  else {
                                       throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);
                                  } // endelse

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "get_proxy_supplier", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // The local call returns the servant's proxy supplier and lets its
                               // ProxyNotFound propagate unchanged.
                               return self.get_proxy_supplier(proxy_id);
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //get_proxy_supplier




       /**
        * Creates a pull-style notification proxy supplier of the given client type, returns it and
        * reports its new id through the proxy_id holder; the holder must be non-null.
        */
       public org.omg.CosNotifyChannelAdmin.ProxySupplier obtain_notification_pull_supplier (org.omg.CosNotifyChannelAdmin.ClientType ctype, 
                                                                                             org.omg.CORBA.IntHolder proxy_id) 
           throws org.omg.CosNotifyChannelAdmin.AdminLimitExceeded { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("obtain_notification_pull_supplier",true);
                                // Only ctype is marshalled; proxy_id is an out parameter and
                                // contributes nothing to the request.
                                org.omg.CosNotifyChannelAdmin.ClientTypeHelper.write(_requestOutput,ctype);
                               _replyInput = _invoke(_requestOutput);
                               // The return value is read first because it precedes out parameters
                               // in the reply body; reading the id first would misread both
                               // values.
                               org.omg.CosNotifyChannelAdmin.ProxySupplier _result =
                                  org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.read(_replyInput);
                                  // The out parameter follows the return value, so it is read
                                  // second and stored into the caller's holder.
                                  proxy_id.value = (org.omg.CosNotifyChannelAdmin.ProxyIDHelper.read(_replyInput));
                               return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  // AdminLimitExceeded is the only declared user exception; its
                                  // repository id is matched exactly.
                                  if(id.equals(org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.id()))
                                  {
                                      // The exception is rebuilt from its own stream in the
                                      // ApplicationException, which gives the caller the typed
                                      // exception with the server's data.
                                      throw org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.read(_ae.getInputStream());
                                  } //endif
                                  else {
                                       throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);
                                  } // endelse

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "obtain_notification_pull_supplier", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // The holder is passed to the servant, which sets proxy_id.value
                               // itself on this path.
                               return self.obtain_notification_pull_supplier(ctype,proxy_id);
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //obtain_notification_pull_supplier




       /**
        * The push-style counterpart of obtain_notification_pull_supplier, with the same arguments,
        * reply layout and exception handling.
        */
       public org.omg.CosNotifyChannelAdmin.ProxySupplier obtain_notification_push_supplier (org.omg.CosNotifyChannelAdmin.ClientType ctype, 
                                                                                             org.omg.CORBA.IntHolder proxy_id) 
           throws org.omg.CosNotifyChannelAdmin.AdminLimitExceeded { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("obtain_notification_push_supplier",true);
                                // As for the pull variant, only the client type is sent; proxy_id
                                // is filled in from the reply.
                                org.omg.CosNotifyChannelAdmin.ClientTypeHelper.write(_requestOutput,ctype);
                               _replyInput = _invoke(_requestOutput);
                               // The proxy reference is read before the id, in the order the reply
                               // carries them.
                               org.omg.CosNotifyChannelAdmin.ProxySupplier _result =
                                  org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.read(_replyInput);
                                  // The id read second goes into the caller's holder, after the
                                  // returned reference.
                                  proxy_id.value = (org.omg.CosNotifyChannelAdmin.ProxyIDHelper.read(_replyInput));
                               return _result ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  // The same AdminLimitExceeded test as in the pull variant.
                                  if(id.equals(org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.id()))
                                  {
                                      throw org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.read(_ae.getInputStream());
                                  } //endif
                                  else {
                                       throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);
                                  } // endelse

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "obtain_notification_push_supplier", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // Locally the servant fills the holder and returns the proxy
                               // directly.
                               return self.obtain_notification_push_supplier(ctype,proxy_id);
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //obtain_notification_push_supplier




       /**
        * Asks the admin to destroy itself; the method returns nothing and declares no user
        * exceptions.
        */
       public void destroy () { 

                   org.omg.CORBA.portable.ServantObject so = null;
                   while(true) {
                       if( ! this._is_local() ) {
                            org.omg.CORBA.portable.OutputStream _requestOutput = null;
                            org.omg.CORBA.portable.InputStream _replyInput = null; 
                            try {
                               _requestOutput = _request("destroy",true);
                               // Completing the invoke without an exception is the only sign that
                               // the destroy request succeeded.
                               _replyInput = _invoke(_requestOutput);
                               return ;
                            }
                            catch( RemarshalException _remarshal ) { continue; }
                            catch( ApplicationException _ae ) 
                            {
                                  String id = _ae.getId();
                                  throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+id);

                            }
                            finally {
                                  this._releaseReply(_replyInput);
                            }
                       }
                       else {
                           so = _servant_preinvoke(
                                          "destroy", _opsClass);
                           if( so == null ) continue;
                           ConsumerAdminOperations self = (ConsumerAdminOperations)so.servant;
                           try {
                               // On the local path the servant's destroy runs within the same
                               // preinvoke and postinvoke pair as every other call.
                               self.destroy();
                               return ;
                           }
                           finally { 
                               this._servant_postinvoke(so);
                           }
                       } // if
                   } // while

       } //destroy




     /**
      * Supplies the repository ids this stub reports, for type checks and narrowing; the first id
      * is the most derived interface.
      */
     public String[] _ids() 
     {
        // Returns the shared static array itself rather than a new array per call.
        return _interfaces;
     } // _ids();




     /**
      * Reads the cache field first and, when it is null, loads the operations class and stores it
      * there; the cache field is declared below without an initializer, so at this point it still
      * holds null and the value stored here is kept.
      */
     public static final Class _opsClass = (_ConsumerAdminStub.consumerAdminOperationsClass != null) ? _ConsumerAdminStub.consumerAdminOperationsClass :
        (consumerAdminOperationsClass = 
              classForName("org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations"));
     /**
      * The five ids correspond in order to the interfaces in the class declaration; the local path
      * and the ORB rely on the stub's class, not on this list, to find the methods.
      */
     public static final String[] _interfaces = new String[] {
         "IDL:omg.org/CosNotifyChannelAdmin/ConsumerAdmin:1.0", 
         "IDL:omg.org/CosNotification/QoSAdmin:1.0", 
         "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", 
         "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", 
         "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0"
     };
     /**
      * Holds the loaded operations class so the lookup in _opsClass happens at most once per class
      * initialization.
      */
     static Class consumerAdminOperationsClass;




      /**
       * Loads a class by name, turning the checked ClassNotFoundException into an unchecked error
       * so it can be used in a static field initializer.
       */
      static Class classForName(String className) 
      {
         try {
            // The class is looked up by its fully qualified name through Class.forName, which also
            // initializes it.
            return Class.forName(className);
         } catch (ClassNotFoundException e) {
            // NoClassDefFoundError is an Error, so when this runs during static initialization it
            // stops the stub class from loading with that error rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
         }
      }


  
} // class _ConsumerAdminStub
