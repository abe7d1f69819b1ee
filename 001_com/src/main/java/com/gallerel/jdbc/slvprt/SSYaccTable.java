/*
 * Loads a parser table from a binary file into memory. The whole file is read into one byte array,
 * and a 20-byte header of five little-endian ints is decoded from it. Productions and rows are
 * then built from offsets taken from that header. Each row receives the shared byte array and a
 * start position and decodes its own entries, after which lookupProd and lookupRow give indexed
 * access by number.
 */
package com.gallerel.jdbc.slvprt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SSYaccTable{
    public SSYaccTableRow m_rows[];
    public SSYaccTableProd m_prods[];
    public SSLexSubtable m_lexSubtables[];
    /**
     * Bytes taken by the five header ints; the per-row offset table begins right after them.
     */
    public int SSYaccTableHeaderSize = 20;
    public int SSYaccTableEntrySize =8;
    /**
     * Twelve bytes of flags, goto count and action count open each row, matching the rowOffset +
     * 12 handed to SSYaccTableRow.
     */
    public int SSYaccTableRowSize = 12;

    /* constructor  */

    public SSYaccTable(){
    }

    public SSYaccTable(String path) throws FileNotFoundException, IOException{
        File f = new File(path);
        int fsize = (int)f.length();
        byte[] fdata= new byte[fsize];

        (new FileInputStream(path)).read(fdata, 0, fsize);
        
        int cursor = 0;
        SSYaccTableHeader yaccTableHeader = new SSYaccTableHeader();
        
        // store header value in field     
        yaccTableHeader.type = convertInt(fdata, cursor);
        cursor = cursor + 4;    
        // Only the low 16 bits are kept, and numProds() reads those bits as the production count.
        yaccTableHeader.prodOrLar = convertInt(fdata, cursor) & 0xffff;   
        cursor = cursor + 4;
        yaccTableHeader.numRows = convertInt(fdata, cursor);   
        cursor = cursor + 4;
        yaccTableHeader.rowOffset = convertInt(fdata, cursor);
        cursor = cursor + 4;
        yaccTableHeader.prodOffset = convertInt(fdata, cursor);
        cursor = cursor + 4;
        
        int numprods = yaccTableHeader.numProds();
        m_prods = new SSYaccTableProd[numprods];
        
        // Each production is 8 bytes starting at prodOffset, size then left-side symbol, so
        // production i starts at prodOffset + 8*i.
        int prodCursor = yaccTableHeader.prodOffset;
        for(int i=0;i<numprods;i++){
            int size = convertInt(fdata, prodCursor);
            prodCursor = prodCursor +  4;
            int leftside = convertInt(fdata, prodCursor);
            prodCursor = prodCursor +  4;
            m_prods[i] = new SSYaccTableProd(size,leftside);
        }
        
        // deal with row: the row offset table follows the header
        cursor = SSYaccTableHeaderSize;
        
        m_rows = new SSYaccTableRow[yaccTableHeader.numRows];
        
        // Entry i of the offset table, at byte 20 + 4*i, gives the absolute file position of row
        // i; with 3 rows the table spans bytes 20 to 31.
        for(int i=0;i<yaccTableHeader.numRows;i++){
            int rowOffset = convertInt(fdata, cursor);
            cursor = cursor + 4;
            int flags = convertInt(fdata, rowOffset);
            int gotos = convertInt(fdata, rowOffset + 4);
            int actions = convertInt(fdata, rowOffset + 8);
            m_rows[i] = new SSYaccTableRow(flags,gotos,actions, fdata, rowOffset + 12);
        }
    }
    
    // reads a little-endian 32-bit integer
    public int convertInt(byte[] data,int begin){
        
        // Each byte is masked after shifting because Java bytes are signed; the bytes {0xFF, 0x01,
        // 0, 0} give 0x01FF = 511 instead of a sign-extended negative value.
        return (
                    ((int)data[begin+3]<<24) & 0xff000000 |
                    ((int)data[begin+2]<<16) & 0x00ff0000 |
                    ((int)data[begin+1]<<8 ) & 0x0000ff00 |
                    ((int)data[begin  ]    ) & 0x000000ff
                );
    }
    
    public SSLexSubtable larTable(int id){
        return m_lexSubtables[id];
    }
    
    public SSYaccTableProd lookupProd(int idx){
        return m_prods[idx];
    }
    
    public SSYaccTableRow lookupRow(int idx){
        return m_rows[idx];
    }
}
