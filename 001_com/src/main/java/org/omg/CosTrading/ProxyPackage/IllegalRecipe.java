package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.UserException;

/**
    *    This exception is used to indicate that the recipe is null or otherwise 
 * badly defined.  
*/
public final class IllegalRecipe extends UserException {

	public java.lang.String recipe;

	public IllegalRecipe() {
		super(IllegalRecipeHelper.id());
	}

	/**
	 * The repository id is always the exception message, so handlers can match on it; recipe stays
	 * null unless given.
	 */
	public IllegalRecipe(java.lang.String recipe) {
		super(IllegalRecipeHelper.id());
		this.recipe = recipe;
	}

	public IllegalRecipe(String _reason,java.lang.String recipe) {
		// The reason is appended after the id, separated by one space.
		super(IllegalRecipeHelper.id() + " " + _reason);
		this.recipe = recipe;
	}
}
