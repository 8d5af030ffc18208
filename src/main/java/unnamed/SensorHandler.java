/*
 * Serves health records for one of two data types, chosen by kind. Kind 0 is activity intensity,
 * and any other kind is blood pressure. It holds a dispatcher and a client that its getters return
 * unchanged. aggregate wraps the request in a HealthConnectRequest and hands it, together with
 * this handler, to RecordsManager.execute.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SensorHandler implements ReadSingleRecordManager, WriteRecordManager, UpdateRecordManager, DeleteRecordsManager, RequestPayload {
    public final int kind;
    public final CoroutineDispatcher dependency;
    public final HealthClient context;

    public SensorHandler(CoroutineDispatcher dependency, HealthClient context, int i) {
        this.kind = i;
        // Both branches assign the same fields, so any int is accepted and kind only affects
        // aggregate, handlerName and dataType.
        switch (i) {
            case 1:
                this.dependency = dependency;
                this.context = context;
                return;
            default:
                this.dependency = dependency;
                this.context = context;
                return;
        }
    }

    @Override
    public final Object aggregate(AggregateRequest aggregateRequest, Continuation continuation) {
        // The first HealthConnectRequest argument is 0 for kind 0 and 1 otherwise, mirroring kind.
        // execute receives the operation name "aggregate" and the request under the key "request".
        switch (this.kind) {
            case 0:
                Map<String, ? extends Object> singletonMap = Collections.singletonMap("request", aggregateRequest);
                // The continuation is forwarded unchanged, so this method returns whatever execute
                // returns, following the Kotlin suspend-call convention.
                return RecordsManager.execute(new HealthConnectRequest(0, null, aggregateRequest, this), this, "aggregate", singletonMap, continuation);
            default:
                Map<String, ? extends Object> singletonMap2 = Collections.singletonMap("request", aggregateRequest);
                return RecordsManager.execute(new HealthConnectRequest(1, null, aggregateRequest, this), this, "aggregate", singletonMap2, continuation);
        }
    }

    @Override
    public final String handlerName() {
        // handlerName and dataType must stay in step for each kind; for example, kind 2 reports
        // "BloodPressureHandler" and BLOOD_PRESSURE.
        switch (this.kind) {
            case 0:
                return "ActivityIntensityHandler";
            default:
                return "BloodPressureHandler";
        }
    }

    @Override
    public final HealthDataType dataType() {
        switch (this.kind) {
            case 0:
                return HealthDataType.ACTIVITY_INTENSITY;
            default:
                return HealthDataType.BLOOD_PRESSURE;
        }
    }

    @Override
    public final CoroutineDispatcher getDispatcher() {
        // Both kinds share the same dispatcher field, and the switch does not change the result.
        switch (this.kind) {
            case 0:
                return this.dependency;
            default:
                return this.dependency;
        }
    }

    @Override
    public final HealthClient client() {
        switch (this.kind) {
            case 0:
                return this.context;
            default:
                return this.context;
        }
    }
}
