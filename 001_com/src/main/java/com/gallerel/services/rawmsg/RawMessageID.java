package com.gallerel.services.rawmsg;

import com.gallerel.datasource.DataSourceID;

/**
 * Identifier for a RawMessage
 */
public interface RawMessageID extends DataSourceID {
}
