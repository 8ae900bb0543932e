package app.net;

import java.util.concurrent.FutureTask;

/**
 * Keeps the owning state apart from the task being run.
 */
public final class TrackedFutureTask extends FutureTask {
	
	
	public final TaskState owner;

	public TrackedFutureTask(final TaskState task, final TaskState owner) {
		super(task);
		this.owner = owner;
	}

	@Override
	public final void done() {
		super.done();
	}

}
