/*
 * Describes one column for the DDL template. The constructor fixes the column name (a column-name
 * extension, else the field name) and the SQL type (db.props keyed by Java class name, else the
 * class name itself). Size, precision, scale, default and nullability are read on each getter call
 * from the field's metadata extensions, with integer settings falling back to db.props keyed by
 * setting and column type. Every getter tolerates a missing FieldMetadata and then returns a
 * fallback.
 */
package com.gallerel.jdo.tool.ddlgen;

import com.gallerel.jdo.enhancer.metadata.FieldMetadata;
import com.gallerel.jdo.enhancer.metadata.NoSuchExtensionException;
import com.gallerel.jdo.enhancer.metadata.NullValue;
import com.gallerel.jdo.enhancer.metadata.TriState;

public class FieldMetadataWrapper
{

    final FieldMetadata fieldMetadata;
    final String columnName;
    final String columnType;
    final boolean primaryKey;
    final Class type;
    final String name;
    /**
     * These stay 0 until the matching getter runs; each getter then overwrites the field with a
     * fresh lookup.
     */
    int scale = 0;
    int precision = 0;
    int size = 0;

    public FieldMetadataWrapper(String name, boolean primaryKey, Class type, FieldMetadata field)
    {
        this.name = name;
        this.fieldMetadata = field;
        this.primaryKey = primaryKey;
        this.type = type;

        // Must run after fieldMetadata is assigned above, or the extension lookup would see null
        // and always fall back to the field name.
        String colName = getExtensionStringProperty("column-name");

        if (colName != null && colName.length() > 0)
        {
            columnName = colName;
        }
        else
        {
            columnName = name;
        }

        // For example, a db.props line "java.lang.String=VARCHAR" gives the column type "VARCHAR"
        // after trimming. A blank or missing entry leaves the Java class name as the type.
        String colType = DDLGenerator.dbProps.getProperty(type.getName());

        if (colType != null && colType.trim().length() > 0)
        {
            columnType = colType.trim();
        }
        else
        {
            columnType = type.getName();
        }
    }

    public FieldMetadata getFieldMetadata()
    {
        return fieldMetadata;
    }
    public String getColumnName()
    {
        return columnName;
    }
    public String getName()
    {
        return name;
    }
    public Class getType()
    {
        return type;
    }

    public String getColumnType()
    {
        return columnType;
    }

    /**
     * Matches name prefixes, not exact names, so a type such as java.lang.StringBuffer also counts
     * here because its name starts with "java.lang.String". DDLGenerator treats a false result as
     * a possible reference to another persistent class.
     */
    public boolean isJavaDataType()
    {
        if (type.isPrimitive() ||
                type.getName().startsWith("java.lang.Boolean") ||
                type.getName().startsWith("java.lang.Byte") ||
                type.getName().startsWith("java.lang.Short") ||
                type.getName().startsWith("java.lang.Integer") ||
                type.getName().startsWith("java.lang.Long") ||
                type.getName().startsWith("java.lang.Character") ||
                type.getName().startsWith("java.lang.Float") ||
                type.getName().startsWith("java.lang.Double") ||
                type.getName().startsWith("java.lang.Locale") ||
                type.getName().startsWith("java.lang.String") ||
                type.getName().startsWith("java.math.BigDecimal") ||
                type.getName().startsWith("java.math.BigInteger") ||
                type.getName().startsWith("java.util.Date") ||
                type.getName().startsWith("java.util.ArrayList") ||
                type.getName().startsWith("java.util.HashMap") ||
                type.getName().startsWith("java.util.HashSet") ||
                type.getName().startsWith("java.util.Hashtable") ||
                type.getName().startsWith("java.util.LinkedList") ||
                type.getName().startsWith("java.util.TreeMap") ||
                type.getName().startsWith("java.util.TreeSet") ||
                type.getName().startsWith("java.util.Vector") ||
                type.getName().startsWith("java.util.Collection") ||
                type.getName().startsWith("java.util.Set") ||
                type.getName().startsWith("java.util.List") ||
                type.getName().startsWith("java.util.Map"))
            return true;
        else 
            return false;
    }


