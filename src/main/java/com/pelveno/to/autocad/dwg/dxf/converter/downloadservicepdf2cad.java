/*
 * Starts a download for a caller's _downloaddata and relays its end to that caller. _startdownload
 * hands the data to a job whose target is this class, and _jobdone, raised on this class when the
 * job finishes, calls <EventName>_complete on Target with the job.
 */
package com.pelveno.to.autocad.dwg.dxf.converter;

public class downloadservicepdf2cad {
public static class _downloaddata{
public String url = "";
public String EventName = "";
public Object Target = null;
}
public static Class<?> getObject() {
return downloadservicepdf2cad.class;
}
// Downloads data.url and raises <EventName>_progress and <EventName>_complete on data.Target.
public static String  _startdownload(_downloaddata _data) throws Exception{
httpjob_serpdf2cad _job = new httpjob_serpdf2cad();
_job._data = _data;
_job._initialize(null,_data.url,getObject());
_job._download(_data.url);
return "";
}
public static String  _jobdone(httpjob_serpdf2cad _job) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew2(null,_job._data.Target,_job._data.EventName+"_complete",_job);
return "";
}
}
