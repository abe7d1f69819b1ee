/*
 * Stores and loads persistence-capable instances through JDBC while they are in this state of the
 * state machine. Each method reaches its table-specific PersistenceCapableDetail (prepared
 * statements, class metadata, connection) and the persistence manager through the StateMachine
 * client it is given. Primitive and String fields pass through a per-type FieldHelperSingleton.
 * Object fields are handled by runtime kind: collection, map, array or single reference. Those
 * kinds live in link tables addressed by the owner's object key plus the field number. Referenced
 * persistence-capable objects come back as hollow instances with only their key set, registered
 * with the persistence manager before they are returned. Queries are turned into SQL by walking a
 * parsed filter with a visitor proxy. deletePersistent first follows fields marked for cascade and
 * then removes the owner's own row.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.common.uuid.UUIDFactorySingleton;
import com.gallerel.jdo.enhancer.metadata.FieldMetadata;
import com.gallerel.jdo.enhancer.metadata.IdentityType;
import com.gallerel.jdo.extent.iterator.IteratorState;
import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.instance.InstanceProxyFactorySingleton;
import com.gallerel.jdo.pc.FieldType;
import com.gallerel.jdo.pc.ObjectIdInternalImpl;
import com.gallerel.jdo.pc.PersistenceCapableHelper;
import com.gallerel.jdo.pc.PersistenceCapableHelperSingleton;
import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.query.Detail;
import com.gallerel.jdo.query.Parameter;
import com.gallerel.jdo.query.parser.JavaParserVisitor;
import com.gallerel.jdo.sm.CollectionTracker;
import com.gallerel.jdo.sm.MapTracker;
import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.sm.Tracker;
import com.gallerel.jdo.sm.state.BaseStateManagerState;
import com.gallerel.jdo.sql.collection.CollectionProxyFactory;
import com.gallerel.jdo.util.ProxyWrapper;
import com.gallerel.jdo.util.StateMachine;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.jdo.JDOFatalDataStoreException;
import javax.jdo.JDOFatalInternalException;
import javax.jdo.JDOFatalUserException;
import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

import org.apache.log4j.Category;

/**
 * Declares no instance fields, so all per-client data comes in through the client argument of each
 * method. The same methods therefore serve any client whose state-manager user object holds a
 * PersistenceCapableDetail as its backend user object.
 */
public class Configured extends BaseStateManagerState
{  
    
    /**
     * Shared log4j category for the class. The string-field setters and exec build their debug
     * text only after isDebugEnabled returns true, so field values and SQL are not concatenated
     * when debug is off.
     */
    static final Category log = Category.getInstance(Configured.class);

    /**
     * Unwraps the backend user object of the client's state-manager user object and casts it to
     * PersistenceCapableDetail. If another type is stored there, the cast throws
     * ClassCastException. Callers invoke this afresh at each use instead of holding the result, so
     * every statement and metadata lookup below starts from here.
     */
    PersistenceCapableDetail getPersistenceCapableDetail(StateMachine client)
    {
        return
            (PersistenceCapableDetail)
            getStateManagerUserObject(client).getBackendUserObject();
    }

    /**
     * The persistence manager's getInstance reports an unregistered pc by throwing
     * NoSuchElementException. That case is turned into false here, so an instance the manager has
     * never seen counts as not new instead of failing the caller.
     */
    public boolean isNew(
        StateMachine client,
        PersistenceCapable pc)
    {
        try
        {
            // New means made persistent in the current transaction: the registered instance is
            // persistent-new, or was deleted since. A row lookup cannot tell this apart from an
            // older instance, whose row exists as well.
            Object state=
                ((StateMachine) getPersistenceManagerInternal(client).getInstance((PersistenceCapableInternal) pc)).getCurrent();
            return state instanceof com.gallerel.jdo.instance.state.PersistentNew
                || state instanceof com.gallerel.jdo.instance.state.PersistentNewDeleted;
        }
        catch(NoSuchElementException e)
        {   return false;
        }
    }

