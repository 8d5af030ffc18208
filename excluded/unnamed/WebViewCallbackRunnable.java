/*
 * Packages one deferred callback as a Runnable: the constructor stores a receiver, three arguments
 * and a tag, and run() casts them according to the tag. Tags 0 and 1 pass two strings and a detail
 * object to the error method of a held result or callback. Tags 2 to 4, and every other tag, send
 * a WebViewClient event over a BasicMessageChannel, but only after the receiver is found in the
 * instance manager. Nothing here switches threads, so run() does its work on whatever thread
 * executes it.
 */
package unnamed;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public final class WebViewCallbackRunnable implements Runnable {
   /**
    * Target of the callback. Its runtime type must match the tag, or the cast in run() throws
    * ClassCastException.
    */
   public final Object receiver;
   /**
    * Positional arguments whose types depend on the tag: for tags 0 and 1 they are the two strings
    * and the detail object passed to error(), and for the other tags the view followed by two
    * event objects.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   // Selects which callback this runnable delivers.
   public final int tag;

   public WebViewCallbackRunnable(final Object receiver, final Object first, final Object second, final Object third, final int tag) {
      this.tag = tag;
      this.receiver = receiver;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      final int tag = this.tag;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      Object receiver = this.receiver;
      switch(tag) {
         // Tags 0 and 1 differ only in the holder type and in whether its result or its callback
         // field receives the error.
         case 0:
            ((ErrorResultHolder)receiver).result.error((String)first, (String)second, third);
            break;
         case 1:
            ((ErrorCallbackHolder)receiver).callback.error((String)first, (String)second, third);
            break;
         case 2: {
            InstanceHolder holder = (InstanceHolder)receiver;
            WebView view = (WebView)first;
            Message dontResend = (Message)second;
            Message resend = (Message)third;
            var api = holder.wrapper;
            // Handed to the reply callback below. It is built even when the instance check fails
            // and nothing is sent.
            ReplyResultHandler responseHandler = new ReplyResultHandler(13);
            // Each getClass() call throws NullPointerException on a null argument, so a null view,
            // a null Message or a null provider fails here before anything is sent.
            view.getClass();
            dontResend.getClass();
            resend.getClass();
            var registrar = api.provider;
            registrar.getClass();
            // If the holder is not registered in the instance manager, nothing is sent, and a
            // missing-instance FlutterError goes to Companion.throwError instead.
            if (!((InstanceManager)registrar.instanceManager).contains(holder)) {
               Companion.throwError(
                  new FlutterError(
                     "missing-instance-error",
                     "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                     ""
                  )
               );
            } else {
               // The channel name must match the name registered on the receiving side of the
               // messenger. ArgumentBuilder.build packs the holder, the view and both messages in
               // that order, and ReplyCallback2 handles the reply.
               new BasicMessageChannel<>(
                     (BinaryMessenger)registrar.binaryMessenger,
                     "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                     registrar.getCodec()
                  )
                  .send(
                     ArgumentBuilder.build(holder, view, dontResend, resend),
                     new ReplyCallback2(25, responseHandler)
                  );
            }
            // Without this break, control would fall through into the SSL error branch and cast
            // the same arguments to the wrong types.
            break;
         }
         // Same flow as tag 2, for an SSL error. Only the argument types, the reply handler tags
         // and the channel name change.
         case 3: {
            InstanceHolder holder = (InstanceHolder)receiver;
            WebView view = (WebView)first;
            SslErrorHandler handler = (SslErrorHandler)second;
            SslError error = (SslError)third;
            var api = holder.wrapper;
            ReplyResultHandler responseHandler = new ReplyResultHandler(16);
            view.getClass();
            handler.getClass();
            error.getClass();
            var registrar = api.provider;
            registrar.getClass();
            if (!((InstanceManager)registrar.instanceManager).contains(holder)) {
               Companion.throwError(
                  new FlutterError(
                     "missing-instance-error",
                     "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                     ""
                  )
               );
            } else {
               new BasicMessageChannel<>(
                     (BinaryMessenger)registrar.binaryMessenger,
                     "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
                     registrar.getCodec()
                  )
                  .send(
                     ArgumentBuilder.build(holder, view, handler, error),
                     new ReplyCallback2(26, responseHandler)
                  );
            }
            break;
         }
         // Same flow again, for a failed resource request, with its own channel name and reply
         // handler tags.
         case 4: {
            InstanceHolder holder = (InstanceHolder)receiver;
            WebView view = (WebView)first;
            WebResourceRequest request = (WebResourceRequest)second;
            WebResourceError error = (WebResourceError)third;
            var api = holder.wrapper;
            ReplyResultHandler responseHandler = new ReplyResultHandler(23);
            view.getClass();
            request.getClass();
            error.getClass();
            var registrar = api.provider;
            registrar.getClass();
            if (!((InstanceManager)registrar.instanceManager).contains(holder)) {
               Companion.throwError(
                  new FlutterError(
                     "missing-instance-error",
                     "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                     ""
                  )
               );
            } else {
               new BasicMessageChannel<>(
                     (BinaryMessenger)registrar.binaryMessenger,
                     "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                     registrar.getCodec()
                  )
                  .send(
                     ArgumentBuilder.build(holder, view, request, error),
                     new ReplyCallback2(22, responseHandler)
                  );
            }
            break;
         }
         // Any tag other than 0 to 4 lands here and is treated as an HTTP error callback. A wrong
         // tag therefore shows up as a ClassCastException on these casts rather than being
         // ignored.
         default: {
            InstanceHolder holder = (InstanceHolder)receiver;
            WebView view = (WebView)first;
            WebResourceRequest request = (WebResourceRequest)second;
            WebResourceResponse response = (WebResourceResponse)third;
            var api = holder.wrapper;
            ReplyResultHandler responseHandler = new ReplyResultHandler(14);
            view.getClass();
            request.getClass();
            response.getClass();
            var registrar = api.provider;
            registrar.getClass();
            if (!((InstanceManager)registrar.instanceManager).contains(holder)) {
               Companion.throwError(
                  new FlutterError(
                     "missing-instance-error",
                     "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                     ""
                  )
               );
            } else {
               new BasicMessageChannel<>(
                     (BinaryMessenger)registrar.binaryMessenger,
                     "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
                     registrar.getCodec()
                  )
                  .send(
                     ArgumentBuilder.build(holder, view, request, response),
                     new ReplyCallback2(15, responseHandler)
                  );
            }
         }
      }
   }
}
