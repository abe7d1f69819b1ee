/*
 * Setting of type 4 that writes its name string after the base class's fields and reads its value
 * back as an SSP string.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

public class StringSetGetSetting extends SetGetSetting {
    public StringSetGetSetting(int id, String name) {
        type = 4;
        this.id = id;
        info = name;
    }

    Object readObjectFrom(SspInputStream sspinp) throws IOException, UtilException {
        return sspinp.readSSPString();
    }

    void writeObjectOn(SspOutputStream sspout) throws IOException, UtilException {
        super.writeObjectOn(sspout);
        sspout.writeSSPString((String) info);
    }
}
