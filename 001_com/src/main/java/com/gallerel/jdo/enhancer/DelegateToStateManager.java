package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.BranchHandle;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.IFNONNULL;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;

/**
 * Adds the generated jdoIsXxx, jdoGetObjectId, jdoGetTransactionalObjectId and
 * jdoGetPersistenceManager methods, each forwarding to the instance's state manager.
 */
public class DelegateToStateManager extends BaseByteCodeEnhancer {
    public void enhance(ClassGen classGen, Metadata jdoMetadata) {
        emitDelegateToStateManager(classGen, Type.BOOLEAN, "isPersistent");         // is this object persistent.
        emitDelegateToStateManager(classGen, Type.BOOLEAN, "isTransactional");      // is this object transactional.
        emitDelegateToStateManager(classGen, Type.BOOLEAN, "isNew");                // is this object persistent and new in the current transaction.
        emitDelegateToStateManager(classGen, Type.BOOLEAN, "isDirty");              // is this object persistent and dirty in the current transaction.
        emitDelegateToStateManager(classGen, Type.BOOLEAN, "isDeleted");            // is this object persistent and deleted in the current transaction.
        emitDelegateToStateManager(classGen, Type.OBJECT, "getObjectId");           // return the object id (if any).
        emitDelegateToStateManager(classGen, Type.OBJECT, "getTransactionalObjectId"); // return the transactional object id (if any) in the current transaction.
        emitDelegateToStateManager(classGen, JDOType.PERSISTENCE_MANAGER, "getPersistenceManager");       // return the PersistenceManager, if any.
    }

    /**
     * Emits a public no-argument method named "jdo" plus methodName with its first letter
     * upper-cased, e.g. "isDirty" becomes jdoIsDirty. With no state manager it returns false or
     * null, otherwise it calls methodName(this) on the StateManager.
     */
    void emitDelegateToStateManager(ClassGen classGen, Type returnType, String methodName) {
        InstructionList il = new InstructionList();
        InstructionFactory factory = new InstructionFactory(classGen.getConstantPool());

        //
        // if (jdoStateManager == null) {
        il.append(InstructionFactory.createThis());
        // Relies on the jdoStateManager field already existing on the class, since the getfield is
        // resolved by name and type.
        il.append(factory.createGetField(classGen.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));
        // Branch target is filled in below, once the instruction that loads this for the
        // delegating call exists.
        BranchHandle branch = il.append(new IFNONNULL(null));

        //        return 0 / null;
        if (returnType == Type.BOOLEAN)
            il.append(InstructionConstants.ICONST_0);
        else if (returnType instanceof ObjectType)
            il.append(InstructionConstants.ACONST_NULL);
        // Only boolean and object return types push a default value; any other type would reach
        // the return with an empty stack and produce invalid bytecode.
        il.append(InstructionFactory.createReturn(returnType));
        // }
        branch.setTarget(il.append(InstructionFactory.createThis()));

        // return jdoStateManager.isXXX(this);
        il.append(factory.createGetField(classGen.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));
        il.append(InstructionFactory.createThis());
        // The StateManager method must take exactly one PersistenceCapable argument and return
        // returnType, or the call fails to link at run time.
        il.append(factory.createInvoke("javax.jdo.spi.StateManager", methodName, returnType, new Type[]{JDOType.PERSISTENCE_CAPABLE}, Constants.INVOKEINTERFACE));
        il.append(InstructionFactory.createReturn(returnType));

        MethodGen mg = new MethodGen(Constants.ACC_PUBLIC,
                returnType,
                new Type[0],  // argument types
                new String[0],  // argument names
                "jdo" + methodName.substring(0, 1).toUpperCase() + methodName.substring(1),
                classGen.getClassName(), il, classGen.getConstantPool());
        // Max locals and stack must be computed after the instruction list is complete, or the
        // class fails verification.
        mg.setMaxLocals();
        mg.setMaxStack();
        classGen.addMethod(mg.getMethod());
    }
}
