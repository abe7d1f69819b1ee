/*
 * Gathers per-class persistence information for a persistence-capable class. It loads the class's
 * .jdo metadata and builds parallel arrays of field names and field types across the
 * persistence-capable class hierarchy. It then answers questions about table, column and
 * primary-key names. Names come from metadata extensions when present and otherwise from the Java
 * names. Instances are normally obtained through PersistenceCapableHelperSingleton, which also
 * serves the superclass lookups in getFieldName, and any failure while loading metadata surfaces
 * as JDOFatalUserException from the constructor.
 */
package com.gallerel.jdo.pc;

import com.gallerel.jdo.enhancer.metadata.ClassMetadata;
import com.gallerel.jdo.enhancer.metadata.FieldMetadata;
import com.gallerel.jdo.enhancer.metadata.IdentityType;
import com.gallerel.jdo.enhancer.metadata.MetadataSingleton;
import com.gallerel.jdo.enhancer.metadata.NoSuchException;
import com.gallerel.jdo.sm.jdbc.UnspecifiedPrimaryKeyException;
import com.gallerel.jdo.sm.jdbc.UnsupportedIdentityTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.jdo.JDOFatalUserException;
import javax.jdo.spi.JDOImplHelper;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Category;
import org.xml.sax.SAXException;

public class PersistenceCapableHelper
{
    /**
     * Loads this class by name and caches it in persistenceCapableHelperClass before creating the
     * logger.
     */
    static final Category log = Category.getInstance(
        PersistenceCapableHelper.persistenceCapableHelperClass != null 
        ? PersistenceCapableHelper.persistenceCapableHelperClass 
        : (PersistenceCapableHelper.persistenceCapableHelperClass = loadClass("com.gallerel.jdo.pc.PersistenceCapableHelper")));
    final Class persistenceCapableClass;
    final ClassMetadata metadata;
    /**
     * fieldNames and fieldTypes are parallel: entry i of each describes the same field, ordered
     * from the topmost persistence-capable superclass down to this class.
     */
    final String[] fieldNames;
    final FieldType[] fieldTypes;
    static Class persistenceCapableHelperClass;
    static Class persistenceCapableInternalClass;
    
    public PersistenceCapableHelper(
        Class persistenceCapableClass)
    {
        if (log.isDebugEnabled())
        {
            log.debug("ctor(" + persistenceCapableClass.getName() + ")");
        }
        // Only the simple file name is kept, so getResourceAsStream resolves it next to the class;
        // for example, com.x.Order gives com/x/Order.jdo, then Order.jdo.
        String metadataFileName = persistenceCapableClass.getName().replace('.', '/') + ".jdo";
        int slash = metadataFileName.lastIndexOf('/');
        if (slash != -1)
        {
            metadataFileName = metadataFileName.substring(slash + 1);
        }
        if (log.isDebugEnabled())
        {
            log.debug("metadataFileName: " + metadataFileName);
        }
        try
        {
            this.persistenceCapableClass = persistenceCapableClass;
            InputStream is = 
                persistenceCapableClass.getResourceAsStream(metadataFileName);
                
            // A missing resource becomes FileNotFoundException, which the IOException handler
            // turns into JDOFatalUserException.
            if (is == null)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("is==null");
                }
                throw new FileNotFoundException(metadataFileName);
            }
            this.metadata = 
                MetadataSingleton
                    .getMetadata(is)
                    .getClassMetadata(persistenceCapableClass.getName());
            
