/*
 * Supplies the oxygen saturation data type, a fixed handler name, a coroutine dispatcher and a
 * health client to the single-record read, write, update and delete manager interfaces it
 * implements. It keeps no other state.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The oxygen saturation handler. Oxygen saturation has no metrics to aggregate.
 */
public final class OxygenFactory implements ReadSingleRecordManager, WriteRecordManager, UpdateRecordManager, DeleteRecordsManager {
	public final CoroutineDispatcher dispatcher;
	public final HealthClient client;

	/**
	 * Both references are stored as given, without null checks, and the getters return them
	 * unchanged.
	 */
	public OxygenFactory(CoroutineDispatcher dispatcher, HealthClient client) {
		this.dispatcher = dispatcher;
		this.client = client;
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
	public final CoroutineDispatcher getDispatcher() {
		return this.dispatcher;
	}

	@Override
	public final HealthClient client() {
		return this.client;
	}
}
