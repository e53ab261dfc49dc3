package com.pelveno.to.autocad.dwg.dxf.converter;

public class initcodepdf2cad {
public static String _duongdanluu = "";
public static String  _process_globals() throws Exception{
// The work folder under the external root
_duongdanluu = "PDF2CAD";
return "";
}
}
