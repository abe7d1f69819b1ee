package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Struct for IDL type 'MaskType' 
 *  
 */
public final class MaskType
	implements org.omg.CORBA.portable.IDLEntity
{ 
	/**
	 * Public member. 
	 */
    public java.lang.String name;
    /**
     * Leaves name null, and write_string is given it as is.
     */
    public MaskType() { }

	/**
	 * Struct constructor.
	 * <p>
	 * This member initializes the struct fields directly.
	 *  
	 * @param __name the member name
	 */
    public MaskType(java.lang.String __name)
    {
        // Stores the reference given.
        name = __name;
    }

} // class MaskType
