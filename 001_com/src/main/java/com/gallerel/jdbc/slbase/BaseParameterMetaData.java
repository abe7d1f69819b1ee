/*
 * Answers JDBC parameter metadata questions by reading the BaseParameterInfo entries held in a
 * BaseParameters object. Each per-parameter method first checks that the 1-based index lies in
 * 1..count(), then reads entry param - 1, so getParameterInfo raises error 6088 when no info was
 * stored for that slot.
 */
package com.gallerel.jdbc.slbase;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

public class BaseParameterMetaData implements ParameterMetaData
{

    /**
     * Must be set before any method is called; the no-argument constructor leaves it null.
     */
    BaseParameters parameters;

    public BaseParameterMetaData()
    {
    }
    
    public BaseParameterMetaData(BaseParameters parameters)
    {
        this.parameters = parameters;
    }
    
    public String getParameterClassName(int param) throws SQLException
    {
        // Example: param 1 reads entry 0, while param 0 or count() + 1 fails validation with error
        // 6010.
        parameters.validateParameterIndex(param);
        return parameters.getParameterInfo(param - 1).typeClassName;
    }

    public int getParameterCount() throws SQLException
    {
        // Returns the number of parameter slots, which needs no stored info.
        return parameters.count();
    }


    public int getParameterMode(int param) throws SQLException
    {
        parameters.validateParameterIndex(param);
        return parameters.getParameterInfo(param - 1).mode;
    }


    public int getParameterType(int param) throws SQLException
    {
        parameters.validateParameterIndex(param);
        return parameters.getParameterInfo(param - 1).sqlType;
    }


    public String getParameterTypeName(int param) throws SQLException
    {
        parameters.validateParameterIndex(param);
        return parameters.getParameterInfo(param - 1).nativeTypeName;
    }


    public int getPrecision(int param) throws SQLException
    {
        parameters.validateParameterIndex(param);
        return parameters.getParameterInfo(param - 1).precision;
    }


    public int getScale(int param) throws SQLException
    {
        parameters.validateParameterIndex(param);
        return parameters.getParameterInfo(param - 1).scale;
    }


    public int isNullable(int param) throws SQLException
    {
        parameters.validateParameterIndex(param);
        return parameters.getParameterInfo(param - 1).nullable;
    }


    public boolean isSigned(int param) throws SQLException
    {
        parameters.validateParameterIndex(param);
        return parameters.getParameterInfo(param - 1).signed;
    }


    /**
     * Wrapping is not supported; both methods always throw SQLFeatureNotSupportedException.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("unwrap");
    }

    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
    }
}
