package sqip.internal.event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

/**
 * Each get() makes a new executor; sharing one relies on the singleton scope applied outside this
 * class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EventModule_EventsUploadExecutorFactory implements Factory<ExecutorService> {
  @Override
  public ExecutorService get() {
    return eventsUploadExecutor();
  }

  public static EventModule_EventsUploadExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExecutorService eventsUploadExecutor() {
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.eventsUploadExecutor());
  }

  private static final class InstanceHolder {
    private static final EventModule_EventsUploadExecutorFactory INSTANCE = new EventModule_EventsUploadExecutorFactory();
  }
}
