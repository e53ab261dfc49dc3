package anywheresoftware.b4a.keywords;

/** Stand-in for the runtime's StringBuilder. */
public class StringBuilderWrapper {
	private StringBuilder sb;
	public void Initialize() { sb = new StringBuilder(); }
	/**
	 * Returns nothing here; B4A's Append returns the builder so calls can chain.
	 */
	public void Append(String text) { sb.append(text); }
	public String ToString() { return sb.toString(); }
}
