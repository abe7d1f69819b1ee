package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.FieldMetadata;
import com.gallerel.jdo.enhancer.metadata.IdentityType;
import com.gallerel.jdo.enhancer.metadata.Metadata;
import com.gallerel.jdo.enhancer.metadata.NoSuchClassException;
import com.gallerel.jdo.enhancer.metadata.NoSuchException;
import com.gallerel.jdo.enhancer.metadata.NoSuchPackageException;
import com.gallerel.jdo.enhancer.metadata.PersistenceModifier;
import com.gallerel.jdo.enhancer.metadata.TriState;

import java.util.LinkedList;
import java.util.List;

import org.apache.bcel.classfile.Field;
import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.BasicType;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;

/**
 * Decides which fields are persistent and which belong to the default fetch group, from metadata
 * first and from the field's type otherwise.
 */
public class PersistentField {

  public PersistentField() {
  }

  /**
   * Arrays are judged by their element type, so int[] and String[] count as persistent.
   */
  public boolean isPersistent(Type ty) {
    try {
    if (ty instanceof ArrayType)
      return isPersistent(((ArrayType)ty).getBasicType());
    else
    if (ty instanceof BasicType)
      return true;
    else {
      // Any non-array, non-basic type is assumed to be an ObjectType here; the cast would fail
      // otherwise.
      ObjectType ot = (ObjectType)ty;
      return    ot.isCastableTo(JavaWrapper.BOOLEAN)
             || ot.isCastableTo(JavaWrapper.BYTE)
             || ot.isCastableTo(JavaWrapper.SHORT)
             || ot.isCastableTo(JavaWrapper.INTEGER)
             || ot.isCastableTo(JavaWrapper.LONG)
             || ot.isCastableTo(JavaWrapper.CHARACTER)
             || ot.isCastableTo(JavaWrapper.FLOAT)
             || ot.isCastableTo(JavaWrapper.DOUBLE)
             || ot.isCastableTo(JavaUtil.LOCALE)
             || ot.isCastableTo(Type.STRING)
             || ot.isCastableTo(JavaMath.BIG_DECIMAL)
             || ot.isCastableTo(JavaMath.BIG_INTEGER)
             || ot.isCastableTo(JavaUtil.DATE)
             || ot.isCastableTo(JavaUtil.LIST)
             || ot.isCastableTo(JavaUtil.MAP)
             || ot.isCastableTo(JavaUtil.SET)
             || ot.isCastableTo(JavaUtil.COLLECTION)
             || ot.isCastableTo(JDOType.PERSISTENCE_CAPABLE)
             ;
    }
     } catch ( NullPointerException ex ) {
        // Prints the type that caused the failure, then rethrows so the caller still sees the
        // exception.
        System.out.println("ot: " + ty);
        throw ex;
     } catch ( ClassNotFoundException ex ) {
        throw new NoClassDefFoundError(ex.getMessage());
     }
  }

  public boolean isPersistentOrTransactional(FieldMetadata meta) {
    return meta.getPersistenceModifier().equals(PersistenceModifier.PERSISTENT) 
         || meta.getPersistenceModifier().equals(PersistenceModifier.TRANSACTIONAL);
  }

  public boolean isNone(FieldMetadata meta) {
    return meta.getPersistenceModifier().equals(PersistenceModifier.NONE);
  }

  public boolean isPrimaryKey(FieldMetadata meta) {
    return meta.getClassMetadata().getIdentityType().equals(IdentityType.APPLICATION)
          && meta.isPrimaryKey();
  }

  /**
   * Explicit TRUE or FALSE in the metadata wins; any other value, or no metadata, falls through to
   * the type check.
   */
  public boolean isPartOfDefaultFetchGroup(ClassGen classGen, Field field, Metadata jdoMetadata) {
    // check if there is meta data available, if there is, the defaultFetchGroup flag, if it determines
    // in on/off, use it
    try {
      FieldMetadata meta = jdoMetadata.getClassMetadata(classGen.getClassName()).getField(field.getName());
      if (meta.isDefaultFetchGroup().equals(TriState.TRUE))
        return true;
      else 
      if (meta.isDefaultFetchGroup().equals(TriState.FALSE))
        return false;
      // else the meta data is ambigous and we fall back to BCEL analysis
    } catch (NoSuchException ex) {
      ;
      // continue with BCEL based analysis
    }
    FieldGen fg = new FieldGen(field, classGen.getConstantPool());
    return isPartOfDefaultFetchGroup(fg.getType());
  }

