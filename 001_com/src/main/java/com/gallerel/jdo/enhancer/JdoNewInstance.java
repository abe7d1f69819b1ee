/*
 * Adds a public jdoNewInstance(StateManager) method that creates a new instance of the enhanced
 * class through its no-argument constructor. It stores the passed state manager into that
 * instance's jdoStateManager field, sets its jdoFlags byte to 1 and returns it typed as
 * PersistenceCapable. Unlike the Iona accessor enhancers, this one does not check the superclass,
 * so every enhanced class needs a no-argument constructor it can call.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.BIPUSH;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

public class JdoNewInstance extends BaseByteCodeEnhancer {
	public JdoNewInstance() {
	}

	public void enhance(ClassGen cg, Metadata jdoMetadata) {
		ConstantPoolGen cp = cg.getConstantPool();
		InstructionList il = new InstructionList();
		InstructionFactory factory = new InstructionFactory(cp);

		// The MethodGen is given il while the list is still empty; the instructions are appended
		// afterwards, and the frame sizes are computed only once the list is complete.
		MethodGen mg = new MethodGen(
			Constants.ACC_PUBLIC,
			JDOType.PERSISTENCE_CAPABLE, 
			new Type[] {
				JDOType.STATE_MANAGER
			},
			new String[] {
				"stateManager"
			},
			"jdoNewInstance", 
			cg.getClassName(),
			il,
			cp);

		// NEW followed by DUP leaves two references, so invokespecial <init> consumes one and the
		// other stays on the stack to be stored.
		il.append(factory.createNew(cg.getClassName()));
		il.append(InstructionConstants.DUP);
		il.append(factory.createInvoke(
			cg.getClassName(),
			"<init>",
			Type.VOID, 
			new Type[] {
			},
			Constants.INVOKESPECIAL));
		// Local 2 holds the new object, after this in local 0 and the stateManager argument in
		// local 1, so the method needs 3 locals.
		il.append(InstructionConstants.ASTORE_2);
		il.append(InstructionConstants.ALOAD_2);
		il.append(InstructionConstants.ALOAD_1);
		il.append(factory.createPutField(
			cg.getClassName(),
			"jdoStateManager",
			JDOType.STATE_MANAGER));
		il.append(InstructionConstants.ALOAD_2);
		// BIPUSH pushes the constant as an int; putfield accepts an int-category value for a byte
		// field, which stores the value 1.
		il.append(new BIPUSH((byte) 1));
		il.append(factory.createPutField(
			cg.getClassName(),
			"jdoFlags",
			Type.BYTE));
		il.append(InstructionConstants.ALOAD_2);
		il.append(InstructionFactory.createReturn(JDOType.PERSISTENCE_CAPABLE));

		mg.setMaxLocals();
		mg.setMaxStack();
		cg.addMethod(mg.getMethod());
	}
}
