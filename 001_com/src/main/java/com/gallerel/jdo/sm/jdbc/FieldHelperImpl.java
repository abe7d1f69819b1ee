/*
 * Reads and writes single persistent fields directly against the database, with one JDBC statement
 * execution per call. The ResultSet getter and PreparedStatement setter are chosen by type name
 * when the helper is constructed. The machine passed in is cast to StateManagerInternal, and its
 * user object yields the PersistenceCapableDetail that supplies prepared select and update
 * statements by field number. Both paths bind the instance's primary key after any value: at
 * parameter 1 for a select, and at parameter 2 for an update, whose parameter 1 holds the new
 * value. Every primitive setField overload boxes its argument, goes through the Object overload,
 * and unboxes the result.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.enhancer.metadata.IdentityType;
import com.gallerel.jdo.pc.ObjectIdInternal;
import com.gallerel.jdo.pc.PersistenceCapableHelperSingleton;
import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.sm.StateManagerUserObject;
import com.gallerel.jdo.util.StateMachine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.jdo.JDOFatalDataStoreException;
import javax.jdo.JDOFatalInternalException;
import javax.jdo.JDOFatalUserException;
import javax.jdo.spi.StateManager;

public class FieldHelperImpl implements FieldHelper {
    /**
     * A boxed 1 passed reflectively as the int index to both getters and setters. It selects
     * column 1 of the select result and parameter 1 of the update.
     */
    final Integer one = new Integer(1);
    final Method accessor;
    final Method mutator;
    /**
     * The two interface classes are loaded on the first construction and then shared by every
     * helper instance.
     */
    static Class resultSetClass;
    static Class preparedStatementClass;

    /**
     * For example, typeName "Int" with Integer.TYPE resolves ResultSet.getInt(int) and
     * PreparedStatement.setInt(int, int), and "Object" with Object.class resolves getObject and
     * setObject. A name with no matching JDBC method raises NoSuchMethodException, which is
     * printed and rethrown as a JDOFatalInternalException with an empty message.
     */
    FieldHelperImpl(final String typeName, final Class type) {
        try {
            Class klass = resultSetClass == null
                    ? FieldHelperImpl.resultSetClass = FieldHelperImpl.loadClass("java.sql.ResultSet")
                    : FieldHelperImpl.resultSetClass;
            accessor = klass.getDeclaredMethod(new
                    StringBuffer().append("get").append(typeName).toString(), new Class[]{Integer.TYPE});
            klass =
                    preparedStatementClass == null ? FieldHelperImpl.preparedStatementClass =
                            FieldHelperImpl.loadClass("java.sql.PreparedStatement")
                            : FieldHelperImpl.preparedStatementClass;
            mutator = klass.
                getDeclaredMethod(new StringBuffer().append("set").append(typeName).toString(),
                new Class[]{Integer.TYPE, type});
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
            throw new JDOFatalInternalException("", new Exception[]{ex});
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * The machine's user object must be a StateManagerUserObject, or the cast throws
     * ClassCastException.
     */
    StateManagerUserObject getStateManagerUserObject(final StateMachine machine) {
        return (StateManagerUserObject)machine.getMachineUserObject();
    }

    /**
     * The state manager is cast to StateMachine, so one object must implement both types. Its
     * backend user object must be a PersistenceCapableDetail.
     */
    PersistenceCapableDetail getPersistenceCapableDetail(final StateManagerInternal stateManager) {
        return (PersistenceCapableDetail)getStateManagerUserObject(
                (StateMachine)stateManager).getBackendUserObject();
    }

    /**
     * Under application identity with a single-field key, the object id's key is an object and the
     * value of its first declared field is bound. For example, a key object whose first field
     * holds 42 binds 42 at index. Under any other identity type the key object itself is bound. A
     * key field this class cannot access raises IllegalAccessException, which becomes a
     * JDOFatalUserException.
     */
    void setPrimaryKeyOnPreparedStatement(final StateManagerInternal stateManager,
                                          final PersistenceCapableInternal pc, final PreparedStatement ps,
                                          final int index) throws SQLException {
        try {
            if (PersistenceCapableHelperSingleton.getInstance(pc.getClass()).getClassMetadata().getIdentityType().
                    equals(IdentityType.APPLICATION)) {
                if (stateManager.hasCompositeKey(pc)) {
                    // Primary key is composite of multiple fields.
                    // Nothing to be done here.
                } else {
                    // Primary key is of a single field: bind the value of the key class's first field.
                    final Object key = ((ObjectIdInternal)((StateManager)stateManager).getObjectId(pc)).getKey();
                    ps.setObject(index, key.getClass().getDeclaredFields()[0].get(key));
                }
            } else {
                ps.setObject(index, ((ObjectIdInternal)((StateManager)stateManager).getObjectId(pc)).getKey());
            }
        } catch (IllegalAccessException ex) {
            throw new JDOFatalUserException(ex.getMessage(), ex);
        }
    }

    /**
     * The select statement takes the key at parameter 1.
     */
    void setPrimaryKeyOnSelectField(final StateManagerInternal stateManager,
                                    final PersistenceCapableInternal pc, final PreparedStatement selectField)
            throws SQLException {
        setPrimaryKeyOnPreparedStatement(stateManager, pc, selectField, 1);
    }

    /**
     * The update statement takes the new value at parameter 1 and the key at parameter 2.
     */
    void setPrimaryKeyOnUpdateField(final StateManagerInternal stateManager,
                                    final PersistenceCapableInternal pc, final PreparedStatement updateField)
            throws SQLException {
        setPrimaryKeyOnPreparedStatement(stateManager, pc, updateField, 2);
    }

    Method getAccessor() {
        return accessor;
    }

    Method getMutator() {
        return mutator;
    }

    /**
     * First calls readField on the object the persistence manager returns for pc, then runs the
     * field's select. Only the first row's column 1 is returned; when no row matches, the result
     * is null. Primitive getters come back boxed, so getInt yields an Integer, and by JDBC's
     * getInt rule an SQL NULL in that column yields 0.
     */
    public Object getField(final StateMachine machine, final PersistenceCapableInternal pc, final int field) {
        ((StateManagerInternal)machine).getPersistenceManagerInternal().getInstance(pc).readField(field);
        ResultSet resultSet = null;
        try {
            // Only the result set is closed in this method. The prepared statement comes from the
            // detail and is left open.
            PreparedStatement selectField = getPersistenceCapableDetail(
                    (StateManagerInternal)machine).getSelectField(field);
            setPrimaryKeyOnSelectField((StateManagerInternal)machine, pc, selectField);
            resultSet = selectField.executeQuery();
            if (resultSet.next()) {
                return getAccessor().invoke(resultSet, one);
            } else {
                return null;
            }
        } catch (SQLException sqlEx) {
            throw new JDOFatalDataStoreException(sqlEx.getMessage(), new Exception[]{sqlEx});
        } catch (IllegalAccessException accessEx) {
            throw new JDOFatalInternalException("", new Exception[]{accessEx});
        } catch (IllegalArgumentException argEx) {
            throw new JDOFatalInternalException("", new Exception[]{argEx});
        } catch (InvocationTargetException targetEx) {
            // Reflection wraps whatever the JDBC getter threw. Exceptions are wrapped in
            // JDOFatalInternalException, and Errors are rethrown as they are.
            if (targetEx.getTargetException() instanceof Exception) {
                throw new JDOFatalInternalException("", new Exception[]{(Exception)targetEx.getTargetException()});
            } else {
                throw (Error)targetEx.getTargetException();
            }
        } finally {
            // Runs on both the return and the throw paths. A failure while closing is ignored so
            // that it does not replace the result or the original exception.
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException ex) {
                }
            }
        }
    }

    /**
     * Boxes the argument, writes it through the Object overload and unboxes what that returns,
     * which is the argument itself.
     */
    public boolean setField(final StateMachine machine, final PersistenceCapableInternal pc, final int field,
                            final boolean value) {
        return ((Boolean)setField(machine, pc, field, new Boolean(value))).booleanValue();
    }

    public byte setField(final StateMachine machine, final PersistenceCapableInternal pc, final int field,
                         final byte value) {
        return ((Byte)setField(machine, pc, field, new Byte(value))).byteValue();
    }

    public double setField(final StateMachine machine, final PersistenceCapableInternal pc, final int field,
                           final double value) {
        return ((Double)setField(machine, pc, field, new Double(value))).doubleValue();
    }

    public float setField(final StateMachine machine, final PersistenceCapableInternal pc, final int field,
                          final float value) {
        return ((Float)setField(machine, pc, field, new Float(value))).floatValue();
    }

    public int setField(final StateMachine machine, final PersistenceCapableInternal pc, final int field,
                        final int value) {
        return ((Integer)setField(machine, pc, field, new Integer(value))).intValue();
    }

    public long setField(final StateMachine machine, final PersistenceCapableInternal pc, final int field,
                         final long value) {
        return ((Long)setField(machine, pc, field, new Long(value))).longValue();
    }

    public short setField(final StateMachine machine, final PersistenceCapableInternal pc, final int field,
                          final short value) {
        return ((Short)setField(machine, pc, field, new Short(value))).shortValue();
    }

    /**
     * Binds the value at parameter 1, binds the key at parameter 2, executes the update, and only
     * then calls writeField on the object the persistence manager returns for pc. The value is
     * returned as given.
     */
    public Object setField(final StateMachine machine, final PersistenceCapableInternal pc, final int field,
                           final Object value) {
        try {
            PreparedStatement updateField = getPersistenceCapableDetail(
                    (StateManagerInternal)machine).getUpdateField(field);
            if (value == null) {
                // A null value cannot go through the typed setter, so setNull is used with the SQL
                // type code stored for this field number in the detail's field types array.
                updateField.setNull(1,
                        getPersistenceCapableDetail((StateManagerInternal)machine).getFieldTypes()[field]);
            } else {
                // Reflection unboxes the wrapper for primitive setters, so an Integer reaches
                // setInt as an int. A wrapper of the wrong type raises IllegalArgumentException,
                // which becomes a JDOFatalInternalException.
                getMutator().invoke(updateField, one, value);
            }
            setPrimaryKeyOnUpdateField((StateManagerInternal)machine, pc, updateField);
            // writeField is reached only when executeUpdate returns without an exception, so a
            // failed update never reports the field as written.
            updateField.executeUpdate();
            ((StateManagerInternal)machine).getPersistenceManagerInternal().getInstance(pc).writeField(field);
            return value;
        } catch (SQLException sqlEx) {
            throw new JDOFatalDataStoreException(sqlEx.getMessage(), new Exception[]{sqlEx});
        } catch (IllegalAccessException accessEx) {
            throw new JDOFatalInternalException("", new Exception[]{accessEx});
        } catch (IllegalArgumentException argEx) {
            throw new JDOFatalInternalException("", new Exception[]{argEx});
        } catch (InvocationTargetException targetEx) {
            // Prints the instance's class name, the field number and the setter's stack trace
            // before wrapping the cause.
            if (targetEx.getTargetException() instanceof Exception) {
                // references the pc to aid debugging.
                System.out.println(new StringBuffer().append(pc.getClass().getName()).append(", field: ").append(field).
                        toString());
                targetEx.getTargetException().printStackTrace();
                throw new JDOFatalInternalException("", new Exception[]{(Exception)targetEx.getTargetException()});
            } else {
                throw (Error)targetEx.getTargetException();
            }
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * constructor's lazy lookups need no extra catch.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
