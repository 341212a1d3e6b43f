/*
 * Click listener that does nothing, shared through INSTANCE.
 */
package app.device;

import android.view.View;

public final class NoOpClickListener
				implements View.OnClickListener {
	public static final NoOpClickListener INSTANCE = new NoOpClickListener();

	@Override
	public final void onClick(View v) {}
}
