package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

//  A SET option whose info is a byte array rather than a string.
public class BinarySetSetting extends SetSetting {

//  Constructor
    public BinarySetSetting(int id, byte[] info) {
        //  binary setting type
        this.type = 5;
        // Info is written by writeObjectOn as binary, so it must be a byte array.
        this.id = id;
        this.info = info;
    }

//  Writes the base setting, then the info as binary.
    void writeObjectOn(SspOutputStream sos) throws IOException, UtilException {

        // The base fields must come before the binary info, in this order.
        super.writeObjectOn(sos);
        sos.writeSSPBinaryType ((byte[]) info);

    }
}
