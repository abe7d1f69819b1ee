/*
 * Generates a public method jdoIonaSetObjectKey(Object) on the class being enhanced, which stores
 * its single argument into that class's jdoIonaObjectKey field and returns nothing. The method is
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

public class JdoIonaSetObjectKey extends BaseByteCodeEnhancer {
	public JdoIonaSetObjectKey() {
	}

	public void enhance(ClassGen cg, Metadata jdoMetadata) {
		if (getPersistenceCapableSuperclass(cg, jdoMetadata).equals("")) {
			ConstantPoolGen cp = cg.getConstantPool();
			InstructionList il = new InstructionList();
			InstructionFactory factory = new InstructionFactory(cp);

			// ALOAD_0 pushes this and ALOAD_1 pushes the Object argument, the order putfield
			// needs: object reference below the value to store.
			il.append(InstructionConstants.ALOAD_0);
			il.append(InstructionConstants.ALOAD_1);
			il.append(factory.createPutField(
				cg.getClassName(),
				"jdoIonaObjectKey",
				Type.OBJECT));
			il.append(InstructionFactory.createReturn(Type.VOID));

			MethodGen mg = new MethodGen(
			  	  Constants.ACC_PUBLIC,
				  Type.VOID, 
				  new Type[] {
					Type.OBJECT
				  },
				  new String[] {
					"key"
				  },
				  "jdoIonaSetObjectKey",
				  cg.getClassName(),
				  il,
				  cp);

			// Locals come out as 2, for this and the argument, and the stack as 2, for the two
			// references pushed before putfield.
			mg.setMaxLocals();
			mg.setMaxStack();
			cg.addMethod(mg.getMethod());
		}
	}
}
