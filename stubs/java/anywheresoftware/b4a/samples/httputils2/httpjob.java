package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.objects.streams.File;

/** Stand-in for the runtime's HttpJob: one request, which httputils2service runs after the calling sub returns. */
public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	Object _target;
	request _req;
	byte[] _response;

	public static class request {
		final String url;
		final byte[] data;
		int timeout = 30000;
		request(String url, byte[] data) { this.url = url; this.data = data; }
		public void setTimeout(int timeout) { this.timeout = timeout; }
	}

	public void _initialize(anywheresoftware.b4a.BA ba, String name, Object target) {
		_jobname = name;
		_target = target;
	}

	/** A POST of data, or a GET when data is null. */
	public void _postbytes(String link, byte[] data) {
		_req = new request(link, data);
		anywheresoftware.b4a.keywords.Common.CallSubDelayed2(null, httputils2service.class, "SubmitJob", this);
	}

	public void _download(String link) { _postbytes(link, null); }

	public request _getrequest() { return _req; }

	/** Called on the main thread while the response is read. */
	public void _progress(long current, long total) {}

	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper in = new File.InputStreamWrapper();
		in.setObject(new java.io.ByteArrayInputStream(_response));
		return in;
	}

	public void _release() { _response = null; }
}
