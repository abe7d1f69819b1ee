/*
 * Describes one statement parameter for parameter metadata; setType fills precision, scale and the
 * Java class name from the BaseData table for the SQL type.
 */
package com.gallerel.jdbc.slbase;

public class BaseParameterInfo
{
    public int sqlType;
    public int mode;
    public int nullable; 
    public boolean      signed;
    public int precision;
    public int scale;
    public String typeClassName;
    public String nativeTypeName;
    
    
    public void setType(int sqlType)
    {
        this.sqlType = sqlType;
        
        int info [] = BaseData.getInfoForSQLType(sqlType);

        // A -1 in the table keeps the earlier value.
        if (info[1] != -1)
            precision = info[1];
        if (info[2] != -1)
            scale = info[2];
        this.typeClassName = BaseData.mapJDBCTypeToJavaObjectTypeName(sqlType);
    }
}
