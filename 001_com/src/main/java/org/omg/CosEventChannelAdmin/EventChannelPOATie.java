/*
 * Tie-style servant that inherits the EventChannel skeleton's dispatch and forwards each operation
 * to a separate EventChannelOperations object. The implementation therefore does not have to
 * extend the skeleton itself.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.PortableServer.POA;

public class EventChannelPOATie extends EventChannelPOA {

    private EventChannelOperations _delegate;
    private POA _poa;

    public EventChannelPOATie(EventChannelOperations delegate) {
	this._delegate = delegate;
    }
    public EventChannelPOATie(EventChannelOperations delegate, POA poa) {
	this._delegate = delegate;
	this._poa = poa;
    }
    public POA _default_POA() {
	// Uses the POA given at construction if there is one, and otherwise the inherited default.
	return (_poa != null) ? _poa : super._default_POA();
    }

    public EventChannelOperations _delegate() {
	return this._delegate;
    }
    /**
     * Replaces the target object, so later requests are forwarded to the new delegate.
     */
    public void _delegate(EventChannelOperations delegate) {
	this._delegate = delegate;
    }

    public void destroy(){
	_delegate.destroy();
    }

    public ConsumerAdmin for_consumers(){
	return _delegate.for_consumers();
    }

    public SupplierAdmin for_suppliers(){
	return _delegate.for_suppliers();
    }

} // class EventChannelPOATie