    /**
     * Inserts the owner's row and only then registers pc with the given Instance. A failing
     * executeUpdate therefore leaves pc unregistered and throws JDOFatalDataStoreException
     * carrying the table name. Only parameter 1 of the prepared insert, the row key, is bound
     * here.
     */
    public void makePersistent(
        StateMachine client,
        PersistenceCapable pc,
        Instance instance)
    {
        PreparedStatement insertRow=null;
        // SQLException from binding or executing is wrapped as a fatal datastore error naming the
        // table. IllegalAccessException from the reflective read of the application id field
        // becomes a fatal user error.
        try
        {
            insertRow=getPersistenceCapableDetail(client).getInsertRow();
            if(getPersistenceCapableDetail(client).getClassMetadata().getIdentityType().equals(IdentityType.APPLICATION))
            {
                // Composite keys are rejected before anything is bound, because the binding below
                // reads only index 0 of the id class's declared fields. That index is a single,
                // well-defined field only when hasCompositeKey has found at most one.
                if(hasCompositeKey(client,pc))
                {
                    throw new CompositeKeysAreUnsupportedException();
                }
                // For application identity the id is the value of the pc's primary-key field, and
                // the first declared field of that value's class is read reflectively and bound.
                // Example: an id object whose class declares one field holding 42 binds 42 at
                // parameter 1.
                Object id=getObjectIdInternal(client,pc);
                insertRow.setObject(
                    1,
                    id.getClass().getDeclaredFields()[0].get(id));
            }
            else
            {
                // Under datastore identity, a key is drawn from the detail's getNextId only when
                // pc has none yet. A key assigned earlier is kept and becomes the row key. The key
                // is stored on pc before binding, so getObjectIdInternal below reads it back.
                if(((PersistenceCapableInternal) pc).jdoIonaGetObjectKey()==null)
                {   Object id=getPersistenceCapableDetail(client).getNextId(pc);
                    ((PersistenceCapableInternal) pc).jdoIonaSetObjectKey(id);
                }
                insertRow.setObject(1,getObjectIdInternal(client,pc));
            }
            insertRow.executeUpdate();
            // Registration follows the successful insert, so the registry only ever gains this
            // instance once its row has been written.
            getPersistenceManagerInternal(client).registerInstance((PersistenceCapableInternal) pc,instance);
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                getPersistenceCapableDetail(client).getTableName(),
                new Exception[]{e});
        }
        catch(IllegalAccessException e)
        {   throw new JDOFatalUserException(
                e.getMessage(),
                e);
        }
    }

    /**
     * Forwards to the registered Instance's isLoaded for the field number. An instance the manager
     * does not know reports every field as not loaded instead of propagating
     * NoSuchElementException.
     */
    public boolean isLoaded(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber)
    {
        try
        {
            return
                getPersistenceManagerInternal(client).getInstance((PersistenceCapableInternal) pc).isLoaded(fieldNumber);
        }
        catch(NoSuchElementException e)
        {   return false;
        }
    }

    /**
     * Same lookup as isLoaded. A pc missing from the manager's registry is reported as not
     * persistent.
     */
    public boolean isPersistent(
        StateMachine client,
        PersistenceCapable pc)
    {
        try
        {
            return
                getPersistenceManagerInternal(client).getInstance((PersistenceCapableInternal) pc).isPersistent();
               }
        catch(NoSuchElementException e)
        {   return false;
        }
    }

    /**
     * Unlike isLoaded and isPersistent, there is no catch here: for an unregistered pc the
     * NoSuchElementException from getInstance reaches the caller.
     */
    public byte replacingFlags(
        StateMachine client,
        PersistenceCapable pc)
    {
        return
            getPersistenceManagerInternal(client).getInstance((PersistenceCapableInternal) pc).replacingFlags();
    }

    /**
     * The pc argument plays no part; the result is the manager reached through the client, so it
     * is the same for every pc passed with that client.
     */
    public PersistenceManager getPersistenceManager(
        StateMachine client,
        PersistenceCapable pc)
    {
        return getPersistenceManagerInternal(client);
    }

    /**
     * Counts the fields declared by the class of the identity value that getObjectIdInternal
     * returns; more than one counts as composite. Example: an id class declaring a and b gives
     * length 2 and true, while one declared field gives false. Reflection's declared fields
     * include private and static ones. Any exception from getObjectIdInternal, such as an
     * unsupported identity type, passes straight through.
     */
    public boolean hasCompositeKey(
        StateMachine client,
        PersistenceCapable pc)
    {
        Object id=getObjectIdInternal(client,pc);
        Class objectIdClass=id.getClass();
        Field[] objectIdFields=objectIdClass.getDeclaredFields();
        return objectIdFields.length>1;
    }

    /**
     * Builds a new ObjectIdInternalImpl on every call from the raw identity value and the runtime
     * class of pc. The raw value is whatever getObjectIdInternal yields, which under datastore
     * identity may be null before makePersistent has assigned a key.
     */
    public Object getObjectId(
        StateMachine client,
        PersistenceCapable pc)
    {
        return new ObjectIdInternalImpl(getObjectIdInternal(client,pc),pc.getClass());
    }

    /**
     * Application identity returns the current value of the first field that metadata marks as
     * primary key, read from pc. Datastore identity returns the stored object key. Any other
     * identity type ends in UnsupportedIdentityTypeException, as does application identity with no
     * field marked primary key, because the loop then finishes without returning.
     */
    public Object getObjectIdInternal(
        StateMachine client,
        PersistenceCapable pc)
    {
        if(getPersistenceCapableDetail(client).getClassMetadata().getIdentityType().equals(IdentityType.APPLICATION))
        {
            Iterator i=getPersistenceCapableDetail(client).getClassMetadata().getFields().iterator();
            while(i.hasNext())
            {
                FieldMetadata field=(FieldMetadata) i.next();
                // The first primary-key field in metadata order returns at once, so any later key
                // fields are never looked at.
                if(field.isPrimaryKey()) // TODO:compositepk
                {
                    try
                    {
                        // Class.getField finds only public fields, inherited ones included. A
                        // primary-key field that is not public raises NoSuchFieldException, which
                        // is rethrown as a fatal internal error carrying the field name.
                        return pc.getClass().getField(field.getName()).get(pc);
                    }
                    catch(NoSuchFieldException e)
                    {   throw new JDOFatalInternalException(
                            field.getName(),
                            new Exception[]{e});
                    }
                    catch(IllegalAccessException e)
                    {   throw new JDOFatalInternalException(
                            field.getName(),
                            new Exception[]{e});
                    }
                }
            }
        }
        else if(getPersistenceCapableDetail(client).getClassMetadata().getIdentityType().equals(IdentityType.DATASTORE))
        {
            return ((PersistenceCapableInternal) pc).jdoIonaGetObjectKey();
        }
        // Also reached for application identity without a primary-key field, in which case the
        // exception text names the application identity type.
        throw new UnsupportedIdentityTypeException(getPersistenceCapableDetail(client).getClassMetadata().getIdentityType().toString());
    }

    /*
     * get*Field
     * The fieldNumber parameter specifies the PersistenceCapable field that is accessed.
     * The return type of the method must be compatible with the contents of the field.
     */

    public boolean getBooleanField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        boolean currentValue)
    {
        // The value comes from the boolean FieldHelper's getField for this field number, and
        // currentValue is never consulted. The result is cast to Boolean and unboxed, so a null
        // from the helper throws NullPointerException here.
        return
            ( (Boolean) FieldHelperSingleton.getInstance(boolean.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).booleanValue();            
    }

    /**
     * provided and set both write through the same helper setField. Here the value handed over by
     * the instance is the one stored.
     */
    public void providedBooleanField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        boolean currentValue)
    {
        FieldHelperSingleton.getInstance(boolean.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,currentValue);
    }

    /**
     * Performs the same read as getBooleanField. The instance's field is replaced with whatever
     * the helper reports, not with any value held in memory.
     */
    public boolean replacingBooleanField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber)
    {    
        return
            ( (Boolean) FieldHelperSingleton.getInstance(boolean.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).booleanValue();            
    }

    /**
     * Only newValue reaches the helper; currentValue is accepted for the StateManager signature
     * but not passed on.
     */
    public void setBooleanField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        boolean currentValue,
        boolean newValue)
    {
        FieldHelperSingleton.getInstance(boolean.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,newValue);
    }

    public byte getByteField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        byte currentValue)
    {
        // Byte variant of the boolean read. The helper registered for byte.class must return a
        // Byte, or the cast fails with ClassCastException.
        return
            ( (Byte) FieldHelperSingleton.getInstance(byte.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).byteValue();            
    }

    public void providedByteField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        byte currentValue)
    {
        // Stores the instance-supplied byte through the byte helper, exactly as setByteField does
        // with its newValue.
        FieldHelperSingleton.getInstance(byte.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,currentValue);
    }

    public byte replacingByteField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber)
    {    
        // Reads through the byte helper just as getByteField does, so replacing and getting always
        // agree.
        return
            ( (Byte) FieldHelperSingleton.getInstance(byte.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).byteValue();            
    }

    public void setByteField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        byte currentValue,
        byte newValue)
    {
        // currentValue is ignored; the helper receives only newValue for the field number.
        FieldHelperSingleton.getInstance(byte.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,newValue);
    }

    public double getDoubleField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        double currentValue)
    {
        // Double variant of the read pattern. The Double cast and unboxing mean the helper must
        // return a non-null Double.
        return
            ( (Double) FieldHelperSingleton.getInstance(double.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).doubleValue();            
    }

    public void providedDoubleField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        double currentValue)
    {
        // Writes the provided double through the double helper.
        FieldHelperSingleton.getInstance(double.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,currentValue);
    }

    public double replacingDoubleField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber)
    {    
        // Same helper read as getDoubleField.
        return
            ( (Double) FieldHelperSingleton.getInstance(double.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).doubleValue();            
    }

    public void setDoubleField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        double currentValue,
        double newValue)
    {
        // Only newValue is written; the old value plays no part.
        FieldHelperSingleton.getInstance(double.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,newValue);
    }

    public int getIntField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        int currentValue)
    {
        // Int variant of the read pattern. The helper for int.class must return an Integer, and a
        // null result throws when unboxed.
        return
        ( (Integer) FieldHelperSingleton.getInstance(int.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).intValue();
    }

    public void providedIntField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        int currentValue)
    {
        // Writes the provided int through the int helper, the same call setIntField makes.
        FieldHelperSingleton.getInstance(int.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,currentValue);
    }

    public int replacingIntField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber)
    {    
        // Same read as getIntField, used when the instance refreshes the field.
        return
        ( (Integer) FieldHelperSingleton.getInstance(int.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).intValue();
    }

    public void setIntField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        int currentValue,
        int newValue)
    {
        // newValue alone is handed to the int helper.
        FieldHelperSingleton.getInstance(int.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,newValue);
    }

    // float

    public float getFloatField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        float currentValue)
    {
        // Float variant of the read pattern, cast to Float and unboxed.
        return
            ( (Float) FieldHelperSingleton.getInstance(float.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).floatValue();            
    }

    public void providedFloatField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        float currentValue)
    {
        // Writes the provided float through the float helper.
        FieldHelperSingleton.getInstance(float.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,currentValue);
    }

    public float replacingFloatField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber)
    {    
        // Same read as getFloatField.
        return
            ( (Float) FieldHelperSingleton.getInstance(float.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).floatValue();            
    }

    public void setFloatField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        float currentValue,
        float newValue)
    {
        // currentValue is not used; newValue goes to the helper.
        FieldHelperSingleton.getInstance(float.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,newValue);
    }

    // long

    public long getLongField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        long currentValue)
    {
        // Long variant of the read pattern, cast to Long and unboxed, so a null from the helper
        // throws NullPointerException.
        return
            ( (Long) FieldHelperSingleton.getInstance(long.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).longValue();            
    }

    public void providedLongField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        long currentValue)
    {
        // Writes the provided long through the long helper.
        FieldHelperSingleton.getInstance(long.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,currentValue);
    }

    public long replacingLongField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber)
    {    
        // Same read as getLongField.
        return
            ( (Long) FieldHelperSingleton.getInstance(long.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).longValue();            
    }

    public void setLongField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        long currentValue,
        long newValue)
    {
        // Stores newValue through the long helper.
        FieldHelperSingleton.getInstance(long.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,newValue);
    }

    // short

    public short getShortField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        short currentValue)
    {
        // Short variant of the read pattern, cast to Short and unboxed.
        return
            ( (Short) FieldHelperSingleton.getInstance(short.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).shortValue();            
    }

    public void providedShortField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        short currentValue)
    {
        // Writes the provided short through the short helper.
        FieldHelperSingleton.getInstance(short.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,currentValue);
    }

    public short replacingShortField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber)
    {    
        // Same read as getShortField.
        return
            ( (Short) FieldHelperSingleton.getInstance(short.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber)
        ).shortValue();            
    }

    public void setShortField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        short currentValue,
        short newValue)
    {
        // Stores newValue through the short helper.
        FieldHelperSingleton.getInstance(short.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,newValue);
    }

    // string

    public String getStringField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        String currentValue)
    {
        // Unlike the primitive variants there is no unboxing, so a null field value is returned as
        // null instead of throwing.
        return (String) FieldHelperSingleton.getInstance(String.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber);
    }

    public void providedStringField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        String currentValue)
    {
        // At debug level the complete provided string is written to the log.
        if(log.isDebugEnabled())
        {   log.debug("providedStringField, currentValue: ["+currentValue+"]");
        }
        // Writes the provided string, null included, through the String helper.
        FieldHelperSingleton.getInstance(String.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,currentValue);
    }

    public String replacingStringField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber)
    {    
        // Same String read as getStringField.
        return (String) FieldHelperSingleton.getInstance(String.class
            ).getField(client,(PersistenceCapableInternal) pc,fieldNumber);
    }

    public void setStringField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        String currentValue,
        String newValue)
    {
        // At debug level both the old and the new string are logged in full before the write.
        if(log.isDebugEnabled())
        {   log.debug(
                "setStringField, currentValue: ["
                +currentValue
                +"], newValue: ["
                +newValue
                +"]");
        }
        // Only newValue is passed to the String helper.
        FieldHelperSingleton.getInstance(String.class
            ).setField(client,(PersistenceCapableInternal) pc,fieldNumber,newValue);
    }

    // Object

    Object[] getArrayField(
        StateMachine client,
        PersistenceCapableInternal pc,
        int fieldNumber,
        Object[] currentValue)
    {
        // Rebuilds an array field from the collection link rows for this owner and field. Each
        // selected key becomes a hollow, registered instance of the array's component type, and
        // the result is a new array of that type in row order. currentValue is not read, and the
        // array that was passed in is not reused.
        ResultSet rs=null;
        try
        {
            // A LinkedList gathers the members because the row count is unknown until the result
            // set is exhausted. toArray with a zero-length array of the component type then
            // allocates a correctly typed result. Example: three rows with component type X give
            // an X[3].
            Collection members=new LinkedList();
            // The component type comes from the pc class's declared field type. A field that is
            // not an array type gives a null component type here.
            Class cl=
                PersistenceCapableHelperSingleton.getInstance(pc.getClass()
                ).getFieldTypes()[fieldNumber].getType().getComponentType();
            // One state manager for the component class is fetched before the loop and shared by
            // every member built from the rows.
            StateManagerInternal sm=
                ((StateManagerInternal) client
                ).getPersistenceManagerInternal(
                    ).getStateManagerImpl(cl);
            PreparedStatement select=
                getPersistenceCapableDetail(client).getSelectCollection();
            // Parameter 1 is the owner's object key and parameter 2 the field number. Every
            // collection, array and map statement in this class addresses its link rows by this
            // same pair.
            select.setObject(1,pc.jdoIonaGetObjectKey());
            select.setInt(2,fieldNumber);
            rs=select.executeQuery();
            while(rs.next())
            {
                PersistenceCapableInternal member=
                    (PersistenceCapableInternal) JDOImplHelper.getInstance(
                        ).newInstance(
                            cl,sm);
                // Only the key from column 1 is set. The member stays hollow, with no field
                // values, once it is registered.
                member.jdoIonaSetObjectKey(rs.getObject(1));
                ((StateManagerInternal) client
                    ).getPersistenceManagerInternal(
                        ).registerInstance(
                            member,
                            InstanceProxyFactorySingleton.getInstance(
                                ).createHollow(member));
                members.add(member);
            }
            return
                members.toArray(
                    (Object[]) Array.newInstance(cl,0));
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                e.getMessage(),
                new Exception[]{e});
        }
        finally
        {
            // An exception from closing the result set is swallowed, so it cannot replace the
            // returned array or the exception already being thrown.
            if(rs!=null)
            {   try
                {   rs.close();
                }
                catch(SQLException e)
                {
                }
            }
        }
    }

    /**
     * Refills currentValue in place from the store and returns it, wrapped in a CollectionTracker
     * unless it already is a Tracker. currentValue must be non-null and modifiable, since it is
     * cleared before anything else.
     */
    Collection getCollectionField(
        StateMachine client,
        PersistenceCapableInternal pc,
        int fieldNumber,
        Collection currentValue)
    {
        ResultSet rs=null;
        try
        {
            // Clearing first means the result holds only what the store has. Elements the
            // collection held before the call are dropped.
            currentValue.clear();
            // The element type is the class named in the field's collection metadata, found
            // through the detail's field name at this field number and loaded with Class.forName.
            // An unknown class name becomes a JDOFatalUserException, and an unknown field becomes
            // a JDOFatalInternalException.
            Class elementType=
                Class.forName(
                    getPersistenceCapableDetail(client).getClassMetadata().getField(
                        getPersistenceCapableDetail(client).getFieldNames()[fieldNumber]
                    ).getCollectionMetadata().getElementType());
            // Persistence-capable elements are rebuilt from link-row keys as hollow registered
            // instances. Any other element type is read directly as a value.
            if(PersistenceCapableInternal.class.isAssignableFrom(elementType))
            {
                StateManagerInternal sm=
                    ((StateManagerInternal) client
                    ).getPersistenceManagerInternal(
                        ).getStateManagerImpl(elementType);
                PreparedStatement select=
                    getPersistenceCapableDetail(client).getSelectCollection();
                select.setObject(1,pc.jdoIonaGetObjectKey());
                select.setInt(2,fieldNumber);
                rs=select.executeQuery();
                while(rs.next())
                {
                    PersistenceCapableInternal member=
                        (PersistenceCapableInternal) JDOImplHelper.getInstance(
                            ).newInstance(
                                elementType,sm);
                    // Each row yields a new object, so two link rows with the same key add two
                    // distinct hollow objects.
                    member.jdoIonaSetObjectKey(rs.getObject(1));
                    ((StateManagerInternal) client
                        ).getPersistenceManagerInternal(
                            ).registerInstance(
                                member,
                                InstanceProxyFactorySingleton.getInstance(
                                    ).createHollow(member));
                    currentValue.add(member);
                }
            }
            else
            {
                // Plain Java element types have their own select, which returns the stored values
                // in column 1 instead of keys.
                PreparedStatement select=
                    getPersistenceCapableDetail(client).getSelectJavaCollection(elementType);
                select.setObject(1,pc.jdoIonaGetObjectKey());
                select.setInt(2,fieldNumber);
                rs=select.executeQuery();
                while(rs.next())
                {
                    currentValue.add(rs.getObject(1));
                }
            }
            // Wrapping ties later changes of the collection to pc, the field number and the
            // client. A collection that already implements Tracker is returned as it is, so it is
            // never wrapped twice.
            return
                currentValue instanceof Tracker ?
                    currentValue :
                    new CollectionTracker(
                        currentValue,
                        pc,
                        fieldNumber,
                        (StateManagerInternal) client);
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                e.getMessage(),
                new Exception[]{e});
        }
        catch(ClassNotFoundException e)
        {   throw new JDOFatalUserException(
                e.getMessage(),
                e);
        }
        catch(com.gallerel.jdo.enhancer.metadata.NoSuchFieldException e)
        {   throw new JDOFatalInternalException(
                e.getMessage(),
                new Exception[]{e});
        }
        finally
        {
            if(rs!=null)
            {   try
                {   rs.close();
                }
                catch(SQLException e)
                {
                }
            }
        }
    }

    /**
     * Refills currentValue from the map rows of this owner and field and returns it, wrapped in a
     * MapTracker unless it already is a Tracker. Column 1 is the key, column 2 the value. Each
     * side is turned into a hollow registered instance when its declared class is
     * persistence-capable, or used as the raw column value otherwise.
     */
    Map getMapField(
        StateMachine client,
        PersistenceCapableInternal pc,
        int fieldNumber,
        Map currentValue)
    {
        ResultSet rs=null;
        try
        {
            // Like the collection case, anything the map held before the call is discarded.
            currentValue.clear();
            // Key and value classes are loaded by the names in the field's map metadata. Both
            // lookups go through the field name at this field number, so a missing field fails
            // before any query runs.
            Class keyClass=
                Class.forName(
                    getPersistenceCapableDetail(client).getClassMetadata().getField(
                        getPersistenceCapableDetail(client).getFieldNames()[fieldNumber]
                    ).getMapMetadata().getKeyType());
            Class valueClass=
                Class.forName(
                    getPersistenceCapableDetail(client).getClassMetadata().getField(
                        getPersistenceCapableDetail(client).getFieldNames()[fieldNumber]
                    ).getMapMetadata().getValueType());
            PreparedStatement select=
                getPersistenceCapableDetail(client).getSelectMap(keyClass,valueClass);
            select.setObject(1,pc.jdoIonaGetObjectKey());
            select.setInt(2,fieldNumber);
            rs=select.executeQuery();
            while(rs.next())
            {
                Object key;
                Object value;
                // The persistence-capable test is made again for every row, and a state manager is
                // fetched for every persistence-capable key.
                if(PersistenceCapableInternal.class.isAssignableFrom(keyClass))
                {
                    StateManagerInternal keyStateManager=
                        ((StateManagerInternal) client
                        ).getPersistenceManagerInternal(
                            ).getStateManagerImpl(keyClass);
                    PersistenceCapableInternal keyObject=
                        (PersistenceCapableInternal) JDOImplHelper.getInstance(
                            ).newInstance(
                                keyClass,keyStateManager);
                    // Column 1 holds the key object's key; the object is created hollow and
                    // registered before it is put in the map.
                    keyObject.jdoIonaSetObjectKey(rs.getObject(1));
                    ((StateManagerInternal) client
                        ).getPersistenceManagerInternal(
                            ).registerInstance(
                                keyObject,
                                InstanceProxyFactorySingleton.getInstance(
                                    ).createHollow(keyObject));
                    key=keyObject;
                }
                else
                {
                    key=rs.getObject(1);
                }
                if(PersistenceCapableInternal.class.isAssignableFrom(valueClass))
                {
                    StateManagerInternal valueStateManager=
                        ((StateManagerInternal) client
                        ).getPersistenceManagerInternal(
                            ).getStateManagerImpl(valueClass);
                    PersistenceCapableInternal valueObject=
                        (PersistenceCapableInternal) JDOImplHelper.getInstance(
                            ).newInstance(
                                valueClass,valueStateManager);
                    // Column 2 holds the value object's key, handled the same way as a
                    // persistence-capable key.
                    valueObject.jdoIonaSetObjectKey(rs.getObject(2));
                    ((StateManagerInternal) client
                        ).getPersistenceManagerInternal(
                            ).registerInstance(
                                valueObject,
                                InstanceProxyFactorySingleton.getInstance(
                                    ).createHollow(valueObject));
                    value=valueObject;
                }
                else
                {
                    value=rs.getObject(2);
                }
                // Rows go in with Map.put, so when two rows carry equal keys the later row's value
                // replaces the earlier one. For persistence-capable keys, whether two hollow
                // objects count as equal depends on their equals.
                currentValue.put(key,value);
            }
            // Gives the map a MapTracker bound to this owner and field unless it already
            // implements Tracker.
            return
                currentValue instanceof Tracker ?
                    currentValue :
                    new MapTracker(
                        currentValue,
                        pc,
                        fieldNumber,
                        (StateManagerInternal) client);
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                e.getMessage(),
                new Exception[]{e});
        }
        catch(ClassNotFoundException e)
        {   throw new JDOFatalUserException(
                e.getMessage(),
                e);
        }
        catch(com.gallerel.jdo.enhancer.metadata.NoSuchFieldException e)
        {   throw new JDOFatalInternalException(
                e.getMessage(),
                new Exception[]{e});
        }
        finally
        {
            if(rs!=null)
            {   try
                {   rs.close();
                }
                catch(SQLException e)
                {
                }
            }
        }
    }

    /**
     * Passes a null currentValue. getObjectField's Collection and Map tests then fail, so the
     * result depends on the array check and the single-column select.
     */
    public Object replacingObjectField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber)
    {
        return getObjectField(client,pc,fieldNumber,null);
    }

    /**
     * First reports the read to the registered Instance, then dispatches on currentValue's runtime
     * type (Collection, Map) and on the field's declared array type. All other fields are read
     * from column 1 of the single-field select keyed by the row identity. A persistence-capable
     * result is returned as a hollow registered instance, any other value as read, and a missing
     * row gives null.
     */
    public Object getObjectField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        Object currentValue)
    {
        // readField runs before any dispatch, for every branch. An unregistered pc makes
        // getInstance throw NoSuchElementException here, before any SQL runs.
        getPersistenceManagerInternal(client).getInstance((PersistenceCapableInternal) pc).readField(fieldNumber);
        if(currentValue instanceof Collection)
        {
            return
                getCollectionField(
                    client,
                    (PersistenceCapableInternal) pc,
                    fieldNumber,
                    (Collection) currentValue);
        }
        if(currentValue instanceof Map)
        {
            return
                getMapField(
                    client,
                    (PersistenceCapableInternal) pc,
                    fieldNumber,
                    (Map) currentValue);
        }
        // Arrays are recognised by the declared field type, not by currentValue, so an array field
        // still loads when currentValue is null.
        if(PersistenceCapableHelperSingleton.getInstance(pc.getClass()
            ).getFieldTypes()[fieldNumber].getType().isArray())
        {
            return
                getArrayField(
                    client,
                    (PersistenceCapableInternal) pc,
                    fieldNumber,
                    (Object[]) currentValue);
        }
        ResultSet rs=null;
        try
        {   PreparedStatement selectField=
                getPersistenceCapableDetail(client).getSelectField(fieldNumber);
            // Parameter 1 gets the row key: the single declared field of the application id value,
            // or the datastore key as it stands.
            if(getPersistenceCapableDetail(client).getClassMetadata().getIdentityType().equals(IdentityType.APPLICATION))
            {
                if(!hasCompositeKey(client,pc))
                {
                    Object objectIdClass=getObjectIdInternal(client,pc);
                    selectField.setObject(
                        1,
                        objectIdClass.getClass().getDeclaredFields()[0].get(objectIdClass));
                }
            }
            else
            {   selectField.setObject(1,getObjectIdInternal(client,pc));
            }
            rs=selectField.executeQuery();
            if(rs.next())
            {
                if( // no instance yet and the field refers to a persistence-capable class
                    currentValue==null &&
                    PersistenceCapableInternal.class.isAssignableFrom(
                        getPersistenceCapableDetail(client).getJavaFieldTypes()[fieldNumber].getType()))
                {
                    // The state manager and the new object use the field's declared Java type from
                    // the detail, not the runtime class of any existing value.
                    StateManagerInternal sm=
                        ((StateManagerInternal) client
                        ).getPersistenceManagerInternal(
                            ).getStateManagerImpl(
                                getPersistenceCapableDetail(client).getJavaFieldTypes()[fieldNumber].getType());
                    currentValue=
                        JDOImplHelper.getInstance().newInstance(
                            getPersistenceCapableDetail(client).getJavaFieldTypes()[fieldNumber].getType(),
                            sm);
                }
                // The column is read before the result set is closed. The extra close in finally
                // is harmless, because closing a closed JDBC ResultSet has no effect.
                Object id=rs.getObject(1);
                rs.close();
                // When currentValue is persistence-capable, whether passed in or just created,
                // column 1 is taken as the referenced object's key. A null key means no reference
                // and yields null. Otherwise column 1 is the field value itself; for example, a
                // String field returns the string held in the row.
                if(currentValue instanceof PersistenceCapableInternal)
                {
                    if(id==null)
                    {   return null;
                    }
                    else
                    {
                        ((PersistenceCapableInternal) currentValue).jdoIonaSetObjectKey(id);
                        ((StateManagerInternal) client
                            ).getPersistenceManagerInternal(
                                ).registerInstance(
                                    (PersistenceCapableInternal) currentValue,
                                    InstanceProxyFactorySingleton.getInstance(
                                        ).createHollow((PersistenceCapableInternal) currentValue));
                        // When this field is in the default fetch group, readField is called with
                        // this same field number on the Instance of the referenced object.
                        if(PersistenceCapableHelperSingleton.getInstance(pc.getClass()
                            ).getFieldTypes()[fieldNumber].isPartOfDefaultFetchGroup())
                        {
                            ((Instance) ((PersistenceCapableInternal) currentValue).jdoIonaGetInstance()).readField(fieldNumber);
                        }
                        return currentValue;
                    }
                }
                else
                {
                    return id;
                }
            }
            else
            {   return null;
            }
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                e.getMessage(),
                new Exception[]{e});
        }
        catch(IllegalAccessException e)
        {   throw new JDOFatalInternalException(
                e.getMessage(),
                new Exception[]{e});
        }
        finally
        {
            if(rs!=null)
            {   try
                {   rs.close();
                }
                catch(SQLException e)
                {
                }
            }
        }
    }

    /**
     * Writes an object field straight to the store. java.util.Date values are first converted to
     * java.sql.Date. Collections, maps and declared arrays go to their link-table writers. Every
     * other value is written to the field's column with a single update: parameter 1 is the new
     * value, parameter 2 the row key. The registered Instance learns of the write only after that
     * update succeeds.
     */
    public void setObjectField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        Object currentValue,
        Object newValue)
    {
        // Any Date subclass, Timestamp included, is rebuilt as java.sql.Date from its millisecond
        // time. A Timestamp therefore loses any precision below a millisecond.
        if(newValue instanceof Date)
        {   newValue=new java.sql.Date(((Date) newValue).getTime());
        }
        // Dispatch here depends on newValue, whereas getObjectField dispatches on currentValue. A
        // null newValue for a collection or map field therefore falls through to the array check
        // and then to the column update with SQL NULL.
        if(newValue instanceof Collection)
        {
            setCollectionField(
                client,
                (PersistenceCapableInternal) pc,
                fieldNumber,
                (Collection) currentValue,
                (Collection) newValue);
            return;
        }
        if(newValue instanceof Map)
        {
            setMapField(
                client,
                (PersistenceCapableInternal) pc,
                fieldNumber,
                (Map) currentValue,
                (Map) newValue);
            return;
        }
        if(PersistenceCapableHelperSingleton.getInstance(pc.getClass()
            ).getFieldTypes()[fieldNumber].getType().isArray())
        {
            setArrayField(
                client,
                (PersistenceCapableInternal) pc,
                fieldNumber,
                (Object[]) currentValue,
                (Object[]) newValue);
            return;
        }
        try
        {   PreparedStatement updateField=
                getPersistenceCapableDetail(client).getUpdateField(fieldNumber);
            // A persistence-capable value is stored as its object key. When it has no key yet, it
            // is made persistent first, through its own manager or, if it has none, through this
            // client's manager, and the key is read again afterwards. Example: assigning a
            // transient object inserts that object's row, then writes its new key into the owner's
            // column.
            if(newValue instanceof PersistenceCapableInternal)
            {
                PersistenceManager pm=
                    ((PersistenceCapableInternal) newValue).jdoGetPersistenceManager();
                if(pm==null)
                {   pm=getPersistenceManagerInternal(client);
                }
                Object id=((PersistenceCapableInternal) newValue).jdoIonaGetObjectKey();
                if(id==null)
                {   pm.makePersistent(newValue);
                    id=((PersistenceCapableInternal) newValue).jdoIonaGetObjectKey();
                }
                updateField.setObject(1,id);
            }
            else if(newValue==null)
            {   updateField.setNull(1,getPersistenceCapableDetail(client).getFieldTypes()[fieldNumber]);
            }
            else
            {   updateField.setObject(1,newValue);
            }
            // Parameter 2 is the row key, bound the same way as in getObjectField.
            if(getPersistenceCapableDetail(client).getClassMetadata().getIdentityType().equals(IdentityType.APPLICATION))
            {
                if(!hasCompositeKey(client,pc))
                {
                    Object objectIdClass=getObjectIdInternal(client,pc);
                    updateField.setObject(
                        2,
                        objectIdClass.getClass().getDeclaredFields()[0].get(objectIdClass));
                }
            }
            else
            {   updateField.setObject(2,getObjectIdInternal(client,pc));
            }
            // writeField runs only after executeUpdate succeeds, so a failed update leaves the
            // Instance unaware of the write.
            updateField.executeUpdate();
            getPersistenceManagerInternal(client).getInstance(
                (PersistenceCapableInternal) pc).writeField(fieldNumber);
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                e.getMessage(),
                new Exception[]{e});
        }
        catch(IllegalAccessException e)
        {   throw new JDOFatalInternalException(
                e.getMessage(),
                new Exception[]{e});
        }
    }

    /**
     * Handles a provided array with no current value, which rewrites its link rows from newValue.
     */
    void providedArrayField(
        StateMachine client,
        PersistenceCapableInternal pc,
        int fieldNumber,
        Object[] newValue)
    {
        setArrayField(
            client,
            pc,
            fieldNumber,
            null,
            newValue);
    }

    /**
     * Handles a provided collection the same way, by rewriting its link rows through
     * setCollectionField with no current value.
     */
    void providedCollectionField(
        StateMachine client,
        PersistenceCapableInternal pc,
        int fieldNumber,
        Collection newValue)
    {
        setCollectionField(
            client,
            pc,
            fieldNumber,
            null,
            newValue);
    }

    /**
     * Replaces every link row for this owner and field with the array's members, in array order.
     * The delete runs even when newValue is null; that case leaves no rows and skips writeField.
     * Elements must be persistence-capable, since each one is cast. An element without a key is
     * made persistent first. The given array is returned unchanged and currentValue is not read.
     */
    Object[] setArrayField(
        StateMachine client,
        PersistenceCapableInternal pc,
        int fieldNumber,
        Object[] currentValue,
        Object[] newValue)
    {
        try
        {
            PreparedStatement delete=
                getPersistenceCapableDetail(client).getDeleteCollection();
            // The old link rows are removed by owner key and field number before any inserts, so
            // the stored rows always match the new array and never a mix of old and new.
            delete.setObject(1,pc.jdoIonaGetObjectKey());
            delete.setInt(2,fieldNumber);
            delete.executeUpdate();
            if(newValue!=null)
            {
                // Each element gets its own insert, so an element that appears twice in the array
                // gives two link rows.
                for(int i=0;i<newValue.length;i++)
                {
                    PersistenceCapableInternal member=
                        (PersistenceCapableInternal) newValue[i];
                    if(member.jdoIonaGetObjectKey()==null)
                    {
                        PersistenceManager pm=
                            ((PersistenceCapable) member).jdoGetPersistenceManager();
                        if(pm==null)
                        {   pm=getPersistenceManagerInternal(client);
                        }
                        pm.makePersistent(member);
                    }
                    // Parameter 1 is the owner key, 2 the field number and 3 the member's key,
                    // which is present after the makePersistent above.
                    PreparedStatement insert=
                        getPersistenceCapableDetail(client).getInsertCollection();
                    insert.setObject(1,pc.jdoIonaGetObjectKey());
                    insert.setInt(2,fieldNumber);
                    insert.setObject(3,member.jdoIonaGetObjectKey());
                    insert.executeUpdate();
                }
                // Marks the field written only when a non-null array was stored.
                getPersistenceManagerInternal(client).getInstance(pc).writeField(fieldNumber);
            }
            return newValue;
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                e.getMessage(),
                new Exception[]{e});
        }
    }

    /**
     * Rewrites a collection field by deleting and then inserting. For plain Java element types,
     * the stored value rows are deleted first, then the link rows; each new value is stored under
     * a fresh UUID string and then linked. For persistence-capable elements, only the link rows
     * are rewritten, using each member's object key. Example: ["a","b"] creates two value rows
     * with new UUIDs and two link rows pointing at them. The result is a tracked collection, or
     * null when newValue is null.
     */
    Collection setCollectionField(
        StateMachine client,
        PersistenceCapableInternal pc,
        int fieldNumber,
        Collection currentValue,
        Collection newValue)
    {
        try
        {
            Class elementType=
                Class.forName(
                    getPersistenceCapableDetail(client).getClassMetadata().getField(
                        getPersistenceCapableDetail(client).getFieldNames()[fieldNumber]
                    ).getCollectionMetadata().getElementType());
            // Value rows for plain element types are removed along with the links.
            // Persistence-capable members stay in their own tables; only their links go.
            if(!PersistenceCapableInternal.class.isAssignableFrom(elementType))
            {
                // delete members...
                PreparedStatement deleteMembers=
                    getPersistenceCapableDetail(client).getDeleteJavaCollection(elementType);
                deleteMembers.setObject(1,pc.jdoIonaGetObjectKey());
                deleteMembers.setInt(2,fieldNumber);
                deleteMembers.executeUpdate();
            }
            // delete collection...
            PreparedStatement delete=
                getPersistenceCapableDetail(client).getDeleteCollection();
            delete.setObject(1,pc.jdoIonaGetObjectKey());
            delete.setInt(2,fieldNumber);
            delete.executeUpdate();
            if(newValue!=null)
            {
                for(Iterator i=newValue.iterator();i.hasNext();)
                {
                    Object memberKey;
                    // Exactly one i.next() is taken per pass: in the persistence-capable branch,
                    // or inside the value insert of the other branch.
                    if(PersistenceCapableInternal.class.isAssignableFrom(elementType))
                    {
                        PersistenceCapableInternal member=
                            (PersistenceCapableInternal) i.next();
                        if(member.jdoIonaGetObjectKey()==null)
                        {
                            PersistenceManager pm=
                                ((PersistenceCapable) member).jdoGetPersistenceManager();
                            if(pm==null)
                            {   pm=getPersistenceManagerInternal(client);
                            }
                            pm.makePersistent(member);
                        }
                        memberKey=member.jdoIonaGetObjectKey();
                    }
                    else
                    {
                        PreparedStatement insertMember=
                            getPersistenceCapableDetail(client).getInsertJavaCollection(elementType);
                        // A new UUID is generated for every element, so equal values get separate
                        // rows and each rewrite gives all plain values new keys.
                        memberKey=
                            UUIDFactorySingleton.getInstance(
                                ).newUUID(
                                    ).toString();
                        insertMember.setObject(1,memberKey);
                        insertMember.setObject(2,i.next());
                        insertMember.executeUpdate();
                    }
                    PreparedStatement insert=
                        getPersistenceCapableDetail(client).getInsertCollection();
                    insert.setObject(1,pc.jdoIonaGetObjectKey());
                    insert.setInt(2,fieldNumber);
                    insert.setObject(3,memberKey);
                    insert.executeUpdate();
                }
                // writeField and the tracker wrapping happen only for a non-null newValue. An
                // already tracked collection is returned as it is.
                getPersistenceManagerInternal(client).getInstance(pc).writeField(fieldNumber);
                return
                    newValue instanceof Tracker ?
                        newValue :
                        new CollectionTracker(
                            newValue,
                            pc,
                            fieldNumber,
                            (StateManagerInternal) client);
            }
            return null;
        }
        catch(com.gallerel.jdo.enhancer.metadata.NoSuchFieldException e)
        {   throw new JDOFatalInternalException(
                e.getMessage(),
                new Exception[]{e});
        }
        catch(ClassNotFoundException e)
        {   throw new JDOFatalUserException(
                e.getMessage(),
                e);
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                e.getMessage(),
                new Exception[]{e});
        }
    }

    /**
     * Handles a provided map with no current value, rewriting its rows through setMapField.
     */
    void providedMapField(
        StateMachine client,
        PersistenceCapableInternal pc,
        int fieldNumber,
        Map newValue)
    {
        setMapField(
            client,
            pc,
            fieldNumber,
            null,
            newValue);
    }

    /**
     * Rewrites a map field by deleting and then inserting. Plain-typed key rows and value rows are
     * deleted, then the map link rows. Each entry then gets a key id and a value id: the object
     * key for persistence-capable sides, or a fresh UUID under which the plain value is stored.
     * One link row per entry joins owner, field number, key id and value id. Example: {"x"→p}
     * stores "x" under a new UUID u and writes the link (owner, field, u, p's key). newValue is
     * returned in both outcomes.
     */
    Map setMapField(
        StateMachine client,
        PersistenceCapableInternal pc,
        int fieldNumber,
        Map currentValue,
        Map newValue)
    {
        try
        {
            Class keyClass=
                Class.forName(
                    getPersistenceCapableDetail(client).getClassMetadata().getField(
                        getPersistenceCapableDetail(client).getFieldNames()[fieldNumber]
                    ).getMapMetadata().getKeyType());
            Class valueClass=
                Class.forName(
                    getPersistenceCapableDetail(client).getClassMetadata().getField(
                        getPersistenceCapableDetail(client).getFieldNames()[fieldNumber]
                    ).getMapMetadata().getValueType());
            // When key and value share the same plain class, this delete and the next use the same
            // statement and bindings, so the second one finds no rows left.
            if(!PersistenceCapableInternal.class.isAssignableFrom(keyClass))
            {
                // delete map keys...
                PreparedStatement deleteKeys=
                    getPersistenceCapableDetail(client).getDeleteJavaCollection(keyClass);
                deleteKeys.setObject(1,pc.jdoIonaGetObjectKey());
                deleteKeys.setInt(2,fieldNumber);
                deleteKeys.executeUpdate();
            }
            if(!PersistenceCapableInternal.class.isAssignableFrom(valueClass))
            {
                // delete map values...
                PreparedStatement deleteValues=
                    getPersistenceCapableDetail(client).getDeleteJavaCollection(valueClass);
                deleteValues.setObject(1,pc.jdoIonaGetObjectKey());
                deleteValues.setInt(2,fieldNumber);
                deleteValues.executeUpdate();
            }
            // delete map...
            PreparedStatement delete=
                getPersistenceCapableDetail(client).getDeleteMap();
            delete.setObject(1,pc.jdoIonaGetObjectKey());
            delete.setInt(2,fieldNumber);
            delete.executeUpdate();
            if(newValue!=null)
            {
                // Iterates the key set and fetches each value with get(key), so every key is
                // looked up once in newValue.
                for(Iterator i=newValue.keySet().iterator();i.hasNext();)
                {
                    Object key=i.next();
                    Object keyId;
                    if(PersistenceCapableInternal.class.isAssignableFrom(keyClass))
                    {
                        if( ((PersistenceCapableInternal) key).jdoIonaGetObjectKey()==null)
                        {
                            PersistenceManager pm=
                                ( (PersistenceCapableInternal) key).jdoGetPersistenceManager();
                            if(pm==null)
                            {   pm=getPersistenceManagerInternal(client);
                            }
                            // A persistence-capable key without an object key is made persistent
                            // through its own manager, or this client's manager if it has none,
                            // before its key is read.
                            pm.makePersistent(key);
                        }
                        keyId=( (PersistenceCapableInternal) key).jdoIonaGetObjectKey();
                    }
                    else
                    {
                        keyId=UUIDFactorySingleton.getInstance().newUUID().toString();
                        PreparedStatement insertKey=
                            getPersistenceCapableDetail(client).getInsertJavaCollection(keyClass);
                        insertKey.setObject(1,keyId);
                        insertKey.setObject(2,key);
                        insertKey.executeUpdate();
                    }
                    Object valueId;
                    if(PersistenceCapableInternal.class.isAssignableFrom(valueClass))
                    {
                        PersistenceCapableInternal value=
                            (PersistenceCapableInternal) newValue.get(key);
                        if(value.jdoIonaGetObjectKey()==null)
                        {
                            PersistenceManager pm=
                                ((PersistenceCapable) value).jdoGetPersistenceManager();
                            if(pm==null)
                            {   pm=getPersistenceManagerInternal(client);
                            }
                            // Persistence-capable values are handled the same way as keys, so the
                            // link row always carries a real object key.
                            pm.makePersistent(value);
                        }
                        valueId=value.jdoIonaGetObjectKey();
                    }
                    else
                    {
                        valueId=UUIDFactorySingleton.getInstance().newUUID().toString();
                        PreparedStatement insertValue=
                            getPersistenceCapableDetail(client).getInsertJavaCollection(valueClass);
                        insertValue.setObject(1,valueId);
                        insertValue.setObject(2,newValue.get(key));
                        insertValue.executeUpdate();
                    }
                    // Parameter 3 is the key id and parameter 4 the value id, matching columns 1
                    // and 2 that getMapField reads back.
                    PreparedStatement insert=
                        getPersistenceCapableDetail(client).getInsertMap();
                    insert.setObject(1,pc.jdoIonaGetObjectKey());
                    insert.setInt(2,fieldNumber);
                    insert.setObject(3,keyId);
                    insert.setObject(4,valueId);
                    insert.executeUpdate();
                }
                // writeField runs only after every entry has been inserted. A failure part way
                // leaves the field unmarked.
                getPersistenceManagerInternal(client).getInstance(pc).writeField(fieldNumber);
                return
                    newValue;
            }
            return newValue;
        }
        catch(ClassNotFoundException e)
        {   throw new JDOFatalUserException(
                e.getMessage(),
                e);
        }
        catch(com.gallerel.jdo.enhancer.metadata.NoSuchFieldException e)
        {   throw new JDOFatalInternalException(
                e.getMessage(),
                new Exception[]{e});
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                e.getMessage(),
                new Exception[]{e});
        }
    }

    /*
     * provided*Field
     * Stores the provided value of the field the same way set*Field does, with no current value.
     */

    public void providedObjectField(
        StateMachine client,
        PersistenceCapable pc,
        int fieldNumber,
        Object newValue)
    {
        // Because setObjectField runs the update, providing a value writes it to the store at once
        // and marks the field written.
        setObjectField(
            client,
            pc,
            fieldNumber,
            null,
            newValue);
    }

    /**
     * A transaction about to complete needs no work in this state.
     */
    public void beforeCompletion(
        StateMachine client)
    {
    }

    /**
     * The completion status is ignored; nothing is done after the transaction ends.
     */
    public void afterCompletion(
        StateMachine client,
        int status)
    {
    }

    /**
     * Switches the client to the closing state singleton; no statements or connections are touched
     * here.
     */
    public void close(
        StateMachine client)
    {
        client.changeState(ClosingSingleton.getInstance());
    }

    /**
     * Creates a new instance of the detail's persistence-capable class, with the client as its
     * state manager, sets the given key, registers it hollow and returns it. The store is not
     * queried and validate is not read, so a key with no matching row still yields an instance.
     */
    public Object getObjectById(
        StateMachine client,
        Object key,
        boolean validate)
    {
        PersistenceCapableInternal pc=
            (PersistenceCapableInternal) JDOImplHelper.getInstance(
                ).newInstance(
                    getPersistenceCapableDetail(client).getPersistenceCapableClass(),
                    (StateManager) client);
        pc.jdoIonaSetObjectKey(key);
        ((StateManagerInternal) client
            ).getPersistenceManagerInternal(
                ).registerInstance(
                    pc,
                    InstanceProxyFactorySingleton.getInstance().createHollow(pc));
        return pc;
    }

    // Query...

    Object exec(
        StateMachine client,
        Detail queryDetail,
        com.gallerel.jdo.query.parser.Node filter,
        Map parametersWithValues)
    {
        // exec turns the filter into SQL by walking the parse tree with this handler, which is
        // exposed as a JavaParserVisitor through a dynamic proxy. The parameter map is passed
        // along as the visitor's data argument.
        ParserVisitorHandler handler=
            new ParserVisitorHandler(
                queryDetail,
                getPersistenceCapableDetail(client));
        JavaParserVisitor visitor=
            (JavaParserVisitor)
            ProxyWrapper.newInstance(
                JavaParserVisitor.class,
                handler);
        // The walk must finish before handler.toString() is read, because the SQL text and the
        // list of statement parameters are only built during the visit.
        filter.jjtAccept(visitor,parametersWithValues);
        try
        {
            String query=handler.toString();
            PreparedStatement s;
            // With an active transaction the statement is scroll-insensitive and read-only, so the
            // result can be moved through freely. Otherwise the driver's default forward-only
            // statement is used.
            if(((PersistenceManager) getPersistenceManagerInternal(client)).currentTransaction().isActive())
            {   s=
                getPersistenceCapableDetail(client).getConnection(
                    ).prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
            }
            else
            {   s=
                getPersistenceCapableDetail(client).getConnection(
                    ).prepareStatement(query);
            }
            if(log.isDebugEnabled())
            {   log.debug("queryDetail.getFilter(): "+queryDetail.getFilter());
                log.debug("queryDetail.getOrdering(): "+queryDetail.getOrdering());
                log.debug("SQL: "+query);
            }
            // Statement parameters are bound in the order the handler collected them. The counter
            // is increased before each set because JDBC parameter indexes start at 1.
            int statementIndex=0;
            for(Iterator i=handler.getPreparedStatementParameters().iterator();i.hasNext();)
            {
                Object parameter=i.next();
                if(parameter instanceof PersistenceCapable)
                {
                    // A persistence-capable parameter is bound as the string form of its JDO
                    // object id. Example: an object whose id prints as "7" binds the text "7".
                    parameter=JDOHelper.getObjectId(parameter).toString();
                }
                statementIndex++;
                s.setObject(
                    statementIndex,
                    parameter);
                if(log.isDebugEnabled())
                {
                    log.debug("parameter["+statementIndex+"]: "+parameter);
                }
            }
            // The result set is handed to the collection proxy while still open. Neither it nor
            // the statement is closed here.
            ResultSet rs=s.executeQuery();
            return
                CollectionProxyFactory.getInstance(
                    rs,
                    getPersistenceManagerInternal(client),
                    queryDetail.getCandidateClass());
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                e.getMessage(),
                new Exception[]{e});
        }
    }

    public Object execute(
        StateMachine client,
        Detail queryDetail,
        com.gallerel.jdo.query.parser.Node filter)
    {
        // With no parameters, an empty map is passed as the visitor data.
        return exec(client,queryDetail,filter,Collections.EMPTY_MAP);
    }

    /**
     * Pairs values with declared parameters by position: the i-th value goes with the i-th
     * parameter in getParameters() iteration order. Example: declared (a, b) and values {1, 2}
     * give a→(a,1) and b→(b,2). More values than parameters throws ArrayIndexOutOfBoundsException.
     * Fewer leave the later parameters out of the map.
     */
    Object addParametersWithValues(
        StateMachine client,
        Detail queryDetail,
        com.gallerel.jdo.query.parser.Node filter,
        Object[] parameterValues)
    {
        Map parametersWithValues=
            new HashMap();
        for(int i=0;i<parameterValues.length;i++)
        {
            // The parameter collection is copied to an array again on every pass to reach index i.
            Parameter p=
                (Parameter) queryDetail.getParameters().toArray()[i];
            parametersWithValues.put(
                p.getName(),
                new ParameterWithValueImpl(
                    p,
                    parameterValues[i]));
        }
        return exec(client,queryDetail,filter,parametersWithValues);
    }

    /**
     * Named form: declared parameters missing from the given map are paired with null, and map
     * entries that match no declared parameter are ignored.
     */
    Object addParametersWithValues(
        StateMachine client,
        Detail queryDetail,
        com.gallerel.jdo.query.parser.Node filter,
        Map parameterValues)
    {
        Map parametersWithValues=
            new HashMap();
        // The declared parameters are iterated and their values are looked up in the map by name.
        for(Iterator i=queryDetail.getParameters().iterator();i.hasNext();)
        {
            Parameter p=(Parameter) i.next();
            parametersWithValues.put(
                p.getName(),
                new ParameterWithValueImpl(
                    p,
                    parameterValues.get(p.getName())));
        }
        return exec(client,queryDetail,filter,parametersWithValues);
    }

    /**
     * Single-value form, passed as a one-element positional array.
     */
    public Object execute(
        StateMachine client,
        Detail queryDetail,
        com.gallerel.jdo.query.parser.Node filter,
        Object param0)
    {
        return addParametersWithValues(
            client,
            queryDetail,
            filter,
            new Object[]{param0});
    }

    /**
     * Two values, paired in order with the first two declared parameters.
     */
    public Object execute(
        StateMachine client,
        Detail queryDetail,
        com.gallerel.jdo.query.parser.Node filter,
        Object param0,
        Object param1)
    {
        return addParametersWithValues(
            client,
            queryDetail,
            filter,
            new Object[]{param0,param1});
    }

    /**
     * Three values, paired in order with the first three declared parameters.
     */
    public Object execute(
        StateMachine client,
        Detail queryDetail,
        com.gallerel.jdo.query.parser.Node filter,
        Object param0,
        Object param1,
        Object param2)
    {
        return addParametersWithValues(
            client,
            queryDetail,
            filter,
            new Object[]{param0,param1,param2});
    }

    /**
     * Uses the named lookup, so values are matched to declared parameters by name.
     */
    public Object execute(
        StateMachine client,
        Detail queryDetail,
        com.gallerel.jdo.query.parser.Node filter,
        Map parameters)
    {
        return addParametersWithValues(
            client,
            queryDetail,
            filter,
            parameters);
    }

    /**
     * Uses the positional pairing with the array as given.
     */
    public Object execute(
        StateMachine client,
        Detail queryDetail,
        com.gallerel.jdo.query.parser.Node filter,
        Object[] parameters)
    {
        return addParametersWithValues(
            client,
            queryDetail,
            filter,
            parameters);
    }

    // Extent

    public IteratorState getExtentIterator(
        StateMachine client,
        Class candidateClass,
        boolean subclasses)
    {
        // The iterator is built from the client's detail and the subclasses flag; candidateClass
        // is not passed on.
        return
            new ActiveExtentIterator(
                getPersistenceCapableDetail(client),
                (StateManagerInternal) client,
                subclasses);
    }

    // life cycle

    boolean isDeleteCascade(
        PersistenceCapableHelper persistenceCapableHelper,
        String fieldName)
    {
        // Asks the helper whether the named field cascades deletes. A name unknown to the class
        // metadata counts as no cascade instead of throwing.
        try
        {
            return
                persistenceCapableHelper.isDeleteCascade(
                    persistenceCapableHelper.getClassMetadata().getField(fieldName));
        }
        catch(com.gallerel.jdo.enhancer.metadata.NoSuchFieldException e)
        {
            return false;
        }
    }

    /**
     * Tests against PersistenceCapableInternal, the same check used inline elsewhere in this
     * class.
     */
    boolean isPersistenceCapable(Class cl)
    {
        return
            PersistenceCapableInternal.class.isAssignableFrom(cl);
    }

    /**
     * For each cascading field, a single reference is read from the owner's row and deleted
     * through the manager. A map has its plain key and value rows removed, its persistence-capable
     * keys and values deleted, then its links. A collection has its persistence-capable members
     * deleted or its plain value rows removed, then its links. Afterwards the Instance is told of
     * the delete and the owner's row is removed. Field numbers follow the helper's field arrays.
     */
    public void deletePersistent(
        StateMachine client,
        PersistenceCapable pc)
    {
        // Cascade the delete to the referenced fields first, then delete this instance.
        PersistenceCapableHelper persistenceCapableHelper=
            PersistenceCapableHelperSingleton.getInstance(pc.getClass());
        FieldType[] types=
            persistenceCapableHelper.getFieldTypes();
        String[] names=
            persistenceCapableHelper.getFieldNames();
        for(int fieldNumber=0;fieldNumber<types.length;fieldNumber++)
        {
            if(isDeleteCascade(persistenceCapableHelper,names[fieldNumber]))
            {
                Class cl=types[fieldNumber].getType();
                // The declared field type picks the branch: persistence-capable reference, then
                // Map, then Collection. A field of any other type that is marked cascade gets no
                // action.
                if(isPersistenceCapable(cl))
                {
                    ResultSet rs=null;
                    try
                    {   PreparedStatement selectField=
                            getPersistenceCapableDetail(client).getSelectField(fieldNumber);
                        if(getPersistenceCapableDetail(client).getClassMetadata().getIdentityType().isApplication())
                        {
                            if(!hasCompositeKey(client,pc))
                            {
                                Object objectIdClass=getObjectIdInternal(client,pc);
                                selectField.setObject(
                                    1,
                                    objectIdClass.getClass().getDeclaredFields()[0].get(objectIdClass));
                            }
                        }
                        else
                        {   selectField.setObject(1,getObjectIdInternal(client,pc));
                        }
                        rs=selectField.executeQuery();
                        // A referenced object is only built and deleted when the owner's row is
                        // found. Deleting it through the manager in turn runs its own cascade.
                        if(rs.next())
                        {
                            StateManagerInternal sm=
                                ((StateManagerInternal) client
                                ).getPersistenceManagerInternal(
                                    ).getStateManagerImpl(
                                        getPersistenceCapableDetail(client).getJavaFieldTypes()[fieldNumber].getType());
                            PersistenceCapableInternal currentValue=
                                (PersistenceCapableInternal) JDOImplHelper.getInstance(
                                    ).newInstance(
                                        getPersistenceCapableDetail(client).getJavaFieldTypes()[fieldNumber].getType(),
                                        sm);
                            currentValue.jdoIonaSetObjectKey(rs.getObject(1));
                            ((StateManagerInternal) client
                                ).getPersistenceManagerInternal(
                                    ).registerInstance(
                                        currentValue,
                                        InstanceProxyFactorySingleton.getInstance(
                                            ).createHollow(currentValue));
                            ((PersistenceManager) ((StateManagerInternal) client
                                ).getPersistenceManagerInternal()).deletePersistent(currentValue);
                        }
                    }
                    catch(SQLException e)
                    {   throw new JDOFatalDataStoreException(
                            e.getMessage(),
                            new Exception[]{e});
                    }
                    catch(IllegalAccessException e)
                    {   throw new JDOFatalInternalException(
                            e.getMessage(),
                            new Exception[]{e});
                    }
                    finally
                    {
                        if(rs!=null)
                        {   try
                            {   rs.close();
                            }
                            catch(SQLException e)
                            {
                            }
                        }
                    }
                }
                else if(Map.class.isAssignableFrom(cl))
                {
                    ResultSet rs=null;
                    try
                    {
                        Class keyClass=
                            Class.forName(
                                getPersistenceCapableDetail(client).getClassMetadata().getField(
                                    getPersistenceCapableDetail(client).getFieldNames()[fieldNumber]
                                ).getMapMetadata().getKeyType());
                        Class valueClass=
                            Class.forName(
                                getPersistenceCapableDetail(client).getClassMetadata().getField(
                                    getPersistenceCapableDetail(client).getFieldNames()[fieldNumber]
                                ).getMapMetadata().getValueType());
                        if(!PersistenceCapableInternal.class.isAssignableFrom(keyClass))
                        {
                            // delete map keys...
                            PreparedStatement deleteKeys=
                                getPersistenceCapableDetail(client).getDeleteJavaCollection(keyClass);
                            deleteKeys.setObject(1,((PersistenceCapableInternal) pc).jdoIonaGetObjectKey());
                            deleteKeys.setInt(2,fieldNumber);
                            deleteKeys.executeUpdate();
                        }
                        if(!PersistenceCapableInternal.class.isAssignableFrom(valueClass))
                        {
                            // delete map values
                            PreparedStatement deleteValues=
                                getPersistenceCapableDetail(client).getDeleteJavaCollection(valueClass);
                            deleteValues.setObject(1,((PersistenceCapableInternal) pc).jdoIonaGetObjectKey());
                            deleteValues.setInt(2,fieldNumber);
                            deleteValues.executeUpdate();
                        }
                        // The map's link rows are only read when at least one side is
                        // persistence-capable, since only those sides hold objects to delete.
                        if(PersistenceCapableInternal.class.isAssignableFrom(keyClass) ||
                           PersistenceCapableInternal.class.isAssignableFrom(valueClass))
                        {
                            PreparedStatement select=
                                getPersistenceCapableDetail(client).getSelectMap(keyClass,valueClass);
                            select.setObject(1,((PersistenceCapableInternal) pc).jdoIonaGetObjectKey());
                            select.setInt(2,fieldNumber);
                            rs=select.executeQuery();
                            while(rs.next())
                            {
                                if(PersistenceCapableInternal.class.isAssignableFrom(keyClass))
                                {
                                    StateManagerInternal sm=
                                        ((StateManagerInternal) client
                                        ).getPersistenceManagerInternal(
                                            ).getStateManagerImpl(keyClass);
                                    PersistenceCapableInternal key=
                                        (PersistenceCapableInternal) JDOImplHelper.getInstance(
                                            ).newInstance(
                                                keyClass,sm);
                                    key.jdoIonaSetObjectKey(rs.getObject(1));
                                    ((StateManagerInternal) client
                                        ).getPersistenceManagerInternal(
                                            ).registerInstance(
                                                key,
                                                InstanceProxyFactorySingleton.getInstance(
                                                    ).createHollow(key));
                                    ((PersistenceManager) ((StateManagerInternal) client
                                        ).getPersistenceManagerInternal()).deletePersistent(key);
                                }
                                if(PersistenceCapableInternal.class.isAssignableFrom(valueClass))
                                {
                                    StateManagerInternal sm=
                                        ((StateManagerInternal) client).getPersistenceManagerInternal().getStateManagerImpl(valueClass);
                                    PersistenceCapableInternal value=
                                        (PersistenceCapableInternal) JDOImplHelper.getInstance(
                                            ).newInstance(
                                                valueClass,sm);
                                    value.jdoIonaSetObjectKey(rs.getObject(2));
                                    ((StateManagerInternal) client
                                        ).getPersistenceManagerInternal(
                                            ).registerInstance(
                                                value,
                                                InstanceProxyFactorySingleton.getInstance(
                                                    ).createHollow(value));
                                    ((PersistenceManager) ((StateManagerInternal) client
                                        ).getPersistenceManagerInternal()).deletePersistent(value);
                                }
                            }
                        }
                        // The map's own link rows are deleted through the map delete statement,
                        // as in setMapField.
                        PreparedStatement delete=
                            getPersistenceCapableDetail(client).getDeleteMap();
                        delete.setObject(1,((PersistenceCapableInternal) pc).jdoIonaGetObjectKey());
                        delete.setInt(2,fieldNumber);
                        delete.executeUpdate();
                    }
                    catch(SQLException e)
                    {   throw new JDOFatalDataStoreException(
                            e.getMessage(),
                            new Exception[]{e});
                    }
                    catch(ClassNotFoundException e)
                    {   throw new JDOFatalUserException(
                            e.getMessage(),
                            e);
                    }
                    catch(com.gallerel.jdo.enhancer.metadata.NoSuchFieldException e)
                    {   throw new JDOFatalInternalException(
                            e.getMessage(),
                            new Exception[]{e});
                    }
                    finally
                    {
                        if(rs!=null)
                        {   try
                            {   rs.close();
                            }
                            catch(SQLException e)
                            {
                            }
                        }
                    }
                }
                else if(Collection.class.isAssignableFrom(cl))
                {
                    ResultSet rs=null;
                    try
                    {
                        PreparedStatement select=
                            getPersistenceCapableDetail(client).getSelectCollection();
                        select.setObject(1,((PersistenceCapableInternal) pc).jdoIonaGetObjectKey());
                        select.setInt(2,fieldNumber);
                        rs=select.executeQuery();
                        // cl is reused to hold the collection's element type instead of the field
                        // type. The select has already run, so if Class.forName fails, the finally
                        // still closes the result set.
                        cl=Class.forName(
                            getPersistenceCapableDetail(client).getClassMetadata().getField(
                                getPersistenceCapableDetail(client).getFieldNames()[fieldNumber]
                            ).getCollectionMetadata().getElementType());
                        if(PersistenceCapableInternal.class.isAssignableFrom(cl))
                        {
                            StateManagerInternal sm=
                                ((StateManagerInternal) client
                                ).getPersistenceManagerInternal(
                                    ).getStateManagerImpl(cl);
                            // Each persistence-capable member is built hollow, registered and
                            // deleted through the manager, which cascades further according to
                            // that member's own fields.
                            while(rs.next())
                            {
                                PersistenceCapableInternal member=
                                    (PersistenceCapableInternal) JDOImplHelper.getInstance(
                                        ).newInstance(
                                            cl,sm);
                                member.jdoIonaSetObjectKey(rs.getObject(1));
                                ((StateManagerInternal) client
                                    ).getPersistenceManagerInternal(
                                        ).registerInstance(
                                            member,
                                            InstanceProxyFactorySingleton.getInstance(
                                                ).createHollow(member));
                                ((PersistenceManager) ((StateManagerInternal) client
                                    ).getPersistenceManagerInternal()).deletePersistent(member);
                            }
                        }
                        else
                        {
                            // delete members...
                            PreparedStatement deleteMembers=
                                getPersistenceCapableDetail(client).getDeleteJavaCollection(cl);
                            deleteMembers.setObject(1,((PersistenceCapableInternal) pc).jdoIonaGetObjectKey());
                            deleteMembers.setInt(2,fieldNumber);
                            deleteMembers.executeUpdate();
                        }
                        // Link rows go last, after the members they point to have been deleted or
                        // had their value rows removed.
                        PreparedStatement delete=
                            getPersistenceCapableDetail(client).getDeleteCollection();
                        delete.setObject(1,((PersistenceCapableInternal) pc).jdoIonaGetObjectKey());
                        delete.setInt(2,fieldNumber);
                        delete.executeUpdate();
                    }
                    catch(SQLException e)
                    {   throw new JDOFatalDataStoreException(
                            e.getMessage(),
                            new Exception[]{e});
                    }
                    catch(ClassNotFoundException e)
                    {   throw new JDOFatalUserException(
                            e.getMessage(),
                            e);
                    }
                    catch(com.gallerel.jdo.enhancer.metadata.NoSuchFieldException e)
                    {   throw new JDOFatalInternalException(
                            e.getMessage(),
                            new Exception[]{e});
                    }
                    finally
                    {
                        if(rs!=null)
                        {   try
                            {   rs.close();
                            }
                            catch(SQLException e)
                            {
                            }
                        }
                    }
                }
            }
        }
        // The Instance is told of the delete before the owner's row is removed. If the row delete
        // then fails, the instance state has already changed.
        getPersistenceManagerInternal(client).getInstance(
            (PersistenceCapableInternal) pc).deletePersistent();
        PreparedStatement ps=null;
        try
        {   ps=getPersistenceCapableDetail(client).getDeleteThis();
            if(getPersistenceCapableDetail(client).getClassMetadata(
                ).getIdentityType().equals(
                    IdentityType.APPLICATION))
            {
                // As in makePersistent, composite application keys are rejected, because only one
                // id field can be bound.
                if(hasCompositeKey(client,pc))
                {
                    throw new CompositeKeysAreUnsupportedException();
                }
                try
                {
                    Object id=getObjectIdInternal(client,pc);
                    ps.setObject(
                        1,
                        id.getClass().getDeclaredFields()[0].get(id));
                }
                catch(IllegalAccessException e)
                {   throw new JDOFatalUserException(
                        e.getMessage(),
                        e);
                }
            }
            else
            {   ps.setObject(1,getObjectIdInternal(client,pc));
            }
            // The row delete is the final step, after every cascade above has finished.
            ps.executeUpdate();
        }
        catch(SQLException e)
        {   throw new JDOFatalDataStoreException(
                e.getMessage(),
                new Exception[]{e});
        }
    }

    /**
     * Calls jdoReplaceField for every field index from 0 to the helper's field count minus one. In
     * JDO this makes the instance ask its state manager for each value through the replacing
     * methods, so every field is filled in before serialization.
     */
    public void preSerialize(StateMachine client,PersistenceCapable pc)
    {
        FieldType[] types=
            PersistenceCapableHelperSingleton.getInstance(pc.getClass()).getFieldTypes();
        for(int i=0;i<types.length;i++)
        {
            ((PersistenceCapableInternal) pc).jdoReplaceField(i);
        }
    }

}