    public int getPrecision()
    {
        // Returns -1 when neither the extension nor a db.props default exists.
        precision = getExtensionIntegerProperty("column-precision");

        return precision;

    }


    public int getScale()
    {
        scale = getExtensionIntegerProperty("column-scale");

        return scale;

    }

    public int getSize()
    {
        size = getExtensionIntegerProperty("column-size");

        return size;

    }

    /**
     * Tries the field's extension first; an unparsable value prints its message and then falls
     * back like a missing one. The fallback key joins the setting and column type: with columnType
     * "VARCHAR" and "column-size.VARCHAR=255" in db.props, getSize returns 255. A non-numeric
     * fallback value throws NumberFormatException to the caller.
     */
    public int getExtensionIntegerProperty(String name)
    {


        if (fieldMetadata != null)
        {
            try
            {
                String value = fieldMetadata.getExtension("iona", name);
                if (value != null)
                    return Integer.parseInt(value);
            }
            catch (NumberFormatException ex)
            {
                System.out.println(ex.getMessage());
            }
            catch (NoSuchExtensionException ex)
            {
                ;
            }
        }

        // If the extension is not found, look it up in the db.props file
        String defaultSize = DDLGenerator.dbProps.getProperty(name + "." + columnType);
        // No extension and no db.props default gives -1, which the template can tell apart from a
        // real size.
        if (defaultSize == null)
            return -1;
        return Integer.parseInt(defaultSize);
    }


    public boolean isPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Maps the metadata's null handling to template text: EXCEPTION gives "NOTNULL", DEFAULT gives
     * "DEFAULT"; any other value, or no metadata, gives "NULL".
     */
    public String getNullValue()
    {

        if (fieldMetadata != null)
        {
            if (fieldMetadata.getNullValue().equals(NullValue.EXCEPTION))
                return "NOTNULL";
            else if (fieldMetadata.getNullValue().equals(NullValue.DEFAULT))
                return "DEFAULT";
        }

        return "NULL";
    }

    /**
     * Returns "UNKNOWN" both for an unset tri-state and for a field with no metadata.
     */
    public String isEmbedded()
    {
        if (fieldMetadata != null)
        {
            if (fieldMetadata.isEmbedded().equals(TriState.TRUE))
                return "TRUE";
            else if (fieldMetadata.isEmbedded().equals(TriState.FALSE))
                return "FALSE";
        }

        return "UNKNOWN";
    }

    /**
     * Array fields arrive here as java.util.Collection, so they report true.
     */
    public boolean isCollection()
    {
        if ( (!type.isPrimitive() &&
                (type.getName().startsWith("java.util.ArrayList") ||
                type.getName().startsWith("java.util.LinkedList") ||
                type.getName().startsWith("java.util.TreeSet") ||
                type.getName().startsWith("java.util.Vector") ||
                type.getName().startsWith("java.util.Collection") ||
                type.getName().startsWith("java.util.Set") ||
                type.getName().startsWith("java.util.List")))
            )
            return true;
        else
            return false;

    }

    public boolean isMap()
    {
        if ( (!type.isPrimitive() &&
                (type.getName().startsWith("java.util.HashMap") ||
                type.getName().startsWith("java.util.HashSet") ||
                type.getName().startsWith("java.util.Hashtable") ||
                type.getName().startsWith("java.util.TreeMap") ||
                type.getName().startsWith("java.util.Map")))
            )
            return true;
        else
            return false;

    }

    public String getDefaultValue()
    {
        return getExtensionStringProperty("column-default");
    }

    /**
     * Returns null both when there is no metadata and when the extension is absent; callers such
     * as the constructor then use their own fallback.
     */
    public String getExtensionStringProperty(String propertyName)
    {
        if (fieldMetadata != null)
        {
            try
            {
                return fieldMetadata.getExtension("iona", propertyName);
            }
            catch (NoSuchExtensionException ex)
            {
                ;
            }
        }

        return null;
    }
}
