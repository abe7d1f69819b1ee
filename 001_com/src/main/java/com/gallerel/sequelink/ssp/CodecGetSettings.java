/*
 * Builds the call-19 packet that asks for a list of settings and fills each GetSetting's info from
 * the reply. Replies are matched to settings by position, so the reply count must equal the array
 * length.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecGetSettings extends CodecChainedPacket {
    GetSetting[] settings;
    int nrProvides;
    
    CodecGetSettings(GetSetting settings[], SspContext context) {
        super(19, context);
        this.settings = settings;
    }
    
    void decodeBodyPlus() throws IOException, SQLException, UtilException {
        int i;
        
        nrProvides = sis.readSSPFullInt32();
        if(nrProvides != settings.length)
             throw Diagnostic.ClientCoreError(7366);
        for(i = 0; i < nrProvides; i ++) {
            GetSetting gs = settings[i];
            gs.info = gs.readObjectFrom(sis);
        }
    }

    void encodeBody() throws IOException  {
        int i;
        int s;
        
        sos.writeSSPRefNum(context.reference);
        sos.writeSSPEnum(context.type);
        // context.type goes first, then a fixed enum of 2, then the setting count.
        sos.writeSSPEnum(2);
        s = settings.length;
        sos.writeSSPInt32(s);
        
        for(i = 0; i < s; i++)
            settings[i].writeObjectOn(sos);
    }
}
