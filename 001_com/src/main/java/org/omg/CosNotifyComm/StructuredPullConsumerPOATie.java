/*
 * Delegation-style servant for StructuredPullConsumer: it wraps any
 * StructuredPullConsumerOperations object rather than requiring a subclass of the skeleton. Each
 * operation is forwarded unchanged to the delegate, and any InvalidEventType it throws propagates
 * as it is.
 */
package org.omg.CosNotifyComm;

import org.omg.PortableServer.POA;

/**
 *	Generated from IDL interface "StructuredPullConsumer"
 *	
*/

public  class StructuredPullConsumerPOATie 
	extends StructuredPullConsumerPOA
{
        private StructuredPullConsumerOperations _delegate;

        private POA _poa;
        /**
         * _poa stays null here, so _default_POA uses the inherited default.
         */
        public StructuredPullConsumerPOATie(StructuredPullConsumerOperations delegate)
        {
                _delegate = delegate;
        }
        public StructuredPullConsumerPOATie(StructuredPullConsumerOperations delegate, POA poa)
        {
                _delegate = delegate;
                _poa = poa;
        }
        public POA _default_POA()
        {
                // A POA supplied at construction takes precedence over the inherited default.
                if (_poa != null)
                {
                        return _poa;
                }
                else
                {
                        return super._default_POA();
                }
        }
        public StructuredPullConsumerOperations _delegate()
        {
                return _delegate;
        }
        /**
         * Later calls go to the new delegate; if it is null, forwarded calls throw
         * NullPointerException.
         */
        public void _delegate(StructuredPullConsumerOperations delegate)
        {
                _delegate = delegate;
        }
        // operations
        public void disconnect_structured_pull_consumer()
        {
             _delegate.disconnect_structured_pull_consumer();
        }
        public void offer_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed)
                throws InvalidEventType
        {
             _delegate.offer_change(added, removed);
        }
}
