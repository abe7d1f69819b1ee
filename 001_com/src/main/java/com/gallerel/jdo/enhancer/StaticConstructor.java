/*
 * Builds bytecode that fills a persistence-capable class's JDO static fields and registers the
 * class with javax.jdo.spi.JDOImplHelper, then places that code in the class's static initializer.
 * enhance runs the generators in a fixed order on one shared InstructionList: the optional
 * superclass Class, the inherited field count, three index-matched arrays of field names, types
 * and flags, and finally the registerClass call. That call reads those statics back, so it must
 * come last. The code becomes either a new <clinit> or the start of the existing one.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import java.util.List;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.Field;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ANEWARRAY;
import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.BIPUSH;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.ICONST;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.LDC;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.NEWARRAY;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;

/**
 * Sets up the static constructor to register just the persistent fields in the JDO implementation.
 */
public class StaticConstructor extends BaseByteCodeEnhancer
{
	public void enhance(ClassGen cg, Metadata jdoMetadata)
	{
		// il collects the code from every generator, and factory and the appended instructions
		// share cg's constant pool, so the indexes added along the way are valid in the enhanced
		// class.
		InstructionList il = new InstructionList();
		InstructionFactory factory = new InstructionFactory(cg.getConstantPool());

		generateJdoPersistenceCapableSuperclassForStaticConstructor(cg, il, factory, jdoMetadata);
		generateJdoInheritedFieldCount(cg, il, factory, jdoMetadata);
		generateJdoFieldNamesForStaticConstructor(cg, il, factory, jdoMetadata);
		generateJdoFieldTypesForStaticConstructor(cg, il, factory, jdoMetadata);
		generateJdoFieldFlagsForStaticConstructor(cg, il, factory, jdoMetadata);
		generateJdoImplRegistration(cg, il, factory);
		
		// With no existing <clinit> of descriptor ()V, the generated code needs its own void
		// return before it can stand as a method body.
		if(containsStaticConstructor(cg) == null)
		{
			// Inject a new static constructor
			il.append(InstructionFactory.createReturn(Type.VOID));

			MethodGen mg = new MethodGen(Constants.ACC_STATIC, Type.VOID, new Type[0], new String[0], "<clinit>", cg.getClassName(), il, cg.getConstantPool());
			// The local and stack limits must be recomputed after building or merging the code,
			// because the stack holds arrays and the six registerClass arguments.
			mg.setMaxLocals();
			mg.setMaxStack();
			cg.addMethod(mg.getMethod());
		}
		else
		{
			// Inject the code into the existing static constructor
			MethodGen mg = new MethodGen(containsStaticConstructor(cg), cg.getClassName(), cg.getConstantPool());
			// Inserting before the first instruction runs the JDO setup ahead of the class's own
			// static code and reuses that code's existing return, so none is appended on this
			// path.
			mg.getInstructionList().insert(mg.getInstructionList().getStart(), il);
			mg.setMaxLocals();
			mg.setMaxStack();
			// containsStaticConstructor is looked up again here and still finds the original
			// initializer, which replaceMethod swaps for the merged one.
			cg.replaceMethod(containsStaticConstructor(cg), mg.getMethod());
		}
	}

	private Method containsStaticConstructor(ClassGen cg)
	{
		// BCEL's containsMethod returns the matching method, or null when the class has no static
		// initializer.
		return cg.containsMethod("<clinit>", "()V");
	}

