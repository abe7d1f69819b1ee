/*
 * Decodes the call-11 reply listing diagnostics, building one Diagnostic per entry from its
 * message, error code, type, component, function, column and row. It is built with no context.
 * Encoding always throws IOException, so only the decode side is used.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

class CodecGetDiagnostic extends CodecChainedPacket {
    int     nrDiagnostics,
            contextType;
    Diagnostic diagnostic,
               diagnostics[];
    
    CodecGetDiagnostic() {
        super(11, null);
    }
    
    void decodeBodyPlus() throws IOException, SQLException, UtilException {
        int                 i;
        
        nrDiagnostics = sis.readSSPInt32();
        // A count of zero gives an empty array, not null.
        diagnostics = new Diagnostic[nrDiagnostics];
        for(i = 0; i < nrDiagnostics; i++) {
            // diagnostic is left holding the last entry read.
            diagnostics[i] = diagnostic = new Diagnostic();
            diagnostic.message = sis.readSSPString();
            diagnostic.errorCode = sis.readSSPInt32();
            diagnostic.type = sis.readSSPEnum();
            // Type must be 1 or 2, and component must be 3 to 6. Any other value stops decoding
            // with client error 7366, leaving the array only partly filled.
            if(diagnostic.type != 2 
               && diagnostic.type != 1)
                throw Diagnostic.ClientCoreError(7366);
            diagnostic.component = sis.readSSPEnum();
            if(diagnostic.component != 3
               && diagnostic.component != 4
               && diagnostic.component != 5
               && diagnostic.component != 6)
                throw Diagnostic.ClientCoreError(7366);
            diagnostic.function = sis.readSSPUInt32();
            diagnostic.columnNumber = sis.readSSPInt32();
            diagnostic.rowNumber = sis.readSSPInt32();
        }
    }
    
    void encodeBody()  throws IOException  {
        throw new IOException();
    }
    
    Diagnostic[] getDiagnostics() {
        return diagnostics;
    }
}
