package com.gallerel.html;

import java.io.PrintWriter;

/**
 *  Component is an abstract part of the object model for {@link Page}.
 *  It represents an individual element of HTML.
 */

public abstract class Component {

    /**
     * Default for fAlignment; setAlignment accepts any int.
     */
    public static final int TABLE_FORMAT = 1;

    protected int fAlignment = TABLE_FORMAT;
    
    /**
     * Stays null until setLayout is called, so callers of getLayout must handle null.
     */
    protected Layout fLayout = null;

    // - METHODS TO BE IMPLEMENTED -----------------------------------------
    abstract public void draw (PrintWriter out);
    abstract public void printStyle (PrintWriter out);

    public void	setAlignment (int alignment)
    {
        fAlignment = alignment;
    }
    
    public int getAligment ()
    {
        return fAlignment;
    }

    public void setLayout(Layout layout)
    {
        this.fLayout = layout;
    }
    
    public Layout getLayout()
    {
        return this.fLayout;
    }
    
}
