/*
 * Schedules, delivers and cancels one notification marking the end of a workout rest period.
 * Scheduling stores the deadline and sound and vibration choices in a private preferences file,
 * then arms a wake-up alarm that broadcasts back to this receiver. The receiver checks and clears
 * the stored deadline before posting the alert. Cancelling clears the deadline, the alarm and any
 * shown alert, with one helper building the matching PendingIntent.
 */
package com.dravevel.repforge;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.os.Build;
import android.provider.Settings;

public final class RestAlertReceiver extends BroadcastReceiver {
  private static final String PREFERENCES = "rest_alert";
	private static final String KEY_DEADLINE = "deadline";
	private static final String KEY_SOUND = "sound";
	private static final String KEY_VIBRATION = "vibration";
	private static final int REQUEST_CODE = 9042;

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		long deadline = prefs.getLong(KEY_DEADLINE, 0L);
		// A zero deadline means nothing is pending, for instance after cancelRestAlert. The
		// one-second slack still accepts a broadcast arriving up to 1000 ms before the deadline.
		// If notifications are blocked, the deadline stays stored.
		if (deadline == 0L || System.currentTimeMillis() + 1_000L < deadline || !canPostNotifications(context)) return;
		boolean sound = prefs.getBoolean(KEY_SOUND, true);
		boolean vibration = prefs.getBoolean(KEY_VIBRATION, true);
		// Clearing the deadline synchronously before posting means a repeated broadcast sees zero
		// and exits.
		prefs.edit().remove(KEY_DEADLINE).commit();

		NotificationManager notifications = context.getSystemService(NotificationManager.class);
		// A channel's sound and vibration cannot be changed after creation, so each of the four
		// combinations gets its own id, such as rest_complete_silent_vibrate.
		String channelId = "rest_complete_" + (sound ? "sound" : "silent") + (vibration ? "_vibrate" : "_still");
		NotificationChannel channel = new NotificationChannel(channelId, "Rest complete", NotificationManager.IMPORTANCE_HIGH);
		channel.setDescription("Alerts when a workout rest period ends");
		channel.setSound(sound ? Settings.System.DEFAULT_NOTIFICATION_URI : null, sound
				? new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build() : null);
		channel.enableVibration(vibration);
		// The pattern waits 0 ms, vibrates 250, pauses 150, then vibrates 250.
		if (vibration) channel.setVibrationPattern(new long[] {0L, 250L, 150L, 250L});
		notifications.createNotificationChannel(channel);

		// The launch intent can be null, so the notification is then posted without a tap action.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent content = launch == null ? null : PendingIntent.getActivity(context, REQUEST_CODE, launch,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = new Notification.Builder(context, channelId)
				.setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
				.setContentTitle("Rest complete")
				.setContentText("Time for your next set")
				.setAutoCancel(true)
				.setCategory(Notification.CATEGORY_ALARM)
				.setVisibility(Notification.VISIBILITY_PUBLIC);
		if (content != null) builder.setContentIntent(content);
		notifications.notify(REQUEST_CODE, builder.build());
	}

	public static void scheduleRestAlert(Context context, long deadline, boolean sound, boolean vibration) {
		// commit writes synchronously, so the values are saved before the alarm can fire.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putLong(KEY_DEADLINE, deadline)
				.putBoolean(KEY_SOUND, sound).putBoolean(KEY_VIBRATION, vibration).commit();
		// Reusing the same PendingIntent replaces any alarm set earlier.
		context.getSystemService(AlarmManager.class).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, deadline,
				createRestPendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public static void cancelRestAlert(Context context) {
		// The deadline is removed first, so an alarm already in flight is ignored by onReceive.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(KEY_DEADLINE).commit();
		AlarmManager alarms = context.getSystemService(AlarmManager.class);
		// FLAG_NO_CREATE yields null when no matching PendingIntent exists.
		PendingIntent pending = createRestPendingIntent(context, PendingIntent.FLAG_NO_CREATE);
		if (alarms != null && pending != null) { alarms.cancel(pending); pending.cancel(); }
		NotificationManager notifications = context.getSystemService(NotificationManager.class);
		if (notifications != null) notifications.cancel(REQUEST_CODE);
	}

	public static PendingIntent createRestPendingIntent(Context context, int extraFlags) {
		// The fixed request code, component and action let scheduling and cancelling match the
		// same PendingIntent.
		Intent intent = new Intent(context, RestAlertReceiver.class).setAction(context.getPackageName() + ".REST_COMPLETE");
		return PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
				extraFlags | PendingIntent.FLAG_IMMUTABLE);
	}

	public static boolean canPostNotifications(Context context) {
		NotificationManager notifications = context.getSystemService(NotificationManager.class);
		// Below Android 13 there is no runtime notification permission to check.
		return notifications != null && notifications.areNotificationsEnabled()
				&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
	}
}
