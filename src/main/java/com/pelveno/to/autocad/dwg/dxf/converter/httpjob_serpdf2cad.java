package com.pelveno.to.autocad.dwg.dxf.converter;

// The download's job: it reports the bytes read to the download's target.
public class httpjob_serpdf2cad extends anywheresoftware.b4a.samples.httputils2.httpjob {
public com.pelveno.to.autocad.dwg.dxf.converter.downloadservicepdf2cad._downloaddata _data = null;
@Override
public void _progress(long _current,long _total) {
anywheresoftware.b4a.keywords.Common.CallSubNew3(null,_data.Target,_data.EventName+"_progress",_current,_total);
}
}
