package com.gallerel.corba.ots;

public class OTS_TPV_Encapsulation {

    // encapsulated_data = [endianess[1], dummy/align[1], tpv_val[2]]
    public static byte[] encapsulate_policy(short tpv)
    {
	// A four-byte zero buffer leaves byte 1 and byte 3 as zero padding.
	byte encapsulated_data[] = new byte[4];
	// Make endianess little endian
	encapsulated_data[0] = 1;
	// NB Only lower byte of tpv is actually marshalled
	encapsulated_data[2] = (byte)tpv;
	return encapsulated_data;
    }

    /**
     * Reads the tpv byte at offset 2 when the flag byte marks little endian, else at offset 3; the
     * byte is sign-extended to a short.
     */
    public static short extract_policy(byte encapsulated_data[])
    {
	short tpv;
	boolean le = (encapsulated_data[0] != 0);
	if(le) tpv = encapsulated_data[2];
	else   tpv = encapsulated_data[3];
	return tpv;
    }
}
