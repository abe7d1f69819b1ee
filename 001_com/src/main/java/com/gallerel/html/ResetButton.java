package com.gallerel.html;

/**
 * The ResetButton class represents a reset button in an 
 * html input form.   
 */

public class ResetButton extends Button 
{
    /**
     * String constant for specifying the button type to the
     * generic <CODE> Button </CODE> constructor.
     */
    public static final String BUTTON="button";

    /* Create a reset button with the given name, and value, and having
     * no event handler.
     *
     * @param name Specifies the name of the button -- its caption
     * @param value Specifies the value, or return code, sent by the button
     * when the change page event is generated.
     */
    public ResetButton(
		  String name,
		  String value)
    {
	// No handler is passed. fType is assigned after super, so "reset" replaces whatever the Button
	// constructor set.
	super(name, value, null);
	fType="reset";
    }

}   // class ResetButton
