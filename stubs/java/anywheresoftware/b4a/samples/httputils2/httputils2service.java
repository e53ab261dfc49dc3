package anywheresoftware.b4a.samples.httputils2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/** Stand-in for the runtime's HttpUtils2 service: runs each job on a thread and raises jobdone on its target. */
public class httputils2service {
	public static String _submitjob(httpjob _job) {
		android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
		new Thread(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new java.net.URL(_job._req.url).openConnection();
				c.setConnectTimeout(_job._req.timeout);
				c.setReadTimeout(_job._req.timeout);
				if (_job._req.data != null) {
					c.setDoOutput(true);
					try (OutputStream out = c.getOutputStream()) {
						out.write(_job._req.data);
					}
				}
				long total = c.getContentLengthLong(), read = 0;
				ByteArrayOutputStream response = new ByteArrayOutputStream();
				try (InputStream in = c.getInputStream()) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						response.write(buffer, 0, n);
						long current = read += n;
						main.post(() -> _job._progress(current, total));
					}
				}
				_job._response = response.toByteArray();
				_job._success = true;
			} catch (Exception e) {
				// This stub only logs the failure; B4A's HttpJob also keeps it in ErrorMessage.
				anywheresoftware.b4a.BA.LogInfo(_job._jobname + ": " + e);
			}
			main.post(() -> anywheresoftware.b4a.keywords.Common.CallSubNew2(null, _job._target, "jobdone", _job));
		}).start();
		return "";
	}
}
