package anywheresoftware.b4a.objects;

/** Stand-in for the runtime's Intent wrapper. */
public class IntentWrapper {
	public final android.content.Intent intent;
	public IntentWrapper(android.content.Intent intent) { this.intent = intent; }
}
