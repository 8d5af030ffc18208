/*
 * Encodes and decodes the custom values sent over a Flutter platform channel by extending
 * StandardMessageCodec, using one of three type tables chosen by the variant given at
 * construction. A write puts a type byte from 129 upward on the stream, then a payload. Enums send
 * a Long of their raw code; messages send a list of their fields, which the base codec writes
 * element by element through writeValue again, so nested custom values get their own bytes. A read
 * mirrors this: the base codec reads the type byte and calls readValueOfType, which sees it as a
 * signed Java byte (129 arrives as -127), pulls the payload with readValue and rebuilds the object
 * by list index. Both ends must agree on variant and field order, because bytes 129 and 130 mean
 * different types in each table.
 */
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * The only state is the variant, fixed at construction. readValueOfType and writeValue are the two
 * overridden entry points the base codec calls. Both switch on variant: variants 0 and "other"
 * handle a small table inline, and variant 1 delegates to the private readCustomValue and
 * writeCustomValue pair, which hold the large table.
 */
public class ExtendedMessageCodec extends StandardMessageCodec {
    // Selects which set of message types this codec reads and writes: 0, 1 or any other value.
    public final int variant;

    /**
     * The selector is final, so an instance cannot change tables later; a channel that needs a
     * different table needs its own instance. Only 0 and 1 select fixed tables, and every other
     * int, negatives included, selects the third table in the default branches.
     */
    public ExtendedMessageCodec(int i) {
        super();
        this.variant = i;
    }

