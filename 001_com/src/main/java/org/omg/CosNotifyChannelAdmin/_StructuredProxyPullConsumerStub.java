/*
 * Client-side proxy that forwards each structured pull consumer, proxy consumer, QoS and
 * filter-admin operation to a target object, either by marshalling a request or by calling a
 * colocated servant directly. Every method runs the same loop. When _is_local() is false, it opens
 * a request named after the operation, writes the arguments with the matching Helper classes,
 * invokes, and reads the result from the reply. Otherwise it gets the servant through
 * _servant_preinvoke, casts it to the operations interface held in _opsClass, and calls it. A
 * RemarshalException or a null servant restarts the loop, and a user exception in a reply becomes
 * its declared typed exception or UNKNOWN.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotifyComm.StructuredPullConsumer;

/**
 * Extends ObjectImpl, so the delegate set on the instance decides where _request, _invoke and the
 * servant calls go; implementing the three interfaces lets one reference serve as a proxy consumer
 * and as a structured pull consumer.
 */
public class _StructuredProxyPullConsumerStub extends ObjectImpl
	implements org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer, org.omg.CosNotifyChannelAdmin.ProxyConsumer, StructuredPullConsumer
{

	/**
	 * Returns the admin that owns this proxy; handled as an IDL attribute, so the remote request
	 * is named "_get_MyAdmin" while the local servant call uses the plain method name, and
	 * SupplierAdminHelper unmarshals the reply.
	 */
	public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin ()
	{
		// The loop ends only by a return or a thrown exception; each pass decides again between
		// the remote and local paths, so a retry follows wherever the target is now.
		while(true) {
			// Remote path: the call is marshalled onto the wire instead of going to an in-process
			// servant.
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					// The second argument true asks for a reply, which the read two lines below
					// depends on.
					_os = _request( "_get_MyAdmin", true );
					_is = _invoke( _os );
					return SupplierAdminHelper.read( _is );
				}
				catch( RemarshalException _rm ) {
					// The request has to be marshalled again; setting a flag instead of continuing
					// here lets the finally block release the reply before the next pass.
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					// This operation declares no user exceptions, so any repository id that comes
					// back becomes a CORBA UNKNOWN system exception carrying that id in its
					// message.
					String _id = _ax.getId();
					throw new UNKNOWN( "Unexpected UserException : " + _id );
				}
				finally {
					// Runs on return, retry and throw alike, handing the reply stream back to the
					// delegate so it is not held across the next pass.
					_releaseReply( _is );
				}
				// Only reached after a RemarshalException, since every other branch of the try
				// either returns or throws.
				if(_redo) {
					continue;
				}
			}
			else {
				// Local path: asks the delegate for the colocated servant, passing _opsClass as
				// the expected type so the cast below matches.
				ServantObject _so = _servant_preinvoke( "MyAdmin", _opsClass );
				if( _so == null ) {
					// No servant was handed back, so the loop starts over; the next pass calls
					// _is_local again and may take the remote path.
					continue;
				}
				// Typed through the operations interface rather than a servant class, so any
				// implementation of StructuredProxyPullConsumerOperations can serve the call.
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					return _self.MyAdmin();
				}
				finally {
					// Pairs with each successful _servant_preinvoke, even when the servant throws,
					// so the delegate can close the local call.
					_servant_postinvoke( _so );
				}
			}
		}
	}

	/**
	 * Same flow as MyAdmin, for the proxy-type attribute: remote operation "_get_MyType", with the
	 * result read by ProxyTypeHelper.
	 */
	public org.omg.CosNotifyChannelAdmin.ProxyType MyType ()
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "_get_MyType", true );
					_is = _invoke( _os );
					return ProxyTypeHelper.read( _is );
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					throw new UNKNOWN( "Unexpected UserException : " + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				// The local call uses the attribute name, not the "_get_" form sent on the wire.
				ServantObject _so = _servant_preinvoke( "MyType", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					return _self.MyType();
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}

	/**
	 * Repository ids that ObjectImpl uses for type checks; the static array itself is returned, so
	 * every stub and caller shares the same six entries.
	 */
	public String[] _ids() {
		return _interfaces;
	}

	/**
	 * Attaches a filter and returns the numeric id the target assigned to it; get_filter and
	 * remove_filter later take that id.
	 */
	public int add_filter (org.omg.CosNotifyFilter.Filter new_filter)
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "add_filter", true);
					// The filter is written as an object reference after the request header;
					// arguments must be written in the order the target reads them.
					org.omg.CosNotifyFilter.FilterHelper.write( _os, new_filter );
					_is = _invoke( _os );
					// The id comes back as an int through FilterIDHelper; a target answering 3
					// makes this method return 3.
					return org.omg.CosNotifyFilter.FilterIDHelper.read( _is );
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "add_filter", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					// Locally the servant's own return value is passed straight through, with no
					// marshalling of the filter or the id.
					return _self.add_filter( new_filter );
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Connects a structured pull supplier to this proxy; the reply carries no value, but the
	 * target may raise AlreadyConnected or TypeError, which are rebuilt locally.
	 */
	public void connect_structured_pull_supplier (org.omg.CosNotifyComm.StructuredPullSupplier pull_supplier)
	        throws org.omg.CosEventChannelAdmin.AlreadyConnected, org.omg.CosEventChannelAdmin.TypeError
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "connect_structured_pull_supplier", true);
					org.omg.CosNotifyComm.StructuredPullSupplierHelper.write( _os, pull_supplier );
					_is = _invoke( _os );
					// Nothing to read: reaching here means the target accepted the connection
					// without a user exception.
					return;
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					// Compares the reply's repository id with each declared exception's id, and on
					// a match reads that exception's fields from the reply stream and throws it as
					// the checked Java type; an id equal to AlreadyConnectedHelper.id() yields
					// AlreadyConnected rather than UNKNOWN.
					if( _id.equals(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.id())) {
						throw org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.read ( _ax.getInputStream() );
					}
					else if( _id.equals(org.omg.CosEventChannelAdmin.TypeErrorHelper.id())) {
						throw org.omg.CosEventChannelAdmin.TypeErrorHelper.read ( _ax.getInputStream() );
					}
					// An id matching neither declared exception is still reported, but only as
					// UNKNOWN with the id appended to the message.
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "connect_structured_pull_supplier", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					// A checked exception thrown by the servant propagates directly to the caller,
					// and the finally still runs postinvoke.
					_self.connect_structured_pull_supplier( pull_supplier );
					return;
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Asks the target to disconnect this proxy; it takes no arguments and declares no user
	 * exceptions, so any user exception becomes UNKNOWN.
	 */
	public void disconnect_structured_pull_consumer ()
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					// Sent with a reply expected, so the call waits for the target's answer and
					// can surface a failure.
					_os = _request( "disconnect_structured_pull_consumer", true);
					_is = _invoke( _os );
					return;
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "disconnect_structured_pull_consumer", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					_self.disconnect_structured_pull_consumer();
					return;
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Lists the ids of all filters attached to this proxy, in the same int form that add_filter
	 * returns.
	 */
	public int[] get_all_filters ()
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "get_all_filters", true);
					_is = _invoke( _os );
					// FilterIDSeqHelper reads the sequence from the reply into an int array.
					return org.omg.CosNotifyFilter.FilterIDSeqHelper.read( _is );
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "get_all_filters", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					return _self.get_all_filters();
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Looks up the filter object for an id; an id the target does not know comes back as
	 * FilterNotFound.
	 */
	public org.omg.CosNotifyFilter.Filter get_filter (int filter)
	        throws org.omg.CosNotifyFilter.FilterNotFound
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "get_filter", true);
					// The id is written with FilterIDHelper, the same helper add_filter's result
					// was read with, so an id passes back unchanged.
					org.omg.CosNotifyFilter.FilterIDHelper.write( _os, filter );
					_is = _invoke( _os );
					return org.omg.CosNotifyFilter.FilterHelper.read( _is );
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					// FilterNotFound is the only user exception rebuilt as a typed exception here.
					if( _id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id()) ) {
						throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read ( _ax.getInputStream() );
					}
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "get_filter", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					return _self.get_filter( filter );
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Fetches the QoS properties currently set on the target, read by QoSPropertiesHelper into a
	 * Property array.
	 */
	public org.omg.CosNotification.Property[] get_qos ()
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "get_qos", true);
					_is = _invoke( _os );
					return org.omg.CosNotification.QoSPropertiesHelper.read( _is );
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "get_qos", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					return _self.get_qos();
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Asks for subscription event types, passing the ObtainInfoMode value as given and reading the
	 * answer as an EventType array.
	 */
	public org.omg.CosNotification.EventType[] obtain_subscription_types (org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode)
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "obtain_subscription_types", true);
					org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.write( _os, mode );
					_is = _invoke( _os );
					return org.omg.CosNotification.EventTypeSeqHelper.read( _is );
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "obtain_subscription_types", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					return _self.obtain_subscription_types( mode );
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Reports event types being added and removed to the target; an event type the target rejects
	 * comes back as InvalidEventType.
	 */
	public void offer_change (org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed)
	        throws org.omg.CosNotifyComm.InvalidEventType
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "offer_change", true);
					// added is written before removed; swapping these two lines would make the
					// target read the two lists in reversed roles.
					org.omg.CosNotification.EventTypeSeqHelper.write( _os, added );
					org.omg.CosNotification.EventTypeSeqHelper.write( _os, removed );
					_is = _invoke( _os );
					return;
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					if( _id.equals( org.omg.CosNotifyComm.InvalidEventTypeHelper.id()) ) {
						throw org.omg.CosNotifyComm.InvalidEventTypeHelper.read ( _ax.getInputStream() );
					}
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "offer_change", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					// Locally both arrays go to the servant as the same objects the caller passed,
					// with no copy through a stream.
					_self.offer_change( added, removed );
					return;
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Removes every attached filter; no arguments, no result, and any user exception becomes
	 * UNKNOWN.
	 */
	public void remove_all_filters ()
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "remove_all_filters", true);
					_is = _invoke( _os );
					return;
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "remove_all_filters", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					_self.remove_all_filters();
					return;
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Removes one filter by an id obtained from add_filter; an id the target does not know yields
	 * FilterNotFound.
	 */
	public void remove_filter (int filter)
	        throws org.omg.CosNotifyFilter.FilterNotFound
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "remove_filter", true);
					org.omg.CosNotifyFilter.FilterIDHelper.write( _os, filter );
					_is = _invoke( _os );
					return;
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					if( _id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id())) {
						throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read ( _ax.getInputStream() );
					}
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "remove_filter", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					_self.remove_filter( filter );
					return;
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Resumes a suspended connection; the target can raise ConnectionAlreadyActive or
	 * NotConnected, which the catch below maps back by repository id.
	 */
	public void resume_connection ()
	        throws org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive, org.omg.CosNotifyChannelAdmin.NotConnected
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "resume_connection", true);
					_is = _invoke( _os );
					return;
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					// The declared exceptions are tested in turn; NotConnected is shared with
					// suspend_connection.
					if( _id.equals(org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper.id())) {
						throw org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper.read ( _ax.getInputStream() );
					}
					else if( _id.equals(org.omg.CosNotifyChannelAdmin.NotConnectedHelper.id())) {
						throw org.omg.CosNotifyChannelAdmin.NotConnectedHelper.read ( _ax.getInputStream() );
					}
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "resume_connection", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					_self.resume_connection ();
					return;
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Sends a Property array to set QoS on the target; properties it rejects come back as
	 * UnsupportedQoS.
	 */
	public void set_qos (org.omg.CosNotification.Property[] qos)
	        throws org.omg.CosNotification.UnsupportedQoS
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "set_qos", true);
					org.omg.CosNotification.QoSPropertiesHelper.write( _os, qos );
					_is = _invoke( _os );
					return;
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					if( _id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())) {
						throw org.omg.CosNotification.UnsupportedQoSHelper.read ( _ax.getInputStream() );
					}
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "set_qos", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					_self.set_qos( qos );
					return;
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Counterpart of resume_connection, raising ConnectionAlreadyInactive in place of
	 * ConnectionAlreadyActive.
	 */
	public void suspend_connection ()
	        throws org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive, org.omg.CosNotifyChannelAdmin.NotConnected
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "suspend_connection", true);
					_is = _invoke( _os );
					return;
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					if( _id.equals(org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper.id())) {
						throw org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper.read ( _ax.getInputStream() );
					}
					else if( _id.equals(org.omg.CosNotifyChannelAdmin.NotConnectedHelper.id())) {
						throw org.omg.CosNotifyChannelAdmin.NotConnectedHelper.read ( _ax.getInputStream() );
					}
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "suspend_connection", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					_self.suspend_connection();
					return;
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Checks required QoS against the target and returns the achievable ranges through the holder
	 * instead of a return value; the caller must pass a non-null holder, because its value field
	 * is assigned.
	 */
	public void validate_event_qos (org.omg.CosNotification.Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
	        throws org.omg.CosNotification.UnsupportedQoS
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "validate_event_qos", true);
					org.omg.CosNotification.QoSPropertiesHelper.write( _os, required_qos );
					_is = _invoke( _os );
					// Out parameter: the reply is read into the caller's holder, and on
					// UnsupportedQoS this line is never reached, so the holder keeps its previous
					// value.
					available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read( _is );
					return;
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					if( _id.equals( org.omg.CosNotification.UnsupportedQoSHelper.id()) ) {
						throw org.omg.CosNotification.UnsupportedQoSHelper.read ( _ax.getInputStream() );
					}
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "validate_event_qos", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					// On the local path the caller's holder object goes to the servant itself, so
					// whatever the servant stores in it is what the caller sees.
					_self.validate_event_qos( required_qos, available_qos );
					return;
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Same contract and marshalling as validate_event_qos, but the request is named
	 * "validate_qos".
	 */
	public void validate_qos (org.omg.CosNotification.Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
	        throws org.omg.CosNotification.UnsupportedQoS
	{
		while(true) {
			if(!_is_local ()) {
				OutputStream _os = null;
				InputStream _is = null;
				boolean _redo = false;
				try {
					_os = _request( "validate_qos", true);
					org.omg.CosNotification.QoSPropertiesHelper.write( _os, required_qos );
					_is = _invoke( _os );
					available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read( _is );
					return;
				}
				catch( RemarshalException _rm ) {
					_redo = true;
				}
				catch( ApplicationException _ax ) {
					String _id = _ax.getId();
					if( _id.equals( org.omg.CosNotification.UnsupportedQoSHelper.id()) ) {
						throw org.omg.CosNotification.UnsupportedQoSHelper.read ( _ax.getInputStream() );
					}
					throw new UNKNOWN( "Unexpected User Exception;" + _id );
				}
				finally {
					_releaseReply( _is );
				}
				if(_redo) {
					continue;
				}
			}
			else {
				ServantObject _so = _servant_preinvoke( "validate_qos", _opsClass );
				if( _so == null ) {
					continue;
				}
				StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
				try {
					_self.validate_qos( required_qos, available_qos );
					return;
				}
				finally {
					_servant_postinvoke( _so );
				}
			}
		}
	}
	/**
	 * Expected type passed to _servant_preinvoke; a colocated servant has to implement this
	 * interface for the cast in each local branch to succeed.
	 */
	public static final Class _opsClass = StructuredProxyPullConsumerOperations.class;
	/**
	 * Repository ids returned by _ids: the proxy interface and the interfaces whose operations
	 * appear above, such as QoSAdmin and FilterAdmin.
	 */
	public static final String[] _interfaces = {
	"IDL:omg.org/CosNotification/QoSAdmin:1.0", 
	"IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPullConsumer:1.0",
	"IDL:omg.org/CosNotifyComm/StructuredPullConsumer:1.0",
	"IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
	"IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", 
	"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
	};
}
