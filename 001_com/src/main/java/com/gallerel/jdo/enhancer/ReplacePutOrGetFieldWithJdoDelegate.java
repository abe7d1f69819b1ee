/*
 * Rewrites existing method bodies so that reads and writes of persistent fields become calls to
 * the class's generated static accessor and mutator methods. enhance passes every method with
 * code, except constructors, through handleMethod and replaces it in cg. handleMethod swaps each
 * matching GETFIELD or PUTFIELD in place for an INVOKESTATIC. This works because the static calls
 * pop and push the same stack values as the field instructions they replace.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import java.util.Iterator;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.FieldInstruction;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;
import org.apache.bcel.util.InstructionFinder;

public class ReplacePutOrGetFieldWithJdoDelegate extends PersistenceCapableFieldAccessorOrMutator {

  public ReplacePutOrGetFieldWithJdoDelegate ()
  {
  }

  
  /**
   * Constructors, abstract methods and native methods are left as they are; abstract and native
   * methods have no instruction list to edit.
   */
  public void enhance(ClassGen cg, Metadata jdoMetadata) {
    Method[] methods = cg.getMethods();
    ConstantPoolGen constantPool = cg.getConstantPool();
    for (int i = 0; i < methods.length; i++) {
      if (!methods[i].getName().equals("<init>") && !methods[i].isAbstract() && !methods[i].isNative()) {
        MethodGen method = new MethodGen(methods[i], cg.getClassName(), constantPool);
        cg.replaceMethod(methods[i], handleMethod(cg, method, jdoMetadata));
      }
    }
  }

  /**
   * Edits the method's own instruction list in place, then builds a new Method from it.
   */
  Method handleMethod(ClassGen cg, MethodGen method, Metadata jdoMetadata) {
    ConstantPoolGen constantPool = method.getConstantPool();
    InstructionFactory factory = new InstructionFactory(constantPool);
    InstructionList il = method.getInstructionList();
    InstructionFinder pattern = new InstructionFinder(il);
    Iterator i;

    // replace reads of persistent fields with calls to the static accessor
    i = pattern.search("GETFIELD");
    // Each match holds one handle, because the pattern is a single opcode.
    while (i.hasNext()) {
      InstructionHandle[] match = (InstructionHandle[])i.next();
      for (int j = 0; j < match.length; j++) {
        FieldInstruction instruction = (FieldInstruction)match[j].getInstruction();
        // Only fields owned by the class being enhanced are rewritten. The accessor takes the
        // instance and returns the field's type, the same stack effect as GETFIELD.
        if (instruction.getClassName(constantPool).equals(cg.getClassName()) && isPersistenceCapableField(cg, cg.containsField(instruction.getFieldName(constantPool)), jdoMetadata))
          match[j].setInstruction(factory.createInvoke(method.getClassName(), getPersistenceFieldAccessorMethodName(method, instruction.getFieldName(constantPool)), instruction.getFieldType(constantPool), new Type[]{new ObjectType(method.getClassName())}, Constants.INVOKESTATIC));
      }
    }

    // replace writes of persistent fields with calls to the static mutator
    i = pattern.search("PUTFIELD");
    while (i.hasNext()) {
      InstructionHandle[] match = (InstructionHandle[])i.next();
      for (int j = 0; j < match.length; j++) {
        FieldInstruction instruction = (FieldInstruction)match[j].getInstruction();
        // The mutator takes (instance, value) and returns void, matching what PUTFIELD pops from
        // the stack.
        if (instruction.getClassName(constantPool).equals(cg.getClassName()) && isPersistenceCapableField(cg, cg.containsField(instruction.getFieldName(constantPool)), jdoMetadata))
          match[j].setInstruction(factory.createInvoke(method.getClassName(), getPersistenceFieldMutatorMethodName(method, instruction.getFieldName(constantPool)), Type.VOID, new Type[]{new ObjectType(method.getClassName()), instruction.getFieldType(constantPool)}, Constants.INVOKESTATIC));
      }
    }

    // The returned Method carries every replacement made above.
    return method.getMethod();
  }
}
