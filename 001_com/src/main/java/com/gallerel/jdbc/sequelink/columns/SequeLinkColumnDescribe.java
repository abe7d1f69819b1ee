/*
 * Builds a fixed snapshot of one result column's metadata, either from a SequeLink descriptor
 * array or by copying a BaseColumn. The array constructor reads the JDBC type first. When asked
 * to, it rewrites FLOAT and DOUBLE descriptors into a NUMERIC shape through
 * mapORANumber0ToNumeric. It then calls each private _get and _is reader; several of these derive
 * values such as display size and precision from type, length, scale and the unsigned flag. After
 * that the array reference is dropped, so the private readers work only during construction, while
 * the public getters just return the cached fields.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.slbase.BaseColumn;
import com.gallerel.sequelink.describe.VariableDescriptor;
import com.gallerel.sequelink.ssp.SspOutputStream;

import java.io.IOException;
import java.sql.Types;

//----------------------------------------------------------------------
//
// Class purpose:    Class encapsulates metadata for a single column.
//                   Initially this metadata is held in an array of
//                   VariableDescriptor objects. An instance of this class is
//                   then constructed to represent all the metadata for that
//                   column.
//
//----------------------------------------------------------------------


public class SequeLinkColumnDescribe {

    // ---------------------------------------------------------------
    // Positions of data within descriptor array.
    // ---------------------------------------------------------------

    private static final int AUTO_INC  = 0 ;
    private static final int CASE_SEN  = 1 ;
    private static final int CAT_NAM   = 2 ;
    private static final int CURRENCY  = 3 ;
    private static final int LABEL     = 4 ;
    private static final int LENGTH    = 5 ;
    private static final int NAME      = 6 ;
    private static final int NULLABLE  = 7 ;
    private static final int SCALE     = 8 ;
    private static final int SCHE_NAM  = 9 ;
    private static final int SEARCH_AB = 10;
    private static final int TAB_NAM   = 11;
    private static final int TYPE      = 12;
    private static final int TYPE_NAM  = 13;
    private static final int UNSIGNED  = 14;
    private static final int WRITABLE  = 15;
    /**
     * Index 16 exists only in descriptor arrays of length 17 or more, which is why _getEncoding
     * checks the array length before reading it.
     */
    private static final int ENCODING  = 16;

    /**
     * Descriptor carrying a fixed Integer or String in the inherited object field, used by
     * mapORANumber0ToNumeric in place of server-supplied entries; writeObjectOn always throws
     * IOException, so these instances cannot be written to an SspOutputStream.
     */
    static class PseudoVariableDescriptor extends VariableDescriptor {
        PseudoVariableDescriptor(int anInt)    { object = new Integer  (anInt); } 
        PseudoVariableDescriptor(String aStr) { object =  aStr;                }

        public void writeObjectOn(SspOutputStream dataFlat) throws IOException {
	    throw new IOException(); 
	}
    }

    /**
     * Static instances shared by every mapped column, so each rewritten array points at these same
     * four objects; nothing in this class modifies them after creation.
     */
    final static PseudoVariableDescriptor PVD_1               = 
    			new PseudoVariableDescriptor(1);
    /**
     * Holds Types.NUMERIC, so after mapping _getType returns NUMERIC and the NUMERIC branches of
     * _getDisplaySize and _getPrecision apply.
     */
    final static PseudoVariableDescriptor PVD_2               = 
    	                new PseudoVariableDescriptor(Types.NUMERIC);
    final static PseudoVariableDescriptor PVD_127               = 
                               new PseudoVariableDescriptor(127);
    final static PseudoVariableDescriptor PVD_Minus127       = 
    			    new PseudoVariableDescriptor(-127);


    private boolean autoIncrement;                // Descriptor 0
    private boolean caseSensitive;                // Descriptor 1
    private String  catalogName;                  // Descriptor 2
    private boolean currency;                     // Descriptor 3
    private String  label;                        // Descriptor 4
    private int     length;                       // Descriptor 5
    private String  name;                         // Descriptor 6
    private int     nullable;                     // Descriptor 7
    private int     scale;                        // Descriptor 8
    private String  schemaName;                   // Descriptor 9
    private int     searchable;                   // Descriptor 10
    private String  tableName;                    // Descriptor 11
    private int     type;                         // Descriptor 12
    private boolean signed;                       // Descriptor 14
    private boolean writable;                     // Descriptor 15
    /**
     * readOnly, writable and definitelyWritable all come from descriptor 15: value 0 gives
     * readOnly true and writable false, value 1 gives writable and definitelyWritable true, and a
     * value such as 2 gives writable true with the other two false.
     */
    private boolean readOnly;                     // Descriptor 15
    private boolean definitelyWritable;           // Descriptor 15

    /**
     * These have no descriptor comment because they are computed or optional: typeName comes from
     * index 13, encoding from index 16 when present, displaySize and precision are derived from
     * type, length, scale and signedness, and position is supplied by the caller.
     */
    private String  typeName;
    private int     displaySize;
    private int     precision;
    private int     position;
    private String  encoding;

    /**
     * Set only while the array constructor runs; every private reader indexes into it, and it is
     * nulled at the end of that constructor.
     */
    private VariableDescriptor[] describe;

    public SequeLinkColumnDescribe ( VariableDescriptor[] describe, int position, boolean mapOraNumber ) {
        this.position = position;
	this.describe = describe;

        // Only the array reference is stored, so the mapping below writes into the caller's own
        // array and the caller sees the replaced entries too.
        type = _getType(); // Do this here because mapping(s) affect length/scale/precision metadata.

        // Example: a DOUBLE column with mapOraNumber true ends with type NUMERIC, length 127,
        // scale -127 and currency true; with mapOraNumber false, or any other type, the array is
        // left unchanged.
        if (mapOraNumber && (type == Types.FLOAT || type == Types.DOUBLE)) {
            mapORANumber0ToNumeric();
            type = _getType(); // Re-read type after the Oracle NUMBER mapping.
        }



        // All reads below run after the optional mapping, so they see the rewritten entries;
        // _getDisplaySize and _getPrecision re-read type, length, scale and the unsigned flag
        // themselves rather than using the fields set here.
        length              = _getLength        (); // Descriptor 5
        catalogName         = _getCatalogName   (); // Descriptor 2
        displaySize         = _getDisplaySize   ();
        encoding            = _getEncoding      ();
        label               = _getLabel         (); // Descriptor 4
        name                = _getName          (); // Descriptor 6
        precision           = _getPrecision     ();
        scale               = _getScale         (); // Descriptor 8
        schemaName          = _getSchemaName    (); // Descriptor 9
        tableName           = _getTableName     (); // Descriptor 11
        typeName            = _getTypeName      (); // Descriptor 13
        autoIncrement       = _isAutoIncrement  (); // Descriptor 0
        caseSensitive       = _isCaseSensitive  (); // Descriptor 1
        currency            = _isCurrency       (); // Descriptor 3
        definitelyWritable  = _isDefinitelyWritable ();
        nullable            = _isNullable       (); // Descriptor 7
        readOnly            = _isReadOnly       ();
        searchable          = _isSearchable     (); // Descriptor 10
	signed              = _isSigned         (); // Descriptor 14
        writable            = _isWritable       (); // Descriptor 15
	
	// From here on any call to a private reader throws NullPointerException, so any new derived
	// value must be computed above this line.
	this.describe       = null; // Done with Descriptor array.
    }

    // ---------------------------------------------------------------
    // Constructor that copies the metadata of an existing column.
    // ---------------------------------------------------------------

    public SequeLinkColumnDescribe ( BaseColumn stashColumn, int pPosition ) {
       position     = pPosition;
       type         = stashColumn.type;
       catalogName  = stashColumn.catalogName;
       displaySize  = stashColumn.displaySize;
       encoding     = "";
       label        = stashColumn.label;
       name         = stashColumn.name;
       precision    = stashColumn.precision;
       scale        = stashColumn.scale;
       schemaName   = stashColumn.schemaName;
       tableName    = stashColumn.tableName;
       typeName     = stashColumn.typeName;
       autoIncrement      = stashColumn.isAutoIncrement;
       caseSensitive      = stashColumn.isCaseSensitive;
       currency           = stashColumn.isCurrency;
       definitelyWritable = stashColumn.isDefinitelyWritable;
       nullable           = stashColumn.isNullable;
       readOnly           = stashColumn.isReadOnly;
       searchable         = stashColumn.isSearchable;
       signed             = stashColumn.isSigned;
       writable           = stashColumn.isWritable;
       // For character types precision is replaced by display size; a VARCHAR copied with
       // precision 0 and displaySize 40 ends with precision 40.
       if (type == Types.VARCHAR || type == Types.CHAR || type == Types.LONGVARCHAR)
	   precision = displaySize;
    }

    private String _getCatalogName   () { return (String)  describe[CAT_NAM ].getInfo(); }
     
    // -----------------------------------------------------------------------
    // Used when you want to know width in chars when 
    // displaying numeric/date format variable as a string.
    // -----------------------------------------------------------------------
         
    private int _getDisplaySize() {
        int stringSize = 0;
        switch (_getType()) {
            case Types.BIGINT:        stringSize = _isSigned()? 20 : 19;
    	                              break;
    	case Types.VARCHAR: 
    	case Types.LONGVARCHAR: 
    	case Types.CHAR:
    	case Types.CLOB:          stringSize = _getLength(); break;
    	case Types.BINARY: 
    	case Types.VARBINARY:
    	case Types.LONGVARBINARY:
    	case Types.BLOB:
    	                         // Binary data is sized at two characters per byte; a length above
    	                         // Integer.MAX_VALUE/2 wraps the product negative, which is then
    	                         // clamped to Integer.MAX_VALUE.
    	                         stringSize = _getLength() * 2; 
    	                         if (stringSize < 0) 
    	                             stringSize = Integer.MAX_VALUE;
    	                         break;
        case Types.NUMERIC:
        case Types.DECIMAL:       int  nPreci  = _getPrecision();
        		          int  nScale  = _getScale();
        		          // Example: precision 10, scale 2 gives 11 (one for the decimal point)
        		          // and 12 if signed; precision 2, scale 5 uses scale+2 = 7; scale 0 gives
        		          // the precision itself; the mapped shape, precision 126 and scale -127,
        		          // gives 126+127 = 253 before the sign.
        		          stringSize   = (nScale > 0)? ((nScale < nPreci)? nPreci+1 : nScale+2)
        		                                     :  nPreci - nScale ; 
        		          if (_isSigned()) stringSize++;
        		          break;
        case Types.DOUBLE:        return 25;
        case Types.REAL:          return 15;
        case Types.FLOAT:         return 25;
        case Types.INTEGER:       stringSize = _isSigned()? 11 : 10;       break;
        case Types.TINYINT:       stringSize = _isSigned()? 4 : 3;         break;
        case Types.SMALLINT:      stringSize = _isSigned()? 6 : 5;         break;
        case Types.BIT:           stringSize = 1;                          break;
        default:                  return 0;
        case Types.DATE:          return 10;
        case Types.TIME:          return 8;
        // Timestamps use the reported length but never less than 19; as the last case it falls out
        // of the switch to the return.
        case Types.TIMESTAMP:     stringSize = _getLength();
                                  if (stringSize < 19)  stringSize = 19;    
        }
        return stringSize;
    }

    /**
     * Arrays shorter than 17 entries carry no encoding, so an empty string is returned instead.
     */
    private String  _getEncoding     () { return (describe.length < 17)
                                                ? ""
                                                : (String)describe[ENCODING].getInfo();}
         
    /**
     * An empty label falls back to the column name; a null label would throw NullPointerException
     * on length().
     */
    private String  _getLabel        () { String l= (String) describe[LABEL].getInfo();
                                                 return (l.length() == 0)? _getName() : l; }       
     		 						   
    private int     _getLength       () { return ((Integer) describe[LENGTH   ].getInfo()).intValue(); } 
    private String  _getName         () { return (String)  describe[NAME     ].getInfo(); }
    // ---------------------------------------------------
    // The number of decimal digits the parameter can hold
    // i.e. a common sense way of showing numeric size.
    // ---------------------------------------------------
    private int     _getPrecision    () {

        int size;

	// Integer and floating types use fixed digit counts; BIGINT is 19 when signed and 20 when
	// unsigned, while _getDisplaySize gives 20 and 19 for the same cases.
	switch (_getType()) {
  	 case Types.BIGINT            :   size = (_isSigned() ? 19 : 20); break;
  	 case Types.INTEGER           :   size = 10;                      break;
  	 case Types.TINYINT           :   size = 3;                       break;
  	 case Types.SMALLINT          :   size = 5;                       break;                				   
  	 case Types.FLOAT             :   
         case Types.DOUBLE            :   size = 15;                      break;
  	 case Types.REAL              :   size = 7;                       break;
  	 case Types.NUMERIC:
  	 case Types.DECIMAL : {
  		// Precision is the length minus the characters that are not digits. With positive scale,
  		// one is subtracted for the decimal point and one more if signed (length 12, scale 2,
  		// signed gives 10). With scale 0, only the sign is subtracted (length 6, signed gives 5).
  		// With negative scale, one is subtracted regardless of sign (length 127, scale -127 gives
  		// 126).
  		int l=_getLength();
  		int p=_getScale();
  		int v=l;
  		if (p>0) {
  		   if (_isSigned()) v -= 2; else v--;
  		}else{
  			if (p==0) {
  			   if (_isSigned()) v--;
  			}else v--;
  		}
  		size=v;
  		break;
  	 }
  	 case Types.CHAR:      	 
  	 case Types.VARCHAR:   	 
  	 case Types.LONGVARCHAR: 
  	 case Types.CLOB:
        	                	 size = _getLength(); break;
  	 case Types.BINARY:                               	 
  	 case Types.VARBINARY:                            	 
  	 case Types.LONGVARBINARY: 
  	 // Character and binary types report the descriptor length unchanged; unlike _getDisplaySize,
  	 // binary lengths are not doubled here.
  	 case Types.BLOB:	                      	 size = _getLength(); break;
  	 case Types.BIT:         	 size = 1;    	      break;
  	 case Types.DATE:        	 size = 10;    	      break;
  	 case Types.TIME:        	 size = 8;    	      break;
          // TIMESTAMP takes the raw length with no floor of 19, unlike _getDisplaySize.
          case Types.TIMESTAMP:          size = _getLength();         break;
  	 default:                	 return 0;
	}
        return size;
    }

    private int     _getScale     () { return ((Integer) describe[SCALE    ].getInfo()).intValue(); }
    private String  _getSchemaName     () { return (String)  describe[SCHE_NAM ].getInfo(); }
    private String  _getTableName  () { return (String)  describe[TAB_NAM  ].getInfo(); }
    private int     _getType    () { return ((Integer) describe[TYPE     ].getInfo()).intValue(); }
     				
    private String  _getTypeName   () { return (String)  describe[TYPE_NAM ].getInfo(); }
    /**
     * Flag descriptors hold Integers, and for these flags only the value 1 counts as true.
     */
    private boolean _isAutoIncrement () { return ((Integer) describe[AUTO_INC ].getInfo()).intValue() ==1; }
    private boolean _isCaseSensitive() { return ((Integer) describe[CASE_SEN ].getInfo()).intValue() ==1; }
    private boolean _isCurrency     () { return ((Integer) describe[CURRENCY].getInfo()).intValue() ==1; }
    private boolean _isDefinitelyWritable() { return ((Integer) describe[WRITABLE ].getInfo()).intValue() ==1; }
          
    // -------------------------------------------------------------------
    // Note difference: JDBC isNullable returns a tri-state integer.
    // -------------------------------------------------------------------
   
    private int     _isNullable     () { return ((Integer) describe[NULLABLE ].getInfo()).intValue(); }       
    private boolean _isReadOnly    () { return ((Integer) describe[WRITABLE ].getInfo()).intValue() ==0;  }
    private int     _isSearchable    () {

        // Server values 0 through 3 shift up by one to 1 through 4; any other value, negatives
        // included, falls back to 1 exactly as 0 does.
        int l = ((Integer) describe[SEARCH_AB].getInfo()).intValue(); 
        switch (l) {
     	   case 0:  return 1;
     	   case 1:  return 2;
     	   case 2:  return 3;
     	   case 3:  return 4; 
        }
       return 1;	
    }
    /**
     * Descriptor 14 is an unsigned flag, so signed is true only when it is 0 and any non-zero
     * value means unsigned.
     */
    private boolean _isSigned    () { return ((Integer) describe[UNSIGNED ].getInfo()).intValue() == 0; }
    private boolean _isWritable    () { return ((Integer) describe[WRITABLE ].getInfo()).intValue() != 0; }

    /**
     * The public getters return values fixed at construction and never touch the descriptor array.
     */
    public String  getCatalogName        () { return catalogName       ; } 
    public int     getDisplaySize        () { return displaySize       ; }
    public String  getEncoding        () { return encoding       ; }
    public String  getLabel               () { return label              ; }   	
    public int     getLength              () { return length             ; } 
    public String  getName                () { return name               ; }
    public int     getPosition            () { return position           ; }
    public int     getPrecision           () { return precision          ; }
    public int     getScale               () { return scale              ; }
    public String  getSchemaName          () { return schemaName         ; }
    public String  getTableName           () { return tableName          ; }
    public int     getType                () { return type               ; }
    public String  getTypeName            () { return typeName           ; }
    public boolean isAutoIncrement        () { return autoIncrement      ; }
    public boolean isCaseSensitive        () { return caseSensitive      ; }
    public boolean isCurrency             () { return currency           ; }
    public boolean isDefinitelyWritable   () { return definitelyWritable ; }
    public int     isNullable             () { return nullable           ; }
    public boolean isReadOnly             () { return readOnly           ; }
    public int     isSearchable           () { return searchable         ; }
    public boolean isSigned               () { return signed             ; }
    public boolean isWritable             () { return writable           ; }

    // ----------------------------------------------
    // For Oracle NUMBER columns: describe them as
    // NUMERIC with length 127, scale -127 and the
    // currency flag set.
    // ----------------------------------------------

     private void mapORANumber0ToNumeric() {
        // Replaces entries of the constructor's array with the shared static descriptors; the
        // server's original currency, length, scale and type values for this column are not kept.
        describe[CURRENCY] = PVD_1;
 	describe[LENGTH  ] = PVD_127;
 	describe[SCALE   ] = PVD_Minus127;
 	describe[TYPE    ] = PVD_2;
     }

}
