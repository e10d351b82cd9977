package files.ui;

import java.util.concurrent.atomic.AtomicBoolean;

import dialog.CancellableDialog;

/* Sets a shared flag when the dialog is cancelled. */
public final class CancelSignal extends CancellableDialog
{
	
	/**
	 * Shared flag; cancel only ever sets it to true, never back.
	 */
	public final AtomicBoolean cancelled;
	
	public CancelSignal(final AtomicBoolean cancelled)
	{
		super();
		this.cancelled = cancelled;
	}
	
	@Override
	public final void cancel()
	{ cancelled.set(true); }
	
}
