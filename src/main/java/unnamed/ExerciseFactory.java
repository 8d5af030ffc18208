/*
 * Binds the exercise session data type to the dispatcher and client passed in at construction, and
 * returns them unchanged through the four manager interfaces it implements. Unlike EventFactory,
 * it takes no kind and always reports the same name and data type.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The exercise session handler. It aggregates the active energy of a session
 * (aggregateActiveEnergy).
 */
public final class ExerciseFactory implements ReadSingleRecordManager, WriteRecordManager, UpdateRecordManager, DeleteRecordsManager {
	public final CoroutineDispatcher dispatcher;
	public final HealthClient client;

	public ExerciseFactory(CoroutineDispatcher dispatcher, HealthClient client) {
		this.dispatcher = dispatcher;
		this.client = client;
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
	public final CoroutineDispatcher getDispatcher() {
		return this.dispatcher;
	}

	@Override
	public final HealthClient client() {
		return this.client;
	}
}
