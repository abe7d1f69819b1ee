package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import java.util.List;

import org.apache.bcel.classfile.Field;
import org.apache.bcel.generic.BIPUSH;
import org.apache.bcel.generic.BranchHandle;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.ICONST;
import org.apache.bcel.generic.IFEQ;
import org.apache.bcel.generic.IFGT;
import org.apache.bcel.generic.IFNONNULL;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.ObjectType;

/**
  Adds a static accessor method for each persistent field, e.g.

  jdoGet<Class><Field>(<Class> instance)
*/

public class PersistenceCapableFieldAccessor extends PersistenceCapableFieldAccessorOrMutator
{
    /**
     * The list position i becomes the field's relative index, so accessor numbering follows the
     * order of getPersistentFields.
     */
    public void enhance(ClassGen cg, Metadata jdoMetadata)
    {
        List persistentFields = getPersistentFields(cg, jdoMetadata);

        for(int i = 0; i < persistentFields.size(); ++i)
        {
            // Default fetch group fields get an extra jdoFlags check before the state manager is
            // consulted.
            if(PersistentFieldSingleton.getInstance().isPartOfDefaultFetchGroup(cg, (Field)persistentFields.get(i), jdoMetadata))
            {
                persistenceCapableDefaultFetchGroupFieldAccessor(cg, (Field)persistentFields.get(i), i, jdoMetadata);
            }
            else
            {
                persistenceCapableFieldAccessor(cg, (Field)persistentFields.get(i), i, jdoMetadata);
            }
        }
    }

