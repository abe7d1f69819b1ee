/*
 * Builds a describe request whose call number the caller chooses, and decodes the reply as a table
 * of descriptors. describeDef is a template row: each described item in the reply carries one
 * value per template column. Each cell is filled by cloning the template descriptor and reading
 * into the clone. getDescribe returns the table, or null when the server reports zero items.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.describe.VariableDescriptor;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class CodecGetDescribe extends CodecChainedPacket {
    int     indexAsked,
            nrDescribes;
    /**
     * descriptors is indexed by item and then by column; describeDef fixes the column count and
     * the type of each column.
     */
    VariableDescriptor descriptors[][],
                       describeDef[];
    
    CodecGetDescribe(  int sspCall,
                       VariableDescriptor[] describeDef,
                       SspContext context) {
        super(sspCall, context);
        this.describeDef = describeDef;
    }
    
    void decodeBodyPlus () throws IOException, SQLException, UtilException {
        int                 i, j, 
                            cols;
        
        try {
            nrDescribes = sis.readSSPInt32();
            
            if(nrDescribes == 0) {
                descriptors = null;
            }else{
                cols = describeDef.length;
                // With 2 items and a 3-column template, this builds a 2 by 3 array and reads six
                // descriptors in row order.
                descriptors = new VariableDescriptor[nrDescribes][cols];
                for(i = 0; i < nrDescribes; i ++) {
                    for(j = 0; j < cols; j ++) {
                        // Reading into a fresh clone leaves describeDef unchanged for the next
                        // cell. A clone failure becomes SQL error 7398.
                        VariableDescriptor dsc = (VariableDescriptor)describeDef[j].clone();
                        descriptors[i][j] = dsc;
                        dsc.readObjectFrom(sis);
                    }
                }
            }
        }catch(CloneNotSupportedException e) {            
            throw Message.Gen.getSqlException(7398);
        }
    }
    
    void encodeBody()  throws IOException  {
        sos.writeSSPRefNum(context.reference);
        // Only call 10 adds a trailing enum of 1 after the reference.
        if (sspCall == 10)
            sos.writeSSPEnum(1);
    }

    public VariableDescriptor[][] getDescribe() throws SQLException {
        return descriptors;
    }
}