            List fields = new LinkedList();
            // Walks from this class up through its persistence-capable superclasses as
            // JDOImplHelper reports them.
            for (
                Class cl = persistenceCapableClass;
                cl != null;
                cl = JDOImplHelper.getInstance().getPersistenceCapableSuperclass(cl))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("cl: " + cl.getName());
                }
                String [] names = JDOImplHelper.getInstance().getFieldNames(cl);
                // Names are added backwards for each class and the whole list is reversed
                // afterwards. For example, Base [a, b] and Sub [c] collect c, b, a, which reverses
                // to a, b, c, so superclass fields come first in declared order.
                for (int i = names.length - 1; i >= 0; i--)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug(cl.getName() + ".field[" + i + "], name: " + names[i]);
                    }
                    fields.add(names[i]);
                }
            }
            Collections.reverse(fields);
            fieldNames = (String[])fields.toArray(new String[]{});
            
            fields = new LinkedList();
            // The same walk and reversal used for names keeps each type at the index of its name.
            for (
                Class cl = persistenceCapableClass;
                cl != null;
                cl = JDOImplHelper.getInstance().getPersistenceCapableSuperclass(cl))
            {
                Class[] types = JDOImplHelper.getInstance().getFieldTypes(cl);
                for (int i = types.length - 1; i >= 0; i--)
                {
                    fields.add(
                        new FieldType(
                            types[i],
                            cl));
                }
            }
            Collections.reverse(fields);
            fieldTypes = (FieldType[])fields.toArray(new FieldType[]{});
            // Runs after metadata is assigned, because getClassMetadata supplies this class's
            // metadata; inherited or unlisted fields that the metadata lacks fall back to the type
            // rule.
            for (int i = 0; i < fieldTypes.length; i++)
            {
                fieldTypes[i].isPartOfDefaultFetchGroup(
                    DefaultFetchGroupHelperSingleton
                        .getInstance()
                        .isPartOfDefaultFetchGroup(
                            getClassMetadata(),
                            fieldNames[i],
                            fieldTypes[i].getType()));
            }
        }
        catch (ParserConfigurationException ex)
        {
            throw new JDOFatalUserException(ex.getMessage(), ex);
        }
        catch (NoSuchException ex)
        {
            throw new JDOFatalUserException(ex.getMessage(), ex);
        }
        catch (TransformerException ex)
        {
            throw new JDOFatalUserException(ex.getMessage(), ex);
        }
        catch (IOException ex)
        {
            throw new JDOFatalUserException(ex.getMessage(), ex);
        }
        catch (SAXException ex)
        {
            // Parse errors report the metadata file name instead of the parser message.
            throw new JDOFatalUserException(metadataFileName, ex);
        }
    }
    public ClassMetadata getClassMetadata()
    {
        return metadata;
    }
    /**
     * Uses the table-name extension, or else the simple class name in lower case, so
     * com.x.OrderLine gives orderline.
     */
    public String getTableName()
    {
        try
        {
            return metadata.getExtension("iona", "table-name");
        }
        catch (NoSuchException ex)
        {
        }
        int dot = persistenceCapableClass.getName().lastIndexOf('.');
        if (dot == -1)
        {
            return persistenceCapableClass.getName().toLowerCase();
        }
        else
        {
            return persistenceCapableClass.getName().substring(dot + 1).toLowerCase();
        }
    }
    public String getFieldName(
        String field)
    {
        try
        {
            // Looks up the field in this class's metadata; NoSuchException means it is not
            // declared there.
            return getFieldName(metadata.getField(field));
        }
        catch (NoSuchException ex)
        {
        }
        // If the direct superclass implements PersistenceCapableInternal, the lookup repeats on
        // that superclass's cached helper and climbs the hierarchy until some class declares the
        // field. Otherwise the Java name is returned unchanged.
        if ((persistenceCapableInternalClass != null 
             ? persistenceCapableInternalClass 
             : (persistenceCapableInternalClass = loadClass("com.gallerel.jdo.pc.PersistenceCapableInternal")))
            .isAssignableFrom(persistenceCapableClass.getSuperclass()))
        {
            return PersistenceCapableHelperSingleton
                .getInstance(persistenceCapableClass.getSuperclass())
                .getFieldName(field);
        }
        return field;
    }
    /**
     * Takes the column name from the column-name extension, or else the field's own name.
     */
    public String getFieldName(
        FieldMetadata field)
    {
        try
        {
            return field.getExtension("iona", "column-name");
        }
        catch (NoSuchException ex)
        {
        }
        return field.getName();
    }
    public boolean isDeleteCascade(
        FieldMetadata field)
    {
        try
        {
            // Only the exact value cascade counts, and an absent extension means no cascade.
            return "cascade".equals(field.getExtension("iona", "delete"));
        }
        catch (NoSuchException ex)
        {
        }
        return false;
    }
    /**
     * Tries the class extension first, then the package extension, then falls back by identity
     * type. Datastore identity uses the fixed name jdoIonaId, and application identity uses the
     * column of the first primary-key field in metadata order.
     */
    public String getPrimaryKeyName()
    {
        try
        {
            return metadata.getExtension("iona", "datastore-primary-key-name");
        }
        catch (NoSuchException ex1)
        {
        }
        try
        {
            return metadata.getPackageMetadata().getExtension("iona", "datastore-primary-key-name");
        }
        catch (NoSuchException ex2)
        {
        }
        if (metadata.getIdentityType().equals(IdentityType.DATASTORE))
        {
            return "jdoIonaId";
        }
        else
        if (metadata.getIdentityType().equals(IdentityType.APPLICATION))
        {
            for (Iterator i = metadata.getFields().iterator(); i.hasNext(); )
            {
                FieldMetadata f = (FieldMetadata)i.next();
                if (f.isPrimaryKey())
                {
                    return getFieldName(f);
                }
            }
            // Application identity with no field marked as primary key.
            throw new UnspecifiedPrimaryKeyException(
                metadata.getFullyQualifiedName());
        }
        else
        {
            // Any identity type other than datastore or application is rejected.
            throw new UnsupportedIdentityTypeException(
                metadata.getIdentityType().toString());
        }
    }
    /**
     * Returns the helper's own array, not a copy, so changes made by callers are seen by every
     * user of this cached helper.
     */
    public String[] getFieldNames()
    {
        return fieldNames;
    }
    public FieldType[] getFieldTypes()
    {
        return fieldTypes;
    }
    /**
     * Turns a missing class into NoClassDefFoundError so that static initializers need no checked
     * handling.
     */
    static Class loadClass(
        String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