	void generateJdoFieldNamesForStaticConstructor(ClassGen cg, InstructionList il, InstructionFactory factory, Metadata jdoMetadata)
	{
		// Each generator calls getPersistentFields on its own, and the names, types and flags
		// arrays are matched by index, so they rely on it giving the same fields in the same order
		// on every call.
		List persistentFields = getPersistentFields(cg, jdoMetadata);

		// create array of strings
		if(persistentFields.size() <= 5)
		{
			// ICONST covers the values -1 to 5, so larger sizes use createConstant, which picks
			// BIPUSH, SIPUSH or LDC to suit the value.
			il.append(new ICONST(persistentFields.size()));
		}
		else
		{
			il.append(factory.createConstant(new Integer(persistentFields.size())));
		}
		// ANEWARRAY pops the size and pushes a new String[] of that length, and the reference
		// stays on the stack through the loop.
		il.append(new ANEWARRAY(cg.getConstantPool().addClass(Type.STRING)));

		// populate array of strings
		for(int i = 0; i < persistentFields.size(); i++)
		{
			// Each round duplicates the array reference and pushes index and value, then AASTORE
			// pops those three, so only the array is left for the final putstatic. With 7 fields,
			// both the size 7 and the index 6 come from createConstant.
			il.append(InstructionConstants.DUP);
			// ICONST takes up to 5, so indexes 0 to 5 use ICONST and 6 and up use createConstant.
			if(i <= 5)
			{
				il.append(new ICONST(i));
			}
			else
			{
				il.append(factory.createConstant(new Integer(i)));
			}
			// The field's simple name is added to the constant pool as a string literal and loaded
			// with LDC.
			il.append(new LDC(cg.getConstantPool().addString(((Field)persistentFields.get(i)).getName())));
			il.append(InstructionConstants.AASTORE);
		}

		// store the array
		il.append(factory.createPutStatic(cg.getClassName(), "jdoFieldNames", new ArrayType(Type.STRING, 1)));
	}
	
	void generateJdoFieldTypesForStaticConstructor(ClassGen cg, InstructionList il, InstructionFactory factory, Metadata jdoMetadata)
	{
		List persistentFields = getPersistentFields(cg, jdoMetadata);

		// create an array
		if(persistentFields.size() <= 5)
		{
			il.append(new ICONST(persistentFields.size()));
		}
		else
		{
			il.append(factory.createConstant(new Integer(persistentFields.size())));
		}
		// The layout matches the names array, but the element type is Class, so the result is a
		// Class[].
		il.append(new ANEWARRAY(cg.getConstantPool().addClass(JavaType.CLASS)));

		// populate the array
		for(int i = 0; i < persistentFields.size(); i++)
		{
			il.append(InstructionConstants.DUP);
			if(i <= 5)
			{
				il.append(new ICONST(i));
			}
			else
			{
				il.append(factory.createConstant(new Integer(i)));
			}
			// for primitive types, use the wrapper's TYPE field
			Type ty = Type.getType(((Field)persistentFields.get(i)).getSignature());
			// The field signature is parsed into a BCEL Type; for example "I" gives Type.INT,
			// which selects Integer.TYPE. Each of the eight primitive types is tested in turn.
			if(ty.equals(Type.BOOLEAN))
			{
				il.append(factory.createGetStatic("java.lang.Boolean", "TYPE", JavaType.CLASS));
			}
			else if(ty.equals(Type.BYTE))
			{
				il.append(factory.createGetStatic("java.lang.Byte", "TYPE", JavaType.CLASS));
			}
			else if(ty.equals(Type.CHAR))
			{
				il.append(factory.createGetStatic("java.lang.Character", "TYPE", JavaType.CLASS));
			}
			else if(ty.equals(Type.DOUBLE))
			{
				il.append(factory.createGetStatic("java.lang.Double", "TYPE", JavaType.CLASS));
			}
			else if(ty.equals(Type.FLOAT))
			{
				il.append(factory.createGetStatic("java.lang.Float", "TYPE", JavaType.CLASS));
			}
			else if(ty.equals(Type.INT))
			{
				il.append(factory.createGetStatic("java.lang.Integer", "TYPE", JavaType.CLASS));
			}
			else if(ty.equals(Type.SHORT))
			{
				il.append(factory.createGetStatic("java.lang.Short", "TYPE", JavaType.CLASS));
			}
			else if(ty.equals(Type.LONG))
			{
				il.append(factory.createGetStatic("java.lang.Long", "TYPE", JavaType.CLASS));
			}
			else
			{
				// Any other signature, whether object or array, goes to the inherited
				// emitLoadClass.
				emitLoadClass(cg, ty, il, factory);
			}
			il.append(InstructionConstants.AASTORE);
		}

		// store the array
		il.append(factory.createPutStatic(cg.getClassName(), "jdoFieldTypes", new ArrayType(JavaType.CLASS, 1)));
	}

