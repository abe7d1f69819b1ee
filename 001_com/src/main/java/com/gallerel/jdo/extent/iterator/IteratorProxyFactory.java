/*
 * Creates a state-machine proxy implementing IteratorState for one extent, starting in the
 * iterator Inactive state. Both classes are loaded by name once and cached in static fields, and
 * every reflective failure becomes a fatal JDO internal error that wraps the cause.
 */
package com.gallerel.jdo.extent.iterator;

import com.gallerel.jdo.extent.ExtentInternal;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;

import javax.jdo.JDOFatalInternalException;

public class IteratorProxyFactory {
    static Class iteratorStateClass;
    static Class inactiveClass;

    public static IteratorState getInstance(ExtentInternal owner){
        try {
            // Passes the owner as the machine user object, which the iterator states read back
            // through getOwner.
            return (IteratorState) StateMachineProxyFactory.getInstance(
                    iteratorStateClass == null ? iteratorStateClass = classForName("com.gallerel.jdo.extent.iterator.IteratorState")  : iteratorStateClass,
                    owner,
                    inactiveClass == null ? inactiveClass =  classForName("com.gallerel.jdo.extent.iterator.state.Inactive") : inactiveClass,
                    false
            );
        } catch (NoSuchMethodException ex){
            throw new JDOFatalInternalException("getInstance",new Exception[]{ex});
        } catch (InstantiationException ex){
            throw new JDOFatalInternalException("getInstance",new Exception[]{ex});
        } catch (IllegalAccessException ex){
            throw new JDOFatalInternalException("getInstance",new Exception[]{ex});
        } catch (InvocationTargetException ex){
            throw new JDOFatalInternalException("getInstance",new Exception[]{ex});
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, keeping only the message.
     */
    static Class classForName(String s){
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnfe){
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
