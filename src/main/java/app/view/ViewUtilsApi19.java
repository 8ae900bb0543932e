/*
 * Combines unrelated helpers in one class. The view property helpers try a compatibility call
 * first, then fall back to the plain View API or to reflection. Other members lazily create a
 * shared WebViewPool, hold trivial callback bodies, and route status snapshots to running tasks.
 * The reflection results and availability flags are static, so the first failure switches an API
 * off for every instance from then on. receive looks up the running tasks for a snapshot's id
 * while holding a lock on that id, and tryUpdateEvent decides which task, if any, applies the
 * snapshot.
 */
package app.view;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;

import app.router.ImageLoader;
import app.webview.WebViewPool;

import com.bumptech.glide.b_2;
import com.ld.sdk.account.api.result.NetGatewayListener;

import config.ComponentDefaults;

import exceptions.MissingErrorHandlerException;

import functions.Action;
import functions.Consumer;

import gateway.GatewayInfo;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

import lifecycle.Lifecycle;
import lifecycle.LifecycleListener;
import lifecycle.ListenerHost;

import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.RemoteModel;
import loader.WrappingLoader;

import logging.ResultUtils;

import options.LoadOptions;

import snapshot.StatusSnapshot;
import snapshot.TaskState;

import tasks.RunningTask;
import tasks.TaskHandler;
import tasks.TaskRegistry;

import viewcompat.AlphaCompat;
import viewcompat.MatrixCompat;

// Shared implementation of several callback interfaces; the type selects the toString() variant.
public class ViewUtilsApi19 implements b_2, LoaderFactory, Action, Consumer, ListenerHost, NetGatewayListener, Lifecycle, TaskState{

    /**
     * Found once by reflection; stays null when View has no such method.
     */
    public static Method setFrameMethod;
    /**
     * Set after the first lookup attempt, whether or not it succeeded, so the search is never
     * repeated.
     */
    public static boolean setFrameChecked = false;
    public static Field viewFlagsField;
    public static boolean viewFlagsChecked;
    /**
     * Cleared on the first NoSuchMethodError from AlphaCompat and never set back, so later calls
     * go straight to View.
     */
    public static boolean alphaApiAvailable = true;
    /**
     * Cleared on the first NoSuchMethodError; there is no fallback, so setMatrixTransform then
     * does nothing.
     */
    public static boolean matrixSetAvailable = true;
    /**
     * Cleared on the first NoSuchMethodError; setInverseMatrix then does nothing.
     */
    public static boolean matrixInverseAvailable = true;
    public static ViewUtilsApi19 sFirstInstance;
    public static ViewUtilsApi19 sSecondInstance;
    public static ViewUtilsApi19 sThirdInstance;

	public final int type;


    public ViewUtilsApi19(int type){
		this.type = type;
    }

    @Override
	public void removeListener(LifecycleListener listener) {
	}


