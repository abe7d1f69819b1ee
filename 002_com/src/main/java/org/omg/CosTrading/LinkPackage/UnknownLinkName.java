package org.omg.CosTrading.LinkPackage;

/**
    CosTrading::Link::UnknownLinkName exception.
    Carries the link name that was not found.
*/
public final class UnknownLinkName extends org.omg.CORBA.UserException
{

    // constructors 
    public UnknownLinkName ()
    {
	// The message is just the repository id.
	super(UnknownLinkNameHelper.id ());
    } // ctor



    // instance variables 
    public java.lang.String name;


    public UnknownLinkName (java.lang.String name)
    {
	super(UnknownLinkNameHelper.id());
	this.name = name;
    }


    public UnknownLinkName (java.lang.String reason, java.lang.String name)
    {
	// Message is the id, a space, then the reason.
	super(UnknownLinkNameHelper.id() + " " + reason);
	this.name = name;
    }

} // class UnknownLinkName
