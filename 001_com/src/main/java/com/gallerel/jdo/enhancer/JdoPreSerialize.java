/*
 * Adds a private final jdoPreSerialize() method to the enhanced class. When jdoStateManager is
 * non-null, the method calls preSerialize(this) on it through javax.jdo.spi.StateManager; when the
 * field is null, it returns at once. Both paths end at the same single return instruction.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.BranchHandle;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.IFNULL;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

public class JdoPreSerialize extends BaseByteCodeEnhancer {
	public JdoPreSerialize() {
	}

	public void enhance(ClassGen cg, Metadata jdoMetadata) {
		InstructionList il = new InstructionList();
		InstructionFactory factory = new InstructionFactory(cg.getConstantPool());

		MethodGen mg = new MethodGen(
			Constants.ACC_PRIVATE | Constants.ACC_FINAL,
			Type.VOID, 
			new Type[] {
			},
			new String[] {
			},
			"jdoPreSerialize", 
			cg.getClassName(),
			il,
			cg.getConstantPool());

		il.append(InstructionConstants.ALOAD_0);
		il.append(factory.createGetField(
			cg.getClassName(),
			"jdoStateManager",
			JDOType.STATE_MANAGER));
		// The branch is created with no target because the return it jumps to is not yet in the
		// list; the handle is kept and its target is set once that return is appended.
		BranchHandle ifNullJumpHandle = il.append(new IFNULL(null));

		// The field is read a second time because the null test consumed the first copy;
		// invokeinterface needs the state manager reference, with this above it as the argument.
		il.append(InstructionConstants.ALOAD_0);
		il.append(factory.createGetField(
			cg.getClassName(),
			"jdoStateManager",
			JDOType.STATE_MANAGER));
		il.append(InstructionConstants.ALOAD_0);
		il.append(factory.createInvoke(
			"javax.jdo.spi.StateManager",
			"preSerialize",
			Type.VOID, 
			new Type[] {
				JDOType.PERSISTENCE_CAPABLE
			},
			Constants.INVOKEINTERFACE));
		// This return is both the fall-through exit after preSerialize and the jump target taken
		// when the state manager is null.
		InstructionHandle branchTarget = il.append(InstructionFactory.createReturn(Type.VOID));

		ifNullJumpHandle.setTarget(branchTarget);

		mg.setMaxLocals();
		mg.setMaxStack();
		cg.addMethod(mg.getMethod());
	}
}
