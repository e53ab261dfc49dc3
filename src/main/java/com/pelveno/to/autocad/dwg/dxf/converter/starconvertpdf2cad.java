/*
 * Runs a background Android service that sends one input file to a conversion server and saves the
 * converted result. Starting the service posts an ongoing notification and calls _chuyendoi, which
 * copies the input into a work folder under external storage, reads it into memory and posts the
 * bytes with the id in _maid. The upload's result comes back to _jobdone, which on success gives
 * the download service a URL built from the server address, _maid and _thamso. Progress and
 * completion then reach _dd_progress and _dd_complete; the latter writes the result as _tenfile,
 * deletes the uploaded copy and cancels the notification. The static fields carry state between
 * these steps, and _duongdandauvao, _tenfilevao and _thamso are read as soon as the service
 * starts.
 */
package com.pelveno.to.autocad.dwg.dxf.converter;

import anywheresoftware.b4a.BA;

public class starconvertpdf2cad extends android.app.Service {
	/**
	 * Forwards any broadcast to the service: the received intent goes along as the
	 * "b4a_internal_intent" extra, and a null intent starts the service with no extra.
	 */
	public static class starconvertpdf2cad_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starconvertpdf2cad) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starconvertpdf2cad.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs below read other modules through
     * it.
     */
    static starconvertpdf2cad mostCurrent;
	public static BA processBA;
    public static String _maid = "";
    public static String _duongdandauvao = "";
    public static String _tenfilevao = "";
    public static String _tenfile = "";
    public static String _thamso = "";
    private anywheresoftware.b4a.objects.ServiceHelper _service; 
    public static Class<?> getObject() {
		return starconvertpdf2cad.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this; 
        // processBA is built once per process, so later service instances reuse it and skip main's
        // global initialization and sub loading.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.pelveno.to.autocad.dwg.dxf.converter", "com.pelveno.to.autocad.dwg.dxf.converter.starconvertpdf2cad");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);		
			}
            try {
                // Any reflection failure is rethrown unchecked, so creation stops instead of
                // running with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.pelveno.to.autocad.dwg.dxf.converter.starconvertpdf2cad", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);		
		}
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starconvertpdf2cad) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
	@Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// When the helper does not run handleStart at once, the start waits for layout, and that
		// queued runnable raises service_create itself before handling the start.
		if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starconvertpdf2cad) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
				}});	
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart the service after killing it, so an interrupted conversion
		// is not resumed.
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
	}
	private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (starconvertpdf2cad) Start **");
	    // _service_start takes an IntentWrapper, so the branch that passes the wrapped intent is
	    // the one taken.
	    java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
	    if (startEvent != null) {
	    	if (startEvent.getParameterTypes().length > 0) {
	    		anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
	    	}
	    	else {
	    		processBA.raiseEvent(null, "service_start");
	    	}
	    }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starconvertpdf2cad) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.pelveno.to.autocad.dwg.dxf.converter.main _main = null;
