/*
 * A number field for the two-phase commit "Result to Set" value, whose format follows a CORBA
 * TypeCode. A TimeT type is edited as a float text converted through Util to and from a ulonglong,
 * and a short type is edited as an integer. setDefaultValue or setValue must run before getValue,
 * because they set anyType_.
 */
package com.gallerel.corba.notify.console;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.TimeBase.TimeTHelper;

/**
 * This class represents a number field that contains the
 * result to set parameter associated with two-phase commit.
 * @see TwoPhaseCommitPanel
 */
public class ResultToSetField extends NumberField {
	
    /**
     * Null until setDefaultValue or setValue runs; getValue dereferences it.
     */
    private	TypeCode anyType_;

    /**
	 * Public constructor.
     */
	public ResultToSetField() {
		super("Result to Set", "0", 0);
	}
	// javadoc inherited from NumberField parent
	public Any getValue() {

	    if(anyType_.equivalent(TimeTHelper.type())) {

			ORB orb = ORB.init();
			Any any = orb.create_any();
			any.insert_ulonglong(Util.convertStrMillisToHNanos(getText()));
			return any;
	    }
	    else
	    if (anyType_.kind() == TCKind.tk_short) {
			ORB orb = ORB.init();
			Any any = orb.create_any();
			any.insert_short(Short.parseShort(getText()));
			return any;
	    }
	    // Any other kind logs a message and returns null instead of an Any.
	    System.err.println("Unknown result to set field kind");
		return null;
	}
	// javadoc inherited from NumberField parent
	public void setDefaultValue(TypeCode type) {
		anyType_ = type;  		
	   	if(anyType_.equivalent(TimeTHelper.type())) {
	   		// floating point field
	   		type_ 	 = 1;
	   		lowVal_	 = "0";
			hiVal_	 = Float.toString(Float.MAX_VALUE);
			setText("0.0"); 
			return;
  		}
	   	else
	   	if(anyType_.kind() == TCKind.tk_short) {
	   		type_ 	 = 0;
	   		lowVal_	 = null;
			hiVal_	 = null;
			setText("0");
			return;
	   	}
		System.err.println("Unknown result to set field kind");
		return;
	}
	// javadoc inherited from NumberField parent
	public void setValue(Any value) {
		// The type is taken from the value itself, so a later getValue builds an Any of the same
		// kind.
		anyType_ = value.type();
	    if(anyType_.equivalent(TimeTHelper.type())) {
		type_ 	 = 1;
		lowVal_	 = "0";
		hiVal_	 = Float.toString(Float.MAX_VALUE);
		setText(Util.convertHNanosToStrMillis(value.extract_ulonglong()));
			return;
	    }
	   	else
	   	if(anyType_.kind() == TCKind.tk_short) {
	   		type_ 	 = 0;
	   		lowVal_	 = null;
	   		hiVal_	 = null;
			Short vshort = new Short(value.extract_short());
			setText(vshort.toString());
			return;
	   	}
		System.err.println("Unknown result to set field kind");
		return;
	}
}
