/*
 * Exception carrying the property name, the requested result TypeCode and an extra Any. Every
 * constructor passes the DPEvalFailureHelper repository id to UserException as the message.
 */
package org.omg.CosTradingDynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;

//
// Exception 'DPEvalFailure'
//
public final class DPEvalFailure extends UserException
{ 
	public String name; 
	public TypeCode returned_type; 
	public Any extra_info; 

	public DPEvalFailure()
        { super(DPEvalFailureHelper.id());
	} 

	public DPEvalFailure(String _reason, String name, TypeCode returned_type, Any extra_info)
	{
		// The message becomes the id, a space, then the reason, so a null reason appears as the
		// text null.
		super( DPEvalFailureHelper.id() + " " + _reason );
		this.name = name;
		this.returned_type = returned_type;
		this.extra_info = extra_info;
	} 

	public DPEvalFailure(String name, TypeCode returned_type, Any extra_info) 
	{
		super(DPEvalFailureHelper.id());
		this.name = name;
		this.returned_type = returned_type;
		this.extra_info = extra_info;
	} 
}
