/*
 * Collects unrelated helpers behind one class: a Binder call that reads a service version, throw
 * helpers for common exceptions, an identity transform, a view-focus check, and a channel handler.
 * The handler parses a token string and replies with either the wrapped result or an error list.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.util.ViewUtils;

import java.util.List;

public final class HealthDataMessageHelper implements BasicMessageChannel.MessageHandler, Transformer, ViewUtils.ViewVisitor {
    /**
     * Sends transaction code 1 carrying only the interface token, lets readException rethrow any
     * exception the remote side wrote, then reads one int; the cast requires a
     * HealthDataServiceProxy.
     */
    public static Integer getServiceVersion(IInterface service) throws RemoteException {
        HealthDataServiceProxy proxy = (HealthDataServiceProxy) service;
        proxy.getClass();
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
            proxy.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalArgument(Object s) {
        throw new IllegalArgumentException(s.toString());
    }

    public static void throwIllegalState(String s) {
        throw new IllegalStateException(s);
    }

    /**
     * The message joins the string forms of s, s1 and s2 in order; e.g. ("a", 1, "b") gives a1b.
     */
    public static void throwRuntime(String s, Object s1, Object s2, Throwable cause) {
        String local = new StringBuilder(s).append(s1).append(s2).toString();
        throw new RuntimeException(local, cause);
    }

    public static void throwRuntimeWithMessage(String s, Object s1, Throwable cause) {
        String local = new StringBuilder(s).append(s1).toString();
        throw new RuntimeException(local, cause);
    }

    @Override
    public ResultHolderBase transform(ResultHolderBase result) {
        return result;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        reply.getClass();
        message.getClass();
        Object first = ((List) message).get(0);
        first.getClass();
        String str = (String) first;
        List list;
        try {
            // On success the reply is a list wrapping the parsed value; any Throwable thrown
            // inside the try becomes an error list instead, so a reply is still sent.
            list = RecordMapper.listOf(TokenParser.parse(str));
        } catch (Throwable th) {
            if (th instanceof FlutterError) {
                FlutterError error = (FlutterError) th;
                list = ArgumentBuilder.listOf(new Object[]{error.code, error.errorMessage, error.details});
            } else {
                // Other errors take the same three-slot shape as a FlutterError: simple class
                // name, toString, and a string joining the cause with the stack trace.
                list = ArgumentBuilder.listOf(new String[]{th.getClass().getSimpleName(), th.toString(), ErrorThrower.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
            }
        }
        reply.reply(list);
    }

    @Override
    public boolean run(View view) {
        // As a ViewVisitor this matches views that currently hold focus.
        return view.hasFocus();
    }
}
