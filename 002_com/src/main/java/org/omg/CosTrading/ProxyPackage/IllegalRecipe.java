/*
 * Exception reporting a rejected constraint recipe; recipe holds the offending value, and the
 * message is the repository id, optionally followed by a space and detail text.
 */
package org.omg.CosTrading.ProxyPackage;

public final class IllegalRecipe extends org.omg.CORBA.UserException {

    // instance variables
    public String recipe = null;

    // constructors
    public IllegalRecipe() {

        super (IllegalRecipeHelper.id());
    }
    public IllegalRecipe (String _recipe) {
        super (IllegalRecipeHelper.id ());
        recipe = _recipe;
    }
    public IllegalRecipe (String s, String _recipe) {
        super (IllegalRecipeHelper.id() + " " +s);
        recipe = _recipe;
    }
}
