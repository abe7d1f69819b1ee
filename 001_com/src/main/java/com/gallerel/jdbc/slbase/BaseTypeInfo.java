package com.gallerel.jdbc.slbase;

/**
 * One row of DatabaseMetaData.getTypeInfo, each value held as the object its column reports.
 */
public class BaseTypeInfo
{
    public String typeName;
    /**
     * A java.sql.Types code.
     */
    public Short dataType;
    public Integer maxPrecision;
    public String literalPrefix;
    public String literalSuffix;
    public String createParams;
    /**
     * One of DatabaseMetaData.typeNoNulls, typeNullable or typeNullableUnknown.
     */
    public Short nullable;
    public Boolean caseSensitive;
    /**
     * One of DatabaseMetaData.typePredNone, typePredChar, typePredBasic or typeSearchable.
     */
    public Short searchable;
    public Boolean unsignedAttribute;
    public Boolean fixedPrecScale;
    public Boolean autoIncrement;
    public String localTypeName;
    public Short minimumScale;
    public Short maximumScale;
    public Integer numPrecRadix;
}
