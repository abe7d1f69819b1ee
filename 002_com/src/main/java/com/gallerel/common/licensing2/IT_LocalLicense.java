/*
 * Holds one license key as public fields and converts between its text form and those fields. The
 * parsing constructor reads a scheme number followed by name=value pairs and fills the fields.
 * While doing so it feeds selected values into a computed hash, chash, and keeps the hash written
 * in the text as hhash; is_valid compares the two. to_string writes the fields back in the same
 * pair format, and is_appropriate checks the key against the running machine by date, platform,
 * host and user, according to bits in policies_bitfield. The system variable data is stored as hex
 * text offset by the stored hash, so hhash must be set before that data is encoded or decoded.
 */
package com.gallerel.common.licensing2;

import java.net.InetAddress;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 *  This class describes a license key defined for a product.
*/



public class IT_LocalLicense {

/**
 * Policy bits tested against policies_bitfield. Each is a single bit, so several combine with OR;
 * for example 0x8|0x800 gives 0x808, which asks for both an IP match and a date check.
 */
public static int policy_match_host_ip=0x8;
public static int policy_match_host_id=0x10;
public static int policy_match_dns_id=0x20;
public static int policy_match_user_id=0x40;
public static int policy_match_platform=0x80;
public static int policy_enforce_context=0x200;
public static int policy_enforce_count=0x400;
public static int policy_enforce_date=0x800;
public static int policy_enforce_version=0x1000;
public static int policy_service_flag=0x8000;
/**
 * The parsing constructor accepts only strings whose leading number equals this value; any other
 * nonzero number raises WrongSchemeException.
 */
public static int this_scheme_version=2;
/**
 * Marker for an absent version. As a short, 0xfffe is -2. A version field holding it is left out
 * of chash and out of to_string.
 */
public static short no_app_version_specified= (short) 0xfffe;

/**
 * Thrown by the parsing constructor for malformed input; exceptions raised inside its main try
 * block are all rewrapped into this type, without a message.
 */
public static class InvalidFormatException  extends Exception {
    public InvalidFormatException() {
	super();
    }
    public InvalidFormatException(String message) {
	super(message);
    }
}

/**
 * Thrown when the leading scheme number is nonzero but differs from this_scheme_version.
 */
public static class WrongSchemeException  extends Exception {
    public WrongSchemeException() {
	super();
    }
    public WrongSchemeException(String message) {
	super(message);
    }
}

/**  the version code of this license. */
public int scheme_version;
/**  the bitfield describing the policies for working with this license key. */
public int policies_bitfield;
/**  The ID of the product associated with this license. */
public String product_id;
/**  The ID of the application associated with this license. */
public String application_id;
/**  The ID of the feature associated with this license. */
public String feature_id;
/**  The context for which this license has been issued. */
public String license_context;
/**  The major application version for which this license has been issued. */
public short  major_app_version;
/**  The minor application version for which this license has been issued. */
public short  minor_app_version;
/**  The id value of the network host on which this license has been issued. */
public String host_net_id;
/**  The network IP address of the host on which this license has been issued. */
public String host_net_ip;
/**  The User ID for which this license has been issued. */
public String user_id;
/**  The operating system id and processor architecture for which this license 
  has been issued. */
public String platform;
/**  The number of licenses. */
public int num_licenses;
/**  The number of licenses held. */
public int num_held;
/**  The expiration date of this license key. */
public String expiration_date;
/**  The internal id of this key. */
public String internal_id;
/**  The external id of this key. */
public String external_id;
/**  Product, and application-specific data. */
public String version_specific_data;
/**  Sequence number for the current form of this key. */
public int sequence_id;
/**  The encoded system variable data currently associated with this license key. */
public String system_variable_data;
/**  The hash read from the license string. */
public IT_LicenseHash hhash;
/**  The hash computed from the input data. */
public IT_LicenseHash chash;
/**  The id of the copy of this license that is installed on this machine. */
public int installed_id;
/**  The system variable data list currently associated with this license key. */
public IT_LicenseValuePairList system_variable_data_list;

/**
 * Attribute names used as keys both when parsing and when writing in to_string, so the same name
 * must serve both directions.
 */
public static  String policies_bitfield_name="pol";
public static  String product_id_name="pid";
public static  String application_id_name="aid";
public static  String feature_id_name="fid";
public static  String license_context_name="lc";
public static  String major_app_version_name="majav";
public static  String minor_app_version_name="minav";
public static  String host_net_id_name="hnid";
public static  String host_net_ip_name="hnip";
public static  String user_id_name="uid";
public static  String platform_name="pn";
public static  String num_licenses_name="num";
public static  String num_held_name="numh";
public static  String expiration_date_name="exp";
public static  String internal_id_name="iid";
public static  String external_id_name="eid";
public static  String version_specific_data_name="vsd";
public static  String sequence_id_name="sid";
public static  String system_variable_data_name="svd";
public static  String installed_id_name="instid";
public static  String hash_name="hash";
/**
 * Name looked up in the decoded system variable data list; when that entry is present, is_expired
 * uses its value in place of expiration_date.
 */
public static String svd_exp="led";


/**
 * Sets every string to empty and both versions to the absent marker, so that to_string can treat
 * empty as absent; both hashes and the svd list stay null here.
 */
public IT_LocalLicense() {
    super();
    scheme_version=0;policies_bitfield=0;
    product_id="";
    application_id="";
    feature_id="";
    license_context="";
    major_app_version=no_app_version_specified;
    minor_app_version=no_app_version_specified;
    host_net_id="";
    host_net_ip="";
    user_id="";
    platform="";
    num_licenses=0;num_held=0;
    expiration_date="";
    internal_id="";
    external_id="";
    version_specific_data="";
    sequence_id=0;
    system_variable_data="";
    installed_id=0;
    system_variable_data_list=null;
}

public IT_LocalLicense(String input_string) throws InvalidFormatException, WrongSchemeException, IT_LicenseHash.InvalidHashException {
    this();

   IT_LicenseValuePair current_pair;
   // The delimiters are returned as tokens, so blanks and '=' reach the code as tokens of their
   // own. The same tokenizer is passed on to IT_LicenseValuePair, so pair parsing continues where
   // the scheme number ended.
   StringTokenizer  parser = new StringTokenizer(input_string," =",true);

   // bootstrap the first part, skipping leading blanks.
    String schemestring=null;
    if (! parser.hasMoreTokens()) throw new InvalidFormatException();
    schemestring=parser.nextToken();
    while (schemestring.equals(" ")) {
      if (! parser.hasMoreTokens()) {throw new InvalidFormatException();
      }
      schemestring=parser.nextToken();
    }
    // This runs before the try block, so a non-numeric scheme token raises NumberFormatException
    // itself rather than InvalidFormatException.
    scheme_version=Integer.parseInt(schemestring);
  if (scheme_version==0) throw new InvalidFormatException();
  if (scheme_version!=this_scheme_version) throw new WrongSchemeException();
  try {
    IT_LicenseValuePairList attributes= new IT_LicenseValuePairList();
    // Pairs are read until one comes back with an empty name, which marks the end of the input.
    current_pair=new  IT_LicenseValuePair(parser);
   while (!(current_pair.name.equals(""))) {
      attributes.append(current_pair);
      current_pair=new  IT_LicenseValuePair(parser);
    }
   // chash depends on which values are appended and in what order. An optional field that is empty
   // or missing adds nothing.
   chash=new IT_LicenseHash();
   String t_string;
   // hard required attributes.
   t_string=attributes.get_value(policies_bitfield_name);
    policies_bitfield=Integer.parseInt(t_string);
    chash.append(policies_bitfield);
   try {
   // Optional: an exception here is ignored, and product_id keeps its empty default unless the
   // lookup itself succeeded.
   product_id=attributes.get_value(product_id_name);
   if (!product_id.equals("")) chash.append(attributes.get_name_value(product_id_name));
   }
   catch (Exception e) {}
      application_id=attributes.get_value(application_id_name);
   chash.append(attributes.get_name_value(application_id_name));
    feature_id=attributes.get_value(feature_id_name);
   chash.append(attributes.get_name_value(feature_id_name));
   try {
     // The context is optional unless policy_enforce_context is set; with that bit set, a failure
     // is rethrown and later rewrapped.
     license_context=attributes.get_value(license_context_name);
     if (!license_context.equals("")) chash.append(attributes.get_name_value(license_context_name));
   }
   catch (Exception e)
      {
       if  ((policies_bitfield & policy_enforce_context) == policy_enforce_context)
         throw e;
      }
   try {
     // A failed lookup or parse leaves the absent marker unless policy_enforce_version is set. For
     // example, majav="3" appends 3 to chash, while a missing majav appends nothing.
     major_app_version=Short.parseShort(attributes.get_value(major_app_version_name));
   }
   catch (Exception e) {
    if  ((policies_bitfield & policy_enforce_version) == policy_enforce_version)
      throw e;
    major_app_version=no_app_version_specified;
    }
   if (major_app_version!=no_app_version_specified) chash.append(major_app_version);
   try {
    minor_app_version=Short.parseShort(attributes.get_value(minor_app_version_name));
    }
    catch (Exception e) {
        if  ((policies_bitfield & policy_enforce_version) == policy_enforce_version)
          throw e;
        minor_app_version=no_app_version_specified;
        }
   if (minor_app_version!=no_app_version_specified) chash.append(minor_app_version);
   try {
     // A host id is required only when host matching or DNS matching is requested.
     host_net_id=attributes.get_value(host_net_id_name);
   if (!host_net_id.equals("")) chash.append(attributes.get_name_value(host_net_id_name));
   }
   catch (Exception e) {
    if (((policies_bitfield &policy_match_dns_id)==policy_match_dns_id)|| ((policies_bitfield &policy_match_host_id)==policy_match_host_id))

          throw e;
   }
   try {
     host_net_ip=attributes.get_value(host_net_ip_name);
   if (!host_net_ip.equals("")) chash.append(attributes.get_name_value(host_net_ip_name));
   }
   catch (Exception e) {
     // Cleared before deciding whether the failure matters, so that to_string writes no hnip for a
     // key whose hnip could not be read.
     host_net_ip="";
     if  ((policies_bitfield & policy_match_host_ip) == policy_match_host_ip)
          throw e;       
   }
   try {
     user_id=attributes.get_value(user_id_name);
   if (!user_id.equals("")) chash.append(attributes.get_name_value(user_id_name));
   }
   catch (Exception e) {
    if   ((policies_bitfield & policy_match_user_id) == policy_match_user_id)
        throw e;
   }
   try {
     platform=attributes.get_value(platform_name);
   if (!platform.equals("")) chash.append(attributes.get_name_value(platform_name));
   }
   catch (Exception e) {
    if   ((policies_bitfield & policy_match_platform) == policy_match_platform)
      throw e;
   }
   // num must parse and must be nonzero, and zero raises InvalidFormatException directly; negative
   // counts pass.
   t_string=attributes.get_value(num_licenses_name);
   {
    num_licenses=Integer.parseInt(t_string);
    if (num_licenses== 0) throw new InvalidFormatException();
    chash.append(num_licenses);
    }
   try {
    // numh and instid are read but never appended to chash, so their values do not affect
    // is_valid.
    t_string=attributes.get_value(num_held_name);
   {num_held=Integer.parseInt(t_string);
		}
   }
   catch (Exception e) { }
   expiration_date=attributes.get_value(expiration_date_name);
   chash.append(attributes.get_name_value(expiration_date_name));
   try {
     internal_id=attributes.get_value(internal_id_name);
   if (!internal_id.equals("")) chash.append(attributes.get_name_value(internal_id_name));
   }
   catch (Exception e) {}
   try {
     external_id=attributes.get_value(external_id_name);
   if (!external_id.equals("")) chash.append(attributes.get_name_value(external_id_name));
   }
   catch (Exception e) {}
   try {
     version_specific_data=attributes.get_value(version_specific_data_name);
   if (!version_specific_data.equals(""))  chash.append(attributes.get_name_value(version_specific_data_name));
   }
   catch (Exception e) {}
   t_string=attributes.get_value(sequence_id_name);
   {
     sequence_id=Integer.parseInt(t_string); chash.append(sequence_id);
   }
   try {
     t_string=attributes.get_value(installed_id_name);
    {
        installed_id=Integer.parseInt(t_string);
    }
   }
   catch (Exception e) { }
   // The stored hash is taken from the text and only compared later, in is_valid.
   t_string=attributes.get_value(hash_name);
   hhash= new IT_LicenseHash(t_string);
   // process the SVD if any.
   system_variable_data_list= new IT_LicenseValuePairList();
   try {
    // svd is decoded with hhash, then split into pairs with a fresh tokenizer. It is not appended
    // to chash. Any failure here, including a missing svd, is swallowed and leaves the list with
    // whatever pairs were read before it.
    system_variable_data=attributes.get_value(system_variable_data_name);
   t_string=get_system_variable_data();
   parser = new StringTokenizer(t_string," =",true);
   IT_LicenseValuePair svd_pair;
   try {
   svd_pair=new  IT_LicenseValuePair(parser);
    while (!(svd_pair.name.equals(""))) {
      system_variable_data_list.append(svd_pair);
     // Also stops when the decoded text runs out of tokens, not only on an empty name.
     if (!parser.hasMoreTokens()) break;
      svd_pair=new  IT_LicenseValuePair(parser);
    }
   }
   catch (Exception e) {
     throw e;
   }
   }
   catch (Exception e)
   {};
 }
  catch (Exception e) {
      // Failures inside the block all end up here, including the ones rethrown under an enforcing
      // policy.
      throw new InvalidFormatException();
   }
   }

/**
 * Writes the scheme number, then name="value" pairs joined by single spaces, in a fixed order.
 * Empty strings, the absent version marker and an installed_id of 0 are left out, while pol, num,
 * numh, exp and sid are always written. For example, policies 1024 starts the text as 2
 * pol="1024". hhash is read at the end, so only an object that holds a stored hash can be written.
 */
public String to_string()
{
   String output_string = "";
        output_string=output_string + Integer.toString(scheme_version);
        output_string=output_string +" ";
        output_string=output_string +policies_bitfield_name+"=\"";
        output_string=output_string +Integer.toString(policies_bitfield);
        output_string=output_string +"\"";
       
      if (!product_id.equals(""))
      {  output_string=output_string +" ";
        output_string=output_string +product_id_name+"=\"";
        output_string=output_string +product_id;        
      output_string=output_string + "\"";
      }
      if (!application_id.equals(""))
        {
       output_string=output_string +" ";
        output_string=output_string +application_id_name+"=\"";
        output_string=output_string +application_id ;        
      output_string=output_string + "\"";
       }
      if (!feature_id.equals(""))
      {
       output_string=output_string +" ";
        output_string=output_string +feature_id_name+"=\"";
        output_string=output_string +feature_id ;        
      output_string=output_string + "\"";
       }
      if (!license_context.equals(""))
      {
       output_string=output_string +" ";
        output_string=output_string +license_context_name+"=\"";
        output_string=output_string +license_context ;        
      output_string=output_string + "\"";
       }
        if (major_app_version!=no_app_version_specified)
        {       
       output_string=output_string +" ";
        output_string=output_string +major_app_version_name+"=\"";
        output_string=output_string +Integer.toString(major_app_version);        
      output_string=output_string + "\"";}
       if (minor_app_version!=no_app_version_specified)
        {       
       output_string=output_string +" ";
        output_string=output_string +minor_app_version_name+"=\"";
        output_string=output_string +Integer.toString(minor_app_version) ;        
      output_string=output_string + "\"";
       }
       if (!host_net_id.equals(""))
       {        
       output_string=output_string +" ";
        output_string=output_string +host_net_id_name+"=\"";
        output_string=output_string +host_net_id ;        
      output_string=output_string + "\"";}
      if (!host_net_ip.equals(""))
      {        
       output_string=output_string +" ";
        output_string=output_string +host_net_ip_name+"=\"";
        output_string=output_string +host_net_ip ;        
      output_string=output_string + "\"";}
      if (!user_id.equals(""))
      {
       output_string=output_string +" ";
        output_string=output_string +user_id_name+"=\"";
        output_string=output_string +user_id ;        
      output_string=output_string + "\"";}
      if (!platform.equals(""))
      {
       output_string=output_string +" ";
        output_string=output_string +platform_name+"=\"";
        output_string=output_string +platform ;        
      output_string=output_string + "\"";}
     output_string=output_string +" ";
        output_string=output_string +num_licenses_name+"=\"";
        output_string=output_string +Integer.toString(num_licenses) ;        
      output_string=output_string + "\"";
             output_string=output_string +" ";
        output_string=output_string +num_held_name+"=\"";
        output_string=output_string +Integer.toString(num_held) ;        
      output_string=output_string + "\"";      
        output_string=output_string +" ";
        output_string=output_string +expiration_date_name+"=\"";
        output_string=output_string +expiration_date;        
      output_string=output_string + "\"";       
		
 if (!internal_id.equals(""))
 {
        output_string=output_string +" ";
        output_string=output_string +internal_id_name+"=\"";
        output_string=output_string +internal_id ;        
      output_string=output_string + "\"";}
if (!external_id.equals(""))
{
        output_string=output_string +" ";
        output_string=output_string +external_id_name+"=\"";
        output_string=output_string +external_id ;        
      output_string=output_string + "\"";}
 if (!version_specific_data.equals(""))
 {
        output_string=output_string +" ";
        output_string=output_string +version_specific_data_name+"=\"";
        output_string=output_string +version_specific_data;        
      output_string=output_string + "\"";  }      
        output_string=output_string +" ";
        output_string=output_string +sequence_id_name+"=\"";
        output_string=output_string +Integer.toString(sequence_id) ;        
      output_string=output_string + "\""  ;
          if (!system_variable_data.equals(""))
          {
        output_string=output_string +" ";
        output_string=output_string +system_variable_data_name+"=\"";
        output_string=output_string +system_variable_data ;        
      output_string=output_string + "\""  ;}
      if (installed_id!=0)
          {
          output_string=output_string+" ";
          output_string=output_string +installed_id_name+"=\"";
          output_string=output_string + Integer.toString(installed_id);
          output_string=output_string + "\"";}
        output_string=output_string +" ";
        output_string=output_string +hash_name+"=\"";
        output_string=output_string +hhash.string_value() ;        
      output_string=output_string + "\"";       
        return output_string;
}


/**
 * Compares the stored hash, the sequence number and the identifying fields. num_held,
 * expiration_date, internal_id, external_id, version_specific_data, svd and installed_id are not
 * compared, so keys that differ only in those count as equal.
 */
public boolean is_equal(IT_LocalLicense  licence1)
{
if (!(hhash.is_equal(licence1.hhash))) return false;
if (sequence_id!=licence1.sequence_id) return false;

if (policies_bitfield!=licence1.policies_bitfield) return false;
if (!product_id.equals(licence1.product_id)) return false;
if (!application_id.equals(licence1.application_id)) return false;
if (!feature_id.equals(licence1.feature_id)) return false;
if (!license_context.equals(licence1.license_context)) return false;
if (major_app_version!=licence1.major_app_version) return false;
if (minor_app_version!=licence1.minor_app_version) return false;
if (!host_net_id.equals(licence1.host_net_id)) return false;
if (!host_net_ip.equals(licence1.host_net_ip)) return false;
if (!user_id.equals(licence1.user_id)) return false;
if (!platform.equals(licence1.platform)) return false;
if (num_licenses!=licence1.num_licenses) return false;
return true;
}


/**
 * True when the hash computed during parsing matches the one read from the string; chash is only
 * set by the parsing constructor.
 */
public boolean is_valid()
{  return (chash.is_equal(hhash));

}

/**
 * Prefers the led entry from the decoded svd over expiration_date. ld1 is built with no argument,
 * and the key counts as expired only when ld1 is greater than the limit, so equal dates are not
 * expired. An exception while building either date also counts as expired.
 */
public boolean is_expired()
{
	try {
IT_LicenseDate ld1= new IT_LicenseDate() ;
IT_LicenseDate ld2=null;
 try {
	 String  svd_exp_value=system_variable_data_list.get_value(svd_exp);
 	ld2=new IT_LicenseDate (svd_exp_value); }
  catch (Exception e) {
    ld2= new IT_LicenseDate (expiration_date);}

           if (ld1.greater_than(ld2)) return true;
	} catch (Exception e)
 { return true; }
	
	return false;
}
/**
 * Maps several operating-system names onto a single family id each, and both wildcard spellings
 * onto "*". Any name not listed comes back unchanged, so the matching is exact and case-sensitive.
 */
public static String map_primary_platform_id(String plat_id)
{
if (plat_id.equals("Solaris")) return "Sun";	else 
if (plat_id.equals("SunOS")) return "Sun";	else 
	if (plat_id.equals("Sun")) return "Sun";	else  
if (plat_id.equals("Windows NT")) return "Win32";	else 
if (plat_id.equals("Windows 2000")) return "Win32";	else 
if (plat_id.equals("Windows XP")) return "Win32";	else 
 if (plat_id.equals("Win32")) return "Win32";	else 
if (plat_id.equals("Windows 98")) return "Win32";	else 
if (plat_id.equals("Windows 2003")) return "Win32";	else 
if (plat_id.equals("Windows Vista")) return "Win32";	else 
if (plat_id.equals("OSF1")) return "Tru64";	else 
if (plat_id.equals("Tru64")) return "Tru64";	else 
if (plat_id.equals("AIX")) return "AIX"; else
if (plat_id.equals("Aix")) return "AIX"; else
if (plat_id.equals("Linux")) return "Linux"; else
if (plat_id.equals("Linuxs390")) return "Linuxs390"; else
if (plat_id.equals("HP-UX")) return "HP-UX";	else 
if (plat_id.equals("*")) return "*";	else 
if (plat_id.equals("AllPlatforms")) return "*";	else {
 	return plat_id;}
}


/**
 * Reads the os.name and os.arch properties. On Linux with the s390 architecture the two are joined
 * into "Linuxs390", which the mapping keeps as is.
 */
public static String primary_platform_id()
 					      
