/*
 * Generates the bytecode for a public no-argument jdoReplaceFlags method and adds it to the class
 * being enhanced. The generated body reads this.jdoStateManager and calls replacingFlags(this) on
 * it through invokeinterface. It stores the returned byte in this.jdoFlags and returns. The code
 * refers to both fields by name, so the enhanced class must declare them with these types for the
 * method to link.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

/**
  Implements the following Java Declaration:
    public void jdoReplaceFlags();
*/

public class JdoReplaceFlags extends BaseByteCodeEnhancer
{
    /**
     * jdoMetadata is not read, so every class gets the same method body.
     */
    public void enhance(ClassGen cg, Metadata jdoMetadata)
    {
        InstructionList il = new InstructionList();
        // The factory adds its field and method references to cg's constant pool, which is why
        // MethodGen below is built on that same pool.
        InstructionFactory factory = new InstructionFactory(cg.getConstantPool());

        // Object Reference
        il.append(InstructionFactory.createThis());

        // Object Reference, Object Reference
        il.append(InstructionConstants.DUP);

        // Object Reference, JDO STATE MANAGER OBJECT REFERENCE
        il.append(factory.createGetField(cg.getClassName(),
                "jdoStateManager",
                JDOType.STATE_MANAGER));

        // Object Reference, JDO STATE MANAGER OBJECT REFERENCE, Object Reference
        il.append(InstructionFactory.createThis());

        // Object Reference, byte
        il.append(factory.createInvoke("javax.jdo.spi.StateManager",
                "replacingFlags",
                org.apache.bcel.generic.Type.BYTE,
                new Type[] { JDOType.PERSISTENCE_CAPABLE },
                org.apache.bcel.Constants.INVOKEINTERFACE));

        // void
        il.append(factory.createPutField(cg.getClassName(), "jdoFlags", org.apache.bcel.generic.Type.BYTE));
        il.append(InstructionFactory.createReturn(org.apache.bcel.generic.Type.VOID));

        // Public, void, with no parameters, so no names are given for local variables.
        MethodGen mg = new MethodGen(org.apache.bcel.Constants.ACC_PUBLIC,
                                     org.apache.bcel.generic.Type.VOID,
                                     new org.apache.bcel.generic.Type[] {},
                                     new String[] {},
                                     "jdoReplaceFlags",
                                     cg.getClassName(),
                                     il,
                                     cg.getConstantPool());
        // The maximums are computed from il, so these calls must come after the last append and
        // before getMethod; at its deepest the stack holds three values.
        mg.setMaxLocals();
        mg.setMaxStack();
        cg.addMethod(mg.getMethod());
    }
}
