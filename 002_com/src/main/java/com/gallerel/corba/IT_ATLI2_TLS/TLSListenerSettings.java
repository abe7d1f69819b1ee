/*
 * Combines TLSConnectionSettings and ListenerSettings, adding a short client_auth getter and
 * setter pair.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import com.gallerel.corba.IT_ATLI2.ListenerSettings;

abstract public interface TLSListenerSettings extends TLSConnectionSettings, ListenerSettings {
    short client_auth();

    void client_auth(short value);
}
