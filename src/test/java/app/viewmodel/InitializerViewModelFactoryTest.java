/*
 * Tests InitializerViewModelFactory, which looks up an initializer by the requested class and
 * builds the model from the extras it is given. When two initializers share a class, the later one
 * is used. A class with no initializer throws IllegalArgumentException. create without extras
 * throws UnsupportedOperationException.
 */
package app.viewmodel;

import static org.junit.Assert.*;

import androidx.lifecycle.ViewModel;
import org.junit.Test;

public class InitializerViewModelFactoryTest {
    static class Model extends ViewModel {
        final Object value;

        Model(Object value) {
            this.value = value;
        }
    }

    @Test
    public void buildsWithLastInitializerAndCopiedExtras() {
        // An empty anonymous subclass, used only to hold the "k" entry that the factory must pass
        // on.
        CreationExtras given = new CreationExtras() { };
        given.extras.put("k", "v");
        InitializerViewModelFactory factory = new InitializerViewModelFactory(
                new ViewModelInitializer<>(Model.class, e -> new Model(1)),
                new ViewModelInitializer<>(Model.class, e -> new Model(e.extras.get("k"))));
        // The first initializer would produce 1. Getting "v" shows the second initializer ran and
        // read the "k" entry carried by DefaultCreationExtras.
        assertEquals("v", factory.create(Model.class, new DefaultCreationExtras(given)).value);
    }

    @Test
    public void rejectsClassWithoutInitializerAndCallWithoutExtras() {
        InitializerViewModelFactory factory = new InitializerViewModelFactory();
        assertThrows(IllegalArgumentException.class, () -> factory.create(Model.class, new DefaultCreationExtras()));
        assertThrows(UnsupportedOperationException.class, () -> factory.create(Model.class));
    }
}
