/*
 * Builds the names of the generated static field accessor and mutator methods. Every overload
 * returns "jdo", then the string form of SetOrGet, then the class name with dots replaced by
 * underscores, then capitalize applied to the field name. The overloads differ only in whether the
 * class name comes from a ClassGen or a MethodGen, and whether the field name comes from a
 * FieldGen or a String.
 */
package com.gallerel.jdo.enhancer;

import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.MethodGen;

/**
  Naming helpers shared by the persistent field accessor and mutator enhancers.
*/

abstract class PersistenceCapableFieldAccessorOrMutator extends BaseByteCodeEnhancer
{
    String getPersistenceFieldAccessorMethodName(ClassGen cg, FieldGen fg)
    {
        // For class com.x.Foo, the class part becomes com_x_Foo.
        return getPersistenceFieldMethodName(cg.getClassName().replace('.', '_'), SetOrGet.GET, fg.getName());
    }

    String getPersistenceFieldMutatorMethodName(ClassGen cg, FieldGen fg)
    {
        return getPersistenceFieldMethodName(cg.getClassName().replace('.', '_'), SetOrGet.SET, fg.getName());
    }

    String getPersistenceFieldAccessorMethodName(ClassGen cg, String fieldName)
    {
        return getPersistenceFieldMethodName(cg.getClassName().replace('.', '_'), SetOrGet.GET, fieldName);
    }

    String getPersistenceFieldMutatorMethodName(ClassGen cg, String fieldName)
    {
        return getPersistenceFieldMethodName(cg.getClassName().replace('.', '_'), SetOrGet.SET, fieldName);
    }
    
    String getPersistenceFieldAccessorMethodName(MethodGen mg, String fieldName)
    {
        return getPersistenceFieldMethodName(mg.getClassName().replace('.', '_'), SetOrGet.GET, fieldName);
    }

    String getPersistenceFieldMutatorMethodName(MethodGen mg, String fieldName)
    {
        return getPersistenceFieldMethodName(mg.getClassName().replace('.', '_'), SetOrGet.SET, fieldName);
    }

    String getPersistenceFieldMethodName(String className, SetOrGet setOrGet, String fieldName)
    {
        // String concatenation calls setOrGet.toString(), so the GET and SET constants decide the
        // text between "jdo" and the class part.
        return "jdo" + setOrGet + className + capitalize(fieldName);
    }
}
