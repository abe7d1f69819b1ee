/*
 * Generates jdoProvideField(int fieldNumber), which hands the current value of one persistent
 * field to the state manager. The method subtracts the static jdoInheritedFieldCount from
 * fieldNumber and keeps the result in local 2. A switch on that relative index selects the block
 * that calls the matching providedXxxField on jdoStateManager. When
 * getPersistenceCapableSuperclass is empty, an unmatched index throws JDOFatalInternalException;
 * otherwise a negative index goes to the superclass's jdoProvideField, and any other unmatched
 * index throws. The switch is inserted last, once its targets exist, and every GOTO is then
 * patched to the single return.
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

public class JdoProvideField extends BaseByteCodeEnhancer {
	public JdoProvideField() {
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

		// Example: with 3 inherited fields, fieldNumber 4 gives index 1, the second entry of
		// getPersistentFields, while fieldNumber 1 gives -2.
		il.append(InstructionConstants.ISUB);
		il.append(InstructionConstants.ISTORE_2);

		// This ILOAD_2 pushes the switch key and also serves as the anchor after which the switch
		// is inserted, since its case targets do not exist yet.
		InstructionHandle switchTarget =
			il.append(InstructionConstants.ILOAD_2);

		List fields = getPersistentFields(cg, jdoMetadata);

		// Case values are 0 to n-1 in list order, so the order of getPersistentFields fixes which
		// relative number selects which field; with no persistent fields both arrays are empty and
		// every index reaches the default.
		int[] match = new int[fields.size()];
		InstructionHandle[] targets = new InstructionHandle[fields.size()];

		Collection jumpToExit = new LinkedList();

		for (int i = 0; i < fields.size(); i++) {
			Field f = (Field) fields.get(i);

			match[i] = i;
			// Each case pushes jdoStateManager, this, fieldNumber and the field's value, in the
			// argument order of providedXxxField(PersistenceCapable, int, value).
			targets[i] = il.append(InstructionConstants.ALOAD_0);
			il.append(factory.createGetField(
				cg.getClassName(),
				"jdoStateManager",
				JDOType.STATE_MANAGER));
			il.append(InstructionConstants.ALOAD_0);
			il.append(InstructionConstants.ILOAD_1);
			
			FieldGen fg = new FieldGen(f, cg.getConstantPool());

			il.append(InstructionConstants.ALOAD_0);
			il.append(factory.createGetField(
				cg.getClassName(),
				f.getName(),
				fg.getType()));
			// The method-name suffix and the type of the last parameter both come from the field's
			// type through the two mapping helpers, so they must name a method the state manager
			// interface declares.
			il.append(factory.createInvoke(
				"javax.jdo.spi.StateManager",
				"provided" + mapFieldTypeName(fg.getType()) + "Field",
				Type.VOID, 
				new Type[] {
					JDOType.PERSISTENCE_CAPABLE, 
					Type.INT, 
					mapFieldType(fg.getType()) 
				}, 
				Constants.INVOKEINTERFACE));
			// The GOTO target is unknown until the return is appended, so each handle is collected
			// and patched afterwards.
			jumpToExit.add(il.append(new GOTO(null)));
		}

		InstructionHandle defaultTarget;
		InstructionHandle exit;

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
			// In a subclass the default first tests the index: a negative value means fieldNumber
			// is below the inherited count, so the original fieldNumber is passed to the
			// superclass's jdoProvideField through invokespecial.
			defaultTarget = il.append(InstructionConstants.ILOAD_2);
			BranchHandle branchToThrowException =
				il.append(new IFGE(null));
			il.append(InstructionConstants.ALOAD_0);
			il.append(InstructionConstants.ILOAD_1);
			il.append(factory.createInvoke(
				getPersistenceCapableSuperclass(cg, jdoMetadata),
				"jdoProvideField",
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
		// key; BCEL's SWITCH chooses the table or lookup form from the match values.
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
			"jdoProvideField", 
			cg.getClassName(),
			il,
			cp);

		// The locals are this, fieldNumber and the relative index, 3 in all.
		mg.setMaxLocals();
		mg.setMaxStack();
		cg.addMethod(mg.getMethod());
	}
}
