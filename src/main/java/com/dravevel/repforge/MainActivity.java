/*
 * Sets up the Flutter engine of the app's activity: the health channels attach to the engine's
 * messenger through ActivityContextHolder, and a rest-alert channel hands schedule and cancel
 * commands to RestAlertReceiver.
 */
package com.dravevel.repforge;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.List;

import unnamed.ActivityContextHolder;

public final class MainActivity extends FlutterFragmentActivity {
	@Override
	public void configureFlutterEngine(FlutterEngine flutterEngine) {
		// The health channels.
		ActivityContextHolder.attach(this, flutterEngine.getDartExecutor());
		// ["schedule", deadline millis, sound, vibration] or ["cancel"].
		new BasicMessageChannel<>(flutterEngine.getDartExecutor(), "com.dravevel.repforge/rest_alert", new StandardMessageCodec())
				.setMessageHandler((message, reply) -> {
					List<?> args = (List<?>) message;
					if ("schedule".equals(args.get(0))) {
						// Elements 1 to 3 are cast by position, so a shorter or mistyped list
						// throws before reply runs.
						RestAlertReceiver.scheduleRestAlert(this, (Long) args.get(1), (Boolean) args.get(2), (Boolean) args.get(3));
					} else if ("cancel".equals(args.get(0))) {
						RestAlertReceiver.cancelRestAlert(this);
					}
					// Unknown commands reach this too and get a null answer.
					reply.reply(null);
				});
	}
}