  /**
   * Unlike isPersistent, arrays, Locale and collection or PersistenceCapable types are never in
   * the default fetch group by type.
   */
  boolean isPartOfDefaultFetchGroup(Type ty) {
    try {
    if (ty instanceof ArrayType)
      return false;
    else
    if (ty instanceof BasicType)
      return true;
    else {
      ObjectType ot = (ObjectType)ty;
      return    ot.isCastableTo(JavaWrapper.BOOLEAN)
             || ot.isCastableTo(JavaWrapper.BYTE)
             || ot.isCastableTo(JavaWrapper.SHORT)
             || ot.isCastableTo(JavaWrapper.INTEGER)
             || ot.isCastableTo(JavaWrapper.LONG)
             || ot.isCastableTo(JavaWrapper.CHARACTER)
             || ot.isCastableTo(JavaWrapper.FLOAT)
             || ot.isCastableTo(JavaWrapper.DOUBLE)
             || ot.isCastableTo(Type.STRING)
             || ot.isCastableTo(JavaMath.BIG_DECIMAL)
             || ot.isCastableTo(JavaMath.BIG_INTEGER)
             || ot.isCastableTo(JavaUtil.DATE)
             ;
      }
      } catch ( NullPointerException ex ) {
        System.out.println("ot: " + ty);
        throw ex;
      } catch ( ClassNotFoundException ex ) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
  }

  /**
   * Metadata decides where it is explicit; missing class or package metadata means not persistent,
   * while missing field metadata falls back to type analysis.
   */
  public boolean isPersistenceCapableField(ClassGen classGen, Field field, Metadata jdoMetadata) {

    try {
      FieldMetadata meta = jdoMetadata.getClassMetadata(classGen.getClassName()).getField(field.getName());
      // we have meta data, lets use.
      if (isPersistentOrTransactional(meta)) {
        return true;
      } else if (isNone(meta)) {                       // definitely no persistent field
        return false;
      } else if (isPrimaryKey(meta)) {                 // we have an application identity, primary key fields are not enhanced
        // Primary key fields under application identity are left unenhanced.
        return false;
      // the metadata is ambigous here (e.g. no persistence modifier defined for the field), so fall back to the same
      // checks as the BCEL analysis
      } else if (field.isStatic() 
              || field.isTransient() || field.isFinal()) {  // do not consider transient, static or final fields
        return false;
      }
    } catch (NoSuchClassException ex) {               // target class is not declared in the metadata
      return false;
    } catch (NoSuchPackageException ex) {             // target package is not declared in the metadata
      return false;
    } catch (com.gallerel.jdo.enhancer.metadata.NoSuchFieldException ex) {               // we have no meta data for the field (this is ambigous)
      // No field metadata: continue with the name, modifier and type checks below.
      ;
    }

    // since there is no meta data available for that field or class, we check via BCEL if it is a possible candidate
    if (field.getName().startsWith("jdo")              // filter out corresponding jdo fields
      || field.isTransient()                        // do not consider transient, static or final fields
      || field.isStatic()
      || field.isFinal()) {
      return false;
    }

    FieldGen fg = new FieldGen(field, classGen.getConstantPool());
    return isPersistent(fg.getType());
  }

  /**
   * Order follows classGen.getFields(), which fixes each field's relative index for the generated
   * methods.
   */
  public List getPersistentFields(ClassGen classGen, Metadata jdoMetadata) {
    List result = new LinkedList();
    Field[] fields = classGen.getFields();
    for (int i = 0; i < fields.length; i++) {
      if (isPersistenceCapableField(classGen, fields[i], jdoMetadata)) {
        result.add(fields[i]);
      }
    }
    return result;
  }

}
