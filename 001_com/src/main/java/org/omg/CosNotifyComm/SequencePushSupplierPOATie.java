/*
 * Delegation-style servant for SequencePushSupplier: it wraps any SequencePushSupplierOperations
 * object instead of requiring a subclass of the skeleton. Each operation is forwarded unchanged to
 * that delegate, so a thrown InvalidEventType propagates as it is.
 */
package org.omg.CosNotifyComm;

import org.omg.PortableServer.POA;

/**
 *	Generated from IDL interface "SequencePushSupplier"
 *	
*/

public  class SequencePushSupplierPOATie 
	extends SequencePushSupplierPOA
{
        private SequencePushSupplierOperations _delegate;

        private POA _poa;
        /**
         * Leaves _poa null, so _default_POA falls back to the inherited default.
         */
        public SequencePushSupplierPOATie(SequencePushSupplierOperations delegate)
        {
                _delegate = delegate;
        }
        public SequencePushSupplierPOATie(SequencePushSupplierOperations delegate, POA poa)
        {
                _delegate = delegate;
                _poa = poa;
        }
        public POA _default_POA()
        {
                // A POA given at construction overrides the inherited default.
                if (_poa != null)
                {
                        return _poa;
                }
                else
                {
                        return super._default_POA();
                }
        }
        public SequencePushSupplierOperations _delegate()
        {
                return _delegate;
        }
        /**
         * Swapping the delegate redirects every later call; a null delegate makes forwarded calls
         * throw NullPointerException.
         */
        public void _delegate(SequencePushSupplierOperations delegate)
        {
                _delegate = delegate;
        }
        // operations
        public void disconnect_sequence_push_supplier()
        {
             _delegate.disconnect_sequence_push_supplier();
        }
        public void subscription_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed)
                throws InvalidEventType
        {
             _delegate.subscription_change(added, removed);
        }
}
