package org.omg.CosTrading.LinkPackage;

/**
    CosTrading::Link::IllegalLinkName exception.
    Carries the link name that was rejected.
*/
public final class IllegalLinkName extends org.omg.CORBA.UserException
{

    // constructors 
    public IllegalLinkName ()
    {
	// The message is just IllegalLinkNameHelper.id() here.
	super(IllegalLinkNameHelper.id ());
    } // ctor



    // instance variables 
    public java.lang.String name;


    public IllegalLinkName (java.lang.String name)
    {
	super(IllegalLinkNameHelper.id());
	this.name = name;
    }


    public IllegalLinkName (java.lang.String reason, java.lang.String name)
    {
	// Message is the id, a space, then the reason.
	super(IllegalLinkNameHelper.id() + " " + reason);
	this.name = name;
    }

} // class IllegalLinkName
