/*
 * Adds one static setter method to the class under enhancement for each persistent field that the
 * inherited getPersistentFields returns. enhance picks, field by field, which of two BCEL
 * instruction builders to use. Both builders emit the same shape of code: first a guard that
 * writes the field directly and returns, then a path that hands the write to the instance's
 * StateManager. That path gives the StateManager the absolute field number, the current value and
 * the new value. Both builders also append code from emitCheckJdoInheritedFieldCountInitialized
 * after the guard, so jdoInheritedFieldCount is set up before it is read.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import java.util.List;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.Field;
import org.apache.bcel.classfile.FieldOrMethod;
import org.apache.bcel.generic.BIPUSH;
import org.apache.bcel.generic.BranchHandle;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.FieldGenOrMethodGen;
import org.apache.bcel.generic.ICONST;
import org.apache.bcel.generic.IFNE;
import org.apache.bcel.generic.IFNONNULL;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;

public class PersistenceCapableFieldMutator extends PersistenceCapableFieldAccessorOrMutator {

  public PersistenceCapableFieldMutator ()
  {
  }

  public void enhance(ClassGen cg, Metadata jdoMetadata) {
    // A field's position in this list becomes its relative field number, so the list order fixes
    // each field's number in the generated calls.
    List persistentFields = getPersistentFields(cg, jdoMetadata);
    for (int i = 0; i < persistentFields.size(); i++) {
      // Fields in the default fetch group get the jdoFlags-guarded setter; all other fields get
      // the jdoStateManager-guarded one.
      if (PersistentFieldSingleton.getInstance().isPartOfDefaultFetchGroup(cg, (Field)persistentFields.get(i), jdoMetadata))
        persistenceCapableDefaultFetchGroupFieldMutator(cg, (Field)persistentFields.get(i), i, jdoMetadata);
      else
        persistenceCapableFieldMutator(cg, (Field)persistentFields.get(i), i, jdoMetadata);
    }
  }

  /**
   * Emits a static setter taking (instance, newValue) in locals 0 and 1. When the instance has no
   * StateManager it stores newValue straight into the field; otherwise it calls the StateManager's
   * set method.
   */
  void persistenceCapableFieldMutator(ClassGen cg, Field field, int relativeFieldIndex, Metadata jdoMetadata) {

    // Construct instruction list and corresponding constant pool and instruction factory
    InstructionList il = new InstructionList();
    // The factory shares cg's constant pool, so the field and method references it creates resolve
    // inside the class being enhanced.
    InstructionFactory factory = new InstructionFactory(cg.getConstantPool());

    // aload_0
    // getfield        #14; //Field jdoStateManager:Ljavax/jdo/spi/StateManager;
    // ifnonnull       17;
    // aload_0
    // iload_1
    // putfield        #19; //Field age:I
    // return
    // nop
    il.append(InstructionConstants.ALOAD_0);
    il.append(factory.createGetField(cg.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));
    // The branch target is left null here and filled in once the instruction that follows the
    // direct-write return exists.
    BranchHandle branch = il.append(new IFNONNULL(null));
    il.append(InstructionConstants.ALOAD_0);
    FieldGen fg = new FieldGen(field, cg.getConstantPool());
    il.append(InstructionFactory.createLoad(fg.getType(), 1));
    il.append(factory.createPutField(cg.getClassName(), field.getName(), fg.getType()));
    il.append(InstructionFactory.createReturn(Type.VOID));
    // The NOP gives the non-null branch a fixed landing point, ahead of whatever the
    // initialization check appends next.
    branch.setTarget(il.append(InstructionConstants.NOP));

    // make sure jdoInheritedFieldCount is initialized
    emitCheckJdoInheritedFieldCountInitialized(cg, il, factory, jdoMetadata);

    // aload_0
    // getfield        #16; //Field jdoStateManager:Ljavax/jdo/spi/StateManager;
    // aload_0
    // getstatic       #21; //Field jdoInheritedFieldCount:I
    // iconst_3          // or bipush
    // iadd
    // aload_0
    // getfield        #19; //Field age:I
    // aload_1
    // invokeinterface javax/jdo/spi/StateManager.setIntField:(Ljavax/jdo/PersistenceCapable;III)V;
    il.append(InstructionConstants.ALOAD_0);
    il.append(factory.createGetField(cg.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));
    // The stack is built in the order the interface call expects: StateManager receiver, the
    // instance as the PersistenceCapable argument, the field number, the current value, then the
    // new value.
    il.append(InstructionConstants.ALOAD_0);
    il.append(factory.createGetStatic(cg.getClassName(), "jdoInheritedFieldCount", Type.INT));
    // ICONST only covers 0 to 5; larger indices use createConstant, which picks BIPUSH, SIPUSH or
    // LDC to suit the value, so an index above 127 keeps its value.
    if (relativeFieldIndex <= 5)
      il.append(new ICONST(relativeFieldIndex));
    else
      il.append(factory.createConstant(new Integer(relativeFieldIndex)));
    // The absolute field number is the inherited count plus the relative index; for example, 2
    // inherited fields and relative index 3 give 5.
    il.append(InstructionConstants.IADD);
    il.append(InstructionConstants.ALOAD_0);
    il.append(factory.createGetField(cg.getClassName(), field.getName(), fg.getType()));
    // createLoad picks the load opcode for the field's type, so a long or double newValue is read
    // from its two-slot local starting at 1.
    il.append(InstructionFactory.createLoad(fg.getType(), 1));

    // cater for setObjectField as well!
    if (mapFieldTypeName(fg).equals("Object"))
      il.append(factory.createInvoke("javax.jdo.spi.StateManager", "set"+mapFieldTypeName(fg)+"Field", Type.VOID, new Type[]{JDOType.PERSISTENCE_CAPABLE, Type.INT, Type.OBJECT, Type.OBJECT}, Constants.INVOKEINTERFACE));
    else
      il.append(factory.createInvoke("javax.jdo.spi.StateManager", "set"+mapFieldTypeName(fg)+"Field", Type.VOID, new Type[]{JDOType.PERSISTENCE_CAPABLE, Type.INT, fg.getType(), fg.getType()}, Constants.INVOKEINTERFACE));
    il.append(InstructionFactory.createReturn(Type.VOID));

    // The parameters are named after the lowercased class name and newValue. The method name comes
    // from getPersistenceFieldMutatorMethodName, so it must match the name the call sites are
    // rewritten to invoke.
    MethodGen mg = new MethodGen(Constants.ACC_STATIC, Type.VOID, new Type[]{new ObjectType(cg.getClassName()), fg.getType()}, new String[]{getClassName(cg).toLowerCase(), "newValue"}, getPersistenceFieldMutatorMethodName(cg, fg), cg.getClassName(), il, cg.getConstantPool());
    // Limits are computed from the finished instruction list and must be set before getMethod
    // builds the method.
    mg.setMaxLocals();
    mg.setMaxStack();
    cg.addMethod(mg.getMethod());
  }

  /**
   * Same output as persistenceCapableFieldMutator except for the guard: it tests the byte jdoFlags
   * field instead of jdoStateManager. When jdoFlags is zero the value is written directly; any
   * non-zero value sends the write through the StateManager.
   */
  void persistenceCapableDefaultFetchGroupFieldMutator(ClassGen cg, Field field, int relativeFieldIndex, Metadata jdoMetadata) {

    // Construct instruction list and corresponding constant pool and instruction factory
    InstructionList il = new InstructionList();
    InstructionFactory factory = new InstructionFactory(cg.getConstantPool());

    // aload_0
    // getfield        #14; //Field jdoFlags:byte;
    // ifne            19;
    // aload_0
    // iload_1
    // putfield     #19;  //Field age:I;
    // return
    // nop
    il.append(InstructionConstants.ALOAD_0);
    il.append(factory.createGetField(cg.getClassName(), "jdoFlags", Type.BYTE));
    BranchHandle branch = il.append(new IFNE(null));
    il.append(InstructionConstants.ALOAD_0);
    FieldGen fg = new FieldGen(field, cg.getConstantPool());
    il.append(InstructionFactory.createLoad(fg.getType(), 1));
    il.append(factory.createPutField(cg.getClassName(), field.getName(), fg.getType()));
    il.append(InstructionFactory.createReturn(Type.VOID));
    branch.setTarget(il.append(InstructionConstants.NOP));

    // make sure jdoInheritedFieldCount is initialized
    emitCheckJdoInheritedFieldCountInitialized(cg, il, factory, jdoMetadata);

    // aload_0
    // getfield        #16; //Field jdoStateManager:Ljavax/jdo/spi/StateManager;
    // aload_0
    // getstatic       #21; //Field jdoInheritedFieldCount:I
    // iconst_3          // or bipush
    // iadd
    // aload_0
    // getfield        #19; //Field age:I
    // aload_1
    // invokeinterface javax/jdo/spi/StateManager.setIntField:(Ljavax/jdo/PersistenceCapable;III)V;
    il.append(InstructionConstants.ALOAD_0);
    il.append(factory.createGetField(cg.getClassName(), "jdoStateManager", JDOType.STATE_MANAGER));
    il.append(InstructionConstants.ALOAD_0);
    il.append(factory.createGetStatic(cg.getClassName(), "jdoInheritedFieldCount", Type.INT));
    // Same constant choice as in persistenceCapableFieldMutator: ICONST for 0 to 5, createConstant
    // above.
    if (relativeFieldIndex <= 5)
      il.append(new ICONST(relativeFieldIndex));
    else
      il.append(factory.createConstant(new Integer(relativeFieldIndex)));
    il.append(InstructionConstants.IADD);
    il.append(InstructionConstants.ALOAD_0);
    il.append(factory.createGetField(cg.getClassName(), field.getName(), fg.getType()));
    il.append(InstructionFactory.createLoad(fg.getType(), 1));

    // cater for setObjectField as well!
    if (mapFieldTypeName(fg).equals("Object"))
      il.append(factory.createInvoke("javax.jdo.spi.StateManager", "set"+mapFieldTypeName(fg)+"Field", Type.VOID, new Type[]{JDOType.PERSISTENCE_CAPABLE, Type.INT, Type.OBJECT, Type.OBJECT}, Constants.INVOKEINTERFACE));
    else
      il.append(factory.createInvoke("javax.jdo.spi.StateManager", "set"+mapFieldTypeName(fg)+"Field", Type.VOID, new Type[]{JDOType.PERSISTENCE_CAPABLE, Type.INT, fg.getType(), fg.getType()}, Constants.INVOKEINTERFACE));
    il.append(InstructionFactory.createReturn(Type.VOID));

    MethodGen mg = new MethodGen(Constants.ACC_STATIC, Type.VOID, new Type[]{new ObjectType(cg.getClassName()), fg.getType()}, new String[]{getClassName(cg).toLowerCase(), "newValue"}, getPersistenceFieldMutatorMethodName(cg, fg), cg.getClassName(), il, cg.getConstantPool());
    mg.setMaxLocals();
    mg.setMaxStack();
    cg.addMethod(mg.getMethod());
  }
}
