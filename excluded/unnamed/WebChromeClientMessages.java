/*
 * Registers or clears the handlers on six Flutter BasicMessageChannels for WebChromeClient calls,
 * all sharing one codec. The codec is chosen first because every channel constructor needs it.
 * With a non-null api, each channel gets a handler object that holds the api. With a null api,
 * every channel's handler is set to null, which unregisters it, so the same method both installs
 * and tears down the bindings.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class WebChromeClientMessages {
    public static void setUp(BinaryMessenger binaryMessenger, WebChromeClientApi api) {
        MessageCodec messageCodec;
        // A null api and an api whose codecProvider is null both fall through to
        // ExtendedMessageCodec(0).
        MessageCodecProvider messageCodecProvider = api == null ? null : api.codecProvider;
        if (messageCodecProvider != null) {
            messageCodec = messageCodecProvider.getCodec();
        } else {
            messageCodec = new ExtendedMessageCodec(0);
        }
        // Messages are routed by channel name, so each string must equal the name the sending side
        // uses, character for character.
        BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.pigeon_defaultConstructor", messageCodec);
        if (api != null) {
            // The integer passed with api differs between handler instances of the same class; the
            // three JsDialogMessageHandler channels differ only in 0, 1 and 2, and the two
            // ApiMessageHandler channels in 28 and 29.
            basicMessageChannel.setMessageHandler(new ConstructorMessageHandler(0, api));
        } else {
            // Passing null removes any handler registered earlier on this channel name.
            basicMessageChannel.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnShowFileChooser", messageCodec);
        if (api != null) {
            basicMessageChannel2.setMessageHandler(new ApiMessageHandler(28, api));
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel3 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnConsoleMessage", messageCodec);
        if (api != null) {
            basicMessageChannel3.setMessageHandler(new ApiMessageHandler(29, api));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel4 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsAlert", messageCodec);
        if (api != null) {
            basicMessageChannel4.setMessageHandler(new JsDialogMessageHandler(0, api));
        } else {
            basicMessageChannel4.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel5 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsConfirm", messageCodec);
        if (api != null) {
            basicMessageChannel5.setMessageHandler(new JsDialogMessageHandler(1, api));
        } else {
            basicMessageChannel5.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel6 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsPrompt", messageCodec);
        if (api != null) {
            basicMessageChannel6.setMessageHandler(new JsDialogMessageHandler(2, api));
            // The early return stands in for an else, so the last channel gets either the handler
            // or null, never both.
            return;
        }
        basicMessageChannel6.setMessageHandler(null);
    }
}
