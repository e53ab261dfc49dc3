/*
 * Builds an Android notification on one low-importance channel, which Initialize creates and which
 * must run before any setter, then posts or cancels it by id.
 */
package anywheresoftware.b4a.objects;

import android.app.NotificationManager;
import android.content.Context;
import anywheresoftware.b4a.BA;

/** Stand-in for the runtime's Notification: an Android notification on one channel. */
public class NotificationWrapper {
	private android.app.Notification.Builder builder;

	private static NotificationManager manager() { return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE); }

	public void Initialize() {
		manager().createNotificationChannel(new android.app.NotificationChannel("b4a", "Notifications", NotificationManager.IMPORTANCE_LOW));
		builder = new android.app.Notification.Builder(BA.applicationContext, "b4a");
	}

	public void setIcon(String drawable) { builder.setSmallIcon(BA.applicationContext.getResources().getIdentifier(drawable, "drawable", BA.applicationContext.getPackageName())); }

	public void setOnGoingEvent(boolean ongoing) { builder.setOngoing(ongoing); }

	public void setVibrate(boolean vibrate) { builder.setVibrate(vibrate ? new long[] {0, 300} : null); }

	public void setSound(boolean sound) { builder.setSound(sound ? android.provider.Settings.System.DEFAULT_NOTIFICATION_URI : null); }

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Context c = BA.applicationContext;
		builder.setContentTitle(title).setContentText(body).setContentIntent(android.app.PendingIntent.getActivity(c, 0, new android.content.Intent(c, (Class<?>) activity), android.app.PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) { manager().notify(id, builder.build()); }

	public void Cancel(int id) { manager().cancel(id); }
}
