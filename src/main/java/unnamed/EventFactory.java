/*
 * Serves one of six record kinds chosen by the kind field. handlerName and dataType switch on kind
 * in the same order, so a name and its data type always match. The dispatcher and client passed in
 * at construction are handed back unchanged to the four manager interfaces it implements.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * One handler serves six cycle and event record kinds, chosen by kind in 0..5; kind 5 and every
 * kind outside 0..4 are sexual activity. None has metrics to aggregate.
 */
public final class EventFactory implements ReadSingleRecordManager, WriteRecordManager, UpdateRecordManager, DeleteRecordsManager {
	/**
	 * Fixed at construction and never range-checked, so any int is accepted. For example, kind 9
	 * reports the same name and data type as kind 5.
	 */
	public final int kind;
	public final CoroutineDispatcher dispatcher;
	public final HealthClient client;

	public EventFactory(CoroutineDispatcher dispatcher, HealthClient client, int kind) {
		this.kind = kind;
		this.dispatcher = dispatcher;
		this.client = client;
	}

	@Override
	public final String handlerName() {
		// Keep these cases in step with dataType's switch. A kind added here but not there would
		// pair one handler's name with another record type.
		switch (this.kind) {
			case 0: return "CervicalMucusHandler";
			case 1: return "IntermenstrualBleedingHandler";
			case 2: return "MenstruationFlowHandler";
			case 3: return "MenstruationPeriodHandler";
			case 4: return "OvulationTestHandler";
		}
		return "SexualActivityHandler";
	}

	@Override
	public final HealthDataType dataType() {
		switch (this.kind) {
			case 0: return HealthDataType.CERVICAL_MUCUS;
			case 1: return HealthDataType.INTERMENSTRUAL_BLEEDING;
			case 2: return HealthDataType.MENSTRUAL_FLOW_INSTANT;
			case 3: return HealthDataType.MENSTRUATION_PERIOD;
			case 4: return HealthDataType.OVULATION_TEST;
		}
		return HealthDataType.SEXUAL_ACTIVITY;
	}

	@Override
	public final CoroutineDispatcher getDispatcher() {
		return this.dispatcher;
	}

	@Override
	public final HealthClient client() {
		return this.client;
	}
}
