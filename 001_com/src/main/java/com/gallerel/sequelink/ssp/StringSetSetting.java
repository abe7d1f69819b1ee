/*
 * Setting of type 4 that sends its string value after the base class's fields and reads nothing
 * back.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

public class StringSetSetting extends SetSetting {
    public StringSetSetting(int id, String value) {
        type = 4;
        this.id = id;
        info = value;
    }

    void writeObjectOn(SspOutputStream sspout) throws IOException, UtilException {
        super.writeObjectOn(sspout);
        sspout.writeSSPString((String) info);
    }
}
