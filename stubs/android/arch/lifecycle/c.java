/*
 * Stand-in for the lifecycle observer type, under the obfuscated name the first commit
 * implements. The lifecycle registry hands every event to onStateChanged, which calls the
 * observer's own @OnLifecycleEvent methods for that event, passing the source as a d.
 */
package android.arch.lifecycle;

import java.lang.reflect.Method;

public interface c extends GenericLifecycleObserver {

    @Override
    default void onStateChanged(final LifecycleOwner source, Lifecycle.Event event) {
        d owner = source instanceof d ? (d) source : new d() {
            @Override
            public Lifecycle getLifecycle() {
                return source.getLifecycle();
            }
        };
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
                if (annotation == null
                        || (annotation.value() != event && annotation.value() != Lifecycle.Event.ON_ANY)) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(this);
                    } else {
                        method.invoke(this, owner);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
