package com.gallerel.tp;

//******************************************************************************
// INTERNAL CLASS -- FOR IMPLEMENTATION USE ONLY
// State implementation for TradingPartner objects that may not be accessed.
// Not visible to external clients.
//******************************************************************************
class TPDummyState extends TPState {

    /**
     * Only access is blocked here; every other check comes from TPState as it is.
     */
    TPDummyState(int state) {
        super(state);
    }

    // Intentionally overrides this to make dummy state throw exception.
    void assertCanAccess() {
        // Any operation that calls assertCanAccess on this state fails with this exception.
        throw new TPIllegalOperationException(
           this + ": Cannot Access; This is not a valid TradingPartner " +
           "object for this operation.");
    }

}	// end TPDummyState
