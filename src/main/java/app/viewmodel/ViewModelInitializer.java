/*
 * Pairs a view model class with the function that builds it from CreationExtras;
 * InitializerViewModelFactory compares clazz with the requested class and invokes the matching
 * function.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer<T extends ViewModel> {
    public final Class<T> clazz;
    public final Function1<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> cls, Function1<? super CreationExtras, ? extends T> initializer) {
        this.clazz = cls;
        // The double cast drops the wildcards; a function that accepts any supertype of
        // CreationExtras can still be called with CreationExtras.
        this.initializer = (Function1<CreationExtras, T>) (Function1) initializer;
    }
}
