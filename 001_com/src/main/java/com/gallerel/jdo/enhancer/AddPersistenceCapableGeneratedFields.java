/*
 * Enhancer step that adds JDO bookkeeping fields to a class being rewritten with BCEL. Five
 * private static fields go into every class: the inherited field count, field names, field types,
 * field flags and the persistence-capable superclass. Four transient instance fields are added
 * only when metadata names no persistence-capable superclass for the class: a flags byte, a state
 * manager and two Object fields. The same applies when the class has no metadata entry. The fields
 * are only declared; nothing here gives them values.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;

public class AddPersistenceCapableGeneratedFields extends BaseByteCodeEnhancer {
    
    public void enhance(ClassGen cg, Metadata jdoMetadata) {
        // add the following fields to all classes
	FieldGen fg = new FieldGen(Constants.ACC_PRIVATE | Constants.ACC_STATIC, Type.INT,
                        "jdoInheritedFieldCount", cg.getConstantPool());
	cg.addField(fg.getField());

        // Each array type is built with one dimension, for example String[] and Class[].
        fg = new FieldGen(Constants.ACC_PRIVATE | Constants.ACC_STATIC, new ArrayType(Type.STRING,1),
                        "jdoFieldNames", cg.getConstantPool());
	cg.addField(fg.getField());

        fg = new FieldGen(Constants.ACC_PRIVATE | Constants.ACC_STATIC,
                        new ArrayType(new ObjectType("java.lang.Class"),1),
                        "jdoFieldTypes", cg.getConstantPool());
	cg.addField(fg.getField());

        fg = new FieldGen(Constants.ACC_PRIVATE | Constants.ACC_STATIC, new ArrayType(Type.BYTE,1),
                        "jdoFieldFlags", cg.getConstantPool());
	cg.addField(fg.getField());

        fg = new FieldGen(Constants.ACC_PRIVATE | Constants.ACC_STATIC, new ObjectType("java.lang.Class"),
                        "jdoPersistenceCapableSuperclass", cg.getConstantPool());
	cg.addField(fg.getField());
	
	// only add the following if the class doesn't extend a PersistenceCapable class
	if (getPersistenceCapableSuperclass(cg, jdoMetadata).equals(NO_SUPERCLASS)) {

            // first field
	    fg = new FieldGen(Constants.ACC_PROTECTED | Constants.ACC_TRANSIENT,
                        Type.BYTE, "jdoFlags", cg.getConstantPool());
	    // jdoFlags and jdoStateManager are protected and so visible to subclasses, while the two
	    // Object fields below are private.
	    cg.addField(fg.getField());
	
            // second field
	    fg = new FieldGen(Constants.ACC_PROTECTED | Constants.ACC_TRANSIENT,
                        new ObjectType("javax.jdo.spi.StateManager"),
                        "jdoStateManager",
                        cg.getConstantPool());
	    cg.addField(fg.getField());

            // third field
	    fg= new FieldGen(Constants.ACC_PRIVATE | Constants.ACC_TRANSIENT,
                        Type.OBJECT, "jdoIonaObjectKey", cg.getConstantPool());
	    cg.addField(fg.getField());

            // forth field
	    fg = new FieldGen(Constants.ACC_PRIVATE | Constants.ACC_TRANSIENT,
                        Type.OBJECT, "jdoIonaInstance", cg.getConstantPool());
	    cg.addField(fg.getField());
	}
    }

}
