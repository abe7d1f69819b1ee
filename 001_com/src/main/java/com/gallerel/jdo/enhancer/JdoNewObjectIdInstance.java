/*
 * Adds a public jdoNewObjectIdInstance(String) method that returns a new
 * com.gallerel.jdo.pc.ObjectIdInternalImpl. It builds this object by passing the string argument
 * and the enhanced class's Class object to the (Object, Class) constructor. The
 * ObjectIdInternalImpl class is loaded at enhancement time through classForName and cached in a
 * static field, and only its name goes into the emitted instructions.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;

public class JdoNewObjectIdInstance extends BaseByteCodeEnhancer {
	public JdoNewObjectIdInstance() {
	}

	public void enhance(ClassGen cg, Metadata jdoMetadata) {
		InstructionList il = new InstructionList();
		InstructionFactory factory = new InstructionFactory(cg.getConstantPool());

		// The first evaluation loads and caches the class, so the same lazy expression in the
		// invoke below finds the cache already filled; if loading fails, NoClassDefFoundError
		// propagates and no method is added.
		il.append(factory.createNew((objectIdInternalImplClass == null ? (objectIdInternalImplClass = classForName("com.gallerel.jdo.pc.ObjectIdInternalImpl")) : objectIdInternalImplClass).getName()));
		il.append(InstructionConstants.DUP);
		il.append(InstructionConstants.ALOAD_1);
		// The Class object is pushed after the string argument, matching the constructor's
		// parameter order: Object first, then Class.
		emitLoadClass(cg, new ObjectType(cg.getClassName()), il, factory);
		il.append(factory.createInvoke(
			objectIdInternalImplClass == null ? (objectIdInternalImplClass = classForName("com.gallerel.jdo.pc.ObjectIdInternalImpl")).getName() : objectIdInternalImplClass.getName(),
			"<init>",
			Type.VOID, 
			new Type[] {
				Type.OBJECT,
				JavaType.CLASS
			},
			Constants.INVOKESPECIAL));
		il.append(InstructionFactory.createReturn(Type.OBJECT));

		MethodGen mg = new MethodGen(
			Constants.ACC_PUBLIC,
			Type.OBJECT, 
			new Type[] {
				Type.STRING
			},
			new String[] {
				"str"
			},
			"jdoNewObjectIdInstance", 
			cg.getClassName(),
			il,
			cg.getConstantPool());

		mg.setMaxLocals();
		mg.setMaxStack();
		cg.addMethod(mg.getMethod());
	}

	/**
	 * Stays null until the first enhance call that needs it, then holds the loaded class for all
	 * later calls from any instance.
	 */
	private static Class objectIdInternalImplClass;
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
	 * the same message, so enhance needs no throws clause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
