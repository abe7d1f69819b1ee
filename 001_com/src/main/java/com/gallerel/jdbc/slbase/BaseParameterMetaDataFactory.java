package com.gallerel.jdbc.slbase;

import java.sql.ParameterMetaData;

public final class BaseParameterMetaDataFactory
{
    /**
     * Create a parameter metadata class out of a Base Parameters class.
     */
    static ParameterMetaData getMetaData(BaseParameters p)
    {
        // A new view over p each time, not a snapshot, so later changes to p show through.
        return new BaseParameterMetaData(p);
    }
}
