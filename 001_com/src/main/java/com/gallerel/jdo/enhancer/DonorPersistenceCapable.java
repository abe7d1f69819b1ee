/*
 * Implements the JDO PersistenceCapable contract by hand: a transient state manager and flag byte,
 * static field tables registered with JDOImplHelper when the class loads, and per-field code that
 * either touches a field directly or goes through the state manager. jdoNewInstance and
 * jdoReplaceStateManager install a manager and set jdoFlags to 1, after which the name accessors
 * route reads and writes through that manager. Field numbers from the manager are absolute and are
 * made relative by subtracting jdoInheritedFieldCount before dispatch. The remaining interface
 * methods throw org.omg.CORBA.NO_IMPLEMENT.
 */
package com.gallerel.jdo.enhancer;

import java.util.Date;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.JDOUserException;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class DonorPersistenceCapable implements javax.jdo.spi.PersistenceCapable {
    /**
     * Null until jdoNewInstance or jdoReplaceStateManager sets it; the name getter dereferences it
     * whenever jdoFlags is positive and the setter whenever jdoFlags is nonzero, so those flag
     * values need a manager to be present.
     */
    protected transient StateManager jdoStateManager;

    /**
     * With 0, reads and writes of name use the field directly; both methods that install a state
     * manager set it to 1.
     */
    protected transient byte jdoFlags = 0;


    int boss;

    Object dept;

    int empid;

    String name;

    Date trade;  //need set & get method

    double dbl;


    private static String[] jdoFieldNames = {"a", "b", "c", "d", "e", "f", "g"};

    private static Class[] jdoFieldTypes = {byte.class, int.class, (DonorPersistenceCapable.objectArrayClass == null ? (DonorPersistenceCapable.objectArrayClass = classForName("[Ljava.lang.Object;")) : DonorPersistenceCapable.objectArrayClass), (DonorPersistenceCapable.stringClass == null ? (DonorPersistenceCapable.stringClass = classForName("java.lang.String")) : DonorPersistenceCapable.stringClass)
                                           };

    private static byte[] jdoFieldFlags = {8, 2};

    private static Class jdoPersistenceCapableSuperClass = null;

    /**
     * Subtracted from absolute field numbers to get relative ones; it is 0 here, with no
     * persistent superclass, so absolute and relative numbers coincide and absolute 3 is name.
     */
    private static int jdoInheritedFieldCount = 0;

    /**
     * Lazily filled Class caches: each is loaded through classForName the first time it is needed
     * and reused afterwards.
     */
    static Class donorClass;
    static Class stringClass;
    static Class objectArrayClass;



    public static Date jdoGetStockTrade(DonorPersistenceCapable pc) {
        Object o = "1243";
        return (Date)o;
    }

    /**
     * Copies the listed fields from another instance of this class into this one; both must hold
     * the very same state manager (reference equality, so two null managers also match). Numbers 0
     * to 3 map to boss, dept, empid and name; the first other number ends the whole copy, so {0,
     * 7, 1} copies boss only.
     */
    public void jdoCopyFields(Object pc, int[] fieldIDs) {
        if (!(pc instanceof DonorPersistenceCapable)) {
            throw new JDOFatalInternalException();
        } else {
            DonorPersistenceCapable o = (DonorPersistenceCapable) pc;

            if (o.jdoStateManager != jdoStateManager) {
                throw new JDOUserException();
            }

            for (int i = 0; i < fieldIDs.length; ++i) {
                int field = fieldIDs[i] - jdoInheritedFieldCount;

                switch (field) {
                case 0:
                    boss = o.boss;
                    break;

                case 1:
                    dept = o.dept;
                    break;

                case 2:
                    empid = o.empid;
                    break;

                case 3:
                    name = o.name;
                    break;

                default:

                    return;
                }
            }
        }
    }

    public PersistenceManager jdoGetPersistenceManager() {
        String a = "";
        a.getClass();
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    /**
     * Hands the current value of one field to the state manager through the typed provided*Field
     * call, passing the absolute number back unchanged; with 0 inherited fields, fieldID 2 reports
     * empid as an int. Any number without a case throws JDOFatalInternalException.
     */
    public void jdoProvideField(int fieldID) {
        int field = fieldID - jdoInheritedFieldCount;

        switch (field) {
        case 0:
            jdoStateManager.providedIntField(this, fieldID, boss);
            break;

        case 1:
            jdoStateManager.providedObjectField(this, fieldID, dept);
            break;

        case 2:
            jdoStateManager.providedIntField(this, fieldID, empid);
            break;

        case 3:
            jdoStateManager.providedStringField(this, fieldID, name);
            break;

        default:
            throw new JDOFatalInternalException();
        }
    }

    /**
     * Creates a fresh instance already bound to sm, with jdoFlags 1 so its accessors go through
     * the manager from the start.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        DonorPersistenceCapable pc = new DonorPersistenceCapable();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Reads name: with jdoFlags 0 or below, or when the manager reports absolute field 3 as
     * loaded, the field is returned as is; otherwise the manager supplies the value and is given
     * the current one to work from.
     */
    protected static String jdoGetDonorPersistenceCapable_name(DonorPersistenceCapable x) {
        if (x.jdoFlags <= 0) {
            return x.name;
        } else if (x.jdoStateManager.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.name;
        } else {
            return x.jdoStateManager.getStringField(x, jdoInheritedFieldCount + 3, x.name);
        }
    }

    /**
     * Writes name directly only while jdoFlags is exactly 0; any other value, negative included,
     * hands the old and new value to the manager, which decides what is stored.
     */
    protected static void jdoSetDonorPersistenceCapable_name(DonorPersistenceCapable x, String newValue) {
        if (x.jdoFlags == 0) {
            x.name = newValue;
        } else {
            x.jdoStateManager.setStringField(x, jdoInheritedFieldCount + 3, x.name, newValue);
        }
    }

    /**
     * The first manager may be set only if any installed SecurityManager grants JDOPermission
     * setStateManager; once one is set, the current manager chooses the replacement through
     * replacingStateManager, and its answer, which may differ from sm, is kept. Either way
     * jdoFlags becomes 1.
     */
    public void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager == null) {
            SecurityManager sec = System.getSecurityManager();

            if (sec != null) {
                sec.checkPermission(new JDOPermission("setStateManager"));
            }

            jdoStateManager = sm;
        } else {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        }

        jdoFlags = 1;
    }

    static {
        // Runs after the static field initializers above, so the tables it passes are filled;
        // JDOImplHelper receives the field names, null field types, the flags, no persistent
        // superclass and a prototype built with the no-argument constructor.
        JDOImplHelper.registerClass((donorClass == null ? (donorClass = classForName("com.gallerel.jdo.enhancer.DonorPersistenceCapable")) : donorClass), jdoFieldNames, null, jdoFieldFlags, jdoPersistenceCapableSuperClass, new DonorPersistenceCapable());
    }

    public void jdoProvideFields(int[] arg0) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void jdoReplaceField(int fieldID) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void jdoReplaceFields(int[] arg0) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void jdoReplaceFlags() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void jdoMakeDirty(String arg0) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public Object jdoGetObjectId() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public Object jdoGetTransactionalObjectId() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public boolean jdoIsDirty() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public boolean jdoIsTransactional() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public boolean jdoIsPersistent() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public boolean jdoIsNew() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public boolean jdoIsDeleted() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public PersistenceCapable jdoNewInstance(StateManager arg0, Object arg1) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public Object jdoNewObjectIdInstance() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public Object jdoNewObjectIdInstance(Object arg0) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public Object jdoGetVersion() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public boolean jdoIsDetached() {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void jdoCopyKeyFieldsToObjectId(Object arg0) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier arg0, Object arg1) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer arg0, Object arg1) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public String toString() {
        return super.toString();
    }

    public void setDbl() {
        dbl = dbl;
    }

    public double getDbl() {
        return dbl;
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError so the
     * lookup can be used inside static field initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnf) {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    }
}
