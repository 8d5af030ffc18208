package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The oxygen saturation handler. Oxygen saturation has no metrics to aggregate.
 */
public final class OxygenFactory implements ReadSingleRecordManager, WriteRecordManager, UpdateRecordManager, DeleteRecordsManager {
	public final CoroutineDispatcher source;
	public final HealthClient sink;

	public OxygenFactory(CoroutineDispatcher source, HealthClient sink) {
		this.source = source;
		this.sink = sink;
	}

	@Override
	public final String handlerName() {
		return "OxygenSaturationHandler";
	}

	@Override
	public final HealthDataType dataType() {
		return HealthDataType.OXYGEN_SATURATION;
	}

	@Override
	public final CoroutineDispatcher getDependency() {
		return this.source;
	}

	@Override
	public final HealthClient client() {
		return this.sink;
	}
}