    /**
     * Decodes the variant 1 table. Wire bytes 129 to 235 arrive as signed bytes -127 to -21 and
     * are tested one branch at a time; other bytes go to the base codec. Each branch calls
     * readValue, which decodes a whole nested value, a Long for enums or a List for messages, so
     * custom values inside a list are already objects when a branch indexes it. A matched branch
     * that finds a null Long or a non-list payload falls through to the final return of null.
     */
    private final Object readCustomValue(byte type, ByteBuffer buffer) {
        // Dereferences the buffer only so that a null buffer fails at once with a
        // NullPointerException; the returned Class is discarded.
        buffer.getClass();
        // Every enum branch has this shape. For example, a MessageEnum129 whose raw is 2 travels
        // as byte 129 and then Long 2. Byte 129 is read as -127, so this branch matches, reads the
        // Long, narrows it to int 2 and asks the lookup helper for the constant with that code.
        if (type == -127) {
            // The cast needs the payload to decode as a Long, which is what the writer's
            // Long.valueOf produces. A null payload skips the lookup and ends at the return null
            // at the bottom of the method.
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                // The narrowing keeps only the low 32 bits. A Long outside int range, such as
                // 4294967298, becomes 2 before the lookup, so codes are expected to stay within
                // int range.
                int code = (int) longA.longValue();
                // Reading the static Companion field initializes the enum class before the helper
                // runs. The getClass() result is unused; its only effect is to fail if Companion
                // is null.
                MessageEnum129.Companion.getClass();
                return PluginEventLogger.findMessageEnum129ByCode(code);
            }
        } else if (type == -126) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum130.Companion.getClass();
                return EnumLookup.findMessageEnum130ByCode(code);
            }
        } else if (type == -125) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                CervicalMucusAppearance.Companion.getClass();
                return PluginEventLogger.findCervicalMucusAppearanceByCode(code);
            }
        } else if (type == -124) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                CervicalMucusSensation.Companion.getClass();
                return PluginEventLogger.findCervicalMucusSensationByCode(code);
            }
        } else if (type == -123) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                SexualActivityProtection.Companion.getClass();
                return EnumLookup.findSexualActivityProtectionByCode(code);
            }
        } else if (type == -122) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MenstruationFlow.Companion.getClass();
                return EnumLookup.findMenstruationFlowByCode(code);
            }
        } else if (type == -121) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                BodyTemperatureLocation.Companion.getClass();
                return PluginEventLogger.findBodyTemperatureLocationByCode(code);
            }
        } else if (type == -120) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum136.Companion.getClass();
                return EnumLookup.findMessageEnum136ByCode(code);
            }
        } else if (type == -119) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                OvulationTestResult.Companion.getClass();
                return EnumLookup.findOvulationTestResultByCode(code);
            }
        } else if (type == -118) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                BasalBodyTemperatureLocation.Companion.getClass();
                return CodeLookup.findBasalBodyTemperatureLocationByCode(code);
            }
        } else if (type == -117) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum139.Companion.getClass();
                return EnumLookup.findMessageEnum139ByCode(code);
            }
        } else if (type == -116) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum140.Companion.getClass();
                return PluginEventLogger.findMessageEnum140ByCode(code);
            }
        } else if (type == -115) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum141.Companion.getClass();
                return EnumLookup.findMessageEnum141ByCode(code);
            }
        } else if (type == -114) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum142.Companion.getClass();
                return PluginEventLogger.findMessageEnum142ByCode(code);
            }
        } else if (type == -113) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum143.Companion.getClass();
                return PluginEventLogger.findMessageEnum143ByCode(code);
            }
        } else if (type == -112) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                ActivityIntensityType.Companion.getClass();
                return PluginEventLogger.findActivityIntensityTypeByCode(code);
            }
        } else if (type == -111) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum145.Companion.getClass();
                return PluginEventLogger.findMessageEnum145ByCode(code);
            }
        } else if (type == -110) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum146.Companion.getClass();
                return EnumLookup.findMessageEnum146ByCode(code);
            }
        } else if (type == -109) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                HealthDataType.Companion.getClass();
                return EnumLookup.findHealthDataTypeByCode(code);
            }
        } else if (type == -108) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                SleepStageType.Companion.getClass();
                return CodeLookup.findSleepStageTypeByCode(code);
            }
        } else if (type == -107) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum149.Companion.getClass();
                return PluginEventLogger.findMessageEnum149ByCode(code);
            }
        } else if (type == -106) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                ResultCode.Companion.getClass();
                return EnumLookup.findResultCodeByCode(code);
            }
        } else if (type == -105) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum151.Companion.getClass();
                return EnumLookup.findMessageEnum151ByCode(code);
            }
        } else if (type == -104) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                PermissionAccess.Companion.getClass();
                return EnumLookup.findPermissionAccessByCode(code);
            }
        } else if (type == -103) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                PermissionStatus.Companion.getClass();
                return EnumLookup.findPermissionStatusByCode(code);
            }
        } else if (type == -102) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                Feature.Companion.getClass();
                return EnumLookup.findFeatureByCode(code);
            }
        } else if (type == -101) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum155.Companion.getClass();
                return EnumLookup.findMessageEnum155ByCode(code);
            }
        } else if (type == -100) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                AggregateFunction.Companion.getClass();
                return PluginEventLogger.findAggregateFunctionByCode(code);
            }
        } else if (type == -99) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum157.Companion.getClass();
                return CodeLookup.findMessageEnum157ByCode(code);
            }
        } else if (type == -98) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                BloodPressureAggregation.Companion.getClass();
                return PluginEventLogger.findBloodPressureAggregationByCode(code);
            }
        } else if (type == -97) {
            Long longA = (Long) readValue(buffer);
            if (longA != null) {
                int code = (int) longA.longValue();
                MessageEnum159.Companion.getClass();
                return EnumLookup.findMessageEnum159ByCode(code);
            }
        } else if (type == -96) {
            // Message branches start here. readValue decodes the whole field list in one call. The
            // instanceof test turns any non-list payload into null, so such a branch returns null
            // instead of throwing a ClassCastException.
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // get(0) throws IndexOutOfBoundsException on an empty list. getClass() on the
                // element throws NullPointerException when it is null, which is how this codec
                // marks a field as required. The single field comes from the byte 160 write
                // branch.
                Object item0 = items.get(0);
                item0.getClass();
                boolean flagA = (Boolean) item0;
                return new HealthConnectorConfigDto(flagA);
            }
        } else if (type == -95) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                // Both Longs are required. The 161 write branch emits first and then second, and
                // they are read back at indexes 0 and 1 in that order.
                long longA = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                long longB = (Long) item1;
                return new Message161(longA, longB);
            }
        } else if (type == -94) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                long longA = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                // The nested List is handed over as decoded, without checking its elements. Any
                // custom values inside it were already rebuilt by the nested readValue calls.
                List nested = (List) item1;
                return new Message162(longA, nested);
            }
        } else if (type == -93) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Every record branch below casts one index to MetadataDto. That cast works only
                // because this branch turns the nested byte 163 list into an object while the
                // outer record list is still being decoded.
                return MessageReaders.readMetadataDto(items);
            }
        } else if (type == -92) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // The matching byte 164 write emits eight fields, first through eighth. The helper
                // receives the whole list and must index it in that order.
                return CoroutineBuilders.readMessage164(items);
            }
        } else if (type == -91) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // This is the time-before-metadata scalar layout shared by bytes 165, 166 and 171:
                // 0 id String (no null check, so it may be null), 1 time, 2 MetadataDto, 3 value
                // Double, 4 zoneOffset. Only the zone offset is optional; indexes 1 to 3 must be
                // present.
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                long longValue = (Long) item1;
                Object item2 = items.get(2);
                item2.getClass();
                MetadataDto metadata = (MetadataDto) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                // The constructor takes (value, time, metadata, zoneOffset, id), an order that
                // differs from the list order. Arguments must be matched by name, not by position
                // in the list.
                return new BasalMetabolicRateRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -90) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Same five-index layout as the -91 branch; byte 166 writes id, time, metadata,
                // value, zoneOffset.
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                long longValue = (Long) item1;
                Object item2 = items.get(2);
                item2.getClass();
                MetadataDto metadata = (MetadataDto) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                return new BodyFatRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -89) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Layout: 0 id, 1 metadata, 2 time, 3 zoneOffset (optional), 4 flow (required). A
                // record without a flow fails the null check on index 4.
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Long valueA = (Long) items.get(3);
                Object item4 = items.get(4);
                item4.getClass();
                MenstruationFlow flow = (MenstruationFlow) item4;
                return new MenstruationFlowRecordDto(name, metadata, longValue, valueA, flow);
            }
        } else if (type == -88) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Only four elements. The list from byte 168 has no kind field, so this branch
                // stops at index 3; reading index 4 would throw IndexOutOfBoundsException.
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Long valueA = (Long) items.get(3);
                return new IntermenstrualBleedingRecordDto(name, metadata, longValue, valueA);
            }
        } else if (type == -87) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Same layout as the -89 branch, except that index 4 is an OvulationTestResult
                // decoded by the byte 137 branch.
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Long valueA = (Long) items.get(3);
                Object item4 = items.get(4);
                item4.getClass();
                OvulationTestResult result = (OvulationTestResult) item4;
                return new OvulationTestRecordDto(name, metadata, longValue, valueA, result);
            }
        } else if (type == -86) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Both times are required, start at index 2 and end at index 3. The two zone
                // offsets at 4 and 5 may be null. The constructor receives them as (start, end,
                // startOffset, endOffset), matching the byte 170 write order.
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                long longB = (Long) item3;
                Long valueA = (Long) items.get(4);
                Long valueB = (Long) items.get(5);
                return new MenstruationPeriodRecordDto(name, metadata, longValue, longB, valueA, valueB);
            }
        } else if (type == -85) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Same time-before-metadata layout as the -91 branch, written by byte 171.
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                long longValue = (Long) item1;
                Object item2 = items.get(2);
                item2.getClass();
                MetadataDto metadata = (MetadataDto) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                return new BodyWaterMassRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -84) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Layout: 0 id, 1 time, 2 metadata, 3 temperature, 4 location, 5 zoneOffset.
                // Unlike the -72 body temperature branch, the location has no null check, so a
                // record without one decodes with a null location.
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                long longValue = (Long) item1;
                Object item2 = items.get(2);
                item2.getClass();
                MetadataDto metadata = (MetadataDto) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double temperature = (Double) item3;
                BasalBodyTemperatureLocation location = (BasalBodyTemperatureLocation) items.get(4);
                Long valueA = (Long) items.get(5);
                return new BasalBodyTemperatureRecordDto(name, longValue, metadata, temperature, location, valueA);
            }
        } else if (type == -83) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 173 writes seven fields, first through seventh, and the helper gets the
                // whole list. Bytes 174 to 177 just below follow the same seven-field, delegated
                // pattern, each with its own helper class.
                return RecordMapper.readActiveCaloriesBurnedRecordDto(items);
            }
        } else if (type == -82) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return AtomicHelper.readActivityIntensityRecordDto(items);
            }
        } else if (type == -81) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return RecordMapper.readDistanceRecordDto(items);
            }
        } else if (type == -80) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return MapCopy.readElevationGainedRecordDto(items);
            }
        } else if (type == -79) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return MessageReaders.readFloorsClimbedRecordDto(items);
            }
        } else if (type == -78) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // This is the metadata-before-time layout shared by bytes 178 and 180 to 183: 0
                // id, 1 metadata, 2 time, 3 value, 4 zoneOffset. Indexes 1 and 2 are swapped
                // compared with bytes 165, 166 and 171, so a branch copied between the two layouts
                // would cast a Long to MetadataDto.
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                return new BoneMassRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -77) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 179 writes eight fields, one more than the seven-field record bytes; the
                // helper must read all eight in order.
                return PermissionHelper.readBloodPressureRecordDto(items);
            }
        } else if (type == -76) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                // Same metadata-before-time layout as the -78 branch, written by byte 180. Bytes
                // 181, 182 and 183 below repeat it.
                return new HeartRateVariabilityRmssdRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -75) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                return new HeightRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -74) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                return new LeanBodyMassRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -73) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                return new OxygenSaturationRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -72) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Object item4 = items.get(4);
                item4.getClass();
                // Here the location at index 4 is required, and the zone offset moves to index 5.
                // Byte 184 writes id, metadata, time, value, kind, zoneOffset.
                BodyTemperatureLocation measurementLocation = (BodyTemperatureLocation) item4;
                Long valueA = (Long) items.get(5);
                return new BodyTemperatureRecordDto(name, metadata, longValue, value, measurementLocation, valueA);
            }
        } else if (type == -71) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                // The zone offset sits at index 3, before the two kinds, because byte 185 writes
                // zoneOffset ahead of primaryKind and secondaryKind. Both kinds are required.
                Long valueA = (Long) items.get(3);
                Object item4 = items.get(4);
                item4.getClass();
                CervicalMucusAppearance appearance = (CervicalMucusAppearance) item4;
                Object item5 = items.get(5);
                item5.getClass();
                CervicalMucusSensation sensation = (CervicalMucusSensation) item5;
                return new CervicalMucusRecordDto(name, metadata, longValue, valueA, appearance, sensation);
            }
        } else if (type == -70) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 186 writes seven generic fields, and the helper gets the whole list.
                return AtomicHelper.readHydrationRecordDto(items);
            }
        } else if (type == -69) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                // This is the sample layout shared by bytes 187, 189, 191, 194, 196 and 198: 0
                // time Long and 1 value Double, both required. The writers emit time and then
                // value.
                long longValue = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                double rate = (Double) item1;
                return new CyclingPedalingCadenceSampleDto(longValue, rate);
            }
        } else if (type == -68) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 188 writes seven fields. The matching record bytes 190, 192, 193, 195 and
                // 197 below use the same seven-field delegation.
                return MessageReaders.readCyclingPedalingCadenceRecordDto(items);
            }
        } else if (type == -67) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                long longValue = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                double beatsPerMinute = (Double) item1;
                // Sample layout from byte 189: time, then value.
                return new HeartRateSampleDto(longValue, beatsPerMinute);
            }
        } else if (type == -66) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return MessageReaders.readHeartRateRecordDto(items);
            }
        } else if (type == -65) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                long longValue = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                double power = (Double) item1;
                // Sample layout from byte 191: time, then value.
                return new PowerSampleDto(longValue, power);
            }
        } else if (type == -64) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return CoroutineBuilders.readPowerRecordDto(items);
            }
        } else if (type == -63) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return RecordMapper.readStepsRecordDto(items);
            }
        } else if (type == -62) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                long longValue = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                double speed = (Double) item1;
                // Sample layout from byte 194: time, then value.
                return new SpeedSampleDto(longValue, speed);
            }
        } else if (type == -61) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return AtomicHelper.readSpeedRecordDto(items);
            }
        } else if (type == -60) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                long longValue = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                double rate = (Double) item1;
                // Sample layout from byte 196: time, then value.
                return new StepsCadenceSampleDto(longValue, rate);
            }
        } else if (type == -59) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return RecordMapper.readStepsCadenceRecordDto(items);
            }
        } else if (type == -58) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                long longValue = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                double delta = (Double) item1;
                // Sample layout from byte 198: time, then value.
                return new SkinTemperatureDeltaDto(longValue, delta);
            }
        } else if (type == -57) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 199 writes nine fields, not seven, so the helper must read indexes up to 8.
                return RecordMapper.readSkinTemperatureRecordDto(items);
            }
        } else if (type == -56) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                long longValue = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                long longB = (Long) item1;
                Object item2 = items.get(2);
                item2.getClass();
                SleepStageType stage = (SleepStageType) item2;
                // Three required fields: start and end times, and a SleepStageType decoded by the
                // byte 148 branch. Byte 200 writes startTime, endTime, kind.
                return new SleepStageDto(longValue, longB, stage);
            }
        } else if (type == -55) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 201 writes nine fields; the helper must index all nine.
                return MessageReaders.readSleepSessionRecordDto(items);
            }
        } else if (type == -54) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Long valueA = (Long) items.get(3);
                Object item4 = items.get(4);
                item4.getClass();
                SexualActivityProtection protection = (SexualActivityProtection) item4;
                // Same layout as the -89 branch, with index 4 a SexualActivityProtection decoded
                // by byte 133.
                return new SexualActivityRecordDto(name, metadata, longValue, valueA, protection);
            }
        } else if (type == -53) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                long longValue = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                long longB = (Long) item1;
                Double valueA = (Double) items.get(2);
                // Index 2 is a Double that may be null. A lap written without that value decodes
                // with null, while both times must be present.
                return new ExerciseLapDto(longValue, longB, valueA);
            }
        } else if (type == -52) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 204 writes seven generic fields for this helper.
                return MessageReaders.readTotalCaloriesBurnedRecordDto(items);
            }
        } else if (type == -51) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                long longValue = (Long) item0;
                Object item1 = items.get(1);
                item1.getClass();
                double latitude = (Double) item1;
                Object item2 = items.get(2);
                item2.getClass();
                double longitude = (Double) item2;
                Double valueA = (Double) items.get(3);
                Double valueB = (Double) items.get(4);
                Double valueC = (Double) items.get(5);
                // Indexes 0 to 2 (time, latitude, longitude) are required. The three Doubles at
                // indexes 3 to 5 may each be null independently. Byte 205 writes first through
                // sixth in the same order.
                return new RouteLocationDto(longValue, latitude, longitude, valueA, valueB, valueC);
            }
        } else if (type == -50) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                List nested = (List) item0;
                // Index 0 holds the list of route points. It is passed on without checking its
                // elements, which are whatever the nested readValue calls produced.
                return new ExerciseRoute(nested);
            }
        } else if (type == -49) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 207 writes eleven fields, the longest record apart from nutrition.
                return RecordMapper.readExerciseSessionRecordDto(items);
            }
        } else if (type == -48) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Bytes 208 and 209 each write nine fields, and their helpers must read all nine
                // in order.
                return CoroutineBuilders.readMindfulnessSessionRecordDto(items);
            }
        } else if (type == -47) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return RecordMapper.readBloodGlucoseRecordDto(items);
            }
        } else if (type == -46) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                return CoroutineBuilders.readNutritionRecordDto(items);
            }
        } else if (type == -45) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 211 writes seven generic fields for this helper.
                return MessageDecoder.readWheelchairPushesRecordDto(items);
            }
        } else if (type == -44) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Long valueA = (Long) items.get(3);
                Object item4 = items.get(4);
                item4.getClass();
                double value = (Double) item4;
                // This is the only scalar record whose zone offset (index 3, optional) comes
                // before its value (index 4, required). Byte 212 writes id, metadata, time,
                // zoneOffset, value, so its indexes must not be copied from the weight-style
                // branches.
                return new RespiratoryRateRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -43) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                // Metadata-before-time layout again, written by byte 213. Bytes 214 and 215 below
                // repeat it.
                return new RestingHeartRateRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -42) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                return new Vo2MaxRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -41) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String name = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                MetadataDto metadata = (MetadataDto) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                double value = (Double) item3;
                Long valueA = (Long) items.get(4);
                return new WeightRecordDto(value, longValue, metadata, valueA, name);
            }
        } else if (type == -40) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                String token = (String) item0;
                Object item1 = items.get(1);
                item1.getClass();
                List nested = (List) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                // All three fields are required: 0 token String, 1 list of data types passed on as
                // decoded, 2 a Long stamp.
                return new HealthDataSyncToken(token, nested, longValue);
            }
        } else if (type == -39) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                List records = (List) item0;
                Object item1 = items.get(1);
                item1.getClass();
                List deletedIds = (List) item1;
                Object item2 = items.get(2);
                item2.getClass();
                boolean flagA = (Boolean) item2;
                // Index 3 may be null. When present, it is a HealthDataSyncToken the -40 branch
                // already built, because the writer nests it with byte 216.
                HealthDataSyncToken syncToken = (HealthDataSyncToken) items.get(3);
                return new ChangesResponse(records, deletedIds, flagA, syncToken);
            }
        } else if (type == -38) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                Feature first = (Feature) item0;
                Object item1 = items.get(1);
                item1.getClass();
                PermissionStatus second = (PermissionStatus) item1;
                // Both enums are required: a Feature from byte 154 and a PermissionStatus from
                // byte 153. Byte 218 writes feature first and status second.
                return new FeaturePermissionResult(first, second);
            }
        } else if (type == -37) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                PermissionAccess access = (PermissionAccess) item0;
                Object item1 = items.get(1);
                item1.getClass();
                // The access comes first and the data type second, matching the 219 write branch.
                HealthDataType dt = (HealthDataType) item1;
                return new HealthDataPermission(access, dt);
            }
        } else if (type == -36) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                // The nested HealthDataPermission is decoded at -37 before this branch sees it.
                HealthDataPermission permission = (HealthDataPermission) item0;
                Object item1 = items.get(1);
                item1.getClass();
                // The status at index 1 is the PermissionStatus decoded by the byte 153 branch,
                // and a null status fails the check just above.
                PermissionStatus status = (PermissionStatus) item1;
                return new HealthDataPermissionResult(permission, status);
            }
        } else if (type == -35) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                Feature first = (Feature) item0;
                // One required Feature at index 0, from a one-element list written by byte 221.
                return new FeaturePermission(first);
            }
        } else if (type == -34) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                PermissionAccess access = (PermissionAccess) item0;
                // One required PermissionAccess at index 0, from byte 222.
                return new ExerciseRoutePermission(access);
            }
        } else if (type == -33) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                // The nested ExerciseRoutePermission is decoded at -34 before this branch sees it.
                ExerciseRoutePermission first = (ExerciseRoutePermission) item0;
                Object item1 = items.get(1);
                item1.getClass();
                // A null status fails here, even though the nested ExerciseRoutePermission
                // decoded.
                PermissionStatus second = (PermissionStatus) item1;
                return new ExerciseRoutePermissionResult(first, second);
            }
        } else if (type == -32) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                List permissions = (List) item0;
                // The permissions list is passed through as decoded, without checking its
                // elements. It is written by byte 224.
                return new PermissionList(permissions);
            }
        } else if (type == -31) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                AggregateFunction operator = (AggregateFunction) item0;
                Object item1 = items.get(1);
                item1.getClass();
                HealthDataType dt = (HealthDataType) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                long longB = (Long) item3;
                // Four required fields: an AggregateFunction, a HealthDataType, then start and end
                // Longs. Byte 225 writes metric, dataType, startTime, endTime in that order.
                return new MetricAggregateRequest(operator, dt, longValue, longB);
            }
        } else if (type == -30) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                AggregateFunction operator = (AggregateFunction) item0;
                Object item1 = items.get(1);
                item1.getClass();
                BloodPressureAggregation metric = (BloodPressureAggregation) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                long longB = (Long) item3;
                // Same four-slot shape as the -31 branch, but index 1 is a
                // BloodPressureAggregation from byte 158 instead of a HealthDataType.
                return new BloodPressureRequest(operator, metric, longValue, longB);
            }
        } else if (type == -29) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                HealthDataType dt = (HealthDataType) item0;
                // The intensity type at index 1 is optional and may decode as null. The data type
                // and both times are still required.
                ActivityIntensityType intensityType = (ActivityIntensityType) items.get(1);
                Object item2 = items.get(2);
                item2.getClass();
                long longValue = (Long) item2;
                Object item3 = items.get(3);
                item3.getClass();
                long longB = (Long) item3;
                return new ActivityIntensityRequest(dt, intensityType, longValue, longB);
            }
        } else if (type == -28) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                HealthDataType dt = (HealthDataType) item0;
                Object item1 = items.get(1);
                item1.getClass();
                List recordIds = (List) item1;
                // The record id list at index 1 is required but its elements are not checked; it
                // may be empty.
                return new DeleteByIdsRequest(dt, recordIds);
            }
        } else if (type == -27) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                HealthDataType dt = (HealthDataType) item0;
                Object item1 = items.get(1);
                item1.getClass();
                long longValue = (Long) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longB = (Long) item2;
                // A data type and a start and end Long, all required, written by byte 229 as
                // dataType, startTimeMillis, endTimeMillis.
                return new TimeRangeRequest(dt, longValue, longB);
            }
        } else if (type == -26) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                String recordId = (String) item0;
                Object item1 = items.get(1);
                item1.getClass();
                HealthDataType dataType = (HealthDataType) item1;
                // The record id comes first and the data type second, the same order byte 230
                // writes them.
                return new ReadRecordRequest(recordId, dataType);
            }
        } else if (type == -25) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 231 writes seven fields in this order: dataType, startTimeMillis,
                // endTimeMillis, pageSize, pageToken, dataOriginPackageNames, sortOrder. The
                // helper must index them the same way.
                return CoroutineBuilders.readPageRequest(items);
            }
        } else if (type == -24) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                String pageToken = (String) items.get(0);
                Object item1 = items.get(1);
                item1.getClass();
                List records = (List) item1;
                // The page token at index 0 has no null check and may be null. The records list at
                // index 1 is required.
                return new ReadRecordsPage(pageToken, records);
            }
        } else if (type == -23) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                ResultCode code = (ResultCode) item0;
                Object item1 = items.get(1);
                item1.getClass();
                String message = (String) item1;
                String exceptionType = (String) items.get(2);
                // The code and message are required. The exception type at index 2 may be null.
                return new ErrorDto(code, message, exceptionType);
            }
        } else if (type == -22) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                // Byte 234 writes eight fields, first through eighth, for this helper.
                return MessageReaders.readMessage234(items);
            }
        } else if (type == -21) {
            Object decoded = readValue(buffer);
            List items;
            if (decoded instanceof List) {
                items = (List) decoded;
            } else {
                items = null;
            }
            if (items != null) {
                Object item0 = items.get(0);
                item0.getClass();
                String sessionId = (String) item0;
                Object item1 = items.get(1);
                item1.getClass();
                long longA = (Long) item1;
                Object item2 = items.get(2);
                item2.getClass();
                long longB = (Long) item2;
                // All three fields are required, in sessionId, startTime, endTime order.
                return new ExerciseEnergyAggregateRequest(sessionId, longA, longB);
            }
        } else {
            // Any byte outside -127 to -21, including the base codec's own type bytes, goes to
            // StandardMessageCodec. A new custom type needs both a branch in this chain and a
            // matching write branch with an unused byte.
            return super.readValueOfType(type, buffer);
        }
        // Reached only when a matched branch got a null Long or a non-list payload. The caller
        // receives null instead of an exception.
        return null;
    }

    /**
     * Inverse of readCustomValue. For the first class that matches, it writes the type byte and
     * passes the payload to writeValue. A Long or List payload matches no custom class there and
     * drops to the base codec, which writes list elements through writeValue again. That is how a
     * nested enum or MetadataDto inside a record gets its own byte. Values of no listed class go
     * to super.writeValue at the end.
     */
    private final void writeCustomValue(ByteArrayOutputStream stream, Object value) {
        Object typed;
        // Fails with a NullPointerException on a null stream before any byte is written.
        stream.getClass();
        if (value instanceof MessageEnum129) {
            // ByteArrayOutputStream.write(int) keeps the low eight bits, so 129 goes out as 0x81.
            // ByteBuffer.get() on the reading side returns that byte as -127, the value
            // readCustomValue tests.
            stream.write(129);
            // The code is boxed as a Long, never an Integer, so the base codec writes a 64-bit
            // long and the reader's (Long) cast matches.
            typed = Long.valueOf(((MessageEnum129) value).raw);
            writeValue(stream, typed);
            // Each branch returns after its one write. Without the return, the value would also
            // reach the super.writeValue call at the end and be written a second time.
            return;
        }
        if (value instanceof MessageEnum130) {
            // Write byte n pairs with read branch n minus 256: 130 here pairs with -126. Changing
            // one side without the other makes the reader decode this payload with some other
            // type's branch.
            stream.write(130);
            typed = Long.valueOf(((MessageEnum130) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof CervicalMucusAppearance) {
            stream.write(131);
            typed = Long.valueOf(((CervicalMucusAppearance) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof CervicalMucusSensation) {
            stream.write(132);
            typed = Long.valueOf(((CervicalMucusSensation) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof SexualActivityProtection) {
            stream.write(133);
            typed = Long.valueOf(((SexualActivityProtection) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MenstruationFlow) {
            stream.write(134);
            typed = Long.valueOf(((MenstruationFlow) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BodyTemperatureLocation) {
            stream.write(135);
            typed = Long.valueOf(((BodyTemperatureLocation) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum136) {
            stream.write(136);
            typed = Long.valueOf(((MessageEnum136) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof OvulationTestResult) {
            stream.write(137);
            typed = Long.valueOf(((OvulationTestResult) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BasalBodyTemperatureLocation) {
            stream.write(138);
            typed = Long.valueOf(((BasalBodyTemperatureLocation) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum139) {
            stream.write(139);
            typed = Long.valueOf(((MessageEnum139) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum140) {
            stream.write(140);
            typed = Long.valueOf(((MessageEnum140) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum141) {
            stream.write(141);
            typed = Long.valueOf(((MessageEnum141) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum142) {
            stream.write(142);
            typed = Long.valueOf(((MessageEnum142) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum143) {
            stream.write(143);
            typed = Long.valueOf(((MessageEnum143) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ActivityIntensityType) {
            stream.write(144);
            typed = Long.valueOf(((ActivityIntensityType) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum145) {
            stream.write(145);
            typed = Long.valueOf(((MessageEnum145) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum146) {
            stream.write(146);
            typed = Long.valueOf(((MessageEnum146) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof HealthDataType) {
            stream.write(147);
            typed = Long.valueOf(((HealthDataType) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof SleepStageType) {
            stream.write(148);
            typed = Long.valueOf(((SleepStageType) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum149) {
            stream.write(149);
            typed = Long.valueOf(((MessageEnum149) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ResultCode) {
            stream.write(150);
            typed = Long.valueOf(((ResultCode) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum151) {
            stream.write(151);
            typed = Long.valueOf(((MessageEnum151) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof PermissionAccess) {
            stream.write(152);
            typed = Long.valueOf(((PermissionAccess) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof PermissionStatus) {
            stream.write(153);
            typed = Long.valueOf(((PermissionStatus) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof Feature) {
            stream.write(154);
            typed = Long.valueOf(((Feature) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum155) {
            stream.write(155);
            typed = Long.valueOf(((MessageEnum155) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof AggregateFunction) {
            stream.write(156);
            typed = Long.valueOf(((AggregateFunction) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum157) {
            stream.write(157);
            typed = Long.valueOf(((MessageEnum157) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BloodPressureAggregation) {
            stream.write(158);
            typed = Long.valueOf(((BloodPressureAggregation) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MessageEnum159) {
            stream.write(159);
            typed = Long.valueOf(((MessageEnum159) value).raw);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof HealthConnectorConfigDto) {
            stream.write(160);
            // Even a one-field message goes out as a list, so the -96 reader can use the same
            // get(0) pattern as larger messages.
            typed = RecordMapper.listOf(((HealthConnectorConfigDto) value).isLoggerEnabled);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof Message161) {
            stream.write(161);
            // The two Longs go in a Long array, first then second, matching the reader's indexes 0
            // and 1.
            typed = ArgumentBuilder.listOf(new Long[]{((Message161) value).first, ((Message161) value).second});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof Message162) {
            stream.write(162);
            // The nested second value is written element by element through writeValue, so custom
            // objects inside it keep their own bytes.
            typed = ArgumentBuilder.listOf(new Object[]{((Message162) value).first, ((Message162) value).second});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MetadataDto) {
            stream.write(163);
            MetadataDto typed2 = (MetadataDto) value;
            // Nine fields in this order. readMetadataDto must index them the same way, and records
            // nesting a MetadataDto reach it through byte 163.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh, typed2.eighth, typed2.ninth});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof Message164) {
            stream.write(164);
            Message164 typed2 = (Message164) value;
            // Eight fields, first through eighth, read back by the -92 helper in the same order.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh, typed2.eighth});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BasalMetabolicRateRecordDto) {
            stream.write(165);
            BasalMetabolicRateRecordDto typed2 = (BasalMetabolicRateRecordDto) value;
            // Time comes before metadata here, as for bytes 166 and 171. The metadata element
            // recurses into the byte 163 branch.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.time, typed2.metadata, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BodyFatRecordDto) {
            stream.write(166);
            BodyFatRecordDto typed2 = (BodyFatRecordDto) value;
            // Same time-before-metadata order as byte 165.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.time, typed2.metadata, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MenstruationFlowRecordDto) {
            stream.write(167);
            MenstruationFlowRecordDto typed2 = (MenstruationFlowRecordDto) value;
            // The kind is a MenstruationFlow. It recurses and is written inside the list with byte
            // 134, and the reader requires it to be non-null.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.zoneOffset, typed2.kind});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof IntermenstrualBleedingRecordDto) {
            stream.write(168);
            IntermenstrualBleedingRecordDto typed2 = (IntermenstrualBleedingRecordDto) value;
            // Four fields only. No kind is written, and the -88 reader stops at index 3.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof OvulationTestRecordDto) {
            stream.write(169);
            OvulationTestRecordDto typed2 = (OvulationTestRecordDto) value;
            // The kind is an OvulationTestResult and goes out nested with byte 137.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.zoneOffset, typed2.kind});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MenstruationPeriodRecordDto) {
            stream.write(170);
            MenstruationPeriodRecordDto typed2 = (MenstruationPeriodRecordDto) value;
            // Start, end, and both zone offsets. The offsets may be null, and the base codec
            // writes null for them.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.startTime, typed2.endTime, typed2.startZoneOffset, typed2.endZoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BodyWaterMassRecordDto) {
            stream.write(171);
            BodyWaterMassRecordDto typed2 = (BodyWaterMassRecordDto) value;
            // Same time-before-metadata order as byte 165.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.time, typed2.metadata, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BasalBodyTemperatureRecordDto) {
            stream.write(172);
            BasalBodyTemperatureRecordDto typed2 = (BasalBodyTemperatureRecordDto) value;
            // The kind may be null here; the -84 reader accepts a null location at index 4.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.time, typed2.metadata, typed2.value, typed2.kind, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ActiveCaloriesBurnedRecordDto) {
            stream.write(173);
            ActiveCaloriesBurnedRecordDto typed2 = (ActiveCaloriesBurnedRecordDto) value;
            // Seven fields. The same seven-slot pattern is used for bytes 174 to 177, 186, 188,
            // 190, 192, 193, 195, 197, 204 and 211.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ActivityIntensityRecordDto) {
            stream.write(174);
            ActivityIntensityRecordDto typed2 = (ActivityIntensityRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof DistanceRecordDto) {
            stream.write(175);
            DistanceRecordDto typed2 = (DistanceRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ElevationGainedRecordDto) {
            stream.write(176);
            ElevationGainedRecordDto typed2 = (ElevationGainedRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof FloorsClimbedRecordDto) {
            stream.write(177);
            FloorsClimbedRecordDto typed2 = (FloorsClimbedRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BoneMassRecordDto) {
            stream.write(178);
            BoneMassRecordDto typed2 = (BoneMassRecordDto) value;
            // Metadata comes before time here, the reverse of bytes 165, 166 and 171, and the -78
            // reader indexes accordingly.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BloodPressureRecordDto) {
            stream.write(179);
            BloodPressureRecordDto typed2 = (BloodPressureRecordDto) value;
            // Eight fields, one more than the other delegated records in this range.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh, typed2.eighth});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof HeartRateVariabilityRmssdRecordDto) {
            stream.write(180);
            HeartRateVariabilityRmssdRecordDto typed2 = (HeartRateVariabilityRmssdRecordDto) value;
            // Metadata-before-time order, shared by bytes 181 to 183 and 213 to 215.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof HeightRecordDto) {
            stream.write(181);
            HeightRecordDto typed2 = (HeightRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof LeanBodyMassRecordDto) {
            stream.write(182);
            LeanBodyMassRecordDto typed2 = (LeanBodyMassRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof OxygenSaturationRecordDto) {
            stream.write(183);
            OxygenSaturationRecordDto typed2 = (OxygenSaturationRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BodyTemperatureRecordDto) {
            stream.write(184);
            BodyTemperatureRecordDto typed2 = (BodyTemperatureRecordDto) value;
            // The kind is a BodyTemperatureLocation, and the -72 reader requires it to be
            // non-null.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.value, typed2.kind, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof CervicalMucusRecordDto) {
            stream.write(185);
            CervicalMucusRecordDto typed2 = (CervicalMucusRecordDto) value;
            // The zone offset goes before the two kinds; both kinds are required when read back.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.zoneOffset, typed2.primaryKind, typed2.secondaryKind});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof HydrationRecordDto) {
            stream.write(186);
            HydrationRecordDto typed2 = (HydrationRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof CyclingPedalingCadenceSampleDto) {
            stream.write(187);
            CyclingPedalingCadenceSampleDto typed2 = (CyclingPedalingCadenceSampleDto) value;
            // Sample layout, time then value, shared by bytes 189, 191, 194, 196 and 198.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.time, typed2.value});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof CyclingPedalingCadenceRecordDto) {
            stream.write(188);
            CyclingPedalingCadenceRecordDto typed2 = (CyclingPedalingCadenceRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof HeartRateSampleDto) {
            stream.write(189);
            HeartRateSampleDto typed2 = (HeartRateSampleDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.time, typed2.value});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof HeartRateRecordDto) {
            stream.write(190);
            HeartRateRecordDto typed2 = (HeartRateRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof PowerSampleDto) {
            stream.write(191);
            PowerSampleDto typed2 = (PowerSampleDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.time, typed2.value});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof PowerRecordDto) {
            stream.write(192);
            PowerRecordDto typed2 = (PowerRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof StepsRecordDto) {
            stream.write(193);
            StepsRecordDto typed2 = (StepsRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof SpeedSampleDto) {
            stream.write(194);
            SpeedSampleDto typed2 = (SpeedSampleDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.time, typed2.value});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof SpeedRecordDto) {
            stream.write(195);
            SpeedRecordDto typed2 = (SpeedRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof StepsCadenceSampleDto) {
            stream.write(196);
            StepsCadenceSampleDto typed2 = (StepsCadenceSampleDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.time, typed2.value});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof StepsCadenceRecordDto) {
            stream.write(197);
            StepsCadenceRecordDto typed2 = (StepsCadenceRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof SkinTemperatureDeltaDto) {
            stream.write(198);
            SkinTemperatureDeltaDto typed2 = (SkinTemperatureDeltaDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.time, typed2.value});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof SkinTemperatureRecordDto) {
            stream.write(199);
            SkinTemperatureRecordDto typed2 = (SkinTemperatureRecordDto) value;
            // Nine fields, read back by the -57 helper.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh, typed2.eighth, typed2.ninth});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof SleepStageDto) {
            stream.write(200);
            SleepStageDto typed2 = (SleepStageDto) value;
            // The stage kind goes out nested with byte 148.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.startTime, typed2.endTime, typed2.kind});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof SleepSessionRecordDto) {
            stream.write(201);
            SleepSessionRecordDto typed2 = (SleepSessionRecordDto) value;
            // Nine fields for the sleep session reader.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh, typed2.eighth, typed2.ninth});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof SexualActivityRecordDto) {
            stream.write(202);
            SexualActivityRecordDto typed2 = (SexualActivityRecordDto) value;
            // The kind goes out nested with byte 133.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.zoneOffset, typed2.kind});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ExerciseLapDto) {
            stream.write(203);
            ExerciseLapDto typed2 = (ExerciseLapDto) value;
            // The value may be null; the reader treats index 2 as optional.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.startTime, typed2.endTime, typed2.value});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof TotalCaloriesBurnedRecordDto) {
            stream.write(204);
            TotalCaloriesBurnedRecordDto typed2 = (TotalCaloriesBurnedRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof RouteLocationDto) {
            stream.write(205);
            RouteLocationDto typed2 = (RouteLocationDto) value;
            // Six fields. The last three may be null, and the reader accepts null at indexes 3 to
            // 5.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ExerciseRoute) {
            stream.write(206);
            // The route points list is the single element at index 0, and the -50 reader takes it
            // from there.
            typed = RecordMapper.listOf(((ExerciseRoute) value).items);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ExerciseSessionRecordDto) {
            stream.write(207);
            ExerciseSessionRecordDto typed2 = (ExerciseSessionRecordDto) value;
            // Eleven fields in fixed order for the -49 helper.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh, typed2.eighth, typed2.ninth, typed2.tenth, typed2.eleventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MindfulnessSessionRecordDto) {
            stream.write(208);
            MindfulnessSessionRecordDto typed2 = (MindfulnessSessionRecordDto) value;
            // Nine fields. Byte 209 just below also writes nine.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh, typed2.eighth, typed2.ninth});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BloodGlucoseRecordDto) {
            stream.write(209);
            BloodGlucoseRecordDto typed2 = (BloodGlucoseRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh, typed2.eighth, typed2.ninth});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof NutritionRecordDto) {
            stream.write(210);
            NutritionRecordDto typed2 = (NutritionRecordDto) value;
            // 42 elements in fixed order. readNutritionRecordDto must index them identically, and
            // inserting a field shifts every later index.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.startTime, typed2.endTime, typed2.dataType, typed2.startZoneOffset, typed2.endZoneOffset, typed2.name, typed2.kind, typed2.amount1, typed2.amount2, typed2.amount3, typed2.amount4, typed2.amount5, typed2.amount6, typed2.amount7, typed2.amount8, typed2.amount9, typed2.amount10, typed2.amount11, typed2.amount12, typed2.amount13, typed2.amount14, typed2.amount15, typed2.amount16, typed2.amount17, typed2.amount18, typed2.amount19, typed2.amount20, typed2.amount21, typed2.amount22, typed2.amount23, typed2.amount24, typed2.amount25, typed2.amount26, typed2.amount27, typed2.amount28, typed2.amount29, typed2.amount30, typed2.amount31, typed2.amount32, typed2.amount33});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof WheelchairPushesRecordDto) {
            stream.write(211);
            WheelchairPushesRecordDto typed2 = (WheelchairPushesRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof RespiratoryRateRecordDto) {
            stream.write(212);
            RespiratoryRateRecordDto typed2 = (RespiratoryRateRecordDto) value;
            // The zone offset comes before the value, unlike the other scalar records, matching
            // the -44 reader's indexes 3 and 4.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.zoneOffset, typed2.value});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof RestingHeartRateRecordDto) {
            stream.write(213);
            RestingHeartRateRecordDto typed2 = (RestingHeartRateRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof Vo2MaxRecordDto) {
            stream.write(214);
            Vo2MaxRecordDto typed2 = (Vo2MaxRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof WeightRecordDto) {
            stream.write(215);
            WeightRecordDto typed2 = (WeightRecordDto) value;
            typed = ArgumentBuilder.listOf(new Object[]{typed2.id, typed2.metadata, typed2.time, typed2.value, typed2.zoneOffset});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof HealthDataSyncToken) {
            stream.write(216);
            HealthDataSyncToken typed2 = (HealthDataSyncToken) value;
            // Token, data types list and created stamp, all required on read.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.token, typed2.dataTypes, typed2.createdAtMillis});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ChangesResponse) {
            stream.write(217);
            ChangesResponse typed2 = (ChangesResponse) value;
            // The token may be null. When present, it is nested with byte 216 and comes back
            // already as a HealthDataSyncToken.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.records, typed2.deletedIds, typed2.hasMore, typed2.token});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof FeaturePermissionResult) {
            stream.write(218);
            FeaturePermissionResult typed2 = (FeaturePermissionResult) value;
            // An Enum array, so each element recurses and goes out with its own enum byte: 154 for
            // the feature and 153 for the status.
            typed = ArgumentBuilder.listOf(new Enum[]{typed2.feature, typed2.status});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof HealthDataPermission) {
            stream.write(219);
            HealthDataPermission typed2 = (HealthDataPermission) value;
            // The kind goes out with byte 152 and the data type with byte 147.
            typed = ArgumentBuilder.listOf(new Enum[]{typed2.kind, typed2.dataType});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof HealthDataPermissionResult) {
            stream.write(220);
            HealthDataPermissionResult typed2 = (HealthDataPermissionResult) value;
            // The subject is written nested with byte 219, so the reader at -36 gets a HealthDataPermission
            // back.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.subject, typed2.status});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof FeaturePermission) {
            stream.write(221);
            // A one-element list; the -35 reader takes the Feature at index 0.
            typed = RecordMapper.listOf(((FeaturePermission) value).feature);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ExerciseRoutePermission) {
            stream.write(222);
            // The kind is a PermissionAccess, nested with byte 152.
            typed = RecordMapper.listOf(((ExerciseRoutePermission) value).kind);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ExerciseRoutePermissionResult) {
            stream.write(223);
            ExerciseRoutePermissionResult typed2 = (ExerciseRoutePermissionResult) value;
            // The subject recurses through byte 222, so the -33 reader gets an
            // ExerciseRoutePermission object back.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.subject, typed2.status});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof PermissionList) {
            stream.write(224);
            // The permissions list becomes the single element at index 0.
            typed = RecordMapper.listOf(((PermissionList) value).permissions);
            writeValue(stream, typed);
            return;
        }
        if (value instanceof MetricAggregateRequest) {
            stream.write(225);
            MetricAggregateRequest typed2 = (MetricAggregateRequest) value;
            // The metric is the AggregateFunction the -31 reader expects at index 0, followed by
            // data type, start and end.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.metric, typed2.dataType, typed2.startTime, typed2.endTime});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof BloodPressureRequest) {
            stream.write(226);
            BloodPressureRequest typed2 = (BloodPressureRequest) value;
            // Function, blood pressure aggregation, start and end, in the order the -30 reader
            // casts them.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.aggregateFunction, typed2.bloodPressureType, typed2.startTime, typed2.endTime});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ActivityIntensityRequest) {
            stream.write(227);
            ActivityIntensityRequest typed2 = (ActivityIntensityRequest) value;
            // The intensity type may be null; the -29 reader allows that at index 1.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.dataType, typed2.intensityType, typed2.startTime, typed2.endTime});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof DeleteByIdsRequest) {
            stream.write(228);
            DeleteByIdsRequest typed2 = (DeleteByIdsRequest) value;
            // The data type first, then the record id list.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.dataType, typed2.recordIds});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof TimeRangeRequest) {
            stream.write(229);
            TimeRangeRequest typed2 = (TimeRangeRequest) value;
            // The data type and the start and end millis, all required on read.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.dataType, typed2.startTimeMillis, typed2.endTimeMillis});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ReadRecordRequest) {
            stream.write(230);
            ReadRecordRequest typed2 = (ReadRecordRequest) value;
            // The record id first and the data type second.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.recordId, typed2.dataType});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof PageRequest) {
            stream.write(231);
            PageRequest typed2 = (PageRequest) value;
            // Seven fields in the order the -25 helper reads them.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.dataType, typed2.startTimeMillis, typed2.endTimeMillis, typed2.pageSize, typed2.pageToken, typed2.dataOriginPackageNames, typed2.sortOrder});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ReadRecordsPage) {
            stream.write(232);
            ReadRecordsPage typed2 = (ReadRecordsPage) value;
            // The page token may be null; the records list is required.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.pageToken, typed2.records});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ErrorDto) {
            stream.write(233);
            ErrorDto typed2 = (ErrorDto) value;
            // The exception type may be null; the code and message must be set.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.code, typed2.message, typed2.exceptionType});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof Message234) {
            stream.write(234);
            Message234 typed2 = (Message234) value;
            // Eight fields for the -22 helper.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third, typed2.fourth, typed2.fifth, typed2.sixth, typed2.seventh, typed2.eighth});
            writeValue(stream, typed);
            return;
        }
        if (value instanceof ExerciseEnergyAggregateRequest) {
            stream.write(235);
            ExerciseEnergyAggregateRequest typed2 = (ExerciseEnergyAggregateRequest) value;
            // Byte 235 is the highest custom byte. The reader's chain ends at -21, which is 235
            // minus 256.
            typed = ArgumentBuilder.listOf(new Object[]{typed2.sessionId, typed2.startTime, typed2.endTime});
            writeValue(stream, typed);
            return;
        }
        // Anything unmatched reaches the base codec here, including the Long codes and field lists
        // handed back by the branches above.
        super.writeValue(stream, value);
    }

    /**
     * The base codec's readValue calls this after it reads a type byte. The variant decides the
     * table, and the same byte decodes to different types across variants. For example, wire byte
     * 129, read as -127, is an AuxEnum129 under variant 0, a MessageEnum129 under variant 1 and an
     * AuxMessage129 under any other variant.
     */
    @Override
    public Object readValueOfType(byte type, ByteBuffer buffer) {
        // Used only by the default branch, which returns once at the end instead of from inside
        // each branch.
        Object result = null;
        switch (this.variant) {
            case 0:
                // Fails with a NullPointerException on a null buffer before any read.
                buffer.getClass();
                // Variant 0 knows six enums at bytes 129 to 134, read as -127 to -122. The lookup
                // is a linear scan of values() in declaration order, so when two constants share a
                // raw code the first one wins.
                if (type == -127) {
                    Long longA = (Long) readValue(buffer);
                    if (longA != null) {
                        int code = (int) longA.longValue();
                        AuxEnum129.Companion.getClass();
                        // For example, a Long 2 narrowed to int 2 returns the first constant whose
                        // raw equals 2. If no constant matches, the loop ends and the branch
                        // returns null.
                        for (AuxEnum129 item : AuxEnum129.values()) {
                            if (item.raw == code) {
                                return item;
                            }
                        }
                    }
                    // Unknown codes and null payloads both decode to null here, not to an
                    // exception.
                    return null;
                }
                if (type == -126) {
                    Long longA = (Long) readValue(buffer);
                    if (longA != null) {
                        int code = (int) longA.longValue();
                        AuxEnum130.Companion.getClass();
                        for (AuxEnum130 item : AuxEnum130.values()) {
                            if (item.raw == code) {
                                return item;
                            }
                        }
                    }
                    return null;
                }
                if (type == -125) {
                    Long longA = (Long) readValue(buffer);
                    if (longA != null) {
                        int code = (int) longA.longValue();
                        AuxEnum131.Companion.getClass();
                        for (AuxEnum131 item : AuxEnum131.values()) {
                            if (item.raw == code) {
                                return item;
                            }
                        }
                    }
                    return null;
                }
                if (type == -124) {
                    Long longA = (Long) readValue(buffer);
                    if (longA != null) {
                        int code = (int) longA.longValue();
                        AuxEnum132.Companion.getClass();
                        for (AuxEnum132 item : AuxEnum132.values()) {
                            if (item.raw == code) {
                                return item;
                            }
                        }
                    }
                    return null;
                }
                if (type == -123) {
                    Long longA = (Long) readValue(buffer);
                    if (longA != null) {
                        int code = (int) longA.longValue();
                        AuxEnum133.Companion.getClass();
                        for (AuxEnum133 item : AuxEnum133.values()) {
                            if (item.raw == code) {
                                return item;
                            }
                        }
                    }
                    return null;
                }
                if (type == -122) {
                    Long longA = (Long) readValue(buffer);
                    if (longA != null) {
                        int code = (int) longA.longValue();
                        AuxEnum134.Companion.getClass();
                        for (AuxEnum134 item : AuxEnum134.values()) {
                            if (item.raw == code) {
                                return item;
                            }
                        }
                    }
                    return null;
                }
                // Variant 0 has nothing above byte 134, so -121 and every standard type byte go to
                // the base codec.
                return super.readValueOfType(type, buffer);
            case 1:
                // Variant 1 returns directly, so there is no fall-through into the default branch.
                return readCustomValue(type, buffer);
            default:
                buffer.getClass();
                // Any variant other than 0 and 1 knows only two messages: AuxMessage129 at byte
                // 129 and AuxMessage130 at byte 130.
                if (type == -127) {
                    Object decoded = readValue(buffer);
                    List items;
                    if (decoded instanceof List) {
                        items = (List) decoded;
                    } else {
                        items = null;
                    }
                    if (items != null) {
                        // Indexes 0 and 1 are required Booleans and index 2 is a required Map. The
                        // map's entries are passed on as decoded, and the writer emits first,
                        // second, third in that order.
                        Object item0 = items.get(0);
                        item0.getClass();
                        boolean flagA = (Boolean) item0;
                        Object item1 = items.get(1);
                        item1.getClass();
                        boolean flagB = (Boolean) item1;
                        Object item2 = items.get(2);
                        item2.getClass();
                        Map map = (Map) item2;
                        result = new AuxMessage129(flagA, flagB, map);
                    }
                } else if (type == -126) {
                    Object decoded = readValue(buffer);
                    List items;
                    if (decoded instanceof List) {
                        items = (List) decoded;
                    } else {
                        items = null;
                    }
                    if (items != null) {
                        // A single required Boolean at index 0, written as a one-element list by
                        // byte 130.
                        Object item0 = items.get(0);
                        item0.getClass();
                        boolean flagA = (Boolean) item0;
                        result = new AuxMessage130(flagA);
                    }
                } else {
                    // Every other byte, including the standard types, is read by the base codec.
                    result = super.readValueOfType(type, buffer);
                }
                // Null only when byte 129 or 130 matched but the payload was not a list.
                return result;
        }
    }

    /**
     * The base codec calls this for every value, including list elements and map entries.
     * Recursion back into this method, through the same variant switch, is what lets nested custom
     * values get their type bytes.
     */
    @Override
    public void writeValue(ByteArrayOutputStream stream, Object value) {
        Object typed;
        switch (this.variant) {
            case 0:
                stream.getClass();
                if (value instanceof AuxEnum129) {
                    // Under variant 0 these bytes, 129 to 134, mean Aux enums. A reader must also
                    // be on variant 0, because variant 1 and the default read the same bytes as
                    // other types.
                    stream.write(129);
                    typed = Long.valueOf(((AuxEnum129) value).raw);
                    // This recursive call passes a Long, which matches no Aux enum and goes to
                    // super.writeValue.
                    writeValue(stream, typed);
                } else if (value instanceof AuxEnum130) {
                    stream.write(130);
                    typed = Long.valueOf(((AuxEnum130) value).raw);
                    writeValue(stream, typed);
                } else if (value instanceof AuxEnum131) {
                    stream.write(131);
                    typed = Long.valueOf(((AuxEnum131) value).raw);
                    writeValue(stream, typed);
                } else if (value instanceof AuxEnum132) {
                    stream.write(132);
                    typed = Long.valueOf(((AuxEnum132) value).raw);
                    writeValue(stream, typed);
                } else if (value instanceof AuxEnum133) {
                    stream.write(133);
                    typed = Long.valueOf(((AuxEnum133) value).raw);
                    writeValue(stream, typed);
                } else if (value instanceof AuxEnum134) {
                    stream.write(134);
                    typed = Long.valueOf(((AuxEnum134) value).raw);
                    writeValue(stream, typed);
                } else {
                    // Non-enum values are written by the base codec, including the Long codes
                    // passed back in just above.
                    super.writeValue(stream, value);
                }
                // Without this return, control would fall through into case 1 and call
                // writeCustomValue, writing the value a second time.
                return;
            case 1:
                writeCustomValue(stream, value);
                // This return stops fall-through into the default branch, which would write the
                // value again.
                return;
            default:
                stream.getClass();
                if (value instanceof AuxMessage129) {
                    stream.write(129);
                    AuxMessage129 typed2 = (AuxMessage129) value;
                    // Three fields, first, second, third, which the reader casts to Boolean,
                    // Boolean and Map.
                    typed = ArgumentBuilder.listOf(new Object[]{typed2.first, typed2.second, typed2.third});
                    writeValue(stream, typed);
                } else if (value instanceof AuxMessage130) {
                    stream.write(130);
                    // A one-field message still goes out as a list, so the reader can use get(0).
                    typed = RecordMapper.listOf(((AuxMessage130) value).value);
                    writeValue(stream, typed);
                } else {
                    // Everything else, including the field lists just passed back in, is written
                    // by the base codec.
                    super.writeValue(stream, value);
                }
                return;
        }
    }
}
