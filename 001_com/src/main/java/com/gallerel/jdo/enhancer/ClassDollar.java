/*
 * Adds to a class a static class$(String) method that returns Class.forName(name). A
 * ClassNotFoundException is turned into a NoClassDefFoundError carrying the same message. The base
 * class's emitLoadClass emits calls to this method. A class that already has a method with this
 * exact name and descriptor is left unchanged, so running the step twice adds nothing the second
 * time.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;

public class ClassDollar extends BaseByteCodeEnhancer {
    
    public void enhance(ClassGen cg, Metadata jdoMetadata) {
        // skip classes that already have a class$ method
        if (containsClassDollar(cg)) {
            return;
        }
        
        ConstantPoolGen cp = cg.getConstantPool();
        InstructionList il = new InstructionList();
        InstructionFactory factory = new InstructionFactory(cg.getConstantPool());
        
        // static java.lang.Class class$(java.lang.String) 
        
        MethodGen mg = new MethodGen(Constants.ACC_STATIC, new ObjectType("java.lang.Class"), 
            new Type[] {Type.STRING}, new String[] { "className"}, "class$", cg.getClassName(), 
            il, cp);        
        
        InstructionHandle start;
        // Local 0 holds the className argument, since the method is static; this first instruction
        // starts the range covered by the exception handler.
        start = il.append(InstructionConstants.ALOAD_0);
        
        il.append(factory.createInvoke("java.lang.Class", "forName", new ObjectType("java.lang.Class"), 
            new Type[] {Type.STRING}, Constants.INVOKESTATIC));
        InstructionHandle end;
        // The handler range runs from the load through this return, so it covers the forName call.
        end = il.append(InstructionFactory.createReturn(new ObjectType("java.lang.Class")));
        InstructionHandle handler;
        // The caught exception is stored in local 1, then read back to take its message.
        handler = il.append(InstructionConstants.ASTORE_1);
        // DUP keeps one reference for the constructor call and one for ATHROW.
        il.append(factory.createNew("java.lang.NoClassDefFoundError"));
        il.append(InstructionConstants.DUP);
        il.append(InstructionConstants.ALOAD_1);
        il.append(factory.createInvoke("java.lang.Throwable", "getMessage", Type.STRING, new Type[] {}, Constants.INVOKEVIRTUAL));
        il.append(factory.createInvoke("java.lang.NoClassDefFoundError", "<init>", Type.VOID, new Type[] {Type.STRING}, Constants.INVOKESPECIAL));
        il.append(InstructionConstants.ATHROW);
        // Only ClassNotFoundException is caught; any other throwable passes through unchanged.
        mg.addExceptionHandler(start, end, handler, new ObjectType("java.lang.ClassNotFoundException"));
        // Stack and local sizes are computed after every instruction and the handler are in place,
        // just before the method is built.
        mg.setMaxLocals();
        mg.setMaxStack();
        cg.addMethod(mg.getMethod());
    }

    private boolean containsClassDollar(ClassGen cg) {
        // Matches on both name and descriptor, so a class$ method with a different signature does
        // not count.
        return cg.containsMethod("class$", "(Ljava/lang/String;)Ljava/lang/Class;") != null;
    }    
}
