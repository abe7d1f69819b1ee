package org.omg.MessageRouting;

/**
*	Generated from IDL definition of valuetype "ResumePolicy"
*/

public interface ResumePolicyValueFactory
	extends org.omg.CORBA.portable.ValueFactory
{
}
