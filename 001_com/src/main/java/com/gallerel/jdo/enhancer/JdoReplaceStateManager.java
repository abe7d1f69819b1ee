/*
 * Generates a public jdoReplaceStateManager(sm) method, but only for a class whose
 * persistence-capable superclass comes back empty. A subclass keeps the method it inherits. The
 * generated body always stores sm in this.jdoStateManager. When sm is non-null it then sets
 * this.jdoFlags to 1, and a null sm skips straight to the return. SecurityException is declared in
 * the throws clause, though the generated body contains no throw.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.generic.BIPUSH;
import org.apache.bcel.generic.BranchHandle;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.IFNULL;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;

/**
  Implements the following Java Declaration:
    public void jdoReplaceStateManager(StateManager sm) throws SecurityException
*/

public class JdoReplaceStateManager extends BaseByteCodeEnhancer
{
    public void enhance(ClassGen cg, Metadata jdoMetadata)
    {
        // An empty string means no persistence-capable superclass; any other value ends
        // enhancement here, without adding a method.
        if(!getPersistenceCapableSuperclass(cg, jdoMetadata).equals(""))
        {
            // Do not overwrite inherited jdoReplaceStateManager() method.
            return;
        }

        InstructionList il = new InstructionList();
        InstructionFactory factory = new InstructionFactory(cg.getConstantPool());

        // Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // Object Reference, Object Reference
        il.append(InstructionConstants.ALOAD_1);

        // Object Reference
        il.append(factory.createPutField(cg.getClassName(),
                "jdoStateManager",
                JDOType.STATE_MANAGER));
        
        // Reference
        il.append(InstructionConstants.ALOAD_1);

        // <Branch Instruction> || <Branch Instruction> Object Reference
        BranchHandle branchHandle = il.append(new IFNULL(null));

        // Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // Object Reference, byte
        il.append(new BIPUSH((byte)1));

        // void
        il.append(factory.createPutField(cg.getClassName(), "jdoFlags", org.apache.bcel.generic.Type.BYTE));

        // void
        branchHandle.setTarget(il.append(InstructionFactory.createReturn(org.apache.bcel.generic.Type.VOID)));

        // The single parameter is typed as the state manager type and named sm, which matches the
        // ALOAD_1 loads above.
        MethodGen mg = new MethodGen(org.apache.bcel.Constants.ACC_PUBLIC,
                                     org.apache.bcel.generic.Type.VOID,
                                     new org.apache.bcel.generic.Type[] {JDOType.STATE_MANAGER},
                                     new String[] {"sm"},
                                     "jdoReplaceStateManager",
                                     cg.getClassName(),
                                     il,
                                     cg.getConstantPool());

        // Adds the exception only to the method's declared throws list; it does not change the
        // instructions.
        mg.addException("java.lang.SecurityException");
        mg.setMaxLocals();
        mg.setMaxStack();

        cg.addMethod(mg.getMethod());
    }
}
