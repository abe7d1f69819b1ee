/*
 * Edits the value a mapping constraint assigns, held either as a TimeT or as a short, on top of
 * NumberField. setValue or setDefaultValue reads the CORBA type code, sets the inherited type_ and
 * range fields for that kind and fills the text. getValue later uses the remembered type code to
 * turn the text back into an Any of the same kind. A type code of any other kind only logs a
 * message and leaves the text as it was.
 */
package com.gallerel.corba.notify.console;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.TimeBase.TimeTHelper;

public class ResultToSetField extends NumberField
{
    public ResultToSetField()
    {
        super("Result to Set", "0", 0);
    }
    
    public void setDefaultValue(TypeCode type)
    {
        // Kept so that getValue knows which kind of Any to build from the text.
        anyType_ = type;
        
        if (anyType_.equivalent(TimeTHelper.type()))
        {
            type_   = 1;
            lowVal_ = "0";
            hiVal_  = Float.toString(Float.MAX_VALUE);
            setText("0.0");
        }
        else if (anyType_.kind() == TCKind.tk_short)
        {
            type_   = 0;
            lowVal_ = null;
            hiVal_  = null;
            setText("0");
        }
        else
        {
            System.err.println("Unknown result to set field kind");
        }
    }
    
    public void setValue(Any value)
    {
        anyType_ = value.type();
        
        // TimeT is matched by full type equivalence, as in getValue, so the TimeT alias round-trips
        // as a plain ulonglong.
        if (anyType_.equivalent(TimeTHelper.type()))
        {
            type_   = 1;
            lowVal_ = "0";
            hiVal_  = Float.toString(Float.MAX_VALUE);
            setText(Util.convertHNanosToStrMillis(value.extract_ulonglong()));
        }
        else if (anyType_.kind() == TCKind.tk_short)
        {
            type_   = 0;
            lowVal_ = null;
            hiVal_  = null;
            Short vshort = new Short(value.extract_short());
            setText(vshort.toString());
        }
        else
        {
            System.err.println("Unknown result to set field kind");
        }
    }
    
    public Any getValue()
    {
        if (anyType_.equivalent(TimeTHelper.type()))
        {
            ORB orb = ORB.init();
            Any any = orb.create_any();
            // The text is parsed back through Util, the reverse of the conversion setValue applies
            // when loading a TimeT.
            any.insert_ulonglong(Util.convertStrMillisToHNanos(getText()));
            return any;
        }
        else if (anyType_.kind() == TCKind.tk_short)
        {
            ORB orb = ORB.init();
            Any any = orb.create_any();
            // Short.parseShort throws NumberFormatException on text that is not a short in range,
            // such as 40000, so the constraint dialog checks isInputValid before calling this.
            any.insert_short(Short.parseShort(getText()));
            return any;
        }
        System.err.println("Unknown result to set field kind");
        return null;
    }
    
    private TypeCode anyType_;
}
