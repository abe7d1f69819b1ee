/*
 * Translates between integer OSF code set ids and fixed English descriptions of those code sets,
 * in both directions, using two static hash maps that the class's static initializer fills once.
 * lookup_id turns an id into its description. lookup_name turns a description back into an id; for
 * input starting with "0x" it instead parses a hexadecimal id and returns it only when lookup_id
 * knows that id. A miss is reported as null by lookup_id and as 0 by lookup_name. Nothing outside
 * the initializer writes either map, and the private constructor leaves the two static methods as
 * the only way in.
 */
package com.gallerel.corba.codeset;

import java.util.HashMap;

/**
 * A simple class for performing mappings between the definition of
 * OSF code set ids and a text description of a code set.  
 * 
 * The majority of this class is simply a static initializer block.
 * In that block, each supported OSF code set is added to a
 * map.  Two sets of mappings are maintained:
 *
 *   id -> description
 *   description -> id
 */
public class CodeSetOSFMap
{

    /**
     * Records OSF codeset Ids against an english textual desrciption.
     * Maintains both id -> Description and Description -> id.
     */
    static private final HashMap m_id_map;
    /**
     * Reverse of m_id_map: keys are the exact description strings and values are the Integer ids.
     * It is filled by its own run of puts at the end of the initializer rather than built from
     * m_id_map. The two maps agree only as far as each put copies a description character for
     * character. If one space or letter case differs, lookup_name returns 0 for that text even
     * though lookup_id still produces it.
     */
    static private final HashMap m_name_map;

