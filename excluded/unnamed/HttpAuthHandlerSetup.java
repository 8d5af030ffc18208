/*
 * Registers or clears message handlers for three HttpAuthHandler channels on a Flutter
 * BinaryMessenger. All three channels share one codec, taken from the api's codec provider when
 * both exist, otherwise a new ExtendedMessageCodec(0). A null api sets each channel's handler to
 * null, so setUp(messenger, null) undoes an earlier registration.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class HttpAuthHandlerSetup {
    public static void setUp(BinaryMessenger binaryMessenger, HttpAuthApi api) {
        // getClass() is called only to throw NullPointerException early when the messenger is
        // null.
        binaryMessenger.getClass();
        MessageCodecProvider messageCodecProvider;
        MessageCodec codec;
        if (api != null && (messageCodecProvider = api.codecProvider) != null) {
            codec = messageCodecProvider.getCodec();
        } else {
            codec = new ExtendedMessageCodec(0);
        }
        BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.HttpAuthHandler.useHttpAuthUsernamePassword", codec);
        if (api != null) {
            basicMessageChannel2.setMessageHandler(new ApiHandler(28, api));
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel3 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.HttpAuthHandler.cancel", codec);
        if (api != null) {
            basicMessageChannel3.setMessageHandler(new ApiHandler(29, api));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel4 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.HttpAuthHandler.proceed", codec);
        if (api != null) {
            // Unlike the other two channels, proceed is served by a ProceedHandler rather than an
            // ApiHandler.
            basicMessageChannel4.setMessageHandler(new ProceedHandler(0, api));
        } else {
            basicMessageChannel4.setMessageHandler(null);
        }
    }
}
