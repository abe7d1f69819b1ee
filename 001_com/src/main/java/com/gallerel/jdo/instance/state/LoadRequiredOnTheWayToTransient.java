/*
 * Passing state whose entry refreshes the flags, replaces every managed field whatever its fetch
 * group, and then moves to Transient.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.pc.FieldType;
import com.gallerel.jdo.pc.PersistenceCapableHelperSingleton;
import com.gallerel.jdo.util.StateMachine;

public class LoadRequiredOnTheWayToTransient extends BaseInstanceState {
    public byte replacingFlags(StateMachine machine){
        return 1;
    }

    public void onEntry(StateMachine machine){
        getPersistenceCapable(machine).jdoReplaceFlags();
        FieldType[] fieldType = PersistenceCapableHelperSingleton.getInstance(getPersistenceCapable(machine).getClass()).getFieldTypes();

        for (int i = 0; i < fieldType.length; i++) {
            getPersistenceCapable(machine).jdoReplaceField(i);

        }
        machine.changeState(TransientSingleton.getInstance());

    }

   /**
    * Reads are accepted and ignored while this state is current, instead of throwing as the base
    * does.
    */
   public void readField(StateMachine machine, int field){

   }

}
