package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Struct for IDL type 'Incarnation' 
 *  
 */
public final class Incarnation
	implements org.omg.CORBA.portable.IDLEntity
{ 
	/**
	 * Public member. 
	 */
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber inc;
    /**
     * Leaves inc null until it is set or read from a stream.
     */
    public Incarnation() { }

	/**
	 * Struct constructor.
	 * <p>
	 * This member initializes the struct fields directly.
	 *  
	 * @param __inc the member inc
	 */
    public Incarnation(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber __inc)
    {
        // Stores the reference given, so the caller and this struct share the same
        // IncarnationNumber.
        inc = __inc;
    }

} // class Incarnation
