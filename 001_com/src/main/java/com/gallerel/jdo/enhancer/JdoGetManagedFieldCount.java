/*
 * Adds to the enhanced class a public static method jdoGetManagedFieldCount that returns the
 * inherited field count plus the length of the class's own jdoFieldNames array, both read from
 * static fields each time it is called. For example, 3 inherited fields and 4 names give 7.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

public class JdoGetManagedFieldCount extends BaseByteCodeEnhancer{
    public void enhance(ClassGen classGen, Metadata jdoMetadata) {
        ConstantPoolGen cp = classGen.getConstantPool();
        InstructionList il = new InstructionList();
        InstructionFactory factory = new InstructionFactory(cp);

        // The code this shared helper emits runs before the two static reads below.
        emitCheckJdoInheritedFieldCountInitialized(classGen, il, factory, jdoMetadata);

        il.append(factory.createGetStatic(classGen.getClassName(), "jdoInheritedFieldCount", Type.INT));
        il.append(factory.createGetStatic(classGen.getClassName(), "jdoFieldNames", new ArrayType(Type.STRING, 1)));
        il.append(InstructionConstants.ARRAYLENGTH);
        il.append(InstructionConstants.IADD);
        il.append(InstructionFactory.createReturn(Type.INT));

        // Static and without parameters, so the body touches no locals; setMaxLocals and
        // setMaxStack size the frame from the instructions, where at most two ints are on the
        // stack.
        MethodGen mg = new MethodGen(Constants.ACC_PUBLIC | Constants.ACC_STATIC,
                                     Type.INT,
                                     new Type[0],
                                     new String[0],
                                     "jdoGetManagedFieldCount",
                                     classGen.getClassName(),
                                     il,
                                     cp);
        mg.setMaxLocals();
        mg.setMaxStack();
        classGen.addMethod(mg.getMethod());
    }
}
