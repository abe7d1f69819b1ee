/*
 * Operations a sequence pull supplier offers, on top of those inherited from
 * NotifySubscribeOperations.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BooleanHolder;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.StructuredEvent;

public interface SequencePullSupplierOperations extends NotifySubscribeOperations {
    StructuredEvent[] pull_structured_events(int max_number) throws Disconnected;
    /**
     * has_event is a CORBA out parameter; the implementation sets its value to say whether events
     * were returned.
     */
    public StructuredEvent[] try_pull_structured_events(int max_number, BooleanHolder has_event) throws Disconnected;
    public void disconnect_sequence_pull_supplier();
}
