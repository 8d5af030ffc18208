package unnamed

// Lookups by raw code, as the codec reads them; each returns null when no constant matches.
object PluginEventLogger {
    @JvmStatic fun findMessageEnum129ByCode(code: Int): MessageEnum129? = MessageEnum129.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum131ByCode(code: Int): MessageEnum131? = MessageEnum131.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum132ByCode(code: Int): MessageEnum132? = MessageEnum132.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum135ByCode(code: Int): MessageEnum135? = MessageEnum135.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum140ByCode(code: Int): MessageEnum140? = MessageEnum140.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum142ByCode(code: Int): MessageEnum142? = MessageEnum142.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum143ByCode(code: Int): MessageEnum143? = MessageEnum143.values().firstOrNull { it.raw == code }
    @JvmStatic fun findActivityIntensityTypeByCode(code: Int): ActivityIntensityType? = ActivityIntensityType.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum145ByCode(code: Int): MessageEnum145? = MessageEnum145.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum149ByCode(code: Int): MessageEnum149? = MessageEnum149.values().firstOrNull { it.raw == code }
    @JvmStatic fun findAggregateFunctionByCode(code: Int): AggregateFunction? = AggregateFunction.values().firstOrNull { it.raw == code }
    @JvmStatic fun findBloodPressureAggregationByCode(code: Int): BloodPressureAggregation? = BloodPressureAggregation.values().firstOrNull { it.raw == code }
}
