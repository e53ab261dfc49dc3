package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;

/** Stand-in for the runtime's keywords: logging, numbers and calling a module's subs by name. */
public class Common {
	public static final boolean True = true, False = false;
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	private static final java.util.Random random = new java.util.Random();

	public static void Log(String text) { BA.LogInfo(text); }

	public static long Round(double d) { return Math.round(d); }

	public static int Rnd(int min, int max) { return min + random.nextInt(max - min); }

	public static double Power(double base, double exponent) { return Math.pow(base, exponent); }

	static Method sub(Class<?> module, String name) {
		for (Method m : module.getMethods())
			if (m.getName().equals("_" + name.toLowerCase()))
				return m;
		return null;
	}

	/** Runs the sub now; a sub of an Activity that is not running is skipped. */
	private static Object call(Object component, String name, Object... args) {
		Class<?> module = (Class<?>) component;
		try {
			Method m = sub(module, name);
			if (m == null || android.app.Activity.class.isAssignableFrom(module) && module.getField("mostCurrent").get(null) == null)
				return null;
			return m.invoke(null, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the sub on the main thread after the current event. */
	private static void delayed(Object component, String name, Object... args) {
		// Here the call is only posted and a sub of a stopped activity is skipped; B4A's
		// CallSubDelayed also starts a stopped service or brings its activity to the front.
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> call(component, name, args));
	}

	public static Object CallSubNew(BA ba, Object component, String sub) { return call(component, sub); }

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) { return call(component, sub, arg); }

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) { return call(component, sub, arg1, arg2); }

	public static void CallSubDelayed(BA ba, Object component, String sub) { delayed(component, sub); }

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) { delayed(component, sub, arg); }
}
