package unnamed;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public abstract class CoroutineBuilders {
    // kotlinx's launch; bit 1 of defaults leaves the context out.
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    // kotlinx's withContext, awaitClose and emitAll (which consumes the channel), called with
    // their continuation.
    public static Object runWithContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    public static Object awaitClose(ProducerScope scope, Function0 block, Continuation continuation) {
        return ProduceKt.awaitClose(scope, block, continuation);
    }

    public static Object emitAllFrom(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation continuation) {
        return FlowKt.emitAll(collector, channel, continuation);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int hashCodeOf(Object value) {
        return Objects.hashCode(value);
    }

    // The eight fields that the codec writes for byte 164, in order.
    public static Message164 readMessage164(List list) {
        return new Message164(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7));
    }

    // The seven fields that the codec writes for byte 192, in order.
    public static PowerRecordDto readPowerRecordDto(List list) {
        return new PowerRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The nine fields that the codec writes for byte 208, in order.
    public static MindfulnessSessionRecordDto readMindfulnessSessionRecordDto(List list) {
        return new MindfulnessSessionRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8));
    }

    // The 42 fields that the codec writes for byte 210, in order.
    public static NutritionRecordDto readNutritionRecordDto(List list) {
        return new NutritionRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8), list.get(9), list.get(10), list.get(11),
                list.get(12), list.get(13), list.get(14), list.get(15), list.get(16), list.get(17),
                list.get(18), list.get(19), list.get(20), list.get(21), list.get(22), list.get(23),
                list.get(24), list.get(25), list.get(26), list.get(27), list.get(28), list.get(29),
                list.get(30), list.get(31), list.get(32), list.get(33), list.get(34), list.get(35),
                list.get(36), list.get(37), list.get(38), list.get(39), list.get(40), list.get(41));
    }

    // The seven fields that the codec writes for byte 231, in order. The page token and the sort
    // order may be null.
    public static PageRequest readPageRequest(List list) {
        return new PageRequest((HealthDataType) list.get(0), (Long) list.get(1), (Long) list.get(2), (Long) list.get(3),
                (String) list.get(4), (List) list.get(5), list.get(6));
    }
}
