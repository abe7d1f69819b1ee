/*
 * Extends Transport with one operation that returns TLSListenerSettings for a given
 * ListenerSettings.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2.Transport;

abstract public interface TLSTransport extends Transport {
    TLSListenerSettings default_tls_settings(ListenerSettings base_settings);
}
