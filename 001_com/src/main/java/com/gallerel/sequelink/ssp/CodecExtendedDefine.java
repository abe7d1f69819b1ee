/*
 * Builds the call-7 packet that sends the definitions of a vector of variables for the context's
 * reference. It writes a full 32-bit count, then each variable's definition in vector order.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.sequelink.variables.Variable;
import com.gallerel.slutil.UtilException;

import java.io.IOException;

public class CodecExtendedDefine extends CodecChainedPacket
{
    UnSyncVector definitions;

    CodecExtendedDefine(UnSyncVector vec, SspContext context) {
        super(7, context);
        definitions = vec;
    }
    
    void encodeBody() throws IOException, UtilException {
        int                i,
                           size;
        
        sos.writeSSPRefNum(context.reference);    
        
        // A null definitions vector makes size() throw; that is caught, so a zero count is sent
        // and the packet still ends after the count.
        try {
            size = definitions.size();
        }catch (NullPointerException npe) {
            sos.writeSSPFullInt32(0);
            return;
        }
        sos.writeSSPFullInt32(size);
        // Each element must be a Variable, or the cast throws ClassCastException.
        for(i = 0; i < size; i++) {
            ((Variable)definitions.elementAt(i)).writeDefinitionOn(sos);
        }
    }
}
