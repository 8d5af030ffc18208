package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The exercise session handler. It aggregates the active energy of a session
 * (aggregateActiveEnergy).
 */
public final class ExerciseFactory implements ReadSingleRecordManager, WriteRecordManager, UpdateRecordManager, DeleteRecordsManager {
	public final CoroutineDispatcher source;
	public final HealthClient sink;

	public ExerciseFactory(CoroutineDispatcher source, HealthClient sink) {
		this.source = source;
		this.sink = sink;
	}

	@Override
	public final String handlerName() {
		return "ExerciseSessionHandler";
	}

	@Override
	public final HealthDataType dataType() {
		return HealthDataType.EXERCISE_SESSION;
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