 {
Properties prop=System.getProperties();
	String  os_name= prop.getProperty("os.name");
	String  os_arch=prop.getProperty("os.arch");
		if (os_name.equals("Linux"))
		           {if (os_arch.equals("s390")) {
		           	                  os_name =os_name+os_arch;}
	}
	String ret= map_primary_platform_id(os_name);
	return ret;

 }

/**
 * Checks each requested policy in turn and returns false at the first one that fails. The user
 * check comes last and decides the result, so without the user bit, a key that passes the earlier
 * checks is appropriate. Any exception, such as a failed local host lookup, gives false.
 */
public boolean is_appropriate()
{
   try {
      Properties prop=System.getProperties();
      if  ((policies_bitfield & policy_enforce_date) == policy_enforce_date)
                {
                  	if (is_expired()) return false;
                }
      if  ((policies_bitfield & policy_match_platform) == policy_match_platform)
        {
            String os_id=primary_platform_id();
            String ok_id=map_primary_platform_id(platform);
            if (!ok_id.equals("*"))
               if (!os_id.equals(ok_id))
               		return false;
              }
      // The host id matches if it equals the local full host name, the part of that name before
      // the first dot, or the local IP text, all compared in lower case. For example, host name
      // node1.lan gives the short name node1.
      if  ((policies_bitfield & policy_match_host_id) == policy_match_host_id)
            {  	
                String ip=InetAddress.getLocalHost().getHostAddress();          
            	InetAddress addr = InetAddress.getByName(ip);
               String name= addr.getHostName().toLowerCase();
               String short_name= name;
               int zero=0;
               int dot=name.indexOf('.',zero);
               if (dot>0)  
                  short_name= name.substring(zero,dot);
               String value=host_net_id.toLowerCase();
               if (name.equals(value)) { }
               else
               if (short_name.equals(value)) { }
               else
               if (ip.equals(value)) {}
               else return false;
           }
 	if  ((policies_bitfield & policy_match_dns_id) == policy_match_dns_id)
 	   { 
 	   // the DNS id is not checked.
 	   }
              // The local address text must equal hnip exactly.
              if  ((policies_bitfield & policy_match_host_ip) == policy_match_host_ip)
                    {
                	String ip=InetAddress.getLocalHost().getHostAddress();          
                    if (!ip.equals(host_net_ip)) return false;  
                    }
      // Without the user bit the key is accepted here. With it, a uid of "*" accepts any user;
      // otherwise the user.name property must equal uid exactly, or the method falls through to
      // false.
      if  ((policies_bitfield & policy_match_user_id) != policy_match_user_id)
              return true ;
                String user1=prop.getProperty("user.name");
               if (user_id.equals("*")) return true;
               else  if (user1.equals(user_id)) return true;
             }
         
    catch (Exception e ) {
	return false;  
                     }
  return false;
}

/**
 * Text form of the hash computed while parsing.
 */
public String chv()
{
	return chash.string_value();
}


/**
 * Returns a new array one element longer with entry at the end, leaving the input array unchanged;
 * an empty input gives a one-element array.
 */
public static IT_LocalLicense[] append_to_list(IT_LocalLicense list[], IT_LocalLicense entry)
{

    IT_LocalLicense newlist[] = new IT_LocalLicense[list.length+1];
    for (int ix = 0; ix < list.length; ix++)
        newlist[ix]=list[ix];
    newlist[list.length]=entry;
    return newlist;
}

/**
 * Encodes each character by subtracting 32 (the space code) and adding the matching stored-hash
 * value mod 128, cycling through the first 12 hash values; hash_value must therefore hold at least
 * 12 entries. For example, 'A' (65) with a hash value of 5 gives 33+5=38, written as hex 26.
 */
public void set_system_variable_data(String rawdata)
{
	short     local_hash[]= hhash.hash_value();
	String result;
	String temp;
	int hash_i=0;
	result = new String();
	short val;
	short bdash=' ';
  system_variable_data=new String("");
  for (int data_i=0;data_i<rawdata.length();data_i++)
   {  short data_c = (short) rawdata.charAt(data_i);
	data_c=(short) (data_c-bdash);
	val= (short) (data_c + (local_hash[hash_i % 12] %128));
	hash_i += 1;
	temp = Integer.toHexString(val);
	// A one-digit result gets a leading zero, so every character takes two hex digits.
	if (temp.length()==1)
		system_variable_data += "0";
	// A negative sum prints as 8 hex digits, and only the last two are kept.
	if (temp.length() == 8)
		temp = temp.substring(6, 8);
         system_variable_data += temp;
    }
}



/**
 * Reverses set_system_variable_data by reading two hex digits per character, subtracting the same
 * hash offset and adding 32. For example, 26 with a hash value of 5 gives 38-5+32=65, which is
 * 'A'. Empty data gives an empty string, and a lone trailing digit is ignored.
 */
public String get_system_variable_data()
{ String result = "";
if (system_variable_data.equals("")) return result;
	short     local_hash[]=hhash.hash_value();
	int hash_i=0;
	String text;
    int zero=0;
	short val;
	int ic = system_variable_data.length() / 2;
    char [] char_result=new char[1];
    short val1=0;
	for (short data_i=0;data_i<ic;data_i++)
	{       
		text = system_variable_data.substring(data_i * 2, (2 + (data_i * 2)));
		val = Short.parseShort(text,16);
		val1=    (short) (val  -  (local_hash[hash_i % 12] % 128));
		char_result[zero]= (char)  (val1+32);
                result = result + new String(char_result);
		hash_i = hash_i + 1;
	}
return result;
}
/**
 * Decodes, appends the raw text and re-encodes the whole, so each character's hash offset still
 * follows its position in the full string.
 */
public void append_system_variable_data(String rawdata)
{
      String newstring=get_system_variable_data();	
      newstring=newstring+rawdata;
	set_system_variable_data(newstring);
}

}
