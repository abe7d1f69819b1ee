/*
 * Adds a private writeObject(ObjectOutputStream) to a class, so that serialization first calls the
 * instance's jdoPreSerialize and then the stream's defaultWriteObject. The method declares
 * IOException, as the serialization hook expects.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

public class WriteObject extends BaseByteCodeEnhancer
{
	public void enhance(ClassGen cg, Metadata jdoMetadata)
	{
		// check to make sure the method isn't already there
		Method[] methods = cg.getMethods();
		// Any method named writeObject, whatever its parameters, stops the enhancement, so an
		// existing one is never replaced.
		for(int i = 0; i < methods.length; i++)
		{
			if(methods[i].getName().equals("writeObject"))
			{
				return;
			}
		}

		InstructionList il = new InstructionList();
		InstructionFactory factory = new InstructionFactory(cg.getConstantPool());

		// Local 0 is this, and local 1 is the stream parameter named out.
		MethodGen mg = new MethodGen(Constants.ACC_PRIVATE, Type.VOID, new Type[] { JavaIo.OBJECT_OUTPUT_STREAM }, new String[] { "out" }, "writeObject", cg.getClassName(), il, cg.getConstantPool());
		mg.addException("java.io.IOException");

		// preSerialize
		il.append(InstructionConstants.ALOAD_0);
		il.append(factory.createInvoke(cg.getClassName(), "jdoPreSerialize", Type.VOID, new Type[0], Constants.INVOKEVIRTUAL));

		// defaultWriteObject
		il.append(InstructionConstants.ALOAD_0);
		il.append(InstructionConstants.ALOAD_1);
		il.append(factory.createInvoke("java.io.ObjectOutputStream", "defaultWriteObject", Type.VOID, new Type[0], Constants.INVOKEVIRTUAL));

		il.append(InstructionFactory.createReturn(Type.VOID));
		
		// The limits are computed from the finished instruction list before the method is added to
		// the class.
		mg.setMaxLocals();
		mg.setMaxStack();
		cg.addMethod(mg.getMethod());
	}
}
