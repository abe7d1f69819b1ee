/*
 * Wraps an IllegalRecipe in a mutable holder so it can travel as an out or inout parameter; _read,
 * _write and _type delegate to IllegalRecipeHelper, replacing or sending value.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.TypeCode;

public final class IllegalRecipeHolder implements org.omg.CORBA.portable.Streamable {

    // instance variables
    public org.omg.CosTrading.ProxyPackage.IllegalRecipe value;
    /**
     * Leaves value null until a constructor argument or _read sets it.
     */
    public IllegalRecipeHolder () {

    }
    public IllegalRecipeHolder(org.omg.CosTrading.ProxyPackage.IllegalRecipe initialValue) {
	value = initialValue;
    }
    public void _read (org.omg.CORBA.portable.InputStream in) {

        value = org.omg.CosTrading.ProxyPackage.IllegalRecipeHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {

        org.omg.CosTrading.ProxyPackage.IllegalRecipeHelper.write(out, value);
    }

    public TypeCode _type() {

        return org.omg.CosTrading.ProxyPackage.IllegalRecipeHelper.type();
    }
}
