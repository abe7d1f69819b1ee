/*
 * Marker type that keeps attachment identifiers distinct from other DataSourceID values.
 */
package com.gallerel.services.docmgmt;

import com.gallerel.datasource.DataSourceID;

public interface AttachmentID extends DataSourceID {}
