// Stand-in for android.arch.lifecycle:reactivestreams, which no registry serves here: fromPublisher.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Only fromPublisher is offered here, unlike the library class, which also has toPublisher to turn
 * a LiveData into a Publisher for a lifecycle owner.
 */
public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    /**
     * A LiveData holding the latest item of the publisher. It subscribes while it has active
     * observers and cancels when it has none; an error from the publisher is thrown on the main
     * thread, as LiveData has no way to carry it.
     */
    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {

        private final Publisher<T> publisher;
        private final AtomicReference<LiveDataSubscriber> subscriber = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            LiveDataSubscriber newSubscriber = new LiveDataSubscriber();
            subscriber.set(newSubscriber);
            publisher.subscribe(newSubscriber);
        }

        @Override
        protected void onInactive() {
            LiveDataSubscriber oldSubscriber = subscriber.getAndSet(null);
            if (oldSubscriber != null) {
                oldSubscriber.cancel();
            }
        }

        private final class LiveDataSubscriber implements Subscriber<T> {

            private final AtomicReference<Subscription> subscription = new AtomicReference<>();
            private volatile boolean cancelled;

            @Override
            public void onSubscribe(Subscription s) {
                if (subscription.compareAndSet(null, s) && !cancelled) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.cancel();
                }
            }

            @Override
            public void onNext(T item) {
                if (!cancelled) {
                    postValue(item);
                }
            }

            @Override
            public void onError(final Throwable t) {
                subscriber.compareAndSet(this, null);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException("LiveData does not handle errors; handle them in the publisher", t);
                    }
                });
            }

            @Override
            public void onComplete() {
                subscriber.compareAndSet(this, null);
            }

            void cancel() {
                cancelled = true;
                Subscription s = subscription.get();
                if (s != null) {
                    s.cancel();
                }
            }
        }
    }
}
