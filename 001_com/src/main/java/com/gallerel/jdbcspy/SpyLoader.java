/*
 * Factory that wraps a ParameterMetaData in a SpyParameterMetaData logging through the given
 * logger.
 */
package com.gallerel.jdbcspy;

import java.sql.ParameterMetaData;

class SpyLoader
{
    public static ParameterMetaData NewSpyParameterMetaData(ParameterMetaData parameterMetaData,
                                                    SpyLogger spyLogger)
    {
        return new SpyParameterMetaData( parameterMetaData, spyLogger);
    }

}
