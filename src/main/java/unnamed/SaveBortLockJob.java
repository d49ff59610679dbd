/*
 * Same shape as the favourite job, but the blocked state is written by a
 * BlackDriverUpdateCoroutine built for each run.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stores in the local ride history the driver's new blocked state for every ride with him
 * (RideListViewModel, after the driver lists answered). A ride without a driver changes nothing.
 */
public final class SaveBortLockJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LastRidesPagingRepository repository;
    public final LastRide ride;
    /**
     * The blocked state to store for the ride's driver.
     */
    public final boolean value;

    public SaveBortLockJob(LastRidesPagingRepository repository, LastRide ride, boolean value, Continuation<?> completion) {
        this.repository = repository;
        this.ride = ride;
        this.value = value;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A new coroutine object is made on each invoke and receives the caller's continuation.
        return new BlackDriverUpdateCoroutine(repository, ride, value).run(continuation);
    }
}
