package com.gallerel.html;

import com.gallerel.common.util.Debug;

/**
 * Typed setters over Layout.setParameter, each storing under one of the key constants below.
 */
public class GridLayout extends Layout
{
    protected static boolean _debug = Debug.getSysDebugValue ("com.gallerel.html");
    
    /**
     * Intended for setAlignment, which takes any string, so these values are not enforced.
     */
    public static final String CENTER = "center";
    public static final String LEFT = "left";
    public static final String RIGTH = "right";
    
    public static final String COLSPAN = "colspan";
    public static final String ROWSPAN = "rowspan";
    public static final String ALIGNMENT = "align";
    public static final String CLASS ="class";
    public static final String WIDTH = "width";
    
    /** Sets the column span to the given int value */
    public void setColspan(int span)
    {
        super.setParameter(COLSPAN, span);
    }
    
    /** Sets the row span to the given int value */
    public void setRowspan(int span)
    {
        super.setParameter(ROWSPAN,span);
    }
    
    public void setAlignment(String align)
    {
        super.setParameter(ALIGNMENT, align);
    }
    
    /** Sets the class attribute for the <code>td</code> tag */
    public void setClass(String cls)
    {
        super.setParameter(CLASS,cls);
    }
    
    public void setWidth(String width)
    {
        super.setParameter(WIDTH,width);
    }
    

}
