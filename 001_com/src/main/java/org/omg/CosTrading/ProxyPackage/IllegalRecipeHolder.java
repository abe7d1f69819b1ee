/*
 * Wraps an IllegalRecipe so it can travel as an out or inout parameter, and hands every stream and
 * TypeCode call to IllegalRecipeHelper.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IllegalRecipeHolder
    implements Streamable
{
    public org.omg.CosTrading.ProxyPackage.IllegalRecipe value;

    public IllegalRecipeHolder() {}
	public IllegalRecipeHolder(final IllegalRecipe initial) {
		this.value = initial;
	}

	public void _read(final InputStream in)
	{
		this.value = IllegalRecipeHelper.read(in);
	}

    public void _write(final OutputStream out)
    {
		// value must be set first: the helper reads value.recipe, and a null value throws
		// NullPointerException.
		IllegalRecipeHelper.write(out, this.value);
    }

    public TypeCode _type()
    {
        return IllegalRecipeHelper.type();
    }

}
