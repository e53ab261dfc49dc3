/*
 * Maps a module's underscore-prefixed public methods by name and invokes them statically.
 */
package anywheresoftware.b4a;

import java.lang.reflect.Method;

/** Stand-in for the BASIC-for-Android runtime's BA: raises a module's subs by name. */
public class BA {
	public static android.content.Context applicationContext;
	public Object service;
	public final java.util.HashMap<String, Method> htSubs = new java.util.HashMap<>();
	private boolean paused;

	public BA(android.content.Context context, Object layout, Object processBA, String packageName, String className) {
		applicationContext = context.getApplicationContext();
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * throwErrorIfMissing is ignored in this stub, so a missing sub gives null, whereas the B4A
	 * runtime throws.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = htSubs.get(event.toLowerCase());
		if (m == null || paused && !allowDuringPause)
			return null;
		try {
			return m.invoke(null, params);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

	public void setActivityPaused(boolean value) { paused = value; }

	public void runHook(String name, Object target, Object[] args) { raiseEvent(target, name, args); }

	public void setLastException(Exception e) { LogInfo(String.valueOf(e)); }

	public static void LogInfo(String text) { android.util.Log.i("B4A", text); }
}
