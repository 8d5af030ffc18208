/*
 * Turns one Flutter channel message into an asynchronous operation chosen by channelIndex, which
 * is fixed when the handler is built. Each branch null-checks the reply with getClass(), and the
 * message too when it reads an argument, then reads its typed argument from the message list and
 * wraps the reply in a ReplyCallback. It then launches a coroutine on the ActivityContextHolder's
 * scope, so onMessage returns before the work finishes and the callback answers later. Most
 * branches also build a small map of request details (an id, a count, a type name) that goes to
 * the coroutine along with the argument.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ChannelMessageHandler implements BasicMessageChannel.MessageHandler {
    /**
     * Selects the branch in onMessage: 0 to 16 have their own cases, and any other value, negative
     * included, falls to the default branch.
     */
    public final int channelIndex;
    /**
     * Declared as PigeonApi, but every branch casts it to ActivityContextHolder, so any other
     * implementation fails with ClassCastException on the first message.
     */
    public final PigeonApi api;

    public ChannelMessageHandler(PigeonApi pigeonApi, int i) {
        this.channelIndex = i;
        this.api = pigeonApi;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        switch (this.channelIndex) {
            case 0:
                // These getClass() calls act as null checks: a null reply or message throws
                // NullPointerException before anything is launched.
                reply.getClass();
                obj.getClass();
                // The first list element must be a non-null String; an empty list throws
                // IndexOutOfBoundsException and any other type throws ClassCastException.
                Object obj2 = ((List) obj).get(0);
                obj2.getClass();
                String str = (String) obj2;
                ActivityContextHolder activityContextHolder = (ActivityContextHolder) this.api;
                Map singletonMap = Collections.singletonMap("exercise_session_id", str);
                singletonMap.getClass();
                ReplyCallback replyCallback = new ReplyCallback(reply,16);
                // The session id goes to the coroutine twice, as the map value and as its own
                // argument.
                CoroutineBuilders.launch(activityContextHolder.scope, null, new HealthPermissionCoroutine(singletonMap, replyCallback,activityContextHolder,str,null), 3);
                return;
            // Cases 1, 5, 7 and 8 read no argument and never touch obj; they differ only in the
            // ReplyCallback number and the integer passed to ApiCallCoroutine (4, 3, 2 and 5).
            case 1:
                reply.getClass();
                ReplyCallback replyCallback2 = new ReplyCallback(reply,13);
                ActivityContextHolder activityContextHolder2 = (ActivityContextHolder) this.api;
                CoroutineBuilders.launch(activityContextHolder2.scope, null, new ApiCallCoroutine(replyCallback2, activityContextHolder2, null, 4), 3);
                return;
            case 2:
                reply.getClass();
                obj.getClass();
                Object obj3 = ((List) obj).get(0);
                obj3.getClass();
                AggregateRequest aggregateRequest = (AggregateRequest) obj3;
                ReplyCallback replyCallback3 = new ReplyCallback(reply,11);
                ActivityContextHolder activityContextHolder3 = (ActivityContextHolder) this.api;
                // Both map values come from AtomicHelper.dataType and AtomicHelper.metric applied
                // to the request, not from fields read here.
                Map mapOf = MapUtils.mapOf(new Pair[]{new Pair("data_type", AtomicHelper.dataType(aggregateRequest)), new Pair("aggregation_metric", AtomicHelper.metric(aggregateRequest))});
                CoroutineBuilders.launch(activityContextHolder3.scope, null, new HealthPermissionCoroutine(mapOf, replyCallback3, activityContextHolder3, aggregateRequest, null,1), 3);
                return;
            case 3:
                reply.getClass();
                obj.getClass();
                Object obj4 = ((List) obj).get(0);
                obj4.getClass();
                DeleteTarget deleteTarget = (DeleteTarget) obj4;
                ReplyCallback replyCallback4 = new ReplyCallback(reply, 12);
                ActivityContextHolder activityContextHolder4 = (ActivityContextHolder) this.api;
                // Only the runtime class's simple name goes into the map, so it records which
                // DeleteTarget subtype arrived, not what it holds.
                Map singletonMap2 = Collections.singletonMap("request_type", deleteTarget.getClass().getSimpleName());
                singletonMap2.getClass();
                CoroutineBuilders.launch(activityContextHolder4.scope, null, new HealthPermissionCoroutine(singletonMap2, replyCallback4, activityContextHolder4, deleteTarget,null,2), 3);
                return;
            case 4:
                reply.getClass();
                obj.getClass();
                Object obj5 = ((List) obj).get(0);
                obj5.getClass();
                Feature feature = (Feature) obj5;
                ReplyCallback replyCallback5 = new ReplyCallback(reply, 5);
                ActivityContextHolder activityContextHolder5 = (ActivityContextHolder) this.api;
                // The Feature object itself is the map value, so whatever reads the map sees its
                // toString or the object, not a name extracted here.
                Map singletonMap3 = Collections.singletonMap("feature", feature);
                singletonMap3.getClass();
                CoroutineBuilders.launch(activityContextHolder5.scope, null, new HealthPermissionCoroutine(singletonMap3,replyCallback5,activityContextHolder5,feature,null,3), 3);
                return;
            case 5:
                reply.getClass();
                ReplyCallback replyCallback6 = new ReplyCallback(reply, 6);
                ActivityContextHolder activityContextHolder6 = (ActivityContextHolder) this.api;
                CoroutineBuilders.launch(activityContextHolder6.scope, null, new ApiCallCoroutine(replyCallback6, activityContextHolder6, null, 3), 3);
                return;
            // Indices 6, 9 and 10 share the null checks and the read of the first element; the
            // index is then tested again to choose how that element is cast.
            case 6:
            case 9:
            case 10:
                int i = this.channelIndex;
                reply.getClass();
                obj.getClass();
                Object obj6 = ((List) obj).get(0);
                obj6.getClass();
                if (i == 6) {
                    PermissionList permissionList = (PermissionList) obj6;
                    ReplyCallback replyCallback7 = new ReplyCallback(reply,15);
                    ActivityContextHolder activityContextHolder7 = (ActivityContextHolder) this.api;
                    int size = permissionList.permissions.size();
                    // size is boxed to an Integer for the map; an empty permission list gives
                    // permission_count 0.
                    Map singletonMap4 = Collections.singletonMap("permission_count", size);
                    singletonMap4.getClass();
                    CoroutineBuilders.launch(activityContextHolder7.scope, null, new HealthPermissionCoroutine(singletonMap4, replyCallback7, activityContextHolder7, permissionList,null), 3);
                    return;
                }
                if (i == 9) {
                    Permission permission = (Permission) obj6;
                    ReplyCallback replyCallback8 = new ReplyCallback(reply,9);
                    ActivityContextHolder activityContextHolder8 = (ActivityContextHolder) this.api;
                    Map singletonMap5 = Collections.singletonMap("permission", permission);
                    singletonMap5.getClass();
                    CoroutineBuilders.launch(activityContextHolder8.scope, null, new HealthPermissionCoroutine(singletonMap5,replyCallback8,activityContextHolder8,permission,null,4), 3);
                    return;
                }
                if (i == 10) {
                    HealthConnectorConfigDto healthConnectorConfigDto = (HealthConnectorConfigDto) obj6;
                    ReplyCallback replyCallback9 = new ReplyCallback(reply,7);
                    ActivityContextHolder activityContextHolder9 = (ActivityContextHolder) this.api;
                    // Only the logger flag goes into the map; the whole config object is passed to
                    // the coroutine.
                    Map singletonMap6 = Collections.singletonMap("is_logger_enabled", healthConnectorConfigDto.isLoggerEnabled);
                    singletonMap6.getClass();
                    CoroutineBuilders.launch(activityContextHolder9.scope, null, new HealthPermissionCoroutine(singletonMap6,replyCallback9,activityContextHolder9,healthConnectorConfigDto,null,5), 3);
                    return;
                }
                return;
            case 7:
                reply.getClass();
                ReplyCallback replyCallback10 = new ReplyCallback(reply,8);
                ActivityContextHolder activityContextHolder10 = (ActivityContextHolder) this.api;
                CoroutineBuilders.launch(activityContextHolder10.scope, null, new ApiCallCoroutine(replyCallback10, activityContextHolder10, null, 2), 3);
                return;
            case 8:
                reply.getClass();
                ReplyCallback replyCallback11 = new ReplyCallback(reply,4);
                ActivityContextHolder activityContextHolder11 = (ActivityContextHolder) this.api;
                CoroutineBuilders.launch(activityContextHolder11.scope, null, new ApiCallCoroutine(replyCallback11, activityContextHolder11, null, 5), 3);
                return;
            case 11:
                reply.getClass();
                obj.getClass();
                Object obj7 = ((List) obj).get(0);
                obj7.getClass();
                ReadRecordRequest readRecordRequest = (ReadRecordRequest) obj7;
                ReplyCallback replyCallback12 = new ReplyCallback(reply,0);
                ActivityContextHolder activityContextHolder12 = (ActivityContextHolder) this.api;
                // A record read is described by two pairs, its data type and its record id.
                Map mapOf2 = MapUtils.mapOf(new Pair[]{new Pair("data_type", readRecordRequest.dataType), new Pair("record_id", readRecordRequest.recordId)});
                CoroutineBuilders.launch(activityContextHolder12.scope, null, new HealthPermissionCoroutine(mapOf2, replyCallback12, activityContextHolder12, readRecordRequest,null,7), 3);
                return;
            case 12:
                reply.getClass();
                obj.getClass();
                Object obj8 = ((List) obj).get(0);
                obj8.getClass();
                PageRequest pageRequest = (PageRequest) obj8;
                ReplyCallback replyCallback13 = new ReplyCallback(reply,3);
                ActivityContextHolder activityContextHolder13 = (ActivityContextHolder) this.api;
                // A paged read is described by its data type and page size; the whole PageRequest
                // still goes to the coroutine.
                Map mapOf3 = MapUtils.mapOf(new Pair[]{new Pair("data_type",pageRequest.dataType),new Pair("page_size",pageRequest.pageSize)});
                CoroutineBuilders.launch(activityContextHolder13.scope, null, new HealthPermissionCoroutine(mapOf3,replyCallback13,activityContextHolder13,pageRequest,null,8), 3);
                return;
            case 13:
                reply.getClass();
                obj.getClass();
                Object obj9 = ((List) obj).get(0);
                obj9.getClass();
                // Cases 13 and 15 each take a single RecordDto and launch a ChangesCoroutine with
                // no detail map; they differ only in the ReplyCallback number and the last
                // ChangesCoroutine integer (3 versus 2).
                RecordDto recordToWrite = (RecordDto) obj9;
                ReplyCallback replyCallback14 = new ReplyCallback(reply,17);
                ActivityContextHolder activityContextHolder14 = (ActivityContextHolder) this.api;
                CoroutineBuilders.launch(activityContextHolder14.scope, null, new ChangesCoroutine(replyCallback14, activityContextHolder14,recordToWrite,null,3), 3);
                return;
            case 14:
                reply.getClass();
                obj.getClass();
                Object obj10 = ((List) obj).get(0);
                obj10.getClass();
                List list = (List) obj10;
                ReplyCallback replyCallback15 = new ReplyCallback(reply,10);
                ActivityContextHolder activityContextHolder15 = (ActivityContextHolder) this.api;
                // Cases 14 and 16 each take a list and record only its size; e.g. three records
                // give records_count 3, while the list itself goes to the coroutine.
                Map singletonMap7 = Collections.singletonMap("records_count", list.size());
                singletonMap7.getClass();
                CoroutineBuilders.launch(activityContextHolder15.scope, null, new HealthPermissionCoroutine(singletonMap7, replyCallback15, activityContextHolder15, list, null,11), 3);
                return;
            case 15:
                reply.getClass();
                obj.getClass();
                Object obj11 = ((List) obj).get(0);
                obj11.getClass();
                RecordDto recordToUpdate = (RecordDto) obj11;
                ReplyCallback replyCallback16 = new ReplyCallback(reply,14);
                ActivityContextHolder activityContextHolder16 = (ActivityContextHolder) this.api;
                CoroutineBuilders.launch(activityContextHolder16.scope, null, new ChangesCoroutine(replyCallback16, activityContextHolder16,recordToUpdate,null,2), 3);
                return;
            case 16:
                reply.getClass();
                obj.getClass();
                Object obj12 = ((List) obj).get(0);
                obj12.getClass();
                List list2 = (List) obj12;
                ReplyCallback replyCallback17 = new ReplyCallback(reply,1);
                ActivityContextHolder activityContextHolder17 = (ActivityContextHolder) this.api;
                Map singletonMap8 = Collections.singletonMap("records_count", list2.size());
                singletonMap8.getClass();
                CoroutineBuilders.launch(activityContextHolder17.scope, null, new HealthPermissionCoroutine(singletonMap8, replyCallback17, activityContextHolder17, list2, null,10), 3);
                return;
            // The only branch that reads two arguments: a list of data types at index 0 and a sync
            // token at index 1. The token gets no null check, so a null token is cast and passed
            // on as null, while a message with fewer than two elements throws
            // IndexOutOfBoundsException.
            default:
                reply.getClass();
                obj.getClass();
                List list3 = (List) obj;
                Object obj13 = list3.get(0);
                obj13.getClass();
                List list4 = (List) obj13;
                Object obj14 = list3.get(1);
                HealthDataSyncToken healthDataSyncToken = (HealthDataSyncToken) obj14;
                ReplyCallback replyCallback18 = new ReplyCallback(reply,2);
                ActivityContextHolder activityContextHolder18 = (ActivityContextHolder) this.api;
                // joinToString with limit -1 joins every element with commas and no prefix or
                // suffix, so the "..." truncation marker is never used; e.g. [steps, weight]
                // becomes steps,weight.
                Map singletonMap9 = Collections.singletonMap("data_types", CollectionsKt.joinToString(list4, ",", "", "", -1, "...", null));
                singletonMap9.getClass();
                // The coroutine gets the map, the callback, the holder, the data-type list and the
                // token together.
                CoroutineBuilders.launch(activityContextHolder18.scope, null, new SynchronizeCoroutine(singletonMap9, replyCallback18, activityContextHolder18, list4,healthDataSyncToken,null), 3);
                return;
        }
    }
}
