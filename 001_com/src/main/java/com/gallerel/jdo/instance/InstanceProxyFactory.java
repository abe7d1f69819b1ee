/*
 * Wraps a persistence-capable object in a state-machine proxy that implements InstanceState. The
 * proxy's user object keeps the object and its rollback copy. create starts the machine in the
 * Transient state and createHollow starts it in Hollow, and both go through one package-private
 * helper. The InstanceState interface is loaded by name once and cached, and reflective failures
 * become fatal JDO internal errors.
 */
package com.gallerel.jdo.instance;

import com.gallerel.jdo.instance.state.HollowSingleton;
import com.gallerel.jdo.instance.state.TransientSingleton;
import com.gallerel.jdo.util.State;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.spi.PersistenceCapable;

public class InstanceProxyFactory implements InstanceFactory {
    /**
     * Filled on the first create by the ternary below.
     */
    static Class instanceStateClass;

    Instance create(PersistenceCapable persistenceCapable,State initial){
        try {
            // Each proxy gets its own user object, while the initial state is a shared singleton.
            InstanceUserObject userObject = new InstanceUserObject(persistenceCapable);

            return (Instance) StateMachineProxyFactory.getInstance(
                    instanceStateClass == null ? instanceStateClass = classForName("com.gallerel.jdo.instance.state.InstanceState") : instanceStateClass,
                    userObject,
                    initial
            );
        } catch (NoSuchMethodException ex){
            throw new JDOFatalInternalException("getInstance", new Exception[]{ex});
        } catch (InstantiationException ex){
            throw new JDOFatalInternalException("getInstance",new Exception[]{ex});
        } catch (IllegalAccessException ex){
            throw new JDOFatalInternalException("getInstance",new Exception[]{ex});
        } catch (InvocationTargetException ex){
            throw new JDOFatalInternalException("getInstance",new Exception[]{ex});
        }
    }

      public Instance create(PersistenceCapable persistenceCapable){
          return create(persistenceCapable, TransientSingleton.getInstance());
      }

      public Instance createHollow(PersistenceCapable persistenceCapable){
          return create(persistenceCapable, HollowSingleton.getInstance());
      }

    /**
     * As in the iterator factory, a missing class becomes NoClassDefFoundError and only the
     * message is kept.
     */
    static Class classForName(String s){
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnfe){
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
