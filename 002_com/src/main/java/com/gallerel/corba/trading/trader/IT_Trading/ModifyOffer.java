package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Struct for IDL type 'ModifyOffer' 
 *  
 */
public final class ModifyOffer
	implements org.omg.CORBA.portable.IDLEntity
{ 
	/**
	 * Public member. 
	 */
    public java.lang.String id;
	/**
	 * Public member. 
	 */
    public org.omg.CosTrading.Property[] props;
    /**
     * The no-argument form leaves id and props null.
     */
    public ModifyOffer() { }

	/**
	 * Struct constructor.
	 * <p>
	 * This member initializes the struct fields directly.
	 *  
	 * @param __id the member id
	 * @param __props the member props
	 */
    public ModifyOffer(
        java.lang.String __id,
        org.omg.CosTrading.Property[] __props
    )
    {
        // Stores both references directly, so the props array is shared with the caller rather
        // than copied.
        id = __id;
        props = __props;
    }

} // class ModifyOffer
