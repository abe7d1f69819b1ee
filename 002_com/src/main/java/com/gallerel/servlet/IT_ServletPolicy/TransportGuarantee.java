/*
 * Enum-style class for the transport guarantee levels. The private constructor leaves exactly four
 * shared instances: NONE, INTEGRAL and CONFIDENTIAL with codes 0, 1 and 2, plus IT_ENUM_MAX.
 * Instances can therefore be compared by identity.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.portable.IDLEntity;

public class TransportGuarantee
    implements IDLEntity
{
    public static final int _NONE = 0;
    public static final TransportGuarantee NONE = new TransportGuarantee (_NONE);
    public static final int _INTEGRAL = 1;
    public static final TransportGuarantee INTEGRAL = new TransportGuarantee (_INTEGRAL);
    public static final int _CONFIDENTIAL = 2;
    public static final TransportGuarantee CONFIDENTIAL = new TransportGuarantee (_CONFIDENTIAL);
    public static final TransportGuarantee IT_ENUM_MAX = new TransportGuarantee(Integer.MAX_VALUE);

    public static TransportGuarantee from_int (int value)
    {
        switch (value)
        {
        case _NONE:
            return NONE;
        case _INTEGRAL:
            return INTEGRAL;
        case _CONFIDENTIAL:
            return CONFIDENTIAL;
        default:
            // Any code outside 0 to 2 lands here; from_int(5), for example, returns IT_ENUM_MAX,
            // whose value() is Integer.MAX_VALUE.
            return IT_ENUM_MAX;
        }
    }

    public int value () {
        return ___value;
    }

    private int ___value;

    private TransportGuarantee (int value)
    {
        ___value = value;
    }

	public java.lang.Object clone()
	{
		// Returns the shared constant for this code, not a new object.
		return from_int(___value);
	}
}
