/*
 * Drives the rest alert end to end under Robolectric. A message on the rest_alert channel of a
 * real MainActivity schedules an alarm, and the test sends the captured PendingIntent by hand.
 * Each test then checks the notification posted, its channel and the deadline kept in shared
 * preferences. schedule records the alarm that fire later sends, so each fire replays the most
 * recent schedule, and deadline reads the stored value, where 0 means none is pending.
 */
package com.dravevel.repforge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class RestAlertReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private NotificationManager notifications;
	private ShadowAlarmManager alarms;
	private BasicMessageChannel<Object> channel;
	/**
	 * Overwritten by each schedule call, so fire sends whichever alarm was captured last, even one
	 * that has already fired.
	 */
	private PendingIntent alarm;

	@Before
	public void setUp() {
		// Granted up front so posting is allowed; guardsPostNothing revokes it and grants it again
		// to test that guard on its own.
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		notifications = app.getSystemService(NotificationManager.class);
		alarms = shadowOf(app.getSystemService(AlarmManager.class));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		channel = new BasicMessageChannel<>(activity.getFlutterEngine().getDartExecutor(),
				"com.dravevel.repforge/rest_alert", new StandardMessageCodec());
	}

	/**
	 * The alarm is read right after send, so this relies on the message being handled before send
	 * returns.
	 */
	private long schedule(long inMillis, boolean sound, boolean vibration) {
		long deadline = System.currentTimeMillis() + inMillis;
		channel.send(Arrays.asList("schedule", deadline, sound, vibration), null);
		alarm = alarms.peekNextScheduledAlarm().operation;
		return deadline;
	}

	private void fire() throws Exception {
		alarm.send();
		// Idling the main looper lets the broadcast reach the receiver before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private long deadline() {
		return app.getSharedPreferences("rest_alert", Context.MODE_PRIVATE).getLong("deadline", 0L);
	}

	@Test
	public void scheduledAlertFiresOnceOnItsChannel() throws Exception {
		// Up to a second early still counts as the deadline.
		long deadline = schedule(500L, false, true);
		assertEquals(deadline, alarms.peekNextScheduledAlarm().getTriggerAtMs());
		fire();
		assertEquals(1, shadowOf(notifications).size());
		assertEquals("rest_complete_silent_vibrate", shadowOf(notifications).getAllNotifications().get(0).getChannelId());
		// A fired alert clears the stored deadline, which is why the second fire below posts
		// nothing.
		assertEquals(0L, deadline());
		notifications.cancelAll();
		fire();
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void guardsPostNothing() throws Exception {
		// An intent with no alarm behind it, sent while nothing is stored, posts nothing.
		new RestAlertReceiver().onReceive(app, new Intent());
		assertEquals(0, shadowOf(notifications).size());
		long deadline = schedule(60_000L, true, true);
		// Fired about 60 seconds early, far outside the one-second margin, so the deadline stays
		// stored.
		fire();
		assertEquals(deadline, deadline());
		// A deadline 1 ms in the past is due, so only the disabled notifications and then the
		// missing permission hold it back.
		deadline = schedule(-1L, true, true);
		shadowOf(notifications).setNotificationsEnabled(false);
		fire();
		assertEquals(deadline, deadline());
		shadowOf(notifications).setNotificationsEnabled(true);
		shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
		fire();
		assertEquals(deadline, deadline());
		assertEquals(0, shadowOf(notifications).size());
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		fire();
		// Once permitted, the same pending deadline posts on the channel matching the sound and
		// vibration flags it was scheduled with.
		assertEquals("rest_complete_sound_vibrate", shadowOf(notifications).getAllNotifications().get(0).getChannelId());
	}

	@Test
	public void cancelClearsAlarmDeadlineAndNotification() throws Exception {
		// Fired at once so that a notification is showing when cancel runs.
		schedule(0L, true, false);
		fire();
		schedule(60_000L, true, false);
		channel.send(Arrays.asList("cancel"), null);
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals(0L, deadline());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}
}
