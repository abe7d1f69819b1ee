/*
 * Holds a fixed snapshot of one parameter's description, read from an array of VariableDescriptor
 * slots. Each private helper reads one fixed index: 0 type, 1 type name, 2 signedness, 3
 * nullability, 4 length, 5 scale, 6 mode, 7 encoding. The constructor runs every helper once,
 * caches the results in fields and then drops the array. After that, only the public getters are
 * usable.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.sequelink.describe.VariableDescriptor;

import java.sql.Types;

// Define the object describing the parameters
public class SequeLinkParamDescribe
{
   private VariableDescriptor[] describe;
   private int position;
   private int mode;
   private int type;
   private String typeName;
   private int precision;
   private int nullable;
   private boolean signed;
   private int scale;
   private String encoding;


   /**
    * The array must stay set until every helper has run, because _getPrecision itself calls
    * _getType, _isSigned, _getLength and _getScale. Once describe is null, any later call to a
    * private helper would throw NullPointerException.
    */
   public SequeLinkParamDescribe(VariableDescriptor[] description,
                                 int position)
   {
      this.position = position;
      describe = description;

      type = _getType();
      encoding = _getEncoding();
      precision = _getPrecision();
      scale = _getScale();
      typeName = _getTypeName();
      nullable = _isNullable();
      signed = _isSigned();
      mode = _getMode();

      describe = null;
   }


   private String _getEncoding()
   {
      return (String)describe[7].getInfo();
   }


   private int _getLength()
   {
      return ((Integer)describe[4].getInfo()).intValue();
   }


   private int _getMode()
   {
      return ((Integer)describe[6].getInfo()).intValue();
   }


   /**
    * Derives display precision from the type. It uses fixed digit counts for numeric and date/time
    * types, the described length for character, binary and TIMESTAMP types, and 0 for any type not
    * listed.
    */
   private int _getPrecision()
   {
      // First get the appropriate length based on the data type
      int newLen = 0;

      switch (_getType())
      {
      case Types.BIGINT:
         newLen = _isSigned() ? 20 : 19;
         break;

      case Types.BINARY:
      case Types.CHAR:
      case Types.VARBINARY:
      case Types.VARCHAR:
      case Types.LONGVARBINARY:
      case Types.LONGVARCHAR:
         newLen = _getLength();
         break;

      case Types.BIT:
         newLen = 1;
         break;

      case Types.DATE:
         newLen = 10;
         break;

      // The length is reduced by the characters that are not digits. For a length of 12: signed
      // with scale 2 gives 10, unsigned with scale 2 gives 11, signed with scale 0 gives 11, and a
      // negative scale always gives 11.
      case Types.DECIMAL:
      case Types.NUMERIC:
         newLen = _getLength();
         int scl = _getScale();
         if (scl > 0)
         {
            if (_isSigned())
               newLen -= 2;    // one <sign>, one <decimal-point>
            else                // no <sign>, one <decimal-point>
               newLen--;
         }
         else if (scl == 0)
         {
            if (_isSigned())
               newLen--;       // for <sign>
         }
         else
            newLen--;          // do not consider -ve scale
         break;

      case Types.DOUBLE:
      case Types.FLOAT:
         newLen = 15;
         break;

      case Types.INTEGER:
         newLen = 10;
         break;

      case Types.REAL:
         newLen = 7;
         break;

      case Types.SMALLINT:
         newLen = 5;
         break;

      case Types.TIME:
         newLen = 8;
         break;

      case Types.TIMESTAMP:
         newLen = _getLength();
         break;

      case Types.TINYINT:
         newLen = 3;
         break;
      }

      return newLen;
   }


   private int _getScale()
   {
      return ((Integer)describe[5].getInfo()).intValue();
   }


   private int _getType()
   {
      return ((Integer)describe[0].getInfo()).intValue();
   }


   private String _getTypeName()
   {
      return (String)describe[1].getInfo();
   }


   private int _isNullable()
   {
      return ((Integer)describe[3].getInfo()).intValue();
   }


   /**
    * Treated as signed only when slot 2 holds 0; any other value means unsigned.
    */
   private boolean _isSigned()
   {
      return ((Integer)describe[2].getInfo()).intValue() == 0;
   }


   public String getEncoding()
   {
      return encoding;
   }


   public int getMode()
   {
      return mode;
   }


   public int getPosition()
   {
      return position;
   }


   public int getPrecision()
   {
      return precision;
   }


   public int getScale()
   {
      return scale;
   }


   public int getType()
   {
      return type;
   }


   /**
    * Always returns an empty string.
    */
   public String getTypeClassName()
   {
      return "";
   }


   public String getTypeName()
   {
      return typeName;
   }


   public int isNullable()
   {
      return nullable;
   }


   public boolean isSigned()
   {
      return signed;
   }
}
