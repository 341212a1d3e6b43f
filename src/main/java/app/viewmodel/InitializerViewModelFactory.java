package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Picks a view model by searching a list of initializers for an exact class match; calls made
 * without CreationExtras are rejected.
 */
public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer<?>[] initializers;

    // Builds the view model with the last initializer registered for the requested class.
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras creationExtras) {
        T viewModel = null;
        // The loop does not stop at the first match, so a later initializer for the same class
        // overrides an earlier one.
        for (ViewModelInitializer<?> initializer : this.initializers) {
            if (Intrinsics.areEqual(initializer.clazz, modelClass)) {
                Object invoke = initializer.initializer.invoke(creationExtras);
                // A result that is not a ViewModel counts as null. A later match that yields null
                // therefore wipes out an earlier match's result.
                if (!(invoke instanceof ViewModel)) {
                    invoke = null;
                }
                viewModel = (T) ((ViewModel) invoke);
            }
        }
        if (viewModel != null) {
            return (T) viewModel;
        }

        throw new IllegalArgumentException(
                "No initializer set for given class " + modelClass.getName());
    }

    // Creation without extras is not supported by this factory.
    @Override
    public ViewModel create(Class cls) {
        throw new UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires "
                        + "`CreationExtras` to be passed into `create` method.");
    }

    /**
     * The caller's varargs array is stored as is; a null array is rejected.
     */
    public InitializerViewModelFactory(ViewModelInitializer<?>... viewModelInitializers) {
        Intrinsics.checkNotNull(viewModelInitializers, "initializers");
        this.initializers = viewModelInitializers;
    }
}
