package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilTransliterator;

/**
 * Description of one result column, as ResultSetMetaData reports it, with the kind of value
 * (BaseData) the driver reads it as.
 */
public class BaseColumn
{
    public String name;
    public String label;
    public int type;
    public String typeName;
    /**
     * Holds one of the BaseData kinds.
     */
    public int baseDataType;
    public int precision;
    public int scale;
    public int displaySize;
    public String catalogName;
    public String schemaName;
    public String tableName;
    public boolean isAutoIncrement;
    public boolean isCaseSensitive;
    public boolean isCurrency;
    public boolean isDefinitelyWritable;
    /**
     * isNullable and isSearchable hold the int codes of ResultSetMetaData, not booleans.
     */
    public int isNullable;
    public boolean isReadOnly;
    public int isSearchable;
    public boolean isSigned;
    public boolean isWritable;

    /**
     * Set for the columns that identify a row when updating through the result set.
     */
    public boolean isKey;

    /**
     * Set for key columns the driver added to the select list; they are not shown to the
     * application.
     */
    boolean isHidden;

    /**
     * The character set conversion for the column's text; null means none of its own.
     */
    public UtilTransliterator getTransliterator()
    {
        return null;
    }
}
