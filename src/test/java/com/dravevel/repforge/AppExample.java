/*
 * Starts the app's launcher activity under Robolectric and drives it over Flutter message channels
 * as the Dart side would. It first schedules, fires and cancels rest alerts, reading the shadowed
 * alarm and notification services. Then, in a fixed order, it sends health requests that write,
 * read, page, update, aggregate and delete records, followed by the other handlers' record types,
 * the Health Connect screens and synchronization. Ids and sync tokens come from earlier replies
 * and are passed into later requests. The Health Connect store's granted permissions, held by the
 * same application, are filled in before the writes that need them.
 */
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
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Arrays;
import java.util.List;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import unnamed.ActivityContextHolder;
import unnamed.AggregateFunction;
import unnamed.ChangesResponse;
import unnamed.Feature;
import unnamed.HealthConnectHost;
import unnamed.HealthConnectorConfigDto;
import unnamed.HealthDataPermission;
import unnamed.PermissionAccess;
import unnamed.PermissionList;
import unnamed.RouteLocation;
import unnamed.CodecFactory;
import unnamed.DeleteByIdsRequest;
import unnamed.ExerciseRoute;
import unnamed.HealthConnectStore;
import unnamed.HealthDataType;
import unnamed.MetadataDto;
import unnamed.HeightRecordDto;
import unnamed.StepsRecordDto;
import unnamed.ExerciseLapDto;
import unnamed.RouteLocationDto;
import unnamed.ExerciseSessionRecordDto;
import unnamed.BloodGlucoseRecordDto;
import unnamed.WeightRecordDto;
import unnamed.MetricAggregateRequest;
import unnamed.PageRequest;
import unnamed.ReadRecordRequest;
import unnamed.ReadRecordsPage;
import unnamed.TimeRangeRequest;

