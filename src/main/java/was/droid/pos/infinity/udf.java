/*
 * Static helpers that parse a lenient number, pad values to fixed widths, keep only digits, name
 * bet types and URL-encode request values.
 */
package was.droid.pos.infinity;

import anywheresoftware.b4a.BA;

// Code module of helpers: the fixed-width fields of the 30-character sale lines and request values.
public class udf {
public static double  _val(BA _ba,String _s) throws Exception{
_s = _s.trim();
// Anything else gives 0: "", "1e3" and "12a" all return 0, while "-.5" returns -0.5.
if (_s.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)")) { 
return Double.parseDouble(_s);
 };
return 0;
}
public static String  _snumber(BA _ba,double _value,int _width) throws Exception{
// The width is a minimum: 1 at width 6 gives "  1.00", and longer values are not cut.
return String.format(BA.cul,"%"+BA.NumberToString(_width)+".2f",_value);
}
public static String  _sstring(BA _ba,String _s,int _width) throws Exception{
// Pads with spaces, then cuts to the width: "ABC" at 5 gives "ABC  ".
return (_s+" ".repeat(_width)).substring((int) (0),_width);
}
public static String  _numonly(BA _ba,String _s) throws Exception{
return _s.replaceAll("[^0-9]","");
}
public static String  _transtype(BA _ba,String _code) throws Exception{
switch (_code) {
case "3": return "Pick 3  ";
case "4": return "Pick 4  ";
case "B": return "Borlette";
case "M": return "Mariaj  ";
case "F": return "3BFront ";
case "R": return "3BBack  ";
case "P": return "4BFront ";
case "C": return "4BCenter";
case "S": return "4BBack  ";
}
// Unknown codes are padded or cut to the same 8 characters as the named types.
return _sstring(_ba,_code,(int) (8));
}
public static String  _httpstring(BA _ba,String _s) throws Exception{
return java.net.URLEncoder.encode(_s,"UTF-8");
}
}