	@Override
	public void accept(Object value) {
		// The value must be a Throwable or the cast throws; a null error is replaced by a
		// NullPointerException as the cause before the wrapped exception goes to
		// ImageLoader.onError.
		Throwable error = (Throwable)value;
        ImageLoader.onError(new MissingErrorHandlerException("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + error, (error == null ? new NullPointerException() : error)));
	}

    @Override
    public Loader createLoader(LoaderRegistry registry){
        // Builds the RemoteModel-to-InputStream loader from the registry and wraps it, passing 1.
        return new WrappingLoader(registry.build(RemoteModel.class, InputStream.class), 1);
    }

	@Override
	public LoadOptions build() {
		return new LoadOptions();
	}


	@Override
	public void addListener(LifecycleListener listener) {
		// Adding a listener starts it at once and keeps no list, so removeListener has nothing to
		// undo.
		listener.onStart();
	}


	@Override
	public void callback(GatewayInfo gatewayInfo) {
	}

    public WebViewPool getSharedInstance() {
        WebViewPool created;
        // The first, unlocked read skips the lock once the pool exists; the second read under the
        // lock stops two callers on this instance from each creating one.
        WebViewPool current = WebViewPool.instance;
        if(current == null) {
            synchronized(this) {
                created = WebViewPool.instance;
                if(created == null) {
                    created = new WebViewPool();
                    WebViewPool.instance = created;
                }
            }
            return created;
        }
        return current;
    }

	public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
		// 64 requests the signatures of the package
		return packageManager.getPackageInfo(packageName, 64).signatures;
	}

    public float getAlpha(View v) {
        if (ViewUtilsApi19.alphaApiAvailable) {
            try{
				return AlphaCompat.getAlpha(v);
            }catch(NoSuchMethodError e){
				ViewUtilsApi19.alphaApiAvailable = false;

            }
        }
		// Also reached on the very call whose compatibility attempt failed.
		return v.getAlpha();
    }

    public void setFrame(View v, int left, int top, int right, int bottom) {
        if(!ViewUtilsApi19.setFrameChecked) {
            try {
                ViewUtilsApi19.setFrameMethod = View.class.getDeclaredMethod("setFrame",
                        int.class, int.class, int.class, int.class);
                ViewUtilsApi19.setFrameMethod.setAccessible(true);
            }
            catch(NoSuchMethodException e) {
                Log.i("ViewUtilsApi19", "Failed to retrieve setFrame method", ((Throwable)e));
            }

            ViewUtilsApi19.setFrameChecked = true;
        }

        Method method = ViewUtilsApi19.setFrameMethod;
        // Without the method, setFrame silently does nothing.
        if(method == null) {
			return;
        }

        try {
            method.invoke(v, left, top, right, bottom);
        }catch(IllegalAccessException e) {
		}catch(InvocationTargetException e) {
			// An exception thrown inside setFrame is rethrown unchecked with its original cause,
			// while an access failure is ignored.
			throw new RuntimeException(e.getCause());
		}
    }

    public void setAlpha(View v, float alpha) {
        if(ViewUtilsApi19.alphaApiAvailable) {
            try {
                AlphaCompat.setAlpha(v, alpha);
				// On success the View fallback below is skipped.
				return;
            }
            catch(NoSuchMethodError e) {
                ViewUtilsApi19.alphaApiAvailable = false;
            }
            
        }

		v.setAlpha(alpha);
    }

    public void setViewFlags(View v, int visibility) {
        if(!ViewUtilsApi19.viewFlagsChecked) {
            try {
                ViewUtilsApi19.viewFlagsField = View.class.getDeclaredField("mViewFlags");
                ViewUtilsApi19.viewFlagsField.setAccessible(true);
            }
            catch(NoSuchFieldException e) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }

            ViewUtilsApi19.viewFlagsChecked = true;
        }

        Field field = ViewUtilsApi19.viewFlagsField;
        if(field == null) {
			return;
        }

        try {
            int integer = field.getInt(((Object)v));
            // Replace the visibility bits (mask 12) with the given visibility
            ViewUtilsApi19.viewFlagsField.setInt(((Object)v), visibility | integer & ~12);
        }
        catch(IllegalAccessException e) {
			return;
        }
    }

    public void setMatrixTransform(View v, Matrix m) {
        if(ViewUtilsApi19.matrixSetAvailable) {
            try {
                MatrixCompat.applyTransform(v, m);
            }
            catch(NoSuchMethodError e) {
                ViewUtilsApi19.matrixSetAvailable = false;
            }
            
        }
    }

    public void setInverseMatrix(View v, Matrix matrix) {
        if(ViewUtilsApi19.matrixInverseAvailable) {
            try {
                MatrixCompat.applyInverseTransform(v, matrix);
            }
            catch(NoSuchMethodError e) {
                ViewUtilsApi19.matrixInverseAvailable = false;
            }

        }
    }

