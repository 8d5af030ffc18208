/*
 * Checks the extended message codec byte for byte. Every sample value must encode, decode back
 * equal with no bytes left over, and re-encode to identical bytes. The first test also collects
 * the type codes that variant 1 actually writes and requires them to cover 129 to 235 except the
 * unbuildable set. The second test feeds raw type bytes and foreign values to show which codes
 * read as null and which fall through to the standard codec and fail. encode, decode and typed are
 * the byte helpers both tests share.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtendedMessageCodecTest {
    private fun encode(codec: StandardMessageCodec, value: Any?): ByteArray =
        ByteArrayOutputStream().also { codec.writeValue(it, value) }.toByteArray()

    /**
     * Leftover bytes would mean the reader consumed less than the writer produced, so every decode
     * doubles as a length check.
     */
    private fun decode(codec: StandardMessageCodec, bytes: ByteArray): Any? {
        val buffer = ByteBuffer.wrap(bytes)
        return codec.readValue(buffer).also { assertEquals("bytes left over", 0, buffer.remaining()) }
    }

    // A type byte followed by a payload that the standard codec writes.
    private fun typed(type: Int, payload: Any?): ByteArray =
        ByteArrayOutputStream().also { it.write(type); StandardMessageCodec().writeValue(it, payload) }.toByteArray()

    /**
     * Built from a positional list in the field order the reader expects, then reused inside many
     * record samples below.
     */
    private val meta = MessageReaders.readMetadataDto(listOf("m", 1L, null, 2.5, true, HealthDataType.STEPS, listOf("origin"), 3, null))

    // Values for the fields whose types nothing shows, nested custom values among them.
    private fun fields(count: Int): List<Any?> {
        // fields(n) cycles this ten-entry pool, so fields(12) yields all ten entries followed by
        // 7L and "text".
        val pool = listOf(7L, "text", null, 2.5, false, HealthDataType.NUTRITION, meta, OvulationTestResult.NEGATIVE, listOf(CyclingPedalingCadenceSampleDto(1L, 0.5)), mapOf("k" to 1L))
        return List(count) { pool[it % pool.size] }
    }

    /**
     * Reused inside the ChangesResponse samples, so a nested token is covered as well as a bare
     * one.
     */
    private val token = HealthDataSyncToken("token", listOf(HealthDataType.WEIGHT), 9L)

    /**
     * Each entry is one sample of a type the codec encodes. The spreads add every constant of
     * those enums, and records built through reader functions from fields(n) take n positional
     * values.
     */
    private val variantOne: List<Any> = listOf(
        *OvulationTestResult.values(), *SleepStageType.values(), *ActivityIntensityType.values(), *HealthDataType.values(),
        *AggregateFunction.values(), *BloodPressureAggregation.values(),
        HealthConnectorConfigDto(true), Message161(1L, -2L), Message162(3L, listOf(Message161(4L, 5L))), meta,
        CoroutineBuilders.readMessage164(fields(8)), BasalMetabolicRateRecordDto(72.5, 1000L, meta, 3600L, "r1"),
        BodyFatRecordDto(1.0, 1L, meta, null, null), IntermenstrualBleedingRecordDto("r", meta, 5L, null), OvulationTestRecordDto(null, meta, 5L, -60L, OvulationTestResult.HIGH),
        MenstruationPeriodRecordDto("s", meta, 1L, 2L, null, 60L), BodyWaterMassRecordDto(0.0, 2L, meta, null, "r"), BasalBodyTemperatureRecordDto("r", 1L, meta, 2.5, null, null),
        RecordMapper.readActiveCaloriesBurnedRecordDto(fields(7)), AtomicHelper.readActivityIntensityRecordDto(fields(7)), RecordMapper.readDistanceRecordDto(fields(7)),
        MapCopy.readElevationGainedRecordDto(fields(7)), MessageReaders.readFloorsClimbedRecordDto(fields(7)), BoneMassRecordDto(3.0, 3L, meta, 0L, null),
        PermissionHelper.readBloodPressureRecordDto(fields(8)), HeartRateVariabilityRmssdRecordDto(4.0, 4L, meta, null, "a"), HeightRecordDto(5.0, 5L, meta, 1L, "b"),
        LeanBodyMassRecordDto(6.0, 6L, meta, null, null), OxygenSaturationRecordDto(7.0, 7L, meta, 2L, "c"), AtomicHelper.readHydrationRecordDto(fields(7)),
        CyclingPedalingCadenceSampleDto(8L, 0.25), MessageReaders.readCyclingPedalingCadenceRecordDto(fields(7)), HeartRateSampleDto(9L, 99.0), MessageReaders.readHeartRateRecordDto(fields(7)),
        PowerSampleDto(10L, 1.5), CoroutineBuilders.readPowerRecordDto(fields(7)), RecordMapper.readStepsRecordDto(fields(7)), SpeedSampleDto(11L, 80.0),
        AtomicHelper.readSpeedRecordDto(fields(7)), StepsCadenceSampleDto(12L, 0.5), RecordMapper.readStepsCadenceRecordDto(fields(7)), SkinTemperatureDeltaDto(13L, 2.0),
        RecordMapper.readSkinTemperatureRecordDto(fields(9)), MessageReaders.readSleepSessionRecordDto(fields(9)), SleepStageDto(1L, 2L, SleepStageType.DEEP), ExerciseLapDto(1L, 2L, null), ExerciseLapDto(1L, 2L, 3.0),
        MessageReaders.readTotalCaloriesBurnedRecordDto(fields(7)), RouteLocationDto(2L, 1.0, 2.0, 3.0, null, 6.0), ExerciseRoute(listOf(RouteLocationDto(1L, 52.1, 4.3, null, 5.0, null))),
        RecordMapper.readExerciseSessionRecordDto(fields(11)), CoroutineBuilders.readMindfulnessSessionRecordDto(fields(9)), RecordMapper.readBloodGlucoseRecordDto(fields(9)),
        CoroutineBuilders.readNutritionRecordDto(fields(42)), MessageDecoder.readWheelchairPushesRecordDto(fields(7)), RespiratoryRateRecordDto(1.0, 1L, meta, null, "d"),
        RestingHeartRateRecordDto(2.0, 2L, meta, 3L, null), Vo2MaxRecordDto(3.0, 3L, meta, null, null), WeightRecordDto(4.0, 4L, meta, 5L, "e"), token,
        ChangesResponse(listOf(IntermenstrualBleedingRecordDto(null, meta, 1L, null)), listOf("gone"), true, token), ChangesResponse(emptyList(), emptyList(), false, null),
        PermissionList(emptyList()), MetricAggregateRequest(AggregateFunction.SUM, HealthDataType.STEPS, 1L, 2L),
        BloodPressureRequest(AggregateFunction.AVG, BloodPressureAggregation.DIASTOLIC, 1L, 2L),
        ActivityIntensityRequest(HealthDataType.ACTIVITY_INTENSITY, null, 1L, 2L),
        ActivityIntensityRequest(HealthDataType.ACTIVITY_INTENSITY, ActivityIntensityType.MODERATE, 1L, 2L),
        DeleteByIdsRequest(HealthDataType.WEIGHT, listOf("a", "b")), TimeRangeRequest(HealthDataType.HEIGHT, 1L, 2L),
        ReadRecordRequest("id", HealthDataType.STEPS), PageRequest(HealthDataType.STEPS, 1L, 2L, 100L, null, listOf("com.example"), null),
        CoroutineBuilders.readPageRequest(listOf(HealthDataType.DISTANCE, 1L, 2L, 5L, "page", emptyList<String>(), null)),
        ReadRecordsPage("next", listOf(BasalMetabolicRateRecordDto(1.0, 1L, meta, null, null))), ReadRecordsPage(null, emptyList()),
        MessageReaders.readMessage234(fields(8)), ExerciseEnergyAggregateRequest("session", 1L, 2L),
    )

    // Bytes whose values need a constant of an enum that has none, so no value can be built.
    private val unbuildable = (129..159).toSet() - setOf(137, 144, 147, 148, 156, 158) + setOf(167, 184, 185, 202, 218, 219, 220, 221, 222, 223, 233)

    @Test
    fun everyTypeReadsBackEqualAndEncodesToTheSameBytes() {
        // Factory 3 yields a plain value here rather than a codec, and only that exact number is
        // checked.
        assertEquals(33554432, CodecFactory(3).invoke())
        // Factory 0 gets no values, so only its cast to ExtendedMessageCodec is exercised.
        val samples = mapOf(
            listOf(CodecFactory(0)) to emptyList(),
            listOf(CodecFactory(1), CodecFactory(2)) to variantOne,
            listOf(CodecFactory(4)) to listOf(AuxMessage129(true, false, mapOf("key" to 1L)), AuxMessage130(false)),
        )
        val covered = sortedSetOf<Int>()
        for ((factories, values) in samples) for (factory in factories) {
            val codec = factory.invoke() as ExtendedMessageCodec
            for (value in values) {
                val bytes = encode(codec, value)
                // The first byte is the type code; masking with 0xff turns the signed byte into
                // 0..255, so a byte of -127 counts as 129.
                if (codec.variant == 1) covered.add(bytes[0].toInt() and 0xff)
                val read = decode(codec, bytes)
                assertEquals(value, read)
                // Re-encoding the decoded value must give the same bytes, so a field that reads
                // back differently fails here even when equals passes.
                assertArrayEquals(bytes, encode(codec, read))
            }
        }
        // unbuildable holds 36 codes, so variant 1 must have written exactly the other 71 of the
        // 107 codes from 129 to 235.
        assertEquals((129..235).toSortedSet().apply { removeAll(unbuildable) }, covered)
    }

    @Test
    fun unknownCodesReadAsNullAndForeignBytesGoToTheStandardCodec() {
        // Constructed directly, one per index 0 to 2, without going through CodecFactory.
        val codecs = (0..2).map { ExtendedMessageCodec(it) }
        // Each of these codes with a 99L payload reads as null, and the leftover check in decode
        // shows that the payload is still consumed.
        for (type in 129..159) assertNull(decode(codecs[1], typed(type, 99L)))
        // The same holds for variant 0 over 129..134, here with a -1L payload.
        for (type in 129..134) assertNull(decode(codecs[0], typed(type, -1L)))
        // Bytes outside each variant's own set: the standard codec rejects them.
        for ((codec, type) in listOf(codecs[0] to 135, codecs[1] to 236, codecs[2] to 131)) {
            // 135, 236 and 131 lie outside variants 0, 1 and 2 respectively, so the standard codec
            // meets an unknown type byte and throws.
            assertThrows(IllegalArgumentException::class.java) { decode(codec, typed(type, 1L)) }
        }
        // Values of another variant's types are standard values here, which the standard codec rejects.
        for ((codec, value) in listOf(codecs[0] to HealthDataType.STEPS, codecs[1] to AuxMessage130(true), codecs[2] to Message161(1L, 2L))) {
            assertThrows(IllegalArgumentException::class.java) { encode(codec, value) }
        }
        // Plain standard values pass through every variant unchanged, including a null inside a
        // list.
        for (codec in codecs) assertEquals(listOf("a", 1L, 2.5, null), decode(codec, encode(codec, listOf("a", 1L, 2.5, null))))
    }
}
