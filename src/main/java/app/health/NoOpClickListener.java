package app.health;

import android.view.View;

/**
 * Stateless listener that ignores clicks. Share NOTIFICATION_MANAGER rather than creating new objects.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener NOTIFICATION_MANAGER = new NoOpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }

}
