/*
 * Holds one bound statement parameter: BaseData keeps its contents and category, and this class
 * adds the SQL type, scale, optional Calendar and a way to obtain a transliterator.
 */
package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.util.Calendar;

public class BaseParameter extends BaseData
{
    public static final int DIR_IN              = 0x001;
    public static final int DIR_OUT             = 0x002;
    public static final int DIR_INOUT           = 0x004;
    /**
     * Sentinel for no given SQL type, used as the default of sqlType.
     */
    public static final int TYPE_UNSPECIFIED    = Integer.MAX_VALUE;
    
    public int              sqlType             = TYPE_UNSPECIFIED;
    /**
     * -1 means no scale was supplied.
     */
    public int              scale               = -1;
    public Calendar         cal;
    public UtilTransliterator transliterator;
    public String           transliteratorCharSet;

    public BaseParameter(int type, int category, Object contents)
    {
        super(category, contents);
        this.sqlType = type;
    }

    public BaseParameter(int type, int category, Object contents, int scale)
    {
        super(category, contents);
        this.sqlType = type;
        this.scale = scale;
    }

    public BaseParameter(int type, int category, Object contents, Calendar cal)
    {
        super(category, contents);
        this.cal = cal;
    }

    /**
     * transliterator and transliteratorCharSet are not copied and stay null in the copy.
     */
    public BaseParameter(BaseParameter p)
    {
        this.data = p.data;
        this.type = p.type;
        this.sqlType = p.sqlType;
        this.scale = p.scale;
        this.cal = p.cal;
    }

    /**
     * A set transliterator wins; otherwise one is built anew from the charset name on each call,
     * and null is returned if neither is set or building fails.
     */
    public UtilTransliterator getTransliterator()
    {
        UtilTransliterator t = null;
        if (transliterator != null)
            t = transliterator;
        else if (transliteratorCharSet != null)
        {
            try
            {
                t = UtilTransliterator.GetNewTransliterator(transliteratorCharSet);
            }
            catch (UtilException ue)
            {
                t = null;
            }
        }
        return t;
    }
}
