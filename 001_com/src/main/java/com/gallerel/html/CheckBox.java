/*
 * Renders one checkbox input whose name, value and checked flag are fixed at construction.
 */
package com.gallerel.html;

import java.io.PrintWriter;

/** <strong>Immutable</strong>.
 *  This class implements checkbox component.
 */
public class CheckBox extends Component 
{
    private String fName;
    private boolean fChecked;
    private String fValue;

    public CheckBox(String name, String value, boolean checked )
    {
        fName = name;
        fChecked = checked;
        fValue = value;
    }

    /**
     * Defaults the submitted value to Y, so a checked box sends its name with the value Y.
     */
    public CheckBox(String name, boolean checked )
    {
        this(name, "Y", checked);
    }

    public void draw(PrintWriter out) 
    {
        // The checked attribute is added only when the flag is true.
        out.println("<input type=checkbox name=\"" +
            fName +
            "\" value=\"" +
            fValue +
            "\" " + (fChecked? " checked " : "" )+
            ">"
        );
    }

    public void printStyle(PrintWriter out)
    {
    }                
}
