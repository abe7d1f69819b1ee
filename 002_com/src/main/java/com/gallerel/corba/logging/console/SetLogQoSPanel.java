/*
 * Extends the notify QoS panel so that, after the base init, twelve QoS field pairs are made
 * visible for notify logs.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.SetQoSPanel;

public final class SetLogQoSPanel extends SetQoSPanel 
{
    public void init( final AbstractObject object )
    {
        super.init( object );

        // For any other object type, visibility stays as the base init left it.
        if ( object instanceof NotifyLogObject )
        {
            eventRelPair_.setVisible( true );
            connectionRelPair_.setVisible( true );
            orderPolPair_.setVisible( true );
            discardPolPair_.setVisible( true );
            maxEventsPair_.setVisible( true );
            maxBatchPair_.setVisible( true );
            pacingPair_.setVisible( true );
            pullIntervalPair_.setVisible( true );
            retryTimeoutPair_.setVisible( true );
            retryMultiplierPair_.setVisible( true );
            maxRetriesPair_.setVisible( true );
            maxRetryTimeoutPair_.setVisible( true );
    
        }
        
    }  // init()

}  // class SetLogQoSPanel