    /**
     * Builds a static jdoGet accessor for a non-default-fetch-group field: with no state manager
     * it reads the field directly; otherwise it reads the field directly when isLoaded is true and
     * calls the state manager's get...Field when it is false.
     */
    void persistenceCapableFieldAccessor(ClassGen cg, Field field, int relativeFieldIndex, Metadata jdoMetadata)
    {
        InstructionList il = new InstructionList();
        InstructionFactory factory = new InstructionFactory(cg.getConstantPool());

        // Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // JDO STATE MANAGER OBJECT REFERENCE
        il.append(factory.createGetField(cg.getClassName(),
                "jdoStateManager",
                JDOType.STATE_MANAGER));

        // <Branch Instruction> || <Branch Instruction> Java Object Reference
        BranchHandle ifJdoStateManagerNonNullBranchHandle = il.append(new IFNONNULL(null));

        // Transient path: no state manager, so the raw field value is returned.
        il.append(InstructionConstants.ALOAD_0);
        FieldGen fieldGen = new FieldGen(field, cg.getConstantPool());
        il.append(factory.createGetField(cg.getClassName(), field.getName(), fieldGen.getType()));
        il.append(InstructionFactory.createReturn(fieldGen.getType()));

        // The NOP gives the branch a fixed target ahead of the code that
        // emitCheckJdoInheritedFieldCountInitialized appends.
        ifJdoStateManagerNonNullBranchHandle.setTarget(il.append(InstructionConstants.NOP));

        // Ensure jdoInheritedFieldCount is initialized
        emitCheckJdoInheritedFieldCountInitialized(cg, il, factory, jdoMetadata);

        // Java Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // JDO STATE MANAGER OBJECT REFERENCE || Java Object Reference, JDO STATE MANAGER OBJECT REFERENCE
        il.append(factory.createGetField(cg.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        il.append(factory.createGetStatic(cg.getClassName(), "jdoInheritedFieldCount", org.apache.bcel.generic.Type.INT));

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        if(relativeFieldIndex <= 5)
        {
            // ICONST encodes only the constants -1 to 5, so larger indexes need a wider push.
            il.append(new ICONST(relativeFieldIndex));
        }
        else
        {
            // createConstant picks BIPUSH, SIPUSH or LDC to suit the value, so an index above 127
            // keeps its value; for example, 130 stays 130.
            il.append(factory.createConstant(new Integer(relativeFieldIndex)));
        }

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        il.append(InstructionConstants.IADD);

        // Java boolean
        il.append(factory.createInvoke("javax.jdo.spi.StateManager",
                                        "isLoaded",
                                        org.apache.bcel.generic.Type.BOOLEAN,
                                        new org.apache.bcel.generic.Type[] {JDOType.PERSISTENCE_CAPABLE,
                                                            org.apache.bcel.generic.Type.INT},
                                        org.apache.bcel.Constants.INVOKEINTERFACE));

        // Java Object Reference || <BranchInstruction>
        BranchHandle ifInstanceFieldIsLoadedBranchHandle = il.append(new IFEQ(null));

        // Java Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // Java instance variable
        il.append(factory.createGetField(cg.getClassName(), field.getName(), fieldGen.getType()));

        // Java instance variable
        il.append(InstructionFactory.createReturn(fieldGen.getType()));

        // Java Object Reference
        ifInstanceFieldIsLoadedBranchHandle.setTarget(il.append(InstructionConstants.ALOAD_0));

        // JDO STATE MANAGER OBJECT REFERENCE || Java Object Reference, JDO STATE MANAGER OBJECT REFERENCE
        il.append(factory.createGetField(cg.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        il.append(factory.createGetStatic(cg.getClassName(), "jdoInheritedFieldCount", org.apache.bcel.generic.Type.INT));

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        if(relativeFieldIndex <= 5)
        {
            il.append(new ICONST(relativeFieldIndex));
        }
        else
        {
            il.append(factory.createConstant(new Integer(relativeFieldIndex)));
        }

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        il.append(InstructionConstants.IADD);

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int, Java Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int, Java instance variable
        il.append(factory.createGetField(cg.getClassName(), field.getName(), fieldGen.getType()));

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int, Java instance variable
        if(mapFieldTypeName(fieldGen).equals("Object"))
        {
            il.append(factory.createInvoke("javax.jdo.spi.StateManager", "get" + mapFieldTypeName(fieldGen) + "Field",
                org.apache.bcel.generic.Type.OBJECT, new org.apache.bcel.generic.Type[] {JDOType.PERSISTENCE_CAPABLE,
                                                                     org.apache.bcel.generic.Type.INT,
                                                                     org.apache.bcel.generic.Type.OBJECT}, org.apache.bcel.Constants.INVOKEINTERFACE));

            // getObjectField returns Object, so the result is cast back to the declared reference
            // type before the typed return.
            il.append(factory.createCheckCast((org.apache.bcel.generic.ReferenceType)fieldGen.getType()));
        }
        else
        {
            // For primitive and other mapped types, the state manager method is called with the
            // field's own type as both parameter and result.
            il.append(factory.createInvoke("javax.jdo.spi.StateManager", "get" + mapFieldTypeName(fieldGen) + "Field",
                fieldGen.getType(), new org.apache.bcel.generic.Type[] {JDOType.PERSISTENCE_CAPABLE,
                                                                     org.apache.bcel.generic.Type.INT,
                                                                     fieldGen.getType()}, org.apache.bcel.Constants.INVOKEINTERFACE));
        }

        // Java instance variable
        il.append(InstructionFactory.createReturn(fieldGen.getType()));

        // Static method whose single parameter is the instance, so ALOAD_0 throughout the body
        // refers to that instance, not to this.
        MethodGen mg = new MethodGen(org.apache.bcel.Constants.ACC_STATIC,
                                     fieldGen.getType(),
                                     new org.apache.bcel.generic.Type[] {new ObjectType(cg.getClassName())},
                                     new String[] { getClassName(cg).toLowerCase() },
                                     getPersistenceFieldAccessorMethodName(cg, fieldGen),
                                     cg.getClassName(),
                                     il,
                                     cg.getConstantPool());
        mg.setMaxLocals();
        mg.setMaxStack();

        cg.addMethod(mg.getMethod());
    }

    /**
     * As persistenceCapableFieldAccessor, but a jdoFlags value of zero or less returns the field
     * directly before the state manager is checked; only a positive value goes on to the state
     * manager.
     */
    void persistenceCapableDefaultFetchGroupFieldAccessor(ClassGen cg, Field field, int relativeFieldIndex, Metadata jdoMetadata)
    {
        InstructionList il = new InstructionList();
        InstructionFactory factory = new InstructionFactory(cg.getConstantPool());

        // Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // byte
        il.append(factory.createGetField(cg.getClassName(), "jdoFlags", org.apache.bcel.generic.Type.BYTE));

        // <BranchInstruction>
        BranchHandle ifJdoFlagsGtZeroBranchHandle = il.append(new IFGT(null));

        // This is the jdoFlags <= 0 path, where the raw field value is returned.
        il.append(InstructionConstants.ALOAD_0);
        FieldGen fieldGen = new FieldGen(field, cg.getConstantPool());
        il.append(factory.createGetField(cg.getClassName(), field.getName(), fieldGen.getType()));
        il.append(InstructionFactory.createReturn(fieldGen.getType()));

        // Object Reference
        ifJdoFlagsGtZeroBranchHandle.setTarget(il.append(InstructionConstants.ALOAD_0));

        // JDO STATE MANAGER OBJECT REFERENCE || Java Object Reference, JDO STATE MANAGER OBJECT REFERENCE
        il.append(factory.createGetField(cg.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));

        // Java Object Reference || <BranchInstruction>
        BranchHandle ifJdoStateManagerNonNullBranchHandle = il.append(new IFNONNULL(null));

        il.append(InstructionConstants.ALOAD_0);
        // Recreates the same FieldGen; the later getfield and invoke use this second instance.
        fieldGen = new FieldGen(field, cg.getConstantPool());
        il.append(factory.createGetField(cg.getClassName(), field.getName(), fieldGen.getType()));
        il.append(InstructionFactory.createReturn(fieldGen.getType()));

        ifJdoStateManagerNonNullBranchHandle.setTarget(il.append(InstructionConstants.NOP));

        // Ensure jdoInheritedFieldCount is initialized
        emitCheckJdoInheritedFieldCountInitialized(cg, il, factory, jdoMetadata);

        // Java Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // JDO STATE MANAGER OBJECT REFERENCE || Java Object Reference, JDO STATE MANAGER OBJECT REFERENCE
        il.append(factory.createGetField(cg.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        il.append(factory.createGetStatic(cg.getClassName(), "jdoInheritedFieldCount", org.apache.bcel.generic.Type.INT));

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        if(relativeFieldIndex <= 5)
        {
            il.append(new ICONST(relativeFieldIndex));
        }
        else
        {
            il.append(factory.createConstant(new Integer(relativeFieldIndex)));
        }

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        il.append(InstructionConstants.IADD);

        // Java boolean
        il.append(factory.createInvoke("javax.jdo.spi.StateManager",
                                        "isLoaded",
                                        org.apache.bcel.generic.Type.BOOLEAN,
                                        new org.apache.bcel.generic.Type[] {JDOType.PERSISTENCE_CAPABLE,
                                                            org.apache.bcel.generic.Type.INT},
                                        org.apache.bcel.Constants.INVOKEINTERFACE));


        // Java Object Reference || <BranchInstruction>
        BranchHandle ifInstanceFieldIsLoadedBranchHandle = il.append(new IFEQ(null));

        // Java Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // Java instance variable
        il.append(factory.createGetField(cg.getClassName(), field.getName(), fieldGen.getType()));

        // Java instance variable
        il.append(InstructionFactory.createReturn(fieldGen.getType()));

        // Java Object Reference || <BranchInstruction> Java Object Reference
        ifInstanceFieldIsLoadedBranchHandle.setTarget(il.append(InstructionConstants.ALOAD_0));

        // JDO STATE MANAGER OBJECT REFERENCE || Java Object Reference, JDO STATE MANAGER OBJECT REFERENCE
        il.append(factory.createGetField(cg.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        il.append(factory.createGetStatic(cg.getClassName(), "jdoInheritedFieldCount", org.apache.bcel.generic.Type.INT));

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        if(relativeFieldIndex <= 5)
        {
            // The relative index is added to jdoInheritedFieldCount to form the absolute field
            // number; for example, 3 inherited fields plus relative index 2 gives 5.
            il.append(new ICONST(relativeFieldIndex));
        }
        else
        {
            il.append(factory.createConstant(new Integer(relativeFieldIndex)));
        }

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int
        il.append(InstructionConstants.IADD);

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int, Java Object Reference
        il.append(InstructionConstants.ALOAD_0);

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int, Java instance variable
        il.append(factory.createGetField(cg.getClassName(), field.getName(), fieldGen.getType()));

        // JDO STATE MANAGER OBJECT REFERENCE, Java Object Reference, int, Java instance variable
        if(mapFieldTypeName(fieldGen).equals("Object"))
        {
            // The method name is get plus the mapped type name plus Field; for example, a mapped
            // name of Object yields getObjectField.
            il.append(factory.createInvoke("javax.jdo.spi.StateManager", "get" + mapFieldTypeName(fieldGen) + "Field",
                org.apache.bcel.generic.Type.OBJECT, new org.apache.bcel.generic.Type[] {JDOType.PERSISTENCE_CAPABLE,
                                                                     org.apache.bcel.generic.Type.INT,
                                                                     org.apache.bcel.generic.Type.OBJECT}, org.apache.bcel.Constants.INVOKEINTERFACE));

            il.append(factory.createCheckCast((org.apache.bcel.generic.ReferenceType)fieldGen.getType()));
        }
        else
        {
            il.append(factory.createInvoke("javax.jdo.spi.StateManager", "get" + mapFieldTypeName(fieldGen) + "Field",
                fieldGen.getType(), new org.apache.bcel.generic.Type[] {JDOType.PERSISTENCE_CAPABLE,
                                                                     org.apache.bcel.generic.Type.INT,
                                                                     fieldGen.getType()}, org.apache.bcel.Constants.INVOKEINTERFACE));
        }

        // Java instance variable
        il.append(InstructionFactory.createReturn(fieldGen.getType()));

        // The accessor has package access because only ACC_STATIC is set.
        MethodGen mg = new MethodGen(org.apache.bcel.Constants.ACC_STATIC,
                                     fieldGen.getType(),
                                     new org.apache.bcel.generic.Type[] {new ObjectType(cg.getClassName())},
                                     new String[] { getClassName(cg).toLowerCase() },
                                     getPersistenceFieldAccessorMethodName(cg, fieldGen),
                                     cg.getClassName(),
                                     il,
                                     cg.getConstantPool());

        mg.setMaxLocals();
        mg.setMaxStack();

        cg.addMethod(mg.getMethod());
    }
}