    /**
     * This is define an initialze a list of OSF codeset ids.
     */
    static 
    {
        // Both maps are created here because the fields are static and final, so this initializer
        // is the only place that can assign them. The JVM finishes running it before either lookup
        // method can execute, so lookups see every entry put below.
        m_id_map  = new HashMap(); 
        // Keys in this map are Strings and values are Integer objects; the map is raw, so
        // lookup_name casts what get returns and unwraps it with intValue.
        m_name_map = new HashMap(); 

        // single byte ASCII code sets
        m_id_map.put(new Integer(65537),  "ISO 8859-1:1987; Latin Alphabet No. 1");
        // Keys are boxed with new Integer. HashMap compares keys with equals and hashCode, which
        // for Integer depend only on the int value, so the fresh Integer built in lookup_id finds
        // these entries; lookup_id(65538), for instance, returns the Latin Alphabet No. 2 text. A
        // second put under an id already present would replace the first description, because
        // HashMap keeps one value per key.
        m_id_map.put(new Integer(65538),  "ISO 8859-2:1987; Latin Alphabet No. 2");
        m_id_map.put(new Integer(65539),  "ISO 8859-3:1988; Latin Alphabet No. 3");
        m_id_map.put(new Integer(65540),  "ISO 8859-4:1988; Latin Alphabet No. 4");
        m_id_map.put(new Integer(65541),  "ISO/IEC 8859-5:1988; Latin-Cyrillic Alphabet");
        m_id_map.put(new Integer(65542),  "ISO 8859-6:1987; Latin-Arabic Alphabet");
        m_id_map.put(new Integer(65543),  "ISO 8859-7:1987; Latin-Greek Alphabet");
        m_id_map.put(new Integer(65544),  "ISO 8859-8:1988; Latin-Hebrew Alphabet");
        m_id_map.put(new Integer(65545),  "ISO/IEC 8859-9:1989; Latin Alphabet No. 5");
        m_id_map.put(new Integer(65546),  "ISO/IEC 8859-10:1992; Latin Alphabet No. 6");
        m_id_map.put(new Integer(65551),  "ISO 8859-15; Latin Alphabet No. 9");
        // This id is not next in sequence after the 8859 entries above it; the sequence has no
        // effect, since lookups go by hash. A gap such as 65547 simply has no entry, so
        // lookup_id(65547) returns null.
        m_id_map.put(new Integer(65568),  "ISO 646:1991 IRV (International Reference Version)");

 
        // Multi-byte ascii used in OMG.  

        m_id_map.put(new Integer(65792),  "ISO/IEC 10646-1:1993; UCS-2, Level 1");
        // The UCS and UTF entries share one long prefix and differ only after the semicolon. Each
        // full string is therefore a distinct key in m_name_map. lookup_name matches whole
        // strings, so passing only the shared prefix "ISO/IEC 10646-1:1993" returns 0.
        m_id_map.put(new Integer(65793),  "ISO/IEC 10646-1:1993; UCS-2, Level 2");
        m_id_map.put(new Integer(65794),  "ISO/IEC 10646-1:1993; UCS-2, Level 3");
        m_id_map.put(new Integer(65796),  "ISO/IEC 10646-1:1993; UCS-4, Level 1");
        m_id_map.put(new Integer(65797),  "ISO/IEC 10646-1:1993; UCS-4, Level 2");
        m_id_map.put(new Integer(65798),  "ISO/IEC 10646-1:1993; UCS-4, Level 3");
        m_id_map.put(new Integer(65800),  "ISO/IEC 10646-1:1993; UTF-1, UCS Transformation Format 1");
        // Worked hex case: lookup_name("0x00010109") parses the digits after the prefix to 65801.
        // That id is present here, so the call returns 65801 rather than 0.
        m_id_map.put(new Integer(65801),  "ISO/IEC 10646-1:1993; UTF-16, UCS Transformation Format 16-bit form");

        // JAPANESE Usage 

        m_id_map.put(new Integer(196609), "JIS X0201:1976; Japanese phonetic characters");  
        // These JIS descriptions have no semicolon after the year, unlike most of their
        // neighbours. Lookups treat descriptions as opaque strings, so whatever punctuation a
        // description has must be repeated exactly in its m_name_map key, as it is for these
        // three.
        m_id_map.put(new Integer(196612), "JIS X0208:1978 Japanese Kanji Graphic Characters");  
        m_id_map.put(new Integer(196613), "JIS X0208:1983 Japanese Kanji Graphic Characters");  
        m_id_map.put(new Integer(196614), "JIS X0208:1990 Japanese Kanji Graphic Characters");  
        m_id_map.put(new Integer(196618), "JIS X0212:1990; Supplementary Japanese Kanji Graphic Chars");  
        m_id_map.put(new Integer(196624), "JIS eucJP:1993; Japanese EUC");  

        // Korean Usage 

        m_id_map.put(new Integer(262145), "KS C5601:1987; Korean Hangul and Hanja Graphic Characters");  
        // Korean ids are grouped just above 262144, but no lookup depends on grouping; adding an
        // entry anywhere in the initializer has the same effect.
        m_id_map.put(new Integer(262146), "KS C5657:1991; Supplementary Korean Graphic Characters");  
        m_id_map.put(new Integer(262154), "KS eucKR:1991; Korean EUC");  

        // China Usage 

        m_id_map.put(new Integer(327681), "CNS 11643:1986; Taiwanese Hanzi Graphic Characters");  
        m_id_map.put(new Integer(327682), "CNS 11643:1992; Taiwanese Extended Hanzi Graphic Chars");  
        // This description and the next differ only by year ("eucTW:1991" against "eucTW:1993").
        // Each still gets its own id here and its own key in m_name_map, so both can be looked up
        // separately.
        m_id_map.put(new Integer(327690), "CNS eucTW:1991; Taiwanese EUC");  
        m_id_map.put(new Integer(327696), "CNS eucTW:1993; Taiwanese EUC");  

        // Thailand Usage 

        m_id_map.put(new Integer(720897), "TIS 620-2529, Thai characters");  

        // This entry has no heading and follows the Thai entry. Its position changes nothing for
        // lookups, since HashMap locates entries by hash and not by insertion order.
        m_id_map.put(new Integer(851969), "TTB CCDC:1984; Chinese Code for Data Communications");  

        // OSF Specific,  

        m_id_map.put(new Integer(83886096), "OSF Japanese UJIS");  
        // Ids in this group are far larger than the ones above, and the hex path of lookup_name
        // accepts them as well. For example, "0x05000010" parses to 83886096, which is the UJIS
        // entry, and so it is returned unchanged.
        m_id_map.put(new Integer(83886097), "OSF Japanese SJIS-1");  
        m_id_map.put(new Integer(83886098), "OSF Japanese SJIS-2");  

        // The hex digits may be in either case because parseInt with radix 16 accepts both, so
        // "0x05010001" and "0x05010001".toUpperCase() after the prefix both give 83951617. The
        // prefix itself must be a lowercase "0x".
        m_id_map.put(new Integer(83951617),  "X/Open UTF-8; UCS Transformation Format 8 (UTF-8)");  

        // Japanese Vendor Specific 

        m_id_map.put(new Integer(84017153),  "JVC_eucJP");  
        // These two descriptions are bare tokens with no explanatory text after a semicolon. They
        // are still ordinary keys, so lookup_name("JVC_SJIS") returns 84017154 through m_name_map.
        m_id_map.put(new Integer(84017154),  "JVC_SJIS");  


        // Digital Equipment Corp. Specific, DEC VSC  

        m_id_map.put(new Integer(268435457), "DEC Kanji");
        // The hex route reaches this group too: "0x10000001" parses to 268435456 + 1 = 268435457.
        // That id is stored just above, so lookup_name returns 268435457. The same value also
        // comes back when the exact description text of that entry is passed.
        m_id_map.put(new Integer(268435458), "Super DEC Kanji");
        m_id_map.put(new Integer(268435459), "DEC Shift JIS");
 


        // Hewlett Packard Co.Specific, HP VSC  

        m_id_map.put(new Integer(268500993),  "HP roman8; English and Western European languages");
        // Each description keeps its leading vendor token as part of the stored text. A key in
        // m_name_map must include that token, so a name given without it, such as "roman8" alone,
        // returns 0.
        m_id_map.put(new Integer(268500994),  "HP kana8; Japanese katakana (incl JIS X0201:1976)");
        m_id_map.put(new Integer(268500995),  "HP arabic8; Arabic");
        m_id_map.put(new Integer(268500996),  "HP greek8; Greek");
        m_id_map.put(new Integer(268500997),  "HP hebrew8; Hebrew");
        m_id_map.put(new Integer(268500998),  "HP turkish8; Turkish");
        m_id_map.put(new Integer(268500999),  "HP15CN; encoding method for Simplified Chinese");
        m_id_map.put(new Integer(268501000),  "HP big5; encoding method for Traditional Chinese");
        m_id_map.put(new Integer(268501001),  "HP japanese15 (sjis); Shift-JIS for mainframe (incl JIS X0208:1990)");
        m_id_map.put(new Integer(268501002),  "HP sjishi; Shift-JIS for HP user (incl JIS X0208:1990)");
        m_id_map.put(new Integer(268501003),  "HP sjispc; Shift-JIS for PC (incl JIS X0208:1990)");
        m_id_map.put(new Integer(268501004),  "HP ujis; EUC (incl JIS X0208:1990)"); 
 


        
        // IBM Corp Specific, IBM VSC  

        m_id_map.put(new Integer(268566565), "IBM-037 (CCSID 00037); CECP for USA, Canada, NL, Ptgl, Brazil, Australia, NZ");                     // OSF23        
        // The trailing "// OSFnn" remarks on these lines are source comments and are not part of
        // the stored description. The matching m_name_map key ends at the closing quote. As a hex
        // example, "0x10020025" parses to 268566565 and is found here, so it is returned as is.
        m_id_map.put(new Integer(268566801), "IBM-273 (CCSID 00273); CECP for Austria, Germany");                     // OSF15        
        m_id_map.put(new Integer(268566805), "IBM-277 (CCSID 00277); CECP for Denmark, Norway");                     // OSF06        
        m_id_map.put(new Integer(268566806), "IBM-278 (CCSID 00278); CECP for Finland, Sweden");                     // OSF09        
        m_id_map.put(new Integer(268566808), "IBM-280 (CCSID 00280); CECP for Italy");                     // OSF03        
        m_id_map.put(new Integer(268566810), "IBM-282 (CCSID 00282); CECP for Portugal");                    // OSF24        
        m_id_map.put(new Integer(268566812), "IBM-284 (CCSID 00284); CECP for Spain, Latin America (Spanish)"); // OSF12        
        m_id_map.put(new Integer(268566813), "IBM-285 (CCSID 00285); CECP for United Kingdom");                     // OSF08        
        m_id_map.put(new Integer(268566818), "IBM-290 (CCSID 00290); Japanese Katakana Host Ext SBCS");          // OSF13        
        m_id_map.put(new Integer(268566825), "IBM-297 (CCSID 00297); CECP for France");                     // OSF11        
        m_id_map.put(new Integer(268566828), "IBM-300 (CCSID 00300); Japanese Host DBCS incl 4370 UDC");         // OSF26        
        m_id_map.put(new Integer(268566829), "IBM-301 (CCSID 00301); Japanese PC Data DBCS incl 1880 UDC");      // OSF27        
        m_id_map.put(new Integer(268566948), "IBM-420 (CCSID 00420); Arabic (presentation shapes)");                     // OSF18   
        m_id_map.put(new Integer(268566952), "IBM-424 (CCSID 00424); Hebrew");                     // OSF19        
        m_id_map.put(new Integer(268566965), "IBM-437 (CCSID 00437); PC USA");                     // OSF01   
        m_id_map.put(new Integer(268567028), "IBM-500 (CCSID 00500); CECP for Belgium, Switzerland");                     // OSF04   
        m_id_map.put(new Integer(268567361), "IBM-833 (CCSID 00833); Korean Host Extended SBCS");                     // OSF31        
        m_id_map.put(new Integer(268567362), "IBM-834 (CCSID 00834); Korean Host DBCS incl 1227 UDC");         // OSF32        
        m_id_map.put(new Integer(268567363), "IBM-835 (CCSID 00835); T-Ch Host DBCS incl 6204 UDC");                     // OSF39   
        m_id_map.put(new Integer(268567364), "IBM-836 (CCSID 00836); S-Ch Host Extended SBCS");                     // OSF35   
        m_id_map.put(new Integer(268567365), "IBM-837 (CCSID 00837); S-Ch Host DBCS incl 1880 UDC");         // OSF36        
        m_id_map.put(new Integer(268567366), "IBM-838 (CCSID 00838); Thai Host Extended SBCS");                     // OSF37        
        m_id_map.put(new Integer(268567367), "IBM-839 (CCSID 00839); Thai Host DBCS incl 374 UDC");          // OSF37        
        m_id_map.put(new Integer(268567378), "IBM-850 (CCSID 00850); Multilingual IBM PC Data-MLP 222");          // OSF02        
        m_id_map.put(new Integer(268567380), "IBM-852 (CCSID 00852); Multilingual Latin-2"); 
        m_id_map.put(new Integer(268567383), "IBM-855 (CCSID 00855); Cyrillic PC Data");  
        m_id_map.put(new Integer(268567384), "IBM-856 (CCSID 00856); Hebrew PC Data (extensions)");
        m_id_map.put(new Integer(268567385), "IBM-857 (CCSID 00857); Turkish Latin-5 PC Data");
        m_id_map.put(new Integer(268567389), "IBM-861 (CCSID 00861); PC Data Iceland");    
        m_id_map.put(new Integer(268567390), "IBM-862 (CCSID 00862); PC Data Hebrew");     
        m_id_map.put(new Integer(268567391), "IBM-863 (CCSID 00863); PC Data Canadian French");
        m_id_map.put(new Integer(268567392), "IBM-864 (CCSID 00864); Arabic PC Data");
        m_id_map.put(new Integer(268567394), "IBM-866 (CCSID 00866); PC Data Cyrillic 2"); 
        m_id_map.put(new Integer(268567396), "IBM-868 (CCSID 00868); Urdu PC Data");       
        m_id_map.put(new Integer(268567397), "IBM-869 (CCSID 00869); Greek PC Data");      
        m_id_map.put(new Integer(268567398), "IBM-870 (CCSID 00870); Multilingual Latin-2 EBCDIC");
        m_id_map.put(new Integer(268567399), "IBM-871 (CCSID 00871); CECP for Iceland");
        m_id_map.put(new Integer(268567402), "IBM-874 (CCSID 00874); Thai PC Display Extended SBCS");
        m_id_map.put(new Integer(268567403), "IBM-875 (CCSID 00875); Greek");  
        m_id_map.put(new Integer(268567408), "IBM-880 (CCSID 00880); Multilingual Cyrillic");      // OSF16        
        m_id_map.put(new Integer(268567419), "IBM-891 (CCSID 00891); Korean PC Data SBCS");     
        m_id_map.put(new Integer(268567424), "IBM-896 (CCSID 00896); Japanese Katakana characters; superset of JIS X0201:1976");     // OSF14        
        m_id_map.put(new Integer(268567425), "IBM-897 (CCSID 00897); PC Data Japanese SBCS (use with CP 00301)"); 
        m_id_map.put(new Integer(268567431), "IBM-903 (CCSID 00903); PC Data Simplified Chinese SBCS (use with  DBCS)"); // OSF34   
        m_id_map.put(new Integer(268567432), "IBM-904 (CCSID 00904); PC Data Traditional Chinese SBCS (use with  DBCS)");     // OSF38   
        m_id_map.put(new Integer(268567446), "IBM-918 (CCSID 00918); Urdu");  
        m_id_map.put(new Integer(268567449), "IBM-921 (CCSID 00921); Baltic 8-Bit");

        // From here each call is wrapped over two lines. This is only formatting: each call still
        // stores one id and one description, exactly as the single-line puts above do.
        m_id_map.put(
                    new Integer(268567450), "IBM-922 (CCSID 00922); Estonia 8-Bit"); 
        m_id_map.put(
                    new Integer(268567454), "IBM-926 (CCSID 00926); Korean PC Data DBCS incl 1880 UDC"); 
        m_id_map.put(
                    new Integer(268567455), "IBM-927 (CCSID 00927); T-Ch PC Data DBCS incl 6204 UDC"); 
        m_id_map.put(
                    new Integer(268567456), "IBM-928 (CCSID 00928); S-Ch PC Data DBCS incl 1880 UDC"); 
        m_id_map.put(
                    new Integer(268567457), "IBM-929 (CCSID 00929); Thai PC Data DBCS incl 374 UDC"); 
        m_id_map.put(
                    new Integer(268567458), "IBM-930 (CCSID 00930); Kat-Kanji Host MBCS Ext-SBCS");  // OSF28   
        m_id_map.put(
                    new Integer(268567460), "IBM-932 (CCSID 00932); Japanese PC Data Mixed");
        m_id_map.put(
                    new Integer(268567461), "IBM-933 (CCSID 00933); Korean Host Extended SBCS");
        m_id_map.put(
                    new Integer(268567462), "IBM-934 (CCSID 00934); Korean PC Data Mixed");
        m_id_map.put(
                    new Integer(268567463), "IBM-935 (CCSID 00935); S-Ch Host Mixed");       // OSF34   
        m_id_map.put(
                    new Integer(268567464), "IBM-936 (CCSID 00936); PC Data S-Ch MBCS");  
        m_id_map.put(
                    new Integer(268567465), "IBM-937 (CCSID 00937); T-Ch Host Mixed");       // OSF38   
        m_id_map.put(
                    new Integer(268567466), "IBM-938 (CCSID 00938); PC Data T-Ch MBCS");     // OSF39   
        m_id_map.put(
                    new Integer(268567467), "IBM-939 (CCSID 00939); Latin-Kanji Host MBCS"); 
        m_id_map.put(
                    new Integer(268567469), "IBM-941 (CCSID 00941); Japanese PC DBCS for Open"); 
        m_id_map.put(
                    new Integer(268567470), "IBM-942 (CCSID 00942); Japanese PC Data Mixed");
        m_id_map.put(
                    new Integer(268567471), "IBM-943 (CCSID 00943); Japanese PC MBCS for Open"); 
        m_id_map.put(
                    new Integer(268567474), "IBM-946 (CCSID 00946); S-Ch PC Data Mixed");    // OSF34   
        m_id_map.put(
                    new Integer(268567475), "IBM-947 (CCSID 00947); T-Ch PC Data DBCS incl 6204 UDC");     // OSF38   
        m_id_map.put(
                    new Integer(268567476), "IBM-948 (CCSID 00948); T-Ch PC Data Mixed");    // OSF38   
        m_id_map.put(
                    new Integer(268567477), "IBM-949 (CCSID 00949); IBM KS PC Data Mixed");  // OSF25   
        m_id_map.put(
                    new Integer(268567478), "IBM-950 (CCSID 00950); T-Ch PC Data Mixed");    // OSF39   
        m_id_map.put(
                    new Integer(268567479), "IBM-951 (CCSID 00951); IBM KS PC Data DBCS incl 1880 UDC"); // OSF32   
        m_id_map.put(
                    new Integer(268567483), "IBM-955 (CCSID 00955); Japan Kanji characters; superset of JIS X0208:1978");  // OSF21        
        m_id_map.put(
                    new Integer(268567492), "IBM-964 (CCSID 00964); T-Chinese EUC CNS1163 plane 1,2"); 
        m_id_map.put(
                    new Integer(268567498), "IBM-970 (CCSID 00970); Korean EUC");

        // The entries continue in ascending id order with gaps. An id missing from the gaps, such
        // as 268567535, makes lookup_id return null and makes the hex path of lookup_name return
        // 0.
        m_id_map.put(
                    new Integer(268567534), "IBM-1006 (CCSID 01006); Urdu 8-bit");  // OSF18   
        m_id_map.put(
                    new Integer(268567553), "IBM-1025 (CCSID 01025); Cyrillic Multilingual");    

        m_id_map.put(
                    new Integer(268567554), "IBM-1026 (CCSID 01026); Turkish Latin-5");   // OSF20   
        m_id_map.put(
                    new Integer(268567555), "IBM-1027 (CCSID 01027); Japanese Latin Host Ext SBCS"); 
        m_id_map.put(
                    new Integer(268567568), "IBM-1040 (CCSID 01040); Korean PC Data Extended SBCS"); 
        m_id_map.put(
                    new Integer(268567569), "IBM-1041 (CCSID 01041); Japanese PC Data Extended SBCS");   // OSF40   
        m_id_map.put(
                    new Integer(268567571), "IBM-1043 (CCSID 01043); T-Ch PC Data Extended SBCS");  
        m_id_map.put(
                    new Integer(268567574), "IBM-1046 (CCSID 01046); Arabic PC Data");
        m_id_map.put(new Integer(268567575), "IBM-1047 (CCSID 01047); Latin-1 Open System");  

        m_id_map.put(
                    new Integer(268567616), "IBM-1088 (CCSID 01088); IBM KS Code PC Data SBCS"); 
        m_id_map.put(
                    new Integer(268567625), "IBM-1097 (CCSID 01097); Farsi");  
        m_id_map.put(
                    new Integer(268567626), "IBM-1098 (CCSID 01098); Farsi PC Data");
        m_id_map.put(
                    new Integer(268567640), "IBM-1112 (CCSID 01112); Baltic Multilingual");
        m_id_map.put(
                    new Integer(268567642), "IBM-1114 (CCSID 01114); T-Ch PC Data SBCS (IBM BIG-5)");   // OSF30   
        m_id_map.put(
                    new Integer(268567643), "IBM-1115 (CCSID 01115); S-Ch PC Data SBCS (IBM GB)");  // OSF29
        m_id_map.put(
                    new Integer(268567650), "IBM-1122 (CCSID 01122); Estonia");  
        m_id_map.put(
                    new Integer(268567778), "IBM-1250 (CCSID 01250); MS Windows Latin-2");   
        m_id_map.put(
                    new Integer(268567779), "IBM-1251 (CCSID 01251); MS Windows Cyrillic");  
        m_id_map.put(
                    new Integer(268567780), "IBM-1252 (CCSID 01252); MS Windows Latin-1");   
        m_id_map.put(
                    new Integer(268567781), "IBM-1253 (CCSID 01253); MS Windows Greek");     
        m_id_map.put(
                    new Integer(268567782), "IBM-1254 (CCSID 01254); MS Windows Turkey");    
        m_id_map.put(
                    new Integer(268567783), "IBM-1255 (CCSID 01255); MS Windows Hebrew");  
        m_id_map.put(
                    new Integer(268567784), "IBM-1256 (CCSID 01256); MS Windows Arabic");  
        m_id_map.put(
                    new Integer(268567785), "IBM-1257 (CCSID 01257); MS Windows Baltic");
        m_id_map.put(
                    new Integer(268567908), "IBM-1380 (CCSID 01380); S-Ch PC Data DBCS incl 1880 UDC"); // OSF34   
        m_id_map.put(
                    new Integer(268567909), "IBM-1381 (CCSID 01381); S-Ch PC Data Mixed incl 1880 UDC"); // OSF34   
        m_id_map.put(
                    new Integer(268567911), "IBM-1383 (CCSID 01383); S-Ch EUC GB 2312-80 set (1382)"); // OSF34   
        m_id_map.put(
                    new Integer(268570924), "IBM-300 (CCSID 04396); Japanese Host DBCS incl 1880 UDC");   // OSF26        
        // Several descriptions from here on begin with a code page label already used above and
        // differ only in the CCSID in parentheses and the text after it. Each has its own id, so
        // lookup_name needs the full string, CCSID included, to choose between them. For example,
        // the "(CCSID 04946)" text maps to 268571474 while the "(CCSID 00850)" text maps to
        // 268567378.
        m_id_map.put(
                    new Integer(268571474), "IBM-850 (CCSID 04946); Multilingual IBM PC Data-190");  // OSF02        
        m_id_map.put(
                    new Integer(268571476), "IBM-852 (CCSID 04948); Latin-2 Personal Computer");// OSF07        
        m_id_map.put(
                    new Integer(268571479), "IBM-855 (CCSID 04951); Cyrillic Personal Computer");     // OSF17        
        m_id_map.put(
                    new Integer(268571480), "IBM-856 (CCSID 04952); Hebrew PC Data");
        m_id_map.put(
                    new Integer(268571481), "IBM-857 (CCSID 04953); Turkish Latin-5 PC Data");// OSF20   
        m_id_map.put(
                    new Integer(268571488), "IBM-864 (CCSID 04960); Arabic PC Data (all shapes)");// OSF18   
        m_id_map.put(
                    new Integer(268571492), "IBM-868 (CCSID 04964); PC Data for Urdu");  // OSF18   
        m_id_map.put(
                    new Integer(268571493), "IBM-869 (CCSID 04965); Greek PC Data");     // OSF13        
        m_id_map.put(
                    new Integer(268571554), "IBM-5026 (CCSID 05026); Japanese Katakana-Kanji Host Mixed"); // OSF13        
        m_id_map.put(
                    new Integer(268571559), "IBM-5031 (CCSID 05031); S-Ch Host MBCS"); // OSF34   
        m_id_map.put(
                    new Integer(268571563), "IBM-1027 and -300 (CCSID 05035); Japanese Latin-Kanji Host Mixed");
        m_id_map.put(
                    new Integer(268571576), "IBM-5048 (CCSID 05048); Japanese Kanji characters; superset of JIS X0208:1990 (and 1983)");  // OSF22        
        m_id_map.put(
                    new Integer(268571577), "IBM-5049 (CCSID 05049); Japanese Kanji characters; superset of JIS X0212:1990");
        m_id_map.put(
                    new Integer(268571595), "IBM-5067 (CCSID 05067); Korean Hangul and Hanja; superset of KS C5601:1987");
        m_id_map.put(
                    new Integer(268575140), "IBM-420 (CCSID 08612); Arabic (base shapes only)");// OSF18   
        m_id_map.put(
                    new Integer(268575553), "IBM-833 (CCSID 09025); Korean Host SBCS");  // OSF33   
        m_id_map.put(
                    new Integer(268575554), "IBM-834 (CCSID 09026); Korean Host DBCS incl 1880 UDC");  // OSF33   
        // Apart from the CCSID, this description repeats an earlier Thai host entry. The CCSID is
        // the only thing that keeps the two apart as name keys, so it must not be dropped from
        // either copy.
        m_id_map.put(
                    new Integer(268575558), "IBM-838 (CCSID 09030); Thai Host Extended SBCS");   // OSF37        
        m_id_map.put(
                    new Integer(268575584), "IBM-864 (CCSID 09056); Arabic PC Data (unshaped)"); 
        m_id_map.put(
                    new Integer(268575594), "IBM-874 (CCSID 09066); Thai PC Display Extended SBCS"); // OSF37        
        m_id_map.put(
                    new Integer(268575653), "IBM-9125 (CCSID 09125); Korean Host Mixed incl 1880 UDC");   // OSF33   
        m_id_map.put(
                    new Integer(268591954), "IBM-850 (CCSID 25426); Multilingual IBM PC Display-MLP");  // OSF02        
        m_id_map.put(
                    new Integer(268591960), "IBM-856 (CCSID 25432); Hebrew PC Display (extensions)");// OSF28   
        m_id_map.put(
                    new Integer(268592146), "IBM-1042 (CCSID 25618); S-Ch PC Display Ext SBCS");
        m_id_map.put(
                    new Integer(268595237), "IBM-037 (CCSID 28709); T-Ch Host Extended SBCS");   // OSF38   
        m_id_map.put(
                    new Integer(268600152), "IBM-856 (CCSID 33624); Hebrew PC Display"); 
        m_id_map.put(
                    new Integer(268600250), "IBM33722 (CCSID 33722); Japanese EUC JISx201,208,212"); // OSF42        


        /* Hitachi VSC */

        m_id_map.put(
                    new Integer(268632065), "HTCsjis; Hitachi SJIS 90-1");  
        // The two descriptions in this group differ only in their first token and in "SJIS"
        // against "eucJP". Each is stored and looked up as a whole string.
        m_id_map.put(
                    new Integer(268632066), "HTCujis; Hitachi eucJP 90-1"); 


        /* Fujitsu VSC */

        m_id_map.put(
                    new Integer(268697601), "Fujitsu U90; Japanese EUC"); 
        // Several descriptions in this group differ only in the word inside "EBCDIC(...)". Because
        // matching is exact, that word must be reproduced as written, including case and
        // parentheses.
        m_id_map.put(
                    new Integer(268697602), "Fujitsu S90; Japanese EUC");
        m_id_map.put(
                    new Integer(268697603), "Fujitsu R90; Fujitsu Shift JIS");
        m_id_map.put(
                    new Integer(268697604), "EBCDIC(ASCII) and JEF; Japanese encoding method for mainframe");
        m_id_map.put(
                    new Integer(268697605), "EBCDIC(Katakana) and JEF; Japanese encoding method for mainframe");
        m_id_map.put(
                    new Integer(268697606), "EBCDIC(Japanese English) and JEF; Japanese encoding method for mainframe");


        /**
         * Reverse mappings map from a simple text discription to a 
         * OSF id which belongs to the textual description.
         */

        m_name_map.put("CNS 11643:1986; Taiwanese Hanzi Graphic Characters",  new Integer(327681));
        // The reverse entries are listed roughly in alphabetical order of description, not by id.
        // Order is irrelevant to HashMap, but each value here must be the same id that m_id_map
        // stores under the same text. Otherwise lookup_name would return an id whose lookup_id
        // text differs from the name passed in.
        m_name_map.put("CNS 11643:1992; Taiwanese Extended Hanzi Graphic Chars",  new Integer(327682));

        m_name_map.put("CNS eucTW:1991; Taiwanese EUC",  new Integer(327690));
        m_name_map.put("CNS eucTW:1993; Taiwanese EUC",  new Integer(327696));
        // Round trip example: lookup_id(268435457) returns exactly this key, and passing that
        // string to lookup_name gives 268435457 back through this entry.
        m_name_map.put("DEC Kanji",  new Integer(268435457));
        m_name_map.put("DEC Shift JIS",  new Integer(268435459));
        m_name_map.put("EBCDIC(ASCII) and JEF; Japanese encoding method for mainframe",  new Integer(268697604));
        m_name_map.put("EBCDIC(Japanese English) and JEF; Japanese encoding method for mainframe",  new Integer(268697606));
        m_name_map.put("EBCDIC(Katakana) and JEF; Japanese encoding method for mainframe",  new Integer(268697605));
        m_name_map.put("Fujitsu R90; Fujitsu Shift JIS",  new Integer(268697603));
        m_name_map.put("Fujitsu S90; Japanese EUC",  new Integer(268697602));
        m_name_map.put("Fujitsu U90; Japanese EUC",  new Integer(268697601));
        m_name_map.put("HP arabic8; Arabic",  new Integer(268500995));
        m_name_map.put("HP big5; encoding method for Traditional Chinese",  new Integer(268501000));
        m_name_map.put("HP greek8; Greek",  new Integer(268500996));
        m_name_map.put("HP hebrew8; Hebrew",  new Integer(268500997));
        m_name_map.put("HP japanese15 (sjis); Shift-JIS for mainframe (incl JIS X0208:1990)",  new Integer(268501001));
        m_name_map.put("HP kana8; Japanese katakana (incl JIS X0201:1976)",  new Integer(268500994));
        m_name_map.put("HP roman8; English and Western European languages",  new Integer(268500993));
        m_name_map.put("HP sjishi; Shift-JIS for HP user (incl JIS X0208:1990)",  new Integer(268501002));
        m_name_map.put("HP sjispc; Shift-JIS for PC (incl JIS X0208:1990)",  new Integer(268501003));
        m_name_map.put("HP turkish8; Turkish",  new Integer(268500998));
        m_name_map.put("HP ujis; EUC (incl JIS X0208:1990)",  new Integer(268501004));
        m_name_map.put("HP15CN; encoding method for Simplified Chinese",  new Integer(268500999));
        m_name_map.put("HTCsjis; Hitachi SJIS 90-1",  new Integer(268632065));
        m_name_map.put("HTCujis; Hitachi eucJP 90-1",  new Integer(268632066));
        // As in the id map, the trailing "// OSFnn" remarks are comments only. The key is just the
        // quoted text, which must match the id map's description for the same id.
        m_name_map.put("IBM-037 (CCSID 00037); CECP for USA, Canada, NL, Ptgl, Brazil, Australia, NZ",  new Integer(268566565));  // OSF23
        m_name_map.put("IBM-037 (CCSID 28709); T-Ch Host Extended SBCS",  new Integer(268595237));    // OSF38
        m_name_map.put("IBM-1006 (CCSID 01006); Urdu 8-bit",  new Integer(268567534));  // OSF18
        m_name_map.put("IBM-1025 (CCSID 01025); Cyrillic Multilingual",  new Integer(268567553));   // OSF17
        m_name_map.put("IBM-1026 (CCSID 01026); Turkish Latin-5",  new Integer(268567554));  // OSF20
        m_name_map.put("IBM-1027 (CCSID 01027); Japanese Latin Host Ext SBCS",  new Integer(268567555));
        m_name_map.put("IBM-1027 and -300 (CCSID 05035); Japanese Latin-Kanji Host Mixed",  new Integer(268571563));
        m_name_map.put("IBM-1040 (CCSID 01040); Korean PC Data Extended SBCS",  new Integer(268567568));
        m_name_map.put("IBM-1041 (CCSID 01041); Japanese PC Data Extended SBCS",  new Integer(268567569));  // OSF40
        m_name_map.put("IBM-1042 (CCSID 25618); S-Ch PC Display Ext SBCS",  new Integer(268592146));
        m_name_map.put("IBM-1043 (CCSID 01043); T-Ch PC Data Extended SBCS",  new Integer(268567571)); 
        m_name_map.put("IBM-1046 (CCSID 01046); Arabic PC Data",  new Integer(268567574));
        m_name_map.put("IBM-1047 (CCSID 01047); Latin-1 Open System",  new Integer(268567575));   // EBCDIC
        m_name_map.put("IBM-1088 (CCSID 01088); IBM KS Code PC Data SBCS",  new Integer(268567616));
        m_name_map.put("IBM-1097 (CCSID 01097); Farsi",  new Integer(268567625));   
        m_name_map.put("IBM-1098 (CCSID 01098); Farsi PC Data",  new Integer(268567626));
        m_name_map.put("IBM-1112 (CCSID 01112); Baltic Multilingual",  new Integer(268567640));
        m_name_map.put("IBM-1114 (CCSID 01114); T-Ch PC Data SBCS (IBM BIG-5)",  new Integer(268567642));  // OSF30 
        m_name_map.put("IBM-1115 (CCSID 01115); S-Ch PC Data SBCS (IBM GB)",  new Integer(268567643)); // OSF29   
        m_name_map.put("IBM-1122 (CCSID 01122); Estonia",  new Integer(268567650));   
        m_name_map.put("IBM-1250 (CCSID 01250); MS Windows Latin-2",  new Integer(268567778));    
        m_name_map.put("IBM-1251 (CCSID 01251); MS Windows Cyrillic",  new Integer(268567779));   
        m_name_map.put("IBM-1252 (CCSID 01252); MS Windows Latin-1",  new Integer(268567780));    
        m_name_map.put("IBM-1253 (CCSID 01253); MS Windows Greek",  new Integer(268567781));      
        m_name_map.put("IBM-1254 (CCSID 01254); MS Windows Turkey",  new Integer(268567782));    
        m_name_map.put("IBM-1255 (CCSID 01255); MS Windows Hebrew",  new Integer(268567783));   
        m_name_map.put("IBM-1256 (CCSID 01256); MS Windows Arabic",  new Integer(268567784));   
        m_name_map.put("IBM-1257 (CCSID 01257); MS Windows Baltic",  new Integer(268567785));   
        m_name_map.put("IBM-1380 (CCSID 01380); S-Ch PC Data DBCS incl 1880 UDC",  new Integer(268567908));  // OSF34
        m_name_map.put("IBM-1381 (CCSID 01381); S-Ch PC Data Mixed incl 1880 UDC",  new Integer(268567909));  // OSF34
        m_name_map.put("IBM-1383 (CCSID 01383); S-Ch EUC GB 2312-80 set (1382)",  new Integer(268567911));  // OSF34
        m_name_map.put("IBM-273 (CCSID 00273); CECP for Austria, Germany",  new Integer(268566801));   // OSF15
        m_name_map.put("IBM-277 (CCSID 00277); CECP for Denmark, Norway",  new Integer(268566805)); // OSF06
        m_name_map.put("IBM-278 (CCSID 00278); CECP for Finland, Sweden",  new Integer(268566806));  // OSF09
        m_name_map.put("IBM-280 (CCSID 00280); CECP for Italy",  new Integer(268566808));  // OSF03
        m_name_map.put("IBM-282 (CCSID 00282); CECP for Portugal",  new Integer(268566810)); // OSF24
        m_name_map.put("IBM-284 (CCSID 00284); CECP for Spain, Latin America (Spanish)",  new Integer(268566812));  // OSF12
        m_name_map.put("IBM-285 (CCSID 00285); CECP for United Kingdom",  new Integer(268566813));        // OSF08
        m_name_map.put("IBM-290 (CCSID 00290); Japanese Katakana Host Ext SBCS",  new Integer(268566818));  // OSF13
        m_name_map.put("IBM-297 (CCSID 00297); CECP for France",  new Integer(268566825)); // OSF11
        m_name_map.put("IBM-300 (CCSID 00300); Japanese Host DBCS incl 4370 UDC",  new Integer(268566828)); // OSF26
        // This key and the one before it share the same opening label and differ in the CCSID and
        // UDC count. Both must be present for both ids to be reachable by name.
        m_name_map.put("IBM-300 (CCSID 04396); Japanese Host DBCS incl 1880 UDC",  new Integer(268570924)); // OSF26   
        m_name_map.put("IBM-301 (CCSID 00301); Japanese PC Data DBCS incl 1880 UDC",  new Integer(268566829));  // OSF27
        m_name_map.put("IBM-420 (CCSID 00420); Arabic (presentation shapes)",  new Integer(268566948));  // OSF18
        m_name_map.put("IBM-420 (CCSID 08612); Arabic (base shapes only)",  new Integer(268575140));  // OSF18
        m_name_map.put("IBM-424 (CCSID 00424); Hebrew",  new Integer(268566952)); 
        m_name_map.put("IBM-437 (CCSID 00437); PC USA",  new Integer(268566965));
        m_name_map.put("IBM-500 (CCSID 00500); CECP for Belgium, Switzerland",  new Integer(268567028));  // OSF04   
        m_name_map.put("IBM-5026 (CCSID 05026); Japanese Katakana-Kanji Host Mixed",  new Integer(268571554));  // OSF13
        m_name_map.put("IBM-5031 (CCSID 05031); S-Ch Host MBCS",  new Integer(268571559));  // OSF34
        m_name_map.put("IBM-5048 (CCSID 05048); Japanese Kanji characters; superset of JIS X0208:1990 (and 1983)",  new Integer(268571576));// OSF22
        m_name_map.put("IBM-5049 (CCSID 05049); Japanese Kanji characters; superset of JIS X0212:1990",  new Integer(268571577)); 
        m_name_map.put("IBM-5067 (CCSID 05067); Korean Hangul and Hanja; superset of KS C5601:1987",  new Integer(268571595));
        m_name_map.put("IBM-833 (CCSID 00833); Korean Host Extended SBCS",  new Integer(268567361)); 
        m_name_map.put("IBM-833 (CCSID 09025); Korean Host SBCS",  new Integer(268575553));   // OSF33
        m_name_map.put("IBM-834 (CCSID 00834); Korean Host DBCS incl 1227 UDC",  new Integer(268567362)); 
        m_name_map.put("IBM-834 (CCSID 09026); Korean Host DBCS incl 1880 UDC",  new Integer(268575554));  // OSF33
        m_name_map.put("IBM-835 (CCSID 00835); T-Ch Host DBCS incl 6204 UDC",  new Integer(268567363));   // OSF39
        m_name_map.put("IBM-836 (CCSID 00836); S-Ch Host Extended SBCS",  new Integer(268567364)); 
        m_name_map.put("IBM-837 (CCSID 00837); S-Ch Host DBCS incl 1880 UDC",  new Integer(268567365)); 
        m_name_map.put("IBM-838 (CCSID 00838); Thai Host Extended SBCS",  new Integer(268567366)); // OSF37
        // The same pair as in the id map: the two Thai host keys differ only in the CCSID. They
        // map to 268567366 and 268575558 respectively.
        m_name_map.put("IBM-838 (CCSID 09030); Thai Host Extended SBCS",  new Integer(268575558));  // OSF37
        m_name_map.put("IBM-839 (CCSID 00839); Thai Host DBCS incl 374 UDC",  new Integer(268567367)); 
        m_name_map.put("IBM-850 (CCSID 00850); Multilingual IBM PC Data-MLP 222",  new Integer(268567378)); // OSF02
        m_name_map.put("IBM-850 (CCSID 04946); Multilingual IBM PC Data-190",  new Integer(268571474)); // OSF02
        m_name_map.put("IBM-850 (CCSID 25426); Multilingual IBM PC Display-MLP",  new Integer(268591954));// OSF02
        m_name_map.put("IBM-852 (CCSID 00852); Multilingual Latin-2",  new Integer(268567380));   // OSF07
        m_name_map.put("IBM-852 (CCSID 04948); Latin-2 Personal Computer",  new Integer(268571476));  // OSF07
        m_name_map.put("IBM-855 (CCSID 00855); Cyrillic PC Data",  new Integer(268567383));   
        m_name_map.put("IBM-855 (CCSID 04951); Cyrillic Personal Computer",  new Integer(268571479));  // OSF17
        m_name_map.put("IBM-856 (CCSID 00856); Hebrew PC Data (extensions)",  new Integer(268567384));     
        m_name_map.put("IBM-856 (CCSID 04952); Hebrew PC Data",  new Integer(268571480));   
        m_name_map.put("IBM-856 (CCSID 25432); Hebrew PC Display (extensions)",  new Integer(268591960));  // OSF28
        m_name_map.put("IBM-856 (CCSID 33624); Hebrew PC Display",  new Integer(268600152));   
        m_name_map.put("IBM-857 (CCSID 00857); Turkish Latin-5 PC Data",  new Integer(268567385));   
        m_name_map.put("IBM-857 (CCSID 04953); Turkish Latin-5 PC Data",  new Integer(268571481));  // OSF20
        m_name_map.put("IBM-861 (CCSID 00861); PC Data Iceland",  new Integer(268567389)); 
        m_name_map.put("IBM-862 (CCSID 00862); PC Data Hebrew",  new Integer(268567390)); 
        m_name_map.put("IBM-863 (CCSID 00863); PC Data Canadian French",  new Integer(268567391));  
        m_name_map.put("IBM-864 (CCSID 00864); Arabic PC Data",  new Integer(268567392));  
        m_name_map.put("IBM-864 (CCSID 04960); Arabic PC Data (all shapes)",  new Integer(268571488));  // OSF18
        m_name_map.put("IBM-864 (CCSID 09056); Arabic PC Data (unshaped)",  new Integer(268575584));  
        m_name_map.put("IBM-866 (CCSID 00866); PC Data Cyrillic 2",  new Integer(268567394));   
        m_name_map.put("IBM-868 (CCSID 00868); Urdu PC Data",  new Integer(268567396));  
        m_name_map.put("IBM-868 (CCSID 04964); PC Data for Urdu",  new Integer(268571492));  // OSF18
        m_name_map.put("IBM-869 (CCSID 00869); Greek PC Data",  new Integer(268567397)); 
        m_name_map.put("IBM-869 (CCSID 04965); Greek PC Data",  new Integer(268571493));  // OSF13
        m_name_map.put("IBM-870 (CCSID 00870); Multilingual Latin-2 EBCDIC",  new Integer(268567398)); 
        m_name_map.put("IBM-871 (CCSID 00871); CECP for Iceland",  new Integer(268567399));   
        m_name_map.put("IBM-874 (CCSID 00874); Thai PC Display Extended SBCS",  new Integer(268567402));  
        m_name_map.put("IBM-874 (CCSID 09066); Thai PC Display Extended SBCS",  new Integer(268575594));  // OSF37
        m_name_map.put("IBM-875 (CCSID 00875); Greek",  new Integer(268567403));        
        m_name_map.put("IBM-880 (CCSID 00880); Multilingual Cyrillic",  new Integer(268567408));   // OSF16   
        m_name_map.put("IBM-891 (CCSID 00891); Korean PC Data SBCS",  new Integer(268567419));  
        m_name_map.put("IBM-896 (CCSID 00896); Japanese Katakana characters; superset of JIS X0201:1976",  new Integer(268567424));// OSF14
        m_name_map.put("IBM-897 (CCSID 00897); PC Data Japanese SBCS (use with CP 00301)",  new Integer(268567425));
        // The double space in "(use with  DBCS)", here and in the next key, is part of the stored
        // text in both maps. A caller who passes a single space there gets 0 from lookup_name.
        m_name_map.put("IBM-903 (CCSID 00903); PC Data Simplified Chinese SBCS (use with  DBCS)",  new Integer(268567431));  // OSF34
        m_name_map.put("IBM-904 (CCSID 00904); PC Data Traditional Chinese SBCS (use with  DBCS)",  new Integer(268567432)); // OSF38
        m_name_map.put("IBM-9125 (CCSID 09125); Korean Host Mixed incl 1880 UDC",  new Integer(268575653));  // OSF33
        m_name_map.put("IBM-918 (CCSID 00918); Urdu",  new Integer(268567446));  
        m_name_map.put("IBM-921 (CCSID 00921); Baltic 8-Bit",  new Integer(268567449));  
        m_name_map.put("IBM-922 (CCSID 00922); Estonia 8-Bit",  new Integer(268567450));  
        m_name_map.put("IBM-926 (CCSID 00926); Korean PC Data DBCS incl 1880 UDC",  new Integer(268567454)); 
        m_name_map.put("IBM-927 (CCSID 00927); T-Ch PC Data DBCS incl 6204 UDC",  new Integer(268567455)); 
        m_name_map.put("IBM-928 (CCSID 00928); S-Ch PC Data DBCS incl 1880 UDC",  new Integer(268567456)); 
        m_name_map.put("IBM-929 (CCSID 00929); Thai PC Data DBCS incl 374 UDC",  new Integer(268567457)); 
        m_name_map.put("IBM-930 (CCSID 00930); Kat-Kanji Host MBCS Ext-SBCS",  new Integer(268567458));  // OSF28
        m_name_map.put("IBM-932 (CCSID 00932); Japanese PC Data Mixed",  new Integer(268567460)); 
        m_name_map.put("IBM-933 (CCSID 00933); Korean Host Extended SBCS",  new Integer(268567461)); 
        m_name_map.put("IBM-934 (CCSID 00934); Korean PC Data Mixed",  new Integer(268567462)); 
        m_name_map.put("IBM-935 (CCSID 00935); S-Ch Host Mixed",  new Integer(268567463));  // OSF34
        m_name_map.put("IBM-936 (CCSID 00936); PC Data S-Ch MBCS",  new Integer(268567464));  
        m_name_map.put("IBM-937 (CCSID 00937); T-Ch Host Mixed",  new Integer(268567465));  // OSF38
        m_name_map.put("IBM-938 (CCSID 00938); PC Data T-Ch MBCS",  new Integer(268567466));  // OSF39
        m_name_map.put("IBM-939 (CCSID 00939); Latin-Kanji Host MBCS",  new Integer(268567467)); 
        m_name_map.put("IBM-941 (CCSID 00941); Japanese PC DBCS for Open",  new Integer(268567469));  
        m_name_map.put("IBM-942 (CCSID 00942); Japanese PC Data Mixed",  new Integer(268567470));  
        m_name_map.put("IBM-943 (CCSID 00943); Japanese PC MBCS for Open",  new Integer(268567471)); 
        m_name_map.put("IBM-946 (CCSID 00946); S-Ch PC Data Mixed",  new Integer(268567474));  // OSF34
        m_name_map.put("IBM-947 (CCSID 00947); T-Ch PC Data DBCS incl 6204 UDC",  new Integer(268567475));   // OSF38
        m_name_map.put("IBM-948 (CCSID 00948); T-Ch PC Data Mixed",  new Integer(268567476));  // OSF38
        m_name_map.put("IBM-949 (CCSID 00949); IBM KS PC Data Mixed",  new Integer(268567477));  // OSF25
        m_name_map.put("IBM-950 (CCSID 00950); T-Ch PC Data Mixed",  new Integer(268567478));  // OSF39
        m_name_map.put("IBM-951 (CCSID 00951); IBM KS PC Data DBCS incl 1880 UDC",  new Integer(268567479)); // OSF32
        m_name_map.put("IBM-955 (CCSID 00955); Japan Kanji characters; superset of JIS X0208:1978",  new Integer(268567483));// OSF21
        m_name_map.put("IBM-964 (CCSID 00964); T-Chinese EUC CNS1163 plane 1,2",  new Integer(268567492)); 
        m_name_map.put("IBM-970 (CCSID 00970); Korean EUC",  new Integer(268567498)); 
        m_name_map.put("IBM33722 (CCSID 33722); Japanese EUC JISx201,208,212",  new Integer(268600250));// OSF42
        // These entries serve only the description path of lookup_name. A hex input such as
        // "0x00010001" never reads m_name_map: it is parsed to 65537 and checked with lookup_id
        // against m_id_map instead.
        m_name_map.put("ISO 646:1991 IRV (International Reference Version)",  new Integer(65568));
        m_name_map.put("ISO 8859-1:1987; Latin Alphabet No. 1",  new Integer(65537));
        m_name_map.put("ISO 8859-2:1987; Latin Alphabet No. 2",  new Integer(65538));
        m_name_map.put("ISO 8859-3:1988; Latin Alphabet No. 3",  new Integer(65539));
        m_name_map.put("ISO 8859-4:1988; Latin Alphabet No. 4",  new Integer(65540));
        m_name_map.put("ISO 8859-6:1987; Latin-Arabic Alphabet",  new Integer(65542));
        m_name_map.put("ISO 8859-7:1987; Latin-Greek Alphabet",  new Integer(65543));
        m_name_map.put("ISO 8859-8:1988; Latin-Hebrew Alphabet",  new Integer(65544));
        m_name_map.put("ISO/IEC 10646-1:1993; UCS-2, Level 1",  new Integer(65792));
        m_name_map.put("ISO/IEC 10646-1:1993; UCS-2, Level 2",  new Integer(65793));
        m_name_map.put("ISO/IEC 10646-1:1993; UCS-2, Level 3",  new Integer(65794));
        m_name_map.put("ISO/IEC 10646-1:1993; UCS-4, Level 1",  new Integer(65796));
        m_name_map.put("ISO/IEC 10646-1:1993; UCS-4, Level 2",  new Integer(65797));
        m_name_map.put("ISO/IEC 10646-1:1993; UCS-4, Level 3",  new Integer(65798));
        m_name_map.put("ISO/IEC 10646-1:1993; UTF-1, UCS Transformation Format 1",  new Integer(65800));
        m_name_map.put("ISO/IEC 10646-1:1993; UTF-16, UCS Transformation Format 16-bit form",  new Integer(65801));
        m_name_map.put("ISO/IEC 8859-10:1992; Latin Alphabet No. 6",  new Integer(65546)); 
        m_name_map.put("ISO 8859-15; Latin Alphabet No. 9",  new Integer(65551)); 
        m_name_map.put("ISO/IEC 8859-5:1988; Latin-Cyrillic Alphabet",  new Integer(65541));
        m_name_map.put("ISO/IEC 8859-9:1989; Latin Alphabet No. 5",  new Integer(65545));
        // Worked miss: "0x0001000C" parses to 65548, which has no entry in m_id_map, so the hex
        // path returns 0. This happens even though the neighbouring ids 65546 and 65551 are
        // present.
        m_name_map.put("JIS X0201:1976; Japanese phonetic characters",  new Integer(196609));
        m_name_map.put("JIS X0208:1978 Japanese Kanji Graphic Characters",  new Integer(196612));
        m_name_map.put("JIS X0208:1983 Japanese Kanji Graphic Characters",  new Integer(196613));
        m_name_map.put("JIS X0208:1990 Japanese Kanji Graphic Characters",  new Integer(196614));
        m_name_map.put("JIS X0212:1990; Supplementary Japanese Kanji Graphic Chars",  new Integer(196618));
        m_name_map.put("JIS eucJP:1993; Japanese EUC",  new Integer(196624));
        m_name_map.put("JVC_SJIS",  new Integer(84017154));   
        m_name_map.put("JVC_eucJP",  new Integer(84017153)); 
        m_name_map.put("KS C5601:1987; Korean Hangul and Hanja Graphic Characters",  new Integer(262145));
        m_name_map.put("KS C5657:1991; Supplementary Korean Graphic Characters",  new Integer(262146));
        m_name_map.put("KS eucKR:1991; Korean EUC",  new Integer(262154));
        m_name_map.put("OSF Japanese SJIS-1", new Integer(83886097)); 
        m_name_map.put("OSF Japanese SJIS-2", new Integer(83886098)); 
        m_name_map.put("OSF Japanese UJIS",  new Integer(83886096));   
        m_name_map.put("Super DEC Kanji",  new Integer(268435458)); 
        m_name_map.put("TIS 620-2529, Thai characters",  new Integer(720897));  
        m_name_map.put("TTB CCDC:1984; Chinese Code for Data Communications",  new Integer(851969)); 
        // This is the last write to either map. From here on the set of recognised ids and
        // descriptions stays fixed for the life of the class.
        m_name_map.put("X/Open UTF-8; UCS Transformation Format 8 (UTF-8)",  new Integer(83951617)); 

    }

