/*
 * Holds one persistence-capable class for DDL output: its table name, key field name, column list
 * and parsed class metadata. DDLGenerator builds one per loaded class, orders them into tables and
 * hands them to the template.
 */
package com.gallerel.jdo.tool.ddlgen;

import com.gallerel.jdo.enhancer.metadata.ClassMetadata;
import com.gallerel.jdo.enhancer.metadata.NoSuchExtensionException;

import java.util.Vector;

public class ClassMetadataWrapper
{

    final String tableName;
    final String pkName;
    /**
     * Stored as given and returned by getColumns, so a subclass sharing this table has its columns
     * added straight into this vector.
     */
    final Vector columns;
    final ClassMetadata classMetadata;

    public ClassMetadataWrapper(String name, String pk, Vector columns,
            ClassMetadata classMeta)
    {

        this.tableName = name;
        this.pkName = pk;
        this.columns = columns;
        this.classMetadata = classMeta;

    }

    public ClassMetadata getClassMetadata()
    {
        return classMetadata;
    }

    public String getTableName()
    {
        return tableName;
    }

    public String getClassName()
    {
        return classMetadata.getName();
    }

    public String getPrimaryKeyName()
    {
        return pkName;
    }

    /**
     * Returns the text "true" or "false" for the template; "false" only when the trimmed key name
     * matches the literal below, ignoring case.
     */
    public String isPrimaryKeyDefinedInJDO()
    {
        return String.valueOf(!pkName.trim().equalsIgnoreCase("jdoIonaId"));
    }

    public Vector getColumns()
    {
        return columns;
    }

    public String getExtensionProperty(String name)
    {
        String property = null;

        if (classMetadata != null)
        {
            try
            {
                property = classMetadata.getExtension("iona", name);
            }
            catch (NoSuchExtensionException ex)
            {
                ;
            }
        }

        return property;
    }
}