    // Hands the snapshot to the first task whose current status accepts it; returns whether one did.
    public boolean tryUpdateEvent(ArrayList tasks, StatusSnapshot snapshot) {
        // Status -3 with more than one task: the first task whose owner's origin status is 0 or 3
        // takes the snapshot; if none does, the general pass below still runs.
        if (tasks.size() > 1 && snapshot.getStatus() == -3) {
            int size = tasks.size();
            int index = 0;
            while (index < size) {
                Object item = tasks.get(index);
                index++;
                RunningTask task = (RunningTask) item;
                synchronized (task.lock) {
                    TaskHandler handler = task.handler;
                    RunningTask owner = handler.task;
                    if (owner.origin.status != 0 && owner.origin.status != 3) {
                        continue;
                    }
                    handler.apply(snapshot);
                    ResultUtils.log(3, this, null, "updateMoreLikelyCompleted");
                    return true;
                }
            }
        }
        int size = tasks.size();
        int index = 0;
        while (index < size) {
            Object item = tasks.get(index);
            index++;
            RunningTask task = (RunningTask) item;
            synchronized (task.lock) {
                TaskHandler handler = task.handler;
                // Unlike the first pass, this pass checks the handler's own status.
                byte current = handler.status;
                byte next = snapshot.getStatus();
                // Status -2 followed by a positive status is consumed without being applied
                if (-2 != current || next <= 0) {
                    // Skipped when the status would not change (3 and 5 excepted), when the
                    // current status is negative, or when next is neither -2 nor -1 and is no
                    // listed successor: 0 takes 10, 1 takes 6, 2 and 3 take -3, 3, 5, 5 and 6 take
                    // 2 and 5, 10 takes 11, 11 takes -4, -3, 1; for example a handler at 2 applies
                    // status 5, but at 1 it skips it.
                    if (current != 3 && current != 5 && current == next || current < 0 || next != -2 && next != -1 && (current != 0
                            ? current != 1
                            ? current != 2 && current != 3
                            ? current != 5 && current != 6 ? current != 10 ? current != 11 || next != -4 && next != -3 && next != 1 : next != 11
                            : next != 2 && next != 5 : next != -3 && next != 3 && next != 5 : next != 6 : next != 10)) {
                        continue;
                    }
                    handler.apply(snapshot);
                }
                // The first task reaching here consumes the snapshot, whether or not it was
                // applied.
                ResultUtils.log(3, this, null, "updateKeepFlow");
                return true;
            }
        }
        if (-4 == snapshot.getStatus()) {
            int count = tasks.size();
            int position = 0;
            while (position < count) {
                Object item = tasks.get(position);
                position++;
                RunningTask task = (RunningTask) item;
                synchronized (task.lock) {
                    RunningTask owner = task.handler.task;
                }
            }
        }
        // With exactly one task, the snapshot is applied unless the status is unchanged (3 and 5
        // excepted), the current status is negative, it moves from 1 through 6 to 10 or 11, or it
        // steps back: 1 to 0, 2 to 0, 1, 6, 3 to 0, 1, 2, 6, 5 to 1, 6, 6 to 0, 1; for example
        // current 4 with next 0 is applied.
        if (tasks.size() == 1) {
            RunningTask task = (RunningTask) tasks.get(0);
            boolean updated;
            synchronized (task.lock) {
                ResultUtils.log(3, this, null, "updateKeepAhead");
                TaskHandler handler = task.handler;
                byte current = handler.status;
                byte next = snapshot.getStatus();
                if (current != 3 && current != 5 && current == next || current < 0 || (current >= 1 && current <= 6 && next >= 10 && next <= 11 || (current != 1
                        ? current != 2
                        ? current != 3 ? current != 5 ? current == 6 && (next == 0 || next == 1) : next == 1 || next == 6
                        : next == 0 || next == 1 || next == 2 || next == 6 : next == 0 || next == 1 || next == 6 : next == 0))) {
                    updated = false;
                } else {
                    handler.apply(snapshot);
                    updated = true;
                }
            }
            return updated;
        }
        // With several tasks and no match, nothing consumes the snapshot.
        return false;
    }

    @Override
    public void receive(StatusSnapshot snapshot) {
        // intern returns one shared String per id, so locking on it serializes all snapshots with
        // the same id.
        synchronized(Integer.toString(snapshot.id).intern()) {
            ArrayList tasks = TaskRegistry.instance.getRunningTasks(snapshot.id);
            if(tasks.size() > 0) {
                ((RunningTask)tasks.get(0)).getClass();
                if(!this.tryUpdateEvent(tasks, snapshot)) {
                    // The message appends each task's origin status after the id, status and
                    // count, for example " | 3 | 0" for two tasks.
                    StringBuilder message = new StringBuilder("The event isn\'t consumed, id:" + snapshot.id + " status:" + (int) snapshot.getStatus() + " task-count:" + tasks.size());
                    int size = tasks.size();
                    int index = 0;
                    while(index < size) {
                        Object item = tasks.get(index);
                        index++;
                        RunningTask task = (RunningTask) item;
                        message.append(" | ");
                        task.getClass();
                        message.append(task.origin.status);
                    }

                    ResultUtils.log(4, this, null, message.toString());
                }
            }
            else {
                // The event is only logged, at level 4, when no task is running for its id.
                ResultUtils.log(4, this, null, "Receive the event %d, but there isn\'t any running task in the upper layer", snapshot.getStatus());
            }
        }
    }


    @Override
	public void run() {
    }

    @Override
	public String toString() {
		switch(this.type){
			// Type 3 returns a fixed description in which every value prints as null; type 17
			// (0x11) returns "EmptyAction"; any other type uses Object.toString.
			case 0x3:{
				int level = ComponentDefaults.level;
				Locale locale = Locale.ENGLISH;
				return "component: database[" + null + "], " + "maxNetworkCount[" + null + "], " + "outputStream[" + null + "], " + "connection[" + null + "], " + "connectionCountAdapter[" + null + "]";
			}case 0x11:{
				return "EmptyAction";
			}
		}

		return super.toString();
    }


}