    /**
     * A single Private constructor to prevent instantion.
     */
    private CodeSetOSFMap() {}

    /**
     * This method returns textual description for a given
     * OSF codeset id.  If not found then null is returned.
     * 
     * @param id  The OSF code set id to be located.
     * @return Textual description
     */
    public static String lookup_id(int id)
    {
        // lookup_id wraps id in a new Integer so that it can serve as a HashMap key. An id with no
        // entry gives null from get, and casting null to String is allowed, so the caller gets
        // null rather than an exception. No stored key is zero or negative, so lookup_id(0) and
        // any negative id return null. For example, lookup_id(196609) returns the JIS X0201:1976
        // text.
        return (String) m_id_map.get(new Integer(id));
    }

    /**
     * This method returns a OSF codeset id for a given
     * textual description of a codeset.  If not found
     * then 0 is returned.
     *
     * If the name starts with "0x", it is instead parsed
     * as a hex code set id in the format 0x12345678; 0 is
     * returned unless that id is a known code set.
     *
     * @param name  The Textual description to be located.
     * @return OSF codeset-id associated with the given name.
     */
    public static int lookup_name(String name)
    {
        // id starts at 0, and 0 doubles as the not-found result. Neither map stores id 0, so a
        // return of 0 can never be mistaken for a real code set.
        int id=0;

        // Only a lowercase "0x" prefix selects the hex path. "0X00010001" goes to the description
        // map instead, where no key begins with "0X", so it returns 0. A null name throws
        // NullPointerException here, because startsWith is called on it before any other check.
        if (name.startsWith("0x")) 
        {
            try 
            {
                // parseInt with radix 16 reads everything after the two-character prefix, so
                // "0x00010001" gives 65537. parseInt throws NumberFormatException for text it
                // cannot parse. Examples are the empty remainder of a bare "0x", embedded or
                // trailing spaces, and values that do not fit in a signed int, such as
                // "0xFFFFFFFF".
                id = Integer.parseInt(name.substring(2),16);
            }
            catch (NumberFormatException e)
            {
                // A parse failure becomes 0 instead of propagating, so malformed hex input is
                // reported exactly like an unknown description.
                id = 0;
            }
            // A well-formed hex value is kept only if m_id_map has an entry for it, so this path
            // never returns an id that lookup_id cannot describe. For example, "0x10020001" parses
            // to 268566529, which has no entry, and "0x-1" parses to -1; both end as 0. After a
            // parse failure id is already 0, and lookup_id(0) is null, so this branch simply sets
            // 0 again.
            if (lookup_id(id) == null)
            {
                id = 0;
            }
        }
        else
        {
            // The description path needs the whole string, matched through String equals and
            // hashCode, so case, punctuation and spacing must be exact. "KS eucKR:1991; Korean
            // EUC" finds 262154, but "ks eucKR:1991; Korean EUC" or the same text with a trailing
            // space returns 0. An empty name also misses.
            Integer n = (Integer) m_name_map.get(name);
            // get returns null on a miss. That case is handled here before intValue, because
            // calling intValue on null would throw NullPointerException.
            if (n == null)
            {
                id = 0;
            }
            else
            {
                // The stored Integer is unwrapped so that callers receive a plain int; for
                // instance, the JIS X0201:1976 description yields 196609.
                id = n.intValue();
            }
        }

        // Both paths end here with either a recognised id or 0. A name found in m_name_map is
        // returned without checking m_id_map, so lookup_id gives the same text back only if the
        // two runs of puts in the initializer agree.
        return id;
    }
}
