/*
 * Keeps the IN and OUT bindings of a statement's parameters in two arrays of equal length, plus
 * optional per-parameter info read by BaseParameterMetaData. get and set take 1-based indexes,
 * while getParameterInfo and setParameterInfo take 0-based ones. Errors are created through the
 * BaseExceptions given at construction.
 */
package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilDebug;

import java.sql.SQLException;

public class BaseParameters
{
    private BaseParameter parametersIn[] = null;
    private BaseParameter parametersOut[] = null;
    private BaseExceptions exceptions;

    /**
     * Allocated lazily by setParameterInfo with count() slots; null until then.
     */
    BaseParameterInfo parameterMetaData[] = null;


    public BaseParameters(int parameters, BaseExceptions exceptions)
    {
        parametersIn = new BaseParameter[parameters];
        parametersOut = new BaseParameter[parameters];

        this.exceptions = exceptions;
    }
    
    /**
     * Each binding is duplicated through the BaseParameter copy constructor, but the info array is
     * shared by reference with the source.
     */
    public BaseParameters (BaseParameters p, BaseExceptions exceptions) {
        parametersIn = new BaseParameter [p.parametersIn.length];
        parametersOut = new BaseParameter [p.parametersOut.length];
        this.exceptions = exceptions;
        
        this.parameterMetaData = p.parameterMetaData;
        
        for (int i = 0; i < parametersIn.length; i ++) {
            if (p.parametersIn[i] != null)
                this.parametersIn[i] = new BaseParameter (p.parametersIn[i]);
            if (p.parametersOut[i] != null)
                this.parametersOut[i] = new BaseParameter (p.parametersOut[i]);
        }
    }

    /**
     * Only IN bindings are cleared; OUT bindings and info stay.
     */
    public void clearInput()
    {
        for (int i = 0; i < count(); i++)
        {
            parametersIn[i] = null;
        }
    }

    public int            count()
    {
        return parametersIn.length;
    }

    /**
     * Any dir other than DIR_IN or DIR_OUT, including DIR_INOUT, trips the debug assertion; if
     * that returns, null comes back.
     */
    public BaseParameter        get(int index, int dir)
    {
        BaseParameter p = null;
        
        if (dir == BaseParameter.DIR_IN)
        {
            p = parametersIn[index - 1];
        }
        else if (dir == BaseParameter.DIR_OUT)
        {
            p = parametersOut[index - 1];
        }
        else
        {
            UtilDebug.assert_("IN / OUT parameters are maintained as separate instances", false);
        }
        return p;
    }

    public BaseParameterInfo  getParameterInfo(int index) throws SQLException          
    {
        // Error 6088 covers no info array, an index past its end, or an empty slot.
        if (parameterMetaData == null || index > parameterMetaData.length - 1 ||
           parameterMetaData[index] == null)
        {
            throw exceptions.getException(6088);
        }
        return parameterMetaData[index]; 
    }
    
    /**
     * Returns true if every parameter has an IN or an OUT binding.
     */
    protected boolean haveMinimalBindings()
    {
        int inParams = 0;
        int outParams = 0;
        boolean retValue = true;
        int paramCount = count();
        
        // The else-if counts each index once even when it has both bindings. Example: 3 slots, IN
        // on 1 and 3, OUT on 2 gives 2 + 1 = 3, so true; leaving slot 2 unbound gives 2, so false.
        // Zero slots gives true.
        for (int i = 0; i < paramCount; i++)
        {
            if (parametersIn[i] != null)
            {
                inParams++;
            }
            else if (parametersOut[i] != null)
            {
                outParams++;
            }
        }
        if (inParams + outParams < paramCount)
        {
            retValue = false;
        }
        return retValue;
    }

    boolean isValidOrdinal(int index) {
        // Valid ordinals run from 1 to count().
        if (index <= 0 || index > count()) 
            return false;
        return true;
    }
    
    public void set(int index, int dir, BaseParameter p)
    {
        if (dir == BaseParameter.DIR_IN)
        {
            parametersIn[index - 1] = p;
        }
        else if (dir == BaseParameter.DIR_OUT)
        {
            parametersOut[index - 1] = p;
        }
        else
        {
            UtilDebug.assert_("IN / OUT parameters are maintained as separate instances", false);
        }
    }
    
    public void setParameterInfo(int index, BaseParameterInfo info) {
        if (this.parameterMetaData == null)
        {
            parameterMetaData = new BaseParameterInfo[count()];
        }
        parameterMetaData[index] = info;
    }
    

    void validateParameterIndex(int parameterNumber) throws SQLException
    {
        if (! isValidOrdinal(parameterNumber))
            throw exceptions.getException(6010, "07009");    
    }
}
