/*
 * Generates a public no-argument method named jdoIonaGetInstance on the class being enhanced,
 * which loads the object held in that class's jdoIonaInstance field and returns it. The method is
 * added only when getPersistenceCapableSuperclass returns an empty string, so a class with a named
 * persistence-capable superclass gets no copy of its own.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

public class JdoIonaGetInstance extends BaseByteCodeEnhancer {
	public JdoIonaGetInstance() {
	}

	public void enhance(ClassGen cg, Metadata jdoMetadata) {
		if (getPersistenceCapableSuperclass(cg, jdoMetadata).equals("")) {
			ConstantPoolGen cp = cg.getConstantPool();
			InstructionList il = new InstructionList();
			InstructionFactory factory = new InstructionFactory(cp);

			// The getfield names jdoIonaInstance with descriptor java.lang.Object, so the enhanced
			// class must declare that field with exactly that type or resolution of this
			// instruction fails when the method runs.
			il.append(InstructionConstants.ALOAD_0);
			il.append(factory.createGetField(
				cg.getClassName(),
				"jdoIonaInstance",
				Type.OBJECT));
			il.append(InstructionFactory.createReturn(Type.OBJECT));

			MethodGen mg = new MethodGen(
				Constants.ACC_PUBLIC,
				Type.OBJECT, 
				new Type[] {
				},
				new String[] {
				},
				"jdoIonaGetInstance",
				cg.getClassName(),
				il,
				cp);

			// These sizes are computed from the finished list and must be set before getMethod
			// builds the Code attribute; here only this is a local and one reference is on the
			// stack, giving 1 and 1.
			mg.setMaxLocals();
			mg.setMaxStack();
			cg.addMethod(mg.getMethod());
		}
	}
}
