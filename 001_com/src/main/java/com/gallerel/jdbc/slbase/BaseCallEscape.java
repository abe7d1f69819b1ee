package com.gallerel.jdbc.slbase;

//==============================================================================
//    BASECALLESCAPE
//
//    Container for the escape sequence info, used to specify a stored
//    procedure call.
//==============================================================================
public class BaseCallEscape
    extends BaseEscapeParameterList
{
    //==========================================================================
    //    PUBLIC DATA
    //==========================================================================
    public StringBuffer procedureName = new StringBuffer();


    //==========================================================================
    //    GETPROCEDURENAME
    //==========================================================================
    public final StringBuffer getProcedureName()
    {
        // Callers receive the live buffer, so edits they make change this escape's procedure name
        // directly.
        return procedureName;
    }


    //==========================================================================
    //    RESETESCAPEDATA
    //
    //    Set the object to an empty state.
    //==========================================================================
    public void resetEscapeData()
    {
        // The name is cleared in place rather than replaced, so earlier references from
        // getProcedureName see the empty state.
        procedureName.setLength (0);
        // The parameter list in the base class must be cleared too, or a reused escape would keep
        // the previous call's arguments.
        super.resetEscapeData();
    }

}
