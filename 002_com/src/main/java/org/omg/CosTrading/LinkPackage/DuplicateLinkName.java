/*
 * Exception carrying one link name. Its message starts with the repository ID from
 * DuplicateLinkNameHelper, and the two-string constructor appends a space and a reason.
 */
package org.omg.CosTrading.LinkPackage;

public final class DuplicateLinkName extends org.omg.CORBA.UserException
{

    // constructors 
    public DuplicateLinkName ()
    {
	super(DuplicateLinkNameHelper.id ());
    } // ctor



    // instance variables 
    public java.lang.String name;


    public DuplicateLinkName (java.lang.String name)
    {
	super(DuplicateLinkNameHelper.id());
	this.name = name;
    }


    public DuplicateLinkName (java.lang.String reason, java.lang.String name)
    {
	// The first argument is the reason and the second is the name, so swapping them puts the name
	// into the message.
	super(DuplicateLinkNameHelper.id() + " " + reason);
	this.name = name;
    }

} // class DuplicateLinkName
