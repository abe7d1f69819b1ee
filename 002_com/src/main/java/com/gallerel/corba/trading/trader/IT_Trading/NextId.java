package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Struct for IDL type 'NextId' 
 *  
 */
public final class NextId
	implements org.omg.CORBA.portable.IDLEntity
{ 
	/**
	 * Public member. 
	 */
    public int id;
    /**
     * id starts at 0 until set.
     */
    public NextId() { }

	/**
	 * Struct constructor.
	 * <p>
	 * This member initializes the struct fields directly.
	 *  
	 * @param __id the member id
	 */
    public NextId(int __id)
    {
        // Stores the given 32-bit value.
        id = __id;
    }

} // class NextId
