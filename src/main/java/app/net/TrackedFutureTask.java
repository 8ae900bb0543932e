/*
 * Passes the task argument to FutureTask and keeps a second, separately supplied owner reference
 * on the instance.
 */
package app.net;

import com.alipay.android.phone.mrpc.core.q;

import java.util.concurrent.FutureTask;

public final class TrackedFutureTask extends FutureTask {
	
	
	public final q owner;

	public TrackedFutureTask(final q task, final q owner) {
		super(task);
		this.owner = owner;
	}

	@Override
	public final void done() {
		super.done();
	}

}
