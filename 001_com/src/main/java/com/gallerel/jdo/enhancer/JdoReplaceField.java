/*
 * Generates jdoReplaceField(int fieldNumber), which sets one persistent field to a value obtained
 * from the state manager. The method subtracts the static jdoInheritedFieldCount from fieldNumber
 * and keeps the result in local 2. A switch on that relative index selects the block that calls
 * the matching replacingXxxField on jdoStateManager and stores the result. When
 * getPersistenceCapableSuperclass is empty, an unmatched index throws JDOFatalInternalException;
 * otherwise a negative index goes to the superclass's jdoReplaceField, and any other unmatched
 * index throws. The switch is inserted last, once its targets exist, and each GOTO is then patched
 * to the single return.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.Field;
import org.apache.bcel.generic.BranchHandle;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.GOTO;
import org.apache.bcel.generic.IFGE;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.SWITCH;
import org.apache.bcel.generic.Type;

public class JdoReplaceField extends BaseByteCodeEnhancer {
	public JdoReplaceField() {
	}

	public void enhance(ClassGen cg, Metadata jdoMetadata) {
		ConstantPoolGen cp = cg.getConstantPool();
		InstructionList il = new InstructionList();
		InstructionFactory factory = new InstructionFactory(cp);

		// The instructions emitted here come before the subtraction below, which reads
		// jdoInheritedFieldCount.
		emitCheckJdoInheritedFieldCountInitialized(cg, il, factory, jdoMetadata);

		il.append(InstructionConstants.ILOAD_1);
		il.append(factory.createGetStatic(
			cg.getClassName(), 
			"jdoInheritedFieldCount", 
			Type.INT));

		// Example: with 2 inherited fields, fieldNumber 2 gives index 0, the first entry of
		// getPersistentFields, while fieldNumber 0 gives -2 and goes to the default.
		il.append(InstructionConstants.ISUB);
		il.append(InstructionConstants.ISTORE_2);

		// This ILOAD_2 pushes the switch key and also serves as the anchor after which the switch
		// is inserted once all targets exist.
		InstructionHandle switchTarget =
			il.append(InstructionConstants.ILOAD_2);

		List fields = getPersistentFields(cg, jdoMetadata);

		// Case values are 0 to n-1 in list order, so the order of getPersistentFields fixes which
		// relative number selects which field; an empty list sends every index to the default.
		int[] match = new int[fields.size()];
		InstructionHandle[] targets = new InstructionHandle[fields.size()];

		Collection jumpToExit = new LinkedList();

		for (int i = 0; i < fields.size(); i++) {
			FieldGen fg = new FieldGen((Field) fields.get(i), cp);

			match[i] = i;
			// DUP keeps one copy of this at the bottom of the stack as putfield's object
			// reference; the other copy is used to read jdoStateManager before this and
			// fieldNumber are pushed as arguments.
			targets[i] = il.append(InstructionConstants.ALOAD_0);
			il.append(InstructionConstants.DUP);
			il.append(factory.createGetField(
				cg.getClassName(),
				"jdoStateManager",
				JDOType.STATE_MANAGER));
			il.append(InstructionConstants.ALOAD_0);
			il.append(InstructionConstants.ILOAD_1);
			// The method-name suffix and the return type both come from the field's type, and the
			// returned value is what putfield stores.
			il.append(factory.createInvoke(
				"javax.jdo.spi.StateManager",
				"replacing" + mapFieldTypeName(fg.getType()) + "Field",
				mapFieldType(fg.getType()),
				new Type[] {
					JDOType.PERSISTENCE_CAPABLE, 
					Type.INT
				},
				Constants.INVOKEINTERFACE));
			// Only the Object variant gets a checkcast, which narrows its Object result to the
			// field's declared type so the following putfield verifies.
			if (mapFieldTypeName(fg.getType()).equals("Object")) {
				il.append(factory.createCast(Type.OBJECT, fg.getType()));
			}
			il.append(factory.createPutField(
				cg.getClassName(), 
				fg.getName(), 
				fg.getType()));
			// The GOTO target is unknown until the return is appended, so each handle is collected
			// and patched afterwards.
			jumpToExit.add(il.append(new GOTO(null)));
		}

		InstructionHandle defaultTarget;
		InstructionHandle exit;

		// With an empty superclass name, the default target throws immediately and no delegation
		// code is emitted.
		if (getPersistenceCapableSuperclass(cg, jdoMetadata).equals("")) {
			defaultTarget = il.append(factory.createNew(JDOType.JDO_FATAL_INTERNAL_EXCEPTION));
			il.append(InstructionConstants.DUP);
			il.append(factory.createInvoke(
				"javax.jdo.JDOFatalInternalException",
				"<init>",
				Type.VOID,
				new Type[] {
				},
				Constants.INVOKESPECIAL));
			il.append(InstructionConstants.ATHROW);
			exit = il.append(InstructionFactory.createReturn(Type.VOID));
		} else {
			// In a subclass a negative index means fieldNumber is below the inherited count, so
			// the original fieldNumber is passed to the superclass's jdoReplaceField through
			// invokespecial; a non-negative unmatched index falls through to the throw.
			defaultTarget = il.append(InstructionConstants.ILOAD_2);
			BranchHandle branchToThrowException =
				il.append(new IFGE(null));
			il.append(InstructionConstants.ALOAD_0);
			il.append(InstructionConstants.ILOAD_1);
			il.append(factory.createInvoke(
				getPersistenceCapableSuperclass(cg, jdoMetadata),
				"jdoReplaceField",
				Type.VOID,
				new Type[] {
					Type.INT
				},
				Constants.INVOKESPECIAL));
			jumpToExit.add(il.append(new GOTO(null)));

			branchToThrowException.setTarget(
				il.append(factory.createNew(JDOType.JDO_FATAL_INTERNAL_EXCEPTION)));
			il.append(InstructionConstants.DUP);
			il.append(factory.createInvoke(
				"javax.jdo.JDOFatalInternalException",
				"<init>", 
				Type.VOID, 
				new Type[] {
				}, 
				Constants.INVOKESPECIAL));
			il.append(InstructionConstants.ATHROW);
			exit = il.append(InstructionFactory.createReturn(Type.VOID));
		}

		// Inserting after the anchor puts the switch directly after the ILOAD_2 that pushes its
		// key.
		il.append(switchTarget, new SWITCH(match, targets, defaultTarget));

		// After patching, every case and the superclass call leave through the one return.
		Iterator i = jumpToExit.iterator();
		while (i.hasNext()) {
			((BranchHandle) i.next()).setTarget(exit);
		}

		MethodGen mg = new MethodGen(
			Constants.ACC_PUBLIC,
			Type.VOID, 
			new Type[] {
				Type.INT
			},
			new String[] {
				"fieldNumber"
			},
			"jdoReplaceField", 
			cg.getClassName(),
			il,
			cp);

		// The locals are this, fieldNumber and the relative index, 3 in all.
		mg.setMaxLocals();
		mg.setMaxStack();
		cg.addMethod(mg.getMethod());
	}
}
