/*
 * Transitional state that, on entry, loads each default-fetch-group field and registers the
 * machine with the current transaction. The replayed field access then picks the next state: a
 * read leads to persistent-clean and a write to persistent-dirty.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.pc.FieldType;
import com.gallerel.jdo.pc.PersistenceCapableHelperSingleton;
import com.gallerel.jdo.transaction.SynchronizationInternal;
import com.gallerel.jdo.util.StateMachine;

public class LoadDefaultFetchGroupRegisterWithTx extends BaseInstanceState {
   void loadDefaultFetchGroup(StateMachine machine){
        // Field types are indexed by field number, so index i goes to jdoReplaceField; fields
        // outside the group stay unloaded.
        FieldType[] fieldType = PersistenceCapableHelperSingleton.getInstance(getPersistenceCapable(machine).getClass()).getFieldTypes();

        for (int i = 0; i <  fieldType.length; i++) {
            if (fieldType[i].isPartOfDefaultFetchGroup())
                getPersistenceCapable(machine).jdoReplaceField(i);

        }
    }


   public void onEntry(StateMachine machine){
      loadDefaultFetchGroup(machine);
      currentTransaction(machine).addSynchronization((SynchronizationInternal)machine);
   }

   public void  readField(StateMachine machine, int field){
      machine.changeState(PersistentCleanSingleton.getInstance());

   }

   public void   writeField(StateMachine machine, int field){
      machine.changeState(PersistentDirtySingleton.getInstance());
   }

}
