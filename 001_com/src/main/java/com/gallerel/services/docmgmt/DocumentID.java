package com.gallerel.services.docmgmt;

import com.gallerel.datasource.DataSourceID;

/**
 * Unique object ID.
 */
public interface  DocumentID extends DataSourceID{
}
