package anywheresoftware.b4a.objects;

import android.content.Intent;
import anywheresoftware.b4a.BA;

/** Stand-in for the runtime's service support: no starter service runs first here, so a service is ready once created. */
public class ServiceHelper {
	public ServiceHelper(android.app.Service service) {}

	public static void init() {}

	public static class StarterHelper {
		public static void startServiceFromReceiver(android.content.Context context, Intent intent, boolean foreground, Class<?> ba) { context.startService(intent); }

		public static boolean startFromServiceCreate(BA ba, boolean foreground) { return true; }

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) { r.run(); }

		public static void removeWaitForLayout() {}

		/** The intent that the receiver forwarded, or else the one that started the service. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
			Intent forwarded = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
			return new IntentWrapper(forwarded != null ? forwarded : intent);
		}
	}
}
