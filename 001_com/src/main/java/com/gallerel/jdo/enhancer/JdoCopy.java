/*
 * Generates into the enhanced class a public method jdoCopyFields(Object pc, int[] fieldNumbers)
 * that copies chosen persistent fields from another instance of the same class. The body rejects a
 * pc that isn't an instance of the class (JDOFatalInternalException) or that has a different state
 * manager (JDOUserException), then loops over fieldNumbers, subtracting jdoInheritedFieldCount and
 * switching on the result. The cases, one per persistent field in getPersistentFields order, are
 * appended after the method's return and each jumps back to the loop increment, so the loop and
 * the cases share locals 0 to 5 (this, pc, fieldNumbers, o, i, field).
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import java.util.List;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.Field;
import org.apache.bcel.generic.ALOAD;
import org.apache.bcel.generic.ASTORE;
import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.BranchHandle;
import org.apache.bcel.generic.CHECKCAST;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.GOTO;
import org.apache.bcel.generic.IFNE;
import org.apache.bcel.generic.IF_ACMPEQ;
import org.apache.bcel.generic.IF_ICMPLT;
import org.apache.bcel.generic.IINC;
import org.apache.bcel.generic.ILOAD;
import org.apache.bcel.generic.INSTANCEOF;
import org.apache.bcel.generic.ISTORE;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.SWITCH;
import org.apache.bcel.generic.Type;

public class JdoCopy extends BaseByteCodeEnhancer {
    public void enhance(ClassGen classGen, Metadata jdoMetadata) {
        ConstantPoolGen cp = classGen.getConstantPool();
        //  public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        InstructionList il = new InstructionList();
        InstructionFactory factory = new InstructionFactory(cp);

        // The code this helper emits runs first in the generated method, ahead of the type check.
        emitCheckJdoInheritedFieldCountInitialized(classGen, il, factory, jdoMetadata);


        //if (! (object instanceof Person2)) {
        il.append(InstructionConstants.ALOAD_1);
        // instanceof on the enhanced class itself, so an instance of a subclass also passes.
        il.append(new INSTANCEOF(cp.lookupClass(classGen.getClassName())));
        BranchHandle ifInstanceBranchHandle = il.append(new IFNE(null));

        //  throw new JDOFatalInternalException();
        il.append(factory.createNew(JDOType.JDO_FATAL_INTERNAL_EXCEPTION));
        il.append(InstructionConstants.DUP);
        il.append(factory.createInvoke("javax.jdo.JDOFatalInternalException", "<init>", Type.VOID, new Type[0], Constants.INVOKESPECIAL));
        il.append(InstructionConstants.ATHROW);
        //}
        ifInstanceBranchHandle.setTarget(il.append(InstructionConstants.ALOAD_1));

        //Person2 o = (Person2) pc;
        il.append(new CHECKCAST(cp.lookupClass(classGen.getClassName())));
        // Slot 3 holds the cast copy of pc; slots 0 to 2 are this and the two parameters.
        il.append(new ASTORE(3));

        //if (o.jdoStateManager != jdoStateManager) {
        il.append(new ALOAD(3));
        il.append(factory.createGetField(classGen.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));
        il.append(InstructionConstants.ALOAD_0);
        il.append(factory.createGetField(classGen.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));
        // Compares references, so the copy goes ahead only when both objects hold the identical
        // manager, or both hold none.
        BranchHandle ifSameStateManagerBranchHandle = il.append(new IF_ACMPEQ(null));

        // throw new JDOUserException();
        il.append(factory.createNew(JDOType.JDO_USER_EXCEPTION));
        il.append(InstructionConstants.DUP);
        il.append(factory.createInvoke("javax.jdo.JDOUserException", "<init>", Type.VOID, new Type[0], Constants.INVOKESPECIAL));
        il.append(InstructionConstants.ATHROW);

        // }
        ifSameStateManagerBranchHandle.setTarget(il.append(InstructionConstants.ICONST_0));

        //int i = 0;
        il.append(new ISTORE(4));

        //for(int i = 0; i < fieldNumbers.length; i++) {
        BranchHandle gotoLoopTestBranchHandle = il.append(new GOTO(null));
        InstructionHandle topOfLoop = il.append(InstructionConstants.ALOAD_2);
        il.append(new ILOAD(4));
        il.append(InstructionFactory.createArrayLoad(Type.INT));

        //field = fieldNumbers[i] - jdoInheritedFieldCount;
        il.append(factory.createGetStatic(classGen.getClassName(), "jdoInheritedFieldCount", Type.INT));
        il.append(InstructionConstants.ISUB);
        // Slot 5 keeps the relative number; with 2 inherited fields, absolute number 4 becomes 2,
        // the third persistent field.
        il.append(new ISTORE(5));

        //switch(field) {
        BranchHandle startOfSwitch = il.append(new GOTO(null));
        //}
        InstructionHandle incrementLoopCounter = il.append(new IINC(4, 1));

        // Loop test, reached first through the jump above, so an empty fieldNumbers array goes
        // straight to the return; while i is below the length it branches back to the top of the
        // body.
        gotoLoopTestBranchHandle.setTarget(il.append(new ILOAD(4)));
        il.append(InstructionConstants.ALOAD_2);
        il.append(InstructionConstants.ARRAYLENGTH);
        il.append(new IF_ICMPLT(topOfLoop));

        // Reached only when the loop ends; the cases and the switch come after it, so execution
        // never falls into them.
        InstructionHandle exit = il.append(InstructionFactory.createReturn(Type.VOID));

        // The list order fixes the case numbers: relative number i copies the field at index i.
        List persistentFields = getPersistentFields(classGen, jdoMetadata);

        int[] match = new int[persistentFields.size()];

        InstructionHandle[] targets = new InstructionHandle[persistentFields.size()];

        for (int i = 0; i < persistentFields.size(); ++i) {
            Field f = (Field)persistentFields.get(i);
            match[i] = i;
            // Each case pushes this and o, reads the field from o and stores it into this, then
            // jumps to the increment.
            targets[i] =  il.append(InstructionConstants.ALOAD_0);
            il.append(new ALOAD(3));

            // FieldGen supplies the field's Type for the getfield and putfield descriptors.
            FieldGen fg = new FieldGen(f, classGen.getConstantPool());
            il.append(factory.createGetField(classGen.getClassName(), f.getName(), fg.getType()));
            il.append(factory.createPutField(classGen.getClassName(), f.getName(), fg.getType()));
            il.append(new GOTO(incrementLoopCounter));
        }

        // The switch is emitted last because it needs every case handle; the jump from the loop
        // body is patched to land on it now.
        startOfSwitch.setTarget(il.append(new ILOAD(5)));

        // Numbers outside the cases go on to the next field number in the loop.
        il.append(new SWITCH(match, targets, incrementLoopCounter));
        il.append(new GOTO(exit));

        MethodGen mg = new MethodGen(Constants.ACC_PUBLIC,
                                     Type.VOID,
                                     new Type[] { Type.OBJECT, new ArrayType(Type.INT, 1) },  // argument types
                                     new String[] {"pc", "fieldNumbers"},   // argument names
                                     "jdoCopyFields",
                                     classGen.getClassName(),
                                     il,
                                     cp);
        // Computed from the instructions; the highest slot used is 5.
        mg.setMaxLocals();
        mg.setMaxStack();
        classGen.addMethod(mg.getMethod());
    }
}