/**
 * The README's start command: launches MainActivity from the manifest's launch intent and plays
 * the Flutter side, sending messages on the app's channels and printing what comes back and
 * what the app posts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
	/**
	 * This application supplies the launch intent, the shadowed alarm and notification services,
	 * and the key for HealthConnectStore.of.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void run() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("launch intent: " + launch);
		// setup() takes the activity through create, start and resume, so its Flutter engine and
		// DartExecutor exist before any channel is built on them.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// The notification permission is granted in the shadow before any alert is scheduled, so
		// the alarm deliveries below run with it held.
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		BasicMessageChannel<Object> restAlert = new BasicMessageChannel<>(activity.getFlutterEngine().getDartExecutor(),
				"com.dravevel.repforge/rest_alert", new StandardMessageCodec());
		// The shadow lists scheduled alarms and lets the test fire them by hand, so nothing waits
		// for real time.
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

		System.out.println("-- rest alert: schedule for now, with sound, no vibration; the alarm fires");
		// The rest alert message is a list: the command, the trigger time in epoch milliseconds,
		// then the sound and vibration flags.
		send(restAlert, Arrays.asList("schedule", System.currentTimeMillis(), true, false));
		// The earliest scheduled alarm's PendingIntent is kept, so it can be sent again and tried
		// once more after the cancel.
		PendingIntent alarm = alarms.peekNextScheduledAlarm().operation;
		alarm.send();
		// send() only queues the delivery; idling the main looper runs it before the notifications
		// are counted.
		shadowOf(Looper.getMainLooper()).idle();
		printNotifications();
		System.out.println("-- the same alarm delivered again (nothing new is posted)");
		alarm.send();
		shadowOf(Looper.getMainLooper()).idle();
		printNotifications();

		System.out.println("-- schedule in a minute; the alarm is delivered early (nothing new is posted)");
		// This trigger lies 60,000 ms ahead, with sound off and vibration on, but the alarm is
		// fired at once.
		send(restAlert, Arrays.asList("schedule", System.currentTimeMillis() + 60_000L, false, true));
		alarms.peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		printNotifications();

		System.out.println("-- cancel: the alarm and the notification go");
		send(restAlert, List.of("cancel"));
		System.out.println("  scheduled alarms: " + alarms.getScheduledAlarms().size());
		printNotifications();
		// Sending a cancelled PendingIntent throws CanceledException; catching it prints the
		// outcome instead of ending the test.
		try {
			alarm.send();
		} catch (PendingIntent.CanceledException e) {
			System.out.println("  the cancelled alarm can't fire: " + e);
		}

		// The order matters: health() leaves steps records behind, and healthScreensAndSync reads
		// the first steps record that its start-of-sync reply returns.
		health(activity.getFlutterEngine().getDartExecutor());
		otherTypes(activity.getFlutterEngine().getDartExecutor());
		healthScreensAndSync(activity);
	}

	/**
	 * HOUR is 3,600,000 ms and DAY is 86,400,000 ms. Every record time is T0 plus an offset, so
	 * show() can print hours relative to T0.
	 */
	private static final long T0 = 1_767_225_600_000L, HOUR = 3_600_000L, DAY = 24 * HOUR;
	/**
	 * All nine metadata fields are null in every record written here.
	 */
	private static final MetadataDto META = new MetadataDto(null, null, null, null, null, null, null, null, null);

	// The health channels, with CodecFactory(1)'s codec: channel i carries operation i.
	@SuppressWarnings("unchecked")
	private void health(BinaryMessenger messenger) {
		// The factory's result is untyped and is cast to a codec that encodes the request DTOs and
		// decodes the replies.
		MessageCodec<Object> codec = (MessageCodec<Object>) new CodecFactory(1).invoke();
		System.out.println("-- health: the host (Health Connect) has granted writing steps and weight");
		// The strings follow permissionName's form: the prefix, then the access kind and the data
		// type, as in WRITE_STEPS.
		HealthConnectStore.of(app).getGrantedPermissions().addAll(List.of(
				"android.permission.health.WRITE_STEPS", "android.permission.health.WRITE_WEIGHT"));

		System.out.println("-- write one steps record [13], then three steps and two weight records [14]");
		// A null id makes steps() describe a new record. The reply's first element is the id that
		// the write assigned.
		String first = (String) call(messenger, codec, 13, steps(null, 0, 1200)).get(0);
		// Channel 14 takes a list that can mix record types. The weights sit at T0 plus half an
		// hour and at T0 plus two and a half hours.
		List<?> ids = (List<?>) call(messenger, codec, 14, List.of(steps(null, 1, 800), steps(null, 2, 400), steps(null, 3, 1600),
				new WeightRecordDto(70.5, T0 + HOUR / 2, META, null, null), new WeightRecordDto(71.5, T0 + 5 * HOUR / 2, META, null, null))).get(0);

		System.out.println("-- read the first back by id [11]");
		call(messenger, codec, 11, new ReadRecordRequest(first, HealthDataType.STEPS));

		System.out.println("-- page through the steps, two at a time, newest first [12]");
		String token = null;
		do {
			// The first request carries a null token. Each reply's pageToken is fed back until it
			// comes back null. "DESCENDING" matches isDescending case-insensitively, so the pages
			// come newest first.
			ReadRecordsPage page = (ReadRecordsPage) call(messenger, codec, 12,
					new PageRequest(HealthDataType.STEPS, T0, T0 + DAY, 2L, token, List.of(), "DESCENDING")).get(0);
			token = page.pageToken;
		} while (token != null);

		System.out.println("-- update the first to 1500 steps [15], read it back [11]");
		// Passing the first record's id makes this an update of that record in place, not a new
		// write.
		call(messenger, codec, 15, steps(first, 0, 1500));
		call(messenger, codec, 11, new ReadRecordRequest(first, HealthDataType.STEPS));

		System.out.println("-- aggregate [2]: total steps (1500 + 800 + 400 + 1600), average weight");
		// The expected steps sum is 1500 + 800 + 400 + 1600 = 4300, and the weight average is
		// (70.5 + 71.5) / 2 = 71.0.
		call(messenger, codec, 2, new MetricAggregateRequest(AggregateFunction.SUM, HealthDataType.STEPS, T0, T0 + DAY));
		call(messenger, codec, 2, new MetricAggregateRequest(AggregateFunction.AVG, HealthDataType.WEIGHT, T0, T0 + DAY));

		System.out.println("-- delete the first steps record by id, and the steps of the second hour by range [3]");
		call(messenger, codec, 3, new DeleteByIdsRequest(HealthDataType.STEPS, List.of(first)));
		// The hour-1 record runs from T0 + 1 h to T0 + 1.5 h, inside this range. Hours 2 and 3
		// remain, so the sum below drops to 400 + 1600 = 2000.
		call(messenger, codec, 3, new TimeRangeRequest(HealthDataType.STEPS, T0 + HOUR, T0 + 2 * HOUR));
		// A null sort order is not descending, so this single page of up to ten records comes
		// oldest first.
		call(messenger, codec, 12, new PageRequest(HealthDataType.STEPS, T0, T0 + DAY, 10L, null, List.of(), null));
		call(messenger, codec, 2, new MetricAggregateRequest(AggregateFunction.SUM, HealthDataType.STEPS, T0, T0 + DAY));

		System.out.println("-- errors: a record id that does not exist [11], a data type whose handler doesn't aggregate [2]");
		// Both requests here are expected to fail. call prints whatever reply arrives, so the run
		// goes on past them.
		call(messenger, codec, 11, new ReadRecordRequest("no-such-id", HealthDataType.STEPS));
		call(messenger, codec, 2, new MetricAggregateRequest(AggregateFunction.SUM, HealthDataType.CERVICAL_MUCUS, T0, T0 + DAY));
	}

	// Records of the types of the other handlers (ExerciseFactory, SampleFactory, ValueFactory).
	@SuppressWarnings("unchecked")
	private void otherTypes(BinaryMessenger messenger) {
		MessageCodec<Object> codec = (MessageCodec<Object>) new CodecFactory(1).invoke();
		System.out.println("-- other types: the host has granted writing exercise sessions, blood glucose and height");
		HealthConnectStore.of(app).getGrantedPermissions().addAll(List.of("android.permission.health.WRITE_EXERCISE_SESSION",
				"android.permission.health.WRITE_BLOOD_GLUCOSE", "android.permission.health.WRITE_HEIGHT"));

		System.out.println("-- write a run (type 56) with two laps and a two-point route [13], read it back [11]");
		// The two laps split the half-hour session into quarter hours and end at the session's
		// end. The two route points lie one minute apart.
		String run = (String) call(messenger, codec, 13, new ExerciseSessionRecordDto(null, META, T0, T0 + HOUR / 2, null, null, 56L, "Morning run", null,
				List.of(new ExerciseLapDto(T0, T0 + HOUR / 4, 2500.0), new ExerciseLapDto(T0 + HOUR / 4, T0 + HOUR / 2, 2400.0)),
				new ExerciseRoute(List.of(new RouteLocationDto(T0, 52.52, 13.40, 5.0, null, 34.0), new RouteLocationDto(T0 + 60_000L, 52.53, 13.41, 5.0, null, 35.0))))).get(0);
		call(messenger, codec, 11, new ReadRecordRequest(run, HealthDataType.EXERCISE_SESSION));

		System.out.println("-- blood glucose 5.4 mmol/l (capillary blood 2, breakfast 1, before a meal 3) [13], read back [11]");
		// The three code numbers follow the printed meaning: specimen 2, meal 1, relation 3.
		String glucose = (String) call(messenger, codec, 13, new BloodGlucoseRecordDto(null, META, T0, null, 5.4, 2L, 1L, 3L, null)).get(0);
		call(messenger, codec, 11, new ReadRecordRequest(glucose, HealthDataType.BLOOD_GLUCOSE));

		System.out.println("-- heights 1.80 m and 1.82 m [14], their average [2]");
		// The heights go to ValueFactory kind 6. Their average is (1.80 + 1.82) / 2 = 1.81, turned
		// into metres by toAggregateValue.
		call(messenger, codec, 14, List.of(new HeightRecordDto(1.80, T0, META, null, null), new HeightRecordDto(1.82, T0 + DAY / 2, META, null, null)));
		call(messenger, codec, 2, new MetricAggregateRequest(AggregateFunction.AVG, HealthDataType.HEIGHT, T0, T0 + DAY));
	}

	// Health Connect's screens (the host app answers them as the user chooses), feature status,
	// logging, exercise routes and synchronizing, on the health channels.
	private void healthScreensAndSync(MainActivity activity) {
		BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor();
		HealthConnectHost host = new HealthConnectHost(activity);
		// The host is installed before any request, so that ask() can have it answer each screen
		// the app opens.
		host.install();
		System.out.println("-- health: the Health Connect app (the host) is installed and answers its screens; the device has SDK extension 13");

		System.out.println("-- synchronize steps [17] from the start: the steps there are, and a token");
		// Synchronizing with a null token starts from scratch. The reply holds the current steps
		// records and a token, which is reused below.
		ChangesResponse start = (ChangesResponse) ask(messenger, host, 17, List.of(HealthDataType.STEPS), null).get(0);
		System.out.println("-- write a steps record [13], delete the first synchronized one [3]; synchronize with the token [17]: just those");
		ask(messenger, host, 13, steps(null, 5, 2000));
		// get(0) throws if the first sync returned no records. The id is the DTO's first field,
		// the same one show() prints as the id.
		ask(messenger, host, 3, new DeleteByIdsRequest(HealthDataType.STEPS, List.of((String) ((StepsRecordDto) start.records.get(0)).first)));
		// Passing the start token again asks only for what changed since then: the new record and
		// the deleted id.
		ask(messenger, host, 17, List.of(HealthDataType.STEPS), start.token);

		System.out.println("-- feature status [4] (2 available, 1 not): reading history (this client knows it), activity intensity (it doesn't)");
		ask(messenger, host, 4, Feature.READ_HEALTH_DATA_HISTORY);
		ask(messenger, host, 4, Feature.ACTIVITY_INTENSITY);

		System.out.println("-- logging off [10], list the permissions [7]; logging on [10], list them again");
		// The log is cleared after each config call, so the printed count covers only the
		// permission listing that follows it.
		for (boolean on : new boolean[] {false, true}) {
			ask(messenger, host, 10, new HealthConnectorConfigDto(on));
			ShadowLog.clear();
			ask(messenger, host, 7);
			// Only lines whose tag starts with HealthConnector are counted as the plugin's.
			System.out.println("  the plugin logged " + ShadowLog.getLogs().stream().filter(log -> log.tag.startsWith("HealthConnector")).count() + " lines");
		}

		System.out.println("-- another app's session, whose route needs consent: read the route [0], the user consents; again, the user refuses");
		// addSession returns the session's id. The route needs consent because the session belongs
		// to another app.
		String session = host.addSession(T0, List.of(new RouteLocation(Instant.ofEpochMilli(T0), 52.52, 13.40, 5.0, null, 34.0),
				new RouteLocation(Instant.ofEpochMilli(T0 + 60_000), 52.53, 13.41, 5.0, null, 35.5)));
		ask(messenger, host, 0, session);
		// grant decides how the host answers the consent screen. It is set back to true so the
		// permission request below is granted.
		host.grant = false;
		ask(messenger, host, 0, session);
		host.grant = true;

		System.out.println("-- request reading steps and weight [6], the user grants; the status of one [9]; the granted ones [7]; revoke all [8]; the granted ones [7]");
		HealthDataPermission readSteps = new HealthDataPermission(PermissionAccess.READ, HealthDataType.STEPS);
		// The reply has one status for each permission asked, in the order asked.
		ask(messenger, host, 6, new PermissionList(List.of(readSteps, new HealthDataPermission(PermissionAccess.READ, HealthDataType.WEIGHT))));
		ask(messenger, host, 9, readSteps);
		ask(messenger, host, 7);
		ask(messenger, host, 8);
		ask(messenger, host, 7);
	}

	// Sends the arguments on health channel index and runs the app, the host answering its screens, until the reply comes back.
	@SuppressWarnings("unchecked")
	private static List<?> ask(BinaryMessenger messenger, HealthConnectHost host, int index, Object... arguments) {
		System.out.println("send [" + index + "] " + show(Arrays.asList(arguments)));
		Object[] reply = {null};
		new BasicMessageChannel<>(messenger, ActivityContextHolder.CHANNEL_PREFIX + index, (MessageCodec<Object>) new CodecFactory(1).invoke())
				.send(Arrays.asList(arguments), value -> reply[0] = value);
		// The screens run on the main thread. Each turn idles the main looper, lets the host
		// answer any open screen, and yields so work on other threads can go on.
		while (reply[0] == null) {
			shadowOf(Looper.getMainLooper()).idle();
			host.answer();
			Thread.yield();
		}
		List<?> result = (List<?>) reply[0];
		// A single ChangesResponse is printed in short form, and every other reply goes through
		// show().
		String text = result.size() == 1 && result.get(0) instanceof ChangesResponse ? changes((ChangesResponse) result.get(0)) : show(result);
		System.out.println("  reply " + text);
		return result;
	}

	private static String changes(ChangesResponse changes) {
		// Only the first eight characters of the next token are printed.
		return "[changes(records " + show(changes.records) + ", deleted " + changes.deletedIds + ", more " + changes.hasMore
				+ ", next token " + changes.token.token.substring(0, 8) + "...)]";
	}

	// A steps record of the given hour: the count over its first half hour.
	private static StepsRecordDto steps(String id, int hour, long count) {
		// Hour 2, for example, starts at T0 + 7,200,000 ms and ends at T0 + 9,000,000 ms.
		long start = T0 + hour * HOUR;
		return new StepsRecordDto(id, META, start, start + HOUR / 2, null, null, count);
	}

	// Sends the argument on health channel index and runs the app until the reply comes back.
	private static List<?> call(BinaryMessenger messenger, MessageCodec<Object> codec, int index, Object argument) {
		System.out.println("send [" + index + "] " + show(argument));
		Object[] reply = {null};
		new BasicMessageChannel<>(messenger, ActivityContextHolder.CHANNEL_PREFIX + index, codec)
				.send(List.of(argument), value -> reply[0] = value == null ? List.of() : value);
		while (reply[0] == null) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
		System.out.println("  reply " + show(reply[0]));
		return (List<?>) reply[0];
	}

	// Records as their values, without their metadata.
	private static String show(Object value) {
		if (value instanceof StepsRecordDto) {
			StepsRecordDto steps = (StepsRecordDto) value;
			// seventh holds the count and third the start time. (start − T0) / HOUR turns T0 +
			// 7,200,000 into hour 2.
			return "steps(" + steps.seventh + ", hour " + ((Long) steps.third - T0) / HOUR + ", id " + steps.first + ")";
		}
		if (value instanceof WeightRecordDto) {
			WeightRecordDto weight = (WeightRecordDto) value;
			return "weight(" + weight.value + " kg, id " + weight.id + ")";
		}
		if (value instanceof ReadRecordsPage) {
			ReadRecordsPage page = (ReadRecordsPage) value;
			return "page(" + show(page.records) + ", next " + page.pageToken + ")";
		}
		if (value instanceof List) {
			StringBuilder text = new StringBuilder("[");
			// The separator is added only once something follows the opening bracket, so the first
			// item has none before it.
			for (Object item : (List<?>) value) text.append(text.length() > 1 ? ", " : "").append(show(item));
			return text.append("]").toString();
		}
		return String.valueOf(value);
	}

	private static void send(BasicMessageChannel<Object> channel, Object message) {
		System.out.println("send " + message);
		// Rest alert replies are printed from the callback whenever they arrive; nothing waits for
		// them.
		channel.send(message, reply -> System.out.println("  reply " + reply));
	}

	private void printNotifications() {
		// For each notification still posted, the shadow gives its channel id and its title and
		// text extras.
		List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		System.out.println("  notifications: " + posted.size());
		for (Notification notification : posted) {
			System.out.println("  [" + notification.getChannelId() + "] "
					+ notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
					+ notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}
}
