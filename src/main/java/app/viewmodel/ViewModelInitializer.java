package app.viewmodel;

import androidx.lifecycle.ViewModel;

import function.UnaryFunction;

public final class ViewModelInitializer<T extends ViewModel> {
    public final Class<T> clazz;
    public final UnaryFunction<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> cls, UnaryFunction<? super CreationExtras, ? extends T> initializer) {
        this.clazz = cls;
        // The double cast drops the wildcards. The function only receives CreationExtras and
        // returns a T.
        this.initializer = (UnaryFunction<CreationExtras, T>) (UnaryFunction) initializer;
    }
}
