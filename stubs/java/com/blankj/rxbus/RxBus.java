package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Blankj's RxBus: an in-process event bus keyed by tag. A callback gets the events
 * posted under its tag whose type matches its type argument, always on the main thread. The last
 * sticky event of each tag is kept and handed to later sticky subscribers.
 */
public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<String, Object> stickyEvents = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event, String tag) {
        List<Subscription> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscriptions);
        }
        for (Subscription subscription : targets) {
            if (subscription.tag.equals(tag)) {
                deliver(subscription, event);
            }
        }
    }

    public void postSticky(Object event, String tag) {
        synchronized (this) {
            stickyEvents.put(tag, event);
        }
        post(event, tag);
    }

    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        synchronized (this) {
            subscriptions.add(new Subscription(subscriber, tag, callback));
        }
    }

    public <T> void subscribeSticky(Object subscriber, String tag, Callback<T> callback) {
        Subscription subscription = new Subscription(subscriber, tag, callback);
        Object sticky;
        synchronized (this) {
            subscriptions.add(subscription);
            sticky = stickyEvents.get(tag);
        }
        if (sticky != null) {
            deliver(subscription, sticky);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscriptions.removeIf(subscription -> subscription.subscriber == subscriber);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Subscription subscription, Object event) {
        if (event != null && !subscription.eventType.isInstance(event)) {
            return;
        }
        Runnable call = () -> {
            synchronized (this) {
                if (!subscriptions.contains(subscription)) {
                    return;
                }
            }
            ((Callback<Object>) subscription.callback).onEvent(event);
        };
        // A post made on the main thread reaches the callback before post returns, unlike RxBus,
        // whose RxJava main-thread scheduler queues the delivery on the looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            mainHandler.post(call);
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final String tag;
        final Callback<?> callback;
        final Class<?> eventType;

        Subscription(Object subscriber, String tag, Callback<?> callback) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.callback = callback;
            Type parent = callback.getClass().getGenericSuperclass();
            this.eventType = parent instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) parent).getActualTypeArguments()[0] : Object.class;
        }
    }

    /** Receives the events of one tag. */
    public abstract static class Callback<T> {
        public abstract void onEvent(T event);
    }
}
