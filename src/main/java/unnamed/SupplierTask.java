/*
 * Runs one of four actions chosen by tag when called as a Kotlin Function0. Tag 0 builds a new map
 * from each health data type it lists to a handler that shares the plugin context's client and the
 * IO dispatcher. Tag 1 delegates to PermissionHelper.handle. Tag 2 registers a lifecycle observer
 * on the owner. Any other tag builds a share provider authority string from the package name.
 * Nothing is cached, so each call repeats its work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Supplies a value chosen by tag. source must have the type that tag casts to, or invoke() throws
 * ClassCastException.
 */
public final class SupplierTask implements Function0<Object> {
   /**
    * Input for the chosen branch. It is read again on each invoke(), so changes to the object it
    * points to show up in later calls.
    */
   public final Object source;
   public final int tag;

   public SupplierTask(final int tag, final Object source) {
      this.tag = tag;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch(this.tag) {
         // Each invoke() with tag 0 builds a new map with new handler objects, so callers that
         // need one shared set must keep the result.
         case 0: {
            UnnamedSportHealthPluginContext pluginContext = (UnnamedSportHealthPluginContext)this.source;
            MapBuilder handlers = new MapBuilder();
            // Unused; the read forces Dispatchers to initialize.
            var defaultDispatcher = Dispatchers.getDefault();
            // Every handler below gets this same dispatcher and the same client, so changing
            // either here affects all data types at once.
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            HealthClient client = pluginContext.client;
            // The int passed to each handler constructor differs per data type, and the same
            // handler class serves many types. Keep each number paired with its key when editing.
            AggregationHandler aggregation = new AggregationHandler(dispatcher, client, 6);
            // put replaces the value on a repeated key, so listing a type twice would keep only
            // the later handler.
            handlers.put(HealthDataType.HEART_RATE_SERIES, aggregation);
            aggregation = new AggregationHandler(dispatcher, client, 2);
            handlers.put(HealthDataType.CYCLING_PEDALING_CADENCE_SERIES, aggregation);
            ValueFactory valueFactory = new ValueFactory(dispatcher, client, 6);
            handlers.put(HealthDataType.HEIGHT, valueFactory);
            valueFactory = new ValueFactory(dispatcher, client, 2);
            handlers.put(HealthDataType.BODY_TEMPERATURE, valueFactory);
            valueFactory = new ValueFactory(dispatcher, client, 0);
            handlers.put(HealthDataType.BASAL_BODY_TEMPERATURE, valueFactory);
            EventFactory eventFactory = new EventFactory(dispatcher, client, 0);
            handlers.put(HealthDataType.CERVICAL_MUCUS, eventFactory);
            valueFactory = new ValueFactory(dispatcher, client, 7);
            handlers.put(HealthDataType.LEAN_BODY_MASS, valueFactory);
            valueFactory = new ValueFactory(dispatcher, client, 1);
            handlers.put(HealthDataType.BODY_FAT_PERCENTAGE, valueFactory);
            aggregation = new AggregationHandler(dispatcher, client, 14);
            handlers.put(HealthDataType.STEPS, aggregation);
            aggregation = new AggregationHandler(dispatcher, client, 0);
            handlers.put(HealthDataType.ACTIVE_CALORIES_BURNED, aggregation);
            aggregation = new AggregationHandler(dispatcher, client, 15);
            handlers.put(HealthDataType.TOTAL_CALORIES_BURNED, aggregation);
            aggregation = new AggregationHandler(dispatcher, client, 1);
            handlers.put(HealthDataType.BASAL_METABOLIC_RATE, aggregation);
            aggregation = new AggregationHandler(dispatcher, client, 3);
            handlers.put(HealthDataType.DISTANCE, aggregation);
            aggregation = new AggregationHandler(dispatcher, client, 16);
            handlers.put(HealthDataType.WEIGHT, aggregation);
            aggregation = new AggregationHandler(dispatcher, client, 10);
            handlers.put(HealthDataType.RESTING_HEART_RATE, aggregation);
            // Oxygen saturation, and later exercise sessions, use factories that take no int
            // argument.
            OxygenFactory oxygenSaturation = new OxygenFactory(dispatcher, client);
            handlers.put(HealthDataType.OXYGEN_SATURATION, oxygenSaturation);
            SampleFactory respiratoryRate = new SampleFactory(dispatcher, client, 1);
            handlers.put(HealthDataType.RESPIRATORY_RATE, respiratoryRate);
            SampleFactory vo2Max = new SampleFactory(dispatcher, client, 2);
            handlers.put(HealthDataType.VO2MAX, vo2Max);
            SampleFactory bloodGlucose = new SampleFactory(dispatcher, client, 0);
            handlers.put(HealthDataType.BLOOD_GLUCOSE, bloodGlucose);
            // Blood pressure and activity intensity both use SensorHandler, told apart only by 1
            // and 0.
            SensorHandler bloodPressure = new SensorHandler(dispatcher, client, 1);
            handlers.put(HealthDataType.BLOOD_PRESSURE, bloodPressure);
            // A separate local name, but the same AggregationHandler type as the entries above.
            AggregationHandler floorsClimbed = new AggregationHandler(dispatcher, client, 5);
            handlers.put(HealthDataType.FLOORS_CLIMBED, floorsClimbed);
            ExerciseFactory exercise = new ExerciseFactory(dispatcher, client);
            handlers.put(HealthDataType.EXERCISE_SESSION, exercise);
            aggregation = new AggregationHandler(dispatcher, client, 7);
            handlers.put(HealthDataType.HYDRATION, aggregation);
            ValueFactory nutrition = new ValueFactory(dispatcher, client, 8);
            handlers.put(HealthDataType.NUTRITION, nutrition);
            eventFactory = new EventFactory(dispatcher, client, 4);
            handlers.put(HealthDataType.OVULATION_TEST, eventFactory);
            eventFactory = new EventFactory(dispatcher, client, 1);
            handlers.put(HealthDataType.INTERMENSTRUAL_BLEEDING, eventFactory);
            eventFactory = new EventFactory(dispatcher, client, 2);
            handlers.put(HealthDataType.MENSTRUAL_FLOW_INSTANT, eventFactory);
            eventFactory = new EventFactory(dispatcher, client, 3);
            handlers.put(HealthDataType.MENSTRUATION_PERIOD, eventFactory);
            aggregation = new AggregationHandler(dispatcher, client, 9);
            handlers.put(HealthDataType.POWER_SERIES, aggregation);
            eventFactory = new EventFactory(dispatcher, client, 5);
            handlers.put(HealthDataType.SEXUAL_ACTIVITY, eventFactory);
            aggregation = new AggregationHandler(dispatcher, client, 12);
            handlers.put(HealthDataType.SLEEP_SESSION, aggregation);
            aggregation = new AggregationHandler(dispatcher, client, 8);
            handlers.put(HealthDataType.MINDFULNESS_SESSION, aggregation);
            valueFactory = new ValueFactory(dispatcher, client, 9);
            handlers.put(HealthDataType.SPEED_SERIES, valueFactory);
            aggregation = new AggregationHandler(dispatcher, client, 13);
            handlers.put(HealthDataType.STEPS_CADENCE_SERIES_RECORD, aggregation);
            aggregation = new AggregationHandler(dispatcher, client, 17);
            handlers.put(HealthDataType.WHEELCHAIR_PUSHES, aggregation);
            valueFactory = new ValueFactory(dispatcher, client, 4);
            handlers.put(HealthDataType.BONE_MASS, valueFactory);
            valueFactory = new ValueFactory(dispatcher, client, 3);
            handlers.put(HealthDataType.BODY_WATER_MASS, valueFactory);
            valueFactory = new ValueFactory(dispatcher, client, 5);
            handlers.put(HealthDataType.HEART_RATE_VARIABILITY_RMSSD, valueFactory);
            aggregation = new AggregationHandler(dispatcher, client, 4);
            handlers.put(HealthDataType.ELEVATION_GAINED, aggregation);
            SensorHandler activityIntensity = new SensorHandler(dispatcher, client, 0);
            handlers.put(HealthDataType.ACTIVITY_INTENSITY, activityIntensity);
            aggregation = new AggregationHandler(dispatcher, client, 11);
            handlers.put(HealthDataType.SKIN_TEMPERATURE_DELTA_SERIES, aggregation);
            // Types not listed above get no entry, so a lookup for them returns null rather than a
            // default handler.
            return handlers.build();
         }
         case 1:
            // The cast throws if source is not a PermissionRequest. The result is whatever
            // PermissionHelper.handle returns.
            return PermissionHelper.handle((PermissionRequest)this.source);
         case 2: {
            OwnerProvider owner = (OwnerProvider)this.source;
            // Each call to invoke() adds another observer. Unit is returned because there is no value
            // to supply.
            owner.getLifecycle().addObserver(new OwnerLifecycleObserver(0, owner));
            return Unit.INSTANCE;
         }
         default: {
            ContextHolder holder = (ContextHolder)this.source;
            // A null activity falls back to the holder's context. A non-null activity must be an
            // Activity, or this cast throws.
            Context context = (Activity)holder.activity;
            if (context == null) {
               context = (Context)holder.context;
            }

            StringBuilder builder = new StringBuilder();
            // If both activity and context are null, this call throws NullPointerException.
            builder.append(context.getPackageName());
            // For package name com.example.app the result is
            // com.example.app.flutter.share_provider.
            builder.append(".flutter.share_provider");
            return builder.toString();
         }
      }
   }
}
