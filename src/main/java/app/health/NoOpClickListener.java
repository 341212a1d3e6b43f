package app.health;

import android.view.View;

/**
 * Stateless listener that ignores clicks. Share INSTANCE rather than creating new objects.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }

}
