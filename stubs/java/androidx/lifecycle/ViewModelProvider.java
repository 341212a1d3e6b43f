package androidx.lifecycle;

import app.viewmodel.CreationExtras;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for AndroidX's ViewModelProvider: one view model of each class per owner (an activity
 * or a fragment), made with its public no-argument constructor on first use.
 */
public class ViewModelProvider {
    private static final Map<Object, Map<Class<?>, ViewModel>> stores = new WeakHashMap<>();

    private final Object owner;

    public ViewModelProvider(Object owner) {
        this.owner = owner;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        synchronized (stores) {
            // Kept per owner object, so a recreated activity gets new models; AndroidX keeps them
            // across configuration changes.
            Map<Class<?>, ViewModel> store = stores.computeIfAbsent(owner, key -> new HashMap<>());
            ViewModel model = store.get(modelClass);
            if (model == null) {
                try {
                    model = modelClass.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
                store.put(modelClass, model);
            }
            return modelClass.cast(model);
        }
    }

    /** Makes view models. */
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);

        <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras);
    }
}
