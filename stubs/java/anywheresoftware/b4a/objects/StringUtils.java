package anywheresoftware.b4a.objects;

/** Stand-in for the runtime's StringUtils. */
public class StringUtils {
	public String EncodeUrl(String text, String charset) throws java.io.UnsupportedEncodingException {
		return java.net.URLEncoder.encode(text, charset);
	}
}
