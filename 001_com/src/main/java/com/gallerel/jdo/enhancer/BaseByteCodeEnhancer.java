/*
 * Shared base for enhancer steps. It provides a no-op enhance and helpers that look up a class's
 * persistence-capable superclass in metadata and hand persistent-field questions to
 * PersistentFieldSingleton. Other helpers map field types to the primitive, String or Object
 * categories and their capitalised names. The emit methods append BCEL instructions to a caller's
 * InstructionList. emitLoadClass adds a static Class cache field when it is missing and calls the
 * class's static class$(String) method, which ClassDollar generates.
 * emitCheckJdoInheritedFieldCountInitialized uses the jdoInheritedFieldCount field that
 * AddPersistenceCapableGeneratedFields adds.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;
import com.gallerel.jdo.enhancer.metadata.NoSuchException;

import java.util.List;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.Field;
import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.BasicType;
import org.apache.bcel.generic.BranchHandle;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.GOTO;
import org.apache.bcel.generic.IFNONNULL;
import org.apache.bcel.generic.IF_ICMPNE;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionFactory;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.LDC;
import org.apache.bcel.generic.Type;

public class BaseByteCodeEnhancer implements ByteCodeEnhancer {

    /**
     * Marker returned for "no persistence-capable superclass" and compared with equals by the
     * callers.
     */
    final String NO_SUPERCLASS = "";

    public void enhance(ClassGen cg, Metadata jdoMetadata) {
    }

    public String getPersistenceCapableSuperclass(ClassGen cg, Metadata jdoMetadata) {
	// Returns the superclass name recorded in metadata for cg, or NO_SUPERCLASS when the lookup
	// throws NoSuchException.
	try {
            return jdoMetadata.getClassMetadata(cg.getClassName()).getPersistenceCapableSuperclass();
	} catch (NoSuchException ex) {
	    return NO_SUPERCLASS;
	}
    }

    public boolean isPersistenceCapableField(ClassGen classGen, Field field, Metadata jdoMetadata) {
        return PersistentFieldSingleton.getInstance().isPersistenceCapableField
            (classGen, field, jdoMetadata);
    }

    // return List<Field>
    public List getPersistentFields(ClassGen classGen, Metadata jdoMetadata) {
        return PersistentFieldSingleton.getInstance().getPersistentFields(classGen, jdoMetadata);
    }

    // map the actual field type to one of the supported field types:
    // the primitive type itself, STRING, or OBJECT
    public Type mapFieldType(Type type) {

        // The eight primitive types are returned unchanged, and String stays String; everything
        // else, including arrays and other classes, becomes Type.OBJECT.
        if (type.equals(Type.BOOLEAN) || type.equals(Type.CHAR) ||
            type.equals(Type.BYTE) || type.equals(Type.SHORT) || type.equals(Type.INT) ||
            type.equals(Type.LONG) || type.equals(Type.FLOAT) || type.equals(Type.DOUBLE))
            return type;
        else if (type.equals(Type.STRING))
            return Type.STRING;
        else 
            return Type.OBJECT;
    }

    public String mapFieldTypeName(FieldGen fieldGen) {
        return mapFieldTypeName(fieldGen.getType());
    }

    public String mapFieldTypeName(Type type) {
        // Uses the same categories as mapFieldType, so int gives "Int", boolean gives "Boolean",
        // String gives "String", and any other type gives "Object".
        if (type.equals(Type.BOOLEAN) || type.equals(Type.CHAR) ||
            type.equals(Type.BYTE) || type.equals(Type.SHORT) || type.equals(Type.INT) ||
            type.equals(Type.LONG) || type.equals(Type.FLOAT) || type.equals(Type.DOUBLE))
            return this.capitalize(type.toString());
        else if (type.equals(Type.STRING))
            return "String";
        else 
            return "Object";
    }
    
    public String capitalize(String s) {
        // Uppercases the first character and lowercases the rest, e.g. "double" becomes "Double";
        // s must be non-empty or substring throws.
        return new StringBuffer().append(s.substring(0,1).toUpperCase()).append
            (s.substring(1).toLowerCase()).toString();
    }
    
	// Emits code that loads the Class object for the given type,
	// caching it in a static class$/array$ field.
	public void emitLoadClass(ClassGen cg, Type ty, InstructionList il, InstructionFactory factory) {
        String fieldName;
        String fieldTypeName;
        if (ty instanceof ArrayType) {
            // For object elements, the element class is loaded first and then popped, which also
            // creates that element's cache field.
            if (!(((ArrayType)ty).getBasicType() instanceof BasicType)) {
                emitLoadClass(cg, ((ArrayType)ty).getBasicType(), il, factory);
                il.append(InstructionFactory.createPop(JavaType.CLASS.getSize()));
            }
            // The field name is taken from the signature without "[L" and ";", e.g.
            // [Ljava/lang/String; gives array$java$lang$String, or without "[" for a primitive
            // array, e.g. [B gives array$B. This assumes a one-dimensional array.
            String sig = ty.getSignature().replace('/', '$');
            fieldName = "array$" 
                    + (sig.endsWith(";") ? sig.substring(2, sig.length()-1) : sig.substring(1));
            // For arrays the load name is the signature with dots, e.g. [Ljava.lang.String;, which
            // is the form Class.forName accepts for array classes.
            fieldTypeName = ty.getSignature().replace('/', '.');                  
        } else {
            // For a plain class, dots become dollars, e.g. java.lang.String gives the field
            // class$java$lang$String and the load name java.lang.String.
            fieldName = "class$" + ty.toString().replace('.', '$');
            fieldTypeName = ty.toString().replace('/', '.');
        }
        // The cache field is added only once per class, so repeated calls for the same type share
        // one field.
        if (cg.containsField(fieldName) == null) {
            FieldGen classDotFg =  new FieldGen(Constants.ACC_STATIC,
                            JavaType.CLASS, fieldName, cg.getConstantPool());
            cg.addField(classDotFg.getField());
        }
        // The emitted code reads the cache; if it is null, it loads the class through class$,
        // stores a copy with DUP and putstatic, and jumps to the end; otherwise it reads the cache
        // again. Either path leaves exactly one Class on the stack.
        il.append(factory.createGetStatic(cg.getClassName(), fieldName, JavaType.CLASS));

        BranchHandle ifnonnulllhs = il.append(new IFNONNULL(null));
        il.append(new LDC(cg.getConstantPool().addString(fieldTypeName)));
        il.append(factory.createInvoke(cg.getClassName(), "class$", JavaType.CLASS, new Type[] {Type.STRING}, Constants.INVOKESTATIC));

        il.append(InstructionConstants.DUP);
        il.append(factory.createPutStatic(cg.getClassName(), fieldName, JavaType.CLASS));
        BranchHandle gotolhs = il.append(new GOTO(null));
        ifnonnulllhs.setTarget(il.append(factory.createGetStatic(cg.getClassName(), fieldName, JavaType.CLASS)));

        // The NOP only gives the GOTO a target after the reload branch.
        gotolhs.setTarget(il.append(InstructionConstants.NOP));
    }
    
    public void emitCheckJdoInheritedFieldCountInitialized(ClassGen cg, InstructionList il, 
                                                     InstructionFactory factory,
                                                     Metadata jdoMetadata) {
        
        // Classes with no persistence-capable superclass get no instructions, since only
        // subclasses inherit a field count.
        if (getPersistenceCapableSuperclass(cg, jdoMetadata).equals(NO_SUPERCLASS))
            // not a subclass of persistent-capable, return
            return;
        
        // if (jdoInheritedFieldCount == -1)
        //    jdoInheritedFieldCount = SuperClass.jdoGetManagedFieldCount();
        
        // if (jdoInheritedFieldCount == -1)
        il.append(factory.createGetStatic(cg.getClassName(), "jdoInheritedFieldCount", Type.INT));
        il.append(InstructionConstants.ICONST_M1);

        // Compares the count with -1 and jumps past the assignment when they differ, so the
        // superclass's jdoGetManagedFieldCount is called only while the count is still -1.
        BranchHandle ificmpeqlhs = il.append(new IF_ICMPNE(null));

        // now jdoInheritedFieldCount = SuperClass.jdoGetManagedFieldCount();
        il.append(factory.createInvoke(getPersistenceCapableSuperclass(cg,jdoMetadata), "jdoGetManagedFieldCount", Type.INT, new Type[] {}, Constants.INVOKESTATIC));
        il.append(factory.createPutStatic(cg.getClassName(), "jdoInheritedFieldCount", Type.INT));
        
        // The NOP is the jump target that ends the emitted check.
        ificmpeqlhs.setTarget(il.append(InstructionConstants.NOP));
    }
    
    String getClassName(ClassGen cg) {
        // Returns the simple name after the last dot, e.g. com.acme.Item gives Item, and returns
        // names with no package unchanged.
        if (cg.getClassName().indexOf('.') == -1)
            return cg.getClassName();
        else
            return cg.getClassName().substring(cg.getClassName().lastIndexOf('.') + 1);
    }
    
}
