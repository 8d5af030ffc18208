package com.dravevel.repforge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The README's start command: launches MainActivity from the manifest's launch intent and plays
 * the Flutter side, sending messages on the app's channels and printing what comes back and
 * what the app posts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void run() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("launch intent: " + launch);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		BasicMessageChannel<Object> restAlert = new BasicMessageChannel<>(activity.getFlutterEngine().getDartExecutor(),
				"com.dravevel.repforge/rest_alert", new StandardMessageCodec());
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

		System.out.println("-- rest alert: schedule for now, with sound, no vibration; the alarm fires");
		send(restAlert, Arrays.asList("schedule", System.currentTimeMillis(), true, false));
		PendingIntent alarm = alarms.peekNextScheduledAlarm().operation;
		alarm.send();
		shadowOf(Looper.getMainLooper()).idle();
		printNotifications();
		System.out.println("-- the same alarm delivered again (nothing new is posted)");
		alarm.send();
		shadowOf(Looper.getMainLooper()).idle();
		printNotifications();

		System.out.println("-- schedule in a minute; the alarm is delivered early (nothing new is posted)");
		send(restAlert, Arrays.asList("schedule", System.currentTimeMillis() + 60_000L, false, true));
		alarms.peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		printNotifications();

		System.out.println("-- cancel: the alarm and the notification go");
		send(restAlert, List.of("cancel"));
		System.out.println("  scheduled alarms: " + alarms.getScheduledAlarms().size());
		printNotifications();
		try {
			alarm.send();
		} catch (PendingIntent.CanceledException e) {
			System.out.println("  the cancelled alarm can't fire: " + e);
		}
	}

	private static void send(BasicMessageChannel<Object> channel, Object message) {
		System.out.println("send " + message);
		channel.send(message, reply -> System.out.println("  reply " + reply));
	}

	private void printNotifications() {
		List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		System.out.println("  notifications: " + posted.size());
		for (Notification notification : posted) {
			System.out.println("  [" + notification.getChannelId() + "] "
					+ notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
					+ notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}
}
