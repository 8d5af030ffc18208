package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * One handler serves three sample record kinds, chosen by kind in 0..2; kind 2 and every kind
 * outside 0..1 are VO2 max. None has metrics to aggregate.
 */
public final class SampleFactory implements ReadSingleRecordManager, WriteRecordManager, UpdateRecordManager, DeleteRecordsManager {
	public final int kind;
	public final CoroutineDispatcher dispatcher;
	public final HealthClient client;

	public SampleFactory(CoroutineDispatcher dispatcher, HealthClient client, int kind) {
		this.kind = kind;
		this.dispatcher = dispatcher;
		this.client = client;
	}

	@Override
	public final String handlerName() {
		switch (this.kind) {
			case 0: return "BloodGlucoseHandler";
			case 1: return "RespiratoryRateHandler";
		}
		return "Vo2MaxHandler";
	}

	@Override
	public final HealthDataType dataType() {
		switch (this.kind) {
			case 0: return HealthDataType.BLOOD_GLUCOSE;
			case 1: return HealthDataType.RESPIRATORY_RATE;
		}
		return HealthDataType.VO2MAX;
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