	void generateJdoPersistenceCapableSuperclassForStaticConstructor(ClassGen cg, InstructionList il, InstructionFactory factory, Metadata jdoMetadata)
	{
		// An empty superclass name means none is declared, so nothing is emitted and
		// jdoPersistenceCapableSuperclass is not assigned here.
		if(getPersistenceCapableSuperclass(cg, jdoMetadata).equals(""))
		{
			return;
		}

		// The name is fetched a second time and wrapped as an ObjectType so that its Class object
		// is pushed and then stored.
		emitLoadClass(cg, new ObjectType(getPersistenceCapableSuperclass(cg, jdoMetadata)), il, factory);
		il.append(factory.createPutStatic(cg.getClassName(), "jdoPersistenceCapableSuperclass", JavaType.CLASS));
	}

	void generateJdoFieldFlagsForStaticConstructor(ClassGen cg, InstructionList il, InstructionFactory factory, Metadata jdoMetadata)
	{
		List persistentFields = getPersistentFields(cg, jdoMetadata);

		// create an array
		if(persistentFields.size() <= 5)
		{
			il.append(new ICONST(persistentFields.size()));
		}
		else
		{
			il.append(factory.createConstant(new Integer(persistentFields.size())));
		}
		// NEWARRAY builds a primitive byte[], unlike the object arrays of the other generators, so
		// elements are stored with the byte array-store instruction.
		il.append(new NEWARRAY(Type.BYTE));

		// populate the array
		for(int i = 0; i < persistentFields.size(); i++)
		{
			il.append(InstructionConstants.DUP);
			if(i <= 5)
			{
				il.append(new ICONST(i));
			}
			else
			{
				il.append(factory.createConstant(new Integer(i)));
			}
			// Every persistent field gets the same flag value 2, and no per-field metadata is
			// consulted.
			il.append(new ICONST(2));
			il.append(InstructionFactory.createArrayStore(Type.BYTE));
		}

		// store the array
		il.append(factory.createPutStatic(cg.getClassName(), "jdoFieldFlags", new ArrayType(Type.BYTE, 1)));
	}

	// the code generated corresponds to this:
	// JDOImplHelper.registerClass(clazz, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new <this class>());
	void generateJdoImplRegistration(ClassGen cg, InstructionList il, InstructionFactory factory)
	{
		// The signature for the method
		Type[] signature = new Type[] { JavaType.CLASS, new ArrayType(Type.STRING, 1), new ArrayType(JavaType.CLASS, 1), new ArrayType(Type.BYTE, 1), JavaType.CLASS, JDOType.PERSISTENCE_CAPABLE };

		// load the class object
		emitLoadClass(cg, new ObjectType(cg.getClassName()), il, factory);

		// load the static fields
		il.append(factory.createGetStatic(cg.getClassName(), "jdoFieldNames", signature[1]));
		// Reading the statics back in this order keeps the arguments aligned with signature:
		// Class, names, types, flags, superclass.
		il.append(factory.createGetStatic(cg.getClassName(), "jdoFieldTypes", signature[2]));
		il.append(factory.createGetStatic(cg.getClassName(), "jdoFieldFlags", signature[3]));
		il.append(factory.createGetStatic(cg.getClassName(), "jdoPersistenceCapableSuperclass", signature[4]));
		
		// create an instance of this class
		il.append(factory.createNew(cg.getClassName()));
		// NEW followed by DUP leaves one reference for the constructor call and one for the last
		// registerClass argument. The class therefore needs a no-argument constructor, or class
		// initialization fails.
		il.append(InstructionConstants.DUP);
		il.append(factory.createInvoke(cg.getClassName(), "<init>", Type.VOID, new Type[0], Constants.INVOKESPECIAL));

		// invoke JDOImplHelper method
		il.append(factory.createInvoke("javax.jdo.spi.JDOImplHelper", "registerClass", Type.VOID, signature, Constants.INVOKESTATIC));
	}
	
	void generateJdoInheritedFieldCount(ClassGen cg, InstructionList il, InstructionFactory factory, Metadata jdoMetadata)
	{
		if(getPersistenceCapableSuperclass(cg, jdoMetadata).equals(""))
		{
			il.append(InstructionConstants.ICONST_0);
		}
		else
		{
			// this is -1 since the number of fields in the
			// persistence capable superclass is not known here.
			il.append(new ICONST(-1));
		}
		// The pushed value, 0 or -1, is stored into the int static jdoInheritedFieldCount.
		il.append(factory.createPutStatic(cg.getClassName(), "jdoInheritedFieldCount", Type.INT));
	}
}