public com.pelveno.to.autocad.dwg.dxf.converter.initcodepdf2cad _initcodepdf2cad = null;
public com.pelveno.to.autocad.dwg.dxf.converter.downloadservicepdf2cad _downloadservicepdf2cad = null;
public com.pelveno.to.autocad.dwg.dxf.converter.httputilspdf2cad _httputilspdf2cad = null;
public com.pelveno.to.autocad.dwg.dxf.converter.statemanager _statemanager = null;
public com.pelveno.to.autocad.dwg.dxf.converter.starter _starter = null;
// Copies the input file into the work folder and uploads it to the conversion server.
public static String  _chuyendoi() throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.samples.httputils2.httpjob _jo = null;
// Keeps the input's base name and swaps its extension for the lower-cased _thamso, e.g.
// "docs/plan.PDF" with "DWG" gives "plan.dwg".
_tenfile = _getbasename(_tenfilevao)+"."+_thamso.toLowerCase();
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),mostCurrent._initcodepdf2cad._duongdanluu);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray(0);
// Job id: a random number followed by the current time
_maid = _randomdigits()+anywheresoftware.b4a.keywords.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.Log(_maid+_getfileext(_tenfilevao));
// The copy is named _maid plus the input's extension, the same name sent in the upload query and
// deleted later in _dd_complete.
anywheresoftware.b4a.keywords.Common.File.Copy(_duongdandauvao,_tenfilevao,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._initcodepdf2cad._duongdanluu,_maid+_getfileext(_tenfilevao));
_in = anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._initcodepdf2cad._duongdanluu,_maid+_getfileext(_tenfilevao));
// The whole file is buffered in memory through the byte-array stream before posting.
anywheresoftware.b4a.keywords.Common.File.Copy2(_in.getObject(),_out.getObject());
_su = new anywheresoftware.b4a.objects.StringUtils();
_jo = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job named "file" reports back to this service, where _jobdone handles its result.
_jo._initialize(processBA,"file",starconvertpdf2cad.getObject());
// Only the name parameter is URL-encoded; _maid holds only digits, and _thamso is sent as it is.
_jo._postbytes(mostCurrent._main._maychu+"upload?type=file&name="+_su.EncodeUrl(_maid+_getfileext(_tenfilevao),"UTF8")+"&id="+_maid+"&thamso="+_thamso,_out.ToBytesArray());
// 216,000,000 ms is 60 hours, covering long conversions.
_jo._getrequest().setTimeout(216000000);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._main.getObject(),"hienthongbaoconvert");
return "";
}
// Saves the converted file, removes the uploaded copy and clears the notification.
public static String  _dd_complete(com.pelveno.to.autocad.dwg.dxf.converter.httpjob_serpdf2cad _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _output = null;
anywheresoftware.b4a.objects.NotificationWrapper _notification1 = null;
anywheresoftware.b4a.keywords.Common.Log("Job completed: "+_job._success);
// A failed download has no result to save.
if (_job._success) { 
// False opens without append, so an earlier file with the same name is replaced.
_output = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._initcodepdf2cad._duongdanluu,_tenfile,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2(_job._getinputstream().getObject(),_output.getObject());
anywheresoftware.b4a.keywords.Common.Log("Tai xong roi nhe'");
};
// CallSubDelayed queues the call, so main's sub runs after this sub returns, once the output is
// closed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"khoiphucxong");
// _output is opened only on success and stays null otherwise, so the close is guarded the same
// way.
if (_job._success) { 
_output.Close();
};
_job._release();
try {
// The uploaded copy, named id + the input's extension, is deleted. A failed delete is recorded
// and the rest of completion still runs.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._initcodepdf2cad._duongdanluu,_maid+_getfileext(_tenfilevao));
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
// The notification is rebuilt only to cancel id 999919, the one _service_start posted.
_notification1 = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification1.Initialize();
_notification1.setIcon("icon");
_notification1.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notification1.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notification1.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification1.SetInfoNew(starconvertpdf2cad.processBA,"Converting PDF to AutoCad","Converting PDF to AutoCad",mostCurrent._main.getObject());
_notification1.Cancel(999919);
// Set whether or not the download succeeded.
mostCurrent._main._thuchienxong = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _dd_progress(long _current,long _total) throws Exception{
// Passes the byte counts to main unchanged.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,mostCurrent._main.getObject(),"hienthongbaotaive",_current,_total);
return "";
}
private static String _randomdigits() {
// A uniform value from 0 to 2^63-1, written as a decimal string of 1 to 19 digits with no padding.
return new java.math.BigInteger(63, new java.security.SecureRandom()).toString();
}
public static String  _getbasename(String _filename) throws Exception{
String _basename = "";
_filename = _getfilename(_filename);
// Cuts at the last dot, e.g. "a/b/plan.v2.pdf" gives "plan.v2"; a name with no dot makes
// substring(0, -1) throw.
_basename = _filename.substring(0,_filename.lastIndexOf("."));
return _basename;
}
public static String  _getfileext(String _filename) throws Exception{
// Keeps the text after the last dot with a dot in front, e.g. "plan.v2.pdf" gives ".pdf"; with no
// dot lastIndexOf is -1, so "readme" gives ".readme".
_filename = "."+_filename.substring(_filename.lastIndexOf(".")+1);
return _filename;
}
public static String  _getfilename(String _path) throws Exception{
// Keeps the text after the last slash; a path with no slash comes back whole.
_path = _path.substring(_path.lastIndexOf("/")+1);
return _path;
}
// After a successful upload, asks the download service to fetch the converted file.
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
com.pelveno.to.autocad.dwg.dxf.converter.downloadservicepdf2cad._downloaddata _download = null;
anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job._jobname+", Success = "+_job._success);
// On a failed upload no download is requested and the job is only released.
if (_job._success) { 
_download = new com.pelveno.to.autocad.dwg.dxf.converter.downloadservicepdf2cad._downloaddata();
// Server address plus lower-cased id, a dot and lower-cased _thamso, the same extension _tenfile
// was given.
_download.url = mostCurrent._main._maychu+_maid.toLowerCase()+"."+_thamso.toLowerCase();
// Event name "dd" pairs with the _dd_progress and _dd_complete subs in this service.
_download.EventName = "dd";
_download.Target = starconvertpdf2cad.getObject();
// Delayed so StartDownload runs after this sub returns and the upload job is released.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._downloadservicepdf2cad.getObject(),"StartDownload",_download);
}
;
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
_maid = "";
_duongdandauvao = "";
_tenfilevao = "";
_tenfile = "";
_thamso = "";
return "";
}
public static double  _randomnumber(double _min0,double _max0,int _digits,boolean _ignore0) throws Exception{
double _minimum = 0;
double _maximum = 0;
double _decimalpart = 0;
double _randnum = 0;
// Bounds are rounded first, so 2.6 and 7.2 act as 3 and 7.
_min0 = anywheresoftware.b4a.keywords.Common.Round(_min0);
_max0 = anywheresoftware.b4a.keywords.Common.Round(_max0);
if (_digits>0) { 
// A whole draw scaled down, e.g. digits 2 gives 0.00 to 0.99 in steps of 0.01.
_decimalpart = anywheresoftware.b4a.keywords.Common.Rnd(0,(int) anywheresoftware.b4a.keywords.Common.Power(10,_digits))/(double)anywheresoftware.b4a.keywords.Common.Power(10,_digits);
 };
if (_min0==_max0) { 
// Equal bounds return the rounded bound with no fractional part added.
return _min0;
 }else {
if (_min0>_max0) { 
_minimum = _max0;
_maximum = _min0;
 }else {
_minimum = _min0;
_maximum = _max0;
 };
// Rnd excludes its upper end, so the whole part runs from minimum to maximum minus 1; e.g. 5 and
// 10 with digits 1 give 5.0 to 9.9.
_randnum = _decimalpart+(anywheresoftware.b4a.keywords.Common.Rnd(0,(int) (_maximum-_minimum))+_minimum);
// Draw again when zero is not allowed
if ((_randnum==0) && _ignore0) { 
// Redraws by recursion with the ordered bounds until the value is not zero.
_randnum = _randomnumber(_minimum,_maximum,_digits,_ignore0);
 };
return _randnum;
 }
}
public static String  _randomstring(int _length,boolean _containslowercase,boolean _containsuppercase,boolean _containsdigits,String _specialchars) throws Exception{
String _chars = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _passwordword = null;
int _i = 0;
int _q = 0;
// The pool joins the chosen groups in order, with the special characters appended last.
if (_containslowercase) { 
_chars = _chars+"abcdefghijklmnopqrstuvwxyz";};
if (_containsuppercase) { 
_chars = _chars+"ABCDEFGHIJKLMNOPQRSTUVWXYZ";};
if (_containsdigits) { 
_chars = _chars+"0123456789";};
if (_specialchars.length()>0) { 
_chars = _chars+_specialchars;};
_passwordword = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_passwordword.Initialize();
// Each position draws an index into the pool on its own, so characters can repeat; a length of 0
// or less gives an empty string.
for (_i = 1;_i <= _length;_i++) {
_q = anywheresoftware.b4a.keywords.Common.Rnd(0,_chars.length());
_passwordword.Append(_chars.substring(_q,_q+1));
 }
return _passwordword.ToString();
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification1 = null;
_notification1 = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification1.Initialize();
_notification1.setIcon("icon");
_notification1.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notification1.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notification1.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification1.SetInfoNew(starconvertpdf2cad.processBA,"Converting PDF to AutoCad","Converting PDF to AutoCad",mostCurrent._main.getObject());
// Id 999919 is the one _dd_complete cancels; posting it before _chuyendoi keeps it shown through
// upload and download.
_notification1.Notify(999919);
_chuyendoi();
return "";
}
}
