package anywheresoftware.b4a.keywords;

/** Stand-in for the runtime's DateTime keyword. */
public class DateTime {
	public static long getNow() { return System.currentTimeMillis(); }
}
